/*
 * Builds a new pickup object for a kind on each create call, mapping kinds 0 to 11 onto cash,
 * gold, a random gun and nine bonus classes. Unlike the enemy and projectile items, every
 * constructor here receives kind, so each pickup carries the number it was created for.
 */
package com.stfalcon.galaxyrecon.pool;

import com.stfalcon.galaxyrecon.entity.BaseEnemy;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.bonus2.DamageBonus;
import com.stfalcon.galaxyrecon.bonus2.FearBonus;
import com.stfalcon.galaxyrecon.bonus2.FireRateBonus;
import com.stfalcon.galaxyrecon.bonus2.FreezeBonus;
import com.stfalcon.galaxyrecon.bonus2.FriendlyTowerBonus;
import com.stfalcon.galaxyrecon.bonus2.HealthBonus;
import com.stfalcon.galaxyrecon.bonus2.InvisibleBonus;
import com.stfalcon.galaxyrecon.bonus2.SpeedBonus;
import com.stfalcon.galaxyrecon.bonus2.TeamworkBonus;
import com.stfalcon.galaxyrecon.shop.CashItem;
import com.stfalcon.galaxyrecon.shop.GoldItem;
import com.stfalcon.galaxyrecon.shop.RandomGunPickup;

public final class PickupPoolItem extends PoolItem {

    public PickupPoolItem(int kind) {
        super(kind);
    }

    @Override
    public final BaseEnemy create() {
        // Held as the bonus package's Enemy type, which every class below must be assignable to
        // and which is returned as a BaseEnemy.
        Enemy enemy;
        // Cases follow the PickupType ordinals.
        switch (this.kind) {
            case 0:
                // For example, an item built with kind 0 creates new CashItem(0), and one built
                // with kind 11 creates new TeamworkBonus(11).
                enemy = new CashItem(this.kind);
                break;
            case 1:
                enemy = new GoldItem(this.kind);
                break;
            case 2:
                enemy = new RandomGunPickup(this.kind);
                break;
            case 3:
                enemy = new SpeedBonus(this.kind);
                break;
            case 4:
                enemy = new HealthBonus(this.kind);
                break;
            case 5:
                enemy = new DamageBonus(this.kind);
                break;
            case 6:
                enemy = new FireRateBonus(this.kind);
                break;
            case 7:
                enemy = new InvisibleBonus(this.kind);
                break;
            case 8:
                enemy = new FreezeBonus(this.kind);
                break;
            case 9:
                enemy = new FearBonus(this.kind);
                break;
            case 10:
                enemy = new FriendlyTowerBonus(this.kind);
                break;
            case 11:
                enemy = new TeamworkBonus(this.kind);
                break;
            default:
                // Any kind outside 0 to 11 gives null.
                enemy = null;
                break;
        }
        return enemy;
}
}
