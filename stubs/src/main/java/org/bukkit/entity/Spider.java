// Stand-in for Bukkit's Spider.
package org.bukkit.entity;

public class Spider extends Entity {
}
