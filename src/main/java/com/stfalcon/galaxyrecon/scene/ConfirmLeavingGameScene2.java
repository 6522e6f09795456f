/*
 * Modal popup asking whether to leave the game. initScene saves the camera's current layer and
 * installs a new sceneLayer holding a full-screen backdrop, a centred dialog with yes and no
 * buttons, a word-wrapped message and a HUD. The no button calls onPause, which calls I() on the
 * previous scene, restarts its level when that scene is a GameScene, and hands the saved layer
 * back to the camera. The yes button goes through ConfirmLeavingYesListener.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import org.andengine.c.c_2;

public class ConfirmLeavingGameScene2 extends PopupScene {
    private static final String TAG = "GalaxyRecon_" + ConfirmLeavingGameScene2.class.getName();
    private org.andengine.b.a.a.a_2 sceneLayer;
    private org.andengine.c.e.e dialog;
    private ButtonSprite noButton;
    private ButtonSprite yesButton;
    private org.andengine.c.f.b_2 message;
    private org.andengine.b.a.a.a_2 background;

    @Override
    protected final void initScene() {
        super.initScene();
        // Read before camera.a(sceneLayer) so that onPause can pass this same layer back, which
        // means onPause relies on initScene having run.
        background = camera.n();
        sceneLayer = new org.andengine.b.a.a.a_2();
        camera.a(sceneLayer);

        b(false);

        org.andengine.c.b.a_2 touchDispatcher = new ConfirmLeavingBackground(
                this,
                camera.j(),
                camera.k(),
                vbo);
        touchDispatcher.c(org.andengine.e.e.a_2.b);
        touchDispatcher.r(0.3f);
        sceneLayer.a((org.andengine.c.c.d) touchDispatcher);
        sceneLayer.a((c_2) touchDispatcher);

        reportAnalytics();
        int height = GameActivity.getInstance().surfaceHeight;
        int width = GameActivity.getInstance().surfaceWidth;
        org.andengine.opengl.c.c.d picture = resources.dialogRegion;
        // Centred on the surface: an 800-wide surface and a region b() of 400 give x = (800 - 400)
        // / 2 = 200, and y uses height and c() the same way.
        dialog = new ConfirmLeavingDialog(
                this,
                (width - picture.b()) / 2,
                (height - picture.c()) / 2,
                picture,
                resources.vboManager);
        sceneLayer.a((org.andengine.c.c.d) dialog);
        org.andengine.c.e.e movieClip = dialog;
        org.andengine.opengl.c.c.b_2 textureRegion = resources.yesButtonRegion;
        // Yes sits at the dialog's V() minus its region's b() and no at 0, both at the dialog's
        // ac().
        yesButton = new ButtonSprite(
                movieClip.V()
                        - textureRegion.b(),
                movieClip.ac(),
                textureRegion, sceneLayer,
                new ConfirmLeavingYesListener(
                        this));
        movieClip.a(yesButton);
        org.andengine.c.e.e rootMovieClip = dialog;
        org.andengine.opengl.c.c.b_2 tiledTextureRegion = resources.noButtonRegion;
        noButton = new ButtonSprite(
                0,
                rootMovieClip.ac(),
                tiledTextureRegion,
                sceneLayer,
                new ConfirmLeavingCancelListener(
                        this));
        rootMovieClip.a(noButton);

        sceneLayer.a((c_2) dialog);
        org.andengine.c.e.e entity = dialog;
        // Wrapped by words to 0.75 of the dialog's V() and centre-aligned, after which x is set to
        // the dialog's g_() minus half the message's V().
        message = new org.andengine.c.f.b_2(
                0,
                entity.ad()
                        - resources.mainFont
                        .c(),
                resources.mainFont, GameActivity.getInstance().getString(R.string.msg_confirm_leaving),
                new org.andengine.c.f.c(
                        org.andengine.c.f.a_2.WORDS,
                        entity.V() * 0.75f,
                        org.andengine.e.a_2.CENTER),
                resources.vboManager);
        message.k(
                entity.g_()
                        - message.V()
                        / 2);
        entity.a(message);

        sceneLayer.a(createHud(sceneLayer));

        sceneLayer.K();
    }

    @Override
    public final void onPause() {
        if (previousScene != null) {
            previousScene.I();
            if (previousScene instanceof GameScene) {
                ((GameScene) previousScene).restartLevel();
            }
        }

        camera.a(background);
    }

    @Override
    protected final String getSceneName() {
        return "ConfirmLeavingGameScene";
    }
}
