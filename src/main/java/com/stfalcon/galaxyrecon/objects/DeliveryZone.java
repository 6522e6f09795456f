/*
 * An invisible rectangular area that counts how many of its assigned subjects have their centre
 * point inside it. setSubjects links each subject back to the zone. deliverLevel returns the
 * delivered fraction of minCount, capped at 1, and shows or removes a bouncing arrow to match.
 * Arrow removal is deferred to the engine update thread.
 */
package com.stfalcon.galaxyrecon.objects;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.subjects.Subject;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseCubicInOut;

public class DeliveryZone extends Sprite {

    public static final String LOG_TAG = "GalaxyRecon_" + DeliveryZone.class.getName();

    /**
     * Replaced by reference in setSubjects, so later changes to the caller's list show up here.
     */
    private ArrayList<Subject> subjects = new ArrayList<>();
    /**
     * Number of subjects inside the zone that counts as full delivery.
     */
    public int minCount;
    /**
     * Null means no arrow is shown; deliverLevel uses this to decide whether to create or remove
     * one.
     */
    public Sprite arrowSprite;

    public DeliveryZone(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().transparentRegion, ResourcesManager.getInstance().vbom);
    }

    /**
     * Places the arrow centred horizontally, offset by its own height from the zone's vertical
     * middle. It then loops forever: 0.5 s moving 50 units down in Y, then 0.5 s back, both eased.
     */
    private void createArrow() {
        float moveFromY = 50f;
        ITextureRegion blueArrow = ResourcesManager.getInstance().arrowBlueBigRegion;
        final float moveFrom = this.getHeight()/2f - blueArrow.getHeight();
        final float moveTo = moveFrom - moveFromY;
        arrowSprite = new Sprite(this.getWidth()/2f - blueArrow.getWidth()/2f,
                this.getHeight()/2f - blueArrow.getHeight(),
                blueArrow, ResourcesManager.getInstance().vbom);
        this.attachChild(arrowSprite);

        IEntityModifier modifier = new MoveYModifier(0.5f, moveFrom, moveTo, EaseCubicInOut.getInstance());
        modifier = new LoopEntityModifier(
                new SequenceEntityModifier(modifier,
                        new MoveYModifier(0.5f, moveTo, moveFrom, EaseCubicInOut.getInstance())));
        arrowSprite.registerEntityModifier(modifier);
    }

    /**
     * Stops, detaches and clears the arrow on the update thread, the thread where the scene graph
     * is changed. arrowSprite stays non-null until that runnable runs.
     */
    private void removeArrow() {
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                arrowSprite.clearEntityModifiers();
                arrowSprite.setIgnoreUpdate(true);
                arrowSprite.detachSelf();
                arrowSprite = null;
            }
        });
    }

    public float deliverLevel() {
        float level;
        int k = 0;

        for (Subject subject : subjects) {
            // The tested point is the subject's position plus half its size, i.e. its centre, the
            // same test isDelivered uses.
            if(this.contains(subject.getX()+subject.getWidth()/2f, subject.getY()+subject.getHeight()/2f)) {
                k++;
            }
        }

        // Float division: 3 inside with minCount 2 gives 1.5, capped to 1. With minCount 0, any
        // subject inside gives Infinity, capped to 1, and none inside gives NaN.
        level = (float)k / (float)minCount;
        if (level > 1f) level = 1f;

        // The arrow is removed only once full delivery is reached. It is recreated whenever the
        // level drops below 1 and no arrow exists.
        if(level == 1f && arrowSprite != null) {
            removeArrow();
        } else if (level != 1f && arrowSprite == null){
            createArrow();
        }

        return level;
    }

    public boolean isDelivered(Subject subject) {
        return this.contains(subject.getX()+subject.getWidth()/2f, subject.getY()+subject.getHeight()/2f);
    }

    public ArrayList<Subject> getSubjects() {
        return subjects;
    }

    /**
     * Also sets each subject's deliveryZone to this zone, so the list must not be null.
     */
    public void setSubjects(ArrayList<Subject> subjects) {
        this.subjects = subjects;
        for (Subject subject : subjects){
            subject.deliveryZone = this;
        }
    }
}
