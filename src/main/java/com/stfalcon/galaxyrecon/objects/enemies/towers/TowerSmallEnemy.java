/*
 * Defines a small tower that can exist for a limited time and drops no cash, gold or gun. init
 * stores the lifetime, activate starts an engine timer that kills the tower when it expires, and
 * onRemoveFromWorld cancels that timer. The single pending timer is kept in mLifeTimerHandler, and
 * cancelLifeTimer is the one place that unregisters it; activate, the timer callback and removal
 * all go through it, so a pooled tower never carries a stale timer into its next use.
 */
package com.stfalcon.galaxyrecon.objects.enemies.towers;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;
import com.stfalcon.galaxyrecon.objects.guns.towers.TowerSmallGun;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class TowerSmallEnemy extends Tower {

    /**
     * Lifetime in seconds, converted from the minutes passed to init. Zero or less starts no
     * timer, so the tower lives until it is destroyed.
     */
    private float mMinToLive;

    /**
     * Timer currently registered with the engine, or null when none is pending.
     */
    private TimerHandler mLifeTimerHandler;

    public TowerSmallEnemy() {
        super(135f, 102f, 150, 0, BalanceManager.nestZombieMass, BalanceManager
                .simpleZombieRechargeTimeInMs, 0f);

        isBoss = false;

        cashDropPercent = 0;
        goldDropPercent = 0;

        gunDropPercent = 0;

        poolType = SimpleEnemy.POOL_TYPE.TOWER_SMALL_ENEMY.ordinal();
    }

    /**
     * activate reads the stored lifetime, so this must run before activation. For example,
     * pMinToLive 2 gives a 120-second timer and 0.5 gives 30 seconds.
     */
    public void init(float pX, float pY, float pMinToLive) {
        super.init(pX, pY);
        mMinToLive = pMinToLive * 60;
    }

    @Override
    protected void activate() {
        super.activate();

        // Drop the timer left from the previous lifetime of this pooled tower.
        cancelLifeTimer();

        // A lifetime of zero or less registers no timer.
        if (mMinToLive > 0) {

            TimerHandler timerHandler = new TimerHandler(mMinToLive, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    // Only the current timer can fire: every earlier one was cancelled.
                    cancelLifeTimer();
                    enemyDie(null);
                }
            });
            mLifeTimerHandler = timerHandler;
            // The timer is registered on the global engine, not on this entity, so detaching the
            // tower does not stop it. It has to be unregistered explicitly.
            ResourcesManager.getInstance().engine.registerUpdateHandler(timerHandler);
        }
    }

    @Override
    public void onRemoveFromWorld() {
        // A tower destroyed before its lifetime ran out takes its timer with it, so the timer
        // cannot kill the next tower taken from the pool.
        cancelLifeTimer();
        super.onRemoveFromWorld();
    }

    private void cancelLifeTimer() {
        if (mLifeTimerHandler != null) {
            ResourcesManager.getInstance().engine.unregisterUpdateHandler(mLifeTimerHandler);
            mLifeTimerHandler = null;
        }
    }

    @Override
    protected void setProgressBarLifePosition() {
        // Centres the bar over a width of 33 using its scaled width; for example, a bar 25 wide
        // gives x 4. y is minus the unscaled height.
        progressBarLifeBg.setPosition((33 - progressBarLifeBg.getWidthScaled()) / 2,
                -progressBarLifeBg.getHeight());
    }

    @Override
    protected void setGun() {
        // Attached as a child so the small gun moves with this tower.
        mCurrentGun = new TowerSmallGun(this);
        attachChild(mCurrentGun);
    }

    @Override
    protected void setPartOfBody() {
        setShadow(ResourcesManager.getInstance().towerSmallEnemyShadowRegion, 32f, 72f);
        setTors(ResourcesManager.getInstance().towerSmallEnemyTorsRegion, 34f, 28f);
        // The parent's parts are added after this tower's own shadow and torso.
        super.setPartOfBody();
    }

}
