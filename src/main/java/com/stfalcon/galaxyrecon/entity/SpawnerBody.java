package com.stfalcon.galaxyrecon.entity;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.d.a_2;
import org.andengine.extension.physics.box2d.PhysicsConnector;

/**
 * PhysicsConnector for a WaveSpawner's sensor body that, after the base update, calls updateArrow
 * on the spawner at each connector update, so its arrow follows along.
 */
final class SpawnerBody extends PhysicsConnector {
    final WaveSpawner spawner;

    SpawnerBody(WaveSpawner waveSpawner, a_2 shape, Body body) {
        super(shape, body, false, false);
        this.spawner = waveSpawner;
    }

    @Override
    public final void onUpdate(float secondsElapsed) {
        super.onUpdate(secondsElapsed);
        this.spawner.updateArrow();
    }
}
