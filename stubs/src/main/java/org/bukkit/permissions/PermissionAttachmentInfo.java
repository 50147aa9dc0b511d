// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.permissions;

public class PermissionAttachmentInfo {

    private final String permission;

    public PermissionAttachmentInfo(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
