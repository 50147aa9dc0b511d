// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {

    UUID getUniqueId();

    int getEntityId();

    List<Entity> getNearbyEntities(double x, double y, double z);
}
