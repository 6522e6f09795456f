/*
 * A factory behind each bullet pool: the int passed to the constructor selects which concrete
 * bullet getType() creates whenever the pool needs a new item. The case numbers 0 to 12 are
 * matched against the SimpleBullet.TYPE ordinals that BulletConstructor passes in, so this switch
 * and that enum's order must stay in step.
 */
package com.stfalcon.galaxyrecon.pools;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.PoolSprite;
import com.stfalcon.galaxyrecon.objects.bullets.BfgBullet;
import com.stfalcon.galaxyrecon.objects.bullets.EnemyRocket;
import com.stfalcon.galaxyrecon.objects.bullets.FireBullet;
import com.stfalcon.galaxyrecon.objects.bullets.Grenade;
import com.stfalcon.galaxyrecon.objects.bullets.LaserBullet;
import com.stfalcon.galaxyrecon.objects.bullets.Mine;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.objects.bullets.WebBullet;
import com.stfalcon.galaxyrecon.objects.bullets.ZombieBullet;
import com.stfalcon.galaxyrecon.objects.bullets.ZombieGrenade;
import com.stfalcon.galaxyrecon.objects.bullets.ZombieThrowingTrap;
import com.stfalcon.galaxyrecon.objects.bullets.ZombieTrap;

public class BulletPool extends ObjectPool {

	public BulletPool(int t) {
		super(t);
	}

	@Override
	public PoolSprite getType() {
		PoolSprite result = null;
		// type is stored by the ObjectPool superclass; a value outside 0 to 12 matches no case,
		// and null is returned.
		switch (type) {
		case 0:
			result = new SimpleBullet();
			break;
        case 1:
            result = new ZombieBullet();
            break;
        case 2:
            result = new LaserBullet();
            break;
        case 3:
            result = new BfgBullet();
            break;
        case 4:
            result = new EnemyRocket();
            break;
        case 5:
            result = new FireBullet();
            break;
        case 6:
            result = new Grenade();
            break;
        case 7:
            result = new Mine();
            break;
        case 8:
            result = new WebBullet();
            break;
        case 9:
            // This case uses the same Grenade class as case 6 but builds it with
            // grenadeBulletRegion instead of the no-argument constructor.
            result = new Grenade(ResourcesManager.getInstance().grenadeBulletRegion);
            break;

        case 10:
            result = new ZombieGrenade();
            break;
        case 11:
            result = new ZombieThrowingTrap();
            break;
        case 12:
            result = new ZombieTrap();
            break;
		}
		return result;
	}

}
