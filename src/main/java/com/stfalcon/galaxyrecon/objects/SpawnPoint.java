/*
 * A spawn position holding a list of enemy type ids, a start delay and a per-enemy spawn delay.
 * The per-enemy delay is derived from a total spawning time. setWaveSpawnTime and
 * getWaveSpawningDelay convert between that total and the per-enemy delay using the list size.
 * compareTo orders points by start delay, so lists of them can be sorted.
 */
package com.stfalcon.galaxyrecon.objects;

import java.util.ArrayList;

public class SpawnPoint implements Comparable {
    // ====================================================
    // VARIABLES
    // ====================================================

    private double mMobSpawnDelay = 0;
    /**
     * Stored by reference in the constructor and in setWaveEnemies.
     */
    private ArrayList<Integer> mEnemiesType = new ArrayList<>();
    /**
     * Held as a long but set only from ints.
     */
    private long mStartWaveDelay;
    private float x;
    private float y;

    private int enemiesCountFromNests = 0;

    // ====================================================
    // CONSTRUCTOR
    // ====================================================

    public SpawnPoint(float pX, float pY, ArrayList<Integer> pWaveEnemies, int pStartWaveDelay, int pWaveSpawningTime) {
        // With a null list, the empty default list stays and the spawn delay stays 0.
        if(pWaveEnemies != null) {
            mEnemiesType = pWaveEnemies;
            // Spreads the total time evenly: 10 over 4 enemies gives 2.5 each. An empty list gives
            // Infinity, or NaN when the time is also 0.
            mMobSpawnDelay = (float)pWaveSpawningTime/(float)pWaveEnemies.size();
        }
        mStartWaveDelay = pStartWaveDelay;
        x = pX;
        y = pY;
    }

    // ====================================================
    // GETTER & SETTERS
    // ====================================================

    public double getMobSpawnDelay() {
        return mMobSpawnDelay;
    }

    /**
     * Inverse of the constructor's split: 2.5 times 4 enemies gives 10 again.
     */
    public double getWaveSpawningDelay() {
        return mMobSpawnDelay * mEnemiesType.size();
    }

    public void setWaveSpawnTime(double pWaveSpawnTime) {
        // Same split in double precision. An empty list gives Infinity or NaN.
        mMobSpawnDelay = pWaveSpawnTime / (double)mEnemiesType.size();
    }

    public void setMobSpawnDelay(double pMobSpawnDelay) {
        mMobSpawnDelay = pMobSpawnDelay;
    }

    public ArrayList<Integer> getWaveEnemies() {
        return mEnemiesType;
    }

    public void setWaveEnemies(ArrayList<Integer> pWaveEnemies) {
        mEnemiesType = pWaveEnemies;
    }

    public void addEnemy(int i) {
        mEnemiesType.add(i);
    }

    public long getStartWaveDelay() {
        return mStartWaveDelay;
    }

    public void setStartWaveDelay(int pStartWaveDelay) {
        mStartWaveDelay = pStartWaveDelay;
    }

    // ====================================================
    // METHODS
    // ====================================================

    @Override
    public int compareTo(Object wave) {
        // Casts the argument, so a non-SpawnPoint throws ClassCastException. Returns -1, 0 or 1 by
        // start delay.
        long compareage=((SpawnPoint)wave).mStartWaveDelay;
        return mStartWaveDelay>compareage ? 1 : mStartWaveDelay<compareage ? -1 : 0;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
