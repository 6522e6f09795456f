/*
 * Closes the daily reward scene when the wheel modifier finishes by posting DailyRewardExitTask to
 * the engine's update thread, so the parent scene and HUD are changed there instead of inside the
 * callback.
 */
package com.stfalcon.galaxyrecon.scenes;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class DailyRewardWheelListener
		implements
			IEntityModifier.IEntityModifierListener
{

	final DailyRewardScene dailyReward;

	DailyRewardWheelListener(DailyRewardScene dailyReward)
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
		dailyReward.engine.runOnUpdateThread(new DailyRewardExitTask(this));
	}
}
