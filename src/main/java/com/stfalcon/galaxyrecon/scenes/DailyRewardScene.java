/*
 * Shows the daily reward popup on a HUD of its own, in place of the camera's current HUD.
 * createScene must run before showContent, which attaches to hud, and showContent must run before
 * onBackKeyPressed, which scales wheel. Closing flows from the wheel's scale-down to
 * DailyRewardWheelListener and then to DailyRewardExitTask on the update thread, which restores
 * the parent's children and the saved HUD. A chest payout, the cross button and the chest badge
 * delay all close through onBackKeyPressed.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.badlogic.gdx.utils.Array;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;

import java.util.Iterator;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

/**
 * Daily reward popup with three chests. rewardClaimed allows only one payout per showing.
 */
public class DailyRewardScene extends BasicMenuScene
{
	private static final String TAG = "GalaxyRecon_" + DailyRewardScene.class.getName();

	/**
	 * Made in createScene; the background, money bar, wheel and chests all live on it.
	 */
	private HUD hud;

	HUD previousScene;

	Sprite wheel;
	/**
	 * False until DailyRewardChest sets it on the first down-touch; each chest checks it before
	 * paying.
	 */
	boolean rewardClaimed;

	@Override
	protected final void createScene()
	{
		super.createScene();
		// DailyRewardExitTask restores this when the popup closes.
		previousScene = camera.getHUD();
		hud = new HUD();
		// Until DailyRewardExitTask runs, touches go to this HUD rather than the saved one.
		camera.setHUD(hud);
		setBackgroundEnabled(false);

		DailyRewardBackground background = new DailyRewardBackground(this, camera.getWidth(), camera.getHeight(), vbom);
		background.setColor(Color.BLACK);
		background.setAlpha(0.3F);
		hud.registerTouchArea(background);
		hud.attachChild(background);
		hud.attachChild(createAndGetMoneyBar(hud));
		// Front-to-back traversal tests the most recently registered areas first: chests, then
		// wheel, then background. A chest that returns false lets the touch fall through to the
		// wheel, which stops it.
		hud.setOnAreaTouchTraversalFrontToBack();
	}

	@Override
	public final void onBackKeyPressed()
	{
		// Without a parent nothing happens. Otherwise the wheel runs 1.0 to 0.0 over 0.3, the
		// reverse of showContent, and its listener finishes the exit.
		if (mParentScene != null)
		{
			wheel.registerEntityModifier(new ScaleModifier(0.3F, 1.0F, 0.0F, new DailyRewardWheelListener(this), EaseCubicIn.getInstance()));
		}
	}

	@Override
	protected final String getSceneName()
	{
		return "DailyRewardScene";
	}

	public final void showContent()
	{
		sendGaAnalitycsEnterToScene();
		int screenHeight = GameActivity.getInstance().surfaceHeight;
		int screenWidth = GameActivity.getInstance().surfaceWidth;
		TextureRegion spinWheel = resourcesManager.dailyRewardPanelRegion;
		// Centres the panel; for example, a 1280-wide surface and a 600-wide region give x = 340.
		float spinWheelX = (screenWidth - spinWheel.getWidth()) / 2.0F;
		float spinWheelY = (screenHeight - spinWheel.getHeight()) / 2.0F;
		wheel = new DailyRewardWheel(this, spinWheelX, spinWheelY, spinWheel, resourcesManager.vbom);
		hud.registerTouchArea(wheel);
		Text daily = new Text(0.0F, 10F, resourcesManager.dialogFont, GameActivity.getInstance().getResources().getString(R.string.daily_award), resourcesManager.vbom);
		daily.setPosition(306F - daily.getWidth() / 2.0F, 44F - daily.getHeight() / 2.0F);
		// Wraps by words within 350 pixels, holds up to 350 characters, then centres on (390,
		// 160).
		Text test = new Text(430F, 160F, resourcesManager.dialogFont, GameActivity.getInstance().getResources().getString(R.string.test_your_luck), 350, new TextOptions(AutoWrap.WORDS, 350F), resourcesManager.vbom);
		test.setPosition(390F - test.getWidth() / 2.0F, 160F - test.getHeight() / 2.0F);
		wheel.attachChild(daily);
		wheel.attachChild(test);
		// 50 to 149 inclusive. All three chests get the same amount, so which one is picked
		// doesn't change the gold.
		int goldAmount = GalaxyReconApp.getInstance().random.nextInt(100) + 50;
		Array chests = new Array();
		// Chests sit 200 apart at x 25, 225 and 425, each 47 past the panel's vertical middle.
		chests.add(new DailyRewardChest(this, 25F, wheel.getHeight() / 2.0F + 47F, goldAmount));
		chests.add(new DailyRewardChest(this, 225F, wheel.getHeight() / 2.0F + 47F, goldAmount));
		chests.add(new DailyRewardChest(this, 425F, wheel.getHeight() / 2.0F + 47F, goldAmount));
		for (Iterator iterator = chests.iterator(); iterator.hasNext();)
		{
			DailyRewardChest chest = (DailyRewardChest) iterator.next();
			wheel.attachChild(chest);
			hud.registerTouchArea(chest);
		}

		wheel.attachChild(new ButtonWithEffect(569F, -18F, resourcesManager.crossButtonRegion, hud, new DailyRewardBackListener(this)));
		// Scales from 0.0 to 1.0 with quad ease-out.
		wheel.registerEntityModifier(new ScaleModifier(0.3F, 0.0F, 1.0F, new DailyRewardNoopListener(this), EaseQuadOut.getInstance()));
		hud.attachChild(wheel);
	}
}
