/*
 * Buy-button handler for one PurchaseItemSprite. It clears overlays and runs the purchase; on a
 * stimpack buy during tutorial stage 4, it advances the stage and points an overlay up at the
 * resume button.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.Direction;
import com.stfalcon.galaxyrecon.core.TransitionHelper;
import com.stfalcon.galaxyrecon.bonus.Consumable;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class PurchaseClickListener implements TouchHandler {
    final PurchaseItemSprite itemSprite;

    PurchaseClickListener(PurchaseItemSprite pCreationCallback) {
        itemSprite = pCreationCallback;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        TransitionHelper.clearOverlays();
        itemSprite.onPurchase();
        if (itemSprite.item != null
                && itemSprite.item.type == Consumable.STIMPACK
                && GameScene.getInstance().isTutorial
                && GameScene.getInstance().stage == 4) {
            GameScene.getInstance().stage++;
            TransitionHelper.attachOverlay(itemSprite.pauseScene.resumeButton, Direction.UP);
        }
        // Refreshes every slot, not only the one that was clicked.
        itemSprite.pauseScene.updateItems();
        return true;
    }
}
