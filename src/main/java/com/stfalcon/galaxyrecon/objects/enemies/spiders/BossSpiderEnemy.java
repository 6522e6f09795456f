/*
 * Defines the boss spider, a shooting enemy with its own textures and a SpiderGun attached as a
 * child. The constructor sets the boss flag, faster limb animation, experience and drop chances.
 * Attaching it and killing it each advance a different achievement through ProgressManager. On
 * every hit the base hit animation runs, a sound plays, and each leg still present gets a short
 * vertical bounce plus a fresh walk modifier. Once health is 50 or lower, injureEffect may knock
 * off the left hand or the right leg.
 */
package com.stfalcon.galaxyrecon.objects.enemies.spiders;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.ShootingEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.guns.enemy_guns.SpiderGun;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class BossSpiderEnemy extends ShootingEnemy {

    public static int type = 5;
    public static final int lowestLevelInSurvive = 15;


    public BossSpiderEnemy() {
        super(215f, 199f, 250, 105, 90, 2f, 4f);

        setType(type);

        mLegsOffsetY = 18f;
        mHandOffsetY = 18f;

        isBoss = true;
        mDurationHandAnim = 0.2f;
        mDurationLegAnim = 0.2f;

        mExp = 250;

        cashDropPercent = 60;
        goldDropPercent = 50;

        cashDropCount = 85;
        goldDropCount = 1;

        gunDropPercent = 100;

        poolType = SimpleEnemy.POOL_TYPE.BOSS_SPIDER_ENEMY.ordinal();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Runs on each attach, so every time this boss is attached the kavai achievement advances
        // by one step.
        ProgressManager.getInstance().incAchievementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_kavai));
    }

    @Override
    public void setBoxParameters() {
        mBodyHeight = mFullWidth;
        mBodyWidth = mFullWidth;
    }

    @Override
    protected void setPartOfBody() {
        super.setPartOfBody();

        setShadow(ResourcesManager.getInstance().bossSpiderEnemyShadowRegion, 45f, 138f);
        setTors(ResourcesManager.getInstance().bossSpiderEnemyTorsRegion, 31f, 19f);
        setHead(ResourcesManager.getInstance().bossSpiderEnemyHeadRegion, 53f, 1f);
        setHands(ResourcesManager.getInstance().bossSpiderEnemyHandRegion, 3f, 69f, 161f, 69f);
        setLegs(ResourcesManager.getInstance().bossSpiderEnemyLegRegion, 28f, 0f, 156f, 0f);

    }

    @Override
    protected void setGun() {
        mCurrentGun = new SpiderGun(this, 105f, 140f);
        // Attached as a child, so the gun is drawn and updated together with the boss.
        attachChild(mCurrentGun);
    }


    @Override
    public void hitAnimation() {
        super.hitAnimation();

        AudioManager.getInstance().playBossSpiderHitSound();

        // A leg that injureEffect has knocked off is null by now and gets no bounce.
        if (mRightLegSprite != null) {
            float rightY = mRightLegSprite.getY();
            // Clearing first makes a repeated hit restart the bounce instead of stacking a second
            // one; the walk modifier is registered again afterwards because the clear removed it.
            mRightLegSprite.clearEntityModifiers();

            // Three 0.1-second steps: from the current Y up to rest Y minus mLegsOffsetY minus
            // hitAnimOffset, down to rest Y plus hitAnimOffset, then back to the start. For
            // example, with mRightLegY 100, offset 18 and hitAnimOffset 5, the leg goes to 77,
            // then to 105, then back.
            mRightLegSprite.registerEntityModifier(new SequenceEntityModifier(
                    new MoveYModifier(0.1f, rightY, mRightLegY - mLegsOffsetY - hitAnimOffset),
                    new MoveYModifier(0.1f, mRightLegY - mLegsOffsetY - hitAnimOffset,
                            mRightLegY + hitAnimOffset),
                    new MoveYModifier(0.1f, mRightLegY + hitAnimOffset, rightY)));
            mRightLegSprite.registerEntityModifier(getLegMoveModifier(mRightLegSprite, true));
        }

        if (mLeftLegSprite != null) {
            // Despite its name, rightY holds the left leg's current Y here, and the last bounce
            // step returns the leg to it.
            float rightY = mLeftLegSprite.getY();
            mLeftLegSprite.clearEntityModifiers();

            mLeftLegSprite.registerEntityModifier(new SequenceEntityModifier(
                    new MoveYModifier(0.1f, rightY, mLeftLegY - mLegsOffsetY - hitAnimOffset),
                    new MoveYModifier(0.1f, mLeftLegY - mLegsOffsetY - hitAnimOffset,
                            mLeftLegY + hitAnimOffset),
                    new MoveYModifier(0.1f, mLeftLegY + hitAnimOffset, rightY)));
            mLeftLegSprite.registerEntityModifier(getLegMoveModifier(mLeftLegSprite, false));
        }

    }

    @Override
    protected void injureEffect() {
        if (mHealth <= 50) {
            // try to detach only one part of body
            int i = random.nextInt(3);
            switch (i) {
                case 1:
                    if (mLeftHandSprite != null) {
                        injureEffectModifier(mLeftHandSprite, 1f);
                        // Nulling the field means this part can be knocked off only once.
                        mLeftHandSprite = null;
                    }
                    break;
                case 2:
                    if (mRightLegSprite != null) {
                        injureEffectModifier(mRightLegSprite, 1f);
                        // Once this is null, later hits skip this leg in hitAnimation.
                        mRightLegSprite = null;
                    }
                    break;
            }
        }
    }

    @Override
    protected void onEnemyDied() {
        // The parent's death handling runs first, then the achievement for defeating the boss
        // advances.
        super.onEnemyDied();
        ProgressManager.getInstance().incAchievementProgress(
                GalaxyReconApp.getInstance().getString(R.string.achievement_id_the_bigger_they_are));

    }
}
