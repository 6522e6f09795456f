/*
 * Panel sprite that carries the title, chests and close button, and is scaled in and out as the
 * popup opens and closes.
 */
package com.stfalcon.galaxyrecon.scenes;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Returns true for every touch on the wheel, whatever the event.
 */
final class DailyRewardWheel extends Sprite
{

	final DailyRewardScene dailyReward;

	DailyRewardWheel(DailyRewardScene dailyReward, float x, float y, ITextureRegion spinWheel, VertexBufferObjectManager vbo)
	{
		super(x, y, spinWheel, vbo);
		this.dailyReward = dailyReward;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// Returning true ends the HUD's traversal here, so touches on the panel never reach the
		// background.
		return true;
	}
}
