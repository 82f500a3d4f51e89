// Stand-in for Bukkit's Player: a connected player of the stand-in server, with inventory and the values the plugin sets.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final Server server;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op, online, sneaking, sprinting, sleepingIgnored;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int health = 20, foodLevel = 20, totalExperience, fireTicks;
    private float exhaustion, fallDistance;
    private Location compassTarget;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    /** Comes online at the given place. */
    public void connect(boolean op, Location location) {
        this.op = op;
        this.online = true;
        this.dead = false;
        this.location = location.clone();
    }

    public void disconnect() {
        online = false;
    }

    /** Dies where it stands, or comes back to life at the given place. */
    public void setDead(boolean dead, Location respawn) {
        this.dead = dead;
        if (respawn != null)
            this.location = respawn.clone();
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
    }

    @Override
    public boolean hasPermission(String node) {
        return server.hasPermission(this, node);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public boolean isOnline() {
        return online;
    }

    /** Moves unless a plugin cancels the teleport event. */
    @Override
    public boolean teleport(Location to) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled())
            return false;
        location = to.clone();
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience) {
        this.totalExperience = totalExperience;
    }

    public void setExhaustion(float exhaustion) {
        this.exhaustion = exhaustion;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setCompassTarget(Location compassTarget) {
        this.compassTarget = compassTarget;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public void setSleepingIgnored(boolean sleepingIgnored) {
        this.sleepingIgnored = sleepingIgnored;
    }
}
