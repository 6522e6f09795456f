/*
 * Builds the main menu. initScene prepares the scene, signs in when the network is available and
 * the user is not yet signed in, and requests banner and fullscreen ads. buildMenu adds the logo,
 * a button panel with quest and play buttons, and the beta label, and puts the start and continue
 * buttons on a separate menuLayer. The four button listeners share the inherited handled flag
 * through this instance, so once one of them sets it the others take no further action.
 * PlayListener also reads firstLaunch, which buildMenu sets.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import org.andengine.c.c_2;

public class MainMenuScene
extends BaseScene {
    public static final String TAG = "GalaxyRecon_" + MainMenuScene.class.getName();
    /**
     * True when GameDataManager reports no available weapons. It is recomputed on each buildMenu,
     * selects r(0.5F) for the play button and makes PlayListener show a tutorial toast instead of
     * proceeding.
     */
    boolean firstLaunch;
    private org.andengine.c.a_2 menuLayer;

    @Override
    public final void initScene() {
        super.initScene();
        prepareScene();
        if (GalaxyReconApp.isNetworkAvailable()
                && !GameActivity.getInstance().isSignedIn())
            GameActivity.getInstance().signIn();
        GameActivity.getInstance().showBannerAd();
        GameActivity.getInstance().showFullscreenAd();
    }

    @Override
    public final void onPause() {
        // Ends the whole process with System.exit(0); nothing after this call runs.
        System.exit(0);
    }

    @Override
    public final void onFadeDone() {
        // runFirstRunAction runs only after the base fade handling has finished.
        super.onFadeDone();
        GalaxyReconApp.getInstance().runFirstRunAction();
    }

    @Override
    public final void onCreate() {}

    @Override
    protected final String getSceneName() {
        return "MainMenuScene";
    }

    /**
     * Can run repeatedly: clearChildren runs first, and any previous menuLayer has d() called
     * before a new one replaces it.
     */
    public final void buildMenu() {
        reportAnalytics();
        clearChildren();
        if (menuLayer != null)
            menuLayer.d();
        menuLayer = new org.andengine.c.a_2();
        menuLayer.b_(0.0F, 0.0F);
        a(menuLayer);
        org.andengine.opengl.c.c.d logoTexture = resources.logoRegion;
        // x is (Display.j() - logoTexture.b()) / 2 and y is fixed at 16.
        org.andengine.c.e.e logoPanel =
                new org.andengine.c.e.e(
                        (Display.j() - logoTexture.b()) / 2.0F,
                        16.0F, logoTexture, resources.vbo);
        a((c_2) logoPanel);
        // Placed 50 back from Display.j() and Display.k() after its own b() and c(). The continue
        // button mirrors this with x fixed at 50.
        ButtonSprite startButton =
                new ButtonSprite(Display.j() - resources.startButtonRegion.b() - 50.0F,
                        Display.k() - resources.startButtonRegion.c() - 50.0F,
                        resources.startButtonRegion, this, new StartGameListener(this));
        org.andengine.opengl.c.c.b_2 continueTexture =
                        resources.continueButtonRegion;
        ButtonSprite continueButton =
                new ButtonSprite(50.0F,
                        Display.k() - continueTexture.c() - 50.0F,
                        continueTexture, this, new ContinueListener(this));
        float logoBottom = logoPanel.ab() + logoPanel.ac();
        org.andengine.opengl.c.c.d titleTexture = resources.menuPanelRegion;
        // Centre the button panel in the space below the logo
        org.andengine.c.e.e buttonPanel = new org.andengine.c.e.e(
                (Display.j() - resources.menuPanelRegion.b()) / 2.0F, logoBottom
                        + (Display.k() - logoBottom) / 2.0F
                        - resources.menuPanelRegion.c() / 2.0F,
                titleTexture, resources.vbo);
        a((c_2) buttonPanel);
        org.andengine.opengl.c.c.b_2 questTexture = resources.questButtonRegion;
        org.andengine.opengl.c.c.b_2 playTexture = resources.playButtonRegion;
        // The fixed coordinates 56,21 and 57,101 are used with buttonPanel.a rather than with this
        // scene.
        ButtonSprite questButton =
                new ButtonSprite(56.0F, 21.0F, questTexture, this,
                        new QuestListener(this));
        ButtonSprite playButton =
                new ButtonSprite(57.0F, 101.0F, playTexture, this,
                        new PlayListener(this));
        firstLaunch = GameDataManager.getInstance().getAvailableWeapons().isEmpty();
        // The play button is shown dimmed while it is locked
        if (firstLaunch)
            playButton.r(0.5F);
        else
            playButton.r(1.0F);
        buttonPanel.a(questButton);
        buttonPanel.a(playButton);
        menuLayer.a(startButton);
        menuLayer.a(continueButton);
        org.andengine.c.f.b_2 betaText =
                new org.andengine.c.f.b_2(0.0F, 0.0F, ResourceManager
                        .getInstance().font, "beta", ResourceManager.getInstance().vbo);
        // Offset by the label's own V() and ac() from Display.j() and Display.k().
        betaText.b_(Display.j() - betaText.V(),
                Display.k() - betaText.ac());
        menuLayer.a(betaText);
        setInputEnabled(false);
    }
}
