/*
 * Player shotgun: each spawnBullet fires pairs of simple Bullets mirrored about the owner sprite's
 * s_() value plus one shared random spread, and marks every pellet persistent at scale 1.
 */
package com.stfalcon.galaxyrecon.weapon.player;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.Bullet;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

import java.util.Random;

public final class PlayerShotgunWeapon extends Turret {

    /**
     * Static and shared by every PlayerShotgunWeapon, separate from EnemyShotgunWeapon's field,
     * and rewritten by each constructor call.
     */
    public static int pelletCount;

    public static final PlayerWeapon TYPE = PlayerWeapon.SHOTGUN;

    public PlayerShotgunWeapon(TurretHost owner) {
        super(owner, GameBalance.getWeaponConfig(TYPE, true),
            ResourceManager.getInstance().shotgunIcon, 110, 21, TYPE,
            ResourceManager.getInstance().shotgunPelletTexture);

        pelletCount = 7;
        blinkDuration = 60;
    }

    @Override
    public void spawnBullet() {
        // One spread for the whole volley; energy 0 skips nextInt, which needs a positive bound.
        int delta = energy == 0 ? 0 : new Random(System.currentTimeMillis()).nextInt(2 * energy) - energy;
        // The loop runs pelletCount / 2 times; with 7 that is three pairs at 4, 12 and 20 on
        // either side, six bullets per shot.
        Bullet b1, b2;
        // pellets fan out in pairs on both sides of the aim
        for (int i = 0; i < pelletCount / 2; i++) {
            GameScene gameScene = GameScene.getInstance();
            b1 = (Bullet) gameScene.cardPool.obtain(ProjectileType.SIMPLE.ordinal());
            b1.launch(muzzlePosition[0], muzzlePosition[1], width, height, owner,
                    delta + owner.getSprite().s_() - (i + 0.5f) * 8);

            b2 = (Bullet) gameScene.cardPool.obtain(ProjectileType.SIMPLE.ordinal());
            b2.launch(muzzlePosition[0], muzzlePosition[1], width, height, owner,
                    delta + owner.getSprite().s_() + (i + 0.5f) * 8);
            // Set after launch, so these values hold whatever launch assigned.
            b1.persistent = true;
            b1.scale = 1;
            b2.persistent = true;
            b2.scale = 1;
        }
    }

}
