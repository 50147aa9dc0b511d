// Stand-in server: loads one plug-in as a Minecraft server does, plays its world and carries its packets.
package standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.stream.Stream;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockDropItemEvent;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Serves one loaded plug-in's Bukkit and ProtocolLib calls: load reads plugin.yml and enables its
 * main class, registerEvents collects the handlers that call later invokes by reflection, and each
 * outgoing packet passes through sendServerPacket, whose listeners may cancel it before it updates
 * the receiver's seen set. Join, drop and pickup change the world and send spawn or destroy
 * packets to the players.
 */
public class StandInServer implements Server, PluginManager, ProtocolManager {

    public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    public final List<StandInItem> items = new ArrayList<>();
    public JavaPlugin plugin;
    int nextEntityId = 1;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final List<PacketListener> packetListeners = new ArrayList<>();

    public StandInServer() {
        Bukkit.setServer(this);
    }

    // Loads and enables the plug-in that plugin.yml names, from the jar, or from the classpath without one.
    public void load(File jar, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(jar == null ? new URL[0] : new URL[] {jar.toURI().toURL()},
                getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString(), new PluginCommand());
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        pluginsFolder.mkdirs();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    // Joins a new player at the origin; their client is sent the items already lying around.
    public StandInPlayer join(String name) {
        return players.computeIfAbsent(name, n -> {
            StandInPlayer player = new StandInPlayer(this);
            items.forEach(item -> sendServerPacket(player, spawnPacket(item)));
            return player;
        });
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        String label = words[0].toLowerCase();
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // An item entity enters the world where 'by' stands, after the event for how it was dropped.
    public void drop(String how, StandInPlayer by, ItemStack stack) {
        StandInItem item = new StandInItem(this, by, stack);
        // A cancelled drop event still puts the item into the world here, whereas on a Bukkit
        // server cancelling it keeps the item out.
        call(how.equals("drop") ? new PlayerDropItemEvent(item)
                : how.equals("mobdrop") ? new EntityDropItemEvent(item) : new BlockDropItemEvent(List.of(item)));
        items.add(item);
        players.values().forEach(player -> sendServerPacket(player, spawnPacket(item)));
    }

    // A pickup that no handler cancels moves the item into the player's inventory.
    public void pickup(StandInPlayer player, int entityId) {
        for (StandInItem item : items) {
            if (item.getEntityId() == entityId && !call(new EntityPickupItemEvent(player, item)).isCancelled()) {
                player.inventory.addItem(item.getItemStack());
                items.remove(item);
                PacketContainer destroy = new PacketContainer(PacketType.Play.Server.ENTITY_DESTROY);
                destroy.getIntLists().write(0, List.of(entityId));
                players.values().forEach(p -> sendServerPacket(p, destroy));
                return;
            }
        }
    }

    // Every handler taking the event runs; one that throws is printed and the rest go on.
    public <T extends Event> T call(T event) {
        // Handlers run in registration order; unlike Bukkit, EventPriority and ignoreCancelled are
        // not honoured, so a handler still runs after an earlier one cancelled the event.
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
        return event;
    }

    Stream<StandInEntity> entities() {
        return Stream.concat(players.values().stream(), items.stream());
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(Map.entry(listener, method));
            }
        }
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(size, title);
    }

    public void addPacketListener(PacketListener listener) {
        packetListeners.add(listener);
    }

    // The listeners for the packet's type see it first; unless cancelled, it reaches the client.
    public void sendServerPacket(Player receiver, PacketContainer packet) {
        PacketEvent event = new PacketEvent(packet, receiver);
        for (PacketListener listener : packetListeners) {
            if (listener.getSendingWhitelist().getTypes().contains(packet.getType())) {
                listener.onPacketSending(event);
            }
        }
        Set<Integer> seen = ((StandInPlayer) receiver).seen;
        if (event.isCancelled()) {
            return;
        } else if (packet.getType() == PacketType.Play.Server.SPAWN_ENTITY) {
            seen.add(packet.getIntegers().read(0));
        } else if (packet.getType() == PacketType.Play.Server.ENTITY_DESTROY) {
            seen.removeAll(packet.getIntLists().read(0));
        }
    }

    public void updateEntity(Entity entity, List<Player> observers) {
        observers.forEach(observer -> sendServerPacket(observer, spawnPacket(entity)));
    }

    private PacketContainer spawnPacket(Entity entity) {
        PacketContainer packet = new PacketContainer(PacketType.Play.Server.SPAWN_ENTITY);
        packet.getIntegers().write(0, entity.getEntityId());
        return packet;
    }
}
