package com.stfalcon.galaxyrecon.scene;

/**
 * When the badge sequence ends, it closes the popup through onPause.
 */
final class DailyRewardChestListener
		implements
			org.andengine.c.a.g
{

	final DailyRewardChest chest;

	DailyRewardChestListener(DailyRewardChest chest)
	{
		super();
		this.chest = chest;
	}

	@Override
	public void a(Object pItem)
	{
	}

	@Override
	public void a(org.andengine.e.i.f pModifier, Object pItem)
	{
		chest.dailyReward.onPause();
	}
}
