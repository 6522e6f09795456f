/*
 * Hosts the AndEngine game and wires billing, ad networks, the Tapjoy offer wall, analytics and
 * Play Games around it. onCreateEngineOptions derives the surface and camera from the display, and
 * the resource and scene callbacks pass that camera to the managers, which load the intro logos
 * scene. onCreate restores progress, copies map files once when sharing is enabled, arms a
 * reminder alarm, starts billing setup and the reward timers, and configures the ad SDKs. The
 * lifecycle methods then pause, resume and release those SDKs. Helper listener classes are built
 * with this activity and reach back into its package fields and public methods, while the static
 * instance and flags such as timerExpired are shared with other classes.
 */
package com.stfalcon.galaxyrecon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBOrientation;
import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.stfalcon.galaxyrecon.billing.IabHelper;
import com.stfalcon.galaxyrecon.billing.OnConsumeFinishedListener;
import com.stfalcon.galaxyrecon.billing.OnIabPurchaseFinishedListener;
import com.stfalcon.galaxyrecon.billing.QueryInventoryFinishedListener;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.base.ShakeCamera;
import com.stfalcon.galaxyrecon.scenes.BasicMenuScene;
import com.stfalcon.galaxyrecon.scenes.GameScene;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyNotifier;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;

import org.andengine.engine.options.WakeLockOptions;
import org.andengine.opengl.view.RenderSurfaceView;

public class GameActivity extends BaseGameActivity implements ConnectionCallbacks, OnConnectionFailedListener, TapjoyConnectNotifier, TapjoyNotifier {
	private ShakeCamera gameCamera;

	/**
	 * World size in scene units: onCreateEngineOptions uses both values as the camera bounds, so
	 * the view scrolls only within 0..2000 on each axis.
	 */
	public static int cameraWidth = 2000;
	public static int cameraHeight = 2000;
    /**
     * Multiplier on the dp screen size that sets the surface resolution; at density 2.0 on a
     * 1920x1080 pixel display, widthDp = 1920/2*1.5 = 1440 and heightDp = 1080/2*1.5 = 810.
     */
    public static float scale = 1.5f;
	/**
	 * After onCreateEngineOptions, surfaceWidth always holds the larger dp dimension, matching the
	 * fixed landscape orientation.
	 */
	public int surfaceWidth;
	public int surfaceHeight;
    private float widthDp;
    private float heightDp;
    public float density;
    /**
     * Set true by scheduleTimers when a reward time has already passed, by onInterstitialDismissed
     * and by ResumeTimerCallback; scheduleTimers resets it to false before checking again.
     */
    public static boolean timerExpired = false;
	/**
	 * When on, isSocialShareAvailable offers sharing only for a network not yet shared to.
	 */
	public static boolean socialGateEnabled = false;
	/**
	 * Filled in onCreate in a fixed order: index 0 is the finite zone, 1 the simple infinite zone,
	 * 2 the zone for money. The play methods and isVideoAdAvailable index into it, so they need
	 * onCreate to have run first.
	 */
	private static String[] adColonyZoneIds;

	public static String statusMessage = "";
	com.google.android.gms.ads.AdView adView;

	/**
	 * Shared process-wide instance; onCreate initializes it and registers vungleListener, and
	 * onPause and onResume forward the lifecycle to it.
	 */
	public static final com.vungle.publisher.VunglePub vungleAdManager =  com.vungle.publisher.VunglePub.getInstance();
	/**
	 * Set only by playAdColonyReward when it falls back to Vungle, marking that the Vungle ad was
	 * requested from the reward path.
	 */
	boolean vungleRewardPending;
	private final com.vungle.publisher.EventListener vungleListener =  new VungleListener(this);

	/**
	 * This activity itself, handed to requestTapjoyConnect so that connectSuccess or connectFail
	 * receives the outcome.
	 */
	private TapjoyConnectNotifier tapjoyNotifier =  this;

	static final String logTag = "GalaxyReacon_" + GameActivity.class.getName();
	public com.google.android.gms.games.GamesClient gamesClient;
	/**
	 * Assigned in onCreateEngine, so getInstance returns null until the engine has been created.
	 */
	private static GameActivity instance;

	public static GameActivity getInstance() {
		return instance;
	}

	public static boolean isSocialShareAvailable() {
		// Share targets are matched by case-insensitive substring, so any package name containing
		// "twitter" counts as Twitter.
		HashSet<String> shareApplications = GalaxyReconApp.getShareTargets();
		boolean hasFacebook = false;
		boolean hasTwitter = false;
		if(!shareApplications.isEmpty()) {
			for (String app : shareApplications) {
				if(app.toLowerCase().contains("com.facebook.katana"))
					hasFacebook = true;
				if(app.toLowerCase().contains("twitter"))
					hasTwitter = true;
			}
		}
		// A network the player has already liked or retweeted through is dropped, as recorded in
		// saved progress.
		hasFacebook = hasFacebook && !ProgressManager.getInstance().getPlayerProgress().isMadeFBLike;
		hasTwitter = hasTwitter && !ProgressManager.getInstance().getPlayerProgress().isMadeRetweet;

		// With the gate off, sharing is offered even when no target app is installed.
		if(socialGateEnabled) {
			return hasFacebook || hasTwitter;
		} else {
			return true;
		}
	}

	public static boolean isVideoAdAvailable() {
		// Only the reward zone (index 2) is checked on AdColony before Vungle is asked;
		// adColonyZoneIds must already be filled by onCreate.
		return AdColony.statusForZone(adColonyZoneIds[2]).equalsIgnoreCase("active") ||
			   vungleAdManager.isAdPlayable();
	}


	public GameActivity() {
	}

	@Override
	public final org.andengine.engine.Engine onCreateEngine(final org.andengine.engine.options.EngineOptions pEngineOptions) {
		instance = this;
		// Caps updates at 60 frames per second; the MultiTouchController lets several pointers be
		// tracked at once.
		org.andengine.engine.Engine engine = new org.andengine.engine.LimitedFPSEngine(pEngineOptions, 60);
		engine.setTouchController(new org.andengine.input.touch.controller.MultiTouchController());
		return engine;
	}

	@Override
	public final void onConnected(final Bundle b) {
		// Runs each time the games client connects, including reconnects made in onDisconnected.
		ProgressManager.getInstance().checkAchievementProgress();
	}

	@Override
	public final void onConnectionFailed(com.google.android.gms.common.ConnectionResult arg0) { }


	@Override
	public final void onDisconnected() {
		// Reconnects right away on every disconnect.
		gamesClient.connect();
	}


	public final void signIn() {
		// Any exception from starting sign-in is only printed, so the caller never sees it.
		try {
			this.beginUserInitiatedSignIn();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final boolean isSignedIn() {
		return super.isSignedIn();
	}

	/**
	 * Created in onCreate and set back to null in onDestroy; BillingSetupListener and
	 * onActivityResult check it for null, while queryInventory assumes it is set.
	 */
	IabHelper billingHelper;

	/**
	 * Each listener is built once per activity and holds this activity, so billing results can
	 * reach its state.
	 */
	QueryInventoryFinishedListener inventoryListener = new InventoryQueryHandler(this);

	OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedHandler(this);

	OnConsumeFinishedListener consumeListener = new PurchaseListener(this);

	public final void launchPurchaseFlow(String sku) {
		try {
			// Buys the sku as a one-time "inapp" product with an empty payload; the purchase
			// screen's result returns through onActivityResult to billingHelper, which reports to
			// purchaseListener.
			this.billingHelper.launchPurchaseFlow(this, sku, "inapp", purchaseListener, "");
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public final void onCreateResources(final org.andengine.ui.IGameInterface.OnCreateResourcesCallback pOnPopulateSceneCallback)
	{
		// This reads gameCamera, which stays null until onCreateEngineOptions() has built it.
		ResourcesManager.prepareManager(this.mEngine, this, gameCamera, getVertexBufferObjectManager());
		// Only the intro logo graphics and final sounds are loaded here; onCreateResourcesFinished
		// must come last so the engine can move on to scene creation.
		ResourcesManager.getInstance().loadIntroLogosGraphics();

        AudioManager.getInstance();
        AudioManager.getInstance().prepareManager(this.mEngine, this);
		AudioManager.getInstance().loadFinalSounds();

		pOnPopulateSceneCallback.onCreateResourcesFinished();

	}

	private org.andengine.entity.scene.Scene currentScene;

	@Override
	public final void onCreateScene(org.andengine.ui.IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	{
		// SceneManager builds the intro logos scene and makes it current; that scene is handed to
		// the engine as the first one shown.
		SceneManager.getInstance().loadIntroLogosScene();
		currentScene = SceneManager.getInstance().getCurrentScene();
		pOnCreateSceneCallback.onCreateSceneFinished(currentScene);
	}

	@Override
	public final void onPopulateScene(final org.andengine.entity.scene.Scene pScene, final org.andengine.ui.IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
	{

		// Nothing is added here; the scene content comes from SceneManager.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}




	public final void showToastOnUiThread(final String pMessage) {
		// Can be called from any thread, such as billing callbacks; ShowToastTask runs on the UI
		// thread, where toasts must be created.
		this.runOnUiThread(new ShowToastTask(this, pMessage));
	}

	@Override
	public final void onSignInSucceeded() {
		// Connecting after sign-in leads to onConnected, which re-checks achievement progress.
		gamesClient.connect();
	}

	@Override
	public final void onSignInFailed()
	{
	}

	@Override
	public void connectFail() {
		Log.v(logTag, "CONNECT TO TAPJOY FAIL!");
	}

	@Override
	public void connectSuccess() {
		// The earned-points and offer-view notifiers are set only after the Tapjoy connection has
		// succeeded.
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapPointsListener(this));
		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewListener(this));
	}

	/**
	 * Adds 20 coins and saves before refreshing any HUD. Then it updates the current scene and
	 * each getChildScene() child while hasChildScene() holds and the child is a BasicMenuScene. The
	 * walk stops at the first child that is not a BasicMenuScene.
	 */
	public final void rewardPlayer() {

		// Only the toast goes to the UI thread; the coin update and money bar refresh below run on
		// the caller's thread.
		runOnUiThread(new CongratsToastTask(this));

		ProgressManager.getInstance().getPlayerProgress().cashCount += 20;
		ProgressManager.getInstance().saveDataProgress();
		org.andengine.entity.scene.Scene scene = SceneManager.getInstance().getCurrentScene();
		if (scene instanceof BasicMenuScene) {
			((BasicMenuScene) scene).updateMoneyBar();
		}
		// Example: a current menu scene with two nested menu children gets three updateMoneyBar
		// calls.
		while (scene.hasChildScene() && scene.getChildScene() instanceof BasicMenuScene) {
			scene = scene.getChildScene();
			((BasicMenuScene) scene).updateMoneyBar();
		}
	}


	InterstitialAd interstitial;

	public final void showInterstitial() {
		// InterstitialCheckTask is posted to the UI thread rather than run on the caller's thread.
		runOnUiThread(new InterstitialCheckTask(this));
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		Log.v(logTag, "UPDATE POINTS " + currencyName + " " + pointTotal);

		// The whole Tapjoy balance is spent in one call, and SpendPointsListener receives the same
		// amount; a total of 0 or less spends nothing.
		if(pointTotal > 0){
			Log.v(logTag, "SPEND TAPJOY CREDITS " + pointTotal);
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, new SpendPointsListener(this, pointTotal));
		}
	}

	@Override
	public void getUpdatePointsFailed(String error) {
	}

    private org.andengine.engine.handler.timer.TimerHandler firstTimer;
    private org.andengine.engine.handler.timer.TimerHandler secondTimer;

	public final void scheduleTimers() {
        // Milliseconds until the daily and hourly reward times stored in progress; a time already
        // past gives a zero or negative delay.
        long firstDelay = ProgressManager.getInstance().getPlayerProgress().nextDailyRewardTime - System.currentTimeMillis();
        long secondDelay = ProgressManager.getInstance().getPlayerProgress().nextHourlyRewardTime - System.currentTimeMillis();

        timerExpired = false;
		
		// Example: a daily reward time 90000 ms ahead gives a 90-second timer. A timer already
		// registered is removed first, so repeated calls never leave two running.
		if(firstDelay <= 0){
			timerExpired = true;
		} else {
			if(firstTimer != null) {
				this.mEngine.unregisterUpdateHandler(firstTimer);
			}
			// Seconds come from ms/1000. With autoReset set to true, the callback has to
			// unregister the handler to fire only once, as ResumeTimerCallback does.
			firstTimer = new org.andengine.engine.handler.timer.TimerHandler(firstDelay/1000.0f, true, new InterstitialDismissListener(this));
			mEngine.registerUpdateHandler(firstTimer);
		}

		// Either reward being due sets timerExpired, and it stays true even while the other timer
		// is still pending.
		if (secondDelay <= 0) {
			timerExpired = true;
		} else {
			if(!timerExpired)
				timerExpired=false;
			if(secondTimer != null) {
				this.mEngine.unregisterUpdateHandler(secondTimer);
			}
			secondTimer = new org.andengine.engine.handler.timer.TimerHandler(secondDelay/1000.0f, true, new ResumeTimerCallback(this));
			mEngine.registerUpdateHandler(secondTimer);
		}
	}

	/**
	 * Called when the first timer of scheduleTimers ends: its reward is ready.
	 */
	static void onInterstitialDismissed() {
		timerExpired = true;
	}

	public final void queryInventory() {
		// Asynchronous; inventoryListener receives the owned items. Setup must have finished
		// successfully, which is why BillingSetupListener is the caller.
		billingHelper.queryInventoryAsync(this.inventoryListener);
	}

	Chartboost chartboost;

	@Override
	protected final void onSetContentView()
	{
		// Builds the view tree by hand: a FrameLayout with the render surface filling it and, when
		// available, a banner anchored bottom-centre on top of it.
		FrameLayout adLayout = new FrameLayout(this);
		FrameLayout.LayoutParams adlp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		// The interstitial is created and given its listener and ad unit here, before any load is
		// requested.
		interstitial = new InterstitialAd(this);
		interstitial.setAdListener(new AdEventListener(this));
		interstitial.setAdUnitId(getString(R.string.publisher_interstitial_id));

		FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER | Gravity.BOTTOM);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// Asks GL to keep its context across a pause, so textures can survive without a reload on
		// resume.
		this.mRenderSurfaceView.setPreserveEGLContextOnPause(true);

		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		FrameLayout.LayoutParams surfaceViewParams = new FrameLayout.LayoutParams(lllp);
		adLayout.addView(mRenderSurfaceView, surfaceViewParams);

		// The banner is attached only when the app has finished initializing and an AdView already
		// exists.
		if(GalaxyReconApp.initialized && adView != null)
			adLayout.addView(adView, adViewParams);

		setContentView(adLayout, adlp);
	}
	
	public final void showBannerAd() {
		if(GalaxyReconApp.initialized && adView != null) {
            runOnUiThread(new LoadBannerAdTask(this));
		}
	}

    public final void showFullscreenAd() {
        if(GalaxyReconApp.initialized) {
            runOnUiThread(new LoadInterstitialAdTask(this));
        }
    }

	public final void hideBannerAd() {
		// Hiding needs only an AdView; unlike showing, it does not check initialization.
		if(adView != null)
	        runOnUiThread(new HideAdViewTask(this));
	}
	
	public final void hideFullscreenAd() {
		if(GalaxyReconApp.initialized && adView != null)
	        runOnUiThread(new ShowAdViewTask(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 (RESULT_CANCELED) is neither logged nor passed on. Other results go
		// to billingHelper first, and only those it does not handle reach super; with
		// billingHelper null nothing is forwarded.
		if (resultCode != 0) {
			Log.d(GameActivity.logTag, "onActivityResult(" + requestCode +
					"," + resultCode + "," + data);
			if (billingHelper != null) {
				if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
					super.onActivityResult(requestCode, resultCode, data);
				} else {
					Log.d(GameActivity.logTag, "onActivityResult handled by IABUtil.");
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Chartboost gets the back press first. The current scene's onBackKeyPressed() runs only when Chartboost
		// did not consume it.
		if (!chartboost.onBackPressed() && (SceneManager.getInstance().getCurrentScene()) != null ) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);

        if(GalaxyReconApp.sharingEnabled) {
            // The "installed" flag is written before the copy starts, so a later launch skips
            // copying even if this one failed partway.
            boolean installed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("installed", false);
            if (!installed) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("installed", true).commit();

                // Copy the bundled tmx maps to external storage once after install
                try {

                    try {
                        // Each file under assets/tmx is copied under the same name to the external
                        // files directory in assets/tmx/, in 1024-byte chunks.
                        for (String filename : getAssets().list("assets/tmx")) {
                            InputStream in = getAssets().open("assets/tmx/" + filename);
                            BufferedOutputStream out = null;
                            try {
                            File settings_dir = new File(getExternalFilesDir(null) + "/assets/");

                            // mkdir creates a single level, so the assets directory is made before
                            // its tmx child.
                            if (!settings_dir.exists())
                                settings_dir.mkdir();

                            File mydir = new File(settings_dir, "/tmx/");

                            if (!mydir.exists())
                                mydir.mkdir();

                            out = new BufferedOutputStream(new FileOutputStream(getExternalFilesDir(null) + "/assets/tmx/" + filename));
                            int size = 1024;

                            byte[] buffer = new byte[size];

                            int read;
                            while ((read = in.read(buffer)) != -1) {

                                out.write(buffer, 0, read);
                            }
                            out.flush();
                            } finally {
                                // The nested finally blocks close the input stream even when
                                // closing the output stream throws.
                                try {
                                    if (out != null)
                                        out.close();
                                } finally {
                                    in.close();
                                }
                            }
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

		// firstLaunch is true only on the run that first writes the flag; every later launch sees
		// false.
		if(!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("first_launch", false)) {
			firstLaunch = true;
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("first_launch", true).commit();
		} else {
			firstLaunch = false;
		}

		// Saving right after restoring writes the loaded progress straight back to storage.
		ProgressManager.getInstance().restoreSavedDataProgress();
		ProgressManager.getInstance().saveDataProgress();

		com.google.android.gms.games.GamesClient.Builder client;
		// This activity serves as context, connection callbacks and failure listener, since it
		// implements both interfaces.
		client = new com.google.android.gms.games.GamesClient.Builder(this, this, this);
		client.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		gamesClient = client.create();

		Hashtable<String, String> flags = new Hashtable<String, String>();
		flags.put ("enable_logging", "true");
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", flags, tapjoyNotifier);

		// Remind the player in three days
		Intent intent = new Intent(this, NotifyService.class);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// NotifyService builds its alarm from the same intent and request code 0, so cancel
		// removes any pending reminder and only one stays scheduled.
		PendingIntent pintent = PendingIntent.getService(this, 0, intent, 0);
		alarmManager.cancel(pintent);
		Calendar calendar = Calendar.getInstance();
		// Calendar is lenient by default, so the day rolls into the next year: day 364 + 3 in a
		// 365-day year becomes day 2.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 3);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pintent);

		try {
			billingHelper = new IabHelper(this, LicenseKeys.publicKey);

			billingHelper.enableDebugLogging();

			// Setup is asynchronous; BillingSetupListener receives the result and queries the
			// inventory on success.
			billingHelper.startSetup(new BillingSetupListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs after the progress restore above, so the timers use the saved reward times.
		scheduleTimers();

		chartboost = Chartboost.sharedChartboost();
		chartboost.getPreferences().setImpressionsUseActivities(true);
		chartboost.getPreferences().setOrientation(CBOrientation.LANDSCAPE);

		String appId = getString(R.string.chartBoost_appId);
		String appSignature = getString(R.string.chartBoost_appSignature);
		chartboost.onCreate(this, appId, appSignature, new InterstitialListener(this));

		vungleAdManager.init(this, getString(R.string.vungle_app_id));
		vungleAdManager.setEventListener(vungleListener);
		// The order fixes the indexes used by the play methods and isVideoAdAvailable.
		adColonyZoneIds = new String[] {
				getString(R.string.adcolony_finite),
				getString(R.string.adcolony_infinite_simple),
				getString(R.string.adcolony_infinite_for_money)};
		AdColony.addAdAvailabilityListener(new AdAvailabilityListener(this));
        // All three zones are passed to configure; the availability listener is registered before
        // it.
        AdColony.configure(this, "version:1.0," +
                "store:google", "YOUR_ADCOLONY_APP_ID",
                adColonyZoneIds);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (this.billingHelper != null) {
			// Releases the billing helper; clearing the field makes a late BillingSetupListener
			// callback skip the inventory query.
			this.billingHelper.dispose();
			this.billingHelper = null;
		}

		chartboost.onDestroy(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to onBackPressed on key down; false is returned for every key, marking the
		// event as not consumed.
		switch( keyCode ) {
			case KeyEvent.KEYCODE_BACK:
				this.onBackPressed();
				break;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		System.gc();

        // Tapjoy display ads stop refreshing while paused and restart in onResume, and Vungle and
        // AdColony get matching pause and resume calls.
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(false);
        TapjoyConnect.getTapjoyConnectInstance().appPause();
		GameActivity.vungleAdManager.onPause();
		AdColony.pause();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
        
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(true);
        TapjoyConnect.getTapjoyConnectInstance().appResume();
		GameActivity.vungleAdManager.onResume();
		AdColony.resume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		chartboost.onStart(this);
		// An interstitial is requested for caching on every start.
		chartboost.cacheInterstitial();

		com.google.analytics.tracking.android.EasyTracker.getInstance((Context)this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		if (chartboost != null) {
			chartboost.onStop(this);
		}
		com.google.analytics.tracking.android.EasyTracker.getInstance((Context)this).activityStop(this);
	}
	
	@Override
	public synchronized void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Losing focus pauses music. In a GameScene it also opens the pause menu, unless the
		// deepest child is a menu (BasicMenuScene) or a tutorial is running.
		if (hasFocus) {
			AudioManager.getInstance().resumePlayingOST();
		} else {
			AudioManager.getInstance().pausePlayingOST();
			if (SceneManager.getInstance().mCurrentScene instanceof GameScene) {
                // Find the deepest child scene of the game scene
                org.andengine.entity.scene.Scene gameScene;
                // The empty loop only advances gameScene along getChildScene() while hasChildScene() holds.
                for (gameScene = SceneManager.getInstance().mCurrentScene.getChildScene(); gameScene != null && gameScene.hasChildScene(); gameScene = gameScene.getChildScene()) {}

				if(!(gameScene instanceof BasicMenuScene) && !((GameScene)SceneManager.getInstance().mCurrentScene).isTutorial) {
					((GameScene) SceneManager.getInstance().mCurrentScene).setPauseScene();
				}
			}
		}
	}

	@Override
    public final synchronized void onResumeGame() {
		Locale userLocale = getResources().getConfiguration().locale;
		// A missing locale counts as "en".
		String systemLanguage = userLocale != null ? userLocale.getLanguage().toLowerCase() : "en";

		// Restart the app when the system language no longer matches the loaded one
		if(!systemLanguage.equalsIgnoreCase(GalaxyReconApp.language)) {
			// The launch intent fires 500 ms later through AlarmManager, and System.exit(2) ends
			// this process so the app starts again in a new one.
			PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()), PendingIntent.FLAG_ONE_SHOT);
			AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);

			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);
			System.exit(2);
		} else {
			// super.onResumeGame runs only when no restart is pending.
			AppEventsLogger.activateApp(GalaxyReconApp.getInstance().getApplicationContext(), "YOUR_FACEBOOK_APP_ID");
			super.onResumeGame();
		}
	}

	@Override
    public final org.andengine.engine.options.EngineOptions onCreateEngineOptions() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;

		// See the worked example on scale: pixels are divided by density, then multiplied by
		// scale.
		widthDp = metrics.widthPixels/density*scale;
		heightDp = metrics.heightPixels/density*scale;

		if (widthDp > heightDp) {
			this.surfaceWidth = (int) widthDp;
			this.surfaceHeight = (int) heightDp;
		} else {
			this.surfaceWidth = (int) heightDp;
			this.surfaceHeight = (int) widthDp;
		}

		// The camera views a surface-sized window of the cameraWidth x cameraHeight world, and
		// RatioResolutionPolicy keeps the surface aspect ratio.
		this.gameCamera = new ShakeCamera(0, 0, this.surfaceWidth, surfaceHeight, 0, cameraWidth, 0, cameraHeight);
		this.gameCamera.setBoundsEnabled(true);
		this.gameCamera.setBounds(0, 0, cameraWidth, cameraHeight);
		final org.andengine.engine.options.EngineOptions engineOptions = new org.andengine.engine.options.EngineOptions(true, org.andengine.engine.options.ScreenOrientation.LANDSCAPE_FIXED, new org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy(surfaceWidth, surfaceHeight), this.gameCamera);
		// Keeps the screen on while the engine runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getRenderOptions().setDithering(true);

		return engineOptions;
	}

    public final void showTapjoyOffers() {
		// OffersListener receives the offer wall's events.
		TapjoyConnect.getTapjoyConnectInstance().showOffersWithCurrencyID("YOUR_TAPJOY_APP_ID", false, new OffersListener(this));
	}

	public final void playAdColonyFinite() {
		// Fallback order: the AdColony finite zone if active, else an incentivized Vungle ad if
		// playable, else the interstitial. When the zone is active but the video is not ready,
		// nothing is shown and no fallback runs.
		Log.e("adcolony", "status = " + AdColony.statusForZone(adColonyZoneIds[0]));
		if(AdColony.statusForZone(adColonyZoneIds[0]).equalsIgnoreCase("active")) {
			AdColonyVideoAd v = new AdColonyVideoAd(adColonyZoneIds[0]);
			if(v.isReady()) {
				v.show();
			}
		} else {
			com.vungle.publisher.AdConfig vungleOptions =  new com.vungle.publisher.AdConfig();
			vungleOptions.setIncentivized(true);

			if(vungleAdManager.isAdPlayable()) {
				vungleAdManager.playAd(vungleOptions);
			} else {
				Log.e("ad", "show interstitial");
				showInterstitial();
			}
		}
	}

	public final void playAdColonyInfinite() {
		// Same order as playAdColonyFinite, but with zone 1 and a non-incentivized Vungle ad.
		Log.e("adcolony", "status = " + AdColony.statusForZone(adColonyZoneIds[1]));
		if(AdColony.statusForZone(adColonyZoneIds[1]).equalsIgnoreCase("active")) {
			AdColonyVideoAd v = new AdColonyVideoAd(adColonyZoneIds[1]);
			if(v.isReady()) {
				v.show();
			}
		} else {
			com.vungle.publisher.AdConfig vungleOptions =  new com.vungle.publisher.AdConfig();
			vungleOptions.setIncentivized(false);

			if(vungleAdManager.isAdPlayable()) {
				vungleAdManager.playAd(vungleOptions);
			} else {
				Log.e("ad", "show interstitial");
				showInterstitial();
			}
		}
	}

	public final void playAdColonyReward() {
		// AdFinishedListener receives the video's completion, and each analytics event is sent
		// only after a play call. Unlike the other play methods, nothing falls back to the
		// interstitial here.
		Log.e("adcolony", "status = " + AdColony.statusForZone(adColonyZoneIds[2]));

		if(AdColony.statusForZone(adColonyZoneIds[2]).equalsIgnoreCase("active")) {
			AdColonyVideoAd v = new AdColonyVideoAd(adColonyZoneIds[2]);
			v.withListener(new AdFinishedListener(this));
			if(v.isReady()) {
				v.show();
				com.google.analytics.tracking.android.EasyTracker.getInstance((Context) GameActivity.getInstance()).send(MapBuilder.createEvent("Get Money", "Watch video", "adColony", 1L).build());
			}
		} else {
			vungleRewardPending = true;
			com.vungle.publisher.AdConfig vungleOptions =  new com.vungle.publisher.AdConfig();
			vungleOptions.setIncentivized(false);

			if(vungleAdManager.isAdPlayable()) {
				vungleAdManager.playAd(vungleOptions);
				com.google.analytics.tracking.android.EasyTracker.getInstance((Context) GameActivity.getInstance()).send(MapBuilder.createEvent("Get Money", "Watch video", "Vungle", 1L).build());
			}
		}
	}

    public boolean firstLaunch;
    private final String firstLaunchPrefKey = "first_launch";


}
