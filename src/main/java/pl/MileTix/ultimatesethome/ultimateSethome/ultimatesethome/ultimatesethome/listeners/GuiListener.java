/*
 * Builds a 54-slot chest view of the player's homes and handles clicks in it: a left click
 * teleports through TeleportManager, and a right click deletes the home and redraws the view. Both
 * halves depend on the configured gui.title. Opening uses it as the inventory title, and the click
 * handler recognises the view only by comparing against the same colour-translated string. The
 * home name is read back from the item's display name by stripping colour codes and "Home: ", so
 * gui-items.home-name must keep that shape for clicks to find the right home.
 */
package pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.MileTix.ultimatesethome.ultimateSethome.ultimatesethome.ultimatesethome.UltimateSethome;

public class GuiListener implements Listener {

    public void openHomeGui(Player player) {
        UltimateSethome plugin = UltimateSethome.getInstance();
        // Every '&' becomes a section sign so config colour codes render, including any '&' meant
        // literally.
        String title = plugin.getConfig().getString("gui.title", "&8Your Homes").replace("&", "§");
        Inventory inv = Bukkit.createInventory(null, 54, title);

        // Material.valueOf throws IllegalArgumentException unless the configured text is an exact
        // enum constant name, so a typo stops the GUI from opening.
        Material color1 = Material.valueOf(plugin.getConfig().getString("gui.border-color-1", "BLACK_STAINED_GLASS_PANE"));
        Material color2 = Material.valueOf(plugin.getConfig().getString("gui.border-color-2", "PURPLE_STAINED_GLASS_PANE"));
        Material bg = Material.valueOf(plugin.getConfig().getString("gui.background-color", "GRAY_STAINED_GLASS_PANE"));

        ItemStack pane1 = createItem(color1, " ");
        ItemStack pane2 = createItem(color2, " ");
        ItemStack back = createItem(bg, " ");

        for (int i = 0; i < 54; i++) {
            // The outer ring (slots 0–8, 45–53, and columns 0 and 8) alternates panes by slot
            // parity: slot 0 gets pane1, slot 9 pane2, slot 18 pane1.
            if (i < 9 || i >= 45 || i % 9 == 0 || i % 9 == 8) inv.setItem(i, i % 2 == 0 ? pane1 : pane2);
            else inv.setItem(i, back);
        }

        Map<String, Location> homes = plugin.getHomeManager().getHomes(player);
        // Homes fill the inner 7x4 area from slot 10 to 43, so at most 28 homes are shown.
        int slot = 10;
        Material homeMat = Material.valueOf(plugin.getConfig().getString("gui-items.home-material", "CYAN_BED"));

        // HashMap iteration gives no fixed order, so home positions can differ between openings.
        for (Map.Entry<String, Location> entry : homes.entrySet()) {
            if (slot > 43) break;
            // Skip both border columns
            while (slot % 9 == 0 || slot % 9 == 8) slot++;

            ItemStack item = new ItemStack(homeMat);
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
                meta.setDisplayName(plugin.getConfig().getString("gui-items.home-name", "&bHome: &f%name%").replace("&", "§").replace("%name%", entry.getKey()));
                List<String> lore = new ArrayList<>();
                for (String line : plugin.getConfig().getStringList("gui-items.home-lore")) {
                    // getHomes only returns homes in loaded worlds, so getWorld() is non-null
                    // here.
                    lore.add(line.replace("%world%", entry.getValue().getWorld().getName()).replace("&", "§"));
                }
                meta.setLore(lore);
                item.setItemMeta(meta);
            }
            inv.setItem(slot++, item);
        }
        player.openInventory(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        UltimateSethome plugin = UltimateSethome.getInstance();
        String title = plugin.getConfig().getString("gui.title", "&8Your Homes").replace("&", "§");
        // Views with any other title, including the admin menus, are left alone.
        if (!(event.getView().getTitle().equals(title))) return;

        // Cancelled before the other checks, so no item can be moved while this view is open,
        // including in the player's own inventory.
        event.setCancelled(true);
        if (event.getClickedInventory() != event.getView().getTopInventory() || event.getCurrentItem() == null) return;

        ItemStack clicked = event.getCurrentItem();
        // Border and background panes, that is any material whose name contains GLASS_PANE, do
        // nothing.
        if (clicked.getType().toString().contains("GLASS_PANE") || !clicked.hasItemMeta()) return;

        Player player = (Player) event.getWhoClicked();
        String displayName = clicked.getItemMeta().getDisplayName();
        // Example: "§bHome: §fbase" loses its colour codes to become "Home: base", then "base".
        String homeName = displayName.replaceAll("§[0-9a-fk-or]", "").replace("Home: ", "");

        // Other click types, such as shift or middle clicks, do nothing.
        if (event.getClick() == ClickType.LEFT) {
            player.closeInventory();
            plugin.getTeleportManager().teleportWithCooldown(player, plugin.getHomeManager().getHomeLocation(player, homeName));
        } else if (event.getClick() == ClickType.RIGHT) {
            plugin.getHomeManager().deleteHome(player, homeName);
            player.sendMessage(plugin.getMsg("home_deleted").replace("%name%", homeName));
            // Reopening redraws the grid without the deleted home.
            openHomeGui(player);
        }
    }

    /**
     * A single-space display name hides the default item name on filler panes.
     */
    private ItemStack createItem(Material mat, String name) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) { meta.setDisplayName(name); item.setItemMeta(meta); }
        return item;
    }
}
