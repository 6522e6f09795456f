package com.stfalcon.galaxyrecon.scenes;

/**
 * The parent scene is non-null here, since onBackKeyPressed only starts the closing modifier when it
 * exists. previousScene comes from createScene.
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
		wheelListener.dailyReward.getParentScene().setChildrenVisible(true);
		wheelListener.dailyReward.getParentScene().clearChildScene();
		wheelListener.dailyReward.camera.setHUD(wheelListener.dailyReward.previousScene);
	}
}
