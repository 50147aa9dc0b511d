// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.command;

public abstract class Command {

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
