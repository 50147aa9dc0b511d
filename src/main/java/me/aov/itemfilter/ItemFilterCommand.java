/*
 * Handles the itemfilter command for players and owns the UUID-to-filter map that both listeners
 * read. With no arguments it creates an entry if needed and opens the menu. With "add" it copies
 * the held item into the filter, again creating the entry first. Any other argument prints help.
 * Entries are only removed through clear.
 */
package me.aov.itemfilter;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemFilterCommand implements CommandExecutor {

    //The main plugin variable.
    private ItemFilterMain main;
    //The ItemsFilter hashmap.
    private HashMap<UUID, ItemFilter> itemFilters;
    public ItemFilterCommand(ItemFilterMain itemFilterMain) {
        this.main = itemFilterMain;
        this.itemFilters = new HashMap<UUID, ItemFilter>();
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) {
            // Returning true keeps Bukkit from showing its usage text to the console.
            return true;
        }

        Player player = (Player) commandSender;

        //Open menu if no args were passed.
        if (args.length == 0) {
            addFilter(player.getUniqueId());
        } else if (args[0].equalsIgnoreCase("add")) {
            // An empty hand reads as AIR, so it is rejected here.
            if (player.getInventory().getItemInMainHand() != null && player.getInventory().getItemInMainHand().getType() != Material.AIR) {
                addItem(player.getInventory().getItemInMainHand(), player.getUniqueId());
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getLang().getString("empty-hand-message")));
            }
        } else {
            // The help text uses the alias the player typed.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2/" + label + " &7- Opens your ItemFilter\n&2/" + label + " add &7- Adds item in hand to your ItemFilter"));
        }
        return true;
    }

    /**
     * Called when the menu is closed with an empty filter. The next command then builds a fresh
     * entry with hiding off.
     */
    public void clear(Player player) {
        this.itemFilters.remove(player.getUniqueId());
    }

    private void addFilter(UUID player) {
        //If the filter hasn't been added internally we'll add the ItemFilter object.
        if (!itemFilters.containsKey(player)) {
            itemFilters.put(player, new ItemFilter(player, main));
        }

        //Opens up the menu for the player.
        itemFilters.get(player).openMenu();
    }

    private boolean addItem(ItemStack itemStack, UUID uuid) {
        //If the filter hasn't been added internally we'll add the ItemFilter object.
        if (!itemFilters.containsKey(uuid)) {
            itemFilters.put(uuid, new ItemFilter(uuid, main));
        }

        itemFilters.get(uuid).addItem(itemStack);

        return false;
    }

    /**
     * Returns the live map, so callers' changes affect every listener.
     */
    public HashMap<UUID, ItemFilter> getItemFilters() {
        return itemFilters;
    }
}
