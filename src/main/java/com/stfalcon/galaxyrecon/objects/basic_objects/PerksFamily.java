package com.stfalcon.galaxyrecon.objects.basic_objects;

// groups of perks, with flags for whether shown and whether all taken
public enum PerksFamily {
    SPEED, DAMAGE, FIRE_RATE, SHOW_ENEMIES_HEALTH, REGENERATION,LONGER_BONUSES_LAYING,
    LONGER_BONUSES_ACTIVE_DURATION,
    INCREASE_HOLDER,
    FULL_HEATH;
    /**
     * These fields belong to each constant and are shared across the whole app, so the flags stay
     * set until something resets them.
     */
    public boolean isShowed=false;
    public boolean isAllTaken=false;

}
