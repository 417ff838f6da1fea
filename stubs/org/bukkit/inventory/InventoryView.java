// Stand-in for the Bukkit API: a menu as a player sees it open, above their own inventory.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top, bottom;

    public InventoryView(Inventory top, Inventory bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public Inventory getTopInventory() { return top; }

    public Inventory getBottomInventory() { return bottom; }

    /** Raw slots number the menu's slots first, then the player's own. */
    public int countSlots() { return top.getSize() + bottom.getSize(); }

    public ItemStack getItem(int rawSlot) { return rawSlot < top.getSize() ? top.getItem(rawSlot) : bottom.getItem(rawSlot - top.getSize()); }

    public void setItem(int rawSlot, ItemStack item) {
        if (rawSlot < top.getSize()) top.setItem(rawSlot, item);
        else bottom.setItem(rawSlot - top.getSize(), item);
    }

    public String getTitle() { return top.title; }
}
