/*
 * Defines a gun drop whose weapon is chosen anew each time init runs: init picks a random gun the
 * player owns, rebuilds the sprite from that gun's region and then runs the base init, and
 * activateBonusEffect gives the player a temporary gun of that type. A weighted pick from an
 * enemy's drop table is also provided.
 */
package com.stfalcon.galaxyrecon.objects.dropped_loot;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.progress.ProgressGun;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.ArrayList;
import java.util.Map;

public class GunBonus extends SimpleDroppedOutStuff {

    private static final String LOG_TAG = "xGame" + GunBonus.class.getName();

    private GunFactory.PlayerGuns gunType;

    public GunBonus(int poolType) {
        // No region is known at construction, so null is passed and the sprite is built in init.
        super(-100, -100,
                LOOT_TYPE.GUN,
                null,
                true, 1f);
        this.poolType = poolType;
    }

    @Override
    public void init() {
        gunType = getRandomBoughtGun();
        // stuffRegion must be set before create() so the rebuilt sprite uses the chosen gun's
        // image, and detachChildren clears existing children before create() adds new ones.
        stuffRegion = GunFactory.getGunRegion(gunType, false);
        detachChildren();
        create();
        bodyScaleCoef = 1f;

        super.init();
    }

    private static GunFactory.PlayerGuns getRandomBoughtGun() {
        ArrayList<ProgressGun> guns = ProgressManager.getInstance().getPlayerGuns();
        // Returns null when the player owns no guns, and that null is then passed on to
        // getGunRegion and getGun.
        if (guns.isEmpty()) {
            return null;
        } else {
            ProgressGun gun = guns.get(GalaxyReconApp.getInstance().random.nextInt(guns.size()));
            return gun.gunType;
        }
    }

    private static GunFactory.PlayerGuns getGunFromEnemy(SimpleEnemy enemy) {
        int wholeSum = 0;
        for (Integer i : enemy.gunTypeToDropInSurviveMode.values()) {
            wholeSum += i.intValue();

        }
        // Weighted pick: with weights {A: 30, B: 70} the sum is 100 and rand falls in 0..99, so A
        // wins for 0..29 and B for 30..99; a total of 0 makes nextInt throw
        // IllegalArgumentException.
        int rand = GalaxyReconApp.getInstance().random.nextInt(wholeSum);
        int currValue = 0;
        for (Map.Entry<GunFactory.PlayerGuns, Integer> entry : enemy.gunTypeToDropInSurviveMode.entrySet()) {
            GunFactory.PlayerGuns gun = entry.getKey();
            Integer percent = entry.getValue();
            currValue += percent.intValue();
            if (currValue > rand)
                return gun;
        }
        return null;
    }

    @Override
    public void activateBonusEffect() {
        Player player = GameScene.getInstance().getPlayer();
        SimpleGun gun = GunFactory.getGun(gunType, player);
        player.pickUpTemporaryGun(gun);
    }
}
