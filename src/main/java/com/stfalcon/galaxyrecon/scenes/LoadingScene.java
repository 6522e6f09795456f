/*
 * Shows the game loading screen: full-height key art, a top logo, a "Loading..." label and a white
 * progress bar that grows in four steps. After the screen finishes lighting, startLoading puts a
 * looping modifier on the label that runs four passes of 0.1 s. The passes load the game music,
 * start it, do nothing extra, then load the game scene with the stored survival value. Every pass
 * widens the bar, and when all four end, SceneManager switches to the game scene.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;

public class LoadingScene extends BaseScene {
	private static final String LOG_TAG = "GalaxyRecon_" + LoadingScene.class.getName();
	private Text mLoadingText;
	private Rectangle mProgress;
	private float width;
	private Sprite mLogo;
	int survival;

	public LoadingScene(int survival) {
		super();
		this.survival = survival;
	}

	@Override
	public void createScene() {
		setBackgroundEnabled(true);
		setBackground(new Background(new Color(0, 0.18039216f, 0.18039216f, 0.24313726f)));

		TextureRegion logo = resourcesManager.logoRegion;

		Sprite mlogo = new Sprite((camera.getWidth() - logo.getWidth()) / 2, 16, logo, resourcesManager.vbom);

		attachChild(mlogo);
		mLoadingText = new Text(0, 0, resourcesManager.dialogFont, "Loading...", vbom);
		mLoadingText.setScale(2);
		mLoadingText.setColor(Color.WHITE);
		// The bar starts at x 0 with zero width and 5 px height, so it grows rightward from the
		// left edge.
		mProgress = new Rectangle(0, 0, 0, 5, ResourcesManager.getInstance().vbom);
		// Each step adds one fifth of the camera width, so four steps give four fifths. For
		// example, an 800 px camera gives 160 px per step and 640 px at the end.
		width = camera.getWidth() / 5;

		mProgress.setColor(Color.WHITE);

		float heightBoth = mLoadingText.getHeight() + mProgress.getHeight();

		// The label-and-bar block is centred between the logo's bottom and the screen's bottom.
		// For example, a 480 px high camera with the logo at y 16 and 100 px tall gives a centre
		// of (480 + 116) / 2 = 298. If the block would start above the logo's bottom, it is pushed
		// 16 px below it.
		float yCenter = (camera.getHeight() + mlogo.getY() + mlogo.getHeight()) / 2.0f;
		float LoadingStartY = yCenter - heightBoth / 2;

		if (mlogo.getY() + mlogo.getHeight() > LoadingStartY) {
			LoadingStartY = mlogo.getY() + mlogo.getHeight() + 16;
		}

		mLoadingText.setPosition((camera.getWidth() - mLoadingText.getWidth()) / 2.0f, LoadingStartY);
		// The bar sits 50 px below the bottom of the label's unscaled bounds.
		mProgress.setY(mLoadingText.getY() + mLoadingText.getHeight() + 50);

		mLogo = new Sprite(0, 0, resourcesManager.keyArt, resourcesManager.vbom) {

			@Override
			protected void preDraw(final GLState pGLState, final Camera pCamera) {
				super.preDraw(pGLState, pCamera);

				// Dithering is turned on for each draw of the key art to soften colour banding.
				pGLState.enableDither();

			}
		};

		// The art is scaled to camera height around its centre, so it is shifted by half the size
		// difference to put the scaled image's top-left at (0, 0). For example, a 1024 px tall art
		// on a 512 px camera scales by 0.5 and is shifted up by 256.
		mLogo.setScale(camera.getHeight() / mLogo.getHeight());
		mLogo.setPosition(-((mLogo.getWidth() - mLogo.getWidthScaled()) / 2.0f), -((mLogo.getHeight() - mLogo.getHeightScaled()) / 2.0f));

		attachChild(mLogo);
		attachChild(mLoadingText);
		attachChild(mProgress);

	}

	private void attachHelpText() {
		String textHelp = getHelpText();

		// The help text wraps by words within 75% of the camera width and is centred line by line.
		// It is placed 1.5 times its own height above the label.
		Text text = new Text(0, 0, ResourcesManager.getInstance().dialogFont, textHelp, new TextOptions(AutoWrap.WORDS, camera.getWidth() * 0.75f, HorizontalAlign.CENTER), ResourcesManager
				.getInstance().vbom);

		text.setPosition(((float) camera.getWidth()) / 2l - text.getWidth() / 2l, mLoadingText.getY() - text.getHeight() * 1.5f);
		text.setScale(1.5f);

		attachChild(text);
	}

	public static String getHelpText() {
		String textArray[] = GalaxyReconApp.getInstance().getResources().getStringArray(R.array.advices);
		// One advice string is picked uniformly at random; Random.nextInt throws if the array is
		// empty.
		int num = GalaxyReconApp.getInstance().random.nextInt(textArray.length);
		return textArray[num];
	}

	public void startLoading(int survival) {
		// The inner AlphaModifier holds alpha at 1 for 0.1 s, so it only acts as a timer. The loop
		// count of 4 gives four loading steps.
		mLoadingText.registerEntityModifier(new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				// This runs once, after all four passes have finished.
				SceneManager.getInstance().setGameScene();
			}
		}, 4, new LoopEntityModifier.ILoopEntityModifierListener() {

			@Override
			public void onLoopStarted(final LoopModifier<IEntity> pLoopModifier, final int pLoop, final int pLoopCount) {

			}

			@Override
			public void onLoopFinished(final LoopModifier<IEntity> pLoopModifier, final int pLoop, final int pLoopCount) {
				// pLoop counts from 0, so pass 2 only widens the bar.
				switch (pLoop) {
				case 0:
					AudioManager.getInstance().loadGameOST();
					break;
				case 1:
					AudioManager.getInstance().startPlayingGameOST();
					break;
				case 3:
					SceneManager.getInstance().loadGameScene(survival);
					break;
				}
				// The bar grows after every pass, the last one included.
				mProgress.setWidth(mProgress.getWidth() + width);
			}
		}, new AlphaModifier(0.1f, 1, 1)));
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME_LOADING;
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public void onCompletedLightingOfScreen() {
		super.onCompletedLightingOfScreen();
		Log.v(LOG_TAG, "type " + survival);
		startLoading(survival);
	}
}
