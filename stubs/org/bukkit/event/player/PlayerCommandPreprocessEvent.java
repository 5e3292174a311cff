// Bukkit API stand-in: a command a player typed, before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerCommandPreprocessEvent extends Event {
    public PlayerCommandPreprocessEvent(Player player, String message) { super(player, message); }
}
