package com.stfalcon.galaxyrecon.scene;

import android.opengl.GLES20;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.core.SceneType;
import com.stfalcon.galaxyrecon.ui.ManagedScene;
import com.stfalcon.galaxyrecon.base.SpriteGrid;

import org.andengine.c.c_2;

/**
 * Plays levelSequence items one at a time: intro fade, timer hold, outro fade, advance. show() is
 * called after the last item or on a back tap.
 */
public class LevelScene extends ManagedScene {

    private static final String TAG7 = "GalaxyRecon_" + LevelScene.class.getName();
    final float initialScaleX = 1.0f;
    final float initialScaleY = 1.0f;
    /**
     * Every fade uses a third of this, 3.0 / 3 = 1.0, and the hold timer uses the full 3.0.
     */
    final float initialDuration = 3.0f;

    // reset
    org.andengine.c.a.a_2 resetFade;
    // outro
    org.andengine.c.a.a_2 outroFade;
    // tint
    private org.andengine.c.a.a_2 tintFade;
    // intro
    org.andengine.c.a.a_2 introFade;
    // timer
    org.andengine.b.b.b.b_2 timer;
    // level transition
    int levelIndex;
    /**
     * Must contain at least one item before onFadeDone, since showCurrentLevel reads index 0 right
     * away.
     */
    SpriteGrid levelSequence;
    org.andengine.c.a_2 currentLayer;
    /**
     * Holds the previous item until a PreviousLayerDisposer calls d() on it.
     */
    org.andengine.c.a_2 lastLayer;

    private org.andengine.c.b.a_2 backButton;

    public LevelScene() {
        super();
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    protected final void initScene() {
        setTouchEnabled(true);

        // solid color background
        setLayer(new org.andengine.c.c.a.a_2(org.andengine.e.e.a_2.a));

        levelSequence = new SpriteGrid();
    }

    @Override
    public final void onShow() {
        super.onShow();
        setLayer(new org.andengine.c.c.a.a_2(org.andengine.e.e.a_2.b));

        // backButton is only created in onFadeDone, so that must have run before onShow.
        backButton.d();

        currentLayer.d();
        // revive music
        AudioManager.getInstance().resumeMusic();
        // detach the HUD
        camera.a((org.andengine.b.a.a.a_2) null);

        SpriteGrid scene = levelSequence;

        // unload intro resources
        ResourceManager.getInstance().unloadIntroLogosAlt();

        // request appropriate scene swap
        final SceneType type = GameActivity.getInstance().firstLaunch ? SceneType.SCENE_INTRO_STORY_COMICS
                : SceneType.SCENE_MENU_LOADING;
        // firstLaunch also decides in onFadeDone whether loadAsync starts early.
        SceneManager.getInstance().loadScene(type);
    }

    @Override
    public final void onSceneShown() {
        super.onSceneShown();
    }

    @Override
    public final void onFadeDone() {
        super.onFadeDone();

        // Covers the camera. Its g() touches call show(), the same call that ends the sequence.
        backButton = new BackButton(this, camera.j(), camera.k(), resources.vbo);
        backButton.c(org.andengine.e.e.a_2.a);
        // The casts select the c_2 and d overloads of a().
        a((c_2) backButton);
        a((org.andengine.c.c.d) backButton);

        initFades();
        // timer that holds each level on screen
        timer = new org.andengine.b.b.b.b_2(initialDuration, true, new
                LevelTimerHandler(this));

        // Reset on every onFadeDone, so the sequence restarts from the first item.
        levelIndex = 0;

        showCurrentLevel();
        // start loading resources unless this is the first launch
        if (!GameActivity.getInstance().firstLaunch) {
            ResourceManager.getInstance().loadAsync();
        }
    }

    /**
     * Pick the level sequence item at the current index as the current layer.
     */
    protected final void loadCurrentLayer() {
        // levelIndex must be below sprites.size(). LevelAdvanceHandler checks this before calling.
        currentLayer = (org.andengine.c.a_2) levelSequence.sprites.get(levelIndex);
    }

    /**
     * Dispose previous level layer after scene change.
     */
    protected final void disposePreviousLayer() {
        // lastLayer.d() is deferred to a runnable passed to engine.a.
        engine.a(new PreviousLayerDisposer(this));
    }

    /**
     * Add specified level sequence entity as scene's layout.
     */
    final void showCurrentLevel() {
        loadCurrentLayer();
        // hide the layer and its sprites
        currentLayer.r(0);
        // r(0) is applied to the layer and to every e child before attaching, matching the fades'
        // 0.0f start.
        for (int i = 0; i < currentLayer.aj(); ++i) {
            if (currentLayer.i(i) instanceof org.andengine.c.e.e) {
                currentLayer.i(i).r(0.0f);
            }
        }
        a(currentLayer);
        // append fade in listener to background
        initFades();
        ((org.andengine.c.b.a_2) currentLayer).j(GLES20.GL_SRC_ALPHA);
        // Every item must also be an org.andengine.c.b.a_2, or the cast above throws. Only
        // introFade carries a listener, and its callback registers the timer.
        currentLayer.a(introFade);
        // add tint fade effect to all sprites
        for (int i = 0; i < currentLayer.aj(); ++i) {
            if (currentLayer.i(i) instanceof org.andengine.c.e.e) {
                ((org.andengine.c.e.e) currentLayer.i(i)).j(GLES20.GL_SRC_ALPHA);
                // Each sprite child of the layer gets its own tint fade instance.
                currentLayer.i(i).a(new org.andengine.c.a.a_2(
                        initialDuration / 3.0f, 0.0f, 1.0f));
            }
        }
    }

    /**
     * Builds new instances on every call, so each item gets its own fades, running 0.0f to 1.0f
     * over 1.0.
     */
    private void initFades() {
        // first background fades in
        introFade = new org.andengine.c.a.a_2(
                initialDuration / 3.0f, 0.0f, 1.0f, new
                IntroFadeHandler(this));
        tintFade = new org.andengine.c.a.a_2(
                initialDuration / 3.0f, 0.0f, 1.0f);
    }

}
