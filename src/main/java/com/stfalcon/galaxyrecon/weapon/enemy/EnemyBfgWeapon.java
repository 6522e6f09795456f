package com.stfalcon.galaxyrecon.weapon.enemy;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.BfgProjectile;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

/**
 * Enemy BFG turret. It shares PlayerWeapon.BFG with the player version, but false selects the
 * enemy-side config, icon and texture.
 */
public final class EnemyBfgWeapon extends Turret {

    public static final PlayerWeapon TYPE = PlayerWeapon.BFG;

    public EnemyBfgWeapon(TurretHost owner) {
        super(owner, GameBalance.getWeaponConfig(TYPE, false),
                ResourceManager.getInstance().enemyBfgIcon, 100, 28, TYPE,
                ResourceManager.getInstance().enemyEnergyBulletTexture);

        blinkDuration = 70;
    }

    @Override
    public void spawnBullet() {
        ((BfgProjectile) GameScene.getInstance().cardPool.obtain(ProjectileType.BFG.ordinal()))
                .launch(muzzlePosition[0], muzzlePosition[1], width, height, owner, null);
    }
}
