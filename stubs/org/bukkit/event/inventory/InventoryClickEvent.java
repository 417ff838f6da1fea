// Stand-in for the Bukkit API: a player's click on a slot of the menu open in front of them.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final InventoryView view;
    private final Player whoClicked;
    private final int slot;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Player whoClicked, int slot, ClickType click) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.slot = slot;
        this.click = click;
    }

    public InventoryView getView() { return view; }

    public Player getWhoClicked() { return whoClicked; }

    public ClickType getClick() { return click; }

    /** The menu, the player's own inventory for a raw slot past the menu's, or null outside both. */
    public Inventory getClickedInventory() {
        if (slot < 0 || slot >= view.countSlots()) return null;
        return slot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
    }

    /** Null for an empty slot or one outside both inventories. */
    public ItemStack getCurrentItem() { return getClickedInventory() == null ? null : view.getItem(slot); }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
