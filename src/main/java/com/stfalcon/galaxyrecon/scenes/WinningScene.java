/*
 * Builds the results screen shown after a level ends: a rating line, three star sprites, score and
 * best-score texts, an optional earned-currency row, and navigation buttons. setUpScene is the
 * entry point and must be called after createScene; it creates the layout entity first, because
 * createStars and createTexts attach to it, and createTexts places the score under star2, so the
 * stars must exist before the texts. Newly earned stars are paid out from the prize table and
 * progress is saved before the buttons can be pressed. The button handlers and the back key read
 * isLastLevel and the inherited isLocked flag.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.managers.ScreenPointerManager;
import com.stfalcon.galaxyrecon.objects.Level;
import com.stfalcon.galaxyrecon.progress.Price;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

public class WinningScene extends BasicMenuScene {

    public static final String LOG_TAG = "GalaxyRecon_" + WinningScene.class.getName();

    private ButtonWithEffect shopButton;

    private Sprite star1;
    private Sprite star2;
    private Sprite star3;

    Text description;

    public Entity entity;
    private Entity layout;
    boolean isLastLevel = false;

    boolean mIsCompaltedLevel;

    Level finishedLevel;

    /**
     * Indexed by the star count after the level, 0 to 3.
     */
    String[] descriptions = new String[]{"Too bad...", "Not bad", "Good", "Perfect"};
    /**
     * Indexed by star number: reaching star i adds prize[i], so slot 0 is never paid.
     */
    Price[] prize = new Price[]{new Price(0, 0), new Price(0, 3), new Price(0, 5), new Price(0, 10)};

    private int mScore;
    private int mBestScore;

    @Override
    public void createScene() {
        super.createScene();
        createParallaxBackground();
    }

    public void setUpScene(int beforeStars, int afterStars, float pScore, boolean isCompletedLevel, int earnedCash, int earnedGold, int pMaxScore) {
        sendGaAnalitycsEnterToScene();

        layout = new Entity(0, 0);
        attachChild(layout);

        // Math.round rounds halves up, so a score of 12.5 is shown as 13.
        mScore = Math.round(pScore);
        mBestScore = pMaxScore;

        if (isCompletedLevel) {
            createStars(beforeStars, afterStars);

            // The last level of a planet is recognised by the current index matching the final
            // slot of levelsProgress while the planet is marked done.
            if (ProgressManager.getInstance().getCurrentLevelIndex() == ProgressManager.getInstance().getCurrentPlanet().levelsProgress.size() - 1
                    && ProgressManager.getInstance().getCurrentPlanet().isDone) {
                isLastLevel = true;
            } else {
                // Steps the stored level index back by one; the next-level, shop and retry
                // handlers then work from this adjusted index.
                ProgressManager.getInstance().setCurrentLevel(ProgressManager.getInstance().getCurrentLevelIndex() - 1);
            }
        } else {
            // A failed level earns nothing new, so before and after are equal and the prize loop
            // in createStars adds no money.
            createStars(beforeStars, beforeStars);
        }
        mIsCompaltedLevel = isCompletedLevel;
        createTexts(earnedCash, earnedGold);
        createButtons();

        ProgressManager.getInstance().saveDataProgress();

        // The layout is designed for a height of 576 and scaled to the camera. For a 1280x720
        // camera the scale is 1.25 and x becomes -(1600 - 1280) / 2 = -160, centring the widened
        // content.
        float scaleY = camera.getHeight() / 576;
        this.layout.setScale(scaleY);
        layout.setX(-((camera.getWidth() * scaleY) - camera.getWidth()) / 2);

    }

    @Override
    public void onBackKeyPressed() {
        // Back only leaves when no pointer lock overlay is on the HUD and this is not a planet's
        // last level; otherwise the press is just logged.
        if (camera.getHUD().getChildByTag(ScreenPointerManager.LOCKER_BG_TAG) == null && !isLastLevel) {
            SceneManager.getInstance().loadSelectLevelMenuScene();
        } else {
            Log.v(LOG_TAG, "locked");
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_WINNER;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    protected String getSceneName() {
        return "Winning Scene";
    }

    private void createButtons() {
        ITextureRegion textureRegion = resourcesManager.menuButtonRegion;
        // All buttons sit 50 px above the bottom edge; back is at the left and retry 50 px to its
        // right.
        ButtonWithEffect backButton = new ButtonWithEffect(50, camera.getHeight() - textureRegion.getHeight() - 50,
                textureRegion, this, new ButtonWithEffect.TouchListener() {

            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                SceneManager.getInstance().loadSelectLevelMenuScene();
                return true;
            }
        });


        textureRegion = resourcesManager.replaySmallButtonRegion;

        ButtonWithEffect retryButton = new ButtonWithEffect(backButton.getX() + backButton.getWidth() + 50, camera.getHeight() - textureRegion.getHeight() - 50,
                textureRegion, this, new ButtonWithEffect.TouchListener() {

            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                // Retry shows an interstitial before reloading the level through the loading
                // scene.
                GameActivity.getInstance().showInterstitial();

                if (ProgressManager.getInstance().getCurrentLevelIndex() > 0) {
                    ProgressManager.getInstance().setCurrentLevel(ProgressManager.getInstance().getCurrentLevelIndex());
                }

                SceneManager.getInstance().loadLoadingScene(0);
                return true;
            }
        });

        textureRegion = resourcesManager.nextLevelButtonRegion;
        ButtonWithEffect nextLevelButton = new ButtonWithEffect(camera.getWidth() - textureRegion.getWidth() - 50, camera.getHeight() - textureRegion.getHeight() - 50,
                textureRegion, this, new ButtonWithEffect.TouchListener() {

            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                // isLocked lets only the first tap through, so a quick second tap cannot trigger
                // two scene loads.
                if (!isLocked) {
                    isLocked = true;
                    // After a planet's last level the player moves on to the next planet's
                    // selection screen instead of loading another level.
                    if (isLastLevel) {
                        ProgressManager.getInstance().setCurrentPlanet(ProgressManager.getInstance().getCurrentPlanetIndex() + 1);
                        SceneManager.getInstance().loadSelectPlanetMenuScene();
                    } else {
                        ProgressManager.getInstance().setCurrentLevel(ProgressManager.getInstance().getCurrentLevelIndex() + 1);
                        SceneManager.getInstance().loadLoadingScene(0);
                    }
                    return true;
                }
                return false;

            }
        });
        textureRegion = resourcesManager.shopSmallButtonRegion;

        // The shop button is placed 50 px to the left of the next-level button.
        shopButton = new ButtonWithEffect(nextLevelButton.getX() - textureRegion.getWidth() - 50, camera.getHeight() - textureRegion.getHeight() - 50,
                textureRegion, this, new ButtonWithEffect.TouchListener() {

            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                // The lock set in onCompletedLightingOfScreen is removed before the tap is
                // handled.
                ScreenPointerManager.unlockScene();
                if (!isLocked) {
                    isLocked = true;
                    int level = 0;
                    // When the current level is done and it is not the last one, the index moves
                    // forward one, the same step the next-level button takes, before opening the
                    // shop.
                    if (ProgressManager.getInstance().getCurrentLevel().isDone && !isLastLevel) {
                        level = 1;
                    }
                    ProgressManager.getInstance().setCurrentLevel(ProgressManager.getInstance().getCurrentLevelIndex() + level);
                    SceneManager.getInstance().loadShopWeaponScene(0);

                    return true;
                }
                return false;
            }
        });

        // Next level is only offered once the current level is done.
        if (ProgressManager.getInstance().getCurrentLevel().isDone) {
            nextLevelButton.setVisible(true);
        } else {
            nextLevelButton.setVisible(false);
        }

        // On the last level the back, retry and shop buttons are unregistered from touch handling
        // and never attached, so only the next-level button remains.
        if (isLastLevel) {
            unregisterTouchArea(shopButton);
            unregisterTouchArea(retryButton);
            unregisterTouchArea(backButton);
        } else {
            attachChild(backButton);
            attachChild(retryButton);
            attachChild(shopButton);
        }
        attachChild(nextLevelButton);

        setBackgroundEnabled(false);
    }

    @Override
    public void onCompletedLightingOfScreen() {
        super.onCompletedLightingOfScreen();
        // When the shotgun can be bought, a pointer aimed at the shop button is set and the screen
        // locked; this lock also blocks the back key.
        if (ProgressManager.getInstance().getGunByType(GunFactory.PlayerGuns.SHOTGUN).isAbleToBuy()) {
            Log.v(LOG_TAG, "Lock ");
            ScreenPointerManager.setPointerWithLock(shopButton, ScreenPointerManager.POINTER_ANGLE.UP);
        }
    }

    private void createStars(int beforeStars, int afterStars) {

        Log.v(Level.LOG_TAG, "stars before = " + beforeStars + " after = " + afterStars);
        // afterStars must be 0 to 3, the bounds of descriptions.
        description = new Text(0, 40, resourcesManager.dialogFont, descriptions[afterStars], resourcesManager.vbom);
        description.setX((camera.getWidth() - description.getWidth()) / 2);
        description.setColor(Color.YELLOW);
        description.setScale(2f);
        layout.attachChild(description);

        // Pays every star gained this time. Going from 1 to 3 stars adds prize[2] and prize[3];
        // equal counts add nothing.
        for (int i = beforeStars + 1; i <= afterStars; i++) {
            ProgressManager.getInstance().getPlayerProgress().increaseMoney(prize[i]);
            Log.v(Level.LOG_TAG, "increased " + prize[i].gold + " for " + i + " star");
        }

        ArrayList<Sprite> stars = new ArrayList<>();

        TextureRegion textureRegion = resourcesManager.starEmptyRegion;
        TextureRegion star2Texture = textureRegion;
        // A star uses its coloured region only if it was not held before this level; stars already
        // held are drawn with the empty region.
        if (beforeStars < 2) {
            Log.v(Level.LOG_TAG, " 2nd star with");
            star2Texture = resourcesManager.star2Region;
        } else {
            Log.v(Level.LOG_TAG, " 2nd star -");
            star2Texture = textureRegion;
        }

        float cheevsY = description.getY() + description.getHeight() + 20;
        star2 = new Sprite((camera.getWidth() - star2Texture.getWidth()) / 2, cheevsY, star2Texture,
                resourcesManager.vbom);
        layout.attachChild(star2);

        TextureRegion star1Texture = textureRegion;
        if (beforeStars < 1) {
            Log.v(Level.LOG_TAG, " 1st star with");
            star1Texture = resourcesManager.star1Region;
        } else {
            Log.v(Level.LOG_TAG, " 1st star -");
        }
        // Stars 1 and 3 are offset from star 2 by 1.2 times a star width, leaving a gap on each
        // side.
        star1 = new Sprite(star2.getX() - star1Texture.getWidth() * 1.2f, cheevsY, star1Texture,
                resourcesManager.vbom);
        layout.attachChild(star1);

        TextureRegion star3Texture = textureRegion;
        if (beforeStars < 3) {
            Log.v(Level.LOG_TAG, " 3rd star with");
            star3Texture = resourcesManager.star3Region;
        } else {
            Log.v(Level.LOG_TAG, " 3rd star -");
        }
        star3 = new Sprite(star2.getX() + star2.getWidth() * 1.2f, cheevsY, star3Texture,
                resourcesManager.vbom);
        layout.attachChild(star3);

        stars.add(star1);
        stars.add(star2);
        stars.add(star3);

        // Stars beyond afterStars are faded to alpha 0.1. A failed level with 2 stars before shows
        // stars 1 and 2 with the empty region at full alpha and star 3 coloured but faded.
        for (int i = 0; i < stars.size(); i++) {
            if (i > afterStars - 1) {
                stars.get(i).setAlpha(0.1f);
            }
        }

    }

    private void createTexts(int earnedCash, int earnedGold) {
        String textYourScore = "Your score: ";
        // The record label compares against the best score passed into setUpScene.
        if (mScore > mBestScore) {
            textYourScore = "New record: ";
        }
        Text mScoreText = new Text(0, 0,
                ResourcesManager.getInstance().bigFont,
                textYourScore + mScore,
                resourcesManager.vbom
        );
        mScoreText.setColor(Color.WHITE);
        mScoreText.setPosition(camera.getWidth() / 2 - (mScoreText.getWidth() / 2),
                star2.getY() + star2.getHeight() + 15);
        layout.attachChild(mScoreText);

        Text mBestScoreText = new Text(0, 0,
                ResourcesManager.getInstance().menuTitleFont,
                "Best score: " + mBestScore,
                resourcesManager.vbom
        );
        mBestScoreText.setColor(Color.WHITE);
        mBestScoreText.setPosition(camera.getWidth() / 2 - (mBestScoreText.getWidth() / 2),
                mScoreText.getY() + mScoreText.getHeight() + 15);
        layout.attachChild(mBestScoreText);

        // A best score of 0 hides the best-score line.
        if (mBestScore == 0) {
            mBestScoreText.setVisible(false);
        } else {
            mBestScoreText.setVisible(true);
        }
        if (earnedCash > 0 || earnedGold > 0) {
            Text earnedText = new Text(0, 0,
                    ResourcesManager.getInstance().menuTitleFont55,
                    "Earned  ",
                    resourcesManager.vbom
            );
            earnedText.setColor(Color.WHITE);
            layout.attachChild(earnedText);

            // Coins and amounts are children placed past the end of "Earned  ". earnedWidth adds
            // up their widths so that the whole row can be centred, not just the label.
            float earnedWidth = 0;

            if (earnedCash > 0) {
                Sprite coin = new Sprite(earnedText.getWidth(),
                        (earnedText.getHeight() / 2 - resourcesManager.coinCashRegion.getHeight() / 2), resourcesManager.coinCashRegion,
                        vbom);
                earnedText.attachChild(coin);
                Text text = new Text(coin.getWidth() + earnedText.getWidth(), 0,
                        ResourcesManager.getInstance().menuTitleFont55,
                        " " + earnedCash + "  ",
                        vbom
                );
                earnedText.attachChild(text);
                earnedWidth += coin.getWidth() + text.getWidth();
            }
            if (earnedGold > 0) {
                // Cash width is already in earnedWidth, so the gold coin follows it. With a label
                // 200 wide, a 40 cash coin and a 60 amount, it starts at x = 300.
                Sprite coin = new Sprite(earnedText.getWidth() + earnedWidth,
                        (earnedText.getHeight() / 2 - resourcesManager.coinGoldRegion.getHeight() / 2), resourcesManager.coinGoldRegion,
                        vbom);
                earnedText.attachChild(coin);
                Text text = new Text(coin.getWidth() + (float) earnedText.getWidth() + earnedWidth, 0,
                        ResourcesManager.getInstance().menuTitleFont55,
                        " " + earnedGold,
                        vbom
                );
                earnedText.attachChild(text);
                earnedWidth += coin.getWidth() + text.getWidth();
            }

            // Centres the combined row: with a label width of 200 and earnedWidth of 100, x is
            // half the camera width minus 150.
            earnedText.setPosition(camera.getWidth() / 2 - (earnedText.getWidth() + earnedWidth) * 0.5f,
                    mBestScoreText.getY() + mBestScoreText.getHeight() + 15);
        }
    }
}
