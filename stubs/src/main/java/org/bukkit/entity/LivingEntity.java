// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.entity;

public interface LivingEntity extends Entity {
}
