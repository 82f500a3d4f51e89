// Stand-in for Bukkit's PlayerListener.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
    }

    public void onPlayerDropItem(PlayerDropItemEvent event) {
    }

    public void onPlayerTeleport(PlayerTeleportEvent event) {
    }

    public void onPlayerInteract(PlayerInteractEvent event) {
    }

    public void onPlayerQuit(PlayerQuitEvent event) {
    }

    public void onPlayerKick(PlayerKickEvent event) {
    }
}
