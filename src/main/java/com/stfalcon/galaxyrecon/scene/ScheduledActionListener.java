/*
 * Listener for BuyGoldScene: the one-argument callback passes getScheduledAction to
 * owner.engine.a, and the two-argument callback does nothing.
 */
package com.stfalcon.galaxyrecon.scene;

final class ScheduledActionListener implements org.andengine.c.a.g {
    final BuyGoldScene owner;
    ScheduledActionListener(BuyGoldScene bscene) {
        super();
        this.owner = bscene;
    }

    @Override
    public void a(Object pItem) {
        owner.engine.a(owner.getScheduledAction());
    }

    @Override
    public void a(org.andengine.e.i.f pMod, Object pItem) {

    }
}
