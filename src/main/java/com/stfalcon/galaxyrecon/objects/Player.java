/*
 * Models the controllable hero as a transparent AndEngine sprite whose visible parts (shadow,
 * legs, bobbing torso, head and gun) are child sprites built from the current armor, backed by a
 * dynamic Box2D body. After construction the owner must call attachToSceneOnPosition, which places
 * the sprite, creates the body and its PhysicsConnector, and equips guns. From then on the
 * connector's per-frame update drives velocity, the damage buffer, combo scoring and idle faces,
 * all timed by gameScene.gameTime. Hits, kills and experience go through subLife, onKillEnemy and
 * addExperience, which change health, perk levels and head emotions and can end in a death
 * animation. Perk coefficients live in PerksValues, which survives a revive, while timed bonus
 * multipliers reset themselves through engine timer handlers.
 */
package com.stfalcon.galaxyrecon.objects;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.base.Timer;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.PerkManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.DamagePlayerBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.FearBonus;
import com.stfalcon.galaxyrecon.objects.dropped_loot.GunBonus;
import com.stfalcon.galaxyrecon.objects.enemies.base.PartOfBody;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.guns.EffectSprite;
import com.stfalcon.galaxyrecon.objects.shields.ArmorFactory;
import com.stfalcon.galaxyrecon.objects.shields.BaseArmor;
import com.stfalcon.galaxyrecon.objects.shields.BaseArmorPart;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

/**
 * Implements IGunOwner, so guns read their damage, fire-rate and holder-size multipliers and the
 * torso they hang on from this object.
 */
public class Player extends Sprite implements IGunOwner, IPersonOfGame {

    private static final String LOG_TAG = "GalaxyRecon_"
            + Player.class.getName();

    /**
     * Emotion codes for setEmotion, which maps them to head tile indices: hit to 3 or 4, combo to
     * 5, idle to 6.
     */
    private static final int EMOTION_HIT = 0;
    private static final int EMOTION_COMBO = 1;
    private static final int EMOTION_IDLE = 2;


    /**
     * Adds the head's local Y, which is relative to the torso, to the player's Y. The torso's own
     * bob of 0 to 4 pixels is not included. addBloodMark uses this as its vertical reference.
     */
    public float getTop() {
        return getY() + mHeadSprite.getY();
    }

    /**
     * Holds perk state that outlives a single Player: reviveInStartPosition hands this same object
     * to the replacement player. The private coefficients are multipliers read by getSpeedPlayer,
     * getDamageKoef and getFireRateCoef and written through setters on Player.
     */
    public class PerksValues {
        public boolean isMonsterVisionEnabled = false;
        public boolean isRegenerating = false;
        public boolean isFullRecovery = false;

        private float mTempDamageCoef = 1.0f;
        private float mTempSpeedCoef = 1.0f;
        private float mTempFireRateCoef = 1.0f;

        /**
         * Starts at level 0 with no experience or perk points and every coefficient at 1.0, so the
         * multiplier getters return base values.
         */
        PerksValues() {
            isMonsterVisionEnabled = false;
            isRegenerating = false;
            mTempDamageCoef = 1.0f;
            mTempSpeedCoef = 1.0f;
            mTempFireRateCoef = 1.0f;
            expCount = 0;
            currentLevel = 0;
            unusedPerkCount = 0;
        }

        /**
         * Total experience; PerkManager turns this into a level number.
         */
        public int expCount = 0;

        public int currentLevel = 0;

        /**
         * Incremented once on each level-up by addExperience.
         */
        public int unusedPerkCount = 0;
    }

    /**
     * True only during the middle FREEZE_STOP phase of the freeze sequence; stop() acts only while
     * it is set.
     */
    private boolean isFrozen;
    /**
     * Read by guns through getHolderSizeCoef; increaseHolderOn replaces it.
     */
    public float holderSizeCoef = 1;

    /**
     * With a delay of 0, onManagedUpdate calls regenerate whenever the game clock has moved past
     * the previous regeneration, so healing comes on almost every update in slices of points/60.
     * For example, points of 120 heal 2 per regeneration, capped at max health by addHealth.
     */
    public void startRegeneratingOn(int points) {
        Player.this.regenerationDelay = 0.0d;
        Player.this.regenerationPoints = points / 60.0f;
        Player.this.nextRegenerationTime = 0.0d;
        currentPerksValues.isRegenerating = true;
    }

    public float bonusVisibleTimeKoef = 1.0f;

    /**
     * Assigns rather than multiplies the factor, so only the latest call counts; the same holds
     * for increaseBonusActivatedTime.
     */
    public void increaseBonusExistingTime(float v) {
        bonusVisibleTimeKoef = v;
    }

    public float bonusActivatedTimeKoef = 1.0f;

    public void increaseBonusActivatedTime(float v) {
        bonusActivatedTimeKoef = v;
    }

    /**
     * Kept so freeze can unregister a running sequence before starting a new one.
     */
    private SequenceEntityModifier mFreezimgModifier;
    /**
     * Ramp value stepped by 0.2 toward 0 while slowing and toward 1 while speeding up; stop()
     * zeroes it.
     */
    private float mFreezeStopKoef;
    // how long the player stays fully frozen, in seconds
    final float FREEZE_STOP = 5.0f;

    /**
     * Created by createPhysics; until then it is null and the methods that read it (onDie,
     * getCenterOfBody, stop) cannot run.
     */
    private Body mBody;
    private PhysicsConnector mPhysicsConnector;
    public PhysicsWorld mPhysicsWorld;
    private final GameScene gameScene;
    /**
     * Repeating 0.2-second timers of the freeze sequence, registered on the torso; freeze
     * unregisters both before restarting.
     */
    private TimerHandler slowingTimer;
    private TimerHandler fasteringTimer;
    private boolean isInvisible;

    /**
     * Health restored by each successful useSteamPack, capped at max health.
     */
    private static int mSteamPackHealthSize = 100;


    public PerksValues currentPerksValues;

    /**
     * Chosen at construction; supplies every body-part texture and offset, the shadow, the physics
     * body size, the leg swing and the damage resistance.
     */
    public BaseArmor currentShield;

    private Sprite mShadowSprite;

    private PartOfBody mTorsSprite;
    private PartOfBody mHeadSprite;
    private PartOfBody mLeftLegSprite;
    private PartOfBody mRightLegSprite;

    /**
     * Cleared once by onDie; gates subLife and the connector's per-frame logic.
     */
    private boolean mIsAlive;
    private int mMaxHealth;
    private float mHealth;

    /**
     * Spawn point, used by reviveInStartPosition when no trigger zone has been activated.
     */
    private float startX, startY;

    private float mSpeedPlayer;
    private float mBodyWidth, mBodyHeight;

    /**
     * Alpha given to body parts and the current gun while invisible.
     */
    private final float invisibleCoef = 0.2f;
    /**
     * Set on the body through MassData after the fixtures are created, replacing the mass Box2D
     * derives from fixture density.
     */
    private final int mMass;

    /**
     * Rotation carried onto the next equipped gun; only nextGun updates it.
     */
    private float mCurrentGunRotation;
    public SimpleGun mCurrentGun;
    private SimpleGun defaultGun;
    /**
     * Guns that nextGun cycles through; created in attachToSceneOnPosition, so it is null before
     * that call.
     */
    private ArrayList<SimpleGun> mGunList;

    /**
     * Active bonus per type; deactivateBonus keeps the key but stores null for it.
     */
    public HashMap<SimpleDroppedOutStuff.TYPE,SimpleDroppedOutStuff> currentlyActiveBonuses;

    /**
     * Timed multipliers, 1 when inactive; the damage and fire-rate ones reset to 1 after 10
     * seconds.
     */
    private float mBonusSpeed, mBonusDamage, mBonusFireRate;
    private TimerHandler deactivateDamageHandler;
    private TimerHandler deactivateFireRateHandler;


    /**
     * Seconds between regenerations and health per regeneration; startRegeneratingOn overrides
     * both.
     */
    private double regenerationDelay = 1.0f;
    private float regenerationPoints = 2.0f;
    private double nextRegenerationTime;
    /**
     * Kills in the current combo streak; refreshComboCounter scores and resets it.
     */
    public int mKilledEnemiesCount;

    /**
     * Seconds without a kill after which the streak is scored; a streak counts as a combo only
     * above minComboCount kills, so at least 3.
     */
    public float refreshComboDelay = 1.5f;
    private int minComboCount = 2;

    /**
     * Within each 2-second window, hits reduce health only while the damage collected so far is
     * below this value.
     */
    private float maxDamageBuffer = 70;
    private float damageBuffer;
    private float timeToClearBuffer;

    /**
     * Game times of the last combo check and the last idle face, compared in the connector update.
     */
    private float timeToCountCombo;
    private float timeToIdleEmotion;


    /**
     * When true, subLife ignores every hit.
     */
    public boolean isGod = false;

    /**
     * Earnings of this run only; foundedCash and foundedGold add the same amounts to the saved
     * totals.
     */
    public int earnedCashInGame = 0;
    public int earnedGoldInGame = 0;

    /**
     * Game time of the latest kill, compared against refreshComboDelay.
     */
    private double lastKillTime;
    /**
     * Holds the latest blood-mark delay timer so its own callback can unregister it.
     */
    private Timer timer;


    /**
     * Uses the transparent region, so the Player draws nothing itself and all visuals are
     * children. Health, speed and mass come from BalanceManager. No body or gun exists until
     * attachToSceneOnPosition.
     */
    public Player(final float pX, final float pY) {
        super(pX, pY, ResourcesManager.getInstance().transparentRegion,
                ResourcesManager.getInstance().vbom);
        gameScene = GameScene.getInstance();

        mIsAlive = true;
        mMaxHealth = BalanceManager.playerMaxLife;
        mHealth = BalanceManager.playerMaxLife;
        mSpeedPlayer = BalanceManager.playerSpeed;
        mMass = BalanceManager.playerMass;
        mBonusSpeed = 1;
        mBonusDamage = 1;
        mBonusFireRate = 1;

        random = GalaxyReconApp.getInstance().random;

        mPhysicsWorld = gameScene.getPhysicsWorld();

        // The armor must be set before the create calls below, which read its parts and offsets.
        currentShield = ArmorFactory.getArmor(ProgressManager.getInstance().getCurrentPlayerArmor());

        //create sprites
        createShadow();
        // Attach order sets draw order: shadow under legs, legs under torso; the head becomes a
        // child of the torso.
        createLegs();
        createTors();
        createHead();

        // A revive later replaces this object with the previous player's PerksValues.
        currentPerksValues = new PerksValues();
        currentlyActiveBonuses = new HashMap<>();
    }

    /**
     * Position and texture come from the armor, not from the player's size.
     */
    private void createShadow() {
        mShadowSprite = new Sprite(currentShield.shadowX, currentShield.shadowY,
                currentShield.shadowRegion,
                ResourcesManager.getInstance().vbom
        );
        attachChild(mShadowSprite);
    }

    private void createTors() {
        mTorsSprite = getSpriteOfArmorPart(currentShield.torsShield);

        attachChild(mTorsSprite);
        // The torso starts its endless bob at once; getTorsModifier re-registers itself each time.
        mTorsSprite.registerEntityModifier(getTorsModifier());
    }

    private void createHead() {
        mHeadSprite = getSpriteOfArmorPart(currentShield.headShield);
        // Attached to the torso rather than the Player, so the bob moves it too and its
        // coordinates are torso-relative.
        mTorsSprite.attachChild(mHeadSprite);
    }

    private void createLegs() {
        mLeftLegSprite = getSpriteOfArmorPart(currentShield.leftLegShield);
        mRightLegSprite = getSpriteOfArmorPart(currentShield.rightLegShield);

        // Mirrors the left leg horizontally; the hit and bonus overlays copy this flip.
        mLeftLegSprite.setFlipped(true, false);

        attachChild(mLeftLegSprite);
        attachChild(mRightLegSprite);
    }

    /**
     * Builds a part sprite at the armor part's local position. Its tiled region is also the source
     * of overlays: tile 1 for hits, tile 2 for bonus and freeze effects.
     */
    private PartOfBody getSpriteOfArmorPart(BaseArmorPart pArmorPart) {
        return new PartOfBody(pArmorPart.getX(), pArmorPart.getY(),
                pArmorPart.getTextureRegion(),
                ResourcesManager.getInstance().vbom
        );
    }

    /**
     * Flashes the hit overlay on every existing part; the gun flashes only if its texture has a
     * second tile to use.
     */
    protected void hitEffect() {
        if (mHeadSprite != null) {
            setHitEffect(mHeadSprite);
        }

        if (mTorsSprite != null) {
            setHitEffect(mTorsSprite);

        }

        if (mLeftLegSprite != null) {
            setHitEffect(mLeftLegSprite);
        }

        if (mRightLegSprite != null) {
            setHitEffect(mRightLegSprite);
        }

        if (getGunSprite() != null && getGunSprite().getTileCount() > 1) {
            setHitEffect(getGunSprite());
        }

    }

    /**
     * Dims or restores every part and the current gun; a gun equipped later gets the same alpha in
     * setCurrentGun.
     */
    protected void invisibleEffect(boolean pInvisible) {
        if (mHeadSprite != null) {
            setInvisibleEffect(mHeadSprite, pInvisible);
        }

        if (mTorsSprite != null) {
            setInvisibleEffect(mTorsSprite, pInvisible);
        }

        if (mLeftLegSprite != null) {
            setInvisibleEffect(mLeftLegSprite, pInvisible);
        }

        if (mRightLegSprite != null) {
            setInvisibleEffect(mRightLegSprite, pInvisible);
        }

        if (getGunSprite() != null) {
            setInvisibleEffect(getGunSprite(), pInvisible);
        }
    }

    /**
     * Creates the overlay from tile 1 once per part and reuses it. Clearing modifiers restarts the
     * 0.2-second fade from full opacity on repeated hits, and the flip is copied each time so the
     * overlay matches the mirrored left leg.
     */
    private void setHitEffect(PartOfBody sprite) {
        if (sprite.hitEffectSprite == null) {
            sprite.hitEffectSprite = new Sprite(0, 0, sprite.getTiledTextureRegion().getTextureRegion(1),
                    ResourcesManager.getInstance().vbom);
            sprite.attachChild(sprite.hitEffectSprite);
        }
        sprite.hitEffectSprite.clearEntityModifiers();
        sprite.hitEffectSprite.setFlipped(sprite.isFlippedHorizontal(), sprite.isFlippedVertical());
        sprite.hitEffectSprite.registerEntityModifier(new AlphaModifier(0.2f,
                        1, 0)
        );
    }


    private void setInvisibleEffect(AnimatedSprite sprite, boolean value) {
        sprite.setAlpha(value ? invisibleCoef : 1f);
    }


    /**
     * Skips healing at zero health or below, so regeneration cannot revive a dead player, but
     * still schedules the next regeneration.
     */
    private void regenerate() {
        if (mHealth > 0) {
            addHealth(regenerationPoints);
        }
        nextRegenerationTime = gameScene.gameTime + regenerationDelay;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Polled every frame, but acts only once the game clock passes nextRegenerationTime.
        if (currentPerksValues.isRegenerating && gameScene.gameTime > nextRegenerationTime) {
            regenerate();
        }
    }

    /**
     * Gun bonuses flash only the gun; other bonuses flash all four parts and the gun. The gun
     * needs at least three tiles because tile 2 is used.
     */
    protected void bonusEffect(boolean isGun) {

        if (!isGun) {
            setBonusEffect(mHeadSprite);
            setBonusEffect(mTorsSprite);
            setBonusEffect(mLeftLegSprite);
            setBonusEffect(mRightLegSprite);
        }

        if (getGunSprite() != null && getGunSprite().getTileCount() > 2) {
            setBonusEffect(getGunSprite());
        }

    }

    /**
     * The tile-2 overlay is created lazily, then fades in to 0.7 over 0.15 seconds and out over
     * 0.15 seconds, restarting on each call.
     */
    protected void setBonusEffect(PartOfBody sprite) {
        if (sprite.bonusEffectSprite == null) {
            sprite.bonusEffectSprite = new Sprite(0, 0, sprite.getTiledTextureRegion().getTextureRegion(2),
                    ResourcesManager.getInstance().vbom);
            sprite.attachChild(sprite.bonusEffectSprite);
        }
        sprite.bonusEffectSprite.setFlipped(sprite.isFlippedHorizontal(), sprite.isFlippedVertical());

        sprite.bonusEffectSprite.clearEntityModifiers();
        sprite.bonusEffectSprite.registerEntityModifier(
                new SequenceEntityModifier(
                        new AlphaModifier(0.15f,
                                0, 0.7f),
                        new AlphaModifier(0.15f,
                                0.7f, 0, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                            }
                        })
                )
        );
    }

    /**
     * Moves each leg back to its armor-defined Y over 0.2 seconds and keeps its current X.
     */
    private void returnLegsOnStartPosition() {
        mLeftLegSprite.registerEntityModifier(new MoveModifier(0.2f,
                mLeftLegSprite.getX(), mLeftLegSprite.getX(),
                mLeftLegSprite.getY(), currentShield.leftLegShield.getY()));
        mRightLegSprite.registerEntityModifier(new MoveModifier(0.2f,
                mRightLegSprite.getX(), mRightLegSprite.getX(),
                mRightLegSprite.getY(), currentShield.rightLegShield.getY()));
    }

    /**
     * Must be called once after construction. Position is set before createPhysics because the
     * body's spawn point is read from getX and getY, and mGunList must exist before setGun. The
     * pistol becomes the default gun; outside the tutorial a temporary gun is picked up on top of
     * it.
     */
    public void attachToSceneOnPosition(float pX, float pY) {

        setPosition(pX, pY);
        startX = pX;
        startY = pY;
        gameScene.objectLayer.attachChild(this);

        createPhysics();
        mGunList = new ArrayList<SimpleGun>();
        setGun(GunFactory.getGun(GunFactory.PlayerGuns.PISTOL, this));
        // Backdating the last shot by 10 seconds lets the gun fire at once.
        mCurrentGun.mLastShotTime = gameScene.gameTime - 10.0f;
        mCurrentGun.mAvailableToShoot = true;
        defaultGun = mCurrentGun;
        if (!gameScene.isTutorial)
            if (!gameScene.isSurvival && ProgressManager.getInstance().getCurrentLevelIndex() == 9) {
                pickUpTemporaryGun( GunFactory.getGun(GunFactory.PlayerGuns.MINE_PLANTER, this));

            } else {
                pickUpTemporaryGun(GunFactory.getGun(ProgressManager.getInstance().getCurrentGun(), this));
            }

        Log.v(LOG_TAG,"AMMO "+ProgressManager.getInstance().getPlayerProgress().boughtAmmoHolderCount);

        // Bought ammo holders become extra ammo for the current gun, and the count is then spent
        // by setting it to 0. With fewer than 2 recorded, two holders' worth is added anyway: a
        // holder of 30 gives 60 ammo, while a count of 3 gives 90.
        if (ProgressManager.getInstance().getPlayerProgress().boughtAmmoHolderCount < 2)
        {
            mCurrentGun.addBoughtAmmo(mCurrentGun.getCurrentAmmoInHolder() * 2);
            ProgressManager.getInstance().getPlayerProgress().boughtAmmoHolderCount=0;
        }
        else {
            mCurrentGun.addBoughtAmmo((int) (mCurrentGun.getCurrentAmmoInHolder() * ProgressManager.getInstance().getPlayerProgress().boughtAmmoHolderCount));
            ProgressManager.getInstance().getPlayerProgress().boughtAmmoHolderCount = 0;
        }
    }

    /**
     * Uses up a revive good and swaps in a new Player with full health and default guns, sharing
     * the same PerksValues so level, experience and perk coefficients persist. The respawn point
     * is the last active trigger zone, or the original spawn if none. The old instance is detached
     * and its body destroyed, then scene, camera and enemy targets switch to the new one.
     */
    public void reviveInStartPosition() {
        ProgressManager.getInstance().useGood(Goods.GoodsType.REVIVE);

        Player temp = new Player(0, 0);

        float[] coordinates;

        if (gameScene.level.lastActiveTriggerZone == null) {
            coordinates = new float[]{startX, startY};
        } else {
            coordinates = gameScene.level.lastActiveTriggerZone.getCoordinate();
        }

        temp.currentPerksValues = currentPerksValues;
        detachSelf();
        destroyBody();
        temp.attachToSceneOnPosition(coordinates[0], coordinates[1]);
        gameScene.setPlayer(temp);
        gameScene.camera.setChaseEntity(temp);
        gameScene.refreshEnemiesTarget();
    }

    /**
     * Runs on the engine's update thread, so the connector and body are removed between updates
     * instead of from the calling thread.
     */
    private void destroyBody() {

        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsConnector);
                mPhysicsWorld.destroyBody(mBody);
                clearUpdateHandlers();
            }
        });
    }


    public void rotateGun(float pRotation) {
        mCurrentGun.rotateGun(pRotation);
    }

    public float getGunRotation() {
        return mCurrentGun.getRotation();
    }

    public SimpleGun getGun() {
        return mCurrentGun;
    }

    /**
     * Adds the gun to the cycle list and equips it.
     */
    public void setGun(SimpleGun pGun) {
        pGun.updateMaxAmmoCount();
        mGunList.add(pGun);
        setCurrentGun(pGun);
    }

    /**
     * Equips by list index without detaching the previous gun; nextGun detaches it before calling
     * this.
     */
    public void setCurrentGun(int pIndex) {
        mCurrentGun = mGunList.get(pIndex);
        mCurrentGun.mLastShotTime = gameScene.gameTime - 10.0f;
        mCurrentGun.updateMaxAmmoCount();
        mTorsSprite.attachChild(mCurrentGun);
        mCurrentGun.rotateGun(mCurrentGunRotation);
    }

    /**
     * Detaches and stops the previous gun, applies the invisibility alpha and stored rotation, and
     * attaches the new gun to the torso so it bobs with the body. The gun is not added to
     * mGunList.
     */
    public void setCurrentGun(SimpleGun pGun) {
        pGun.updateMaxAmmoCount();
        if (mCurrentGun != null) {
            mCurrentGun.detachSelf();
            mCurrentGun.onStopShooting();
        }

        mCurrentGun = pGun;

        if (isInvisible) mCurrentGun.setAlpha(invisibleCoef);
        else mCurrentGun.setAlpha(1);

        mCurrentGun.mLastShotTime = gameScene.gameTime - 10.0f;

        mCurrentGun.setRotation(mCurrentGunRotation);
        mTorsSprite.attachChild(mCurrentGun);
    }

    public void addGun(SimpleGun pGun) {
        mGunList.add(pGun);
    }

    /**
     * A different type is equipped and inherits the current gun's surplus holders. For example, 90
     * ammo with a holder of 30 gives getBoughtAmmoHolder 2, so a new gun with 20 per holder gets
     * 40 bought ammo. The same type is not equipped; a quarter of its ammo, at least 1, goes to
     * the current gun.
     */
    public void pickUpTemporaryGun(SimpleGun pGun) {

        if (mCurrentGun.getGunType() != pGun.getGunType()) {
            pGun.isPickedUp = true;
            if (mCurrentGun.getAmmoCount() > mCurrentGun.getAmmoHolderAmount()) {
                int ammo = (int) (getBoughtAmmoHolder()*pGun.getAmmoHolderAmount());
                pGun.addBoughtAmmo(ammo);
            }
            setCurrentGun(pGun);
        } else {
            int ammo = pGun.getAmmoCount() / 4;
            if (ammo < 1) {
                ammo = 1;
            }
            mCurrentGun.addAmmo(ammo);
        }
    }

    /**
     * Full holders beyond the loaded one, as a fraction, or 0 for the pistol. For example, 75 ammo
     * with a holder of 30 gives 1.5.
     */
    public float getBoughtAmmoHolder() {
        return (mCurrentGun.getGunType() != GunFactory.PlayerGuns.PISTOL) ? (((float) mCurrentGun.getAmmoCount() - mCurrentGun.getAmmoHolderAmount()) / mCurrentGun.getAmmoHolderAmount()) : 0;
    }

    /**
     * Returns to the pistol equipped in attachToSceneOnPosition.
     */
    public void endOfTemporaryGun() {
        setCurrentGun(defaultGun);
    }

    public void clearGunList() {
        mGunList.clear();
    }

    public void nextGun() {
        // Wraps to 0 past the end; if the current gun is not in the list, indexOf gives -1 and
        // this also yields 0.
        int nextGunIndex = mGunList.indexOf(mCurrentGun) + 1;

        if (nextGunIndex >= mGunList.size()) {
            nextGunIndex = 0;
        }
        mCurrentGunRotation = mCurrentGun.getRotation();
        mCurrentGun.detachSelf();
        setCurrentGun(nextGunIndex);
    }


    /**
     * Movement fixture: a diamond of torso width and fullHeight minus 60 (setBoxParameters
     * subtracts 50, this another 10). For example, width 64 and fullHeight 160 give points (32,0),
     * (64,50), (32,100) and (0,50), which the division by 32 turns into meters (1,0), (2,1.5625),
     * (1,3.125) and (0,1.5625).
     */
    protected PolygonShape getPolygonShape() {
        PolygonShape bodyShape = new PolygonShape();
        setBoxParameters();
        Vector2[] verticesList = {
                new Vector2(mBodyWidth / 2, 0),

                new Vector2(mBodyWidth, (mBodyHeight - 10) / 2),
                new Vector2(mBodyWidth / 2, mBodyHeight - 10),

                new Vector2(0, (mBodyHeight - 10) / 2)
        };
        Vector2[] vertices = verticesList;
        for (Vector2 vector : vertices) {
            // scl changes each Vector2 in place, so the array itself holds the scaled points.
            vector.scl(1 / 32.0f);
        }

        bodyShape.set(verticesList);
        return bodyShape;
    }

    /**
     * One body carries two fixtures: a full-armor diamond for bullet contacts and the smaller
     * movement diamond. Pixel positions become meters by dividing by 32.
     */
    private void createPhysics() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.x = getX() / 32.0f;
        bodyDef.position.y = getY() / 32.0f;
        Vector2[] verticesList = {
                new Vector2(currentShield.fullWidth / 2, 20),

                new Vector2(currentShield.fullWidth, currentShield.fullHeight / 2),
                new Vector2(currentShield.fullWidth / 2, currentShield.fullHeight),

                new Vector2(0, currentShield.fullHeight / 2)
        };

        for (Vector2 point : verticesList
                ) {
            // The bullet diamond spans Y from 20 to fullHeight; subtracting half the height
            // recentres it, so fullHeight 160 gives Y from -60 to 80 before scaling.
            point.sub(0, currentShield.fullHeight / 2);
            point.scl(1 / 32.0f);
        }

        mBody = mPhysicsWorld.createBody(bodyDef);

        // The fixture defs are shared statics, so a shape is assigned right before each
        // createFixture. Box2D copies the shape into the fixture, which is why it can be disposed
        // straight after.
        final FixtureDef fdB = GameScene.PLAYER_BODY_FOR_BULLET_FIXTURE_DEF;
        PolygonShape boxShape1 = new PolygonShape();
        boxShape1.set(verticesList);
        fdB.shape = boxShape1;

        mBody.createFixture(fdB);
        boxShape1.dispose();


        final FixtureDef fd = GameScene.PLAYER_FIXTURE_DEF;
        fd.shape = getPolygonShape();
        mBody.createFixture(fd);
        fd.shape.dispose();
        // Lets contact handling get back to this Player from the body.
        mBody.setUserData(this);
        // The new MassData leaves center and rotational inertia at zero; only the mass is set.
        final MassData massData = new MassData();
        massData.mass = mMass;
        mBody.setMassData(massData);

        // The flags make the sprite follow the body's position but not its rotation.
        mPhysicsConnector = new PhysicsConnector(this, mBody, true, false) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                if (isAlive()) {
                    // Velocity is re-applied every frame. With inertia each frame keeps 90% of it,
                    // so after 10 frames about 35% remains.
                    mBody.setLinearVelocity(velocity.x, velocity.y);
                    if (inertia) {
                        velocity.x = velocity.x * 0.9f;
                        velocity.y = velocity.y * 0.9f;
                    }

                    // Every 2 seconds the damage buffer empties, so subLife can again take health.
                    if (gameScene.gameTime - timeToClearBuffer > 2.0f) {
                        damageBuffer = 0;
                        timeToClearBuffer = gameScene.gameTime;
                    }

                    // Checks the combo every 0.25 seconds instead of every frame.
                    if (gameScene.gameTime - timeToCountCombo > 0.25){
                        timeToCountCombo = gameScene.gameTime;
                        refreshComboCounter();
                    }

                    // Tries the idle face every 4 seconds; setEmotion ignores it unless the head
                    // is neutral.
                    if (gameScene.gameTime - timeToIdleEmotion > 4.0f){
                        timeToIdleEmotion = gameScene.gameTime;
                        setEmotion(EMOTION_IDLE);
                    }
                }
            }
        };
        mPhysicsWorld.registerPhysicsConnector(mPhysicsConnector);
    }

    /**
     * Last non-zero requested velocity, already scaled by the perk speed coefficient.
     */
    Vector2 velocity = new Vector2(0, 0);
    boolean inertia;
    boolean isWebEffect;

    /**
     * A zero vector means no input: the old velocity is kept and decays. A non-zero vector is
     * stored as is, not copied, and scaled in place, so the caller's vector changes too.
     */
    public void setVelocity(Vector2 v) {

        if (v.x == 0 && v.y == 0) {
            inertia = true;
        } else {
            velocity = v;
            velocity.scl(currentPerksValues.mTempSpeedCoef);
            inertia = false;
        }

    }


    /**
     * The leg passed true starts at rest and rises first while the other starts raised, so the
     * legs swing in opposite phase. Each leg's current Y is its baseline.
     */
    public void playerRunAnimation() {
        mLeftLegSprite.clearEntityModifiers();
        mRightLegSprite.clearEntityModifiers();
        mLeftLegSprite.registerEntityModifier(
                getLegMoveModifier(mLeftLegSprite, true));
        mRightLegSprite.registerEntityModifier(
                getLegMoveModifier(mRightLegSprite, false));
    }

    public void stopPlayerAnimation() {
        mLeftLegSprite.clearEntityModifiers();
        mRightLegSprite.clearEntityModifiers();
        returnLegsOnStartPosition();
    }

    // a temporary gun falls back to the default one when its ammo runs out
    public void shot() {
        // An empty temporary gun does not fire on this call; it only swaps back, and the next call
        // shoots the pistol.
        if (mCurrentGun != defaultGun)
        {
            if (mCurrentGun.getAmmoCount() > 0) {
                mCurrentGun.shoot();
            } else {
                endOfTemporaryGun();
            }
        } else {
            mCurrentGun.shoot();
        }
    }

    @Override
    public float getCurrentHealth() {
        return mHealth;
    }

    /**
     * Fraction of max health, e.g. 50 of 200 gives 0.25.
     */
    public float getCurrentHealthPartOfFull() {
        return mHealth / mMaxHealth;
    }

    /**
     * Progress between the current level's threshold and the next one. If level 2 starts at 100
     * experience and level 3 at 250, then 175 experience gives 0.5.
     */
    public float getCurrentLevelProgress() {
        return (float) (currentPerksValues.expCount - PerkManager.getLevelExpCount(currentPerksValues.currentLevel)) / (PerkManager.getLevelExpCount(currentPerksValues.currentLevel + 1) - PerkManager.getLevelExpCount(currentPerksValues.currentLevel));
    }

    /**
     * Clamped only at the top; a negative amount lowers health.
     */
    public void addHealth(float pLife) {
        mHealth = mHealth + pLife;
        if (mHealth > mMaxHealth) {
            mHealth = mMaxHealth;
        }
    }

    /**
     * Effects play on every hit while alive and not god, even when the buffer blocks the damage.
     * Armor resistance is a percentage: 25 turns 40 damage into 30. Health drops only while the
     * buffer is below 70, so hits of 50, 30 and 10 in one 2-second window apply 50 and 30 (buffer
     * 80) and skip the 10.
     */
    public void subLife(float pDamage) {
        if ((mIsAlive) && (!isGod)) {
            setEmotion(EMOTION_HIT);

            hitEffect();
            addBloodMark();
            attachBloodSprite();
            ResourcesManager.getInstance().camera.shake(0.3f, 5f);
            AudioManager.getInstance().onPlayerHitted();
            float damage = (float) (pDamage * (1-currentShield.damagePercentResistance*0.01));
            if (damageBuffer < maxDamageBuffer)
            {
                damageBuffer+=damage;
                mHealth -= damage;
            }

            if (mHealth <= 0) {
                onDie();
            }
        }
    }

    /**
     * Once more than refreshComboDelay seconds pass after the last kill, a streak above 2 pays 25
     * experience per kill and adds to the level's comboCount. For example, 4 kills pay 100. The
     * counter resets either way.
     */
    public void refreshComboCounter() {
        if (gameScene.gameTime - lastKillTime > refreshComboDelay) {
            if (mKilledEnemiesCount > minComboCount) {
                addExperience(mKilledEnemiesCount * 25);
                gameScene.level.comboCount += mKilledEnemiesCount;
            }
            mKilledEnemiesCount = 0;
        }
    }

    public synchronized void onKillEnemy(SimpleEnemy enemy) {
        addExperience(enemy.getExp());
        lastKillTime = gameScene.gameTime;
        mKilledEnemiesCount++;
        // From the third kill of a streak on, every kill shows the combo face and text.
        if (mKilledEnemiesCount > minComboCount)
        {
            setEmotion(EMOTION_COMBO);
            gameScene.showComboText();
        }
    }

    /**
     * currentLevel rises by one only when PerkManager's level for the new total equals
     * currentLevel + 1, so each call levels up at most once. A level-up grants a perk point and
     * heals 30% of max health, or all of it with the full-recovery perk.
     */
    public synchronized void addExperience(int pExp) {
        currentPerksValues.expCount = currentPerksValues.expCount + pExp;
        if (isNewLevel()) {
            currentPerksValues.currentLevel++;

            currentPerksValues.unusedPerkCount++;

            gameScene.animateExpBar();
            gameScene.showPerkPlus();
            if (currentPerksValues.isFullRecovery) {
                addHealth(mMaxHealth);
            } else {
                addHealth(mMaxHealth * 0.3f);
            }

        }

    }

    private boolean isNewLevel() {
        return currentPerksValues.currentLevel + 1 == PerkManager
                .getCurrentLevel(currentPerksValues.expCount);
    }

    /**
     * The mIsAlive check makes the death sequence run once even if several hits land.
     */
    private synchronized void onDie() {

        if (mIsAlive) {
            mBody.setLinearVelocity(0, 0);
            mIsAlive = false;
            animateDeath();
        }
    }

    /**
     * Replaces the animated parts with plain sprite copies of the same regions, positions, flips
     * and gun rotation. It detaches the originals and the shadow, then scatters the copies.
     * onPlayerDeath fires after 1 second, as the 0.5-second scatter plus 0.5-second fade ends.
     */
    private void animateDeath() {
        final Sprite head = new Sprite(mHeadSprite.getX(), mHeadSprite.getY(),
                mHeadSprite.getTextureRegion(), ResourcesManager.getInstance().vbom);
        final Sprite leftLeg = new Sprite(mLeftLegSprite.getX(), mLeftLegSprite.getY(),
                mLeftLegSprite.getTextureRegion(),
                ResourcesManager.getInstance().vbom);
        final Sprite rightLeg = new Sprite(mRightLegSprite.getX(), mRightLegSprite.getY(),
                mRightLegSprite.getTextureRegion(),
                ResourcesManager.getInstance().vbom);
        leftLeg.setFlipped(true, false);
        final Sprite gun = new Sprite(getGunSprite().getX(), getGunSprite().getY(),
                getGunSprite().getTextureRegion(),
                ResourcesManager.getInstance().vbom);
        gun.setFlipped(false, getGunSprite().isFlippedVertical());
        gun.setRotation(getGunSprite().getRotation());
        gun.setRotationCenter(getGunSprite().getRotationCenterX(), getGunSprite().getRotationCenterY());

        final Sprite tors = new Sprite(mTorsSprite.getX(), mTorsSprite.getY(),
                mTorsSprite.getTextureRegion(), ResourcesManager.getInstance().vbom);

        mHeadSprite.detachSelf();
        mLeftLegSprite.detachSelf();
        mRightLegSprite.detachSelf();
        getGunSprite().detachSelf();
        mTorsSprite.detachSelf();
        mShadowSprite.detachSelf();

        attachChild(head);
        attachChild(leftLeg);
        attachChild(rightLeg);
        attachChild(gun);
        attachChild(tors);

       head.registerEntityModifier(getOutEffectModifier(head, 3f));
       leftLeg.registerEntityModifier(getOutEffectModifier(leftLeg, 3f));
       rightLeg.registerEntityModifier(getOutEffectModifier(rightLeg, 3f));
       gun.registerEntityModifier(getOutEffectModifier(gun, 3f));
       tors.registerEntityModifier(getOutEffectModifier(tors, 3f));

        gameScene.registerUpdateHandler(new Timer(1f, new Timer.ITimerCallback() {
            @Override
            public void onTick() {
                gameScene.onPlayerDeath();
            }
        }));

    }

    /**
     * k scales the throw. With k of 3, X moves 75 to 124 pixels left or right, Y moves 0 to 72 up
     * or down, and rotation grows by 180 to 359 degrees over 0.5 seconds. The sprite then fades
     * for 0.5 seconds and is detached on the update thread.
     */
    private SequenceEntityModifier getOutEffectModifier(final Sprite sprite,float k)
    {
        float toX = sprite.getX() + (25 * k + random.nextInt(50)) * (random.nextBoolean() ? 1 : -1);
        float toY = sprite.getY() + (random.nextInt(25) * k) * (random.nextBoolean() ? 1 : -1);
        float toRotation = sprite.getRotation() + 180 + random.nextInt(180);
        return new SequenceEntityModifier(
                new ParallelEntityModifier(
                        new MoveModifier(0.5f, sprite.getX(), toX, sprite.getY(), toY, EaseQuadOut.getInstance()),
                        new RotationModifier(0.5f, sprite.getRotation(), toRotation, EaseQuadOut.getInstance())
                ),
                new AlphaModifier(0.5f,
                        1, 0, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                sprite.detachSelf();
                            }
                        });
                    }
                })
        );
    }

    /**
     * Drops a blood mark on deathLayer within 50 pixels of the player's horizontal center and near
     * the feet, with a random scale of 0.5 to 1.5. Its animation starts 0.5 seconds later.
     */
    private void addBloodMark() {
        final EffectSprite bloodMarkSprite = (EffectSprite) gameScene.effectConstructor.createObject(EffectSprite.TYPE.BLOOD_MARK.ordinal());
        bloodMarkSprite.init(getX() + currentShield.fullWidth / 2 - bloodMarkSprite.getWidth() / 2 + GalaxyReconApp.getInstance().random.nextInt(100) - 50.0f,
                getTop() +
                        currentShield.fullHeight - bloodMarkSprite.getHeight() - GalaxyReconApp.getInstance().random.nextInt(50),
                GalaxyReconApp.getInstance().random.nextFloat() + 0.5f,
                gameScene.deathLayer
        );

        timer = new Timer(0.5f, new Timer.ITimerCallback() {
            @Override
            public void onTick() {
                bloodMarkSprite.unregisterUpdateHandler(timer);
                bloodMarkSprite.startAnimate();
            }
        });
        bloodMarkSprite.registerUpdateHandler(timer);

    }

    /**
     * Idle changes the face only when the head shows the neutral tile 0, so it never cuts short a
     * hit or combo face. clearUpdateHandlers cancels any pending reset, so each new face lasts a
     * full second. An unknown code shows tile 0.
     */
    public void setEmotion(int emotion) {
        int index = 0;
        switch (emotion) {
            case EMOTION_HIT:
                index = random.nextBoolean() ? 3:4;
                break;
            case EMOTION_COMBO:
                index = 5;
                break;
            case EMOTION_IDLE:
                if (mHeadSprite.getCurrentTileIndex() == 0) {
                    index = 6;
                }else{
                    return;
                }
                break;
        }
        mHeadSprite.clearUpdateHandlers();
        mHeadSprite.setCurrentTileIndex(index);

        mHeadSprite.registerUpdateHandler(new TimerHandler(1f,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        mHeadSprite.unregisterUpdateHandler(pTimerHandler);
                        mHeadSprite.setCurrentTileIndex(0);
                    }
                }));
    }

    /**
     * Adds to both the saved total and this run's tally.
     */
    public void foundedCash(int cash) {
        ProgressManager.getInstance().getPlayerProgress().cashCount += cash;
        earnedCashInGame += cash;
    }

    public void foundedGold(int gold) {
        ProgressManager.getInstance().getPlayerProgress().goldCount += gold;
        earnedGoldInGame += gold;
    }

    /**
     * Plays a blood burst on the player near its rotation center, offset by about an eighth of
     * torso width and armor height, with scale 0.8 to 1.8. A torso width of 64 gives nextInt(16)
     * minus 8, so -8 to 7 pixels.
     */
    private void attachBloodSprite() {
        EffectSprite hitSprite = (EffectSprite) gameScene.effectConstructor.createObject(EffectSprite.TYPE.BLOOD_EXPLOSION.ordinal());

        float[] objCenterPos = new float[2];
        float dX = random.nextInt((int) getTors().getWidth() / 4) - getTors().getWidth() / 8.0f;
        float dY = random.nextInt((int) currentShield.fullHeight / 4) - currentShield.fullHeight / 8.0f;
        float scale = random.nextFloat() + 0.8f;
        objCenterPos[0] = getRotationCenterX();
        objCenterPos[1] = getRotationCenterY();
        hitSprite.initAndAnimate(objCenterPos[0] + dX, objCenterPos[1] + dY, scale, this);
    }


    public void stopShooting() {
        // Resets the gun's spread before the stop, so the next burst starts accurate.
        mCurrentGun.refreshDisperse();
        mCurrentGun.onStopShooting();
    }

    public void useSteamPack() {
        // Heals only when a stimpack was actually used up.
        if (ProgressManager.getInstance().useGood(Goods.GoodsType.STIMPACK))
            addHealth(mSteamPackHealthSize);
    }

    @Override
    public boolean isAlive() {
        return mIsAlive;
    }


    /**
     * Restarts the freeze: it cancels running ramp timers and the old torso sequence so freezes do
     * not overlap. It then registers a fresh 7-second sequence and the ice overlays.
     */
    @Override
    public void freeze() {
        mTorsSprite.unregisterUpdateHandler(slowingTimer);
        mTorsSprite.unregisterUpdateHandler(fasteringTimer);
        mTorsSprite.unregisterEntityModifier(mFreezimgModifier);
        mTorsSprite.registerEntityModifier(newFreezingModifier());
        showFreezingSprites();
    }

    /**
     * Lowers base speed by 2 for 3 seconds and shows a web sprite over the body. While already
     * webbed the call is ignored, so the penalty cannot stack; the sprite is detached on the
     * update thread.
     */
    @Override
    public void webEffect() {
        if (!isWebEffect) {
            isWebEffect = true;
            mSpeedPlayer -= 2f;
            final ITiledTextureRegion textureRegion = ResourcesManager.getInstance().webBulletRegion;
            final Sprite sprite = new Sprite(currentShield.fullWidth / 2 - textureRegion.getWidth() / 2,
                    currentShield.fullHeight / 2 - textureRegion.getHeight(),
                    textureRegion,
                    getVertexBufferObjectManager());
            attachChild(sprite);
            registerUpdateHandler(new TimerHandler(3f,
                    new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            unregisterUpdateHandler(pTimerHandler);
                            mSpeedPlayer += 2f;
                            isWebEffect = false;
                            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    sprite.detachSelf();
                                }
                            });
                        }
                    }
            ));
        }
    }

    private void showFreezingSprites() {
        if (mHeadSprite != null) {
            freezePartOfBody(mHeadSprite);
        }

        if (mTorsSprite != null) {
            freezePartOfBody(mTorsSprite);
        }

        if (mLeftLegSprite != null) {
            freezePartOfBody(mLeftLegSprite);
        }

        if (mRightLegSprite != null) {
            freezePartOfBody(mRightLegSprite);
        }

        if (mCurrentGun != null) {
            freezePartOfBody(mCurrentGun);
        }
    }

    /**
     * Reuses the tile-2 overlay and reattaches it only when the last fade-out has detached it,
     * which avoids attaching it twice.
     */
    protected void freezePartOfBody(PartOfBody sprite) {
        if (sprite.freezeEffectSprite == null) {
            sprite.freezeEffectSprite = new Sprite(0, 0, sprite.getTiledTextureRegion().getTextureRegion(2),
                    ResourcesManager.getInstance().vbom);
        }
        sprite.freezeEffectSprite.clearEntityModifiers();

        if (sprite.freezeEffectSprite.getParent() == null) {
            sprite.attachChild(sprite.freezeEffectSprite);
        }

        sprite.freezeEffectSprite.registerEntityModifier(newFreezingModifierForBodyParts());
    }

    /**
     * The overlay matches newFreezingModifier's timing: 1 second fade in, FREEZE_STOP hold, 1
     * second fade out and detach, 7 seconds in all.
     */
    private IEntityModifier newFreezingModifierForBodyParts() {

        return
                new SequenceEntityModifier(
                        new AlphaModifier(1f,
                                0, 1, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            }
                        }),
                        new DelayModifier(FREEZE_STOP),
                        new AlphaModifier(1f,
                                1, 0, new IEntityModifier.IEntityModifierListener() {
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

    // slows down for 1 s, stays frozen, then speeds back up for 1 s
    private SequenceEntityModifier newFreezingModifier() {
        // Phase one starts a 0.2-second timer that lowers mFreezeStopKoef by 0.2 until it reaches
        // 0. Phase two sets isFrozen and stops the body for FREEZE_STOP. Phase three restarts the
        // value from 0 and raises it by 0.2 up to 1.
        mFreezimgModifier = new SequenceEntityModifier(
                new DelayModifier(1f, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        slowingTimer = new TimerHandler(0.2f, true,
                                new ITimerCallback() {
                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        // Unregistering and re-registering lets the callback
                                        // decide whether to keep ticking; once the value is no
                                        // longer above 0 it is clamped and the timer stays off.
                                        mTorsSprite.unregisterUpdateHandler(pTimerHandler);
                                        mFreezeStopKoef -= 0.2f;
                                        if (mFreezeStopKoef > 0) {
                                            mTorsSprite.registerUpdateHandler(pTimerHandler);
                                        } else {
                                            mFreezeStopKoef = 0;
                                        }
                                    }
                                }
                        );
                        mTorsSprite.registerUpdateHandler(slowingTimer);
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    }
                }),

                new DelayModifier(FREEZE_STOP, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        // isFrozen must be set before stop(), which only acts while frozen.
                        isFrozen = true;
                        stop();
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        isFrozen = false;
                    }
                }),

                new DelayModifier(1f, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        mFreezeStopKoef = 0F;
                        fasteringTimer = new TimerHandler(0.2f, true,
                                new ITimerCallback() {
                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        mTorsSprite.unregisterUpdateHandler(pTimerHandler);
                                        mFreezeStopKoef += 0.2f;
                                        if (mFreezeStopKoef < 1f) {
                                            mTorsSprite.registerUpdateHandler(pTimerHandler);
                                        } else {
                                            mFreezeStopKoef = 1f;
                                        }
                                    }
                                }
                        );
                        mTorsSprite.registerUpdateHandler(fasteringTimer);
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    }
                })
        );

        return mFreezimgModifier;
    }

    private void stop() {
        if (isFrozen) {
            mBody.setLinearVelocity(0, 0);
            mFreezeStopKoef = 0f;
        }
    }

    /**
     * Multiplies perk and bonus factors, e.g. 1.2 times 1.5 gives 1.8.
     */
    @Override
    public float getFireRateCoef() {
        return currentPerksValues.mTempFireRateCoef * mBonusFireRate;
    }

    public void setPerkFireRateCoef(float pCoef) {
        currentPerksValues.mTempFireRateCoef = pCoef;
    }

    @Override
    public Sprite getTors() {
        return mTorsSprite;
    }

    /**
     * Read by getPolygonShape to size the movement fixture.
     */
    @Override
    public void setBoxParameters() {
        mBodyWidth = mTorsSprite.getWidth();
        mBodyHeight = currentShield.fullHeight - 50;
    }


    /**
     * In pixels; width from the torso, height from the armor.
     */
    @Override
    public Vector2 getSpriteCenterCoordinate() {
        return new Vector2(getX() + getTors().getWidth() / 2, getY() + currentShield.fullHeight / 2);
    }

    @Override
    public float getDamageKoef() {
        // The bonus is capped at DamagePlayerBonus.maxBonus before the perk coefficient is
        // applied.
        float f = getBonusDamage()>DamagePlayerBonus.maxBonus?DamagePlayerBonus.maxBonus:getBonusDamage();
        return currentPerksValues.mTempDamageCoef * f;
    }

    @Override
    public float getHolderSizeCoef() {
        return holderSizeCoef;
    }

    public void setDamageCoef(float pDamageCoef) {
        currentPerksValues.mTempDamageCoef = pDamageCoef;
    }

    @Override
    public PartOfBody getGunSprite() {
        return mCurrentGun;
    }

    @Override
    public Sprite getSprite() {
        return this;
    }

    @Override
    public float[] getSpriteSize() {
        return new float[]{currentShield.fullWidth, currentShield.fullHeight};
    }

    /**
     * In meters, from the body position plus half the armor size divided by 32.
     */
    @Override
    public Vector2 getCenterOfBody() {
        return new Vector2(mBody.getPosition().x + (currentShield.fullWidth / 32.0f) / 2,
                mBody.getPosition().y
                        + (currentShield.fullHeight / 32.0f) / 2);
    }

    public float getSpeedPlayer() {
        // The bonus is capped at 1.5. For example, base speed 5, perk 1.2 and bonus 2 give 5 × 1.2
        // × 1.5 = 9.
        float f = getBonusSpeed()>1.5f?1.5f:getBonusSpeed();
        return mSpeedPlayer * currentPerksValues.mTempSpeedCoef * f;
    }


    public void setSpeedPlayer(float pSpeedPlayer) {
        mSpeedPlayer = pSpeedPlayer;
    }

    public void setSpeedPlayerCoef(float pCoef) {
        currentPerksValues.mTempSpeedCoef = pCoef;
    }

    public float getSpeedPlayerCoef() {
        return currentPerksValues.mTempSpeedCoef;
    }


    public int getExperience() {
        return currentPerksValues.expCount;
    }

    public float getBonusSpeed() {
        return mBonusSpeed;
    }

    public void setBonusSpeed(float mBonusSpeed) {
        this.mBonusSpeed = mBonusSpeed;
    }

    public float getBonusDamage() {
        return mBonusDamage;
    }

    public float getBonusFireRate() {
        return mBonusFireRate;
    }

    /**
     * Setting a new value cancels the pending reset, so the latest call gets a full 10 seconds
     * before the multiplier returns to 1. The handler is on the engine, so it fires even if the
     * player is detached.
     */
    public void setBonusFireRate(float mBonusFireRate) {
        ResourcesManager.getInstance().engine.unregisterUpdateHandler(deactivateFireRateHandler);
        this.mBonusFireRate = mBonusFireRate;

        deactivateFireRateHandler = new TimerHandler(10f, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        ResourcesManager.getInstance().engine.
                                unregisterUpdateHandler(pTimerHandler);
                        Player.this.mBonusFireRate = 1f;
                    }
                });
        ResourcesManager.getInstance().engine.registerUpdateHandler(deactivateFireRateHandler);
    }

    /**
     * Same replace-and-restart timing as setBonusFireRate, but for damage.
     */
    public void setBonusDamage(float mBonusDamage) {
        ResourcesManager.getInstance().engine.unregisterUpdateHandler(deactivateDamageHandler);
        Log.v(FearBonus.LOG_TAG, "before daamge was " + this.mBonusDamage);
        this.mBonusDamage = mBonusDamage;

        deactivateDamageHandler = new TimerHandler(10f, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        ResourcesManager.getInstance().engine.
                                unregisterUpdateHandler(pTimerHandler);
                        Player.this.mBonusDamage = 1f;
                        Log.v(FearBonus.LOG_TAG, "after daamge  1");
                    }
                });
        ResourcesManager.getInstance().engine.registerUpdateHandler(deactivateDamageHandler);
    }

    /**
     * A bonus of a type already active replaces it, and the old one is deactivated first.
     */
    public void activateBonus(SimpleDroppedOutStuff bonus)
    {
        deactivateBonus(bonus.getType());
        currentlyActiveBonuses.put(bonus.getType(),bonus);
        bonus.activateBonusEffect();
        bonusEffect(bonus instanceof GunBonus);
    }

    public void deactivateBonus(SimpleDroppedOutStuff.TYPE bonusType)
    {
        SimpleDroppedOutStuff bonusToRemove = currentlyActiveBonuses.get(bonusType);
        if (bonusToRemove != null){
        bonusToRemove.deactivateBonusEffect();
        currentlyActiveBonuses.put(bonusType,null);
        }
    }

    public void clearActivatedBonuses()
    {
        // Putting null under an existing key only replaces its value, so the key set does not
        // change while it is iterated. The scene's per-type timer map is cleared afterwards.
        for (SimpleDroppedOutStuff.TYPE bonusType : currentlyActiveBonuses.keySet())
            deactivateBonus(bonusType);
        gameScene.typeTimerHandlerHashMap.clear();
    }

    /**
     * The app's shared Random, set in the constructor.
     */
    private Random random;


    private IEntityModifier getLegMoveModifier(final Sprite sprite,
                                               final boolean isRight) {

        // The half-swing time scales inversely with speed: base speed gives 0.2 seconds, and 1.5
        // times base about 0.133.
        float pDuration = 0.2f / (getSpeedPlayer()/BalanceManager.playerSpeed);

        return (isRight) ?
                new LoopEntityModifier(
                        new SequenceEntityModifier(
                                new MoveYModifier(pDuration,
                                        sprite.getY(),
                                        sprite.getY() - currentShield.legsMaxOffset,
                                        EaseCubicIn.getInstance()
                                ),
                                new MoveYModifier(pDuration,
                                        sprite.getY() - currentShield.legsMaxOffset,
                                        sprite.getY(),
                                        EaseCubicIn.getInstance()
                                )
                        )

                )
                :
                new LoopEntityModifier(
                        new SequenceEntityModifier(

                                new MoveYModifier(pDuration,
                                        sprite.getY() - currentShield.legsMaxOffset,
                                        sprite.getY(),
                                        EaseCubicIn.getInstance()
                                ),
                                new MoveYModifier(pDuration,
                                        sprite.getY(),
                                        sprite.getY() - currentShield.legsMaxOffset,
                                        EaseCubicIn.getInstance()
                                )
                        )
                )
                ;
    }

    /**
     * Direction of the next torso move, flipped each time one finishes.
     */
    boolean torsUp = true;


    // bobs the torso up and down, re-registering itself each time it finishes
    private MoveModifier getTorsModifier() {


        float mBodyOffset = 4;
        float toY = 0;

        // The torso moves for 0.5 seconds from its current Y to 4 when torsUp and to 0 otherwise.
        // The listener registers the next move, which keeps the bob going without a loop modifier.
        if (torsUp) {
            toY = 0 + mBodyOffset;
        }

        MoveModifier moveModifier = new MoveModifier(0.5f, mTorsSprite.getX(), mTorsSprite.getX(),
                mTorsSprite.getY(), toY, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        torsUp = !torsUp;
                        pItem.registerEntityModifier(getTorsModifier());
                    }


                });
        return moveModifier;
    }

    public boolean isInvisible() {
        return isInvisible;
    }

    public void setInvisible(boolean isInvisible) {
        // The flag is stored first, because setCurrentGun reads it to choose a new gun's alpha.
        this.isInvisible = isInvisible;
        invisibleEffect(isInvisible);
    }

    public void increaseHolderOn(float v) {
        // Only the current gun updates at once; other guns pick up the new size when equipped,
        // since setCurrentGun calls updateMaxAmmoCount.
        holderSizeCoef = v;
        mCurrentGun.updateMaxAmmoCount();
    }

    public float getMaxHealth() {
        return mMaxHealth;
    }

    public float getFullWidth(){
        return currentShield.fullWidth;
    }

    public float getFullHeight(){
        return currentShield.fullHeight;
    }
}
