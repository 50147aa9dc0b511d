/*
 * Stops players from picking up, and hides from view, items that match per-player filters held in
 * the command's UUID map. Pickups by a player whose filter holds the item are cancelled. Items
 * dropped by entities, by players or from broken blocks are passed to the entity hider for each
 * filter owner who has hiding switched on. Every check first turns the item into a one-item copy,
 * because filter entries are stored with an amount of one.
 */
package me.aov.itemfilter;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDropItemEvent;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class DropsListener implements Listener {

    //The main plugin variable.
    private ItemFilterMain main;
    //The ProtocolLib module.
    private EntityHider entityHider;
    public DropsListener(ItemFilterMain itemFilterMain) {
        this.main = itemFilterMain;
        this.entityHider = itemFilterMain.getEntityHider();
    }

    //This method will stop players from picking up items in their filter.
    @EventHandler
    public void pickUpEvent(EntityPickupItemEvent event) {
        if (event.getEntity() instanceof Player) {
            if (main.getItemFilterCommand().getItemFilters().containsKey(event.getEntity().getUniqueId())) {
                Player player = (Player) event.getEntity();
                HashMap<UUID, ItemFilter> itemFilterHashMap = main.getItemFilterCommand().getItemFilters();
                // Filter lookup uses ItemStack equality, which counts the amount, so a stack of 16
                // on the ground is copied and set to 1 before matching. The copy leaves the real
                // item untouched.
                ItemStack itemStack = event.getItem().getItemStack().clone();
                itemStack.setAmount(1);
                if (itemFilterHashMap.get(player.getUniqueId()).hasItem(itemStack)) {
                    // Only the pickup is blocked: the item stays on the ground for others.
                    event.setCancelled(true);
                }
            }
        }
    }

    //This is what will hide items.
    @EventHandler
    public void entityDrop(EntityDropItemEvent event) {
        hideDrop(event.getItemDrop(), event);
    }

    @EventHandler
    public void playerDrop(PlayerDropItemEvent event) {
        hideDrop(event.getItemDrop(), event);
    }

    @EventHandler
    public void blockBreak(BlockDropItemEvent event) {
        // A broken block can drop several items, so each one is checked on its own.
        for (Item item : event.getItems()) {
            hideDrop(item, event);
        }
    }

    /**
     * Runs once per filter owner, so one item can be hidden from several players.
     */
    private void hideDrop(Item itemDrop, Event event) {
        //Checks the dropped item against every player's filter.
        for (UUID user : main.getItemFilterCommand().getItemFilters().keySet()) {
            ItemStack itemStack = itemDrop.getItemStack().clone();
            itemStack.setAmount(1);
            if (main.getItemFilterCommand().getItemFilters().get(user).hasItem(itemStack)) {
                //If the player has enabled hiding we'll do it.
                if (main.getItemFilterCommand().getItemFilters().get(user).isHiding()) {
                    // Hiding is per viewer: only this owner stops seeing the item, and other
                    // players still see it.
                    entityHider.hideEntity(Bukkit.getServer().getPlayer(user), itemDrop);
                }
            }
        }
    }
}
