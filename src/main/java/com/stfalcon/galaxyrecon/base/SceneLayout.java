package com.stfalcon.galaxyrecon.base;

import java.util.ArrayList;

/**
 * Base for layouts that build their content when they are created.
 */
public abstract class SceneLayout {
    public org.andengine.a.b.a_2 layer;
    public ArrayList children;

    public SceneLayout(){
        // Runs before subclass field initialisers, so initLayout must not depend on them.
        initLayout();
    }

    protected abstract void initLayout();

    public abstract void update();
}
