/*
 * Defines the spider boss as an AbstractShooter. The constructor sets isBoss, hit points, leg
 * swing, animation speeds and shot parameters, and takes its attack count from the static
 * attackCount. Each hit runs the inherited onHit, plays one random boss sound when sound is
 * enabled, and restarts the swing of each leg field still set. refreshSprite equips a new
 * WebSpitter, and onReset and onKilled add achievement progress after the base behaviour. Once
 * health is at or below half, dropRandomPart may detach a leg, which later hits then skip.
 */
package com.stfalcon.galaxyrecon.enemy.spider;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.enemy.AbstractShooter;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.entity.effect.gun.WebSpitter;

import org.andengine.c.a.k;
import org.andengine.c.a.p;
import org.andengine.c.c_2;

/**
 * BossSpiderEnemy.
 */
public final class BossSpiderEnemy extends AbstractShooter {
    public static int attackCount = 5;

    /**
     * Constructor of the boss spider.
     */
    public BossSpiderEnemy() {
        super(
                207 + 8,
                191 + 8,
                250,
                105,
                90,
                2,
                4
        );

        // attackCount is read once here, so changing the static value affects only bosses built
        // afterwards.
        setCount(attackCount);

        legSwing = secondLegSwing = 18;

        isBoss = true;

        attackAnimationSpeed = animationSpeed = 0.2f;

        hitPoints = 250;

        reloadTime = 60;
        bulletDamage = 50;

        bulletSpeed = 85;
        bulletsPerShot = 1;

        shootChance = 100;

        typeId = EnemyType.BOSS_SPIDER_ENEMY.ordinal();
    }

    @Override
    public final void stop() {
        E = F = V;
    }

    @Override
    public final void onHit() {
        super.onHit();

        // Play a random boss sound
        AudioManager audioManager = AudioManager.getInstance();
        if (audioManager.soundEnabled) {
            try {
                // The index comes from nextInt(size()), so it ranges from 0 to size - 1. A
                // NullPointerException from the sound list or a sound entry is swallowed so that
                // the leg restart below still runs.
                audioManager.spiderBossSounds.get(
                        GalaxyReconApp.getInstance().random.nextInt(
                                audioManager.spiderBossSounds.size())
                ).f();
            } catch (NullPointerException ignored) {
            }
        }

        // Restart the swing of both legs from their current position
        if (this.rightLeg != null) {
            // x is read from ab() before ar(). The three pairs built below run from x to
            // rightLegRest - legSwing - margin, then to rightLegRest + margin, then back to x.
            // With legSwing 18, the low point is rightLegRest - 18 - margin.
            float x = this.rightLeg.ab();
            this.rightLeg.ar();

            this.rightLeg.a(new p(
                    new k(x, rightLegRest - legSwing - margin),
                    new k(rightLegRest - legSwing - margin, rightLegRest + margin),
                    new k(rightLegRest + margin, x)
            ));

            this.rightLeg.a(this.createLegModifier(true));
        }

        if (this.leftLeg != null) {
            // The left leg gets the same three-pair sequence around leftLegRest, and false instead
            // of true for createLegModifier.
            float x = this.leftLeg.ab();
            this.leftLeg.ar();

            this.leftLeg.a(new p(
                    new k(x, leftLegRest - legSwing - margin),
                    new k(leftLegRest - legSwing - margin, leftLegRest + margin),
                    new k(leftLegRest + margin, x)
            ));

            this.leftLeg.a(this.createLegModifier(false));
        }
    }

    /**
     * Create new instance of 'Web Spitter'.
     */
    @Override
    protected final void refreshSprite() {
        this.weapon = new WebSpitter(this);
        // Each call builds a new WebSpitter, replaces the weapon reference and attaches it. The
        // cast requires WebSpitter to be a c_2.
        a((c_2) this.weapon);
    }

    /**
     * Adds progress to the "the bigger they are" achievement.
     */
    @Override
    protected final void onReset() {
        super.onReset();
        // The base reset runs first; the achievement id is then read from string resources, and
        // progress is added once per onReset call.
        GameDataManager.getInstance().incrementProgress(
                GalaxyReconApp.getInstance().getString(R.string.achievement_id_the_bigger_they_are)
        );
    }

    /**
     * Adds progress to the "kavai" achievement.
     */
    @Override
    public final void onKilled() {
        super.onKilled();
        // Progress is added after the inherited kill handling has finished.
        GameDataManager.getInstance().incrementProgress(
                GalaxyReconApp.getInstance().getString(R.string.achievement_id_kavai)
        );
    }

    /**
     * Init enemys sprites.
     */
    @Override
    protected final void initSprites() {
        // The inherited sprites are created before the boss's own parts are attached.
        super.initSprites();
        // Create body
        attachPart(ResourceManager.getInstance().bossSpiderBodyRegion, 45, 138);
        // Create head
        attachBackPart(ResourceManager.getInstance().bossSpiderHeadRegion, 31, 19);
        // Create middle part
        attachPart(ResourceManager.getInstance().bossSpiderMiddleRegion, 53, 1);
        // Create front legs
        attachPartPair(ResourceManager.getInstance().bossSpiderFrontLegsRegion, 3, 69, 161, 69);
        // Create back legs
        attachBackPartPair(ResourceManager.getInstance().bossSpiderBackLegsRegion, 28, 0, 156, 0);
    }

    @Override
    protected final void dropRandomPart() {
        // random.nextInt(3) gives 0, 1 or 2. A 1 drops frontLeg, a 2 drops rightLeg and a 0 drops
        // nothing. At or below 50 percent, each call therefore has a one-in-three chance for each
        // leg that is still attached; above 50 percent nothing happens.
        if (healthPercent <= 50f) {
            switch (random.nextInt(3)) {
                case 1:
                    if (frontLeg != null) {
                        dropPart(frontLeg);
                        // Nulling the field after dropPart makes later calls skip this leg.
                        frontLeg = null;
                    }
                    break;
                case 2:
                    if (rightLeg != null) {
                        // Once rightLeg is null, onHit no longer restarts its swing.
                        dropPart(rightLeg);
                        rightLeg = null;
                    }
                    break;
            }
        }
    }
}
