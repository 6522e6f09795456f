/*
 * Defines a heavy walking enemy that lunges at its target while walking. A lunge needs enough game
 * time since the last one and a close target; it then gains speed for one second and plays a run
 * sound once per lunge. Each hit animation it receives also advances an achievement counter.
 */
package com.stfalcon.galaxyrecon.objects.enemies.base;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public abstract class BigZombieEnemy extends WalkingEnemy {
    private static final String LOG_TAG = "GalaxyRecon_" + BigZombieEnemy.class.getName();
    public static int type = 5;
    private float timeToJump;
    private boolean inJump;
    protected Sound runSound;
    protected boolean hasRunSoundBeenPlayed = false;

    protected BigZombieEnemy(float pFullWidth, float pFullHeight, int pHealth, int
            pDamage, int pMass, float rechargeTimeInMillis, float pSpeed) {
        super(pFullWidth, pFullHeight, pHealth, pDamage, pMass, rechargeTimeInMillis, pSpeed);
        setType(type);

        mLegsOffsetY = 16f;
        mHandOffsetY = 12f;
        mDurationLegAnim = 0.3f;
        mDurationHandAnim = 0.3f;
        hitAnimOffset = 25;
        runSound = AudioManager.getInstance().runZombie;
        mExp = 50;
        cashDropCount = 25;
    }

    @Override
    protected void walk() {
        super.walk();
        // timeToJump starts at 0, so no lunge happens before gameTime passes 5, and later lunges
        // are more than 5 apart.
        if (!(gameScene.gameTime - timeToJump > 5)) {
            return;
        }
        // Lunges only when the centre-to-centre distance to the target is under 10.
        if (!(getCenterOfBody().sub(mTargetEnemy.getCenterOfBody()).len() < 10)) {
            return;
        }
        timeToJump = gameScene.gameTime;
        inJump = true;
        mSpeed = mSpeed + 15;
        if (!hasRunSoundBeenPlayed) {
            AudioManager.getInstance().playSound(runSound);
            hasRunSoundBeenPlayed = true;
        }
        // After 1 second the timer takes the 15 back off mSpeed, removes itself so it fires once,
        // and allows the sound again. For example, speed 30 becomes 45 for that second, then
        // returns to 30.
        registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
            public void onTimePassed(TimerHandler pTimerHandler) {
                mSpeed = mSpeed - 15;
                unregisterUpdateHandler(pTimerHandler);
                hasRunSoundBeenPlayed = false;
            }
        }));
    }

    @Override
    public void hitAnimation() {
        super.hitAnimation();
        ProgressManager.getInstance().incAchievementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_punching_bag));
    }

    @Override
    public void setBoxParameters() {
        // The body box is square, with both sides taken from the full width.
        mBodyHeight = mFullWidth;
        mBodyWidth = mFullWidth;
    }
}
