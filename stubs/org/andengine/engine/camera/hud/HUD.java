/* Stand-in for AndEngine (headless): org.andengine.engine.camera.hud.HUD, a scene in camera coordinates (it stands in for CameraScene too): touches reach it in scene coordinates and are shifted by the camera's position while it handles them. */
package org.andengine.engine.camera.hud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class HUD extends Scene {
	protected Camera mCamera;

	public HUD() {
		this.setBackgroundEnabled(false);
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	/** A HUD that is the child scene of another HUD gets the touch already in camera coordinates. */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(this.mCamera == null || this.mParentScene instanceof HUD) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		final float offsetX = this.mCamera.getXMin();
		final float offsetY = this.mCamera.getYMin();
		pSceneTouchEvent.offset(-offsetX, -offsetY);
		try {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		} finally {
			pSceneTouchEvent.offset(offsetX, offsetY);
		}
	}
}
