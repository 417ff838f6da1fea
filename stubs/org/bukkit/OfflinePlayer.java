// Stand-in for the Bukkit API: a player known by name, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {
    private final String name;

    public OfflinePlayer(String name) { this.name = name; }

    public String getName() { return name; }

    /** As on an offline-mode server, the UUID comes from the name, so it is the same on every run. */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
}
