/*
 * Drives whole levels under Robolectric through taps, drags and timed play, and checks the pause
 * menu, the leave and replay dialogs, death and revive, and the results screen against the saved
 * progress. Each test opens level 1 through playLevel, which goes from the main menu through the
 * weapon shop and loading scene into the game and taps away any start dialog. Helpers then find
 * HUD entities by type, visibility, drawing order and screen position rather than by reference.
 * Progress lives in the ProgressManager singleton, so tests set cash and gold on it directly and
 * read counts back from it. restart starts a new activity so values are read back from storage,
 * and each test clears the scene manager first and awaits pending saves last.
 */
package com.stfalcon.galaxyrecon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.base.SwitcherWIthEffect;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.managers.ScreenPointerManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;
import com.stfalcon.galaxyrecon.objects.dropped_bonuses.DamagePlayerBonus;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.progress.LevelProgress;
import com.stfalcon.galaxyrecon.progress.PlayerProgress;
import com.stfalcon.galaxyrecon.scenes.ConfirmLeavingGameMenuScene;
import com.stfalcon.galaxyrecon.scenes.ConfirmReplayGameMenuScene;
import com.stfalcon.galaxyrecon.scenes.GameScene;
import com.stfalcon.galaxyrecon.scenes.OnPlayerDeathScene;
import com.stfalcon.galaxyrecon.scenes.PauseMenuScene;
import com.stfalcon.galaxyrecon.scenes.SelectLevelMenuScene;
import com.stfalcon.galaxyrecon.scenes.WinningScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PauseAndResultsTest {

	/** Each test starts the game anew: the scene manager of an earlier test's game is dropped. */
	@Before
	public void newGame() throws Exception {
		// The field is private and static, so it is reached by reflection, and set is given null
		// as the object, as a static field needs.
		java.lang.reflect.Field instance = SceneManager.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Opens the level at this index of the level list as the level list does (the weapon shop, the
	 * buy its pointer asks for, then what its Play button does), and taps through a start dialog.
	 */
	private static GameActivity playLevel(int index) {
		GameActivity activity = Launcher.toMainMenu();
		// Sets the level before any scene loads, as choosing it in the level list would.
		ProgressManager.getInstance().setCurrentLevel(index);
		SceneManager.getInstance().loadShopWeaponScene(0);
		Launcher.play(activity, 2);
		// A null result means the shop showed no pointer, and the buy is skipped.
		IEntity locker = activity.getEngine().getCamera().getHUD().getChildByTag(ScreenPointerManager.LOCKER_BG_TAG);
		if (locker != null) {
			tap(activity, locker.getChildByIndex(0)); // buys the gun the shop points at
		}
		ScreenPointerManager.unlockScene(); // what the shop's Play button does
		SceneManager.getInstance().loadLoadingScene(0);
		// Plays one second at a time, at most 30 times, until the current scene is the GameScene
		// singleton, so a slow load still ends within 30 s of game time.
		for (int i = 0; i < 30 && SceneManager.getInstance().getCurrentScene() != GameScene.getInstance(); i++) {
			Launcher.play(activity, 1);
		}
		Launcher.play(activity, 2);
		// Taps the same point up to 20 times, each followed by half a second of play, while any
		// overlay is shown; with no start dialog the loop does not run.
		for (int i = 0; i < 20 && top(activity) != null; i++) {
			screenTap(activity, 352, 420);
			Launcher.play(activity, 0.5f);
		}
		return activity;
	}

	/** A tap on the screen, then half a second of play. */
	private static void screenTap(GameActivity activity, float x, float y) {
		Launcher.tap(activity, x, y);
		Launcher.play(activity, 0.5f);
	}

	/** Taps the middle of a HUD entity. */
	private static void tap(GameActivity activity, IEntity entity) {
		// The cast limits this to entities with an area; a plain IEntity makes it throw
		// ClassCastException.
		IAreaShape shape = (IAreaShape) entity;
		// The middle is taken in the entity's own coordinates, then converted to scene coordinates
		// for screenTap.
		float[] at = entity.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		screenTap(activity, at[0], at[1]);
	}

	/** The child scene shown over the game (the pause menu, a dialog), not the on-screen controls. */
	private static Scene top(GameActivity activity) {
		Scene child = activity.getEngine().getScene().getChildScene();
		// The on-screen controls are a child scene whose class name starts with GameScene's, so
		// they count as no overlay and give null, as no child scene does.
		return child == null || child.getClass().getName().startsWith(GameScene.class.getName()) ? null : child;
	}

	/** The visible entities of this type on the camera's HUD, in drawing order, below the money bar. */
	private static <T extends IEntity> List<T> onHud(GameActivity activity, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(activity.getEngine().getCamera().getHUD(), type, found);
		return found;
	}

	private static <T extends IEntity> void collect(IEntity parent, Class<T> type, List<T> found) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity child = parent.getChildByIndex(i);
			if (child.isVisible()) {
				// An invisible entity hides its whole subtree, so the search stops there. Below a
				// visible entity it goes on whether or not that entity matched, so a match nested
				// in another match is found too.
				if (type.isInstance(child) && child.convertLocalToSceneCoordinates(0, 0)[1] > 80) {
					found.add(type.cast(child));
				}
				collect(child, type, found);
			}
		}
	}

	/** The HUD's own entities of this type (not those in panels), in drawing order. */
	private static <T extends IEntity> List<T> direct(GameActivity activity, Class<T> type) {
		List<T> found = new ArrayList<>();
		IEntity hud = activity.getEngine().getCamera().getHUD();
		// Only the HUD's immediate children are checked, so entities nested in panels don't shift
		// the indices pauseControl relies on.
		for (int i = 0; i < hud.getChildCount(); i++) {
			if (type.isInstance(hud.getChildByIndex(i))) {
				found.add(type.cast(hud.getChildByIndex(i)));
			}
		}
		return found;
	}

	/** The pause menu's Back, replay and menu buttons, and its music and sound switches. */
	private static IEntity pauseControl(GameActivity activity, String name) {
		// Picks controls by their order among the HUD's direct children of each type: the first
		// ButtonWithEffect is Back, the second is replay, the first switcher is music and the
		// second is sound. Any other name looks for an entity whose class is nested in
		// PauseMenuScene and fails if there is none.
		switch (name) {
			case "back": return direct(activity, ButtonWithEffect.class).get(0);
			case "replay": return direct(activity, ButtonWithEffect.class).get(1);
			case "music": return direct(activity, SwitcherWIthEffect.class).get(0);
			case "sound": return direct(activity, SwitcherWIthEffect.class).get(1);
			default:
				for (IEntity entity : direct(activity, IEntity.class)) {
					if (entity.getClass().getName().startsWith(PauseMenuScene.class.getName() + "$")) {
						return entity;
					}
				}
				throw new AssertionError("no menu button");
		}
	}

	/** The No (left) or Yes (right) button of a dialog on the HUD. */
	private static ButtonWithEffect answer(GameActivity activity, boolean yes) {
		// Starts from the first button and keeps the one with the largest scene x for yes, or the
		// smallest for no; ties keep the earlier one, and an empty list throws. With buttons at x
		// 200 and 400, yes gives the one at 400.
		List<ButtonWithEffect> buttons = onHud(activity, ButtonWithEffect.class);
		ButtonWithEffect pick = buttons.get(0);
		for (ButtonWithEffect button : buttons) {
			float x = button.convertLocalToSceneCoordinates(0, 0)[0];
			float px = pick.convertLocalToSceneCoordinates(0, 0)[0];
			if (yes ? x > px : x < px) {
				pick = button;
			}
		}
		return pick;
	}

	/**
	 * Joins every visible Text, each followed by '|', so a check for a string with '|' after it
	 * cannot match a text that only starts with that string.
	 */
	private static String hudTexts(GameActivity activity) {
		StringBuilder texts = new StringBuilder();
		for (Text text : onHudAll(activity)) {
			texts.append(text.getText()).append('|');
		}
		return texts.toString();
	}

	/**
	 * Unlike onHud, this reads both the HUD and the current scene and has no screen-position
	 * filter.
	 */
	private static List<Text> onHudAll(GameActivity activity) {
		List<Text> found = new ArrayList<>();
		collectAll(activity.getEngine().getCamera().getHUD(), found);
		collectAll(activity.getEngine().getScene(), found);
		return found;
	}

	private static void collectAll(IEntity parent, List<Text> found) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity child = parent.getChildByIndex(i);
			// An invisible Text is left out, but its children are still searched, unlike in
			// collect, which stops at an invisible entity.
			if (child instanceof Text && child.isVisible()) {
				found.add((Text) child);
			}
			collectAll(child, found);
		}
	}

	/** Taps the buy button of a good in the pause menu. */
	private static void buy(GameActivity activity, String title) {
		tap(activity, buyButton(activity, title));
	}

	/** The buy button of a good in the pause menu, the strip scrolled until it is on screen. */
	private static ButtonWithEffect buyButton(GameActivity activity, String title) {
		// Up to six rounds. When a visible text has this title, the ButtonWithEffect beside it is
		// returned if its centre x lies between 20 and 680. Otherwise the strip is dragged from x
		// 600 to 350, and the next round looks again.
		for (int i = 0; i < 6; i++) {
			for (Text text : onHud(activity, Text.class)) {
				if (text.getText().toString().equals(title)) {
					IEntity slot = text.getParent();
					ButtonWithEffect button = null;
					// If a slot holds more than one button, the last one wins.
					for (int c = 0; c < slot.getChildCount(); c++) {
						if (slot.getChildByIndex(c) instanceof ButtonWithEffect) {
							button = (ButtonWithEffect) slot.getChildByIndex(c);
						}
					}
					float x = button.convertLocalToSceneCoordinates(button.getWidth() / 2, 0)[0];
					if (x > 20 && x < 680) {
						return button;
					}
					// The drag runs at the button's scene y less 100.
					float y = button.convertLocalToSceneCoordinates(0, 0)[1] - 100;
					Launcher.drag(activity, 600, y, 350, y, 0.1f);
				}
			}
		}
		// Reached when the title is never on the HUD or its button is still off screen after six
		// rounds.
		throw new AssertionError("no slot " + title);
	}

	private static void pause(GameActivity activity) {
		screenTap(activity, 352, 240);
		// The message of a failed check comes from Launcher.show, and the check fails unless the
		// pause menu is now the overlay.
		assertTrue(Launcher.show(activity), top(activity) instanceof PauseMenuScene);
	}

	/** Waits for the saves the game has started in the background; after each method too, so they do not reach the next method's database. */
	@After
	public void awaitSaves() {
		Launcher.awaitSaves();
	}

	/** A new activity, which reads the saved progress back as a restarted game does. */
	private static void restart(GameActivity activity) throws Exception {
		// Saves are awaited before the activity ends, so the new one reads all of them.
		Launcher.awaitSaves();
		activity.finish();
		Launcher.start();
	}

	private static int count(Goods.GoodsType type) {
		return ProgressManager.getInstance().getGoodsCount(type);
	}

	/** Runs the game until the scene manager shows a scene of this type. */
	private static void until(GameActivity activity, Class<?> type) {
		// Half-second steps, at most 40 (20 s of game time), then one more second before the
		// check; a failure prints the current scene.
		for (int i = 0; i < 40 && !type.isInstance(SceneManager.getInstance().getCurrentScene()); i++) {
			Launcher.play(activity, 0.5f);
		}
		Launcher.play(activity, 1);
		assertTrue(String.valueOf(SceneManager.getInstance().getCurrentScene()), type.isInstance(SceneManager.getInstance().getCurrentScene()));
	}

	/** Lets the hero die from a hit through his own damage method, and waits for the fade. */
	private static void die(GameActivity activity) {
		GameScene.getInstance().getPlayer().subLife(100000);
		Launcher.play(activity, 4);
	}

	/** Kills each live enemy through its own damage method, tapping through dialogs, until the results show. */
	private static void killAll(GameActivity activity) {
		// Each round, at most 120 (60 s of play), collects live enemies afresh, so ones brought in
		// by later waves are caught; the loop stops once the results scene is current.
		for (int i = 0; i < 120 && !(SceneManager.getInstance().getCurrentScene() instanceof WinningScene); i++) {
			List<SimpleEnemy> enemies = new ArrayList<>();
			collectEnemies(GameScene.getInstance(), enemies);
			for (SimpleEnemy enemy : enemies) {
				if (enemy.tryToKillOn(100000, null)) { // as a bullet's hit: the kill is the hero's
					// onKillEnemy is called only when tryToKillOn returns true, so an enemy is
					// credited to the hero once.
					GameScene.getInstance().getPlayer().onKillEnemy(enemy);
				}
			}
			Launcher.play(activity, 0.5f);
			if (top(activity) != null) {
				screenTap(activity, 352, 420); // through a dialog at the end of a wave
			}
		}
		until(activity, WinningScene.class);
	}

	private static void collectEnemies(IEntity parent, List<SimpleEnemy> found) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity child = parent.getChildByIndex(i);
			// Only live SimpleEnemy entities are kept, but the search goes into every child, alive
			// or not.
			if (child instanceof SimpleEnemy && ((SimpleEnemy) child).isAlive()) {
				found.add((SimpleEnemy) child);
			}
			collectEnemies(child, found);
		}
	}

	private static PlayerProgress player() {
		return ProgressManager.getInstance().getPlayerProgress();
	}

	@Test
	public void pauseAndResume() {
		GameActivity activity = playLevel(1);
		GameScene game = GameScene.getInstance();
		pause(activity);
		// gameTime is read after the pause, so two seconds of play must leave it within 0.001.
		float time = game.gameTime;
		Launcher.play(activity, 2);
		assertEquals("the game stands while paused", time, game.gameTime, 0.001f);

		tap(activity, pauseControl(activity, "back"));
		assertEquals(null, top(activity));
		Launcher.play(activity, 1);
		assertTrue("the game runs again", game.gameTime > time + 0.5f);

		pause(activity);
		// The back key closes the pause menu as its Back button does, and the HUD is visible
		// again.
		Launcher.back(activity);
		Launcher.play(activity, 0.5f);
		assertEquals(null, top(activity));
		assertTrue(activity.getEngine().getCamera().getHUD().isVisible());
	}

	@Test
	public void buyGoodsInPauseMenu() {
		GameActivity activity = playLevel(1);
		// Worked costs: with 1000 cash a grenade takes 200 (1000 to 800) and damage 2x takes 500
		// (800 to 300). A life takes 25 gold (30 to 5), so a second life at 5 gold is refused.
		player().cashCount = 1000;
		player().goldCount = 30;
		int grenades = count(Goods.GoodsType.GRENADE);
		pause(activity);

		buy(activity, "Grenade");
		assertEquals(800, player().cashCount);
		assertEquals(grenades + 1, count(Goods.GoodsType.GRENADE));
		assertTrue(hudTexts(activity), hudTexts(activity).contains("You have " + (grenades + 1) + " grenades|"));

		// A dimmed buy button (alpha under 0.5) marks a good that can't be bought, and tapping it
		// leaves cash as it was.
		assertTrue("no medkit at full health", buyButton(activity, "Medkit").getAlpha() < 0.5f);
		buy(activity, "Medkit");
		assertEquals(800, player().cashCount);

		buy(activity, "Damage 2x");
		assertEquals(300, player().cashCount);
		buy(activity, "Life");
		assertEquals(5, player().goldCount);
		assertEquals(1, count(Goods.GoodsType.REVIVE));
		assertTrue(hudTexts(activity).contains("You have 1 of 3 lives|"));

		assertTrue("no life for 5 gold", buyButton(activity, "Life").getAlpha() < 0.5f);
		buy(activity, "Life");
		assertEquals(5, player().goldCount);
		assertEquals(1, count(Goods.GoodsType.REVIVE));

		tap(activity, pauseControl(activity, "back"));
		assertEquals(null, top(activity));
		assertEquals("2x damage after resuming", DamagePlayerBonus.maxBonus, GameScene.getInstance().getPlayer().getBonusDamage(), 0.001f);
	}

	@Test
	public void aResumeWhileTheDamageBonusIsOnKeepsTheNextDamageGood() {
		GameActivity activity = playLevel(1);
		player().cashCount = 1000;
		pause(activity);
		buy(activity, "Damage 2x");
		tap(activity, pauseControl(activity, "back"));
		// The first resume puts the bought damage good to use. Adding another and resuming again
		// inside the bonus time must not use it up, so the count stays at 1.
		ProgressManager.getInstance().addGoodByType(Goods.GoodsType.DAMAGE); // one more for later
		pause(activity);
		tap(activity, pauseControl(activity, "back")); // well within the bonus's 10 s
		assertEquals(null, top(activity));
		assertEquals(1, count(Goods.GoodsType.DAMAGE));
	}

	@Test
	public void switchMusicAndSound() {
		GameActivity activity = playLevel(1);
		pause(activity);
		// Each switcher tap flips only its own flag, and two more taps turn both back on.
		tap(activity, pauseControl(activity, "music"));
		assertFalse(AudioManager.getInstance().isMusicEnabled);
		assertTrue(AudioManager.getInstance().isSoundEnabled);
		tap(activity, pauseControl(activity, "sound"));
		assertFalse(AudioManager.getInstance().isSoundEnabled);

		tap(activity, pauseControl(activity, "music"));
		tap(activity, pauseControl(activity, "sound"));
		assertTrue(AudioManager.getInstance().isMusicEnabled);
		assertTrue(AudioManager.getInstance().isSoundEnabled);
	}

	@Test
	public void replayFromPauseMenu() {
		GameActivity activity = playLevel(1);
		GameScene first = GameScene.getInstance();
		pause(activity);
		tap(activity, pauseControl(activity, "replay"));
		// The confirm dialog opens as a child of the pause menu, not in its place, so No leaves
		// the pause menu with no child.
		assertTrue(top(activity).getChildScene() instanceof ConfirmReplayGameMenuScene);
		tap(activity, answer(activity, false));
		assertTrue(top(activity) instanceof PauseMenuScene);
		assertEquals(null, top(activity).getChildScene());

		tap(activity, pauseControl(activity, "replay"));
		tap(activity, answer(activity, true));
		until(activity, GameScene.class);
		// A replay builds a new GameScene singleton; the path and the survival flag show the same
		// level reloaded in normal play.
		assertNotSame(first, GameScene.getInstance());
		assertEquals("tmx/level.1.2.tmx", ProgressManager.getInstance().getCurrentLevel().tmxPath);
		assertFalse(GameScene.getInstance().isSurvival);
	}

	@Test
	public void leaveLevelSavesProgress() throws Exception {
		GameActivity activity = playLevel(1);
		GameScene game = GameScene.getInstance();
		// Back during play opens the leave dialog straight over the game, and No resumes the game.
		Launcher.back(activity);
		assertTrue(top(activity) instanceof ConfirmLeavingGameMenuScene);
		tap(activity, answer(activity, false));
		assertEquals(null, top(activity));
		float time = game.gameTime;
		Launcher.play(activity, 1);
		assertTrue("the game runs again", game.gameTime > time + 0.5f);

		player().cashCount = 1000;
		int grenades = count(Goods.GoodsType.GRENADE);
		pause(activity);
		buy(activity, "Grenade");
		// The pause menu's menu button opens the same leave dialog as a child of the pause menu,
		// and Yes goes to the level list.
		tap(activity, pauseControl(activity, "menu"));
		assertTrue(top(activity).getChildScene() instanceof ConfirmLeavingGameMenuScene);
		tap(activity, answer(activity, true));
		until(activity, SelectLevelMenuScene.class);

		// After the restart, the spent cash (1000 less 200 is 800) and the bought grenade are
		// still there, so leaving saved them.
		restart(activity);
		assertEquals(800, player().cashCount);
		assertEquals(grenades + 1, count(Goods.GoodsType.GRENADE));
	}

	@Test
	public void dieReviveThenLoseWithoutLives() throws Exception {
		GameActivity activity = playLevel(1);
		// With one revive, the first death offers it and the second does not.
		ProgressManager.getInstance().addGoodByType(Goods.GoodsType.REVIVE); // a life bought before
		Player dead = GameScene.getInstance().getPlayer();
		die(activity);
		assertTrue(top(activity) instanceof OnPlayerDeathScene);
		assertTrue(hudTexts(activity), hudTexts(activity).contains("You died. You have 1 more life.|"));

		tap(activity, answer(activity, true)); // OK: revive
		Launcher.play(activity, 3);
		assertEquals(null, top(activity));
		Player revived = GameScene.getInstance().getPlayer();
		// A revive makes a new Player rather than restoring the dead one, spends the revive good
		// and counts one used life.
		assertNotSame(dead, revived);
		assertTrue(revived.isAlive());
		assertEquals(0, count(Goods.GoodsType.REVIVE));
		assertEquals(1, GameScene.getInstance().level.usedLivesCount);

		die(activity); // no lives left: the results of a lost level
		until(activity, WinningScene.class);
		assertTrue(hudTexts(activity), hudTexts(activity).contains("Too bad...|"));

		restart(activity);
		// A lost level is saved as not done, with no stars.
		LevelProgress level = ProgressManager.getInstance().getLevel(1);
		assertFalse(level.isDone);
		assertEquals(0, level.starsCount);
	}

	@Test
	public void aTapOnTheCrossDuringTheReviveIsIgnored() {
		GameActivity activity = playLevel(1);
		ProgressManager.getInstance().addGoodByType(Goods.GoodsType.REVIVE);
		// Two revives, so the count left shows whether the cross tap spent or added one: it must
		// stay at 1.
		ProgressManager.getInstance().addGoodByType(Goods.GoodsType.REVIVE);
		die(activity);
		// Both button centres are read before any tap, since the dialog starts to change once OK
		// is tapped.
		float[] ok = centre(answer(activity, true));
		float[] cross = centre(answer(activity, false));
		// Launcher.tap with no play between, so the second tap comes before the game moves on.
		Launcher.tap(activity, ok[0], ok[1]);
		Launcher.tap(activity, cross[0], cross[1]); // while the screen darkens for the revive
		Launcher.play(activity, 3);
		assertSame(GameScene.getInstance(), SceneManager.getInstance().getCurrentScene());
		assertEquals(null, top(activity));
		assertEquals(1, count(Goods.GoodsType.REVIVE));
		assertEquals(1, GameScene.getInstance().level.usedLivesCount);
	}

	private static float[] centre(IAreaShape shape) {
		return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
	}

	@Test
	public void giveUpAfterDeathLeavesToLevelList() {
		GameActivity activity = playLevel(1);
		ProgressManager.getInstance().addGoodByType(Goods.GoodsType.REVIVE);
		die(activity);
		tap(activity, answer(activity, false)); // X: give up
		until(activity, SelectLevelMenuScene.class);
		// Giving up spends no revive.
		assertEquals(1, count(Goods.GoodsType.REVIVE));
	}

	@Test
	public void finishLevelAndSeeResultsSaved() throws Exception {
		GameActivity activity = playLevel(1);
		// Gold before the level, to compare with the prize for the stars won.
		int gold = player().goldCount;
		killAll(activity);
		LevelProgress level = ProgressManager.getInstance().getLevel(1);
		int stars = level.starsCount;
		assertTrue(stars >= 1); // no life used
		String texts = hudTexts(activity);
		// The star count indexes the rating text: 1 is Not bad, 2 Good and 3 Perfect. Index 0 is
		// never used, since at least one star was asserted.
		assertTrue(texts, texts.contains(new String[]{"", "Not bad", "Good", "Perfect"}[stars] + "|"));
		// Prize gold by stars; for example, 2 stars give 8, so 10 gold before the level must be 18
		// after.
		int[] prize = {0, 3, 8, 18};
		assertEquals("gold for the new stars", gold + prize[stars], player().goldCount);
		int score = level.maxScore;
		assertTrue(score > 0);

		// The restart checks that the done flag, stars, best score and gold were all saved, not
		// only held in memory.
		restart(activity);
		level = ProgressManager.getInstance().getLevel(1);
		assertTrue(level.isDone);
		assertEquals(stars, level.starsCount);
		assertEquals(score, level.maxScore);
		assertEquals(gold + prize[stars], player().goldCount);
	}
}
