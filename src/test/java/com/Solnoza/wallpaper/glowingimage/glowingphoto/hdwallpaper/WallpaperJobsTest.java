/*
 * Checks the wallpaper jobs on ducks: browsing the gallery, setting wallpapers on the home and
 * lock screens, saving a JPEG to Downloads, and sharing through MediaStore. start selects position
 * 1, so the expected colour differs from the first wallpaper's. wallpaperColor decodes the
 * drawable that R.array.giant names, and assertColor compares it with pixels from the app's
 * output. After each set or save the app opens kaplan, which Launch.next takes from the queue.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.Dexter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Jobs 2 to 5: browse, set as wallpaper, save to Downloads, share. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {
    private ducks main;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        main = Launch.start();
        prefs = Launch.prefs();
        Gallery gallery = main.findViewById(R.id.anupanoop);
        // idle after the selection lets the preview decode for position 1 finish before any test
        // reads it.
        gallery.setSelection(1);
        Launch.idle();
    }

    /** The colour of the wallpaper that R.array.giant names at the position. */
    private int wallpaperColor(int position) {
        // Reads the top-left pixel of the named drawable; callers compare it with pixels at other
        // spots in the app's output.
        String name = main.getResources().getStringArray(R.array.giant)[position];
        int id = main.getResources().getIdentifier(name, "drawable", main.getPackageName());
        return BitmapFactory.decodeResource(main.getResources(), id).getPixel(0, 0);
    }

    private static void assertColor(int expected, int actual) {
        // Each channel may differ by at most 7. For example, an expected red of 200 accepts 193 to
        // 207. The message shows the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    @Test
    public void browsingDecodesTheSelectedWallpaperIntoThePreview() {
        ImageView preview = main.findViewById(R.id.biking);
        assertColor(wallpaperColor(1), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(5, 5));
        // Wallpapers 0 and 1 must differ; otherwise the preview check could pass on the wrong
        // image.
        assertNotEquals(wallpaperColor(0), wallpaperColor(1));
    }

    private Dialog openSetDialog() {
        main.findViewById(R.id.lighted).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void setAppliesTheSelectedWallpaperToTheChosenScreens() {
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(main));
        Dialog dialog = openSetDialog();
        // close dismisses the dialog without setting anything: no system bitmap, "shit" stays at
        // 0, and kaplan does not open.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(0, prefs.getLong("shit", 0));
        assertNull(shadowOf(main).getNextStartedActivity());

        // home_screen sets only FLAG_SYSTEM. "shit" and "policy" both become 1, the "pots" value
        // goes under "abhayaprada", the dialog closes and kaplan opens.
        openSetDialog().findViewById(R.id.home_screen).performClick();
        assertColor(wallpaperColor(1), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(1, prefs.getLong("shit", 0));
        assertEquals(1, prefs.getLong("policy", 0));
        assertEquals(prefs.getString("pots", null), prefs.getString("abhayaprada", null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Launch.next(main, kaplan.class);

        ((Gallery) main.findViewById(R.id.anupanoop)).setSelection(2);
        Launch.idle();
        // lock_screen sets position 2 on the lock screen, leaves the home wallpaper from position
        // 1, and "shit" becomes 2.
        openSetDialog().findViewById(R.id.lock_screen).performClick();
        assertColor(wallpaperColor(2), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        assertColor(wallpaperColor(1), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(2, prefs.getLong("shit", 0));
        Launch.next(main, kaplan.class);

        ((Gallery) main.findViewById(R.id.anupanoop)).setSelection(0);
        Launch.idle();
        // home_and_lock_screen puts position 0 on both screens, and "policy" reaches 3 after the
        // third set.
        openSetDialog().findViewById(R.id.home_and_lock_screen).performClick();
        assertColor(wallpaperColor(0), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertColor(wallpaperColor(0), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        assertEquals(3, prefs.getLong("policy", 0));
        Launch.next(main, kaplan.class);
    }

    @Test
    public void saveWritesTheJpegToDownloadsOnceStorageIsGranted() {
        // The file name is "stationary" with spaces removed, then "attended", the giant name at
        // position 1, and "gardner".
        String name = prefs.getString("stationary", "").replace(" ", "") + prefs.getString("attended", "")
                + main.getResources().getStringArray(R.array.giant)[1] + prefs.getString("gardner", "");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        // without the permissions, Dexter only asks for them
        main.findViewById(R.id.hound).performClick();
        assertFalse(file.exists());
        // Without the permissions, Dexter's own activity is started and no file is written.
        assertEquals("com.karumi.dexter.DexterActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Dexter is cleared again so the second request runs with the permissions now granted.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.hound).performClick();
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertColor(wallpaperColor(1), saved.getPixel(3, 3));
        // "abhayaprada" holds the "hewlett" prefix followed by the file name.
        assertEquals(prefs.getString("hewlett", "") + name, prefs.getString("abhayaprada", null));
        Launch.next(main, kaplan.class);

        // a folder of that name in Downloads makes the write fail: no name is stored, no kaplan
        assertTrue(file.delete() && new File(file, "kept").mkdirs());
        // The key is removed so that a null afterwards shows the failed write stored nothing.
        prefs.edit().remove("abhayaprada").apply();
        main.findViewById(R.id.hound).performClick();
        assertNull(prefs.getString("abhayaprada", null));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareWritesAMediaStoreImageAndOffersIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        // The shadow resolver gives its first insert row 1, so a stream registered for that URI
        // captures the JPEG the app writes.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(row, written);

        main.findViewById(R.id.trained).performClick();
        assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT, and its stream is the row that was
        // inserted.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] jpeg = written.toByteArray();
        assertColor(wallpaperColor(1), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(3, 3));

    }
}
