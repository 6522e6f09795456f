/*
 * Applies fear before calling the base hit handling, so the blast's damage still lands on each
 * body after the fear is set.
 */
package com.stfalcon.galaxyrecon.objects.explosions;

import com.badlogic.gdx.physics.box2d.Body;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;

/**
 * Blast that makes every hostile enemy in range flee (SimpleEnemy.fearInfected), then deals its
 * damage as a plain Explosion does.
 */
public class FearExplosion extends Explosion {

    /**
     * Static, so it is shared by every FearExplosion; it is passed to Explosion as this blast's
     * type.
     */
    public static int type = 202;

    public FearExplosion(float pX, float pY, float pDamage, float pRadius) {
        super(pX, pY, pDamage, pRadius, ResourcesManager.getInstance().plasmaExplosionRegion, 60, false, type);
    }

    public FearExplosion(Player pPlayer, float pDamage, float pRadius) {
        this(pPlayer.getSpriteCenterCoordinate().x, pPlayer.getSpriteCenterCoordinate().y, pDamage, pRadius);
    }

    @Override
    protected void onExplodeSmb(Body body) {
        // Allies are skipped, so fear never touches enemies already on the player's side. Other
        // bodies go straight to the base handling.
        if (body.getUserData() instanceof SimpleEnemy && !((SimpleEnemy) body.getUserData()).isAlly) {
            ((SimpleEnemy) body.getUserData()).fearInfected();
        }
        // Runs for every body, feared or not.
        super.onExplodeSmb(body);
    }
}
