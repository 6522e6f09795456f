/*
 * Builds and runs the pause overlay shown during play: a separate HUD with a dim layer, a title, a
 * money bar, back/replay/menu buttons, music and sound switchers, and a horizontally draggable
 * strip of shop slots, one per entry in the game progress goods list. setUpScene must run each
 * time the pause is shown. It installs the HUD on the camera, moves the game's blood layer into
 * it, builds the strip on the first call or refreshes the slots on later calls, and starts a nudge
 * animation that crawls the strip left until the user touches it. A purchase goes through the
 * goods' buy method, records the count on GameScene, then refreshes the money bar, the title text
 * and every slot. Back resumes the parent GameScene on the engine's update thread.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.util.Log;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.base.SwitcherWIthEffect;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.ScreenPointerManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Pause menu whose visible content lives in localHUD rather than in the scene itself; the
 * confirm-replay, confirm-leave and not-enough-money dialogs open as child scenes.
 */
public class PauseMenuScene extends BasicMenuScene {

	private static final String LOG_TAG = "GalaxyRecon_" + PauseMenuScene.class.getName();
	private HUD localHUD;
	private SwitcherWIthEffect musicSwitcher;
	private SwitcherWIthEffect soundSwitcher;
	/**
	 * Built once on the first setUpScene; element i shows goods index i and is attached to
	 * scrollableSprite.
	 */
	private ArrayList<ItemGood> itemGoodses;
	private Sprite scrollableSprite;
	/**
	 * Spacing factor for slots: slot i sits at regionWidth * offset * i, so 1.25 leaves a gap of a
	 * quarter slot between slots.
	 */
	private float offset;
	/**
	 * Drag limits for scrollableSprite's x: mRightOffset (50) is the start position and
	 * mLeftOffset is the far-left stop that reveals the strip's end.
	 */
	private float mLeftOffset;
	private float mRightOffset;
	private float mSlotHeight;
	private float mSlotWidth;
	private Sprite rightArrow;
	private Sprite leftArrow;
	private Entity titleLayer;
	private Entity underTitleLayer;
	private ButtonWithEffect btnNavigationBack;
	private boolean isShowingArrows = false;
	/**
	 * Set by a drag or by back, and reset by each setUpScene; while true the nudge animation is
	 * not restarted.
	 */
	private boolean hasTouched = false;

	@Override
	protected void createScene() {
		// localHUD is created inside createBg, so createBg must run before the money bar and
		// buttons are attached to it.
		super.createScene();
		createBg();
		localHUD.attachChild(createAndGetMoneyBar(localHUD));
		createNavigationButton();
		// Front-to-back traversal gives the topmost touch area the first chance to handle a touch.
		localHUD.setOnAreaTouchTraversalFrontToBack();

	}

	private void createBg() {
		localHUD = new HUD();
		setBackgroundEnabled(false);
		// make dark rect
		Rectangle rectangle = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), vbom);
		rectangle.setColor(Color.BLACK);
		// A black rectangle at 30% opacity dims the screen behind the pause controls.
		rectangle.setAlpha(0.3f);
		localHUD.attachChild(rectangle);

		localHUD.attachChild(createMenuTitle("Pause"));
		titleLayer = new Entity();
		underTitleLayer = new Entity();
		// Attach order sets draw order: underTitleLayer (the scroll strip) is drawn first and
		// titleLayer (the arrows) over it.
		localHUD.attachChild(underTitleLayer);
		localHUD.attachChild(titleLayer);
		createArrows();
	}

	public void setUpScene() {

		hasTouched = false;
		sendGaAnalitycsEnterToScene();

		// The strip always starts at its right limit, so nothing lies to the left yet.
		leftArrow.setVisible(false);
		updateMoneyBar();
		camera.setHUD(localHUD);
		// An entity can have only one parent, so the blood layer is detached from the game HUD
		// before it joins this HUD and stays visible while paused.
		GameScene.getInstance().bloodHudLayer.detachSelf();
		localHUD.attachChild(GameScene.getInstance().bloodHudLayer);
		menuTitle.setText("Pause");

		if (scrollableSprite == null) {
			/** scroll panel **/
			offset = 1.25f;
			mSlotHeight = GameActivity.getInstance().surfaceHeight * 0.75f;
			// Strip width is slot count times padded slot width. For example, 6 goods with a
			// 200-wide region gives 6 * 250 = 1500.
			mSlotWidth = Goods.getSize() * (resourcesManager.gunSlotRegion.getWidth() * offset);

			mRightOffset = 50f;

			// A strip narrower than the surface is stretched to surfaceWidth - 50. That makes
			// mLeftOffset equal to mRightOffset (50), so there is nothing to drag.
			if (mSlotWidth < GameActivity.getInstance().surfaceWidth) mSlotWidth = GameActivity.getInstance().surfaceWidth - mRightOffset;
			// With a 1280 surface and a 1500 strip, mLeftOffset = -220, so x may range from -220
			// to 50.
			mLeftOffset = GameActivity.getInstance().surfaceWidth - mSlotWidth;
			// Works out to 3/4 of the camera height minus the money bar. For example, with H = 720
			// and a bar 80 high, this is 460 and the strip's y is 80 + 230 - 137 = 173.
			float heightSpace = camera.getHeight() - moneyBar.getHeight() - (camera.getHeight() - camera.getHeight() / 4f * 3f);

			scrollableSprite = new Sprite(mRightOffset, moneyBar.getHeight() + heightSpace / 2 - 137, mSlotWidth,
					resourcesManager.shopGunSlotRegion.getHeight(), resourcesManager.transparentRegion, resourcesManager.vbom) {
				// Local x of the finger at the current drag anchor.
				float startX;
				boolean isScrolling = false;

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionDown()) {
						startX = pTouchAreaLocalX;
						isScrolling = true;
						hasTouched = true;
						// Clearing modifiers stops any running nudge animation as soon as the
						// finger lands.
						scrollableSprite.clearEntityModifiers();
					}

					if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
						isScrolling = false;
					}

					// A move without a prior down, such as a finger sliding in from outside,
					// starts a drag anchored at the current point.
					if (pSceneTouchEvent.isActionMove()) {
						if (!isScrolling) {
							startX = pTouchAreaLocalX;
							isScrolling = true;
						}

						if (isScrolling) {
							// The anchor stays fixed while in bounds because the sprite moves with
							// the finger. Start at local 100, move 10 right: dx = 10 and the
							// sprite shifts 10. Move another 10 and the local x is again 110, so
							// the sprite shifts another 10.
							final float dx = pTouchAreaLocalX - startX;
							float nextX = getX() + dx;

							// Inside the limits both arrows are shown. At a limit, x is clamped
							// and only the arrow for the blocked direction is hidden.
							if (nextX >= mLeftOffset && nextX <= mRightOffset) {
								setX(nextX);

								rightArrow.setVisible(true);
								leftArrow.setVisible(true);
							} else {
								if (nextX >= mRightOffset) {
									setX(mRightOffset);
									leftArrow.setVisible(false);
								} else {
									setX(mLeftOffset);
									rightArrow.setVisible(false);
								}

								// When clamped the sprite no longer follows the finger, so the
								// anchor is reset. Reversing direction then moves the strip at
								// once.
								startX = pTouchAreaLocalX;
							}
						}
					}

					// Consumes every touch on the strip.
					return true;
				}

			};
			localHUD.registerTouchArea(scrollableSprite);
			underTitleLayer.attachChild(scrollableSprite);

			itemGoodses = new ArrayList<ItemGood>();
			for (int i = 0; i < ProgressManager.getInstance().getGameProgress().goods.size(); i++) {
				// The slot index links each slot to its goods entry.
				ItemGood itemGood = new ItemGood(i);
				itemGoodses.add(itemGood);
				scrollableSprite.attachChild(itemGood);
			}
		} else {
			// On later pauses the slots already exist, so only their alpha and ammo icon are
			// refreshed.
			updateSlots();
		}

		// Each pause reopens the strip at x = 50, its right limit.
		scrollableSprite.setX(50);
		for (int i = 0; i < itemGoodses.size(); i++) {
			// At tutorial step 4 the pointer is locked onto the stimpack slot's buy button.
			if (itemGoodses.get(i).currentGood instanceof Goods && itemGoodses.get(i).currentGood.type == Goods.GoodsType.STIMPACK
					&& GameScene.getInstance().isTutorial && GameScene.getInstance().tutorialLevelStep == 4) {
				ScreenPointerManager.setPointerWithLock(itemGoodses.get(i).buyButton, ScreenPointerManager.POINTER_ANGLE.DOWN);
			}
		}

		// The nudge starts only if there is room to scroll left, the user hasn't touched the
		// strip, and no tutorial pointer lock holds the scene.
		if (scrollableSprite.getX() > mLeftOffset && !hasTouched && !ScreenPointerManager.isSceneLocked()) {
			scrollableSprite.registerEntityModifier(getMoveModifier());
		}
	}

	/**
	 * One-shot timer fired 1 s after a nudge starts. It unregisters itself and chains the next
	 * nudge while the strip can still go left and is untouched, so the strip keeps crawling until
	 * it reaches mLeftOffset.
	 */
	private TimerHandler getMoveTimer() {
		return new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(pTimerHandler);
				if (scrollableSprite.getX() > mLeftOffset && !hasTouched) {
					scrollableSprite.registerEntityModifier(getMoveModifier());
				}

			}
		});

	}

	private MoveModifier getMoveModifier() {
		// Each nudge moves the strip at most 23 units left, clamped so it stops exactly at
		// mLeftOffset. For example, from x = 60 with a limit of 50, step = 10 and toX = 50.
		float step = 23f;
		if (scrollableSprite.getX() - step < mLeftOffset) {
			step = scrollableSprite.getX() - mLeftOffset;
		}
		// If the strip is already left of the limit, the step would be negative; 0 keeps it from
		// moving back right.
		if (step < 0) step = 0;

		final float toX = scrollableSprite.getX() - step;
		// One-second horizontal move with y unchanged.
		return (new MoveModifier(1f, scrollableSprite.getX(), toX, scrollableSprite.getY(), scrollableSprite.getY(), new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				// The follow-up timer is registered at start, so it fires about when this 1 s move
				// ends.
				engine.registerUpdateHandler(getMoveTimer());
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

			}
		}));
	}

	private void createNavigationButton() {
		ITextureRegion buttonBackRegion = ResourcesManager.getInstance().backButtonRegion;

		btnNavigationBack = new ButtonWithEffect(50, camera.getHeight() - buttonBackRegion.getHeight() - 50, buttonBackRegion, localHUD,
				new ButtonWithEffect.TouchListener() {
					@Override
					public boolean touch(TouchEvent pSceneTouchEvent) {
						// Any tutorial pointer lock is released before the game resumes.
						ScreenPointerManager.unlockScene();
						onBackKeyPressed();
						return true;
					}
				});

		localHUD.attachChild(btnNavigationBack);

		ITextureRegion replayButtonRegion = ResourcesManager.getInstance().replaySmallButtonRegion;
		ButtonWithEffect btnReplay = new ButtonWithEffect(camera.getWidth() - replayButtonRegion.getWidth() - 50,
				camera.getHeight() - replayButtonRegion.getHeight() - 50, replayButtonRegion, localHUD, new ButtonWithEffect.TouchListener() {
			@Override
			public boolean touch(TouchEvent pSceneTouchEvent) {
				setChildScene(new ConfirmReplayGameMenuScene());
				return true;
			}
		});

		ITextureRegion buttonMenu = resourcesManager.menuButtonRegion;
		// Plain sprite that acts on action-up and returns false, so the touch is not consumed and
		// may still reach other areas.
		Sprite btnMenu = new Sprite(0, camera.getHeight() - buttonMenu.getHeight() - 50, buttonMenu, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					setChildScene(new ConfirmLeavingGameMenuScene());
				}

				return false;
			}
		};

		ITiledTextureRegion musicSwitcherRegion = resourcesManager.musicSwitcherRegion;
		ITiledTextureRegion soundSwitcherRegion = resourcesManager.soundSwitcherRegion;

		musicSwitcher = new SwitcherWIthEffect(0, camera.getHeight() - musicSwitcherRegion.getHeight() - 50, musicSwitcherRegion, 1, 0, localHUD,
				new SwitcherWIthEffect.TouchListener() {
					@Override
					public boolean touch(TouchEvent pSceneTouchEvent, boolean oldState) {
						boolean result = false;

						if (pSceneTouchEvent.isActionUp()) {
							// The new state is the inverse of oldState: off calls disableMusic and
							// on calls enableMusic.
							boolean currentIsSwiched = !oldState;
							if (!currentIsSwiched) {
								AudioManager.getInstance().disableMusic();
							} else {
								AudioManager.getInstance().enableMusic();
							}
							result = true;
						}

						return result;
					}
				});
		// The switcher shows the audio manager's current music state when the pause HUD is built.
		musicSwitcher.setSwitched(AudioManager.getInstance().isMusicEnabled);

		soundSwitcher = new SwitcherWIthEffect(0, camera.getHeight() - soundSwitcherRegion.getHeight() - 50, soundSwitcherRegion, localHUD,
				new SwitcherWIthEffect.TouchListener() {
					@Override
					public boolean touch(TouchEvent pSceneTouchEvent, boolean oldState) {
						boolean result = false;

						if (pSceneTouchEvent.isActionUp()) {
							// Sound has no enable or disable call here; the flag on the audio
							// manager is toggled directly.
							AudioManager.getInstance().isSoundEnabled = !oldState;
							result = true;
						}

						return result;
					}
				});
		soundSwitcher.setSwitched(AudioManager.getInstance().isSoundEnabled);

		// Free width between the back button's right edge and the replay button. For example, with
		// W = 1280, back at 50 and 100 wide, and replay 100 wide, this is 1280 - (150 + 100 + 50)
		// = 980.
		float widthPanel = camera.getWidth() - ((btnNavigationBack.getX() + btnNavigationBack.getWidth()) + btnReplay.getWidth() + 50f);
		// Three items leave four equal gaps. For example, with item widths 200, 200 and 100, the
		// gap is (980 - 500) / 4 = 120.
		float space = (widthPanel - (soundSwitcher.getWidth() + musicSwitcherRegion.getWidth() + btnMenu.getWidth())) / 4;


		// Set switchers and menu button position
		soundSwitcher.setX(btnNavigationBack.getX() + btnNavigationBack.getWidth() + space);
		musicSwitcher.setX(soundSwitcher.getX() + soundSwitcher.getWidth() + space);
		btnMenu.setX(musicSwitcher.getX() + musicSwitcher.getWidth() + space);

		// The replay and menu buttons are registered for touch explicitly here.
		localHUD.registerTouchArea(btnReplay);
		localHUD.registerTouchArea(btnMenu);
		localHUD.attachChild(btnMenu);
		localHUD.attachChild(btnReplay);
		localHUD.attachChild(musicSwitcher);
		localHUD.attachChild(soundSwitcher);
	}

	private void createArrows() {
		leftArrow = new Sprite(0, 0, ResourcesManager.getInstance().arrowBlueBigRegion, ResourcesManager.getInstance().vbom);
		rightArrow = new Sprite(0, 0, ResourcesManager.getInstance().arrowBlueBigRegion, ResourcesManager.getInstance().vbom);

		// Both arrows use the same region, rotated ±90° to point sideways.
		leftArrow.setRotation(90);
		rightArrow.setRotation(-90);

		rightArrow.setFlippedHorizontal(true);
		leftArrow.setVisible(false);

		// Both arrows are centred vertically and kept 20 units from their screen edge.
		leftArrow.setPosition(20, camera.getHeight() / 2 - leftArrow.getHeight() / 2);
		rightArrow.setPosition(camera.getWidth() - rightArrow.getWidth() - 20, camera.getHeight() / 2 - rightArrow.getHeight() / 2);
		// pulsing fade and scale
		IEntityModifier modifier = new LoopEntityModifier(new ParallelEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 0.1f, 0.65f),
				new AlphaModifier(0.5f, 0.65f, 0.1f)), new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 1.25f), new ScaleModifier(0.5f, 1.25f, 1f))));

		leftArrow.registerEntityModifier(modifier);
		rightArrow.registerEntityModifier(modifier);
		// The arrows are attached only if isShowingArrows is true when this runs; otherwise they
		// are created but never drawn.
		if (isShowingArrows) {
			titleLayer.attachChild(leftArrow);
			titleLayer.attachChild(rightArrow);
		}
	}

	@Override
	public void onBackKeyPressed() {
		Log.v(LOG_TAG, "PAUSE SCENE BACK");
		// Stops the nudge. Setting hasTouched keeps a pending nudge timer from starting it again.
		scrollableSprite.clearEntityModifiers();
		hasTouched = true;

		// Resume runs on the update thread rather than inside the touch callback. mParentScene
		// must be the GameScene.
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				((GameScene) mParentScene).resume();
			}
		});
	}

	@Override
	protected String getSceneName() {
		return "PauseScene";
	}

	/**
	 * Needs itemGoodses, which exists only after the first setUpScene.
	 */
	public void updateSlots() {
		for (ItemGood item : itemGoodses) {
			item.update();
		}

	}

	/**
	 * One shop slot: background sprite with a goods icon, title, prices and buy button, placed
	 * inside scrollableSprite.
	 */
	private class ItemGood extends Sprite {
		int mIndex;
		private Goods currentGood;
		ButtonWithEffect buyButton;
		private Sprite mGoodsSprite;

		public ItemGood(int aIndex) {
			super(0, 0, resourcesManager.shopGunSlotRegion, resourcesManager.vbom);
			mIndex = aIndex;
			init();
		}

		/**
		 * Rebuilds the slot from scratch. It drops old children and unregisters the previous buy
		 * button (still null on the first call).
		 */
		protected void init() {
			detachChildren();
			localHUD.unregisterTouchArea(buyButton);
			ITextureRegion gunPlatformRegion = resourcesManager.shopGunSlotRegion;
			setPosition((gunPlatformRegion.getWidth()) * offset * mIndex, 0);

			// The button registers with camera.getHUD(), which is localHUD here because setUpScene
			// installs the HUD before slots are created.
			buyButton = new ButtonWithEffect(33, 216, ResourcesManager.getInstance().buttonBuyRegion, camera.getHUD(),
					new ButtonWithEffect.TouchListener() {
						@Override
						public boolean touch(TouchEvent pSceneTouchEvent) {
							ScreenPointerManager.unlockScene();
							buyGoods();
							// tutorial

							if (currentGood != null && currentGood.type == Goods.GoodsType.STIMPACK && GameScene.getInstance().isTutorial
									&& GameScene.getInstance().tutorialLevelStep == 4) {
								GameScene.getInstance().tutorialLevelStep++;
								ScreenPointerManager.setPointerWithLock(btnNavigationBack, ScreenPointerManager.POINTER_ANGLE.UP);
							}

							// Money changed, so every slot's affordability alpha is refreshed, not
							// just this one.
							updateSlots();
							return true;
						}
					});

			// Assigned after the listener is created; the listener reads the field at touch time,
			// so it sees this goods.
			currentGood = ProgressManager.getInstance().getGameProgress().goods.get(mIndex);
			showGoodSprite();

			Text title = new Text(0, gunPlatformRegion.getHeight() * 0.15f, resourcesManager.priceFont, currentGood.getTitleByType(), vbom);
			title.setX(gunPlatformRegion.getWidth() / 2 - title.getWidth() / 2);
			attachChild(title);


			Text cashPrice = null;
			// cash price
			if (currentGood.getPrice().cash > 0) {
				// With both prices the cash coin sits at 22 so gold fits at 122; with cash only it
				// sits at 80.
				Sprite coin = new Sprite(currentGood.getPrice().gold > 0 ? 22 : 80, 178, resourcesManager.coinSmallCashRegion, vbom);
				attachChild(coin);

				cashPrice = new Text(coin.getX() + coin.getWidth() + 5, coin.getY() + (coin.getHeight() / 2) - resourcesManager.priceFont.getLineHeight() / 2,
						resourcesManager.priceFont, String.valueOf(currentGood.getPrice().cash), vbom);
				attachChild(cashPrice);
			}

			// gold price
			if (currentGood.getPrice().gold > 0) {
				Sprite coin = new Sprite(cashPrice != null ? 122 : 80, 178, resourcesManager.coinSmallGoldRegion, vbom);
				attachChild(coin);

				Text text2 = new Text(coin.getX() + coin.getWidth() + 5, coin.getY() + (coin.getHeight() / 2) - resourcesManager.priceFont.getLineHeight() / 2,
						resourcesManager.priceFont, String.valueOf(currentGood.getPrice().gold), vbom);

				attachChild(text2);
			}

			// Sets the buy button's alpha before the button is attached.
			update();
			attachChild(buyButton);
		}


		/**
		 * Replaces the goods icon, disposing the previous one. Ammo shows the player's current
		 * gun, or the progress's current gun when the player holds the pistol.
		 */
		private void showGoodSprite() {
			if (mGoodsSprite != null) {
				mGoodsSprite.detachSelf();
				mGoodsSprite.dispose();
			}
			ITextureRegion textureRegion;
			float hCoef = 0.35f;
			if (currentGood.type != Goods.GoodsType.AMMO) {
				textureRegion = currentGood.getTextureRegion();
			} else {
				hCoef = 0.30f;
				if (GameScene.getInstance().getPlayer().getGun().getGunType() != GunFactory.PlayerGuns.PISTOL)
					textureRegion = GunFactory.getGunRegion((GunFactory.PlayerGuns) GameScene.getInstance().getPlayer().getGun().getGunType(), false);
				else
					textureRegion = GunFactory.getGunRegion(ProgressManager.getInstance().getCurrentGun(), false);
			}
			// Centred horizontally, and placed at 35% of the slot height (30% for ammo).
			mGoodsSprite = new Sprite((getWidth() - textureRegion.getWidth()) / 2, getHeight() * hCoef, textureRegion, resourcesManager.vbom);
			attachChild(mGoodsSprite);
		}

		/**
		 * The button is dimmed to 0.45 when the goods can't be bought or when either cash or gold
		 * is below its price.
		 */
		public void update() {
			if (!currentGood.isAbleToBuy()) {
				buyButton.setAlpha(0.45f);
			} else {
				buyButton.setAlpha(1f);
			}
			if (ProgressManager.getInstance().getPlayerProgress().cashCount < currentGood.getPrice().cash || ProgressManager.getInstance().getPlayerProgress().goldCount < currentGood.getPrice().gold) {
				buyButton.setAlpha(0.45f);
			}

			// refresh the gun icon if it's the ammo slot
			if (currentGood.type == Goods.GoodsType.AMMO) {
				showGoodSprite();
			}
		}

		public void buyGoods() {
			// The buy result picks the branch: FULL_OF_GOOD does nothing, OK records the purchase,
			// and any other result opens the not-enough-money dialog set up with that result.
			MoneyManger.BUYING_RESULT good_result = (currentGood.buyMerchandise());
			switch (good_result) {
				case FULL_OF_GOOD:
					break;
				case OK:
					if (currentGood instanceof Goods) {
						// Purchases are counted per goods type name, with a missing key counting
						// as 0.
						Integer val = GameScene.getInstance().boughtGoods.get(((Goods) currentGood).type.name());
						int count = val != null ? val : 0;
						GameScene.getInstance().boughtGoods.put(((Goods) currentGood).type.name(), count + 1);
					}
					// Records this purchase's cash and gold price on GameScene.
					GameScene.getInstance().spentCash = currentGood.getPrice().cash;
					GameScene.getInstance().spentGold = currentGood.getPrice().gold;
					updateMoneyBar();
					break;
				default:
					NotEnoughMoneyMenuScene mNotEnoughMoneyMenuScene = new NotEnoughMoneyMenuScene();
					mNotEnoughMoneyMenuScene.setUpSceneType(good_result);
					setChildScene(mNotEnoughMoneyMenuScene);
					break;
			}
			// The title is refreshed whatever the result, so it shows the current status of this
			// goods type.
			updateTitle(currentGood.type);
			if (!currentGood.isAbleToBuy()) {
				buyButton.setAlpha(0.45f);
			} else {
				buyButton.setAlpha(1f);
			}

		}
	}

	/**
	 * Replaces the pause title with a status line for the goods type. For example, a health
	 * fraction of 0.63 shows "You have 63% HP" and refreshes the blood marks; grenades get a
	 * plural "s" when the count is above one.
	 */
	private void updateTitle(Goods.GoodsType good) {
		String title;
		switch (good) {
			case AMMO:
				title = "You have " + GameScene.getInstance().getPlayer().getGun().getAmmoCount() + " rounds";
				break;
			case FIRERATE:
				title = "Bonus 2x fire rate activated";
				break;
			case DAMAGE:
				title = "Bonus 2x damage activated";
				break;
			case REVIVE:
				title = "You have " + (ProgressManager.getInstance().getGoodsCount(good) + " of " + Goods.maxCount + " lives");
				break;
			case GRENADE:
				String grStr = " grenade";
				if (ProgressManager.getInstance().getGoodsCount(good) > 1) grStr += "s";
				title = "You have " + (ProgressManager.getInstance().getGoodsCount(good) + grStr);
				break;
			case STIMPACK:
				GameScene scene = GameScene.getInstance();
				float playerHP = scene.getPlayer().getCurrentHealthPartOfFull();
				title = "You have " + (int) (100 * playerHP) + "% HP";
				scene.updateBloodMarks(playerHP);
				break;
			default:
				title = "Pause";
				break;
		}
		menuTitle.setText(title);
	}

}
