/*
 * Shows a scrollable shop overlay on its own HUD. There the player claims coins from social
 * shares, a rating, offers and timed rewards, trades in-game currency for other currency, or
 * starts in-app purchases. createScene builds the list of BuyingMerchandise entries, then
 * setUpScene lays a wide transparent strip over the screen. updateAllSlots fills that strip with
 * one ItemToBuy per entry, each placed by its index. Each ItemToBuy builds its icon, price text
 * and buy button in init and carries out its purchase in buyLot, which then refreshes the money
 * bar and either re-runs init on the slots or rebuilds the whole list. The previous HUD is saved
 * on creation and restored by onBackKeyPressed.
 */
package com.stfalcon.galaxyrecon.scenes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.base.BuyingMerchandise;
import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.progress.Price;

import java.util.ArrayList;
import java.util.HashSet;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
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
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class BuyGoldForMoneyScene extends BasicMenuScene {

	private static final String LOG_TAG = "GalaxyRecon_" + BuyGoldForMoneyScene.class.getName();
	
    /**
     * Dollar amounts shown on the three real-money packs. buyLot rebuilds the same "N $" strings
     * to pick the product id, so label and match stay in step; for example 3 gives "3 $", which
     * launches "gold_300".
     */
    private static final int MONEY_COST_FOR_REAL_MONEY_PACK_1_IN_APP_PURCHASE = 1;
    private static final int MONEY_COST_FOR_REAL_MONEY_PACK_2_IN_APP_PURCHASE = 3;
    private static final int MONEY_COST_FOR_REAL_MONEY_PACK_3_IN_APP_PURCHASE = 10;

	
	/**
	 * Reward amounts passed to the social and rating entries; MONEY_GET_THROUGH_MARK is also
	 * reused for the TapJoy and daily-reward entries.
	 */
	private static final int MONEY_GET_THROUGH_FACEBOOK = 100;
	private static final int MONEY_GET_THROUGH_TWITTER = 100;
	private static final int MONEY_GET_THROUGH_MARK = 100;
	
    /**
     * One hour in milliseconds (3,600,000), used to split the reward countdown into hours.
     */
    private static final long HOUR_IN_MILSEC = 1000 * 60 * 60;
	
	/**
	 * HUD that was on the camera before this scene replaced it; onBackKeyPressed puts it back.
	 */
	private HUD prevHUD;

	/**
	 * Slot background shared by every ItemToBuy; its width times offset is the spacing between
	 * slots. Being static, it is read from ResourcesManager once, when the class is initialized.
	 */
	private static final ITextureRegion platformRegion = ResourcesManager.getInstance().shopGunSlotRegion;
	private float mSlotWidth;
	/**
	 * mLeftOffset and mRightOffset are the smallest and largest x the strip may take while
	 * dragging; mLeftOffset is negative when the slots are wider than the surface.
	 */
	private float mLeftOffset;
	private float mRightOffset;
	private float mSlotHeight;
	/**
	 * These strings serve both as substrings searched for in share-target package names and as the
	 * keys that init and buyLot compare against to choose an entry's behaviour.
	 */
	final String FACEBOOK = "com.facebook.katana";
	final String TWITTER = "twitter";
	final String GPLAY = "gplay"; 
	final String TAPJOY = "TapJoy";
	/**
	 * Slot spacing factor: each slot sits at platform width times this value times its index.
	 */
	private float offset;
	private HUD localHUD;
	private ArrayList<BuyingMerchandise> allItemsToBuy;
	
	/**
	 * Slot sprites currently attached to scrollableSprite, in the same order as allItemsToBuy.
	 */
	private ArrayList<ItemToBuy> items;
	private ButtonWithEffect btnNavigationBack;
	private Sprite leftArrow;
	private Sprite rightArrow;
	private Sprite scrollableSprite;
	private Rectangle rectangle;
	/**
	 * The arrows are added to the HUD only when this is true; the drag handler toggles their
	 * visibility either way.
	 */
	private boolean isShowingArrows = false;
	/**
	 * Set on the first finger-down on the strip; once true, the automatic leftward nudge is no
	 * longer rescheduled.
	 */
	private boolean hasTouched = false;
	
	@Override
	protected void createScene() {
		// The entry list must exist before setUpScene, which sizes the strip from its length.
		super.createScene();
		setUpAllItemsToBuy();
		// Swaps in a private HUD, so everything below is drawn and touched there.
		prevHUD = camera.getHUD();
		localHUD = new HUD();
		camera.setHUD(localHUD);

		createBg();
		localHUD.attachChild(createAndGetMoneyBar(localHUD));
		plusMoney.setAlpha(0.45f);
		localHUD.attachChild(createMenuTitle("Buy gold coins"));
		setUpScene();
		createNavigationButton();
		createArrows();
		// With front-to-back traversal, areas registered later are offered a touch first, so the
		// backdrop, registered first in restoreTouchAreas, only gets touches the strip and buttons
		// leave.
		localHUD.setOnAreaTouchTraversalFrontToBack();
		
    	sendGaAnalitycsEnterToScene();
	}

	private void createArrows() {
        leftArrow = new Sprite(0, 0, ResourcesManager.getInstance().arrowBlueBigRegion, ResourcesManager.getInstance().vbom);
        rightArrow = new Sprite(0, 0, ResourcesManager.getInstance().arrowBlueBigRegion, ResourcesManager.getInstance().vbom);
        leftArrow.setRotation(90);
        rightArrow.setRotation(-90);
        rightArrow.setFlippedHorizontal(true);
        leftArrow.setVisible(false);
        leftArrow.setPosition(20, camera.getHeight() / 2 - leftArrow.getHeight() / 2);
        rightArrow.setPosition(camera.getWidth() - rightArrow.getWidth() - 20, 
                camera.getHeight() / 2 - rightArrow.getHeight() / 2);

        // Pulses opacity from 0.1 to 0.65 and scale from 1 to 1.25 and back, one second per cycle,
        // repeating forever.
        IEntityModifier modifier = new LoopEntityModifier(new ParallelEntityModifier(
                new SequenceEntityModifier(
                        new AlphaModifier(0.5f, 0.1f, 0.65f),
                        new AlphaModifier(0.5f, 0.65f, 0.1f)
                ),
                new SequenceEntityModifier(
                        new ScaleModifier(0.5f, 1f, 1.25f),
                        new ScaleModifier(0.5f, 1.25f, 1f)
                )
        ));
        leftArrow.registerEntityModifier(modifier);
        rightArrow.registerEntityModifier(modifier);		
       if(isShowingArrows) {
    	   localHUD.attachChild(leftArrow);
           localHUD.attachChild(rightArrow);  
       }
	}

	/**
	 * Rebuilds the entry list from scratch; its order is the left-to-right slot order. A social
	 * entry appears only when a matching share app is installed and its reward is unclaimed, and
	 * the rating entry only until claimed, so calling this again after a claim drops that slot.
	 */
	private void setUpAllItemsToBuy() {
		allItemsToBuy = new ArrayList<BuyingMerchandise>();
		
		boolean isTwitter = false;
		boolean isFacebook = false;

		HashSet<String> packageNames = GalaxyReconApp.getShareTargets();
		if (!packageNames.isEmpty()) {
			for(String packageName : packageNames) {
				// Package names are lowercased before a substring test, so any package containing
				// the Facebook app id or "twitter" enables that entry.
				if(packageName.toLowerCase().contains(FACEBOOK)) {
					Log.v(LOG_TAG, "facebook app = " + packageName);
					isFacebook = true;
				}

				 if(packageName.toLowerCase().contains(TWITTER)) {
					isTwitter = true;
				}
			}
		}
		
		// Free items
		// Facebook
		if (!ProgressManager.getInstance().getPlayerProgress().isMadeFBLike && isFacebook) {
			allItemsToBuy.add(new BuyingMerchandise(MONEY_GET_THROUGH_FACEBOOK, true, "share it", 
					FACEBOOK,  ResourcesManager.getInstance().buttonGetFBRegion));
		}

		
		// Twitter
		if (!ProgressManager.getInstance().getPlayerProgress().isMadeRetweet && isTwitter) {
			allItemsToBuy.add(new BuyingMerchandise(MONEY_GET_THROUGH_TWITTER, true, "tweet it", 
					TWITTER,  ResourcesManager.getInstance().buttonGetTWRegion));
		}
		
		// Google Play
		if (!ProgressManager.getInstance().getPlayerProgress().isMadeRatedApp) {
			allItemsToBuy.add(new BuyingMerchandise(MONEY_GET_THROUGH_MARK, true, "rate it, please", 
					GPLAY,  ResourcesManager.getInstance().buttonGetGPlayRegion));
		}
				
		// Tap Joy
		allItemsToBuy.add(new BuyingMerchandise(MONEY_GET_THROUGH_MARK, true, "free gold", 
				TAPJOY,  ResourcesManager.getInstance().tapjoyGetButtonRegion));
		
		
		//Free rewards
		allItemsToBuy.add(new BuyingMerchandise(500, false, "hourly reward", 
				 "hourly reward",  ResourcesManager.getInstance().buttonGetRegion));
		allItemsToBuy.add(new BuyingMerchandise(MONEY_GET_THROUGH_MARK, true, "daily reward", 
				 "daily reward",  ResourcesManager.getInstance().buttonGetRegion));
		
		//Free2Play
		allItemsToBuy.add(new BuyingMerchandise(500, false, "25", 
				"itemsCanBeBought",  ResourcesManager.getInstance().buttonBuyRegion, true));
		allItemsToBuy.add(new BuyingMerchandise(5000, false, "100", 
				"itemsCanBeBought",  ResourcesManager.getInstance().buttonBuyRegion, true));
		
		
		//Main
		BuyingMerchandise coinsPack = new BuyingMerchandise(1000, MONEY_COST_FOR_REAL_MONEY_PACK_1_IN_APP_PURCHASE + " $", "itemsCanBeBought");
		coinsPack.mainRegion = ResourcesManager.getInstance().coinGoldPack1Region;
		allItemsToBuy.add(coinsPack);
		
		coinsPack = new BuyingMerchandise(3500, MONEY_COST_FOR_REAL_MONEY_PACK_2_IN_APP_PURCHASE + " $", "moneyMoney");
		coinsPack.mainRegion = ResourcesManager.getInstance().coinGoldPack2Region;
		allItemsToBuy.add(coinsPack);
		
		coinsPack = new BuyingMerchandise(15000, MONEY_COST_FOR_REAL_MONEY_PACK_3_IN_APP_PURCHASE + " $", "moneyMoneyMoney");
		coinsPack.mainRegion = ResourcesManager.getInstance().coinGoldPack3Region;
		allItemsToBuy.add(coinsPack);	
	}

	@Override
	public void updateMoneyBar() {
		super.updateMoneyBar();
	}

	private void createBg() {
		// The dark translucent rectangle covers the whole camera and returns true for every touch,
		// so touches that reach it are consumed rather than passed to the scene underneath.
		setBackgroundEnabled(false);
        rectangle = new Rectangle(0, 0, camera.getWidth(), camera.getHeight(), vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		rectangle.setColor(Color.BLACK);
		rectangle.setAlpha(0.65f);
        localHUD.attachChild(rectangle);
	}

	public void removeTouchAreas() {
		if (items != null) {
			for (ItemToBuy item : items) {
				localHUD.unregisterTouchArea(item);
			}
		}
	}
	
	/**
	 * Computes the strip size and drag limits, builds the draggable strip and starts the scroll
	 * hint. Example: 8 entries with a 200 px platform give mSlotWidth 8 × 250 = 2000. On a 1280 px
	 * surface mLeftOffset is 1280 − 2000 = −720, so the strip drags between x −720 and 50. If the
	 * entries are narrower than the surface, the width becomes surface width minus 50 and
	 * mLeftOffset becomes 50.
	 */
	public void setUpScene() {
		offset = 1.25f;
		mSlotHeight = GameActivity.getInstance().surfaceHeight * 0.75f;
		mSlotWidth = allItemsToBuy.size() * (platformRegion.getWidth() * offset);
		mRightOffset =50f;
		if (mSlotWidth < GameActivity.getInstance().surfaceWidth) {
			mSlotWidth = GameActivity.getInstance().surfaceWidth - mRightOffset;
		}
		mLeftOffset = GameActivity.getInstance().surfaceWidth - mSlotWidth;
		float top = camera.getHeight() - moneyBar.getHeight();
		 float bottom = camera.getHeight() - camera.getHeight()/4f*3;
		float delta = top - bottom;
		
		scrollableSprite = new Sprite(mRightOffset, moneyBar.getHeight() + delta/2 - 137, mSlotWidth, mSlotHeight, resourcesManager.transparentRegion, resourcesManager.vbom) {
			float startX;
			boolean isScrolling = false;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// pTouchAreaLocalX is relative to the strip, which moves with the finger, so
				// within range the local x stays near startX and its offset from startX is the
				// movement per event.
				if (pSceneTouchEvent.isActionDown()) {
					startX = pTouchAreaLocalX;
					isScrolling = true;
					hasTouched = true;
					// Stops any running nudge so the finger takes over.
					scrollableSprite.clearEntityModifiers();
				}

				if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
					isScrolling = false;
				}

				if (pSceneTouchEvent.isActionMove()) {
					// A move with no preceding down on this strip starts a drag from the current
					// point.
					if (!isScrolling) {
						startX = pTouchAreaLocalX;
						isScrolling = true;
					}if (isScrolling) {
						// Candidate x is current x plus finger travel since startX; for example x
						// −100, startX 300 and local 320 give −80, which is inside the limits, so
						// the strip follows.
						float size = this.getX() + (pTouchAreaLocalX - startX);
						if (size >= mLeftOffset && size <= mRightOffset) {
							this.setX(size );
							rightArrow.setVisible(true);
							leftArrow.setVisible(true);
						}
						else {
							if (size >= mRightOffset){
								this.setX(mRightOffset );
								leftArrow.setVisible(false);
							}
							else {
								this.setX(mLeftOffset );
								rightArrow.setVisible(false);
								}
							startX = pTouchAreaLocalX;
						}
					}
				}
									return true;
			}
		};
		localHUD.attachChild(scrollableSprite);

		// Starts the leftward hint only when the strip can still move left and the user has not
		// touched it yet.
		if (scrollableSprite.getX() > mLeftOffset && !hasTouched) {
			scrollableSprite.registerEntityModifier(getMoveModifier());
		}
		updateAllSlots();
	}

    /**
     * Timer that fires one second after a nudge starts. It removes itself and, while the strip is
     * still right of mLeftOffset and untouched, starts the next nudge, whose start schedules the
     * next timer. The chain ends once either condition fails.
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

    /**
     * Nudges are normally 23 px left over one second, measured from the current x, so they add up.
     * Near mLeftOffset the distance is what is left to it, so the strip stops there. The distance
     * is never negative.
     */
    private MoveModifier getMoveModifier() {
        float width = 23;
        if (scrollableSprite.getX() - width < mLeftOffset) {
            width = scrollableSprite.getX() - mLeftOffset;
        }
        if (width < 0) width = 0;

        // onModifierStarted registers the follow-up timer; that is what keeps the nudge repeating.
        return new MoveModifier(1f, scrollableSprite.getX(), scrollableSprite.getX() - width, scrollableSprite.getY(), scrollableSprite.getY(), new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                engine.registerUpdateHandler(getMoveTimer());
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            }
        });
    }
	
	/**
	 * Drops every HUD touch area, including the old slots' buy buttons, then registers the
	 * backdrop, strip and back button again in that order. New buy buttons receive the HUD when
	 * each ItemToBuy is built.
	 */
	private void restoreTouchAreas() {
		localHUD.clearTouchAreas();
		if (rectangle != null)
			localHUD.registerTouchArea(rectangle);

		if (scrollableSprite != null)
			localHUD.registerTouchArea(scrollableSprite);

		if (btnNavigationBack != null)
			localHUD.registerTouchArea(btnNavigationBack);
	}	
	
	/**
	 * Replaces every slot with a fresh ItemToBuy for the current allItemsToBuy. mSlotWidth and
	 * mLeftOffset are recomputed from the entry count alone, without setUpScene's minimum-width
	 * adjustment, so the drag limits follow the list after it changes size.
	 */
	protected void updateAllSlots() {
		if (scrollableSprite != null)
			scrollableSprite.detachChildren();

		restoreTouchAreas();
		mSlotWidth = allItemsToBuy.size() * (platformRegion.getWidth() * offset);
		mLeftOffset = GameActivity.getInstance().surfaceWidth - mSlotWidth;
		items = new ArrayList<BuyGoldForMoneyScene.ItemToBuy>();
		for (int i = 0; i < allItemsToBuy.size(); i++) {
			ItemToBuy gun = new ItemToBuy(i);
			items.add(gun);
			scrollableSprite.attachChild(gun);
		}
	}

	private void createNavigationButton() {
		btnNavigationBack = new ButtonWithEffect(
				/* x = */50,
				/* y = */camera.getHeight() - 50 - ResourcesManager.getInstance().backButtonRegion.getHeight(),
				/* pTextureRegion = */ResourcesManager.getInstance().backButtonRegion,
				localHUD,
				new ButtonWithEffect.TouchListener() {

					@Override
					public boolean touch(TouchEvent pSceneTouchEvent) {
						onBackKeyPressed();
						return true;
					}
				}
		);
		localHUD.attachChild(btnNavigationBack);
	}

	@Override
	public void disposeScene() {
	}

	/**
	 * Calls GameActivity.scheduleTimers, restores the previous HUD, detaches this scene from its
	 * parent, then refreshes the parent's money bar and slots.
	 */
	@Override
	public void onBackKeyPressed() {
		GameActivity.getInstance().scheduleTimers();
		camera.setHUD(prevHUD);
		if (mParentScene != null)
			mParentScene.clearChildScene();
		updateParentMoneyBarAndSlots();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_BUY_MONEY;
	}

	/**
	 * One shop slot: the platform sprite carrying the reward icon and amount, the product image, a
	 * price or countdown text and a buy button. mIndex fixes both its x position and which entry
	 * it shows.
	 */
	private class ItemToBuy extends Sprite {

		Sprite buyButton;
		int mIndex;
		private BuyingMerchandise currentMerchandizeItem;
		private Text price;
		private long timeToCash;

        public ItemToBuy(int pIndex) {
			super(0, 0, platformRegion , resourcesManager.vbom);
			this.mIndex = pIndex;
			init();
		}

		/**
		 * Rebuilds all children. It runs from the constructor and again from updateAllItems to
		 * refresh button dimming and countdowns. The entry is taken from allItemsToBuy only on the
		 * first call, so later calls keep showing the same entry even if the list was rebuilt.
		 */
		protected void init() {
			this.detachChildren();
			setPosition(platformRegion.getWidth() * offset  * mIndex, 0);
			if (currentMerchandizeItem == null) {
				currentMerchandizeItem = allItemsToBuy.get(mIndex);
			}

			Sprite lotSprite;
			// TapJoy entries show only the TapJoy image; every other entry shows the reward icon
			// with its amount, centred, plus the product image.
			if (currentMerchandizeItem.getTitleByType().equals(TAPJOY)) {
				lotSprite = new Sprite(65, 50, ResourcesManager.getInstance().tapjoyRegion, ResourcesManager.getInstance().vbom);
			}
			else {
				Sprite coinSmall = new Sprite(0, platformRegion.getHeight() * 0.2f, currentMerchandizeItem.achieveGoodRegion,
						ResourcesManager.getInstance().vbom);
				attachChild(coinSmall);

                Text achGold = new Text(coinSmall.getWidth() * 1.5f,
                        coinSmall.getHeight() / 2 - resourcesManager.priceFont.getLineHeight() / 2,
                        resourcesManager.priceFont, String.valueOf(currentMerchandizeItem.achieveGoodCount), vbom);
                coinSmall.attachChild(achGold);

                // Centres icon plus amount: the amount starts 1.5 icon widths right of the icon,
                // so the pair spans 1.5 × icon width + text width.
                coinSmall.setPosition(this.getWidth() / 2f - (coinSmall.getWidth() * 1.5f + achGold.getWidth()) / 2f, coinSmall.getY());

				lotSprite = new Sprite(this.getWidth() / 2 - currentMerchandizeItem.getTextureRegion().getWidth() / 2,
                        (this.getHeight() - currentMerchandizeItem.getTextureRegion().getHeight()) / 2, currentMerchandizeItem.getTextureRegion(), resourcesManager.vbom);
			}

				// AndEngine sizes a Text's buffer from its initial string, so this long
				// placeholder leaves room for any later price or countdown text before setText
				// replaces it.
				price = new Text(0, platformRegion.getHeight() * 0.8f - resourcesManager.priceFont.getLineHeight(),
                        resourcesManager.priceFont,
                        "ZXCVBNMASDFGHJKLQWERTYUIOP,.zxcvbnmasdfghjklqwertyuiop $:1234567890", vbom);

                price.setText(currentMerchandizeItem.price);

			// Removes the previous button's touch area before a re-init creates a new one.
			if (buyButton != null)
				camera.getHUD().unregisterTouchArea(buyButton);
			
			buyButton = new ButtonWithEffect(0, 216,
					currentMerchandizeItem.buyButtonRegion,
					camera.getHUD(),
					new ButtonWithEffect.TouchListener() {
						@Override
						public boolean touch(TouchEvent pSceneTouchEvent) {
							buyLot();
							return true;
						}
					}
					);

			if (currentMerchandizeItem.isSwap) {
				ITextureRegion tex = ResourcesManager.getInstance().coinSmallGoldRegion;
				// For swap entries a small coin sits 1.5 coin widths left of the price. Since
				// coin.getX() is negative, the group width is −coin.getX() + price width, and
				// subtracting coin.getX() centres the whole group. For example, a 20 px coin (x
				// −30) and 60 px text in a 300 px slot put the text at 150 − 45 + 30 = 135.
				Sprite coin = new Sprite(-tex.getWidth() * 1.5f, price.getHeight()/2 - tex.getHeight() / 2, tex, ResourcesManager.getInstance().vbom);
				price.attachChild(coin);
				price.setPosition(getWidth() / 2f - (-coin.getX() + price.getWidth()) / 2f - coin.getX(), price.getY());
			}
			else {
				// The reward labels double as keys: these entries start a countdown when the next
				// reward time is still in the future.
				if (currentMerchandizeItem.price.equals("daily reward")) {
					updateFreeRewardTimer(ProgressManager.getInstance().getPlayerProgress().nextDailyRewardTime); 
				}
				
				if (currentMerchandizeItem.price.equals("hourly reward")) {
					updateFreeRewardTimer(ProgressManager.getInstance().getPlayerProgress().nextHourlyRewardTime); 
				}
				price.setPosition(this.getWidth() / 2f - price.getWidth() / 2f, price.getY());
			}
            this.attachChild(price);
			this.attachChild(lotSprite);
			buyButton.setPosition((getWidth() - buyButton.getWidth()) / 2f, buyButton.getY());
            this.attachChild(buyButton);

			// −33 marks a price that is not a number. For swap entries with a numeric price such
			// as "500", the button is dimmed while goldCount is below it.
			int goldPrice = -33;
			try {goldPrice = Integer.valueOf(currentMerchandizeItem.price);} catch (Exception ex) {};
			if (goldPrice != -33 && currentMerchandizeItem.isSwap && ProgressManager.getInstance().getPlayerProgress().goldCount < goldPrice) {
				buyButton.setAlpha(0.49f);
			}
		}

		/**
		 * If the reward time has passed, the slot is shown as ready. Otherwise the button is
		 * dimmed and a looping 0.2-second delay recomputes the remaining time on each pass and
		 * shows it as [h:]m:s.
		 */
		protected void updateFreeRewardTimer(long time) {
			if (time <= System.currentTimeMillis()) freeRewardReady();
			else {
				buyButton.setAlpha(0.49f);
				final long finalTimeToCash = time;
				price.registerEntityModifier(new LoopEntityModifier(new DelayModifier(0.2f, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
						// For example, 3,725,000 ms left gives 1 hour, 62 − 60 = 2 minutes and
						// 5,000 ms, shown as "1:2:5". The hour part is omitted when zero, and
						// fields are not zero-padded.
						long t = finalTimeToCash - System.currentTimeMillis();
						long hourse = t / HOUR_IN_MILSEC;
						long minutes =  t /(1000 * 60) - hourse * 60;
						long seconds = t - minutes * 1000 * 60 - hourse * HOUR_IN_MILSEC;
						String hStr = Math.round(hourse) == 0 ? "" : Math.round(hourse) + ":";
						price.setText(hStr + Math.round(minutes) + ":" + Math.round(seconds /1000));
						price.setPosition(getWidth() / 2f - price.getWidth() / 2f, price.getY());

						// Once time runs out, freeRewardReady clears this looping modifier and
						// restores the label.
						if (t < 0) {
							freeRewardReady();
						}
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
					}
				})));
			}
		}

		/**
		 * Chooses the action by the entry's description first, then by isSwap, isForRealMoney and
		 * the reward labels.
		 */
		public void buyLot() {
			if (currentMerchandizeItem.description.equals(FACEBOOK)) {
				Bitmap bitmap = BitmapFactory.decodeResource(GameActivity.getInstance().getResources(), R.drawable.facebook);
				// The reward is credited only when shareImage reports success; the list is then
				// rebuilt so a claimed entry disappears.
				if (GalaxyReconApp.shareImage(FACEBOOK, "", "", bitmap)) {
					ProgressManager.getInstance().getPlayerProgress().madeFBLike(currentMerchandizeItem.getAchievedPrice());
				}
				
				setUpAllItemsToBuy();
				updateMoneyBar();
				updateAllSlots();
			} else if (currentMerchandizeItem.description.equals(TWITTER)) {
				Bitmap bitmap = BitmapFactory.decodeResource(GameActivity.getInstance().getResources(), R.drawable.facebook);
				if (GalaxyReconApp.shareImage(TWITTER, "", "", bitmap)) {
					ProgressManager.getInstance().getPlayerProgress().madeRetweet(currentMerchandizeItem.getAchievedPrice());
				}
				
				setUpAllItemsToBuy();
				updateMoneyBar();
				updateAllSlots();
			} else if (currentMerchandizeItem.description.equals(GPLAY)) {
				// Rating is credited right after rateApp returns, and the list is rebuilt so the
				// entry disappears.
				GalaxyReconApp.rateApp();
				ProgressManager.getInstance()
						.getPlayerProgress()
						.madeMark(currentMerchandizeItem.getAchievedPrice());
				
				setUpAllItemsToBuy();
				updateMoneyBar();
				updateAllSlots();
			} else if (currentMerchandizeItem.description.equals(TAPJOY)) {
				// Only opens the TapJoy offer wall; nothing is credited here.
				GameActivity.getInstance().showTapjoyOffers();
			} else {
                if (currentMerchandizeItem.isSwap) {
                    // The numeric price goes into the second Price field. Currency is taken and
                    // the reward added only when MoneyManger reports OK; otherwise nothing
                    // changes.
                    Price priceObj = new Price(0, Integer.parseInt(currentMerchandizeItem.price));
                    // only if can be bought - swap it
                    if (MoneyManger.canBeBought(priceObj) == MoneyManger.BUYING_RESULT.OK) {
                        ProgressManager.getInstance().getPlayerProgress().decreaseMoney(priceObj);
                        ProgressManager.getInstance().getPlayerProgress().increaseMoney(currentMerchandizeItem.getAchievedPrice());
                    }
                }
				else if (currentMerchandizeItem.isForRealMoney) {
                    // Only starts the store purchase for the product matched by the price label,
                    // and no coins are credited in this method. A label matching none of the three
                    // does nothing.
                    if (currentMerchandizeItem.price.equals(MONEY_COST_FOR_REAL_MONEY_PACK_1_IN_APP_PURCHASE + " $")) {
                        GameActivity.getInstance().launchPurchaseFlow("gold_100");
                    } else if (currentMerchandizeItem.price.equals(MONEY_COST_FOR_REAL_MONEY_PACK_2_IN_APP_PURCHASE + " $")) {
                        GameActivity.getInstance().launchPurchaseFlow("gold_300");
                    } else if (currentMerchandizeItem.price.equals(MONEY_COST_FOR_REAL_MONEY_PACK_3_IN_APP_PURCHASE + " $")) {
                        GameActivity.getInstance().launchPurchaseFlow("gold_1000");
                    }
				}
				else if (currentMerchandizeItem.price.equals("daily reward")) {
					// Claims the reward, then starts the countdown from nextDailyRewardTime as
					// read after the claim.
					ProgressManager.getInstance().getPlayerProgress().getDailyReward(currentMerchandizeItem.getAchievedPrice());
					updateFreeRewardTimer(ProgressManager.getInstance().getPlayerProgress().nextDailyRewardTime); 
				}
				else if (currentMerchandizeItem.price.equals("hourly reward")) {
					ProgressManager.getInstance().getPlayerProgress().getHourlyReward(currentMerchandizeItem.getAchievedPrice());
					updateFreeRewardTimer(ProgressManager.getInstance().getPlayerProgress().nextHourlyRewardTime); 				
				}
	
				// These branches keep the existing slots and re-run init on each, refreshing
				// dimming and countdown state.
				updateMoneyBar();
				updateAllItems();
			}
		}

		/**
		 * Undims the button, stops the countdown loop and restores the reward label, re-centred.
		 */
		public void freeRewardReady() {
			buyButton.setAlpha(1f);
			this.price.clearEntityModifiers();
			this.price.setText(currentMerchandizeItem.price);
			this.price.setPosition(this.getWidth() / 2f - this.price.getWidth() / 2f, this.price.getY());
		}

	}

	@Override
	protected String getSceneName() {
		return "BayGoldForMoneyScene";
	}

	/**
	 * Re-runs init on each existing slot without rebuilding the list; items must already have been
	 * built by updateAllSlots.
	 */
	public void updateAllItems() {
		for (ItemToBuy item : items) {
			item.init();
		}
	}

}
