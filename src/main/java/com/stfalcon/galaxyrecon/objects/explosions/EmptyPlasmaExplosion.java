package com.stfalcon.galaxyrecon.objects.explosions;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;

/**
 * Plasma flash: a plain Explosion on the plasma sheet, without camera shake. With 0 damage it is
 * only a visual.
 */
public class EmptyPlasmaExplosion extends Explosion {

    public static int type = 204;

    public EmptyPlasmaExplosion(float pX, float pY, float pDamage, float pRadius) {
        super(pX, pY, pDamage, pRadius, ResourcesManager.getInstance().plasmaExplosionRegion, 60, false, type);
    }

    public EmptyPlasmaExplosion(Player pPlayer, float pDamage, float pRadius) {
        this(pPlayer.getSpriteCenterCoordinate().x, pPlayer.getSpriteCenterCoordinate().y, pDamage, pRadius);
    }
}
