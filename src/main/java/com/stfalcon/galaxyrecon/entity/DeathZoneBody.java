/*
 * PhysicsConnector whose update, after the base connector update, also calls updateArrow on its
 * DeathZone, so the zone's arrow is refreshed at every connector update.
 */
package com.stfalcon.galaxyrecon.entity;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.d.a_2;
import org.andengine.extension.physics.box2d.PhysicsConnector;

final class DeathZoneBody extends PhysicsConnector {
    final DeathZone zone;

    DeathZoneBody(DeathZone zone, a_2 shape, Body body) {
        super(shape, body, false, false);
        this.zone = zone;
    }

    @Override
    public final void onUpdate(float secondsElapsed) {
        super.onUpdate(secondsElapsed);
        this.zone.updateArrow();
    }
}
