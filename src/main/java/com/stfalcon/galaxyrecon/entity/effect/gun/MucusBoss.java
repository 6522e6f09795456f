/*
 * Two-gun boss turret for a GiantZombie owner that does all of its firing in tryFire. Each gun
 * stays disabled until the ready callback scheduled in the constructor sets its gunReady flag. It
 * then fires on its own interval and counts cooldownTicks down, and at zero it disables itself and
 * schedules a GunCooldownCallback that refills the count and re-enables it. Gun 0 launches spawn
 * traps and gun 1 launches mine traps.
 */
package com.stfalcon.galaxyrecon.entity.effect.gun;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.MineTrap;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.projectile.SpawnTrap;
import com.stfalcon.galaxyrecon.f.e.zombie.GiantZombie;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.factory.EnemyGun;
import com.stfalcon.galaxyrecon.factory.Weapon;

public final  class MucusBoss extends Turret {
    public static final Weapon weapon2  = EnemyGun.BOSS_MUCUS_GUN;
    boolean[] gunReady = new boolean[]{false,false};
    private double[] lastShotTime2 = new double[2];
    private double shotInterval2[] = {2,2.5};
    private double shotLimit2[] = {2,2};
    private int shotsLeft2[] = new int[2];
    /**
     * Field initializers run after Turret's constructor, so both counts start at the magazineSize
     * it set.
     */
    int[] cooldownTicks = new int[]{magazineSize, magazineSize};
    int projectileCount = 20;
    float accuracy=0.99f;

    public MucusBoss(TurretHost owner ) {

        super(83f, 102f, owner, GameBalance.startLives, GameBalance.startAmmo, GameBalance.damageMultiplier, GameBalance.bonusCount, GameBalance.extraLives, GameBalance.maxSquad, GameBalance.spawnRate, ResourceManager.getInstance().bossGunTexture,0,0,
                weapon2,ResourceManager.getInstance().bossGunTexture);
        this.blinking=true;
        ResourceManager.getInstance().engine.a(new org.andengine.b.b.b.b_2(1, new FirstGunReadyCallback(this)));
        ResourceManager.getInstance().engine.a(new org.andengine.b.b.b.b_2(2, new SecondGunReadyCallback(this)));
    }

    @Override
    public final void spawnBullet() {

    }
    @Override
    public final void tryFire() {
        float currentTime = this.game.elapsedTime;
        for(int i=0;i<2;i++) {
            if(!gunReady[i]) continue;
            // The base interval is divided by the owner's fire rate: gun 1's 2.5 with a fire rate
            // of 1.25 needs more than 2.0 between shots.
            double interval = this.shotInterval2[i] / this.owner.getFireRate();

            if(currentTime-this.lastShotTime2[i]>interval) {
                this.startBlink();
                this.lastShotTime2[i] = this.game.elapsedTime;
                playShotSound();
                this.muzzlePosition = computeMuzzlePosition();
                float[] _mp = this.muzzlePosition;
                ((GiantZombie)owner).onAttack();
                if(i==0) {
                    SpawnTrap bullet = (SpawnTrap) GameScene.getInstance().cardPool.obtain(ProjectileType.ZOMBIE_THROWING_TRAP.ordinal());

                    bullet.launch(_mp[0], _mp[1], 10, projectileCount, this.owner, null, 200, -1, accuracy);
                    bullet.index = ProjectileType.ZOMBIE_THROWING_TRAP.ordinal();

                }else {
                    MineTrap bullet = (MineTrap) GameScene.getInstance().cardPool.obtain(ProjectileType.ZOMBIE_HAND_GRENADE.ordinal());
                    bullet.launch(_mp[0], _mp[1], 70, projectileCount, this.owner, null, 200,3, accuracy);
                    bullet.index = ProjectileType.ZOMBIE_HAND_GRENADE.ordinal();

                }
                // Each shot raises energy by energyRegen, clamped to maxEnergy.
                this.energy += this.energyRegen;
                if(this.energy>this.maxEnergy) this.energy = this.maxEnergy;
                cooldownTicks[i]--;
                // When a gun's count reaches zero, it stops firing until a timer of reloadDuration
                // runs GunCooldownCallback; with a magazineSize of 3, the third shot triggers
                // this.
                if(cooldownTicks[i]==0) {gunReady[i]=false;onDepleted();org.andengine.b.b.b.b_2 h = new org.andengine.b.b.b.b_2(this.reloadDuration, new GunCooldownCallback( this,i));

                    ResourceManager.getInstance().engine.a(h);}
               if(this.shotLimit2[i]!=-1) shotsLeft2[i]--;
            }
        }

    }
}
