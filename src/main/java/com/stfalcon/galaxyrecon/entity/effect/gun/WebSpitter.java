/*
 * A larger, silent spitter turret that fires a Web projectile from the pool at its muzzle. The aim
 * is the owner sprite's s_() value plus a random shift bounded by energy.
 */
package com.stfalcon.galaxyrecon.entity.effect.gun;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.projectile.Web;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.factory.EnemyGun;
import com.stfalcon.galaxyrecon.factory.Weapon;

import java.util.Random;

public final  class WebSpitter extends Turret {
    public static final Weapon weapon3  = EnemyGun.BOSS_MUCUS_GUN;
    public WebSpitter (TurretHost owner ) {
        super(105f, 140f, owner, GameBalance.startLives, GameBalance.startAmmo, GameBalance.damageMultiplier, GameBalance.bonusCount, GameBalance.extraLives, GameBalance.maxSquad, GameBalance.spawnRate, ResourceManager.getInstance().bossGunTexture,0,0,
                weapon3,ResourceManager.getInstance().bossGunAltTexture);
        this.blinking=true;
    }

    /**
     * Empty override, so this turret plays no shot sound.
     */
    @Override
    protected final void playShotSound() {

    }

    @Override
    public final void spawnBullet() {
        int randomShift = 0;
        if(this.energy!=0) {
            Random r = new Random(System.currentTimeMillis());
            // The shift lies in [-energy, energy-1], for example -4..3 for energy 4; energy must
            // not be negative, since nextInt rejects a non-positive bound.
            randomShift = r.nextInt(this.energy*2)-this.energy;
        }

        // The projectile is taken from the scene's cardPool by the WEB type ordinal rather than
        // newly built.
        Web bullet = (Web) GameScene.getInstance().cardPool.obtain(ProjectileType.WEB.ordinal());
        bullet.launch(this.muzzlePosition[0], this.muzzlePosition[1], this.width, this.height, this.owner,  randomShift+this.owner.getSprite().s_());
    }
}
