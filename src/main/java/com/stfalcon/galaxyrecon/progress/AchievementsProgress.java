/*
 * Per-achievement record of identifiers, unlock tally and progress count.
 */
package com.stfalcon.galaxyrecon.progress;

public class AchievementsProgress {

    public String publicId;
    public int id;
    public int unlockCount;
    public int count;

}
