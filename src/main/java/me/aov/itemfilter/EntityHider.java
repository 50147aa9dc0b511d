package me.aov.itemfilter;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Hides entities from chosen players by cancelling the entity packets sent to them.
 */
public class EntityHider {

    //How visibility is decided. BLACKLIST: an entity is visible to a player until hidden from them.
    public enum Policy {
        BLACKLIST
    }

    //The packets about an entity, whose first int is the entity id.
    private static final PacketType[] ENTITY_PACKETS = {
            PacketType.Play.Server.SPAWN_ENTITY, PacketType.Play.Server.ENTITY_METADATA,
            PacketType.Play.Server.ENTITY_VELOCITY, PacketType.Play.Server.REL_ENTITY_MOVE,
            PacketType.Play.Server.ENTITY_TELEPORT, PacketType.Play.Server.ENTITY_POSITION_SYNC
    };

    //The manager for protocol lib.
    private final ProtocolManager protocolManager;
    //The entity ids hidden from each observer.
    private final HashMap<UUID, Set<Integer>> hidden = new HashMap<UUID, Set<Integer>>();

    public EntityHider(Plugin plugin, Policy policy) {
        this.protocolManager = ProtocolLibrary.getProtocolManager();
        //Cancels the entity packets for observers who have that entity hidden.
        this.protocolManager.addPacketListener(new PacketAdapter(plugin, ENTITY_PACKETS) {
            @Override
            public void onPacketSending(PacketEvent event) {
                if (!isVisible(event.getPlayer(), event.getPacket().getIntegers().read(0))) {
                    event.setCancelled(true);
                }
            }
        });
    }

    //Checks if the entity is visible to the observer.
    public boolean isVisible(Player observer, int entityId) {
        return !this.hidden.containsKey(observer.getUniqueId()) || !this.hidden.get(observer.getUniqueId()).contains(entityId);
    }

    //Hides the entity and removes it from the observer's client.
    public void hideEntity(Player observer, Entity entity) {
        if (this.hidden.computeIfAbsent(observer.getUniqueId(), k -> new HashSet<Integer>()).add(entity.getEntityId())) {
            PacketContainer destroy = new PacketContainer(PacketType.Play.Server.ENTITY_DESTROY);
            destroy.getIntLists().write(0, List.of(entity.getEntityId()));
            this.protocolManager.sendServerPacket(observer, destroy);
        }
    }

    //Shows the entity again by having it sent to the observer anew.
    public void showEntity(Player observer, Entity entity) {
        if (!isVisible(observer, entity.getEntityId())) {
            this.hidden.get(observer.getUniqueId()).remove(entity.getEntityId());
            this.protocolManager.updateEntity(entity, List.of(observer));
        }
    }
}
