// Bukkit API stand-in: a player steps or turns.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {
    /**
     * There are no setters here, unlike Bukkit's setFrom and setTo.
     */
    private final Location from, to;

    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player, null);
        this.from = from;
        this.to = to;
    }

    public Location getFrom() { return from; }

    public Location getTo() { return to; }
}
