package me.aov.itemfilter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Inventory menu for one filter. Row 0 holds the controls, and slots from 9 on hold filter items
 * or locked slots.
 */
public class ItemFilterMenu {

    //The main plugin variable.
    private ItemFilterMain main;
    //The UUID of the player.
    private UUID player;
    //The max amount of items a player can filter. (by permission)
    private int amount;
    //Which page of the menu we're on.
    private int page;
    //The ArrayList of items that will be blocked.
    private ArrayList<ItemStack> itemStacks;
    //The inventory itself.
    private Inventory inventory;
    //The itemStack of the clearItem.
    private ItemStack clear;
    //The itemStack of the previous page button.
    private ItemStack back;
    //The itemStack of the next page button.
    private ItemStack next;
    //The itemStack of filler.
    private ItemStack filler;
    //The itemStack of the hide/show button.
    private ItemStack toggle;
    //The itemStack of the locked item.
    private ItemStack locked;
    public ItemFilterMenu(UUID player, int amount, ArrayList<ItemStack> itemStacks, ItemFilterMain main) {
        //Sets some global variables.
        this.player = player;
        this.amount = amount;
        this.main = main;
        // This keeps the filter's own list, so its contents match the filter until remove replaces
        // it.
        this.itemStacks = itemStacks;
        //Creates inventory.
        makeInventory();
        //Adds items to the inventory.
        addItems();
    }

    private void makeInventory() {
        //Start on the first page.
        this.page = 0;

        //Defines items within the menu.
        this.clear = new ItemBuilder(Material.BARRIER).setName(this.color(main.getLang().getString("clear-name"))).setLore(this.color(main.getLang().getStringList("clear-lore"))).toItemStack();
        this.next = new ItemBuilder(Material.LIME_CONCRETE).setName(this.color(main.getLang().getString("next-name"))).setLore(this.color(main.getLang().getStringList("next-lore"))).toItemStack();
        this.back = new ItemBuilder(Material.RED_CONCRETE).setName(this.color(main.getLang().getString("back-name"))).setLore(this.color(main.getLang().getStringList("back-lore"))).toItemStack();
        this.filler = new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setName(" ").toItemStack();
        this.locked = new ItemBuilder(Material.IRON_BARS).setName(this.color(main.getLang().getString("locked-name"))).setLore(this.color(main.getLang().getStringList("locked-lore"))).toItemStack();
        this.toggle = new ItemBuilder(Material.SPECTRAL_ARROW).setName(this.color(main.getLang().getString("sight-name"))).setLore(this.color(main.getLang().getStringList("sight-lore"))).toItemStack();

        //Creates a new inventory.
        this.inventory = Bukkit.createInventory(null, this.getSize(), this.color(main.getLang().getString("menu-title")));

        //New for loop to create top GUI of menu.
        for (int i = 0; i < 9; i++) {
            inventory.setItem(i, this.filler);
        }

        //Places the next button if the amount is larger than one page.
        if (this.amount > 45) {
            inventory.setItem(8, this.next);
        }

        //Adds the clear and toggle buttons to the inventory.
        inventory.setItem(4, this.clear);
        inventory.setItem(5, this.toggle);
    }

    //Removes object even if the amount is different.
    public void remove(ItemStack itemStack) {
        // Matches with isSimilar, ignoring the amount. Assigning a new list means the menu no
        // longer shares the filter's list.
        ArrayList<ItemStack> temp = new ArrayList<ItemStack>();
        for (ItemStack s : this.itemStacks) {
            if (!s.isSimilar(itemStack)) {
                temp.add(s);
            }
        }
        this.itemStacks = temp;
    }

    private void addItems() {

        //Removes all the items from the previous page.
        for (int i = 9; i < this.getSize(); i++) {
            inventory.setItem(i, null);
        }

        //Sets filler on the first page and the previous page button on any other page.
        if (this.page == 0) {
            inventory.setItem(0, this.filler);
        } else {
            inventory.setItem(0, this.back);
        }

        //Index of the first item shown on this page.
        int i = 0 + (45 * this.page);

        //While-Loop to add the items in the inventory.
        while (i < 45 * (this.page + 1)) {

            //Tries to add and if it fails; break out of the loop.
            try {
                // addItem fills the first free slot. Row 0 is full, so items land from slot 9 on.
                inventory.addItem(this.itemStacks.get(i));
                i++;
            } catch (IndexOutOfBoundsException exception) {
                // The loop ends once the list runs out.
                break;
            }
        }

        //Fills the slots beyond the allowed amount with the locked item. (Could cause problems if the amount is greater than 45.)
        if (this.amount < (this.page + 1) * 45) {
            for (int j = (this.amount % 45) + 9; j < inventory.getSize(); j++) {
                inventory.setItem(j, this.locked);
            }
        }
    }

    //Returns size of the inventory to fit by slots.
    private int getSize() {
        // One control row plus enough rows for the amount: up to 9 gives 18, 10 to 18 gives 27,
        // and 37 or more gives 54.
        if (this.amount < 10) {
            return 18;
        } else if (this.amount < 19) {
            return 27;
        } else if (this.amount < 28) {
            return 36;
        } else if (this.amount < 37) {
            return 45;
        } else {
            return 54;
        }
    }

    /**
     * The same inventory object is redrawn, so the open view updates in place.
     */
    public void nextPage() {
        this.page++;
        this.addItems();
    }

    public void lastPage() {
        this.page--;
        this.addItems();
    }

    //Helper methods.
    private String color(String m) {
        return ChatColor.translateAlternateColorCodes('&', m);
    }

    private List<String> color(List<String> m) {
        List<String> toReturn = new ArrayList<String>();
        for (String s : m) {
            toReturn.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        return toReturn;
    }


    //Returns amount
    public int getAmount() {
        return this.amount;
    }
    //Returns itemStacks
    public ArrayList<ItemStack> getItemStacks() {
        return this.itemStacks;
    }
    //Returns inventory
    public Inventory getInventory() {
        return this.inventory;
    }
    //Returns clear item itemStack.
    public ItemStack getClear() {
        return this.clear;
    }
    public ItemStack getBack() {
        return this.back;
    }
    public ItemStack getNext() {
        return this.next;
    }
    public ItemStack getFiller() {
        return this.filler;
    }
    public ItemStack getLocked() {
        return this.locked;
    }
    public ItemStack getToggle() {
        return this.toggle;
    }
}
