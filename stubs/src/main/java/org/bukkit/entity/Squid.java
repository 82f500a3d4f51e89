// Stand-in for Bukkit's Squid.
package org.bukkit.entity;

public class Squid extends Entity {
}
