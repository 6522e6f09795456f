package com.stfalcon.galaxyrecon.scenes;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sized from camera.getWidth() and camera.getHeight(). It returns true for every touch regardless
 * of the event.
 */
final class DailyRewardBackground extends Rectangle
{

	final DailyRewardScene dailyReward;

	DailyRewardBackground(DailyRewardScene dailyReward, float width, float height, VertexBufferObjectManager vbo)
	{
		super(0.0F, 0.0F, width, height, vbo);
		this.dailyReward = dailyReward;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return true;
	}
}
