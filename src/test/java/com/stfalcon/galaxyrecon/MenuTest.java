package com.stfalcon.galaxyrecon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.BasicMerchandise;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.objects.shields.BaseArmor;
import com.stfalcon.galaxyrecon.progress.ProgressArmor;
import com.stfalcon.galaxyrecon.progress.ProgressGun;
import com.stfalcon.galaxyrecon.scenes.BuyGoldForMoneyScene;
import com.stfalcon.galaxyrecon.scenes.ComicsScene;
import com.stfalcon.galaxyrecon.scenes.GameScene;
import com.stfalcon.galaxyrecon.scenes.Help.HelpScene;
import com.stfalcon.galaxyrecon.scenes.Help.InfoTipsScene;
import com.stfalcon.galaxyrecon.scenes.LoadingScene;
import com.stfalcon.galaxyrecon.scenes.InfoMenuScene;
import com.stfalcon.galaxyrecon.scenes.SelectLevelMenuScene;
import com.stfalcon.galaxyrecon.scenes.SelectLevelSurvivalMenuScene;
import com.stfalcon.galaxyrecon.scenes.SelectPlanetScene;
import com.stfalcon.galaxyrecon.scenes.ShopWeaponMenuScene;
import com.stfalcon.galaxyrecon.scenes.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Menus and shops reached from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Starts the activity; SceneManager keeps the engine of the activity it was first made for, so it is dropped first. */
	private static GameActivity start() throws Exception {
		java.lang.reflect.Field scenes = SceneManager.class.getDeclaredField("sInstance");
		scenes.setAccessible(true);
		scenes.set(null, null);
		// Saves run at once, so a restart reads back what was saved.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		GalaxyReconApp.firstRun = false; // the first run's daily-reward popup is StartTest's
		return Launcher.start();
	}

	/** A tap, then the game runs the given seconds. */
	private static void tap(GameActivity activity, float x, float y, float seconds) {
		Launcher.tap(activity, x, y);
		Launcher.play(activity, seconds);
	}

	/** Whether a visible text of the screen reads this. */
	private static boolean shows(GameActivity activity, String text) {
		return Launcher.show(activity).contains("text \"" + text + "\"");
	}

	private static BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	private static ProgressManager progress() {
		return ProgressManager.getInstance();
	}

	/** The intro comic plays on the first launch and again from the main menu's comic button. */
	@Test
	public void introComicOnFirstLaunchAndFromMenu() throws Exception {
		GameActivity activity = start();
		Launcher.play(activity, 3);
		tap(activity, 300, 240, 3);
		assertTrue(scene() instanceof ComicsScene);
		assertFalse(((ComicsScene) scene()).isFromMenu);
		for (int i = 0; i < 2; i++) {
			tap(activity, 300, 240, 3);
		}
		Launcher.play(activity, 9);
		assertTrue(scene() instanceof MainMenuScene);

		tap(activity, 100, 400, 3);
		assertTrue(scene() instanceof ComicsScene);
		assertTrue(((ComicsScene) scene()).isFromMenu);
		assertTrue(shows(activity, "Tap to continue"));
		for (int i = 0; i < 2; i++) {
			tap(activity, 300, 240, 3);
		}
		assertTrue(scene() instanceof MainMenuScene);
	}

	/** The tips button opens the help menu; each category opens a card viewer paged by its arrows. */
	@Test
	public void helpTipsWithCardArrows() throws Exception {
		GameActivity activity = Launcher.toMainMenu();
		tap(activity, 605, 400, 1);
		assertTrue(scene() instanceof HelpScene);

		tap(activity, 352, 110, 1);
		assertTrue(scene() instanceof InfoTipsScene);
		assertTrue(shows(activity, "Zombie"));
		tap(activity, 675, 240, 1);
		assertTrue(shows(activity, "Brain hunter"));
		tap(activity, 30, 240, 1);
		assertTrue(shows(activity, "Zombie"));

		Launcher.back(activity);
		Launcher.play(activity, 1);
		assertTrue(scene() instanceof HelpScene);
		tap(activity, 352, 180, 1);
		assertTrue(shows(activity, "Chaos Bonus"));
		tap(activity, 100, 400, 1);
		tap(activity, 352, 250, 1);
		assertTrue(shows(activity, "Pistol"));
		// The last card hides the next arrow; a tap where it was changes nothing.
		for (int i = 0; i < 8; i++) {
			tap(activity, 675, 240, 0.6f);
		}
		String last = Launcher.show(activity);
		assertTrue(last.contains("text \"BFG\""));
		assertFalse(last.contains("at 655 190"));

		tap(activity, 100, 400, 1);
		tap(activity, 100, 400, 1);
		assertTrue(scene() instanceof MainMenuScene);
	}

	/** Quest shows the planet card; the arrows browse planets, and only Earth plays. */
	@Test
	public void choosePlanet() throws Exception {
		GameActivity activity = Launcher.toMainMenu();
		tap(activity, 353, 259, 2);
		assertTrue(scene() instanceof SelectPlanetScene);
		assertEquals(0, progress().getCurrentPlanetIndex());

		tap(activity, 653, 190, 1);
		assertEquals("Mars", progress().getCurrentPlanet().name);
		Launcher.tap(activity, 352, 240);
		tap(activity, 595, 400, 1);
		assertTrue(scene() instanceof SelectPlanetScene);

		tap(activity, 52, 190, 1);
		assertEquals("Earth", progress().getCurrentPlanet().name);
		tap(activity, 595, 400, 2);
		assertTrue(scene() instanceof SelectLevelMenuScene);
	}

	/** The level slots; a locked slot does nothing, the first level loads at once. */
	@Test
	public void chooseCampaignLevel() throws Exception {
		GameActivity activity = Launcher.toMainMenu();
		toLevels(activity);
		assertTrue(shows(activity, "8"));
		tap(activity, 681, 240, 1);
		assertTrue(shows(activity, "16"));
		tap(activity, 30, 240, 1);

		tap(activity, 300, 130, 1);
		assertTrue(scene() instanceof SelectLevelMenuScene);
		tap(activity, 170, 130, 2);
		assertTrue(scene() instanceof LoadingScene || scene() instanceof GameScene);
		assertEquals(0, progress().getCurrentLevelIndex());
	}

	private static void toLevels(GameActivity activity) {
		tap(activity, 353, 259, 2);
		tap(activity, 595, 400, 2);
	}

	/** After the tutorial the shop points at the shotgun; buying it charges cash, and Play saves it. */
	@Test
	public void buyGunAndReadItBackAfterRestart() throws Exception {
		GameActivity activity = Launcher.toMainMenu();
		toShopAfterTutorial(activity);
		tap(activity, 660, 312, 1);
		ProgressGun shotgun = progress().getGunByType(GunFactory.PlayerGuns.SHOTGUN);
		assertFalse(shotgun.isAbleToBuy());
		assertTrue(shotgun.isCurrent);
		assertEquals(0, progress().getPlayerProgress().cashCount);
		tap(activity, 620, 400, 2);

		start();
		shotgun = progress().getGunByType(GunFactory.PlayerGuns.SHOTGUN);
		assertFalse(shotgun.isAbleToBuy());
		assertTrue(shotgun.isCurrent);
		assertEquals(0, progress().getPlayerProgress().cashCount);
		assertEquals(1, progress().getPlayerProgress().goldCount);
	}

	/** An owned gun's button upgrades it to premium for its premium price. */
	@Test
	public void upgradeOwnedGunToPremium() throws Exception {
		GameActivity activity = toOpenShop(3000, 500);
		ProgressGun shotgun = progress().getGunByType(GunFactory.PlayerGuns.SHOTGUN);
		tap(activity, 650, 312, 1);
		assertTrue(shotgun.isPremium);
		assertEquals(0, progress().getPlayerProgress().cashCount);
		assertEquals(0, progress().getPlayerProgress().goldCount);
		assertTrue(shows(activity, "0"));
	}

	/** Slot 0 sells the next armor; once bought the hero wears it in the next level. */
	@Test
	public void buyNextArmorAndWearIt() throws Exception {
		GameActivity activity = toOpenShop(3000, 100);
		tap(activity, 116, 312, 1);
		assertEquals(1, progress().getCurrentPlayerArmor().armorLevel);
		assertEquals(0, progress().getPlayerProgress().cashCount);
		assertTrue(shows(activity, "Medium"));

		tap(activity, 620, 400, 3);
		assertEquals(BaseArmor.ArmorType.LIGHT, GameScene.getInstance().getPlayer().currentShield.armorType);
	}

	/** A gun slot opens its details; Active makes that owned gun the current one. */
	@Test
	public void gunDetailsMakeItActive() throws Exception {
		GameActivity activity = toOpenShop(0, 0);
		ProgressGun shotgun = progress().getGunByType(GunFactory.PlayerGuns.SHOTGUN);
		progress().setCurrentGun(progress().getGunByType(GunFactory.PlayerGuns.PISTOL));
		tap(activity, 640, 180, 1);
		assertTrue(scene().getChildScene() instanceof InfoMenuScene);
		assertTrue(shows(activity, "Shotgun"));
		tap(activity, 464, 24, 1); // the money bar's "+"
		assertTrue(scene().getChildScene().getChildScene() instanceof BuyGoldForMoneyScene);
		tap(activity, 100, 400, 1); // the gold shop's Back
		tap(activity, 306, 396, 1);
		assertTrue(shotgun.isCurrent);
		assertEquals(GunFactory.PlayerGuns.SHOTGUN, progress().getCurrentGun());
		tap(activity, 646, 66, 1);
		assertEquals(null, scene().getChildScene());
	}

	/** Survival stays closed until a gun is bought; then its slots open the shop in survival mode. */
	@Test
	public void chooseSurvivalMap() throws Exception {
		GameActivity activity = Launcher.toMainMenu();
		tap(activity, 354, 339, 1);
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals("Play tutorial at Quest Mode first", ShadowToast.getTextOfLatestToast());

		progress().getGunByType(GunFactory.PlayerGuns.SHOTGUN).setCurrentCount(1);
		tap(activity, 353, 259, 2);
		Launcher.back(activity);
		Launcher.play(activity, 2);
		tap(activity, 354, 339, 2);
		assertTrue(scene() instanceof SelectLevelSurvivalMenuScene);
		tap(activity, 180, 215, 2);
		assertTrue(scene() instanceof ShopWeaponMenuScene);
		assertEquals(-1, ProgressManager.sCurrentSurvival);
		tap(activity, 620, 400, 2);
		assertTrue(scene() instanceof LoadingScene || scene() instanceof GameScene);
	}

	/** Prices: each currency short gives its own answer and charges nothing; the armor chain ends at the heaviest. */
	@Test
	public void shopMoneyAndArmorRules() throws Exception {
		start();
		ProgressGun uzi = progress().getGunByType(GunFactory.PlayerGuns.UZI);
		assertEquals(MoneyManger.BUYING_RESULT.NOT_ENOUGH_BOTH, buy(uzi, 0, 0));
		assertEquals(MoneyManger.BUYING_RESULT.NOT_ENOUGH_GOLD, buy(uzi, 3500, 299));
		assertEquals(MoneyManger.BUYING_RESULT.NOT_ENOUGH_CASH, buy(uzi, 3499, 300));
		assertTrue(uzi.isAbleToBuy());
		assertEquals(3499, progress().getPlayerProgress().cashCount);
		assertEquals(MoneyManger.BUYING_RESULT.OK, buy(uzi, 3500, 300));
		assertEquals(0, progress().getPlayerProgress().cashCount + progress().getPlayerProgress().goldCount);
		assertEquals(GunFactory.PlayerGuns.UZI, progress().getCurrentGun());
		assertEquals(4000, uzi.getPrice().cash);

		int[][] armorPrices = {{3000, 100}, {5000, 500}, {20000, 2000}};
		for (int level = 1; level <= 3; level++) {
			ProgressArmor next = progress().getNextPlayerArmor();
			assertEquals(level, next.armorLevel);
			assertEquals(MoneyManger.BUYING_RESULT.OK, buy(next, armorPrices[level - 1][0], armorPrices[level - 1][1]));
			assertEquals(level, progress().getCurrentPlayerArmor().armorLevel);
		}
		ProgressArmor heaviest = progress().getCurrentPlayerArmor();
		assertFalse(progress().isArmorUpgradable(heaviest));
		assertEquals(heaviest, progress().getNextPlayerArmor());
		assertEquals(MoneyManger.BUYING_RESULT.FULL_OF_GOOD, buy(heaviest, 99999, 9999));
		assertEquals(99999, progress().getPlayerProgress().cashCount);
	}

	private static MoneyManger.BUYING_RESULT buy(BasicMerchandise item, int cash, int gold) {
		progress().getPlayerProgress().cashCount = cash;
		progress().getPlayerProgress().goldCount = gold;
		return item.buyMerchandise();
	}

	/** The shop opened with a shotgun already owned and the given money; a tap on the strip stops its hint. */
	private static GameActivity toOpenShop(int cash, int gold) throws Exception {
		GameActivity activity = Launcher.toMainMenu();
		progress().getGunByType(GunFactory.PlayerGuns.SHOTGUN).setCurrentCount(1);
		progress().getPlayerProgress().cashCount = cash;
		progress().getPlayerProgress().goldCount = gold;
		toShopAfterTutorial(activity);
		tap(activity, 290, 450, 1);
		return activity;
	}

	/** The first level won (as its results screen records it), then its next slot opens the weapon shop. */
	private static void toShopAfterTutorial(GameActivity activity) {
		progress().setLevelComplete(progress().getCurrentPlanet().levelsProgress.get(0), 3);
		toLevels(activity);
		tap(activity, 300, 130, 2);
		assertTrue(scene() instanceof ShopWeaponMenuScene);
	}

}
