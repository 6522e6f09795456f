/* Stand-in for AndEngine (headless): org.andengine.ui.IGameInterface, the hooks a game activity implements. */
package org.andengine.ui;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * AndEngine's IGameInterface also declares onGameCreated, onDestroyResources and onGameDestroyed,
 * which this stub lacks.
 */
public interface IGameInterface {
	public EngineOptions onCreateEngineOptions();

	public Engine onCreateEngine(final EngineOptions pEngineOptions);

	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	public void onReloadResources() throws Exception;

	public void onResumeGame();

	public void onPauseGame();

	public static interface OnCreateResourcesCallback {
		public void onCreateResourcesFinished();
	}

	public static interface OnCreateSceneCallback {
		public void onCreateSceneFinished(final Scene pScene);
	}

	public static interface OnPopulateSceneCallback {
		public void onPopulateSceneFinished();
	}
}
