/*
 * Shared base for menu-style scenes. It builds a title label, a HUD panel with an action button
 * and two labels showing the primary and secondary currency from GameDataManager settings, and a
 * star field of two TileRepeater layers over a background panel. The scroll totals are static, so
 * every scene shares one star position, and onPause adds the current layer offsets to them.
 * Subclasses supply getSceneName, which reportAnalytics sends as a screen view. updateHud does
 * nothing until createHud has made the labels, and scrollBackground needs initStarField to have
 * run first.
 */
package com.stfalcon.galaxyrecon.scene;

import android.content.Context;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.ScrollingLayer;
import com.stfalcon.galaxyrecon.core.TileRepeater;
import com.stfalcon.galaxyrecon.base.ButtonSprite;
import com.stfalcon.galaxyrecon.ui.ManagedScene;

import org.andengine.c.c_2;

public abstract class BaseScene extends ManagedScene {
    private static final String logTag = "GalaxyRecon_" + BaseScene.class.getName();

    private TileRepeater scrollStepX;
    private TileRepeater scrollStepY;
    /**
     * Static, so the accumulated scroll is shared by all scenes and outlives any one of them.
     */
    static float scrollX;
    static float scrollY;
    private ScrollingLayer starField;
    protected org.andengine.c.f.b_2 titleLabel;
    private org.andengine.c.f.b_2 leftLabel;
    private org.andengine.c.f.b_2 rightLabel;
    public org.andengine.c.e.e hudLayer;
    ButtonSprite actionButton;
    org.andengine.c.a.f pulseModifier;

    public final org.andengine.c.a_2 createTitleText(String titleStr) {
        // Only the first call builds the label; later calls return it unchanged and ignore
        // titleStr.
        if (titleLabel == null) {
            titleLabel = new org.andengine.c.f.b_2(50, 16, ResourceManager.getInstance().mainFont, titleStr, 99,
                    new org.andengine.c.f.c(org.andengine.e.a_2.LEFT), vbo);
            titleLabel.c(org.andengine.e.e.a_2.d);
        }
        return titleLabel;
    }

    public final org.andengine.c.a_2 createHud(org.andengine.c.c.e scene) {
        hudLayer = new org.andengine.c.e.e(camera.j() - resourceManager.hudPanelRegion.b() - 50, 0,
                resourceManager.hudPanelRegion, vbo);
        final float firstSymbol = 132;
        // The six-digit placeholder text is overwritten by updateHud at the end of this method.
        leftLabel = new org.andengine.c.f.b_2(firstSymbol, 0 + 22, ResourceManager.getInstance().hudFont, "999999", vbo);
        rightLabel = new org.andengine.c.f.b_2(90 + hudLayer.V() / 2, 0 + 22, ResourceManager.getInstance().hudFont,
                "999999", vbo);
        hudLayer.a(leftLabel);
        hudLayer.a(rightLabel);


        // The button's PlayTouchHandler is bound to this scene, while the scene argument is the
        // one passed in, which attachCamera sets to this scene.
        actionButton = new ButtonSprite(10, 5, ResourceManager.getInstance().actionButtonRegion, scene,
                new PlayTouchHandler(this));
        hudLayer.a(actionButton);

        updateHud();
        return hudLayer;
    }

    @Override
    protected void initScene() {
        // pulseModifier is rebuilt on each initScene and is attached to actionButton by
        // updateButtons when a pulse is wanted.
        pulseModifier = new org.andengine.c.a.h(new org.andengine.c.a.p(
                new org.andengine.c.a.o(0.5f, 1f, 1.3f), new org.andengine.c.a.o(0.5f, 1.3f, 1f)));

        b(false);
        camera.a((c_2) null);
    }

    @Override
    public void onPause() {
        // Adds the star layers' last offsets into the static totals, so the next scene resumes
        // from there.
        scrollBackground();
    }

    @Override
    public void onCreate() {

    }

    public final org.andengine.c.a_2 attachCamera() {
        return createHud(this);
    }

    public final void updateHud() {
        // Both labels exist only after createHud, so this is a no-op before it.
        if (leftLabel != null && rightLabel != null) {
            leftLabel.a(String.valueOf(GameDataManager.getInstance().getSettings().primaryCurrency));
            rightLabel.a(String.valueOf(GameDataManager.getInstance().getSettings().secondaryCurrency));
            // BuyGoldScene, and PauseScene during a tutorial, only get actionButton.ar() and never
            // receive the pulse that updateButtons can add.
            if (this instanceof BuyGoldScene
                    || (this instanceof PauseScene && GameScene.getInstance().isTutorial)) {
                actionButton.ar();
            } else {
                updateButtons();
            }
        }
    }

    public final void updateButtons() {
        // The NullPointerException catch means a call before createHud has set actionButton only
        // prints a stack trace.
        try {
            actionButton.ar();

            // The pulse is attached when the static timerExpired flag is set or shouldPulseButton
            // returns true; otherwise only ar() runs.
            if (GameActivity.timerExpired || GameActivity.shouldPulseButton()) {
                actionButton.a(pulseModifier);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void scrollBackground() {
        // scrollStepX and scrollStepY are null until initStarField runs.
        scrollX += scrollStepX.lastOffset;
        scrollY += scrollStepY.lastOffset;
    }

    protected final void initStarField() {
        final float cameraWidth = camera.j();
        final float cameraHeight = camera.k();
        ScenePanel background = new ScenePanel(this, cameraWidth, cameraHeight,
                ResourceManager.getInstance().backgroundRegion, ResourceManager.getInstance().vbo);
        org.andengine.c.e.e starLayer1 = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().starLayer1Region,
                ResourceManager.getInstance().vbo);
        org.andengine.c.e.e starLayer2 = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().starLayer2Region,
                ResourceManager.getInstance().vbo);
        // The star field is sized to the camera width and given boost and normalizeScroll before
        // its layers are added.
        starField = new ScrollingLayer(camera, (int) cameraWidth);
        starField.boost();
        starField.normalizeScroll();
        // Each layer wraps one star sprite with its own first argument, 4 and 19; their lastOffset
        // values feed scrollBackground.
        scrollStepX = new TileRepeater(4, starLayer1);
        starField.addItem(scrollStepX);
        scrollStepY = new TileRepeater(19, starLayer2);
        starField.addItem(scrollStepY);
        // The background is attached before the star field so the stars draw over it.
        a((c_2) background);
        a(starField);
    }

    /**
     * reports page view for google analytics
     */
    protected final void reportAnalytics() {
        com.google.analytics.tracking.android.bh tracker =
                com.google.analytics.tracking.android.p.a((Context) GameActivity.getInstance());
        // "&cd" carries the screen name taken from getSceneName; the built hit is then sent.
        tracker.a("&cd", getSceneName());
        tracker.a(com.google.analytics.tracking.android.au.b().a());
    }

    /**
     * The name reported to analytics, e.g. ConversationScene returns "ConversationScene".
     */
    protected abstract String getSceneName();
}
