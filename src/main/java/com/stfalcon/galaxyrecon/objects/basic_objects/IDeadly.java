package com.stfalcon.galaxyrecon.objects.basic_objects;

/**
 * Something that can deal damage, possibly explosive or fire damage
 */
public interface IDeadly {

    float[] getPosition();

    float getRotation();

    /**
     * Coefficient applied to explosion damage from this source.
     */
    float getExplosiveCoef();

    boolean isExplosive();

    boolean isFire();
}
