/*
 * Plain record of one perk: its family, type and minimum player level, plus taken and shown flags
 * that both start false.
 */
package com.stfalcon.galaxyrecon.objects.basic_objects;

public class BasicPerk {
    public boolean isTakken;
    public boolean isShowed;
    public PerksType perkType;
    public PerksFamily family;
    public int lowestPlayerLevel;

    public BasicPerk(PerksFamily perksFamily, PerksType pPerkType, int pLowestPlayerLevel) {
        family = perksFamily;
        perkType = pPerkType;
        isTakken = false;
        isShowed = false;
        lowestPlayerLevel = pLowestPlayerLevel;
    }
}
