// Stand-in for the Bukkit API: a task that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private int taskId = -1;

    /**
     * Plugin ignored; no already-scheduled check, unlike Bukkit.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { taskId = Bukkit.getScheduler().runTaskTimer(this, delay, period); }

    public int getTaskId() { return taskId; }
}
