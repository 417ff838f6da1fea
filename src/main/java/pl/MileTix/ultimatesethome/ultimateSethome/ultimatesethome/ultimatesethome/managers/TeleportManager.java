/*
 * Delays home teleports behind a per-second countdown during which the player must stay still. The
 * tasks map, keyed by UUID, gives each player at most one pending countdown. Starting a new
 * countdown cancels the old one, and the task ends itself through cancelTeleport after teleporting
 * or when the player moves, which also removes the map entry.
 */
package pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.managers;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.UltimateSethome;

public class TeleportManager {
    private final UltimateSethome plugin;
    /**
     * Player UUID to the scheduler task id of that player's pending countdown.
     */
    private final HashMap<UUID, Integer> tasks = new HashMap<>();

    public TeleportManager(UltimateSethome plugin) { this.plugin = plugin; }

    public void teleportWithCooldown(Player player, Location loc) {
        // Bypass holders teleport at once, with no countdown, movement check or titles.
        if (player.hasPermission("ultimatesethome.bypass")) {
            player.teleport(loc);
            player.sendMessage(plugin.getMsg("teleport_success"));
            return;
        }

        // Drops any earlier countdown so two tasks never run for one player.
        cancelTeleport(player);
        int cooldown = plugin.getConfig().getInt("teleport-cooldown", 5);

        BukkitRunnable task = new BukkitRunnable() {
            // Per-task state; startPos is taken when this method runs, not when the first tick
            // runs.
            int secondsLeft = cooldown;
            final Location startPos = player.getLocation();

            @Override
            public void run() {
                // Changing world, or moving more than 0.5 blocks from the start position, cancels the
                // countdown.
                if (!player.getWorld().equals(startPos.getWorld()) || startPos.distance(player.getLocation()) > 0.5) {
                    player.sendMessage(plugin.getMsg("move_cancel"));
                    player.sendTitle("§c§lCANCELLED", "§7You moved!", 5, 20, 5);
                    cancelTeleport(player);
                    return;
                }

                // With a cooldown of 5, runs one to five show 5, 4, 3, 2, 1 and the sixth run
                // teleports, about five seconds in. A cooldown of 0 or less teleports on the first
                // run.
                if (secondsLeft <= 0) {
                    player.teleport(loc);
                    player.sendMessage(plugin.getMsg("teleport_success"));
                    player.sendTitle("§a§lSUCCESS", "§7Teleported to home!", 5, 20, 5);
                    cancelTeleport(player);
                } else {
                    player.sendTitle("§b§lTELEPORTING", "§7Stay still for §f" + secondsLeft + "s§7...", 0, 25, 0);
                    player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
                    secondsLeft--;
                }
            }
        };
        // First run with no delay, then every 20 ticks, one second at the normal tick rate.
        task.runTaskTimer(plugin, 0, 20L);
        // The first run comes on a later tick, so the id is already stored when run() calls
        // cancelTeleport.
        tasks.put(player.getUniqueId(), task.getTaskId());
    }

    /**
     * Does nothing if the player has no pending countdown.
     */
    public void cancelTeleport(Player player) {
        if (tasks.containsKey(player.getUniqueId())) {
            Bukkit.getScheduler().cancelTask(tasks.get(player.getUniqueId()));
            tasks.remove(player.getUniqueId());
        }
    }
}
