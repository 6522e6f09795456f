/*
 * Enemy laser turret: builds a Turret from the non-player laser config with the enemy laser icon
 * and energy bullet texture. On each spawnBullet it takes a Laser from the scene's card pool and
 * launches it from the muzzle position, first adding achievement progress when the host is a
 * PlayerShip.
 */
package com.stfalcon.galaxyrecon.weapon.enemy;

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

public final class EnemyLaserWeapon extends Turret {

    public static final PlayerWeapon TYPE = PlayerWeapon.LASER;

    public EnemyLaserWeapon(TurretHost owner) {
        // false selects the config that PlayerLaserWeapon requests with true for the same TYPE.
        super(owner, GameBalance.getWeaponConfig(TYPE, false),
                ResourceManager.getInstance().enemyLaserIcon, 100, 28, TYPE,
                ResourceManager.getInstance().energyBulletTexture);

        blinkDuration = 40;
    }

    @Override
    public void spawnBullet() {
        if (owner instanceof PlayerShip) {
            GameDataManager.getInstance().incrementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_pew_pew_pew));
        }
        // The cast relies on the pool returning a Laser for the LASER ordinal; any other type
        // throws ClassCastException.
        GameScene gameScene =GameScene.getInstance();
        ((Laser) gameScene.cardPool.obtain(ProjectileType.LASER.ordinal()))
                .launch(muzzlePosition[0], muzzlePosition[1], width, height, owner, null);
    }

}
