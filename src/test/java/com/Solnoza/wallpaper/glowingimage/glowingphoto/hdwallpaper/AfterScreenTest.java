/*
 * Checks kaplan, the screen that follows a set or save, and LinksActivity. Across launches,
 * kaplan's action button (prices) switches between a rating prompt, an outside link and the links
 * screen, and its second button (adolescent) runs an interstitial. Expected texts and URLs are
 * read from the "hvactents" preferences that the app fills at start. Outgoing intents are taken
 * from Robolectric's queue of started activities, and installStoreApp decides whether a store-app
 * intent can resolve.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 6 (the after-screen kaplan) and job 7 (the links screen). */
@RunWith(RobolectricTestRunner.class)
public class AfterScreenTest {
    private ducks main;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        main = Launch.start();
        prefs = Launch.prefs();
    }

    /**
     * setup() runs create, start and resume, and idle then drains the main looper. Every call
     * opens a new kaplan and so counts as one more launch, which the launch-order tests depend on.
     */
    private ActivityController<kaplan> openAfterScreen() {
        ActivityController<kaplan> controller = Robolectric.buildActivity(kaplan.class).setup();
        Launch.idle();
        return controller;
    }

    private String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the "mandates" app handle VIEW intents of the given scheme. */
    private void installStoreApp(String scheme) {
        // Registers a "Store" activity in the "mandates" package with a VIEW filter for the given
        // scheme. Store URIs then resolve to that app; without it the app falls back to the
        // "messenger" web URL.
        ComponentName store = new ComponentName(prefs.getString("mandates", ""), "Store");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    @Test
    public void firstSaveLeadsToRatingThenStorePageAndBack() {
        // With storage already granted, the save button (hound) writes straight away instead of
        // starting Dexter's permission activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.hound).performClick();
        kaplan after = Launch.next(main, kaplan.class);
        // The first save leaves "set_or_save_count" at 1, and that first launch shows the rating
        // texts ("platinum", "breeding").
        assertEquals(1, prefs.getLong("set_or_save_count", 0));
        assertEquals(prefs.getString("platinum", null), text(after, R.id.domino));
        assertEquals(prefs.getString("abhayaprada", null), text(after, R.id.entirety));
        assertEquals(prefs.getString("breeding", null), text(after, R.id.checks));

        after.findViewById(R.id.prices).performClick();
        Launch.idle();
        // "freeware" records that a rating was started, and later launches use it to choose
        // between the link and the links screen.
        assertEquals(1, prefs.getLong("freeware", 0));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // no store app here: the review fails and the store page opens on the web
        Intent store = shadowOf(after).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The web store URL is the "messenger" prefix followed by the package name.
        assertEquals(prefs.getString("messenger", "") + after.getPackageName(), store.getDataString());
        // Only one activity was started: the web page, and nothing after it.
        assertNull(shadowOf(after).getNextStartedActivity());
        // After a rating, the second button reads BACK, the action button is gone, and pressing
        // BACK finishes the screen.
        Button back = after.findViewById(R.id.adolescent);
        assertEquals("BACK", back.getText().toString());
        assertEquals(View.GONE, after.findViewById(R.id.prices).getVisibility());
        back.performClick();
        assertTrue(after.isFinishing());
    }

    @Test
    public void storePageOpensInTheStoreAppWhenItHandlesIt() {
        // Only the scheme of the "dentist" prefix is registered, so the store URI built from it
        // resolves to the fake store app.
        installStoreApp(Uri.parse(prefs.getString("dentist", "")).getScheme());
        kaplan after = openAfterScreen().get();
        after.openStorePage(after, after.getPackageName());
        Intent store = shadowOf(after).getNextStartedActivity();
        // When the store app handles the URI, the intent names that app's package explicitly.
        assertEquals(prefs.getString("mandates", null), store.getComponent().getPackageName());
        assertEquals(prefs.getString("dentist", "") + after.getPackageName(), store.getDataString());
    }

    @Test
    public void launchCountPicksTheActionInTurn() {
        // The first launch is thrown away. The second shows "phenotype" and opens "udayan" plus
        // "animals"; the third shows "florence" and opens LinksActivity.
        openAfterScreen();
        kaplan second = openAfterScreen().get();
        assertEquals(prefs.getString("phenotype", null), text(second, R.id.checks));
        second.findViewById(R.id.prices).performClick();
        Intent link = shadowOf(second).getNextStartedActivity();
        assertEquals(prefs.getString("udayan", "") + prefs.getString("animals", ""), link.getDataString());
        // Opening the link stores the "higgins" value under "moonlight".
        assertEquals(prefs.getString("higgins", null), prefs.getString("moonlight", null));

        kaplan third = openAfterScreen().get();
        assertEquals(prefs.getString("florence", null), text(third, R.id.checks));
        third.findViewById(R.id.prices).performClick();
        Launch.next(third, LinksActivity.class);

        // once a rating was started, odd launches open the link and even ones the links screen
        prefs.edit().putLong("freeware", 1).putString("animals", "1234").apply();
        // With "freeware" at 1, launch four (even) shows the links text "florence", and launch
        // five (odd) opens the "jolly" prefix plus "animals" ("1234").
        kaplan fourth = openAfterScreen().get();
        assertEquals(prefs.getString("florence", null), text(fourth, R.id.checks));
        kaplan fifth = openAfterScreen().get();
        fifth.findViewById(R.id.prices).performClick();
        assertEquals(prefs.getString("jolly", "") + "1234", shadowOf(fifth).getNextStartedActivity().getDataString());
    }

    @Test
    public void adsOffForTheStartForceTheRating() {
        // adsEnabled false is the state a config with cranberry 0 produces. The third launch would
        // otherwise offer the links screen; here it shows the rating, hides adolescent and shows
        // monoclonal. bhutan on the first screen finishes it.
        AdWaterfall.adsEnabled = false;
        kaplan after = openAfterScreen().get();
        openAfterScreen();
        kaplan third = openAfterScreen().get();
        assertEquals(prefs.getString("breeding", null), text(third, R.id.checks));
        assertEquals(View.GONE, third.findViewById(R.id.adolescent).getVisibility());
        assertEquals(View.VISIBLE, third.findViewById(R.id.monoclonal).getVisibility());
        after.findViewById(R.id.bhutan).performClick();
        assertTrue(after.isFinishing());
    }

    @Test
    public void adButtonShowsAnAdAndTheReturnClosesTheScreen() {
        ActivityController<kaplan> controller = openAfterScreen();
        kaplan after = controller.get();
        // A return with no ad or link shown leaves the screen open.
        controller.pause().resume();
        assertFalse("a return with no ad or link shown reloads and stays", after.isFinishing());

        // The interstitial comes from the "wiring" placement and counts once under both "wiring"
        // and "ceremonies". The return after it closes the screen.
        after.findViewById(R.id.adolescent).performClick();
        assertFalse(after.isFinishing());
        assertEquals(prefs.getString("wiring", null), AdWaterfall.getLastPlacement());
        assertEquals(1, AdWaterfall.getShowsToday(after, prefs.getString("wiring", "")));
        assertEquals(1, AdWaterfall.getShowsToday(after, prefs.getString("ceremonies", "")));
        controller.pause().resume();
        assertTrue(after.isFinishing());
    }

    @Test
    public void adButtonClosesTheScreenWhenNoPlacementIsOpen() {
        kaplan after = openAfterScreen().get();
        // 9999 shows today closes all three placements, so the ad button has nothing to show and
        // finishes the screen at once.
        for (String slot : new String[] {"wiring", "detail", "warwick"}) {
            Launch.setToday("fateh", prefs.getString(slot, ""), 9999);
        }
        after.findViewById(R.id.adolescent).performClick();
        assertTrue(after.isFinishing());
    }

    @Test
    public void linksScreenShowsEntriesAndOpensTheirLinks() {
        // LinksActivity fills its four texts from preferences and writes "repetitive" under
        // "moonlight" when it opens.
        ActivityController<LinksActivity> controller = Robolectric.buildActivity(LinksActivity.class).setup();
        LinksActivity links = controller.get();
        assertEquals(prefs.getString("contain", null), text(links, R.id.guitar));
        assertEquals(prefs.getString("chandrabhan", null), text(links, R.id.labeeb));
        assertEquals(prefs.getString("visionary", null), text(links, R.id.colin));
        assertEquals(prefs.getString("titan", null), text(links, R.id.city));
        assertEquals(prefs.getString("repetitive", null), prefs.getString("moonlight", null));

        // With no store app installed, newsletter starts an implicit web intent (no component) to
        // "messenger" plus "gradually".
        links.findViewById(R.id.newsletter).performClick();
        Intent web = shadowOf(links).getNextStartedActivity();
        assertNull(web.getComponent());
        assertEquals(prefs.getString("messenger", "") + prefs.getString("gradually", ""), web.getDataString());

        installStoreApp(Uri.parse(prefs.getString("dentist", "")).getScheme());
        // Once the store app is installed, disney targets it explicitly with "dentist" plus
        // "jayawant", and couture finishes the screen.
        links.findViewById(R.id.disney).performClick();
        Intent app = shadowOf(links).getNextStartedActivity();
        assertEquals(prefs.getString("mandates", null), app.getComponent().getPackageName());
        assertEquals(prefs.getString("dentist", "") + prefs.getString("jayawant", ""), app.getDataString());

        links.findViewById(R.id.couture).performClick();
        assertTrue(links.isFinishing());
    }
}
