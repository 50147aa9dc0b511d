package me.aov.itemfilter;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemFilterMain extends JavaPlugin {

    //The ItemFilterCommand object.
    private ItemFilterCommand itemFilterCommand;
    //The language file raw variable.
    private File langFile;
    //The configurations files.
    private FileConfiguration lang;
    //The manager for protocol lib.
    private ProtocolManager protocolManager;
    //The module used for hiding entities.
    private EntityHider entityHider;

    @Override
    public void onEnable() {
        //Registers entityhider and protocol lib.
        this.protocolManager = ProtocolLibrary.getProtocolManager();
        // The hider must exist before the listeners are built, because their constructors read it.
        this.entityHider = new EntityHider(this, EntityHider.Policy.BLACKLIST);

        //Registers commands and configs.
        registerCommands();
        // lang must be loaded before any menu or message reads it.
        registerConfigs();

        //Assigns the executor.
        getCommand("itemfilter").setExecutor(itemFilterCommand);

        //Register listeners.
        getServer().getPluginManager().registerEvents(new InventoryListener(this), this);
        getServer().getPluginManager().registerEvents(new DropsListener(this), this);
    }

    @Override

    public void onDisable() {

    }

    //Registers configs.
    public void registerConfigs() {
        langFile = new File(getDataFolder(), "lang.yml");
        lang = new YamlConfiguration();

        //If the file doesn't exist, create one.
        if (!langFile.exists()) {
            // Creates the data folder, then copies the bundled lang.yml without overwriting.
            langFile.getParentFile().mkdir();
            saveResource("lang.yml", false);
        }

        //Set lang variable.
        try {
            // If loading fails, lang stays empty and every message lookup returns null.
            lang.load(langFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    //Registers the object that handles the commands.
    public void registerCommands() {
        //Create new object.
        itemFilterCommand = new ItemFilterCommand(this);
    }

    //Returns config.
    public FileConfiguration getLang() {
        return this.lang;
    }

    //Returns ItemFilterCommands object.
    public ItemFilterCommand getItemFilterCommand() {
        return this.itemFilterCommand;
    }

    //Returns protocol manager.
    public ProtocolManager getProtocolManager() {
        return this.protocolManager;
    }

    //Returns entity hider.
    public EntityHider getEntityHider() {
        return this.entityHider;
    }

}
