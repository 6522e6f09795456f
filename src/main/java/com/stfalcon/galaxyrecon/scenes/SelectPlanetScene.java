/*
 * Menu scene where the player pages through planets one card at a time, with left and right
 * arrows, a play button and a back button. The arrows change the current planet index that
 * ProgressManager holds. showPlanet then slides the old PlanetCard out and builds a new one for
 * that index, and the boolean it passes sets the slide direction. setButtonsVisibility fades the
 * arrows at either end of the planet list and shows play only at index 0. The inherited isLocked
 * flag guards play, card taps and back, so only one scene change can start.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.util.Log;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.progress.PlanetProgress;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;

/**
 * camera, vbom, resourcesManager and isLocked are not declared here, so they are inherited from
 * BasicMenuScene.
 */
public class SelectPlanetScene extends BasicMenuScene {
    private static final String LOG_TAG = "GalaxyRecon_" + SelectPlanetScene.class.getName();

    int currentPlanetIndex;
    /**
     * The card now on screen. showPlanet replaces it, and the card it replaced keeps animating out
     * until it detaches itself.
     */
    PlanetCard currentPlanetSprite;
    private ButtonWithEffect btnPlay;
    private ButtonWithEffect btnBack;
    private ButtonWithEffect btnNavigationBack;
    private ButtonWithEffect btnNavigationForward;
    private Text planetName;
    private Text planetDescription;
    /**
     * Cards are attached to this layer rather than to the scene, so the arrows and buttons,
     * attached later, draw on top of them.
     */
    private Sprite planetsLayer;

    /**
     * The Earth card's progress frame and its fill. PlanetCard.createProgressBar assigns both, and
     * the fill is a child of the frame.
     */
    private Sprite backProgress;
    private Sprite progress;

    /**
     * ************************* SCENE HANDLE *************************
     */

    @Override
    protected void createScene() {
        super.createScene();
        currentPlanetIndex = 0;

        // Every position below reads getCenterX, getYMin or getYMax, so the camera must be centred
        // before any entity is built.
        camera.setCenter(0, 0);
        createParallaxBackground();

        planetsLayer = new Sprite(0, 0, resourcesManager.transparentRegion, resourcesManager.vbom);
        this.attachChild(planetsLayer);

        // Navigation buttons come first, so their setButtonsVisibility call runs while btnPlay is
        // still null. showPlanet calls it again once btnPlay exists.
        createNavigationButton();
        createButtons();

        // Passing true makes the first card slide in from the right edge.
        showPlanet(true);

        sendGaAnalitycsEnterToScene();
    }

    private void createButtons() {
        final ITextureRegion playButtonLevelMenuRegion = ResourcesManager.getInstance().okButtonRegion;
        float buttonWidth = playButtonLevelMenuRegion.getWidth();
        // Placed 50 units in from the right edge and from the bottom (YMax).
        btnPlay = new ButtonWithEffect(
                camera.getWidth() - buttonWidth - 50,
                camera.getYMax() - playButtonLevelMenuRegion.getHeight() - 50, playButtonLevelMenuRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                boolean result = false;
                // The lock stops repeated taps from starting more scene loads while the transition
                // runs. Nothing in this scene clears it.
                if (!isLocked) {
                    isLocked = true;
                    SceneManager.getInstance().loadSelectLevelMenuScene();
                    // The card grows from 1x to 2.5x over half a second while the level menu
                    // loads.
                    currentPlanetSprite.registerEntityModifier(new ScaleModifier(0.5f, 1, 2.5f));

                    result = true;
                }
                return result;
            }
        });
        btnBack = new ButtonWithEffect(
                50, camera.getYMax() - resourcesManager.backButtonRegion.getHeight() - 50, ResourcesManager.getInstance().backButtonRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                // Routing through onBackKeyPressed makes this button and the hardware key share
                // the same lock.
                onBackKeyPressed();
                return true;
            }
        });

        // Attaching only draws a button; it receives touches only after its area is registered.
        registerTouchArea(btnPlay);
        registerTouchArea(btnBack);
        attachChild(btnPlay);
        attachChild(btnBack);
    }

    public void setCurrentPlanet(int index) {
    }

    private void createNameText() {
        planetName = new Text(camera.getCenterX(), camera.getYMin() + 50, ResourcesManager.getInstance().planetFont, ProgressManager.getInstance().getCurrentPlanet().name, vbom);
        // The Text is built with its left edge at the centre and then moved left by half its
        // width. For example, a 200-wide name at x 0 ends at x -100, which centres it.
        planetName.setPosition(planetName.getX() - planetName.getWidth() / 2, planetName.getY());
        attachChild(planetName);
    }

    private void createDescription() {
        planetDescription = new Text(camera.getCenterX(), camera.getYMax() - 100,
                ResourcesManager.getInstance().font1, ProgressManager.getInstance().getCurrentPlanet().description, vbom);
        planetDescription.setPosition(planetDescription.getX() - planetDescription.getWidth() / 2, planetDescription.getY());
        attachChild(planetDescription);
    }

    private void createNavigationButton() {

        // Centred 300 units left of the screen centre: half the arrow width is subtracted so its
        // middle, not its edge, lands there.
        btnNavigationBack = new ButtonWithEffect(
                camera.getCenterX() - ResourcesManager.getInstance().leftButtonRegion.getWidth() / 2 - 300,
                camera.getCenterY() - 100,
                ResourcesManager.getInstance().leftButtonRegion,
                this,
                new ButtonWithEffect.TouchListener() {
                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {
                        // Stepping back passes false, so the new card enters from the left and the
                        // old one leaves to the right.
                        ProgressManager.getInstance().setCurrentPlanet(ProgressManager.getInstance().getCurrentPlanetIndex() - 1);

                        showPlanet(false);
                        return true;
                    }
                });

        btnNavigationForward = new ButtonWithEffect(
                camera.getCenterX() - ResourcesManager.getInstance().rightButtonRegion.getWidth() / 2 + 300,
                camera.getCenterY() - 100,
                ResourcesManager.getInstance().rightButtonRegion,
                this,
                new ButtonWithEffect.TouchListener() {
                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {
                        // Stepping forward passes true: the new card enters from the right and the
                        // old one leaves to the left.
                        ProgressManager.getInstance().setCurrentPlanet(ProgressManager.getInstance().getCurrentPlanetIndex() + 1);
                        showPlanet(true);
                        return true;
                    }
                });

        setButtonsVisibility();
        attachChild(btnNavigationBack);
        attachChild(btnNavigationForward);
    }

    private void setButtonsVisibility() {
        // At index 0 the back arrow fades out over 0.1 s and is hidden when the fade ends.
        // Otherwise it is made visible as the fade-in starts. A modifier is registered on every
        // call, even when the arrow is already in that state.
        if (ProgressManager.getInstance().getCurrentPlanetIndex() < 1)
            btnNavigationBack.registerEntityModifier(new AlphaModifier(0.1f, 1, 0, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    ((ButtonWithEffect) pItem).setVisible(false);
                }
            }));
        else
            btnNavigationBack.registerEntityModifier(new AlphaModifier(0.1f, 0, 1, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    ((ButtonWithEffect) pItem).setVisible(true);
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                }
            }));

        // Hidden on the last planet: with 5 planets, size minus 2 is 3, so index 4 hides the arrow
        // and index 3 shows it.
        if (ProgressManager.getInstance().getCurrentPlanetIndex() > ProgressManager.getInstance().getGameProgress().planetProgresses.size() - 2)
            btnNavigationForward.registerEntityModifier(new AlphaModifier(0.1f, 1, 0, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    ((ButtonWithEffect) pItem).setVisible(false);
                }
            }));
        else
            btnNavigationForward.registerEntityModifier(new AlphaModifier(0.1f, 0, 1, new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    ((ButtonWithEffect) pItem).setVisible(true);
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                }
            }));

        // btnPlay is null on the first call from createNavigationButton. Play is shown only when
        // the index is not above 0.
        if (btnPlay != null)
            if (ProgressManager.getInstance().getCurrentPlanetIndex() > 0)
                btnPlay.setVisible(false);
            else
                btnPlay.setVisible(true);

    }

    private void showPlanet(boolean navigation) {
        // The outgoing card loses its touch area, so only the new card responds. It removes itself
        // from planetsLayer when its fade ends.
        if (currentPlanetSprite != null) {
            currentPlanetSprite.disappear(navigation);

            unregisterTouchArea(currentPlanetSprite);
        }
        // The card reads ProgressManager's current planet, so the index must be updated before
        // this call.
        currentPlanetSprite = new PlanetCard(ProgressManager.getInstance().getCurrentPlanet());
        currentPlanetSprite.appear(navigation);
        planetsLayer.attachChild(currentPlanetSprite);

        registerTouchArea(currentPlanetSprite);

        setButtonsVisibility();
    }

    @Override
    public void onBackKeyPressed() {
        // Locks first so that a repeated back press cannot load the main menu twice.
        if (!isLocked) {
            isLocked = true;
            super.onBackKeyPressed();

            SceneManager.getInstance().loadMainMenuSceneFromMenu();
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SELECT_PLANET;
    }

    /**
     * ************************* SCENE NAME *************************
     */

    @Override
    protected String getSceneName() {
        return "SelectPlanetScene";
    }


    /**
     * One planet's sprite. isEnabled is true only from the end of its appear animation until its
     * disappear starts, and the touch handler checks it.
     */
    class PlanetCard extends Sprite {
        /**
         * Appear, disappear and child fade animations all use this one duration.
         */
        private float mInOutAnimationDuration = 0.5f;

        boolean isEnabled = false;
        PlanetProgress planetProgress;
        /**
         * Resting position recorded after centring. The move modifiers slide in to it and out from
         * it.
         */
        float mX;
        float mY;

        public PlanetCard(PlanetProgress planet) {
            super(SelectPlanetScene.this.camera.getCenterX(),
                    SelectPlanetScene.this.camera.getHeight(),
                    ResourcesManager.getInstance().getPlanetRegion(planet.planetType),
                    SelectPlanetScene.this.vbom);
            // x moves left by half the width to centre it. y centres the card vertically in the
            // camera height: height 480 with a 200-tall card gives 140.
            setPosition(getX() - getWidth() / 2, (SelectPlanetScene.this.camera.getHeight() - getHeight()) / 2);
            planetProgress = planet;
            isEnabled = false;
            mX = getX();
            mY = getY();

            // Only the Earth card gets a progress bar, filled to its completed-level percentage.
            if (planet.planetType == ProgressManager.Planets.EARTH) {
                createProgressBar();
                setProgressBarValue(ProgressManager.getPercentOfCompletedLevel(planetProgress));
            }

            // Starts transparent; appear fades it in.
            setAlpha(0);

            setOnAreaTouchListener(new IOnAreaTouchListener() {
                // Set on press and cleared by any other non-move event, and checked on release. A
                // tap therefore counts only if the press began on this card.
                public boolean isActive;

                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    boolean result = true;
                    // Touches are taken only on the first planet and once the card has finished
                    // appearing. Returning false lets the event go to other areas.
                    if (ProgressManager.getInstance().getCurrentPlanetIndex() <= 0 && isEnabled) {
                        if (pSceneTouchEvent.isActionDown())
                            this.isActive = true;
                        else if (pSceneTouchEvent.isActionUp()) {
                            // A full tap on the first planet while unlocked acts like the play
                            // button, plus a click sound taken from btnBack.
                            if (ProgressManager.getInstance().getCurrentPlanetIndex() == 0 && this.isActive && !isLocked) {
                                isLocked = true;

                                AudioManager.getInstance().playSound(btnBack.onClickSound);
                                SceneManager.getInstance().loadSelectLevelMenuScene();
                                currentPlanetSprite.registerEntityModifier(new ScaleModifier(0.5f, 1, 2.5f));
                            } else {
                                Log.v(LOG_TAG, "is Active = " + this.isActive);
                                result = false;
                            }
                        } else if (!pSceneTouchEvent.isActionMove()) {
                            this.isActive = false;
                        }
                    } else {
                        result = false;
                    }

                    return result;
                }
            });
        }

        private void createProgressBar() {

            ITextureRegion tmpTR = ResourcesManager.getInstance().progressBarEarthRegion;
            // The bar is centred on the card's rotation centre and placed at a negative y of one
            // and a half bar heights, outside the card's own bounds.
            float X = this.getRotationCenterX() - tmpTR.getWidth() / 2;
            float Y = -tmpTR.getHeight() * 1.5f;
            backProgress = new Sprite(X, Y, ResourcesManager.getInstance().progressBarEarthRegion, vbom);
            // The fill sits at offset 11,18 inside the frame and starts with width 0 until
            // setProgressBarValue runs.
            progress = new Sprite(11, 18, ResourcesManager.getInstance().progressBarEarthFillRegion, vbom);

            progress.setWidth(0);
            backProgress.attachChild(progress);

            attachChild(backProgress);
        }

        private void setProgressBarValue(float percentOfCompletedLevel) {
            // The fill width scales with the percentage, which is expected to be 0 to 100. For
            // example, a 300-wide fill region at 40 gives 120.
            progress.setWidth(ResourcesManager.getInstance().progressBarEarthFillRegion.getWidth() * percentOfCompletedLevel / 100f);
        }

        private IEntityModifier getInMoveModifier(boolean navigation) {
            IEntityModifier moveModifier;
            // Coming in, true starts the card at the camera width and false at x 0. Both end at
            // mX, and y stays at mY.
            if (navigation)
                moveModifier = new MoveModifier(mInOutAnimationDuration, resourcesManager.camera.getWidth(), mX, mY, mY, EaseQuadInOut.getInstance());
            else
                moveModifier = new MoveModifier(mInOutAnimationDuration, 0, mX, mY, mY, EaseQuadInOut.getInstance());

            return moveModifier;
        }

        private IEntityModifier getOutMoveModifier(boolean navigation) {
            IEntityModifier moveModifier;
            // Going out is the mirror of coming in: true ends at x 0 and false at the camera
            // width, so old and new cards move the same way.
            if (navigation)
                moveModifier = new MoveModifier(mInOutAnimationDuration, mX, 0, mY, mY, EaseQuadInOut.getInstance());
            else
                moveModifier = new MoveModifier(mInOutAnimationDuration, mX, resourcesManager.camera.getWidth(), mY, mY, EaseQuadInOut.getInstance());

            return moveModifier;
        }

        public void appear(boolean navigation) {
            // Children such as the progress bar get their own fade-in, alongside the card's.
            appearChildren();
            // Alpha, scale from 0.25 to 1 and the slide run together. The listener keeps taps
            // disabled until all three finish.
            registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    ((PlanetCard) pItem).isEnabled = false;
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    ((PlanetCard) pItem).isEnabled = true;
                }
            },
                    new AlphaModifier(mInOutAnimationDuration, 0, 1),
                    new ScaleModifier(mInOutAnimationDuration, .25f, 1),
                    getInMoveModifier(navigation)
            ));

        }

        protected void disappearChildren() {
            // Each child gets a new modifier from the factory, since a single modifier instance
            // tracks its own elapsed time.
            for (int i = 0; i < getChildCount(); i++)
                getChildByIndex(i).registerEntityModifier(getDisappearAlphaModifier());
        }

        protected void appearChildren() {
            for (int i = 0; i < getChildCount(); i++)
                getChildByIndex(i).registerEntityModifier(getAppearAlphaModifier());
        }

        public void disappear(boolean navigation) {

            // Clearing stops an unfinished appear, so its finish listener cannot set isEnabled
            // back to true on a card that is leaving.
            clearEntityModifiers();
            disappearChildren();

            registerEntityModifier(new ParallelEntityModifier(
                    new AlphaModifier(mInOutAnimationDuration, 1, 0, new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                            ((PlanetCard) pItem).isEnabled = false;
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            ((PlanetCard) pItem).detachSelf();
                        }
                    }),
                    new ScaleModifier(mInOutAnimationDuration, 1, .25f),
                    getOutMoveModifier(navigation)
            ));

        }

        /**
         * Returns a new instance on each call, so several children can fade at once.
         */
        private IEntityModifier getDisappearAlphaModifier() {
            return new AlphaModifier(mInOutAnimationDuration, 1, 0);
        }

        private IEntityModifier getAppearAlphaModifier() {
            return new AlphaModifier(mInOutAnimationDuration, 0, 1);
        }
    }

}
