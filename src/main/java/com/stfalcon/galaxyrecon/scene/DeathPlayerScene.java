/*
 * Builds the screen that reports how many REVIVE consumables remain and offers an exit button and
 * a revive button. initScene saves Display.n() as previousScene, then installs a fresh hud holding
 * a coloured background, the panel with its texts and buttons, and a ConsumeTouchListener.
 * ReviveListener calls revive(). ReviveOrEndListener either reloads the planet scene in survival
 * mode or calls endGame(), which goes through onPause(). revive() and onPause() both set the
 * revived flag and call dismiss(); onShow() reads that flag to choose between finishing the level
 * and restoring controls and resuming.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import org.andengine.c.c_2;

public class DeathPlayerScene
extends BaseScene {
    private static final String TAG = "GalaxyRecon_" + DeathPlayerScene.class.getName();
    /**
     * Used twice in initScene: for the background rectangle and for setBackgroundColor.
     */
    public static final org.andengine.e.e.a_2 BACKGROUND_COLOR =
            new org.andengine.e.e.a_2(0.0F, 0.18039216F,
                    0.18039216F, 0.24313726F);
    private org.andengine.b.a.a.a_2 hud;
    private org.andengine.b.a.a.a_2 previousScene;
    private org.andengine.c.e.e panel;
    GameScene player;
    /**
     * true selects the finishLevel branch in onShow and false selects the resume branch. onPause
     * sets it true and revive() sets it false.
     */
    private boolean revived = false;

    @Override
    protected final void initScene() {
        super.initScene();
        setInputEnabled(false);
        // Saved before the new hud goes to Display.a, so onShow can pass it back to Display.a on
        // either branch.
        previousScene = Display.n();
        hud = new org.andengine.b.a.a.a_2();
        org.andengine.c.b.a_2 background =
                new org.andengine.c.b.a_2(0.0F, Display.j(), Display.k(), vbo);
        background.c(BACKGROUND_COLOR);
        background.r(1.0F);
        hud.a((c_2) background);
        Display.a(hud);
        // Offset by 0.25 of Display.j() split into two halves, with 0.75 as the extent. For 800
        // that gives 100 + 600 + 100; Display.k() is handled the same way.
        panel = new org.andengine.c.e.e(
                Display.j() * 0.25F / 2.0F, Display.k() * 0.25F / 2.0F,
                Display.j() * 0.75F,
                Display.k() * 0.75F, resources.deathPanelRegion, resources.vbo);
        background.a(panel);
        setBackgroundColor(BACKGROUND_COLOR);
        reportAnalytics();
        org.andengine.c.f.c textOptions =
                new org.andengine.c.f.c(
                        org.andengine.c.f.a_2.WORDS,
                        panel.V(), org.andengine.e.a_2.CENTER,
                        (byte)0);
        // The test is > 1, so level 2 reads game_lives while 1 and 0 both read game_life.
        String livesWord =
                GameDataManager
                .getInstance()
                .getUpgradeLevel(
                        com.stfalcon.galaxyrecon.bonus.Consumable.REVIVE) > 1
                ? GameActivity.getInstance().getString(
                        R.string.game_lives)
                        : GameActivity.getInstance().getString(
                                R.string.game_life);
        // The format argument reads the REVIVE level a second time, and the word plus a full stop
        // are appended after formatting.
        org.andengine.c.f.b_2 livesText =
                new org.andengine.c.f.b_2(100.0F, 20.0F, ResourceManager.getInstance().font, GameActivity
                        .getInstance()
                        .getString(
                                R.string.game_msg_you_have_lives,
                                Integer.valueOf(GameDataManager
                                        .getInstance()
                                        .getUpgradeLevel(
                                                com.stfalcon.galaxyrecon.bonus.Consumable.REVIVE)))
                                                + " " + livesWord + ".", 99,
                                                textOptions, vbo);
        // x is (panel.V() - livesText.V()) / 2, so 600 and 300 give 150; y uses ac() the same way
        // and then subtracts 100.
        livesText
        .b_(
                (panel.V() - livesText
                        .V()) / 2.0F,
                (panel.ac() - livesText
                        .ac()) / 2.0F -
                        100.0F);
        livesText
        .c(org.andengine.e.e.a_2.d);
        livesText.p(2.0F);
        panel.a(livesText);
        org.andengine.c.f.b_2 continueText =
                new org.andengine.c.f.b_2(
                        0.0F, 0.0F, resources.font, GameActivity
                        .getInstance().getString(R.string.msg_continue),
                        textOptions, resources.vbo);
        // Place the prompt below the lives text
        continueText
        .b_(
                (panel.V() - continueText
                        .V()) / 2.0F,
                livesText.ab()
                        + livesText.ac()
                        + continueText
                        .ac() * 2.0F);
        continueText
        .p(2.0F);
        panel.a(continueText);
        org.andengine.opengl.c.c.b_2 leftButtonTexture = ResourceManager
                .getInstance().exitButtonRegion;
        // x is 0.25 × b() from 0. The right button uses panel.V() - 1.25 × b(), leaving the same
        // 0.25 × b() gap on its side: b() of 200 gives 50 and panel.V() - 250. Both buttons use
        // panel.ac() - 1.25 × c() for y.
        ButtonSprite leftButton = new ButtonSprite(
                leftButtonTexture.b()
                        * 0.25f,
                panel.ac()
                        - leftButtonTexture.c()
                        * 1.25f,
                leftButtonTexture, hud, new ReviveOrEndListener(this));
        panel.a(leftButton);
        org.andengine.opengl.c.c.b_2 rightButtonTexture = ResourceManager
                .getInstance().reviveButtonRegion;
        ButtonSprite rightButton = new ButtonSprite(
                panel.V()
                        - rightButtonTexture.b()
                        * 1.25f,
                panel.ac()
                        - rightButtonTexture.c()
                        * 1.25f,
                rightButtonTexture, hud, new ReviveListener(this));
        panel.a(rightButton);
        hud.a(new ConsumeTouchListener(this));
        fadeIn();
    }

    @Override
    public final void onPause() {
        // Guarded by handled, so only the first call sets revived to true and calls dismiss();
        // later calls do nothing.
        if (!handled) {
            handled = true;
            revived = true;
            dismiss();
        }
    }

    @Override
    public final void onShow() {
        // Both branches call scene.I() and restore previousScene. Only the resume branch calls
        // createControls, before Display.a, and then resumeGame.
        super.onShow();
        if (revived) {
            scene.I();
            Display.a(previousScene);
            GameScene.getInstance().finishLevel();
        } else {
            scene.I();
            GameScene.getInstance().createControls();
            Display.a(previousScene);
            GameScene.getInstance().resumeGame();
        }
    }

    @Override
    protected final String getSceneName() {
        return "DeathPlayerScene";
    }

    public final void revive() {
        // Neither checks nor sets handled. It clears revived before dismiss() so onShow takes the
        // resume branch.
        revived = false;
        dismiss();
        Log.v(TAG, "player revive");
    }

    public final void endGame() {
        Log.v(TAG,
                "player choose end game");
        // Delegates to onPause so the exit path shares its handled guard and the finishLevel
        // branch.
        onPause();
    }
}
