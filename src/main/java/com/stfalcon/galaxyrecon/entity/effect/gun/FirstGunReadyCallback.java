/*
 * Ready callback registered by MucusBoss's constructor: it passes its timer to engine.b, then sets
 * gun 0 ready so tryFire can use it.
 */
package com.stfalcon.galaxyrecon.entity.effect.gun;

import com.stfalcon.galaxyrecon.core.ResourceManager;

final class FirstGunReadyCallback implements org.andengine.b.b.b.a_2 {
    final MucusBoss boss;

    FirstGunReadyCallback(MucusBoss mb ) {

        boss=mb;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 gc) {
        ResourceManager.getInstance().engine.b(gc);
        boss.gunReady[0] = true;

    }
}
