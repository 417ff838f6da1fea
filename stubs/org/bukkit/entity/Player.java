// Stand-in for the Bukkit API: an online player. All that the plug-in sends them is kept in order and printed, one line each, as their screen.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends OfflinePlayer implements CommandSender {
    private final List<String> received = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();
    private Location location;
    private InventoryView openView;
    private final Inventory inventory = new Inventory(36, "");

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }

    /**
     * Only permissions from addPermission count; Bukkit also grants plugin.yml defaults and op
     * rights.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public void sendMessage(String message) { show("chat: " + message); }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { show("title: " + title + " / " + subtitle); }

    public void playSound(Location at, Sound sound, float volume, float pitch) { show("sound: " + sound); }

    public void teleport(Location to) {
        location = to;
        show("teleport: " + to);
    }

    /** Shows the title, each slot holding something other than a glass pane, then how many panes of each kind. */
    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(inventory, this.inventory);
        show("menu: " + openView.getTitle());
        Map<Material, Integer> panes = new TreeMap<>();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            if (item.getType().name().endsWith("GLASS_PANE")) panes.merge(item.getType(), 1, Integer::sum);
            else show("  " + slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
        }
        show("  panes " + panes);
        return openView;
    }

    public void closeInventory() {
        if (openView != null) show("menu closed");
        openView = null;
    }

    /** Null when no menu is open. */
    public InventoryView getOpenInventory() { return openView; }

    public Inventory getInventory() { return inventory; }

    // The host's side (Console and tests): what the player has seen, permissions given, walking.
    public List<String> getReceived() { return received; }

    public void addPermission(String permission) { permissions.add(permission); }

    public void walkTo(Location to) { location = to; }

    private void show(String line) {
        received.add(line);
        System.out.println("[" + getName() + "] " + line);
    }
}
