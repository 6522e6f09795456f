package com.stfalcon.galaxyrecon.scene;

/**
 * parentScene is non-null here, since onPause only starts the closing modifier when it exists.
 * previousScene comes from initScene.
 */
final class DailyRewardExitTask
		implements
			Runnable
{

	final DailyRewardWheelListener wheelListener;

	DailyRewardExitTask(DailyRewardWheelListener wheelListener)
	{
		super();
		this.wheelListener = wheelListener;
	}

	@Override
	public void run()
	{
		wheelListener.dailyReward.parentScene.c_(true);
		wheelListener.dailyReward.parentScene.I();
		wheelListener.dailyReward.camera.a(wheelListener.dailyReward.previousScene);
	}
}
