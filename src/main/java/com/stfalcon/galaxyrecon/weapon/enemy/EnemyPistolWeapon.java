/*
 * Enemy pistol: each spawnBullet launches one simple Bullet from the muzzle, aimed at the owner
 * sprite's s_() value plus a random spread bounded by energy.
 */
package com.stfalcon.galaxyrecon.weapon.enemy;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.Bullet;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

import java.util.Random;

public final class EnemyPistolWeapon extends Turret {

    public static final PlayerWeapon TYPE = PlayerWeapon.PISTOL;

    public EnemyPistolWeapon(TurretHost owner) {
        // false picks the non-player PISTOL config.
        super(owner, GameBalance.getWeaponConfig(TYPE, false),
                ResourceManager.getInstance().enemyPistolIcon, 91, 16, TYPE,
                ResourceManager.getInstance().pistolBulletTexture);

        blinkDuration = 60;
    }

    @Override
    public void spawnBullet() {
        // The spread is nextInt(2 * energy) - energy, so energy 3 gives -3 to 2; the zero check is
        // needed because nextInt rejects a bound of 0.
        int angle = energy == 0 ? 0 : new Random(System.currentTimeMillis()).nextInt(2 * energy) - energy;
        GameScene gameScene = GameScene.getInstance();
        ((Bullet) gameScene.cardPool.obtain(ProjectileType.SIMPLE.ordinal()))
                .launch(muzzlePosition[0], muzzlePosition[1], width, height, owner, angle + owner.getSprite().s_());
    }
}
