/*
 * Runnable queued on the update thread by AuraTimerListener; it calls d() on that listener's aura.
 */
package com.stfalcon.galaxyrecon.entity.aura;

final class AuraPulseTask implements Runnable {

    final AuraTimerListener timerListener;

    AuraPulseTask(AuraTimerListener l) {
        timerListener = l;
    }


    @Override
    public final void run() {
        timerListener.aura.self.d();
    }
}
