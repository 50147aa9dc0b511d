// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.permissions.PermissionAttachmentInfo;

public interface Player extends HumanEntity {

    Player getPlayer();

    Set<PermissionAttachmentInfo> getEffectivePermissions();
}
