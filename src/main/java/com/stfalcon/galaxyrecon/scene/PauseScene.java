/*
 * Builds and shows the in-game pause panel. initScene assembles a layer holding a rectangle sized
 * from camera j() and k(), a title, the HUD, resume, menu and exit controls, and two audio
 * toggles. show3 attaches that layer to the camera and, on its first call, builds a draggable
 * PauseSlider filled with PurchaseItemSprite slots. While the panel is open, createSlideAnimation,
 * PauseModifierListener and PauseTimerCallback form a loop that keeps shifting the strip toward
 * sliderMin. The loop stops once the strip reaches sliderMin, or once exiting is set by a drag or
 * by onPause.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.Direction;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.TransitionHelper;
import com.stfalcon.galaxyrecon.bonus.Consumable;
import com.stfalcon.galaxyrecon.bonus.ConsumableShopItem;
import com.stfalcon.galaxyrecon.base.ButtonSprite;
import com.stfalcon.galaxyrecon.base.ToggleButton;

import java.util.ArrayList;

import org.andengine.c.c_2;

public class PauseScene extends BaseScene {
    /**
     * Limits for the slider position, assigned in show3: sliderMax is 50, and sliderMin is
     * surfaceWidth minus the strip width, so sliderMin is at most 0.
     */
    float sliderMin, sliderMax;
    org.andengine.c.e.e slider;
    org.andengine.b.a.a.a_2 pauseLayer;
    /**
     * Set to 1.25 in show3 before any PurchaseItemSprite is built, because each slot's position is
     * multiplied by it.
     */
    float itemScale;
    private org.andengine.c.a_2 sliderLayer;
    private org.andengine.c.a_2 arrowLayer;
    private float panelHeight;
    private ToggleButton soundButton, musicButton;
    private float sliderWidth;
    private boolean arrowsShown = false;
    private static final String logTag = "GalaxyRecon_" + PauseScene.class.getName();
    private ArrayList<PurchaseItemSprite> items;
    org.andengine.c.e.e rightArrow;
    /**
     * Set by onPause and when a drag starts on the slider, cleared by show3. While it is true, no
     * new slide animation is started.
     */
    boolean exiting = false;
    ButtonSprite resumeButton;
    org.andengine.c.e.e leftArrow;

    @Override
    protected final void initScene() {
        super.initScene();
        pauseLayer = new org.andengine.b.a.a.a_2();
        setBackgroundEnabled(false);
        org.andengine.c.b.a_2 gray;
        pauseLayer.a((c_2) (gray = new org.andengine.c.b.a_2(0, camera.j(), camera.k(), vertexBufferObjectManager)));
        gray.c(org.andengine.e.e.a_2.b);
        gray.r(0.3f);
        pauseLayer.a(createTitleText(GameActivity.getInstance().getString(R.string.scene_pause)));
        arrowLayer = new org.andengine.c.a_2();
        sliderLayer = new org.andengine.c.a_2();
        pauseLayer.a(sliderLayer);
        pauseLayer.a(arrowLayer);
        leftArrow = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().arrowTexture, ResourceManager.getInstance().vbom);
        rightArrow = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().arrowTexture, ResourceManager.getInstance().vbom);
        leftArrow.m(90);
        rightArrow.m(-90);
        rightArrow.e(true);
        leftArrow.c(false);
        leftArrow.b_(20, camera.k() / 2 - leftArrow.ac() / 2);
        rightArrow.b_(camera.j() - rightArrow.V() - 20, camera.k() / 2 - rightArrow.ac() / 2);
        org.andengine.c.a.h arrowsModifier = new org.andengine.c.a.h(new org.andengine.c.a.l(
                new org.andengine.c.a.p(
                        new org.andengine.c.a.a_2(0.5f, 0.1f, 0.65f),
                        new org.andengine.c.a.a_2(0.5f, 0.65f, 0.1f)
                ),
                new org.andengine.c.a.p(
                        new org.andengine.c.a.o(0.5f, 1, 1.25f),
                        new org.andengine.c.a.o(0.5f, 1.25f, 1)
                )
        ));
        leftArrow.a(arrowsModifier);
        rightArrow.a(arrowsModifier);
        // arrowsShown starts false and nothing in this class sets it, so both arrows get their
        // modifier but are not added to arrowLayer.
        if (arrowsShown) {
            arrowLayer.a(leftArrow);
            arrowLayer.a(rightArrow);
        }
        pauseLayer.a(createHud(pauseLayer));
        org.andengine.opengl.c.c.b_2 resumeButtonTex = ResourceManager.getInstance().resumeButtonTexture;
        resumeButton = new ButtonSprite(50, camera.k() - resumeButtonTex.c() - 50, resumeButtonTex, pauseLayer, new ResumeClickListener(this));
        pauseLayer.a((c_2) resumeButton);
        org.andengine.opengl.c.c.b_2 menuButtonTex = ResourceManager.getInstance().menuButtonTexture;
        ButtonSprite menuButton = new ButtonSprite(camera.j() - menuButtonTex.b() - 50, camera.k() - menuButtonTex.c() - 50, menuButtonTex, pauseLayer, new MenuClickListener(this));
        org.andengine.opengl.c.c.b_2 close_menuButtonTex = resources.exitButtonTexture;
        // exitSprite starts at x 0 and is placed further down, once the spacing is known.
        org.andengine.c.e.e exitSprite = new ExitTouchArea(this, camera.k() - close_menuButtonTex.c() - 50, close_menuButtonTex, vertexBufferObjectManager);
        org.andengine.opengl.c.c.c soundToggleTex = resources.soundToggleTexture;
        org.andengine.opengl.c.c.c musicToggleTex = resources.musicToggleTexture;
        soundButton = new ToggleButton(camera.k() - soundToggleTex.c() - 50, soundToggleTex, pauseLayer, new SoundToggleListener(this), (byte) 0);
        // soundButton's checked state is read from musicEnabled and musicButton's from
        // soundEnabled, the same fields their listeners write.
        soundButton.setChecked(AudioManager.getInstance().musicEnabled);
        musicButton = new ToggleButton(camera.k() - musicToggleTex.c() - 50, musicToggleTex, pauseLayer, new MusicToggleListener2(this));
        musicButton.setChecked(AudioManager.getInstance().soundEnabled);
        // space is what camera.j() leaves after the resume and menu buttons, the 50 margins and
        // the three middle controls, split into four gaps. Example: j() 1280, resume aa() 50,
        // every width 100 gives (1280 − 300 − 300) / 4 = 170. That puts music at 320, sound at 590
        // and exit at 860, leaving 170 before the menu button at 1130.
        float space = (camera.j() - (50 + (resumeButton.aa() + resumeButton.V() + menuButton.V()))
                - (musicButton.V() + soundToggleTex.b() + exitSprite.V())) / 4.0f;
        musicButton.k(resumeButton.aa() + resumeButton.V() + space);
        soundButton.k(musicButton.aa() + musicButton.V() + space);
        exitSprite.k(space + (soundButton.aa() + soundButton.V()));
        // The casts pick between pauseLayer's a overloads: menuButton and exitSprite go through
        // both the d and c_2 overloads, the toggles only through c_2.
        pauseLayer.a((org.andengine.c.c.d) menuButton);
        pauseLayer.a((org.andengine.c.c.d) exitSprite);
        pauseLayer.a((c_2) exitSprite);
        pauseLayer.a((c_2) menuButton);
        pauseLayer.a((c_2) soundButton);
        pauseLayer.a((c_2) musicButton);
        pauseLayer.K();
    }

    @Override
    public final void onPause() {
        // slider is created only in show3, so calling onPause before the first show3 throws
        // NullPointerException at slider.ar().
        Log.v(logTag, "PAUSE SCENE BACK");
        slider.ar();
        // Setting exiting stops PauseTimerCallback from queueing another slide. The restart itself
        // runs later, on the engine, through ReturnToMenuRunnable.
        exiting = true;
        engine.a(new ReturnToMenuRunnable(this));
    }

    @Override
    protected final String getSceneName() {
        return "PauseScene";
    }

    /**
     * Показ меню
     */
    public final void show3() {
        exiting = false;
        // Removes any confirm layer left over from an earlier visit before the panel is shown
        // again.
        clearChildLayer();

        leftArrow.c(false);
        updateHud();

        camera.a(pauseLayer);
        GameScene.getInstance().statusPanel.d();
        pauseLayer.a(GameScene.getInstance().statusPanel);

        titleLabel.a(GameActivity.getInstance().getString(R.string.scene_pause));
        // The first call builds the strip and its slots; later calls reuse them and only refresh
        // each slot's state.
        if (slider == null) {
            itemScale = 1.25f;
            panelHeight = GameActivity.getInstance().surfaceHeight * 0.75f;
            // One scaled slot per ConsumableShopItem.getItemCount(), raised to at least
            // surfaceWidth. Example: 8 items with a texture b() of 200 give 2000, so a
            // surfaceWidth of 1280 makes sliderMin −720; 4 items give 1000, which is raised to
            // 1280, so sliderMin is 0.
            sliderWidth = ConsumableShopItem.getItemCount() * (resources.shopItemTexture.b() * itemScale);
            if (sliderWidth < GameActivity.getInstance().surfaceWidth)
                sliderWidth = GameActivity.getInstance().surfaceWidth;
            sliderMax = 50;
            sliderMin = GameActivity.getInstance().surfaceWidth - sliderWidth;
            // yOffset reduces to three quarters of camera.k() minus hudLayer.ac(). Example: k()
            // 720 and ac() 100 give 440, so the slider's second coordinate is 220 + 100 − 137 =
            // 183.
            float yOffset = camera.k() - hudLayer.ac() - (camera.k() - camera.k() / 4 * 3);
            slider = new PauseSlider(this, sliderMax, yOffset / 2 + hudLayer.ac() - 137, sliderWidth, resources.itemSlotTexture.c(), resources.sliderTexture, resources.vbom);
            pauseLayer.a((org.andengine.c.c.d) slider);
            sliderLayer.a(slider);
            // Each PurchaseItemSprite constructor reads pauseLayer and itemScale, so both must
            // already be set at this point.
            items = new ArrayList<PurchaseItemSprite>();
            for (int i = 0; i < GameDataManager.getInstance().getData().shopItems.size(); i++) {
                PurchaseItemSprite item;
                items.add(item = new PurchaseItemSprite(this, i));
                slider.a(item);
            }
        } else {
            updateItems();
        }

        // Every show returns the strip to 50, the sliderMax value.
        slider.k(50);
        for (int i = 0; i < items.size(); i++) {
            // In tutorial stage 4, the stimpack's buy button gets a downward overlay, which also
            // blocks the slide started below.
            if (items.get(i).item instanceof ConsumableShopItem
                    && items.get(i).item.type == Consumable.STIMPACK
                    && GameScene.getInstance().isTutorial
                    && GameScene.getInstance().stage == 4) {
                TransitionHelper.attachOverlay(items.get(i).buyButton, Direction.DOWN);
            }
        }

        // The slide loop starts only when the strip is still above sliderMin, no drag or exit is
        // under way, and no overlay is attached.
        if (slider.aa() > sliderMin && !exiting && !TransitionHelper.hasOverlay())
            slider.a(createSlideAnimation());
    }

    /**
     * Returns a modifier that moves the slider from its current aa() to aa() minus offset over 1,
     * keeping ab() unchanged, with PauseModifierListener scheduling the next step.
     */
    final org.andengine.c.a.j createSlideAnimation() {
        // With the values show3 sets (sliderMax 50, sliderMin ≤ 0), the test 50 < sliderMin − 23
        // is false, so offset is 23.
        float offset = sliderMax < sliderMin - 23 ? sliderMin - sliderMax : 23;
        if (offset < 0) offset = 0;
        return new org.andengine.c.a.j(1, slider.aa(), slider.aa() - offset,
                slider.ab(), slider.ab(), new PauseModifierListener(this));
    }

    /**
     * Called from show3 and after each purchase, so every slot's buy button and ammo icon are
     * recomputed.
     */
    public final void updateItems() {
        for (PurchaseItemSprite item : items)
            item.updateState();
    }

}
