/*
 * Checks the config sync with the Firebase Realtime Database node at "breach" plus "candle".
 * emptyDatabase runs before and after every test: it clears that node and the preferences, so each
 * start behaves as a first start. read fetches the node once as CachedSettings and returns
 * whatever the listener stored before read returned, or null if nothing was stored.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: the config in the database at "breach" + "candle". */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private DatabaseReference stored;

    @Before
    @After
    public void emptyDatabase() throws Exception {
        // The app is started first because the node's path is built from preferences that the
        // start fills; those preferences are cleared right after.
        Launch.start();
        SharedPreferences prefs = Launch.prefs();
        stored = FirebaseDatabase.getInstance().getReference(prefs.getString("breach", "") + prefs.getString("candle", ""));
        stored.setValue(null);
        prefs.edit().clear().apply();
    }

    private CachedSettings read() {
        CachedSettings[] value = new CachedSettings[1];
        stored.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(CachedSettings.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    @Test
    public void offlineStartLeavesTheDatabaseAlone() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app does not upload, so the node stays empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        Launch.start();
        assertNull(read());
    }

    @Test
    public void firstStartUploadsTheLocalConfigAndAHigherVersionReplacesIt() throws Exception {
        Launch.start();
        SharedPreferences prefs = Launch.prefs();
        CachedSettings uploaded = read();
        // A first start uploads the version from "ralph" as travellers and the local reproduce11
        // from "importers11".
        assertEquals(Long.parseLong(prefs.getString("ralph", "")), uploaded.travellers);
        assertEquals(prefs.getString("importers11", null), uploaded.potential.reproduce11);

        // A higher travellers value makes the stored config newer than the local one. The next
        // start adopts it: "tweak" takes the version, "warehouse" holds "importers14", and
        // cranberry 0 turns ads off.
        uploaded.travellers++;
        uploaded.potential.reproduce11 = prefs.getString("importers14", null);
        uploaded.potential.cranberry = 0;
        stored.setValue(uploaded);
        Launch.start();
        assertEquals(uploaded.travellers, prefs.getLong("tweak", 0));
        AppConfig applied = new Gson().fromJson(prefs.getString("warehouse", ""), AppConfig.class);
        assertEquals(prefs.getString("importers14", null), applied.reproduce11);
        // cranberry 0: ads are off for this start
        assertFalse(AdWaterfall.adsEnabled);
    }
}
