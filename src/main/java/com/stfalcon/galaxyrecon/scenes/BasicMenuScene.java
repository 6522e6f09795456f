/*
 * Base for menu overlays: it makes the scene see-through, builds a yellow title, a money bar
 * showing the player's cash and gold with a pulsing plus button that opens the gold purchase
 * overlay, and an optional scrolling star background. Subclasses must run createScene through
 * super first, because it builds the pulse modifier that updateMoneyBar and lightUpPlusMoneyButton
 * register. createAndGetMoneyBar must run before updateMoneyBar, which reads the texts and button
 * it creates. Overlays opened over a menu call updateParentMoneyBarAndSlots to refresh the scene
 * beneath them after gold changes.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.managers.ParallaxLayer;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public abstract class BasicMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

    /**
     * Static so the summed parallax offsets outlive each scene instance; saveParallaxPosition adds
     * to them.
     */
    static float starsX = 0.0f;
    static float trailsX = 0.0f;
    public static final int sceneElementOffset = 50;
    public static final int titleTextY = 16;
    private static final String LOG_TAG = "GalaxyRecon_" + BasicMenuScene.class.getName();
    protected Text menuTitle;
    private ParallaxLayer backgroundParallax;
    private ParallaxLayer.ParallaxEntity starsEntity;
    private ParallaxLayer.ParallaxEntity trailEntity;
    public Sprite moneyBar;
    private Text dollarText;
    private Text goldText;
    ButtonWithEffect plusMoney;
    /**
     * One looping pulse reused by every registration on plusMoney; it is built in createScene, so
     * it is null before that runs.
     */
    IEntityModifier scalePlusMoneyButtonModifier;

    @Override
    protected void createScene() {

        // Grows from 1.0 to 1.3 over 0.5 s, then shrinks back over 0.5 s, and repeats, giving one
        // full pulse per second.
        scalePlusMoneyButtonModifier =
                new LoopEntityModifier
                        (
                                new SequenceEntityModifier(
                                        new ScaleModifier(0.5f, 1.0f, 1.3f),
                                        new ScaleModifier(0.5f, 1.3f, 1.0f))
                        );

        // With the background off, the scene beneath shows through this menu.
        setBackgroundEnabled(false);

        // Stops the camera from following any entity while the menu is shown.
        camera.setChaseEntity(null);
    }

    public Entity createMenuTitle(String pTitle) {
        // Built only once per scene, so later calls return the same Text and ignore pTitle.
        if (menuTitle == null) {
            // 99 is the most characters the title Text can later hold.
            menuTitle = new Text(sceneElementOffset, titleTextY, ResourcesManager.getInstance().dialogFont, pTitle, 99, new TextOptions(HorizontalAlign.LEFT), vbom);
            menuTitle.setColor(Color.YELLOW);
        }
        return menuTitle;
    }


    public Entity createAndGetMoneyBar(Scene touchListenerScene) {

        // Right-aligned at the top, so the bar's right edge sits sceneElementOffset (50) px in
        // from the camera's right edge.
        moneyBar = new Sprite(camera.getWidth() - resourcesManager.moneyBarRegion.getWidth() - sceneElementOffset, 0, resourcesManager.moneyBarRegion, vbom);
        // The six-digit placeholder sets how many characters the text can hold; updateMoneyBar
        // replaces it with the real count.
        dollarText = new Text(132, 22, ResourcesManager.getInstance().smallFont, "999999", vbom);
        goldText = new Text(moneyBar.getWidth() / 2 + 36 * 2.5f, 22, ResourcesManager.getInstance().smallFont, "999999", vbom);
        moneyBar.attachChild(dollarText);
        moneyBar.attachChild(goldText);

        // Touches are registered on touchListenerScene, which can be a HUD when the bar is shown
        // on one instead of on this scene.
        plusMoney = new ButtonWithEffect(10, 5, ResourcesManager.getInstance().plusMoneyButtonRegion, touchListenerScene,
                new ButtonWithEffect.TouchListener() {
                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {

                        // Stops the pulse and resets the scale, so the button is not left
                        // half-grown while the purchase overlay is open.
                        plusMoney.clearEntityModifiers();
                        plusMoney.setScale(1.0f);

                        setChildScene(new BuyGoldForMoneyScene());
                        return true;
                    }
                }
        );

        moneyBar.attachChild(plusMoney);
        // Fills in the real counts and starts or stops the pulse.
        updateMoneyBar();
        return moneyBar;
    }

    /**
     * Variant for bars whose touches go to this scene itself.
     */
    public Entity createAndGetMoneyBar() {

        return createAndGetMoneyBar(this);
    }

    /**
     * Needs createAndGetMoneyBar to have run first; before that, dollarText, goldText and
     * plusMoney are null.
     */
    public void updateMoneyBar() {
        dollarText.setText(String.valueOf(ProgressManager.getInstance().getPlayerProgress().cashCount));
        goldText.setText(String.valueOf(ProgressManager.getInstance().getPlayerProgress().goldCount));
        // There is no pulse inside the purchase overlay itself, nor on the pause menu during the
        // tutorial.
        if(this instanceof BuyGoldForMoneyScene ||
                (this instanceof PauseMenuScene && GameScene.getInstance().isTutorial)) {
            plusMoney.clearEntityModifiers();
        } else {
            lightUpPlusMoneyButton();
        }
    }

    /**
     * After gold may have changed in this overlay: the money bar of the menu beneath it, and the
     * slots of the weapon shop or the pause menu.
     */
    protected void updateParentMoneyBarAndSlots() {
        // The checks do not exclude each other, so a parent matching more than one type gets every
        // matching refresh.
        if (mParentScene instanceof BasicMenuScene) {
            ((BasicMenuScene) mParentScene).updateMoneyBar();
        }
        if (mParentScene instanceof ShopWeaponMenuScene) {
            ((ShopWeaponMenuScene) mParentScene).updateSlots();
        }
        if (mParentScene instanceof PauseMenuScene) {
            ((PauseMenuScene) mParentScene).updateSlots();
        }
    }

    /**
     * Pulses only when GameActivity reports an expired timer or an available video ad. Clearing
     * first keeps the shared modifier from being registered twice.
     */
    public void lightUpPlusMoneyButton() {
        plusMoney.clearEntityModifiers();
        if (GameActivity.timerExpired || GameActivity.isVideoAdAvailable()) {
            plusMoney.registerEntityModifier(scalePlusMoneyButtonModifier);
        }
    }

    @Override
    public void onBackKeyPressed() {

        saveParallaxPosition();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void disposeScene() {

    }

    /**
     * Needs createParallaxBackground to have run, since it reads both parallax entities; each call
     * adds the current offsets again.
     */
    public void saveParallaxPosition() {
        starsX += starsEntity.offset;
        trailsX += trailEntity.offset;
    }

    /**
     * Attaches a full-screen space sprite first and then a parallax layer holding the stars and
     * trails, so space draws beneath them.
     */
    protected void createParallaxBackground() {
        float WIDTH = camera.getWidth();
        float HEIGHT = camera.getHeight();

        final Sprite space = new Sprite(0, 0, WIDTH, HEIGHT, ResourcesManager.getInstance().spaceRegion, ResourcesManager.getInstance().vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                // Turns on dithering for each draw of the space sprite.
                pGLState.enableDither();
            }
        };

        final Sprite stars = new Sprite(0, 0, ResourcesManager.getInstance().starsRegion, ResourcesManager.getInstance().vbom);
        final Sprite trail = new Sprite(0, 0, ResourcesManager.getInstance().trailRegion, ResourcesManager.getInstance().vbom);

        backgroundParallax = new ParallaxLayer(camera, false, (int) WIDTH);
        backgroundParallax.setParallaxChangePerSecond(2);
        backgroundParallax.setParallaxScrollFactor(1);

        starsEntity = new ParallaxLayer.ParallaxEntity(4f, stars, false, 1);
        backgroundParallax.attachParallaxEntity(starsEntity);
        trailEntity = new ParallaxLayer.ParallaxEntity(19, trail, false, 1);
        backgroundParallax.attachParallaxEntity(trailEntity);

        attachChild(space);
        attachChild(backgroundParallax);

    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        // Returns false: the base class consumes no menu item clicks.
        return false;
    }

    protected void sendGaAnalitycsEnterToScene() {
        Tracker tracker = EasyTracker.getInstance(GameActivity.getInstance());
        // Sets the screen name (&cd) from the subclass, then sends an app view hit recorded under
        // that name.
        tracker.set("&cd", getSceneName());
        tracker.send(MapBuilder.createAppView().build());
    }

    /**
     * Name that sendGaAnalitycsEnterToScene reports to Google Analytics.
     */
    protected abstract String getSceneName();

    /**
     * The scene this one is set over, for the listeners and tasks of its own that close an overlay.
     */
    Scene getParentScene() {
        return mParentScene;
    }

}
