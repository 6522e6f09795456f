/*
 * Defines a stationary boss that spawns child enemies of a set type below itself at fixed
 * intervals while it is alive and not frozen. Each update zeroes its velocity, restarts the
 * looping idle animation on torso and hands if none is running, and spawns once bornDelay has
 * passed since the last spawn. init resets the spawn counter and timer for each reuse, freezing
 * stops the idle loops, and chaos and fear effects are ignored.
 */
package com.stfalcon.galaxyrecon.objects.enemies.base;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.factories.EnemyFactory;
import com.stfalcon.galaxyrecon.managers.ProgressManager;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public abstract class NestSimpleEnemy extends SimpleEnemy {
    public static final String LOG_TAG = "GalaxyRecon_" + NestSimpleEnemy.class.getName();
    public static int type = 6;
    protected float time = gameScene.gameTime;
    protected int mChildType;
    public int nestZombieCount = 0;
    private LoopEntityModifier torsMovingLooping;
    private LoopEntityModifier leftHandLoopingModifier;
    private LoopEntityModifier rightHandLoopingModifier;
    protected boolean isMovingAnimationEnabled = true;
    protected float bornDelay;

    public NestSimpleEnemy(
            float pFullWidth, float pFullHeight,
            int pHealth, int pDamage, int pMass, float rechargeTimeInMillis,
            float pSpeed, int pClildType) {
        super(pFullWidth, pFullHeight, pHealth, pDamage, pMass, rechargeTimeInMillis, pSpeed);
        setType(type);
        setChildType(pClildType);
        isBoss = true;
        mExp = 200;
        cashDropCount = 160;

        cashDropPercent = 60;
        goldDropCount = 2;
        goldDropPercent = 50;
        gunDropPercent = 100;
        bornDelay = 2f;



        // In survival mode health is cut by integer division, so 1000 becomes 250 and 10 becomes
        // 2.
        if (gameScene.isSurvival){
            mMaxHealth /=4;
            mHealth /= 4;
        }
    }

    @Override
    public void init(float pX, float pY) {
        super.init(pX, pY);
        // Marking the idle animation off makes the next update start it afresh.
        isMovingAnimationEnabled = false;
        nestZombieCount = 0;
        time =   gameScene.gameTime;
    }

    @Override
    protected void createHealthProgressBar() {
        createHealthBar((int) (mFullWidth * 0.5f));
    }

    public void setChildType(int pType) {
        mChildType = pType;
    }

    @Override
    protected void onDoingWhileAliveOnUpdate() {
        // Velocity is zeroed every frame so physics pushes never move the nest.
        mBody.setLinearVelocity(0, 0);
        if (!isFrozen) {
            if (!isMovingAnimationEnabled) {
                startAnimateIdle();
            }
            // The check is <= 10 and the count starts at 0, so eleven children spawn per init. The
            // eleventh spawn raises the count to 11 and stops further ones.
            if ((gameScene.gameTime - time > bornDelay) && (nestZombieCount <= 10)) {
                bornEnemy();
                time = gameScene.gameTime;
            }
        } else {
            stopAnimateIdle();
        }
    }

    protected void bornEnemy() {
        // The child appears at the nest's horizontal centre and bottom edge and inherits the nest
        // link, ally side and wave flag. Wave children are also added to the level's enemy total.
        SimpleEnemy simpleEnemy = EnemyFactory.getEnemy(getX() + mFullWidth / 2, getY() + mFullHeight, mChildType);
        simpleEnemy.nest = this;
        simpleEnemy.isAlly = isAlly;
        simpleEnemy.setIsFromWave(isFromWave);
        if (isFromWave){
            gameScene.level.totalEnemyCount++;
        }
        gameScene.level.attachEnemy(simpleEnemy);
        nestZombieCount++;
    }

    protected void startAnimateIdle() {
        if (mTorsSprite != null) {
            // The torso scales from 1 to 1.15 and back, and the hands rotate 10 degrees in
            // opposite directions, each cycle taking 1 time unit. The modifiers are kept in fields
            // so stopAnimateIdle can remove these exact instances.
            torsMovingLooping = new LoopEntityModifier(
                    new SequenceEntityModifier(
                            new ScaleModifier(0.5f, 1, 1.15f),
                            new ScaleModifier(0.5f, 1.15f, 1)));
            mTorsSprite.registerEntityModifier(torsMovingLooping);
        }
        if (mLeftHandSprite != null) {
            leftHandLoopingModifier = new LoopEntityModifier(
                    new SequenceEntityModifier(
                            new RotationModifier(0.5f, 0, 10),
                            new RotationModifier(0.5f, 10, 0)));
            mLeftHandSprite.registerEntityModifier(leftHandLoopingModifier);
        }
        if (mRightHandSprite != null) {
            rightHandLoopingModifier = new LoopEntityModifier(
                    new SequenceEntityModifier(
                            new RotationModifier(0.5f, 0, -10),
                            new RotationModifier(0.5f, -10, 0)));
            mRightHandSprite.registerEntityModifier(rightHandLoopingModifier);
        }
        isMovingAnimationEnabled = true;
    }

    /**
     * Unregisters only the modifiers stored by the last startAnimateIdle call, then marks the
     * animation off so it restarts after thawing.
     */
    protected void stopAnimateIdle() {
        if (mTorsSprite != null) {
            mTorsSprite.unregisterEntityModifier(torsMovingLooping);
        }
        if (mLeftHandSprite != null) {
            mLeftHandSprite.unregisterEntityModifier(leftHandLoopingModifier);
        }
        if (mRightHandSprite != null) {
            mRightHandSprite.unregisterEntityModifier(rightHandLoopingModifier);
        }
        isMovingAnimationEnabled = false;
    }

    @Override
    public void chaosInfected() {
        //do nothing
    }

    @Override
    public void fearInfected() {
        //do nothing
    }

    @Override
    protected void onEnemyDied() {
        super.onEnemyDied();
        ProgressManager.getInstance().incAchievementProgress(GalaxyReconApp.getInstance()
                .getString(R.string.achievement_id_swarm_control));
    }
}
