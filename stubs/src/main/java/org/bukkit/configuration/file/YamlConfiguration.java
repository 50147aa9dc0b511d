// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
