/*
 * Runs an interstitial ad waterfall over Google Mobile Ads (AdMob), Facebook Audience Network and
 * Unity Ads, with all settings and counters kept in the "hvactents" SharedPreferences.
 * loadBundledSettings fills those preferences from an XOR-encoded raw resource. initialize then
 * seeds per-placement values, builds or reloads a JSON config, rolls whether ads are on, preloads
 * the first open of three placements, and checks a Firebase Realtime Database copy of the config,
 * fetching it when its "travellers" version is newer. showInterstitial picks the first placement
 * still under its daily show and click limits, and either shows its loaded ad or starts a load
 * that shows on arrival. All state is static, so one load and one show are tracked at a time, and
 * load callbacks read the placement, unit and activity recorded when the load began.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Has no instance state: every field is static and shared by all callers and by the SDK callbacks,
 * so the class acts as one process-wide ad controller.
 */
public class AdWaterfall {
    private static long adEyes;
    private static String secondValue;
    private static String thirdValue;
    /**
     * Network names that loadSettings reads from preferences; AdUnit.network is compared with
     * these three to pick the SDK, and a name that matches none of them reaches the error-toast
     * branches.
     */
    private static String unityNetwork;
    private static String facebookNetwork;
    private static String admobNetwork;
    /**
     * Null until loadSettings runs, and many preference reads use it as their default, so a
     * missing key read before then gives null instead of an empty string.
     */
    private static String emptyString;
    private static String defaultMarker;
    /**
     * Placement picked by showInterstitial; a single space marks that none has been picked yet.
     */
    private static String chosenKey;
    private static String selectedKey;
    /**
     * Placement of the latest showLoadedAd call; the click callbacks build the "neel" click key
     * from it, not from placementKey.
     */
    private static String lastPlacement;
    /**
     * Appended to the messages logged in several catch blocks.
     */
    private static String errorSuffix;
    /**
     * firstValue, secondValue and thirdValue, with firstKey, secondKey and thirdKey, hold the last
     * preloadInterstitial arguments (unit nulls turned into empty strings), so load-failure
     * callbacks can rerun the same waterfall.
     */
    private static String firstValue;
    /**
     * unityGameId and unityPlacement are split from a "gameId#placementId" unit in
     * loadInterstitial; showLoadedAd shows unityPlacement.
     */
    private static String unityGameId = "";
    private static String unityPlacement = "";
    /**
     * Set at random by applyConfig from the configured percentage. While false,
     * showInterstitial and preloadInterstitial pick nothing and return false.
     */
    public static boolean adsEnabled;
    /**
     * Turned on by applyConfig when the config's originated value equals the stored "chellapan"
     * value; it gates most error toasts.
     */
    private static boolean showErrors;
    /**
     * True from the moment loadInterstitial starts a load until a load or fail callback clears it.
     * While set, further loadInterstitial calls return at once.
     */
    private static boolean adLoading;
    /**
     * Copy of loadInterstitial's showImmediately; each onAdLoaded callback checks it to decide
     * whether to show at once, and waterfall reruns pass it on.
     */
    private static boolean showWhenLoaded;
    /**
     * Set from initialize's showAds before applyConfig runs; applyConfig passes it as showIfReady
     * for the startup preload.
     */
    private static boolean showOnStart;
    /**
     * unityLoaded and adMobLoaded are set true by the load callbacks and reset to false at the
     * start of each load; isAdReady reads them for those two networks.
     */
    private static boolean unityLoaded;
    private static boolean adMobLoaded;
    /**
     * Config version parsed from "ralph" in loadSettings; saveConfig stores it as "tweak" and
     * pushLocalConfig uploads it as "travellers".
     */
    private static long baseCount;
    /**
     * Version of the stored config, 0 when "warehouse" is empty; initialize compares remoteCount
     * with it.
     */
    private static Long localCount;
    /**
     * Database "travellers" value read in initialize; null until that read returns.
     */
    private static Long remoteCount;
    /**
     * Set true by showLoadedAd just before a show and cleared by the show, click, dismiss and
     * failure callbacks; while true, showLoadedAd returns without showing or counting.
     */
    private static boolean impressionPending;
    private static boolean adReady;
    /**
     * Placement of the current load; load callbacks pass it to isCapped and showLoadedAd, and on
     * certain failures use it for the 9999 show-count entry.
     */
    private static String placementKey;
    /**
     * Counts loadInterstitial calls that got past the adLoading guard; loadSettings resets it, and
     * isAdReady treats 0 as nothing loaded.
     */
    private static int loadAttempts;
    /**
     * activeNetwork and activeAdUnit name the last load started; isAdReady reports ready only for
     * this exact pair, and preloadInterstitial nulls both when no placement is open.
     */
    private static String activeNetwork;
    private static String activeAdUnit;
    private static String thirdKey;
    private static String firstKey;
    private static String secondKey;
    private static Context appContext;
    private static Context toastContext;
    /**
     * Activity given to initialize; the database callbacks use it because they run after that call
     * has returned.
     */
    private static Activity initActivity;
    /**
     * Latest activity passed to showInterstitial, isAdReady or loadInterstitial; load, click and
     * failure callbacks read preferences and show ads through it.
     */
    private static Activity currentActivity;
    private static Activity loadActivity;
    private static InterstitialAd facebookAd;
    /**
     * Unit of the current load; its delay, period and maxShows feed isCapped when a load finishes
     * with showWhenLoaded set.
     */
    private static AdUnit currentAd;
    private static AdUnit candidateAd;
    private static AdUnit chosenAd;
    private static Activity pendingActivity;
    /**
     * Loaded AdMob interstitial; null before a load, after a failure and once
     * onAdShowedFullScreenContent fires, which makes isAdReady false after each show.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    private static AdRequest adRequest;
    /**
     * Created in loadInterstitial only when a Unity unit splits into two parts; isAdReady treats
     * null as not ready.
     */
    private static IUnityAdsShowListener unityShowListener;
    private static int frequencyCap;
    /**
     * Set only in initialize, and only when a network is available; fetchRemoteConfig and
     * pushLocalConfig use it.
     */
    private static FirebaseDatabase database;
    private static String rewardValue;
    private static SharedPreferences prefs;
    /**
     * Initializes the AdMob and Audience Network SDKs, resets the load and show flags, seeds
     * per-placement values and reads the network names, then makes sure a JSON config exists. The
     * eighteen tag values read from named keys are placement names: for each, "greens" plus the
     * tag gets a random value from 1 to moons, which isCapped later compares with maxShows.
     */
    public static void loadSettings(Activity activity) {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(activity);
        emptyString = "";
        defaultMarker = "-";
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        rewardValue = prefs.getString("reward", emptyString);
        // moons and baseCount both parse "ralph", falling back to "reward"; if neither holds a
        // number, parseInt throws NumberFormatException, so these keys must hold numbers before
        // this runs.
        int moons = Integer.parseInt(prefs.getString("ralph", rewardValue));
        baseCount = Long.parseLong(prefs.getString("ralph", rewardValue));
        String tag1 = prefs.getString("decoding", emptyString);
        String tag2 = prefs.getString("seam", emptyString);
        String tag3 = prefs.getString("kissed", emptyString);
        String tag4 = prefs.getString("warwick", emptyString);
        String tag5 = prefs.getString("illustrate", emptyString);
        String tag6 = prefs.getString("school", emptyString);
        String tag7 = prefs.getString("groups", emptyString);
        String tag8 = prefs.getString("hassan", emptyString);
        String tag9 = prefs.getString("detail", emptyString);
        String tag10 = prefs.getString("pill", emptyString);
        String tag11 = prefs.getString("wiring", emptyString);
        String tag12 = prefs.getString("asgar", emptyString);
        String tag13 = prefs.getString("faxes", emptyString);
        String tag14 = prefs.getString("deutsch", emptyString);
        String tag15 = prefs.getString("anisa", emptyString);
        String tag16 = prefs.getString("orioles", emptyString);
        String tag17 = prefs.getString("brushes", emptyString);
        String tag18 = prefs.getString("estrogen", emptyString);
        adLoading = false;
        impressionPending = false;
        showErrors = false;
        // adsEnabled starts true here; in initialize, applyConfig rolls its final value right
        // after this method returns.
        adsEnabled = true;
        SharedPreferences.Editor editor = prefs.edit();
        // These three counters are reset to 0 on every call.
        editor.putLong("darkness", 0);
        editor.putLong("muse", 0);
        editor.putLong("policy", 0);
        // Random.nextInt(moons) needs moons > 0 or it throws IllegalArgumentException; with moons
        // 5, each entry gets 1 to 5. An empty tag writes the bare key "greens", and two equal tags
        // write one key, the later put winning.
        Random r = new Random();
        editor.putLong("greens" + tag10, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag17, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag6, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag11, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag13, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag8, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag9, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag3, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag14, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag18, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag2, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag7, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag12, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag16, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag15, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag1, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag4, r.nextInt(moons) + 1);
        r = new Random();
        editor.putLong("greens" + tag5, r.nextInt(moons) + 1);
        editor.apply();
        // Reset so that isAdReady reports false until a new load starts.
        loadAttempts = 0;
        errorSuffix = prefs.getString("sincerely", emptyString);
        rewardValue = prefs.getString("reward", emptyString);
        frequencyCap = Integer.parseInt(prefs.getString("posterior", rewardValue));
        facebookNetwork = prefs.getString("genocide", emptyString);
        admobNetwork = prefs.getString("admission", emptyString);
        unityNetwork = prefs.getString("asin", emptyString);
        // localCount becomes the stored "tweak" version only when a JSON config already exists;
        // otherwise it stays 0, and saveConfig builds one from the bundled keys with version
        // baseCount.
        localCount = 0L;
        String gson = prefs.getString("warehouse", emptyString);
        if (!gson.equals(emptyString)) {
            localCount = prefs.getLong("tweak", 0);
        }
        if (localCount == 0L) {
            saveConfig(activity);
            localCount = baseCount;
        }
    }
    /**
     * Shows the ad already loaded for the network and counts it. Each branch copies "material" to
     * "moonlight", returns early while impressionPending is set, adds one to today's "fateh" count
     * for the placement and for the "ceremonies" value, and then calls the SDK show. The counts
     * are written before show is called. Exceptions from any branch, including the SDK calls, are
     * logged and toasted when showErrors is set.
     */
    private static void showLoadedAd(Activity activity, String network, String placement) {
        final SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        // Stored before any branch, so clicks on this show are charged to this placement.
        lastPlacement = placement;
        try {
            String adCode = prefs.getString("material", emptyString);
            if (network.equals(admobNetwork)) {
                if (admobAd != null) {
                    prefs.edit().putString("moonlight", adCode).apply();
                    // Stops a second show while one is still starting or on screen; nothing is
                    // counted in that case.
                    if (impressionPending) {
                        return;
                    }
                    impressionPending = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    // java.sql.Date.toString gives yyyy-mm-dd, so removing the dashes gives the
                    // day part of the key, and counts restart with each new day.
                    String selectedDate = new Date(System.currentTimeMillis()).toString();
                    if (selectedDate == null) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        selectedDate = simpleDateFormat.format(new java.util.Date());
                    }
                    // Show counter key is "fateh" + the day as yyyyMMdd + placement. It is the
                    // same key getShowsToday reads, so today's count limits the waterfall.
                    String fullId = "fateh" + selectedDate.replace("-", "") + placement;
                    long val = prefs.getLong(fullId, 0);
                    editor.putLong(fullId, val + 1);
                    // A second counter under the "ceremonies" value adds up the day's shows across
                    // all placements in one key.
                    String uid = prefs.getString("ceremonies", emptyString);
                    fullId = "fateh" + selectedDate.replace("-", "") + uid;
                    val = prefs.getLong(fullId, 0);
                    editor.putLong(fullId, val + 1);
                    editor.apply();
                    admobAd.show(activity);
                }
            } else if (network.equals(facebookNetwork)) {
                if (facebookAd != null) {
                    prefs.edit().putString("moonlight", adCode).apply();
                    if (impressionPending) {
                        return;
                    }
                    impressionPending = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    String selectedDate = new Date(System.currentTimeMillis()).toString();
                    if (selectedDate == null) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        selectedDate = simpleDateFormat.format(new java.util.Date());
                    }
                    String fullId = "fateh" + selectedDate.replace("-", "") + placement;
                    long val = prefs.getLong(fullId, 0);
                    editor.putLong(fullId, val + 1);
                    String uid = prefs.getString("ceremonies", emptyString);
                    fullId = "fateh" + selectedDate.replace("-", "") + uid;
                    val = prefs.getLong(fullId, 0);
                    editor.putLong(fullId, val + 1);
                    editor.apply();
                    facebookAd.show();
                }
            } else if (network.equals(unityNetwork)) {
                prefs.edit().putString("moonlight", adCode).apply();
                if (impressionPending) {
                    return;
                }
                impressionPending = true;
                SharedPreferences.Editor editor = prefs.edit();
                String selectedDate = new Date(System.currentTimeMillis()).toString();
                if (selectedDate == null) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    selectedDate = simpleDateFormat.format(new java.util.Date());
                }
                String fullId = "fateh" + selectedDate.replace("-", "") + placement;
                long val = prefs.getLong(fullId, 0);
                editor.putLong(fullId, val + 1);
                String uid = prefs.getString("ceremonies", emptyString);
                fullId = "fateh" + selectedDate.replace("-", "") + uid;
                val = prefs.getLong(fullId, 0);
                editor.putLong(fullId, val + 1);
                editor.apply();
                // This branch has no null check of its own; isAdReady checks unityShowListener
                // before this path is reached through showInterstitial.
                UnityAds.show(activity, unityPlacement, new UnityAdsShowOptions(), unityShowListener);
            } else if (showErrors) {
                CharSequence text = prefs.getString("parole", emptyString);
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(appContext, text, duration);
                toast.show();
            }
        } catch (Exception ex) {
            Log.e("oojam", ex.getMessage());
            if (showErrors) {
                CharSequence text = ex.getMessage();
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(appContext, text, duration);
                toast.show();
            }
        }
    }
    /**
     * Builds an AppConfig from the bundled preference keys, stores it as JSON under "warehouse"
     * and sets version "tweak" to baseCount. The four Long fields come from Long.parseLong, which
     * throws NumberFormatException if "magnum", "hostage", "lawson" or "when" is empty or not a
     * number. olivia is always 0 here.
     */
    private static void saveConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        AppConfig config = new AppConfig();
        config.reproduce25 = prefs.getString("importers25", "");
        config.reproduce13 = prefs.getString("importers13", "");
        config.peace = Long.parseLong(prefs.getString("magnum", emptyString));
        config.olivia = 0L;
        config.embryonic = prefs.getString("animals", emptyString);
        config.region = Long.parseLong(prefs.getString("hostage", emptyString));
        config.originated = prefs.getString("renew", emptyString);
        config.reproduce16 = prefs.getString("importers16", "");
        config.reproduce12 = prefs.getString("importers12", "");
        config.reproduce32 = prefs.getString("importers32", "");
        config.reproduce14 = prefs.getString("importers14", "");
        config.reproduce24 = prefs.getString("importers24", "");
        config.plane = prefs.getString("tara", emptyString);
        config.reproduce11 = prefs.getString("importers11", "");
        config.reproduce33 = prefs.getString("importers33", "");
        config.reproduce35 = prefs.getString("importers35", "");
        config.reproduce15 = prefs.getString("importers15", "");
        config.reproduce36 = prefs.getString("importers36", "");
        config.cranberry = Long.parseLong(prefs.getString("lawson", emptyString));
        config.reproduce34 = prefs.getString("importers34", "");
        config.reproduce26 = prefs.getString("importers26", "");
        config.reproduce31 = prefs.getString("importers31", "");
        config.reproduce23 = prefs.getString("importers23", "");
        config.exporting = prefs.getString("fond", emptyString);
        config.reproduce22 = prefs.getString("importers22", "");
        config.reproduce21 = prefs.getString("importers21", "");
        config.madhu = Long.parseLong(prefs.getString("when", emptyString));
        Gson gson = new Gson();
        // Gson writes the whole object, and applyConfig later reads this JSON back into AppConfig.
        String json = gson.toJson(config);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("tweak", baseCount);
        editor.putString("warehouse", json);
        editor.apply();
    }
    // Reads the encoded raw resource and stores its quoted key/value pairs in the preferences.
    public static void loadBundledSettings(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        BufferedReader reader = null;
        try {
            InputStream inputStream = activity.getResources().openRawResource(R.raw.emulator);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // available() sizes the char buffer from the stream's byte count, and one read call
            // fills what it can.
            char[] s = new char[inputStream.available()];
            reader.read(s);
            reader.close();
            String encoded = new String(s);
            // The XOR key is derived by xorHex from two fixed strings, so it is a hex string that
            // xorDecode repeats over the resource text.
            String key = xorHex("com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpapergoogle",
                    "repapllawdh.otohpgniwolg.egamigniwolg.repapllaw.gniwolG.moc");
            encoded = xorDecode(encoded, key);
            SharedPreferences.Editor prefEditor = prefs.edit();
            // Each line is split on double quotes: a line such as "name": "value" gives the parts
            // "", name, ": " and value, so parts[1] is the key and parts[3] the value. Lines with
            // fewer than four parts are skipped, and a key that appears twice keeps its later
            // value.
            String[] lines = encoded.split("\n");
            for (int i = 0; i < lines.length; i++) {
                String[] parts = lines[i].split("\"");
                if (parts.length > 3) {
                    prefEditor.putString(parts[1], parts[3]);
                }
            }
            prefEditor.apply();
        } catch (IOException ex) {
            Log.e("ContentValues", ex.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    Log.e("ContentValues", ex.getMessage());
                }
            }
        }
    }
    /**
     * Returns today's show count for the placement from the "fateh" key that showLoadedAd
     * increments, or 0 when nothing was counted today. Some load failures set it to 9999 for the
     * rest of the day.
     */
    public static long getShowsToday(Activity activity, String placement) {
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        String selectedDate = new Date(System.currentTimeMillis()).toString();
        if (selectedDate == null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            selectedDate = simpleDateFormat.format(new java.util.Date());
        }
        String key = "fateh" + selectedDate.replace("-", "") + placement;
        prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        Long yate = prefs.getLong(key, 0);
        return yate;
    }
    /**
     * Shows an ad for the first open placement of three, or starts loading it and shows it when it
     * arrives. A slot is open when its unit string is non-empty, today's shows are below
     * dailyShowLimit and today's clicks are below dailyClickLimit. Null unit strings count as empty.
     */
    public static boolean showInterstitial(Activity activity, String slot1, String unit1Value, String slot2, String unit2Value, String slot3, String unit3Value) {
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        currentActivity = activity;
        String text = unit1Value;
        if (text == null) {
            text = "";
        }
        AdUnit slot1Unit = new AdUnit(text);
        String text1 = unit2Value;
        if (text1 == null) {
            text1 = "";
        }
        AdUnit slot2Unit = new AdUnit(text1);
        text = unit3Value;
        if (text == null) {
            text = "";
        }
        AdUnit slot3Unit = new AdUnit(text);
        prefs.getLong("freeware", 0);
        boolean shown = false;
        // With ads off nothing is picked, and false is returned.
        if (adsEnabled) {
            long shows1 = getShowsToday(activity, slot1);
            long clicks1 = getClicksToday(activity, slot1);
            chosenAd = null;
            chosenKey = " ";
            // Slot 1 is used if its unit is non-empty and both of today's counts are under its
            // limits; otherwise slot 2 is tested the same way, then slot 3. Example: slot 1 shown
            // 5 times with dailyShowLimit 5 is skipped, and slot 2 with 0 shows and 0 clicks is
            // chosen.
            if (slot1Unit.unitId.equals("") || shows1 >= slot1Unit.dailyShowLimit || clicks1 >= slot1Unit.dailyClickLimit) {
                long shows2 = getShowsToday(activity, slot2);
                long clicks2 = getClicksToday(activity, slot2);
                if (slot2Unit.unitId.equals("") || shows2 >= slot2Unit.dailyShowLimit || clicks2 >= slot2Unit.dailyClickLimit) {
                    long shows3 = getShowsToday(activity, slot3);
                    long clicks3 = getClicksToday(activity, slot3);
                    if (!slot3Unit.unitId.equals("") && shows3 < slot3Unit.dailyShowLimit && clicks3 < slot3Unit.dailyClickLimit) {
                        chosenAd = slot3Unit;
                        chosenKey = slot3;
                    }
                } else {
                    chosenAd = slot2Unit;
                    chosenKey = slot2;
                }
            } else {
                chosenAd = slot1Unit;
                chosenKey = slot1;
            }
            // chosenAd stays null when all three slots are closed, and false is returned.
            if (chosenAd != null) {
                // Only an ad loaded for this exact network and unit counts as ready. Otherwise a
                // load starts with showImmediately true and the call returns true at once, before
                // any ad is on screen.
                boolean adReady = isAdReady(activity, chosenAd.network, chosenAd.unitId);
                if (!adReady) {
                    loadInterstitial(chosenAd, activity, chosenKey, true);
                    shown = true;
                } else {
                    // isCapped runs only for a ready ad and advances the placement's call counter
                    // each time; a capped ad makes this return false and stays loaded for a later
                    // call.
                    Boolean capped = isCapped(activity, chosenKey, chosenAd.delay, chosenAd.period, chosenAd.maxShows);
                    if (!capped) {
                        try {
                            pendingActivity = activity;
                            // appContext is set before showLoadedAd because that method's error
                            // toasts use it.
                            appContext = activity.getApplicationContext();
                            showLoadedAd(activity, chosenAd.network, chosenKey);
                            shown = true;
                        } catch (Exception ex) {
                            Log.e("oojam", ex.getMessage() + errorSuffix);
                            if (showErrors) {
                                CharSequence text2 = ex.getMessage();
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(appContext, text2, duration);
                                toast.show();
                            }
                        }
                    }
                }
            }
        }
        return shown;
    }
    /**
     * Null until the first showLoadedAd call.
     */
    public static String getLastPlacement() {
        return lastPlacement;
    }
    /**
     * Returns today's click count for the placement, the "neel" counterpart of getShowsToday. It is
     * increased only by the click callbacks in loadInterstitial.
     */
    private static long getClicksToday(Activity activity, String placement) {
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        String selectedDate = new Date(System.currentTimeMillis()).toString();
        if (selectedDate == null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            selectedDate = simpleDateFormat.format(new java.util.Date());
        }
        // Same date format and key scheme as getShowsToday with the "neel" prefix, so click counts
        // also restart each day.
        String key = "neel" + selectedDate.replace("-", "") + placement;
        prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        Long yate = prefs.getLong(key, 0);
        return yate;
    }
    /**
     * Replaces the stored config with the database copy at "breach" + "candle", stores its version
     * as "tweak", and reapplies it. It depends on initialize having set database and initActivity.
     */
    private static void fetchRemoteConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        String nest = prefs.getString("breach", emptyString);
        nest = nest + prefs.getString("candle", emptyString);
        // database is null until initialize sets it; this method is only called from that method's
        // database listener.
        DatabaseReference ref = database.getReference(nest);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The snapshot maps onto CachedSettings: potential holds the config and travellers
                // its version. A null result, when nothing is stored at the path, leaves the local
                // config as it is.
                CachedSettings cfg = dataSnapshot.getValue(CachedSettings.class);
                if (cfg != null) {
                    SharedPreferences.Editor editor = initActivity.getSharedPreferences("hvactents", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(cfg.potential);
                    editor.putString("warehouse", json);
                    editor.putLong("tweak", cfg.travellers);
                    editor.apply();
                    // applyConfig rolls adsEnabled again and starts another preload with the new
                    // units; if a load is still running, loadInterstitial returns at once.
                    applyConfig(initActivity);
                }
            }
            // Unlike the listener in initialize, this shows the error toast whether or not
            // showErrors is set.
            public void onCancelled(DatabaseError databaseError) {
                CharSequence text = databaseError.getMessage();
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(initActivity, text, duration);
                toast.show();
            }
        });
    }
    /**
     * Uploads the bundled config when the remote copy has no version yet: the same AppConfig
     * fields as saveConfig, wrapped in CachedSettings with travellers set to baseCount. setValue
     * replaces whatever is stored at the path. Long.parseLong throws on empty or non-numeric
     * values, and here that would happen inside the database callback in initialize.
     */
    private static void pushLocalConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        AppConfig config = new AppConfig();
        config.exporting = prefs.getString("fond", emptyString);
        config.reproduce24 = prefs.getString("importers24", "");
        config.reproduce36 = prefs.getString("importers36", "");
        config.reproduce32 = prefs.getString("importers32", "");
        config.madhu = Long.parseLong(prefs.getString("when", emptyString));
        config.reproduce12 = prefs.getString("importers12", "");
        config.reproduce16 = prefs.getString("importers16", "");
        config.olivia = 0L;
        config.reproduce31 = prefs.getString("importers31", "");
        config.plane = prefs.getString("tara", emptyString);
        config.reproduce15 = prefs.getString("importers15", "");
        config.reproduce22 = prefs.getString("importers22", "");
        config.originated = prefs.getString("renew", emptyString);
        config.region = Long.parseLong(prefs.getString("hostage", emptyString));
        config.reproduce33 = prefs.getString("importers33", "");
        config.reproduce14 = prefs.getString("importers14", "");
        config.reproduce35 = prefs.getString("importers35", "");
        config.embryonic = prefs.getString("animals", emptyString);
        config.reproduce25 = prefs.getString("importers25", "");
        config.reproduce21 = prefs.getString("importers21", "");
        config.reproduce34 = prefs.getString("importers34", "");
        config.reproduce23 = prefs.getString("importers23", "");
        config.reproduce26 = prefs.getString("importers26", "");
        config.reproduce13 = prefs.getString("importers13", "");
        config.cranberry = Long.parseLong(prefs.getString("lawson", emptyString));
        config.reproduce11 = prefs.getString("importers11", "");
        config.peace = Long.parseLong(prefs.getString("magnum", emptyString));
        CachedSettings payload = new CachedSettings();
        payload.travellers = baseCount;
        payload.potential = config;
        String nest = prefs.getString("breach", emptyString);
        nest = nest + prefs.getString("candle", emptyString);
        DatabaseReference ref = database.getReference(nest);
        ref.setValue(payload);
    }
    /**
     * Reapplies the stored JSON config: picks adsEnabled at random, sets showErrors, and starts
     * the waterfall.
     */
    private static void applyConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        String json = prefs.getString("warehouse", emptyString);
        Gson gson = new Gson();
        // Both callers store "warehouse" before calling this, so fromJson is given stored JSON
        // text.
        AppConfig config = gson.fromJson(json, AppConfig.class);
        Random random = new Random();
        long markValue = config.cranberry;
        // cranberry works as a percent chance: the roll is 1..100, and adsEnabled stays on when
        // the roll is ≤ cranberry. With 30, ads are on for about 30% of starts; 0 never and 100 or
        // more always.
        if (random.nextInt(100) + 1 > markValue) {
            adsEnabled = false;
        } else {
            adsEnabled = true;
        }
        // showErrors turns on only when the config's originated text matches the locally stored
        // "chellapan" text.
        String expected = prefs.getString("chellapan", emptyString);
        String marker = config.originated;
        if (marker.equals(expected)) {
            showErrors = true;
        } else {
            showErrors = false;
        }
        // The units are paired in reverse order: slot "faxes" goes with reproduce11, "estrogen"
        // with reproduce12 and "brushes" with reproduce13, and that pairing sets the waterfall
        // priority.
        String unit1 = config.reproduce13;
        String unit2 = config.reproduce12;
        String unit3 = config.reproduce11;
        String slot3 = prefs.getString("brushes", emptyString);
        String slot1 = prefs.getString("faxes", emptyString);
        String slot2 = prefs.getString("estrogen", emptyString);
        preloadInterstitial(activity, slot1, unit3, slot2, unit2, slot3, unit1, showOnStart);
    }
    /**
     * Picks the first open placement with the same rule as showInterstitial and starts loading it.
     * The arguments are kept in static fields so that a failed load can rerun the same waterfall from
     * its callback.
     */
    public static boolean preloadInterstitial(Activity activity, String slot1, String unit1, String slot2, String unit2, String slot3, String unit3, boolean showIfReady) {
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        thirdValue = unit3;
        firstValue = unit1;
        secondValue = unit2;
        firstKey = slot1;
        thirdKey = slot3;
        secondKey = slot2;
        // Nulls become empty strings in the stored fields too, so a rerun from a failure callback
        // sees the same empty units.
        if (firstValue == null) {
            firstValue = "";
        }
        AdUnit firstAd = new AdUnit(firstValue);
        if (secondValue == null) {
            secondValue = "";
        }
        AdUnit secondAd = new AdUnit(secondValue);
        if (thirdValue == null) {
            thirdValue = "";
        }
        AdUnit thirdAd = new AdUnit(thirdValue);
        prefs.getLong("freeware", 0);
        boolean launched = false;
        if (adsEnabled) {
            long shows1 = getShowsToday(activity, slot1);
            long clicks1 = getClicksToday(activity, slot1);
            candidateAd = null;
            selectedKey = " ";
            // Same three-step test as showInterstitial. A slot whose show count a failed load set
            // to 9999 fails it here, which is how a rerun moves on to the next slot.
            if (firstAd.unitId.equals("") || shows1 >= firstAd.dailyShowLimit || clicks1 >= firstAd.dailyClickLimit) {
                long shows2 = getShowsToday(activity, slot2);
                long clicks2 = getClicksToday(activity, slot2);
                if (secondAd.unitId.equals("") || shows2 >= secondAd.dailyShowLimit || clicks2 >= secondAd.dailyClickLimit) {
                    long shows3 = getShowsToday(activity, slot3);
                    long clicks3 = getClicksToday(activity, slot3);
                    if (!thirdAd.unitId.equals("") && shows3 < thirdAd.dailyShowLimit && clicks3 < thirdAd.dailyClickLimit) {
                        candidateAd = thirdAd;
                        selectedKey = slot3;
                    }
                } else {
                    candidateAd = secondAd;
                    selectedKey = slot2;
                }
            } else {
                candidateAd = firstAd;
                selectedKey = slot1;
            }
            if (candidateAd != null) {
                // chosenAd is updated as well, so it names the unit being loaded.
                chosenAd = candidateAd;
                // loadInterstitial returns at once if another load is in progress, but true is
                // still returned here.
                loadInterstitial(candidateAd, activity, selectedKey, showIfReady);
                launched = true;
            } else {
                // Clearing both makes isAdReady false for every unit until another load starts.
                activeNetwork = null;
                activeAdUnit = null;
            }
        }
        return launched;
    }
    /**
     * Runs the startup steps in order: loadSettings, then a stored or freshly built config, then
     * applyConfig, and only then the database version check, so the first preload always uses the
     * local settings. showAds sets whether that preload shows its ad as soon as it loads.
     */
    public static void initialize(Activity activity, boolean showAds) {
        loadSettings(activity);
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        String json = prefs.getString("warehouse", emptyString);
        localCount = 0L;
        initActivity = activity;
        Gson gson = new Gson();
        // Must be set before applyConfig, which passes it to preloadInterstitial.
        showOnStart = showAds;
        if (!json.equals(emptyString)) {
            localCount = prefs.getLong("tweak", 0);
        }
        // Repeats the check from loadSettings, because loadSettings may have rebuilt the config
        // after localCount was reset above.
        if (localCount == 0L) {
            saveConfig(activity);
            localCount = baseCount;
        }
        applyConfig(activity);
        if (isNetworkAvailable(activity)) {
            try {
                // Cleared so that only the listener's result is compared.
                remoteCount = null;
                FirebaseApp.initializeApp(activity);
                // Kept in a static field because fetchRemoteConfig and pushLocalConfig, called
                // from the listener, read it there.
                database = FirebaseDatabase.getInstance();
                String nest = prefs.getString("breach", emptyString);
                nest = nest + prefs.getString("candle", emptyString);
                DatabaseReference ref = database.getReference(nest);
                // Only the "travellers" version number is read here; the full config is fetched
                // only when this number is newer.
                ref = ref.child("travellers");
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        remoteCount = dataSnapshot.getValue(Long.class);
                        // When the path is empty, the local config is uploaded and remoteCount
                        // becomes baseCount, so the check below fetches only if the stored tweak
                        // is lower than baseCount.
                        if (remoteCount == null) {
                            pushLocalConfig(initActivity);
                            remoteCount = new Long(baseCount);
                        }
                        // Example: stored tweak 3 and remote travellers 5 fetch the remote config,
                        // which stores tweak 5; on the next start 5 is not greater than 5, so
                        // nothing is fetched. Equal or lower remote versions keep the local
                        // config.
                        if (remoteCount > localCount) {
                            fetchRemoteConfig(initActivity);
                        }
                    }
                    public void onCancelled(DatabaseError databaseError) {
                        if (showErrors) {
                            CharSequence text = databaseError.getMessage();
                            int duration = Toast.LENGTH_LONG;
                            Toast toast = Toast.makeText(initActivity, text, duration);
                            toast.show();
                        }
                    }
                });
            } catch (Exception ex) {
                if (showErrors) {
                    CharSequence text = ex.getMessage();
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(activity, text, duration);
                    toast.show();
                }
            }
        }
    }
    /**
     * True only when there is an active network and it reports connected; false skips the whole
     * database step in initialize.
     */
    private static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    // XORs data with the repeated key and returns the result as two-digit hex values.
    private static String xorHex(String data, String key) {
        // The key is doubled until it is at least as long as the data, so it may end up nearly
        // twice as long; only its first data.length chars are used.
        while (key.length() < data.length()) {
            key += key;
        }
        String hex = "";
        for (int i = 0; i < data.length(); i++) {
            Integer dataInt = (int) data.charAt(i);
            Integer keyInt = (int) key.charAt(i);
            int result = dataInt ^ keyInt;
            // Hex digits come out in lower case, and a value under 16 gets a leading zero: 0x41
            // XOR 0x40 is 1, written as "01". A result above 0xFF gives more than two digits.
            String res = Integer.toHexString(result);
            if (res.length() < 2) {
                res = "0" + res;
            }
            if (i == 0) {
                hex = res;
            } else {
                hex += res;
            }
        }
        return hex;
    }
    /**
     * True only when the last loadInterstitial load was for this exact network and unit, at least
     * one load has started, and that network's loaded object reports ready. An unknown network gives
     * false.
     */
    private static boolean isAdReady(Activity activity, String network, String unit) {
        currentActivity = activity;
        if (activeNetwork == null) {
            return false;
        }
        if (!activeNetwork.equals(network)) {
            return false;
        }
        // activeAdUnit is set together with activeNetwork in loadInterstitial and cleared with it
        // in preloadInterstitial, so it is non-null whenever this line is reached.
        if (!activeAdUnit.equals(unit)) {
            return false;
        }
        if (loadActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        try {
            // loadAttempts is 0 from loadSettings until the next load starts.
            if (loadAttempts == 0) {
                return false;
            }
            boolean ready = false;
            if (network.equals(admobNetwork)) {
                if (admobAd == null) {
                    return false;
                }
                // AdMob readiness comes from the flag set in onAdLoaded, Facebook's from the ad
                // object itself, and Unity's from the flag set in onUnityAdsAdLoaded.
                ready = adMobLoaded;
            } else if (network.equals(facebookNetwork)) {
                if (facebookAd == null) {
                    return false;
                }
                ready = facebookAd.isAdLoaded();
            } else if (network.equals(unityNetwork)) {
                if (unityShowListener == null) {
                    return false;
                }
                ready = unityLoaded;
            }
            return ready;
        } catch (Exception ex) {
            Log.e("oojam", ex.getMessage() + errorSuffix);
            if (showErrors) {
                CharSequence text = ex.getMessage();
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(appContext, text, duration);
                toast.show();
            }
            return false;
        }
    }
    // Decodes a hex string and XORs each byte with the repeated key.
    private static String xorDecode(String hex, String key) {
        StringBuilder decoded = new StringBuilder();
        // Each pair of hex digits becomes one char, so the key only needs half the hex length.
        while (key.length() < hex.length() / 2) {
            key += key;
        }
        int index = 0;
        while (index < hex.length()) {
            // Reads two digits at a time: "4f" parses to 0x4F and is XORed with key char index/2.
            // An odd-length string makes the last substring run past the end and throw
            // StringIndexOutOfBoundsException, and non-hex digits make parseInt throw
            // NumberFormatException.
            String code = hex.substring(index, index + 2);
            Integer encoded = Integer.parseInt(code, 16);
            char[] keyChar = new char[1];
            keyChar[0] = key.charAt((index) / 2);
            Integer keyInt = (int) keyChar[0];
            char result = (char) (encoded ^ keyInt);
            String character = Character.toString(result);
            decoded.append(character);
            index += 2;
        }
        return decoded.toString();
    }
    /**
     * Counts this call for the placement and returns whether the ad is held back. The "manga"
     * counter rises on every call, capped or not; the ad may show only when the count is past
     * delay, lands on a multiple of period after it, and the placement's "greens" value is below
     * maxShows. Example with delay 2 and period 3: calls 1 and 2 are capped, call 3 gives offset 0
     * and may show, 4 and 5 are capped, 6 may show. period must be nonzero, since a remainder by 0
     * throws ArithmeticException.
     */
    private static Boolean isCapped(Activity activity, String placement, Long delay, Long period, Long maxShows) {
        SharedPreferences prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "manga" + placement;
        // apply updates the in-memory preferences at once, so the next call reads the new count.
        Long last = prefs.getLong(key, 0) + 1;
        editor.putLong(key, last);
        editor.apply();
        prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        // The "greens" value is seeded at random by loadSettings for each configured placement
        // tag.
        Long count = prefs.getLong("greens" + placement, 0);
        Long offset = last - delay - 1;
        if (last > delay && offset % period == 0 && count < maxShows) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }
    /**
     * Starts one load for the unit on its network and records what the callbacks need in static
     * fields. The previous ad objects and ready flags are cleared first, so isAdReady cannot
     * report an older ad as ready. When showImmediately is set, a successful load checks isCapped
     * and then shows through showLoadedAd; otherwise the ad waits for showInterstitial.
     */
    private static void loadInterstitial(AdUnit unit, Activity activity, String placement, boolean showImmediately) {
        if (adLoading) {
            return;
        }
        adLoading = true;
        // Sets the static prefs field; the callbacks open their own preferences through
        // currentActivity.
        prefs = activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        activeAdUnit = unit.unitId;
        toastContext = activity.getApplicationContext();
        loadActivity = activity;
        activeNetwork = unit.network;
        currentAd = unit;
        // Counted before the request, so isAdReady sees a nonzero value as soon as any load has
        // started.
        ++loadAttempts;
        showWhenLoaded = showImmediately;
        placementKey = placement;
        currentActivity = activity;
        adEyes = unit.eyes;
        try {
            unityLoaded = false;
            adMobLoaded = false;
            unityShowListener = null;
            admobAd = null;
            facebookAd = null;
            adReady = false;
            if (activeNetwork.equals(admobNetwork)) {
                // This request configuration is set globally on MobileAds before every AdMob load.
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("your device id should go here"))
                        .build();
                MobileAds.setRequestConfiguration(requestConfiguration);
                adRequest = new AdRequest.Builder().build();
                FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                    // Show failure and dismissal both clear adLoading and impressionPending,
                    // letting the next load or show start.
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        adLoading = false;
                        impressionPending = false;
                    }
                    @Override
                    public void onAdClicked() {
                        SharedPreferences prefs = currentActivity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String selectedDate = new Date(System.currentTimeMillis()).toString();
                        if (selectedDate == null) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            selectedDate = simpleDateFormat.format(new java.util.Date());
                        }
                        // The click is charged to lastPlacement, set when the ad was shown, and to
                        // a per-day total under the "ceremonies" value; getClicksToday reads the
                        // placement key.
                        String key = "neel" + selectedDate.replace("-", "") + lastPlacement;
                        Long last = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, last);
                        String uid = prefs.getString("ceremonies", emptyString);
                        key = "neel" + selectedDate.replace("-", "") + uid;
                        last = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, last);
                        editor.apply();
                        impressionPending = false;
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Dropping the ad once it appears makes isAdReady false, so the next
                        // showInterstitial starts a new load.
                        admobAd = null;
                    }
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        adLoading = false;
                        impressionPending = false;
                    }
                };
                InterstitialAdLoadCallback interstitialCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        adLoading = false;
                        admobAd = ad;
                        // adMobLoaded is set before the cap check, so an ad that isCapped holds
                        // back stays ready for showInterstitial.
                        adMobLoaded = true;
                        // The full-screen callback is attached before any show, so its flags and
                        // click counts apply to this ad.
                        admobAd.setFullScreenContentCallback(fullScreenCallback);
                        // With showWhenLoaded the ad goes up at once unless isCapped holds it
                        // back; otherwise it waits for showInterstitial, which then finds it
                        // ready.
                        if (showWhenLoaded) {
                            currentActivity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                            Boolean capped = isCapped(currentActivity, placementKey, currentAd.delay, currentAd.period, currentAd.maxShows);
                            if (!capped) {
                                showLoadedAd(currentActivity, currentAd.network, placementKey);
                            }
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admobAd = null;
                        adLoading = false;
                        // Failures with any other code only clear adLoading and drop the ad; the
                        // waterfall does not move on.
                        Log.i("javesh", loadAdError.getMessage());
                        // For these two codes the placement's show count for today is set to 9999.
                        // That closes the placement for any dailyShowLimit up to 9999, and the
                        // waterfall reruns so the next slot can load.
                        if (loadAdError.getCode() == 3 || loadAdError.getCode() == 1) {
                            SharedPreferences prefs2 = currentActivity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs2.edit();
                            String selectedDate = new Date(System.currentTimeMillis()).toString();
                            if (selectedDate == null) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                selectedDate = simpleDateFormat.format(new java.util.Date());
                            }
                            String fullId = "fateh" + selectedDate.replace("-", "") + placementKey;
                            editor.putLong(fullId, 9999);
                            editor.apply();
                            preloadInterstitial(currentActivity, firstKey, firstValue, secondKey, secondValue, thirdKey, thirdValue, showWhenLoaded);
                        }
                    }
                };
                com.google.android.gms.ads.interstitial.InterstitialAd.load(loadActivity, activeAdUnit, adRequest, interstitialCallback);
            } else if (activeNetwork.equals(facebookNetwork)) {
                // The ad object exists before loading, so isAdReady asks it through isAdLoaded
                // instead of a flag.
                facebookAd = new InterstitialAd(loadActivity, activeAdUnit);
                InterstitialAdListener facebookListener = new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        adLoading = false;
                        // Same rule as the AdMob callback: show at once only with showWhenLoaded
                        // set and isCapped returning false.
                        if (showWhenLoaded) {
                            currentActivity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                            Boolean capped = isCapped(currentActivity, placementKey, currentAd.delay, currentAd.period, currentAd.maxShows);
                            if (!capped) {
                                showLoadedAd(currentActivity, currentAd.network, placementKey);
                            }
                        }
                    }
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        impressionPending = false;
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences prefs = currentActivity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String selectedDate = new Date(System.currentTimeMillis()).toString();
                        if (selectedDate == null) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            selectedDate = simpleDateFormat.format(new java.util.Date());
                        }
                        String key = "neel" + selectedDate.replace("-", "") + lastPlacement;
                        Long last = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, last);
                        String uid = prefs.getString("ceremonies", emptyString);
                        key = "neel" + selectedDate.replace("-", "") + uid;
                        last = prefs.getLong(key, 0) + 1;
                        editor.putLong(key, last);
                        editor.apply();
                        // After a click the ad object is dropped, so isAdReady reports false for
                        // it.
                        facebookAd = null;
                        impressionPending = false;
                    }
                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Every error clears the load and show flags and drops the ad; only the
                        // listed codes mark the placement used up for today and rerun the
                        // waterfall.
                        adLoading = false;
                        impressionPending = false;
                        facebookAd = null;
                        System.out.println(error.getErrorMessage());
                        if (showErrors) {
                            CharSequence text = error.getErrorMessage();
                            int duration = Toast.LENGTH_LONG;
                            Toast toast = Toast.makeText(currentActivity, text, duration);
                            toast.show();
                        }
                        if (error.getErrorCode() == 1001 || error.getErrorCode() == 1002 || error.getErrorCode() == 1011 || error.getErrorCode() == 1012 || error.getErrorCode() == 1203) {
                            SharedPreferences prefs2 = currentActivity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs2.edit();
                            String selectedDate = new Date(System.currentTimeMillis()).toString();
                            if (selectedDate == null) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                selectedDate = simpleDateFormat.format(new java.util.Date());
                            }
                            String fullId = "fateh" + selectedDate.replace("-", "") + placementKey;
                            editor.putLong(fullId, 9999);
                            editor.apply();
                            preloadInterstitial(currentActivity, firstKey, firstValue, secondKey, secondValue, thirdKey, thirdValue, showWhenLoaded);
                        }
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        impressionPending = false;
                        facebookAd = null;
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        impressionPending = false;
                    }
                };
                InterstitialAd.InterstitialLoadAdConfig loadConfig = facebookAd.buildLoadAdConfig().withAdListener(facebookListener).build();
                facebookAd.loadAd(loadConfig);
            } else if (activeNetwork.equals(unityNetwork)) {
                // Unity ad units are stored as "gameId#placementId".
                String[] slot = activeAdUnit.split("#");
                unityGameId = "";
                unityPlacement = "";
                // A unit without exactly one "#" loads nothing, and since the show listener stays
                // null, isAdReady reports false for it.
                if (slot.length == 2) {
                    unityGameId = slot[0];
                    unityPlacement = slot[1];
                    // The show listener is created before loading, so isAdReady's null check
                    // passes once the unit is set up, and readiness then depends on unityLoaded.
                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            impressionPending = false;
                        }
                        @Override
                        public void onUnityAdsShowStart(String s) {
                            impressionPending = false;
                        }
                        @Override
                        public void onUnityAdsShowClick(String s) {
                            // The click is counted under lastPlacement and the "ceremonies" total,
                            // as on the other networks.
                            impressionPending = false;
                            SharedPreferences prefs = currentActivity.getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String selectedDate = new Date(System.currentTimeMillis()).toString();
                            if (selectedDate == null) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                selectedDate = simpleDateFormat.format(new java.util.Date());
                            }
                            String key = "neel" + selectedDate.replace("-", "") + lastPlacement;
                            Long last = prefs.getLong(key, 0) + 1;
                            editor.putLong(key, last);
                            String uid = prefs.getString("ceremonies", emptyString);
                            key = "neel" + selectedDate.replace("-", "") + uid;
                            last = prefs.getLong(key, 0) + 1;
                            editor.putLong(key, last);
                            editor.apply();
                        }
                        @Override
                        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState state) {
                            impressionPending = false;
                        }
                    };
                    IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError error1, String message) {
                            // A failed Unity load only clears adLoading; unlike AdMob and
                            // Facebook, no error closes the placement or reruns the waterfall.
                            adLoading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + s + " with error: [" + error1 + "] " + message);
                        }
                        @Override
                        public void onUnityAdsAdLoaded(String s) {
                            // unityLoaded is set before the cap check, so an ad that isCapped
                            // holds back stays ready for showInterstitial.
                            unityLoaded = true;
                            adLoading = false;
                            if (showWhenLoaded) {
                                Boolean capped = isCapped(currentActivity, placementKey, currentAd.delay, currentAd.period, currentAd.maxShows);
                                if (!capped) {
                                    // showLoadedAd counts the show, as on the other networks.
                                    showLoadedAd(currentActivity, currentAd.network, placementKey);
                                }
                            }
                        }
                    };
                    IUnityAdsInitializationListener initListener = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
                            adLoading = false;
                        }
                        @Override
                        public void onInitializationComplete() {
                            // Loading waits until the SDK reports initialization complete;
                            // initialize is called again on every Unity load.
                            UnityAds.load(unityPlacement, loadListener);
                        }
                    };
                    // The third argument is the Unity Ads test-mode flag, passed as false.
                    UnityAds.initialize(loadActivity, unityGameId, false, initListener);
                }
            } else if (showErrors) {
                // An unknown network shows the stored "parole" text, and only when showErrors is
                // on.
                CharSequence text = toastContext.getSharedPreferences("hvactents", Context.MODE_PRIVATE).getString("parole", emptyString);
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(toastContext, text, duration);
                toast.show();
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            // Exceptions thrown while building or starting a request are logged with errorSuffix
            // and toasted only when showErrors is on.
            Log.e("oojam", ex.getMessage() + errorSuffix);
            if (showErrors) {
                CharSequence text = ex.getMessage();
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(toastContext, text, duration);
                toast.show();
            }
        }
    }
}
