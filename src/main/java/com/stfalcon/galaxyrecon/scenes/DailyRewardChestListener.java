/*
 * Hung on the 1.5-second delay that follows the 1.0-second badge scale, so closing begins about
 * 2.5 seconds after the chest is tapped.
 */
package com.stfalcon.galaxyrecon.scenes;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * When the badge sequence ends, it closes the popup through onBackKeyPressed.
 */
final class DailyRewardChestListener
		implements
			IEntityModifier.IEntityModifierListener
{

	final DailyRewardChest chest;

	DailyRewardChestListener(DailyRewardChest chest)
	{
		super();
		this.chest = chest;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		// Does nothing when the scene has no parent, since onBackKeyPressed checks that first.
		chest.dailyReward.onBackKeyPressed();
	}
}
