/*
 * Application class that sets up shared state in onCreate: the static instance, a Random, a
 * database helper and the device language. Its static helpers rely on instance and on
 * GameActivity.getInstance() being set first. Sharing goes through shareBitmap: runRequest starts
 * a capture thread, and the share methods store the bitmap in MediaStore and open a chooser. The
 * class also holds standalone bitmap, geometry, hashing, version, language and daily-reward
 * helpers.
 */
package com.stfalcon.galaxyrecon;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.stfalcon.galaxyrecon.base.BaseScene;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.scenes.DailyRewardScene;

import org.acra.ACRA;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Galaxy Recon
 */
public class GalaxyReconApp extends Application {

    /**
     * LOG tag
     */
    private static final String logTag = "GalaxyRecon_" + GalaxyReconApp.class.getName();

    /**
     * Application instance
     */
    public static GalaxyReconApp instance;

    /**
     * Subject used when sharing
     */
    private static String appName = "Galaxy Recon";

    /**
     * folder on SD card for the checker
     */
    private static String checkerPath = "sdcard/checker";
    /**
     * Image used by shareGame and the Facebook and Twitter shares; while null, those share
     * nothing. runRequest's thread sets it, so it is volatile for the threads that read it.
     */
    public static volatile Bitmap shareBitmap;
    /**
     * is game sharing now
     */
    public static boolean sharingEnabled = false;
    /**
     * Whether ads are shown; GalaxyReconDb loads and saves it with the player's progress
     */
    public static boolean isAdEnabled = true;
    /**
     * galaxyRecon db helper
     */
    public GalaxyReconDb helper;
    /**
     * Random source for picking the repost text
     */
    public Random random;
    /**
     * Set to true in onCreate once instance has been assigned.
     */
    public static boolean initialized;
    /**
     * First run flag
     */
    public static boolean firstRun = true;
    /**
     * Game locale
     */
    public static String language = "en";

    /**
     * Draws text onto a copy of the bitmap: a black outline first, then the text in the given color.
     */
    public static Bitmap drawOutlinedText(float x, float y, Context context, Bitmap bitmap, String text, int fontSize, int strokeWidth, int color, Paint.Align align) {
        float density = context.getResources().getDisplayMetrics().density;
        // Drawing needs a mutable bitmap, so the caller's bitmap stays unchanged and the result is
        // a new copy.
        Bitmap tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(tempBitmap);
        Paint paint = new Paint(Paint.DITHER_FLAG);
        paint.setColor(Color.rgb(255, 255, 255));
        // Font size is given in dp and converted to pixels, so fontSize 20 at density 2.0 gives 40
        // px text.
        paint.setTextSize((int) (fontSize * density));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The height is measured before the asset typeface is applied, so it comes from the
        // default typeface.
        y = y + bounds.height();
        paint.setTypeface(Typeface.createFromAsset(instance.getAssets(), "font/dialogFont.ttf"));
        paint.setTextAlign(align);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke width is scaled by density/1.5, so strokeWidth 4 on a density 3.0 screen gives an
        // 8 px outline.
        paint.setStrokeWidth(strokeWidth * getScale());
        paint.setColor(Color.BLACK);
        canvas.save();
        canvas.rotate(-0.0f, 0.0f, 0.0f);
        canvas.drawText(text, x, y + fontSize * density, paint);
        // The fill is drawn after the stroke and at the same spot, so it covers the inner half of
        // the outline and leaves only a black rim around each glyph.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawText(text, x, y + fontSize * density, paint);
        canvas.restore();
        return tempBitmap;
    }

    public static Bitmap overlayBitmap(float x, float y, Bitmap bmp1, Bitmap bmp2) {
        // The result takes bmp1's size and config, so any part of bmp2 drawn past bmp1's edges is
        // clipped.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, 0, 0, null);
        canvas.drawBitmap(bmp2, x, y, null);
        return bmOverlay;
    }

    public static Bitmap loadAssetBitmap(Context c, String fileName) {
        AssetManager am = c.getAssets();
        Bitmap bm = null;
        try {
            InputStream is = am.open(fileName);
            // decodeStream can also return null for data it cannot decode, so callers must handle
            // null either way.
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            // asset could not be opened: null is returned
        }

        return bm;
    }

    /**
     * Intersects the infinite lines through the two point pairs, not the segments, so the point
     * can lie outside both segments. Example: (0,0)-(2,2) and (0,2)-(2,0) give a denominator of -8
     * and x = -8/-8 = 1, y = 1, so the result is (1,1).
     */
    public static Vector2 lineIntersection(float x1, float y1,
                                           float x2, float y2,
                                           float x3, float y3,
                                           float x4, float y4) {
        Vector2 vec = null;

        float det1And2 = det(x1, y1, x2, y2);
        float det3And4 = det(x3, y3, x4, y4);
        float x1LessX2 = x1 - x2;
        float y1LessY2 = y1 - y2;
        float x3LessX4 = x3 - x4;
        float y3LessY4 = y3 - y4;

        float det1Less2And3Less4 = det(x1LessX2, y1LessY2, x3LessX4, y3LessY4);
        // The tolerance is an absolute 0.01 on the determinant, so nearly parallel lines also
        // return null, and how close counts as parallel depends on the coordinate scale.
        if (Math.abs(det1Less2And3Less4) < 1e-2
                ) {
            // the denominator is zero so the lines are parallel and there's either no solution (or multiple solutions if the lines overlap) so return null.
            return vec;
        }

        float x = (det(det1And2, x1LessX2,
                det3And4, x3LessX4) /
                det1Less2And3Less4);
        float y = (det(det1And2, y1LessY2,
                det3And4, y3LessY4) /
                det1Less2And3Less4);

        vec = new Vector2(x, y);
        return vec;
    }

    /**
     * 2x2 determinant of the matrix with rows (a, b) and (c, d).
     */
    private static float det(float a, float b, float c, float d) {
        return a * d - b * c;
    }

    /**
     * returns galaxyRecon inctance
     *
     * @return galaxyRecon instance
     */
    public static GalaxyReconApp getInstance() {
        return instance;
    }

    /**
     * parse enum from String
     *
     * @param enumClass enum class
     * @param value     string with enum value
     * @return parsed enum
     */
    public static <E extends Enum<E>> E parseEnum(Class<E> enumClass, String value) {
        // Surrounding whitespace is trimmed, but the case must match a constant exactly, or
        // valueOf throws IllegalArgumentException.
        return Enum.valueOf(enumClass, value.trim());
    }

    /**
     * returns enum name
     *
     * @param value enum value
     * @return String with enum name
     */
    public static String enumName(Enum value) {
        return value.name();
    }

    /**
     * make MD5 hash form String
     *
     * @param s input string
     * @return String with MD5 hash
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // The bytes come from the platform default charset, so non-ASCII input can hash
            // differently on devices with different defaults.
            byte[] bytes = s.getBytes();
            digest.update(bytes, 0, bytes.length);
            // Signum 1 makes BigInteger read the digest as a non-negative number, so the hex
            // string has no minus sign.
            String hash = new BigInteger(1, digest.digest()).toString(16);
            return hash;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The empty string is returned only when the MD5 algorithm is unavailable.
        return "";
    }

    public static void runRequest(BaseScene from, int score, float timer, int level) {
        // A null scene starts nothing. Otherwise the capture runs on its own thread and this
        // returns at once.
        if (from != null)
            new Thread(new PhotoCaptureTask(from, score, timer, level)).start();
    }

    public static boolean shareImage(String packageName, String subject, String body, Bitmap bitmap) {
        // Returning early on null keeps nothing from being inserted into MediaStore.
        if (bitmap == null)
            return false;
        // insertImage saves the bitmap to the device gallery and returns its content URI string
        // for the share intent.
        return shareImageToPackage(packageName, subject, body, MediaStore.Images.Media.insertImage(instance.getContentResolver(), bitmap, "title", null));
    }

    private static boolean shareImageToPackage(String packageName, String subject, String body, String url) {
        try {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            PackageManager pm = GameActivity.getInstance().getPackageManager();
            List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent(Intent.ACTION_SEND);
                    targetedShare.setType("image/*");
                    // The names are lowercased but packageName is not, so callers must pass a
                    // lowercase fragment to get matches.
                    if (info.activityInfo.packageName.toLowerCase().contains(packageName) || info.activityInfo.name.toLowerCase().contains(packageName)) {
                        targetedShare.putExtra(Intent.EXTRA_SUBJECT, subject);
                        targetedShare.putExtra(Intent.EXTRA_TEXT, body);
                        targetedShare.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
                        targetedShare.setPackage(info.activityInfo.packageName);
                        targetedShareIntents.add(targetedShare);
                    }
                }
                // The first match becomes the chooser's base intent and the rest go in as extra
                // initial intents. When nothing matched, remove(0) throws, and the catch below
                // turns that into false.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), instance.getString(R.string.select_app_to_share));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                GameActivity.getInstance().startActivity(chooserIntent);
                return true;
            }
        } catch (Exception e) {
            Log.v("VM", "Exception while sending image on" + packageName + " " + e.getMessage());
        }
        return false;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) instance.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // No active network gives null here, which is reported as unavailable.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }

    /**
     * Whether the given version code is newer than the installed one
     */
    static boolean isNewerVersion(String versionCode) {
        // For example, "12" against an installed code of 10 is true. A non-numeric string throws
        // NumberFormatException.
        return getVersionCode() < Integer.parseInt(versionCode);
    }

    public static void shareGame() {
        String tmpSubject = appName;
        String tmpText = getRepostText();
        // The volatile field is read once into a local, so the null check and the insert use the
        // same bitmap even if another thread replaces it.
        Bitmap tmpBitmap = shareBitmap;
        if (tmpBitmap != null) {
            String url = MediaStore.Images.Media.insertImage(instance.getContentResolver(), tmpBitmap, "title", null);
            Uri imageUri = Uri.parse(url);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_SUBJECT, tmpSubject);
            share.putExtra(Intent.EXTRA_TEXT, tmpText);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            GameActivity activity = GameActivity.getInstance();
            activity.startActivity(Intent.createChooser(share, instance.getString(R.string.share_text)));
        }
    }

    public static void rateApp() {
        GameActivity activity = GameActivity.getInstance();
        String packageName = activity.getPackageName();
        try {
            // The store-app link is tried first. If no activity handles it,
            // ActivityNotFoundException sends the user to the store's web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void shareOnFacebook() {
        // The package name is matched as a substring against both package and activity names of
        // image share targets.
        shareImage("com.facebook.katana",
                GalaxyReconApp.appName,
                getRepostText(),
                shareBitmap);
    }

    public static void shareOnTwitter() {
        shareImage("twitter",
                GalaxyReconApp.appName,
                getRepostText(),
                shareBitmap);
    }

    public static HashSet getShareTargets() {
        // A set is used, so a package with several share activities appears once.
        HashSet targets = new HashSet<>();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        PackageManager pm = GameActivity.getInstance().getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                targets.add(info.activityInfo.packageName);
            }
        }
        return targets;
    }

    /**
     * Returns scale factor for fonts and paints
     *
     * @return scale factor
     */
    public static float getScale() {
        GameActivity context = GameActivity.getInstance();
        // 1.5 density is the baseline: density 1.5 gives 1.0 and density 3.0 gives 2.0.
        return context.density / 1.5f;
    }

    /**
     * Grabbing daily reward: when it is due, the daily-reward popup is set over the current scene
     */
    public static void sendPendingRequest() {
        // The reward is due once the current time in milliseconds reaches the stored
        // nextDailyRewardTime.
        if (System.currentTimeMillis() >= ProgressManager.getInstance().getPlayerProgress().nextDailyRewardTime) {
            DailyRewardScene tmpDialog = new DailyRewardScene();
            tmpDialog.showContent();
            BaseScene currentScene = SceneManager.getInstance().getCurrentScene();
            // The popup is built and its content shown even when no scene is current; it is
            // attached only when there is one.
            if (currentScene != null) {
                currentScene.setChildScene(tmpDialog);
            }
        }
    }

    public static int getVersionCode() {
        GalaxyReconApp context = GalaxyReconApp.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
            // A missing package reports version 0, so isNewerVersion is then true for any positive
            // code.
            return 0;
        }
    }

    public static String getSupportedLanguage() {
        GalaxyReconApp context = GalaxyReconApp.getInstance();
        Array tmpLocalizationsArray = new Array(context.getResources().getStringArray(R.array.localizations));
        // Passing false makes the lookup compare with equals, not identity, so any language not
        // listed in R.array.localizations falls back to "en".
        if (!tmpLocalizationsArray.contains(language, false))
            return "en";
        return language;
    }

    private static String getRepostText() {
        GalaxyReconApp context = GalaxyReconApp.getInstance();
        String[] tmpText = context.getResources().getStringArray(R.array.repost_text);
        // Picks an entry uniformly at random. This needs random from onCreate and a non-empty
        // array, or nextInt throws.
        int id = context.random.nextInt(tmpText.length);
        return tmpText[id];
    }

    /**
     * Run first run helper
     */
    public final void runFirstRunAction() {
        // Because firstRun is static and cleared after the first call, the version check is posted
        // to the UI thread at most once per process.
        if (firstRun) {
            GameActivity.getInstance().runOnUiThread(new VersionCheckTask(this));
        }
        firstRun = false;
    }

    /**
     * Called first time when galaxyRecon launched
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting is set up before the rest of onCreate, so failures later in setup can be
        // reported.
        ACRA.init(this);
        this.random = new Random();
        this.helper = new GalaxyReconDb(this.getApplicationContext());
        // The static helpers above read instance, so they only work once this assignment has run.
        instance = this;
        initialized = true;
        Locale tmpLocale = this.getResources().getConfiguration().locale;
        if (tmpLocale != null) {
            // The language code is lowercased to match the entries that getSupportedLanguage
            // checks it against.
            language = tmpLocale.getLanguage().toLowerCase();
        }
    }
}
