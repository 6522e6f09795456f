/*
 * Turns an enemy kind into a newly constructed enemy object each time create is called. The switch
 * maps kinds 0 to 19 one-to-one onto twenty concrete classes from the zombie, tower, spider and
 * nest packages, each built with its no-argument constructor, so the kind is not passed into the
 * enemy. Because PoolItem.b() returns create(), this switch is where new instances of a kind come
 * from.
 */
package com.stfalcon.galaxyrecon.pool;

import com.stfalcon.galaxyrecon.entity.BaseEnemy;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.nest.FastNestZombieEnemy;
import com.stfalcon.galaxyrecon.enemy.nest.SimpleNestZombieEnemy;
import com.stfalcon.galaxyrecon.enemy.nest.SlowNestZombieEnemy;
import com.stfalcon.galaxyrecon.enemy.spider.BigSpiderEnemy;
import com.stfalcon.galaxyrecon.enemy.spider.BossSpiderEnemy;
import com.stfalcon.galaxyrecon.enemy.spider.Spider1Enemy;
import com.stfalcon.galaxyrecon.enemy.spider.Spider2Enemy;
import com.stfalcon.galaxyrecon.enemy.spider.Spider3Enemy;
import com.stfalcon.galaxyrecon.f.e.tower.LaserTowerEnemy;
import com.stfalcon.galaxyrecon.f.e.tower.RocketTowerEnemy;
import com.stfalcon.galaxyrecon.f.e.tower.SmallTowerEnemy;
import com.stfalcon.galaxyrecon.entity.enemy.tower.TowerEnemy;
import com.stfalcon.galaxyrecon.f.e.zombie.BigZombie1;
import com.stfalcon.galaxyrecon.f.e.zombie.BigZombie2;
import com.stfalcon.galaxyrecon.f.e.zombie.BigZombie3;
import com.stfalcon.galaxyrecon.f.e.zombie.BruteZombie;
import com.stfalcon.galaxyrecon.f.e.zombie.FastZombie;
import com.stfalcon.galaxyrecon.f.e.zombie.GiantZombie;
import com.stfalcon.galaxyrecon.f.e.zombie.SimpleZombie;
import com.stfalcon.galaxyrecon.f.e.zombie.SlowZombie;

public final class EnemyPoolItem extends PoolItem {
    public EnemyPoolItem(int kind) {
        super(kind);
    }

    @Override
    public final BaseEnemy create() {
        // Declared as BaseEnemy2, so every case must construct a BaseEnemy2 subtype; the return
        // then widens it to the BaseEnemy type that create promises.
        BaseEnemy2 e;
        // Cases follow the EnemyType ordinals.
        switch(this.kind) {
            case 0:
                // For example, an item built with kind 0 always yields a SimpleZombie and one
                // built with kind 19 a GiantZombie, whichever EnemyType constant produced that
                // number.
                e = new SimpleZombie();
                break;
            case 1:
                e = new FastZombie();
                break;
            case 2:
                e = new SlowZombie();
                break;
            case 3:
                e = new BigZombie1();
                break;
            case 4:
                e = new BigZombie2();
                break;
            case 5:
                e = new BigZombie3();
                break;
            case 6:
                e = new TowerEnemy();
                break;
            case 7:
                e = new RocketTowerEnemy();
                break;
            case 8:
                e = new LaserTowerEnemy();
                break;
            case 9:
                e = new Spider1Enemy();
                break;
            case 10:
                e = new Spider2Enemy();
                break;
            case 11:
                e = new Spider3Enemy();
                break;
            case 12:
                e = new BigSpiderEnemy();
                break;
            case 13:
                e = new FastNestZombieEnemy();
                break;
            case 14:
                e = new SimpleNestZombieEnemy();
                break;
            case 15:
                e = new SlowNestZombieEnemy();
                break;
            case 16:
                e = new BossSpiderEnemy();
                break;
            case 17:
                e = new BruteZombie();
                break;
            case 18:
                e = new SmallTowerEnemy();
                break;
            case 19:
                e = new GiantZombie();
                break;
            default:
                // Kinds outside 0 to 19 fall here, so create returns null rather than throwing.
                e = null;
                break;
        }
        return e;
    }

}
