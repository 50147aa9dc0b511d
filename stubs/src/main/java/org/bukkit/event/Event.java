// Stand-in for the Bukkit API (Spigot 1.21).
package org.bukkit.event;

public abstract class Event {

    public enum Result {
        DENY, DEFAULT
    }
}
