// Stand-in for the ProtocolLib 5.4.0 API.
package com.comphenix.protocol;

import org.bukkit.Bukkit;

public class ProtocolLibrary {

    // The stand-in server carries the packet layer.
    public static ProtocolManager getProtocolManager() {
        return (ProtocolManager) Bukkit.getServer();
    }
}
