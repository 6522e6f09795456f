/*
 * Loading screen built for a given load type. initScene adds a colored layer, a track sprite, the
 * loading caption, a progress bar and a background scaled to the camera's k(). onFadeDone loops a
 * short modifier on the caption four times with a LoadingLoopListener that receives the type.
 * LoadingCompleteHandler then calls SceneManager.refreshScene().
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.ui.ManagedScene;

import org.andengine.c.c_2;

/**
 * Loading screen.
 */
public class LoadingScene2 extends ManagedScene {

    private static final String TAG8 = "GalaxyRecon_" + LoadingScene2.class.getName();

    private org.andengine.c.e.e background;

    private org.andengine.c.f.b_2 loadingText;
    // progress bar segment width
    float segmentWidth;
    org.andengine.c.b.a_2 progressBar;
    // loading type identifier
    int loadType;

    public LoadingScene2(final int type) {
        this.loadType = type;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onPause() {
    }

    /**
     * Build the loading screen layout.
     */
    @Override
    public final void initScene() {
        setTouchEnabled(true);

        final org.andengine.c.c.a.a_2 layer = new org.andengine.c.c.a.a_2(new org.andengine.e.e
                .a_2(0, 46.0f / 255, 46.0f / 255, 62.0f / 255));
        setLayer(layer);

        final org.andengine.opengl.c.c.d textureRegion = resources.progressTrackTexture;
        // x is (camera.j() - b()) / 2 and y is fixed at 16.
        final org.andengine.c.e.e bar = new org.andengine.c.e.e((camera.j() - textureRegion.b()) / 2.0f, 16.0f,
                textureRegion, resources.vbo);
        a((c_2) bar);

        // create loading header
        loadingText = new org.andengine.c.f.b_2(0f, 0f,
                resources.loadingFont, GameActivity.getInstance().getString(R.string.loading), vbo);
        loadingText.c(org.andengine.e.e.a_2.a);
        // create progress bar
        progressBar = new org.andengine.c.b.a_2(0f, 0f, 5f,
                ResourceManager.getInstance().progressBarTexture);
        // Divides camera.j() by 5, the same 5 passed to the progress bar's constructor. With j()
        // 1280 this gives 256.
        segmentWidth = camera.j() / 5.0f;
        progressBar.c(org.andengine.e.e.a_2.a);
        // place the contents of the loading screen
        final float loadingContentHeight = loadingText.ac() + progressBar.ac();
        // For example, with k() 720, bar ab()+ac() 76 and content height 100, delta is 720 - 38 -
        // 50 = 632.
        float delta = camera.k() - (bar.ab() + bar.ac()) / 2.0f -
                loadingContentHeight / 2.0f;
        // Fallback case: with k() 200, the same bar and content height 180, delta would be 72,
        // which is less than 76, so it becomes 200 - 76 + 16 = 140.
        if (bar.ab() + bar.ac() > delta) {
            delta = camera.k() - (bar.ab() + bar.ac()) + 16.0f;
        }
        loadingText.b_((camera.j() - loadingText.V()) / 2.0f,
                delta);
        // The bar's value is the caption's ab() plus ac() plus a 50 gap, so it follows wherever
        // the caption was placed.
        progressBar.l(loadingText.ab() + loadingText.ac() + 50.0f);
        // create background
        background = new LoadingBackground(this, resources.loadingBackgroundTexture, resources.vbo);
        // For example, k() 720 with ac() 1080 gives a ratio of about 0.667.
        final float scaleRatio = camera.k() / background.ac();
        background.p(scaleRatio);
        // Offsets by half of V() minus e_() and half of ac() minus aw().
        background.b_(-((background.V() - background.e_()) / 2.0f),
                -((background.ac() - background.aw()) / 2.0f));
        a((c_2) background);

        a((c_2) loadingText);
        a((c_2) progressBar);
    }

    @Override
    public final void onFadeDone() {
        super.onFadeDone();
        Log.v(TAG8, "type " + loadType);
        // Copied into a local before being passed to LoadingLoopListener. Each pass of the inner
        // (0.1, 1.0, 1.0) modifier starts and ends at 1.0.
        final int type = loadType;
        // loop the label animation, then finish loading
        loadingText.a(new org.andengine.c.a.h(new LoadingCompleteHandler(this), 4,
                new LoadingLoopListener(this, type), new org.andengine.c.a.a_2(0.1F, 1.0F, 1.0F)));
    }

}
