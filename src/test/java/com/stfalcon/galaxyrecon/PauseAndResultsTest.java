package com.stfalcon.galaxyrecon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.stfalcon.galaxyrecon.base.ButtonWithEffect;
import com.stfalcon.galaxyrecon.base.SwitcherWIthEffect;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.Goods;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.progress.LevelProgress;
import com.stfalcon.galaxyrecon.progress.PlayerProgress;
import com.stfalcon.galaxyrecon.scenes.ComicsScene;
import com.stfalcon.galaxyrecon.scenes.ConfirmLeavingGameMenuScene;
import com.stfalcon.galaxyrecon.scenes.ConfirmReplayGameMenuScene;
import com.stfalcon.galaxyrecon.scenes.GameScene;
import com.stfalcon.galaxyrecon.scenes.MainMenuScene;
import com.stfalcon.galaxyrecon.scenes.NotEnoughMoneyMenuScene;
import com.stfalcon.galaxyrecon.scenes.OnPlayerDeathScene;
import com.stfalcon.galaxyrecon.scenes.PauseMenuScene;
import com.stfalcon.galaxyrecon.scenes.SelectLevelMenuScene;
import com.stfalcon.galaxyrecon.scenes.WinningScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class PauseAndResultsTest {

	/** Starts the game and plays through the intro to the main menu, as a player does. */
	private static GameActivity toMainMenu() {
		GameActivity activity = Launcher.start();
		for (int i = 0; i < 60 && !(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene); i++) {
			if (activity.getEngine().getScene() instanceof ComicsScene) {
				Launcher.tap(activity, 352, 240);
			}
			Launcher.play(activity, 1);
		}
		return activity;
	}

	/**
	 * Opens the level at this index of the level list as the level list does (the weapon shop, the
	 * buy its pointer shows, Play), and taps through a start dialog.
	 */
	private static GameActivity playLevel(int index) {
		GameActivity activity = toMainMenu();
		ProgressManager.getInstance().setCurrentLevel(index);
		SceneManager.getInstance().loadShopWeaponScene(0);
		Launcher.play(activity, 2);
		Launcher.tap(activity, 686, 312); // the buy button the shop points at
		Launcher.play(activity, 1);
		Launcher.tap(activity, 635, 402); // Play
		for (int i = 0; i < 30 && SceneManager.getInstance().getCurrentScene() != GameScene.getInstance(); i++) {
			Launcher.play(activity, 1);
		}
		Launcher.play(activity, 2);
		for (int i = 0; i < 20 && top(activity) != null; i++) {
			screenTap(activity, 352, 420);
			Launcher.play(activity, 0.5f);
		}
		return activity;
	}

	/** A tap on the screen: Launcher.tap takes scene coordinates, the screen shows the camera's part. */
	private static void screenTap(GameActivity activity, float x, float y) {
		Camera camera = activity.getEngine().getCamera();
		Launcher.tap(activity, x + camera.getXMin(), y + camera.getYMin());
		Launcher.play(activity, 0.5f);
	}

	/** Taps the middle of a HUD entity. */
	private static void tap(GameActivity activity, IEntity entity) {
		IAreaShape shape = (IAreaShape) entity;
		float[] at = entity.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		screenTap(activity, at[0], at[1]);
	}

	/** The child scene shown over the game (the pause menu, a dialog), not the on-screen controls. */
	private static Scene top(GameActivity activity) {
		Scene child = activity.getEngine().getScene().getChildScene();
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
		for (int i = 0; i < hud.getChildCount(); i++) {
			if (type.isInstance(hud.getChildByIndex(i))) {
				found.add(type.cast(hud.getChildByIndex(i)));
			}
		}
		return found;
	}

	/** The pause menu's Back, replay and menu buttons, and its music and sound switches. */
	private static IEntity pauseControl(GameActivity activity, String name) {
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

	private static String hudTexts(GameActivity activity) {
		StringBuilder texts = new StringBuilder();
		for (Text text : onHudAll(activity)) {
			texts.append(text.getText()).append('|');
		}
		return texts.toString();
	}

	private static List<Text> onHudAll(GameActivity activity) {
		List<Text> found = new ArrayList<>();
		collectAll(activity.getEngine().getCamera().getHUD(), found);
		collectAll(activity.getEngine().getScene(), found);
		return found;
	}

	private static void collectAll(IEntity parent, List<Text> found) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity child = parent.getChildByIndex(i);
			if (child instanceof Text && child.isVisible()) {
				found.add((Text) child);
			}
			collectAll(child, found);
		}
	}

	/** Buys a good in the pause menu: scrolls the strip until its slot's buy button is on screen, then taps it. */
	private static void buy(GameActivity activity, String title) {
		for (int i = 0; i < 6; i++) {
			for (Text text : onHud(activity, Text.class)) {
				if (text.getText().toString().equals(title)) {
					IEntity slot = text.getParent();
					ButtonWithEffect button = null;
					for (int c = 0; c < slot.getChildCount(); c++) {
						if (slot.getChildByIndex(c) instanceof ButtonWithEffect) {
							button = (ButtonWithEffect) slot.getChildByIndex(c);
						}
					}
					float x = button.convertLocalToSceneCoordinates(button.getWidth() / 2, 0)[0];
					if (x > 20 && x < 680) {
						tap(activity, button);
						return;
					}
					Camera camera = activity.getEngine().getCamera();
					float y = button.convertLocalToSceneCoordinates(0, 0)[1] - 100 + camera.getYMin();
					Launcher.drag(activity, 600 + camera.getXMin(), y, 350 + camera.getXMin(), y, 0.1f);
				}
			}
		}
		throw new AssertionError("no slot " + title);
	}

	private static void pause(GameActivity activity) {
		screenTap(activity, 352, 240);
		assertTrue(top(activity) instanceof PauseMenuScene);
	}

	/** Waits for the saves the game has started in the background. */
	private static void awaitSaves() throws Exception {
		FutureTask<Void> done = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get();
	}

	/** A new activity, which reads the saved progress back as a restarted game does. */
	private static void restart(GameActivity activity) throws Exception {
		awaitSaves();
		activity.finish();
		Launcher.start();
	}

	private static PlayerProgress player() {
		return ProgressManager.getInstance().getPlayerProgress();
	}

	@Test
	public void pauseAndResume() {
		GameActivity activity = playLevel(2);
		GameScene game = GameScene.getInstance();
		pause(activity);
		float time = game.gameTime;
		Launcher.play(activity, 2);
		assertEquals("the game stands while paused", time, game.gameTime, 0.001f);

		tap(activity, pauseControl(activity, "back"));
		assertEquals(null, top(activity));
		Launcher.play(activity, 1);
		assertTrue("the game runs again", game.gameTime > time + 0.5f);

		pause(activity);
		Launcher.back(activity);
		Launcher.play(activity, 0.5f);
		assertEquals(null, top(activity));
		assertTrue(activity.getEngine().getCamera().getHUD().isVisible());
	}
}
