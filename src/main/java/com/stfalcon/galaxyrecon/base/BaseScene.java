package com.stfalcon.galaxyrecon.base;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * An abstract class for all scenes.
 */
public abstract class BaseScene extends Scene {
    /**
     * Base scene that fades a full-screen overlay for switching, showing and hiding.
     */
    private static final String TAG = "GalaxyRecon_" + BaseScene.class.getName();
    public boolean isLocked = false;

    public ResourcesManager resourcesManager;
    public Engine engine;
    public VertexBufferObjectManager vbom;
    public ShakeCamera camera;
    private Color defaultLayer = Color.BLACK;
    private Color childLayer;

    // full-screen rectangle that is faded in and out on scene changes
    private Rectangle scene;

    protected float mDuration;
    /**
     * Shared by every scene: 0.5 runs all scenes at half speed, 0 freezes them.
     */
    public static float timeScale = 1.0f;

    @Override
    protected void onManagedUpdate(float pElapsedSeconds) {
        super.onManagedUpdate(timeScale * pElapsedSeconds);
    }

    protected BaseScene() {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        scene = new Rectangle(0f, 0f, camera.getWidth(), camera.getHeight(), resourcesManager.vbom);
        scene.setColor(defaultLayer);

        mDuration = 0.3f;
        // Runs before subclass field initialisers, so createScene must not depend on them.
        createScene();
    }

    protected abstract void createScene();

    private void attachCamera() {
        // Called for every fade; when camera.getHUD() is null a new HUD is created so the next call
        // never gets null.
        scene.detachSelf();
        if(camera.getHUD() == null)
            camera.setHUD(new HUD());
        camera.getHUD().attachChild(scene);
        scene.setPosition(0.0F, 0.0F);
    }

    public final void beginEclipseAndStartNewScene(BaseScene toScene) {
        // Overlay starts at 0 and runs to 1; SceneSwitchCallback hands over to toScene at the end.
        scene.setAlpha(0.f);
        attachCamera();

        scene.registerEntityModifier(new AlphaModifier(mDuration,  0.f, 1.0f, new SceneSwitchCallback(this, toScene)));
    }

    public final void beginLightingScreen() {
        scene.setAlpha(1.f);
        // onPreLightingScreen runs before the fade starts; SceneShowCallback runs
        // onStartLightingOfScreen at the start and onCompletedLightingOfScreen at the end.
        onPreLightingScreen();

        attachCamera();

        scene.registerEntityModifier(new AlphaModifier(mDuration, 1.f, 0.0f, new SceneShowCallback(this)));
    }

    public final void beginEclipseOfScreen() {
        scene.setAlpha(0.f);
        attachCamera();

        // SceneHideCallback runs onStartEclipseOfScreen at the start and onCompletedEclipseOfScreen
        // at the end.
        scene.registerEntityModifier(new AlphaModifier(mDuration,  0f, 1.0f, new SceneHideCallback(this)));
    }

    public final void setDefaultEclipseColor(Color layer) {
        // Stored as the default so a later restoreDefaultEclipseColor restores it.
        defaultLayer = layer;
        restoreDefaultEclipseColor();
    }

    public final void restoreDefaultEclipseColor() {
        childLayer = defaultLayer;
        scene.setColor(defaultLayer);
    }

    public final void setTempEclipseColor(Color pLayer) {
        // Lasts only until the next restoreDefaultEclipseColor, which goes back to defaultLayer.
        childLayer = pLayer;
        scene.setColor(pLayer);
    }


    public void onCompletedEclipseOfScreen(){}

    public void onStartLightingOfScreen() {}

    public void onStartEclipseOfScreen() {}

    public void onPreLightingScreen() {}

    public void onCompletedLightingOfScreen() {
        // Subclasses that override this should keep this call, since it runs when
        // beginLightingScreen()'s fade ends.
        scene.detachSelf();
    }

    public void onPause(){}

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();
}
