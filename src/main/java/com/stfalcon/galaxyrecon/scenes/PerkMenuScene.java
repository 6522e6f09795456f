/*
 * Shows a perk-choice overlay on the camera HUD while the game is paused, offering the player
 * several random perks stacked vertically, and applies the one tapped. createScene must run first,
 * because it builds the HUD with its dimming rectangle and title. setUpScene then lays out the
 * rows and refills them each time the overlay opens. A tap on a row activates that perk and calls
 * exitScene. exitScene updates the player and GameScene, then unregisters the rows and clears the
 * perk lists.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.badlogic.gdx.utils.Array;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.managers.PerkManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.BasicPerk;
import com.stfalcon.galaxyrecon.objects.basic_objects.PerkWithRegion;
import com.stfalcon.galaxyrecon.objects.basic_objects.PerksType;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class PerkMenuScene extends BasicMenuScene {

    private static final String LOG_TAG = "GalaxyRecon_" + PerkMenuScene.class.getName();
    /**
     * Transparent holder for the perk rows. It is created once in setUpScene and reused: its
     * children are swapped each time the overlay opens.
     */
    private Sprite mPlatformSprite;
    private ArrayList<BasicPerk> mPerks;
    private Array<ItemPerkPlatform> mPerksUI;
    private HUD mLocalHUD;
    /**
     * Vertical gap between perk rows, used both for row placement and for centering the whole
     * block.
     */
    private float mOffset = 15;
    private Text mTitle;

    @Override
    protected void createScene() {
        super.createScene();

        createBg();

        // Returning true for every touched area means HUD touches are always reported as handled.
        mLocalHUD.setOnAreaTouchListener(new IOnAreaTouchListener() {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                return true;
            }
        });

        // The back button is created invisible, and onBackKeyPressed is empty, so neither the
        // button nor the device back key leaves this overlay; picking a perk is the only exit.
        createNavigationButton();

    }

    private void createBg() {
        mLocalHUD = new HUD();
        setBackgroundEnabled(false);

        Rectangle rectangle = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), vbom);
        rectangle.setColor(Color.BLACK);
        rectangle.setAlpha(0.3f);
        mLocalHUD.attachChild(rectangle);


        mTitle = new Text(0, 0, ResourcesManager.getInstance().menuTitleFont, "Select Perk", vbom);
        mTitle.setColor(Color.YELLOW);
        mTitle.setPosition(camera.getWidth() / 2 - mTitle.getWidth() / 2, 25);
        mLocalHUD.attachChild(mTitle);
    }

    public void setUpScene() {
        sendGaAnalitycsEnterToScene();
        // The blood overlay layer is taken off its current parent and re-attached here, so it
        // stays visible on top of this HUD.
        GameScene.getInstance().bloodHudLayer.detachSelf();
        mLocalHUD.attachChild(GameScene.getInstance().bloodHudLayer);

        camera.setHUD(mLocalHUD);

        // The layout is computed only on first use; later calls reuse the same holder and its
        // position.
        if (mPlatformSprite == null) {
            float platformHeight = ResourcesManager.getInstance().perkPlatformItemRegion.getHeight();
            float platformWidth = ResourcesManager.getInstance().perkPlatformItemRegion.getWidth();
            float offsetTitle = mTitle.getY() + mTitle.getHeight();
            mPlatformSprite = new Sprite(0, 0, resourcesManager.transparentRegion, resourcesManager.vbom);
            // Centers three rows plus three gaps in the space under the title. Example: title y 25
            // and height 40 give offsetTitle 65; with camera height 480, row height 100 and gap
            // 15, y = 65 + 415/2 - 345/2 = 100.
            mPlatformSprite.setPosition(
                    camera.getWidth() / 2 - platformWidth / 2,
                    offsetTitle + (camera.getHeight() - offsetTitle) / 2 - (platformHeight*3 + mOffset*3) / 2);
            mLocalHUD.attachChild(mPlatformSprite);

            // scale big for tablets
            mPlatformSprite.setScaleCenter(platformWidth / 2, (platformHeight * 3) / 2);
            if (camera.getWidth() > 1000) {
                mPlatformSprite.setScale(1.4f);
            }
        }

        // Rows from the previous opening are still attached, because hidePerks only unregisters
        // them, so they are removed here.
        mPlatformSprite.detachChildren();
        // mPerks must be filled before the rows are built, since each row's constructor reads its
        // perk from mPerks by index.
        mPerks = PerkManager.getInstance().getThreeRandomPerks(3);
        mPerksUI = new Array<ItemPerkPlatform>();
        for (int i = 0; i < mPerks.size(); i++) {
            ItemPerkPlatform platformPerk = new ItemPerkPlatform(i);
            mPerksUI.add(platformPerk);
            mPlatformSprite.attachChild(platformPerk);
            mLocalHUD.registerTouchArea(platformPerk);
        }
    }

    /**
     * Resets each offered perk family's isShowed flag and unregisters the rows' touch areas so
     * they stop reacting. It also empties both lists; the row sprites stay attached until the next
     * setUpScene.
     */
    private void hidePerks() {
        for (BasicPerk basicPerk : mPerks) {
            basicPerk.family.isShowed = false;
        }
        for (ItemPerkPlatform item : mPerksUI) {
            mLocalHUD.unregisterTouchArea(item);
        }
        mPerks.clear();
        mPerksUI.clear();
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    protected String getSceneName() {
        return "PerkMenuScene";
    }

    private void createNavigationButton() {
        // back
        ButtonWithEffect btnNavigationBack = new ButtonWithEffect(
                50,
                camera.getHeight() - ResourcesManager.getInstance().backButtonRegion.getHeight() - 50,
                ResourcesManager.getInstance().backButtonRegion,
                this,
                new ButtonWithEffect.TouchListener() {
                    @Override
                    public boolean touch(TouchEvent pSceneTouchEvent) {
                        onBackKeyPressed();
                        return true;
                    }
                }
        );

        mLocalHUD.registerTouchArea(btnNavigationBack);
        mLocalHUD.attachChild(btnNavigationBack);
        btnNavigationBack.setVisible(false);
    }

    protected void exitScene() {
        // One pending perk is consumed, then the game resumes. The lists are cleared last because
        // hidePerks still needs mPerks to reset the isShowed flags.
        GameScene.getInstance().getPlayer().currentPerksValues.unusedPerkCount--;
        GameScene.getInstance().hidePerkPlus();
        GameScene.getInstance().resume();
        hidePerks();
    }


    /**
     * Item on perk platform
     */
    private class ItemPerkPlatform extends Sprite {
        PerkWithRegion perk;
        boolean isPressed;

        /**
         * Row pIndex sits at y = pIndex × (row height + mOffset). With row height 100, index 2
         * lands at y 230 inside the holder.
         */
        public ItemPerkPlatform(int pIndex) {
            super(0,
                    (resourcesManager.perkPlatformItemRegion.getHeight() + mOffset) * pIndex,
                    resourcesManager.perkPlatformItemRegion,
                    resourcesManager.vbom);

            perk = PerksType.getPerk(mPerks.get(pIndex));

            Sprite spriteIcon = new Sprite(0, 0, perk.textureRegion, resourcesManager.vbom);
            attachChild(spriteIcon);

            // The title starts 10 px right of the icon and 20 px down; the description below it
            // starts 1.25 title heights lower.
            Text txtPerkTitle = new Text(spriteIcon.getX() + spriteIcon.getWidth() + 10, spriteIcon.getY() + 20, resourcesManager.dialogFont, perk.title, resourcesManager.vbom);
            attachChild(txtPerkTitle);

            Text txtPerkDiscription = new Text(txtPerkTitle.getX(), txtPerkTitle.getY() + (txtPerkTitle.getHeight() * 1.25f), resourcesManager.smallFont, perk.discription, resourcesManager.vbom);
            attachChild(txtPerkDiscription);
        }

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            boolean result = true;
            if (pSceneTouchEvent.isActionDown()) {
                isPressed = true;
            } else if (pSceneTouchEvent.isActionUp() && isPressed) {
                perk.activate();
                exitScene();
                isPressed = false;
            } else {
                result = false;
            }
            return result;
        }
    }
}
