/*
 * Checks the interstitial waterfall of ducks. Each test starts the app through Launch and resets
 * imageCounter, then feeds thumbnails through the Gallery's adapter so the app itself decides when
 * an ad runs. Placement ids come from the "hvactents" preferences under keys such as "faxes",
 * "estrogen" and "ceremonies", and show counts are read back through AdWaterfall.getShowsToday.
 * The capping rule is called directly through reflection, and unit-string parsing through the
 * AdUnit constructor.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Job 8: the interstitial waterfall, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {
    private ducks main;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        // Launch.start clears Dexter's static instance and runs AsyncTasks inline, so every test
        // gets a freshly started main activity.
        main = Launch.start();
        prefs = Launch.prefs();
        // the Gallery's own layout has asked for thumbnails already; count from here
        main.imageCounter = 0;
    }

    /**
     * Missing keys come back as "", so an absent placement id compares as an empty string, not
     * null.
     */
    private String placement(String key) {
        return prefs.getString(key, "");
    }

    /** Shows the gallery's thumbnails as the Gallery asks for them, count times. */
    private void scroll(int count) {
        // getView is called with a null convertView, and each call is one thumbnail counted toward
        // the next ad.
        Gallery gallery = main.findViewById(R.id.anupanoop);
        for (int i = 0; i < count; i++) {
            // The modulo wraps positions, so with 10 thumbnails call 12 asks for position 2 and
            // scrolling past the end keeps counting.
            gallery.getAdapter().getView(i % gallery.getAdapter().getCount(), null, gallery);
        }
    }

    @Test
    public void thumbnailsShowAdsDownTheWaterfall() {
        // In this test the "ceremonies" count rises with every ad shown, so 0 after 32 thumbnails
        // means no ad has run yet.
        scroll(32);
        assertEquals(0, AdWaterfall.getShowsToday(main, placement("ceremonies")));
        scroll(1);
        // the 33rd thumbnail shows the preloaded AdMob ad of the first placement
        assertEquals(placement("faxes"), AdWaterfall.getLastPlacement());
        assertEquals(1, AdWaterfall.getShowsToday(main, placement("faxes")));
        assertEquals(1, AdWaterfall.getShowsToday(main, placement("ceremonies")));
        // A shown ad leaves the "material" value under "moonlight", the key this app's screens
        // write when something is opened.
        assertEquals(placement("material"), prefs.getString("moonlight", null));
        // the first placement is at its daily cap: the 26th thumbnail after loads and shows the second (Audience Network)
        scroll(25);
        assertEquals(0, AdWaterfall.getShowsToday(main, placement("estrogen")));
        scroll(1);
        assertEquals(placement("estrogen"), AdWaterfall.getLastPlacement());
        assertEquals(1, AdWaterfall.getShowsToday(main, placement("estrogen")));
        assertEquals(2, AdWaterfall.getShowsToday(main, placement("ceremonies")));
    }

    @Test
    public void clicksAtTheirCapCloseAPlacementAndUnityCountsOneShow() {
        // Clicks of "faxes" and shows of "estrogen" are both set to 3 before scrolling. The clicks
        // close "faxes", so the 33rd thumbnail falls through to the later placement: "estrogen"
        // goes from 3 to 4 and "faxes" stays at 0.
        Launch.setToday("neel", placement("faxes"), 3);
        Launch.setToday("fateh", placement("estrogen"), 3);
        scroll(33);
        // ducks' third placement shares its key with the second, and is served by Unity
        assertEquals(4, AdWaterfall.getShowsToday(main, placement("estrogen")));
        assertEquals(0, AdWaterfall.getShowsToday(main, placement("faxes")));
        assertEquals(1, AdWaterfall.getShowsToday(main, placement("ceremonies")));
    }

    @Test
    public void loadErrorClosesThePlacementForTheDay() throws Exception {
        // The regex replaces from the last comma to the end, so "5,3,0,2,1,100,admob,abc" becomes
        // "5,3,0,2,1,100,admob,no-such-unit". The app is then restarted because the config is read
        // when it starts.
        AppConfig config = new Gson().fromJson(prefs.getString("warehouse", ""), AppConfig.class);
        config.reproduce11 = config.reproduce11.replaceAll(",[^,]*$", ",no-such-unit");
        prefs.edit().putString("warehouse", new Gson().toJson(config)).apply();
        main = Launch.start();
        main.imageCounter = 0;
        // A failed load marks today's shows as 9999, which keeps the placement at its cap for the
        // rest of the day.
        assertEquals(9999, AdWaterfall.getShowsToday(main, placement("faxes")));
        scroll(33);
        assertEquals(placement("estrogen"), AdWaterfall.getLastPlacement());
        assertEquals(1, AdWaterfall.getShowsToday(main, placement("estrogen")));
    }

    /**
     * The parameters are given as Long.class because isCapped is found by its exact signature,
     * which the boxed types must match.
     */
    private boolean capped(String key, long delay, long period, long maxShows) {
        return ReflectionHelpers.callStaticMethod(AdWaterfall.class, "isCapped",
                ClassParameter.from(Activity.class, main), ClassParameter.from(String.class, placement(key)),
                ClassParameter.from(Long.class, delay), ClassParameter.from(Long.class, period),
                ClassParameter.from(Long.class, maxShows));
    }

    @Test
    public void isCappedPassesEveryPeriodAfterTheDelayWhileGreensIsBelowTheMaximum() {
        // Traced with "greens" 4, delay 2, period 3 and max 5: calls 1 and 2 are held by the
        // delay, call 3 passes, and after that every third call passes (call 6). "manga" ends at
        // 6, one count per call. "greens" 5 reaches the max of 5, so "orioles" is capped even with
        // no delay and period 1.
        prefs.edit().putLong("greens" + placement("pill"), 4).apply();
        boolean[] passes = new boolean[6];
        for (int i = 0; i < 6; i++) {
            passes[i] = !capped("pill", 2, 3, 5);
        }
        assertArrayEquals(new boolean[] {false, false, true, false, false, true}, passes);
        assertEquals(6, prefs.getLong("manga" + placement("pill"), 0));
        prefs.edit().putLong("greens" + placement("orioles"), 5).apply();
        assertTrue(capped("orioles", 0, 1, 5));
    }

    @Test
    public void unitStringsParseOrLeaveEverythingEmpty() {
        // The field order is shows, clicks, an unchecked field, delay, period, maxShows, network,
        // unitId. Spaces are trimmed, the network is lowercased with its spaces removed ("Face
        // Book" becomes "facebook"), a period of 0 becomes 1, and a ninth field is ignored.
        AdUnit unit = new AdUnit("5, 3,0,2,0,100,Face Book, 123_456,extra");
        assertEquals(5, unit.dailyShowLimit);
        assertEquals(3, unit.dailyClickLimit);
        assertEquals(2, unit.delay);
        assertEquals(1, unit.period);
        assertEquals(100, unit.maxShows);
        assertEquals("facebook", unit.network);
        assertEquals("123_456", unit.unitId);
        // A unit is rejected when it has fewer than eight fields, or when a checked numeric field
        // is blank or not a number. A rejected unit keeps every number at zero and both strings
        // empty.
        for (String rejected : new String[] {"5,3,0,2,1,100,admob", "x,3,0,2,1,100,admob,u", "5,3,0, ,1,100,admob,u",
                "5,3,0,2,x,100,admob,u", "5,3,0,2,1, ,admob,u"}) {
            AdUnit empty = new AdUnit(rejected);
            assertEquals(rejected, 0, empty.dailyShowLimit + empty.period + empty.maxShows);
            assertEquals(rejected, "", empty.network + empty.unitId);
        }
    }
}
