/*
 * Keeps homes in one YAML file per player, named by UUID, under the plugin data folder's userdata
 * directory. Each home is a homes.<name> section holding world, x, y, z, yaw and pitch. Nothing is
 * cached: every read reloads the file, and every write loads, edits and saves it, so the next
 * getHomes call sees changes from setHome or deleteHome. It also works out a player's home limit
 * from the home-limits config section and counts homes per world for that limit.
 */
package pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.managers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.UltimateSethome;

public class HomeManager {
    private final UltimateSethome plugin;

    public HomeManager(UltimateSethome plugin) { this.plugin = plugin; }

    /**
     * Each call rereads the player's file through getHomes, so homes in unloaded worlds are never
     * counted.
     */
    public int getHomesInWorld(OfflinePlayer player, String worldName) {
        int count = 0;
        // Pobieramy wszystkie domy gracza
        for (Location loc : getHomes(player).values()) {
            if (loc.getWorld() != null && loc.getWorld().getName().equals(worldName)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Order: a world-limits entry for the player's current world wins; then the first other
     * home-limits key whose ultimatesethome.limit.<key> permission the player holds; then
     * home-limits.default, else 3. Example: with {default: 3, vip: 5, world-limits: {nether: 1}},
     * a vip player gets 1 in nether and 5 elsewhere.
     */
    public int getHomeLimit(Player player) {
        // Najpierw sprawdzamy limity dla konkretnego świata
        String worldName = player.getWorld().getName();
        ConfigurationSection worldLimits = plugin.getConfig()
            .getConfigurationSection("home-limits.world-limits");

        if (worldLimits != null && worldLimits.contains(worldName)) {
            return worldLimits.getInt(worldName);
        }

        // Jeśli brak limitu dla tego świata, sprawdzamy limity globalne
        ConfigurationSection limits = plugin.getConfig().getConfigurationSection("home-limits");
        if (limits != null) {
            // Keys are checked in config order and the first permission match wins, not the
            // largest value: with vip: 5 listed before mvp: 10, a player holding both gets 5.
            for (String key : limits.getKeys(false)) {
                // Pomijamy sekcje world-limits i default w pętli globalnej
                if (key.equals("world-limits") || key.equals("default")) continue;

                if (player.hasPermission("ultimatesethome.limit." + key)) {
                    return limits.getInt(key);
                }
            }
        }
        return plugin.getConfig().getInt("home-limits.default", 3);
    }

    public void setHome(Player player, String name, Location loc) {
        File file = new File(plugin.getDataFolder() + "/userdata", player.getUniqueId() + ".yml");
        // Loading first keeps the player's other homes in the file that is saved back.
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);

        // The name goes into the path as is; reusing a name overwrites all six fields.
        config.set("homes." + name + ".world", loc.getWorld().getName());
        config.set("homes." + name + ".x", loc.getX());
        config.set("homes." + name + ".y", loc.getY());
        config.set("homes." + name + ".z", loc.getZ());
        // Yaw and pitch are floats stored as doubles; getHomes casts them back to float.
        config.set("homes." + name + ".yaw", (double) loc.getYaw());
        config.set("homes." + name + ".pitch", (double) loc.getPitch());

        // A failed save is only printed; the caller is not told and the home is not stored.
        try { config.save(file); } catch (IOException e) { e.printStackTrace(); }
    }

    public void deleteHome(OfflinePlayer player, String name) {
        File file = new File(plugin.getDataFolder() + "/userdata", player.getUniqueId() + ".yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        // Setting the section to null removes the home and all its fields; an absent name leaves
        // the content unchanged, but the file is still written.
        config.set("homes." + name, null);
        try { config.save(file); } catch (IOException e) { e.printStackTrace(); }
    }

    public Map<String, Location> getHomes(OfflinePlayer player) {
        Map<String, Location> homes = new HashMap<>();
        File file = new File(plugin.getDataFolder() + "/userdata", player.getUniqueId() + ".yml");
        // A missing file means no homes, and nothing is created.
        if (!file.exists()) return homes;

        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        ConfigurationSection section = config.getConfigurationSection("homes");
        if (section == null) return homes;

        for (String name : section.getKeys(false)) {
            String world = config.getString("homes." + name + ".world");
            double x = config.getDouble("homes." + name + ".x");
            double y = config.getDouble("homes." + name + ".y");
            double z = config.getDouble("homes." + name + ".z");
            float yaw = (float) config.getDouble("homes." + name + ".yaw");
            float pitch = (float) config.getDouble("homes." + name + ".pitch");
            // Homes whose world is not loaded are left out, so every caller treats them as
            // nonexistent.
            if (Bukkit.getWorld(world) != null) {
                homes.put(name, new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch));
            }
        }
        return homes;
    }

    public Location getHomeLocation(OfflinePlayer player, String name) {
        // Returns null if the name is absent or its world is not loaded; each call rereads the
        // whole file.
        return getHomes(player).get(name);
    }
}
