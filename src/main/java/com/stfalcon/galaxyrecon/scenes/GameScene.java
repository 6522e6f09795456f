/*
 * Runs one gameplay session. It builds the physics world, the scene layers, the player, the object
 * pools and an on-screen HUD, then drives the level through pause, death, revive and completion.
 * startLevel calls initScene and then asks LevelFactory for the level. While the game is not
 * paused, onManagedUpdate refreshes the HUD indicators about five times a second. Two joysticks
 * form a chain of child scenes that move the player and aim and fire the gun; menus and dialogs
 * replace that chain, and resume rebuilds the whole HUD afterwards. Eclipse and lighting callbacks
 * send a death to the revive or result scenes and an exit back to level selection.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.base.RadiusBoundAnalogOnScreenControl;
import com.stfalcon.galaxyrecon.base.SortingLayer;
import com.stfalcon.galaxyrecon.base.Timer;
import com.stfalcon.galaxyrecon.conversation.Conversation;
import com.stfalcon.galaxyrecon.factories.LevelFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ContactManager;
import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.PerkManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.managers.ScreenPointerManager;
import com.stfalcon.galaxyrecon.objects.Level;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.PoolSprite;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.bullets.HandGrenade;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.DamagePlayerBonus;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.FireRateBonus;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.guns.EffectSprite;
import com.stfalcon.galaxyrecon.pools.BulletConstructor;
import com.stfalcon.galaxyrecon.pools.DropedStafConstructor;
import com.stfalcon.galaxyrecon.pools.EffectConstructor;
import com.stfalcon.galaxyrecon.pools.EnemyConstructor;
import com.tapjoy.TapjoyConnect;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCircularInOut;

/**
 * Other game objects reach the live instance through the static getInstance. Input handlers check
 * mIsPause, and setIgnoreUpdate stops the scene's own update. The two are always set together when
 * pausing, so both must be cleared together to resume play.
 */
public class GameScene extends BaseScene {

    /**
     * These are Box2D collision filter pairs. Two fixtures interact only when each fixture's
     * category bits share a bit with the other fixture's mask bits. Changing one value here
     * changes which kinds of bodies meet or report contacts to ContactManager.
     */
    private static final short CATEGORYBIT_TRIGGER = 296;
    private static final short MASKBITS_TRIGGER = 2;
    private static final short CATEGORYBIT_WALL = 8;
    private static final short MASKBITS_WALL = 102;
    private static final short CATEGORYBIT_MINE = 4132;
    private static final short MASKBITS_MINE = 4;
    /**
     * These layers are attached to the scene by attachEmptyLayers and are recreated on every
     * startLevel. Other objects attach their sprites to them through getInstance.
     */
    public Sprite backgroundLayer;
    public Sprite bloodLayer;
    public Sprite bulletLayer;
    public Sprite deathLayer;
    public Sprite bonusLayer;
    public SortingLayer objectLayer;
    /**
     * Each of these two entities is created once and then moved from the old HUD to the new one in
     * createHUD. Blood marks and arrows already attached to them therefore survive a HUD rebuild.
     */
    public Entity arrowHudLayer;
    public Entity bloodHudLayer;
    public HUD gameHUD;
    public Level level;
    public Player mPlayer;
    /**
     * Starts true so that joystick input is ignored until the opening lighting finishes. Every
     * pause also calls setIgnoreUpdate, which stops gameTime from advancing and stops the physics
     * world, because that world is one of the scene's update handlers.
     */
    public boolean mIsPause = true;
    /**
     * Absolute gameTime at which the current spawn point's wave begins. It stays -1 until
     * nextSpawnPoint finds a spawn point.
     */
    public float mTimeToWave = -1;
    /**
     * Object pools shared with the rest of the game. fillPools seeds each one with 20 objects per
     * type when a level starts.
     */
    public BulletConstructor bulletConstructor = new BulletConstructor();
    public EffectConstructor effectConstructor = new EffectConstructor();
    public DropedStafConstructor dropedStafConstructor = new DropedStafConstructor();
    public EnemyConstructor enemyConstructor = new EnemyConstructor();
    public HashMap<SimpleDroppedOutStuff.TYPE, TimerHandler> typeTimerHandlerHashMap = new HashMap<SimpleDroppedOutStuff.TYPE, TimerHandler>();
    public boolean isTutorial = false;
    /**
     * Maps a good's name to how many were bought. sendAnalytics sends one event per entry.
     */
    public HashMap<String, Integer> boughtGoods = new HashMap<String, Integer>();
    /**
     * gameTime adds up the seconds seen by onManagedUpdate, so it only grows while updates are not
     * ignored. updateTime holds the gameTime of the last HUD refresh.
     */
    public float gameTime = 0;
    public float updateTime = 0;
    public float gcTime = 0;
    /**
     * Incremented on each resume that was not caused by the back key. setupTutorialHud, the pause
     * button and the perk button all branch on its value.
     */
    public int tutorialLevelStep = 0;
    /**
     * Set in startLevel when the level index is negative. It selects the score text, the
     * elapsed-time display and the survival result scene.
     */
    public boolean isSurvival;
    public int spentCash;
    public int spentGold;
    /**
     * Shown once, on the first completed lighting, but only if it has replicas. Otherwise play
     * starts at once.
     */
    public Conversation preGameConversation;
    private static final String LOG_TAG = "GalaxyRecon_" + GameScene.class.getName();
    //SCENES FOR CHILD TRANSITIONS
    private PauseMenuScene pauseMenuScene;
    private PerkMenuScene perkMenuScene;
    //OTHER
    private Text livesCount, ammoCount, grenadesCount;
    private Text comboCount;
    private Sprite ammoSprite, grenadesSprite, livesSprite, skullSprite;
    /**
     * The left control sets the player's velocity and the right control aims and fires. Both are
     * rebuilt on every createHUD.
     */
    private RadiusBoundAnalogOnScreenControl mVelocityOnScreenControl;
    private RadiusBoundAnalogOnScreenControl mRotationOnScreenControl;
    /**
     * Copied from BalanceManager in createScene. It picks which branch calculatePlayerVelocity
     * uses.
     */
    private boolean mIsPlayersSpeedStatic;
    /**
     * Kept as fields so that showPerkPlus can unregister these exact instances before registering
     * them again.
     */
    private LoopEntityModifier mBlinkingPerkPlusModifier;
    private LoopEntityModifier mScalePerkPlusModifier;
    public ButtonWithEffect mPerkPlusButton;
    private ButtonWithEffect mGrenadeButton;
    /**
     * These spacing values are set in createHUD before any bar is built. Every HUD position is
     * derived from them.
     */
    private int topOffset;
    private int leftOffset;
    private int betweenXOffset;
    private int betweenYOffset;
    private Sprite progressBarHealth;
    private Sprite progressBarExp;
    private Sprite progressBarLevel;
    private Sprite levelProgressBarBorder;
    private Sprite healthProgressBarBorder;
    private Sprite expProgressBarBorder;
    private Sprite enemySpriteProgress;
    private Sprite mBackground;
    private Sprite bloodMark1;
    private Sprite bloodMark2;
    private Sprite bloodMark3;
    private Sprite bloodMark4;
    /**
     * Pointer placed at tutorial step 9 and removed at step 11.
     */
    private Sprite tempPointer;
    /**
     * X coordinate of the point halfway between the health bar's right edge and the exp bar's left
     * edge. The level bar, the score and the time text are centred on it.
     */
    private float center;
    /**
     * Makes sure the level's start text is shown at most once per scene, whichever path shows it
     * first.
     */
    private boolean isShowingStartText;
    /**
     * True until the first completed lighting. Every later lighting is treated as a revive in
     * onStartLightingOfScreen.
     */
    private boolean isFirstLaunch = true;
    private boolean mIsPlayerMove, mIsPlayerRotate;
    private PhysicsWorld mPhysicsWorld;
    private Timer pDelayBeforeExitTimer;
    /**
     * Set by exitWithEclipse so that the finished eclipse leaves the scene instead of being
     * handled as a player death.
     */
    private boolean isClosing = false;
    private Text textScore;
    private Text mProgressLevel;
    private Sprite mButtonPause;
    /**
     * Set once by onLevelComplete. It blocks perk and pause input, showPerkPlus and any further
     * level-bar updates.
     */
    private boolean mIsLevelCompleted = false;
    /**
     * A black rectangle covering the whole screen, attached fully transparent so it can be faded
     * in over the HUD.
     */
    private Rectangle blackHud;
    /**
     * Combo counter built on demand by showComboCount. createLeftBar drops it so that the next
     * call builds it on the current HUD.
     */
    private Text comboCountTest;
    private Text textTimeLimit;
    private Text textTime;
    private static GameScene self;
    /**
     * Set when the back key opens the leave dialog. The next resume then does not advance
     * tutorialLevelStep. Tutorial steps 0 and 11 clear it.
     */
    public boolean isFromBack;
    /**
     * The level's star count before completion. It is passed to the result scene so that scene can
     * compare it with the new count.
     */
    private int starsBefore;
    private static final short CATEGORYBIT_BONUS = 50;

    private static final short MASKBITS_BONUS = 2;

    private static final short CATEGORYBIT_ENEMY = 4;
    private static final short MASKBITS_ENEMY = 4142;

    private static final short CATEGORYBIT_PLAYER = 2;
    private static final short MASKBITS_PLAYER = 382;

    private static final short CATEGORYBIT_BULLET = 100;
    private static final short MASKBITS_BULLET = 638;

    private static final short CATEGORYBIT_ENEMY_BODY_FOR_BULLET = 22;
    private static final short MASKBITS_ENEMY_BODY_FOR_BULLET = 100;

    private static final short CATEGORYBIT_PLAYER_BODY_FOR_BULLET = 598;
    private static final short MASKBITS_PLAYER_BULLET_COLLIDE_BODY = 100;

    private static final short CATEGORYBIT_SUBJECT = 1298;
    private static final short MASKBITS_SUBJECT = 1406;

    /**
     * The arguments are density, elasticity, friction, sensor flag, category, mask and group
     * index. Every definition here has zero density and elasticity and group 0; they differ in
     * filter, sensor flag and friction.
     */
    public static final FixtureDef ENEMY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_ENEMY, MASKBITS_ENEMY,(short) 0);
    public static final FixtureDef PLAYER_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_PLAYER, MASKBITS_PLAYER,(short) 0);
    public static final FixtureDef PLAYER_BODY_FOR_BULLET_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_PLAYER_BODY_FOR_BULLET, MASKBITS_PLAYER_BULLET_COLLIDE_BODY, (short) 0);

    public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_WALL, MASKBITS_WALL, (short) 0);
    /**
     * Uses the same filter as walls but is a sensor, so it reports contacts without pushing bodies
     * apart.
     */
    public static final FixtureDef WALL_CONNECTOR_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, true, CATEGORYBIT_WALL, MASKBITS_WALL, (short) 0);

    public static final FixtureDef ENEMY_BODY_FOR_BULLET_DEF = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_ENEMY_BODY_FOR_BULLET, MASKBITS_ENEMY_BODY_FOR_BULLET, (short) 0);

    /**
     * Bonuses and bullets are sensors. They overlap what they hit and leave the reaction to the
     * contact listener.
     */
    public static final FixtureDef BONUS_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 0, true, CATEGORYBIT_BONUS, MASKBITS_BONUS, (short) 0);
    public static final FixtureDef BULLET_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 0, true, CATEGORYBIT_BULLET, MASKBITS_BULLET, (short) 0);

    public static final FixtureDef TRIGGER_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 0, true, CATEGORYBIT_TRIGGER, MASKBITS_TRIGGER, (short) 0);
    /**
     * Subjects and mines have friction 1. Only the mine is a sensor.
     */
    public static final FixtureDef SUBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 1f, false, CATEGORYBIT_SUBJECT, MASKBITS_SUBJECT,(short) 0);
    public static final FixtureDef MINE_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 1f, true, CATEGORYBIT_MINE, MASKBITS_MINE,(short) 0);


    /**
     * Returns the scene stored by the latest createScene call, or null if none has run yet.
     */
    public static GameScene getInstance() {
        return self;
    }

    @Override
    public void createScene() {
        // Stored statically before anything else so that the code that follows, and every other
        // object, can reach this scene through getInstance.
        self = this;
        mIsPlayersSpeedStatic = BalanceManager.playerIsStaticSpeed;
        // The physics world is made once per scene, not per level. startLevel reuses it across
        // levels.
        createPhysics();
        PerkManager.createInstance();
        mDuration = 0.75f;

        // Hides the banner ad while the game scene is shown.
        GameActivity.getInstance().hideBannerAd();
        // create HUD Animations
        ITextureRegion mBlood = ResourcesManager.getInstance().blood1HudRegion;

        bloodMark1 = new Sprite(0, 0, mBlood, vbom);
        bloodMark1.setTag(MARK1);
        bloodMark1.setScaleCenter(0, 0);

        mBlood = ResourcesManager.getInstance().blood2HudRegion;

        bloodMark2 = new Sprite(camera.getWidth() - mBlood.getWidth(), 0, mBlood, vbom);
        bloodMark2.setTag(MARK2);
        bloodMark2.setScaleCenter(mBlood.getWidth(), 0);

        mBlood = ResourcesManager.getInstance().blood3HudRegion;

        bloodMark3 = new Sprite(0, camera.getHeight() - mBlood.getHeight(), mBlood, vbom);
        bloodMark3.setTag(MARK3);
        bloodMark3.setScaleCenter(0, mBlood.getHeight());

        mBlood = ResourcesManager.getInstance().blood4HudRegion;

        bloodMark4 = new Sprite(camera.getWidth() - mBlood.getWidth(), camera.getHeight() - mBlood.getHeight(), mBlood, vbom);
        bloodMark4.setTag(MARK4);
        bloodMark4.setScaleCenter(mBlood.getWidth(), mBlood.getHeight());

        // Reports a screen view named GameScene to Google Analytics.
        Tracker easyTracker = EasyTracker.getInstance(GameActivity.getInstance());
        easyTracker.set("&cd", "GameScene");
        easyTracker.send(MapBuilder.createAppView().build());
    }

    /**
     * A new player is made on every level start and handed to LevelFactory.createLevel in
     * startLevel.
     */
    private void createPlayer() {
        mPlayer = new Player(0, 0);
    }

    /**
     * Adds 1.5 to the player's bonus lifetime, then makes each bonus already on the ground re-arm
     * its timer so the longer lifetime reaches those bonuses too. Every child of bonusLayer is
     * cast to SimpleDroppedOutStuff, so nothing of another type may be attached there.
     */
    public void longerBonusesLaying() {
        getInstance().getPlayer().increaseBonusExistingTime(1.5f);
        for (int index = 0; index < bonusLayer.getChildCount(); index++) {
            SimpleDroppedOutStuff thisBonus = (SimpleDroppedOutStuff) bonusLayer.getChildByIndex(index);
            thisBonus.updateExistingTimer();
        }
    }

    /**
     * Works like longerBonusesLaying, but for bonuses the player has already activated. Map
     * entries whose value is null are skipped.
     */
    public void longerBonusesActivated() {
        getInstance().getPlayer().increaseBonusActivatedTime(1.5f);
        for (SimpleDroppedOutStuff.TYPE key : mPlayer.currentlyActiveBonuses.keySet()) {
            SimpleDroppedOutStuff thisBonus = mPlayer.currentlyActiveBonuses.get(key);

            if(null != thisBonus){
                thisBonus.updateActivatedTimer();
            }
        }
    }

    /**
     * Builds a brand-new HUD each time; resume calls it again after every menu. The order of the
     * steps matters. The joysticks come first because the grenade button is placed from the right
     * control's base. The left and right bars come before the centre bar, which uses
     * progressBarHealth and progressBarExp. The combo text is placed below grenadesCount, which
     * the left bar creates.
     */
    private void createHUD() {
        gameHUD = new HUD();

        if (null == bloodHudLayer) {
            bloodHudLayer = new Entity(0, 0);
        } else {
            bloodHudLayer.detachSelf();
        }
        gameHUD.attachChild(bloodHudLayer);

        createJoysticks();

        leftOffset = 25;
        topOffset = 25;
        betweenXOffset = 5;
        betweenYOffset = 20;

        setUpHUDButtons();

        createLeftBar();
        createRightBar();
        createCenterBar();

        // Starts at the camera's right edge and holds at most 10 characters, because a Text's
        // initial string fixes its capacity. showComboText slides it in from the left.
        comboCount = new Text(camera.getWidth(), grenadesCount.getY() + grenadesCount.getHeight() + 20, resourcesManager.dialogFont, "Combo x999", resourcesManager.vbom);
        gameHUD.attachChild(comboCount);

        if (null == arrowHudLayer) {
            arrowHudLayer = new Entity(0, 0);
        } else {
            arrowHudLayer.detachSelf();
        }
        gameHUD.attachChild(arrowHudLayer);

        // Black hud
        blackHud = new Rectangle(0, 0, camera.getWidth(), camera.getHeight() , resourcesManager.vbom);
        blackHud.setColor(Color.BLACK);
        blackHud.setAlpha(0f);
        gameHUD.attachChild(blackHud);

        // Fills the counters. While level is still null, as on the first build from startLevel,
        // this does nothing; startLevel calls it again once the level exists.
        refreshHUDIndicators();
        gameHUD.setOnAreaTouchTraversalBackToFront();

        // Runs on every HUD build. Each call spends one stored good only while the matching player
        // bonus is still 1, so a bonus that is already raised is never paid for twice.
        useDamageBonus();
        useFireRateBonus();

        // Added last, so the pause area sits above everything else on this HUD.
        setUpPauseButton();
    }

    /**
     * Aligns the exp bar to the right, leaving leftOffset plus half the perk button's width free.
     * For example, with a camera 1280 wide, a bar 200 wide and a button 80 wide, x = 1280 - 200 -
     * 25 - 40 = 1015.
     */
    private void createRightBar() {
        TextureRegion sprite = ResourcesManager.getInstance().perkPlusButtonRegion;
        progressBarExp = new Sprite(camera.getWidth() - resourcesManager.experienceBarRegion.getWidth() - leftOffset - 0.5f * sprite.getWidth(), topOffset, resourcesManager.experienceBarRegion, resourcesManager.vbom);

        expProgressBarBorder = new Sprite(progressBarExp.getX(), progressBarExp.getY(), resourcesManager.platformProgressBarBorderRegion, resourcesManager.vbom);

        progressBarExp.setRotationCenterX(0);
        ITextureRegion levelUpSprite = resourcesManager.plusOneHUDRegion;

        // The plus icon is centred vertically on the border and hangs half its width past the
        // border's right end.
        Sprite lev = new Sprite(expProgressBarBorder.getWidth() - levelUpSprite.getWidth() / 2f, (expProgressBarBorder.getHeight() - levelUpSprite.getHeight()) / 2f, levelUpSprite, resourcesManager.vbom);
        expProgressBarBorder.attachChild(lev);

        gameHUD.attachChild(progressBarExp);
        gameHUD.attachChild(expProgressBarBorder);

        mPerkPlusButton = new ButtonWithEffect(
                (expProgressBarBorder.getX() + (expProgressBarBorder.getWidth() - sprite.getWidth()) / 2f),
                (expProgressBarBorder.getY() + expProgressBarBorder.getHeight() + betweenYOffset),
                sprite,
                gameHUD,
                new ButtonWithEffect.TouchListener() {

                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {
                        boolean bRes = false;
                        // The perk menu opens only while the player is alive and the level is not
                        // complete. Outside the tutorial that is enough; inside it, the menu opens
                        // only at step 11. In every other case the touch returns false and is not
                        // consumed.
                        if (mPlayer.isAlive() && !mIsLevelCompleted && (!isTutorial || tutorialLevelStep == 11)) {
                            // Removes anything attached to the button, such as a tutorial pointer,
                            // before the menu opens.
                            mPerkPlusButton.detachChildren();
                            if (null == perkMenuScene) {
                                perkMenuScene = new PerkMenuScene();
                            }
                            perkMenuScene.setUpScene();
                            showChildScene(perkMenuScene);
                            //set perk screen
                            bRes = true;
                        }
                        return bRes;
                    }
                });

        mPerkPlusButton.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        mPerkPlusButton.setScale(1);

        mBlinkingPerkPlusModifier = new LoopEntityModifier(
                new AlphaModifier(0.5f, 0.5f, 1, EaseCircularInOut.getInstance()));

        mScalePerkPlusModifier = new LoopEntityModifier(
                new SequenceEntityModifier(
                        new ScaleModifier(0.25f, 1, 1.2f, EaseCircularInOut.getInstance()),
                        new ScaleModifier(0.25f, 1.2f, 1, EaseCircularInOut.getInstance())));

        // The button starts almost transparent. Once showPerkPlus registers the blinking modifier,
        // alpha loops from 0.5 to 1 while the size pulses from 1 to 1.2 and back every half
        // second.
        mPerkPlusButton.setAlpha(0.1f);
        // Visibility follows the unused perk count at the moment the HUD is built, so a rebuild
        // after the perk menu hides the button once all perks are spent.
        if (mPlayer.currentPerksValues.unusedPerkCount > 0) {
            showPerkPlus();
        } else {
            hidePerkPlus();
        }

        gameHUD.attachChild(mPerkPlusButton);
    }

    private void createCenterBar() {

        // The gap between the health bar's right edge and the exp bar's left edge is halved to
        // find center. For example, a health edge at 300 and an exp bar at 700 give dif 400 and
        // center 500.
        float dif = progressBarExp.getX() - (progressBarHealth.getX() + progressBarHealth.getWidth());
        center = progressBarHealth.getX() + progressBarHealth.getWidth() + dif / 2;
        progressBarLevel = new Sprite(center - resourcesManager.levelBarRegion.getWidth() / 2, topOffset, resourcesManager.levelBarRegion, resourcesManager.vbom);
        levelProgressBarBorder = new Sprite(progressBarLevel.getX(), progressBarLevel.getY(), resourcesManager.platformProgressBarBorderRegion, resourcesManager.vbom);

        progressBarLevel.setRotationCenterX(0);

        gameHUD.attachChild(progressBarLevel);
        gameHUD.attachChild(levelProgressBarBorder);

        // In survival the level bar and its border are taken off the HUD and the score text is
        // shown instead. The skull and enemy icons stay on the detached border.
        if (isSurvival) {
            progressBarLevel.detachSelf();
            levelProgressBarBorder.detachSelf();
        }

        ITextureRegion skull = resourcesManager.skullHUDRegion;
        // The skull straddles the left end of the level border. The enemy icon starts at the right
        // end of the level bar, and updateLevelBar moves it along as the bar shrinks.
        skullSprite = new Sprite(-skull.getWidth() / 2f, (levelProgressBarBorder.getHeight() - skull.getHeight()) / 2f, skull, resourcesManager.vbom);

        levelProgressBarBorder.attachChild(skullSprite);

        ITextureRegion arrow = resourcesManager.enemyHUDRegion;
        enemySpriteProgress = new Sprite(progressBarLevel.getWidth() - arrow.getWidth() / 2f, (progressBarLevel.getHeight() - arrow.getHeight()) / 2f, arrow, resourcesManager.vbom);
        levelProgressBarBorder.attachChild(enemySpriteProgress);

        // The placeholder string sets the Text's capacity: the score may reach nine digits.
        textScore = new Text(0, betweenYOffset, ResourcesManager.getInstance().menuTitleFont, "123456789", vbom);
        if (isSurvival) {
            textScore.setY(betweenYOffset);
            gameHUD.attachChild(textScore);
        }
    }

    private void createLeftBar() {

        // The lives icon is shifted so that its vertical centre lines up with the centre of one
        // line of the small font at topOffset.
        livesSprite = new Sprite(leftOffset, topOffset - (resourcesManager.lifeIconRegion.getHeight() - resourcesManager.uiSmallFont.getLineHeight()) / 2f, resourcesManager.lifeIconRegion, resourcesManager.vbom);
        gameHUD.registerTouchArea(livesSprite);
        // Holds at most 5 characters, so " x " plus a count of up to two digits. The count Texts
        // built here are not attached yet; refreshHUDIndicators attaches each one the first time
        // its string changes.
        livesCount = new Text(livesSprite.getX() + livesSprite.getWidth()
                + betweenXOffset, topOffset, resourcesManager.uiSmallFont, " x 99", resourcesManager.vbom);

        gameHUD.attachChild(livesSprite);
        // The health bar starts after the lives count plus twice the horizontal gap. Its border is
        // a separate sprite drawn over it at the same position.
        progressBarHealth = new Sprite(livesCount.getX() + livesCount.getWidth() + betweenXOffset * 2, topOffset, resourcesManager.healthBarRegion, resourcesManager.vbom);
        healthProgressBarBorder = new Sprite(progressBarHealth.getX(), progressBarHealth.getY(), resourcesManager.platformProgressBarBorderRegion, resourcesManager.vbom);

        progressBarHealth.setRotationCenterX(0);
        progressBarHealth.setScaleCenterX(healthProgressBarBorder.getWidthScaled() / 2f);
        gameHUD.attachChild(progressBarHealth);
        gameHUD.attachChild(healthProgressBarBorder);

        // The ammo and grenade icons are stacked below the lives icon, each centred on the lives
        // icon's column and separated by betweenYOffset. Their count texts are centred vertically
        // on the icons.
        ammoSprite = new Sprite(livesSprite.getX() + (livesSprite.getWidth() - resourcesManager.ammoHUDRegion.getWidth()) / 2f, livesSprite.getY() + livesSprite.getHeight() + betweenYOffset, resourcesManager.ammoHUDRegion, resourcesManager.vbom);

        ammoCount = new Text(ammoSprite.getX() + ammoSprite.getWidth()
                + betweenXOffset, ammoSprite.getY() + (ammoSprite.getHeight() - resourcesManager.uiSmallFont.getLineHeight()) / 2f, resourcesManager.uiSmallFont, " x 1234567890", vbom);

        gameHUD.attachChild(ammoSprite);

        grenadesSprite = new Sprite(livesSprite.getX() + (livesSprite.getWidth() - resourcesManager.grenadesHUDRegion.getWidth()) / 2f, ammoSprite.getY() + ammoSprite.getHeight() + betweenYOffset, resourcesManager.grenadesHUDRegion, resourcesManager.vbom);
        grenadesCount = new Text(grenadesSprite.getX() + grenadesSprite.getWidth() + betweenXOffset, grenadesSprite.getY() + (grenadesSprite.getHeight() - resourcesManager.uiSmallFont.getLineHeight()) / 2f, resourcesManager.uiSmallFont, " x 1234567890", vbom);
        gameHUD.attachChild(grenadesSprite);

        // A combo counter left over from the previous HUD is detached and forgotten.
        if(null != comboCountTest && comboCountTest.hasParent()){
            comboCountTest.detachSelf();
        }
        comboCountTest = null;
    }

    protected void createJoysticks() {
        setUpJoysticks();

        // Cameras narrower than 1000 units get joysticks at 80% size; all others get full size.
        if (camera.getWidth() < 1000) {
            scaleJoysticks(0.8f);
        } else {
            scaleJoysticks(1f);
        }
    }

    /**
     * Scales knob and base of both controls by the same factor. The pivot points are opposite
     * corners, matching the screen corners the controls sit in.
     */
    private void scaleJoysticks(float scale) {
        setLeftScaleScreenControl(scale, mVelocityOnScreenControl);
        setRightScaleScreenControl(scale, mRotationOnScreenControl);
    }

    private void scaleHUDButtons(float scale) {
        mGrenadeButton.setScaleCenterY(mGrenadeButton.getHeight());
        mGrenadeButton.setScale(scale);
        mGrenadeButton.resetScaleCenter();
    }

    private void setUpHUDButtons() {
        setUpGrenadeButton();
    }

    /**
     * The button must be built after the joysticks, because its position is read from the right
     * control's base.
     */
    private void setUpGrenadeButton() {
        ResourcesManager res = ResourcesManager.getInstance();
        mGrenadeButton = new ButtonWithEffect(0, 0, res.grenadeButtonRegion, gameHUD, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                boolean bRes = false;
                // While the player is alive the touch is always consumed, even when no grenade is
                // thrown. The tutorial throws for free; elsewhere a grenade is thrown only if
                // useGood succeeds in spending one.
                if (mPlayer.isAlive()) {
                    if (isTutorial || ProgressManager.getInstance().useGood(Goods.GoodsType.GRENADE)) {
                        new HandGrenade(mPlayer);
                    }

                    // Once the last grenade is used, the button hides until the next HUD build
                    // finds grenades again.
                    if (!ProgressManager.getInstance().haveGood(Goods.GoodsType.GRENADE)) {
                        mGrenadeButton.setVisible(false);
                    }
                    //shot
                    bRes = true;
                }
                return bRes;
            }
        });

        mGrenadeButton.setVisible(ProgressManager.getInstance().haveGood(Goods.GoodsType.GRENADE));

        // The button is centred vertically on the right control's base. Its left edge sits 1.5
        // button widths to the left of the base's left edge. For example, a base centre x of 1100,
        // a scaled width of 200 and a button width of 80 give x = 1100 - 100 - 120 = 880.
        float centerX = mRotationOnScreenControl.getControlBase().getSceneCenterCoordinates()[0];
        float halfWidth = mRotationOnScreenControl.getControlBase().getWidthScaled() / 2;
        mGrenadeButton.setPosition(
                centerX - halfWidth - mGrenadeButton.getWidth() * (3f / 2f),
                mRotationOnScreenControl.getControlBase().getSceneCenterCoordinates()[1] - mGrenadeButton.getHeight() / 2f);
        gameHUD.attachChild(mGrenadeButton);
    }

    /**
     * These hold the hash of the last string written to each counter. refreshHUDIndicators skips
     * setText while a new string hashes the same. resume zeroes them so that the freshly built
     * Texts get written and attached.
     */
    int livesCountHash = 0;
    int textScoreHash = 0;
    int ammoCountHash = 0;
    int grenadeCountHash = 0;

    /**
     * Called every 0.2 seconds of unpaused play and after each HUD build. Counters are rewritten
     * only when their text changes, but the three bars and the time display are updated on every
     * call.
     */
    private void refreshHUDIndicators() {
        if (null != level) {

            String livesize = " x " + ProgressManager.getInstance().getGoodsCount(Goods.GoodsType.REVIVE);
            if (livesCountHash != livesize.hashCode()) {
                livesCountHash = livesize.hashCode();

                if(!livesCount.hasParent()){
                    gameHUD.attachChild(livesCount);
                }
                livesCount.setText(livesize);
            }


            updateExpBar();

            updateHealthBar();

            // Destination levels detach the level bar, so it is not updated for them.
            if (!level.isDestination) {
                updateLevelBar();
            }

            String expString = "" + mPlayer.currentPerksValues.expCount;

            // The score is the player's exp count. It is re-centred on center after each change
            // because its width depends on the number of digits.
            if (isSurvival && textScoreHash != expString.hashCode()) {
                textScoreHash = expString.hashCode();

                if(!textScore.hasParent()){
                    gameHUD.attachChild(textScore);
                }
                textScore.setText(expString);
                textScore.setX(center - textScore.getWidth() / 2);

            }

            // Survival shows the time elapsed so far. A time-limited lose level, handled further
            // down, writes the remaining time into the same Text.
            if (isSurvival) {
                showTimeToWin(gameTime);
            }

            String ammoString = " x " + String.valueOf(mPlayer.getGun().getAmmoCount());

            if (ammoString.hashCode() != ammoCountHash) {
                ammoCountHash = ammoString.hashCode();

                if(!ammoCount.hasParent()){
                    gameHUD.attachChild(ammoCount);
                }
                ammoCount.setText(ammoString);

                // A negative ammo count hides the ammo icon and count; zero or more shows them.
                if (mPlayer.getGun().getAmmoCount() < 0) {
                    ammoSprite.setVisible(false);
                    ammoCount.setVisible(false);
                } else {
                    ammoSprite.setVisible(true);
                    ammoCount.setVisible(true);
                }
            }

            String grenadeString = " x " + String.valueOf(ProgressManager.getInstance().getGoodsCount(Goods.GoodsType.GRENADE));
            if (grenadeString.hashCode() != grenadeCountHash) {

                if(!grenadesCount.hasParent()){
                    gameHUD.attachChild(grenadesCount);
                }
                grenadesCount.setText(grenadeString);
                grenadeCountHash = grenadeString.hashCode();
                // Grenade counts of zero or below hide the grenade icon and count.
                if (ProgressManager.getInstance().getGoodsCount(Goods.GoodsType.GRENADE) <= 0) {
                    grenadesSprite.setVisible(false);
                    grenadesCount.setVisible(false);
                } else {
                    grenadesSprite.setVisible(true);
                    grenadesCount.setVisible(true);
                }
            }

            if (level.isTimeLimitedLose) {
                // Remaining time is the limit minus gameTime. For example, a limit of 120 at
                // gameTime 45 shows "01:15". Once the time runs out, the last value shown stays on
                // screen.
                float t = level.timeLimitLose - gameTime;
                if (t > 0) {
                    showTimeToWin(t);
                }
            }
        }
    }

    /**
     * Slides the combo text from 1.5 widths past the left edge in to leftOffset over a quarter of
     * refreshComboDelay, with a bounce, while its scale pulses 1.5, 1.8, 1.5. It then holds for
     * half the delay and hideComboText slides it out over the last quarter. A delay of 2 gives 0.5
     * in, 1 held and 0.5 out.
     */
    public void showComboText(){
        comboCount.setText("Combo x"+ mPlayer.mKilledEnemiesCount);
        // Any slide still running from the previous combo is dropped, so the text restarts cleanly
        // from off screen.
        comboCount.clearEntityModifiers();
        comboCount.setZIndex(1);
        comboCount.setColor(Color.YELLOW);
        comboCount.setScaleCenterX(0);

        comboCount.registerEntityModifier(
                new ParallelEntityModifier(
                        new SequenceEntityModifier(
                            new ScaleModifier(0.15f, 1.5f, 1.8f),
                            new ScaleModifier(0.15f, 1.8f, 1.5f)
                        ),
                        new MoveModifier(mPlayer.refreshComboDelay * 0.25f,-comboCount.getWidth() * 1.5f,leftOffset,comboCount.getY(),comboCount.getY(), new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                // A blood splash is added at the vertical middle of the text as
                                // the text starts moving in.
                                addBloodMark(comboCount.getY()  + comboCount.getHeightScaled()/2f );
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                pItem.registerEntityModifier(new DelayModifier(mPlayer.refreshComboDelay*0.5f,new IEntityModifier.IEntityModifierListener() {
                                    @Override
                                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                                    }

                                    @Override
                                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                        hideComboText();
                                    }
                                }));
                            }
                        }, EaseBounceOut.getInstance())));

    }

    /**
     * Shows the level's combo count 50 units below the grenade counter. The Text is built once and
     * re-attached only if it has no parent.
     */
    public void showComboCount(){

        if(null == comboCountTest){
            comboCountTest = new Text(grenadesCount.getX(), grenadesCount.getY()+50, ResourcesManager.getInstance().uiSmallFont, "combo: 123456789", vbom);
        }

        if(comboCountTest.getParent() == null){
            gameHUD.attachChild(comboCountTest);
        }

        comboCountTest.setText("combo: "+ GameScene.getInstance().level.comboCount);
    }

    private void hideComboText() {
        comboCount.registerEntityModifier(new MoveModifier(mPlayer.refreshComboDelay*0.25f, comboCount.getX(), -comboCount.getWidth()*1.5f, comboCount.getY(), comboCount.getY()));
    }

    /**
     * Picks the splash region at index 1 or 2 at random. It is scaled 2x, turned 90 degrees and
     * attached on the update thread. It plays at 50 ms per frame and detaches itself when its
     * first loop ends.
     */
    private void addBloodMark(float pY){
        final ITiledTextureRegion waterRipple = resourcesManager.bloodHitArrayRegion.get(GalaxyReconApp.getInstance().random.nextInt(2)+1);

        final AnimatedSprite ripple = new AnimatedSprite(waterRipple.getWidth()/2f, pY - waterRipple.getHeight()/2f, waterRipple, resourcesManager.vbom);

        ripple.setScaleCenterX(0);
        ripple.setScale(2);
        ripple.resetScaleCenter();
        ripple.setRotationCenterY(ripple.getHeight());

        ripple.setRotation(90);

        ripple.setZIndex(0);

        ripple.resetRotationCenter();

        ripple.setY(ripple.getY() - ripple.getHeight()/2f);

        // The scene graph is changed on the update thread because this can be reached from
        // modifier callbacks.
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                gameHUD.attachChild(ripple);
                gameHUD.sortChildren();
                ripple.animate(50, new AnimatedSprite.IAnimationListener() {
                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                        pAnimatedSprite.detachSelf();
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

                    }
                });
            }
        });
    }

    /**
     * The fill width is the border width times the health fraction. For example, a border 200 wide
     * at 0.35 health gives 70, and because that is below half, the bar and its border start
     * pulsing if they are not pulsing already. At half health or more the pulse is cleared.
     */
    public void updateHealthBar() {
        float mRatio1 = mPlayer.getCurrentHealthPartOfFull();
        float mRatio = healthProgressBarBorder.getWidth() * mRatio1;
        // only start the pulsing once, not on every HUD refresh
        boolean isBlinkingStarted = progressBarHealth.getEntityModifierCount() == 0;
        if (mRatio1 < .5 && isBlinkingStarted) {
            LoopEntityModifier mBlinkedModifier = new LoopEntityModifier(
                    new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 1.2f), new ScaleModifier(0.5f, 1.2f, 1), new DelayModifier(0.5f)));
            progressBarHealth.registerEntityModifier(mBlinkedModifier);
            healthProgressBarBorder.registerEntityModifier(mBlinkedModifier.deepCopy());
        } else if (mRatio1 >= .5 && progressBarHealth.getEntityModifierCount() > 0) {
            progressBarHealth.clearEntityModifiers();
            healthProgressBarBorder.clearEntityModifiers();
        }

        updateBloodMarks(mRatio1);

        // A negative health fraction would give a negative width, so the width is clamped to 0.
        if (mRatio < 0) {
            progressBarHealth.setWidth(0);
        } else {
            progressBarHealth.setWidth(mRatio);
        }

    }

    private static final int MARK1 = 110;
    private static final int MARK2 = 120;
    private static final int MARK3 = 130;
    private static final int MARK4 = 140;

    /**
     * The scale is 1 below 0.2 of full health and falls step by step to 0.5 below 0.7; above that
     * it is 0. Each corner mark has its own threshold. For example, at 0.4 marks 1 and 2 show at
     * scale 0.625 and marks 3 and 4 stay hidden.
     */
    public void updateBloodMarks(float ratio){
        float fScale = 0f;
        if (ratio < 0.2) {
            fScale = 1f;
        } else if (ratio < 0.3) {
            fScale = 0.75f;
        } else if (ratio < 0.5) {
            fScale = 0.625f;
        } else if (ratio < 0.7) {
            fScale = 0.5f;
        }
        showBloodMark(ratio, 0.7f, bloodMark1, fScale);
        showBloodMark(ratio, 0.5f, bloodMark2, fScale);
        showBloodMark(ratio, 0.3f, bloodMark3, fScale);
        showBloodMark(ratio, 0.2f, bloodMark4, fScale);
    }

    /**
     * There are three cases. Below the threshold, a detached mark is attached at full alpha with
     * the given scale. At or above the threshold, an attached mark that has no modifier fades out
     * over 2 seconds and then detaches. An attached mark that is still below the threshold only
     * gets its scale updated.
     */
    public void showBloodMark(float ratio, float percent, final Sprite bloodMark, float scale){
        if(ratio < percent && !bloodMark.hasParent()){
            // Clearing modifiers cancels any fade still running, so a mark that returns below its
            // threshold shows at full alpha again.
            bloodMark.clearEntityModifiers();
            bloodMark.setAlpha(1f);
            bloodMark.setScale(scale);
            bloodHudLayer.attachChild(bloodMark);
        } else if(bloodMark.hasParent() && ratio >= percent && bloodMark.getEntityModifierCount() == 0){
            bloodMark.registerEntityModifier(new AlphaModifier(2f, 1f, 0f, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    engine.runOnUpdateThread(new Runnable(){
                        @Override
                        public void run() {
                            bloodMark.detachSelf();
                        }
                    },true);
                }
            }));
        } else if (bloodMark.hasParent() && ratio < percent) {
            bloodMark.setScale(scale);
        }
    }

    /**
     * The fill width is the border width times the player's progress toward the next level.
     */
    public void updateExpBar() {
        progressBarExp.setWidth(expProgressBarBorder.getWidth() * mPlayer.getCurrentLevelProgress());
    }

    /**
     * The level bar shrinks as the level progresses: at progress 0.25 its width is 0.75 of the
     * border. It uses the exp border's width, which matches because every border uses the same
     * region. After completion the bar no longer changes.
     */
    public void updateLevelBar() {
        float ratio = level.getLevelProgress();
        if (!mIsLevelCompleted) {
            // Level completion is detected here, from the same progress value that sizes the bar.
            checkLevelComplete(ratio);
            progressBarLevel.setWidth(expProgressBarBorder.getWidth() * (1 - ratio));
            enemySpriteProgress.setX(progressBarLevel.getWidth() - enemySpriteProgress.getWidth() / 2f);
        }
    }

    /**
     * Blinks the wave label five times, 0.4 seconds per blink, and removes it on the update thread
     * at the end of the last loop.
     */
    public void showWaveNumber(int mWaveNumber) {
        final Text text = new Text(0, 0, ResourcesManager.getInstance().menuTitleFont, "Wave " + mWaveNumber, ResourcesManager.getInstance().vbom);
        text.setPosition(camera.getWidth() / 2f - text.getWidth() / 2f, camera.getHeight() / 2f - 100);
        gameHUD.attachChild(text);
        text.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                        new AlphaModifier(0.2f, 1, 0),
                        new AlphaModifier(0.2f, 0, 1)), 5, new LoopEntityModifier.ILoopEntityModifierListener() {
                    @Override
                    public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {

                    }

                    @Override
                    public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
                        if (pLoop == pLoopCount - 1) {
                            engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    text.detachSelf();
                                }
                            });
                        }
                    }
                })
        );
    }

    /**
     * Blinks the level's win text twelve times, 0.4 seconds each, and hides the perk button first.
     */
    public void showLevelCompleteText() {
        //hide perkplus
        mPerkPlusButton.setVisible(false);
        final Text text = new Text(0, 0, ResourcesManager.getInstance().menuTitleFont, level.textWin, ResourcesManager.getInstance().vbom);
        text.setPosition(camera.getWidth() / 2f - text.getWidth() / 2f, camera.getHeight() / 2f - 100);
        gameHUD.attachChild(text);
        text.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.2f, 1, 0), new AlphaModifier(0.2f, 0, 1)), 12));
    }

    public void showInfoText(String string) {
        showInfoText(string, gameHUD);
    }

    /**
     * The parent can be any entity. The tutorial passes an empty HUD so that the text shows while
     * the game HUD is hidden. The text blinks ten times, about 4 seconds, and is then cleared and
     * removed on the update thread.
     */
    public void showInfoText(String string, Entity back) {
        final Text text = new Text(0, 0, ResourcesManager.getInstance().menuTitleFont, string, ResourcesManager.getInstance().vbom);
        text.setPosition(camera.getWidth() / 2f - text.getWidth() / 2f, camera.getHeight() / 2f - 100);
        back.attachChild(text);
        text.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                        new AlphaModifier(0.2f, 1, 0),
                        new AlphaModifier(0.2f, 0, 1))
                , 10, new LoopEntityModifier.ILoopEntityModifierListener() {
                    @Override
                    public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
                    }

                    @Override
                    public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount) {
                        if (pLoop == pLoopCount - 1) {
                            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    text.clearEntityModifiers();
                                    text.detachSelf();
                                }
                            });
                        }
                    }
                })
        );
    }

    /**
     * Blinks the level's lose text and, after 2 seconds, starts the exit eclipse.
     */
    public void showLevelLoseText() {
        final Text text = new Text(0, 0, ResourcesManager.getInstance().menuTitleFont, level.textLoss, ResourcesManager.getInstance().vbom);
        text.setPosition(camera.getWidth() / 2f - text.getWidth() / 2f, camera.getHeight() / 2f - 100);
        gameHUD.attachChild(text);
        text.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new AlphaModifier(0.2f, 1, 0),
                new AlphaModifier(0.2f, 0, 1)), 5));
        getInstance().registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                exitWithEclipse();
            }
        }));
    }

    /**
     * Creates the time Text on first use and re-attaches it after a HUD rebuild. Its placeholder
     * allows 13 characters. The text is re-centred on center at height 75 after every update.
     */
    public void showTimeToWin(float time) {
        if (null == textTimeLimit || !textTimeLimit.hasParent()) {
            if (null == textTimeLimit) {
                textTimeLimit = new Text(0, 0, ResourcesManager.getInstance().menuTitleFont, "123456789 sec", ResourcesManager.getInstance().vbom);
            }
            if(!textTimeLimit.hasParent()) {
                gameHUD.attachChild(textTimeLimit);
            }
        }
        textTimeLimit.setText(getMinutes((int)time));
        textTimeLimit.setPosition(center - textTimeLimit.getWidth() / 2f, 75);
    }

    /**
     * Splits whole seconds into minutes and seconds, each padded to two digits. For example, 125
     * gives "02:05". Minutes above 99 print with more digits.
     */
    public String getMinutes(int time) {
        String lineFormat = "%1$02d";
        int mins = time / 60;
        int secs = time - mins * 60;
        String minLine = String.format(lineFormat, mins);
        String secLine = String.format(lineFormat, secs);

        return minLine + ":" + secLine;
    }

    private void checkLevelComplete(float ratio) {
        if (ratio >= 1) {
            onLevelComplete();
        }
    }

    /**
     * Runs at most once per scene. The win text appears when the 5-second delay starts, and the
     * results are processed when it ends. One star is given for reaching half the target combo,
     * one for reaching the full target, and one for using no lives. The half target uses integer
     * division: for a target of 7, a combo of 3 earns the first star.
     */
    public void onLevelComplete() {
        if (!mIsLevelCompleted) {
            mIsLevelCompleted = true;
            registerEntityModifier(new DelayModifier(5, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    Log.v(LOG_TAG, "COMPITED");
                    showLevelCompleteText();
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    Log.v(LOG_TAG, "C O M P I T E D");
                    starsBefore = level.levelProgress.starsCount;
                    int mStarsCount = 0;
                    if (level.comboCount >= (level.levelProgress.comboCount / 2)) {
                        mStarsCount++;
                    }
                    if (level.comboCount >= (level.levelProgress.comboCount)) {
                        mStarsCount++;
                    }
                    Log.v(LOG_TAG, "level combo = " + level.comboCount + " and progress combo " + level.levelProgress.comboCount);

                    if (level.usedLivesCount == 0) {
                        mStarsCount++;
                        Log.v(LOG_TAG, "usedLivesCount = " + level.usedLivesCount);
                    }

                    // A replay never lowers the star count already earned.
                    if (mStarsCount <= starsBefore) {
                        mStarsCount = starsBefore;
                    }

                    ProgressManager.getInstance().setLevelComplete(level.levelProgress, mStarsCount);

                    // Outside the tutorial the level prize is paid out; the tutorial instead
                    // reports an action completion to Tapjoy.
                    if (!isTutorial) {
                        MoneyManger.accruePrizeForCompletedLevel(level.levelProgress);
                    } else {
                        TapjoyConnect.getTapjoyConnectInstance().actionComplete("YOUR_TAPJOY_ACTION_ID");
                    }
                    if(level.isDefence){
                        ProgressManager.getInstance().getPlayerProgress().isDefenceDone = true;
                        ProgressManager.getInstance().incAchievementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_defense_of_the_ancients));
                    }

                    sendAnalytics(true);

                    // The result scene receives maxScore before it is raised to the player's
                    // experience on the lines below.
                    SceneManager.getInstance().loadWinningScene(starsBefore, level.levelProgress.starsCount, mPlayer.currentPerksValues.expCount, level.levelProgress.maxScore,true, mPlayer.earnedCashInGame, mPlayer.earnedGoldInGame);
                    if (mPlayer.getExperience() > level.levelProgress.maxScore) {
                        level.levelProgress.maxScore = mPlayer.getExperience();
                    }
                }
            }));

        }
    }

    /**
     * Builds an invisible touch area covering the central 55% of the screen. For example, on a
     * 1280x720 camera it is 704x396 at 288,162. A pause needs a down and then an up without the
     * finger leaving the middle half of that area.
     */
    private void setUpPauseButton() {
        float width = camera.getWidth() * 0.55f;
        float height = camera.getHeight() * 0.55f;

        mButtonPause = new Sprite((camera.getWidth() - width) / 2f, (camera.getHeight() - height) / 2f, width, height
                , ResourcesManager.getInstance().transparentRegion, resourcesManager.vbom) {
            public boolean isTouched;

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The touch is consumed only when the pause actually opens. Every other event
                // returns false, so it can reach other touch areas.
                boolean bRes = true;
                if (pSceneTouchEvent.isActionDown()) {
                    isTouched = true;
                }
                if (pSceneTouchEvent.isActionMove()) {
                    if (pTouchAreaLocalX > mButtonPause.getWidth() * 0.75f || pTouchAreaLocalX < mButtonPause.getWidth() * 0.25f
                            || pTouchAreaLocalY > mButtonPause.getHeight() * 0.75f || pTouchAreaLocalY < mButtonPause.getHeight() * 0.25f) {
                        isTouched = false;
                    }
                }

                if (pSceneTouchEvent.isActionOutside()) {
                    Log.v(LOG_TAG, "outside "+tutorialLevelStep);
                    isTouched = false;
                }
                if (pSceneTouchEvent.isActionUp() && isTouched) {
                    Log.v(LOG_TAG, "pause "+tutorialLevelStep);
                    // Pausing is allowed only while alive and before completion. In the tutorial
                    // it is allowed only at step 4.
                    if (getPlayer().isAlive() && !mIsLevelCompleted && (!isTutorial || tutorialLevelStep == 4)) {
                        setPauseScene();
                        isTouched = false;
                        return bRes;
                    }
                }
                return false;


            }
        };
        gameHUD.attachChild(mButtonPause);
        gameHUD.registerTouchArea(mButtonPause);
    }

    /**
     * The pause menu is built on first use and refreshed with setUpScene before each showing.
     */
    public void setPauseScene() {
        if (null == pauseMenuScene) {
            pauseMenuScene = new PauseMenuScene();
        }
        pauseMenuScene.setUpScene();
        showChildScene(pauseMenuScene);
    }

    /**
     * Both modifiers are unregistered before being registered again, so repeated calls never stack
     * copies on the button. Nothing happens once the level is complete.
     */
    public void showPerkPlus() {
        if (!mIsLevelCompleted) {
            mPerkPlusButton.setVisible(true);
            mPerkPlusButton.unregisterEntityModifier(mBlinkingPerkPlusModifier);
            mPerkPlusButton.unregisterEntityModifier(mScalePerkPlusModifier);
            mPerkPlusButton.registerEntityModifier(mBlinkingPerkPlusModifier);
            mPerkPlusButton.registerEntityModifier(mScalePerkPlusModifier);
        }
    }

    public void hidePerkPlus() {
        mPerkPlusButton.setVisible(false);
        mPerkPlusButton.unregisterEntityModifier(mBlinkingPerkPlusModifier);
    }

    // HUD animations
    public void animateExpBar() {
        progressBarExp.setVisible(false);
        if (null != expProgressBarBorder) {
            expProgressBarBorder.clearEntityModifiers();
            expProgressBarBorder.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(
                    0.25f,
                    1,
                    1.5f), new ScaleModifier(
                    0.25f,
                    1.5f,
                    1, new IEntityModifier.IEntityModifierListener() {

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    progressBarExp.setVisible(true);
                }
            })));
        }
    }

    /**
     * setChildScene replaces the current child scene, which is the joystick chain, so the controls
     * disappear until resume rebuilds them. The HUD is hidden and scene updates stop while the
     * child scene is up.
     */
    private void showChildScene(Scene pChildScene) {
        mIsPause = true;
        getInstance().setIgnoreUpdate(true);
        //set pause
        gameHUD.setVisible(false);
        gameHUD.clearChildScene();
        this.setChildScene(pChildScene);
    }

    /**
     * Pauses the scene exactly as showChildScene does, then shows a new conversation scene for the
     * given conversation.
     */
    public void showConversationDialog(Conversation conversation) {
        mIsPause = true;
        getInstance().setIgnoreUpdate(true);
        //set pause
        gameHUD.setVisible(false);
        gameHUD.clearChildScene();
        ConversationScene pauseMenuScene = new ConversationScene();
        pauseMenuScene.startConversation(conversation);
        this.setChildScene(pauseMenuScene);

    }

    /**
     * Called when a menu or dialog closes. It zeroes the text hashes, rebuilds the HUD and
     * joysticks, reapplies the level-type HUD changes, unpauses and re-centres both controls. The
     * time Text is detached here and re-attached by the next refresh, if the level needs it.
     */
    public void resume() {
        livesCountHash = 0;
        ammoCountHash = 0;
        grenadeCountHash = 0;
        textScoreHash = 0;
        camera.setHUD(null);
        clearChildScene();
        gameHUD.setVisible(true);
        createHUD();
        camera.setHUD(gameHUD);
        if (level.isDestination) {
            changeHudToDestination();
        }
        if (level.isTimeLimited) {
            changeHudToTimeLimit();
        }
        if (null != textTimeLimit) {
            textTimeLimit.detachSelf();
        }
        mIsPause = false;
        camera.setChaseEntity(mPlayer);
        if (!isShowingStartText && null != level.textStart && level.textStart.length() > 0) {
            showInfoText(level.textStart);
            isShowingStartText = true;
        }

        // Each resume that was not caused by the back key advances the tutorial by one step.
        if(!isFromBack) {
            tutorialLevelStep++;
        }
        Log.v(LOG_TAG, "RESUME "+tutorialLevelStep);
        if (isTutorial) {
            setupTutorialHud();
        }

        // Resetting the controls re-centres the knobs, so a finger that was down when the menu
        // opened does not keep the player moving or shooting.
        mVelocityOnScreenControl.resetControl();
        mRotationOnScreenControl.resetControl();
        mVelocityOnScreenControl.resetPointer();
        mRotationOnScreenControl.resetPointer();


        // mIsPause is false at this point, so scene updates restart here.
        getInstance().setIgnoreUpdate(mIsPause);
    }

    private void changeHudToTimeLimit() {
        enemySpriteProgress.detachSelf();
        // The old sprite's position is read while building the new one, before the field is
        // reassigned. The new icon therefore takes the old icon's place.
        enemySpriteProgress = new Sprite(enemySpriteProgress.getX(), enemySpriteProgress.getY(), ResourcesManager.getInstance().timeProcessHUDRegion, vbom);
        levelProgressBarBorder.attachChild(enemySpriteProgress);
        skullSprite.detachSelf();
        // The finish icon is shifted 7 units to the right of where the skull was.
        skullSprite = new Sprite(skullSprite.getX() + 7, skullSprite.getY(), ResourcesManager.getInstance().timeFinishHUDRegion, vbom);
        levelProgressBarBorder.attachChild(skullSprite);
    }

    private void changeHudToDestination() {
        levelProgressBarBorder.detachSelf();
        progressBarLevel.detachSelf();
    }

    private void setUpJoysticks() {
        setUpLeftJoystick();
        setUpRightJoystick();
    }

    /**
     * On cameras wider than 1000 units the control moves 50 further in from the corner. For
     * example, with a surface 720 high and an area 200 high: x1 = 60 and y1 = 720 - 200 - 10 - 50
     * = 460.
     */
    private void setUpLeftJoystick() {
        int offset = 0;

        if (camera.getWidth() > 1000) {
            offset = 50;
        }

        final int x1 = offset + 10;
        final int y1 = (int) (GameActivity.getInstance().surfaceHeight
                - ResourcesManager.getInstance().joystickAreaLeft.getHeight()
                - 10 - offset);

        // left and center joystic
        mVelocityOnScreenControl = new RadiusBoundAnalogOnScreenControl(
                // dimensions
                x1,
                y1,
                ResourcesManager.getInstance().camera,
                // joystic area and item
                ResourcesManager.getInstance().joystickAreaLeft,
                ResourcesManager.getInstance().joystickItemLeft,
                0.1f, new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
            @Override
            public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl,
                                        final float pValueX,
                                        final float pValueY) {
                if (mPlayer.isAlive() && !mIsPause && (x1 != pValueX || y1 != pValueY)) {

                    Vector2 velocity = calculatePlayerVelocity(pValueX, pValueY);

                    // If neither component's magnitude exceeds 1, the player stops completely.
                    if (Math.abs(velocity.x) > 1 || Math.abs(velocity.y) > 1) {
                        mPlayer.setVelocity(velocity);
                    } else {
                        mPlayer.setVelocity(new Vector2(0, 0));
                    }

                    // set animation for left move
                    float velocityStep = 0.001f;
                    if (!mIsPlayerMove) {
                        if (Math.abs(velocity.x) > velocityStep || Math.abs(velocity.y) > velocityStep) {
                            // start animation
                            mPlayer.playerRunAnimation();
                            mIsPlayerMove = true;
                        }
                    } else if (mIsPlayerMove) {
                        if (Math.abs(velocity.x) < velocityStep && Math.abs(velocity.y) < velocityStep) {
                            // stop animation
                            mPlayer.stopPlayerAnimation();
                            mIsPlayerMove = false;
                        }
                    }
                }
            }

            @Override
            public void onControlClick(
                    final AnalogOnScreenControl pAnalogOnScreenControl) {

            }
        }) {
            public String getName() {
                return "velocity ";
            }
        };

        mVelocityOnScreenControl.getControlBase().setBlendFunction(
                GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        mVelocityOnScreenControl.getControlBase().setAlpha(0.5f);
        // The left control becomes this scene's child scene, and setUpRightJoystick chains the
        // right control beneath it, so both controls receive touches.
        setChildScene(mVelocityOnScreenControl);
    }

    private void setLeftScaleScreenControl(float scale, AnalogOnScreenControl pScreenControl) {
        pScreenControl.getControlKnob().setScale(scale);
        pScreenControl.getControlBase().setScaleCenter(0, pScreenControl.getControlBase().getHeight());
        pScreenControl.getControlBase().setScale(scale);
        pScreenControl.getControlBase().resetScaleCenter();
        pScreenControl.refreshControlKnobPosition();
    }

    private void setRightScaleScreenControl(float scale, AnalogOnScreenControl pScreenControl) {
        pScreenControl.getControlKnob().setScale(scale);
        pScreenControl.getControlBase().setScaleCenter(pScreenControl.getControlBase().getWidth(), pScreenControl.getControlBase().getHeight());
        pScreenControl.getControlBase().setScale(scale);
        pScreenControl.getControlBase().resetScaleCenter();
        pScreenControl.refreshControlKnobPosition();
    }

    private void setUpRightJoystick() {

        int offset = 0;

        if (camera.getWidth() > 1000) {
            offset = 50;
        }
        // Mirrors the left control from the bottom-right corner, using the surface size and the
        // same 10 plus offset margin.
        final int y2 = (int) (GameActivity.getInstance().surfaceHeight
                - ResourcesManager.getInstance().joystickAreaRight.getHeight() - 10 - offset);
        final int x2 = (int) (GameActivity.getInstance().surfaceWidth
                - ResourcesManager.getInstance().joystickAreaRight.getWidth() - 10 - offset);

        mRotationOnScreenControl = new RadiusBoundAnalogOnScreenControl(
                // dimensions
                x2,
                y2,
                ResourcesManager.getInstance().camera,
                // joystic area and item
                ResourcesManager.getInstance().joystickAreaRight,
                ResourcesManager.getInstance().joystickItemRight,
                0.05f, new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
            @Override
            public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl,
                                        final float pValueX,
                                        final float pValueY) {

                if (mPlayer.isAlive() && !mIsPause) {

                    // A centred knob (0,0) stops fire. Any other value aims the gun and shoots.
                    if (pValueX == 0 && pValueY == 0) {
                        mPlayer.stopShooting();
                    } else {
                        // rotation for current value
                        float rotation = MathUtils.radToDeg((float) Math.atan2(pValueX, -pValueY));
                        float oldRotation = mPlayer.getGunRotation();
                        mPlayer.rotateGun(rotation - 90);

                        // set animation for rotate player
                        float rotationStep = 0.001f;
                        if (!mIsPlayerRotate) {
                            if (Math.abs(rotation - oldRotation) > rotationStep) {
                                // animation is start
                                mIsPlayerRotate = true;
                            }
                        } else if (mIsPlayerRotate) {
                            if (Math.abs(rotation - oldRotation) < rotationStep) {
                                // animation is stop
                                mIsPlayerRotate = false;
                            }
                        }

                        // A shot is requested on every control change with a non-centred value.
                        mPlayer.shot();
                    }
                }
            }

            @Override
            public void onControlClick(
                    final AnalogOnScreenControl pAnalogOnScreenControl) {
            }
        }) {

            public String getName() {
                return "rotation ";
            }

        };

        mRotationOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        mRotationOnScreenControl.getControlBase().setAlpha(0.5f);
        // Only the right control has its maximum distance set here, to 0.3.
        mRotationOnScreenControl.setMaxDistance(0.3f);
        mVelocityOnScreenControl.setChildScene(mRotationOnScreenControl);
    }

    /**
     * In static-speed mode, input under 0.5 on both axes gives zero. Otherwise both values are
     * divided by the larger magnitude: for (0.8, 0.4) that is (1, 0.5), times the player's speed.
     * In analog mode each value is scaled by (1.5 - maxDistance) and the speed.
     */
    private Vector2 calculatePlayerVelocity(float pValueX, float pValueY) {
        Vector2 velocity = new Vector2(0, 0);

        if (mIsPlayersSpeedStatic) {
            if ((Math.abs(pValueX) >= 0.5) || (Math.abs(pValueY) >= 0.5)) {
                float cosA;
                float sinA;
                if (Math.abs(pValueX) > Math.abs(pValueY)) {
                    cosA = pValueX / Math.abs(pValueX);
                    sinA = pValueY / Math.abs(pValueX);
                } else {
                    cosA = pValueX / Math.abs(pValueY);
                    sinA = pValueY / Math.abs(pValueY);
                }
                velocity.x = mPlayer.getSpeedPlayer() * cosA;
                velocity.y = mPlayer.getSpeedPlayer() * sinA;
            }
        } else {
            velocity.x = (1.5f - mVelocityOnScreenControl.getMaxDistance()) * pValueX * mPlayer.getSpeedPlayer();
            velocity.y = (1.5f - mVelocityOnScreenControl.getMaxDistance()) * pValueY * mPlayer.getSpeedPlayer();
        }
        return velocity;

    }

    /**
     * Runs 60 fixed steps per second with no gravity, 2 velocity and 2 position iterations.
     * Contacts go to ContactManager. The world is registered on this scene, so it stops whenever
     * updates are ignored.
     */
    void createPhysics() {
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), true,2,2);
        mPhysicsWorld.setContactListener(new ContactManager());
        registerUpdateHandler(mPhysicsWorld);
    }

    @Override
    public void disposeScene() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    /**
     * Pauses at once, then on the update thread saves progress, loads the survival or level
     * selection menu and drops this scene's update handlers.
     */
    public void exitScene() {
        mIsPause = true;
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                ProgressManager.getInstance().saveDataProgress();
                if (isSurvival) {
                    SceneManager.getInstance().loadSelectSurvivalMenuScene();
                } else {
                    SceneManager.getInstance().loadSelectLevelMenuScene();
                }
                clearUpdateHandlers();
            }
        });
    }

    /**
     * After the Timer's first tick it unregisters itself and acts as if the back key had been
     * pressed.
     */
    public void closeSceneWithDuration() {
        pDelayBeforeExitTimer = new Timer(4, new Timer.ITimerCallback() {
            @Override
            public void onTick() {
                unregisterUpdateHandler(pDelayBeforeExitTimer);
                onBackKeyPressed();
            }
        });
        registerUpdateHandler(pDelayBeforeExitTimer);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // gameTime grows only while this scene updates, so paused time is never counted.
        gameTime += pSecondsElapsed;
        // Roughly every 0.2 seconds of unpaused play, the object layer is depth-sorted and the HUD
        // refreshed.
        if (gameTime - updateTime > 0.2 && !mIsPause) {
            updateTime = gameTime;
            objectLayer.depthSort();

            refreshHUDIndicators();
        }
    }

    /**
     * Starts the level's next spawn point. If there is one, the wave is scheduled at the current
     * gameTime plus its start delay.
     */
    public void nextSpawnPoint() {
        level.startSpawnPoint();
        if (null != level.currentSpawnPoint) {
            mTimeToWave = gameTime + level.currentSpawnPoint.getStartWaveDelay();
        }
    }

    /**
     * A negative index selects survival. Only non-survival levels can be the tutorial, and the
     * tutorial is recognised by its tmx path. The scene is paused before everything is rebuilt.
     * The level is created after the player and HUD, then the HUD is refreshed now that level
     * exists.
     */
    public void startLevel(final int i) {
        isSurvival = i < 0;
        if (!isSurvival) {
            isTutorial = ProgressManager.getInstance().getCurrentLevel().tmxPath.equals("tmx/level.1.1.tmx");
        }
        Log.v(LOG_TAG, "IS TUTORIAL "+isTutorial);
        mIsPause = true;
        setIgnoreUpdate(true);
        initScene();
        level = LevelFactory.createLevel(mPlayer, i);
        refreshHUDIndicators();
        if (level.isDestination) {
            changeHudToDestination();
        }

    }

    /**
     * detachChildren clears the previous level before the empty layers are attached again. The
     * player must exist before createHUD, which reads its perks, bonuses and gun. The pools are
     * filled last.
     */
    private void initScene() {
        detachChildren();
        attachEmptyLayers();
        createPlayer();
        createHUD();
        fillPools();
    }

    /**
     * Children are drawn in attach order, so background, death, blood, bonus and bullet layers all
     * sit beneath the depth-sorted object layer.
     */
    private void attachEmptyLayers() {
        createBackgroundLayer();
        createDeathLayer();
        createBloodLayer();
        createBonusLayer();
        createBulletLayer();
        createPlayersLayer();
    }

    /**
     * A sprite with a transparent region serves as a plain container that other objects attach to.
     */
    private void createBackgroundLayer() {
        backgroundLayer = new Sprite(0, 0, ResourcesManager.getInstance().transparentRegion, vbom);
        attachChild(backgroundLayer);
    }

    private void createPlayersLayer() {
        objectLayer = new SortingLayer();
        attachChild(objectLayer);
    }

    private void createBulletLayer() {
        bulletLayer = new Sprite(0, 0, ResourcesManager.getInstance().transparentRegion, vbom);
        attachChild(bulletLayer);
    }

    private void createDeathLayer() {
        deathLayer = new Sprite(0, 0, ResourcesManager.getInstance().transparentRegion, vbom);
        attachChild(deathLayer);
    }

    private void createBloodLayer() {
        bloodLayer = new Sprite(0, 0, ResourcesManager.getInstance().transparentRegion, vbom);
        attachChild(bloodLayer);
    }

    private void createBonusLayer() {
        bonusLayer = new Sprite(0, 0, ResourcesManager.getInstance().transparentRegion, vbom);
        attachChild(bonusLayer);
    }

    public PhysicsWorld getPhysicsWorld() {
        return mPhysicsWorld;
    }

    public Player getPlayer() {
        return mPlayer;
    }

    public void setPlayer(Player pPlayer) {
        mPlayer = pPlayer;
    }

    public void refreshEnemiesTarget() {
        level.resetEnemiesTarget();
    }

    /**
     * Spends one damage good only while the player's damage bonus is 1, then sets it to
     * DamagePlayerBonus.maxBonus.
     */
    private void useDamageBonus(){
        if(mPlayer.getBonusDamage() == 1 && ProgressManager.getInstance().useGood(Goods.GoodsType.DAMAGE)){
            getInstance().getPlayer().setBonusDamage(DamagePlayerBonus.maxBonus);
        }

    }

    /**
     * Spends one fire-rate good only while the player's fire-rate bonus is 1, then sets it to
     * FireRateBonus.maxBonus.
     */
    private void useFireRateBonus(){
        if(mPlayer.getBonusFireRate() == 1 && ProgressManager.getInstance().useGood(Goods.GoodsType.FIRERATE)){
            getInstance().getPlayer().setBonusFireRate(FireRateBonus.maxBonus);
        }
    }

    /**
     * A survival run is reported with the score, time and wave count before the tinted eclipse
     * starts. onCompletedEclipseOfScreen then decides between revive and results.
     */
    public void onPlayerDeath(){
        if (isSurvival) {
            GalaxyReconApp.runRequest( this,mPlayer.currentPerksValues.expCount ,gameTime,level.survivalWaveCount);
        }

        setTempEclipseColor(new Color(0,46f/255,46f/255,62f/255));
        beginEclipseOfScreen();
    }

    /**
     * Walks down the child-scene chain to the deepest scene. If a pointer lock is on the HUD, the
     * key is ignored. If the deepest scene is a BaseScene, the key is passed to it. Otherwise the
     * game pauses and the leave-confirmation scene opens.
     */
    @Override
    public void onBackKeyPressed() {
        Log.v(LOG_TAG, "Game Scene pause");
        Scene currentScene = getChildScene();
        if (null != currentScene) {
            while (currentScene.hasChildScene()) {
                currentScene = currentScene.getChildScene();
            }
        }

        if (null != camera.getHUD().getChildByTag(ScreenPointerManager.LOCKER_BG_TAG)) {
            Log.v(LOG_TAG, "locked");
        } else if (currentScene instanceof BaseScene) {
            ((BaseScene) currentScene).onBackKeyPressed();
        } else {
            {
                isFromBack = true;
                setIgnoreUpdate(true);
                //set pause
                mIsPause = true;
                this.setChildScene(new ConfirmLeavingGameMenuScene());
            }
        }
    }

    /**
     * Marks the eclipse as an exit, so the completed eclipse calls exitScene instead of handling a
     * death.
     */
    public void exitWithEclipse() {
        isClosing = true;
        beginEclipseOfScreen();
    }

    @Override
    public void onStartEclipseOfScreen() {
        super.onStartEclipseOfScreen();
    }

    /**
     * Pauses and clears activated bonuses first. An exit then leaves the scene. A death with a
     * revive good in stock opens the revive scene. Otherwise the loss is reported and the result
     * scene for the level or for survival is loaded.
     */
    @Override
    public void onCompletedEclipseOfScreen() {
        super.onCompletedEclipseOfScreen();
        setIgnoreUpdate(true);
        mIsPause = true;
        // The bought ammo holder count is copied into the saved progress before any branch runs.
        ProgressManager.getInstance().getPlayerProgress().boughtAmmoHolderCount = mPlayer.getBoughtAmmoHolder();

        mPlayer.clearActivatedBonuses();

        if (isClosing) {
            exitScene();
        } else {
            if (ProgressManager.getInstance().getGoodsCount(Goods.GoodsType.REVIVE) > 0) {
                this.setChildScene(new OnPlayerDeathScene());
            } else {
                sendAnalytics(false);
                SceneManager.getInstance().mCurrentScene = null;
                if (!isSurvival) {
                    SceneManager.getInstance().loadWinningScene(starsBefore, level.levelProgress.starsCount, mPlayer.currentPerksValues.expCount, level.levelProgress.maxScore,false, mPlayer.earnedCashInGame, mPlayer.earnedGoldInGame);
                } else {
                    SceneManager.getInstance().loadSurvivalCompleteScene(level.survivalWaveCount, mPlayer.currentPerksValues.expCount, mPlayer.earnedCashInGame, mPlayer.earnedGoldInGame, level.levelProgress.maxScore, level.levelProgress.maxWave);

                }
            }
        }

    }

    @Override
    public void onStartLightingOfScreen() {
        super.onStartLightingOfScreen();

        // On every lighting after the first, the player revives at the start position and the
        // level counts one more used life, which removes the no-lives star.
        camera.setChaseEntity(mPlayer);
        if (!isFirstLaunch) {
            level.usedLivesCount++;
            mPlayer.reviveInStartPosition();
        }

    }

    /**
     * The tutorial swaps in an empty HUD, makes the player invulnerable and unpauses. It shows the
     * start text on that empty HUD, then opens the conversation for the current step 4 seconds
     * later.
     */
    @Override
    public void onCompletedLightingOfScreen() {
        super.onCompletedLightingOfScreen();
        restoreDefaultEclipseColor();
        HUD settedHUD = gameHUD;
        if (isTutorial) {
            settedHUD = new HUD();
            mPlayer.isGod = true;
            setIgnoreUpdate(false);
            mIsPause = false;
            if (!isShowingStartText && null != level.textStart && level.textStart.length() > 0) {
                showInfoText(level.textStart, settedHUD);
                isShowingStartText = true;
                registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        showConversationDialog(level.getTutorialConversation(tutorialLevelStep));
                    }
                }));
            }
        }
        camera.setHUD(settedHUD);
        // The pre-game conversation opens only on the first lighting. In every other case play
        // resumes and the start text is shown if it has not been shown yet.
        if (null != preGameConversation && !preGameConversation.replicas.isEmpty() && isFirstLaunch) {
            showConversationDialog(preGameConversation);
        }else{
            setIgnoreUpdate(false);
            mIsPause = false;
            if (!isShowingStartText && null != level.textStart && level.textStart.length() > 0) {
                showInfoText(level.textStart);
                isShowingStartText = true;
            }
        }
        if (isFirstLaunch) {
            isFirstLaunch = false;
        }
    }

    /**
     * Puts 20 objects of every type into each of the four pools. All objects of a kind are created
     * before any is recycled, so no instance is recycled between two createObject calls. poolType
     * records the index each object was made with.
     */
    public void fillPools() {
        ArrayList<PoolSprite> objectList = new ArrayList<PoolSprite>();

        for (int i = 0; i < SimpleBullet.TYPE.values().length; i++) {
            for (int j = 0; j < 20; j++) {

                PoolSprite object = bulletConstructor.createObject(i);
                object.poolType = i;
                objectList.add(object);

            }
        }
        for (PoolSprite object : objectList) {
            bulletConstructor.recycle(object);
        }

        objectList = new ArrayList<PoolSprite>();
        for (int i = 0; i < EffectSprite.TYPE.values().length; i++) {
            for (int j = 0; j < 20; j++) {
                PoolSprite object = effectConstructor.createObject(i);
                object.poolType = i;
                objectList.add(object);
            }
        }
        for (PoolSprite object : objectList) {
            effectConstructor.recycle(object);
        }

        objectList = new ArrayList<PoolSprite>();
        for (int i = 0; i < SimpleDroppedOutStuff.POOL_TYPE.values().length; i++) {
            for (int j = 0; j < 20; j++) {
                PoolSprite object = dropedStafConstructor.createObject(i);
                object.poolType = i;
                objectList.add(object);
            }
        }
        for (PoolSprite object : objectList) {
            dropedStafConstructor.recycle(object);
        }

        objectList = new ArrayList<PoolSprite>();
        for (int i = 0; i < SimpleEnemy.POOL_TYPE.values().length; i++) {
            for (int j = 0; j < 20; j++) {
                PoolSprite object = enemyConstructor.createObject(i);
                object.poolType = i;
                objectList.add(object);
            }
        }
        for (PoolSprite object : objectList) {
            enemyConstructor.recycle(object);
        }

        objectList.clear();
    }

    /**
     * Each tutorial step sets which HUD parts are visible, may add a hint or pointer, and usually
     * starts that step in the level. Steps with no case leave the HUD as it is. Step 11 points at
     * the perk button, and step 15 completes the level.
     */
    public void setupTutorialHud(){

        switch (tutorialLevelStep){
            case 0:
                healthProgressBarBorder.setVisible(false);
                progressBarHealth.setVisible(false);
                expProgressBarBorder.setVisible(false);
                progressBarExp.setVisible(false);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(false);
                mRotationOnScreenControl.setVisible(false);
                livesSprite.setVisible(false);
                livesCount.setVisible(false);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                mGrenadeButton.setVisible(false);
                isFromBack = false;
                break;
            case 1:
                healthProgressBarBorder.setVisible(false);
                progressBarHealth.setVisible(false);
                expProgressBarBorder.setVisible(false);
                progressBarExp.setVisible(false);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(true);
                // The hint is centred above the left control's base at half alpha.
                Sprite hintMove = new Sprite(mVelocityOnScreenControl.getControlBase().getX()
                        +mVelocityOnScreenControl.getControlBase().getWidth()/2f - resourcesManager.tutorialHoldToMove.getWidth()/2f,
                        mVelocityOnScreenControl.getControlBase().getY()-resourcesManager.tutorialHoldToMove.getHeight(),
                        resourcesManager.tutorialHoldToMove,vbom);
                hintMove.setAlpha(0.5f);
                gameHUD.attachChild(hintMove);
                mRotationOnScreenControl.setVisible(false);
                livesSprite.setVisible(false);
                livesCount.setVisible(false);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                mGrenadeButton.setVisible(false);
                level.startTutorial(tutorialLevelStep);
                break;
            case 3:
                healthProgressBarBorder.setVisible(true);
                progressBarHealth.setVisible(true);
                ScreenPointerManager.setPointerWithoutLock(
                        healthProgressBarBorder.getX() + healthProgressBarBorder.getWidthScaled()/2f-25,
                        healthProgressBarBorder.getY()-42, ScreenPointerManager.POINTER_ANGLE.DOWN,gameHUD);
                expProgressBarBorder.setVisible(false);
                progressBarExp.setVisible(false);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(true);
                mRotationOnScreenControl.setVisible(false);
                livesSprite.setVisible(true);
                livesCount.setVisible(true);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                mGrenadeButton.setVisible(false);
                level.startTutorial(tutorialLevelStep);
                break;
            case 4:
                healthProgressBarBorder.setVisible(true);
                progressBarHealth.setVisible(true);
                expProgressBarBorder.setVisible(false);
                progressBarExp.setVisible(false);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(true);
                mRotationOnScreenControl.setVisible(false);
                livesSprite.setVisible(true);
                livesCount.setVisible(true);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                mGrenadeButton.setVisible(false);

                Sprite hintShop = new Sprite(camera.getWidth()/2f - resourcesManager.tutorialTapToShop.getWidth()/2f,
                        camera.getHeight()/2f - resourcesManager.tutorialTapToShop.getHeight()/2f,
                        resourcesManager.tutorialTapToShop,vbom);
                hintShop.setAlpha(0.5f);
                gameHUD.attachChild(hintShop);
                level.startTutorial(tutorialLevelStep);
                break;
            case 5:
                healthProgressBarBorder.setVisible(true);
                progressBarHealth.setVisible(true);
                expProgressBarBorder.setVisible(false);
                progressBarExp.setVisible(false);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(true);
                mRotationOnScreenControl.setVisible(false);
                livesSprite.setVisible(true);
                livesCount.setVisible(true);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                mGrenadeButton.setVisible(false);
                level.startTutorial(tutorialLevelStep);
                break;
            case 6:
                healthProgressBarBorder.setVisible(true);
                progressBarHealth.setVisible(true);
                expProgressBarBorder.setVisible(false);
                progressBarExp.setVisible(false);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(true);
                mRotationOnScreenControl.setVisible(false);
                livesSprite.setVisible(true);
                livesCount.setVisible(true);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                mGrenadeButton.setVisible(false);
                level.startTutorial(tutorialLevelStep);
                break;
            case 7:
                healthProgressBarBorder.setVisible(true);
                progressBarHealth.setVisible(true);
                expProgressBarBorder.setVisible(false);
                progressBarExp.setVisible(false);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(true);
                mRotationOnScreenControl.setVisible(true);

                Sprite hintAim = new Sprite(mRotationOnScreenControl.getControlBase().getX()
                        +mRotationOnScreenControl.getControlBase().getWidth()/2f - resourcesManager.tutorialHoldToAim.getWidth()/2f,
                        mRotationOnScreenControl.getControlBase().getY()-resourcesManager.tutorialHoldToAim.getHeight(),
                        resourcesManager.tutorialHoldToAim,vbom);

                hintAim.setAlpha(0.5f);
                gameHUD.attachChild(hintAim);

                livesSprite.setVisible(true);
                livesCount.setVisible(true);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                mGrenadeButton.setVisible(false);

                level.startTutorial(tutorialLevelStep);
                break;
            case 9:
                healthProgressBarBorder.setVisible(true);
                progressBarHealth.setVisible(true);
                expProgressBarBorder.setVisible(true);
                progressBarExp.setVisible(true);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(true);
                mRotationOnScreenControl.setVisible(true);
                livesSprite.setVisible(true);
                livesCount.setVisible(true);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                mGrenadeButton.setVisible(false);
                // The pointer is kept in tempPointer so that step 11 can remove it.
                tempPointer = ScreenPointerManager.setPointerWithoutLock(expProgressBarBorder, ScreenPointerManager.POINTER_ANGLE.DOWN);
                level.startTutorial(tutorialLevelStep);
                break;
            case 11:
                if(null != tempPointer) {
                    tempPointer.detachSelf();
                }
                ScreenPointerManager.setPointerWithoutLock(mPerkPlusButton, ScreenPointerManager.POINTER_ANGLE.LEFT);
                animateExpBar();
                isFromBack = false;
                break;
            case 12:
                healthProgressBarBorder.setVisible(true);
                progressBarHealth.setVisible(true);
                expProgressBarBorder.setVisible(true);
                progressBarExp.setVisible(true);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(true);
                mRotationOnScreenControl.setVisible(true);
                livesSprite.setVisible(true);
                livesCount.setVisible(true);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                mGrenadeButton.setVisible(false);
                level.startTutorial(tutorialLevelStep);
                break;
            case 13:
                healthProgressBarBorder.setVisible(true);
                progressBarHealth.setVisible(true);
                expProgressBarBorder.setVisible(true);
                progressBarExp.setVisible(true);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(true);
                mRotationOnScreenControl.setVisible(true);
                livesSprite.setVisible(true);
                livesCount.setVisible(true);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                mGrenadeButton.setVisible(true);

                ScreenPointerManager.setPointerWithoutLock(mGrenadeButton, ScreenPointerManager.POINTER_ANGLE.LEFT);

                level.startTutorial(tutorialLevelStep);

                break;
            case 15:
                healthProgressBarBorder.setVisible(true);
                progressBarHealth.setVisible(true);
                expProgressBarBorder.setVisible(true);
                progressBarExp.setVisible(true);
                progressBarLevel.setVisible(false);
                levelProgressBarBorder.setVisible(false);
                mVelocityOnScreenControl.setVisible(true);
                mRotationOnScreenControl.setVisible(true);
                grenadesCount.setVisible(false);
                grenadesSprite.setVisible(false);
                livesSprite.setVisible(true);
                livesCount.setVisible(true);

                onLevelComplete();

                break;
        }

    }

    /**
     * Builds a label of "Level", the survival tag and the level number. A non-survival label has
     * two spaces, as in "Level  3". On a non-survival loss the index is sent plus one. One event
     * per bought good is sent, followed by the session totals under that label.
     */
    public void sendAnalytics(final boolean isWin) {


        final Tracker easyTracker = EasyTracker.getInstance(GameActivity.getInstance());

        int levelNumner;
        String surv = (isSurvival ? "survival" : "");

        if (!isSurvival) {
            levelNumner = ProgressManager.getInstance().getCurrentLevelIndex();

            if (!isWin) {
                levelNumner++;
            }

        } else {
            levelNumner = ProgressManager.getInstance().getCurrentSurviveLevelIndex();
        }

        String label = "Level " + surv + " " + levelNumner;

        for(String key : boughtGoods.keySet()){
            easyTracker.send(MapBuilder.createEvent("Levels", label, key, boughtGoods.get(key).longValue()).build());
        }

        easyTracker.send(MapBuilder.createEvent("Levels", label, "Game time", ((long)gameTime)).build());
        easyTracker.send(MapBuilder.createEvent("Levels", label, (isWin ? "Win" : "Lose"), null).build());
        easyTracker.send(MapBuilder.createEvent("Levels", label, "Earned Cash", ((long)mPlayer.earnedCashInGame)).build());
        easyTracker.send(MapBuilder.createEvent("Levels", label, "Earned Gold", ((long)mPlayer.earnedGoldInGame)).build());
        easyTracker.send(MapBuilder.createEvent("Levels", label, "Combo", ((long)getInstance().level.comboCount)).build());
        easyTracker.send(MapBuilder.createEvent("Levels", label, "Score", ((long)mPlayer.currentPerksValues.expCount)).build());
        easyTracker.send(MapBuilder.createEvent("Levels", label, "Stars", ((long)level.levelProgress.starsCount)).build());

        easyTracker.send(MapBuilder.createEvent("Levels", label, "Spent cash", ((long)spentCash)).build());
        easyTracker.send(MapBuilder.createEvent("Levels", label, "Spent gold", ((long)spentGold)).build());

    }
}
