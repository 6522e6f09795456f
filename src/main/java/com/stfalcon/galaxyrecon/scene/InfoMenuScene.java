/*
 * Overlay that shows one weapon's details over whatever the camera held before. The constructor
 * looks up the WeaponItem once. initScene saves the camera's current scene, builds childLayer2,
 * passes it to the camera and adds a translucent backdrop. buildInfoPanel must run after initScene
 * because every element goes onto childLayer2 or onto the panel attached to it. onPause hands the
 * saved scene back to the camera.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.shop2.WeaponItem;
import com.stfalcon.galaxyrecon.base.ButtonSprite;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.factory.WeaponFactory;

import org.andengine.c.c_2;

public class InfoMenuScene extends BaseScene {

    private static final String TAG6 = "GalaxyRecon_" + InfoMenuScene.class.getName();

    private org.andengine.c.e.e infoPanel;

    /**
     * childLayer2 holds the overlay content. previousScene holds what camera.n() returned before
     * this overlay was passed to camera.a, so onPause can pass it back.
     */
    private org.andengine.b.a.a.a_2 childLayer2, previousScene;

    /**
     * Set only when buildInfoPanel creates the upgrade button, and otherwise stays null.
     * UpgradeHandler reads it.
     */
    ButtonSprite upgradeButton;

    /**
     * Read by buildInfoPanel and by UpgradeHandler.
     */
    WeaponItem weaponStats;

    public InfoMenuScene(final PlayerWeapon weaponType) {
        // buildInfoPanel reads fields of this result without a null check, so the lookup has to
        // find the weapon.
        this.weaponStats = GameDataManager.getInstance().findWeapon(weaponType);
    }

    @Override
    protected final void initScene() {
        super.initScene();

        // Read before camera.a(childLayer2) runs, so the saved value is the one in place before
        // this overlay.
        previousScene = camera.n();

        childLayer2 = new org.andengine.b.a.a.a_2();

        camera.a(childLayer2);

        // This scene's own touch is off, and the overlay's input goes through the touch areas
        // registered on childLayer2.
        setTouchEnabled(false);

        // dimmed background that swallows touches
        final org.andengine.c.b.a_2 background = new TouchBlockerButton(this, camera.j(),
                camera.k(), vbo);
        background.c(org.andengine.e.e.a_2.b);
        background.r(0.3F);

        // The two casts select different overloads of a, so the same object is passed to both. Its
        // touch override returns true for every event.
        childLayer2.a((org.andengine.c.c.d) background);
        childLayer2.a((c_2) background);
        childLayer2.a(attachCamera());
        childLayer2.K();
    }

    @Override
    public final void onPause() {
        // A child scene in ab, when present, gets c_(true) and I() before the saved scene is
        // restored.
        if (ab != null) {
            ab.c_(true);
            ab.I();
        }

        camera.a(previousScene);
    }

    @Override
    protected final String getSceneName() {
        return "InfoMenuScene";
    }

    /**
     * Adds each element in a fixed order: the panel, its close and optional upgrade buttons, the
     * weapon image, the name, the description, three stars and three captions.
     */
    public final void buildInfoPanel() {
        // report scene appearance
        reportAnalytics();

        final GameActivity gameActivity = GameActivity.getInstance();
        final int surfaceHeight = gameActivity.surfaceHeight;
        final int surfaceWidth = gameActivity.surfaceWidth;

        final org.andengine.opengl.c.c.d textureRegion = resources.infoPanelTexture;
        // x is (surfaceWidth - b()) / 2 and y is (surfaceHeight - c()) / 2. For example,
        // surfaceWidth 1280 with b() 640 gives x 320.
        infoPanel = new TouchBlockerSprite(this, (surfaceWidth - textureRegion.b()) / 2.0F,
                (surfaceHeight - textureRegion.c()) / 2.0F, textureRegion, resources.vbo);

        // The panel is registered as a touch area here and attached as a child only later, after
        // its buttons are added.
        childLayer2.a((org.andengine.c.c.d) infoPanel);

        final org.andengine.opengl.c.c.d texture = resources.closeButtonTexture;
        final ButtonSprite button = new ButtonSprite(569.0F, -18.0F, texture, childLayer2,
                new InfoMenuCloseHandler(this));

        infoPanel.a(button);

        // Only a weapon other than PISTOL whose isAvailable() is false gets an upgrade button. For
        // a pistol or an available weapon, upgradeButton stays null.
        if ((weaponStats.weaponType != PlayerWeapon.PISTOL) && !weaponStats.isAvailable()) {
            final org.andengine.opengl.c.c.b_2 upgradeTexture = resources.upgradeButtonTexture;

            upgradeButton = new ButtonSprite(183.0F, 311.0F,
                    upgradeTexture, childLayer2, new UpgradeHandler(this));

            // Purchasable items start with r(0.49F), the same call UpgradeHandler makes after a
            // selection.
            if (weaponStats.purchasable) {
                upgradeButton.r(0.49F);
            }

            infoPanel.a(upgradeButton);
        }

        childLayer2.a((c_2) infoPanel);

        infoPanel.a(new org.andengine.c.e.e(67.0F, 88.0F,
                WeaponFactory.getWeaponTexture(weaponStats.weaponType, true), vbo));

        String label = weaponStats.getName();
        org.andengine.c.f.b_2 textLabel = new org.andengine.c.f.b_2(263.0F, 39.0F, resources.labelFont,
                label, vbo);
        infoPanel.a(textLabel);

        // The description uses the WORDS option with a 325 limit, so long text breaks between
        // words.
        textLabel = new org.andengine.c.f.b_2(263.0F, 111.0F, resources.descriptionFont,
                weaponStats.getDescription(),
                new org.andengine.c.f.c(org.andengine.c.f.a_2.WORDS, 325.0F), vbo);
        infoPanel.a(textLabel);

        // first category
        org.andengine.c.e.e sprite = new org.andengine.c.e.e(39.0F, 261.0F,
                resources.starTexture, vbo);
        // Each star gets s(getStat(n) * 100). Stat indices 0, 1 and 2 pair, in order, with the
        // damage, fire rate and ammo captions below; for example, a stat of 0.5 passes 50.
        sprite.s(weaponStats.getStat(0) * 100.0F);
        infoPanel.a(sprite);

        // second category
        sprite = new org.andengine.c.e.e(251.F, 261.0F, resources.starTexture, vbo);
        sprite.s(weaponStats.getStat(1) * 100.0F);
        infoPanel.a(sprite);

        // third category
        sprite = new org.andengine.c.e.e(462.F, 261.0F, resources.starTexture, vbo);
        sprite.s(weaponStats.getStat(2) * 100.0F);
        infoPanel.a(sprite);

        float xx = 110.0F;
        float yy = 231.0F;
        label = GameActivity.getInstance().getString(R.string.damage);
        textLabel = new org.andengine.c.f.b_2(xx, yy, resources.labelFont, label, vbo);

        // b_ receives aa() minus half of V() and ab() minus half of ac(). If aa() is 110 and V()
        // is 120, the first value is 50.
        textLabel.b_(textLabel.aa() - (textLabel.V() / 2.0F),
                textLabel.ab() - (textLabel.ac() / 2.0F));
        infoPanel.a(textLabel);

        xx = 317.0F;
        yy = 231.0F;
        label = GameActivity.getInstance().getString(R.string.fire_rate);
        textLabel = new org.andengine.c.f.b_2(xx, yy, resources.labelFont, label, vbo);

        // Same half-size offset as the damage caption.
        textLabel.b_(textLabel.aa() - (textLabel.V() / 2.0F),
                textLabel.ab() - (textLabel.ac() / 2.0F));
        infoPanel.a(textLabel);

        xx = 529.0F;
        yy = 231.0F;
        label = GameActivity.getInstance().getString(R.string.ammo);
        textLabel = new org.andengine.c.f.b_2(xx, yy, resources.labelFont, label, vbo);

        // Same half-size offset as the other two captions.
        textLabel.b_(textLabel.aa() - (textLabel.V() / 2.0F),
                textLabel.ab() - (textLabel.ac() / 2.0F));
        infoPanel.a(textLabel);
    }
}
