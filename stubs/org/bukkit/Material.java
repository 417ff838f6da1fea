// Stand-in for the Bukkit API: the item types that the plug-in and its config.yml name.
package org.bukkit;

public enum Material {
    BLACK_STAINED_GLASS_PANE, PURPLE_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, CYAN_BED, PLAYER_HEAD
}
