/*
 * Player laser: each spawnBullet launches a Laser from the scene's card pool at the muzzle, with
 * null as the last argument. It first counts achievement progress when the host is a PlayerShip.
 * The turret numbers, texture and blinkDuration match EnemyLaserWeapon; only the config flag and
 * the icon differ.
 */
package com.stfalcon.galaxyrecon.weapon.player;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.Laser;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class PlayerLaserWeapon extends Turret {

    public static final PlayerWeapon TYPE = PlayerWeapon.LASER;

    public PlayerLaserWeapon(TurretHost owner) {
        // true selects the player config for LASER.
        super(owner, GameBalance.getWeaponConfig(TYPE, true),
                ResourceManager.getInstance().laserIcon, 100, 28, TYPE,
                ResourceManager.getInstance().energyBulletTexture);

        blinkDuration = 40;
    }

    @Override
    public void spawnBullet() {
        // Hosts other than PlayerShip fire without adding progress.
        if (owner instanceof PlayerShip) {
            GameDataManager.getInstance().incrementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_pew_pew_pew));
        }
        ((Laser) GameScene.getInstance().cardPool.obtain(ProjectileType.LASER.ordinal()))
                .launch(muzzlePosition[0], muzzlePosition[1], width, height, owner, null);
    }

}
