/*
 * Plays a run of full-screen comics pages taken from a SceneLayout's children. onFadeDone installs
 * a touch area and starts page 0 through startPage. An accepted tap in ComicsTouchArea sets
 * tapLocked and attaches the fade-out modifier. Its ComicsAdvanceCallback bumps pageIndex and
 * either starts the next page or calls show() after the last one. Each page's fade-in modifier
 * clears tapLocked again through ComicsFadeInCallback.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.ui.BaseScene;
import com.stfalcon.galaxyrecon.base.SceneLayout;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.core.SceneType;

import org.andengine.c.c_2;

public class ComicsScene extends BaseScene {
    private static final String TAG = "GalaxyRecon_" + ComicsScene.class.getName();
    org.andengine.b.a.a.a_2 layer;
    org.andengine.b.a.a.a_2 sceneLayer;
    /**
     * Page source: showPage casts comics.children.get(pageIndex) to a texture region, so every
     * child must be one, and at least one must exist before onFadeDone starts page 0.
     */
    SceneLayout comics;
    org.andengine.c.a.a_2 fadeInModifier;
    org.andengine.c.a.a_2 fadeOutModifier;
    org.andengine.c.e.e currentPage;
    /**
     * ComicsAdvanceCallback sets this to the page being left, and ComicsPageDrawer later calls d()
     * on it through the engine.
     */
    org.andengine.c.e.e previousPage;
    /**
     * Set from an accepted tap until the next page's fade-in callback runs, and any tap in between
     * is ignored.
     */
    boolean tapLocked;
    /**
     * With three pages it runs 0, 1, 2, and the advance after page 2 makes it 3, which ends the
     * sequence.
     */
    int pageIndex;
    final float initialAlpha;
    final float finalAlpha;
    final float fadeSeconds;
    public boolean fromReplay;

    public ComicsScene() {
        initialAlpha = 1.0f;
        finalAlpha = 1.0f;
        fadeSeconds = 3f;
        fromReplay = false;
    }

    /**
     * Builds a new fade-out modifier with arguments 1, 1, 0 tied to ComicsAdvanceCallback, and
     * ComicsTouchArea calls this again before each attach.
     */
    final void attachCamera() {
        fadeOutModifier = new org.andengine.c.a.a_2(
                1.0f, 1.0f, 0.0f,
                new ComicsAdvanceCallback(
                        this));
    }

    private void createFadeIn() {
        fadeInModifier = new org.andengine.c.a.a_2(
                1.0f, 0.0f, 1.0f,
                new ComicsFadeInCallback(this));
    }

    /**
     * Makes a camera-sized sprite from the region at pageIndex and hangs the tap-to-continue text
     * on it, but adding the sprite to the layer is left to startPage.
     */
    final void showPage() {
        org.andengine.opengl.c.c.b_2 pageTexture = (org.andengine.opengl.c.c.b_2) comics.children
                .get(pageIndex);
        currentPage = new ComicsPageSprite(
                this,
                camera.j(),
                camera.k(), pageTexture,
                resources.vboManager);

        org.andengine.c.f.b_2 tapToContinue = new org.andengine.c.f.b_2(
                0,
                0,
                ResourceManager
                        .getInstance().comicsFont,
                GameActivity.getInstance().getString(R.string.comics_tap_to_continue),
                ResourceManager
                        .getInstance().vboManager);
        // Worked example: a page V() of 800 and a text V() of 200 give x = 400 - 100 = 300, and y
        // is 0.8 of the page's ac().
        tapToContinue.b_(currentPage.V() / 2 - tapToContinue.V() / 2,
                currentPage.ac() * 0.8f);
        // After a 1.5 b_2 step, h repeats a pair of modifiers that take the text from 0 to
        // finalAlpha and back to 0, with argument 1 each.
        tapToContinue.a(
                new org.andengine.c.a.p(
                        new org.andengine.c.a.b_2(1.5f),
                        new org.andengine.c.a.h(
                                new org.andengine.c.a.p(
                                        new org.andengine.c.a.a_2(
                                                1,
                                                0,
                                                finalAlpha,
                                                org.andengine.e.i.a.f.a()),
                                        new org.andengine.c.a.a_2(
                                                1,
                                                finalAlpha,
                                                0, org.andengine.e.i.a.f.a())))));

        currentPage.a(tapToContinue);
    }

    /**
     * Sets r(0) on the page and its al() before a fresh fade-in modifier is attached, so
     * ComicsFadeInCallback fires for this page.
     */
    final void startPage() {
        showPage();
        currentPage.r(0);
        currentPage.al().r(0);
        // 770 is GL_SRC_ALPHA
        currentPage
                .j(
                        770);
        sceneLayer.a((c_2) currentPage);

        createFadeIn();

        currentPage.a(fadeInModifier);
    }

    public final void setComics(SceneLayout sceneLayout) {
        comics = sceneLayout;
    }

    @Override
    protected final void initScene() {
        a(new org.andengine.c.c.a.a_2(org.andengine.e.e.a_2.b));
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onShow() {
        super.onShow();
        AudioManager.getInstance().resumeMusic();
        camera.a((org.andengine.b.a.a.a_2) null);
        comics.update();
        ResourceManager.getInstance().unloadIntroLogos();

        // fromReplay picks the destination: the main menu directly, or the menu loading scene.
        if (fromReplay) {
            SceneManager.getInstance().loadMainMenu();
        } else {
            SceneManager.getInstance().loadScene(SceneType.SCENE_MENU_LOADING);
        }
    }

    @Override
    public final void onSceneShown() {
        super.onSceneShown();
        Log.v(TAG, "start lighting");
    }

    @Override
    public final void onFadeDone() {
        super.onFadeDone();
        Log.v(TAG, "end lighting");

        layer = camera.n();
        sceneLayer = layer;
        camera.a(sceneLayer);
        org.andengine.c.b.a_2 touchArea = new ComicsTouchArea(
                this,
                camera.j(),
                camera.k(),
                resources.vboManager);
        touchArea.c(
                org.andengine.e.e.a_2.b);
        // The touch area is added through both overloads of a, once as c_2 and once as d.
        sceneLayer.a((c_2) touchArea);
        sceneLayer.a((org.andengine.c.c.d) touchArea);

        createFadeIn();
        attachCamera();

        AudioManager.getInstance().pauseMusic();
        if (comics.layer != null) {
            AudioManager.getInstance().pauseMusic();
            comics.layer.f();
        }

        // Must be reset before startPage, because showPage reads comics.children at pageIndex.
        pageIndex = 0;
        startPage();

        ResourceManager.getInstance().loadAsync();
    }

    @Override
    public final void onCreate() {
    }
}
