/*
 * Player uzi: each spawnBullet launches one simple Bullet from the muzzle, aimed at the owner
 * sprite's s_() value plus a random spread drawn from a shared generator.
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

public final class PlayerUziWeapon extends Turret {

    public static final PlayerWeapon TYPE = PlayerWeapon.UZI;

    /**
     * Shared by every instance and created once at class load.
     */
    private static final Random RANDOM = new Random();

    public PlayerUziWeapon(TurretHost owner) {
        super(owner, GameBalance.getWeaponConfig(TYPE, true),
                ResourceManager.getInstance().uziIcon, 98, 21.5f, TYPE,
                ResourceManager.getInstance().bulletTexture);

        // 20 is the lowest blinkDuration among these weapons.
        blinkDuration = 20;
    }

    @Override
    public void spawnBullet() {
        // For energy 2, delta is -2, -1, 0 or 1; energy 0 gives 0 without calling nextInt.
        int delta = energy == 0 ? 0 : RANDOM.nextInt(2 * energy) - energy;
        GameScene gameScene = GameScene.getInstance();
        ((Bullet) gameScene.cardPool.obtain(ProjectileType.SIMPLE.ordinal()))
                .launch(muzzlePosition[0], muzzlePosition[1], width, height, owner, delta + owner.getSprite().s_());
    }

}
