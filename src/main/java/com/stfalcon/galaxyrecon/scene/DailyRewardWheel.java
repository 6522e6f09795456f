package com.stfalcon.galaxyrecon.scene;

/**
 * Returns true for every touch on the wheel, whatever the event.
 */
final class DailyRewardWheel extends org.andengine.c.e.e
{

	final DailyRewardScene dailyReward;

	DailyRewardWheel(DailyRewardScene dailyReward, float x, float y, org.andengine.opengl.c.c.b_2 spinWheel, org.andengine.opengl.d.e vbo)
	{
		super(x, y, spinWheel, vbo);
		this.dailyReward = dailyReward;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return true;
	}
}
