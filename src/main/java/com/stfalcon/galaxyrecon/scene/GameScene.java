/*
 * Runs one level of play, in either story mode or survival mode, and draws its HUD. startLevel
 * picks the mode from the sign of the index, attaches the layer entities, creates the player,
 * builds the HUD with createHud, pre-fills the four pools and only then creates the LevelLoader.
 * The update hook refreshes the HUD every 0.2 s of game time while the paused flag is clear.
 * restartLevel rebuilds the HUD whenever play resumes from a child scene and advances the tutorial
 * stage. onShow chooses between resuming play, opening the revive scene and finishLevel, which
 * sends analytics and hands the results to SceneManager. The static instance, the paused flag,
 * gameOverPending and the label hash caches are shared across all of these methods.
 */
package com.stfalcon.galaxyrecon.scene;

import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.analytics.tracking.android.au;
import com.google.analytics.tracking.android.bh;
import com.google.analytics.tracking.android.p;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.base.ButtonSprite;
import com.stfalcon.galaxyrecon.base.JoystickPad;
import com.stfalcon.galaxyrecon.base.LayerSprite;
import com.stfalcon.galaxyrecon.core.CollisionHandler;
import com.stfalcon.galaxyrecon.core.Direction;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.core.TransitionHelper;
import com.stfalcon.galaxyrecon.core.UpgradeManager;
import com.stfalcon.galaxyrecon.model.SaveState;
import com.stfalcon.galaxyrecon.entity.BaseEnemy;
import com.stfalcon.galaxyrecon.entity.LevelLoader;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.entity.effect.EffectType;
import com.stfalcon.galaxyrecon.enemy.EnemyType;
import com.stfalcon.galaxyrecon.bonus.Consumable;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.bonus.Pickup;
import com.stfalcon.galaxyrecon.bonus.PickupType;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.bonus2.DamageBonus;
import com.stfalcon.galaxyrecon.bonus2.FireRateBonus;
import com.stfalcon.galaxyrecon.pool.EffectPool;
import com.stfalcon.galaxyrecon.pool.EnemyPool;
import com.stfalcon.galaxyrecon.pool.PickupPool;
import com.stfalcon.galaxyrecon.pool.ProjectilePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.c.c_2;

public class GameScene extends BaseScene {
    /**
     * Assigned in initScene and returned by attachCamera. createHud, transitionTo, updateTurrets
     * and others reach the player through it, so initScene must run before startLevel.
     */
    private static GameScene instance;

    static final String TAG5 = "GalaxyRecon_"
            + GameScene.class.getName();

    /**
     * Shared fixture definitions, all made by the same factory call from a float, a boolean and
     * two short values that are passed exactly as written. Only DENSE_FIXTURE passes 1.0 as the
     * float. BULLET_SENSOR_FIXTURE repeats the values of BULLET_FIXTURE except that its boolean is
     * true.
     */
    public static final FixtureDef SHIP_FIXTURE = org.andengine.d.a.a.d.a(0.0F,
            false, (short) 4, (short) 4142);
    public static final FixtureDef ENEMY_FIXTURE = org.andengine.d.a.a.d.a(0.0F,
            false, (short) 2, (short) 382);
    public static final FixtureDef ASTEROID_FIXTURE = org.andengine.d.a.a.d.a(0.0F,
            false, (short) 598, (short) 100);
    public static final FixtureDef BULLET_FIXTURE = org.andengine.d.a.a.d.a(0.0F,
            false, (short) 8, (short) 102);
    public static final FixtureDef BULLET_SENSOR_FIXTURE = org.andengine.d.a.a.d.a(0.0F,
            true, (short) 8, (short) 102);
    public static final FixtureDef POWERUP_FIXTURE = org.andengine.d.a.a.d.a(0.0F,
            false, (short) 22, (short) 100);
    public static final FixtureDef WALL_FIXTURE = org.andengine.d.a.a.d.a(0.0F,
            true, (short) 50, (short) 2);
    public static final FixtureDef BOUNDARY_FIXTURE = org.andengine.d.a.a.d.a(0.0F,
            true, (short) 100, (short) 638);
    public static final FixtureDef SENSOR_FIXTURE = org.andengine.d.a.a.d.a(0.0F,
            true, (short) 296, (short) 2);
    public static final FixtureDef DENSE_FIXTURE = org.andengine.d.a.a.d.a(1.0F,
            false, (short) 1298, (short) 1406);
    public static final FixtureDef TRIGGER_FIXTURE = org.andengine.d.a.a.d.a(0.0F,
            true, (short) 4132, (short) 4);

    public PlayerShip player;
    public LevelLoader level;
    public ButtonSprite fireButton;

    public SaveState saveState;

    /**
     * Set in startLevel when the level index is negative. It decides whether the score and timer
     * are shown, which SceneManager loader finishLevel calls, and the mode word in the analytics
     * label.
     */
    public boolean isSurvival;
    public org.andengine.c.a_2 overlayLayer;

    public org.andengine.c.a_2 touchLayer;

    /**
     * Separate from paused. onPause sets it before showing the leave dialog, and applyStage clears
     * it in stages 0 and 11. restartLevel advances the tutorial stage only while it is false.
     */
    public boolean isPaused;

    /**
     * Only read here by sendAnalytics, which reports them as "Spent cash" and "Spent gold".
     */
    public int spentCash;
    public int spentGold;

    private org.andengine.c.f.b_2 cashText;
    private org.andengine.c.f.b_2 livesText;
    private org.andengine.c.f.b_2 timerText;
    org.andengine.c.f.b_2 comboText;

    /**
     * createHud sets these spacing values to 25, 25, 5 and 20, and every HUD element is placed
     * relative to them or to elements placed before it.
     */
    private int hudStartX;

    private org.andengine.d.a.a.e physicsWorld;
    JoystickPad leftStick;
    private JoystickPad rightStick;
    ButtonSprite grenadeButton;

    boolean shakeEnabled;

    boolean flashEnabled;
    org.andengine.c.e.e touchArea;

    /**
     * Copied from GameBalance.debugMode in initScene. When true, computeStickVelocity uses the
     * snapped digital movement instead of the analog scaling.
     */
    boolean isTouchDevice;
    private org.andengine.c.a.h hudIconTween;
    private org.andengine.c.a.h pulseTween;
    private org.andengine.c.e.e healthBar;

    org.andengine.c.e.e timerBar;
    private org.andengine.c.e.e healthBarBack;
    private org.andengine.c.e.e timerBarBack;
    private org.andengine.c.e.e progressBar;
    private org.andengine.c.e.e progressContainer;
    private org.andengine.c.f.b_2 reviveText;

    private org.andengine.c.b.a_2 overlayRect;
    private int hudStartY;
    private int smallGap;

    private int largeGap;
    private org.andengine.c.e.e progressThumb;
    private org.andengine.c.e.e livesIcon;
    /**
     * The horizontal midpoint between the right end of the health bar and the left end of the
     * charge bar. The progress bar, the survival score and the timer text are all centred on it.
     */
    private float centerX;

    /**
     * Makes sure the level's intro text is shown at most once across onFadeDone and every
     * restartLevel.
     */
    private boolean introShown;
    private org.andengine.c.e.e grenadeIcon;
    private org.andengine.c.f.b_2 grenadeCountText;
    private org.andengine.c.e.e progressStart;
    private org.andengine.c.e.e leftEdgeSprite;
    private org.andengine.c.e.e rightEdgeSprite;
    private org.andengine.c.e.e topEdgeSprite;
    private org.andengine.c.e.e bottomEdgeSprite;
    private org.andengine.c.e.e heartSprite;
    /**
     * Passed by finishLevel to SceneManager.loadGameScene for story levels.
     */
    int levelId;
    private org.andengine.c.f.b_2 noticeText;
    private PauseScene pauseMenu;
    SecondaryScene secondaryScene;
    org.andengine.c.f.b_2 bannerText;
    private org.andengine.c.e.e bulletBarSprite;
    public LayerSprite waveManager;
    public org.andengine.c.e.e effectLayer;
    public org.andengine.c.e.e shieldSprite;
    public org.andengine.c.e.e leftTurret;
    public org.andengine.c.e.e turretLayer;
    public org.andengine.c.e.e backgroundSprite;
    public org.andengine.c.e.e foregroundSprite;
    public org.andengine.b.a.a.a_2 scene3;
    /**
     * Starts true so the throttled HUD refresh in the update hook does nothing until the level
     * exists. Every path that opens a child scene sets it back to true.
     */
    public boolean paused;
    public float lastWaveTime;
    /**
     * True until the end of the first onFadeDone. While it is true, onFadeDone may open a
     * conversation and onSceneShown skips the resume counting.
     */
    private boolean firstFrame;
    /**
     * Pools for projectiles, effects, pickups and enemies. resetItemPools fills each one before
     * the level starts.
     */
    public ProjectilePool cardPool;
    public EffectPool cardPoolTwo;
    public PickupPool cardPoolThree;
    public EnemyPool cardPoolFour;

    /**
     * Set by onReviveRequest so that the next onShow queues GameResumeTask instead of offering a
     * revive or ending the level.
     */
    private boolean retryRequested;
    /**
     * Becomes true the first time scheduleGameOver runs and never becomes false here. From then on
     * it stops the progress bar from updating and makes enableAbilities do nothing.
     */
    boolean gameOverPending;
    public HashMap pendingAnalytics;
    public boolean isTutorial;
    /**
     * Maps event names to counts, one analytics event per entry. sendAnalytics casts keys to
     * String and values to Integer, so entries of any other type would throw there.
     */
    public HashMap levelEvents;

    /**
     * Hash codes of the text last written to the revive, score, ammo and grenade labels, so each
     * label is rewritten only when its text changes. restartLevel sets them back to 0 so the
     * labels of the rebuilt HUD are filled on the next refresh.
     */
    int reviveHash;
    int scoreHash;
    int ammoHash;
    int grenadeHash;

    /**
     * Total seconds passed to the update hook. It drives the survival timer, the countdown on
     * time-limited levels and the "Game time" analytics event.
     */
    public float elapsedTime;
    public float lastTickTime;
    public float unusedTime;

    /**
     * Tutorial step read by applyStage. restartLevel increments it each time play resumes while
     * isPaused is false.
     */
    public int stage;


    /**
     * Starts paused, with empty analytics maps and zeroed hash caches. The level, player and HUD
     * are not built until startLevel.
     */
    public GameScene() {
        paused = true;
        lastWaveTime = -1f;
        firstFrame = true;
        cardPool = new ProjectilePool();
        cardPoolTwo = new EffectPool();
        cardPoolThree = new PickupPool();
        cardPoolFour = new EnemyPool();
        retryRequested = false;
        gameOverPending = false;
        pendingAnalytics = new HashMap();
        isTutorial = false;
        levelEvents = new HashMap();
        reviveHash = 0;
        scoreHash = 0;
        ammoHash = 0;
        grenadeHash = 0;
        elapsedTime = 0f;
        lastTickTime = 0f;
        unusedTime = 0f;
        stage = 0;
    }

    /**
     * Returns the scene stored by initScene, or null if initScene has not run yet.
     */
    public static GameScene attachCamera() {
        return instance;
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        elapsedTime += pSecondsElapsed;
        if (elapsedTime - lastTickTime > 0.2 && !paused)
        {
            lastTickTime = elapsedTime;
            // The wave layer's children are re-sorted on the same throttled tick, just before the
            // labels and bars are refreshed.
            waveManager.sortChildren();
            updateHud();
        }
    }

    /**
     * Builds a new HUD container in scene3 and reuses overlayLayer and touchLayer, calling d() on
     * them first if they already exist. The controls come first, then the elements on the left,
     * the charge bar and fire button on the right, and the progress bar in the middle, each placed
     * from the element before it. It also applies the damage and fire-rate upgrades and adds the
     * central touch area. player and instance must already be set; startLevel and restartLevel
     * call it.
     */
    private void createHud() {
        scene3 = new org.andengine.b.a.a.a_2();
        if (overlayLayer == null) {
            overlayLayer = new org.andengine.c.a_2(0f, 0f);
        }
        else {
            overlayLayer.d();
        }
        scene3.a(overlayLayer);

        // The sticks must exist before the grenade button, because the button's position is
        // computed from rightStick's h() element.
        createControls();
        hudStartX = 25;
        hudStartY = 25;
        smallGap = 5;
        largeGap = 20;

        org.andengine.opengl.c.c.b_2 grenadeTexture = ResourceManager.getInstance().grenadeTexture;
        grenadeButton = new ButtonSprite(0f, 0f, grenadeTexture, scene3, new GrenadeButtonListener(this));
        // The grenade button's c() state follows whether the GRENADE consumable has been bought.
        grenadeButton.c(GameDataManager.getInstance().hasUpgrade(Consumable.GRENADE));
        grenadeButton.b_(
            rightStick.h().as()[0] - rightStick.h().e_() / 2 - grenadeButton.V() * 1.5f,
            rightStick.h().as()[1] - grenadeButton.ac() / 2);
        scene3.a((c_2) grenadeButton);

        // -- revive count --
        float xpos = hudStartX;
        // Shifts the heart so its middle lines up with a line of the small font. With
        // heartTexture.c() = 40 and smallFont.c() = 30, ypos = 25 - (40 - 30) / 2 = 20.
        float ypos = hudStartY - (resources.heartTexture.c() - resources.smallFont.c()) / 2;
        heartSprite = new org.andengine.c.e.e(xpos, ypos, resources.heartTexture, resources.vertexBufferObjectManager);
        scene3.a((org.andengine.c.c.d) heartSprite);
        Object textDefault = org.andengine.c.f.b_2.a;
        // Starts smallGap to the right of the heart. With the heart at aa() = 25 and V() = 40, x =
        // 5 + 65 = 70. The text is not added to scene3 here; updateHud adds it the first time its
        // W() is false.
        reviveText = new org.andengine.c.f.b_2(smallGap + (heartSprite.aa() + heartSprite.V()), hudStartY,
                resources.smallFont, " x 99", resources.vertexBufferObjectManager);
        scene3.a((c_2) heartSprite);

        // -- health bar --
        float bx = reviveText.aa() + reviveText.V() + smallGap * 2;
        float by = hudStartY;
        healthBar = new org.andengine.c.e.e(bx, by, resources.healthBarTexture, resources.vertexBufferObjectManager);
        healthBarBack = new org.andengine.c.e.e(healthBar.aa(), healthBar.ab(), resources.barFrameTexture,
                resources.vertexBufferObjectManager);
        healthBar.n(0);
        healthBar.q(healthBarBack.e_() / 2);
        scene3.a((c_2) healthBar);
        scene3.a((c_2) healthBarBack);

        // -- ammo --
        xpos = heartSprite.aa() + (heartSprite.V() - resources.ammoIconTexture.b()) / 2;
        ypos = heartSprite.ab() + heartSprite.ac() + largeGap;
        org.andengine.opengl.c.c.b_2 livesTexture = resources.ammoIconTexture;
        livesIcon = new org.andengine.c.e.e(xpos, ypos, livesTexture, resources.vertexBufferObjectManager);
        // The ammo count goes smallGap to the right of the icon and is centred on the icon's
        // height. Like the revive text, it is added to scene3 later by updateHud.
        xpos = smallGap + (livesIcon.aa() + livesIcon.V());
        ypos = (livesIcon.ac() - resources.smallFont.c()) / 2 + livesIcon.ab();
        livesText = new org.andengine.c.f.b_2(xpos, ypos, resources.smallFont, " x 1234567890",
                vertexBufferObjectManager);
        scene3.a((c_2) livesIcon);

        // -- grenades --
        xpos = heartSprite.aa() + (heartSprite.V() - resources.grenadeIconTexture.b()) / 2;
        ypos = livesIcon.ab() + livesIcon.ac() + largeGap;
        org.andengine.opengl.c.c.b_2 grenadeIconTexture = resources.grenadeIconTexture;
        grenadeIcon = new org.andengine.c.e.e(xpos, ypos, grenadeIconTexture, resources.vertexBufferObjectManager);
        xpos = smallGap + (grenadeIcon.aa() + grenadeIcon.V());
        ypos = (grenadeIcon.ac() - resources.smallFont.c()) / 2 + grenadeIcon.ab();
        grenadeCountText = new org.andengine.c.f.b_2(xpos, ypos, resources.smallFont, " x 1234567890",
                vertexBufferObjectManager);
        scene3.a((c_2) grenadeIcon);

        // A notice left over from an earlier HUD gets d() if its W() is true, and the field is
        // cleared so the new HUD starts without one.
        if (noticeText != null && noticeText.W()) {
            noticeText.d();
        }
        noticeText = null;

        // -- charge bar --
        org.andengine.opengl.c.c.d fireTexture = ResourceManager.getInstance().fireButtonTexture;
        // Right-aligns the charge bar, leaving hudStartX plus half the fire button texture as
        // margin. With camera.j() = 800, a bar b() of 200 and a fire texture b() of 100, x = 800 -
        // 200 - 25 - 50 = 525.
        xpos = camera.j() - resources.chargeBarTexture.b() - hudStartX - fireTexture.b() * 0.5f;
        ypos = hudStartY;
        timerBar = new org.andengine.c.e.e(xpos, ypos, resources.chargeBarTexture, resources.vertexBufferObjectManager);
        xpos = timerBar.aa();
        ypos = timerBar.ab();
        timerBarBack = new org.andengine.c.e.e(xpos, ypos, resources.barFrameTexture, resources.vertexBufferObjectManager);
        timerBar.n(0);

        org.andengine.opengl.c.c.b_2 thumb = resources.chargeIconTexture;
        // The thumb is a child of the frame, so its coordinates are relative to it: its middle
        // sits on the frame's right end and it is centred vertically.
        org.andengine.c.e.e thumbSprite = new org.andengine.c.e.e(timerBarBack.V() - thumb.b() / 2,
                (timerBarBack.ac() - thumb.c()) / 2, thumb, resources.vertexBufferObjectManager);
        timerBarBack.a(thumbSprite);

        scene3.a((c_2) timerBar);
        scene3.a((c_2) timerBarBack);

        // -- fire button --
        xpos = (timerBarBack.V() - fireTexture.b()) / 2 + timerBarBack.aa();
        ypos = timerBarBack.ab() + timerBarBack.ac();
        ypos = largeGap + ypos;

        fireButton = new ButtonSprite(xpos, ypos, fireTexture, scene3, new FireButtonListener(this));
        fireButton.j(770);
        fireButton.p(1f);
        // Both tweens are kept in fields so that enableAbilities and disableAbilities always work
        // on the same two instances.
        hudIconTween = new org.andengine.c.a.h(new org.andengine.c.a.a_2(0.5f, 0.5f, 1f,
                org.andengine.e.i.a.f.a()));
        pulseTween = new org.andengine.c.a.h(new org.andengine.c.a.p(
                new org.andengine.c.a.o(0.25f, 1.0f, 1.2f, org.andengine.e.i.a.f.a()),
                new org.andengine.c.a.o(0.25f, 1.2f, 1.0f, org.andengine.e.i.a.f.a())));
        fireButton.r(0.1f);
        // The fire button's starting state depends on whether the player has any special charges;
        // enableAbilities does nothing once game over is pending.
        if (player.stats.specialCharges > 0) {
            enableAbilities();
        }
        else {
            disableAbilities();
        }
        scene3.a((c_2) fireButton);

        // --MIDDLE --
        float xleft = healthBar.aa() + healthBar.V();
        float xright = timerBar.aa();
        centerX = xleft + (xright - xleft) / 2;
        xpos = centerX - resources.progressBarTexture.b() / 2;
        ypos = hudStartY;
        progressBar = new org.andengine.c.e.e(xpos, ypos, resources.progressBarTexture, resources.vertexBufferObjectManager);
        xpos = progressBar.aa();
        ypos = progressBar.ab();
        progressContainer = new org.andengine.c.e.e(xpos, ypos, resources.barFrameTexture,
                resources.vertexBufferObjectManager);
        progressBar.n(0);
        scene3.a((c_2) progressBar);
        scene3.a((c_2) progressContainer);
        // Survival mode has no level progress, so both progress sprites get d() right after being
        // added.
        if (isSurvival) {
            progressBar.d();
            progressContainer.d();
        }
        org.andengine.opengl.c.c.b_2 progressTexture = resources.progressStartTexture;
        // The start marker is a child of progressContainer, so an x of minus half its width puts
        // its middle on the container's left edge.
        float pos = -progressTexture.b() / 2;
        ypos = (progressContainer.ac() - progressTexture.c()) / 2;
        progressStart = new org.andengine.c.e.e(pos, ypos, progressTexture, resources.vertexBufferObjectManager);

        progressTexture = resources.progressEndTexture;
        // The end marker sits on the progress bar's current right end; updateHud moves it along as
        // the bar shrinks.
        pos = progressBar.V() - progressTexture.b() / 2;
        ypos = (progressBar.ac() - progressTexture.c()) / 2;
        progressThumb = new org.andengine.c.e.e(pos, ypos, progressTexture, resources.vertexBufferObjectManager);

        progressContainer.a(progressStart);
        progressContainer.a(progressThumb);

        // -- survival score --
        xpos = 0;
        ypos = largeGap;
        cashText = new org.andengine.c.f.b_2(xpos, ypos,
                ResourceManager.getInstance().largeFont,
                "123456789",
                vertexBufferObjectManager);
        if (isSurvival) {
            cashText.l(largeGap);
            scene3.a((c_2) cashText);
        }

        // The combo text starts at x = camera.j(). showComboPopup later moves it from -1.5 times
        // its V() to hudStartX.
        xpos = camera.j();
        ypos = 20 + (grenadeCountText.ab() + grenadeCountText.ac());

        comboText = new org.andengine.c.f.b_2(
                xpos,
                ypos,
                resources.comboFont,
                GameActivity.getInstance().getString(R.string.game_combo) + "x" + 999,
                resources.vertexBufferObjectManager);

        scene3.a((c_2) comboText);

        // touchLayer is reused across rebuilds in the same way as overlayLayer; it is added after
        // the other HUD elements.
        if (touchLayer == null) {
            touchLayer = new org.andengine.c.a_2(0f, 0f);
        }
        else {
            touchLayer.d();
        }
        scene3.a(touchLayer);
        Object rectangleDefault = org.andengine.c.b.a_2.b;
        overlayRect = new org.andengine.c.b.a_2(0f,
                camera.j(),
                camera.k(),
                resources.vertexBufferObjectManager);
        overlayRect.c(org.andengine.e.e.a_2.b);
        overlayRect.r(0f);
        scene3.a((c_2) overlayRect);

        // During startLevel this call returns at once, because level is still null; startLevel
        // refreshes the HUD again after creating the LevelLoader.
        updateHud();
        scene3.J();

        // consumeUpgrade is called and the multiplier set only while it is still 1f, so a call
        // from restartLevel neither stacks the bonus nor uses another unit.
        if (player.getDamageMultiplier() == 1f
                && GameDataManager.getInstance().consumeUpgrade(Consumable.DAMAGE)) {
            instance.player.setDamageMultiplier(DamageBonus.MULTIPLIER);
        }

        if (player.getFireRateMultiplier() == 1f
                && GameDataManager.getInstance().consumeUpgrade(Consumable.FIRERATE)) {
            instance.player.setFireRateMultiplier(FireRateBonus.MULTIPLIER);
        }

        // The touch area covers 55% of the camera in each direction and is centred. With an 800 x
        // 480 camera it is 440 x 264 at (180, 108).
        float twidth = camera.j() * 0.55f;
        float theight = camera.k() * 0.55f;
        float tx = (camera.j() - twidth) / 2;
        float ty = (camera.k() - theight) / 2;
        org.andengine.opengl.c.c.c tregion = ResourceManager.getInstance().blankTexture;
        touchArea = new GameTouchArea(
                this, tx, ty, twidth, theight,
                tregion, resources.vertexBufferObjectManager);
        scene3.a((c_2) touchArea);
        scene3.a((org.andengine.c.c.d) touchArea);
    }

    /**
     * Returns until the LevelLoader exists. Each label's text is rebuilt and compared with its
     * cached hash, so unchanged values cost no text update. The bars are rescaled on every call,
     * and reaching full progress schedules the end of the level.
     */
    private void updateHud() {
        if (this.level == null) {
            return;
        }
        // update revive count
        String pushQueue = " x " + GameDataManager.getInstance().getCount(Consumable.REVIVE);
        // The label is added to scene3 only when its W() is false and its text is about to change,
        // which happens on the first refresh after createHud.
        if (reviveHash != pushQueue.hashCode()) {
            reviveHash = pushQueue.hashCode();
            if (!reviveText.W()) {
                scene3.a((c_2) reviveText);
            }
            reviveText.a(pushQueue);
        }

        // update charge bar
        timerBar.s(timerBarBack.V() * player.getChargeRatio());

        // update health
        float hpPercent = player.getHealthRatio();
        float newMax = healthBarBack.V() * hpPercent;

        // The pulse modifiers are added only when health is under half and healthBar.ao() is 0.
        // Once health is back at half or above and aq() is positive, both bar sprites get ar().
        boolean barLastVisible = healthBar.ao() == 0;
        if (hpPercent < 0.5 &&  barLastVisible) {
            org.andengine.c.a.h tween = new org.andengine.c.a.h(
                    new org.andengine.c.a.p(
                            new org.andengine.c.a.o(0.5f, 1.0f, 1.2f),
                            new org.andengine.c.a.o(0.5f, 1.2f, 1.0f),
                            new org.andengine.c.a.b_2(0.5f)));

             healthBar.a(tween);
             healthBarBack.a(new org.andengine.c.a.h(
                    new org.andengine.c.a.p(
                            new org.andengine.c.a.o(0.5f, 1.0f, 1.2f),
                            new org.andengine.c.a.o(0.5f, 1.2f, 1.0f),
                            new org.andengine.c.a.b_2(0.5f))));
        }
        else if (hpPercent >= 0.5 && healthBar.aq() > 0) {
            healthBar.ar();
            healthBarBack.ar();
        }
        // Runs on every refresh, so the corner indicators follow health even when the bar's width
        // does not change.
        updateEdgeIndicators(hpPercent);
        // A negative health ratio would give a negative width, so the bar is clamped to 0.
        if (newMax < 0) {
            healthBar.s(0);
        }
        else {
            healthBar.s(newMax);
        }

        // update progress bar
        if (!level.hideProgress) {
            float progressPercent = level.getProgress();
            // Once game over is pending the bar is no longer updated and scheduleGameOver is not
            // called again.
            if (!gameOverPending) {
                if (progressPercent >= 1f) {
                    scheduleGameOver();
                }

                // The bar shrinks as progress grows. With progress 0.3 and timerBarBack.V() = 200
                // it gets 0.7 x 200 = 140, and the end marker follows the bar's new right end.
                progressBar.s((1 - progressPercent) * timerBarBack.V());
                progressThumb.k(progressBar.V() - progressThumb.V() / 2);
            }
        }
        // update score
        pushQueue = "" + player.stats.score;
        if (isSurvival && scoreHash != pushQueue.hashCode()) {
            scoreHash = pushQueue.hashCode();
            if (!this.cashText.W()) {
                scene3.a((c_2) this.cashText);
            }
            this.cashText.a(pushQueue);
            // Re-centred each time the score changes, because the score's width changes with its
            // number of digits.
            this.cashText.k(centerX - this.cashText.V() / 2);
        }
        // The survival timer counts up from elapsedTime. A survival level that also has a time
        // limit gets a second updateTimer call below, and that call's text is the one shown.
        if (isSurvival) {
            updateTimer(elapsedTime);
        }

        // update ammo
        pushQueue = " x " + String.valueOf(player.getWeapon().getAmmo());
        if (pushQueue.hashCode() != ammoHash) {
            ammoHash = pushQueue.hashCode();
            if (!livesText.W()) {
                scene3.a((c_2) livesText);
            }
            livesText.a(pushQueue);
            // Only a negative ammo count takes the c(false) branch; zero takes c(true). The
            // grenade check below takes c(false) at zero as well.
            if (player.getWeapon().getAmmo() < 0) {
                livesIcon.c(false);
                livesText.c(false);
            }
            else {
                livesIcon.c(true);
                livesText.c(true);
            }
        }

        // update grenades
        pushQueue = " x " + String.valueOf(GameDataManager.getInstance().getCount(Consumable.GRENADE));
        if (pushQueue.hashCode() != grenadeHash) {
            if (!grenadeCountText.W()) {
                scene3.a((c_2) grenadeCountText);
            }
            grenadeCountText.a(pushQueue);
            grenadeHash = pushQueue.hashCode();
            if (GameDataManager.getInstance().getCount(Consumable.GRENADE) <= 0) {
                grenadeIcon.c(false);
                grenadeCountText.c(false);
            }
            else {
                grenadeIcon.c(true);
                grenadeCountText.c(true);
            }
        }

        // time-limited level countdown
        if (!level.hasTimeLimit) return;
        float countdown = level.timeLimit - elapsedTime;
        if (countdown > 0) {
            updateTimer(countdown);
        }
    }

    /**
     * Called by startLevel and restartLevel when the level sets hideProgress.
     */
    private void hideBars() {
        progressContainer.d();
        progressBar.d();
    }

    // obtains and releases 20 items of every kind so the pools are filled up front
    private void resetItemPools() {
        // All 20 items of a type are obtained before any is released, so the pool has to hand out
        // 20 separate items per type rather than the same one again. Each item is stored as a
        // BaseEnemy and its index is set to its type ordinal. With 3 projectile types, 60 items
        // are obtained and then all 60 are released.
        ArrayList items = new ArrayList();
        BaseEnemy item;
        for (int i = 0; i < ProjectileType.values().length; i++) {
            for (int count = 0; count < 20; count++) {
                item = cardPool.obtain(i);
                item.index = i;
                items.add(item);
            }
        }
        for (Iterator it = items.iterator(); it.hasNext();) {
            item = (BaseEnemy) it.next();
            cardPool.release(item);
        }
        items.clear();
        for (int i = 0; i < EffectType.values().length; i++) {
            for (int count = 0; count < 20; count++) {
                item = cardPoolTwo.obtain(i);
                item.index = i;
                items.add(item);
            }
        }
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            item = (BaseEnemy) iterator.next();
            cardPoolTwo.release(item);
        }
        items.clear();
        for (int i = 0; i < PickupType.values().length; i++) {
            for (int j = 0; j < 20; j++) {
                item = cardPoolThree.obtain(i);
                item.index = i;
                items.add(item);
            }
        }
        for (Iterator iterator2 = items.iterator(); iterator2.hasNext();) {
            item = (BaseEnemy) iterator2.next();
            cardPoolThree.release(item);
        }
        items.clear();
        for (int i = 0; i < EnemyType.values().length; i++) {
            for (int j = 0; j < 20; j++) {
                item = cardPoolFour.obtain(i);
                item.index = i;
                items.add(item);
            }
        }
        for (Iterator iterator3 = items.iterator(); iterator3.hasNext();) {
            item = (BaseEnemy) iterator3.next();
            cardPoolFour.release(item);
        }
        items.clear();
    }

    // digital mode snaps the stick to full speed along the dominant axis, analog mode scales by the knob offset
    static Vector2 computeStickVelocity(GameScene scene, float stickX, float stickY) {
        // Touch mode has a dead zone: velocity stays zero only when both axes are under 0.5 in
        // magnitude. Example: (0.8, 0.4) at speed 10 gives dirX = 1 and dirY = 0.5, so velocity is
        // (10, 5), while (0.3, 0.4) gives (0, 0).
        Vector2 velocity = new Vector2(0.0F, 0.0F);
        if (scene.isTouchDevice) {
            if (!(Math.abs(stickX) < 0.5) || !(Math.abs(stickY) < 0.5)) {
                float dirX;
                float dirY;
                // A tie in magnitude goes to the else branch and divides by |stickY|, so (0.6,
                // -0.6) becomes (1, -1) times the speed, which is full speed on both axes.
                if (Math.abs(stickX) > Math.abs(stickY)) {
                    dirX = stickX / Math.abs(stickX);
                    dirY = stickY / Math.abs(stickX);
                } else {
                    dirX = stickX / Math.abs(stickY);
                    dirY = stickY / Math.abs(stickY);
                }
                velocity.x = dirX * scene.player.getSpeed();
                velocity.y = scene.player.getSpeed() * dirY;
            }
        } else {
            // The analog speed is scaled by 1.5 minus leftStick.b(). With b() = 0.5, a stick x of
            // 0.4 and speed 10, velocity.x = 1.0 x 0.4 x 10 = 4.
            velocity.x = (1.5F - scene.leftStick.b()) * stickX * scene.player.getSpeed();
            velocity.y = (1.5F - scene.leftStick.b()) * stickY * scene.player.getSpeed();
        }
        return velocity;
    }

    /**
     * There are three cases. If W() is false and health is under the threshold, the sprite is
     * reset and passed to overlayLayer. If W() is true and health has reached the threshold, a
     * 2-second modifier with SceneTransitionHandler is started unless a modifier is already
     * running. If W() is true and health is still
     * low, only the alpha is refreshed.
     */
    private void updateBarVisibility(float pHealthPercent, float threshold, org.andengine.c.e.e sprite,
            float alpha) {
        // updateEdgeIndicators calls this four times with thresholds 0.7, 0.5, 0.3 and 0.2, all
        // with the same alpha. At health 0.4, the 0.7 and 0.5 sprites take the first or third
        // branch, while the 0.3 and 0.2 sprites can only take the second branch, and only if their
        // W() is true.
        if (pHealthPercent < threshold && !sprite.W()) {
            sprite.ar();
            sprite.r(1f);
            sprite.p(alpha);
            overlayLayer.a(sprite);
        }
        else if (sprite.W() && pHealthPercent >= threshold && sprite.aq() == 0) {
            sprite.a(new org.andengine.c.a.a_2(2f, 1f, 0f, new SceneTransitionHandler(this, sprite)));
        }
        else if (sprite.W() && pHealthPercent < threshold) {
            sprite.p(alpha);
        }
    }

    /**
     * Used from outside this class with a y coordinate. The sprite is set up here, and attaching
     * it is left to FlashAttachTask, which is run through the engine.
     */
    static void showSideFlash(GameScene scene, float y) {
        org.andengine.opengl.c.c.c flashTexture = (org.andengine.opengl.c.c.c) scene.resources.beamTextures
                .get(GalaxyReconApp.getInstance().random.nextInt(2) + 1);
        org.andengine.c.e.a_2 flash = new org.andengine.c.e.a_2(flashTexture.b() / 2.0F,
                y - flashTexture.c() / 2.0F, flashTexture, scene.resources.vertexBufferObjectManager);
        flash.q(0.0F);
        flash.p(2.0F);
        flash.ay();
        flash.o(flash.ac());
        flash.m(90.0F);
        flash.g(0);
        flash.ax();
        flash.l(flash.ab() - flash.ac() / 2.0F);
        scene.engine.a(new FlashAttachTask(scene, flash));
    }

    /**
     * Static entry point so other classes can open a child scene through the private transitionTo.
     */
    static void openChildScene(GameScene scene, org.andengine.c.c.e childScene) {
        scene.transitionTo(childScene);
    }

    /**
     * Places the text horizontally centred and 100 units above the vertical centre. The modifier
     * passes 10 and LoadingListener, where showWave passes 5 and showWinBanner passes 12.
     */
    private void showTitleText(String pText, org.andengine.c.a_2 layer) {
        bannerText = new org.andengine.c.f.b_2(0, 0, ResourceManager.getInstance().largeFont, pText,
                ResourceManager.getInstance().vertexBufferObjectManager);
        bannerText.b_(camera.j() / 2 - bannerText.V() / 2,
                camera.k() / 2 - 100);
        layer.a(bannerText);
        bannerText.a(new org.andengine.c.a.h(new org.andengine.c.a.p(
                new org.andengine.c.a.a_2(0.2f, 1.0f, 0), new org.andengine.c.a.a_2(
                                0.2f, 0.0f, 1.0f)),
                        10, new LoadingListener(this)));
    }

    /**
     * Sets paused first so the throttled HUD refresh stops, then calls d(true) and c(false) on the
     * HUD and I() on scene3 before b() opens the child. startConversation repeats these steps.
     */
    private void transitionTo(org.andengine.c.c.e pScene) {
        paused = true;
        instance.d(true);
        scene3.c(false);
        scene3.I();
        b(pScene);
    }

    /**
     * Both sticks get the same scale, but e() is given the left stick's ac() with x 0 and the
     * right stick's V() with x equal to that V(). createControls passes 0.8 when camera.j() is
     * under 1000 and 1.0 otherwise.
     */
    private void scaleStickButtons(float pScale) {
        org.andengine.b.a.a.a.a_2 stick = this.leftStick;
        stick.i().p(pScale);
        stick.h().e(0, stick.h().ac());
        stick.h().p(pScale);
        stick.h().ay();
        stick.k();

        stick = this.rightStick;
        stick.i().p(pScale);
        stick.h().e(stick.h().V(), stick.h().ac());
        stick.h().p(pScale);
        stick.h().ay();
        stick.k();
    }

    /**
     * Moves the combo text from its current x to -1.5 times its V() and keeps y. The duration is a
     * quarter of the combo time, so a comboTime of 4 gives 1 second.
     */
    static void slideComboOut(GameScene scene) {
        scene.comboText.a(new org.andengine.c.a.j(scene.player.comboTime * 0.25F, scene.comboText.aa(),
                -scene.comboText.V() * 1.5F, scene.comboText.ab(), scene.comboText.ab()));
    }

    public final void stopRound() {
        level.stop();
    }

    /**
     * A survival run's score, time and wave are posted through GalaxyReconApp.runRequest before
     * the colour call and show().
     */
    public final void onWin() {
        if (isSurvival) {
            GalaxyReconApp.runRequest(this, player.stats.score, elapsedTime, level.wave);
        }
        b(new org.andengine.e.e.a_2(0.0f, 0.18039216f, 0.18039216f, 0.24313726f));
        GameScene.this.show();
    }

    /**
     * show() leads to onShow, which sees the flag and queues GameResumeTask instead of the revive
     * or finish paths.
     */
    public final void onReviveRequest() {
        retryRequested = true;
        show();
    }

    /**
     * Reports the level as lost, clears SceneManager's current scene and opens the results. Story
     * levels pass stars, score, kills and earned currency to loadGameScene; survival runs pass the
     * wave, score, earned currency, kills and bonuses to loadPlanetScene.
     */
    final void finishLevel() {
        sendAnalytics(false);
        SceneManager.getInstance().currentScene = null;
        if (isSurvival == false) {
            SceneManager.getInstance().loadGameScene(
                    levelId,
                    level.result.stars,
                    this.player.stats.score,
                    this.level.result.killCount,
                    false,
                    player.earnedCash,
                    player.earnedGold);
        }
        else {
            SceneManager.getInstance().loadPlanetScene(
                    level.wave,
                    player.stats.score,
                    player.earnedCash,
                    player.earnedGold,
                    level.result.killCount,
                    level.result.bonusCount);
        }
    }

    // tutorial: shows the HUD parts that belong to the current step
    public final void applyStage() {
        // Stage values without a case, such as 2, 8, 10, 14 or 16 and above, leave the HUD as it
        // is. Only stages 0 and 11 clear isPaused, and neither of them calls setTutorialStage. The
        // hint sprites made in stages 1, 4 and 7 are not kept in fields; they live in scene3 and
        // go away when createHud rebuilds it.
        switch (stage) {
        case 0:
            healthBarBack.c(false);
            healthBar.c(false);
            timerBarBack.c(false);
            timerBar.c(false);
            progressBar.c(false);
            progressContainer.c(false);
            leftStick.c(false);
            rightStick.c(false);
            heartSprite.c(false);
            reviveText.c(false);
            this.grenadeCountText.c(false);
            this.grenadeIcon.c(false);
            grenadeButton.c(false);
            isPaused = false;
            break;
        case 1: {
            healthBarBack.c(false);
            healthBar.c(false);
            timerBarBack.c(false);
            timerBar.c(false);
            progressBar.c(false);
            progressContainer.c(false);
            this.leftStick.c(true);

            // Centres the hint over the left stick's h() element and rests its bottom on the
            // stick's top. With h() at aa() = 20, V() = 100 and a hint 60 wide, x = 20 + 50 - 30 =
            // 40.
            org.andengine.c.e.e label = new org.andengine.c.e.e(
                    this.leftStick.h().aa() + this.leftStick.h().V() / 2 - resources.leftStickHintTexture.b() / 2,
                    (this.leftStick.h().ab() - resources.leftStickHintTexture.c()),
                    resources.leftStickHintTexture,
                    vertexBufferObjectManager);
            label.r(0.5f);
            this.scene3.a((c_2) label);
            this.rightStick.c(false);
            heartSprite.c(false);
            this.reviveText.c(false);
            this.grenadeCountText.c(false);
            this.grenadeIcon.c(false);
            grenadeButton.c(false);
            this.level.setTutorialStage(this.stage);
            break;
        }
        case 3: {
            healthBarBack.c(true);
            healthBar.c(true);
            // The overlay arrow goes 25 units left of the middle of the health bar frame and 42
            // units above it, pointing down.
            float labelPositionX = healthBarBack.aa() + healthBarBack.e_() / 2 - 25;
            float labelPositionY = healthBarBack.ab() - 42;
            TransitionHelper.createOverlay(labelPositionX, labelPositionY, Direction.DOWN, this.scene3);
            this.timerBarBack.c(false);
            this.timerBar.c(false);
            this.progressBar.c(false);
            this.progressContainer.c(false);
            this.leftStick.c(true);
            this.rightStick.c(false);
            heartSprite.c(true);
            this.reviveText.c(true);
            this.grenadeCountText.c(false);
            this.grenadeIcon.c(false);
            grenadeButton.c(false);
            this.level.setTutorialStage(this.stage);
            break;
        }
        case 4: {
            healthBarBack.c(true);
            healthBar.c(true);
            timerBarBack.c(false);
            timerBar.c(false);
            progressBar.c(false);
            progressContainer.c(false);
            leftStick.c(true);
            rightStick.c(false);
            heartSprite.c(true);
            reviveText.c(true);
            this.grenadeCountText.c(false);
            this.grenadeIcon.c(false);
            grenadeButton.c(false);
            org.andengine.c.e.e tempSprite = new org.andengine.c.e.e(
                    camera.j() / 2 - resources.damageHintTexture.b() / 2,
                    camera.k() / 2 - resources.damageHintTexture.c() / 2,
                    resources.damageHintTexture,
                    vertexBufferObjectManager);
            tempSprite.r(0.5f);
            scene3.a((c_2) tempSprite);
            this.level.setTutorialStage(this.stage);
            break;
        }
        case 5:
            healthBarBack.c(true);
            healthBar.c(true);
            timerBarBack.c(false);
            timerBar.c(false);
            progressBar.c(false);
            progressContainer.c(false);
            leftStick.c(true);
            rightStick.c(false);
            heartSprite.c(true);
            reviveText.c(true);
            this.grenadeCountText.c(false);
            this.grenadeIcon.c(false);
            grenadeButton.c(false);
            this.level.setTutorialStage(this.stage);
            break;
        case 6:
            healthBarBack.c(true);
            healthBar.c(true);
            timerBarBack.c(false);
            timerBar.c(false);
            progressBar.c(false);
            progressContainer.c(false);
            leftStick.c(true);
            rightStick.c(false);
            heartSprite.c(true);
            reviveText.c(true);
            grenadeCountText.c(false);
            this.grenadeIcon.c(false);

            grenadeButton.c(false);
            level.setTutorialStage(stage);
            break;
        case 7: {
            healthBarBack.c(true);
            healthBar.c(true);
            timerBarBack.c(false);
            timerBar.c(false);
            progressBar.c(false);
            progressContainer.c(false);
            leftStick.c(true);
            rightStick.c(true);
            org.andengine.c.e.e tempSprite = new org.andengine.c.e.e(
                    rightStick.h().aa() + rightStick.h().V() / 2 - resources.rightStickHintTexture.b() / 2,
                    (rightStick.h().ab() - resources.rightStickHintTexture.c()),
                    resources.rightStickHintTexture,
                    vertexBufferObjectManager);
            tempSprite.r(0.5f);
            scene3.a((c_2) tempSprite);
            heartSprite.c(true);
            reviveText.c(true);
            this.grenadeCountText.c(false);
            this.grenadeIcon.c(false);

            grenadeButton.c(false);
            level.setTutorialStage(stage);
            break;
        }
        case 9:
            healthBarBack.c(true);
            healthBar.c(true);
            timerBarBack.c(true);
            timerBar.c(true);
            progressBar.c(false);
            progressContainer.c(false);
            leftStick.c(true);
            rightStick.c(true);
            heartSprite.c(true);
            reviveText.c(true);
            this.grenadeCountText.c(false);
            this.grenadeIcon.c(false);

            grenadeButton.c(false);
            // The result is kept so that stage 11 can call d() on it before marking the fire
            // button.
            bulletBarSprite = TransitionHelper.wrapScene(timerBarBack, Direction.DOWN);
            level.setTutorialStage(stage);
            break;
        case 11:
            if (bulletBarSprite != null) {
                bulletBarSprite.d();
            }
            TransitionHelper.wrapScene(fireButton, Direction.LEFT);
            // Runs the charge bar modifiers of hideGrenadeButton; stage 11 does not touch the
            // grenade button itself.
            hideGrenadeButton();
            isPaused = false;
            break;
        case 12:
            healthBarBack.c(true);
            healthBar.c(true);
            timerBarBack.c(true);
            timerBar.c(true);
            progressBar.c(false);
            progressContainer.c(false);
            leftStick.c(true);
            rightStick.c(true);
            heartSprite.c(true);
            reviveText.c(true);
            this.grenadeCountText.c(false);
            this.grenadeIcon.c(false);

            grenadeButton.c(false);
            this.level.setTutorialStage(stage);
            break;
        case 13:
            healthBarBack.c(true);
            healthBar.c(true);
            timerBarBack.c(true);
            timerBar.c(true);
            progressBar.c(false);
            progressContainer.c(false);
            leftStick.c(true);
            rightStick.c(true);
            heartSprite.c(true);
            reviveText.c(true);
            this.grenadeCountText.c(false);
            this.grenadeIcon.c(false);

            grenadeButton.c(true);
            TransitionHelper.wrapScene(grenadeButton, Direction.LEFT);
            this.level.setTutorialStage(stage);
            break;
        case 15:
            healthBarBack.c(true);
            healthBar.c(true);
            timerBarBack.c(true);
            timerBar.c(true);
            progressBar.c(false);
            progressContainer.c(false);
            leftStick.c(true);
            rightStick.c(true);
            this.grenadeCountText.c(false);
            this.grenadeIcon.c(false);

            heartSprite.c(true);
            reviveText.c(true);
            // The last tutorial step ends the level through the same one-time scheduleGameOver
            // used when progress reaches 1.
            this.scheduleGameOver();
            break;
        default:
            break;
        }
    }

    /**
     * A negative index means survival. Story mode marks the level as the tutorial when the current
     * level's map path equals "tmx/level.1.1.tmx"; in survival isTutorial keeps its earlier value.
     */
    public final void startLevel(int levelIndex) {
        isSurvival = levelIndex < 0;
        if (!isSurvival) {
            isTutorial = GameDataManager.getInstance()
                    .getCurrentLevel().mapPath.equals("tmx/level.1.1.tmx");
        }
        Log.v(TAG5, "IS TUTORIAL " + isTutorial);

        paused = true;
        d(true);

        createTimers();
        // The blank-texture layer entities and the wave layer are added in a fixed order, and
        // other code fills them through the public fields.
        backgroundSprite = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().blankTexture,
                vertexBufferObjectManager);
        a((c_2) backgroundSprite);
        shieldSprite = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().blankTexture,
                vertexBufferObjectManager);
        a((c_2) shieldSprite);
        leftTurret = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().blankTexture,
                vertexBufferObjectManager);
        a((c_2) leftTurret);
        turretLayer = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().blankTexture,
                vertexBufferObjectManager);
        a((c_2) turretLayer);
        effectLayer = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().blankTexture,
                vertexBufferObjectManager);
        a((c_2) effectLayer);
        waveManager = new LayerSprite();
        a((c_2) waveManager);
        foregroundSprite = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().blankTexture,
                vertexBufferObjectManager);
        a((c_2) foregroundSprite);
        // The player must exist before createHud, which reads its special charges and multipliers.
        // The LevelLoader is created only after the pools are filled.
        player = new PlayerShip();
        createHud();
        resetItemPools();
        PlayerShip currentPlayer = player;
        level = new LevelLoader(levelIndex);
        // This is the first refresh that runs fully, because createHud's own refresh happened
        // before level was set.
        updateHud();
        if (this.level.hideProgress) {
            hideBars();
        }
    }

    @Override
    public final void onPause() {
        Log.v(TAG5, "Game Scene pause");
        org.andengine.c.c.e layer = H();
        if (layer != null) {
            while (layer.G()) {
                layer = layer.H();
            }
        }

        if (camera.n().h(TransitionHelper.overlayTag) != null) {
            Log.v(TAG5, "locked");
        }
        else if (layer instanceof BaseScene) {
            ((BaseScene) layer).onPause();
        }
        else {
            isPaused = true;
            d(true);
            paused = true;
            b(new ConfirmLeavingGameScene2());
        }
    }

    /**
     * Freezes the player's items and every child of turretLayer. Each child is cast to Enemy, so
     * only Enemy instances may be added to that layer.
     */
    public final void updateTurrets() {
        instance.player.freezeItems();
        Enemy turret = null;
        for (int i = 0; i < turretLayer.aj(); i++) {
            turret = (Enemy) turretLayer.i(i);
            turret.freeze();
        }
    }

    /**
     * Alpha grows as health falls. At health 0.25 it is 0.75, the sprites with thresholds 0.7, 0.5
     * and 0.3 take the low-health branches, and the 0.2 sprite does not. At 0.7 or above alpha
     * stays 0, but then every sprite is at or above its threshold.
     */
    public final void updateEdgeIndicators(float healthPercent) {
        float alpha;
        alpha = 0;
        if (healthPercent < 0.2) {
            alpha = 1f;
        }
        else if ( healthPercent < 0.3) {
            alpha = 0.75f;
        }
        else if (healthPercent < 0.5) {
            alpha = 0.625f;
        }
        else if (healthPercent < 0.7) {
            alpha = 0.5f;
        }
        updateBarVisibility(healthPercent, 0.7f, leftEdgeSprite, alpha);
        updateBarVisibility(healthPercent, 0.5f, rightEdgeSprite, alpha);
        updateBarVisibility(healthPercent, 0.3f, topEdgeSprite, alpha);
        updateBarVisibility(healthPercent, 0.2f, bottomEdgeSprite, alpha);
    }

    /**
     * Unfreezes the player's items and every Enemy mapped in the player's overlayMap. Keys are
     * cast to Pickup, and entries whose value is null are skipped.
     */
    public final void refreshDrops() {
        instance.player.unfreezeItems();
        Pickup pickup;
        Enemy enemy;
        for (Iterator it = player.overlayMap
                .keySet().iterator(); it.hasNext();) {
            pickup = (Pickup) it.next();
            enemy = (Enemy)
                    player.overlayMap.get(pickup);
            if (enemy != null) {
                enemy.unfreeze();
            }
        }
    }

    public final void updateTimer(float time) {
        // The text is created once and added to the current scene3 whenever its W() is false. That
        // is how it comes back after restartLevel has called d() on it.
        if (timerText == null || !timerText.W()) {
            if (timerText == null) {
                timerText = new org.andengine.c.f.b_2(0, 0, ResourceManager.getInstance().largeFont,
                        "123456789 " + GameActivity.getInstance().getString(R.string.game_second),
                        ResourceManager.getInstance().vertexBufferObjectManager);
            }
            if (timerText.W() == false) {
            	scene3.a((c_2) timerText);
            }
        }

        StringBuilder builder = new StringBuilder();
        // The seconds are truncated and shown as mm:ss, so 125.7 s reads "02:05". Minutes are not
        // capped, so 6000 s reads "100:00".
        int seconds = (int)time;
        int minutes = seconds / 60;
        builder.append(String.format("%1$02d", minutes));
        builder.append(":").append(String.format("%1$02d", seconds - (minutes * 60)));
        timerText.a(builder.toString());

        // Re-centred on centerX after every change because the text's width can change; its y is
        // fixed at 75.
        timerText.b_(centerX - timerText.V() / 2, 75.0f);
    }

    protected final void createControls() {
        int padding = 10;
        int size = 0;
        // Cameras wider than 1000 get a 50-unit extra margin. With screenHeight 720 and a base c()
        // of 128 the left stick's y is 720 - 128 - 10 - 50 = 532. A width of exactly 1000 gets
        // neither the extra margin nor the 0.8 scale.
        if (camera.j() > 1000f) {
            size += 50;
        }

        int x = padding + size;
        int y = (int) ((float) GameActivity.getInstance().screenHeight - ResourceManager
                .getInstance().leftControlBaseTexture.c() - (float) padding - (float) size);
        // The listener gets the stick's starting x and y.
        leftStick = new FireButtonLeft(
                this,
                x,
                y,
                ResourceManager.getInstance().camera,
                ResourceManager.getInstance().leftControlBaseTexture,
                ResourceManager.getInstance().leftControlKnobTexture, new JoystickListener(this, x, y));
        leftStick.h().j(770);
        leftStick.h().r(0.5f);
        b(leftStick);

        y = (int) ((float) GameActivity.getInstance().screenHeight
                - ResourceManager.getInstance().rightControlBaseTexture.c() - (float) padding - (float) size);
        x = (int) ((float) GameActivity.getInstance().screenWidth
                - ResourceManager.getInstance().rightControlBaseTexture.b() - (float) padding - (float) size);

        rightStick = new FireButtonRight(
                this,
                x,
                y,
                ResourceManager.getInstance().camera,
                ResourceManager.getInstance().rightControlBaseTexture,
                ResourceManager.getInstance().rightControlKnobTexture, new AimJoystickListener(this));
        rightStick.h().j(770);
        rightStick.h().r(0.5f);
        rightStick.c();
        leftStick.b(rightStick);

        if (camera.j() < 1000f) {
            scaleStickButtons(0.8f);
        }
        else {
            scaleStickButtons(1.0f);
        }
    }

    /**
     * Swaps the player the HUD reads from; the next refresh uses the new one.
     */
    public final void setPlayerData(PlayerShip player) {
        this.player = player;
    }

    public final void showComboPopup() {
        // Uses the literal "Combo x" instead of the localised placeholder from createHud. The
        // slide runs from -1.5 times the text's V() to hudStartX over a quarter of the combo time,
        // with PositionUpdater attached, and slideComboOut later moves it back out.
        comboText.a("Combo x" + player.combo);
        comboText.ar();
        comboText.g(1);
        comboText.c(org.andengine.e.e.a_2.d);
        comboText.q(0);
        comboText.a(new org.andengine.c.a.l(
                new org.andengine.c.a.p(
                        new org.andengine.c.a.o(0.15f, 1.5f, 1.8f),
                        new org.andengine.c.a.o(0.15f, 1.8f, 1.5f)),

                new org.andengine.c.a.j(player.comboTime * 0.25f,
                        -comboText.V() * 1.5f, hudStartX, comboText.ab(),
                        comboText.ab(), new PositionUpdater(this),
                        org.andengine.e.i.a.d.a())));
    }

    /**
     * Shown centred like the title text, passing 5 and a ProgressListener that receives this
     * sprite.
     */
    public final void showWave(int wave) {
        org.andengine.c.f.b_2 sprite = new org.andengine.c.f.b_2(0, 0,
                ResourceManager.getInstance().largeFont,
                GalaxyReconApp.getInstance().getString(R.string.wave_) + " " + wave,
                ResourceManager.getInstance().vertexBufferObjectManager);
        sprite.b_(camera.j() / 2 - sprite.V() / 2,
                camera.k() / 2 - 100);
        scene3.a((c_2) sprite);
        sprite.a(new org.andengine.c.a.h(
                new org.andengine.c.a.p(new org.andengine.c.a.a_2(0.2f, 1.0f, 0),
                        new org.andengine.c.a.a_2(0.2f, 0.0f, 1.0f)),
                5, new ProgressListener(this, sprite)));
    }

    public final void showWinBanner() {
        // The fire button gets c(false) before the win text, which passes 12 and has no listener.
        fireButton.c(false);
        org.andengine.c.f.b_2 sprite = new org.andengine.c.f.b_2(0, 0,
                ResourceManager.getInstance().largeFont,
                level.winText,
                ResourceManager.getInstance().vertexBufferObjectManager);
        sprite.b_(camera.j() / 2 - sprite.V() / 2,
                camera.k() / 2 - 100);
        scene3.a((c_2) sprite);
        sprite.a(new org.andengine.c.a.h(
                new org.andengine.c.a.p(new org.andengine.c.a.a_2(0.2f, 1.0f, 0),
                        new org.andengine.c.a.a_2(0.2f, 0.0f, 1.0f)),
                12));
    }

    public final void showLoseBanner() {
        org.andengine.c.f.b_2 sprite = new org.andengine.c.f.b_2(0, 0,
                ResourceManager.getInstance().mediumFont,
                level.loseText,
                ResourceManager.getInstance().vertexBufferObjectManager);
        sprite.b_(camera.j() / 2 - sprite.V() / 2,
                camera.k() / 2 - 100);
        scene3.a((c_2) sprite);
        sprite.a(new org.andengine.c.a.h(
                new org.andengine.c.a.p(new org.andengine.c.a.a_2(0.2f, 1.0f, 0),
                        new org.andengine.c.a.a_2(0.2f, 0.0f, 1.0f)),
                5));
        // Besides the lose text, a b_2 is registered with 2 and ResultListener on the scene.
        instance.a(new org.andengine.b.b.b.b_2(2, new ResultListener(this)));
    }

    /**
     * Pauses play exactly as transitionTo does, then opens a new ConversationScene loaded from the
     * given state.
     */
    public final void startConversation(SaveState state) {
        paused = true;
        instance.d(true);
        scene3.c(false);
        scene3.I();
        ConversationScene scene = new ConversationScene();
        scene.load(state);
        b(scene);
    }

    public final void sendAnalytics(boolean won) {
        bh tracker = p.a((Context) GameActivity.getInstance());
        // The label joins "Level ", the mode word, a space and the number. A story loss of level
        // number 4 is labelled "Level  5" with two spaces, because the number is incremented when
        // won is false. Survival run 3 is labelled "Level survival 3".
        String mode = isSurvival ? "survival" : "";
        int levelNumber;
        if (!isSurvival) {
            levelNumber = GameDataManager.getInstance().getLevelNumber();
            if (!won) {
                levelNumber++;
            }
        } else {
            levelNumber = GameDataManager.getInstance().getSurvivalNumber();
        }

        String label = "Level " + mode + " " + levelNumber;
        // Each levelEvents entry becomes one event, with its key as the action and its count as
        // the value, before the fixed events.
        for (Iterator it = levelEvents.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            tracker.a(au.a("Levels",
                    label,
                    (String) entry.getKey(),
                    Long.valueOf(((Integer) entry.getValue()).intValue())).a());
        }
        tracker.a(
                au.a("Levels",
                label,
                "Game time",
                Long.valueOf((long) elapsedTime)).a());
        // The win or lose event is sent with no value.
        tracker.a(au
                .a("Levels",
                        label,
                        won ? "Win" : "Lose",
                        null).a());
        tracker.a(
                au.a(
                        "Levels",
                        label,
                        "Earned Cash",
                        Long.valueOf(player.earnedCash))
                        .a());
        tracker.a(
                au.a(
                        "Levels",
                        label,
                        "Earned Gold",
                        Long.valueOf(player.earnedGold))
                        .a());
        tracker.a(
                au.a("Levels",
                label,
                "Combo",
                Long.valueOf(instance.level.maxCombo)).a());
        tracker.a(
                au.a("Levels",
                label,
                "Score",
                Long.valueOf(player.stats.score)).a());
        tracker.a(
                au.a("Levels",
                label,
                "Stars",
                Long.valueOf(this.level.result.stars)).a());
        tracker.a(
                au.a("Levels",
                label,
                "Spent cash",
                Long.valueOf(spentCash)).a());
        tracker.a(
                au.a("Levels",
                label,
                "Spent gold",
                Long.valueOf(spentGold)).a());
    }

    @Override
    public final void initScene() {
        // The static instance is stored before anything else so other code reaches this scene
        // during setup. The physics world is created with zero gravity and the CollisionHandler.
        instance = this;
        isTouchDevice = GameBalance.debugMode;
        physicsWorld = new org.andengine.d.a.a.a_2(new Vector2(0f, 0f));
        physicsWorld.a(new CollisionHandler());
        a(physicsWorld);

        UpgradeManager.init();
        fadeFactor = 0.75f;

        GameActivity.getInstance().hideBannerAd();

        // low-health indicators in the screen corners
        org.andengine.opengl.c.c.b_2 leftEdgeTexture = ResourceManager.getInstance().leftEdgeTexture;
        // Each corner sprite gets its own f() value, 110 to 140, and an e() point placed at the
        // texture corner that faces its screen corner. updateBarVisibility adds them to
        // overlayLayer only when health drops.
        leftEdgeSprite = new org.andengine.c.e.e(0, 0, leftEdgeTexture, vertexBufferObjectManager);
        leftEdgeSprite.f(110);
        leftEdgeSprite.e(0, 0);

        org.andengine.opengl.c.c.b_2 rightEdgeTexture = ResourceManager.getInstance().rightEdgeTexture;
        rightEdgeSprite = new org.andengine.c.e.e(camera.j()
                - rightEdgeTexture.b(), 0, rightEdgeTexture, vertexBufferObjectManager);
        rightEdgeSprite.f(120);
        rightEdgeSprite.e(rightEdgeTexture.b(), 0);

        org.andengine.opengl.c.c.b_2 topEdgeTexture = ResourceManager.getInstance().topEdgeTexture;
        topEdgeSprite = new org.andengine.c.e.e(0, camera.k()
                - topEdgeTexture.c(), topEdgeTexture, vertexBufferObjectManager);
        topEdgeSprite.f(130);
        topEdgeSprite.e(0, topEdgeTexture.c());

        org.andengine.opengl.c.c.b_2 bottomEdgeTexture = ResourceManager.getInstance().bottomEdgeTexture;
        bottomEdgeSprite = new org.andengine.c.e.e(
                camera.j() - bottomEdgeTexture.b(),
                camera.k() - bottomEdgeTexture.c(), bottomEdgeTexture, vertexBufferObjectManager);
        bottomEdgeSprite.f(140);
        bottomEdgeSprite.e(bottomEdgeTexture.b(), bottomEdgeTexture.c());

        bh tracker = p.a((Context) GameActivity.getInstance());
        // Sets the "&cd" field to "GameScene" on the tracker before sending the built event.
        tracker.a("&cd", "GameScene");
        tracker.a(au.b().a());
    }

    public final void showMessage(String text) {
        showTitleText(text, scene3);
    }

    /**
     * Only the first call registers the b_2 with 5 and LevelCompleteHandler; updateHud at full
     * progress and tutorial stage 15 both come through here.
     */
    public final void scheduleGameOver() {
        if (!gameOverPending) {
            gameOverPending = true;
            a(new org.andengine.c.a.b_2(5, new LevelCompleteHandler(this)));
        }
    }

    public final void showPauseMenu() {
        // One PauseScene is created on first use and reused; prepare() runs before each opening.
        if (pauseMenu == null) {
            pauseMenu = new PauseScene();
        }
        pauseMenu.prepare();
        transitionTo((org.andengine.c.c.e) pauseMenu);
    }

    public final void enableAbilities() {
        // After game over is scheduled the button's state is left unchanged. Each tween is passed
        // to b() before a(), the same pair of instances every time.
        if (!gameOverPending) {
            fireButton.c(true);
            fireButton.b(hudIconTween);
            fireButton.b(pulseTween);
            fireButton.a(hudIconTween);
            fireButton.a(pulseTween);
        }

    }

    public final void disableAbilities() {
        fireButton.c(false);
        fireButton.b(hudIconTween);
     }

    public final void hideGrenadeButton() {
        // Acts on the charge bar pair. The frame gets ar(), then a sequence ending in an o() that
        // carries ActionButtonListener.
        timerBar.c(false);
        if (timerBarBack != null) {
            timerBarBack.ar();
            timerBarBack.a(new org.andengine.c.a.p(
                    new org.andengine.c.a.o(0.25f, 1f, 1.5f),
                    new org.andengine.c.a.o(new ActionButtonListener(this))));
        }
    }

    public final void restartLevel() {
        // Zeroed hashes force every label of the rebuilt HUD to be written on the next refresh.
        this.reviveHash = 0;
        this.ammoHash = 0;
        this.grenadeHash = 0;
        this.scoreHash = 0;

        camera.a((org.andengine.b.a.a.a_2) null);
        I();

        scene3.c(true);

        // Replaces scene3 and all HUD elements, and camera.a then receives the new container.
        createHud();

        camera.a(scene3);
        if (level.hideProgress) {
            hideBars();
        }

        // Boss stages replace both progress markers. The new marker reads its position from the
        // old one before the field is reassigned, and the start marker moves 7 units right.
        if (level.bossStage) {
            progressThumb.d();
            progressThumb = new org.andengine.c.e.e(progressThumb.aa(),
                    progressThumb.ab(),
                    ResourceManager.getInstance().bossProgressEndTexture,
                    vertexBufferObjectManager);
            progressContainer.a(progressThumb);

            progressStart.d();
            progressStart = new org.andengine.c.e.e(progressStart.aa() + 7,
                    progressStart.ab(),
                    ResourceManager.getInstance().bossProgressStartTexture,
                    vertexBufferObjectManager);
            progressContainer.a(progressStart);
        }
        // Only d() is called and the field is kept, so updateTimer adds the same text to the new
        // scene3.
        if (timerText != null) {
            timerText.d();
        }

        paused = false;

        camera.a(player);
        if (introShown == false && level.introText != null
                && level.introText.length() > 0) {
            showMessage(level.introText);
            introShown = true;
        }
        // Every resume that is not caused by the leave dialog moves the tutorial on one step, and
        // applyStage then configures the HUD for it.
        if (!isPaused) {
            stage++;
        }
        Log.v(TAG5, "RESUME " + stage);

        if (isTutorial) {
            applyStage();
        }
        leftStick.n_();
        rightStick.n_();
        leftStick.j();
        rightStick.j();
        // paused is false at this point, so the scene is resumed by the d() call.
        instance.d(paused);
    }

    public final org.andengine.d.a.a.e getPhysicsWorld() {
        return physicsWorld;
    }

    public final PlayerShip getPlayer() {
        return player;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onSceneShown() {
        super.onSceneShown();
        camera.a(player);
        // The first showing is not counted; later ones increase the level's resumeCount and call
        // player.onResume.
        if (!firstFrame) {
            level.resumeCount++;
            player.onResume();
        }
    }

    @Override
    public final void onHideStart() {
    }

    @Override
    public final void onFadeDone() {
        super.onFadeDone();
        org.andengine.b.a.a.a_2 layer;
        applyLayer();
        layer = this.scene3;
        // The tutorial hands the camera a new, empty container instead of scene3, shows the intro
        // text in it and registers LevelLoadCallback after 4. introShown then keeps the intro from
        // being shown again below.
        if (isTutorial) {
            layer = new org.andengine.b.a.a.a_2();
            player.isTutorial = true;
            d(false);
            paused = false;
            if (!introShown && level.introText != null && level.introText.length() > 0) {
                showTitleText(level.introText, layer);
                introShown = true;
                a(new org.andengine.b.b.b.b_2(4, new LevelLoadCallback(this)));
            }
        }
        camera.a(layer);
        // A save state with items opens the conversation, but only on the first fade; otherwise
        // play is unpaused and the intro is shown if it has not been.
        if (saveState != null && !saveState.items.isEmpty() && firstFrame) {
            startConversation(saveState);
        } else {
            d(false);
            paused = false;
            if (!introShown && level.introText != null && level.introText.length() > 0) {
                showMessage(level.introText);
                introShown = true;
            }
        }
        if (firstFrame) {
            firstFrame = false;
        }
    }

    @Override
    public final void onShow() {
        // Pauses play, stores the player's ammo ratio into the saved player state and calls
        // player.onDeath. It then queues GameResumeTask after a retry request, opens
        // DeathPlayerScene when revives remain, and otherwise finishes the level.
        super.onShow();
        d(true);
        paused = true;
        GameDataManager.getInstance().getPlayerState().ammoRatio = player
                .getAmmoRatio();
        player.onDeath();
        if (retryRequested) {
            paused = true;
            engine.a(new GameResumeTask(this));
        } else if (GameDataManager.getInstance().getCount(
                Consumable.REVIVE) > 0) {
                b(new DeathPlayerScene());
        }
        else {
            finishLevel();
        }
    }

}
