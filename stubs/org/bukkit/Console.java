// Stand-in for the Minecraft server: enables the plug-in that plugin.yml names and turns typed lines into players' actions.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
    private static final String USAGE = "usage: join <player> [world] | perm <player> <permission> | <player> /<label> [args...]"
            + " | <player> move <x> <y> <z> [world] | <player> click <slot> <left|right> | wait <seconds>"
            + " | <player> give <slot> <material> <name>";
    private final JavaPlugin plugin;

    /** Starts a fresh server and enables the plug-in, with its files in dataFolder, or in plugins/<name>/ when that is null. */
    @SuppressWarnings("unchecked")
    public Console(File dataFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = Console.class.getResourceAsStream("/plugin.yml")) { description = new Yaml().load(in); }
        Bukkit.reset();
        Bukkit.loadWorld("world");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(dataFolder != null ? dataFolder : new File("plugins", (String) description.get("name")),
                ((Map<String, Object>) description.get("commands")).keySet());
        plugin.onEnable();
    }

    /** One action; a line that is not understood gets the usage. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (line.isBlank() || words[0].startsWith("#")) return;
        Player player = Bukkit.getPlayer(words[0]);
        Player named = Bukkit.getPlayer(words.length > 1 ? words[1] : "");
        try {
            if (words[0].equals("join") && (words.length == 2 || words.length == 3)) {
                World world = Bukkit.loadWorld(words.length == 3 ? words[2] : "world");
                Bukkit.players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0, 0, 0)));
            } else if (words[0].equals("perm") && words.length == 3 && named != null) {
                named.addPermission(words[2]);
            } else if (words[0].equals("wait") && words.length == 2) {
                for (int ticks = Integer.parseInt(words[1]) * 20; ticks > 0; ticks--) Bukkit.getScheduler().tick();
            } else if (player == null || words.length < 2) {
                System.out.println(USAGE);
            } else if (words[1].startsWith("/") && plugin.getCommand(words[1].substring(1)) != null) {
                Command command = plugin.getCommand(words[1].substring(1));
                // Unlike Bukkit, which checks the command's plugin.yml permission first and sends
                // its usage message when onCommand returns false, this calls the executor directly
                // and ignores its result.
                command.getExecutor().onCommand(player, command, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            } else if (words[1].equals("move") && (words.length == 5 || words.length == 6)) {
                World world = words.length == 6 ? Bukkit.loadWorld(words[5]) : player.getWorld();
                player.walkTo(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
            } else if (words[1].equals("click") && words.length == 4 && player.getOpenInventory() != null) {
                InventoryView view = player.getOpenInventory();
                int slot = Integer.parseInt(words[2]);
                InventoryClickEvent event = new InventoryClickEvent(view, player, slot, ClickType.valueOf(words[3].toUpperCase()));
                Bukkit.getPluginManager().callEvent(event);
                // A click that nothing cancels picks the item up out of the menu.
                if (!event.isCancelled() && event.getClickedInventory() != null) view.setItem(slot, null);
            } else if (words[1].equals("give") && words.length == 5) {
                ItemStack item = new ItemStack(Material.valueOf(words[3]));
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(words[4]);
                item.setItemMeta(meta);
                player.getInventory().setItem(Integer.parseInt(words[2]), item);
            } else {
                System.out.println(USAGE);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(USAGE + " (" + e.getMessage() + ")");
        }
    }

    /** Optional argument: the plug-in's data folder. Reads actions from standard input until it ends. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Console console = new Console(args.length > 0 ? new File(args[0]) : null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) console.run(line);
    }
}
