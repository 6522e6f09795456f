/*
 * Boss turret that fires a Vomit projectile from the pool at its muzzle position. The aim is the
 * owner sprite's s_() value plus a random shift bounded by the turret's energy.
 */
package com.stfalcon.galaxyrecon.entity.effect.gun;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.projectile.Vomit;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.factory.EnemyGun;
import com.stfalcon.galaxyrecon.factory.Weapon;

import java.util.Random;

public final  class VomitSpitter extends Turret {
    public static final Weapon weapon4  = EnemyGun.BOSS_MUCUS_GUN;
    public VomitSpitter (TurretHost owner ) {
        super(83f, 102f, owner, GameBalance.startLives, GameBalance.startAmmo, GameBalance.damageMultiplier, GameBalance.bonusCount, GameBalance.extraLives, GameBalance.maxSquad, GameBalance.spawnRate, ResourceManager.getInstance().bossGunTexture,0,0,
                weapon4,ResourceManager.getInstance().bossGunAltTexture);
        this.blinking=true;
    }




    @Override
    public final void spawnBullet() {
        int randomShift = 0;
        // The shift stays 0 when energy is 0, since nextInt needs a positive bound.
        if(this.energy!=0) {
            Random r = new Random(System.currentTimeMillis());
            // The shift lies in [-energy, energy-1]: energy 5 gives nextInt(10) in 0..9, so -5..4.
            // Because the seed comes from the clock, calls in the same millisecond get the same
            // shift.
            randomShift = r.nextInt(this.energy*2)-this.energy;
        }

        Vomit bullet = (Vomit) GameScene.getInstance().cardPool.obtain(ProjectileType.ZOMBIE_GREEN_VOMMIT.ordinal());
        bullet.launch(this.muzzlePosition[0], this.muzzlePosition[1], this.width, this.height, this.owner,  randomShift+this.owner.getSprite().s_());
    }
}
