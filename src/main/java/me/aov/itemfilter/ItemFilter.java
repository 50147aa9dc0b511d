package me.aov.itemfilter;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.PermissionAttachmentInfo;

/**
 * One player's filter. Entries are single items with amount 1. The item list is shared with the
 * menu it opens.
 */
public class ItemFilter {

    //The UUID of the player using this ItemFilter object.
    private final UUID player;
    //The main plugin variable.
    private final ItemFilterMain main;
    //The ArrayList of items that will be blocked.
    private ArrayList<ItemStack> items;
    //The ItemFilterMenu variable to reopen previously viewed menu.
    private ItemFilterMenu menu;
    //Hiding items boolean variable.
    private boolean hiding;

    public ItemFilter(UUID player, ItemFilterMain itemFilterMain) {
        this.player = player;
        this.main = itemFilterMain;
        this.items = new ArrayList<ItemStack>();
        this.hiding = false;
    }

    //Checks if the filter still has a free slot, if so, return true.
    public boolean hasSlot() {
        // The slot limit is read from permissions on every call.
        if (items.size() < this.getAmount()) {
            return true;
        }
        return false;
    }

    //Opens up the menu.
    public void openMenu() {
        // A new menu is built on each open. It starts on page 0 and is given this filter's list,
        // not a copy.
        this.menu = new ItemFilterMenu(this.player, this.getAmount(), this.items, this.main);
        Bukkit.getPlayer(this.player).openInventory(this.menu.getInventory());
    }

    //Removes the item from the filter.
    public void deleteItem(ItemStack itemStack) {
        // Removal uses equals, so the amount counts. Stored entries always have amount 1.
        this.items.remove(itemStack);
    }

    //Adds items to the filter.
    public void addItem(ItemStack itemStack) {
        //Cloned item with an amount of one, so the original stack is left untouched.
        itemStack = itemStack.clone();
        // With amount set to 1, the same item held in different stack sizes counts once.
        itemStack.setAmount(1);
        if (hasSlot()) {
            if (!hasItem(itemStack)) {
                this.items.add(itemStack);
                Bukkit.getPlayer(player).sendMessage(ChatColor.translateAlternateColorCodes('&', main.getLang().getString("added-message")));
            } else {
                Bukkit.getPlayer(player).sendMessage(ChatColor.translateAlternateColorCodes('&', main.getLang().getString("already-inside-message")));
            }
        } else {
            Bukkit.getPlayer(player).sendMessage(ChatColor.translateAlternateColorCodes('&', main.getLang().getString("full-filter-message")));
        }
    }

    //Checks if the filter has a certain item.
    public boolean hasItem(ItemStack itemStack) {
        // contains uses ItemStack.equals, which includes the amount.
        return this.items.contains(itemStack);
    }


    //Hiding items toggle.
    public void toggleHiding() {
        if (hiding) {
            hiding = false;
        } else {
            hiding = true;
        }
    }

    //Hiding items check.
    public boolean isHiding() {
        return hiding;
    }

    //Returns amount permission.
    public int getAmount() {
        //If the player doesn't have a permission they will get 0 slots.
        int max = 0;
        // The player must be online. The highest itemfilter.max.N wins: holding max.9 and max.18
        // gives 18. No such permission gives 0 slots.
        for (PermissionAttachmentInfo perm : Bukkit.getPlayer(this.player).getEffectivePermissions()) {
            // Only granted nodes with a numeric suffix count.
            if (perm.getValue() && perm.getPermission().matches("itemfilter\\.max\\.[0-9]+")) {
                int temp = Integer.parseInt(perm.getPermission().replaceAll("itemfilter.max.", ""));

                //Checks if the permission is greater than the current max.
                if (temp > max) {
                    max = temp;
                }

            }
        }
        //Returns result.
        return max;
    }

    //Returns items ArrayList
    public ArrayList<ItemStack> getItems() {
        return this.items;
    }

    //Returns menu.
    public ItemFilterMenu getMenu() {
        return menu;
    }
}
