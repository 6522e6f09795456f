package com.stfalcon.galaxyrecon.scene;

/**
 * Both callbacks are empty. The opening modifier needs no follow-up.
 */
final class DailyRewardNoopListener
		implements
			org.andengine.c.a.g
{

	final DailyRewardScene dailyReward;

	DailyRewardNoopListener(DailyRewardScene dailyReward)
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
	}
}
