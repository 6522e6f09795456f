/*
 * Keeps child entities layered by screen height. Each child attached gets the next z-index.
 * Detaching one closes the gap. depthSort swaps neighbouring z-indices so that a child with a
 * larger Y draws after, and so over, a child with a smaller Y.
 */
package com.stfalcon.galaxyrecon.base;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;

public class SortingLayer extends Sprite {
    //---------------------------------------------
    // CONSTANTS
    //---------------------------------------------
    private static final String LOG_TAG = "GalaxyRecon_" + String.valueOf(SortingLayer.class);

    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
    public SortingLayer() {
        super(0, 0, ResourcesManager.getInstance().transparentRegion, ResourcesManager.getInstance().vbom);

    }

    //---------------------------------------------
    // METHODS
    //---------------------------------------------
    @Override
    public void attachChild(IEntity pEntity) throws IllegalStateException {
        // mChildren is null until a first child is attached, so the first child keeps its current
        // z-index. After that, a layer holding 3 children gives the new one z-index 3.
        if(mChildren != null) {
            pEntity.setZIndex(mChildren.size());

        }
        super.attachChild(pEntity);
    }

    @Override
    public boolean detachChild(IEntity pEntity) {
        // This expects each child's z-index to equal its list position. Removing z 1 from children
        // 0..3 moves the children at positions 2 and 3 to z-indices 1 and 2.
        if(mChildren != null) {
            // shift the z-index of every child above the removed one down by one
            int removeIndex = pEntity.getZIndex();
            int count = getChildCount();
            for(int i = removeIndex+1; i < count; i++) {
                getChildByIndex(i).setZIndex(i -1);
            }

        }
        return super.detachChild(pEntity);
    }

    public void depthSort() {
        int numChildren = getChildCount();


        // One pass over neighbouring pairs, with equal Y values left alone. An entity moves at
        // most about one place per call, so a badly ordered layer needs several calls to settle.
        for(int i = 0; i < numChildren - 1; i++) {

            IEntity xi = getChildByIndex(i);
            IEntity xt = getChildByIndex(i+1);

            if(xi.getY() > xt.getY() && xi.getZIndex() < xt.getZIndex()) {
                int z = xi.getZIndex();
                xi.setZIndex(xt.getZIndex());
                xt.setZIndex(z);
            }
            if(xi.getY() < xt.getY() && xi.getZIndex() > xt.getZIndex()) {
                int z = xt.getZIndex();
                xt.setZIndex(xi.getZIndex());
                xi.setZIndex(z);
            }


        }
        // Reorders the child list by the new z-indices, which changes the draw order.
        sortChildren();
    }

}
