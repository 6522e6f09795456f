/*
 * ToggleButton passes each touch and its current flag here; returning true flips that flag.
 */
package com.stfalcon.galaxyrecon.base;

public interface TouchListener {
    boolean onTouch(org.andengine.input.a.a_2 event, boolean toggled);
}
