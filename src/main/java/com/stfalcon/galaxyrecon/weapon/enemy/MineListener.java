/*
 * Callback attached to the first step of the mine planter's sequence; its two-argument a hands a
 * MineSpawnTask for the stored planter to the engine's a method.
 */
package com.stfalcon.galaxyrecon.weapon.enemy;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.c.a.g;
import org.andengine.e.i.f;

final class MineListener implements g {

    final EnemyMinePlanter weapon;

    /*package*/ MineListener(EnemyMinePlanter weapon) {
        this.weapon = weapon;
    }

    @Override
    public void a(Object o) {
    }

    @Override
    public void a(f f, Object o) {
        ResourceManager.getInstance().engine.a(new MineSpawnTask(this));
    }
}
