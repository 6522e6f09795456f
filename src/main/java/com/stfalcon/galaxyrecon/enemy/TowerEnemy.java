/*
 * Basic enemy type with fixed low stats. Its side parts also get the hit overshoot on top of the
 * front and back parts handled by BaseEnemy.onHit. Once health is 50 or less, each dropRandomPart
 * call may remove its front or right part.
 */
package com.stfalcon.galaxyrecon.enemy;

import org.andengine.c.a.k;
import org.andengine.c.a.p;

public abstract class TowerEnemy extends BaseEnemy {
    public static int tier = 3;

    /**
     * Passes 2f as the first texture size; the fields below replace the base defaults with this
     * type's stats and bar sizes.
     */
    protected TowerEnemy(float arenaHalfWidth, float arenaHalfHeight, int hitPoints, int walkRow, int attackRow, float sizeY) {
        super(arenaHalfWidth, arenaHalfHeight, hitPoints, walkRow, attackRow, 2f, sizeY);
        scoreReward = 25;
        barThickness = 6f;
        barHeight = 6f;
        barPadding = 10;
        attackDamage = 5;
        toughness = 15;
        armor = 0;
        shield = 0;
        experience = 15;
        rank = 0;
    }

    @Override
    public void initSize() {
        sizeX = width;
        sizeY = width;
    }

    @Override
    public final void onHit() {
        super.onHit();
        // This is the same overshoot as BaseEnemy.onHit, applied to the side parts. With
        // barThickness 6 and barPadding 10, the right part goes to rightLimit - 16, then to
        // rightLimit + 10, then back to fromY, before a loop is re-added.
        if (rightPart != null) {
            float fromY = rightPart.ab();
            rightPart.ar();
            rightPart.a(new p(
                    new k(fromY, rightLimit - barThickness - barPadding),
                    new k(rightLimit - barThickness - barPadding, rightLimit + barPadding),
                    new k(rightLimit + barPadding, fromY)));
            rightPart.a(buildTurnMoves(true));
        }
        if (leftPart != null) {
            float fromY = leftPart.ab();
            leftPart.ar();
            leftPart.a(new p(
                    new k(fromY, leftLimit - barThickness - barPadding),
                    new k(leftLimit - barThickness - barPadding, leftLimit + barPadding),
                    new k(leftLimit + barPadding, fromY)));
            leftPart.a(buildTurnMoves(false));
        }
    }

    @Override
    protected final void dropRandomPart() {
        if (health <= 50) {
            // nextInt(3) gives 1 to drop the front part, 2 to drop the right part and 0 for
            // nothing, each with a one-in-three chance per call. The field is then set to null, so
            // later calls and the null checks elsewhere skip that part.
            switch (random.nextInt(3)) {
                case 1:
                    if (frontPart != null) {
                        a(frontPart);
                        frontPart = null;
                    }
                    break;
                case 2:
                    if (rightPart != null) {
                        a(rightPart);
                        rightPart = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
