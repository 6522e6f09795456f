/*
 * A factory behind each dropped-item pool: the int type given to the constructor decides which
 * bonus or loot class getType() creates when the pool needs a new item. The cases 0 to 11 are
 * matched against the POOL_TYPE ordinals that DropedStafConstructor passes in.
 */
package com.stfalcon.galaxyrecon.pools;

import com.stfalcon.galaxyrecon.objects.PoolSprite;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.ChaosBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.DamagePlayerBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.FearBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.FireRateBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.FreezeBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.FriendlyTowerBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.HealthBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.InvisibleBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.SpeedBonus;
import com.stfalcon.galaxyrecon.objects.dropped_loot.CashBonus;
import com.stfalcon.galaxyrecon.objects.dropped_loot.GoldBonus;
import com.stfalcon.galaxyrecon.objects.dropped_loot.GunBonus;

public class DropedStaffPool extends ObjectPool {

	public DropedStaffPool(int t) {
		super(t);
	}

    @Override
    public String test() {
        // This returns the pool's type key as text; for example, the pool built with 4 returns
        // "4".
        return String.valueOf(type);
    }

    @Override
	public PoolSprite getType() {
		PoolSprite result = null;
		// A type outside 0 to 11 matches no case, and null is returned.
		switch (type) {
		case 0:
			// Each item is constructed with the same type number as the pool it belongs to.
			result = new CashBonus(type);
			break;
		case 1:
			result = new GoldBonus(type);
			break;
		case 2:
			result = new GunBonus(type);
			break;
		case 3:
			result = new SpeedBonus(type);
			break;
		case 4:
			result = new HealthBonus(type);
			break;
		case 5:
			result = new DamagePlayerBonus(type);
			break;
		case 6:
			result = new FireRateBonus(type);
			break;
		case 7:
			result = new InvisibleBonus(type);
			break;
		case 8:
			result = new FreezeBonus(type);
			break;
		case 9:
			result = new FearBonus(type);
			break;
		case 10:
			result = new FriendlyTowerBonus(type);
			break;
		case 11:
			result = new ChaosBonus(type);
			break;
		}
		return result;
	}

}
