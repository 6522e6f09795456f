/*
 * Builds the results screen shown after a survival run, with the score, the best score, wave
 * counts, earned currency, a leaderboard button and a bottom row of menu, replay and share
 * buttons. createScene must run first, because setUpScene attaches everything to the layout entity
 * that createScene creates. setUpScene stores the run values, then createText builds the upper
 * content, updates the current survival level's records and saves progress. createButtons then
 * builds the bottom row, and last the layout is scaled to the camera height. The bottom buttons
 * are attached to the scene itself, so only the layout content is scaled.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import java.util.HashSet;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

public class SurvivalCompleteScene extends BasicMenuScene {

    /**
     * Container for the text and the leaderboard button; setUpScene scales and shifts it as a
     * whole.
     */
    private Entity layout;
    private int mWaveCount;
    private int mScore;
    /**
     * The best values are shown as the caller passed them, not as createText updates them in
     * ProgressManager.
     */
    private int mBestWaveCount;
    private int mBestScore;
    private Text mBestScoreText;
    /**
     * Despite its name, this holds the vertical position of the to-menu button: camera height
     * minus button height minus a 50 px margin.
     */
    private float buttonX;
    private ButtonWithEffect leaderBoardButton;
    private ITextureRegion shareRegion;

    private ButtonWithEffect shareFacebookButton;
    private ButtonWithEffect shareTwitterButton;

    @Override
    public void createScene() {
        super.createScene();
        createParallaxBackground();
        layout = new Entity();
        layout.setPosition(0, 0);
        this.attachChild(layout);
    }

    /**
     * Must be called after createScene, since createText and the final scaling both use layout.
     */
    public void setUpScene(int waveCount, float score, int earnedCash, int earnedGold,
                           int pMaxScore, int pBestWavesCount) {
        sendGaAnalitycsEnterToScene();
        this.mWaveCount = waveCount;
        // Rounds the float score to the nearest int for display and record keeping, so 12.5
        // becomes 13.
        this.mScore = Math.round(score);
        this.mBestScore = pMaxScore;
        this.mBestWaveCount = pBestWavesCount;

        createText(earnedCash, earnedGold);
        createButtons();

        // Content is laid out for a 576 px tall screen, so a 720 px camera gives a scale of 1.25.
        float scaleFactor = camera.getHeight() / 576;
        layout.setScale(scaleFactor);
        // Scaling stretches x coordinates, so the layout is shifted back by half the extra width.
        // With a width of 1280 at scale 1.25, the shift is -(1600 - 1280) / 2 = -160, and a child
        // centred at 640 lands at 800 - 160 = 640.
        layout.setX(-( (camera.getWidth() * scaleFactor) - camera.getWidth()) / 2);
    }

    private void createText(int earnedCash, int earnedGold) {

        String title = "Your score: ";

        // Records only improve, because the checks use a strict greater-than. A tie neither
        // updates the record nor changes the title.
        if (mWaveCount > ProgressManager.getInstance().getCurrentSurviveLevel().maxWave) {
            ProgressManager.getInstance().getCurrentSurviveLevel().maxWave = mWaveCount;
        }

        if (mScore > ProgressManager.getInstance().getCurrentSurviveLevel().maxScore) {
            ProgressManager.getInstance().getCurrentSurviveLevel().maxScore = mScore;
            // Only a better score switches the title; a new wave record alone keeps "Your score:
            // ".
            title = "New record: ";
        }

        Text scoreText = new Text(0, 0, ResourcesManager.getInstance().bigFont, title + mScore,
                resourcesManager.vbom);
        scoreText.setColor(Color.YELLOW);
        scoreText.setPosition(camera.getWidth() / 2 - scoreText.getWidth() / 2, 40);
        layout.attachChild(scoreText);

        mBestScoreText = new Text(0, 0, ResourcesManager.getInstance().menuTitleFont,
                "Best score: " + mBestScore, resourcesManager.vbom);
        mBestScoreText.setColor(Color.WHITE);
        mBestScoreText.setPosition(camera.getWidth() / 2 - mBestScoreText.getWidth() / 2,
                scoreText.getY() + scoreText.getHeight() + 15);
        layout.attachChild(mBestScoreText);

        // A best score of 0 is treated as having no previous record, so the line is hidden but
        // keeps its place in the vertical flow below.
        if (mBestScore == 0) {
            mBestScoreText.setVisible(false);
        } else {
            mBestScoreText.setVisible(true);
        }

        // Each row's y is derived from the bottom of the row above, so a change in font height
        // shifts everything below it.
        float pY = mBestScoreText.getY() + mBestScoreText.getHeight();

        final ITextureRegion leaderBoardRegion = resourcesManager.highscoresButtonRegion;
        leaderBoardButton = new ButtonWithEffect(camera.getWidth() / 2 - leaderBoardRegion.getWidth() / 2,
                pY + 25, leaderBoardRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                GameActivity gameActivity = GameActivity.getInstance();
                // Each tap advances one step: sign in, then connect, then submit and open the
                // leaderboards. A user who is signed in but not connected has to tap again after
                // connect completes.
                if (gameActivity.isSignedIn()) {
                    if (gameActivity.gamesClient.isConnected()) {
                        // Leaderboard IDs are matched to survival levels by index, so the string
                        // array and the progress list must have the same length and order.
                        if (ProgressManager.getInstance().getGameProgress().surviveProgresses.size() !=
                            gameActivity.getResources().getStringArray(R.array.survival_leader_board).length) {
                            throw new ArrayIndexOutOfBoundsException("Leader board string size " +
                                    "not equal survive levels count");
                        }
                        for (int i = 0; i < ProgressManager.getInstance().getGameProgress()
                                .surviveProgresses.size(); i++) {
                            // Submits every level's stored maxScore, not only the current run, so
                            // the leaderboards catch up with any records saved earlier.
                            gameActivity.gamesClient.submitScore(
                                    gameActivity.getResources().getStringArray(
                                            R.array.survival_leader_board)[i],
                                    ProgressManager.getInstance().getGameProgress()
                                            .surviveProgresses.get(i).maxScore);
                        }
                        gameActivity.startActivityForResult(gameActivity.gamesClient
                                .getAllLeaderboardsIntent(), 1);
                    } else {
                        gameActivity.gamesClient.connect();
                    }
                } else {
                    gameActivity.signIn();
                }
                return true;
            }
        });
        layout.attachChild(leaderBoardButton);

        Text waveCountText = new Text(0, 0, ResourcesManager.getInstance().menuTitleFont,
                "Waves: " + mWaveCount, resourcesManager.vbom);
        float pX = camera.getWidth() / 2 - waveCountText.getWidth() / 2;

        pY = leaderBoardButton.getY() + leaderBoardButton.getHeight() + 25;

        // With a best wave count, the two wave labels are centred on the left and right quarters
        // of the screen; without one, the wave label stays centred. The x given to the constructor
        // is overwritten by setPosition.
        if (mBestWaveCount>0) {
            Text bestWaveCountText = new Text(waveCountText.getWidth() + 10, 0, ResourcesManager
                    .getInstance().menuTitleFont, "Best waves: " + mBestWaveCount, resourcesManager.vbom);
            bestWaveCountText.setPosition(camera.getWidth() * 3/4 - bestWaveCountText.getWidth() / 2, pY);
            pX = camera.getWidth() / 4 - waveCountText.getWidth() / 2;
            layout.attachChild(bestWaveCountText);
        }

        waveCountText.setPosition(pX, pY);
        layout.attachChild(waveCountText);

        // The earned row is built from children of earnedText positioned relative to it. sumWidth
        // grows with each icon and amount so the gold pair follows the cash pair. For example,
        // with a label 200 wide, a cash icon 40 wide and a cash amount 60 wide, sumWidth is 100
        // and the gold icon starts at x 300.
        if (earnedCash > 0 || earnedGold > 0) {
            Text earnedText = new Text(0, 0, ResourcesManager.getInstance().menuTitleFont55,
                    "Earned  ", resourcesManager.vbom);
            earnedText.setColor(Color.WHITE);
            layout.attachChild(earnedText);
            float sumWidth = 0;
            if (earnedCash > 0) {
                Sprite myCash = new Sprite(earnedText.getWidth(), earnedText.getHeight() / 2
                        -  resourcesManager.coinCashRegion.getHeight() / 2,
                        resourcesManager.coinCashRegion, vbom);
                earnedText.attachChild(myCash);
                Text earnedCashText = new Text(myCash.getWidth() + earnedText.getWidth(), 0,
                        ResourcesManager.getInstance().menuTitleFont55, " " + earnedCash + "  ", vbom);
                earnedText.attachChild(earnedCashText);
                sumWidth += myCash.getWidth() + earnedCashText.getWidth();
            }

            if (earnedGold > 0) {
                Sprite myGold = new Sprite(earnedText.getWidth() + sumWidth, earnedText.getHeight() / 2
                        - resourcesManager.coinGoldRegion.getHeight() / 2,
                        resourcesManager.coinGoldRegion, vbom);
                earnedText.attachChild(myGold);

                Text earnedGoldText = new Text(myGold.getWidth() + earnedText.getWidth() + sumWidth, 0,
                        ResourcesManager.getInstance().menuTitleFont55, " " + earnedGold, vbom);
                earnedText.attachChild(earnedGoldText);
                sumWidth += myGold.getWidth() + earnedGoldText.getWidth();
            }
            // Centres the whole row using the label width plus the width of its children.
            earnedText.setPosition(camera.getWidth() / 2 - (earnedText.getWidth()+ sumWidth) * 0.5f,
                    waveCountText.getY() + waveCountText.getHeight() + 15);
        }
        // Runs on every call, persisting the record updates made above even when nothing changed.
        ProgressManager.getInstance().saveDataProgress();
    }

    @Override
    public void onBackKeyPressed() {
        // Goes to the same place as the to-menu button.
        SceneManager.getInstance().loadSelectSurvivalMenuScene();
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
        return "SurvivalCompleteScene";
    }

    private void createButtons() {
        final ITextureRegion toMenuRegion = resourcesManager.toMenuSmallButtonRegion;

        buttonX = camera.getHeight() - toMenuRegion.getHeight() - 50;
        // The bottom row uses 50 px margins. The menu button sits at the left, and replay is
        // placed 1.25 menu-button widths to its right.
        ButtonWithEffect toMenuButton = new ButtonWithEffect(50, buttonX, toMenuRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                SceneManager.getInstance().loadSelectSurvivalMenuScene();
                return true;
            }
        });

        final ITextureRegion replayRegion = resourcesManager.replaySmallButtonRegion;
        ButtonWithEffect replayButton = new ButtonWithEffect
                (toMenuButton.getX() + toMenuButton.getWidth() * 1.25f,
                        camera.getHeight() - replayRegion.getHeight() - 50,
                        replayRegion, this, new ButtonWithEffect.TouchListener() {
                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {
                        // Requests the interstitial before reloading the same survival level that
                        // was just played.
                        GameActivity.getInstance().showInterstitial();
                        SceneManager.getInstance().loadLoadingScene(ProgressManager.sCurrentSurvival);
                        return true;
                    }
                });

        shareRegion = resourcesManager.shareSmallButtonRegion;

        ButtonWithEffect shareButton = new ButtonWithEffect(camera.getWidth() -
                shareRegion.getWidth() - 50, camera.getHeight() - shareRegion.getHeight() - 50,
               shareRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                GalaxyReconApp.shareGame();
                return true;
            }
        });

        final ITextureRegion shareFacebookRegion = resourcesManager.shareFacebookButtonRegion;

        // The Facebook and Twitter buttons step leftward from the share button, each offset by
        // 1.25 times its own width.
        shareFacebookButton = new ButtonWithEffect(shareButton.getX() - shareFacebookRegion.getWidth()*1.25f,
                    camera.getHeight() - shareFacebookRegion.getHeight() - 50,
                    shareFacebookRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                GalaxyReconApp.shareOnFacebook();
                return true;
            }
        });

        final ITextureRegion shareTwitterRegion = resourcesManager.shareTwitterButtonRegion;

        shareTwitterButton = new ButtonWithEffect(shareFacebookButton.getX() - shareTwitterRegion .getWidth()*1.25f,
               camera.getHeight() - shareTwitterRegion.getHeight() - 50,
               shareTwitterRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                GalaxyReconApp.shareOnTwitter();
                return true;
            }
        });

        // Both start hidden; setUpShareButtons reveals each one only if a matching share target
        // exists.
        shareFacebookButton.setVisible(false);
        shareTwitterButton.setVisible(false);

        // These buttons are attached to the scene, not to layout, so they keep unscaled screen
        // coordinates pinned to the camera edges.
        attachChild(toMenuButton);
        attachChild(replayButton);
        attachChild(shareButton);
        attachChild(shareFacebookButton);
        attachChild(shareTwitterButton);

        setUpShareButtons();

        setBackgroundEnabled(false);
    }

    /**
     * Matching is a case-insensitive substring test on each share target name; visibility is only
     * ever switched on here, never off.
     */
    private void setUpShareButtons() {
        final HashSet<String> programs = GalaxyReconApp.getShareTargets();
        if (!programs.isEmpty()) {
            for (final String packageName : programs) {
                if (packageName.toLowerCase().contains("facebook")) {
                    shareFacebookButton.setVisible(true);
                }
                if (packageName.toLowerCase().contains("twitter")) {
                    shareTwitterButton.setVisible(true);
                }
            }
        }
        // Move the Twitter button into the Facebook slot when Facebook is not available
        if (!shareFacebookButton.isVisible()) {
            // Copies the Facebook button's position onto the Twitter button, so no gap is left
            // next to the share button.
            shareTwitterButton.setPosition(shareFacebookButton);
        }
    }
}
