package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCubicIn;

/**
 * Update dialog built on touchScene, a HUD set on the camera in place of gameScene, instead of on
 * itself. ExitUpdateListener takes it down and puts gameScene back.
 */
public class UpdateScene extends BasicMenuScene {

    private final static String TAG = "GalaxyRecon_"
            + UpdateScene.class.getName();

    Sprite panel;
    private boolean mClosing;
    HUD touchScene;
    Rectangle background;

    ButtonWithEffect installButton;
    ButtonWithEffect extraButton;
    ButtonWithEffect closeButton;

    HUD gameScene;

    @Override
    protected void createScene() {
        super.createScene();
        mClosing = false;
        gameScene = camera.getHUD();

        touchScene = new HUD();
        camera.setHUD(touchScene);
        setBackgroundEnabled(false);

        background = new BlockingBackground(this,
            camera.getWidth(),
            camera.getHeight(),
            vbom);

        background.setColor(Color.BLACK);
        background.setAlpha(0.3f);
        // The background is registered as a touch area and attached as a child.
        // ExitUpdateListener removes it both ways, so keep the two pairs matched.
        touchScene.registerTouchArea(background);
        touchScene.attachChild(background);

        sendGaAnalitycsEnterToScene();

        int surfaceHeight = GameActivity.getInstance().surfaceHeight;
        int surfaceWidth = GameActivity.getInstance().surfaceWidth;
        TextureRegion region = resourcesManager.updatePanelRegion;
        // Centred on the surface. With surfaceWidth 1280 and region.getWidth() 612, x is (1280 -
        // 612) / 2 = 334.
        panel = new BlockingPanel(this,
            (surfaceWidth - region.getWidth()) / 2,
            (surfaceHeight - region.getHeight()) / 2,
            region,
            resourcesManager.vbom);
        // Stays hidden until UpdateShowListener shows it when the show modifier calls back.
        panel.setVisible(false);
        touchScene.registerTouchArea(panel);

        Text header = new Text(
            0,
            10,
            ResourcesManager.getInstance().dialogFont,
            GameActivity.getInstance().getString(R.string.new_update_title),
            ResourcesManager.getInstance().vbom
        );
        // Centres the header on x 306, y 44 of the panel, whatever the title length.
        header.setPosition(306 - header.getWidth() / 2, 44 - header.getHeight() / 2);

        Text description = new Text(
            430,
            160,
            ResourcesManager.getInstance().smallFont,
            GameActivity.getInstance().getString(R.string.new_update_main),
            350,
            new TextOptions(AutoWrap.WORDS, 350),
            ResourcesManager.getInstance().vbom
        );
        description.setPosition(390 - description.getWidth() / 2, 160 - description.getHeight() / 2);

        panel.attachChild(header);
        panel.attachChild(description);

        ITextureRegion installRegion = resourcesManager.installButtonRegion;
        // x is half of panel.getWidth() less half of installRegion.getWidth(): 612 and 200 give
        // 206. y is panel.getHeight() less installRegion.getHeight() less 30.
        installButton = new ButtonWithEffect(panel.getWidth() / 2 - installRegion.getWidth() / 2, panel.getHeight() - installRegion.getHeight() - 30,
                installRegion, touchScene, new InstallClickListener(this));
        panel.attachChild(installButton);

        ITextureRegion region2 = resourcesManager.crossButtonRegion;
        closeButton = new ButtonWithEffect(569, -18, region2, touchScene, new CloseUpdateClickListener(this));
        panel.attachChild(closeButton);

        touchScene.attachChild(panel);

        touchScene.setOnAreaTouchTraversalFrontToBack();
        // The 0 to 1 values here mirror the 1 to 0 in onBackKeyPressed, whose listener tears the
        // dialog down.
        panel.registerEntityModifier(new ScaleModifier(0.3f, 0,1, new UpdateShowListener(this), EaseCubicIn.getInstance()));
    }

    @Override
    public void onBackKeyPressed() {
        // ExitUpdateListener calls into mParentScene, so no exit modifier is started while
        // mParentScene is null.
        if (mParentScene == null || mClosing)
            return;
        mClosing = true;
        panel.registerEntityModifier(new ScaleModifier(0.3f, 1, 0, new ExitUpdateListener(this), EaseCubicIn.getInstance()));

    }

    @Override
    protected String getSceneName() {
        return "UpdateAviableScene";
    }
}
