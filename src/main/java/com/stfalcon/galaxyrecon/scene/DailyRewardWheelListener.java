package com.stfalcon.galaxyrecon.scene;

/**
 * When the closing modifier ends, a DailyRewardExitTask is handed to the engine instead of running
 * the exit inside the callback.
 */
final class DailyRewardWheelListener
		implements
			org.andengine.c.a.g
{

	final DailyRewardScene dailyReward;

	DailyRewardWheelListener(DailyRewardScene dailyReward)
	{
		super();
		this.dailyReward = dailyReward;
	}

	@Override
	public void a(Object pItem)
	{
	}

	@Override
	public void a(org.andengine.e.i.f pModifier, Object pItem)
	{
		dailyReward.engine.a(new DailyRewardExitTask(this));
	}
}
