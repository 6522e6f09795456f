/*
 * Next-arrow handler. While the scene is inactive it moves pageStart forward by 8 if more entries
 * remain, then refreshes the arrows and reloads the page.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class NextPageListener
        implements TouchHandler {
    final SelectLevelMenuScene owner;

    NextPageListener(SelectLevelMenuScene owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 event) {
        if (!this.owner.active) {
            // With 20 entries, pageStart goes from 0 to 8 to 16; at 16 the test 16 < 12 fails, and
            // the touch is still consumed without change.
            if (this.owner.pageStart < this.owner.levelPack.entries.size() - 8) {
                this.owner.pageStart += 8;
                this.owner.updateNavButtons();
                this.owner.reloadPage();
            }
            return true;
        }
        return false;
    }
}
