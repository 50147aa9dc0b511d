// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's event, which implements Cancellable.
 */
public class EntityDropItemEvent extends Event {

    private final Item drop;

    public EntityDropItemEvent(Item drop) {
        this.drop = drop;
    }

    public Item getItemDrop() {
        return drop;
    }
}
