// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
