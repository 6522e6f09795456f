/*
 * Sets up the projectile pool: thirteen ProjectileType constants, each stored under its ordinal
 * together with a ProjectilePoolItem built with the same ordinal. A projectile obtained by an
 * ordinal is produced by the matching case of ProjectilePoolItem.create, so both sides depend on
 * ProjectileType's declaration order rather than on its names.
 */
package com.stfalcon.galaxyrecon.pool;

import com.stfalcon.galaxyrecon.projectile.ProjectileType;

public final class ProjectilePool extends EntityPool {
    public ProjectilePool() {
        // Assigned before the registrations and any obtain or release call; a ProjectileType whose
        // ordinal has no case in create gets null from it.
        this.pools = new org.andengine.e.a.c.b_2();

        this.pools.a(ProjectileType.SIMPLE.ordinal(), new ProjectilePoolItem(ProjectileType.SIMPLE.ordinal()));
        this.pools.a(ProjectileType.ZOMBIE_GREEN_VOMMIT.ordinal(), new ProjectilePoolItem(ProjectileType.ZOMBIE_GREEN_VOMMIT.ordinal()));
        this.pools.a(ProjectileType.LASER.ordinal(), new ProjectilePoolItem(ProjectileType.LASER.ordinal()));
        this.pools.a(ProjectileType.BFG.ordinal(), new ProjectilePoolItem(ProjectileType.BFG.ordinal()));
        this.pools.a(ProjectileType.ENEMY_ROCKET.ordinal(), new ProjectilePoolItem(ProjectileType.ENEMY_ROCKET.ordinal()));
        this.pools.a(ProjectileType.FIRE.ordinal(), new ProjectilePoolItem(ProjectileType.FIRE.ordinal()));
        this.pools.a(ProjectileType.GRENADE.ordinal(), new ProjectilePoolItem(ProjectileType.GRENADE.ordinal()));
        this.pools.a(ProjectileType.MINE.ordinal(), new ProjectilePoolItem(ProjectileType.MINE.ordinal()));
        this.pools.a(ProjectileType.WEB.ordinal(), new ProjectilePoolItem(ProjectileType.WEB.ordinal()));
        this.pools.a(ProjectileType.LAUNCHER_GRENADE.ordinal(), new ProjectilePoolItem(ProjectileType.LAUNCHER_GRENADE.ordinal()));
        this.pools.a(ProjectileType.ZOMBIE_HAND_GRENADE.ordinal(), new ProjectilePoolItem(ProjectileType.ZOMBIE_HAND_GRENADE.ordinal()));
        this.pools.a(ProjectileType.ZOMBIE_THROWING_TRAP.ordinal(), new ProjectilePoolItem(ProjectileType.ZOMBIE_THROWING_TRAP.ordinal()));
        this.pools.a(ProjectileType.ZOMBIE_TRAP.ordinal(), new ProjectilePoolItem(ProjectileType.ZOMBIE_TRAP.ordinal()));
    }
}
