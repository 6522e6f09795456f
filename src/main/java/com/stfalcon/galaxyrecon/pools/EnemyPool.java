/*
 * Acts as the factory for one enemy kind: the number given to the constructor selects, in getType,
 * which concrete enemy class to instantiate when ObjectPool needs a fresh item. EnemyConstructor
 * registers one instance per POOL_TYPE ordinal, so these case numbers are matched against those
 * ordinals; for example a pool created with type 6 always builds a TowerEnemy.
 */
package com.stfalcon.galaxyrecon.pools;

import com.stfalcon.galaxyrecon.objects.PoolSprite;
import com.stfalcon.galaxyrecon.objects.enemies.nests.FastNestSpiderEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.nests.SimpleNestSpiderEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.nests.SlowNestSpiderEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.spiders.BigSpiderEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.spiders.BossSpiderEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.spiders.Spider1Enemy;
import com.stfalcon.galaxyrecon.objects.enemies.spiders.Spider2Enemy;
import com.stfalcon.galaxyrecon.objects.enemies.spiders.Spider3Enemy;
import com.stfalcon.galaxyrecon.objects.enemies.towers.TowerEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.towers.TowerLaserEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.towers.TowerRocketEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.towers.TowerSmallEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.Big1ZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.Big2ZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.Big3ZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.BossZombieDoctorEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.BossZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.FastZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.SimpleZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.SlowZombieEnemy;

public class EnemyPool extends ObjectPool {

    /**
     * pType is stored once by ObjectPool and read by every getType call, so one instance only ever
     * produces one enemy class.
     */
    public EnemyPool(int pType) {
        super(pType);
    }

    @Override
    public PoolSprite getType() {
        // Stays null for any type outside 0 to 19, and that null is what the pool returns.
        PoolSprite pPoolSprite = null;
        // Each case constructs a new enemy with no arguments; GenericPool calls this only when it
        // has no recycled item to give out, so these constructors run once per pooled object while
        // ObjectPool's reset runs on every obtain.
        switch (type) {
            case 0:
                pPoolSprite = new SimpleZombieEnemy();
                break;

            case 1:
                pPoolSprite = new FastZombieEnemy();
                break;

            case 2:
                pPoolSprite = new SlowZombieEnemy();
                break;

            case 3:
                pPoolSprite = new Big1ZombieEnemy();
                break;

            case 4:
                pPoolSprite = new Big2ZombieEnemy();
                break;

            case 5:
                pPoolSprite = new Big3ZombieEnemy();
                break;

            case 6:
                pPoolSprite = new TowerEnemy();
                break;

            case 7:
                pPoolSprite = new TowerRocketEnemy();
                break;

            case 8:
                pPoolSprite = new TowerLaserEnemy();
                break;

            case 9:
                pPoolSprite = new Spider1Enemy();
                break;

            case 10:
                pPoolSprite = new Spider2Enemy();
                break;

            case 11:
                pPoolSprite = new Spider3Enemy();
                break;

            case 12:
                pPoolSprite = new BigSpiderEnemy();
                break;

            case 13:
                pPoolSprite = new FastNestSpiderEnemy();
                break;

            case 14:
                pPoolSprite = new SimpleNestSpiderEnemy();
                break;

            case 15:
                pPoolSprite = new SlowNestSpiderEnemy();
                break;

            case 16:
                pPoolSprite = new BossSpiderEnemy();
                break;

            case 17:
                pPoolSprite = new BossZombieEnemy();
                break;

            case 18:
                pPoolSprite = new TowerSmallEnemy();
                break;

            // The last case has no break, which changes nothing because no case follows it in the
            // switch.
            case 19:
                pPoolSprite = new BossZombieDoctorEnemy();
        }

        return pPoolSprite;
    }

    @Override
    public String test() {
        return String.valueOf(type);
    }
}
