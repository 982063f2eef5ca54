/*
 * Starts the app from its launcher and checks the result. The bundled settings must fill the
 * preferences, the "warehouse" JSON config must match the "importers" and "lawson" values, and the
 * main screen must build its gallery, banner and preview. print writes the visible view tree to
 * stdout, one line per view, indented by depth.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the app starts from the launcher; `-Dtest=StartTest` also prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsFromLauncherWithBundledSettings() throws Exception {
        ducks main = Launch.start();
        print(main.getWindow().getDecorView(), "");
        SharedPreferences prefs = Launch.prefs();
        // loadBundledSettings filled the preferences, loadSettings/initialize built the config
        // from them
        assertFalse(prefs.getString("stationary", "").isEmpty());
        AppConfig config = new Gson().fromJson(prefs.getString("warehouse", ""), AppConfig.class);
        assertEquals(prefs.getString("importers11", null), config.reproduce11);
        assertEquals(prefs.getString("importers23", null), config.reproduce23);
        assertEquals(Long.parseLong(prefs.getString("lawson", "")), config.cranberry);
        // Right after a start, "tweak" holds the bundled "ralph" version.
        assertEquals(Long.parseLong(prefs.getString("ralph", "")), prefs.getLong("tweak", 0));
        // "greens" for the "faxes" placement is seeded somewhere between 1 and "tweak", both
        // bounds included.
        long greens = prefs.getLong("greens" + prefs.getString("faxes", ""), 0);
        assertTrue(greens >= 1 && greens <= prefs.getLong("tweak", 0));
        // one thumbnail per name in R.array.werner, the banner and the selected wallpaper's preview
        Gallery gallery = main.findViewById(R.id.anupanoop);
        assertEquals(main.getResources().getStringArray(R.array.werner).length, gallery.getAdapter().getCount());
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        ImageView preview = main.findViewById(R.id.biking);
        assertTrue(preview.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. Ids are named only
     * when positive, since NO_ID is -1 and getResourceEntryName needs a real resource id. Each
     * level adds two spaces of indent.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String image = v instanceof ImageView && ((ImageView) v).getDrawable() != null ? " [image]" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + image);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
