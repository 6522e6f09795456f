/*
 * When the shield modifier finishes, detaches it from the enemy, adds 2 to shieldAmount, calls
 * BaseEnemy2.onShieldBroken and queues a ShieldDisposeTask on the engine to dispose the shield
 * sprite.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.core.ResourceManager;

final class ShieldBonusListener implements org.andengine.b.b.b.a_2 {
    final BaseEnemy2 enemy;

    ShieldBonusListener(BaseEnemy2 baseEnemy2) {
        this.enemy = baseEnemy2;
    }

    @Override
    public void a(org.andengine.b.b.b.b_2 pRandomModifier) {
        enemy.b(pRandomModifier);

        enemy.shieldAmount += 2;

        BaseEnemy2.onShieldBroken(enemy);
        ResourceManager.getInstance().engine.a(new ShieldDisposeTask(this));
    }
}
