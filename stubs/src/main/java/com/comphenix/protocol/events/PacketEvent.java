// Stand-in for the ProtocolLib 5.4.0 API.
package com.comphenix.protocol.events;

import org.bukkit.entity.Player;

public class PacketEvent {

    private final PacketContainer packet;
    private final Player player;
    private boolean cancelled;

    public PacketEvent(PacketContainer packet, Player player) {
        this.packet = packet;
        this.player = player;
    }

    public PacketContainer getPacket() {
        return packet;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * ProtocolLib throws here for read-only events; this stub never checks.
     */
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
