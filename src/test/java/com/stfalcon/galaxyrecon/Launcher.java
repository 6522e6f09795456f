package com.stfalcon.galaxyrecon;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.PerkManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the game on Robolectric and plays it by commands read from standard input, or
 * from the file named as the first argument: wait S, tap X Y, drag X1 Y1 X2 Y2 S, back, home, restart,
 * language L, alarm, install P, show, quit.
 * X and Y are camera coordinates. The tests drive the game through the same static methods.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	static final float STEP = 1 / 60f;

	public static void main(String[] args) {
		System.setProperty("launcher.input", args.length > 0 ? args[0] : "-");
		System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
	}

	static ActivityController<GameActivity> controller;

	public static GameActivity start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		return controller.get();
	}

	/** Starts the game as a new process does: the game's singletons begin empty, and it is the first run. */
	public static GameActivity startAsNewProcess() {
		ReflectionHelpers.setStaticField(SceneManager.class, "sInstance", null);
		ReflectionHelpers.setStaticField(ResourcesManager.class, "Instance", null);
		ReflectionHelpers.setStaticField(AudioManager.class, "self", null);
		ReflectionHelpers.setStaticField(ProgressManager.class, "self", null);
		ReflectionHelpers.setStaticField(PerkManager.class, "self", null);
		GalaxyReconApp.firstRun = true;
		return start();
	}

	/** A first launch up to the main menu: the logos, the intro comic's two pages tapped through, the loading; what the start then opens over the menu stays. */
	public static GameActivity firstLaunch() {
		GameActivity activity = startAsNewProcess();
		play(activity, 15);
		tap(activity, 350, 240);
		play(activity, 3);
		tap(activity, 350, 240);
		play(activity, 18);
		return activity;
	}

	/** A first launch up to the main menu, whose daily-reward popup is closed. */
	public static GameActivity toMainMenu() {
		GameActivity activity = firstLaunch();
		closeDailyReward(activity);
		return activity;
	}

	/** A tap on the close button of the daily-reward popup, then the game runs while it closes. */
	public static void closeDailyReward(GameActivity activity) {
		tap(activity, 640, 66);
		play(activity, 1);
	}

	/**
	 * Waits for the saves the game has started on AsyncTask's background thread. A test calls it
	 * after each method too (@After): a save still under way writes to the database of whichever
	 * app is GalaxyReconApp's instance when it runs, which is the next test's fresh one.
	 */
	public static void awaitSaves() {
		FutureTask<Void> done = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		try {
			done.get(60, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError("the saves did not end", e);
		}
	}

	/** Runs the game for the given seconds: 60 engine updates a second, the main looper idled at each. */
	public static void play(GameActivity activity, float seconds) {
		Engine engine = activity.getEngine();
		for (int i = 0; i < Math.round(seconds / STEP); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(STEP * 1000)));
			engine.onUpdate(STEP);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void touch(GameActivity activity, int action, float x, float y) {
		View view = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Camera camera = activity.getEngine().getCamera();
		float vx = x, vy = y;
		if (view.getWidth() > 0 && view.getHeight() > 0) {
			vx = vx * view.getWidth() / camera.getWidth();
			vy = vy * view.getHeight() / camera.getHeight();
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, vx, vy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(GameActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		play(activity, STEP);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		play(activity, STEP);
	}

	public static void drag(GameActivity activity, float x1, float y1, float x2, float y2, float seconds) {
		touch(activity, MotionEvent.ACTION_DOWN, x1, y1);
		play(activity, STEP);
		touch(activity, MotionEvent.ACTION_MOVE, x2, y2);
		play(activity, seconds);
		touch(activity, MotionEvent.ACTION_UP, x2, y2);
		play(activity, STEP);
	}

	public static void back(GameActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		play(activity, STEP);
	}

	/** The current scene, its child scenes and the HUD, with each visible entity. */
	public static String show(GameActivity activity) {
		StringBuilder out = new StringBuilder();
		Engine engine = activity.getEngine();
		for (Scene scene = engine.getScene(); scene != null; scene = scene.getChildScene()) {
			out.append(scene == engine.getScene() ? "scene " : "child scene ").append(scene.getClass().getName()).append('\n');
			entities(scene, "  ", out);
		}
		out.append(String.format("camera at %.0f %.0f\n", engine.getCamera().getXMin(), engine.getCamera().getYMin()));
		if (engine.getCamera().getHUD() != null) {
			out.append("hud ").append(engine.getCamera().getHUD().getClass().getName()).append('\n');
			entities(engine.getCamera().getHUD(), "  ", out);
		}
		return out.toString();
	}

	static void entities(IEntity parent, String indent, StringBuilder out) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity entity = parent.getChildByIndex(i);
			if (!entity.isVisible() || entity instanceof Scene) {
				continue;
			}
			float[] at = entity.convertLocalToSceneCoordinates(0, 0);
			out.append(indent).append(entity.getClass().getName().replace("com.stfalcon.galaxyrecon.", ""));
			out.append(String.format(" at %.0f %.0f", at[0], at[1]));
			if (entity instanceof IAreaShape) {
				out.append(String.format(" size %.0f x %.0f", ((IAreaShape) entity).getWidth(), ((IAreaShape) entity).getHeight()));
			}
			if (entity instanceof TiledSprite) {
				out.append(" tile ").append(((TiledSprite) entity).getCurrentTileIndex());
			}
			if (entity instanceof Text) {
				out.append(" text \"").append(((Text) entity).getText().toString().replace("\n", "\\n")).append('"');
			}
			out.append('\n');
			entities(entity, indent + "  ", out);
		}
	}

	/** An app that takes shared pictures is installed on the device, as a player's Facebook or Twitter app. */
	public static void install(String packageName) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = packageName;
		app.activityInfo.name = packageName + ".ShareActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), app);
	}

	/** The device's clock reaches the next alarm the game set: its service runs, and its notifications are printed. */
	static void alarm(GameActivity activity) {
		ShadowAlarmManager.ScheduledAlarm next = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		Intent fired = shadowOf(next.operation).getSavedIntent();
		System.out.println("alarm: " + fired);
		if (NotifyService.class.getName().equals(fired.getComponent().getClassName())) {
			Robolectric.setupService(NotifyService.class);
		}
		for (Notification notification : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			System.out.println("notification: " + shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText());
		}
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		String input = System.getProperty("launcher.input", "-");
		BufferedReader in = new BufferedReader(input.equals("-") ? new InputStreamReader(System.in) : new FileReader(input));
		GameActivity activity = start();
		for (String line; (line = in.readLine()) != null; ) {
			String[] word = line.trim().split("\\s+");
			System.out.println("> " + line.trim());
			switch (word[0]) {
				case "wait": play(activity, Float.parseFloat(word[1])); break;
				case "tap": tap(activity, Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
				case "drag": drag(activity, Float.parseFloat(word[1]), Float.parseFloat(word[2]),
						Float.parseFloat(word[3]), Float.parseFloat(word[4]), Float.parseFloat(word[5])); break;
				case "back": back(activity); break;
				case "home": controller.windowFocusChanged(false).pause().stop().restart().start().resume().windowFocusChanged(true); break;
				case "language": RuntimeEnvironment.setQualifiers(word[1]); break;
				case "alarm": alarm(activity); break;
				case "install": install(word[1]); break;
				case "restart":
					awaitSaves();
					controller.pause().stop().destroy();
					activity = startAsNewProcess();
					break;
				case "show": System.out.print(show(activity)); break;
				case "quit": return;
				default: System.out.println("commands: wait S, tap X Y, drag X1 Y1 X2 Y2 S, back, home, restart, language L, alarm, install P, show, quit");
			}
			for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
				System.out.println("started activity: " + started + (started.hasExtra(Intent.EXTRA_INTENT) ? " for " + started.getParcelableExtra(Intent.EXTRA_INTENT) : ""));
			}
			if (activity.isFinishing()) {
				System.out.println("the game has finished");
				return;
			}
		}
	}
}
