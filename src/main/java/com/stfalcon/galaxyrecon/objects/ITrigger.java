/*
 * Contract for level triggers: activation, enemy-death notification and centre coordinates.
 */
package com.stfalcon.galaxyrecon.objects;

public interface ITrigger {
    public void use();
    public void onEnemyDie();
    public float[] getCoordinate();
}
