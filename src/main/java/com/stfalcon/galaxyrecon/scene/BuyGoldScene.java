/*
 * Builds a shop overlay where the player collects gold from share, rate, offer-wall, video,
 * hourly, exchange and paid items. initScene calls buildItems to fill items, stores camera.n() in
 * previousScene and passes its own hud to camera.a. It then sizes a horizontal scroller from the
 * item count and calls rebuildItems to attach one RewardButton per item. onPause passes
 * previousScene back to camera.a and asks a BaseScene parent to refresh its HUD, plus its item
 * list when it is the weapon shop or pause scene. items, itemSprites, totalWidth and scrollLimit
 * are shared by index and size, so buildItems must run before rebuildItems.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.base.ButtonSprite;
import com.stfalcon.galaxyrecon.ui.ShopItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.andengine.c.c_2;

public class BuyGoldScene extends BaseScene
{
	/** Константы */
	final static String TAG = "GalaxyRecon_" + BuyGoldScene.class.getName();
	/**
	 * Resolved once, when the class is initialised, from the ResourceManager singleton, so
	 * shopItemRegion has to be loaded before this class is first touched or the field keeps
	 * whatever value it had then.
	 */
	static final org.andengine.opengl.c.c.b_2 itemTexture = ResourceManager.getInstance().shopItemRegion;

	/** Объекты */
	private org.andengine.c.b.a_2 background;
	public ButtonSprite backButton;
	private ButtonSprite exitButton;
	private org.andengine.b.a.a.a_2 hud;
	org.andengine.c.e.e scroller;
	private org.andengine.b.a.a.a_2 previousScene;
	/**
	 * Holds ShopItem objects in display order; RewardButton i and scrollToOneDollar both rely on
	 * that order.
	 */
	ArrayList items;

	/** GUI */
	org.andengine.c.e.e leftArrow, rightArrow;
	private boolean arrowsVisible = false;

	/**
	 * Multiplier on itemTexture.b() that gives the width of one item slot, e.g. 200 * 1.25 = 250.
	 */
	float itemSpacing;
	private float itemHeight;
	private float totalWidth;
	float scrollY2;
	/**
	 * Equals surfaceWidth - totalWidth, so it is negative whenever the items are wider than the
	 * surface.
	 */
	float scrollLimit;
	/**
	 * Only read here: the automatic scroll move is queued only while this stays false.
	 */
	boolean scrollTouched = false;
	private int baseAmount;
	private ArrayList itemSprites;
	String separator = ":";
	
	private ShopItem oneDollarItem;

	/**
	 * Each call yields a new, independent b_2 with 1.0F and a BuyGoldTimerCallback bound to this
	 * scene.
	 */
	final org.andengine.b.b.b.b_2 createRefreshTimer()
	{
		return new org.andengine.b.b.b.b_2(1.0F, new BuyGoldTimerCallback(this));
	}

	@Override
	protected final void initScene()
	{
		super.initScene();
		// Every price in buildItems is a multiple of this, e.g. 5x = 500, 50x = 5000, 150x =
		// 15000, so it must be set before buildItems runs.
		baseAmount = 100;
		buildItems();
		// Captured before camera.a(hud) replaces it, so onPause can hand it back.
		previousScene = camera.n();

		// Scene creation
		hud = new org.andengine.b.a.a.a_2();

		camera.a(hud);
		b(false);

		/* Background */
		background = new InputBlocker(this, camera.j(), camera
				.k(), vbo);
		background.c(org.andengine.e.e.a_2.b);
		background.r(0.65f);
		hud.a((c_2) background);

		/* Header */
		hud.a(createHeader(hud));
		actionButton.r(0.45f);
		hud.a(createTitle(GameActivity.getInstance().getString(R.string.scene_buy_gold)));

		/* Items scroller */
		itemSpacing = 1.25f; // space between items;
		itemHeight = GameActivity.getInstance().surfaceHeight * 0.75f; // scroll items height

		// figure out authoritative total width
		totalWidth = items.size() * (itemTexture.b() * itemSpacing);
		if (totalWidth < GameActivity.getInstance().surfaceWidth)
		{
			totalWidth = scrollY2;
		}

		// padding from left scroller background
		scrollY2 = 50;
		// Example: surfaceWidth 1280 and totalWidth 2250 give -970.
		scrollLimit = GameActivity.getInstance().surfaceWidth - totalWidth;

		float emptySpace = camera.k()
				- hudLayer.ac();
		float topIndent = camera.k()
				- (camera.k() / 4) * 3;
		// topIndent reduces to camera.k() / 4; with k = 720 and hudLayer.ac() = 100, emptySpace is
		// 620, topIndent 180 and panelHeight 440, so the scroller's y becomes 100 + 220 - 137 =
		// 183.
		float panelHeight = emptySpace - topIndent;
		scroller = new SliderHandle(this, scrollY2, hudLayer
				.ac() + panelHeight / 2.0f - 137, totalWidth,
				itemHeight, resourceManager.blankRegion, resourceManager.vbo);

		hud.a((c_2) scroller);

		// Queues the createScrollMove move only while the scroller still sits to the right of
		// scrollLimit and the player has not touched it.
		if (scroller.aa() > scrollLimit && !scrollTouched)
		{
			scroller.a(createScrollMove());
		}

		// call inner method to fill in bonus menu items
		rebuildItems();

		// Exit button
		exitButton = new ButtonSprite(50, camera.k() - 50 - com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().backButtonRegion.c(), com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().backButtonRegion, hud, new CloseClickListener(this));
		// Created after rebuildItems, which is why rebuildItems null-checks exitButton on its
		// first call.
		hud.a((c_2) exitButton);

		leftArrow = new org.andengine.c.e.e(0, 0, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().arrowRegion, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().vbo);
		rightArrow = new org.andengine.c.e.e(0, 0, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().arrowRegion, com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().vbo);
		leftArrow.m(90);
		rightArrow.m(-90);
		rightArrow.e(true);
		leftArrow.c(false);

		// Put arrows on screen
		leftArrow.b_(20, (camera.k() / 2.0f)
				- (leftArrow.ac() / 2.0f));
		rightArrow.b_((camera.j() - rightArrow.V()) - 20,
				(camera.k() / 2.0f)
						- (rightArrow.ac() / 2.0f));

		// Arrows pulsation
		org.andengine.c.a.h mod = new org.andengine.c.a.h(new org.andengine.c.a.l(
				new org.andengine.c.a.p(new org.andengine.c.a.a_2(0.5f, 0.1f,
						0.65f), new org.andengine.c.a.a_2(0.5f, 0.65f,
						0.1f)),
				new org.andengine.c.a.p(new org.andengine.c.a.o(0.5f, 1.0f, 1.25f), new org.andengine.c.a.o(
						0.5f, 1.25f, 1.0f))));

		// Both arrows share one modifier instance; each inner step pairs a 0.5 value with a range
		// and its mirror (0.1 to 0.65 and back, 1.0 to 1.25 and back).
		leftArrow.a(mod);
		rightArrow.a(mod);

		// The arrows are attached only when this flag is already true at this point of initScene.
		if (arrowsVisible)
		{
			// Attach arrows to scene
			hud.a((c_2) leftArrow);
			hud.a((c_2) rightArrow);
		}

		// Sorting by Z-value
		hud.K();

		reportAnalytics();
	}

	@Override
	public final void onPause()
	{
		// Runs before previousScene is restored, then the parent is updated from the most general
		// refresh to the type-specific one.
		GameActivity.getInstance().scheduleTimers();
		camera.a(previousScene);
		if (parentScene != null)
		{
			parentScene.I();
		}
		if (parentScene instanceof BaseScene)
		{
			((BaseScene) parentScene).updateHud();
			if (parentScene instanceof WeaponShopScene)
			{
				((WeaponShopScene) parentScene).refreshItems();
			}
			if (parentScene instanceof PauseScene)
			{
				((PauseScene) parentScene).updateItems();
			}
		}
	}

	@Override
	public final void onResume()
	{
	}

	@Override
	protected final String getSceneName()
	{
		return GameActivity.getInstance().getString(R.string.buyGoldForMoneyScene);
	}

	final void buildItems()
	{
		items = new ArrayList();
		
		// Both flags stay false when the share target set is empty; matching lowercases each entry
		// and checks for a substring.
		boolean facebookInstalled = false;
		boolean tweeterInstalled = false;
		HashSet hashset = GalaxyReconApp.getShareTargets();
		if (!hashset.isEmpty())
		{
			for (Iterator iterator = hashset.iterator(); iterator.hasNext();)
			{
				String s = (String) iterator.next();
				if (s.toLowerCase().contains("com.facebook.katana"))
				{
					facebookInstalled = true;
				}
				if (s.toLowerCase().contains("twitter"))
				{
					tweeterInstalled = true;
				}
			}
		}

		// The share, tweet and rate items appear only while the matching settings flag is false
		// (and, for sharing, the target is installed), so the list holds 8 to 11 items.
		if (!GameDataManager.getInstance().getSettings().facebookShared && facebookInstalled)
		{
			items.add(new ShopItem(baseAmount, true, GameActivity.getInstance().getString(R.string.slot_share_it), "com.facebook.katana", ResourceManager.getInstance().facebookIconRegion, "Facebook"));
		}
		if (!GameDataManager.getInstance().getSettings().twitterShared && tweeterInstalled)
		{
			items.add(new ShopItem(baseAmount, true, GameActivity.getInstance().getString(R.string.slot_tweet_it), "twitter", ResourceManager.getInstance().twitterIconRegion, "Tweeter"));
		}
		if (!GameDataManager.getInstance().getSettings().rated)
		{
			items.add(new ShopItem(baseAmount, true, GameActivity.getInstance().getString(R.string.slot_rate_it), "gplay", ResourceManager.getInstance().googlePlayIconRegion, "Google Play"));
		}
		items.add(new ShopItem(baseAmount, true, GameActivity.getInstance().getString(R.string.slot_free_gold), "TapJoy", ResourceManager.getInstance().tapjoyIconRegion, "Tapjoy"));
		items.add(new ShopItem(baseAmount, true, GameActivity.getInstance().getString(R.string.slot_free_gold_watch_video), GameActivity.getInstance().getString(R.string.slot_free_gold_watch_video), ResourceManager.getInstance().freeGoldIconRegion, "Watch video"));
		items.add(new ShopItem(baseAmount * 5, false, GameActivity.getInstance().getString(R.string.slot_hourly_reward), GameActivity.getInstance().getString(R.string.slot_hourly_reward), ResourceManager.getInstance().freeGoldIconRegion, "Hourly reward"));
		// baseAmount / 4 is integer division, so the label is "25" for 500 gold; the next item's
		// label is "100" for 5000.
		items.add(new ShopItem(baseAmount * 5, false, String.valueOf(baseAmount / 4), GameActivity.getInstance().getString(R.string.item_can_be_bought), ResourceManager.getInstance().exchangeIconRegion, true, GameActivity.getInstance().getString(R.string.exchange_small)));
		items.add(new ShopItem(baseAmount * 50, false, String.valueOf(baseAmount), GameActivity.getInstance().getString(R.string.item_can_be_bought), ResourceManager.getInstance().exchangeIconRegion, true, GameActivity.getInstance().getString(R.string.exchange_big)));
		// Kept in a field because scrollToOneDollar finds its slot with indexOf.
		oneDollarItem = new ShopItem(baseAmount * 10, GameActivity.getInstance().getString(R.string.one_dollar), GameActivity.getInstance().getString(R.string.money_money));
		oneDollarItem.icon = ResourceManager.getInstance().oneDollarIconRegion;
		items.add(oneDollarItem);
		ShopItem shopitem1 = new ShopItem(baseAmount * 35, GameActivity.getInstance().getString(R.string.three_dollar), GameActivity.getInstance().getString(R.string.money_money));
		
		shopitem1.icon = ResourceManager.getInstance().threeDollarIconRegion;
		items.add(shopitem1);
		ShopItem shopitem2 = new ShopItem(baseAmount * 150, GameActivity.getInstance().getString(R.string.ten_dollars), GameActivity.getInstance().getString(R.string.money_money));
		shopitem2.icon = ResourceManager.getInstance().tenDollarsIconRegion;
		items.add(shopitem2);
	}

	final org.andengine.c.a.j createScrollMove()
	{
		// f starts at 23 and becomes scrollLimit - scrollY2 when that gap is bigger, then is
		// clamped at 0; with scrollY2 50 and scrollLimit -970 it stays 23, and with scrollLimit
		// 200 it becomes 150.
		float f = 23.0F;
		if (scrollY2 < scrollLimit - f)
		{
			f = scrollLimit - scrollY2;
		}
		if (f < 0.0F)
		{
			f = 0.0F;
		}
		// Only the second and third arguments differ (by f), and the fourth and fifth are both
		// scroller.ab(); the listener is bound to this scene.
		return new org.andengine.c.a.j(
				1.0f, scroller.aa(), scroller
						.aa() - f,
				scroller.ab(), scroller.ab(),
				new ScheduledActionListener(this));
	}
	
	public final void scrollToOneDollar()
	{
		// buildItems always adds oneDollarItem, so pos is not -1 once items is built, and
		// items.size() is at least 8, so the division below cannot be by zero.
		int pos = items.indexOf(oneDollarItem);
		float newX;
		// totalWidth / items.size() is one slot width; with slots of 250 and pos 5, newX = aa() -
		// 1250.
		newX = scroller.aa() - (totalWidth / items.size()) * pos;
		scroller.k(newX);
		scroller.ar();
		if (scroller.aa() > scrollLimit && !scrollTouched)
		{
			scroller.a(createScrollMove());
		}
	}

	protected final void rebuildItems()
	{
		// The null checks matter because initScene calls this before exitButton exists.
		if (scroller != null)
		{
			scroller.am();
		}
		hud.M();
		if (background != null)
		{

			hud.a((org.andengine.c.c.d) background);
		}
		if (scroller != null)
		{
			hud.a((org.andengine.c.c.d) scroller);
		}
		if (exitButton != null)
		{
			hud.a((org.andengine.c.c.d) exitButton);
		}

		// figure out authoritative total width
		totalWidth = items.size() * (itemTexture.b() * itemSpacing);
		scrollLimit = GameActivity.getInstance().surfaceWidth - totalWidth;

		itemSprites = new ArrayList();
		for (int i = 0; i < items.size(); i++)
		{
			// The index ties sprite i to items.get(i).
			RewardButton sprite = new RewardButton(this, i);
			itemSprites.add(sprite);
			scroller.a(sprite);
		}
	}

	/**
	 * itemSprites is created only in rebuildItems, so this must be called after it.
	 */
	public final void updateItems()
	{
		for (int i = 0; i < itemSprites.size(); i++)
		{
			((RewardButton) itemSprites.get(i)).buildContent();
		}
	}
}
