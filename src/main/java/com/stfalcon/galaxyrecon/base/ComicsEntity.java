/*
 * Abstract holder for comic slide regions and a music track; its constructor calls loadResources,
 * which therefore runs before subclass field initializers.
 */
package com.stfalcon.galaxyrecon.base;

import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class ComicsEntity {

    public ArrayList<ITextureRegion> comicsSlides;
    public Music comicsOST;



    public ComicsEntity() {

        loadResources();
    }

    protected abstract void loadResources();

    public abstract void disposeResources();
}
