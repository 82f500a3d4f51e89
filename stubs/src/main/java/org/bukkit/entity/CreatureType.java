// Stand-in for Bukkit's CreatureType: the types the plugin names, each making its own kind of entity.
package org.bukkit.entity;

import java.util.function.Supplier;

public enum CreatureType {
    CAVE_SPIDER(CaveSpider::new), CHICKEN(Chicken::new), COW(Cow::new), CREEPER(Creeper::new),
    ENDERMAN(Enderman::new), GHAST(Ghast::new), GIANT(Giant::new), MONSTER(Entity::new), PIG(Pig::new),
    PIG_ZOMBIE(PigZombie::new), SHEEP(Sheep::new), SILVERFISH(Silverfish::new), SKELETON(Skeleton::new),
    SLIME(Slime::new), SPIDER(Spider::new), SQUID(Squid::new), WOLF(Wolf::new), ZOMBIE(Zombie::new);

    private final Supplier<Entity> maker;

    CreatureType(Supplier<Entity> maker) {
        this.maker = maker;
    }

    public Entity create() {
        return maker.get();
    }
}
