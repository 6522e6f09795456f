/*
 * Next-arrow handler for the survival screen. While inactive it locks the scene, advances
 * pageStart by 8 and starts the page reload; the lock is cleared when layoutSurvivalLevels
 * rebuilds the grid.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class SurvivalNextListener
        implements TouchHandler {
    final SelectSurvivalLevelScene owner;

    SurvivalNextListener(SelectSurvivalLevelScene owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 event) {
        if (!this.owner.active) {
            this.owner.active = true;
            // There is no bound test here; updateNavButtons hides this arrow once pageStart + 8
            // reaches levelCount.
            this.owner.pageStart += 8;
            this.owner.updateNavButtons();
            this.owner.reloadPage();
            return true;
        }
        return false;
    }
}
