/*
 * Drives the gold shop, its offers and the not-enough-money panel by taps at camera coordinates on
 * a game run under Robolectric through Launcher. Helpers reach the level menu or the weapon shop
 * and open the shop through the money bar's "+". They find a button by searching the HUD's entity
 * tree for a Text with its label and taking the ButtonWithEffect beside it, dragging the offer
 * strip until that button is on screen. Assertions compare the saved cash and gold with the money
 * bar's texts, swap the billing helper for one that reports a paid purchase, and check the intents
 * started for sharing and rating.
 */
package com.stfalcon.galaxyrecon;

import static com.stfalcon.galaxyrecon.Launcher.drag;
import static com.stfalcon.galaxyrecon.Launcher.play;
import static com.stfalcon.galaxyrecon.Launcher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.billing.IabHelper;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.billing.IabResult;
import com.stfalcon.galaxyrecon.billing.OnIabPurchaseFinishedListener;
import com.stfalcon.galaxyrecon.billing.Purchase;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.progress.PlayerProgress;
import com.stfalcon.galaxyrecon.scenes.BasicMenuScene;
import com.stfalcon.galaxyrecon.scenes.BuyGoldForMoneyScene;
import com.stfalcon.galaxyrecon.scenes.InfoMenuScene;
import com.stfalcon.galaxyrecon.scenes.NotEnoughMoneyMenuScene;
import com.stfalcon.galaxyrecon.scenes.SelectLevelMenuScene;
import com.stfalcon.galaxyrecon.scenes.ShopWeaponMenuScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The not-enough-money panel, the gold shop and its offers, reached by taps. */
@RunWith(RobolectricTestRunner.class)
public class GoldShopTest {

	/** The saves of this method's game end before the next method's game starts, as with a process that ended. */
	@After
	public void awaitSaves() {
		Launcher.awaitSaves();
	}

	/** Main menu: Quest, then Play on the planet card; the level menu has the money bar. */
	private static GameActivity startToLevelMenu() {
		return toLevelMenu(Launcher.toMainMenu());
	}

	/**
	 * Expects the main menu on screen; 3 s are played after each tap so that the next scene is up
	 * before the next tap.
	 */
	private static GameActivity toLevelMenu(GameActivity activity) {
		tap(activity, 353, 259);
		play(activity, 3);
		tap(activity, 595, 400);
		play(activity, 3);
		return activity;
	}

	/** A player back from the tutorial, who has spent his cash on the shotgun, opens the next level's weapon shop. */
	private static GameActivity toWeaponShopAfterTheShotgun() {
		GameActivity activity = Launcher.toMainMenu();
		ProgressManager progress = ProgressManager.getInstance();
		// Marks the planet's first level as complete, so the next level's shop can be reached.
		progress.setLevelComplete(progress.getCurrentPlanet().levelsProgress.get(0), 1);
		progress.getGunByType(GunFactory.PlayerGuns.SHOTGUN).buyMerchandise();
		toLevelMenu(activity);
		tap(activity, 320, 150);
		play(activity, 3);
		return activity;
	}

	/** Lets the saves under way finish, then starts the game again, as after the process ended; no comic now. */
	private static GameActivity restartToLevelMenu() {
		Launcher.awaitSaves();
		GameActivity activity = Launcher.startAsNewProcess();
		// 30 s of play let the new start reach its daily-reward popup, which is closed before the
		// level menu.
		play(activity, 30);
		Launcher.closeDailyReward(activity);
		return toLevelMenu(activity);
	}

	/** Taps the "+" on the level menu's money bar. */
	private static BuyGoldForMoneyScene openGoldShop(GameActivity activity) {
		tap(activity, 464, 24);
		play(activity, 1);
		// The shop opens as the child scene of the current scene; the cast fails if the tap opened
		// something else.
		return (BuyGoldForMoneyScene) activity.getEngine().getScene().getChildScene();
	}

	private static void assertMoney(int cash, int gold) {
		assertEquals(cash, player().cashCount);
		assertEquals(gold, player().goldCount);
	}

	private static PlayerProgress player() {
		return ProgressManager.getInstance().getPlayerProgress();
	}

	/** The text a menu's money bar shows: 0 cash, 1 gold. */
	private static String bar(BasicMenuScene scene, int index) {
		return ((Text) scene.moneyBar.getChildByIndex(index)).getText().toString();
	}

	/** The Text showing the given label, in the HUD's tree. */
	private static Text text(IEntity parent, String label) {
		// Depth-first search in child order that returns the first match, or null when the label
		// is nowhere in the tree, which the tests use to check that a panel has gone.
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity child = parent.getChildByIndex(i);
			if (child instanceof Text && ((Text) child).getText().toString().equals(label)) {
				return (Text) child;
			}
			Text found = text(child, label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the button of the shop slot labelled so, first dragging the strip to bring it on screen. */
	private static void tapOffer(GameActivity activity, String label) {
		ButtonWithEffect button = button(activity, label);
		// The x of the button's centre in scene coordinates decides how many drags are needed.
		float x = button.convertLocalToSceneCoordinates(button.getWidth() / 2, 0)[0];
		// Each leftward drag is counted as moving the strip 300 px; a centre at 1250 takes three
		// drags, through 950 and 650 to 350.
		for (; x > 640; x -= 300) {
			drag(activity, 650, 100, 350, 100, 0.1f);
		}
		// Rightward drags, for a button left of x = 60.
		for (; x < 60; x += 300) {
			drag(activity, 50, 100, 350, 100, 0.1f);
		}
		// The button is looked up again and tapped where it now lies.
		tapCentre(activity, button(activity, label));
	}

	private static void tapCentre(GameActivity activity, ButtonWithEffect button) {
		float[] at = button.convertLocalToSceneCoordinates(button.getWidth() / 2, button.getHeight() / 2);
		tap(activity, at[0], at[1]);
		// Half a second of play lets the tap's effect show before the checks.
		play(activity, 0.5f);
	}

	private static ButtonWithEffect button(GameActivity activity, String label) {
		return button(activity.getEngine().getCamera().getHUD(), label);
	}

	/** The button beside the Text showing the label, in the tree under the parent. */
	private static ButtonWithEffect button(IEntity parent, String label) {
		ButtonWithEffect button = null;
		boolean labelled = false;
		// Scans only the direct children: it keeps the last ButtonWithEffect among them and notes
		// whether any of them is a Text with the label.
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity child = parent.getChildByIndex(i);
			button = child instanceof ButtonWithEffect ? (ButtonWithEffect) child : button;
			labelled |= child instanceof Text && ((Text) child).getText().toString().equals(label);
		}
		// Recursion happens unless this level has both the label and a button; the first button
		// found in a subtree is returned.
		for (int i = 0; !(labelled && button != null) && i < parent.getChildCount(); i++) {
			ButtonWithEffect found = button(parent.getChildByIndex(i), label);
			if (found != null) {
				return found;
			}
		}
		// A label without a button at this level, or no label at all, gives null.
		return labelled ? button : null;
	}

	@Test
	public void plusOnTheMoneyBarOpensTheGoldShopAndBackClosesIt() {
		GameActivity activity = startToLevelMenu();
		Scene levels = activity.getEngine().getScene();
		assertTrue(levels instanceof SelectLevelMenuScene);

		BuyGoldForMoneyScene shop = openGoldShop(activity);
		assertEquals("Buy gold coins", text(activity.getEngine().getCamera().getHUD(), "Buy gold coins").getText().toString());
		// A new player has 300 cash and 1 gold.
		assertEquals("300", bar(shop, 0));
		assertEquals("1", bar(shop, 1));

		// The tap at (100, 400) is the shop's way back; it removes the shop's child scene.
		tap(activity, 100, 400);
		assertNull(levels.getChildScene());
		assertEquals(null, text(activity.getEngine().getCamera().getHUD(), "Buy gold coins"));
	}

	@Test
	public void hourlyAndDailyRewardsAreClaimedOnceUntilTheirSavedTimeComes() {
		GameActivity activity = startToLevelMenu();
		BuyGoldForMoneyScene shop = openGoldShop(activity);
		tapOffer(activity, "hourly reward");
		// The hourly reward adds 500 cash: 300 becomes 800.
		assertEquals(800, player().cashCount);
		assertEquals("800", bar(shop, 0));
		long now = System.currentTimeMillis();
		// The next claim is saved one hour (3600000 ms) ahead, within 5 s.
		assertTrue(Math.abs(player().nextHourlyRewardTime - (now + 3600000)) < 5000);
		// The offer's button now shows a countdown, is dimmed to alpha 0.49, and a tap on it pays
		// nothing.
		ButtonWithEffect counting = button(activity, "59:59");
		assertEquals(0.49f, counting.getAlpha(), 0.001f);
		tapCentre(activity, counting);
		assertEquals(800, player().cashCount);

		tapOffer(activity, "daily reward");
		// The daily reward adds 100 gold: 1 becomes 101, and the next claim is 24 h ahead.
		assertEquals(101, player().goldCount);
		assertEquals("101", bar(shop, 1));
		assertTrue(Math.abs(player().nextDailyRewardTime - (now + 24 * 3600000L)) < 5000);

		// Moving the saved time just into the past lets a reopened shop pay the hourly reward
		// again: 800 + 500 = 1300.
		player().nextHourlyRewardTime = System.currentTimeMillis() - 1;
		tap(activity, 100, 400);
		shop = openGoldShop(activity);
		tapOffer(activity, "hourly reward");
		assertMoney(1300, 101);
	}

	@Test
	public void goldIsExchangedForCashOnlyWhenThereIsEnoughGold() {
		GameActivity activity = startToLevelMenu();
		BuyGoldForMoneyScene shop = openGoldShop(activity);

		tapOffer(activity, "25");
		// With 1 gold the exchange does nothing.
		assertMoney(300, 1);

		tapOffer(activity, "daily reward");
		tapOffer(activity, "25");
		// After the daily reward's 100 gold, the exchange takes 25 gold for 500 cash: 101 - 25 =
		// 76 and 300 + 500 = 800.
		assertMoney(800, 76);
		assertEquals("800", bar(shop, 0));
		assertEquals("76", bar(shop, 1));

		tapOffer(activity, "100");
		// 76 gold is short of the 100 that offer needs, so the money stays as it was.
		assertMoney(800, 76);
	}

	@Test
	public void goldBoughtForMoneyIsCreditedOnlyWhenPaidAndKeptAfterARestart() {
		GameActivity activity = startToLevelMenu();
		BuyGoldForMoneyScene shop = openGoldShop(activity);

		tapOffer(activity, "3 $");
		// The purchase ends in the cancel toast, and no gold is credited.
		assertEquals(1, player().goldCount);
		assertEquals("Error purchasing: IabResult: User canceled. (response: 1)", ShadowToast.getTextOfLatestToast());

		// the store takes the payment: the bought item comes back to the listener the game handed over
		activity.billingHelper = new IabHelper(activity, LicenseKeys.publicKey) {
			@Override
			public void launchPurchaseFlow(Activity a, String sku, String type, OnIabPurchaseFinishedListener listener, String extra) {
				listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
			}
		};
		tapOffer(activity, "3 $");
		// 3500 gold is credited: 1 becomes 3501.
		assertEquals(3501, player().goldCount);
		assertEquals("3501", bar(shop, 1));
		tapOffer(activity, "1 $");
		tapOffer(activity, "10 $");
		// The next two purchases add 16000 between them: 3501 becomes 19501, while cash stays at
		// 300.
		assertEquals(19501, player().goldCount);
		assertEquals(300, player().cashCount);

		activity = restartToLevelMenu();
		// The gold is read back from the saves after the new start.
		assertEquals(19501, player().goldCount);
		assertEquals("19501", bar((BasicMenuScene) activity.getEngine().getScene(), 1));
	}

	@Test
	public void sharingAndRatingEachPayGoldOnceAndTheirOffersGo() {
		// Both packages are installed, so the sharing offers have apps to target.
		Launcher.install("com.facebook.katana");
		Launcher.install("com.twitter.android");
		GameActivity activity = startToLevelMenu();
		BuyGoldForMoneyScene shop = openGoldShop(activity);

		tapOffer(activity, "share it");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("com.facebook.katana", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		// Each offer pays 100 gold once and its button goes: 1 becomes 101, then 201, then 301.
		assertEquals(101, player().goldCount);
		assertNull(button(activity, "share it"));

		tapOffer(activity, "tweet it");
		assertEquals("com.twitter.android", ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		assertEquals(201, player().goldCount);
		assertNull(button(activity, "tweet it"));

		tapOffer(activity, "rate it, please");
		assertEquals("market://details?id=com.stfalcon.galaxyrecon", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(301, player().goldCount);
		assertEquals("301", bar(shop, 1));
		assertNull(button(activity, "rate it, please"));
		assertTrue(player().isMadeFBLike && player().isMadeRetweet && player().isMadeRatedApp);
	}

	@Test
	public void tapjoyFreeGoldPaysOnlyThePointsTheWallEarned() {
		GameActivity activity = startToLevelMenu();
		openGoldShop(activity);

		tapOffer(activity, "free gold");
		// the player leaves the stand-in's offer wall, which earned nothing
		new TapjoyViewListener(activity).viewDidClose(0);
		// Closing the offer wall with nothing earned leaves the gold at 1.
		assertEquals(1, player().goldCount);

		// Tapjoy answers that the 40 points earned were spent for the game
		new SpendPointsListener(activity, 40).getSpendPointsResponse("points", 0);
		// 40 spent points add 40 gold, 1 becomes 41, and the scene's money bar shows the new
		// total.
		assertEquals(41, player().goldCount);
		assertEquals("41", bar((BasicMenuScene) activity.getEngine().getScene(), 1));
	}

	@Test
	public void notEnoughMoneyPanelOffersGoldOnlyWhenGoldIsShort() {
		GameActivity activity = toWeaponShopAfterTheShotgun();
		Scene weapons = activity.getEngine().getScene();
		assertTrue(weapons instanceof ShopWeaponMenuScene);

		// Tapping a gun the player cannot afford opens the not-enough-money panel as a child of
		// the weapon shop.
		tapCentre(activity, button(activity, "Pistol"));
		NotEnoughMoneyMenuScene panel = (NotEnoughMoneyMenuScene) weapons.getChildScene();
		assertEquals("Earn more money and gold at battles.\n You may buy gold", ((Text) ReflectionHelpers.getField(panel, "mErrorText")).getText().toString());
		// The panel's buy button opens the gold shop as the panel's own child scene.
		tapCentre(activity, ReflectionHelpers.getField(panel, "btnBuyMoney"));
		assertTrue(panel.getChildScene() instanceof BuyGoldForMoneyScene);

		tapOffer(activity, "daily reward");
		tap(activity, 100, 400);
		assertNull(panel.getChildScene());
		// The daily reward's 101 gold shows on the panel's bar once the shop closes, and on the
		// weapon shop's bar after the panel closes.
		assertEquals("101", bar(panel, 1));
		tapCentre(activity, ReflectionHelpers.getField(panel, "btnNavigationBack"));
		assertNull(weapons.getChildScene());
		assertEquals("101", bar((BasicMenuScene) weapons, 1));

		// the armor wants 3000 cash and 100 gold: only cash is short, and cash is not sold
		tapCentre(activity, button(activity, "Light"));
		panel = (NotEnoughMoneyMenuScene) weapons.getChildScene();
		assertEquals("Earn more cash at battles", ((Text) ReflectionHelpers.getField(panel, "mErrorText")).getText().toString());
		assertFalse(((ButtonWithEffect) ReflectionHelpers.getField(panel, "btnBuyMoney")).isVisible());
	}

	/** Money got through the gun-info panel's "+" shows on the weapon shop's bar once the panel closes. */
	@Test
	public void goldShopOverGunInfoRefreshesTheWeaponShopBeneath() {
		GameActivity activity = toWeaponShopAfterTheShotgun();
		BasicMenuScene weapons = (BasicMenuScene) activity.getEngine().getScene();
		int cash = player().cashCount;

		tap(activity, 640, 180); // the Shotgun's picture
		play(activity, 1);
		assertTrue(weapons.getChildScene() instanceof InfoMenuScene);
		// The panel's "+" sits where the level menu's does, at (464, 24).
		tap(activity, 464, 24);
		play(activity, 1);
		tapOffer(activity, "hourly reward");
		tap(activity, 100, 400);
		play(activity, 1);
		tap(activity, 646, 66); // the panel's cross
		play(activity, 1);
		assertNull(weapons.getChildScene());
		// The hourly reward's 500 cash shows on the weapon shop's bar after the info panel closes.
		assertEquals(String.valueOf(cash + 500), bar(weapons, 0));
	}
}
