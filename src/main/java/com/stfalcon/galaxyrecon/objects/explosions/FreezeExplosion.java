package com.stfalcon.galaxyrecon.objects.explosions;

import com.badlogic.gdx.physics.box2d.Body;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;

/**
 * Blast that freezes every enemy in range (an enemy blast freezes the player), then deals its
 * damage as a plain Explosion does.
 */
public class FreezeExplosion extends Explosion {

    /**
     * Key of this blast's sound in AudioManager's explosion sound map.
     */
    public static int type = 201;

    public FreezeExplosion(float pX, float pY, float pDamage, float pRadius) {
        super(pX, pY, pDamage, pRadius, ResourcesManager.getInstance().plasmaExplosionRegion, 60, false, type);
    }

    public FreezeExplosion(Player pPlayer, float pDamage, float pRadius) {
        this(pPlayer.getSpriteCenterCoordinate().x, pPlayer.getSpriteCenterCoordinate().y, pDamage, pRadius);
    }

    @Override
    protected void onExplodeSmb(Body body) {
        // Allied towers are spared unless chaos-infected, as with damage.
        if (body.getUserData() instanceof SimpleEnemy
                && !(body.getUserData() instanceof Tower && ((Tower) body.getUserData()).isAlly && !((Tower) body.getUserData()).isChaosInfected)) {
            ((SimpleEnemy) body.getUserData()).freeze();
        } else if (isFromEnemy && body.getUserData() instanceof Player) {
            ((Player) body.getUserData()).freeze();
        }
        super.onExplodeSmb(body);
    }
}
