package com.stfalcon.galaxyrecon.objects.basic_objects;

/**
 * This entity can produce damage during exploding
 */

public interface Explodable {

    /**
     * Called when the entity explodes and deals its damage.
     */
    void onExplode();

    IGunOwner getOwner();

}
