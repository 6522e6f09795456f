/*
 * Mutable holder of two flags, both starting false, and an untyped item list.
 */
package com.stfalcon.galaxyrecon.model;

import java.util.ArrayList;

public final class SaveState {
    public boolean enabled = false;
    public boolean active = false;
    public ArrayList items = new ArrayList();
}
