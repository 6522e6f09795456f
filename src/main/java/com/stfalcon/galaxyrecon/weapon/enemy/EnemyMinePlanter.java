/*
 * Enemy turret that drops mines instead of firing bullets. spawnBullet plays a two-step sequence
 * on the turret itself, and the MineListener on the first step queues a MineSpawnTask. That task
 * calls spawnMine, which launches a persistent Mine placed relative to the owner's label. setAngle
 * only records the angle and forwards it to the health bar.
 */
package com.stfalcon.galaxyrecon.weapon.enemy;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.Mine;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.a.j;
import org.andengine.c.a.p;
import org.andengine.opengl.c.c.c;

public final class EnemyMinePlanter extends Turret {

    public static final PlayerWeapon TYPE = PlayerWeapon.MINE_PLANTER;

    public float rotation;

    public EnemyMinePlanter(TurretHost owner) {
        super(owner, GameBalance.getWeaponConfig(TYPE, false),
                ResourceManager.getInstance().mineIcon, 0, 0, TYPE,
                ResourceManager.getInstance().mineTexture);
        blinkDuration = 60;
    }

    @Override
    protected void initSprite(c texture) {
        super.initSprite(texture);
        // The second argument grows with texture.c(): for c() = 10 it is 20 + 30 = 50.
        healthBar.a_(-125, 20 + 3 * texture.c());
    }

    @Override
    public void setAngle(float angle) {
        // Does not call super.setAngle.
        this.rotation = angle;
        if (healthBar != null) {
            healthBar.m(angle);
        }
    }

    @Override
    public void spawnBullet() {
        // Read once, so both steps share the same start value and the second ends exactly where
        // the first began.
        float y0 = ab();
        // dips down and back up; the mine is dropped when the first move ends
        a(new p(
                new j(0.15f, aa(), aa(), y0, y0 + 10, new MineListener(this)),
                new j(0.15f, aa(), aa(), y0 + 10, y0)
        ));
    }

    public void spawnMine() {
        Mine mine = (Mine) GameScene.getInstance().cardPool.obtain(ProjectileType.MINE.ordinal());
        // x is the label's aa() plus half of getPosition2()[0], and y is its ab() plus
        // getPosition2()[1] minus 25; for aa() = 100 and getPosition2()[0] = 60, x is 130.
        mine.launch(owner.getLabel().aa() + owner.getPosition2()[0] / 2,
                owner.getLabel().ab() + owner.getPosition2()[1] - 25,
                200, -1, owner, null, 300, -1f, 0.99f);
        mine.persistent = true;
        mine.scale = 1;
    }
}
