/*
 * Per-planet record with its type, done and current flags, and the progress of each of its levels.
 */
package com.stfalcon.galaxyrecon.progress;

import com.stfalcon.galaxyrecon.managers.ProgressManager;

import java.util.ArrayList;

public class PlanetProgress {

    public int id;
    public String name;
    public String description;
    public ProgressManager.Planets planetType;
    public ArrayList<LevelProgress> levelsProgress;
    public boolean isDone;
    public boolean isCurrent;

    /**
     * Starts the level list empty rather than null, so callers can add levels right away.
     */
    public PlanetProgress() {
        levelsProgress = new ArrayList<LevelProgress>();
    }
}
