// Stand-in for the ProtocolLib 5.4.0 API.
package com.comphenix.protocol;

import java.util.List;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketListener;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public interface ProtocolManager {

    void addPacketListener(PacketListener listener);

    void sendServerPacket(Player receiver, PacketContainer packet);

    void updateEntity(Entity entity, List<Player> observers);
}
