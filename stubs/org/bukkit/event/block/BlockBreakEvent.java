// Stand-in for the Bukkit API (no registry here serves it): a player breaks a block.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
    public BlockBreakEvent(Player player) {
        super(player);
    }
}
