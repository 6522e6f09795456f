/*
 * A pooled pickup with a Box2D body that lies on the game field until the player collects it or
 * its visible time runs out. The constructor builds the item and shadow sprites when a texture is
 * given. Pool code then sets newX/newY, calls init() to place the drop, create its kinematic body
 * and start the bobbing loop, and calls attachOnLayer() to fade it in, after which a visible
 * countdown runs. Pickup through onTakken() or the end of that countdown both lead to
 * startDisappearingBonus(), which removes the body, fades the sprites and hands the object to the
 * scene's recycler. Bonuses that are not one-time also get a deactivation timer, stored per type
 * in the scene's shared map, so a second pickup of the same type replaces the running timer.
 */
package com.stfalcon.galaxyrecon.objects.basic_objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.base.Timer;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.PoolSprite;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SimpleDroppedOutStuff extends PoolSprite {
    private static final String LOG_TAG = "GalaxyRecon_" + SimpleDroppedOutStuff.class.getName();
    protected final GameScene gameScene = GameScene.getInstance();
    public boolean isActive;
    /**
     * Set on the first pickup and cleared in init(), so repeated contacts with one drop are
     * handled only once by onTakken().
     */
    public boolean isTakken = false;
    /**
     * Counts down how long the drop stays on the field after fading in; updateExistingTimer()
     * replaces it rather than resetting it.
     */
    public Timer existingTimer;
    /**
     * Spawn position that init() reads; set these before each reuse from the pool.
     */
    public float newX;
    public float newY;
    /**
     * Multiplier on the texture size for the physics box: 0.5 gives a body half as wide and half
     * as high as the art.
     */
    public float bodyScaleCoef;
    protected float duration;
    protected float frameDuration = 1000;
    protected Sprite shadowSprite;
    protected Sprite stuffSprite;
    protected IEaseFunction inEase;
    protected IEaseFunction outEase;
    protected ITiledTextureRegion stuffRegion;
    protected Color blinkingColor;
    protected int bonusActiveDuration;
    protected int bonusVisibleDuration;
    /**
     * Seconds for each half of the bobbing loop, top to bottom or bottom to top.
     */
    float time = 0.45f;
    private Sprite mBlinkingSprite;
    private ITextureRegion shadowRegion;
    private TYPE mType;
    /**
     * The shadow fades out over this many seconds and both sprites fade in over twice as long. It
     * stays 0 unless setUpAnimationParameters() runs.
     */
    private float mTakkenTime;
    private PhysicsWorld mPhysicsWorld;
    /**
     * When true, pickup applies the bonus without arming a deactivation timer.
     */
    private boolean mOneTimeAction;
    private Body mBody;
    private PhysicsConnector mPhysicsConnector;


    /**
     * Sprites are built only when a texture region is given. With null, stuffSprite and
     * shadowSprite stay null and the timing fields keep their defaults, so they must be created
     * before init() or attachOnLayer() is called.
     */
    public SimpleDroppedOutStuff(float x, float y, TYPE type, ITiledTextureRegion textureRegion, boolean oneTime ,float bodyScaleCoef) {
        // The root sprite draws the transparent region; the visible art lives in the child
        // sprites.
        super(x, y, ResourcesManager.getInstance().transparentRegion, ResourcesManager.getInstance().vbom); // Change to another region to visualise all of drop!
        this.bodyScaleCoef = bodyScaleCoef;
        shadowRegion = ResourcesManager.getInstance().emptyArmorShadowRegion;
        stuffRegion = textureRegion;
        blinkingColor = new Color(1, 1, 0, 1);
        mOneTimeAction = oneTime;
        mType = type;
        mPhysicsWorld = gameScene.getPhysicsWorld();

        if (stuffRegion != null) {
            create();
        }

    }

    /**
     * Delegates with a body scale of 1, so the physics box matches the texture size.
     */
    public SimpleDroppedOutStuff(float x, float y, ITiledTextureRegion textureRegion, TYPE type, boolean oneTime) {
        this(x, y, textureRegion, type, oneTime, 1);
    }

    public SimpleDroppedOutStuff(float x, float y, ITiledTextureRegion textureRegion,  TYPE type, boolean oneTime, float bodyScaleCoef){
        this(x, y, type, textureRegion, oneTime, bodyScaleCoef);
    }

    /**
     * createSprites() must run before attachSprites(), which attaches the sprites it made.
     */
    protected void create() {
        createSprites(stuffRegion, shadowRegion);
        setUpAnimationParameters();
        attachSprites();
    }

    /**
     * The bob modifiers move stuffSprite, so it is recentred before animate() reads its Y as the
     * top of the loop. The position is set before createPhysics() because the body is created at
     * getX()/getY().
     */
    public void init() {
        isTakken = false;
        setPosition(newX, newY);
        stuffSprite.setPosition(-stuffSprite.getWidth() / 2, -stuffSprite.getHeight() / 2);
        isActive = true;
        createPhysics();
        animate(frameDuration);
        this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

    }

    /**
     * Both sprites fade from 0 to 1 over twice mTakkenTime, 0.6 s with the defaults. Only the item
     * sprite's fade has a listener, and its end starts the visible countdown, so the countdown
     * never runs while the drop is still appearing.
     */
    public void attachOnLayer(Entity layer) {
        layer.attachChild(this);

        AlphaModifier appearModifier = new AlphaModifier(mTakkenTime * 2, 0, 1, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                startVisibleModifier();
            }
        });

        stuffSprite.registerEntityModifier(appearModifier);
        shadowSprite.registerEntityModifier(new AlphaModifier(mTakkenTime * 2, 0, 1));
    }

    /**
     * Visible time is bonusVisibleDuration scaled by the player's koef: 10 s with koef 1.2 gives
     * 12 s. In the tutorial the tick does nothing and the drop stays.
     */
    protected void startVisibleModifier() {
        existingTimer = new Timer(bonusVisibleDuration * gameScene.getPlayer().bonusVisibleTimeKoef, new Timer.ITimerCallback() {
            @Override
            public void onTick() {
                if (!gameScene.isTutorial) {
                    unregisterUpdateHandler(existingTimer);
                    startDisappearingBonus();
                }
            }
        });

        registerUpdateHandler(existingTimer);
    }

    public void updateExistingTimer() {
        // The new visible time is the factor times the seconds still left. existingTimer must
        // already exist, so startVisibleModifier() has to have run.
        float timeToContinue = existingTimer.getTimeLeft();
        unregisterUpdateHandler(existingTimer);
        existingTimer = new Timer(gameScene.getPlayer().bonusVisibleTimeKoef * timeToContinue, new Timer.ITimerCallback() {
            @Override
            public void onTick() {
                if (!gameScene.isTutorial) {
                    unregisterUpdateHandler(existingTimer);
                    startDisappearingBonus();
                }

            }
        });
        registerUpdateHandler(existingTimer);
    }

    /**
     * Frame 0 sets the item size, and the item is centred on this entity's origin. The shadow is
     * centred horizontally under it and overlaps its bottom by 80% of the shadow height. For
     * example, a 40x40 item sits at (-20,-20), and a 30x10 shadow lands at x = -20+20-15 = -15, y
     * = -20+40-8 = 12. Both start at alpha 0 until attachOnLayer() fades them in.
     */
    protected void createSprites(ITiledTextureRegion textureRegion, ITextureRegion shadowRegion) {
        stuffSprite = new Sprite(-textureRegion.getTextureRegion(0).getWidth() / 2, -textureRegion.getTextureRegion(0).getHeight() / 2,
                textureRegion.getTextureRegion(0), ResourcesManager.getInstance().vbom);
        shadowSprite = new Sprite(stuffSprite.getX() + stuffSprite.getWidth() / 2 - shadowRegion.getWidth() / 2,
                stuffSprite.getY() + stuffSprite.getHeight() - shadowRegion.getHeight() * 0.8f, shadowRegion, ResourcesManager.getInstance().vbom);
        stuffSprite.setAlpha(0);
        shadowSprite.setAlpha(0);
    }

    /**
     * Defaults that subclasses can override: 10 s active and 10 s visible, a 0.5 s frameDuration
     * passed to animate(), and 0.3 s for mTakkenTime.
     */
    protected void setUpAnimationParameters() {
        bonusActiveDuration = 10;
        bonusVisibleDuration = 10;
        frameDuration = 1.0f / 2;
        mTakkenTime = 0.3f;
        setUpAnimationEaseFunctions();
    }

    protected void setUpAnimationEaseFunctions() {
        inEase = EaseQuadInOut.getInstance();
        outEase = inEase;
    }

    /**
     * Builds a first leg from a random height up to topY, which is timed so that its speed matches
     * the loop. Its listener then starts the endless 10-unit bob, so drops spawned together start
     * out of phase.
     */
    protected IEntityModifier getStuffInOutModifier(final Entity targetEntity) {

        float bottomY;
        float topY;
        float durationOnFirstUp;
        topY = (stuffSprite.getY());
        bottomY = (topY - 10);
        // nextInt(10) yields 0 to 9, so the start is at most 9 units from bottomY and never equals
        // topY, and the first leg always has a positive length.
        float currentRandomY = bottomY + GalaxyReconApp.getInstance().random.nextInt((int) (topY - bottomY));

        // The first leg's time is scaled by the share of the range still to cover. With nextInt
        // returning 3, currentRandomY is topY-7 and the leg lasts 0.45*7/10 = 0.315 s.
        durationOnFirstUp = time * (topY - currentRandomY) / (topY - bottomY);

        return new MoveModifier(durationOnFirstUp, stuffSprite.getX(), stuffSprite.getX(), currentRandomY, topY, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                // Each cycle moves down to bottomY and back to topY, time seconds each way. The
                // loop goes on targetEntity, which animate() passes as stuffSprite.
                targetEntity.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(time, stuffSprite.getX(), stuffSprite.getX(), topY, bottomY, inEase), new MoveModifier(time, stuffSprite.getX(), stuffSprite.getX(), bottomY, topY, outEase))));
            }
        });

    }


    /**
     * Stores loopDuration in duration; the bob speed itself comes from time.
     */
    public void animate(float loopDuration) {
        this.duration = loopDuration;
        stuffSprite.registerEntityModifier(getStuffInOutModifier(stuffSprite));
    }

    private void attachSprites() {
        attachChild(shadowSprite);
        attachChild(stuffSprite);
    }

    /**
     * A kinematic body is not moved by forces or collisions. The user data lets code holding the
     * body get back to this drop, and the connector makes this entity follow the body.
     */
    private void createPhysics() {
        
            mBody = PhysicsFactory.createBoxBody(gameScene.getPhysicsWorld(), this.getX(), this.getY(),
                    stuffRegion.getWidth()*bodyScaleCoef, stuffRegion.getHeight()*bodyScaleCoef, BodyDef.BodyType.KinematicBody, GameScene.BONUS_FIXTURE_DEF);

            mBody.setUserData(this);
            mPhysicsConnector = new PhysicsConnector(this, mBody);
            mPhysicsWorld.registerPhysicsConnector(mPhysicsConnector);

    }

    /**
     * Tints and fades a flash, starts removal, and applies the bonus to the player. For bonuses
     * that are not one-time, it also arms the per-type deactivation timer.
     */
    public void onTakken() {
        if (!isTakken) {
            isTakken = true;
            AudioManager.getInstance().playDropPickUpSound(this);
            if (mBlinkingSprite == null) {
                // Frame 1 of the tiled region is the flash image. The flash sprite is created on
                // the first pickup and reused when the pooled drop is picked up again.
                mBlinkingSprite = new Sprite(stuffSprite.getX(), stuffSprite.getY(), stuffRegion.getTextureRegion(1), ResourcesManager.getInstance().vbom);
                attachChild(mBlinkingSprite);
            } else {
                mBlinkingSprite.setPosition(stuffSprite.getX(), stuffSprite.getY());
            }

            mBlinkingSprite.registerEntityModifier(new AlphaModifier(0.15f, 1, 0));
            mBlinkingSprite.setColor(blinkingColor);
            startDisappearingBonus();
            gameScene.getPlayer().activateBonus(this);
            if (!mOneTimeAction) {
                setUpDeactivateTimer();
            }


        }
    }

    /**
     * If the shared per-type map already holds a timer for this type, that timer is unregistered,
     * so a repeat pickup restarts the duration rather than running two timers.
     */
    private void setUpDeactivateTimer() {
        final HashMap<TYPE, TimerHandler> typeTimerHandlerHashMap = gameScene.typeTimerHandlerHashMap;
        if (typeTimerHandlerHashMap.get(mType) != null) {
            gameScene.unregisterUpdateHandler(typeTimerHandlerHashMap.get(getType()));
        }

        // Length is bonusActiveDuration times the player's koef: 10 s with koef 1.5 gives 15 s.
        final TimerHandler deactivateBonusTimer = new TimerHandler(bonusActiveDuration * gameScene.getPlayer().bonusActivatedTimeKoef,
                true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler timerHandler) {
                // The handler auto-resets, so it unregisters itself. Clearing the map entry tells
                // later pickups and updateActivatedTimer() that no timer runs for this type.
                gameScene.unregisterUpdateHandler(timerHandler);
                gameScene.getPlayer().deactivateBonus(getType());
                typeTimerHandlerHashMap.put(getType(), null);
            }

        });
        typeTimerHandlerHashMap.put(getType(), deactivateBonusTimer);
        gameScene.registerUpdateHandler(deactivateBonusTimer);
    }

    private void setUpDeactivateTimer(float time) {
        final HashMap<TYPE, TimerHandler> typeTimerHandlerHashMap = gameScene.typeTimerHandlerHashMap;
        if (typeTimerHandlerHashMap.get(mType) != null) {
            gameScene.unregisterUpdateHandler(typeTimerHandlerHashMap.get(getType()));
        }

        // Length is koef times the given seconds. For example, 4 s left with koef 1.5 gives a 6 s
        // timer.
        final TimerHandler deactivateBonusTimer = new TimerHandler(gameScene.getPlayer().bonusActivatedTimeKoef * time, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler timerHandler) {
                gameScene.unregisterUpdateHandler(timerHandler);
                gameScene.getPlayer().deactivateBonus(getType());
                typeTimerHandlerHashMap.put(getType(), null);
            }

        });
        typeTimerHandlerHashMap.put(getType(), deactivateBonusTimer);
        gameScene.registerUpdateHandler(deactivateBonusTimer);
    }

    /**
     * Rebuilds the running timer for this type from its remaining seconds times the current koef.
     * A 10 s timer with 7 s elapsed leaves 3 s, and with koef 2 it becomes 6 s. Nothing happens
     * when no timer is stored for the type.
     */
    public void updateActivatedTimer() {
        final HashMap<TYPE, TimerHandler> typeTimerHandlerHashMap = gameScene.typeTimerHandlerHashMap;
        TimerHandler bonusTimer = typeTimerHandlerHashMap.get(mType);
        if (bonusTimer != null) {
            float timeLeft = bonusTimer.getTimerSeconds() - bonusTimer.getTimerSecondsElapsed();
            setUpDeactivateTimer(timeLeft);
        }

    }

    /**
     * Stops the bob loop and any fade-in still running, then fades the shadow over mTakkenTime and
     * the item over 0.3 s.
     */
    private void startDisappearingBonus() {
        shadowSprite.clearEntityModifiers();
        stuffSprite.clearEntityModifiers();
        shadowSprite.registerEntityModifier(new AlphaModifier(mTakkenTime, 1, 0));
        stuffSprite.registerEntityModifier(new AlphaModifier(0.3f, 1, 0, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                // The body is removed as soon as the fade starts, so a fading drop can't be picked
                // up again.
                deactivateBonus();
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                // Recycling is queued on the engine's update thread rather than done inside the
                // modifier callback.
                ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        gameScene.dropedStafConstructor.recycle(SimpleDroppedOutStuff.this);
                    }
                });
            }
        }));
    }

    /**
     * The isActive flag makes body teardown happen once per init(). The Box2D work is queued on
     * the update thread, outside the current callback.
     */
    protected void deactivateBonus() {
        if (isActive) {
            isActive = false;
            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    mBody.setActive(false);
                    mBody.setAwake(false);
                    mPhysicsWorld.unregisterPhysicsConnector(mPhysicsConnector);
                    mPhysicsWorld.destroyBody(mBody);

                }
            });

        }
    }

    /**
     * Both steps are queued on the update thread, body teardown first and detaching second.
     */
    public void removeBonus() {
        deactivateBonus();
        detachBonus();
    }

    protected void detachBonus() {
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                detachSelf();
            }
        });

    }

    // ============= Getters ==========================================================
    // ===========================================================

    public TYPE getType() {
        return mType;
    }

    /**
     * Empty here; subclasses can override these hooks.
     */
    public void activateBonusEffect() {
    }

    public void deactivateBonusEffect() {
    }

    /**
     * Called when the pool takes the drop back. It drops every modifier and update handler,
     * including existingTimer, so no pending timer can fire on a reused drop, and it detaches at
     * once rather than through the update thread.
     */
    @Override
    public void onRemoveFromWorld() {
        clearEntityModifiers();
        clearUpdateHandlers();
        deactivateBonus();
        isActive = false;
        detachSelf();
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public interface TYPE {
    }

    /**
     * The same names as BONUS_TYPE and LOOT_TYPE combined, but it does not implement TYPE.
     */
    public enum POOL_TYPE {CASH, GOLD, GUN, SPEED_BONUS, HEALTH_BONUS, DAMAGE_BONUS, FIRERATE_BONUS, INVISIBLE_BONUS, FREEZE_BONUS, FEAR_BONUS, FRIENDLY_TOWER, CHAOS_BONUS}

    /**
     * The TYPE values that serve as keys in the scene's per-type timer map.
     */
    public enum BONUS_TYPE implements TYPE {SPEED_BONUS, HEALTH_BONUS, DAMAGE_BONUS, FIRERATE_BONUS, INVISIBLE_BONUS, FREEZE_BONUS, FEAR_BONUS, FRIENDLY_TOWER, CHAOS_BONUS}

    public enum LOOT_TYPE implements TYPE {CASH, GOLD, GUN}
}
