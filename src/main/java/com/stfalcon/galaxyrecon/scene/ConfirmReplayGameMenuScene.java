/*
 * Modal popup asking whether to replay. initScene saves the camera's current layer and builds a
 * new sceneLayer with a full-screen backdrop, a centred TouchBlockingSprite dialog, a word-wrapped
 * message and a HUD. The yes button is wired to MusicToggleListener and the no button to
 * BackKeyListener. onPause calls I() on the previous scene, if any, and returns the saved layer to
 * the camera.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import org.andengine.c.c_2;

public class ConfirmReplayGameMenuScene extends PopupScene {
    private static final String TAG = "GalaxyRecon_" + ConfirmReplayGameMenuScene.class.getName();
    private org.andengine.b.a.a.a_2 sceneLayer;
    private org.andengine.c.e.e dialog;
    private ButtonSprite noButton;
    private ButtonSprite yesButton;
    private org.andengine.c.f.b_2 message;
    private org.andengine.b.a.a.a_2 background;

    @Override
    protected final void initScene() {
        super.initScene();
        // Saved before camera.a(sceneLayer) because onPause passes it back, so onPause assumes
        // initScene has run.
        background = camera.n();
        sceneLayer = new org.andengine.b.a.a.a_2();
        camera.a(sceneLayer);

        b(false);

        org.andengine.c.b.a_2 touchBlocker = new ConfirmReplayBackground(
                this,
                camera.j(),
                camera.k(),
                vbo);
        touchBlocker.c(org.andengine.e.e.a_2.b);
        touchBlocker.r(0.3f);
        sceneLayer.a((org.andengine.c.c.d) touchBlocker);
        sceneLayer.a((c_2) touchBlocker);

        reportAnalytics();
        int surfaceHeight = GameActivity.getInstance().surfaceHeight;
        int surfaceWidth = GameActivity.getInstance().surfaceWidth;
        org.andengine.opengl.c.c.d popupBackground = resources.dialogRegion;
        // Centring: a surface 480 high and a region c() of 200 give y = (480 - 200) / 2 = 140.
        dialog = new TouchBlockingSprite(
                this,
                (surfaceWidth - popupBackground.b()) / 2,
                (surfaceHeight - popupBackground.c()) / 2,
                popupBackground,
                resources.vboManager);
        sceneLayer.a((org.andengine.c.c.d) dialog);
        org.andengine.c.e.e backgroundSprite = dialog;
        org.andengine.opengl.c.c.b_2 pTextureRegion = resources.yesButtonRegion;
        // The yes button's x is the dialog's V() minus its region's b(), the no button sits at 0,
        // and both use the dialog's ac() as y.
        yesButton = new ButtonSprite(
                backgroundSprite.V()
                        - pTextureRegion.b(),
                backgroundSprite.ac(),
                pTextureRegion,
                sceneLayer,
                new MusicToggleListener(
                        this));
        backgroundSprite.a(yesButton);
        org.andengine.c.e.e sprite2 = dialog;
        org.andengine.opengl.c.c.b_2 musicOffRegion = resources.noButtonRegion;
        noButton = new ButtonSprite(
                0,
                sprite2.ac(),
                musicOffRegion,
                sceneLayer,
                new BackKeyListener(
                        this));
        sprite2.a(noButton);

        sceneLayer.a((c_2) dialog);
        org.andengine.c.e.e rootSprite = dialog;
        message = new org.andengine.c.f.b_2(
                0,
                rootSprite.ad()
                        - resources.mainFont
                        .c(),
                resources.mainFont, GameActivity.getInstance().getString(R.string.msg_confirm_replay),
                new org.andengine.c.f.c(
                        org.andengine.c.f.a_2.WORDS,
                        rootSprite.V() * 0.75f,
                        org.andengine.e.a_2.CENTER),
                resources.vboManager);

        // The message wraps at 0.75 of the dialog's V(), and its x becomes the dialog's g_() minus
        // half the message's V().
        message.k(
                rootSprite.g_()
                        - message.V()
                        / 2);

        rootSprite.a(message);

        sceneLayer.a(createHud(sceneLayer));

        sceneLayer.K();
    }

    @Override
    public final void onPause() {
        if (previousScene != null) {
            previousScene.I();
        }
        camera.a(background);
    }

    @Override
    protected final String getSceneName() {
        return "ConfirmReplayGameMenuScene";
    }
}
