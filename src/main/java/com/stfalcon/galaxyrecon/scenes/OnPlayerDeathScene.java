/*
 * Shows the death dialog over a running game. createScene saves the current HUD and installs a new
 * one with a full-screen tinted rectangle and an invisible platform covering the central 75%. The
 * platform shows the remaining revive count, "Continue?", a back button and an OK button, and the
 * scene then begins its lighting transition. Leaving always sets isLocked, chooses isExit and
 * starts an eclipse. onCompletedEclipseOfScreen then clears the child scene, restores the HUD, and
 * either exits the game or recreates the joysticks and lights the game screen again. In survival
 * mode the back button instead reports the results and loads the survival-complete scene.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.util.Log;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class OnPlayerDeathScene extends BasicMenuScene {

    private static final String LOG_TAG = "GalaxyRecon_" + OnPlayerDeathScene.class.getName();

    /**
     * Fetched from GameScene.getInstance() when the back button is pressed.
     */
    private GameScene gameScene;

    private Sprite platform; // navigation


    private HUD localHUD;
    private HUD previousHUD;

    /**
     * Chooses the branch that onCompletedEclipseOfScreen takes: true exits the game, false resumes
     * it after a revive.
     */
    private boolean isExit = false;
    public static final Color sceneColor = new Color(0, 0.18039216f, 0.18039216f, 0.24313726f);
    

    @Override
    protected void createScene() {

        super.createScene();

        createBg();

        // Uses the same colour as the background rectangle, so the eclipse blends into the dialog.
        setDefaultEclipseColor(sceneColor);
        setUpScene();

        // Returning true for every area means no touch on this HUD propagates further.
        localHUD.setOnAreaTouchListener(new IOnAreaTouchListener() {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                return true;
            }
        });


        beginLightingScreen();

    }

    private void createBg() {
        
        setBackgroundEnabled(false);
        previousHUD = camera.getHUD();
        localHUD = new HUD();


        Rectangle rectangle = new Rectangle(0,
                0,
                camera.getWidth(),
                camera.getHeight(),
                vbom);

        rectangle.setColor(sceneColor);
        rectangle.setAlpha(1.0f);
        localHUD.attachChild(rectangle);


        camera.setHUD(localHUD);
        

        // The platform is inset by 12.5% on each side and is 75% of the camera's size; an 800×480
        // camera gives x = 100, y = 60 and a size of 600×360.
        platform = new Sprite(camera.getWidth() * 0.25f / 2,
                camera.getHeight() * 0.25f / 2,
                camera.getWidth() * 0.75f,
                camera.getHeight() * 0.75f,
                resourcesManager.transparentRegion,
                resourcesManager.vbom);
        
        rectangle.attachChild(platform);


    }

    public  void setUpScene(){
        sendGaAnalitycsEnterToScene();

        createDescription();
        createButton();

    }

    private void createDescription(){

        String roundString = "";

        TextOptions textOptions2 = new TextOptions(AutoWrap.WORDS, platform.getWidth(), HorizontalAlign.CENTER, 0);

        // More than one revive uses the plural "lives"; a count of 1 or 0 uses "life".
        if (ProgressManager.getInstance().getGoodsCount(Goods.GoodsType.REVIVE) > 1) {
            roundString = "lives";
        } else {
            roundString = "life";
        }


        // 99 is the character capacity, so the full sentence, including the revive count, must fit
        // within it.
        Text menuTitle = new Text(100, 20,
                ResourcesManager.getInstance().dialogFont ,
                "You died. You have " + ProgressManager.getInstance().getGoodsCount(Goods.GoodsType.REVIVE) + " more " +  roundString + ".",
                99,
                textOptions2,
                vbom);


        // Centred horizontally on the platform and raised 100 px above its vertical centre. The
        // layout uses the unscaled size, and setScale(2) is applied afterwards.
        menuTitle.setPosition(
                (platform.getWidth() - menuTitle.getWidth()) / 2, //X
                (platform.getHeight() - menuTitle.getHeight()) / 2 - 100  //Y
        );

        menuTitle.setColor(Color.YELLOW);
        menuTitle.setScale(2);
        platform.attachChild(menuTitle);


        Text reviveText = new Text(0,
                0,
                resourcesManager.dialogFont ,
                "Continue?",
                textOptions2,
                resourcesManager.vbom);


        // Placed below the title, with a gap of two of its own line heights.
        reviveText.setPosition((platform.getWidth() - reviveText.getWidth()) / 2, //X
                menuTitle.getY() + menuTitle.getHeight() + reviveText.getHeight() * 2 //Y
        );

        reviveText.setScale(2);
        platform.attachChild(reviveText);

    }


    private void createButton(){

        ITextureRegion buttonBackRegion = ResourcesManager.getInstance().backCrossSquareButtonRegion;
        // Bottom-left corner of the platform, inset by a quarter of the button's width from the
        // left and by a quarter of its height from the bottom.
        ButtonWithEffect btnNavigationBack = new ButtonWithEffect(buttonBackRegion.getWidth() * 0.25f,   //X
                platform.getHeight() - buttonBackRegion.getHeight() * 1.25f, //Y
                buttonBackRegion, localHUD, new ButtonWithEffect.TouchListener() {

            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {


                gameScene = GameScene.getInstance();

                // Survival ends the run with a results screen instead of the eclipse path. The
                // lock stops a second press from loading that screen twice.
                if(gameScene.isSurvival){
                    if(isLocked){
                        return true;
                    }
                    isLocked = true;
                    gameScene.sendAnalytics(false);

                    SceneManager.getInstance().loadSurvivalCompleteScene(gameScene.level.survivalWaveCount,
                            gameScene.getPlayer().currentPerksValues.expCount,
                            gameScene.getPlayer().earnedCashInGame,
                            gameScene.getPlayer().earnedGoldInGame,
                            gameScene.level.levelProgress.maxScore,
                            gameScene.level.levelProgress.maxWave);
                }else {
                    // The non-survival path goes through onBackKeyPressed, which applies its own
                    // lock check.
                    onEndGame();
                }


                return true;
            }

        });
        platform.attachChild(btnNavigationBack);




        ITextureRegion buttonReviveRegion = ResourcesManager.getInstance().okButtonRegion;
        ButtonWithEffect btnRevive = new ButtonWithEffect(platform.getWidth() - buttonReviveRegion.getWidth() * 1.25f,               //X
                platform.getHeight() - buttonReviveRegion.getHeight() * 1.25f,               //Y
                buttonReviveRegion,
                localHUD,
                new ButtonWithEffect.TouchListener() {

            @Override
            public boolean touch(TouchEvent pSceneTouchEvent) {
                onRevivePlayer();
                return true;
            }

        });

        platform.attachChild(btnRevive);


    }


    public void onRevivePlayer(){
        // Ignores the press if a leave or revive is already under way.
        if(isLocked){
            return;
        }
        isLocked = true;
        isExit = false;

        beginEclipseOfScreen();

        Log.v(LOG_TAG, "player revive");
    }

    /**
     * Both branches clear this dialog from the parent and restore the saved HUD before handing
     * control back to GameScene.
     */
    @Override
    public void onCompletedEclipseOfScreen() {
        super.onCompletedEclipseOfScreen();

        if(isExit){
            mParentScene.clearChildScene();
            camera.setHUD(previousHUD);
            GameScene.getInstance().exitScene();
        }else {
            mParentScene.clearChildScene();
            // The joysticks are recreated before lighting starts, so controls are present when
            // play resumes.
            GameScene.getInstance().createJoysticks();
            camera.setHUD(previousHUD);
            GameScene.getInstance().beginLightingScreen();
        }
    }

    public void onEndGame(){
        Log.v(LOG_TAG, "player choose end game");
        onBackKeyPressed();
    }


    @Override
    public void onBackKeyPressed() {
        if(!isLocked)
        {
            isLocked = true;

            // Setting isExit makes onCompletedEclipseOfScreen exit the game instead of resuming
            // it.
            isExit = true;

            beginEclipseOfScreen();
        }

    }

    @Override
    protected String getSceneName() {
        return "DeathPlayerScene";
    }
}
