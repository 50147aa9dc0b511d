// Stand-in server: an item entity lying on the ground.
package standin;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInItem extends StandInEntity implements Item {

    private final ItemStack itemStack;

    StandInItem(StandInServer server, StandInEntity at, ItemStack itemStack) {
        super(server, at);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}
