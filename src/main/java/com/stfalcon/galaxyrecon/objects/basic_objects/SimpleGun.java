/*
 * Abstract gun sprite that hangs on an owner's body and turns ammo and timing rules into shots,
 * leaving the projectile itself to subclasses through onGunFire. A constructor picks the left and
 * right pivot points, init copies the stats and scales them by the owner's holder-size
 * coefficient, and createShotSign attaches the hidden muzzle flash that rotateGun keeps at the
 * barrel. Each successful shoot plays the flash, calls fire (sound, spawn point, subclass shot),
 * widens dispersion and uses one round. An emptied holder disables the gun until a recharge timer
 * refills it.
 */
package com.stfalcon.galaxyrecon.objects.basic_objects;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.enemies.base.PartOfBody;
import com.stfalcon.galaxyrecon.objects.guns.GunAbilities;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;

public abstract class SimpleGun extends PartOfBody {

    private static final String LOG_TAG = "GalaxyRecon_" + SimpleGun.class.getName();

    private int mMaxDefaultAmmoCount; //max Ammo amount for this gun if we bought it(before changes as IGunOwner perk)
    private int mMaxCurrentAmmoCount; //max ammo amount for this gun with changes by IGunOwner perk
    private int mAmmoCount;//current ammo amount
    private int mDefaultAmmoHolderAmount; //holder size before changes by IGunOwner perk
    private float mAmmoCountHolderSizeCoef = 1; //IGunOwner perk coefficient the current ammo amount is scaled by

    protected int mDisperse = 0; //disperse added to the gun with each shot
    protected int mMaxDisperse; //max disperse of the gun reached by shooting

    protected int mDamage;
    protected int mSpeed;

    protected final GameScene gameScene = GameScene.getInstance();

    public float mLastShotTime;
    protected float mFireDelay; //reFire delay
    public boolean mAvailableToShoot;
    public IGunOwner mOwner;
    protected int mCurrentAmmoHolder = 0; //amount of ammo in holder
    protected int mAmmoHolderAmount = 0;  //Amount of ammo in holder(size of holder)
    protected float mRechargeTime; //time for recharge
    protected PhysicsWorld mPhysicsWorld;

    /**
     * Scene coordinates of the bullet spawn point, refreshed by fire just before onGunFire runs so
     * subclasses can read it.
     */
    protected float[] targetCoords = new float[2];

    protected ITextureRegion mGunTexture;

    protected float mBulletOffsetX;
    protected float mBulletOffsetY;

    protected AnimatedSprite mShotSign;
    protected Sprite mSightSprite;
    protected float mLeftX;
    private float mRightX;
    protected float mY;
    private GunFactory.Weapons mType;

    protected int mCurrDisperse = 0; //current disperse, grows with shooting

    protected boolean isShowShotSign = true;

    public boolean isPickedUp = false;

    /**
     * Uses the given point as both pivots, so flipping to the left-facing side does not move the
     * gun, and keeps the default rotation center.
     */
    protected SimpleGun(float pX, float pY, IGunOwner pOwner, int pDamage, int pBulletSpeed, float pFireDelay, int pDisperse,
                        int pTotalDisperse, int pAmmoHolderAmount, int pGunAmmoCount, float pRechargeTime,
                        ITiledTextureRegion pGunTexture, float pBulletOffsetX, float pBulletOffsetY,
                        GunFactory.Weapons pType, ITiledTextureRegion pShotSignRegion) {
        super(0, 0, pGunTexture, ResourcesManager.getInstance().vbom);

        this.mLeftX = pX;
        this.mY = pY;
        this.mRightX = mLeftX;

        init(pOwner, pDamage, pBulletSpeed, pFireDelay, pDisperse,
                pTotalDisperse, pAmmoHolderAmount, pGunAmmoCount, pRechargeTime,
                pGunTexture, pBulletOffsetX, pBulletOffsetY, pType);
        createShotSign(pShotSignRegion);
    }

    protected SimpleGun(IGunOwner pOwner, int pDamage, int pBulletSpeed, float pFireDelay, int pDisperse,
                        int pTotalDisperse, int pAmmoHolderAmount, int pGunAmmoCount, float pRechargeTime,
                        ITiledTextureRegion pGunTexture,
                        float pBulletOffsetX, float pBulletOffsetY, GunFactory.Weapons pType,
                        ITiledTextureRegion pShotSignRegion) {
        // The torso is read from pOwner here, so the owner must be non-null and have its body
        // built before the gun is made.
        super(0, 0, pGunTexture, ResourcesManager.getInstance().vbom);

        if (pOwner instanceof Player) {
            this.mLeftX = ((Player) pOwner).currentShield.gunRotationLeftX;
            this.mRightX = ((Player) pOwner).currentShield.gunRotationRightX;
            this.mY = ((Player) pOwner).currentShield.gunRotationY;
        } else {
            // Non-player owners get pivots from torso width: a width of 200 gives a left pivot of
            // 45, a right pivot of 75 and a y of -5.
            this.mLeftX = pOwner.getTors().getWidth() / 2f - 55f;
            this.mRightX = mLeftX + 30f;
            this.mY = -5f;
        }

        setRotationCenterX(36.0f);

        init(pOwner, pDamage, pBulletSpeed, pFireDelay, pDisperse,
                pTotalDisperse, pAmmoHolderAmount, pGunAmmoCount, pRechargeTime,
                pGunTexture, pBulletOffsetX, pBulletOffsetY, pType);
        // Created after init, and rotateGun uses mShotSign, so rotateGun must not run before
        // construction finishes.
        createShotSign(pShotSignRegion);
    }

    protected SimpleGun(IGunOwner pOwner, GunAbilities gunAbilities, ITiledTextureRegion pGunTexture, float pBulletOffsetX, float pBulletOffsetY, GunFactory.Weapons pType, ITiledTextureRegion pShotSignRegion) {
        super(0, 0, pGunTexture, ResourcesManager.getInstance().vbom);

        if (pOwner instanceof Player) {
            this.mLeftX = ((Player) pOwner).currentShield.gunRotationLeftX;
            this.mRightX = ((Player) pOwner).currentShield.gunRotationRightX;
            this.mY = ((Player) pOwner).currentShield.gunRotationY;
        } else {
            this.mLeftX = pOwner.getTors().getWidth() / 2f - 55f;
            this.mRightX = mLeftX + 30f;
            this.mY = -5f;
        }

        setRotationCenterX(36.0f);

        // The single ammoCount value sets both the holder size and the total ammo.
        init(pOwner, gunAbilities.damage, gunAbilities.bulletSpeed, gunAbilities.fireDelay, gunAbilities.disperse,
                gunAbilities.maxDisperse, gunAbilities.ammoCount, gunAbilities.ammoCount, gunAbilities.rechargeTime,
                pGunTexture, pBulletOffsetX, pBulletOffsetY, pType);
        createShotSign(pShotSignRegion);
    }

    private void init(IGunOwner pOwner, int pDamage, int pBulletSpeed, float pFireDelay, int pDisperse,
                      int pTotalDisperse, int pAmmoHolderAmount, int pGunAmmoCount, float pRechargeTime,
                      ITiledTextureRegion pGunTexture,
                      float pBulletOffsetX, float pBulletOffsetY, GunFactory.Weapons pType) {

        setPosition(mLeftX, mY);

        this.mBulletOffsetX = pBulletOffsetX;
        this.mBulletOffsetY = pBulletOffsetY;
        this.mRechargeTime = pRechargeTime;
        this.mAmmoHolderAmount = pAmmoHolderAmount;
        this.mDefaultAmmoHolderAmount = pAmmoHolderAmount;
        this.mCurrentAmmoHolder = pAmmoHolderAmount;
        this.mGunTexture = pGunTexture;
        this.mFireDelay = pFireDelay;
        this.mDamage = pDamage;
        this.mSpeed = pBulletSpeed;
        // Must be set before updateMaxAmmoCount below, which reads the owner's holder-size
        // coefficient.
        this.mOwner = pOwner;
        this.mPhysicsWorld = gameScene.getPhysicsWorld();
        this.mDisperse = pDisperse;
        this.mMaxDisperse = pTotalDisperse;
        this.mLastShotTime = gameScene.gameTime;
        this.mAvailableToShoot = true;

        // A value of -1 marks unlimited ammo; getAmmoCount, addAmmo and shoot all test for it.
        if (pType == GunFactory.PlayerGuns.PISTOL) { // infinity ammo for pistol
            mMaxDefaultAmmoCount = -1;
        } else {
            mMaxDefaultAmmoCount = pGunAmmoCount;
        }

        // Runs before mAmmoCount is assigned, so its count scaling works on zero; here it only
        // sets the scaled maximum and holder size.
        updateMaxAmmoCount();
        mAmmoCount = pGunAmmoCount;
        mAmmoCountHolderSizeCoef = 1; // unscaled until the next updateMaxAmmoCount

        mType = pType;

        // Overrides the time set above, putting the last shot 10 time units in the past so the
        // first shot is not held back when the scaled fire delay is under 10.
        this.mLastShotTime = gameScene.gameTime - 10.0f;

        // Only player guns get an aiming sight, and it needs mBulletOffsetY, which is set above.
        if (mOwner instanceof Player) createSight();
    }

    public void rotateGun(final float pAngle) {
        // Angles in (-90, 90) or (270, 360) face right; every other value, including exactly 90,
        // 270 and 360, flips the gun vertically and moves it to the right pivot.
        if (pAngle > -90 && pAngle < 90 || pAngle > 270 && pAngle < 360) {
            this.setFlippedVertical(false);
            this.setPosition(mLeftX, mY);
            setSpriteCenterYOn(mShotSign, mBulletOffsetX, mBulletOffsetY);
            mShotSign.setFlippedVertical(false);
            if (bonusEffectSprite != null) bonusEffectSprite.setFlippedVertical(false);
            if (mSightSprite != null) mSightSprite.setY(mBulletOffsetY - mSightSprite.getHeight() / 2);
        } else {
            this.setFlippedVertical(true);
            this.setPosition(mRightX, mY);
            // Flipping mirrors the barrel, so the flash is centered at height minus offset: a
            // 40-high gun with offset 10 puts it at 30.
            setSpriteCenterYOn(mShotSign, mBulletOffsetX, getHeight() - mBulletOffsetY);
            mShotSign.setFlippedVertical(true);
            if (bonusEffectSprite != null) bonusEffectSprite.setFlippedVertical(true);
            if (mSightSprite != null) mSightSprite.setY(getHeight() - mBulletOffsetY - mSightSprite.getHeight() / 2);
        }
        this.setRotation(pAngle);
    }

    private void createSight() {
        ITextureRegion textureRegion = ResourcesManager.getInstance().sightRegion;
        // Placed 60 past the barrel end and centered vertically on the bullet offset.
        mSightSprite = new Sprite(getWidth() + 60f, mBulletOffsetY - textureRegion.getHeight() / 2, textureRegion, getVertexBufferObjectManager());
        attachChild(mSightSprite);
    }

    /**
     * Unlike the single-argument version, this sets side and flash placement at once but turns the
     * gun gradually, and leaves the sight and bonus effect sprite untouched.
     */
    public void rotateGun(float pAngle, float pDuration) {
        if (pAngle > -90 && pAngle < 90 || pAngle > 270 && pAngle < 360) {
            this.setFlippedVertical(false);
            this.setPosition(mLeftX, mY);
            setSpriteCenterYOn(mShotSign, mBulletOffsetX, mBulletOffsetY);
            mShotSign.setFlippedVertical(false);
        } else {
            this.setFlippedVertical(true);
            this.setPosition(mRightX, mY);
            setSpriteCenterYOn(mShotSign, mBulletOffsetX, getHeight() - mBulletOffsetY);
            mShotSign.setFlippedVertical(true);
        }
        float mCurrentAngle = getRotation();
        float pAngleInRad = MathUtils.degToRad(pAngle);
        float mCurrentAngleInRad = MathUtils.degToRad(mCurrentAngle);

        // shortest signed angle between the current and the target rotation
        float diffAngleInRad = (float) Math.atan2(Math.sin(pAngleInRad - mCurrentAngleInRad), Math.cos(pAngleInRad - mCurrentAngleInRad));

        // Going from 350 to 10 degrees gives atan2(sin(-340), cos(-340)) = 20, so the gun turns 20
        // degrees forward instead of 340 back.
        float modifierDegrees = MathUtils.radToDeg(diffAngleInRad);
        registerEntityModifier(new RotationByModifier(pDuration, modifierDegrees));
    }

    protected void createShotSign(ITiledTextureRegion textureRegion) {
        // The starting position is provisional; rotateGun moves the flash to the barrel offset on
        // every call.
        mShotSign = new AnimatedSprite(50, 50 - textureRegion.getHeight() / 2, textureRegion,
                ResourcesManager.getInstance().vbom);

        this.attachChild(mShotSign);
        mShotSign.setVisible(false);
    }


    /**
     * Time each flash frame is shown, in milliseconds as AndEngine's animate takes it.
     */
    protected int shooingFireFrameDuration = 100;

    protected void animateShotSign() {
        if (isShowShotSign) {
            // Plays the flash once without looping, showing it when the animation starts and
            // hiding it when it ends.
            mShotSign.animate(shooingFireFrameDuration, false, new AnimatedSprite.IAnimationListener() {
                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                    mShotSign.setVisible(true);
                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                    mShotSign.setVisible(false);
                }
            });
        }
    }

    public static void setSpriteCenterYOn(Sprite spriteToSet, final float pX, final float pY) {
        // Sets the sprite's top so its vertical center lands on pY: a 20-high sprite with pY 30
        // gets y 20.
        spriteToSet.setPosition(pX, pY - spriteToSet.getHeight() / 2);
    }


    public void shoot() {
        float mCurrentTime = gameScene.gameTime;

        // The owner's fire-rate coefficient divides the delay, so a delay of 0.5 with a
        // coefficient of 2 allows a shot every 0.25 time units.
        if (mAvailableToShoot && mCurrentTime - mLastShotTime > mFireDelay / mOwner.getFireRateCoef()) {
            animateShotSign();
            mLastShotTime = gameScene.gameTime;
            fire();
            // Each shot widens the spread by mDisperse, capped at mMaxDisperse below, until
            // refreshDisperse resets it to zero.
            mCurrDisperse += mDisperse;

            if (mCurrDisperse > mMaxDisperse) {
                mCurrDisperse = mMaxDisperse;
            }

            mCurrentAmmoHolder--;

            // Clearing the flag first blocks further shots until the recharge timer sets it back.
            if (mCurrentAmmoHolder == 0) {// gun holder is empty
                mAvailableToShoot = false;
                onStopShooting();
                recharge();
            }

            // Only the magazine counter above runs for unlimited guns; the total ammo is left
            // alone.
            if (mMaxCurrentAmmoCount != -1) { //-1 is infinity - no check for pistol
                mAmmoCount--;
            }
        }
    }

    protected void recharge() {
        TimerHandler rechargeTimer;
        // Refills the holder after mRechargeTime without taking rounds from mAmmoCount.
        rechargeTimer = new TimerHandler(mRechargeTime, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // The handler unregisters itself so the refill runs only once per recharge.
                ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                // Uses the scaled holder size, so a coefficient change during a recharge sets how
                // full the gun comes back.
                mCurrentAmmoHolder = mAmmoHolderAmount;
                mAvailableToShoot = true;
            }
        });

        ResourcesManager.getInstance().engine.registerUpdateHandler(rechargeTimer);
    }

    protected void fire() {
        playShootingSound();
        // Set before onGunFire so the subclass sees this shot's spawn point, not the last one's.
        targetCoords = setBulletCoordInShotSignBeginning();
        onGunFire();
    }

    protected void playShootingSound() {
        AudioManager.getInstance().onShooting(mType);
    }

    public abstract void onGunFire();   //gun specific shot work (create bullet, for example)

    /**
     * Called when the holder empties, before the recharge starts; empty by default for subclasses
     * to override.
     */
    public void onStopShooting() {
    }

    /**
     * The long value is widened to float, so whole time units only can be passed.
     */
    public void setFireDelayTime(long pDelayTime) {
        mFireDelay = pDelayTime;
    }

    /**
     * @param pOwner is needed to get owner tors position
     * @return coord of owner`s body center
     */
    static public float[] setBulletCoordInCenterOfGunOwner(IGunOwner pOwner) {

        float[] ownerCenterPos = new float[2];
        float[] result = new float[2];

        // Copies the coordinates into a new array so the caller gets its own result.
        pOwner.getTors().getSceneCenterCoordinates(ownerCenterPos);

        result[0] = ownerCenterPos[0];
        result[1] = ownerCenterPos[1];

        return result;
    }

    /**
     * calculate bullet coord in the shot sign beginning for bullets
     *
     * @return float array of bullet coords in shot sign beginning
     */
    protected float[] setBulletCoordInShotSignBeginning() {
        // Takes the flash's left edge at its vertical middle and converts it from gun-local to
        // scene space, so the point follows the gun's rotation and flip.
        float[] floats = convertLocalToSceneCoordinates(mShotSign.getX(), mShotSign.getY() + mShotSign.getHeight() / 2);

        return floats;
    }

    public ITextureRegion getGunTexture() {
        return mGunTexture;
    }

    public void refreshDisperse() {
        mCurrDisperse = 0;
    }

    public int getCurrentAmmoInHolder() {
        return mCurrentAmmoHolder;
    }

    public int getAmmoCount() {
        // Unlimited guns report -1 whatever mAmmoCount holds.
        if (mMaxDefaultAmmoCount != -1) return mAmmoCount;
        else return -1;
    }

    public void setAmmoCount(int mAmmoCount) {
        this.mAmmoCount = mAmmoCount;
    }

    public void addAmmo(int ammo) {
        // Pickups add nothing to unlimited guns and have no cap against the maximum.
        if (mMaxDefaultAmmoCount != -1) {
            mAmmoCount += ammo;
        }
    }

    public void addBoughtAmmo(int ammo) {
        // Unlike addAmmo, this adds with no unlimited check.
        mAmmoCount += ammo;
    }


    public int getMaxAmmoCount() {
        return mMaxCurrentAmmoCount;
    }

    public void setMaxAmmoCount(int mMaxAmmoCount) {
        // The new value is stored as the unscaled default and then re-scaled by the owner's
        // coefficient.
        this.mMaxDefaultAmmoCount = mMaxAmmoCount;
        updateMaxAmmoCount();
    }

    public GunFactory.Weapons getGunType() {
        return mType;
    }

    /**
     * updates Ammo count for gun with changes of perks
     * <p/>
     * Need to be called any time you updated gun by IGunOwner perk
     */
    public void updateMaxAmmoCount() {
        // The maximum and the holder size are rebuilt from their unscaled defaults each call, but
        // the ammo count is scaled from its current value by the change of the coefficient since
        // it was last scaled, so a repeated call leaves them all as they are. For example, a
        // default of 100 with a coefficient of 1.5 gives a maximum of 150.
        mMaxCurrentAmmoCount = (int) (mMaxDefaultAmmoCount * mOwner.getHolderSizeCoef());
        mAmmoHolderAmount = (int) (mDefaultAmmoHolderAmount * mOwner.getHolderSizeCoef());
        // 40 rounds scaled from coefficient 1 to 1.5 become 60; calling again at 1.5 computes 60 ×
        // 1.5 / 1.5 and keeps 60.
        mAmmoCount = (int) (mAmmoCount * mOwner.getHolderSizeCoef() / mAmmoCountHolderSizeCoef);
        mAmmoCountHolderSizeCoef = mOwner.getHolderSizeCoef();
    }

    public int getAmmoHolderAmount() {
        return mAmmoHolderAmount;
    }

    public void setAmmoHolderAmount(int mAmmoHolderAmount) {
        // Overwrites the scaled size only; the next updateMaxAmmoCount rebuilds it from the
        // unscaled default.
        this.mAmmoHolderAmount = mAmmoHolderAmount;
    }
}
