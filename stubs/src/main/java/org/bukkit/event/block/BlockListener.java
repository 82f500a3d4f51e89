// Stand-in for Bukkit's BlockListener.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
    public void onBlockBreak(BlockBreakEvent event) {
    }

    public void onBlockPlace(BlockPlaceEvent event) {
    }
}
