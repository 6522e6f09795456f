/*
 * Builds the BFG from the regular BalanceManager stats and hands SimpleGun its regions and sizes.
 * Each shot takes a BFG bullet from the game scene's pool and aims it at the gun's current target.
 */
package com.stfalcon.galaxyrecon.objects.guns.simple;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.BfgBullet;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

/**
 * Regular BFG. It shares GunFactory.PlayerGuns.BFG with the premium version, but false selects the
 * regular config, region and fire.
 */
public final class BfgGun extends SimpleGun {

    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.BFG;

    public BfgGun(IGunOwner owner) {
        super(owner, BalanceManager.getGunAbilities(type, false),
                ResourcesManager.getInstance().bfgGunRegion, 100, 28, type,
                ResourcesManager.getInstance().shootingFireBfgRegion);

        // Muzzle-fire frame time. It is set after super() returns, so it replaces any value the
        // base constructor set.
        shooingFireFrameDuration = 70;
    }

    /**
     * Unlike Uzi, no spread is applied, and the last init argument is null. The pooled object is
     * cast to BfgBullet, so the pool entry for TYPE.BFG must build that class.
     */
    @Override
    public void onGunFire() {
        ((BfgBullet) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.BFG.ordinal()))
                .init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, null);
    }
}
