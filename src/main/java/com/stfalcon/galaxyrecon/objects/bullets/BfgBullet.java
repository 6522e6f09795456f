/*
 * Pooled, explosive bullet that plays an animation, bounces off walls instead of stopping, and
 * spawns a freeze explosion at its center when it leaves the world. Damage is filtered so that a
 * player's shot does nothing to an allied, uninfected tower, and an allied enemy's shot does
 * nothing to the player.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.Wall;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;
import com.stfalcon.galaxyrecon.objects.explosions.FreezeExplosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class BfgBullet extends SimpleBullet {
    private static final String LOG_TAG = "GalaxyRecon_" + BfgBullet.class.getName();
    /**
     * Game time of the last wall bounce, used to ignore repeated wall contacts that come less than
     * 0.05 apart.
     */
    float timeToCollision;

    public BfgBullet() {
        super(ResourcesManager.getInstance().bfgBulletRegion);
        isExplosive = true;
        explosiveCoef = 1f;
    }

    @Override
    public void init(float pX, float pY, int pDamage, final float pSpeed, final IGunOwner pOwner, final Float pRotation) {
        super.init(pX, pY, pDamage, pSpeed, pOwner, pRotation);
        animate(110);
        poolType = TYPE.BFG.ordinal();
    }

    @Override
    public int getDamageAndDie(IPersonOfGame enemy) {
        int result = 0;
        // Returns 0 in the two friendly cases and otherwise scales damage by the owner's factor,
        // e.g. mDamage 40 with factor 1.5 gives (int) 60.
        if ((!(mOwner instanceof Player && enemy instanceof Tower && (((Tower) enemy).isAlly && !((Tower) enemy).isChaosInfected)) &&
                !(enemy instanceof Player && mOwner instanceof SimpleEnemy && (((SimpleEnemy) mOwner).isAlly)))) {
            result = (int) (mDamage * mOwner.getDamageKoef());
        }

        return result;
    }

    @Override
    protected void removeFromWorld() {
        super.removeFromWorld();
        GameScene.getInstance().attachChild(new FreezeExplosion(getSceneCenterCoordinates()[0], getSceneCenterCoordinates()[1], 0, 300));
    }


    @Override
    public void onCollisionWithWall(Wall wall) {
        // A wall contact can last several steps; without this gap the velocity would flip again on
        // the next step and the bullet would stick to the wall.
        if (GameScene.getInstance().gameTime - timeToCollision > 0.05) {
            float leftX = Math.max(getX(), wall.getX());
            float rightX = Math.min(getX() + getWidth(), wall.getX() + wall.getWidth());
            float topY = Math.max(getY(), wall.getY());
            float bottomY = Math.min(getY() + getHeight(), wall.getY() + wall.getHeight());

            // xPen and yPen are the width and height of the rectangle where the bullet and the
            // wall overlap.
            float xPen = rightX - leftX;
            float yPen = bottomY - topY;
            timeToCollision = GameScene.getInstance().gameTime;
            // With velocity angle θ the code below gives (-cos θ, sin θ)·speed, which flips x;
            // adding 180 when xPen > yPen gives (cos θ, -sin θ)·speed, which flips y instead. For
            // example, 30° becomes 150° off a side face and -30° off a top or bottom face, always
            // at magnitude mSpeed.
            float angle = -mBody.getLinearVelocity().angle();

            if (xPen > yPen) {
                angle = angle + 180f;
            }
            mVelX = -(float) Math.cos(Math.toRadians(angle)) * mSpeed;
            mVelY = -(float) Math.sin(Math.toRadians(angle)) * mSpeed;
            mBody.setLinearVelocity(mVelX, mVelY);
        }
    }
}
