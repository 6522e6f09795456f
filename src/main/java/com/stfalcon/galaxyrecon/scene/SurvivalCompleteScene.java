/*
 * Builds the results screen shown after a survival run. showResults raises the shared
 * GameDataManager best waves and best score when beaten, fills the layer from initScene with
 * score, best record, leaderboard button, wave counts and earned coins, then saves the game. It
 * then adds the bottom row of menu, level-select, restart, Facebook and Twitter buttons. initScene
 * must run before showResults, and pausing the scene returns to the menu.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import java.util.HashSet;

import org.andengine.c.c_2;

public final class SurvivalCompleteScene extends BaseScene {

    private ButtonSprite leaderboardButton;
    private org.andengine.c.f.b_2 bestRecordText;
    private org.andengine.opengl.c.c.b_2 homeButton;
    private org.andengine.c.a_2 layer;
    private ButtonSprite facebookButton;
    private ButtonSprite twitterButton;
    private float bottomY;
    private int score;
    private int bestScore;
    private int waves;
    private int bestWaves;

    /**
     * Matches each share target string, lower-cased, against "facebook" and "twitter"; several
     * matches for one network only repeat the same c(true) call.
     */
    private void updateSocialButtons() {
        HashSet<String> targets = GalaxyReconApp.getShareTargets();

        if (!targets.isEmpty()) {
            for (String pkg : targets) {
                if (pkg.toLowerCase().contains("facebook")) {
                    facebookButton.c(true);
                }
                if (pkg.toLowerCase().contains("twitter")) {
                    twitterButton.c(true);
                }
            }
        }


        //center button
        if (!facebookButton.f_()) {
            twitterButton.b_(facebookButton.aa(), facebookButton.ab());
        }
    }

    /**
     * The stored stats are compared and raised before anything is drawn, but the best-record line
     * shows the bestScore argument, not the stored value raised here.
     */
    public void showResults(final int waves, final float score, int totalGold, int totalSilver, int bestScore, int bestWaves) {
        reportAnalytics();

        this.waves = waves;
        // The float score is rounded half up, e.g. 12.5 becomes 13, the same rounding used for the
        // record check and the title text.
        this.score = Math.round(score);
        this.bestScore = bestScore;
        this.bestWaves = bestWaves;

        org.andengine.c.f.b_2 scoreText;

        String title = GameActivity.getInstance().getString(R.string.complated_your_score);
        // Stored bests only rise; an equal score leaves both the stored value and the title
        // unchanged.
        if (waves > GameDataManager.getInstance().getSurvivalStats().bestWaves) {
            GameDataManager.getInstance().getSurvivalStats().bestWaves = waves;
        }
        if (Math.round(score) > GameDataManager.getInstance().getSurvivalStats().bestScore) {
            GameDataManager.getInstance().getSurvivalStats().bestScore = Math.round(score);
            title = GameActivity.getInstance().getString(R.string.complated_new_record);
        }

        scoreText = new org.andengine.c.f.b_2(
                0,
                0,
                ResourceManager.getInstance().titleFont,
                title + Math.round(score),
                resources.vertexBufferManager);
        scoreText.c(org.andengine.e.e.a_2.d);
        scoreText.b_(camera.j() / 2 - scoreText.V() / 2, 40f);
        layer.a(scoreText);

        //best record -----------------------------------------------------------------------------
        bestRecordText = new org.andengine.c.f.b_2(
                0,
                0,
                ResourceManager.getInstance().bodyFont,
                GameActivity.getInstance().getString(R.string.complated_best_record) + bestScore,
                resources.vertexBufferManager);
        bestRecordText.c(org.andengine.e.e.a_2.a);
        bestRecordText.b_(camera.j() / 2 - bestRecordText.V() / 2,
                scoreText.ab() + scoreText.ac() + 15);
        layer.a(bestRecordText);

        if (bestScore == 0) {
            bestRecordText.c(false);
        } else {
            bestRecordText.c(true);
        }

        // Each block below is placed from the previous block's ab() plus ac() plus a gap of 25 or
        // 15, so a new block must chain from the one above it.
        float startY = bestRecordText.ab() + bestRecordText.ac();

        org.andengine.opengl.c.c.b_2 leaderboardTexture;
        leaderboardTexture = resources.leaderboardButtonTexture;

        leaderboardButton = new ButtonSprite(camera.j() / 2 - leaderboardTexture.b() / 2,
                startY + 25,
                leaderboardTexture,
                this,
                new LeaderboardButtonListener(this));

        layer.a(leaderboardButton);

        //waves -----------------------------------------------------------------------------------

        org.andengine.c.f.b_2 result = new org.andengine.c.f.b_2(
                0,
                0,
                ResourceManager.getInstance().bodyFont,
                GameActivity.getInstance().getString(R.string.survival_waves) + waves,
                resources.vertexBufferManager);

        float x = camera.j() / 2 - result.V() / 2;
        float y = leaderboardButton.ab() + leaderboardButton.ac() + 25;

        // With an earlier best, the two wave texts share the row around j()/4 and j()*3/4 instead
        // of j()/2.
        if (bestWaves > 0) {

            org.andengine.c.f.b_2 bestWavesText = new org.andengine.c.f.b_2(
                    result.V() + 10,
                    0,
                    ResourceManager.getInstance().bodyFont,
                    GameActivity.getInstance().getString(R.string.survival_best_waves) + bestWaves,
                    resources.vertexBufferManager);

            bestWavesText.b_(camera.j() * 3 / 4 - bestWavesText.V() / 2, y);
            x = camera.j() / 4 - result.V() / 2;

            layer.a(bestWavesText);
        }

        result.b_(x, y);
        layer.a(result);

        // The earned line is built only when some coins were earned. Icon and amount pieces are
        // children of textEarned, placed from its own V() onward, and sumWidth accumulates each
        // pair so the silver pair follows the gold one.
        if (totalGold > 0 || totalSilver > 0) {
            //earned text
            org.andengine.c.f.b_2 textEarned = new org.andengine.c.f.b_2(
                    0,
                    0,
                    ResourceManager.getInstance().smallFont,
                    GameActivity.getInstance().getString(R.string.complated_earned),
                    resources.vertexBufferManager);

            float sumWidth = 0;

            textEarned.c(org.andengine.e.e.a_2.a);
            layer.a(textEarned);

            if (totalGold > 0) {

                org.andengine.c.e.e goldIconSprite = new org.andengine.c.e.e(
                        textEarned.V(),
                        textEarned.ac() / 2 - resources.goldIcon.c() / 2,
                        resources.goldIcon,
                        vertexBufferManager);

                textEarned.a(goldIconSprite);

                org.andengine.c.f.b_2 tmpText = new org.andengine.c.f.b_2(
                        goldIconSprite.V() + textEarned.V(),
                        0,
                        ResourceManager.getInstance().smallFont,
                        " " + totalGold + "  ",
                        vertexBufferManager);

                textEarned.a(tmpText);

                sumWidth += goldIconSprite.V() + tmpText.V();
            }

            //silver
            if (totalSilver > 0) {
                org.andengine.c.e.e silverIconSprite = new org.andengine.c.e.e(
                        textEarned.V() + sumWidth,
                        textEarned.ac() / 2 - resources.silverIcon.c() / 2,
                        resources.silverIcon,
                        vertexBufferManager);

                textEarned.a(silverIconSprite);

                org.andengine.c.f.b_2 tmpText = new org.andengine.c.f.b_2(
                        silverIconSprite.V() + textEarned.V() + sumWidth,
                        0,
                        ResourceManager.getInstance().smallFont,
                        " " + totalSilver,
                        vertexBufferManager);

                textEarned.a(tmpText);

                sumWidth += silverIconSprite.V() + tmpText.V();
            }

            // Example: with j() 1024, label V() 100 and sumWidth 150, earnedX is 512 - 125 = 387.
            float earnedX = camera.j() / 2 - (sumWidth + textEarned.V()) * 0.5f;

            textEarned.b_(earnedX, result.ab() + result.ac() + 15);
        }

        //save game
        GameDataManager.getInstance().saveGame();

        org.andengine.opengl.c.c.b_2 texture1 = resources.menuButtonTexture;
        bottomY = camera.k() - texture1.c() - 50;
        ButtonSprite menuButton = new ButtonSprite(50,
                bottomY,
                texture1,
                this, new MenuButtonListener(this));

        org.andengine.opengl.c.c.b_2 texture2 = resources.levelSelectButtonTexture;
        ButtonSprite selectButton = new ButtonSprite(menuButton.aa() + menuButton.V() * 1.25f,
                camera.k() - texture2.c() - 50,
                texture2,
                this, new LevelSelectListener(this));

        homeButton = resources.restartButtonTexture;
        final ButtonSprite restartButton = new ButtonSprite(camera.j() - homeButton.b() - 50,
                camera.k() - homeButton.c() - 50,
                homeButton,
                this,
                new RestartListener(this));

        final org.andengine.opengl.c.c.b_2 texture3 = resources.facebookButtonTexture;
        // Facebook and Twitter are chained leftward from the restart button, each offset by 1.25
        // times its own texture's b().
        facebookButton = new ButtonSprite(
                restartButton.aa() - texture3.b() * 1.25f,
                camera.k() - texture3.c() - 50,
                texture3, this, new QuitListener(this));

        final org.andengine.opengl.c.c.b_2 texture4 = resources.twitterButtonTexture;
        twitterButton = new ButtonSprite(
                facebookButton.aa() - texture4.b() * 1.25f,
                camera.k() - texture4.c() - 50,
                texture4, this, new ShareListener(this));

        // Both start with c(false) before updateSocialButtons, so only networks with a matching
        // share target get c(true).
        facebookButton.c(false);
        twitterButton.c(false);

        a((c_2) menuButton);
        a((c_2) selectButton);
        a((c_2) restartButton);
        a((c_2) facebookButton);
        a((c_2) twitterButton);

        updateSocialButtons();

        setSceneVisible(false);

        //scale y
        float diffY = camera.k() / 576;

        layer.p(diffY);
        float diffX = camera.j() * diffY;
        layer.k(-(diffX - camera.j()) / 2);

        // Comes last, after all content is built and the game is saved.
        GameActivity.getInstance().hideProgress();
    }

    @Override
    protected String getSceneName() {
        return "SurvivalCompleteScene";
    }

    @Override
    public void onCreate() {

    }

    /**
     * Pausing leaves the results screen for the menu instead of keeping it for resume.
     */
    @Override
    public void onPause() {
        SceneManager.getInstance().unloadToMenu();
    }

    /**
     * Creates the layer that showResults adds its content to, so showResults needs this to have
     * run first.
     */
    @Override
    public void initScene() {
        super.initScene();

        initStarField();

        layer = new org.andengine.c.a_2(0, 0);

        a(layer);
    }
}
