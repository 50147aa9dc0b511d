// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's event, which implements Cancellable.
 */
public class PlayerDropItemEvent extends Event {

    private final Item drop;

    public PlayerDropItemEvent(Item drop) {
        this.drop = drop;
    }

    public Item getItemDrop() {
        return drop;
    }
}
