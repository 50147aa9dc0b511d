// Stand-in for the ProtocolLib 5.4.0 API.
package com.comphenix.protocol.events;

import java.util.Set;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener {

    private final ListeningWhitelist sendingWhitelist;

    /**
     * Ignores plugin, which ProtocolLib's adapter keeps for getPlugin.
     */
    public PacketAdapter(Plugin plugin, PacketType... types) {
        this.sendingWhitelist = new ListeningWhitelist(Set.of(types));
    }

    public void onPacketSending(PacketEvent event) {
    }

    public ListeningWhitelist getSendingWhitelist() {
        return sendingWhitelist;
    }
}
