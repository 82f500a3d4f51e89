// Stand-in for Bukkit's BlockEvent, here with the player who acts on the block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockEvent extends Event {
    private final Block block;
    private final Player player;

    public BlockEvent(Type type, Block block, Player player) {
        super(type);
        this.block = block;
        this.player = player;
    }

    public Block getBlock() {
        return block;
    }

    public Player getPlayer() {
        return player;
    }
}
