/*
 * Sets up the plug-in when the server enables it: saveDefaultConfig writes config.yml only if none
 * exists, then the home, teleport and admin-menu managers are built once and the commands and
 * listeners are wired to them. Other classes reach the managers through the static instance and
 * its getters, so those calls work only after onEnable has run.
 */
package pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.commands.HomeCommand;
import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.listeners.GuiListener;
import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.managers.AdminGuiManager;
import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.managers.HomeManager;
import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.managers.TeleportManager;

/**
 * Creates the managers once, hands /sethome, /home and /adminhome to one HomeCommand and registers
 * the two menu listeners.
 */
public class UltimateSethome extends JavaPlugin {
    /**
     * Set first in onEnable, so getInstance returns null until the plug-in is enabled.
     */
    private static UltimateSethome instance;
    private HomeManager homeManager;
    private TeleportManager teleportManager;
    private AdminGuiManager adminGuiManager;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        homeManager = new HomeManager(this);
        teleportManager = new TeleportManager(this);
        adminGuiManager = new AdminGuiManager(this);

        // HomeCommand tells the three apart by the label.
        HomeCommand homeCommand = new HomeCommand(this);
        // getCommand gives null for a name that plugin.yml does not declare, so each of these
        // names must be declared there or enabling fails with a NullPointerException.
        for (String name : new String[] {"sethome", "home", "adminhome"}) getCommand(name).setExecutor(homeCommand);

        Bukkit.getPluginManager().registerEvents(new GuiListener(), this);
        // AdminGuiManager is itself a Listener, so the same instance that builds the admin menus
        // also receives their clicks.
        Bukkit.getPluginManager().registerEvents(adminGuiManager, this);
    }

    public static UltimateSethome getInstance() { return instance; }

    public HomeManager getHomeManager() { return homeManager; }

    public TeleportManager getTeleportManager() { return teleportManager; }

    public AdminGuiManager getAdminGuiManager() { return adminGuiManager; }

    /** messages.<key> from the config, with & turned into §. Callers add the prefix themselves. */
    public String getMsg(String key) { return getConfig().getString("messages." + key, "").replace("&", "§"); }
}
