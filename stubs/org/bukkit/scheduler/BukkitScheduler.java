// Stand-in for the Bukkit API: repeating tasks, run as the host lets ticks pass (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastId;
    private long tick;

    private static class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    /** First runs after delay ticks (0 is the next tick), then every period ticks; returns the task's id. */
    public int runTaskTimer(Runnable runnable, long delay, long period) {
        tasks.put(++lastId, new Task(runnable, tick + Math.max(1, delay), Math.max(1, period)));
        return lastId;
    }

    /** May be called from inside the task's own run. */
    public void cancelTask(int id) { tasks.remove(id); }

    // The host's side (Console): one tick passes.
    public void tick() {
        tick++;
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (tasks.get(entry.getKey()) != task || task.next > tick) continue;
            task.next += task.period;
            // A throw here escapes tick and skips later tasks; Bukkit logs it and goes on.
            task.runnable.run();
        }
    }
}
