/*
 * For each texture in the resource list, creates a parent entity sized from gameModel and scales
 * the texture to a third of the surface width. It then centres the texture on the parent and
 * stores the parent in sprites, in list order.
 */
package com.stfalcon.galaxyrecon.base;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.core.ResourceManager;

import java.util.ArrayList;

/**
 * Builds one panel per texture of the resource list, with the texture centred in it.
 */
public final class SpriteGrid {
    public ArrayList sprites;

    public SpriteGrid() {
        ResourceManager resources = ResourceManager.getInstance();
        sprites = new ArrayList<>();
        for (int index = 0; index < resources.textureList.size(); index++) {
            org.andengine.c.b.a_2 parentSprite = new org.andengine.c.b.a_2(0, resources.gameModel.j(), resources.gameModel.k(), resources.vboManager);
            parentSprite.c(new org.andengine.e.e.a_2());

            org.andengine.opengl.c.c.b_2 texture = (org.andengine.opengl.c.c.b_2) resources.textureList.get(index);
            // scale the texture to a third of the surface width
            float scale = GameActivity.getInstance().surfaceWidth / 3 / texture.b() ;
            Log.v(ResourceManager.TAG, "coef = " + scale);
            org.andengine.c.e.e sprite = new org.andengine.c.e.e(0, 0,
                    scale * texture.b(), scale * texture.c(),
                    texture,
                    resources.vboManager);
            sprite.b_((parentSprite.V() - sprite.V()) / 2, (parentSprite.ac() - sprite.ac()) / 2);

            parentSprite.a(sprite);

            sprites.add(parentSprite);
        }

    }
}
