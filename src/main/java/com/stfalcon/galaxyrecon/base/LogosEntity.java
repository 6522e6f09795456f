/*
 * Builds one intro slide per logo region in ResourcesManager: a camera-sized rectangle filled with
 * a near-white color and holding that logo, scaled and centered. Disposal goes through
 * ResourcesManager rather than through the slides themselves.
 */
package com.stfalcon.galaxyrecon.base;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

public class LogosEntity {

    public ArrayList<Entity> logosSlides;

    public LogosEntity() {
        ResourcesManager resourceManager = ResourcesManager.getInstance();

        logosSlides = new ArrayList<Entity> ();
        for (int i = 0; i < resourceManager.introLogoComics.size(); i++) {
            Rectangle temp = new Rectangle(0, 0, resourceManager.camera.getWidth(), resourceManager.camera.getHeight(), resourceManager.vbom);
            temp.setColor(new Color(0.96f, 0.968f, 0.968f));
            ITextureRegion logoRegion = resourceManager.introLogoComics.get(i);
            // Scales the logo so its width is a third of the surface width, keeping its aspect
            // ratio, e.g. surface width 1200 and an 800×300 logo give coefficient 0.5 and a
            // 400×150 sprite.
            float scaleCoef = (float) (GameActivity.getInstance().surfaceWidth / 3) / logoRegion.getWidth();
            Log.v(ResourcesManager.LOG_TAG, "coef = "+scaleCoef);
            Sprite logoSprite = new Sprite(0, 0, logoRegion.getWidth() * scaleCoef, logoRegion.getHeight() * scaleCoef, logoRegion, resourceManager.vbom);
            // Centers the logo inside its rectangle; with a 1280×720 camera the 400×150 sprite
            // lands at (440, 285).
            logoSprite.setPosition( (temp.getWidth() - logoSprite.getWidth()) / 2, (temp.getHeight() - logoSprite.getHeight()) / 2 );
            temp.attachChild(logoSprite);

            logosSlides.add(temp);
        }
    }

    public void disposeResources() {
        ResourcesManager.getInstance().disposeIntroLogosGraphics();
    }

}
