/*
 * Defines a small spider enemy with its own spider1 texture set. The constructor sets its stats,
 * type, experience, limb offsets, a 0.1 leg animation duration and its pool slot. setBoxParameters
 * squares the body from mFullWidth, and setPartOfBody positions the shadow, torso, head, hands and
 * legs.
 */
package com.stfalcon.galaxyrecon.objects.enemies.spiders;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleSpiderEnemy;

public class Spider1Enemy extends SimpleSpiderEnemy {

    public static int type = 3;

    public Spider1Enemy() {
        // Spider2Enemy passes the same arguments except a 10 in fourth place. Spider3Enemy passes
        // 15 there and 9f as the last value.
        super(47f, 53f, 7, 5, 10, 2f, 7f);

        setType(type);

        mExp = 25;

        mLegsOffsetY = 8f;
        mHandOffsetY = 8f;
        mDurationLegAnim = 0.1f;

        // Stores the ordinal of SPIDER_1_ENEMY, so reordering that enum changes the pool slot this
        // spider uses.
        poolType = SimpleEnemy.POOL_TYPE.SPIDER_1_ENEMY.ordinal();
    }

    @Override
    public void setBoxParameters() {
        mBodyHeight = mFullWidth;
        mBodyWidth = mFullWidth;
    }

    @Override
    protected void setPartOfBody() {
        setShadow(ResourcesManager.getInstance().spider1EnemyShadowRegion, 11f, 37f);
        setTors(ResourcesManager.getInstance().spider1EnemyTorsRegion, 10f, 1f);
        setHead(ResourcesManager.getInstance().spider1EnemyHeadRegion, 5f, 17f);
        setHands(ResourcesManager.getInstance().spider1EnemyHandRegion, 5f, 0f, 32f, 0f);
        setLegs(ResourcesManager.getInstance().spider1EnemyLegRegion, 0f, 22f, 35f, 22f);
    }
}
