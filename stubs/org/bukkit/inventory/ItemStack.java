// Stand-in for the Bukkit API: an item of some type, with the name and lore that its meta holds.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    public boolean hasItemMeta() { return meta != null; }

    /**
     * Returns the stored meta itself; Bukkit returns a copy.
     */
    public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }

    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
}
