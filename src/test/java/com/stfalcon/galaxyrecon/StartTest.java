/*
 * Starts the game under Robolectric and checks what happens around the main menu: the first
 * launch, the daily-reward and update popups, the back key, sign-in and achievements, ads,
 * reminders, saving, focus loss, reward timers and a language change. Launcher gives the start
 * paths (firstLaunch, toMainMenu, startAsNewProcess) and the timed play, taps and back key.
 * Robolectric shadows expose the alarms, notifications and started activities the game leaves
 * behind. Two tests catch System.exit through exitStatus, and each test awaits pending saves when
 * it ends.
 */
package com.stfalcon.galaxyrecon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.progress.PlayerProgress;
import com.stfalcon.galaxyrecon.scenes.ConversationScene;
import com.stfalcon.galaxyrecon.scenes.DailyRewardScene;
import com.stfalcon.galaxyrecon.scenes.MainMenuScene;
import com.stfalcon.galaxyrecon.scenes.PauseMenuScene;
import com.stfalcon.galaxyrecon.scenes.UpdateScene;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * One day in milliseconds, 86,400,000, written as a long so sums with
	 * System.currentTimeMillis() stay long.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	/** The saves of this method's game end before the next method's game starts, as with a process that ended. */
	@After
	public void awaitSaves() {
		Launcher.awaitSaves();
	}

	private static Music music() {
		// The Music held in AudioManager's private mCurrentOST field, read by reflection so tests
		// can ask whether it is playing.
		return ReflectionHelpers.getField(AudioManager.getInstance(), "mCurrentOST");
	}

	/** The status System.exit was called with while running the action, or -1. */
	private static int exitStatus(Runnable action) {
		// A one-element array, so the anonymous SecurityManager can write the status it sees.
		final int[] status = {-1};
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything, so only exit is intercepted; checkExit records the
		// code and throws, which stops System.exit before the JVM ends.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		// The catch takes the exception thrown by checkExit, and finally puts the earlier security
		// manager back even if the action fails another way; with no exit the result stays -1.
		try {
			action.run();
		} catch (SecurityException e) {
			// the game ended here
		} finally {
			System.setSecurityManager(before);
		}
		return status[0];
	}

	@Test
	public void firstLaunchGoesThroughLogosComicAndLoadingToMainMenu() {
		GameActivity activity = Launcher.toMainMenu();
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertNull(activity.getEngine().getScene().getChildScene());
		assertTrue(music().isPlaying());
		// the installed version is the newest: the store page is not opened
		assertNull(shadowOf(activity).getNextStartedActivity());
		// the daily-reward popup, closed by its close button, paid nothing: the reward is still due
		assertEquals(1, ProgressManager.getInstance().getPlayerProgress().goldCount);
		assertTrue(ProgressManager.getInstance().getPlayerProgress().nextDailyRewardTime <= System.currentTimeMillis());
	}

	// The daily-reward popup over the main menu
	@Test
	public void dailyRewardPopupPaysOneChestOnceThenCloses() {
		GameActivity activity = Launcher.firstLaunch();
		Scene menu = activity.getEngine().getScene();
		DailyRewardScene popup = (DailyRewardScene) menu.getChildScene();
		PlayerProgress player = ProgressManager.getInstance().getPlayerProgress();
		Launcher.tap(activity, 147, 347); // the first chest
		int gold = player.goldCount;
		// A chest pays 50 to 149 gold on top of the 1 gold a new player has, so the total lies
		// between 51 and 150.
		assertTrue(gold >= 1 + 50 && gold <= 1 + 149);
		// The popup's money bar shows the new total as its second child.
		assertEquals(String.valueOf(gold), ((Text) popup.moneyBar.getChildByIndex(1)).getText().toString());
		// The next reward is one day from now, to within 5 s.
		assertEquals(System.currentTimeMillis() + DAY, player.nextDailyRewardTime, 5000);
		Launcher.tap(activity, 347, 347); // another chest pays nothing
		assertEquals(gold, player.goldCount);
		// Four seconds of play let the popup close by itself.
		Launcher.play(activity, 4);
		assertNull(menu.getChildScene());

		// the next start, with the reward not due, opens no popup
		Launcher.awaitSaves();
		activity = Launcher.startAsNewProcess();
		Launcher.play(activity, 30);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertNull(activity.getEngine().getScene().getChildScene());
	}

	// The first-run version check: the update prompt
	@Test
	public void updatePromptOpensStorePageAndItsCloseTheDailyReward() {
		// A versionCode of 0 for the installed package makes the game's version check find a newer
		// one, so the update prompt opens first.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
		GameActivity activity = Launcher.firstLaunch();
		Scene menu = activity.getEngine().getScene();
		assertTrue(menu.getChildScene() instanceof UpdateScene);
		Launcher.tap(activity, 352, 360); // install
		Intent store = shadowOf(activity).getNextStartedActivity();
		// The activity started by install is given the store address of the game's package.
		assertEquals("market://details?id=com.stfalcon.galaxyrecon", store.getDataString());
		Launcher.tap(activity, 640, 66); // close
		Launcher.play(activity, 1);
		// Closing the prompt leads on to the daily-reward popup.
		assertTrue(menu.getChildScene() instanceof DailyRewardScene);
	}

	@Test
	public void backOnMainMenuEndsTheGame() {
		final GameActivity activity = Launcher.toMainMenu();
		// Status 0 shows that back on the main menu called System.exit(0).
		assertEquals(0, exitStatus(() -> Launcher.back(activity)));
	}

	@Test
	public void mainMenuSignsInAndReachedAchievementIsUnlocked() {
		GameActivity activity = Launcher.toMainMenu();
		assertTrue(activity.isSignedIn());
		String runner = activity.getString(R.string.achievement_id_you_can_run);
		// Nine increments leave the achievement locked and the tenth unlocks it.
		for (int i = 0; i < 9; i++) {
			ProgressManager.getInstance().incAchievementProgress(runner);
		}
		assertFalse(activity.gamesClient.unlockedAchievements.contains(runner));
		ProgressManager.getInstance().incAchievementProgress(runner);
		assertTrue(activity.gamesClient.unlockedAchievements.contains(runner));
	}

	@Test
	public void mainMenuAsksForAnInterstitial() {
		Launcher.toMainMenu();
		// Passes only if the game logged this exact message for a failed interstitial load.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("interstitial failed to load 3")));
	}

	@Test
	public void reminderIsArmedThreeDaysAheadAndThenDaily() {
		GameActivity activity = Launcher.startAsNewProcess();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The delay to the alarm, rounded to whole days, must be 3.
		assertEquals(3, Math.round((alarm.triggerAtTime - System.currentTimeMillis()) / (double) DAY));
		assertEquals(NotifyService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// setupService creates and starts NotifyService, as the alarm would.
		NotifyService service = org.robolectric.Robolectric.setupService(NotifyService.class);
		assertTrue(shadowOf(service).isStoppedBySelf()); // so tomorrow's alarm creates it again
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 1 opens GameActivity when tapped.
		Intent open = shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
		assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());
		// Once the service has run, the next alarm is one day away.
		alarm = alarms.getNextScheduledAlarm();
		assertEquals(1, Math.round((alarm.triggerAtTime - System.currentTimeMillis()) / (double) DAY));
	}

	@Test
	public void savedProgressIsThereOnNextLaunch() throws Exception {
		Launcher.startAsNewProcess();
		// A new player starts with 300 cash.
		assertEquals(300, ProgressManager.getInstance().getPlayerProgress().cashCount);
		ProgressManager.getInstance().getPlayerProgress().cashCount = 1234;
		// Only the cash set before saveDataProgress is checked after the next launch; the gold set
		// later is not.
		ProgressManager.getInstance().saveDataProgress();
		ProgressManager.getInstance().getPlayerProgress().goldCount = 77;
		Launcher.awaitSaves();

		Launcher.startAsNewProcess();
		assertEquals(1234, ProgressManager.getInstance().getPlayerProgress().cashCount);
	}

	// Focus lost in a level
	@Test
	public void losingFocusInLevelOpensPauseMenuAndPausesMusic() {
		GameActivity activity = Launcher.toMainMenu();
		// Goes straight to level 1's loading scene, with no shop on the way.
		ProgressManager.getInstance().setCurrentLevel(1);
		SceneManager.getInstance().loadLoadingScene(0);
		Launcher.play(activity, 15);
		// the level opens with a conversation; back closes it
		assertTrue(activity.getEngine().getScene().getChildScene() instanceof ConversationScene);
		Launcher.back(activity);
		Launcher.play(activity, 1);
		// Losing window focus in a level must open the pause menu over the game and pause the
		// music.
		activity.onWindowFocusChanged(false);
		Launcher.play(activity, 1);
		assertTrue(SceneManager.getInstance().getCurrentScene().getChildScene() instanceof PauseMenuScene);
		assertFalse(music().isPlaying());
	}

	// The daily-award timers
	@Test
	public void awardTimersMarkRewardReadyWhenTheyEnd() {
		GameActivity activity = Launcher.toMainMenu();
		assertTrue(GameActivity.timerExpired);
		// Rewards due 2 s and 4 s ahead: scheduleTimers clears the flag, and 3 s of play passes
		// the daily one and sets it. After scheduling again, the hourly one, now 1 s ahead, sets
		// it after 3 s more.
		ProgressManager.getInstance().getPlayerProgress().nextDailyRewardTime = System.currentTimeMillis() + 2000;
		ProgressManager.getInstance().getPlayerProgress().nextHourlyRewardTime = System.currentTimeMillis() + 4000;
		activity.scheduleTimers();
		assertFalse(GameActivity.timerExpired);
		Launcher.play(activity, 3);
		assertTrue(GameActivity.timerExpired);
		activity.scheduleTimers();
		assertFalse(GameActivity.timerExpired);
		Launcher.play(activity, 3);
		assertTrue(GameActivity.timerExpired);
	}

	// The system language changed
	@Test
	public void languageChangeRestartsTheGame() {
		final GameActivity activity = Launcher.startAsNewProcess();
		// With French qualifiers, a pause and resume of the activity must end the game with status
		// 2, after it has scheduled an alarm that starts GameActivity again.
		RuntimeEnvironment.setQualifiers("fr");
		assertEquals(2, exitStatus(() -> {
			org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
			org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
		}));
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(GameActivity.class.getName(), restart.getComponent().getClassName());
	}
}
