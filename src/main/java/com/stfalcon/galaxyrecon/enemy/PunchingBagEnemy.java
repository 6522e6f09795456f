/*
 * Melee enemy with a short charge on top of the base chase, triggered within 10 units of its
 * target. The hit sound plays once per charge, and SpeedResetCallback undoes the boost. Each hit
 * also advances the punching-bag achievement, and its part animations use larger bar sizes than
 * the defaults.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.GameDataManager;

public abstract class PunchingBagEnemy extends BaseEnemy {
    private static final String TAG = "GalaxyRecon_" + PunchingBagEnemy.class.getName();

    public static int maxHits = 5;
    private boolean hit;
    private float lastHitTime;
    protected boolean hitSoundPlayed = false;
    protected org.andengine.a.c.a_2 hitSound;

    /**
     * Fixed stats: 60 hit points, rows 50 and 80, and the given sizes as the two texture sizes.
     */
    protected PunchingBagEnemy(float arenaHalfWidth, float arenaHalfHeight, float sizeX, float sizeY) {
        super(arenaHalfWidth, arenaHalfHeight, 60, 50, 80, sizeX, sizeY);
        barThickness = 16f;
        barHeight = 12f;
        barGap = 0.3f;
        barX = 0.3f;
        barPadding = 25;
        hitSound = AudioManager.getInstance().bigZombieSound;
        scoreReward = 50;
        experience = 25;
    }

    @Override
    public final void initSize() {
        sizeX = width;
        sizeY = width;
    }

    @Override
    public final void onHit() {
        super.onHit();
        GameDataManager.getInstance().incrementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_punching_bag));
    }

    @Override
    protected final void onChaseTarget() {
        super.onChaseTarget();
        // Close to the target: speed up for one second, at most every five seconds
        if (game.elapsedTime - lastHitTime > 5 && getPosition().sub(target.getPosition()).len() < 10) {
            lastHitTime = game.elapsedTime;
            hit = true;
            // The higher speed takes effect at the next steering update in super.onChaseTarget.
            // SpeedResetCallback removes the 15 after 1 s, well before the next charge can start.
            speed += 15;
            if (!hitSoundPlayed) {
                AudioManager.getInstance().playSound(hitSound);
                hitSoundPlayed = true;
            }
            a(new org.andengine.b.b.b.b_2(1f, new SpeedResetCallback(this)));
        }
    }
}
