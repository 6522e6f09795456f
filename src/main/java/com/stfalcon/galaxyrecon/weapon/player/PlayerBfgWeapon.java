/*
 * Player BFG: builds a Turret from the player BFG config with the energy bullet texture. Each
 * spawnBullet takes a BfgProjectile from the scene's card pool and launches it from the muzzle
 * with null as the last argument.
 */
package com.stfalcon.galaxyrecon.weapon.player;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.BfgProjectile;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class PlayerBfgWeapon extends Turret {

    public static final PlayerWeapon TYPE = PlayerWeapon.BFG;

    public PlayerBfgWeapon(TurretHost owner) {
        super(owner, GameBalance.getWeaponConfig(TYPE, true),
                ResourceManager.getInstance().bfgIcon, 100, 28, TYPE,
                ResourceManager.getInstance().energyBulletTexture);

        blinkDuration = 40;
    }

    @Override
    public void spawnBullet() {
        // The cast relies on the pool returning a BfgProjectile for the BFG ordinal; any other
        // type throws ClassCastException.
        GameScene gameScene = GameScene.getInstance();
        ((BfgProjectile) gameScene.cardPool.obtain(ProjectileType.BFG.ordinal()))
                .launch(muzzlePosition[0], muzzlePosition[1], width, height, owner, null);
    }
}
