/*
 * Startup loading screen. initScene lays out the logo, loading text, progress bar and spinner, and
 * onFadeDone starts a 16-loop modifier on the text. Its LoadingStepListener loads one resource
 * group per loop and grows the bar, and its LoadingStartCallback hides the banner ad and loads the
 * main menu.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.ui.ManagedScene;

import org.andengine.c.c_2;

public class LoadingScene extends ManagedScene {
    private static final String logTag = "GalaxyRecon_" + LoadingScene.class.getName();

    org.andengine.c.b.a_2 progressBar;
    private org.andengine.c.e.e spinner;
    private org.andengine.c.f.b_2 loadingText;
    /**
     * camera.j() / 16, one share per loading step; e.g. 800 gives 50.
     */
    float progressStep;

    @Override
    public final void initScene() {
        b(true);
        a(new org.andengine.c.c.a.a_2(new org.andengine.e.e.a_2(0f, 0.18039216f, 0.18039216f, 0.24313726f)));
        org.andengine.opengl.c.c.d barTexture = resourceManager.logoRegion;
        org.andengine.c.e.e bottomBar = new org.andengine.c.e.e((camera.j() - barTexture.b()) / 2, 16, barTexture,
                resourceManager.vbo);
        a((c_2) bottomBar);

        loadingText = new org.andengine.c.f.b_2(0, 0, resourceManager.loadingFont, GameActivity.getInstance()
                .getString(R.string.loading), vbo);
        loadingText.c(org.andengine.e.e.a_2.a);

        progressBar = new org.andengine.c.b.a_2(0, 0, 5, ResourceManager.getInstance().vbo);
        progressStep = camera.j() / 16;
        progressBar.c(org.andengine.e.e.a_2.a);
        final float blockTotalHeight = loadingText.ac() + progressBar.ac();
        // Midpoint of camera.k() and the logo's ab()+ac(), less half the block height; e.g. k 480,
        // logo 200, block 60 gives 310. If this would reach the logo, the block moves 16 past it.
        float blockTopPosition = (camera.k() + bottomBar.ab() + bottomBar.ac()) / 2 -
                blockTotalHeight / 2;
        if (bottomBar.ab() + bottomBar.ac() > blockTopPosition) {
            blockTopPosition = bottomBar.ab() + bottomBar.ac() + 16;
        }
        loadingText.b_((camera.j() - loadingText.V()) / 2, blockTopPosition);
        progressBar.l(camera.k() - 50);

        spinner = new LoadingSpinner(this, resourceManager.loadingBackgroundRegion, resourceManager.vbo);
        // Scaled by camera.k() over the spinner's own ac(); e.g. 480 over 240 gives 2.
        spinner.p(camera.k() / spinner.ac());
        spinner.b_(-(spinner.V() - spinner.e_()) / 2, -(spinner.ac() - spinner.aw()) / 2);
        a((c_2) spinner);
        a((c_2) loadingText);
        a((c_2) progressBar);
        GameActivity.getInstance().hideFullscreenAd();
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onFadeDone() {
        super.onFadeDone();
        // Loading starts only after the fade completes, so the screen is shown before the first
        // resource group loads.
        loadingText.a(
                new org.andengine.c.a.h(new LoadingStartCallback(this), 16,
                        new LoadingStepListener(this),
                        new org.andengine.c.a.a_2(0.3f, 1F, 1F)));
    }

    @Override
    public final void onCreate() {
    }
}
