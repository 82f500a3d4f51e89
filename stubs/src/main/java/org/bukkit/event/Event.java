// Stand-in for Bukkit's Event: its type picks the listener method; a cancelled event does not happen.
package org.bukkit.event;

public abstract class Event {
    public enum Type {
        PLAYER_COMMAND_PREPROCESS, PLAYER_DROP_ITEM, PLAYER_TELEPORT, PLAYER_RESPAWN, PLAYER_INTERACT, PLAYER_QUIT,
        PLAYER_KICK, ENTITY_DEATH, CREATURE_SPAWN, ENTITY_DAMAGE, BLOCK_PLACE, BLOCK_BREAK
    }

    public enum Priority {
        Normal
    }

    private final Type type;
    private boolean cancelled;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
