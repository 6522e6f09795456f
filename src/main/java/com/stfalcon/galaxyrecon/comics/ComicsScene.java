/*
 * Scene layout whose children are ResourceManager's comics collection, taken after calling
 * loadOnStartComics; update gives the engine a ComicsLoader that calls unloadOnStartComics.
 */
package com.stfalcon.galaxyrecon.comics;

import android.util.Log;

public final class ComicsScene extends com.stfalcon.galaxyrecon.base.SceneLayout {

    public ComicsScene() {

        com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().loadOnStartComics();
        // children refers to the same collection object, so later changes to ResourceManager's
        // comics show here.
        children = com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().comics;
        Log.v(com.stfalcon.galaxyrecon.core.ResourceManager.TAG, "comics suze = " + children.size());

    }


    @Override
    protected final void initLayout() {
        com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().loadOnStartComics();

    }

    @Override
    public final void update() {
        com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().engine.a(new ComicsLoader(this));
    }
}
