/*
 * Defines a larger spider enemy that reuses the simple spider textures. The constructor fixes its
 * stats, type, experience and pool slot. setBoxParameters makes the body square, and setPartOfBody
 * places the shadow, torso, head, both hands and both legs at fixed offsets.
 */
package com.stfalcon.galaxyrecon.objects.enemies.spiders;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleSpiderEnemy;

public class BigSpiderEnemy extends SimpleSpiderEnemy {

    /**
     * Static and not final, and read by setType in the constructor, so changing it affects every
     * later instance; all three numbered spider classes use the same value 3.
     */
    public static int type = 3;
    public static final int lowestLevelInSurvive = 15;


    public BigSpiderEnemy() {
        super(77f, 87f, 15, 15, 15, 2f, 7f);

        setType(type);

        mExp = 30;

        mLegsOffsetY = 8f;
        mHandOffsetY = 8f;

        poolType = SimpleEnemy.POOL_TYPE.BIG_SPIDER_ENEMY.ordinal();
    }

    @Override
    public void setBoxParameters() {
        // Both sides come from mFullWidth, so the body is always a square of the full width.
        mBodyHeight = mFullWidth;
        mBodyWidth = mFullWidth;
    }

    @Override
    protected void setPartOfBody() {
        setShadow(ResourcesManager.getInstance().simpleSpiderEnemyShadowRegion, 1f, 61f);
        setTors(ResourcesManager.getInstance().simpleSpiderEnemyTorsRegion, 17f, 0f);
        setHead(ResourcesManager.getInstance().simpleSpiderEnemyHeadRegion, 9f, 28f);
        setHands(ResourcesManager.getInstance().simpleSpiderEnemyHandRegion, 9f, 0f, 53f, 0f);
        setLegs(ResourcesManager.getInstance().simpleSpiderEnemyLegRegion, 0f, 35f, 58f, 35f);
    }
}
