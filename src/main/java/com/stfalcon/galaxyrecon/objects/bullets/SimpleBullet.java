/*
 * Pooled physics projectile. init centers the sprite on a point, takes its facing from the
 * player's mine planter, an explicit rotation or the owner's gun, and builds a Box2D box body
 * linked to the sprite by a physics connector. Each connector update calls onUpdateAction. The
 * first call launches the body along the facing and attaches the sprite to the bullet layer, and
 * later calls hand it back to the bullet pool once its lifetime has elapsed or it has died.
 * getDamageAndDie and onCollisionWithWall only stop the body and clear mIsAlive, and
 * onRemoveFromWorld tears down the physics. Subclasses vary texture, pool type, damage rules and
 * physics.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.PoolSprite;
import com.stfalcon.galaxyrecon.objects.Wall;
import com.stfalcon.galaxyrecon.objects.basic_objects.IDeadly;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;
import com.stfalcon.galaxyrecon.objects.guns.EffectSprite;
import com.stfalcon.galaxyrecon.objects.guns.simple.MinePlanterGun;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class SimpleBullet extends PoolSprite implements IDeadly {
    private static final String LOG_TAG = "GalaxyRecon_" + SimpleBullet.class.getName();

    protected final GameScene gameScene = GameScene.getInstance();
    protected Body mBody;

    protected PhysicsWorld mPhysicsWorld;
    protected PhysicsConnector mBulletConnector;

    protected float mStartTime;
    protected float mDoneTime;
    protected float mCurrentTime;
    protected float mSpeed;
    protected float mLifeTime;
    protected float mVelX;
    protected float mVelY;

    protected float mDamage = 10;

    protected float currentScale = 1f;
    protected float scaleStep = 0.3f;

    public boolean isExplosive = false;
    public float explosiveCoef = 1;

    /**
     * Коэфициент который передается урона игроку
     */
    public float playerDamageKoef = 1f;

    /**
     * Cleared by bulletDie and removeFromWorld; once false the bullet deals no damage and is
     * recycled on its next attached update.
     */
    public boolean mIsAlive;
    protected boolean mAttached;

    protected IGunOwner mOwner = null;

    private Float mParametrRotation = null;
    protected float mCurrentRotation = 0;

    /**
     * Ordinals of these constants are stored in poolType as pool keys, so reordering them changes
     * which pool an object belongs to; subclasses write their own value after super.init, which
     * always sets SIMPLE.
     */
    public enum TYPE {
        SIMPLE,
        ZOMBIE_GREEN_VOMMIT,
        LASER,
        BFG,
        ENEMY_ROCKET,
        FIRE,
        GRENADE,
        MINE,
        WEB,
        LAUNCHER_GRENADE,
        ZOMBIE_HAND_GRENADE,
        ZOMBIE_THROWING_TRAP,
        ZOMBIE_TRAP
    }

    public SimpleBullet() {
        super(-100f, -100f, ResourcesManager.getInstance().simpleBulletRegion, ResourcesManager.getInstance().vbom);
    }

    public SimpleBullet(ITiledTextureRegion textureRegion) {
        super(-100f, -100f, textureRegion, ResourcesManager.getInstance().vbom);
    }

    /**
     * Order matters: the owner and rotation must be set before calculateBulletRotation reads them,
     * and the position before createPhysics places the body at the sprite's scene center.
     */
    public void init(float pX, float pY, int pDamage, float pSpeed, IGunOwner pOwner, Float pRotation) {
        playerDamageKoef = 1f;
        poolType = TYPE.SIMPLE.ordinal();
        mIsAlive = true;
        mAttached = false;

        // Offsets by half the texture region so that (pX, pY) becomes the sprite's center.
        setPosition(
                pX - this.getTextureRegion().getWidth() / 2,
                pY - this.getTextureRegion().getHeight() / 2
        );
        mParametrRotation = pRotation;
        mOwner = pOwner;

        mStartTime = gameScene.gameTime;
        // Elapsed game time after which onUpdateAction recycles the bullet; a value of -1 turns
        // off time expiry.
        mLifeTime = 5;
        mDamage = pDamage;
        mSpeed = pSpeed;

        mCurrentRotation = calculateBulletRotation();

        setRotation(mCurrentRotation);

        mPhysicsWorld = gameScene.getPhysicsWorld();
        createPhysics(mPhysicsWorld);
        setAlpha(1f);
        setVisible(true);
        isInit = true;
    }

    /**
     * Adds 90 degrees to the source angle. The mine planter branch wins when the owner is the
     * Player holding a MINE_PLANTER gun; otherwise a non-null given rotation is used, else the gun
     * sprite's rotation.
     */
    public float calculateBulletRotation() {
        return
        /**
         * Firing from Mine Planter gun adjustments
         */

        (mOwner instanceof Player && ((Player) mOwner).mCurrentGun.getGunType() == GunFactory.PlayerGuns.MINE_PLANTER) ?
                ((MinePlanterGun) ((Player) (mOwner)).mCurrentGun).rotation + 90
                :
                /**
                 * Firing from gun position adjustments
                 * Without a given rotation the bullet rotation comes from the owner's gun rotation
                 */
                (mParametrRotation == null) ?
                        (mOwner).getGunSprite().getRotation() + 90
                        :
                        /**
                         * Firing with the given rotation
                         */
                        mParametrRotation + 90
        ;
    }

    /**
     * Turns the rotation into a velocity: gun rotation 0 gives bullet rotation 90 and angle 180,
     * so mVelX = speed and mVelY ≈ 0, moving along +x.
     */
    protected void setVelocity() {
        float angle = mCurrentRotation + 90f;
        mVelX = -(float) Math.cos(Math.toRadians(angle)) * mSpeed;
        mVelY = -(float) Math.sin(Math.toRadians(angle)) * mSpeed;
    }

    /***
     * Вызывается при каждом соприкосновении с объектом IPersonOfGame
     *
     * @param enemy Объект игры - реализация IPersonOfGame, с которым столкнулась пуля (кто-нибудь)
     * @return Количество урона в ответ на столкновение
     */
    public int getDamageAndDie(IPersonOfGame enemy) {
        int damage = 0;
        // Damage is zero when the bullet is already dead, when a Player's bullet hits an ally
        // Tower that is not chaos infected, or when an ally SimpleEnemy's bullet hits the Player;
        // otherwise it is mDamage times the owner's coefficient, truncated, e.g. 10 × 1.5 = 15.
        if (mIsAlive
                && (
                !(mOwner instanceof Player && enemy instanceof Tower && ((Tower) enemy).isAlly && !((Tower) enemy).isChaosInfected))
                && (!(enemy instanceof Player) || !(mOwner instanceof SimpleEnemy) || !(((SimpleEnemy) mOwner).isAlly))
                ) {
            damage = (int) (mDamage * mOwner.getDamageKoef());
        }
        // Dies on every contact, counted or not, so a second contact before recycling returns 0.
        bulletDie();
        return damage;
    }

    public void onCollisionWithWall(Wall wall) {
        mBody.setLinearVelocity(0, 0);
        EffectSprite sprite = (EffectSprite) gameScene.effectConstructor.createObject(EffectSprite.TYPE.SMALL_EXPLOSION.ordinal());
        sprite.initAndAnimate(
                getX(),
                getY(),
                1,
                gameScene.bulletLayer
        );
        bulletDie();
    }

    protected void createPhysics(final PhysicsWorld physicsWorld) {

        mBody = PhysicsFactory.createBoxBody(physicsWorld,
                getSceneCenterCoordinates()[0], getSceneCenterCoordinates()[1],
                getWidth(), getHeight(),
                BodyDef.BodyType.DynamicBody, GameScene.BULLET_FIXTURE_DEF
        );

        MassData massData = new MassData();
        massData.mass = 1;
        mBody.setMassData(massData);
        mBody.setUserData(this);

        // The connector copies body position, not rotation, to the sprite and calls
        // onUpdateAction, so an unregistered bullet would never fire, move or expire.
        setBulletPhysicConnector();
        physicsWorld.registerPhysicsConnector(mBulletConnector);
    }

    protected void fire() {
        setVelocity();
        mBody.setLinearVelocity(mVelX, mVelY);
    }


    /**
     * Only stops the body and clears the flag; recycling happens later in onUpdateAction.
     */
    public void bulletDie() {
        mBody.setLinearVelocity(0, 0);
        if (mIsAlive) {
            mIsAlive = false;
        }
    }

    /**
     * Grows only vertically from the top edge: 1, 1.3, 1.6 on successive calls.
     */
    protected void setCurrentScale() {
        currentScale += scaleStep;
        setScaleCenterY(0);
        setScale(1, currentScale);
    }

    protected void onUpdateAction() {
        mCurrentTime = gameScene.gameTime;

        // With a lifetime of -1, mDoneTime becomes -2, so the check below never passes on time and
        // only death ends the bullet.
        if (mLifeTime == -1)
            mDoneTime = mLifeTime - 1;
        else
            mDoneTime = mCurrentTime - mStartTime;

        // Recycling requires mAttached, so a bullet that dies before its first update is still
        // fired and attached, then recycled on the next update.
        if (mLifeTime <= mDoneTime || !mIsAlive) {
            if (mAttached) {
                gameScene.bulletConstructor.recycle(this);
            }
        }

        if (!mAttached) {
            fire();
            mAttached = true;
            gameScene.bulletLayer.attachChild(this);
        }
    }

    protected void setBulletPhysicConnector() {
        mBulletConnector = new PhysicsConnector(this, mBody, true, false) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                onUpdateAction();
            }
        };
    }

    /**
     * Returns, in radians, the angle at pointTarget between the rays to the fixed point (-1, 0)
     * and to pointCurrent, as acos of the normalized dot product signed by the dot product's sign;
     * target (0,0) with current (1,0) gives dot -1 and -π.
     */
    float getAngleBetweenPoint(float[] pointTarget, float[] pointCurrent) {

        float[] pointOx = new float[]{-1, 0};

        double x01 = (pointOx[0] - pointTarget[0]);
        double x12 = (pointCurrent[0] - pointTarget[0]);
        double y01 = (pointOx[1] - pointTarget[1]);
        double y12 = (pointCurrent[1] - pointTarget[1]);

        double segment01 = Math.sqrt(x01 * x01 + y01 * y01);
        double segment12 = Math.sqrt(x12 * x12 + y12 * y12);

        double multiply = x01 * x12 + y01 * y12;
        double multiplySegments = segment01 * segment12;
        double angle = multiply / multiplySegments;
        double Os = multiply / Math.abs(multiply);

        return (float) (Math.acos(angle) * Os);
    }

    public IGunOwner getOwner() {
        return mOwner;
    }

    @Override
    public boolean isExplosive() {
        return isExplosive;
    }

    @Override
    public float getExplosiveCoef() {
        return explosiveCoef;
    }

    @Override
    public boolean isFire() {
        return false;
    }

    @Override
    public float[] getPosition() {
        return new float[]{getX(), getY()};
    }

    /**
     * Set at the end of init once a body and connector exist; onRemoveFromWorld uses it to decide
     * whether physics must be torn down or the sprite just detached.
     */
    protected boolean isInit = false;

    @Override
    public void onRemoveFromWorld() {
        if (isInit) {
            removeFromWorld();
            isInit = false;
        } else {
            detachSelf();
        }
    }

    protected void removeFromWorld() {
        try {
            mBody.setActive(false);
            mBody.setAwake(false);

            mPhysicsWorld.unregisterPhysicsConnector(mBulletConnector);
            mPhysicsWorld.destroyBody(mBody);

            detachChildren();
            detachSelf();

            mIsAlive = false;
        } catch (Exception e) {
            // Any exception or error is logged and swallowed, skipping the remaining steps of the
            // try block.
            Log.e("Bullet", "Recycle Exception", e);
        } catch (Error e) {
            Log.e("Bullet", "Recycle Error", e);
        }
    }
}
