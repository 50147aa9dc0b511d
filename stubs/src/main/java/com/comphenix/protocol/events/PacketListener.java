// Stand-in for the ProtocolLib 5.4.0 API.
package com.comphenix.protocol.events;

public interface PacketListener {

    void onPacketSending(PacketEvent event);

    ListeningWhitelist getSendingWhitelist();
}
