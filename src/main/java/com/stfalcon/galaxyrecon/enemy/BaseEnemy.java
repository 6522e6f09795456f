/*
 * Shared movement and animation logic for walking enemies built on BaseEnemy2. Each throttled
 * onUpdate plays the enemy sound on a jittered timer. When the enemy leaves idle, onUpdate starts
 * looping part and sway animations once, and when it goes idle it stops them all. On every
 * non-idle update it runs an AttackRunnable, which either steers toward the target or looks for
 * one. Steering happens at most every half second and adds a slowly drifting angle offset to the
 * direct heading, so enemies don't head straight in. onHit interrupts the front and back part
 * loops with a short overshoot, and subclasses tune all of this motion through the bar fields.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.badlogic.gdx.math.Vector2;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.a.f;
import org.andengine.c.a.h;
import org.andengine.c.a.k;
import org.andengine.c.a.n;
import org.andengine.c.a.p;

import java.util.Random;

public abstract class BaseEnemy extends BaseEnemy2 {
    /**
     * Angle in degrees, from -70 to 69, that angleOffset drifts toward by one step per turn in
     * onChaseTarget.
     */
    int targetAngle;
    /**
     * Time of the last steering update; onChaseTarget acts only when more than 0.5 s have passed
     * since it.
     */
    float lastTurnTime;
    /**
     * Seconds between new targetAngle picks in onChaseTarget.
     */
    private int angleChangeInterval = 5;
    private String logTag = "GalaxyRecon_" + BaseEnemy.class.getName();
    /**
     * True once the part and sway animations have been started for the current non-idle stretch;
     * it is cleared when idle so they start again.
     */
    private boolean movesStarted = false;

    /**
     * Shape of the part animations. barGap and barX are the first argument of each k step in the
     * turn and hit moves, and barThickness and barHeight are the travel of the side and front/back
     * parts. barPadding is the extra overshoot used by onHit. Subclasses override these in their
     * constructors.
     */
    protected float barThickness = 6f, barGap = 0.2f, barHeight = 6f, barX = 0.2f;
    protected int barPadding = 15;

    /**
     * Start of the current targetAngle period; it is taken from the scene clock here and reset in
     * initialize.
     */
    float lastAngleChangeTime = GameScene.getInstance().elapsedTime;
    /**
     * Current heading offset in degrees, added to the direct line to the target; it starts
     * uniformly in -70..69.
     */
    int angleOffset = GalaxyReconApp.getInstance().random.nextInt(140) - 70;

    protected BaseEnemy(float arenaHalfWidth, float arenaHalfHeight, int hitPoints, int walkRow,
                        int attackRow, float textureSize, float secondTextureSize) {
        super(arenaHalfWidth, arenaHalfHeight, hitPoints, walkRow, attackRow, textureSize, secondTextureSize);
    }

    /**
     * Builds the looping move for a back (true) or front (false) part. True covers topLimit -
     * barHeight to topLimit, and false covers bottomLimit to bottomLimit - barHeight. The second k
     * step swaps the first step's endpoints, so each loop ends where it began and the motion
     * repeats without a jump.
     */
    private f buildHitMoves(boolean left) {
        if (!left) {
            return new h(new p(new k(barX, bottomLimit, bottomLimit - barHeight, org.andengine.e.i.a.h.a()),
                    new k(barX, bottomLimit - barHeight, bottomLimit, org.andengine.e.i.a.h.a())));
        }
        return new h(new p(new k(barX, topLimit - barHeight, topLimit, org.andengine.e.i.a.h.a()),
                new k(barX, topLimit, topLimit - barHeight, org.andengine.e.i.a.h.a())));
    }

    /**
     * EnemyBodyContactTimer calls findTarget just before this, so target reflects the latest
     * search.
     */
    @Override
    protected final void onRetarget() {
        super.onRetarget();
        // Without a target the enemy wanders in a random direction
        if (target == null) {
            float angle = random.nextInt(360);
            float angle2 = random.nextInt(360);
            // The x and y parts use separately drawn angles, and each is scaled by speed *
            // speedScale; e.g. angle 0 and angle2 90 give (speed * speedScale, speed *
            // speedScale).
            float velocityX = (float) Math.cos(Math.toRadians(angle)) * speed * speedScale;
            float velocityY = (float) Math.sin(Math.toRadians(angle2)) * speed * speedScale;
            body.setLinearVelocity(velocityX, velocityY);
        }
    }

    /**
     * Starts a looping rock of the whole enemy. Both n steps use swayDuration (0.20 to 0.69) and
     * swing between -swayAngle and +swayAngle (2 to 8). The second step reverses the first, so the
     * loop is seamless.
     */
    protected void startSway() {
        a_(width / 2, height);
        float swayDuration = 0.2f + GalaxyReconApp.getInstance().random.nextInt(50) / 100f;
        float swayAngle = GalaxyReconApp.getInstance().random.nextInt(7) + 2;
        a(new h(new p(
                new n(swayDuration, -swayAngle, swayAngle, org.andengine.e.i.a.l.a()),
                new n(swayDuration, swayAngle, -swayAngle, org.andengine.e.i.a.l.a()))));
    }

    /**
     * Resets the chase state before the parent initialization: a fresh offset in -70..69, the
     * angle-change clock set to now, and the turn time and targetAngle zeroed.
     */
    @Override
    public void initialize(float x, float y) {
        angleOffset = GalaxyReconApp.getInstance().random.nextInt(140) - 70;
        lastAngleChangeTime = GameScene.getInstance().elapsedTime;
        lastTurnTime = 0f;
        targetAngle = 0;
        super.initialize(x, y);
        // This is cleared after super.initialize, so the next non-idle update restarts the part
        // and sway animations.
        movesStarted = false;
    }

    /**
     * Looping move for the side parts. True oscillates between leftLimit and leftLimit -
     * barThickness, and false between rightLimit - barThickness and rightLimit; barGap is the
     * first argument of each step.
     */
    protected final f buildTurnMoves(boolean left) {
        if (left) {
            return new h(new p(new k(barGap, leftLimit, leftLimit - barThickness, org.andengine.e.i.a.h.a()),
                    new k(barGap, leftLimit - barThickness, leftLimit, org.andengine.e.i.a.h.a())));
        }
        return new h(new p(new k(barGap, rightLimit - barThickness, rightLimit, org.andengine.e.i.a.h.a()),
                new k(barGap, rightLimit, rightLimit - barThickness, org.andengine.e.i.a.h.a())));
    }

    /**
     * For each present part, the value from ab() is saved and ar() is called. A three-step
     * sequence then runs from that value past both ends of the normal range and back. Finally the
     * loop from buildHitMoves is added again.
     */
    @Override
    public void onHit() {
        super.onHit();
        if (backPart != null) {
            float fromY = backPart.ab();
            backPart.ar();
            // With the defaults (barHeight 6, barPadding 15), the back part goes to topLimit - 21,
            // then to topLimit + 15, then back to fromY.
            backPart.a(new p(new k(fromY, topLimit - barHeight - barPadding),
                    new k(topLimit - barHeight - barPadding, topLimit + barPadding),
                    new k(topLimit + barPadding, fromY)));
            backPart.a(buildHitMoves(true));
        }
        if (frontPart != null) {
            float fromY = frontPart.ab();
            frontPart.ar();
            // The front part does the same around bottomLimit.
            frontPart.a(new p(new k(fromY, bottomLimit - barHeight - barPadding),
                    new k(bottomLimit - barHeight - barPadding, bottomLimit + barPadding),
                    new k(bottomLimit + barPadding, fromY)));
            frontPart.a(buildHitMoves(false));
        }
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        if (active) {
            // The sound plays when the gap since the last one exceeds soundInterval plus a jitter.
            // The next jitter is nextInt(36) - nextInt(10), which falls in -9..35 and varies the
            // spacing.
            if (GameScene.getInstance().elapsedTime - lastSoundTime > soundInterval + soundJitter) {
                lastSoundTime = GameScene.getInstance().elapsedTime;
                soundJitter = random.nextInt(36) - random.nextInt(10);
                AudioManager.getInstance().playEnemySound(this);
            }
            if (!idle) {
                // Start the part animations once when the enemy begins to move
                if (!movesStarted) {
                    if (frontPart != null) {
                        frontPart.a(buildHitMoves(false));
                    }
                    if (backPart != null) {
                        backPart.a(buildHitMoves(true));
                    }
                    if (leftPart != null) {
                        leftPart.a(buildTurnMoves(true));
                    }
                    if (rightPart != null) {
                        rightPart.a(buildTurnMoves(false));
                    }
                    // The head swings 5 either side of the headPart.s_() value read at this
                    // moment, with 0.4f per step.
                    if (headPart != null) {
                        headPart.a(new h(new p(
                                new n(0.4f, headPart.s_() - 5f, headPart.s_() + 5f, org.andengine.e.i.a.h.a()),
                                new n(0.4f, headPart.s_() + 5f, headPart.s_() - 5f, org.andengine.e.i.a.h.a())
                        )));
                    }
                    startSway();
                    movesStarted = true;
                }
                // A new AttackRunnable runs synchronously on each non-idle update; it calls
                // onChaseTarget while the target is alive and findTarget otherwise.
                new AttackRunnable(this).run();
            } else {
                // Idle: ar() is called on every existing part and on the enemy itself.
                // movesStarted is then cleared, so leaving idle starts the animations again.
                if (frontPart != null) {
                    frontPart.ar();
                }
                if (backPart != null) {
                    backPart.ar();
                }
                if (leftPart != null) {
                    leftPart.ar();
                }
                if (rightPart != null) {
                    rightPart.ar();
                }
                if (headPart != null) {
                    headPart.ar();
                }
                ar();
                movesStarted = false;
            }
        }
    }

    /**
     * Requires a non-null target, which AttackRunnable checks before calling. At most every 0.5 s,
     * it aims along the unit vector from this enemy to the target, rotated by angleOffset degrees.
     */
    protected void onChaseTarget() {
        if (GameScene.getInstance().elapsedTime - lastTurnTime > 0.5f) {
            lastTurnTime = GameScene.getInstance().elapsedTime;
            Vector2 vec = target.getPosition().sub(getPosition());
            vec.nor();
            // Every few seconds pick a new angle offset; the current one drifts towards it
            if (GameScene.getInstance().elapsedTime - lastAngleChangeTime > angleChangeInterval) {
                // targetAngle is drawn in -70..69 once every angleChangeInterval (5) seconds.
                targetAngle = new Random(System.currentTimeMillis()).nextInt(140) - 70;
                lastAngleChangeTime = GameScene.getInstance().elapsedTime;
            }
            // angleOffset moves one degree toward targetAngle per turn, so at two turns a second a
            // 40-degree gap closes in about 20 s. When the two are equal it still steps down by
            // one.
            if (targetAngle > angleOffset) {
                angleOffset++;
            } else {
                angleOffset--;
            }
            float velocityX, velocityY;
            // Vector2.angle() gives the heading in degrees. For a target straight along +x (0
            // degrees) with angleOffset 30, the velocity is about (0.87, 0.5) times speed *
            // speedScale.
            velocityX = (float) Math.cos(Math.toRadians(vec.angle() + angleOffset)) * speed * speedScale;
            velocityY = (float) Math.sin(Math.toRadians(vec.angle() + angleOffset)) * speed * speedScale;
            // reversed flips the velocity, so the enemy moves away along the same line.
            if (reversed) {
                velocityX = -velocityX;
                velocityY = -velocityY;
            }
            body.setLinearVelocity(velocityX, velocityY);
        }
    }
}
