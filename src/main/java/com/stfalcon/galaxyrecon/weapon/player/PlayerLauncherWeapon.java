/*
 * Player grenade launcher: each spawnBullet takes a Grenade from the scene's card pool, launches
 * it from the muzzle with fixed numeric arguments, then tags it as a launcher grenade.
 */
package com.stfalcon.galaxyrecon.weapon.player;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.Grenade;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class PlayerLauncherWeapon extends Turret {

    public static final PlayerWeapon TYPE = PlayerWeapon.LAUNCHER;

    public PlayerLauncherWeapon(TurretHost owner) {
        super(owner, GameBalance.getWeaponConfig(TYPE, true),
                ResourceManager.getInstance().launcherIcon, 117, 21, TYPE,
                ResourceManager.getInstance().grenadeTexture);

        blinkDuration = 66;
    }

    @Override
    public void spawnBullet() {
        GameScene gameScene = GameScene.getInstance();
        Grenade grenade = (Grenade) gameScene.cardPool.obtain(ProjectileType.LAUNCHER_GRENADE.ordinal());
        // Unlike the bullet weapons, it passes literal 100 and 20 instead of the width and height
        // fields.
        grenade.launch(muzzlePosition[0], muzzlePosition[1], 100, 20, owner, null, 200, 2f, 0.99f);
        // Assigned after launch, so it stands even if launch sets projectileType.
        grenade.projectileType = ProjectileType.LAUNCHER_GRENADE.ordinal();
    }
}
