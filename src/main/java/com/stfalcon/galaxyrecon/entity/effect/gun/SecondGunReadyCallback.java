/*
 * Ready callback registered by MucusBoss's constructor: it passes its timer to engine.b, then sets
 * gun 1 ready so tryFire can use it.
 */
package com.stfalcon.galaxyrecon.entity.effect.gun;

import com.stfalcon.galaxyrecon.core.ResourceManager;

final class SecondGunReadyCallback implements org.andengine.b.b.b.a_2 {
    final MucusBoss boss;
    SecondGunReadyCallback(MucusBoss mb) {

        boss=mb;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 gc) {
        ResourceManager.getInstance().engine.b(gc);
        boss.gunReady[1] = true;

    }
}
