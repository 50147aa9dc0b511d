// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event implements Cancellable {

    private final InventoryView view;
    // Raw slot: the top inventory's slots first, then the bottom's.
    private final int rawSlot;
    private Result result = Result.DEFAULT;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getClickedInventory() {
        // Outside clicks (negative raw) give top here; Bukkit gives null.
        return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
    }

    public int getSlot() {
        // Bukkit remaps bottom player slots, putting the hotbar at 0-8.
        return rawSlot < view.getTopInventory().getSize() ? rawSlot : rawSlot - view.getTopInventory().getSize();
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public boolean isCancelled() {
        return result == Result.DENY;
    }

    public void setCancelled(boolean cancel) {
        result = cancel ? Result.DENY : Result.DEFAULT;
    }
}
