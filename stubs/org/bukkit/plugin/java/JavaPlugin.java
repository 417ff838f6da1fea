// Stand-in for the Bukkit API: the base of a plug-in's main class, with its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private File dataFolder;
    private FileConfiguration config;

    // The host's side (Console): where the plug-in keeps its files, and the commands that plugin.yml names.
    public final void init(File dataFolder, Collection<String> commandNames) {
        this.dataFolder = dataFolder;
        for (String name : commandNames) commands.put(name, new Command());
    }

    public void onEnable() {}

    public File getDataFolder() { return dataFolder; }

    /** Null for a command that plugin.yml does not name. */
    public Command getCommand(String name) { return commands.get(name); }

    /** The data folder's config.yml, loaded on first use. */
    public FileConfiguration getConfig() {
        // Unlike Bukkit, the bundled config.yml is not set as this config's defaults.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    /** Copies the config.yml bundled with the plug-in into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(bundled, file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
