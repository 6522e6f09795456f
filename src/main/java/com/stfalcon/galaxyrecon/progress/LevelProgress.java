/*
 * Per-level record of completion, prize, combo, stars, best wave and score, plus its TMX file
 * path.
 */
package com.stfalcon.galaxyrecon.progress;

public class LevelProgress {

    public int id;
    public String description;
    public boolean isDone = false;
    public int prize = 0;
    public int comboCount = 0;
    public int starsCount;
    public String tmxPath;
    public int maxWave = 0;
    public boolean isCurrent;
    public int maxScore;

}
