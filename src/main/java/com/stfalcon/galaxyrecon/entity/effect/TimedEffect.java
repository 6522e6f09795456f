/*
 * Short-lived visual effect built on BaseEnemy and reused through a pool. show attaches it to a
 * scene at a position and rotation, and scheduleRemoval starts a timer that, after duration,
 * recycles it via EffectRemover.
 */
package com.stfalcon.galaxyrecon.entity.effect;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.BaseEnemy;

import org.andengine.opengl.c.c.c;

public  class TimedEffect extends BaseEnemy {
    public static final String TAG = "GalaxyRecon_" + TimedEffect.class.getName();
    public long duration = 100L;

    public TimedEffect( c tr,long duration, int index) {
        super(tr, ResourceManager.getInstance().vertexBufferManager );

        this.duration = duration;
        this.index = index;
    }


    /**
     * The usual entry point: it shows the effect, then starts its removal timer.
     */
    public final void playAt(float x, float y, float rotation, org.andengine.c.a_2 scene) {
        show(x, y, rotation, scene);
        scheduleRemoval();
    }


    public final void show(float x, float y, float rotation, org.andengine.c.a_2 scene) {
        d( false);
        b_(x, y);
        scene.a( this);
        p(rotation);
    }


    @Override
    public final void update() {
        R();
        d( true);

        am();
        d();
    }

    /**
     * The duration used is the one passed to the constructor unless the public field is changed
     * before this call.
     */
    public final void scheduleRemoval() {
        a(this.duration, new EffectRemover(this));
    }

}
