// Stand-in for the Bukkit API: the server's state that the plug-in reaches through static calls.
package org.bukkit;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static final Map<String, Player> players = new LinkedHashMap<>();
    private static final Map<String, World> worlds = new HashMap<>();
    private static BukkitScheduler scheduler = new BukkitScheduler();
    private static PluginManager pluginManager = new PluginManager();

    private Bukkit() {}

    public static Collection<Player> getOnlinePlayers() { return players.values(); }

    public static Player getPlayer(String name) { return players.get(name); }

    public static OfflinePlayer getOfflinePlayer(String name) {
        Player online = players.get(name);
        return online != null ? online : new OfflinePlayer(name);
    }

    /** Null for a world that is not loaded. */
    public static World getWorld(String name) { return worlds.get(name); }

    /**
     * The owner is ignored and the size unchecked; Bukkit needs a multiple of 9.
     */
    public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }

    public static BukkitScheduler getScheduler() { return scheduler; }

    public static PluginManager getPluginManager() { return pluginManager; }

    // The host's side (Console): a fresh server with no players, worlds, tasks or listeners, and worlds loaded on use.
    static void reset() {
        players.clear();
        worlds.clear();
        scheduler = new BukkitScheduler();
        pluginManager = new PluginManager();
    }

    static World loadWorld(String name) { return worlds.computeIfAbsent(name, World::new); }
}
