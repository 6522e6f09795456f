/*
 * Player spitfire: each spawnBullet launches one Fire projectile with a random spread. The shot
 * sound goes through AudioManager.startSpitfire, and onDepleted calls stopSpitfire.
 */
package com.stfalcon.galaxyrecon.weapon.player;

import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.Fire;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

import java.util.Random;

public final class PlayerSpitfireWeapon extends Turret {

    public static final PlayerWeapon TYPE = PlayerWeapon.SPITFIRE;

    /**
     * One generator shared by every instance, created once when the class loads.
     */
    private static final Random RANDOM = new Random();

    public PlayerSpitfireWeapon(TurretHost owner) {
        super(owner, GameBalance.getWeaponConfig(TYPE, true),
                ResourceManager.getInstance().spitfireIcon, 117, 25, TYPE,
                ResourceManager.getInstance().bulletTexture);

        // Only the two spitfire classes set blinking to false.
        blinking = false;
        blinkDuration = 66;
    }

    @Override
    protected void playShotSound() {
        AudioManager.getInstance().startSpitfire();
    }

    @Override
    public void onDepleted() {
        AudioManager.getInstance().stopSpitfire();
    }

    @Override
    public void spawnBullet() {
        // delta lies in -energy to energy - 1, so energy 5 gives -5 to 4; for 0, nextInt is
        // skipped, since it needs a positive bound.
        int delta = energy == 0 ? 0 : RANDOM.nextInt(2 * energy) - energy;
        GameScene gameScene = GameScene.getInstance();
        ((Fire) gameScene.cardPool.obtain(ProjectileType.FIRE.ordinal()))
                .launch(muzzlePosition[0], muzzlePosition[1], width, height, owner, delta + owner.getSprite().s_());
    }

}
