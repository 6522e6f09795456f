/*
 * Shows a dialog over another scene when a purchase fails. createScene saves the current HUD and
 * installs its own, which holds a dimming full-screen rectangle that swallows touches, a centred
 * platform with back and buy buttons and an error text, and a money bar. setUpSceneType needs
 * createScene to have run first, because it picks the message for the BUYING_RESULT using the
 * buttons and text built there. A cash-only shortage hides the buy button and centres the back
 * button. Buy opens the gold shop as a child scene. Back returns control to the parent and
 * restores the saved HUD.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.managers.MoneyManger;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class NotEnoughMoneyMenuScene extends BasicMenuScene {

    private static final String LOG_TAG = "GalaxyRecon_" + NotEnoughMoneyMenuScene.class.getName();

    private ButtonWithEffect btnBuyMoney;
    private ButtonWithEffect btnNavigationBack;
    private Sprite menuBG;
    private Text mErrorText;

    private HUD localHUD;
    /**
     * The HUD that was active before this dialog, put back by onBackKeyPressed.
     */
    private HUD prevHUD;


    @Override
    protected String getSceneName() {
        return "NotEnoughMoneyScene";
    }


    @Override
    protected void createScene() {
        super.createScene();
        // Captured before replacing the HUD, otherwise the previous one could not be restored.
        prevHUD = camera.getHUD();
        localHUD = new HUD();
        camera.setHUD(localHUD);

        createBg();
        setUpScene();


        localHUD.attachChild(createAndGetMoneyBar(localHUD));
        // Traverses from the last registered area to the first, so the platform and buttons on top
        // are checked before the full-screen rectangle, which was registered first and consumes
        // every touch.
        localHUD.setOnAreaTouchTraversalFrontToBack();
    }


    private void createBg(){
        setBackgroundEnabled(false);

        Rectangle rectangle = new Rectangle(0,
                0,
                camera.getWidth(),
                camera.getHeight(),
                vbom) {

            // Consuming every touch keeps presses from reaching anything beneath the dialog.
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // self touched
                return true;
            }
        };


        rectangle.setColor(Color.BLACK);
        rectangle.setAlpha(0.3f);
        localHUD.registerTouchArea(rectangle); // registered touches


        localHUD.attachChild(rectangle);


    }
    
    
    public void setUpScene(){
        
        // The platform is centred using the activity's surface size.
        int mCameraHeight =  GameActivity.getInstance().surfaceHeight;
        int mCameraWidth =  GameActivity.getInstance().surfaceWidth;
        
        final TextureRegion platformDonateRegion = resourcesManager.platformDonateRegion;
        menuBG = new Sprite((mCameraWidth - platformDonateRegion.getWidth()) / 2.0f,
                (mCameraHeight - platformDonateRegion.getHeight()) / 2.0f,
                platformDonateRegion,
                resourcesManager.vbom) {

            // Consumes touches on the platform itself, so presses between the buttons stop here
            // and do not fall through to the dim rectangle.
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // self touched
                return true;
            }
        };

        localHUD.registerTouchArea(menuBG);

        createMenuTitle();
        createBackButton(menuBG);
        createBuySprite(menuBG);

        // Attached after the rectangle, so it draws above the dimming layer.
        localHUD.attachChild(menuBG);

        createErrorText(menuBG);

        
    }

    /**
     * Precondition: createScene has built btnBuyMoney, btnNavigationBack, menuBG and mErrorText.
     * Any other result leaves an empty message.
     */
    protected void setUpSceneType(MoneyManger.BUYING_RESULT buyingResult){
        sendGaAnalitycsEnterToScene();

        String errorString = "";

        switch(buyingResult){
            case NOT_ENOUGH_BOTH:
                errorString = "Earn more money and gold at battles.\n You may buy gold";
                break;

            case NOT_ENOUGH_GOLD:
                errorString = "Earn more gold at battles or buy them";
                break;

            case NOT_ENOUGH_CASH:
                errorString = "Earn more cash at battles";
                // With only cash missing, buying gold does not help, so the buy button is hidden.
                // The back button is centred: a platform 600 wide and a button 100 wide give x =
                // 250.
                btnBuyMoney.setVisible(false);
                btnNavigationBack.setPosition(menuBG.getWidth() / 2 - btnNavigationBack.getWidth()/2, btnNavigationBack.getY());
                break;

            default:
                break;
        }

        mErrorText.setText(errorString);
        // Re-centres after setText, because the width changes with the message.
        mErrorText.setX(menuBG.getRotationCenterX() - mErrorText.getWidth() / 2);
    }


    protected void createErrorText(Sprite pMenuBG){
        // Places the text one font line above the platform's vertical centre.
        float errotYPos = pMenuBG.getRotationCenterY() - resourcesManager.dialogFont.getLineHeight();


        TextOptions textOptions2 = new TextOptions(HorizontalAlign.CENTER);
        // The initial string fixes the text's character capacity, and each message set later by
        // setUpSceneType is no longer than it.
        mErrorText = new Text(0,
                errotYPos,
                resourcesManager.dialogFont,
                "Earn more money and gold at battles.\n You may buy gold",
                textOptions2,
                resourcesManager.vbom);

        pMenuBG.attachChild(mErrorText);
    }




    protected void createMenuTitle(){

    }

    protected void createBackButton(Sprite menuBG) {


        ITextureRegion buttonDonateBackRegion = resourcesManager.backButtonRegion;
        // A y equal to the platform height puts the button just below the platform's bottom edge,
        // at the left.
        btnNavigationBack = new ButtonWithEffect(0, menuBG.getHeight(), buttonDonateBackRegion, localHUD, new ButtonWithEffect.TouchListener(){

            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {

                onBackKeyPressed();

                return true;
            }

        });

        menuBG.attachChild(btnNavigationBack);

    }



    protected void createBuySprite(Sprite menuBG)
    {
        ITextureRegion buttonBuyRegion = resourcesManager.buttonDonateBuyRegion;

        // Right edge aligned with the platform, on the same row as the back button.
        btnBuyMoney = new ButtonWithEffect(menuBG.getWidth() - buttonBuyRegion.getWidth(), menuBG.getHeight(), buttonBuyRegion, localHUD, new ButtonWithEffect.TouchListener(){

            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {

                // Opens the gold shop as a child of this dialog, leaving this dialog's HUD in
                // place.
                setChildScene(new BuyGoldForMoneyScene());

                return true;
            }

        });

        menuBG.attachChild(btnBuyMoney);

    }



    @Override
    public void onBackKeyPressed() {

        // The parent is touched only if one is set. The HUD is restored in every case. The
        // parent's money bar and slots are refreshed because gold may have changed in the gold shop.
        if(mParentScene != null){
            mParentScene.setChildrenVisible(true);
            mParentScene.clearChildScene();
        }
        updateParentMoneyBarAndSlots();

        // Restores the HUD saved in createScene, so the parent's controls become active again.
        camera.setHUD(prevHUD);


    }





}
