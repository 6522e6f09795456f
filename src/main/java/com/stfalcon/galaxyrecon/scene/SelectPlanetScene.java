/*
 * Builds the planet-selection screen and swaps the shown planet whenever the selected chapter
 * changes. initScene sets up the star field, a planet layer, the prev and next arrow buttons, the
 * weapon-shop button and the back button, then calls loadPlanet. loadPlanet animates the old
 * PlanetSprite out and creates a new one for GameDataManager's selected chapter. updateButtons2
 * then fades the arrows and toggles the shop button according to that index. The active flag from
 * BaseScene is set once, by onPause or by a planet activation, and blocks further activations.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import org.andengine.c.c_2;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

public class SelectPlanetScene extends BaseScene {
	/**
	 * Log tag, also used by PlanetTouchListener.
	 */
	static final String TAG16 = "GalaxyRecon_" + SelectPlanetScene.class.getName();
	/**
	 * earthSprite and cloudSprite are assigned only by PlanetSprite's constructor, and only for
	 * the EARTH chapter.
	 */
	org.andengine.c.e.e earthSprite;
	org.andengine.c.e.e cloudSprite;
	private org.andengine.c.e.e planetLayer;
	/**
	 * Copy of the selected chapter index, taken in loadPlanet. PlanetSprite reads it to choose 1
	 * or 0.5 for its a_2 modifiers.
	 */
	int planetIndex;
	PlanetSprite planet;
	private ButtonSprite prevButton;
	private ButtonSprite nextButton;
	ButtonSprite backButton;
	private ButtonSprite weaponShopButton;

	@Override
	protected void initScene() {
		super.initScene();
		planetIndex = 0;
		camera.a(0f, 0f);

		initStarField();

		this.planetLayer = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().emptyRegion,
				ResourceManager.getInstance().vbom);
		this.a((c_2) this.planetLayer);

		// The arrows sit 300 to each side of camera.l(), each offset by half its region's b(). For
		// example, camera.l() 640 and b() 100 give leftPos 290 and rightPos 890.
		float leftPos = camera.l()
				- (ResourceManager.getInstance().prevArrowRegion.b() / 2) - 300;
		float rightPos = camera.l()
				- (ResourceManager.getInstance().nextArrowRegion.b() / 2) + 300;
		float lowerPos = camera.m() - 100;

		prevButton = new ButtonSprite(leftPos, lowerPos,
				ResourceManager.getInstance().prevArrowRegion, this,
				new PrevPlanetListener((this)));
		nextButton = new ButtonSprite(rightPos, lowerPos,
				ResourceManager.getInstance().nextArrowRegion, this,
				new NextPlanetListener(this));

		// weaponShopButton is still null at this point, which is why updateButtons2 checks it for
		// null.
		updateButtons2();

		this.a((c_2) prevButton);
		this.a((c_2) nextButton);

		org.andengine.opengl.c.c.b_2 weaponShopBtn = ResourceManager.getInstance().weaponShopButtonRegion;
		float w = weaponShopBtn.b();
		weaponShopButton = new ButtonSprite(camera.j() - w - 50,
				camera.i() - weaponShopBtn.c() - 50, weaponShopBtn, this,
				new PlanetSelectListener(this));
		backButton = new ButtonSprite(50, camera.i()  - resourceManager.backButtonRegion.c() - 50, ResourceManager.getInstance().backButtonRegion,
				this, new BackButtonListener(this));

		// The shop and back buttons are added both as d and as c_2. The arrow buttons are added
		// only as c_2.
		this.a((org.andengine.c.c.d) this.weaponShopButton);
		this.a((org.andengine.c.c.d) this.backButton);

		this.a((c_2) this.weaponShopButton);
		this.a((c_2) this.backButton);

		// planet is still null here, so loadPlanet skips the animate-out step.
		loadPlanet(true);

		reportAnalytics();

	}

	/**
	 * The order of steps matters. The old planet animates out while planetIndex still holds its
	 * index. Only then are planetIndex and planet replaced from GameDataManager, which
	 * PrevPlanetListener or NextPlanetListener have already updated.
	 */
	final void loadPlanet(boolean rightToLeft) {

		if (planet != null) {
			planet.animateOut(rightToLeft);
			this.b((org.andengine.c.c.d) planet);
		}

		planetIndex = GameDataManager.getInstance().getSelectedChapterIndex();
		planet = new PlanetSprite(this, GameDataManager.getInstance()
				.getSelectedChapter());

		planet.animateIn(rightToLeft);
		this.planetLayer.a(planet);

		Log.e("planet", "index = " + planetIndex);

		this.a((org.andengine.c.c.d) planet);

		updateButtons2();

	}

	/**
	 * At index 0 or below, prevButton fades from 1 to 0 with HideLeftArrowListener; otherwise it
	 * fades from 0 to 1 with ShowLeftArrowListener. nextButton hides when the index is greater
	 * than chapters.size() - 2. With 5 chapters, index 4 hides it and index 3 shows it.
	 */
	private void updateButtons2() {
		if (GameDataManager.getInstance().getSelectedChapterIndex() <= 0) {
			prevButton.a(new org.andengine.c.a.a_2(0.1f, 1, 0, new HideLeftArrowListener(
					this)));
		} else {
			prevButton.a(new org.andengine.c.a.a_2(0.1f, 0, 1, new ShowLeftArrowListener(
					this)));
		}

		if (GameDataManager.getInstance().getSelectedChapterIndex() > GameDataManager
				.getInstance().getData().chapters.size() - 2) {
			nextButton.a(new org.andengine.c.a.a_2(0.1f, 1, 0, new HideRightArrowListener(
					this)));
		} else {
			nextButton.a(new org.andengine.c.a.a_2(0.1f, 0, 1, new ShowRightArrowListener(
					this)));
		}

		// weaponShopButton gets c(true) only at index 0 or below. This matches the index range
		// PlanetTouchListener handles.
		if (weaponShopButton != null)
			if (GameDataManager.getInstance().getSelectedChapterIndex() > 0) {
				weaponShopButton.c(false);
			} else {
				weaponShopButton.c(true);
			}
	}

	@Override
	protected String getSceneName() {
		return "SelectPlanetScene";
	}

	@Override
	public void onPause() {
		// The active check keeps repeated back touches, or a planet activation that already
		// happened, from calling super.onPause and loadMainMenu again.
		if (!active) {
			active = true;
			super.onPause();
			SceneManager.getInstance().loadMainMenu();
		}
	}

}
