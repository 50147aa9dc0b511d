// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.permissions;

public record PermissionAttachmentInfo(String getPermission, boolean getValue) {
}
