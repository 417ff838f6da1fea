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

    /** Null for a slot outside the menu. */
    public Inventory getClickedInventory() { return slot >= 0 && slot < view.getTopInventory().getSize() ? view.getTopInventory() : null; }

    /** Null for an empty slot or one outside the menu. */
    public ItemStack getCurrentItem() { return getClickedInventory() == null ? null : view.getTopInventory().getItem(slot); }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
