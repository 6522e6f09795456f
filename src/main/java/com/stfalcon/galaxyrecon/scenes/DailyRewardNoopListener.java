/*
 * Passed to the wheel's opening ScaleModifier in showContent (0.0 to 1.0 over 0.3 seconds); the
 * scene reference it stores is read by neither callback.
 */
package com.stfalcon.galaxyrecon.scenes;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Both callbacks are empty. The opening modifier needs no follow-up.
 */
final class DailyRewardNoopListener
		implements
			IEntityModifier.IEntityModifierListener
{

	final DailyRewardScene dailyReward;

	DailyRewardNoopListener(DailyRewardScene dailyReward)
	{
		super();
		this.dailyReward = dailyReward;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
	}
}
