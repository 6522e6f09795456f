/*
 * One slot of BuyGoldScene's reward list, taken from parent.items at index. buildContent positions
 * the slot by index, chooses artwork by title, sets the label and replaces the claim button, whose
 * listener calls activate. activate branches on title or name: social and rating rewards grant a
 * bonus once through saved flags, TapJoy and video hand off to GameActivity, and the other slots
 * spend gold, start a purchase flow or store the next claim time. Timed slots count down through
 * scheduleCashIn and CountdownCallback until markReady.
 */
package com.stfalcon.galaxyrecon.scene;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.base.ButtonSprite;
import com.stfalcon.galaxyrecon.ui.ShopItem;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.PriceChecker;
import com.stfalcon.galaxyrecon.core.PurchaseResult;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.shop2.Mover;
import com.stfalcon.galaxyrecon.shop2.Vector22;

final class RewardButton extends org.andengine.c.e.e {
	final BuyGoldScene parent;
	/**
	 * Replaced on each buildContent, while scheduleCashIn sets r(0.49f) on it during a wait and
	 * markReady sets r(1).
	 */
	ButtonSprite claimButton;
	int index;
	private ShopItem reward;
	/**
	 * Holds reward.name, or the countdown text written by CountdownCallback.
	 */
	org.andengine.c.f.b_2 label;

	public RewardButton(BuyGoldScene scene, int rewardIndex) {
		super(0, 0, BuyGoldScene.itemTexture, scene.resources.vboManager);
		parent = scene;
		index = rewardIndex;
		buildContent();
	}

	// Dims the button and shows a countdown until the reward can be claimed again.
	private void scheduleCashIn(long endTime) {
		Log.v(BuyGoldScene.TAG, "time to cash = "
				+ (System.currentTimeMillis() - endTime));
		// A deadline at or before now needs no countdown. Example: an endTime one hour ahead takes
		// the countdown path and logs -3,600,000.
		if (endTime <= System.currentTimeMillis()) {
			markReady();
		} else {
			claimButton.r(0.49f);
			CountdownCallback callback = new CountdownCallback(this, endTime);
			label.a(new org.andengine.c.a.h(
					new org.andengine.c.a.b_2(0.2f, callback)));
		}
	}

	protected final void buildContent() {
		am();
		// Slots sit side by side, so a region b() of 200, an itemSpacing of 1.1 and index 2 put
		// this slot at x = 440.
		b_(BuyGoldScene.itemTexture.b() * parent.itemSpacing
				* index, 0);

		if (reward == null) {
			reward = parent.items.get(index);
		}

		org.andengine.c.e.e splash;
		float splashHeight;
		// TapJoy is matched on getTitle() and the video slot on title, and both get a fixed splash
		// at (65, 50).
		if (reward.getTitle().equals("TapJoy")) {
			splashHeight = 50;
			splash = new org.andengine.c.e.e((65), splashHeight,
					parent.resources.tapjoyRegion,
					parent.resources.vboManager);
		} else if (reward.title.equals(GameActivity.getInstance().getString(
				R.string.slot_free_gold_watch_video))) {
			splashHeight = 50;
			splash = new org.andengine.c.e.e((65), splashHeight,
					parent.resources.videoRegion,
					parent.resources.vboManager);
		} else {
			splashHeight = BuyGoldScene.itemTexture.c() * 0.2f;
			org.andengine.c.e.e gold = new org.andengine.c.e.e(
					0,
					splashHeight,
					reward.goldIcon, parent.resources.vboManager);
			a(gold);
			org.andengine.c.f.b_2 goldText = new org.andengine.c.f.b_2(
					gold.V() * (1.5f),
					gold.ac() / 2 - parent.resources.mainFont.c()
							/ 2,
					parent.resources.mainFont,
					String.valueOf(reward.amount),
					parent.vbo);
			gold.a(goldText);
			// Centres the coin and its amount as one group: a slot V() of 200, a coin V() of 40
			// and a text V() of 60 give x = 100 - (60 + 60) / 2 = 40.
			gold.b_(V() / 2 - (gold.V() * (1.5f) + goldText.V()) / 2,
					gold.ab());

			splash = new org.andengine.c.e.e(V() / 2
					- reward.silverIcon.b() / 2,
					(ac() - reward.silverIcon.c()) / 2,
					reward.silverIcon,
					parent.resources.vboManager);
		}
		label = new org.andengine.c.f.b_2(0,
				BuyGoldScene.itemTexture.c() * 0.83f
						- parent.resources.mainFont.c(),
				parent.resources.mainFont,
				GameActivity.getInstance().getString(R.string.alphabet), parent.vbo);
		label.a(reward.name);

		// On a rebuild the previous button is passed to camera.n().b before the new one, which
		// also gets camera.n(), is built.
		if (claimButton != null) {
			parent.camera.n().b((org.andengine.c.c.d) claimButton);
		}
		claimButton = new ButtonSprite(0, 540 * 0.4f,
				reward.icon,
				parent.camera.n(), 
				new RewardButtonClickListener(this));

		// The video slot's button also becomes parent.backButton, and it takes the waiting slot's
		// 0.49 value when no video ad is available.
		if (reward.name.equals(GameActivity.getInstance().getString(
				R.string.slot_free_gold_watch_video))) {
			parent.backButton = claimButton;
			if (GameActivity.isVideoAdAvailable()) {
				claimButton.r(1);
			} else {
				claimButton.r(0.49f);
			}
		}

		if (reward.discounted) {
			org.andengine.opengl.c.c.b_2 strikethrough = ResourceManager
					.getInstance().priceIcon;
			org.andengine.c.e.e picture = new org.andengine.c.e.e(
					-strikethrough.b() * 1.5f,
					label.ac() / 2 - strikethrough.c()
							/ 2,
					strikethrough,
					ResourceManager.getInstance().vboManager);
			label.a(picture);
			// With picture.aa() of -30, a label V() of 60 and a slot V() of 200, x = 100 - (30 +
			// 60) / 2 + 30 = 85.
			label.b_(V() / 2
					- (-picture.aa() + label.V()) / 2
					- picture.aa(), label.ab());
		} else {
			// Only the hourly slot resumes its countdown on build, from the saved timeout.
			if (reward.name.equals(GameActivity.getInstance().getString(
					R.string.slot_hourly_reward))) {
				long timeout = GameDataManager.getInstance().getSettings().timeout;
				scheduleCashIn(timeout);
			}
			label.b_(V() / 2 - label.V() / 2, label.ab());
		}
		a(label);

		a(splash);
		claimButton.b_((V() - claimButton.V()) / 2,
				claimButton.ab());
		a(claimButton);
		// Non-integer names throw NumberFormatException and are skipped, while a discounted slot
		// named 250 with 100 gold gets 0.49.
		try {
			int price = Integer.valueOf(reward.name);
			if (reward.discounted
					&& GameDataManager.getInstance().getSettings().gold < price) {
				claimButton.r(0.49f);
			}
		} catch (NumberFormatException ignored) {
		}
	}

	public final void activate() {
		reward.onSelected();
		if (reward.title.equals("com.facebook.katana")) {
			Bitmap bitmap = BitmapFactory.decodeResource(GameActivity.getInstance().getResources(),
					R.drawable.facebook);
			boolean shared = GalaxyReconApp.shareImage(
					"com.facebook.katana",
					GameActivity.statusMessage,
					GameActivity.statusMessage,
					bitmap);
			// The bonus is granted at most once, because settings.ready is set and saved, but the
			// item list is rebuilt either way.
			if (shared) {
				Mover settings = GameDataManager.getInstance()
						.getSettings();
				Vector22 bonus = reward.getReward();
				if (!settings.ready) {
					settings.add(bonus);
					settings.ready = true;
					GameDataManager.getInstance().saveGame();
				}
			}

			parent.buildItems();
			parent.updateHud();
			parent.rebuildItems();
		} else if (reward.title.equals("twitter")) {
			Bitmap bitmap = BitmapFactory.decodeResource(GameActivity.getInstance().getResources(),
					R.drawable.facebook);
			boolean shared = GalaxyReconApp.shareImage(
					"twitter",
					GameActivity.statusMessage,
					GameActivity.statusMessage,
					bitmap);
			if (shared) {
				Mover settings = GameDataManager.getInstance()
						.getSettings();
				Vector22 bonus = reward.getReward();
				if (!settings.active) {
					settings.add(bonus);
					settings.active = true;
					GameDataManager.getInstance().saveGame();
				}
			}

			parent.buildItems();
			parent.updateHud();
			parent.rebuildItems();
		} else if (reward.title.equals("gplay")) {
			// Granted after rateApp returns with no result check, and only once through
			// settings.dead.
			GalaxyReconApp.rateApp();
			Mover settings = GameDataManager.getInstance()
					.getSettings();
			Vector22 bonus = reward.getReward();
			if (!settings.dead) {
				settings.add(bonus);
				settings.dead = true;
				GameDataManager.getInstance().saveGame();
			}

			parent.buildItems();
			parent.updateHud();
			parent.rebuildItems();
		} else if (reward.title.equals("TapJoy")) {
			GameActivity.getInstance().showTapjoyOffers();
		} else if (reward.title.equals(GameActivity.getInstance().getString(
				R.string.slot_free_gold_watch_video))) {
			GameActivity.getInstance().playAdColonyReward();
		} else {
			// A discounted slot's name is its gold price and must parse as an integer, and gold is
			// spent and the reward added only when the result is OK.
			if (reward.discounted) {
				Vector22 price = new Vector22(
						0, Integer.parseInt(reward.name));
				PurchaseResult check = PriceChecker.checkAffordable(price);
				if (check == PurchaseResult.OK) {
					GameDataManager.getInstance().getSettings()
							.subtract(price);
					GameDataManager.getInstance().getSettings()
							.add(reward.getReward());
				}
			} else if (reward.isFreeItem) {
				// Each of the three price strings maps to a product id, and any other name does
				// nothing.
				if (reward.name
						.equals(GameActivity.getInstance().getString(
								R.string.one_dollar))) {
					GameActivity.getInstance().launchPurchaseFlow("gold_100");
				} else if (reward.name.equals(GameActivity.getInstance()
						.getString(R.string.three_dollar))) {
					GameActivity.getInstance().launchPurchaseFlow("gold_300");
				} else if (reward.name.equals(GameActivity.getInstance()
						.getString(R.string.ten_dollars))) {
					GameActivity.getInstance().launchPurchaseFlow("gold_1000");
				}
			} else if (reward.name.equals(GameActivity.getInstance()
					.getString(R.string.slot_daily_reward))) {
				Mover settings = GameDataManager.getInstance()
						.getSettings();
				settings.add(reward.getReward());
				// The next daily claim is 86,400,000 ms (24 hours) ahead, and it is saved before
				// scheduleCashIn reads it back.
				long nextClaim = System.currentTimeMillis() + 86400000;
				settings.startTime = nextClaim;

				GameDataManager.getInstance().saveGame();
				scheduleCashIn(GameDataManager.getInstance()
						.getSettings().startTime);
			} else if (reward.name.equals(GameActivity.getInstance()
					.getString(R.string.slot_hourly_reward))) {
				Mover settings = GameDataManager.getInstance()
						.getSettings();
				Vector22 bonus = reward.getReward();
				settings.add(bonus);

				// The hourly slot waits 3,600,000 ms, one hour.
				long nextHour = System.currentTimeMillis() + 3600000;
				settings.timeout = nextHour;

				GameDataManager.getInstance().saveGame();
				scheduleCashIn(GameDataManager.getInstance()
						.getSettings().timeout);
			}
			// Runs for every slot in this else branch, but not for the TapJoy or video branches.
			parent.updateHud();
			parent.updateItems();
		}
	}

	/**
	 * Called by scheduleCashIn and CountdownCallback. It sets r(1) on the button and puts
	 * reward.name back into the label at half the slot's V() minus half the label's V().
	 */
	public final void markReady() {
		claimButton.r(1);
		label.ar();
		label.a(reward.name);
		label.b_(
				V() / 2 - label.V() / 2,
				label.ab());
	}
}
