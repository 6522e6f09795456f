/*
 * Plays an intro slideshow of logo slides on a white background before moving on to the story
 * comics or the loading menu. When the screen finishes lighting, a full-screen tap target and a
 * hold timer are built, and slide 0 starts. Each slide runs a fixed chain: the fade-in's finish
 * registers the timer, the timer unregisters itself and starts the fade-out, and the fade-out's
 * finish advances the index. It then either shows the next slide or begins the eclipse. A tap
 * released anywhere skips straight to the eclipse, after which onCompletedEclipseOfScreen frees
 * the slides and loads the next scene.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.opengl.GLES20;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.base.LogosEntity;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class IntroLogosScene extends BaseScene {
    private static final String LOG_TAG = "GalaxyRecon_" + IntroLogosScene.class.getName();

    /**
     * Holds the current slide on screen for slideShowingDuration. It is created in
     * setupSceneAfterPublished and registered again after each fade-in.
     */
    private TimerHandler deactivateBonusTimer;
    AlphaModifier appearingModifier;
    /**
     * The child modifiers are only templates: each Sprite child gets a deepCopy, because a
     * modifier keeps its own elapsed time and sharing one instance would advance it once per
     * entity.
     */
    private AlphaModifier appearingChildModifier;
    AlphaModifier dissappearingModifier;
    private AlphaModifier dissappearingChildModifier;

    LogosEntity mLogosEntity;

    Entity currentSlide;
    Entity previousSlide;
    private int currentSlideIndex;

    private Rectangle bg;

    /**
     * With these values each slide takes 1 s to fade in, is held for 3 s and takes 1 s to fade
     * out, 5 s in all.
     */
    final float appearingDuration = 1f;
    final float disappearingDuration = 1f;
    final float slideShowingDuration = 3f;

    public IntroLogosScene() {
        super();
    }

    @Override
    protected void createScene() {
        setBackgroundEnabled(true);
        setBackground(new Background(Color.WHITE));

        mLogosEntity = new LogosEntity();
    }

    @Override
    public void onStartLightingOfScreen() {
        super.onStartLightingOfScreen();
    }

    @Override
    public void onCompletedLightingOfScreen() {
        super.onCompletedLightingOfScreen();
        // The tap target and the timer must exist before the first slide's fade-in finishes,
        // because that finish registers the timer.
        setupSceneAfterPublished();
        startComicsFromSlide(0);
        // On later launches the next scene is the loading menu, so its graphics are loaded here
        // while the logos play.
        if (!GameActivity.getInstance().firstLaunch) {
            ResourcesManager.getInstance().loadLoadingGraphics();
        }
    }

    private void setDisappearingModifier() {
        // Only the slide's own fade-out carries this listener, so the slideshow advances once per
        // slide, not once per child.
        dissappearingModifier = new AlphaModifier(disappearingDuration, 1, 0, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                // The outgoing slide is remembered so detachPreviousSlide can remove it after the
                // next one is attached. For example, with 3 slides, the fade-out of index 2 raises
                // the index to 3, which equals the size, so the eclipse starts.
                previousSlide = currentSlide;
                currentSlideIndex++;
                if (currentSlideIndex < mLogosEntity.logosSlides.size()) {
                    setCurrentSlide();
                    detachPreviousSlide();
                    startAppearingCurrentSlide();
                } else {
                    beginEclipseOfScreen();
                }
            }
        });

        // The child fade-outs have no listener; they only run alongside the slide's own fade-out.
        dissappearingChildModifier = new AlphaModifier(disappearingDuration, 1, 0);
    }

    private void setAppearingModifier() {
        appearingModifier = new AlphaModifier(appearingDuration, 0, 1, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                    // The timer is registered only after the fade-in ends, so the 3 s hold is
                    // counted from full opacity.
                    registerUpdateHandler(deactivateBonusTimer);
            }
        });
        appearingChildModifier = new AlphaModifier(appearingDuration, 0, 1);
    }

    /**
     * startSlideIndex must be a valid index into logosSlides, otherwise List.get throws.
     */
    public void startComicsFromSlide(int startSlideIndex) {

        currentSlideIndex = startSlideIndex;

        startAppearingCurrentSlide();
    }

    protected void setCurrentSlide() {
        currentSlide = mLogosEntity.logosSlides.get(currentSlideIndex);
    }

    private void startAppearingCurrentSlide() {
        setCurrentSlide();
        // The slide and its Sprite children are made transparent before attaching, so they never
        // draw at full opacity before the fade starts. Children that are not Sprites keep their
        // alpha.
        currentSlide.setAlpha(0);
        int i;
        for (i = 0; i < currentSlide.getChildCount(); i++) {
            if (currentSlide.getChildByIndex(i) instanceof Sprite) {
                currentSlide.getChildByIndex(i).setAlpha(0);
            }
        }

        attachChild(currentSlide);
        // A new appearing modifier is built for each slide, so each slide gets its own unstarted
        // instance.
        setAppearingModifier();
        ((Rectangle) currentSlide).setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        currentSlide.registerEntityModifier(appearingModifier);

        for (i = 0; i < currentSlide.getChildCount(); i++) {
            if (currentSlide.getChildByIndex(i) instanceof Sprite) {
                ((Sprite) currentSlide.getChildByIndex(i)).setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                currentSlide.getChildByIndex(i).registerEntityModifier(appearingChildModifier.deepCopy());
            }

        }

    }

    private void startDisappearingCurrentSlide() {

        // A new disappearing modifier is built on each call, as with the fade-in.
        setDisappearingModifier();

        currentSlide.registerEntityModifier(dissappearingModifier);

        for (int i = 0; i < currentSlide.getChildCount(); i++) {
            if (currentSlide.getChildByIndex(i) instanceof Sprite) {
                ((Sprite) currentSlide.getChildByIndex(i)).setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                currentSlide.getChildByIndex(i).registerEntityModifier(dissappearingChildModifier.deepCopy());
            }
        }

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_INTRO_LOGOS_COMICS;
    }

    @Override
    public void disposeScene() {
    }

    /**
     * The back key is ignored during the intro.
     */
    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public void onCompletedEclipseOfScreen() {
        super.onCompletedEclipseOfScreen();
        // bg is created in setupSceneAfterPublished, so this handler assumes the lighting phase
        // finished before the eclipse.
        setBackground(new Background(Color.BLACK));
        bg.detachSelf();
        currentSlide.detachSelf();
        AudioManager.getInstance().resumePlayingOST();
        camera.setHUD(null);
        // The slide resources are released only after the last slide has been detached above.
        mLogosEntity.disposeResources();

        SceneManager.SceneType nextSceneType = null;
        // First launches go on to the story comics; other launches go straight to the loading
        // menu.
        if (GameActivity.getInstance().firstLaunch) {
            nextSceneType = SceneManager.SceneType.SCENE_INTRO_STORY_COMICS;
        } else {
            nextSceneType = SceneManager.SceneType.SCENE_MENU_LOADING;
        }
        SceneManager.getInstance().loadScene(nextSceneType);
    }

    protected void setupSceneAfterPublished() {

        bg = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), resourcesManager.vbom) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Only the release of a touch skips the intro; down and move events return false.
                boolean isHandled = false;
                if (pSceneTouchEvent.isActionUp()) {
                    beginEclipseOfScreen();
                    isHandled = true;
                }
                return isHandled;
            }
        };

        bg.setColor(Color.WHITE);
        attachChild(bg);
        registerTouchArea(bg);

        setAppearingModifier();

        // autoReset set to true makes the handler reset its elapsed time after firing. The same
        // instance can then count a full 3 s each time it is registered again, and it unregisters
        // itself after each firing.
        deactivateBonusTimer = new TimerHandler(slideShowingDuration, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                unregisterUpdateHandler(deactivateBonusTimer);
                startDisappearingCurrentSlide();
            }
        });

    }

    protected void detachPreviousSlide() {
        // The detach is queued for the update thread instead of running inside the modifier
        // callback that is still updating the slideshow.
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (previousSlide != null) {
                    previousSlide.detachSelf();
                }
            }
        });
    }

}
