/*
 * Builds the weapon shop on its own hud and manages a horizontal strip of weapon slots. initScene
 * saves the camera's n() value, creates the hud and its background, and reads the weapon list.
 * loadWeapon then adds the title, the back and start buttons, a WeaponSlider holding one
 * WeaponSlot per weapon plus one, and the arrow hints. createSnapBackModifier, ShopPopupListener
 * and ShopResultListener form a repeating nudge that stops once scrolled is set. clickEnabled and
 * active are shared with the listeners and the slider so that drags are not treated as taps and
 * actions do not fire twice.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.Direction;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.core.TransitionHelper;
import com.stfalcon.galaxyrecon.shop2.WeaponItem;
import com.stfalcon.galaxyrecon.base.ButtonSprite;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;

import java.util.ArrayList;

import org.andengine.c.c_2;

public class WeaponShopScene extends BaseScene {
	static final String TAG17 = "GalaxyRecon_" + WeaponShopScene.class.getName();
	private float slotWidth;
	/**
	 * Set to 1.25 in loadWeapon. Each slot contributes weaponSlotRegion.b() times this value to
	 * contentWidth.
	 */
	float itemSpacingFactor;
	/**
	 * loadWeapon and refreshItems both build weapons.size() + 1 slots from this list.
	 */
	ArrayList weapons;

	private ArrayList itemSprites;

	public WeaponShopScene() {
		super();
		clickEnabled = true;
		slideShown = false;
		arrowsVisible = false;
		scrolled = false;

	}

	private org.andengine.c.a_2 titleText;
	final int shopLevel = 1;
	/**
	 * WeaponSlider sets this true on f() and false once a drag moves past dragThreshold.
	 * ShopBackListener and ShopStartListener both require it to be true.
	 */
	boolean clickEnabled;
	private ButtonSprite backButton;
	ButtonSprite startButton;

	private org.andengine.c.e.e slideInModifier;

	org.andengine.c.e.e leftArrow;
	org.andengine.c.e.e rightArrow;
	org.andengine.c.e.e weaponSlider;

	org.andengine.c.e.e panelSprite;

	private float contentWidth;
	private org.andengine.b.a.a.a_2 hud;
	private org.andengine.b.a.a.a_2 previousScene;

	/**
	 * Set by loadWeapon. A negative value makes onFadeDone skip the overlay and makes onPause
	 * unload to the menu instead of calling resetScene.
	 */
	int selectedIndex;
	boolean slideShown;

	/**
	 * Bounds for the slider's position. After loadWeapon, scrollMin is never above scrollMax,
	 * which is fixed at 50.
	 */
	float scrollMin;
	float scrollMax;

	private boolean arrowsVisible;

	/**
	 * Set by a touch on the slider or by onFadeDone. Once set, it stops further snap-back nudges.
	 */
	boolean scrolled;

	/**
	 * Builds a j modifier of duration 1 that moves the slider from aa() to aa() minus moveDistance
	 * at a constant ab(), for example from 50 to 27, with ShopPopupListener attached. When
	 * scrollMax is below scrollMin - 23, the distance is scrollMin - scrollMax instead. Negative
	 * distances become 0.
	 */
	final org.andengine.c.a.j createSnapBackModifier() {
		float moveDistance = 23;

		if (scrollMax < scrollMin - 23) {
			moveDistance = scrollMin - scrollMax;
		}

		if (moveDistance < 0)
			moveDistance = 0;

		return new org.andengine.c.a.j(1,
				weaponSlider.aa(), weaponSlider.aa() - moveDistance,
				weaponSlider.ab(), weaponSlider.ab(),
				new ShopPopupListener(this));

	}

	@Override
	protected void initScene() {
		super.initScene();

		slideShown = false;
		// onShow passes this saved value back to camera.a. onHide passes hud instead.
		previousScene = camera.n();
		hud = new org.andengine.b.a.a.a_2();
		weapons = GameDataManager.getInstance().getData().weapons;

		initStarField();
		hud.a(createBackground(this.hud));

		K();

	}

	/**
	 * Builds the shop for one chapter index. It stores the index in both
	 * GameDataManager.selectedLevelIndex and selectedIndex, and places every control on hud.
	 */
	public void loadWeapon(int index) {
		reportAnalytics();
		GameDataManager.selectedLevelIndex = index;
		selectedIndex = index;

		titleText = createTitleText(GameActivity.getInstance().getString(
				R.string.scene_weapon_shop));
		a(titleText);

		backButton = new ButtonSprite(50, camera.k() - 50
				- ResourceManager.getInstance().backButtonRegion.c(),
				ResourceManager.getInstance().backButtonRegion, hud,
				new ShopBackListener(this));

		startButton = new ButtonSprite(camera.j()
				- ResourceManager.getInstance().backButtonRegion.b() - 50, camera.k()
				- ResourceManager.getInstance().backButtonRegion.c() - 50,
				ResourceManager.getInstance().startButtonRegion, hud,
				new ShopStartListener(this));

		hud.a((c_2) backButton);
		hud.a((c_2) startButton);

		itemSpacingFactor = 1.25f;
		slotWidth = GameActivity.getInstance().surfaceHeight
				* 0.75f;

		// The width covers weapons.size() + 1 slots, each b() * 1.25 wide. For example, 4 weapons
		// with b() 200 give 1250. If surfaceWidth is 1280, 1250 is narrower, so contentWidth
		// becomes 1230 and scrollMin becomes 50, equal to scrollMax. If surfaceWidth is 1000,
		// scrollMin is -250.
		contentWidth = (weapons.size() + 1)
				* (resourceManager.weaponSlotRegion.b() * itemSpacingFactor);

		scrollMax = 50;
		if (contentWidth < GameActivity.getInstance().surfaceWidth) {
			contentWidth = GameActivity.getInstance().surfaceWidth - scrollMax;
		}

		scrollMin = GameActivity.getInstance().surfaceWidth
				- contentWidth;

		// vdelta is a quarter of camera.k(). For example, camera.k() 720 and hudLayer.ac() 100
		// give ydelta 620, vdelta 180 and a y of 100 + 220 - 137 = 183.
		float ydelta = camera.k() - hudLayer.ac();
		float vdelta = (camera.k() - (float) camera.k() / 4 * 3);

		weaponSlider = new WeaponSlider(this, scrollMax, hudLayer.ac()
				+ (ydelta - vdelta) / 2 - 137, contentWidth,
				camera.k(), resourceManager.emptyRegion, resourceManager.vbom);

		itemSprites = new ArrayList();
		// refreshItems uses the same bound, so it depends on itemSprites having been filled here.
		for (int i = 0; i < weapons.size() + 1; i++) {
			WeaponSlot slot = new WeaponSlot(this, i);
			itemSprites.add(slot);
			weaponSlider.a(slot);
		}

		hud.a((org.andengine.c.c.d) weaponSlider);
		hud.a((c_2) weaponSlider);

		// The nudge cycle starts only when the slider is right of scrollMin, scrolled is false and
		// TransitionHelper reports no overlay.
		if (weaponSlider.aa() > scrollMin) {
			if (!scrolled && !TransitionHelper.hasOverlay())
				weaponSlider.a(createSnapBackModifier());
		}

		leftArrow = new org.andengine.c.e.e(0, 0,
				ResourceManager.getInstance().arrowHintRegion,
				ResourceManager.getInstance().vbom);

		rightArrow = new org.andengine.c.e.e(0, 0,
				ResourceManager.getInstance().arrowHintRegion,
				ResourceManager.getInstance().vbom);

		leftArrow.m(90);
		rightArrow.m(-90);

		rightArrow.e(true);

		// leftArrow starts with c(false). WeaponSlider later passes true or false to each arrow's
		// c depending on where the drag leaves the slider.
		leftArrow.c(false);

		// leftArrow sits 20 from the left. rightArrow sits at camera.j() minus its V() minus 20.
		// Both use a y of camera.k() / 2 minus half their ac().
		leftArrow.b_(20,
				camera.k() / 2 - leftArrow.ac() / 2);

		rightArrow.b_(camera.j() - rightArrow.V() - 20,
				camera.k() / 2 - rightArrow.ac() / 2);

		// An h wrapping an l of two p sequences: a_2 from 0.1 to 0.65 and back, and o from 1 to
		// 1.25 and back, each step lasting 0.5. Both arrows receive this same instance.
		org.andengine.c.a.h arrowFade = new org.andengine.c.a.h(
				new org.andengine.c.a.l(
						new org.andengine.c.a.p(
								new org.andengine.c.a.a_2(0.5f, 0.1f, 0.65f),
								new org.andengine.c.a.a_2(0.5f, 0.65f, 0.1f)),
						new org.andengine.c.a.p(new org.andengine.c.a.o(0.5f, 1, 1.25f),
								new org.andengine.c.a.o(0.5f, 1.25f, 1))));

		leftArrow.a(arrowFade);
		rightArrow.a(arrowFade);

		// The constructor sets arrowsVisible to false, and the arrows are added to hud only when
		// it is true.
		if (arrowsVisible) {
			hud.a((c_2) leftArrow);
			hud.a((c_2) rightArrow);
		}

	}

	/**
	 * Passes the flag to c on the title and both buttons. The slider and arrows are not changed.
	 */
	@Override
	public void c_(boolean activeArg) {
		this.titleText.c(activeArg);
		this.backButton.c(activeArg);
		this.startButton.c(activeArg);
	}

	@Override
	protected String getSceneName() {
		return "WeaponShopScene";
	}

	/**
	 * Looks through the available weapons for SHOTGUN. If none is found and selectedIndex is 0 or
	 * more, it attaches an overlay on panelSprite from the LEFT, calls ar() on the slider and the
	 * scene, and sets scrolled so ShopResultListener stops nudging.
	 */
	@Override
	public void onFadeDone() {

		boolean hasShotgun = false;

		for (WeaponItem item : (ArrayList<WeaponItem>) GameDataManager.getInstance()
				.getAvailableWeapons()) {
			if (item.weaponType == PlayerWeapon.SHOTGUN) {
				hasShotgun = true;
			}
		}

		if (!hasShotgun && selectedIndex >= 0) {

			this.slideInModifier = TransitionHelper.attachOverlay(panelSprite,Direction.LEFT);

			this.weaponSlider.ar();
			this.scrolled = true;
			this.slideShown = true;
			this.scene.ar();
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		this.camera.a(this.previousScene);
	}

	@Override
	public void onHide() {
		camera.a(this.hud);
	}

	/**
	 * While the camera's n() returns non-null from h(TransitionHelper.overlayTag), onPause only
	 * logs. Otherwise it saves the game, then calls resetScene when selectedIndex is 0 or more, or
	 * unloadToMenu when it is negative.
	 */
	@Override
	public void onPause() {
		if (camera.n()
				.h(TransitionHelper.overlayTag) != null) {
			Log.v(TAG17, "locked");
		} else {
			super.onPause();
			GameDataManager.getInstance().saveGame();
			if (selectedIndex >= 0)
				SceneManager.getInstance().resetScene();
			else
				SceneManager.getInstance().unloadToMenu();

		}
	}

	/**
	 * Calls build on each slot in index order, using loadWeapon's weapons.size() + 1 bound. It
	 * requires loadWeapon to have run first and the weapons list to be no longer than it was then.
	 */
	public void refreshItems() {
		for (int i = 0; i < weapons.size() + 1; i++) {
			((WeaponSlot) itemSprites.get(i)).build();
		}

	}
}
