// Stand-in server: an entity (player or item) at a position in the stand-in server's one world.
package standin;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.entity.Entity;

public abstract class StandInEntity implements Entity {

    protected final StandInServer server;
    private final int entityId;
    private final UUID uniqueId = UUID.randomUUID();
    public double x;
    public double y;
    public double z;

    protected StandInEntity(StandInServer server, StandInEntity at) {
        this.server = server;
        this.entityId = server.nextEntityId++;
        if (at != null) {
            x = at.x;
            y = at.y;
            z = at.z;
        }
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public int getEntityId() {
        return entityId;
    }

    // Every other player and item in the box of these half-sizes around this entity.
    public List<Entity> getNearbyEntities(double dx, double dy, double dz) {
        return server.entities().filter(e -> e != this && Math.abs(e.x - x) <= dx && Math.abs(e.y - y) <= dy
                && Math.abs(e.z - z) <= dz).collect(Collectors.toList());
    }

    public void sendMessage(String message) {
    }
}
