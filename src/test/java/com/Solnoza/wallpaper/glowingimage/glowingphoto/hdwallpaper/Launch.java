/*
 * Helpers that boot the app from its launcher intent, drain the main looper and read the app's
 * "hvactents" preferences. start resets Dexter and makes AsyncTasks run inline before building the
 * launcher activity. next turns the last intent an activity started into a real activity. setToday
 * writes a daily counter under the same key shape the app reads for today.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.karumi.dexter.Dexter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as the launcher does, and reads what it stored. */
final class Launch {
    static ducks start() throws Exception {
        // Dropping Dexter's static instance clears what an earlier activity left behind, so the
        // next permission request starts fresh.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        // Runnable::run makes AsyncTask work run on the calling thread, so its results are in
        // place once the looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the manifest's launch intent; the cast below requires it
        // to be ducks.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ducks main = (ducks) Robolectric.buildActivity(cls, launch).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hvactents", Context.MODE_PRIVATE);
    }

    /** Sets today's "fateh" (shows) or "neel" (clicks) count of a placement. */
    static void setToday(String counter, String placement, long value) {
        // java.sql.Date prints yyyy-mm-dd in the default time zone, and dropping the dashes gives
        // yyyymmdd. The key is counter, then day, then placement.
        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        prefs().edit().putLong(counter + today + placement, value).apply();
    }

    /** Opens the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails on a null intent as well as on one for a different class, and names the intent
        // that arrived.
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return next;
    }
}
