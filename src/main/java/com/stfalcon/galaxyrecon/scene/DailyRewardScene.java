package com.stfalcon.galaxyrecon.scene;

import com.badlogic.gdx.utils.Array;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import java.util.Iterator;

import org.andengine.c.c_2;

/**
 * Daily reward popup with three chests. rewardClaimed allows only one payout per showing.
 */
public class DailyRewardScene extends BaseScene
{
	private static final String TAG = "GalaxyRecon_" + DailyRewardScene.class.getName();

	private org.andengine.b.a.a.a_2 hud;

	org.andengine.b.a.a.a_2 previousScene;

	org.andengine.c.e.e wheel;
	boolean rewardClaimed;

	@Override
	protected final void initScene()
	{
		super.initScene();
		// DailyRewardExitTask restores this when the popup closes.
		previousScene = camera.n();
		hud = new org.andengine.b.a.a.a_2();
		camera.a(hud);
		b(false);

		DailyRewardBackground background = new DailyRewardBackground(this, camera.j(), camera.k(), vbo);
		background.c(org.andengine.e.e.a_2.b);
		background.r(0.3F);
		hud.a((org.andengine.c.c.d) background);
		hud.a((c_2) background);
		hud.a(attachCamera());
		hud.K();
		// hudLayer may be null here.
		if (hudLayer != null)
		{
			hudLayer.c(false);
		}
	}

	@Override
	public final void onPause()
	{
		// Without a parent nothing happens. Otherwise the wheel runs 1.0 to 0.0 over 0.3, the
		// reverse of showContent, and its listener finishes the exit.
		if (parentScene != null)
		{
			wheel.a(new org.andengine.c.a.o(0.3F, 1.0F, 0.0F, new DailyRewardWheelListener(this), org.andengine.e.i.a.a_2.a()));
		}
	}

	@Override
	protected final String getSceneName()
	{
		return "DailyRewardScene";
	}

	public final void showContent()
	{
		reportAnalytics();
		int screenHeight = GameActivity.getInstance().surfaceHeight;
		int screenWidth = GameActivity.getInstance().surfaceWidth;
		org.andengine.opengl.c.c.d spinWheel = resourceManager.dailyRewardPanelRegion;
		float spinWheelX = (screenWidth - spinWheel.b()) / 2.0F;
		float spinWheelY = (screenHeight - spinWheel.c()) / 2.0F;
		wheel = new DailyRewardWheel(this, spinWheelX, spinWheelY, spinWheel, resourceManager.vbo);
		hud.a((org.andengine.c.c.d) wheel);
		org.andengine.c.f.b_2 daily = new org.andengine.c.f.b_2(0.0F, 10F, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().mainFont, GameActivity.getInstance().getResources().getString(R.string.daily_award), com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().vbo);
		daily.b_(306F - daily.V() / 2.0F, 44F - daily.ac() / 2.0F);
		org.andengine.c.f.b_2 test = new org.andengine.c.f.b_2(430F, 160F, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().mainFont, GameActivity.getInstance().getResources().getString(R.string.test_your_luck), 350, new org.andengine.c.f.c(org.andengine.c.f.a_2.WORDS, 350F), com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().vbo);
		test.b_(390F - test.V() / 2.0F, 160F - test.ac() / 2.0F);
		wheel.a(daily);
		wheel.a(test);
		// 50 to 149 inclusive. All three chests get the same amount, so which one is picked
		// doesn't change the gold.
		int goldAmount = GalaxyReconApp.getInstance().random.nextInt(100) + 50;
		Array chests = new Array();
		chests.add(new DailyRewardChest(this, 25F, wheel.ac() / 2.0F + 47F, goldAmount));
		chests.add(new DailyRewardChest(this, 225F, wheel.ac() / 2.0F + 47F, goldAmount));
		chests.add(new DailyRewardChest(this, 425F, wheel.ac() / 2.0F + 47F, goldAmount));
		for (Iterator iterator = chests.iterator(); iterator.hasNext();)
		{
			DailyRewardChest chest = (DailyRewardChest) iterator.next();
			wheel.a(chest);
			hud.a((org.andengine.c.c.d) chest);
		}

		wheel.a(new ButtonSprite(569F, -18F, resourceManager.closeButtonRegion, hud, new DailyRewardBackListener(this)));
		wheel.a(new org.andengine.c.a.o(0.3F, 0.0F, 1.0F, new DailyRewardNoopListener(this), org.andengine.e.i.a.b_2.a()));
		hud.a((c_2) wheel);
	}
}
