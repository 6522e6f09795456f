/*
 * Enemy grenade launcher: each spawnBullet takes a Grenade from the scene's card pool, launches it
 * from the muzzle with fixed numeric arguments, then tags it as a launcher grenade.
 */
package com.stfalcon.galaxyrecon.weapon.enemy;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.Grenade;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class EnemyLauncherWeapon extends Turret {

    public static final PlayerWeapon TYPE = PlayerWeapon.LAUNCHER;

    public EnemyLauncherWeapon(TurretHost owner) {
        // Uses the non-player LAUNCHER config; PlayerLauncherWeapon passes true with the same
        // numbers 117 and 21.
        super(owner, GameBalance.getWeaponConfig(TYPE, false),
                ResourceManager.getInstance().enemyLauncherIcon, 117, 21, TYPE,
                ResourceManager.getInstance().grenadeTexture);

        blinkDuration = 66;
    }

    @Override
    public void spawnBullet() {
        GameScene gameScene =GameScene.getInstance();
        Grenade grenade = (Grenade) gameScene.cardPool.obtain(ProjectileType.LAUNCHER_GRENADE.ordinal());
        grenade.launch(muzzlePosition[0], muzzlePosition[1], 100, 20, owner, null, 200, 2f, 0.99f);
        // Assigned after launch, so this value stands even if launch sets projectileType itself.
        grenade.projectileType = ProjectileType.LAUNCHER_GRENADE.ordinal();
    }
}
