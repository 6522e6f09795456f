package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.shop2.Vector22;

/**
 * A chest that pays rewardAmount once per popup.
 */
final class DailyRewardChest extends org.andengine.c.e.f
{

	final DailyRewardScene dailyReward;
	int rewardAmount;

	public DailyRewardChest(DailyRewardScene dailyReward, float x, float y, int amount)
	{
		super(x, y, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().chestRegion, dailyReward.vbo);
		this.dailyReward = dailyReward;
		rewardAmount = amount;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if (pSceneTouchEvent.f() && !dailyReward.rewardClaimed)
		{
			// Set first, so touches on any other chest do nothing.
			dailyReward.rewardClaimed = true;
			GameDataManager.getInstance().getSettings().addReward(new Vector22(0, rewardAmount));
			
			//сет срока до следующего бонуса (24 ч)
			GameDataManager.getInstance().getSettings().nextDailyRewardTime = System.currentTimeMillis() + 24L * 3600000;
			
			// Saved after both settings changes, so the gold and the next time are stored
			// together.
			GameDataManager.getInstance().saveGame();
			dailyReward.updateHud();

			//дублируем сундук для эффектной анимации
			org.andengine.c.e.e chest = new org.andengine.c.e.e(0.0F, 0.0F, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().chestRegion
					.a(2), dailyReward.vbo);
			
			a(chest);
			chest.a(new org.andengine.c.a.a_2(2.0F, 1.0F, 0.0F));
			
			c(1);
			LevelBadge badge = new LevelBadge(dailyReward, rewardAmount);
			badge.b_((aa() + V() / 2.0F) - badge.badgeWidth / 2.0F - 15F, ab()
					+ ac() / 2.0F - badge.badgeHeight / 2.0F);
			dailyReward.wheel.a(badge);
			badge.a(new org.andengine.c.a.p(
					new org.andengine.c.a.o(1.0F, 1.0F, 2.0F, org.andengine.e.i.a.d.a()),
					new org.andengine.c.a.b_2(1.5F, new DailyRewardChestListener(this))));
		}
		// Returns false for every event.
		return false;
	}
}
