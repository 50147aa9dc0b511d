// Stand-in server console (the start): runs the plug-in jar on the stand-in server, acting as a player.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Material;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Reads lines from standard input and applies each as an action of the acting player: plain words
 * move, equip or switch that player, click or close the view, or drop and pick up items; a leading
 * slash runs a player command; and 'console' runs one as the console. After every line, even one
 * that failed, report prints and clears their chat, the open view's filled slots and the items
 * their client still sees.
 */
public class Console {

    public final StandInServer server = new StandInServer();
    public StandInPlayer player;

    public Console(File jar, File pluginsFolder) throws Exception {
        server.load(jar, pluginsFolder);
        player = server.join("Steve");
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File(args[0]), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                console.act(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            System.out.print(console.report());
        }
    }

    public void act(String... lines) {
        for (String line : lines) {
            String[] w = line.trim().split(" +");
            switch (w[0]) {
                case "console" -> server.dispatch(message -> System.out.println("console: " + message), line.trim().substring(8));
                case "join" -> player = server.join(w[1]);
                case "perm" -> player.permissions.add(w[1]);
                case "hold" -> player.inventory.setItemInMainHand(stack(w));
                case "tp" -> {
                    player.x = Double.parseDouble(w[1]);
                    player.y = Double.parseDouble(w[2]);
                    player.z = Double.parseDouble(w[3]);
                }
                case "click" -> player.click(Integer.parseInt(w[1]));
                case "close" -> player.closeInventory();
                case "drop", "mobdrop", "break" -> server.drop(w[0], player, stack(w));
                case "pickup" -> server.pickup(player, Integer.parseInt(w[1]));
                default -> {
                    if (!line.startsWith("/")) {
                        throw new IllegalArgumentException("unknown action: " + line);
                    }
                    server.dispatch(player, line.substring(1));
                }
            }
        }
    }

    // The acting player's chat since the last report, open view and the items their client sees.
    public String report() {
        StringBuilder out = new StringBuilder();
        player.messages.forEach(message -> out.append("chat: ").append(strip(message)).append('\n'));
        player.messages.clear();
        InventoryView view = player.getOpenInventory();
        if (view != null) {
            out.append("view: ").append(strip(view.getTitle())).append('\n');
            for (int slot = 0; slot < view.getTopInventory().getSize(); slot++) {
                ItemStack item = view.getTopInventory().getItem(slot);
                if (item != null) {
                    out.append(String.format("  %d %s x%d %s", slot, item.getType(), item.getAmount(),
                            strip(item.getItemMeta().getDisplayName())).stripTrailing()).append('\n');
                }
            }
        }
        for (StandInItem item : server.items) {
            if (player.seen.contains(item.getEntityId())) {
                out.append(String.format("sees: %d %s x%d%n", item.getEntityId(), item.getItemStack().getType(),
                        item.getItemStack().getAmount()));
            }
        }
        return out.toString();
    }

    private static ItemStack stack(String[] w) {
        return new ItemStack(Material.valueOf(w[1].toUpperCase()), w.length > 2 ? Integer.parseInt(w[2]) : 1);
    }

    private static String strip(String text) {
        return text == null ? "" : text.replaceAll("\u00a7.", "");
    }
}
