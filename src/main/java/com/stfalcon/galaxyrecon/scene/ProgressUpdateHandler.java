/*
 * Timer callback for BuyGoldScene that passes its handler to engine.b, then applies
 * createScrollMove to the scroller while scroller.aa() exceeds scrollLimit and scrollTouched is
 * false.
 */
package com.stfalcon.galaxyrecon.scene;

final class ProgressUpdateHandler implements org.andengine.b.b.b.a_2 {
    final BuyGoldScene owner;

    ProgressUpdateHandler(BuyGoldScene bscene) {
        super();
        this.owner = bscene;
    }

    @Override
    public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
        owner.engine.b(pTimerHandler);

        if (owner.scroller.aa() > owner.scrollLimit)
            if (!owner.scrollTouched)
                owner.scroller.a(owner.createScrollMove());
    }

}
