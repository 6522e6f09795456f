/*
 * A numbered group of spawn points with optional conversations before and after it. getEnemyCount
 * totals the enemies of all its spawn points, and compareTo orders waves by number so they can be
 * sorted.
 */
package com.stfalcon.galaxyrecon.objects;

import com.stfalcon.galaxyrecon.conversation.Conversation;

import java.util.ArrayList;

public class Wave implements Comparable {
    // ====================================================
    // VARIABLES
    // ====================================================

    public int number;
    public Conversation preConversation;
    public Conversation postConversation;

    private ArrayList<SpawnPoint> mSpawnPoints = new ArrayList<>();
    /**
     * Lazy cache for getEnemyCount; zero means not yet computed.
     */
    private int enemyCount;

    // ====================================================
    // CONSTRUCTOR
    // ====================================================

    public Wave() {}

    public Wave(ArrayList<SpawnPoint> pSpawnPoints) {
        // Stored by reference, not copied.
        mSpawnPoints = pSpawnPoints;
    }

    public Wave(int pNumber, ArrayList<SpawnPoint> pSpawnPoints) {
        this(pSpawnPoints);
        number = pNumber;
    }

    // ====================================================
    // GETTER & SETTERS
    // ====================================================

    public int getEnemyCount() {
        // Points with 3 and 5 enemies give 8. The total is not recounted once nonzero, even after
        // setSpawnPoints.
        if(enemyCount == 0) {
            for(SpawnPoint spawnPoint : getSpawnPoints()) {
                enemyCount += spawnPoint.getWaveEnemies().size();
            }
        }
        return enemyCount;
    }

    public ArrayList<SpawnPoint> getSpawnPoints() {
        return mSpawnPoints;
    }

    public void setSpawnPoints(ArrayList<SpawnPoint> pSpawnPoints) {
        mSpawnPoints = pSpawnPoints;
    }

    // ====================================================
    // METHODS
    // ====================================================

    @Override
    public int compareTo(Object wave) {
        // Casts the argument, so a non-Wave throws ClassCastException. Waves numbered 2 and 5
        // compare as -1.
        int compareage=((Wave)wave).number;
        return number>compareage ? 1 : number<compareage ? -1 : 0;
    }
}
