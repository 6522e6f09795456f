package com.stfalcon.galaxyrecon.base;

import android.app.Activity;
import android.opengl.GLES20;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.c.c_2;

/**
 * An abstract class for all scenes.
 */
public abstract class BaseScene extends org.andengine.c.c.e {
    /**
     * Base scene that fades a full-screen overlay for switching, showing and hiding.
     */
    private static final String TAG = "GalaxyRecon_" + BaseScene.class.getName();
    public boolean active = false;

    public ResourceManager resources;
    public org.andengine.b.a_2 engineCamera;
    private Activity activity;
    public org.andengine.opengl.d.e vboManager;
    public ShakingCamera camera;
    private org.andengine.e.e.a_2 defaultLayer = org.andengine.e.e.a_2.b;
    private org.andengine.e.e.a_2 childLayer;

    // full-screen rectangle that is faded in and out on scene changes
    private org.andengine.c.b.a_2 scene;

    private org.andengine.b.a.a.a_2 entityModifiers = new org.andengine.b.a.a.a_2();

    protected float fadeDuration;
    /**
     * Shared by every scene: 0.5 runs all scenes at half speed, 0 freezes them.
     */
    public static float timeScale = 1.0f;

    @Override
    protected void a(float pElapsedSeconds) {
        super.a(timeScale * pElapsedSeconds);
    }

    protected BaseScene() {
        this.resources = ResourceManager.getInstance();
        this.engineCamera = resources.engine;
        this.activity = resources.activity;
        this.vboManager = resources.vboManager;
        this.camera = resources.gameModel;
        scene = new org.andengine.c.b.a_2(0f ,camera.j(), camera.k(), resources.vboManager);
        scene.c(defaultLayer);

        fadeDuration = 0.3f;
        // Runs before subclass field initialisers, so onCreate must not depend on them.
        onCreate();
    }

    protected abstract void onCreate();

    private void attachCamera() {
        // Called for every fade; when camera.n() is null a new holder is created so the next call
        // never gets null.
        scene.d();
        if(camera.n() == null)
            camera.a(new org.andengine.b.a.a.a_2());
        camera.n().a((c_2) scene);
        scene.b_(0.0F, 0.0F);
    }

    public final void switchTo(BaseScene toScene) {
        // Overlay starts at 0 and runs to 1; SceneSwitchCallback hands over to toScene at the end.
        scene.j(GLES20.GL_SRC_ALPHA);
        scene.r(0.f);
        attachCamera();

        scene.a(new org.andengine.c.a.a_2(fadeDuration,  0.f, 1.0f, new SceneSwitchCallback(this, toScene)));
    }

    public final void hide() {
        scene.j(GLES20.GL_SRC_ALPHA);
        scene.r(1.f);
        // onHide runs before the fade starts; SceneShowCallback runs onSceneShown at the start and
        // onFadeDone at the end.
        onHide();

        attachCamera();

        scene.a(new org.andengine.c.a.a_2(fadeDuration, 1.f, 0.0f, new SceneShowCallback(this)));
    }

    public final void show() {
        scene.j(GLES20.GL_SRC_ALPHA);
        scene.r(0.f);
        attachCamera();

        // SceneHideCallback runs onHideStart at the start and onShow at the end.
        scene.a(new org.andengine.c.a.a_2(fadeDuration,  0f, 1.0f, new SceneHideCallback(this)));
    }

    public final void setLayer(org.andengine.e.e.a_2 layer) {
        // Stored as the default so a later applyLayer restores it.
        defaultLayer = layer;
        applyLayer();
    }

    public final void applyLayer() {
        childLayer = defaultLayer;
        scene.c(defaultLayer);
    }

    public final void setChildLayer(org.andengine.e.e.a_2 pLayer) {
        // Lasts only until the next applyLayer, which goes back to defaultLayer.
        childLayer = pLayer;
        scene.c(pLayer);
    }


    public void onShow(){}

    public void onSceneShown() {}

    public void onHideStart() {}

    public void onHide() {}

    public void onFadeDone() {
        // Subclasses that override this should keep this call, since it runs when hide()'s fade
        // ends.
        scene.d();
    }

    public void onPause(){}

    public abstract void onBackKeyPressed();
}
