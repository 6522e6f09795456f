/*
 * Builds a dialog on the HUD whose title and message come from the not_enough_money strings, with
 * a store button, a continue button and a close button. initScene creates every piece and wires
 * each one to a listener class. show() and closeWithFade() each give panel a new
 * org.andengine.c.a.o lasting 0.3F, with opposite 0/1 values and FadeInCallback or
 * FadeOutCallback. The package-private fields are read directly by those listeners and callbacks,
 * so initScene must run before show() or any touch handling.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import org.andengine.c.c_2;

public class ConfirmLeavingGameScene
extends BaseScene {
    private static final String TAG = "GalaxyRecon_" + ConfirmLeavingGameScene.class.getName();
    org.andengine.b.a.a.a_2 hud;
    org.andengine.c.e.e panel;
    ButtonSprite continueButton;
    ButtonSprite menuButton;
    org.andengine.c.b.a_2 overlay;
    /**
     * Set once per initScene. It picks the continue texture, the message string and
     * LeaveGameListener's branch, so all three agree even if ad availability changes while the
     * dialog is open.
     */
    boolean adAvailable;

    /**
     * Does nothing while scene is null. Otherwise it runs from 1.0F to 0.0F over the same 0.3F as
     * show(), and the teardown is left to FadeOutCallback.
     */
    final void closeWithFade() {
        if (scene != null) {
            panel.a(new org.andengine.c.a.o(0.3F, 1.0F, 0.0F,
                    new FadeOutCallback(this),
                    org.andengine.e.i.a.a_2.a()));
        }
    }

    @Override
    protected final void initScene() {
        super.initScene();
        adAvailable = GameActivity.isVideoAdAvailable();
        hud = Display.n();
        Display.a(hud);
        setInputEnabled(false);
        // DismissOverlay calls onPause for any touch it receives, so a touch on it closes the
        // dialog the same way the close button does.
        overlay = new DismissOverlay(this,
                Display.j(), Display.k(), vbo);
        overlay.c(org.andengine.e.e.a_2.b);
        overlay.r(0.3F);
        // Register the overlay as a touch area, then attach it
        hud.a((org.andengine.c.c.d) overlay);
        hud.a((c_2) overlay);
        int surfaceHeight = GameActivity.getInstance().surfaceHeight;
        int surfaceWidth = GameActivity.getInstance().surfaceWidth;
        org.andengine.opengl.c.c.d panelTexture = resources.dialogPanelRegion;
        // x is (surfaceWidth - panelTexture.b()) / 2, so 1280 and 600 give 340; y uses
        // surfaceHeight and c() the same way.
        panel = new BlockingSprite(this,
                (surfaceWidth - panelTexture.b()) / 2.0F,
                (surfaceHeight - panelTexture.c()) / 2.0F,
                panelTexture, resources.vbo);
        hud.a((org.andengine.c.c.d) panel);
        org.andengine.opengl.c.c.b_2 menuTexture = resources.buyGoldButtonRegion;
        // Sits 27 back from panel.V() after subtracting its own b(), and 30 back from panel.ac()
        // after its c(). The continue button mirrors the 27 margin from x 0 and uses the same y
        // rule.
        menuButton = new ButtonSprite(
                panel.V()
                        - menuTexture.b()
                        - 27.0F,
                panel.ac()
                        - menuTexture.c()
                        - 30.0F,
                menuTexture, hud,
                new ShowResultsListener(this));
        panel.a(menuButton);
        org.andengine.opengl.c.c.b_2 continueTexture;
        // Follows adAvailable, matching the message string chosen for messageText.
        if (adAvailable)
            continueTexture = resources.watchVideoButtonRegion;
        else
        continueTexture = resources.getGoldButtonRegion;
        continueButton = new ButtonSprite(
                27.0F,
                panel.ac()
                        - continueTexture.c()
                        - 30.0F,
                continueTexture, hud,
                new LeaveGameListener(this));
        panel.a(continueButton);
        org.andengine.opengl.c.c.b_2 closeTexture = resources.closeButtonRegion;
        // Placed at (panel.V(), 0), shifted back by half of its texture's b() and c().
        panel.a(new ButtonSprite(
                panel.V()
                        - closeTexture.b() / 2.0F,
                -closeTexture.c() / 2.0F,
                closeTexture, hud, new CancelListener(this)));
        overlay.a(panel);
        org.andengine.c.f.b_2 titleText =
                new org.andengine.c.f.b_2(0.0F, 10.0F,
                        com.stfalcon.galaxyrecon.core.ResourceManager
                        .getInstance().font,
                        GameActivity.getInstance().getResources().getString(R.string.not_enough_money_title),
                        com.stfalcon.galaxyrecon.core.ResourceManager
                        .getInstance().vbo);
        // Offset by half its own V() and ac() from the point (306, 44). messageText gets the same
        // treatment around (390, 160) after being created at (430, 160).
        titleText.b_(
                306.0F
                        - titleText.V() / 2.0F,
                44.0F
                        - titleText.ac() / 2.0F);
        org.andengine.c.f.b_2 messageText =
                new org.andengine.c.f.b_2(430.0F, 160.0F,
                        com.stfalcon.galaxyrecon.core.ResourceManager
                        .getInstance().font,
                        adAvailable
                        ? GameActivity.getInstance().getResources()
                                .getString(R.string.not_enough_money_main_video)
                                : GameActivity.getInstance().getResources()
                                .getString(R.string.not_enough_money_main),
                        350, new org.andengine.c.f.c(
                        org.andengine.c.f.a_2.WORDS, 350.0F),
                        com.stfalcon.galaxyrecon.core.ResourceManager
                        .getInstance().vbo);
        messageText.b_(
                390.0F
                        - messageText.V() / 2.0F,
                160.0F
                        - messageText.ac() / 2.0F);
        panel.a(titleText);
        panel.a(messageText);
        hud.K();
        // Paired with FadeInCallback, which calls r(1.0F) on this scene from the callback that
        // show() passes.
        r(0.0F);
    }

    @Override
    public final void onPause() {
        // CancelListener and DismissOverlay both call onPause, so both share the animated teardown
        // of closeWithFade.
        closeWithFade();
    }

    @Override
    protected final String getSceneName() {
        return "ConfirmLeavingGameScene";
    }

    public final void show() {
        // Needs panel from initScene. Runs from 0.0F to 1.0F over 0.3F, the reverse of
        // closeWithFade.
        panel.a(new org.andengine.c.a.o(0.3F, 0.0F, 1.0F,
                new FadeInCallback(this),
                org.andengine.e.i.a.b_2.a()));
    }
}
