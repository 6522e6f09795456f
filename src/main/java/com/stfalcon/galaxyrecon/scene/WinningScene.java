/*
 * Builds the end-of-level result screen. showResult makes a fresh content entity and calls
 * showStarRewards, which grants rewards for new stars and builds the description and three stars.
 * It then lays out the score, best score and reward lines below the stars, builds the menu, retry,
 * next and continue buttons, saves progress and scales the content. The click listeners read the
 * package-private allLevelsComplete, which showResult sets, and the buttonClicked flag. onPause
 * and j_ consult the overlay state kept by TransitionHelper.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.Direction;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.core.TransitionHelper;
import com.stfalcon.galaxyrecon.entity.LevelLoader;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.shop2.Vector22;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import java.util.ArrayList;

import org.andengine.c.c_2;

public class WinningScene extends BaseScene {

    /**
     * Log tag used by onPause and j_; showStarRewards logs under LevelLoader.TAG instead.
     */
    public static final String TAG = "GalaxyRecon_"
            + WinningScene.class.getName();

    private org.andengine.c.e.e leftStar;
    private org.andengine.c.e.e centerStar;
    private org.andengine.c.e.e rightStar;
    org.andengine.c.f.b_2 descriptionText;
    private int score;
    boolean won;
    private int bestScore;
    private ButtonSprite continueButton;
    /**
     * Parent of everything showResult builds; each call makes a new one, and it is scaled as a
     * whole at the end.
     */
    private org.andengine.c.a_2 content;
    /**
     * Set to true only after a win on the chapter's last level while
     * getSelectedChapter().completed is true. It also changes which buttons go to a or b, what the
     * next and continue listeners do, and whether onPause resets.
     */
    boolean allLevelsComplete = false;

    /**
     * Read by the reward loop, which starts at starsBefore + 1. Going from 0 stars to 3 adds the
     * entries at 1, 2 and 3, and the log prints their y values 3, 5 and 10.
     */
    Vector22[] starRewards = {new Vector22(0, 0),
            new Vector22(0, 3),
            new Vector22(0, 5),
            new Vector22(0, 10)
        };

    /**
     * For each star slot, the special region is used while starsBefore had not reached that slot;
     * otherwise the plain starRegion is used. Slots past star get r(0.1f).
     */
    private void showStarRewards(int starsBefore, int star) {
        Log.v(LevelLoader.TAG, "stars before = " + starsBefore + " after = " + star);
        // star indexes the winning_descriptions array, so the array needs an entry for every star
        // value passed, including starsBeforeGame on a loss.
        descriptionText = new org.andengine.c.f.b_2(
            0,
            40,
            resourcesManager.descriptionFont,
            GameActivity.getInstance().getResources().getStringArray(R.array.winning_descriptions)[star],
            resourcesManager.vbom
        );

        // k gets (Display.j() - V()) / 2; values of 1024 and 400 give 312.
        descriptionText.k((Display.j() - descriptionText.V()) / 2);
        descriptionText.c(org.andengine.e.e.a_2.d);

        content.a(descriptionText);

        // Grant the rewards only for stars that were not earned before
        for (int i = starsBefore + 1; i <= star; ++i) {
            GameDataManager.getInstance().getWallet().addReward(starRewards[i]);
            Log.v(LevelLoader.TAG, "increased " + starRewards[i].y + " for " + i + " star");
        }

        ArrayList<org.andengine.c.e.e> stars = new ArrayList<>();

        org.andengine.opengl.c.c.d centerRegion = resourcesManager.starRegion;
        // The centre slot is special for starsBefore 0 or 1, the left only at 0 or below, and the
        // right below 3. For example, starsBefore 1 gives a plain left star with special centre
        // and right stars.
        if (starsBefore < 2) {
            Log.v(LevelLoader.TAG, " 2nd star with");
            centerRegion = resourcesManager.secondStarRegion;
        } else {
            Log.v(LevelLoader.TAG, " 2nd star -");
        }
        // All three stars share this y, 20 past the description's ab() plus ac().
        float y = descriptionText.ab() + descriptionText.ac() + 20;
        float x = (Display.j() - centerRegion.b()) / 2;

        centerStar = new org.andengine.c.e.e(x, y, centerRegion, resourcesManager.vbom);
        content.a(centerStar);

        org.andengine.opengl.c.c.d leftRegion = resourcesManager.starRegion;
        if (starsBefore <= 0) {
            Log.v(LevelLoader.TAG, " 1st star with");
            leftRegion = resourcesManager.firstStarRegion;
        } else {
            Log.v(LevelLoader.TAG, " 1st star -");
        }

        // The left star steps back 1.2 times leftRegion.b() from centerStar.aa(); aa() 400 and b()
        // 100 give 280.
        float xl = centerStar.aa() - leftRegion.b() * 1.2f;

        leftStar = new org.andengine.c.e.e(xl, y, leftRegion, resourcesManager.vbom);
        content.a(leftStar);

        org.andengine.opengl.c.c.d rightRegion = resourcesManager.starRegion;
        if (starsBefore < 3) {
            Log.v(LevelLoader.TAG, " 3rd star with");
            rightRegion = resourcesManager.thirdStarRegion;
        } else {
            Log.v(LevelLoader.TAG, " 3rd star -");
        }

        // This uses the centre star's V(), not the right region's; aa() 400 and V() 100 give 520.
        float xr = centerStar.aa() + centerStar.V() * 1.2f;
        rightStar = new org.andengine.c.e.e(xr, y, rightRegion, resourcesManager.vbom);
        content.a(rightStar);


        stars.add(leftStar);
        stars.add(centerStar);
        stars.add(rightStar);

        for (int i = 0; i < stars.size(); ++i) {
            // With star 1, indices 1 and 2 get r(0.1f); with star 3, none do.
            if (i > star - 1) {
                stars.get(i).r(0.1f);
            }
        }
    }

    /**
     * won chooses both the star count passed on and whether showInterstitial or playAdColonyFinite
     * is called. A positive reward1 or reward2 adds the reward line.
     */
    public void showResult(int starsBeforeGame, int star, float newScore, boolean won, int reward1, int reward2, int bestScore) {
        reportAnalytics();

        content = new org.andengine.c.a_2(0, 0);
        a(content);
        // Math.round rounds half up, so 1234.5f gives 1235.
        this.score = Math.round(newScore);

        this.bestScore = bestScore;

        if (won == true) {
            showStarRewards(starsBeforeGame, star);
            // With 5 levels and selected index 4, a completed chapter sets allLevelsComplete
            // instead of touching the current level. Any other case sets the current level to the
            // selected index minus 1, so index 2 gives 1.
            if (GameDataManager.getInstance().getSelectedLevelIndex() == GameDataManager.getInstance().getSelectedChapter().levels.size() - 1) {
                if (GameDataManager.getInstance().getSelectedChapter().completed == true) {
                    allLevelsComplete = true;
                } else {
                    GameDataManager.getInstance().setCurrentLevel(GameDataManager.getInstance().getSelectedLevelIndex() - 1);
                }
            } else {
                GameDataManager.getInstance().setCurrentLevel(GameDataManager.getInstance().getSelectedLevelIndex() - 1);
            }
            GameActivity.getInstance().showInterstitial();
        } else {
            GameActivity.getInstance().playAdColonyFinite();
            // On a loss both arguments are starsBeforeGame, so the reward loop runs no iterations.
            showStarRewards(starsBeforeGame, starsBeforeGame);
        }

        this.won = won;
        String recordText = GameActivity.getInstance().getString(R.string.complated_your_score);

        // The comparison is strict: a score equal to bestScore keeps the plain score text.
        if (score > this.bestScore)
            recordText = GameActivity.getInstance().getString(R.string.complated_new_record);

        // This local shadows the int field; this.score supplies the number appended to the text.
        org.andengine.c.f.b_2 score = new org.andengine.c.f.b_2(0f, 0f, ResourceManager.getInstance().scoreFont, recordText + this.score, resourcesManager.vbom);
        score.c(org.andengine.e.e.a_2.a);
        float scoreX = Display.j() / 2 - score.V() / 2;
        // Reads centerStar, which only showStarRewards assigns; both branches above call it.
        score.b_(scoreX, centerStar.ab() + centerStar.ac() + 15);
        content.a(score);

        org.andengine.c.f.b_2 bestScoreElement = new org.andengine.c.f.b_2(0f, 0f, ResourceManager.getInstance().bestScoreFont, GameActivity.getInstance().getString(R.string.complated_best_record) + this.bestScore, resourcesManager.vbom);
        bestScoreElement.c(org.andengine.e.e.a_2.a);
        float bestScX = Display.j() / 2 - bestScoreElement.V() / 2;
        bestScoreElement.b_(bestScX, score.ab() + score.ac() + 15);
        content.a(bestScoreElement);

        // bestScore 0 passes false to c, and any other value passes true.
        if (this.bestScore == 0)
            bestScoreElement.c(false);
        else
            bestScoreElement.c(true);

        // Built only when a reward is positive; it sits 15 past the best score line.
        if (reward1 > 0 || reward2 > 0) {
            org.andengine.c.f.b_2 rewardTextElement = new org.andengine.c.f.b_2(0f, 0f, ResourceManager.getInstance().rewardFont, GameActivity.getInstance().getString(R.string.complated_earned), resourcesManager.vbom);
            rewardTextElement.c(org.andengine.e.e.a_2.a);
            content.a(rewardTextElement);

            float centering = 0;

            // Icons and amounts are children of rewardTextElement, so their x starts at its V().
            // centering accumulates each pair's V() so the second pair follows the first.
            if (reward1 > 0) {
                org.andengine.c.e.e r1 = new org.andengine.c.e.e(rewardTextElement.V(), rewardTextElement.ac() / 2 - resourcesManager.firstRewardIconRegion.c() / 2, resourcesManager.firstRewardIconRegion, vbom);
                rewardTextElement.a(r1);
                org.andengine.c.f.b_2 r1Element = new org.andengine.c.f.b_2(r1.V() + rewardTextElement.V(), 0f, ResourceManager.getInstance().rewardFont, " " + reward1 + "  ", vbom);
                rewardTextElement.a(r1Element);
                centering += r1.V() + r1Element.V() + 0;
            }
            if (reward2 > 0) {
                // centering is 0 when reward1 is not positive, so this pair then takes the first
                // slot.
                org.andengine.c.e.e r2 = new org.andengine.c.e.e(rewardTextElement.V() + centering, rewardTextElement.ac() / 2 - resourcesManager.secondRewardIconRegion.c() / 2, resourcesManager.secondRewardIconRegion, vbom);
                rewardTextElement.a(r2);
                org.andengine.c.f.b_2 r2Element = new org.andengine.c.f.b_2(r2.V() + rewardTextElement.V() + centering, 0f, ResourceManager.getInstance().rewardFont, " " + reward2, vbom);
                rewardTextElement.a(r2Element);
                centering += r2.V() + r2Element.V();
            }

            // A label V() of 200 and pairs totalling 150 give 175; with Display.j() 1024, x is 512
            // - 175 = 337.
            centering = (rewardTextElement.V() + centering) * 0.5f;
            float r = Display.j() / 2 - centering;
            rewardTextElement.b_(r, bestScoreElement.ab() + bestScoreElement.ac() + 15);
        }
        org.andengine.opengl.c.c.b_2 menuButtonRegion = resourcesManager.menuButtonRegion;
        ButtonSprite menuButton = new ButtonSprite(50, Display.k() - menuButtonRegion.c() - 50, menuButtonRegion, this, new MenuClickListener2(this));
        org.andengine.opengl.c.c.b_2 reloadButton = resourcesManager.retryButtonRegion;
        ButtonSprite reloadButtonElement = new ButtonSprite(menuButton.aa() + menuButton.V() + 50, Display.k() - reloadButton.c() - 50, reloadButton, this, new RetryClickListener(this));
        org.andengine.opengl.c.c.b_2 nextButton = resourcesManager.nextButtonRegion;
        ButtonSprite nextButtonElement = new ButtonSprite(Display.j() - nextButton.b() - 50, Display.k() - nextButton.c() - 50, nextButton, this, new NextLevelClickListener(this));
        org.andengine.opengl.c.c.b_2 continueRegion = resourcesManager.continueButtonRegion;
        // The continue x is derived from nextButtonElement.aa(), so the next button must be built
        // first.
        continueButton = new ButtonSprite(nextButtonElement.aa() - continueRegion.b() - 50, Display.k() - continueRegion.c() - 50, continueRegion, this, new ContinueClickListener(this));

        // The current level read here is the one after any setCurrentLevel in the win branch.
        if (GameDataManager.getInstance().getCurrentLevel().completed == true)
            nextButtonElement.c(true);
        else
            nextButtonElement.c(false);

        // When all levels are complete, continue, retry and menu go to b as c.d; otherwise menu,
        // retry and continue go to a as c_2. Next always goes to a.
        if (allLevelsComplete) {
            b((org.andengine.c.c.d) continueButton);
            b((org.andengine.c.c.d) reloadButtonElement);
            b((org.andengine.c.c.d) menuButton);
        } else {
            a((c_2) menuButton);
            a((c_2) reloadButtonElement);
            a((c_2) continueButton);
        }
        a((c_2) nextButtonElement);

        b(false);
        // Runs after the win branch's setCurrentLevel and the reward grants.
        GameDataManager.getInstance().saveProgress();
        // Scale the content to the 576 px design height and keep it centred horizontally
        float scalef = Display.k() / 576f;
        content.p(scalef);
        // With Display.j() 1024 and scale 1.25, the shift is -(1280 - 1024) / 2 = -128.
        content.k(-(scalef * Display.j() - Display.j()) / 2);
    }

    /**
     * Nothing is built here; showResult does the layout.
     */
    @Override
    public void onCreate() {
    }

    @Override
    protected String getSceneName() {
        return "Winning Scene";
    }

    @Override
    public void initScene() {
        super.initScene();
        initStarField();
    }

    /**
     * Resets only when Display.n().h finds nothing under TransitionHelper.overlayTag and
     * allLevelsComplete is false; otherwise it just logs.
     */
    @Override
    public void onPause() {
        if (Display.n().h(TransitionHelper.overlayTag) == null && allLevelsComplete == false) {
            SceneManager.getInstance().resetScene();
        } else {
            Log.v(TAG, "locked");
        }
    }

    /**
     * continueButton is assigned only in showResult, and it gets the UP overlay while SHOTGUN is
     * locked.
     */
    @Override
    public void j_() {
        super.j_();
        if (GameDataManager.getInstance().findWeapon(PlayerWeapon.SHOTGUN).isLocked()) {
            Log.v(TAG, "Lock ");
            TransitionHelper.attachOverlay(continueButton, Direction.UP);
        }
    }
}
