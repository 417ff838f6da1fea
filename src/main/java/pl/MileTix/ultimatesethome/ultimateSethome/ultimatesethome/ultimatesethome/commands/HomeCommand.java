/*
 * Handles the sethome, home and adminhome command labels, for players only, and picks the branch
 * by the alias used, compared case-insensitively. sethome checks the name and the per-world limit,
 * then stores the player's current location through HomeManager. home either starts
 * TeleportManager's countdown to a named home or opens the home GUI. adminhome opens the admin
 * menu for holders of the admin permission. Every path returns true, so Bukkit never shows the
 * usage text.
 */
package pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.UltimateSethome;
import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.listeners.GuiListener;

public class HomeCommand implements CommandExecutor {
    private final UltimateSethome plugin;

    public HomeCommand(UltimateSethome plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders such as the console get no reply, and the command still counts as
        // handled.
        if (!(sender instanceof Player player)) return true;

        if (label.equalsIgnoreCase("sethome")) {
            // With no argument the home is called "home"; any arguments after the first are
            // ignored.
            String name = args.length > 0 ? args[0] : "home";
            // HomeManager puts the name in a YAML path, where '.' would split it into sections.
            if (name.contains(".")) {
                player.sendMessage(plugin.getMsg("prefix") + "§cHome names cannot contain a dot!");
                return true;
            }
            int limit = plugin.getHomeManager().getHomeLimit(player);
            // Pobieramy aktualną liczbę domów tylko w tym świecie
            int currentInWorld = plugin.getHomeManager().getHomesInWorld(player, player.getWorld().getName());
            // Sprawdzamy czy gracz nie próbuje nadpisać istniejącego domu (w każdym świecie)
            boolean exists = plugin.getHomeManager().getHomes(player).containsKey(name);

            // Only homes in the current world count toward the limit. With a limit of 3 and homes
            // a, b and c here, /sethome d is refused, but /sethome a still succeeds because it
            // overwrites an existing entry, even one stored in another world.
            if (currentInWorld >= limit && !exists) {
                player.sendMessage(plugin.getMsg("limit_reached").replace("%limit%", String.valueOf(limit)).replace("%current%", String.valueOf(currentInWorld)));
                return true;
            }

            // Replaces any home with the same name with the player's current position.
            plugin.getHomeManager().setHome(player, name, player.getLocation());
            player.sendMessage(plugin.getMsg("home_set").replace("%name%", name));
            return true;
        }

        if (label.equalsIgnoreCase("home")) {
            if (args.length == 1) {
                String name = args[0];
                // getHomes leaves out homes whose world is not loaded, so such a home is reported
                // as not found.
                if (plugin.getHomeManager().getHomes(player).containsKey(name)) {
                    plugin.getTeleportManager().teleportWithCooldown(player, plugin.getHomeManager().getHomeLocation(player, name));
                } else {
                    player.sendMessage(plugin.getMsg("prefix") + "§cHome not found!");
                }
            } else {
                // Any argument count other than exactly one opens the GUI.
                new GuiListener().openHomeGui(player);
            }
        }
        // Checked on its own after the home branch; a player without the permission gets no
        // message.
        if (label.equalsIgnoreCase("adminhome") && player.hasPermission("ultimatesethome.admin")) {
            plugin.getAdminGuiManager().openAdminMainMenu(player);
        }
        return true;
    }
}
