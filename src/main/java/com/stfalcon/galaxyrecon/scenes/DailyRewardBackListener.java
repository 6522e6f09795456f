package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;

import org.andengine.input.touch.TouchEvent;

/**
 * The close button takes the same path as after a reward: onBackKeyPressed.
 */
final class DailyRewardBackListener
		implements
			ButtonWithEffect.TouchListener
{

	final DailyRewardScene dailyReward;

	DailyRewardBackListener(DailyRewardScene dailyReward)
	{
		super();
		this.dailyReward = dailyReward;
	}

	@Override
	public boolean touch(TouchEvent pSceneTouchEvent)
	{
		dailyReward.onBackKeyPressed();
		return true;
	}
}
