// Stand-in server: an online player with inventory, permissions, chat and a client's view of entities.
package standin;

import java.util.*;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class StandInPlayer extends StandInEntity implements Player {

    public final StandInInventory inventory = new StandInInventory(36, "Inventory");
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    // Entity ids this player's client was sent a spawn for and no destroy since.
    public final Set<Integer> seen = new HashSet<>();
    private InventoryView view;

    StandInPlayer(StandInServer server) {
        super(server, null);
    }

    public void sendMessage(String message) {
        messages.addAll(List.of(message.split("\n")));
    }

    public Player getPlayer() {
        return this;
    }

    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        Set<PermissionAttachmentInfo> infos = new HashSet<>();
        permissions.forEach(permission -> infos.add(new PermissionAttachmentInfo(permission, true)));
        return infos;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    // An open view is closed first; its close event still finds it open.
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        view = new View(top, inventory, this, ((StandInInventory) top).title);
        return view;
    }

    public void closeInventory() {
        if (view != null) {
            server.call(new InventoryCloseEvent(view));
            view = null;
        }
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    // A click that no handler denies takes the clicked item into this player's inventory.
    public void click(int rawSlot) {
        InventoryClickEvent event = server.call(new InventoryClickEvent(view, rawSlot));
        ItemStack item = event.getClickedInventory().getItem(event.getSlot());
        if (!event.isCancelled() && item != null) {
            inventory.addItem(item);
            event.getClickedInventory().setItem(event.getSlot(), null);
        }
    }

    private record View(Inventory getTopInventory, Inventory getBottomInventory, HumanEntity getPlayer, String getTitle)
            implements InventoryView {
    }
}
