// Bukkit API stand-in: a task the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long wait;
    private boolean cancelled;

    /** Runs after delay ticks, then every period ticks until cancelled. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        wait = delay;
        plugin.getServer().schedule(() -> {
            if (wait-- > 0) {
                return false;
            }
            wait = period - 1;
            run();
            return cancelled;
        });
    }

    public void cancel() { cancelled = true; }
}
