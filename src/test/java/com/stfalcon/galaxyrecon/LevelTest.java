package com.stfalcon.galaxyrecon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.PerkManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.basic_objects.BasicPerk;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.Grenade;
import com.stfalcon.galaxyrecon.objects.dropped_loot.GunBonus;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.guns.simple.Pistol;
import com.stfalcon.galaxyrecon.objects.guns.simple.ShotGun;
import com.stfalcon.galaxyrecon.scenes.ConversationScene;
import com.stfalcon.galaxyrecon.scenes.GameScene;
import com.stfalcon.galaxyrecon.scenes.PerkMenuScene;
import com.stfalcon.galaxyrecon.scenes.WinningScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** Playing a campaign level. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	/** Centres of the two sticks and the grenade and perk "+" buttons, in camera coordinates. */
	static final float[] LEFT = {90, 390}, RIGHT = {615, 390}, GRENADE = {455, 390}, PERK_PLUS = {579, 83};

	/** The saves of this method's game end before the next method's game starts, as with a process that ended. */
	@After
	public void awaitSaves() {
		Launcher.awaitSaves();
	}

	/** Buys the shotgun as the weapon shop does, then starts the level as the select-level scene does and reads its opening dialogue. */
	private static GameScene startLevel(GameActivity a, int index) {
		ProgressManager.getInstance().getGunByType(GunFactory.PlayerGuns.SHOTGUN).buyMerchandise();
		ProgressManager.getInstance().setCurrentLevel(index);
		SceneManager.getInstance().loadLoadingScene(0);
		Launcher.play(a, 5);
		readConversation(a);
		return GameScene.getInstance();
	}

	/** A tap on the screen at camera coordinates. */
	private static void tapScreen(GameActivity a, float[] at) {
		Launcher.tap(a, at[0], at[1]);
	}

	/** Holds a stick pushed by (dx, dy) pixels from its centre for the given seconds. */
	private static void hold(GameActivity a, float[] stick, float dx, float dy, float seconds) {
		Launcher.drag(a, stick[0], stick[1], stick[0] + dx, stick[1] + dy, seconds);
	}

	/** Taps through the open conversation. */
	private static void readConversation(GameActivity a) {
		for (int i = 0; i < 20 && GameScene.getInstance().getChildScene() instanceof ConversationScene; i++) {
			tapScreen(a, new float[] {350, 200});
		}
		Launcher.play(a, 0.2f);
	}

	/** Aims the right stick at the nearest living enemy and fires, half a second at a time, reading any dialogue that opens. */
	private static void fight(GameActivity a, float seconds) {
		GameScene g = GameScene.getInstance();
		for (float t = 0; t < seconds; t += 0.5f) {
			Player p = g.getPlayer();
			SimpleEnemy near = null;
			for (int i = 0; i < g.objectLayer.getChildCount(); i++) {
				IEntity e = g.objectLayer.getChildByIndex(i);
				if (e instanceof SimpleEnemy && ((SimpleEnemy) e).isAlive() && (near == null
						|| Math.hypot(e.getX() - p.getX(), e.getY() - p.getY()) < Math.hypot(near.getX() - p.getX(), near.getY() - p.getY()))) {
					near = (SimpleEnemy) e;
				}
			}
			if (near == null) {
				Launcher.play(a, 0.5f);
			} else {
				float dx = near.getX() - p.getX(), dy = near.getY() - p.getY(), len = (float) Math.hypot(dx, dy);
				hold(a, RIGHT, 50 * dx / len, 50 * dy / len, 0.5f);
			}
			readConversation(a);
		}
	}

	@Test
	public void levelOneIsReachedThroughTheMenusAndStarts() {
		GameActivity a = Launcher.toMainMenu();
		Launcher.tap(a, 353, 259); // Quest
		Launcher.play(a, 3);
		Launcher.tap(a, 595, 400); // Play on the planet card
		Launcher.play(a, 3);
		Launcher.tap(a, 189, 150); // level slot 1
		Launcher.play(a, 3);

		GameScene g = GameScene.getInstance();
		assertSame(g, a.getEngine().getScene());
		assertEquals("tmx/level.1.1.tmx", g.level.levelProgress.tmxPath);
		assertEquals(1000, g.getPlayer().getX(), 1); // the map's player start
		org.andengine.audio.music.Music ost = ReflectionHelpers.getField(AudioManager.getInstance(), "mCurrentOST");
		assertTrue(((java.util.List<?>) ReflectionHelpers.getField(AudioManager.getInstance(), "mGameOSTList")).contains(ost));
		assertTrue(ost.isPlaying()); // the game music
		Launcher.play(a, 5);
		assertTrue(g.getChildScene() instanceof ConversationScene); // the tutorial's first dialogue
	}

	@Test
	public void tutorialIsPlayedThroughToTheResults() {
		GameActivity a = Launcher.toMainMenu();
		GameScene g = startLevel(a, 0);
		readConversation(a);
		Launcher.play(a, 5);
		readConversation(a); // "Use left stick to move ... to those coins"
		assertTrue(g.isTutorial);
		assertEquals(1, g.tutorialLevelStep);
		hold(a, LEFT, 50, 0, 2); // to the coins
		Launcher.play(a, 2);
		readConversation(a); // the health bar, "Ouch!"
		Launcher.play(a, 4);
		readConversation(a); // "tap at the center of the screen"
		assertEquals(4, g.tutorialLevelStep);
		tapScreen(a, new float[] {352, 240}); // the store
		Launcher.play(a, 0.5f);
		tapScreen(a, new float[] {143, 312}); // buy a medkit
		Launcher.play(a, 0.5f);
		tapScreen(a, new float[] {100, 400}); // back
		Launcher.play(a, 1);
		readConversation(a); // "Hold the right stick to aim and fire"
		for (int i = 0; i < 30 && g.tutorialLevelStep < 11; i++) {
			fight(a, 1);
		}
		assertTrue(g.mPerkPlusButton.isVisible());
		tapScreen(a, PERK_PLUS);
		Launcher.play(a, 0.5f);
		tapScreen(a, new float[] {353, 155}); // the first perk
		Launcher.play(a, 2);
		readConversation(a); // "throw a grenade!"
		Launcher.play(a, 1);
		tapScreen(a, GRENADE);
		g.getPlayer().addExperience(1200); // a second level-up, as the last pack's combo may give
		Launcher.play(a, 0.5f);
		tapScreen(a, PERK_PLUS);
		Launcher.play(a, 0.5f);
		assertFalse(g.getChildScene() instanceof PerkMenuScene); // in the tutorial, only at its perk step
		for (int i = 0; i < 40 && g.tutorialLevelStep < 15; i++) {
			fight(a, 1);
		}
		assertEquals(15, g.tutorialLevelStep);
		Launcher.play(a, 7);
		assertTrue(a.getEngine().getScene() instanceof WinningScene);
		assertTrue(ProgressManager.getInstance().getCurrentLevel().isDone);
	}

	@Test
	public void leftStickMovesTheHeroAndTheCameraFollows() {
		GameActivity a = Launcher.toMainMenu();
		Player p = startLevel(a, 1).getPlayer();
		float x = p.getX(), y = p.getY();
		hold(a, LEFT, 50, 0, 1);
		assertTrue(p.getX() > x + 100);
		assertEquals(y, p.getY(), 1);
		assertEquals(p.getX(), a.getEngine().getCamera().getCenterX(), 10);
		hold(a, LEFT, 0, -50, 1);
		assertTrue(p.getY() < y - 100);
		Launcher.play(a, 1);
		float stoppedAt = p.getY();
		Launcher.play(a, 1);
		assertEquals(stoppedAt, p.getY(), 1); // released: the hero stops
	}

	@Test
	public void rightStickAimsAndShootsUntilReleased() {
		GameActivity a = Launcher.toMainMenu();
		GameScene g = startLevel(a, 1);
		SimpleGun gun = g.getPlayer().getGun();
		int ammo = gun.getAmmoCount();
		hold(a, RIGHT, 0, -50, 1); // up, to the north where the first wave comes from
		assertEquals(-90, g.getPlayer().getGunRotation(), 1);
		assertTrue(gun.getAmmoCount() < ammo);
		ammo = gun.getAmmoCount();
		Launcher.play(a, 1);
		assertEquals(ammo, gun.getAmmoCount()); // released: no more shots
		for (int i = 0; i < 20 && g.getPlayer().currentPerksValues.expCount == 0; i++) {
			fight(a, 1);
		}
		assertTrue(g.getPlayer().currentPerksValues.expCount > 0); // an enemy was shot dead
	}

	@Test
	public void pickedUpGunReplacesTheCurrentOneAndAnEmptyGunFallsBackToThePistol() {
		GameActivity a = Launcher.toMainMenu();
		GameScene g = startLevel(a, 3); // a time-limited level: it lasts longer than the shotgun's ammo
		Player p = g.getPlayer();
		assertTrue(p.getGun() instanceof ShotGun); // the shop's gun
		for (int i = 0; i < 60 && p.getGun() instanceof ShotGun; i++) {
			fight(a, 1);
		}
		assertTrue(p.getGun() instanceof Pistol);

		// a gun dropped beside the hero, as GunDroppedFactory and a dying enemy drop it
		GunBonus drop = (GunBonus) g.dropedStafConstructor.createObject(SimpleDroppedOutStuff.POOL_TYPE.GUN.ordinal());
		drop.newX = p.getX() + 150;
		drop.newY = p.getY();
		drop.init();
		drop.attachOnLayer(g.bonusLayer);
		SimpleGun pistol = p.getGun();
		hold(a, LEFT, 50, 0, 1);
		assertTrue(p.getGun() instanceof ShotGun);
		assertTrue(p.getGun().isPickedUp);
		assertFalse(pistol.hasParent());
	}

	@Test
	public void grenadeButtonThrowsAGrenadeAndHidesWhenNoneAreLeft() {
		GameActivity a = Launcher.toMainMenu();
		GameScene g = startLevel(a, 1);
		int grenades = ProgressManager.getInstance().getGoodsCount(Goods.GoodsType.GRENADE);
		assertTrue(grenades > 0);
		tapScreen(a, GRENADE);
		assertEquals(grenades - 1, ProgressManager.getInstance().getGoodsCount(Goods.GoodsType.GRENADE));
		assertEquals(1, count(g.bulletLayer, Grenade.class));
		Launcher.play(a, 4);
		assertEquals(0, count(g.bulletLayer, Grenade.class)); // exploded
		for (int i = 1; i < grenades; i++) {
			tapScreen(a, GRENADE);
		}
		assertEquals(0, ProgressManager.getInstance().getGoodsCount(Goods.GoodsType.GRENADE));
		IEntity button = ReflectionHelpers.getField(g, "mGrenadeButton");
		assertFalse(button.isVisible());
	}

	private static int count(IEntity layer, Class<?> type) {
		int n = 0;
		for (int i = 0; i < layer.getChildCount(); i++) {
			n += type.isInstance(layer.getChildByIndex(i)) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void levelUpLetsThePlayerChooseAPerk() {
		GameActivity a = Launcher.toMainMenu();
		GameScene g = startLevel(a, 12); // Spider Hive
		Player.PerksValues perks = g.getPlayer().currentPerksValues;
		g.getPlayer().addExperience(PerkManager.getLevelExpCount(1) - 1); // the next kill levels up, before the hive can kill the hero
		assertEquals(0, perks.currentLevel);
		for (int i = 0; i < 40 && perks.currentLevel == 0; i++) {
			fight(a, 1);
		}
		assertEquals(1, perks.currentLevel);
		assertEquals(1, perks.unusedPerkCount);
		assertTrue(g.mPerkPlusButton.isVisible());

		tapScreen(a, PERK_PLUS);
		Launcher.play(a, 0.5f);
		assertTrue(g.getChildScene() instanceof PerkMenuScene);
		ArrayList<BasicPerk> offered = ReflectionHelpers.getField(g.getChildScene(), "mPerks");
		assertEquals(3, offered.size());
		BasicPerk first = offered.get(0);
		tapScreen(a, new float[] {353, 155});
		Launcher.play(a, 0.5f);
		assertTrue(first.isTakken);
		assertEquals(0, perks.unusedPerkCount);
		assertFalse(g.mPerkPlusButton.isVisible());
		assertFalse(g.mIsPause);
	}

	@Test
	public void experienceThresholdsAre500_1200_2600ThenDoubling() {
		assertEquals(0, PerkManager.getCurrentLevel(499));
		assertEquals(1, PerkManager.getCurrentLevel(500));
		assertEquals(1, PerkManager.getCurrentLevel(1199));
		assertEquals(2, PerkManager.getCurrentLevel(1200));
		assertEquals(3, PerkManager.getCurrentLevel(2600));
		assertEquals(4, PerkManager.getCurrentLevel(5200));
		assertEquals(5, PerkManager.getCurrentLevel(10400));
		assertEquals(0, PerkManager.getLevelExpCount(0));
		assertEquals(500, PerkManager.getLevelExpCount(1));
		assertEquals(5200, PerkManager.getLevelExpCount(4));
		assertEquals(20800, PerkManager.getLevelExpCount(6));
	}
}
