package com.stfalcon.galaxyrecon.base;

/**
 * A interface describing the event when the Entity has been touched.
 */
public interface TouchHandler {

    /**
     * Called when a press on the button is released.
     * @param pEvent the touch event
     * @return true if the button should handle the click, false otherwise
     */
    public boolean onTouch(org.andengine.input.a.a_2 pEvent);
}
