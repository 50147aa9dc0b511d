package me.aov.itemfilter;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {

    //The main plugin variable.
    private ItemFilterMain main;
    //The ProtocolLib module.
    private EntityHider entityHider;
    public InventoryListener(ItemFilterMain itemFilterMain) {
        this.main = itemFilterMain;
        this.entityHider = itemFilterMain.getEntityHider();
    }

    //Handles the menu buttons and prevents people from taking the itemStacks.
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The menu is recognised only by its configured title, ignoring case. Any inventory with
        // that title gets this handling.
        if (event.getClickedInventory() != null && event.getView().getTitle().equalsIgnoreCase(color(main.getLang().getString("menu-title")))) {
            if (event.getClickedInventory().getItem(event.getSlot()) != null) {
                // Only clicks in the top inventory act as buttons. Clicks in the player's own
                // inventory are still denied below.
                if (event.getClickedInventory().equals(event.getView().getTopInventory()) && main.getItemFilterCommand().getItemFilters().containsKey(event.getWhoClicked().getUniqueId())) {
                    ItemStack clickedItem = event.getClickedInventory().getItem(event.getSlot());
                    // The clicker has a filter entry, checked above. The menu is the one last built
                    // by openMenu.
                    ItemFilterMenu menu = main.getItemFilterCommand().getItemFilters().get(event.getWhoClicked().getUniqueId()).getMenu();
                    // isSimilar ignores the amount, so buttons match by type and meta only.
                    if (clickedItem.isSimilar(menu.getBack())) {
                        menu.lastPage();
                    } else if (clickedItem.isSimilar(menu.getClear())) {
                        // Held first: closing an empty filter drops its entry.
                        ItemFilter itemFilter = main.getItemFilterCommand().getItemFilters().get(event.getWhoClicked().getUniqueId());
                        //close the inventory
                        event.getWhoClicked().closeInventory();

                        //Clear the filter sinces the player clicked "Clear".
                        itemFilter.getItems().clear();

                        //Cycle through nearby entities and show their hidden entities.
                        for (Entity entity : event.getWhoClicked().getNearbyEntities(15, 15, 15)) {
                            // Every hidden entity within 15 blocks is shown again, not just items.
                            // Hidden entities farther away stay hidden.
                            if (!this.entityHider.isVisible(((Player)event.getWhoClicked()).getPlayer(), entity.getEntityId())) {
                                this.entityHider.showEntity(((Player)event.getWhoClicked()).getPlayer(), entity);
                            }
                        }
                    } else if (clickedItem.isSimilar(menu.getNext())) {
                        menu.nextPage();
                    } else if (clickedItem.isSimilar(menu.getToggle())) {
                        //Check if the player is currently hiding items.
                        if (main.getItemFilterCommand().getItemFilters().get(event.getWhoClicked().getUniqueId()).isHiding()) {
                            //Force update the settings hiding to false.
                            main.getItemFilterCommand().getItemFilters().get(event.getWhoClicked().getUniqueId()).toggleHiding();
                            //Show all entities we hid.
                            for (Entity entity : event.getWhoClicked().getNearbyEntities(15, 15, 15)) {
                                if (!this.entityHider.isVisible(((Player)event.getWhoClicked()).getPlayer(), entity.getEntityId())) {
                                    this.entityHider.showEntity(((Player)event.getWhoClicked()).getPlayer(), entity);
                                }
                            }
                        } else {
                            //Force update the settings hiding to true.
                            main.getItemFilterCommand().getItemFilters().get(event.getWhoClicked().getUniqueId()).toggleHiding();
                            //Hide items in filter.
                            for (Entity entity : event.getWhoClicked().getNearbyEntities(15, 15, 15)) {
                                // Only items currently visible to the player and present in the
                                // filter get hidden.
                                if (entity instanceof Item) {
                                    if (this.entityHider.isVisible(((Player)event.getWhoClicked()).getPlayer(), entity.getEntityId())) {
                                        // Same amount-1 normalisation as in DropsListener, so stacks of any size match.
                                        ItemStack itemStack = ((Item) entity).getItemStack().clone();
                                        itemStack.setAmount(1);
                                        if (main.getItemFilterCommand().getItemFilters().get(event.getWhoClicked().getUniqueId()).hasItem(itemStack)) {
                                            this.entityHider.hideEntity(((Player)event.getWhoClicked()).getPlayer(), entity);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (!(clickedItem.isSimilar(menu.getFiller())) && !(clickedItem.isSimilar(menu.getLocked()))) {
                        //Remove item from the ItemFilter object.
                        main.getItemFilterCommand().getItemFilters().get(event.getWhoClicked().getUniqueId()).deleteItem(clickedItem);
                        //Open the menu again to reflect the change.
                        main.getItemFilterCommand().getItemFilters().get(event.getWhoClicked().getUniqueId()).openMenu();
                    }
                }
            }
            // Every click while the menu view is open is denied, including clicks in the player's
            // inventory, so nothing can be moved in or out.
            event.setResult(Event.Result.DENY);
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        //Checks if the player exited the inventory with no items in their filter.
        if (event.getPlayer().getOpenInventory().getTitle().equals(color(main.getLang().getString("menu-title")))) {
            if (main.getItemFilterCommand().getItemFilters().containsKey(event.getPlayer().getUniqueId())) {
                if (main.getItemFilterCommand().getItemFilters().get(event.getPlayer().getUniqueId()).getItems().size() == 0) {
                    main.getItemFilterCommand().clear((Player) event.getPlayer());
                }
            }
        }
    }




    //Helper methods.
    private String color(String s) {
        // Translates '&' colour codes.
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
