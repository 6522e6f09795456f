package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

/**
 * The close button takes the same path as after a reward: onPause.
 */
final class DailyRewardBackListener
		implements
			TouchHandler
{

	final DailyRewardScene dailyReward;

	DailyRewardBackListener(DailyRewardScene dailyReward)
	{
		super();
		this.dailyReward = dailyReward;
	}

	@Override
	public boolean onClick(org.andengine.input.a.a_2 pSceneTouchEvent)
	{
		dailyReward.onPause();
		return true;
	}
}
