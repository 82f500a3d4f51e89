// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private static int nextId = 1;
    private final int id = nextId++;
    protected Location location;
    protected boolean dead;

    public int getEntityId() {
        return id;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    /** Takes the entity out of its world. */
    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }
}
