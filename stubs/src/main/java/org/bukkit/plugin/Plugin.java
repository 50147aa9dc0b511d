// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.plugin;

public interface Plugin {
}
