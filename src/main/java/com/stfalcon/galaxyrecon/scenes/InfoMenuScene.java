/*
 * Shows a weapon's info popup on top of a parent scene, using its own HUD that is swapped into the
 * camera. createScene saves the camera's current HUD and installs a new one holding a dimming
 * backdrop that swallows touches, plus the money bar. setUpScene then builds the centred panel
 * with its close and activate buttons and the gun's picture, text and three stat bars. It relies
 * on localHUD, which createScene sets. onBackKeyPressed shows the parent scene again, refreshes
 * its money bar and slots, and puts the saved HUD back.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.progress.ProgressGun;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

public class InfoMenuScene extends BasicMenuScene {

	private static final String LOG_TAG = "GalaxyRecon_" + InfoMenuScene.class.getName();

	private ButtonWithEffect btnActive;
	private ProgressGun mGun;
	private Sprite menuBG;
	private HUD prevHUD;
	private HUD localHUD;

	public InfoMenuScene(GunFactory.PlayerGuns pGunType) {
		super();

		// Later code reads fields of mGun without a null check, so this lookup must find a gun for
		// the given type.
		mGun = ProgressManager.getInstance().getGunByType(pGunType);
	}

	@Override
	protected void createScene() {
		super.createScene();

		// The previous HUD is kept so onBackKeyPressed can restore it; without this the camera
		// would keep showing this popup's HUD after closing.
		prevHUD = camera.getHUD();
		localHUD = new HUD();
		camera.setHUD(localHUD);

		createBg();
		localHUD.attachChild(createAndGetMoneyBar(localHUD));
		// Front-to-back traversal tests touch areas from the last registered to the first. The
		// panel and its buttons, registered after the backdrop, therefore get taps before the
		// backdrop swallows them.
		localHUD.setOnAreaTouchTraversalFrontToBack();
	}

	private void createBg() {
		// The scene background is turned off so the parent scene stays visible behind the dimmed
		// overlay.
		setBackgroundEnabled(false);
		// This full-camera rectangle returns true for every touch, so nothing underneath the popup
		// reacts while it is open.
		Rectangle bg = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return true;
			}
		};

		bg.setColor(Color.BLACK);
		bg.setAlpha(0.3f);
		localHUD.registerTouchArea(bg);
		localHUD.attachChild(bg);
	}

	public void setUpScene() {
		sendGaAnalitycsEnterToScene();
		
		// The panel is centred on the surface size, not the camera size. For example, a surface
		// 800 wide and a region 640 wide give x = 80.
		int mCameraHeight = GameActivity.getInstance().surfaceHeight;
		int mCameraWidth = GameActivity.getInstance().surfaceWidth;
		TextureRegion platformDonateRegion = resourcesManager.platformWeaponInfoRegion;
		// The panel also consumes its own touches, so a tap on an empty part of it ends there.
		menuBG = new Sprite((mCameraWidth - platformDonateRegion.getWidth()) / 2, (mCameraHeight - platformDonateRegion.getHeight()) / 2, platformDonateRegion, resourcesManager.vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return true;
			}
		};

		localHUD.registerTouchArea(menuBG);
		// The buttons are children of the panel, so their coordinates are relative to its top-left
		// corner.
		createBackButton(menuBG);
		createActiveButton(menuBG);
		localHUD.attachChild(menuBG);

		createInfo(menuBG);
	}

	protected void createInfo(Sprite pMenuBG) {

		// All positions in this method are local to the panel sprite.
		Sprite gunSprite = new Sprite(67, 88, GunFactory.getGunRegion(mGun.gunType, true), vbom);
		pMenuBG.attachChild(gunSprite);

		Text title = new Text(263, 39, resourcesManager.dialogFont, mGun.getTitleByType(), vbom);
		pMenuBG.attachChild(title);

		// The description wraps at word boundaries within 325 px.
		Text description = new Text(263, 111, resourcesManager.uiSmallFont, mGun.getDescriptionByType(), new TextOptions(AutoWrap.WORDS, 325), vbom);
		pMenuBG.attachChild(description);

		// Each bar's width is the gun's ability value at index 0, 1 or 2 multiplied by 100 px; for
		// example, a value of 0.6 gives a 60 px bar.
		float maxWidth = 100f;
        Sprite damageProgress = new Sprite(39, 261, resourcesManager.infoFillBar, vbom);
        damageProgress.setWidth(mGun.getInfoAbility(0) * maxWidth);
        pMenuBG.attachChild(damageProgress);

        Sprite fireRateProgress = new Sprite(251, 261, resourcesManager.infoFillBar, vbom);
        fireRateProgress.setWidth(mGun.getInfoAbility(1) * maxWidth);
        pMenuBG.attachChild(fireRateProgress);
		

        Sprite ammoCountProgress = new Sprite(462, 261, resourcesManager.infoFillBar, vbom);
        ammoCountProgress.setWidth(mGun.getInfoAbility(2) * maxWidth);
        pMenuBG.attachChild(ammoCountProgress);
		
	}

	protected void createBackButton(Sprite menuBG) {

		// add back button
		final ITextureRegion buttonBackRegion = resourcesManager.crossButtonRegion;
		// A y of -18 places the cross partly above the panel's top edge. A tap takes the same path
		// as the hardware back key.
		final ButtonWithEffect btnNavigationBack = new ButtonWithEffect(569, -18, buttonBackRegion, localHUD, new ButtonWithEffect.TouchListener() {
			@Override
			public boolean touch(final TouchEvent pSceneTouchEvent) {
				onBackKeyPressed();
				return true;
			}
		});

		
		menuBG.attachChild(btnNavigationBack);
	}

	protected void createActiveButton(Sprite menuBG) {
		// Only non-pistol guns for which isAbleToBuy() returns false get this button; the pistol
		// never gets one.
		if (mGun.gunType != GunFactory.PlayerGuns.PISTOL && mGun.isAbleToBuy() == false) {

			final ITextureRegion buttonBuyRegion = resourcesManager.buttonActiveRegion;
			btnActive = new ButtonWithEffect(183, 311, buttonBuyRegion, localHUD, new ButtonWithEffect.TouchListener() {
				@Override
				public boolean touch(final TouchEvent pSceneTouchEvent) {
					// Choosing the gun stores it as current and dims the button to 0.49 alpha as a
					// marker. The parent's slots are refreshed only when the parent is a
					// ShopWeaponMenuScene.
					ProgressManager.getInstance().setCurrentGun(mGun);
					btnActive.setAlpha(0.49f);
					if (mParentScene != null && mParentScene instanceof ShopWeaponMenuScene) {
						((ShopWeaponMenuScene) mParentScene).updateSlots();
					}
					return true;
				}
			});

			// A gun that is already current starts with the button dimmed.
			if (mGun.isCurrent) {
				btnActive.setAlpha(0.49f);
			}
			menuBG.attachChild(btnActive);
		}
	}

	@Override
	public void onBackKeyPressed() {

		// The HUD is restored even when there is no parent scene. The parent's money bar and slots
		// are refreshed because gold may have changed in the gold shop.
		if (mParentScene != null) {
			mParentScene.setChildrenVisible(true);
			mParentScene.clearChildScene();
		}
		updateParentMoneyBarAndSlots();

		// Putting back the saved HUD removes this popup's backdrop, money bar and panel from view.
		camera.setHUD(prevHUD);
	}

	@Override
	protected String getSceneName() {
		return "InfoMenuScene";
	}

}
