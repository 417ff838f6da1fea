/*
 * Provides the admin screens: a 36-slot menu with one head per online player, a 54-slot list of
 * one player's homes, and one click listener serving both. Views are recognised only by the title
 * substrings "Admin Menu" and "Manage: ". The target player and home names are parsed back out of
 * titles and display names, so the formats built in the open methods and the parsing in the
 * listener must change together. In the home list a left click teleports the admin at once, with
 * no countdown, and a right click deletes the home and redraws the list.
 */
package pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.UltimateSethome;

public class AdminGuiManager implements Listener {

    private final UltimateSethome plugin;

    public AdminGuiManager(UltimateSethome plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onAdminInventoryClick(InventoryClickEvent event) {
        String title = event.getView().getTitle();
        // Any view whose title contains either marker is captured, whichever code opened it.
        if (!title.contains("Manage: ") && !title.contains("Admin Menu")) return;
        // Cancelled first so items in these views cannot be moved.
        event.setCancelled(true);

        if (event.getClickedInventory() != event.getView().getTopInventory() || event.getCurrentItem() == null) return;
        Player admin = (Player) event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();

        if (clicked == null || clicked.getType() == Material.GRAY_STAINED_GLASS_PANE) return;

        if (title.contains("Manage: ")) {
            // Example: "§8Manage: Steve" becomes "§8Steve" and then "Steve"; the two replacements
            // must stay in this order.
            String targetName = title.replace("Manage: ", "").replace("§8", "").trim();
            // Resolves the target by name, not UUID, so the homes touched are those of whoever
            // Bukkit maps that name to.
            OfflinePlayer target = Bukkit.getOfflinePlayer(targetName);

            String displayName = clicked.getItemMeta().getDisplayName();
            // Uses the same parsing as the player GUI: "§bHome: §fbase" gives "base".
            String homeName = displayName.replaceAll("§[0-9a-fk-or]", "").replace("Home: ", "");

            if (event.getClick() == ClickType.LEFT) {
                Location loc = plugin.getHomeManager().getHomeLocation(target, homeName);
                // Does nothing when the home is gone or its world is not loaded; teleportation
                // skips TeleportManager entirely.
                if (loc != null) {
                    admin.closeInventory();
                    admin.teleport(loc);
                }
            } else if (event.getClick() == ClickType.RIGHT) {
                plugin.getHomeManager().deleteHome(target, homeName);
                admin.sendMessage(plugin.getMsg("prefix") + " §7Deleted home §b" + homeName + " §7of §f" + targetName);
                openPlayerHomeManager(admin, target);
            }
        } else if (title.contains("Admin Menu")) {
            // Head names are "§e" plus the player name, so "§eSteve" gives "Steve".
            String targetName = clicked.getItemMeta().getDisplayName().replace("§e", "");
            openPlayerHomeManager(admin, Bukkit.getOfflinePlayer(targetName));
        }
    }

    public void openAdminMainMenu(Player admin) {
        int onlineCount = Bukkit.getOnlinePlayers().size();
        // The title counts every online player, but at most 14 heads fit.
        Inventory inv = Bukkit.createInventory(null, 36, "§8Admin Menu - Online: §b" + onlineCount);
        fillGui(inv, 36);
        // Heads fill slots 10–16 and 19–25; the border skip jumps from 17 to 19 and the loop stops
        // past 25.
        int slot = 10;
        for (Player online : Bukkit.getOnlinePlayers()) {
            if (slot > 25) break;
            // Skip both border columns
            while (slot % 9 == 0 || slot % 9 == 8) slot++;
            inv.setItem(slot++, createItem(Material.PLAYER_HEAD, "§e" + online.getName(), "§7Click to manage homes"));
        }
        admin.openInventory(inv);
    }

    public void openPlayerHomeManager(Player admin, OfflinePlayer target) {
        // This title format is what the click handler parses to find the target.
        Inventory inv = Bukkit.createInventory(null, 54, "§8Manage: " + target.getName());
        fillGui(inv, 54);
        Map<String, Location> homes = plugin.getHomeManager().getHomes(target);
        // Uses the same 28-slot inner grid, slots 10 to 43, as the player home GUI.
        int slot = 10;
        for (Map.Entry<String, Location> entry : homes.entrySet()) {
            if (slot > 43) break;
            // Skip both border columns
            while (slot % 9 == 0 || slot % 9 == 8) slot++;
            // The display name format "§bHome: §f<name>" is what the click handler strips to
            // recover the home name.
            inv.setItem(slot++, createItem(Material.CYAN_BED, "§bHome: §f" + entry.getKey(), "§7World: §f" + entry.getValue().getWorld().getName(), "", "§eLeft: Teleport", "§cRight: Delete"));
        }
        admin.openInventory(inv);
    }

    private void fillGui(Inventory inv, int size) {
        // A null lore array makes createItem skip the lore. The click handler ignores this gray
        // pane material.
        ItemStack pane = createItem(Material.GRAY_STAINED_GLASS_PANE, " ", (String[]) null);
        for (int i = 0; i < size; i++) inv.setItem(i, pane);
    }

    /**
     * Null lore entries are dropped, an empty string stays as a blank line, and no lore at all
     * leaves the item without lore.
     */
    private ItemStack createItem(Material mat, String name, String... lore) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            if (lore != null && lore.length > 0) {
                List<String> list = new ArrayList<>();
                for (String s : lore) if (s != null) list.add(s);
                meta.setLore(list);
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
