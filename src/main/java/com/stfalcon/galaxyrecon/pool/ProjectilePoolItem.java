/*
 * Builds a new projectile for a kind on each create call, mapping kinds 0 to 12 onto thirteen
 * Bullet-typed objects, all but one through no-argument constructors.
 */
package com.stfalcon.galaxyrecon.pool;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.BaseEnemy;
import com.stfalcon.galaxyrecon.projectile.BfgProjectile;
import com.stfalcon.galaxyrecon.projectile.Bullet;
import com.stfalcon.galaxyrecon.projectile.EnemyRocket;
import com.stfalcon.galaxyrecon.projectile.Fire;
import com.stfalcon.galaxyrecon.projectile.Grenade;
import com.stfalcon.galaxyrecon.projectile.Laser;
import com.stfalcon.galaxyrecon.projectile.Mine;
import com.stfalcon.galaxyrecon.projectile.MineTrap;
import com.stfalcon.galaxyrecon.projectile.SpawnTrap;
import com.stfalcon.galaxyrecon.projectile.Vomit;
import com.stfalcon.galaxyrecon.projectile.Web;
import com.stfalcon.galaxyrecon.projectile.ZombieTrap;

public final class ProjectilePoolItem extends PoolItem {

    public ProjectilePoolItem(int kind) {
        super(kind);
    }

    @Override
    public final BaseEnemy create() {
       // Declared as Bullet, so every class constructed below must be a Bullet or one of its
       // subtypes.
       Bullet b;
       // Cases follow the ProjectileType ordinals.
       switch(this.kind) {
           // For example, kind 0 yields a plain Bullet and kind 12 a ZombieTrap.
           case 0: b = new Bullet(); break;
           case 1: b = new Vomit(); break;
           case 2: b = new Laser(); break;
           case 3: b = new BfgProjectile(); break;
           case 4: b = new EnemyRocket(); break;
           case 5: b = new Fire(); break;
           case 6: b = new Grenade(); break;
           case 7: b = new Mine(); break;
           case 8: b = new Web(); break;
           // Kind 9 builds the same Grenade class as kind 6, but through the constructor that
           // takes launcherGrenadeRegion.
           case 9: b = new Grenade(ResourceManager.getInstance().launcherGrenadeRegion); break;
           case 10: b = new MineTrap(); break;
           case 11: b = new SpawnTrap(); break;
           case 12: b = new ZombieTrap(); break;
           // Kinds outside 0 to 12 return null.
           default: b = null; break;
       }
        return b;
    }

}
