/*
 * Enemy type that sets shootable to false, and its velocity is forced to zero after every update.
 * Its death spawns a DIE_TOWER effect from the pool, and a DieAnimationListener on that effect
 * recycles both the enemy and the effect when it ends. Hits show a small explosion centred the
 * same way.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.bonus.Combatant;
import com.stfalcon.galaxyrecon.entity.effect.EffectType;
import com.stfalcon.galaxyrecon.entity.effect.TimedEffect;

public abstract class ExplodingEnemy extends AbstractShooter {
    /**
     * Read by setTier in each constructor call, so changing it affects only enemies built
     * afterwards.
     */
    public static int tier = 3;

    /**
     * walkRow and the second texture size are passed as 0; the remaining fields set the fixed
     * stats for this type.
     */
    protected ExplodingEnemy(float arenaHalfWidth, float arenaHalfHeight, int hitPoints, int explosionTextureRow, float textureSize) {
        super(arenaHalfWidth, arenaHalfHeight, hitPoints, 0, explosionTextureRow, textureSize, 0);
        setTier(tier);
        shootable = false;
        effectScale = 1f;
        deathEffect = true;
        scoreReward = 100;
        toughness = 60;
        armor = 50;
        shield = 100;
        experience = 35;
        rank = 1;
    }

    /**
     * Keeps the size square, using width for both axes.
     */
    @Override
    public void initSize() {
        sizeX = width;
        sizeY = width;
    }

    /**
     * Both effect placements use the same centring: aa() and ab() plus half the enemy's width and
     * height, minus half of the effect's V() and ac().
     */
    @Override
    protected final void spawnDeathEffect() {
        TimedEffect effect = (TimedEffect) game.effectPool.obtain(EffectType.DIE_TOWER.ordinal());
        effect.show(aa() + width / 2 - effect.V() / 2,
                ab() + height / 2 - effect.ac() / 2, effectScale, game.groundLayer);
        effect.e(GalaxyReconApp.getInstance().random.nextBoolean());
        effect.a(60L, new DieAnimationListener(this, effect));
    }

    @Override
    protected final void onSpawnMoves() {
    }

    /**
     * cause may be null, in which case m is skipped and the effect keeps its current value.
     */
    @Override
    protected final void showHitEffect(Combatant cause) {
        TimedEffect effect = (TimedEffect) game.effectPool.obtain(EffectType.SMALL_EXPLOSION.ordinal());
        float x = aa() + width / 2 - effect.V() / 2;
        float y = ab() + height / 2 - effect.ac() / 2;
        if (cause != null) {
            effect.m(cause.s_());
        }
        effect.playAt(x, y, 1f, game.topLayer);
    }

    /**
     * Velocity is zeroed after the parent's update, so the body holds its place whatever that
     * update did.
     */
    @Override
    protected final void onUpdate() {
        super.onUpdate();
        body.setLinearVelocity(0, 0);
    }

    @Override
    public final void onRevive() {
    }
}
