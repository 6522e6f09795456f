package com.stfalcon.galaxyrecon.scene;

/**
 * Sized from camera.j() and camera.k(). It returns true for every touch regardless of the event.
 */
final class DailyRewardBackground extends org.andengine.c.b.a_2
{

	final DailyRewardScene dailyReward;

	DailyRewardBackground(DailyRewardScene dailyReward, float width, float height, org.andengine.opengl.d.e vbo)
	{
		super(0.0F, width, height, vbo);
		this.dailyReward = dailyReward;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return true;
	}
}
