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
import com.google.analytics.tracking.android.au;
import com.google.android.gms.ads.f;
import com.google.android.gms.common.c;
import com.google.android.gms.common.d;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.jirbo.adcolony.do_;
import com.jirbo.adcolony.eq;
import com.stfalcon.galaxyrecon.billing.IabHelper;
import com.stfalcon.galaxyrecon.billing.OnConsumeFinishedListener;
import com.stfalcon.galaxyrecon.billing.OnIabPurchaseFinishedListener;
import com.stfalcon.galaxyrecon.billing.QueryInventoryFinishedListener;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.engine.ModalScene;
import com.stfalcon.galaxyrecon.base.ShakingCamera;
import com.stfalcon.galaxyrecon.scene.BaseScene;
import com.stfalcon.galaxyrecon.scene.GameScene;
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

import org.andengine.b.c.h;
import org.andengine.opengl.e.i;

/**
 * Main game activity. It keeps a static reference to itself, set when the engine is created, so
 * other classes reach it through getInstance().
 */
public class GameActivity extends BaseGameActivity implements c, d, TapjoyConnectNotifier, TapjoyNotifier {
	private ShakingCamera gameCamera;

	public static int cameraWidth = 2000;
	public static int cameraHeight = 2000;
    public static float scale = 1.5f;
	public int surfaceWidth;
	public int surfaceHeight;
    private float widthDp;
    private float heightDp;
    public float density;
    public static boolean timerExpired = false;
	private static String[] adColonyZoneIds;

	public static String statusMessage = "";
	com.google.android.gms.ads.e adView;

	public static final com.vungle.publisher.l vungleAdManager =  com.vungle.publisher.l.a();
	private boolean vungleRewardPending;
	private final com.vungle.publisher.d_2 vungleListener =  new VungleListener(this);

	private TapjoyConnectNotifier tapjoyNotifier =  this;

	static final String logTag = "GalaxyReacon_" + GameActivity.class.getName();
	public com.google.android.gms.games.c gamesClient;
	private static GameActivity instance;

	/**
	 * Returns null until the engine-creating override below has run.
	 */
	public static GameActivity getInstance() {
		return instance;
	}

	/**
	 * With the social gate off this always returns true. With it on, it returns true only while
	 * Facebook or a Twitter app is installed and that network has not been shared to yet. An empty
	 * share-target set then gives false.
	 */
	public static boolean isSocialShareAvailable() {
		HashSet<String> shareApplications = GalaxyReconApp.getShareTargets();
		boolean hasFacebook = false;
		boolean hasTwitter = false;
		if(!shareApplications.isEmpty()) {
			for (String app : shareApplications) {
				// Matching is by substring of the lowercased package name, so any package
				// containing "twitter" counts.
				if(app.toLowerCase().contains("com.facebook.katana"))
					hasFacebook = true;
				if(app.toLowerCase().contains("twitter"))
					hasTwitter = true;
			}
		}
		hasFacebook = hasFacebook && !GameDataManager.getInstance().getSettings().facebookShared;
		hasTwitter = hasTwitter && !GameDataManager.getInstance().getSettings().twitterShared;

		if(GameDataManager.getInstance().getSettings().socialGateEnabled) {
			return hasFacebook || hasTwitter;
		} else {
			return true;
		}
	}

	/**
	 * Index 2 is the third zone id from onCreate. adColonyZoneIds is null until onCreate fills it,
	 * so calling this earlier throws NullPointerException.
	 */
	public static boolean isVideoAdAvailable() {
		return do_.c(adColonyZoneIds[2]).equalsIgnoreCase("active") ||
			   vungleAdManager.f();
	}


	public GameActivity() {
	}

	@Override
	public final org.andengine.b.a_2 a(final org.andengine.b.c.b_2 pEngineOptions) {
		// The static instance is set here, not in the constructor.
		instance = this;
		org.andengine.b.a_2 engine = new org.andengine.b.e(pEngineOptions);
		engine.a(new org.andengine.input.a.a.f());
		return engine;
	}

	@Override
	public final void a(final Bundle b) {
		GameDataManager.getInstance().checkAchievements();
	}

	@Override
	public final void a(com.google.android.gms.common.a_2 arg0) { }


	@Override
	public final void d() {
		gamesClient.a();
	}


	public final void signIn() {
		try {
			this.c();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final boolean isSignedIn() {
		return this.b();
	}

	IabHelper billingHelper;

	QueryInventoryFinishedListener inventoryListener = new InventoryQueryHandler(this);

	OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedHandler(this);

	OnConsumeFinishedListener consumeListener = new PurchaseListener(this);

	/**
	 * Exceptions from the billing helper are printed and dropped, so the caller sees no error.
	 */
	public final void launchPurchaseFlow(String sku) {
		try {
			this.billingHelper.launchPurchaseFlow(this, sku, "inapp", purchaseListener, "");
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public final void a(final org.andengine.ui.b_2 pOnPopulateSceneCallback)
	{
		// This reads gameCamera, which stays null until q() has built it.
		ResourceManager.setup(this.t, this, gameCamera, D());
		ResourceManager.getInstance().loadIntroLogos();

        AudioManager.getInstance();
        AudioManager.init(this.t, this);
		AudioManager.getInstance().loadFinalSounds();

		// The callback runs only after the intro logos and sounds have loaded.
		pOnPopulateSceneCallback.a();

	}

	private org.andengine.c.c.e currentScene;

	@Override
	public final void a(org.andengine.ui.c pOnCreateSceneCallback)
	{
		SceneManager.getInstance().loadLogoComics();
		currentScene = SceneManager.getInstance().getCurrentScene();
		pOnCreateSceneCallback.a(currentScene);
	}

	@Override
	public final void a(final org.andengine.ui.d pOnPopulateSceneCallback)
	{

		pOnPopulateSceneCallback.a();
	}




	public final void showToastOnUiThread(final String pMessage) {
		this.runOnUiThread(new ShowToastTask(this, pMessage));
	}

	@Override
	public final void a_()
	{
	}

	@Override
	public void connectFail() {
		Log.v(logTag, "CONNECT TO TAPJOY FAIL!");
	}

	@Override
	public void connectSuccess() {
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapPointsListener(this));
		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewListener(this));
	}

	/**
	 * Adds 20 coins and saves before refreshing any HUD. Then it updates the current scene and
	 * each H() child while G() holds and the child is a BaseScene. The walk stops at the first
	 * child that is not a BaseScene.
	 */
	public final void rewardPlayer() {

		runOnUiThread(new CongratsToastTask(this));

		GameDataManager.getInstance().getSettings().coins += 20;
		GameDataManager.getInstance().saveGame();
		org.andengine.c.c.e scene = SceneManager.getInstance().getCurrentScene();
		if (scene instanceof BaseScene) {
			((BaseScene) scene).updateHud();
		}
		while (scene.G() && scene.H() instanceof BaseScene) {
			scene = scene.H();
			((BaseScene) scene).updateHud();
		}
	}


	f interstitial;

	public final void showInterstitial() {
		runOnUiThread(new InterstitialCheckTask(this));
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		Log.v(logTag, "UPDATE POINTS " + currencyName + " " + pointTotal);

		// Spends the whole reported balance in one call and hands the amount to the listener.
		// Totals of zero or below spend nothing.
		if(pointTotal > 0){
			Log.v(logTag, "SPEND TAPJOY CREDITS " + pointTotal);
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, new SpendPointsListener(this, pointTotal));
		}
	}

	@Override
	public void getUpdatePointsFailed(String error) {
	}

    private org.andengine.b.b.b.b_2 firstTimer;
    private org.andengine.b.b.b.b_2 secondTimer;

	/**
	 * Each delay is a saved end time minus now. For example, an end 90 000 ms ahead gives a
	 * 90-second timer. An end at or before now sets timerExpired and schedules nothing for that
	 * timer.
	 */
	public final void scheduleTimers() {
        long firstDelay = GameDataManager.getInstance().getSettings().firstTimerEnd - System.currentTimeMillis();
        long secondDelay = GameDataManager.getInstance().getSettings().secondTimerEnd - System.currentTimeMillis();

        timerExpired = false;
		
		if(firstDelay <= 0){
			timerExpired = true;
		} else {
			// The old handler is unregistered before it is replaced, so a repeat call leaves one
			// copy of each timer registered.
			if(firstTimer != null) {
				this.t.b(firstTimer);
			}
			firstTimer = new org.andengine.b.b.b.b_2(firstDelay/1000.0f, true, new InterstitialDismissListener(this));
			t.a(firstTimer);
		}

		if (secondDelay <= 0) {
			timerExpired = true;
		} else {
			if(!timerExpired)
				timerExpired=false;
			if(secondTimer != null) {
				this.t.b(secondTimer);
			}
			secondTimer = new org.andengine.b.b.b.b_2(secondDelay/1000.0f, true, new ResumeTimerCallback(this));
			t.a(secondTimer);
		}
	}

	public final void queryInventory() {
		billingHelper.queryInventoryAsync(this.inventoryListener);
	}

	Chartboost chartboost;

	@Override
	protected final void k()
	{
		FrameLayout adLayout = new FrameLayout(this);
		FrameLayout.LayoutParams adlp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		interstitial = new f(this);
		interstitial.a(new AdEventListener(this));
		interstitial.a(getString(R.string.publisher_interstitial_id));

		FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER | Gravity.BOTTOM);

		this.u_2 = new i(this);
		this.u_2.a(this.t, this);

		// Asks the view to keep its GL context across a pause, so loaded textures can outlive it.
		this.u_2.setPreserveEGLContextOnPause(true);

		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		FrameLayout.LayoutParams surfaceViewParams = new FrameLayout.LayoutParams(lllp);
		adLayout.addView(u_2, surfaceViewParams);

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
		if(adView != null)
	        runOnUiThread(new HideAdViewTask(this));
	}
	
	public final void hideFullscreenAd() {
		if(GalaxyReconApp.initialized && adView != null)
	        runOnUiThread(new ShowAdViewTask(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 (RESULT_CANCELED) returns here without reaching billingHelper or the
		// superclass.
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
		// Chartboost gets the back press first. The current scene's c() runs only when Chartboost
		// did not consume it.
		if (!chartboost.onBackPressed() && (SceneManager.getInstance().getCurrentScene()) != null ) {
			SceneManager.getInstance().getCurrentScene().c();
		}
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);

        if(GalaxyReconApp.sharingEnabled) {
            boolean installed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("installed", false);
            // The "installed" flag is committed before the copy, so the copy is tried once per
            // install even if it fails.
            if (!installed) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("installed", true).commit();

                // Copy the bundled tmx maps to external storage once after install
                try {

                    try {
                        for (String filename : getAssets().list("assets/tmx")) {
                            InputStream in = getAssets().open("assets/tmx/" + filename);
                            BufferedOutputStream out;
                            File settings_dir = new File(getExternalFilesDir(null) + "/assets/");

                            if (!settings_dir.exists())
                                settings_dir.mkdir();

                            File mydir = new File(settings_dir, "/tmx/");

                            if (!mydir.exists())
                                mydir.mkdir();

                            // Each map is written to <external files dir>/assets/tmx/<same name>.
                            out = new BufferedOutputStream(new FileOutputStream(getExternalFilesDir(null) + "/assets/tmx/" + filename));
                            int size = 1024;

                            byte[] buffer = new byte[size];

                            int read;
                            while ((read = in.read(buffer)) != -1) {

                                out.write(buffer, 0, read);
                            }
                            out.flush();
                            out.close();
                            in.close();
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

		// firstLaunch is true only on the run that first writes the "first_launch" flag.
		if(!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("first_launch", false)) {
			firstLaunch = true;
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("first_launch", true).commit();
		} else {
			firstLaunch = false;
		}

		GameDataManager.getInstance().loadGame();
		// Writes the just-loaded state straight back to storage.
		GameDataManager.getInstance().saveGame();

		com.google.android.gms.games.d client;
		client = new com.google.android.gms.games.d(this, this, this);
		client.a();
		gamesClient = client.b();

		Hashtable<String, String> flags = new Hashtable<String, String>();
		flags.put ("enable_logging", "true");
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", flags, tapjoyNotifier);

		// Remind the player in three days
		Intent intent = new Intent(this, NotifyService.class);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		PendingIntent pintent = PendingIntent.getService(this, 0, intent, 0);
		// Cancelling first leaves a single pending reminder, and every launch pushes it three days
		// out.
		alarmManager.cancel(pintent);
		Calendar calendar = Calendar.getInstance();
		// The Calendar is lenient, so the day rolls into the next year. For example, day 364 of a
		// 365-day year plus 3 gives day 2 of the next year.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 3);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pintent);

		try {
			billingHelper = new IabHelper(this, LicenseKeys.publicKey);

			billingHelper.enableDebugLogging();

			// BillingSetupListener receives the setup result and starts the inventory query.
			billingHelper.startSetup(new BillingSetupListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Timers are rebuilt from the saved end times on every onCreate.
		scheduleTimers();

		chartboost = Chartboost.sharedChartboost();
		chartboost.getPreferences().setImpressionsUseActivities(true);
		chartboost.getPreferences().setOrientation(CBOrientation.LANDSCAPE);

		String appId = getString(R.string.chartBoost_appId);
		String appSignature = getString(R.string.chartBoost_appSignature);
		chartboost.onCreate(this, appId, appSignature, new InterstitialListener(this));

		vungleAdManager.a(this, getString(R.string.vungle_app_id));
		vungleAdManager.a(vungleListener);
		// Position matters. The playAdColony methods and isVideoAdAvailable read zones by index 0,
		// 1 and 2.
		adColonyZoneIds = new String[] {
				getString(R.string.adcolony_finite),
				getString(R.string.adcolony_infinite_simple),
				getString(R.string.adcolony_infinite_for_money)};
		do_.a(new AdAvailabilityListener(this));
        do_.a(this, "version:1.0," +
                "store:google", "YOUR_ADCOLONY_APP_ID",
                adColonyZoneIds);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (this.billingHelper != null) {
			this.billingHelper.dispose();
			this.billingHelper = null;
		}

		chartboost.onDestroy(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

        // Tapjoy, Vungle and AdColony are paused here and resumed in the same order in onResume.
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(false);
        TapjoyConnect.getTapjoyConnectInstance().appPause();
		GameActivity.vungleAdManager.d();
		do_.a();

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
		GameActivity.vungleAdManager.e();
		do_.a(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		chartboost.onStart(this);
		chartboost.cacheInterstitial();

		com.google.analytics.tracking.android.p.a((Context)this).a(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		if (chartboost != null) {
			chartboost.onStop(this);
		}
		com.google.analytics.tracking.android.p.a((Context)this).a();
	}
	
	@Override
	public synchronized void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Losing focus pauses music. In a GameScene it also opens the pause menu, unless the
		// deepest child is a ModalScene or a tutorial is running.
		if (hasFocus) {
			AudioManager.getInstance().resumeMusic();
		} else {
			AudioManager.getInstance().pauseMusic();
			if (SceneManager.getInstance().currentScene instanceof GameScene) {
                // Find the deepest child scene of the game scene
                org.andengine.c.c.e gameScene;
                // The empty loop only advances gameScene along H() while G() holds.
                for (gameScene = SceneManager.getInstance().currentScene.H(); gameScene.G(); gameScene = gameScene.H()) {}

				if(!(gameScene instanceof ModalScene) && !((GameScene)SceneManager.getInstance().currentScene).isTutorial) {
					((GameScene) SceneManager.getInstance().currentScene).showPauseMenu();
				}
			}
		}
	}

	@Override
    public final synchronized void p() {
		Locale userLocale = getResources().getConfiguration().locale;
		// A null locale falls back to "en".
		String systemLanguage = userLocale != null ? userLocale.getLanguage().toLowerCase() : "en";

		// Restart the app when the system language no longer matches the loaded one
		if(!systemLanguage.equalsIgnoreCase(GalaxyReconApp.language)) {
			PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()), PendingIntent.FLAG_ONE_SHOT);
			AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);

			// Schedules the launch intent 500 ms ahead, then System.exit(2) ends the process. The
			// new start then loads the current system language. FLAG_ONE_SHOT lets the intent fire
			// once.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);
			System.exit(2);
		} else {
			AppEventsLogger.activateApp(GalaxyReconApp.getInstance().getApplicationContext(), "YOUR_FACEBOOK_APP_ID");
			super.p();
		}
	}

	@Override
    public final org.andengine.b.c.b_2 q() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;

		widthDp = metrics.widthPixels/density*scale;
		heightDp = metrics.heightPixels/density*scale;

		if (widthDp > heightDp) {
			this.surfaceWidth = (int) widthDp;
			this.surfaceHeight = (int) heightDp;
		} else {
			this.surfaceWidth = (int) heightDp;
			this.surfaceHeight = (int) widthDp;
		}

		this.gameCamera = new ShakingCamera(this.surfaceWidth, surfaceHeight,cameraWidth,cameraHeight);
		this.gameCamera.c();
		// The camera bounds cover the full 2000x2000 world.
		this.gameCamera.a(0, 0, cameraWidth, cameraHeight);
		final org.andengine.b.c.b_2 engineOptions = new org.andengine.b.c.b_2(org.andengine.b.c.e.LANDSCAPE_FIXED, new org.andengine.b.c.a.c(surfaceWidth, surfaceHeight), this.gameCamera);
		engineOptions.a(h.SCREEN_ON);
		engineOptions.d().e();
		engineOptions.d().c();
		engineOptions.e().c();

		return engineOptions;
	}

    public final void showTapjoyOffers() {
		TapjoyConnect.getTapjoyConnectInstance().showOffersWithCurrencyID("YOUR_TAPJOY_APP_ID", false, new OffersListener(this));
	}

	/**
	 * Fallback order: AdColony zone 0 if active, else a Vungle ad if one is ready, else the
	 * interstitial.
	 */
	public final void playAdColonyFinite() {
		Log.e("adcolony", "status = " + do_.c(adColonyZoneIds[0]));
		if(do_.c(adColonyZoneIds[0]).equalsIgnoreCase("active")) {
			eq v = new eq(adColonyZoneIds[0]);
			if(v.b()) {
				v.f();
			}
		} else {
			com.vungle.publisher.a_2 vungleOptions =  new com.vungle.publisher.a_2();
			vungleOptions.a(true);

			if(vungleAdManager.f()) {
				vungleAdManager.a(vungleOptions);
			} else {
				Log.e("ad", "show interstitial");
				showInterstitial();
			}
		}
	}

	public final void playAdColonyInfinite() {
		Log.e("adcolony", "status = " + do_.c(adColonyZoneIds[1]));
		if(do_.c(adColonyZoneIds[1]).equalsIgnoreCase("active")) {
			eq v = new eq(adColonyZoneIds[1]);
			if(v.b()) {
				v.f();
			}
		} else {
			com.vungle.publisher.a_2 vungleOptions =  new com.vungle.publisher.a_2();
			vungleOptions.a(false);

			if(vungleAdManager.f()) {
				vungleAdManager.a(vungleOptions);
			} else {
				Log.e("ad", "show interstitial");
				showInterstitial();
			}
		}
	}

	/**
	 * Rewarded play has no interstitial fallback. vungleRewardPending is set before Vungle
	 * readiness is checked, so it is true even when nothing plays. Analytics are sent only when a
	 * video starts.
	 */
	public final void playAdColonyReward() {
		Log.e("adcolony", "status = " + do_.c(adColonyZoneIds[2]));

		if(do_.c(adColonyZoneIds[2]).equalsIgnoreCase("active")) {
			eq v = new eq(adColonyZoneIds[2]);
			v.a(new AdFinishedListener(this));
			if(v.b()) {
				v.f();
				com.google.analytics.tracking.android.p.a((Context) GameActivity.getInstance()).a(au.a("Get Money", "Watch video", "adColony", 1L).a());
			}
		} else {
			vungleRewardPending = true;
			com.vungle.publisher.a_2 vungleOptions =  new com.vungle.publisher.a_2();
			vungleOptions.a(false);

			if(vungleAdManager.f()) {
				vungleAdManager.a(vungleOptions);
				com.google.analytics.tracking.android.p.a((Context) GameActivity.getInstance()).a(au.a("Get Money", "Watch video", "Vungle", 1L).a());
			}
		}
	}

    public boolean firstLaunch;
    private final String firstLaunchPrefKey = "first_launch";


}
