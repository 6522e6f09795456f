/*
 * A boss weapon with two independent slots: slot 0 throws a zombie trap and slot 1 a hand grenade.
 * Each slot has its own entry in parallel two-element arrays for readiness, last shot time, fire
 * delay and magazine. The constructor arms slot 0 after 1 second and slot 1 after 2 seconds using
 * one-shot timers. shoot tests each ready slot against its delay and fires it through fire and
 * onGunFire. When a slot's magazine empties, shoot disables that slot and starts a recharge timer
 * that refills it and re-enables it.
 */
package com.stfalcon.galaxyrecon.objects.guns.enemy_guns;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.objects.bullets.ZombieGrenade;
import com.stfalcon.galaxyrecon.objects.bullets.ZombieThrowingTrap;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.BossZombieDoctorEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Casting mOwner requires the owner to be a BossZombieDoctorEnemy.
 */
public class DoctorZombieGun extends SimpleGun {

    public static final GunFactory.Weapons type = GunFactory.EnemiesGuns.BOSS_MUCUS_GUN;

    /**
     * Index 0 is the trap slot and index 1 the grenade slot in every per-slot array.
     */
    private boolean[] mAvailableToShootGun = new boolean[]{false, false};
    private double[] mLastShotTimeGun = new double[2];
    /**
     * Base delays in seconds between shots, divided by the owner's fire-rate coefficient.
     */
    private double[] mFireDelayGun = new double[]{2, 2.5};
    private double[] mMaxCurrentAmmoCountGun = new double[]{2, 2};
    //current ammo_count
    private int[] mAmmoCountGun = new int[2];
    /**
     * Field initializers run after the superclass constructor, so both magazines start at the size
     * the superclass has just set.
     */
    private int[] mCurrentAmmoHolder = new int[]{mAmmoHolderAmount, mAmmoHolderAmount};


    /**
     * Speed and speedKoef are passed unchanged to both projectile init calls.
     */
    int speed = 20;
    float speedKoef = 0.99f;

    public DoctorZombieGun(IGunOwner pGunOwner, float pX, float pY) {
        super(pX, pY, pGunOwner, BalanceManager.zombieGunDamage, BalanceManager.zombieGunBulletSpeed,
                BalanceManager.zombieGunFireDelay, BalanceManager.zombieGunDisperse, BalanceManager.zombieGunMaxDisperse,
                BalanceManager.zombieGunAmmoCount, -1, BalanceManager.zombieGunRechargeTime, ResourcesManager.getInstance().transparentRegion, 0, 0, type,
                ResourcesManager.getInstance().transparentRegion);
        isShowShotSign = true;

        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Each arming timer unregisters itself so it runs exactly once.
                ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                mAvailableToShootGun[0] = true;
            }
        }));

        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                mAvailableToShootGun[1] = true;
            }
        }));
    }


    /**
     * Left empty because firing goes through the indexed overload.
     */
    @Override
    public void onGunFire() {
    }

    public void onGunFire(int pGunIndex, float[] targetCoords) {
        ((BossZombieDoctorEnemy) mOwner).hitAnimation();
        if (pGunIndex == 0) {
            // Takes a trap from the bullet pool and launches it from the target coordinates.
            ZombieThrowingTrap grenade = (ZombieThrowingTrap) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.ZOMBIE_THROWING_TRAP.ordinal());
            grenade.init(targetCoords[0], targetCoords[1], 10, speed, mOwner, null, 200, -1, speedKoef);
            // Tags the projectile with the same type ordinal used to create it.
            grenade.poolType = SimpleBullet.TYPE.ZOMBIE_THROWING_TRAP.ordinal();
        } else {
            ((BossZombieDoctorEnemy) mOwner).hitAnimation();
            ZombieGrenade grenade = (ZombieGrenade) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.ZOMBIE_HAND_GRENADE.ordinal());
            grenade.init(targetCoords[0], targetCoords[1], 70, speed, mOwner, null, 200, 3, speedKoef);
            grenade.poolType = SimpleBullet.TYPE.ZOMBIE_HAND_GRENADE.ordinal();
        }

    }

    @Override
    public void shoot() {
        float mCurrentTime = gameScene.gameTime;

        for (int i = 0; i < 2; i++) {
            if (!mAvailableToShootGun[i])
                continue;

            // For example, a last shot at 10.0 s, a delay of 2 and a coefficient of 1 fire this
            // slot once game time passes 12.0 s.
            if (mCurrentTime - mLastShotTimeGun[i] > mFireDelayGun[i] / mOwner.getFireRateCoef()) {
                animateShotSign();
                mLastShotTimeGun[i] = gameScene.gameTime;
                fire(i);

                //calc disperse
                mCurrDisperse += mDisperse;
                // Both slots raise and cap the same inherited spread value.
                if (mCurrDisperse > mMaxDisperse) {
                    mCurrDisperse = mMaxDisperse;
                }

                // With a magazine of 2, the second shot brings it to 0, which disables the slot
                // and starts its recharge.
                --mCurrentAmmoHolder[i];
                if (mCurrentAmmoHolder[i] == 0) {
                    mAvailableToShootGun[i] = false;
                    onStopShooting();
                    recharge(i);
                }

                if (mMaxCurrentAmmoCountGun[i] != -1) {
                    --mAmmoCountGun[i];
                }
            }
        }
    }

    protected void fire(int gunIndex) {
        playShootingSound();
        // The target coordinates must be set before onGunFire reads them.
        this.targetCoords = setBulletCoordInShotSignBeginning();
        onGunFire(gunIndex, targetCoords);
    }

    /**
     * After mRechargeTime seconds the timer refills the slot, re-enables it, sets the inherited
     * ready flag and unregisters itself.
     */
    protected void recharge(final int pGunIndex) {
        TimerHandler rechargeTimer = new TimerHandler(mRechargeTime,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                        mCurrentAmmoHolder[pGunIndex] = mAmmoHolderAmount;
                        mAvailableToShootGun[pGunIndex] = true;
                        mAvailableToShoot = true;

                    }
                });
        ResourcesManager.getInstance().engine.registerUpdateHandler(rechargeTimer);
    }

}
