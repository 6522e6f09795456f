/*
 * Timer listener bound to one DamageAura: a() calls pulse directly, b() queues an AuraPulseTask on
 * the game's update thread, and the other two callbacks do nothing.
 */
package com.stfalcon.galaxyrecon.entity.aura;

import com.stfalcon.galaxyrecon.GameActivity;

final class AuraTimerListener implements org.andengine.c.e.b_2 {
     final DamageAura aura;
    

    AuraTimerListener( DamageAura aura ) {
        this.aura = aura;
    }


    @Override
    public final void a() {
       aura.pulse();
    }


    @Override
    public final void a(int i) {
    }


    @Override
    public final void a(org.andengine.c.e.a_2 a_2) {
    }


    @Override
    public final void b() {
        GameActivity.getInstance().runOnUpdateThread(new AuraPulseTask(this));
    }
}
