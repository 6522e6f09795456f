package com.stfalcon.galaxyrecon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.progress.ProgressGun;
import com.stfalcon.galaxyrecon.scenes.ComicsScene;
import com.stfalcon.galaxyrecon.scenes.GameScene;
import com.stfalcon.galaxyrecon.scenes.Help.HelpScene;
import com.stfalcon.galaxyrecon.scenes.Help.InfoTipsScene;
import com.stfalcon.galaxyrecon.scenes.LoadingScene;
import com.stfalcon.galaxyrecon.scenes.SelectLevelMenuScene;
import com.stfalcon.galaxyrecon.scenes.SelectPlanetScene;
import com.stfalcon.galaxyrecon.scenes.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Menus and shops reached from the main menu (issue 6, jobs 2, 4-10, 37). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Starts the activity; SceneManager keeps the engine of the activity it was first made for, so it is dropped first. */
	private static GameActivity start() throws Exception {
		java.lang.reflect.Field scenes = SceneManager.class.getDeclaredField("sInstance");
		scenes.setAccessible(true);
		scenes.set(null, null);
		return Launcher.start();
	}

	/** The shortest player path on a first launch: a tap skips the logos, one tap per comic page. */
	private static void toMainMenu(GameActivity activity) {
		Launcher.play(activity, 3);
		for (int i = 0; i < 3; i++) {
			Launcher.tap(activity, 300, 240);
			Launcher.play(activity, 3);
		}
		Launcher.play(activity, 9);
	}

	private static Object scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	private static ProgressManager progress() {
		return ProgressManager.getInstance();
	}

	/** Job 2: the intro comic plays on the first launch and again from the main menu's comic button. */
	@Test
	public void introComicOnFirstLaunchAndFromMenu() throws Exception {
		GameActivity activity = start();
		Launcher.play(activity, 3);
		Launcher.tap(activity, 300, 240);
		Launcher.play(activity, 3);
		assertTrue(scene() instanceof ComicsScene);
		assertFalse(((ComicsScene) scene()).isFromMenu);
		for (int i = 0; i < 2; i++) {
			Launcher.tap(activity, 300, 240);
			Launcher.play(activity, 3);
		}
		Launcher.play(activity, 9);
		assertTrue(scene() instanceof MainMenuScene);

		Launcher.tap(activity, 100, 400);
		Launcher.play(activity, 3);
		assertTrue(scene() instanceof ComicsScene);
		assertTrue(((ComicsScene) scene()).isFromMenu);
		assertTrue(Launcher.show(activity).contains("Tap to continue"));
		for (int i = 0; i < 2; i++) {
			Launcher.tap(activity, 300, 240);
			Launcher.play(activity, 3);
		}
		assertTrue(scene() instanceof MainMenuScene);
	}

	/** Job 4: the tips button opens the help menu; each category opens a card viewer paged by its arrows. */
	@Test
	public void helpTipsWithCardArrows() throws Exception {
		GameActivity activity = start();
		toMainMenu(activity);
		Launcher.tap(activity, 605, 400);
		Launcher.play(activity, 1);
		assertTrue(scene() instanceof HelpScene);

		Launcher.tap(activity, 352, 110);
		Launcher.play(activity, 1);
		assertTrue(scene() instanceof InfoTipsScene);
		assertTrue(Launcher.show(activity).contains("text \"Zombie\""));
		Launcher.tap(activity, 675, 240);
		Launcher.play(activity, 1);
		assertTrue(Launcher.show(activity).contains("text \"Brain hunter\""));
		Launcher.tap(activity, 30, 240);
		Launcher.play(activity, 1);
		assertTrue(Launcher.show(activity).contains("text \"Zombie\""));

		Launcher.back(activity);
		Launcher.play(activity, 1);
		assertTrue(scene() instanceof HelpScene);
		Launcher.tap(activity, 352, 180);
		Launcher.play(activity, 1);
		assertTrue(Launcher.show(activity).contains("text \"Chaos Bonus\""));
		Launcher.tap(activity, 100, 400);
		Launcher.play(activity, 1);
		Launcher.tap(activity, 352, 250);
		Launcher.play(activity, 1);
		assertTrue(Launcher.show(activity).contains("text \"Pistol\""));
		// The last card hides the next arrow; a tap where it was changes nothing.
		for (int i = 0; i < 8; i++) {
			Launcher.tap(activity, 675, 240);
			Launcher.play(activity, 0.6f);
		}
		String last = Launcher.show(activity);
		assertTrue(last.contains("text \"BFG\""));
		assertFalse(last.contains("at 655 190"));

		Launcher.tap(activity, 100, 400);
		Launcher.play(activity, 1);
		Launcher.tap(activity, 100, 400);
		Launcher.play(activity, 1);
		assertTrue(scene() instanceof MainMenuScene);
	}

	/** Job 5: Quest shows the planet card; the arrows browse planets, and only Earth plays. */
	@Test
	public void choosePlanet() throws Exception {
		GameActivity activity = start();
		toMainMenu(activity);
		Launcher.tap(activity, 353, 259);
		Launcher.play(activity, 2);
		assertTrue(scene() instanceof SelectPlanetScene);
		assertEquals(0, progress().getCurrentPlanetIndex());

		Launcher.tap(activity, 653, 190);
		Launcher.play(activity, 1);
		assertEquals("Mars", progress().getCurrentPlanet().name);
		Launcher.tap(activity, 352, 240);
		Launcher.tap(activity, 595, 400);
		Launcher.play(activity, 1);
		assertTrue(scene() instanceof SelectPlanetScene);

		Launcher.tap(activity, 52, 190);
		Launcher.play(activity, 1);
		assertEquals("Earth", progress().getCurrentPlanet().name);
		Launcher.tap(activity, 595, 400);
		Launcher.play(activity, 2);
		assertTrue(scene() instanceof SelectLevelMenuScene);
	}

	/** Job 6: the level slots; a locked slot does nothing, the first level loads at once. */
	@Test
	public void chooseCampaignLevel() throws Exception {
		GameActivity activity = start();
		toMainMenu(activity);
		toLevels(activity);
		assertTrue(Launcher.show(activity).contains("text \"8\""));
		Launcher.tap(activity, 681, 240);
		Launcher.play(activity, 1);
		assertTrue(Launcher.show(activity).contains("text \"16\""));
		Launcher.tap(activity, 30, 240);
		Launcher.play(activity, 1);

		Launcher.tap(activity, 300, 130);
		Launcher.play(activity, 1);
		assertTrue(scene() instanceof SelectLevelMenuScene);
		Launcher.tap(activity, 170, 130);
		Launcher.play(activity, 2);
		assertTrue(scene() instanceof LoadingScene || scene() instanceof GameScene);
		assertEquals(0, progress().getCurrentLevelIndex());
	}

	private static void toLevels(GameActivity activity) {
		Launcher.tap(activity, 353, 259);
		Launcher.play(activity, 2);
		Launcher.tap(activity, 595, 400);
		Launcher.play(activity, 2);
	}

	@Test
	public void a() throws Exception {
		GameActivity activity = start();
		toMainMenu(activity);
		System.out.println("=== a " + Launcher.show(activity));
		assertTrue(scene() instanceof MainMenuScene);
	}
}
