package com.stfalcon.galaxyrecon.objects.explosions;

import com.badlogic.gdx.physics.box2d.Body;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;

/**
 * Blast that turns every hostile enemy in range to the player's side for a while
 * (SimpleEnemy.chaosInfected), so it fights the others, then deals its damage as a plain
 * Explosion does.
 */
public class ChaosExplosion extends Explosion {

    public static int type = 203;

    public ChaosExplosion(float pX, float pY, float pDamage, float pRadius) {
        super(pX, pY, pDamage, pRadius, ResourcesManager.getInstance().plasmaExplosionRegion, 60, false, type);
    }

    public ChaosExplosion(Player pPlayer, float pDamage, float pRadius) {
        this(pPlayer.getSpriteCenterCoordinate().x, pPlayer.getSpriteCenterCoordinate().y, pDamage, pRadius);
    }

    @Override
    protected void onExplodeSmb(Body body) {
        // Allies are skipped: chaosInfected flips the side back after 10 s, which would turn them
        // hostile.
        if (body.getUserData() instanceof SimpleEnemy && !((SimpleEnemy) body.getUserData()).isAlly) {
            ((SimpleEnemy) body.getUserData()).chaosInfected();
        }
        super.onExplodeSmb(body);
    }
}
