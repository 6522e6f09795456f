package com.stfalcon.galaxyrecon.objects.explosions;

import com.badlogic.gdx.physics.box2d.Body;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;

import java.util.ArrayList;

/**
 * Blast that turns the 5 nearest hostile enemies in range (the help's "5 nearest bad guys become
 * your friends") to the player's side for a while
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

    private final ArrayList<SimpleEnemy> mInRange = new ArrayList<>();

    @Override
    protected void explode() {
        super.explode();
        final float x = getSceneCenterCoordinates()[0], y = getSceneCenterCoordinates()[1];
        for (int i = 0; i < 5 && !mInRange.isEmpty(); i++) {
            SimpleEnemy nearest = mInRange.get(0);
            for (SimpleEnemy enemy : mInRange) {
                if (enemy.getSpriteCenterCoordinate().dst2(x, y) < nearest.getSpriteCenterCoordinate().dst2(x, y)) {
                    nearest = enemy;
                }
            }
            mInRange.remove(nearest);
            nearest.chaosInfected();
        }
    }

    @Override
    protected void onExplodeSmb(Body body) {
        // Allies are skipped: chaosInfected flips the side back after 10 s, which would turn them
        // hostile.
        if (body.getUserData() instanceof SimpleEnemy && !((SimpleEnemy) body.getUserData()).isAlly) {
            mInRange.add((SimpleEnemy) body.getUserData());
        }
        super.onExplodeSmb(body);
    }
}
