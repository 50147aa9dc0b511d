// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private ItemMeta meta = new Meta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        // Never null here, even for AIR, where Bukkit returns null.
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // A null meta throws here; Bukkit accepts null to clear the meta.
        this.meta = itemMeta.clone();
        return true;
    }

    // Same type and meta, whatever the amounts.
    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && meta.equals(stack.meta);
    }

    public boolean equals(Object o) {
        return o instanceof ItemStack stack && isSimilar(stack) && amount == stack.amount;
    }

    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta.clone();
        return copy;
    }

    private static class Meta implements ItemMeta {

        private String name;
        private List<String> lore;

        public String getDisplayName() {
            return name;
        }

        public void setDisplayName(String name) {
            this.name = name;
        }

        public List<String> getLore() {
            return lore;
        }

        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<>(lore);
        }

        public Meta clone() {
            Meta copy = new Meta();
            copy.name = name;
            copy.setLore(lore);
            return copy;
        }

        public boolean equals(Object o) {
            return o instanceof Meta other && Objects.equals(name, other.name) && Objects.equals(lore, other.lore);
        }

        public int hashCode() {
            return Objects.hash(name, lore);
        }
    }
}
