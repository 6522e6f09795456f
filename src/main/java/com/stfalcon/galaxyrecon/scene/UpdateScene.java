package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import org.andengine.c.c_2;

/**
 * Update dialog built on the scene from Display.n() instead of on itself. Every entity added there
 * must be removed again by ExitUpdateListener.
 */
public class UpdateScene extends BaseScene {

    private final static String TAG = "GalaxyRecon_"
            + UpdateScene.class.getName();

    org.andengine.c.e.e panel;
    org.andengine.b.a.a.a_2 touchScene;
    org.andengine.c.b.a_2 background;

    ButtonSprite installButton;
    ButtonSprite extraButton;
    ButtonSprite closeButton;

    private org.andengine.b.a.a.a_2 gameScene;

    @Override
    protected void initScene() {
        super.initScene();
        gameScene = Display.n();

        touchScene = gameScene;
        Display.a(touchScene);
        b(false);

        background = new BlockingBackground(this,
            Display.j(),
            Display.k(),
            vbom);

        background.c(org.andengine.e.e.a_2.b);
        background.r(0.3f);
        // The background is added through both the d and the c_2 overloads. ExitUpdateListener
        // removes it through both, so keep the two pairs matched.
        touchScene.a((org.andengine.c.c.d) background);
        touchScene.a((c_2) background);

        reportAnalytics();

        int surfaceHeight = GameActivity.getInstance().surfaceHeight;
        int surfaceWidth = GameActivity.getInstance().surfaceWidth;
        org.andengine.opengl.c.c.d region = resourcesManager.updatePanelRegion;
        // Centred on the surface. With surfaceWidth 1280 and region.b() 612, x is (1280 - 612) / 2
        // = 334.
        panel = new BlockingPanel(this,
            (surfaceWidth - region.b()) / 2,
            (surfaceHeight - region.c()) / 2,
            region,
            resourcesManager.vbom);
        // Stays c(false) until UpdateShowListener passes true after the show modifier calls back.
        panel.c(false);
        touchScene.a((org.andengine.c.c.d) panel);

        org.andengine.c.f.b_2 header = new org.andengine.c.f.b_2(
            0,
            10,
            ResourceManager.getInstance().dialogFont,
            GameActivity.getInstance().getString(R.string.new_update_title),
            ResourceManager.getInstance().vbom
        );
        // Centres the header on x 306, y 44 of the panel, whatever the title length.
        header.b_(306 - header.V() / 2, 44 - header.ac() / 2);

        org.andengine.c.f.b_2 description = new org.andengine.c.f.b_2(
            430,
            160,
            ResourceManager.getInstance().dialogFont,
            GameActivity.getInstance().getString(R.string.new_update_main),
            350,
            new org.andengine.c.f.c(org.andengine.c.f.a_2.WORDS, 350),
            ResourceManager.getInstance().vbom
        );
        description.b_(390 - description.V() / 2, 160 - description.ac() / 2);

        panel.a(header);
        panel.a(description);

        org.andengine.opengl.c.c.b_2 installRegion = resourcesManager.installButtonRegion;
        // x is half of panel.V() less half of installRegion.b(): 612 and 200 give 206. y is
        // panel.ac() less installRegion.c() less 30.
        installButton = new ButtonSprite(panel.V() / 2 - installRegion.b() / 2, panel.ac() - installRegion.c() - 30,
                installRegion, touchScene, new InstallClickListener(this));
        panel.a(installButton);

        org.andengine.opengl.c.c.d region2 = resourcesManager.closeButtonRegion;
        closeButton = new ButtonSprite(569, -18, region2, touchScene, new CloseUpdateClickListener(this));
        panel.a(closeButton);

        touchScene.a((c_2) panel);

        touchScene.K();
        // The 0 to 1 values here mirror the 1 to 0 in onPause, whose listener tears the dialog
        // down.
        panel.a(new org.andengine.c.a.o(0.3f, 0,1, new UpdateShowListener(this), org.andengine.e.i.a.a_2.a()));
    }

    @Override
    public void onPause() {
        // ExitUpdateListener calls into ab, so no exit modifier is started while ab is null.
        if (ab == null)
            return;
        panel.a(new org.andengine.c.a.o(0.3f, 1, 0, new ExitUpdateListener(this), org.andengine.e.i.a.a_2.a()));

    }

    @Override
    protected String getSceneName() {
        return "UpdateAviableScene";
    }
}
