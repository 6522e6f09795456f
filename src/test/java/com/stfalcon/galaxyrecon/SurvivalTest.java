/*
 * Robolectric tests that drive the game's survival mode through taps, on-screen stick touches and
 * direct SceneManager calls, then read the results back from the scene graph and from saved
 * progress. Every test begins in toMainMenu, which starts a fresh process, seeds the random
 * generator, buys the shotgun so survival opens, taps through the opening screens and closes the
 * daily reward. killWave steers the hero at the nearest enemy until the wave counter moves, die
 * drains its life and waits for the share picture, and texts and sceneTexts collect visible
 * labels. restart waits for the saves and starts a new process, so progress read afterwards is
 * what was written to storage.
 */
package com.stfalcon.galaxyrecon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.MoneyManger;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.progress.LevelProgress;
import com.stfalcon.galaxyrecon.scenes.GameScene;
import com.stfalcon.galaxyrecon.scenes.SurvivalCompleteScene;

import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurvivalTest {

	/** The saves of this method's game end before the next method's game starts, as with a process that ended. */
	@After
	public void awaitSaves() {
		Launcher.awaitSaves();
	}

	@Test
	public void survivalPlaysWavesWithScoreAndTimeInTheHud() {
		GameActivity activity = toMainMenu();
		Launcher.tap(activity, 354, 339); // Survival
		Launcher.play(activity, 2);
		Launcher.tap(activity, 317, 233); // the second survival map
		Launcher.play(activity, 2);
		Launcher.tap(activity, 635, 402); // Play in the weapon shop
		// Twelve seconds are given here so the level is loaded before the scene is checked.
		Launcher.play(activity, 12);
		GameScene game = GameScene.getInstance();
		// Both conditions are needed: the engine must show the GameScene singleton, and that scene
		// must be in survival mode rather than a campaign level.
		assertTrue(activity.getEngine().getScene() == game && game.isSurvival);
		assertEquals("tmx/survival2.tmx", game.level.levelProgress.tmxPath);
		killWave(activity, game);
		// After one cleared wave the counter should read 2, which the HUD shows as "Wave 2" once
		// it has had half a second to refresh.
		assertEquals(2, game.level.survivalWaveCount);
		Launcher.play(activity, 0.5f);
		List<String> hud = texts(activity.getEngine().getCamera().getHUD());
		assertTrue(hud.contains("Wave 2"));
		assertTrue(game.mPlayer.currentPerksValues.expCount > 0);
		// The score appears in the HUD as the bare number, with no label.
		assertTrue(hud.contains("" + game.mPlayer.currentPerksValues.expCount));
		// The clock text is built with getMinutes from gameTime truncated to whole seconds, so it
		// matches only while the clock stays inside the same second.
		assertTrue(hud.contains(game.getMinutes((int) game.gameTime)));
	}

	@Test
	public void survivalResultsSaveTheRecordAndShareTheScreenshotTakenAtDeath() throws Exception {
		GameActivity activity = toMainMenu();
		startSurvival(activity, 3);
		killWave(activity, GameScene.getInstance());
		// The score is read while the GameScene is still shown, before death replaces it with the
		// results.
		int score = GameScene.getInstance().mPlayer.currentPerksValues.expCount;
		die(activity);
		assertTrue(activity.getEngine().getScene() instanceof SurvivalCompleteScene);
		List<String> texts = sceneTexts(activity);
		// This map has no saved best yet, so the score shows as a new record. The hero dies during
		// wave 2, which gives "Waves: 2".
		assertTrue(texts.contains("New record: " + score));
		assertTrue(texts.contains("Waves: 2"));

		Launcher.tap(activity, 615, 390); // Share
		// The share tap starts a chooser that wraps the ACTION_SEND intent carrying the picture as
		// its stream.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertNotNull(GalaxyReconApp.shareBitmap);

		restart();
		// Map 3's best is read from the new process, so this checks what was stored rather than
		// what was held in memory.
		LevelProgress saved = ProgressManager.getInstance().getGameProgress().surviveProgresses.get(3);
		assertEquals(score, saved.maxScore);
		assertEquals(2, saved.maxWave);
	}

	@Test
	public void aLowerScoreKeepsTheBestWhileMoreWavesAreSavedAsTheNewBest() throws Exception {
		GameActivity activity = toMainMenu();
		// The results scene saves to the current survival map, so it is set to 2 before the scene
		// is loaded.
		ProgressManager.getInstance().setsCurrentSurvivalLevel(2);
		// as GameScene calls it at death: waves, score, earned cash and gold, best score, best waves
		SceneManager.getInstance().loadSurvivalCompleteScene(5, 100, 0, 0, 0, 0);
		Launcher.play(activity, 2);
		// Score 100 against a best of 0 counts as a record, so only two texts show.
		assertEquals(Arrays.asList("New record: 100", "Waves: 5"), sceneTexts(activity));
		SceneManager.getInstance().loadSurvivalCompleteScene(6, 50, 0, 0, 100, 5);
		Launcher.play(activity, 2);
		// Score 50 is below the best of 100, so both are shown. Six waves beat the best of 5.
		assertEquals(Arrays.asList("Your score: 50", "Best score: 100", "Best waves: 5", "Waves: 6"), sceneTexts(activity));

		restart();
		LevelProgress saved = ProgressManager.getInstance().getGameProgress().surviveProgresses.get(2);
		// The stored best keeps the higher score, 100, but takes the higher wave count, 6.
		assertEquals(100, saved.maxScore);
		assertEquals(6, saved.maxWave);
	}

	@Test
	public void facebookAndTwitterButtonsShowOnlyForInstalledAppsAndShareToThem() throws Exception {
		GameActivity activity = toMainMenu();
		startSurvival(activity, 0);
		die(activity);
		// With neither social app installed, three buttons are visible.
		assertEquals(3, visibleButtons(activity));

		Launcher.install("com.facebook.katana");
		Launcher.install("com.twitter.android");
		// The results are loaded again so the scene checks for the apps that are now installed and
		// shows two more buttons, five in all.
		SceneManager.getInstance().loadSurvivalCompleteScene(1, 0, 0, 0, 0, 1);
		Launcher.play(activity, 2);
		assertEquals(5, visibleButtons(activity));
		Launcher.tap(activity, 485, 400); // Facebook
		assertEquals("com.facebook.katana", sharedTo(activity));
		Launcher.tap(activity, 335, 400); // Twitter
		assertEquals("com.twitter.android", sharedTo(activity));
	}

	@Test
	public void leaderboardsSignInFirstThenSubmitEveryMapsBestAndOpen() throws Exception {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the main menu does not sign in by itself, so the first
		// leaderboards tap has to start the sign-in.
		shadowOf(network).setActiveNetworkInfo(null); // no automatic sign-in in the main menu
		GameActivity activity = toMainMenu();
		startSurvival(activity, 1);
		killWave(activity, GameScene.getInstance());
		int score = GameScene.getInstance().mPlayer.currentPerksValues.expCount;
		die(activity);
		assertFalse(activity.isSignedIn());

		Launcher.tap(activity, 352, 253); // leaderboards: sign-in starts
		assertTrue(activity.isSignedIn());
		// The sign-in tap opens no screen; only the second tap submits and opens.
		assertNull(shadowOf(activity).peekNextStartedActivity());
		Launcher.tap(activity, 352, 253); // signed in: scores go out, the leaderboards open
		String[] ids = activity.getResources().getStringArray(R.array.survival_leader_board);
		assertEquals(Long.valueOf(score), activity.gamesClient.submittedScores.get(ids[1]));
		// Map 3 was never played here, so its leaderboard gets 0. The four entries show that one
		// score is sent per leaderboard id, not only for the map just played.
		assertEquals(Long.valueOf(0), activity.gamesClient.submittedScores.get(ids[3]));
		assertEquals(4, activity.gamesClient.submittedScores.size());
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(activity).getNextStartedActivity().getAction());
	}

	private static GameActivity toMainMenu() {
		// The share picture is cleared so the wait in die sees only a picture taken in this test.
		GalaxyReconApp.shareBitmap = null;
		GameActivity activity = Launcher.startAsNewProcess();
		// The seed is set after the new process starts, because starting one would replace the
		// generator.
		GalaxyReconApp.getInstance().random.setSeed(8); // the same waves on every run
		// survival opens once a gun is owned: the shotgun the shop sells after the tutorial, for the 300 cash of a new game
		assertEquals(MoneyManger.BUYING_RESULT.OK, ProgressManager.getInstance().getGunByType(GunFactory.PlayerGuns.SHOTGUN).buyMerchandise());
		Launcher.play(activity, 15);
		// Three taps, three seconds apart, take the game through its opening screens before the
		// daily reward is closed.
		for (int i = 0; i < 3; i++) {
			Launcher.tap(activity, 300, 200);
			Launcher.play(activity, 3);
		}
		Launcher.play(activity, 10);
		Launcher.closeDailyReward(activity);
		return activity;
	}

	/** The game is closed once its saves are written, and started again. */
	private static void restart() throws Exception {
		// The saves must be finished before the new process reads progress, or the read may miss
		// them.
		Launcher.awaitSaves();
		Launcher.startAsNewProcess();
	}

	private static void startSurvival(GameActivity activity, int map) {
		ProgressManager.getInstance().setsCurrentSurvivalLevel(map);
		// The loading scene is given the map just set, and twelve seconds let it open the
		// GameScene.
		SceneManager.getInstance().loadLoadingScene(ProgressManager.sCurrentSurvival);
		Launcher.play(activity, 12);
	}

	/** The hero takes a deadly hit and the results follow, while the share's picture is taken on its own thread. */
	private static void die(GameActivity activity) throws InterruptedException {
		// The hit is far larger than any life total, so one call kills the hero.
		GameScene.getInstance().mPlayer.subLife(100000);
		Launcher.play(activity, 8);
		// The picture is taken on another thread, so this polls for up to 500 × 10 ms = 5 s. It
		// returns without failing if no picture arrives.
		for (int i = 0; i < 500 && GalaxyReconApp.shareBitmap == null; i++) {
			Thread.sleep(10);
		}
	}

	private static String sharedTo(GameActivity activity) {
		// getNextStartedActivity consumes the recorded start, so each call returns the next share.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage();
	}

	private static int visibleButtons(GameActivity activity) {
		int count = 0;
		IEntity scene = activity.getEngine().getScene();
		// Only direct children of the scene are counted, so buttons nested inside a layer are not.
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i) instanceof ButtonWithEffect && scene.getChildByIndex(i).isVisible()) {
				count++;
			}
		}
		return count;
	}

	/** The results' layout holds their texts. */
	private static List<String> sceneTexts(GameActivity activity) {
		// This relies on the layout being the scene's child at index 2. Adding or reordering
		// children before it changes what is read.
		return texts(activity.getEngine().getScene().getChildByIndex(2));
	}

	private static List<String> texts(IEntity parent) {
		List<String> texts = new ArrayList<String>();
		// Texts are kept in child order, which is why the exact list comparisons in the record
		// test depend on the layout's order.
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildByIndex(i) instanceof Text && parent.getChildByIndex(i).isVisible()) {
				texts.add(((Text) parent.getChildByIndex(i)).getText().toString());
			}
		}
		return texts;
	}

	/** Holds the right stick toward the nearest enemy until the wave is over (at most 30 s). */
	private static void killWave(GameActivity activity, GameScene game) {
		int wave = game.level.survivalWaveCount;
		// The wave number is captured before the loop, and the loop stops as soon as it changes.
		// Sixty half-second rounds give the 30 s limit.
		for (int i = 0; i < 60 && game.level.survivalWaveCount == wave; i++) {
			SimpleEnemy enemy = nearestEnemy(game);
			if (enemy == null) {
				// When no enemy is present yet, time passes and the search runs again.
				Launcher.play(activity, 0.5f);
				continue;
			}
			// The right stick is the scene two levels down in GameScene's child scenes.
			BaseOnScreenControl stick = (BaseOnScreenControl) game.getChildScene().getChildScene();
			float[] center = stick.getControlBase().getSceneCenterCoordinates();
			float dx = enemy.getX() - game.mPlayer.getX(), dy = enemy.getY() - game.mPlayer.getY();
			float d = (float) Math.hypot(dx, dy);
			float x = center[0], y = center[1];
			Launcher.touch(activity, MotionEvent.ACTION_DOWN, x, y);
			// The stick is pushed 60 units from its centre toward the enemy. For example, an enemy
			// 30 right and 40 below gives d = 50 and a push of (+36, +48).
			Launcher.touch(activity, MotionEvent.ACTION_MOVE, x + 60 * dx / d, y + 60 * dy / d);
			Launcher.play(activity, 0.5f);
			// Holding the push for half a second fires before the touch is released.
			Launcher.touch(activity, MotionEvent.ACTION_UP, x + 60 * dx / d, y + 60 * dy / d);
		}
	}

	private static SimpleEnemy nearestEnemy(GameScene game) {
		SimpleEnemy nearest = null;
		// The search goes two levels deep: each layer of the GameScene, then that layer's
		// children.
		for (int i = 0; i < game.getChildCount(); i++) {
			IEntity layer = game.getChildByIndex(i);
			for (int j = 0; j < layer.getChildCount(); j++) {
				if (layer.getChildByIndex(j) instanceof SimpleEnemy) {
					SimpleEnemy enemy = (SimpleEnemy) layer.getChildByIndex(j);
					if (nearest == null || distance(game, enemy) < distance(game, nearest)) {
						nearest = enemy;
					}
				}
			}
		}
		return nearest;
	}

	private static float distance(GameScene game, IEntity enemy) {
		return (float) Math.hypot(enemy.getX() - game.mPlayer.getX(), enemy.getY() - game.mPlayer.getY());
	}
}
