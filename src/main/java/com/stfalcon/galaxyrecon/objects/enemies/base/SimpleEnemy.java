package com.stfalcon.galaxyrecon.objects.enemies.base;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.ShakeCamera;
import com.stfalcon.galaxyrecon.base.Timer;
import com.stfalcon.galaxyrecon.factories.DropFactory;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.ITrigger;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.PoolSprite;
import com.stfalcon.galaxyrecon.objects.basic_objects.IDeadly;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.guns.EffectSprite;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseQuadOut;

/**
 * Subclasses must implement setPartOfBody and supply body sizes through setBoxParameters; they can
 * override the empty hooks onDoingWhileAliveOnUpdate, timeToChangeTarget, onEnemyDied and
 * hitAnimation, as well as getGunsDropMap, getPolygonShape and createHealthProgressBar.
 */
public abstract class SimpleEnemy extends PoolSprite implements IPersonOfGame {
    //------------------ Variables -------------------//
    //----------- visible objects ----------//
    public static final int lowestLevelInSurvive = 0;
    /**
     * Field initializers run before the constructor body in declaration order, so this singleton
     * is already set when the constructor reads its physics world and when timeToChangeTarget
     * below reads gameTime.
     */
    protected GameScene gameScene = GameScene.getInstance();
    private static final String LOG_TAG = "GalaxyRecon_" + SimpleEnemy.class.getName();

    /**
     * The freeze sequence assigns these two repeating timers, and freeze() unregisters them from
     * the torso before starting a new sequence, so a second freeze does not leave an old ramp
     * still changing mFreezeStopKoef.
     */
    private TimerHandler fasteringTimer;
    private TimerHandler slowingTimer;
    /**
     * Set by burn while the fire effect plays and cleared back to null when the fire ends, when it
     * kills the enemy, or in onRemoveFromWorld, which recycles it if it is still running.
     */
    private EffectSprite fireSprite;
    /**
     * Off-screen indicator; createArrow replaces it with a green or red sprite depending on
     * isAlly, and showArrow attaches it to the HUD layer only while the enemy is outside the
     * camera.
     */
    private Sprite mArrow;
    private Sprite webEffectSprite;

    //health progress bar and it's sprites:
    protected Rectangle progressBarLifeBg;
    /**
     * The fill sprite's width is rescaled in updateHealthBar relative to the border's width, so
     * both must keep the same base size set in createHealthBar.
     */
    private Sprite healthProgressBar;
    private Sprite healthProgressBarBorder;

    protected Sprite bonusIndicator;

    //body sprites:
    protected PartOfBody mHeadSprite;
    protected PartOfBody mLeftHandSprite;
    protected PartOfBody mRightHandSprite;
    protected PartOfBody mLeftLegSprite;
    protected PartOfBody mRightLegSprite;
    protected Sprite mShadowSprite;

    //initial coordinates
    protected float mLeftHandX;
    protected float mLeftHandY;
    protected float mRightHandX;
    protected float mRightHandY;
    protected float mLeftLegX;
    protected float mLeftLegY;
    protected float mRightLegX;
    protected float mRightLegY;
    protected PartOfBody mTorsSprite;
    /**
     * Each head or hand knocked off in injureEffect subtracts a third of this value from mDamage.
     */
    protected float mMaxDamage;

    //sounds
    protected Sound mDieSound;

    //------------ visual parameters --------------//

    public boolean isAlly;
    public boolean isChaosInfected;
    public boolean isFearInfected;
    protected boolean isBurning;
    protected boolean isHeadless;
    private boolean isWebEffect;

    //--------------- Physics ------------------//
    protected Body mBody;
    protected float mBodyHeight;
    protected float mBodyWidth;
    private PhysicsConnector mEnemyPhysicsConnector;
    private PhysicsWorld mPhysicsWorld;

    //------------ current transient parameters ------------//
    public boolean mIsActive;
    /**
     * When set and still alive, its nestZombieCount is decremented once when this enemy dies.
     */
    public NestSimpleEnemy nest;
    public ITrigger triggerZone;
    /**
     * Game time of the last throttled update; the connector runs the enemy logic only when more
     * than 0.05 game seconds have passed since it.
     */
    public float timeToUpdate;
    /**
     * Together with mLastShotTime this forms the attack cooldown checked in getDamageHit; init
     * sets mLastShotTime to 0, so the first hit is allowed once gameTime exceeds mRechargeTime.
     */
    private float mCurrentTime;
    private float mLastShotTime;
    protected float mSpeed;
    protected IPersonOfGame mTargetEnemy;
    protected int mType;
    protected Random random;
    /**
     * Kept so freeze() can unregister a running torso sequence before registering a new one.
     */
    private SequenceEntityModifier mFreezingModifier;

    //------------------------ start parameters -------------------------//

    private float mMaxSpeed;
    protected float mRechargeTime;
    /**
     * Drop chances and counts are public for the drop code, which receives this enemy in enemyDie.
     */
    protected int mExp = 35;
    public int bonusDropPercent = 10;
    public int cashDropPercent = 30;
    public int goldDropPercent = 2;
    public int gunDropPercent = 12;
    public int cashDropCount = 15;
    public int goldDropCount = 1;
    protected float mFullWidth;
    protected float mFullHeight;
    protected int mMaxHealth;
    private int mDamage;
    private int mMass;
    //------ other ------//
    protected float mHealth;
    private boolean mIsAlive = true;
    float lastMumblingTime = 0;
    int mumblingDelayConst = 5; // in sec
    int nextDelayInSec = 2; // in sec
    public boolean isFromWave = true;
    protected float mDieSpriteScale = 1;
    protected boolean isBoss = false;
    /**
     * Refilled on every init from getGunsDropMap, so a subclass override takes effect for each
     * reuse from the pool.
     */
    public HashMap<GunFactory.PlayerGuns, Integer> gunTypeToDropInSurviveMode = null;
    protected boolean isFrozen = false;
    /**
     * Speed factor ramped by the freeze sequence: 1 is normal, 0 is stopped, stepped by 0.2 every
     * 0.2 s while slowing and speeding back up; init restores it to 1.
     */
    float mFreezeStopKoef = 1;

    /**
     * Starts true, but init sets it to false, so addBloodMark only draws when something sets it
     * back to true after that reset.
     */
    protected boolean leaveBloodMark = true;

    /**
     * Records which bonus the current indicator shows; hideBonusIndicator only removes the
     * indicator when asked for this same type.
     */
    protected SimpleDroppedOutStuff.BONUS_TYPE activeBonusWithIndicator = null;
    /**
     * Read by the connector to retarget every 5 game seconds; activate resets the cycle through
     * changeTarget and the timeToChangeTarget hook.
     */
    public float timeToChangeTarget = gameScene.gameTime;

    //------------------------- Constructors ----------------------------//
    protected SimpleEnemy(float pFullWidth, float pFullHeight, int pHealth, int pDamage, int pMass,
                          float pRechargeTime, float pSpeed) {
        // The enemy sprite itself draws a transparent region; everything visible comes from
        // attached child sprites. Its position is fixed here and only becomes meaningful when init
        // calls setPosition.
        super(-100, -100, ResourcesManager.getInstance().transparentRegion,
                ResourcesManager.getInstance().vbom);
        // Only the maximum is stored here; the current health is set from it in init, so an enemy
        // has no usable health until init runs.
        setMaxHealth(pHealth);
        mPhysicsWorld = gameScene.getPhysicsWorld();
        mFullWidth = pFullWidth;
        mFullHeight = pFullHeight;
        mDamage = pDamage;
        mMass = pMass;
        mRechargeTime = pRechargeTime;
        mMaxSpeed = pSpeed;
    }

    //-------------------------- Methods and Functions ------------------//

    public void init(float pX, float pY) {
        // Reset so a freeze interrupted by recycling does not carry a stopped or partial speed
        // factor into the next life.
        mFreezeStopKoef = 1;

        nest = null;
        triggerZone = null;

        // Must happen before createPhysics, which derives the body's start position from getX and
        // getY.
        setPosition(pX, pY);

        //reset flags
        detachChildren();
        isAlly = false;
        isChaosInfected = false;
        isFearInfected = false;
        isBurning = false;
        leaveBloodMark = false;
        isHeadless = false;
        isWebEffect = false;
        isFrozen = false;

        isFromWave = true;

        mIsAlive = true;
        // Not active until setInEffect's loop listener calls activate at the end of the fade-in.
        mIsActive = false;

        // Example: with mMaxHealth 80 the enemy restarts at 80 whatever health it died with.
        setCurrentHealth(mMaxHealth);
        mCurrentTime = gameScene.gameTime;
        mLastShotTime = 0;
        mSpeed = mMaxSpeed;

        // Part sprites are cleaned before setPartOfBody reattaches them, so overlays, modifiers,
        // alpha and visibility from the last life do not carry over.
        resetAllPartOfBody();
        setPartOfBody();

        // The arrow must exist before createPhysics registers the connector, because its update
        // calls showArrow.
        createArrow();
        // Runs after setPartOfBody so the just-attached parts get their blinking overlays; the
        // last of them to finish activates the enemy.
        inEffect();
        // Creates a new body each init; the previous one was destroyed in enemyDie.
        createPhysics();
        random = GalaxyReconApp.getInstance().random;
        createHealthProgressBar();

        gunTypeToDropInSurviveMode = getGunsDropMap();
    }

    /**
     * Weights for each player gun type, built as a new map on each call so callers may change it
     * freely; subclasses can override it with their own table.
     */
    protected HashMap<GunFactory.PlayerGuns, Integer> getGunsDropMap() {
        HashMap<GunFactory.PlayerGuns, Integer> result = new HashMap<GunFactory.PlayerGuns, Integer>();
            result.put(GunFactory.PlayerGuns.UZI, 15);
            result.put(GunFactory.PlayerGuns.SHOTGUN, 15);
            result.put(GunFactory.PlayerGuns.LAUNCHER, 10);
            result.put(GunFactory.PlayerGuns.LASER, 5);
            result.put(GunFactory.PlayerGuns.SPITFIRE, 5);
        return result;
    }

    @Override
    public Vector2 getSpriteCenterCoordinate() {
        // Uses the sprite's top-left corner plus half the full width and height in scene pixels,
        // unlike getCenterOfBody, which works in physics units.
        return new Vector2(getX() + mFullWidth / 2 , getY() + mFullHeight / 2 );
    }

    /**
     * Reuses the existing sprite when one exists; it is detached first because AndEngine rejects
     * attaching an entity that still has a parent.
     */
    protected void setHead(ITiledTextureRegion pTextureRegion, float pX, float pY) {
        if (mHeadSprite == null) {
            mHeadSprite = new PartOfBody(pX, pY, pTextureRegion, ResourcesManager.getInstance().vbom);
        } else {
            mHeadSprite.detachSelf();
            mHeadSprite.setPosition(pX, pY);
        }
        attachChild(mHeadSprite);
    }

    protected void setTors(ITiledTextureRegion pTextureRegion, float pX, float pY) {
        if (mTorsSprite == null) {
            mTorsSprite = new PartOfBody(pX, pY, pTextureRegion, ResourcesManager.getInstance().vbom);
        } else {
            mTorsSprite.detachSelf();
            mTorsSprite.setPosition(pX, pY);
        }
        attachChild(mTorsSprite);
    }

    /**
     * Both hands share one tiled region; the right hand is flipped horizontally only when first
     * created, and a reused sprite keeps that flip.
     */
    protected void setHands(ITiledTextureRegion pTextureRegion, float pXLeft, float pYLeft, float pXRight, float pYRight) {
        mLeftHandX = pXLeft;
        mLeftHandY = pYLeft;
        if (mLeftHandSprite == null) {
            mLeftHandSprite = new PartOfBody(mLeftHandX, mLeftHandY, pTextureRegion, ResourcesManager.getInstance().vbom);
        } else {
            mLeftHandSprite.detachSelf();
            mLeftHandSprite.setPosition(mLeftHandX, mLeftHandY);
        }

        mRightHandX = pXRight;
        mRightHandY = pYRight;
        if (mRightHandSprite == null) {
            mRightHandSprite = new PartOfBody(mRightHandX, mRightHandY, pTextureRegion, ResourcesManager.getInstance().vbom);
            mRightHandSprite.setFlipped(true, false);
        } else {
            mRightHandSprite.detachSelf();
            mRightHandSprite.setPosition(mRightHandX, mRightHandY);
        }
        // Both hands are detached again so the attach calls below succeed whichever branch created
        // or moved them.
        mLeftHandSprite.detachSelf();
        mRightHandSprite.detachSelf();

        attachChild(mLeftHandSprite);
        attachChild(mRightHandSprite);
    }

    protected void setShadow(ITextureRegion pTextureRegion, float pX, float pY) {
        if (mShadowSprite == null) {
            mShadowSprite = new Sprite(pX, pY, pTextureRegion, ResourcesManager.getInstance().vbom);
        } else {
            mShadowSprite.detachSelf();
            mShadowSprite.setPosition(pX, pY);
        }
        attachChild(mShadowSprite);
    }

    /**
     * Same reuse pattern as setHands: the right leg gets its horizontal flip only on creation, and
     * the stored offsets are kept for returnLegsOnStartPosition.
     */
    protected void setLegs(ITiledTextureRegion pTextureRegion, float pXLeft, float pYLeft, float pXRight, float pYRight) {
        this.mLeftLegX = pXLeft;
        this.mLeftLegY = pYLeft;
        if (mLeftLegSprite == null) {
            mLeftLegSprite = new PartOfBody(mLeftLegX, mLeftLegY, pTextureRegion, ResourcesManager.getInstance().vbom);
        } else {
            mLeftLegSprite.detachSelf();
            mLeftLegSprite.setPosition(mLeftLegX, mLeftLegY);
        }

        this.mRightLegX = pXRight;
        this.mRightLegY = pYRight;
        if (mRightLegSprite == null) {
            mRightLegSprite = new PartOfBody(mRightLegX, mRightLegY, pTextureRegion, ResourcesManager.getInstance().vbom);
            mRightLegSprite.setFlipped(true, false);
        } else {
            mRightLegSprite.detachSelf();
            mRightLegSprite.setPosition(mRightLegX, mRightLegY);
        }
        attachChild(mLeftLegSprite);
        attachChild(mRightLegSprite);
    }

    /**
     * Puts both legs back at the offsets recorded in setLegs; it needs both leg sprites to be
     * non-null.
     */
    private void returnLegsOnStartPosition() {
        mLeftLegSprite.setPosition(mLeftLegX, mLeftLegY);
        mRightLegSprite.setPosition(mRightLegX, mRightLegY);
    }

    /**
     * Only chaos and fear have indicator regions; any other type removes the current indicator and
     * returns without changing activeBonusWithIndicator.
     */
    protected void showBonusIndicator(SimpleDroppedOutStuff.BONUS_TYPE type) {

        // Удалить текущий если есть.
        if (bonusIndicator != null) {
            bonusIndicator.detachSelf();
        }

        ITiledTextureRegion textureRegion;
        switch (type) {
            case CHAOS_BONUS:
                textureRegion = ResourcesManager.getInstance().chaosBonusRegion;
                break;
            case FEAR_BONUS:
                textureRegion = ResourcesManager.getInstance().fearBonusRegion;
                break;
            default:
                return;
        }

        // Centres the icon horizontally over the enemy and places it one icon height above the
        // top; example: full width 100 and icon width 40 give x = 30.
        float xCentered = mFullWidth / 2 - textureRegion.getWidth() / 2;
        bonusIndicator = new Sprite(xCentered, -textureRegion.getHeight(),
                textureRegion, getVertexBufferObjectManager());

        bonusIndicator.setScale(0.5f);
        attachChild(bonusIndicator);

        this.activeBonusWithIndicator = type;
    }

    /**
     * Detaches only if the requested type is the last one shown; if fear was shown and then chaos
     * replaced it, hiding fear leaves the chaos icon in place.
     */
    protected void hideBonusIndicator(SimpleDroppedOutStuff.BONUS_TYPE type) {
        if (this.activeBonusWithIndicator == type) {
            bonusIndicator.detachSelf();
        }
    }

    /**
     * Shows the fear icon and sets the flag, then a 10-second project Timer clears the flag and
     * hides the icon in its onTick callback.
     */
    public void fearInfected() {
        showBonusIndicator(SimpleDroppedOutStuff.BONUS_TYPE.FEAR_BONUS);
        isFearInfected = true;
        Timer timer = new Timer(10, new Timer.ITimerCallback() {
            @Override
            public void onTick() {
                isFearInfected = false;
                hideBonusIndicator(SimpleDroppedOutStuff.BONUS_TYPE.FEAR_BONUS);
            }
        });
        registerUpdateHandler(timer);
    }

    /**
     * Turns the enemy into an ally at once; after 10 s the handler unregisters itself, so it fires
     * only once, and flips isAlly. Example: a normal enemy becomes an ally and returns to enemy
     * when the timer ends.
     */
    public void chaosInfected() {
        showBonusIndicator(SimpleDroppedOutStuff.BONUS_TYPE.CHAOS_BONUS);
        isChaosInfected = true;
        TimerHandler timer = new TimerHandler(10, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                unregisterUpdateHandler(pTimerHandler);
                setAsAlly(!isAlly);
                isChaosInfected = false;

                hideBonusIndicator(SimpleDroppedOutStuff.BONUS_TYPE.CHAOS_BONUS);
            }
        });
        setAsAlly(true);
        registerUpdateHandler(timer);
    }

    /**
     * The arrow and health bar are rebuilt so their colours match the new side, and changeTarget
     * is called so the old target is dropped right away.
     */
    public void setAsAlly(boolean isAlly) {
        this.isAlly = isAlly;
        createArrow();

        createHealthProgressBar();

        changeTarget();
    }

    /**
     * Default bar length of 75 pixels before the half scale; subclasses can override this to call
     * createHealthBar with another length.
     */
    protected void createHealthProgressBar(){
        createHealthBar(75);
    }

    /**
     * Height is length / 6 in integer division, so 75 gives a 75 by 12 bar, drawn as 37.5 by 6
     * after the 0.5 scale. The black background is kept at alpha 0 and starts visible only for
     * bosses.
     */
    protected void createHealthBar(int lenght){

        //clear if old
        if (progressBarLifeBg != null) {
            // Old bar pieces are detached before new ones are made, because this runs again on
            // every init and every side change.
            progressBarLifeBg.detachSelf();
        }
        if (healthProgressBarBorder != null) {
            healthProgressBarBorder.detachSelf();
        }
        if (healthProgressBar != null) {
            healthProgressBar.detachSelf();
        }

        //create new:
        progressBarLifeBg = new Rectangle(0, 0, lenght, lenght / 6, ResourcesManager.getInstance().vbom);
        progressBarLifeBg.setColor(Color.BLACK);
        progressBarLifeBg.setAlpha(0);
        progressBarLifeBg.setVisible(isBoss);


        float progressBarX = 0;
        float progressBarY = 0;
        float progressBarWidth = progressBarLifeBg.getWidth();
        float progressBarHeight = progressBarLifeBg.getHeight();

        TextureRegion healthBarRegion;
        // Allies use the experience bar region and everyone else the health region, so the colour
        // shows the side.
        if (isAlly) {
            healthBarRegion = ResourcesManager.getInstance().experienceBarRegion;
        } else {
            healthBarRegion = ResourcesManager.getInstance().healthBarRegion;
        }

        healthProgressBar = new Sprite(progressBarX, progressBarY, progressBarWidth, progressBarHeight, healthBarRegion,
                ResourcesManager.getInstance().vbom);

        healthProgressBarBorder = new Sprite(progressBarX, progressBarY,
                progressBarWidth, progressBarHeight,                 // width, height
                ResourcesManager.getInstance().platformProgressBarBorderRegion, ResourcesManager.getInstance().vbom);

        // Rotation centre x is set to 0 on the fill sprite.
        healthProgressBar.setRotationCenterX(0);

        progressBarLifeBg.attachChild(healthProgressBar);
        progressBarLifeBg.attachChild(healthProgressBarBorder);

        progressBarLifeBg.setScale(0.5f);
        // Placed before attaching, using the unscaled size; see setProgressBarLifePosition.
        setProgressBarLifePosition();

        attachChild(progressBarLifeBg);
    }

    /**
     * Centres the bar horizontally over the enemy and puts it one bar height above the top;
     * example: full width 100 and a 75 by 12 bar give (12.5, -12).
     */
    protected void setProgressBarLifePosition() {
        progressBarLifeBg.setPosition((mFullWidth - progressBarLifeBg.getWidth()) / 2,
                -progressBarLifeBg.getHeight());
    }

    /**
     * Replaces the arrow sprite with a green one for allies or a red one otherwise; the new sprite
     * stays unattached until showArrow finds the enemy off-screen.
     */
    private void createArrow() {
        if (mArrow != null) {
            mArrow.detachSelf();
        }

        TextureRegion arrowRegion;
        if (isAlly) {
            arrowRegion = ResourcesManager.getInstance().arrowGreenRegion;
        } else {
            arrowRegion = ResourcesManager.getInstance().arrowRedRegion;
        }

        mArrow = new Sprite(0, 0, arrowRegion, getVertexBufferObjectManager());
    }

    /**
     * Starts the fade-in overlay on each part that exists; setInEffect's listener later activates
     * the enemy.
     */
    protected void inEffect() {
        if (mHeadSprite != null) setInEffect(mHeadSprite);
        if (mTorsSprite != null) setInEffect(mTorsSprite);
        if (mLeftLegSprite != null) setInEffect(mLeftLegSprite);
        if (mRightLegSprite != null) setInEffect(mRightLegSprite);
        if (mLeftHandSprite != null) setInEffect(mLeftHandSprite);
        if (mRightHandSprite != null) setInEffect(mRightHandSprite);
    }

    /**
     * Animations are stopped and all children detached first, so the death effects below draw
     * copies of the parts rather than the live sprites. An explosive bullet flings the parts;
     * otherwise each part fades out quickly in place.
     */
    protected void outEffect(IDeadly simpleBullet) {
        stopAllAnimation();
        detachChildren();
        if (mHeadSprite != null) setOutEffect(mHeadSprite, simpleBullet);
        if (mTorsSprite != null) setOutEffect(mTorsSprite, simpleBullet);
        if (mLeftLegSprite != null) setOutEffect(mLeftLegSprite, simpleBullet);
        if (mRightLegSprite != null) setOutEffect(mRightLegSprite, simpleBullet);
        if (mLeftHandSprite != null) setOutEffect(mLeftHandSprite, simpleBullet);
        if (mRightHandSprite != null) setOutEffect(mRightHandSprite, simpleBullet);
        if (mShadowSprite != null) mShadowSprite.detachSelf();
    }

    /**
     * Flashes the hit overlay on each part that still exists, so parts already knocked off are
     * skipped.
     */
    protected void hitEffect() {
        if (mHeadSprite != null) setHitEffect(mHeadSprite);
        if (mTorsSprite != null) setHitEffect(mTorsSprite);
        if (mLeftLegSprite != null) setHitEffect(mLeftLegSprite);
        if (mRightLegSprite != null) setHitEffect(mRightLegSprite);
        if (mLeftHandSprite != null) setHitEffect(mLeftHandSprite);
        if (mRightHandSprite != null) setHitEffect(mRightHandSprite);
    }

    /**
     * Injuries only happen once health is 50 or below after the hit. nextInt(8) gives 0 to 7 and
     * only 0, 1 and 2 remove a part, so each such hit has a 3 in 8 chance to pick one, and a part
     * already gone does nothing. Example: mDamage 30 and mMaxDamage 30 give 30 - 9.999 = 20.0001,
     * cast to 20.
     */
    protected void injureEffect() {

        int partNumber;
        if (mHealth <= 50) {
            partNumber = random.nextInt(8);

            switch (partNumber) {
                case 0:
                    if (mHeadSprite != null) {
                        injureEffectModifier(mHeadSprite, 1);
                        mHeadSprite = null;
                        isHeadless = true;
                        mDamage = (int) (mDamage - mMaxDamage * 0.333333333);

                        // A headless enemy gets a null target, because changeTarget returns before
                        // searching when isHeadless is set.
                        changeTarget();
                    }
                    break;
                case 1:
                    if (mLeftHandSprite != null) {
                        injureEffectModifier(mLeftHandSprite, 1);
                        mLeftHandSprite = null;
                        mDamage = (int) (mDamage - mMaxDamage * 0.333333333);
                    }
                    break;
                case 2:
                    if (mRightHandSprite != null) {
                        injureEffectModifier(mRightHandSprite, 1);
                        mRightHandSprite = null;
                        mDamage = (int) (mDamage - mMaxDamage * 0.333333333);
                    }
                    break;

            }

        }
    }

    /**
     * Clears modifiers on each existing part so no idle, hit or freeze animation keeps moving the
     * parts during the death effect.
     */
    protected void stopAllAnimation() {
        if (mHeadSprite != null) mHeadSprite.clearEntityModifiers();
        if (mTorsSprite != null) mTorsSprite.clearEntityModifiers();
        if (mLeftLegSprite != null) mLeftLegSprite.clearEntityModifiers();
        if (mRightLegSprite != null) mRightLegSprite.clearEntityModifiers();
        if (mLeftHandSprite != null) mLeftHandSprite.clearEntityModifiers();
        if (mRightHandSprite != null) mRightHandSprite.clearEntityModifiers();
    }

    /**
     * The overlay uses tile 2 of the part's tiled region and copies the part's flip. It repeats
     * the same 0.1 s alpha fade ten times, about one second, and on the final loop activates the
     * enemy. The detach is queued to the update thread so the sprite is not removed while the
     * engine is still updating it.
     */
    protected void setInEffect(PartOfBody sprite) {
        Sprite inEffectSprite = sprite.inEffectSprite;
        if (inEffectSprite == null) {
            inEffectSprite = new Sprite(0, 0, sprite.getTiledTextureRegion().getTextureRegion(2), ResourcesManager.getInstance().vbom);
        }

        sprite.attachChild(inEffectSprite);
        inEffectSprite.setFlipped(sprite.isFlippedHorizontal(), sprite.isFlippedVertical());

        final Sprite finalInEffectSprite = inEffectSprite;
        inEffectSprite.registerEntityModifier(new LoopEntityModifier(getAlphaModifier(inEffectSprite), 10, new LoopEntityModifier.ILoopEntityModifierListener() {
            @Override
            public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
            }

            @Override
            public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
                // Loop numbers count from 0, so pLoopCount - 1 is the last of the ten loops; any
                // part reaching it calls activate, which only acts the first time.
                if (pLoop == pLoopCount - 1) {
                    activate();
                    ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            finalInEffectSprite.detachSelf();
                        }
                    });
                }
            }
        }));
    }

    /**
     * Runs at most once per life because of the mIsActive guard; it picks a first target and
     * starts the subclass retarget hook.
     */
    protected void activate() {
        if (!this.mIsActive) {
            mIsActive = true;
            changeTarget();
            timeToChangeTarget();
        }
    }

    /**
     * Burning parts spawn a spark effect at the part's scene position, aligned to the part's
     * bottom, with a random scale from 1 to 1.5 and a random flip. Explosive bullets hand the part
     * to setOutEffectModifier with the bullet's coefficient; otherwise a copy is faded from 1 to 0
     * over 0.2 s on the enemy.
     */
    protected void setOutEffect(PartOfBody sprite, IDeadly simpleBullet) {
        if (isBurning) {
            EffectSprite burnSprite = (EffectSprite) gameScene.effectConstructor.createObject(EffectSprite.TYPE.BURN_SPARCLES.ordinal());

            burnSprite.init(getX() + sprite.getX(),
                    getY() + sprite.getY() + sprite.getHeight() - burnSprite.getHeight(),
                    1, gameScene.deathLayer);
            burnSprite.setRotation(sprite.getRotation());
            burnSprite.setScale(0.5f * GalaxyReconApp.getInstance().random.nextFloat() + 1f);
            burnSprite.setFlippedHorizontal(GalaxyReconApp.getInstance().random.nextBoolean());
            burnSprite.startAnimate();
        }
        if (simpleBullet != null && simpleBullet.isExplosive()) {
            setOutEffectModifier(sprite, simpleBullet.getExplosiveCoef());
        } else {
            Sprite effectSprite;
            effectSprite = sprite.outEffectSprite;

            if (effectSprite == null) {
                effectSprite = new Sprite(
                        sprite.getX(), sprite.getY(),
                        sprite.getTextureRegion(),
                        ResourcesManager.getInstance().vbom);
            } else {
                effectSprite.detachSelf();
                effectSprite.setPosition(sprite.getX(), sprite.getY());
            }
            attachChild(effectSprite);
            effectSprite.registerEntityModifier(new AlphaModifier(0.2f, 1, 0, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                }
            }));
        }
    }

    /**
     * The flying copy moves by at least 25 * coef plus 0 to 49 pixels left or right, and up to 24
     * * coef pixels up or down, and spins by -540 to 539 degrees. Example: coef 2 moves it 50 to
     * 99 pixels sideways. It moves and spins for 0.5 s with ease-out, then fades for 0.5 s and is
     * detached on the update thread.
     */
    private void setOutEffectModifier(PartOfBody sprite, float coef) {
        float toX = getX() + sprite.getX() + (25 * coef + random.nextInt(50)) * (random.nextBoolean() ? 1 : -1);
        float toY = getY() + sprite.getY() + random.nextInt(25) * coef * (random.nextBoolean() ? 1 : -1);
        float toRotation = sprite.getRotation() + (-540 + random.nextInt(1080));
        float pX = getX() + sprite.getX();
        float pY = getY() + sprite.getY();

        Sprite effectSprite = sprite.outEffectSprite;

        if (effectSprite == null) {
            effectSprite = new Sprite(pX, pY, sprite.getTextureRegion(), ResourcesManager.getInstance().vbom);
        } else {
            effectSprite.detachSelf();
            effectSprite.setPosition(pX, pY);
        }

        // The part's first child overlay, for example an active freeze sprite, moves onto the
        // flying copy with its flip cleared and fades out over one second, so it does not vanish
        // while the part flies.
        IEntity frozenSprite = null;
        if (sprite.getChildCount() > 0) {
            frozenSprite = sprite.getChildByIndex(0);

            if (frozenSprite != null) {
                frozenSprite.detachSelf();

                effectSprite.attachChild(frozenSprite);
                ((Sprite) frozenSprite).setFlipped(false, false);
            }
        }
        effectSprite.setRotation(sprite.getRotation());

        sprite.detachSelf();

        // The copy goes on the death layer at scene coordinates (enemy position plus the part's
        // offset), so it stays behind after the enemy is recycled.
        gameScene.deathLayer.attachChild(effectSprite);

        final Sprite finalEffectSprite = effectSprite;
        effectSprite.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
                new MoveModifier(0.5f, effectSprite.getX(), toX, effectSprite.getY(), toY, EaseQuadOut.getInstance()),
                new RotationModifier(0.5f, effectSprite.getRotation(), toRotation, EaseQuadOut.getInstance())
        ), new AlphaModifier(0.5f, 1, 0, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        finalEffectSprite.detachSelf();
                    }
                });
            }
        })));

        if (frozenSprite != null) {
            frozenSprite.registerEntityModifier(new AlphaModifier(1, 1, 0));
        }
    }

    /**
     * Used when a single limb is knocked off a living enemy: the part leaves the enemy for good,
     * and a copy flies off on the death layer. It spins 180 to 359 degrees over 1 s with no easing
     * on the rotation, fades for 0.5 s, and is then detached on the update thread. Offsets follow
     * the same formula as setOutEffectModifier.
     */
    protected void injureEffectModifier(PartOfBody partOfBody, float coef) {
        float toX = getX() + partOfBody.getX() + (25 * coef + random.nextInt(50)) * (random.nextBoolean() ? 1 : -1);
        float toY = getY() + partOfBody.getY() + random.nextInt(25) * coef * (random.nextBoolean() ? 1 : -1);
        float toRotation = partOfBody.getRotation() + (180 + random.nextInt(180));
        float pX = getX() + partOfBody.getX();
        float pY = getY() + partOfBody.getY();

        Sprite effectSprite = partOfBody.injureEffectSprite;
        if (effectSprite == null) {
            effectSprite = new Sprite(pX, pY, partOfBody.getTextureRegion(), ResourcesManager.getInstance().vbom);
        } else {
            effectSprite.setPosition(pX, pY);
        }

        effectSprite.setRotation(partOfBody.getRotation());


        partOfBody.detachSelf();

        gameScene.deathLayer.attachChild(effectSprite);

        // Checked after the part is detached, but the overlay is still the part's own child, so it
        // can be moved onto the flying copy and faded with it.
        IEntity frozenSprite = null;
        if (partOfBody.getChildCount() > 0) {
            frozenSprite = partOfBody.getChildByIndex(0);

            if (frozenSprite != null) {
                frozenSprite.detachSelf();

                effectSprite.attachChild(frozenSprite);
            }
        }

        final Sprite finalEffectSprite = effectSprite;
        effectSprite.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
                new MoveModifier(1, effectSprite.getX(), toX, effectSprite.getY(), toY, EaseQuadOut.getInstance()),
                new RotationModifier(1, effectSprite.getRotation(), toRotation)
        ), new AlphaModifier(0.5f, 1, 0, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        finalEffectSprite.detachSelf();
                    }
                });
            }
        })));

        if (frozenSprite != null) {
            frozenSprite.registerEntityModifier(new AlphaModifier(1, 1, 0));
        }
    }

    /**
     * The overlay uses tile 1 of the part's region and fades from 1 to 0 over 0.2 s, then is
     * detached on the update thread. The hasParent check avoids attaching a sprite that already
     * has a parent.
     */
    protected void setHitEffect(PartOfBody sprite) {
        Sprite hitEffectSprite;
        hitEffectSprite = sprite.hitEffectSprite;
        if (hitEffectSprite == null) {
            hitEffectSprite = new Sprite(0, 0, sprite.getTiledTextureRegion().getTextureRegion(1), ResourcesManager.getInstance().vbom);
        }
        hitEffectSprite.setFlipped(sprite.isFlippedHorizontal(), sprite.isFlippedVertical());

        if (!hitEffectSprite.hasParent()) {
            sprite.attachChild(hitEffectSprite);
        }

        final Sprite finalHitEffectSprite = hitEffectSprite;

        hitEffectSprite.registerEntityModifier(new AlphaModifier(0.2f, 1, 0, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        finalHitEffectSprite.detachSelf();
                    }
                });
            }
        })
        );
    }

    protected void setType(int pType) {
        this.mType = pType;
    }

    public int getType() {
        return this.mType;
    }

    /**
     * The body starts at the sprite's scene position divided by 32; fixture vertices are scaled by
     * the same factor. Two fixtures are made: a diamond over the full sprite from the bullet
     * fixture definition, and the smaller foot diamond from getPolygonShape with the enemy fixture
     * definition.
     */
    protected void createPhysics() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        bodyDef.position.x = (getX()) / 32;
        bodyDef.position.y = (getY()) / 32;

        mBody = mPhysicsWorld.createBody(bodyDef);

            // Shared static FixtureDef: its shape is overwritten just before createFixture, so the
            // assignment and the create call must stay together.
            FixtureDef fd = GameScene.ENEMY_BODY_FOR_BULLET_DEF;

            // Diamond through the mid-points of the sprite's edges; example: 64 by 96 pixels gives
            // (1,0), (2,1.5), (1,3), (0,1.5) after scaling.
            Vector2[] verticesList = new Vector2[]{
                    new Vector2(mFullWidth / 2,0),
                    new Vector2(mFullWidth,mFullHeight / 2),
                    new Vector2(mFullWidth / 2,mFullHeight),
                    new Vector2(0,mFullHeight / 2)
            };
            for (Vector2 v: verticesList) {
                v.scl(1 / 32f);
            }
            final PolygonShape boxShape = new PolygonShape();

            boxShape.set(verticesList);

            fd.shape = boxShape;
            mBody.createFixture(fd);

            // Box2D copies the shape into the fixture, so the native shape can be disposed right
            // after createFixture.
            boxShape.dispose();

        FixtureDef bodyFixture = GameScene.ENEMY_FIXTURE_DEF;
        PolygonShape bodyShape = getPolygonShape();

        bodyFixture.shape = bodyShape;

        mBody.createFixture(bodyFixture);

        bodyShape.dispose();

        // Lets physics and contact code get this enemy back from the body.
        mBody.setUserData(this);

        // Only the mass is filled in; the centre stays at the body origin as MassData starts it.
        MassData massData = new MassData();
        massData.mass = mMass;
        mBody.setMassData(massData);


        // Registered last, once the body is complete, because the connector's update reads mBody
        // and starts the enemy logic.
        mEnemyPhysicsConnector = getPhysicConnector();
        mPhysicsWorld.registerPhysicsConnector(mEnemyPhysicsConnector);
    }

    //-------------------------------------  Physic -------------------------------------//

    protected PolygonShape getPolygonShape() {
                PolygonShape bodyShape = new PolygonShape();
                calculateBoxParameters(); // set mBodyWidth; mBodyHeight
                Vector2[] verticesList = new Vector2[]{
                        new Vector2(mBodyWidth / 2,0),
                        new Vector2(mBodyWidth,mBodyHeight / 2),
                        new Vector2(mBodyWidth / 2,mBodyHeight),
                        new Vector2(0,mBodyHeight / 2)
                };
        for (Vector2 v: verticesList) {
            v.add(new Vector2(0,mFullHeight/32 - mBodyHeight));
        }

        bodyShape.set(verticesList);
        return bodyShape;
    }

    /**
     * setBoxParameters must leave pixel sizes in mBodyWidth and mBodyHeight; they are divided by
     * 32 here, so this must run exactly once after each setBoxParameters call.
     */
    private void calculateBoxParameters() {
        setBoxParameters();
        mBodyHeight /= 32;
        mBodyWidth /= 32;
    }

    /**
     * The connector copies the body's position and rotation to the sprite every frame, but the
     * enemy logic is throttled to once per 0.05 game seconds. Visibility culling runs even when
     * the enemy is inactive or dead, while the arrow, subclass behaviour, health bar and 5-second
     * retarget run only for active, living enemies.
     */
    protected PhysicsConnector getPhysicConnector() {
        return new PhysicsConnector(this, mBody, true, true) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);

                if (gameScene.gameTime - timeToUpdate > 0.05) {
                    timeToUpdate = gameScene.gameTime;
                    optimize();
                    if (mIsActive && mIsAlive) {
                        showArrow();

                        onDoingWhileAliveOnUpdate();

                        updateHealthBar();

                        if (gameScene.gameTime - timeToChangeTarget > 5) {
                            changeTarget();
                            timeToChangeTarget = gameScene.gameTime;
                            timeToChangeTarget();
                        }
                    }
                }
            }
        };
    }

    /**
     * Empty hook, called from activate and after each 5-second retarget.
     */
    protected void timeToChangeTarget() {
        //do nothing
    }

    /**
     * Hides the sprite while its full rectangle is not inside the game camera, so off-screen
     * enemies are not drawn.
     */
    private void optimize() {
        setVisible(isVisibleInCamera(gameScene.camera, getX(), getY(), mFullWidth, mFullHeight));
    }

    /**
     * Works in camera-relative HUD coordinates: an enemy left of the camera puts the arrow at x 0
     * rotated 270, right of it at the right edge rotated 90, above yMin at y 0 rotated 0, below
     * yMax at the bottom rotated 180. The y (or x) position follows the enemy's offset from the
     * camera minimum plus half its height (or width), and corners are pushed to the edges.
     * Example: enemy at y 300 with camera yMin 100 and height 40 gives arrow y 220.
     */
    private void showArrow() {
        ShakeCamera camera = ResourcesManager.getInstance().camera;

        if (!isVisibleInCamera(camera, getX(), getY(), mFullWidth, mFullHeight)) {
            float x;
            float y;

            if (getX() < camera.getXMin()) {
                x = 0;

                if (getY() < camera.getYMin()) {
                    y = 0;
                } else if (getY() > camera.getYMax()) {
                    y = camera.getHeight() - mArrow.getHeight();
                } else {
                    y = getY() - camera.getYMin() + getHeight() * 0.5f;
                }

                mArrow.setRotation(270);
            } else if (getX() > camera.getXMax()) {
                x = camera.getWidth() - mArrow.getWidth();

                if (getY() < camera.getYMin()) {
                    y = 0;
                } else if (getY() > camera.getYMax()) {
                    y = camera.getHeight() - mArrow.getHeight();
                } else {
                    y = getY() - camera.getYMin() + getHeight() * 0.5f;
                }

                mArrow.setRotation(90);
            } else {
                x = getX() - camera.getXMin() + getWidth() * 0.5f;

                if (getY() < camera.getYMin()) {
                    y = 0;
                    mArrow.setRotation(0);
                } else if (getY() > camera.getYMax()) {
                    y = camera.getHeight() - mArrow.getHeight();
                    mArrow.setRotation(180);
                } else {
                    y = getY() - camera.getYMin() + getHeight() * 0.5f;
                    mArrow.setRotation(getX() + mFullWidth > camera.getXMax() ? 90 : 180);
                }
            }

            mArrow.setPosition(x, y);

            // Attached once and left on the HUD layer until the enemy is fully visible again or
            // dies.
            if (mArrow.getParent() == null) {
                gameScene.arrowHudLayer.attachChild(mArrow);
            }
        } else {
            if (mArrow.getParent() != null) {
                mArrow.detachSelf();
            }
        }
    }

    /**
     * Empty hook for subclass behaviour, called only while the enemy is active and alive, at the
     * throttled rate.
     */
    protected void onDoingWhileAliveOnUpdate() {
        //do nothing
    }

    /**
     * The bar is shown when the player's monster-vision perk is on, for bosses or for allies, and
     * is not hidden again here. The fill width is the border width times the health fraction, with
     * negatives from overkill clamped to 0. Example: 40 of 80 health on a 75-wide border gives
     * 37.5.
     */
    public void updateHealthBar() {

        if (gameScene.getPlayer().currentPerksValues.isMonsterVisionEnabled ||
                isBoss || isAlly) {

            progressBarLifeBg.setVisible(true);

            float width = healthProgressBarBorder.getWidth() * getCurrentHealthPartOfFull();

            if (width < 0) {
                healthProgressBar.setWidth(0);
            } else {
                healthProgressBar.setWidth(width);
            }
        }
    }

    /**
     * Inactive enemies ignore the hit and return false. The achievement counts the damage capped
     * at remaining health and cast to int: 20 health hit for 50 counts 20. The full amount is then
     * subtracted, so health can go negative. A fire bullet from an enemy with positive mDamage
     * starts burning instead of the injury and blood effects. Returns true whenever health ends
     * below 1, and enemyDie ignores repeat calls.
     */
    public synchronized boolean tryToKillOn(float lifeToSub, IDeadly simpleBullet) {
        if (!mIsActive) {
            return false;
        }

        // ---------------- achievement ------------------//
        int lifeSub;
        lifeSub = (int) (getCurrentHealth() > lifeToSub
                ? lifeToSub : getCurrentHealth());
        ProgressManager.getInstance().incAchievementProgress(
                GalaxyReconApp.getInstance().getString(R.string.achievement_id_spread_the_pain), lifeSub
        );

        setCurrentHealth(getCurrentHealth() - lifeToSub);
        hitEffect();

        if (simpleBullet != null
                && simpleBullet.isFire()
                && mDamage > 0
                ) {
            burn();
        } else {
            injureEffect();
            addBloodMark();
            attachBloodSprite(simpleBullet);
        }

        updateHealthBar();

        // Below 1 rather than at or below 0, so a remaining 0.5 health already counts as death.
        if (getCurrentHealth() < 1) {
            enemyDie(simpleBullet);
            return true;
        }
        return false;
    }

    /**
     * Starts only once while burning. The fire effect is attached to the enemy, centred on it,
     * with animate(50, 25, ...) setting the frame duration and loop count. Each finished loop
     * takes 7 health straight from mHealth, outside tryToKillOn and its achievement counting; the
     * connector's health bar update shows the loss.
     */
    private void burn() {
        if (!this.isBurning) {
            isBurning = true;

            fireSprite = (EffectSprite) gameScene.effectConstructor.createObject(EffectSprite.TYPE.BURN_FIRE.ordinal());
            fireSprite.init(mFullWidth / 2 - fireSprite.getWidth() / 2, mFullHeight / 2 - fireSprite.getHeight() / 2, 1, this);
            fireSprite.animate(50, 25, new AnimatedSprite.IAnimationListener() {
                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                    mHealth -= 7;
                    if (getCurrentHealth() < 1) {
                        gameScene.effectConstructor.recycle(fireSprite);
                        // isBurning is cleared before enemyDie, so setOutEffect adds no sparks for
                        // a death by fire, and the null bullet makes the parts fade in place.
                        isBurning = false;
                        fireSprite = null;
                        enemyDie(null);
                    }
                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                    gameScene.effectConstructor.recycle(fireSprite);
                    isBurning = false;
                    fireSprite = null;
                }
            });
        }
    }

    /**
     * Blood hit effect centred on the enemy in scene coordinates on the bullet layer, rotated to
     * the bullet's rotation when a bullet is given.
     */
    protected void attachBloodSprite(IDeadly bullet) {
        EffectSprite hitSprite = (EffectSprite) gameScene.effectConstructor.createObject(EffectSprite.TYPE.BLOOD_HIT_EFFECT.ordinal());

        float x = getX() + mFullWidth / 2 - hitSprite.getWidth() / 2;
        float y = getY() + mFullHeight / 2 - hitSprite.getHeight() / 2;

        if (bullet != null) {
            hitSprite.setRotation(bullet.getRotation());
        }

        hitSprite.initAndAnimate(
                x, y, 1, gameScene.bulletLayer);
    }

    /**
     * Subclass hook, run on the update thread after the body has been removed and before the
     * arrow, indicator, bar and drops are handled.
     */
    protected void onEnemyDied() {
        //do own's actions
    }

    /**
     * The guard lets fire and bullets both call this without dying twice. Physics removal and
     * bookkeeping are queued to the update thread so the body is not destroyed while the engine is
     * still updating; the connector is unregistered before destroyBody so nothing reads the
     * destroyed body. The visual death effects and the achievement run at once.
     */
    protected void enemyDie(final IDeadly simpleBullet) {
        if (!mIsAlive) {
            return;
        }

        mIsAlive = false;

        AudioManager.getInstance().onEnemyMumbuling(SimpleEnemy.this);

        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mPhysicsWorld.unregisterPhysicsConnector(mEnemyPhysicsConnector);
                mPhysicsWorld.destroyBody(mBody);

                onEnemyDied();

                mArrow.detachSelf();
                if (bonusIndicator != null) {
                    bonusIndicator.detachSelf();
                }
                if (progressBarLifeBg != null) {
                    progressBarLifeBg.detachSelf();
                }
                // Drops are placed from the scene coordinates returned by
                // getSceneCenterCoordinates, shifted by half the full size, and each is
                // initialised and put on the bonus layer.
                ArrayList<SimpleDroppedOutStuff> droppedOutStuff = DropFactory.getDropStuffIn(getSceneCenterCoordinates()[0] + mFullWidth / 2, getSceneCenterCoordinates()[1] + mFullHeight / 2, SimpleEnemy.this);
                for (SimpleDroppedOutStuff stuff : droppedOutStuff) {
                    stuff.init();
                    stuff.attachOnLayer(gameScene.bonusLayer);
                }

                // Only wave enemies and nests report their death to the level, so enemies marked
                // as not from a wave do not count there.
                if(isFromWave
                        || SimpleEnemy.this instanceof NestSimpleEnemy) {
                    gameScene.level.onEnemyDie(SimpleEnemy.this);
                }

                if (nest != null && nest.isAlive()) {
                    nest.nestZombieCount --;
                }

                if (triggerZone != null) {
                    triggerZone.onEnemyDie();
                }

            }
        });

        // Runs at once, outside the queued runnable, so the parts break apart in the same frame as
        // the killing hit.
        outEffect(simpleBullet);
        animateDeath();

        ProgressManager.getInstance().incAchievementProgress(
                GalaxyReconApp.getInstance().getString(R.string.achievement_id_mad_gunner));
    }

    /**
     * The death effect is centred on the enemy, scaled by mDieSpriteScale and randomly flipped.
     * When its first loop finishes, both the enemy and the effect go back to their pools, so the
     * enemy stays in the scene until then.
     */
    protected void animateDeath() {
        EffectSprite deathSprite = (EffectSprite) gameScene.effectConstructor.createObject(EffectSprite.TYPE.DIE_ENEMY.ordinal());

        deathSprite.init(getX() + mFullWidth / 2 - deathSprite.getWidth() / 2, getY() + mFullHeight / 2 - deathSprite.getHeight() / 2, mDieSpriteScale, gameScene.deathLayer);
        deathSprite.setFlippedHorizontal(GalaxyReconApp.getInstance().random.nextBoolean());
        deathSprite.animate(60, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                gameScene.enemyConstructor.recycle(SimpleEnemy.this);
                gameScene.effectConstructor.recycle(deathSprite);
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
            }
        });
    }

    /**
     * Clears the target, then scans siblings under the same parent in child order and keeps the
     * first match. An ally targets the first other living non-ally SimpleEnemy; a non-ally targets
     * the first ally SimpleEnemy or the first visible Player, whichever comes first. With no
     * parent, or while headless, the target stays null.
     */
    public void changeTarget() {
        mTargetEnemy = null;

        if (!hasParent() || isHeadless) {
            return;
        }

        for (int i = 0; i < getParent().getChildCount(); i++) {
            if (this.isAlly) {
                if (getParent().getChildByIndex(i) != this
                        && getParent().getChildByIndex(i) instanceof SimpleEnemy
                        && ((SimpleEnemy) getParent().getChildByIndex(i)).isAlive()
                        && !((SimpleEnemy) getParent().getChildByIndex(i)).isAlly) {
                    mTargetEnemy = (IPersonOfGame) getParent().getChildByIndex(i);
                    return;
                }
            } else {
                if (getParent().getChildByIndex(i) != this
                        && (getParent().getChildByIndex(i) instanceof SimpleEnemy && ((SimpleEnemy) getParent().getChildByIndex(i)).isAlly
                        || getParent().getChildByIndex(i) instanceof Player && !(((Player) getParent().getChildByIndex(i)).isInvisible()))) {
                    mTargetEnemy = (IPersonOfGame) getParent().getChildByIndex(i);
                    return;
                }
            }
        }
    }

    /**
     * Draws only when leaveBloodMark is set: the mark goes on the death layer with a random x
     * offset of -50 to 49 and sits at the enemy's bottom pushed down by 0 to 49 pixels. Its
     * animation starts after 0.5 s through a timer that unregisters itself so it fires once.
     */
    private void addBloodMark() {
        if (leaveBloodMark) {
            final EffectSprite bloodMarkSprite = (EffectSprite) gameScene.effectConstructor.createObject(EffectSprite.TYPE.BLOOD_MARK.ordinal());

            bloodMarkSprite.init(getX() + GalaxyReconApp.getInstance().random.nextInt(100) - 50, getY() + mFullHeight - bloodMarkSprite.getHeight() + GalaxyReconApp.getInstance().random.nextInt(50), 1, gameScene.deathLayer);
            // start animation after half a second
            TimerHandler timer = new TimerHandler(0.5f, new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    bloodMarkSprite.unregisterUpdateHandler(pTimerHandler);
                    bloodMarkSprite.startAnimate();
                }
            });
            bloodMarkSprite.registerUpdateHandler(timer);
        }
    }

    /**
     * Queued to the update thread so the sprite's updates are stopped, its handlers cleared and
     * the sprite detached outside the current update pass.
     */
    protected void detachSprite(final AnimatedSprite bloodMarkSprite) {
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                bloodMarkSprite.setIgnoreUpdate(true);
                bloodMarkSprite.clearUpdateHandlers();
                bloodMarkSprite.detachSelf();
            }
        });
    }

    //---------------------------------- Getters and boolean --------------------------------//

    public int getDamageHit() {
        mCurrentTime = gameScene.gameTime;

        int mDamage;

        if (mCurrentTime - mLastShotTime > mRechargeTime) {
            if (mIsActive && !isFrozen) {
                if (this.mDamage > 1) {
                    mLastShotTime = mCurrentTime;
                    hitAnimation();
                    mDamage = this.mDamage;
                } else {
                    mDamage = 0;
                }
            } else {
                mDamage = 0;
            }
        } else {
            mDamage = 0;
        }

        return mDamage;
    }

    /**
     * Empty hook, called only when getDamageHit actually deals damage.
     */
    protected void hitAnimation() {
        // empty
    }

    public int getExp() {
        return mExp;
    }

    @Override
    public Vector2 getCenterOfBody() {
        return new Vector2(
                (mBody.getPosition().x + mFullWidth/32 / 2),
                (mBody.getPosition().y + mFullHeight/32 / 2));
    }

    public boolean isDie() {
        return !mIsAlive;
    }

    public Vector2 getCoordinatesOfSprite() {
        return new Vector2(getSceneCenterCoordinates()[0], getSceneCenterCoordinates()[1]);
    }

    public void setIsFromWave(boolean _IsFromWave) {
        isFromWave = _IsFromWave;
    }

    /**
     * Float division because mHealth is a float: 30 of 60 gives 0.5, and overkill gives a negative
     * value that updateHealthBar clamps.
     */
    public float getCurrentHealthPartOfFull() {
        return mHealth / mMaxHealth;
    }

    /**
     * Builds a 0.1 s fade to the opposite end: a sprite at alpha 0 fades in to 1, any other alpha
     * fades out to 0. The end points are fixed when it is built, so setInEffect's loop repeats the
     * same fade each time.
     */
    protected AlphaModifier getAlphaModifier(Sprite sprite) {
        float alpha = 0;
        if (sprite.getAlpha() == 0) {
            alpha = 1;
        }

        return new AlphaModifier(0.1f, sprite.getAlpha(), alpha);
    }

    public void setMaxHealth(int pMaxHealth) {
        this.mMaxHealth = pMaxHealth;
    }

    @Override
    public float getCurrentHealth() {
        return mHealth;
    }

    /**
     * No clamping, so callers and tryToKillOn can leave negative values.
     */
    public void setCurrentHealth(float pHealth) {
        this.mHealth = pHealth;
    }

    @Override
    public boolean isAlive() {
        return mIsAlive;
    }

    @Override
    public void freeze() {
        mTorsSprite.unregisterUpdateHandler(slowingTimer);
        mTorsSprite.unregisterUpdateHandler(fasteringTimer);
        mTorsSprite.unregisterEntityModifier(mFreezingModifier);

        mTorsSprite.registerEntityModifier(newFreezingModifier());
        showFreezingSprites();
    }

    /**
     * Puts the freeze overlay on each part that still exists; the overlay's 7-second fade cycle
     * matches the torso sequence.
     */
    protected void showFreezingSprites() {
        if (mHeadSprite != null) freezePartOfBody(mHeadSprite);
        if (mTorsSprite != null) freezePartOfBody(mTorsSprite);
        if (mLeftLegSprite != null) freezePartOfBody(mLeftLegSprite);
        if (mRightLegSprite != null) freezePartOfBody(mRightLegSprite);
        if (mLeftHandSprite != null) freezePartOfBody(mLeftHandSprite);
        if (mRightHandSprite != null) freezePartOfBody(mRightHandSprite);
    }

    /**
     * Only acts while frozen: it zeroes the body's velocity and the speed factor.
     */
    private void stop() {
        if (isFrozen) {
            mBody.setLinearVelocity(0, 0);
            mFreezeStopKoef = 0f;
        }
    }

    /**
     * Uses tile 2 of the part's region, as the fade-in overlay does. It copies the part's flip and
     * attaches only if unparented. Old modifiers are cleared so a repeat freeze restarts the fade.
     */
    protected void freezePartOfBody(PartOfBody sprite) {
        Sprite freezeSprite = sprite.freezeEffectSprite;

        if (freezeSprite == null) {
            freezeSprite = new Sprite(0, 0, sprite.getTiledTextureRegion().getTextureRegion(2), ResourcesManager.getInstance().vbom);
        }
        freezeSprite.setFlipped(sprite.isFlippedHorizontal(), sprite.isFlippedVertical());

        if (!freezeSprite.hasParent()) {
            sprite.attachChild(freezeSprite);
        }

        freezeSprite.clearEntityModifiers();
        freezeSprite.registerEntityModifier(newFreezingModifierForBodyParts());
    }

    /**
     * Three steps on the torso: 1 s in which the factor drops by 0.2 every 0.2 s until it reaches
     * 0; 5 s with isFrozen set and the body stopped; then 1 s in which the factor rises again from
     * 0 in 0.2 steps and is clamped at 1. The sequence is stored so freeze() can cancel it.
     */
    private SequenceEntityModifier newFreezingModifier() {
        mFreezingModifier = new SequenceEntityModifier(
                new DelayModifier(1, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        // gradually slow down until fully stopped
                        slowingTimer = new TimerHandler(0.2f, true, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                // The repeating handler removes itself and registers again only
                                // while another step is needed, so the ramp stops once it reaches
                                // its limit.
                                mTorsSprite.unregisterUpdateHandler(pTimerHandler);
                                mFreezeStopKoef -= 0.2f;

                                if (mFreezeStopKoef > 0) {
                                    mTorsSprite.registerUpdateHandler(pTimerHandler);
                                } else {
                                    mFreezeStopKoef = 0f;
                                }
                            }
                        });
                        mTorsSprite.registerUpdateHandler(slowingTimer);
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                    }
                }),
                new DelayModifier(5, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        isFrozen = true;
                        stop();
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        isFrozen = false;
                    }
                }),
                new DelayModifier(1, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        mFreezeStopKoef = 0;
                        fasteringTimer = new TimerHandler(0.2f, true, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                mTorsSprite.unregisterUpdateHandler(pTimerHandler);
                                mFreezeStopKoef += 0.2f;

                                if (mFreezeStopKoef < 1) {
                                    mTorsSprite.registerUpdateHandler(pTimerHandler);
                                } else {
                                    mFreezeStopKoef = 1f;
                                }
                            }
                        });
                        mTorsSprite.registerUpdateHandler(fasteringTimer);
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                    }
                })
        );

        return mFreezingModifier;
    }

    private IEntityModifier newFreezingModifierForBodyParts() {
        // Overlay timeline matching the torso sequence: fade in over 1 s, hold for 5 s, fade out
        // over 1 s, then detach on the update thread.
        return new SequenceEntityModifier(
                new AlphaModifier(1, 0, 1, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    }
                }),
                new DelayModifier(5),
                new AlphaModifier(1, 1, 0, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                pItem.detachSelf();
                            }
                        });
                    }
                })
        );
    }

    /**
     * Coordinates and sizes are truncated to int before the camera's containment test, so
     * fractional edges can be off by up to one pixel.
     */
    public static boolean isVisibleInCamera(ShakeCamera camera, float x, float y, float width, float height) {
        return camera.contains((int) x, (int) y,
                (int) width, (int) height);
    }

    @Override
    public void webEffect() {
        if (!isWebEffect) {
            isWebEffect = true;
            mSpeed -= 2;

            ITiledTextureRegion textureRegion = ResourcesManager.getInstance().webBulletRegion;

            if (webEffectSprite == null) {
                webEffectSprite = new Sprite(mFullWidth / 2 - textureRegion.getWidth() / 2, mFullHeight / 2 - textureRegion.getHeight() / 2,
                        textureRegion, getVertexBufferObjectManager());
            }

            attachChild(webEffectSprite);

            registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    unregisterUpdateHandler(pTimerHandler);
                    mSpeed += 2;
                    isWebEffect = false;

                    ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            webEffectSprite.detachSelf();
                        }
                    });
                }
            }));
        }
    }

    @Override
    public void onRemoveFromWorld() {
        reset();
        resetAllPartOfBody();
        clearEntityModifiers();
        clearUpdateHandlers();
        detachSelf();

        if (fireSprite != null) {
            fireSprite.stopAnimation();
            fireSprite.clearUpdateHandlers();
            fireSprite.detachSelf();

            gameScene.effectConstructor.recycle(fireSprite);
            fireSprite = null;
        }

        mIsActive = false;
    }

    /**
     * Also resets the shadow; null parts are skipped, so it is safe for limbs that were knocked
     * off.
     */
    public void resetAllPartOfBody() {
        resetSprite(mHeadSprite);
        resetSprite(mRightLegSprite);
        resetSprite(mLeftLegSprite);
        resetSprite(mRightHandSprite);
        resetSprite(mLeftHandSprite);
        resetSprite(mShadowSprite);
        resetSprite(mTorsSprite);
    }

    /**
     * Removes the part's overlays and handlers, then restores alpha to 1 and visibility, since
     * fades and culling may have changed them.
     */
    public void resetSprite(Sprite sprite) {
        if (sprite != null) {
            sprite.clearUpdateHandlers();
            sprite.clearEntityModifiers();
            sprite.detachChildren();
            sprite.reset();
            sprite.setAlpha(1);
            sprite.setVisible(true);
        }
    }

    /**
     * Called by init after all flags and parts are reset; implementations attach their parts
     * through setHead, setTors, setHands, setLegs and setShadow.
     */
    protected abstract void setPartOfBody();

    /**
     * One constant for each enemy kind; this class does not read it itself.
     */
    public enum POOL_TYPE {
        SIMPLE_ZOMBIE_ENEMY, FAST_ZOMBIE_ENEMY, SLOW_ZOMBIE_ENEMY,
        BIG_1_ZOMBIE_ENEMY, BIG_2_ZOMBIE_ENEMY, BIG_3_ZOMBIE_ENEMY,
        TOWER_ENEMY, TOWER_ROCKET_ENEMY, TOWER_LASER_ENEMY,
        SPIDER_1_ENEMY, SPIDER_2_ENEMY, SPIDER_3_ENEMY, BIG_SPIDER_ENEMY,
        FAST_NEST_ZOMBIE_ENEMY, SIMPLE_NEST_ZOMBIE_ENEMY, SLOW_NEST_ZOMBIE_ENEMY,
        BOSS_SPIDER_ENEMY, BOSS_ZOMBIE_ENEMY, TOWER_SMALL_ENEMY, BOSS_ZOMBIE_DOCTOR_ENEMY
    }
}
