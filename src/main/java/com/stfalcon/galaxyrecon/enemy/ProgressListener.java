/*
 * Progress listener for the temporary weapon copy made in AbstractShooter.attachSpriteParts; it
 * queues a ProgressRemoveTask on the engine near the end of the modifier's run.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.core.ResourceManager;

final class ProgressListener implements org.andengine.c.a.i {
    final AbstractShooter shooter;
    final org.andengine.c.e.a_2 sprite;

    ProgressListener(AbstractShooter enclObj, org.andengine.c.e.a_2 sp) {
        this.shooter = enclObj;
        this.sprite = sp;
    }

    @Override
    public final void a(final int pProgressAmount, final int pProgressMaximum) {
        // Only the step one below the maximum queues removal, e.g. at progress 9 of 10.
        if (pProgressAmount == pProgressMaximum - 1) {
            ResourceManager.getInstance().engine.a(new ProgressRemoveTask(this));
        }
    }
}
