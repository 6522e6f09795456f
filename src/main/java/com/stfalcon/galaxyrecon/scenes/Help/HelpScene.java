/*
 * Builds the help menu: three horizontally centred topic buttons stacked in the space above a back
 * button, plus an app version label in the bottom-right corner. A tap on a topic button loads that
 * topic's graphics through the shared resources manager and hands a freshly built list of InfoTip
 * entries to the scene manager, which opens the tip viewer with them. The order of entries in each
 * list is the order in which the viewer pages through them. The back button and the hardware back
 * key both return to the main menu.
 */
package com.stfalcon.galaxyrecon.scenes.Help;

import android.content.pm.PackageManager;
import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.base.InfoTip;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.scenes.BasicMenuScene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class HelpScene extends BasicMenuScene {

    private final static String LOG_TAG = "GalaxyRecon_" + HelpScene.class.getName();

    @Override
    public void createScene() {
        // The base scene is set up first, then the background and buttons are created; only after
        // that is the scene background switched off and the scene entry reported to analytics.
        super.createScene();
        createParallaxBackground();
        createMenuChildScene();
        setBackgroundEnabled(false);
        sendGaAnalitycsEnterToScene();
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().loadMainMenuSceneFromMenu();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.MAIN_HELP_SCENE;
    }

    @Override
    public void disposeScene() {
    }

    @Override
    protected String getSceneName() {
        return "HelpScene";
    }

    /**
     * Creates all menu entities under one child entity, so the whole menu is attached to the scene
     * in a single call.
     */
    private void createMenuChildScene() {
        // Releases the bonus and enemy help graphics each time this menu is built. The topic
        // buttons load their graphics again before they open the viewer, so those graphics only
        // stay in memory while a tip list is on screen.
        resourcesManager.freeHelpBonusesGraphics();
        resourcesManager.freeHelpEnemiesGraphics();
        Entity menuChildScene = new Entity(0, 0);
        attachChild(menuChildScene);

        // The back button sits 50 px from the left edge and 50 px above the bottom of the camera,
        // measured from its own region height.
        ButtonWithEffect btnBack = new ButtonWithEffect(50, camera.getHeight() - resourcesManager.backButtonRegion.getHeight() - 50, ResourcesManager.getInstance().backButtonRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                onBackKeyPressed();
                return true;
            }
        });

        float buttonOffset = 10f;
        // The height of the three-button block is taken from the tips button region's height plus
        // the 10 px gap, times three rows.
        float height = (resourcesManager.tipsButtonMainMenuRegion.getHeight() + buttonOffset) * 3;
        Log.v(LOG_TAG, "y = " + btnBack.getY() + " height = " + height);
        // Centres the block vertically in the space above the back button. For example, with a
        // camera height of 800 and a back button 100 high, the back button's y is 650. With a
        // region height of 90 the block is 300 high, so startY = (650 - 300) / 2 = 175.
        float startY = (btnBack.getY() - height) / 2;

        ITextureRegion buttonRegion = resourcesManager.monstersButtonHelpMenuRegion;
        // Each button is centred horizontally with x = (camera width - button width) / 2. The
        // second and third buttons are placed directly below the previous one with the same 10 px
        // gap.
        ButtonWithEffect aboutMonstersButton1 = new ButtonWithEffect((camera.getWidth() - buttonRegion.getWidth()) / 2, startY, buttonRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                // The isLocked flag lets only the first tap load graphics and switch scenes, so
                // repeated taps during the transition do not start a second load.
                if (!isLocked) {
                    isLocked = true;
                    // Graphics are loaded before the tip list is built, because getMonstersTips
                    // reads the full-size regions from the resources manager.
                    resourcesManager.loadHelpMonstersFullGraphics();
                    SceneManager.getInstance().loadChosenHelpMenuScene(getMonstersTips());
                }
                return true;
            }
        });

        buttonRegion = resourcesManager.bonusesButtonHelpMenuRegion;
        ButtonWithEffect aboutMonstersButton2 = new ButtonWithEffect((camera.getWidth() - buttonRegion.getWidth()) / 2, aboutMonstersButton1.getY() + aboutMonstersButton1.getHeight() + buttonOffset, buttonRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                if (!isLocked) {
                    isLocked = true;
                    resourcesManager.loadHelpBonusesGraphics();
                    SceneManager.getInstance().loadChosenHelpMenuScene(getBonusesTips());
                }
                return true;
            }
        });

        buttonRegion = resourcesManager.gunsButtonHelpMenuRegion;
        ButtonWithEffect aboutMonstersButton3 = new ButtonWithEffect((camera.getWidth() - buttonRegion.getWidth()) / 2, aboutMonstersButton2.getY() + aboutMonstersButton2.getHeight() + buttonOffset, buttonRegion, this, new ButtonWithEffect.TouchListener() {
            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                if (!isLocked) {
                    isLocked = true;
                    resourcesManager.loadHelpGunsGraphics();
                    SceneManager.getInstance().loadChosenHelpMenuScene(getSimpleGunsTips());
                }
                return true;
            }
        });


        menuChildScene.attachChild(aboutMonstersButton1);
        menuChildScene.attachChild(aboutMonstersButton2);
        menuChildScene.attachChild(aboutMonstersButton3);
        menuChildScene.attachChild(btnBack);

        // The version label falls back to "0.0" if the package lookup throws
        // NameNotFoundException; the exception is swallowed.
        String versionName = "0.0";
        try {
            versionName = GalaxyReconApp.getInstance().getPackageManager().getPackageInfo(GalaxyReconApp.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        Text buildVersionText = new Text(0, 0, ResourcesManager.getInstance().smallFont, "v." + versionName, ResourcesManager.getInstance().vbom);
        // The label is created at the origin first, because its size is only known after the text
        // is laid out. It is then moved so its right and bottom edges touch the camera's
        // bottom-right corner.
        buildVersionText.setPosition(camera.getWidth() - buildVersionText.getWidth(), camera.getHeight() - buildVersionText.getHeight());
        menuChildScene.attachChild(buildVersionText);
    }

    /**
     * Builds a new list of 15 enemy entries on each call, each pairing a full-size region with a
     * title, a newline-separated stats block and a one-line description.
     */
    private ArrayList<InfoTip> getMonstersTips() {
        ArrayList<InfoTip> monstersTips = new ArrayList<InfoTip>();
        monstersTips.add(new InfoTip(resourcesManager.simpleZombieFullRegion, "Zombie", "- average health\n- low damage\n- average speed", "He lives to die again."));
        monstersTips.add(new InfoTip(resourcesManager.fastZombieFullRegion, "Brain hunter", "- low health\n- average damage\n- high speed", "Don't blink, he's coming."));
        monstersTips.add(new InfoTip(resourcesManager.slowZombieFullRegion, "Mad Deady", "- high health\n- high damage\n- low speed", "Bites. Slooowly."));
        monstersTips.add(new InfoTip(resourcesManager.boss1ZombieFullRegion, "Toxic Spitter", "- ultrahigh health\n- ultrahigh damage\n- low speed", "Spits venom. Literally."));
        monstersTips.add(new InfoTip(resourcesManager.big1ZombieFullRegion, "Alien Corpse", "- high health\n- high damage\n- low speed", "Special: gets speed boost, when comes closer to you."));
        monstersTips.add(new InfoTip(resourcesManager.simpleSpiderFullRegion, "Spider", "- ultralow health\n- ultralow damage\n- high speed", "A dream for a swatter."));
        monstersTips.add(new InfoTip(resourcesManager.fastSpiderFullRegion, "Arachnoscouts only", "- ultralow health\n- ultralow damage\n- high speed", "Spy with 8 eyes."));
        monstersTips.add(new InfoTip(resourcesManager.slowSpiderFullRegion, "Chitin Knife ", "- ultralow health\n- low damage\n- ultrahigh speed", "Eventually it will get you!"));
        monstersTips.add(new InfoTip(resourcesManager.bigSpiderFullRegion, "Dust Tarantula", "- low health\n- low damage\n- high speed", "He just wants to hug!"));
        monstersTips.add(new InfoTip(resourcesManager.simpleSpiderNestFullRegion, "Breeding chamber", "- ultrahigh health\n- spawns spiders", "There are spiders in it!"));
        monstersTips.add(new InfoTip(resourcesManager.slowSpiderNestFullRegion, "Net Center", "- ultrahigh health\n- spawns spiders", "Arachnoscout only."));
        monstersTips.add(new InfoTip(resourcesManager.fastSpiderNestFullRegion, "Hell's kitchen", "- ultrahigh health\n- spawns spiders", "A place for Chitin Knifes."));
        monstersTips.add(new InfoTip(resourcesManager.bulletTowerFullRegion, "Small Cannon", "- high health\n- low damage\n- stationary", "Even your grandpa can deal with it."));
        monstersTips.add(new InfoTip(resourcesManager.laserTowerFullRegion, "Laser Pointer", "- high health\n- average damage\n- stationary", "A good way to tan."));
        monstersTips.add(new InfoTip(resourcesManager.rocketTowerFullRegion, "Rocket Launcher", "- high health\n- average damage\n- stationary", "Fires with homing missiles."));
        return monstersTips;
    }

    /**
     * Bonus entries pass an empty stats string, so the tip panel shows only the title and
     * description for them.
     */
    private ArrayList<InfoTip> getBonusesTips() {
        ArrayList<InfoTip> bonusesTips = new ArrayList<InfoTip>();
        bonusesTips.add(new InfoTip(resourcesManager.chaosInfoBonusRegion, "Chaos Bonus", "", "5 nearest bad guys become your friends."));
        bonusesTips.add(new InfoTip(resourcesManager.damageInfoBonusRegion, "Damage Bonus", "", "50% more damage to your enemies."));
        bonusesTips.add(new InfoTip(resourcesManager.fearInfoBonusRegion, "Fear Bonus", "", "All enemies runs away from you."));
        bonusesTips.add(new InfoTip(resourcesManager.fireRateInfoBonusRegion, "Fire rate Bonus", "", "50% increase for your fire rate."));
        bonusesTips.add(new InfoTip(resourcesManager.freezeInfoBonusRegion, "Freeze Bonus", "", "Freezes your enemies."));
        bonusesTips.add(new InfoTip(resourcesManager.healthInfoBonusRegion, "Health Bonus", "", "You will regain your health."));
        bonusesTips.add(new InfoTip(resourcesManager.invincibleInfoBonusRegion, "Invisible Bonus", "", "You will become invisible for your enemies."));
        bonusesTips.add(new InfoTip(resourcesManager.lifeInfoBonusRegion, "Life Bonus", "", "1-UP."));
        bonusesTips.add(new InfoTip(resourcesManager.speedInfoBonusRegion, "Speed Bonus", "", "+50% to your speed."));
        bonusesTips.add(new InfoTip(resourcesManager.friendlyTowerInfoBonusRegion, "Turret Bonus", "", "Your own gun turret."));
        return bonusesTips;
    }

    /**
     * Weapon entries also leave stats empty; the eight entries are listed in the order the viewer
     * shows them.
     */
    private ArrayList<InfoTip> getSimpleGunsTips() {
        ArrayList<InfoTip> gunsTips = new ArrayList<InfoTip>();
        gunsTips.add(new InfoTip(resourcesManager.pistolInfoBonusRegion, "Pistol", "", "Slow and simple. Can do some damage, but useless during boss fights."));
        gunsTips.add(new InfoTip(resourcesManager.shotGunInfoBonusRegion, "Shotgun", "", "Weapon for a Chosen One. Spread ammo sends enemies to painful nirvana."));
        gunsTips.add(new InfoTip(resourcesManager.uziInfoBonusRegion, "Uzi", "", "Very fast. Eats ammo like a boss."));
        gunsTips.add(new InfoTip(resourcesManager.grenadeLauncherInfoBonusRegion, "Launcher", "", "Grenades for everyone! Good choice for thr crowds of hostiles."));
        gunsTips.add(new InfoTip(resourcesManager.laserInfoBonusRegion, "Laser", "", "Beams of deadly light."));
        gunsTips.add(new InfoTip(resourcesManager.spitFireInfoBonusRegion, "Flamer", "", "Light 'em up"));
        gunsTips.add(new InfoTip(resourcesManager.minePlanterInfoBonusRegion, "Mine", "", "It's a trap. They would be surprised."));
        gunsTips.add(new InfoTip(resourcesManager.BFGInfoBonusRegion, "BFG", "", "Big Friendly Gun. Just kidding. Not so friendly at all."));
        return gunsTips;
    }

}
