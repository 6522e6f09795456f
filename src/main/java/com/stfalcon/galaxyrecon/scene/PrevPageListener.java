/*
 * Previous-arrow handler. While the scene is inactive it moves pageStart back by 8 when at least 8
 * remain, so it never drops below 0.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class PrevPageListener
        implements TouchHandler {
    final SelectLevelMenuScene owner;

    PrevPageListener(SelectLevelMenuScene owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 event) {
        if (!this.owner.active) {
            // At pageStart 0 nothing changes, but the touch still returns true.
            if (this.owner.pageStart >= 8) {
                this.owner.pageStart -= 8;
                this.owner.updateNavButtons();
                this.owner.reloadPage();
            }
            return true;
        }
        return false;
    }
}
