/*
 * Comic slides for the intro story. Building one loads the intro comic graphics and then takes the
 * slide list from ResourcesManager. disposeResources releases those graphics on the engine's
 * update thread.
 */
package com.stfalcon.galaxyrecon.comics;

import android.util.Log;

import com.stfalcon.galaxyrecon.base.ComicsEntity;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;

public class IntroGameStoryComics extends ComicsEntity {
    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
    public IntroGameStoryComics() {
        // Loading comes before comicsSlides is read, so the list is taken only after the graphics
        // have loaded.
        loadResources();
        comicsSlides = ResourcesManager.getInstance().introGameStoryComics;
        Log.v(ResourcesManager.LOG_TAG, "comics suze = " + comicsSlides.size());
    }

    //---------------------------------------------
    // METHODS
    //---------------------------------------------


    @Override
    protected void loadResources() {
        ResourcesManager.getInstance().loadIntroStoryGameComicsGraphics();
    }

    @Override
    public void disposeResources() {
        // Disposal is posted to the engine's update thread, not run on the caller's thread, so the
        // graphics are freed between engine updates.
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                ResourcesManager.getInstance().disposeIntroStoryGameComicsGraphics();
            }
        });
    }
}
