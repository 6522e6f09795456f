/*
 * Plays a comic as a slideshow on the camera HUD. Each slide fades in over 1 s, waits for a tap on
 * a full-screen black rectangle, then fades out over 1 s before the next slide fades in. Playback
 * starts only once the screen has finished lighting up, which installs the touch rectangle and
 * starts at slide 0, so setComics must be called before then. After the last slide the screen
 * eclipse begins; when it completes, the soundtrack resumes, the comic's resources are freed, and
 * either the main menu or the menu loading scene is loaded, chosen by isFromMenu.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.util.Log;

import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.base.ComicsEntity;
import com.stfalcon.galaxyrecon.comics.IntroGameStoryComics;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCircularInOut;

import javax.microedition.khronos.opengles.GL10;

public class ComicsScene extends BaseScene {

    private static final String LOG_TAG = "GalaxyRecon_" + ComicsScene.class.getName();

    Sprite currentSlide;
    /**
     * Kept so the old slide can be detached on the update thread once the next one is set.
     */
    Sprite previousSlide;
    private int currentSlideIndex;


    ComicsEntity mComicsEntity;

    final float appearingDuration = 1;
    final float disappearingDuration = 1;
    final float slideShowingDuration = 3;

    AlphaModifier appearingModifier;
    AlphaModifier disappearingModifier;

    /**
     * True from a tap until the next slide has fully faded in; while it is true, further taps do
     * not restart the fade-out.
     */
    boolean isClicked;

    HUD comicsHUD;
    HUD previousHUD;

    /**
     * Picks where to go after the eclipse: the main menu when true, the menu loading scene
     * otherwise.
     */
    public boolean isFromMenu = false;

    @Override
    protected void createScene() {
        setBackground(new Background(Color.BLACK));
    }

    @Override
    public void onStartLightingOfScreen() {
        super.onStartLightingOfScreen();

        Log.v(LOG_TAG, "start lighting");
    }

    @Override
    public void onCompletedLightingOfScreen() {
        super.onCompletedLightingOfScreen();

        Log.v(LOG_TAG, "end lighting");
        // The HUD and the touch rectangle must exist before the first slide is attached to
        // comicsHUD.
        setupSceneAfterPublished();
        startComicsFromSlide(0);

        // load loading screen resources while playing comics scenery
        ResourcesManager.getInstance().loadLoadingGraphics();
    }

    /**
     * Builds a fresh 1 s fade from alpha 1 to 0; when it finishes, it moves on to the next slide.
     */
    private void setDisappearingModifier() {
        disappearingModifier = new AlphaModifier(disappearingDuration, 1, 0, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                nextSlide();

            }
        });
    }

    /**
     * Example with 3 slides: after slide index 2 fades out, the index becomes 3, which is not
     * below size 3, so the eclipse starts instead of another slide.
     */
    private void nextSlide() {

        previousSlide = currentSlide;
        currentSlideIndex++;
        if (currentSlideIndex < mComicsEntity.comicsSlides.size()) {
            setCurrentSlide();

            // Removal is posted to the update thread, so the old slide is not detached in the
            // middle of an engine update.
            detachPreviousSlide();

            startAppearingCurrentSlide();
        } else {
            beginEclipseOfScreen();
        }
    }

    private void setAppearingModifier() {
        appearingModifier = new AlphaModifier(appearingDuration, 0, 1, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Taps are accepted again only once the slide is fully visible.
                isClicked = false;
            }
        });
    }


    public void setComics(ComicsEntity pComicsEntity) {
        mComicsEntity = pComicsEntity;
    }

    /**
     * Pauses the game soundtrack and plays the comic's own track when it has one.
     */
    public void startComicsFromSlide(int startSlideIndex) {

        AudioManager.getInstance().pausePlayingOST();
        if (mComicsEntity.comicsOST != null) {
            AudioManager.getInstance().pausePlayingOST();
            mComicsEntity.comicsOST.play();
        }

        // startSlideIndex must lie within comicsSlides, or the lookup in setCurrentSlide throws.
        currentSlideIndex = startSlideIndex;
        startAppearingCurrentSlide();
    }

    protected void setCurrentSlide() {

        ITextureRegion currentSlideRegion = mComicsEntity.comicsSlides.get(currentSlideIndex);

        currentSlide = new Sprite(0, 0, camera.getWidth(), camera.getHeight(), currentSlideRegion, resourcesManager.vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };


        Text tapText = new Text(0, 0, ResourcesManager.getInstance().dialogFont, "Tap to continue", ResourcesManager.getInstance().vbom);
        // Centred horizontally using the unscaled width, and placed at 80% of the slide's height.
        tapText.setPosition(currentSlide.getWidth() / 2 - tapText.getWidth() / 2, currentSlide.getHeight() * 0.8f);
        tapText.setScale(1.75f);
        tapText.setAlpha(0.7f);
        // The prompt waits 1.5 s, then fades its alpha 0→1→0 over 2 s and repeats without end.
        tapText.registerEntityModifier(new SequenceEntityModifier(
                        new DelayModifier(1.5f),
                        new LoopEntityModifier(
                                new SequenceEntityModifier(
                                        new AlphaModifier(1, 0, 1, EaseCircularInOut.getInstance()),
                                        new AlphaModifier(1, 1, 0, EaseCircularInOut.getInstance())
                                )
                        )
                )
        );

        currentSlide.attachChild(tapText);
    }

    private void startAppearingCurrentSlide() {

        setCurrentSlide();

        currentSlide.setAlpha(0);
        // The last child is the tap prompt attached in setCurrentSlide; it starts hidden along
        // with the slide.
        currentSlide.getLastChild().setAlpha(0);

        // Standard alpha blending, so the slide's changing alpha blends it over what lies beneath.
        currentSlide.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        comicsHUD.attachChild(currentSlide);

        setAppearingModifier();

        currentSlide.registerEntityModifier(appearingModifier);
    }

    private void startDisappearingCurrentSlide() {

        // Stops any fade still running on the slide and the prompt's pulse; the prompt then fades
        // from its current alpha to 0 in 0.5 s, half the slide's fade-out time.
        currentSlide.clearEntityModifiers();
        currentSlide.getLastChild().clearEntityModifiers();

        currentSlide.getLastChild().registerEntityModifier(
                new AlphaModifier(
                        0.5f,
                        currentSlide.getLastChild().getAlpha(),
                        0));

        setDisappearingModifier();

        currentSlide.registerEntityModifier(disappearingModifier);

    }


    @Override
    public SceneManager.SceneType getSceneType() {

        // The intro story comic reports its own scene type; every other comic reports the generic
        // one.
        return (mComicsEntity instanceof IntroGameStoryComics) ? SceneManager.SceneType.SCENE_INTRO_STORY_COMICS : SceneManager.SceneType.SCENE_COMICS;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public void onCompletedEclipseOfScreen() {
        super.onCompletedEclipseOfScreen();
        AudioManager.getInstance().resumePlayingOST();
        // Removes the HUD holding the slides and the touch rectangle from the camera.
        camera.setHUD(null);
        mComicsEntity.disposeResources();

        // Intro graphics are freed on every exit, whichever comic was shown.
        ResourcesManager.getInstance().freeIntroGraphics();

        if (isFromMenu) {
            SceneManager.getInstance().loadMainMenuSceneFromMenu();
        } else {
            SceneManager.getInstance().loadScene(SceneManager.SceneType.SCENE_MENU_LOADING);
        }

    }

    protected void setupSceneAfterPublished() {


        previousHUD = camera.getHUD();
        comicsHUD = previousHUD;
        camera.setHUD(comicsHUD);
        // Black full-screen rectangle under the slides. Only finger-up events are consumed, even
        // when isClicked makes the tap do nothing; down and move events pass on.
        Rectangle bg = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                boolean isConsumed = false;
                if (pSceneTouchEvent.isActionUp()) {

                    if (!isClicked) {
                        isClicked = true;
                        startDisappearingCurrentSlide();
                    }

                    isConsumed = true;
                }

                return isConsumed;
            }
        };
        bg.setColor(Color.BLACK);
        comicsHUD.attachChild(bg);
        comicsHUD.registerTouchArea(bg);


        // Built here in advance; each fade-in and fade-out builds its own again before registering
        // it.
        setAppearingModifier();
        setDisappearingModifier();
    }


    protected void detachPreviousSlide() {
        // The detach runs later on the engine's update thread, not inside the modifier callback
        // that calls nextSlide.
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
