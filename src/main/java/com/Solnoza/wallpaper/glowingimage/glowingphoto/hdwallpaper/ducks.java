/*
 * Shows a horizontal gallery of bundled wallpaper thumbnails with a large preview of the selected
 * image, and lets the user apply, share or save the full-size image. onCreate reads its settings
 * from the "hvactents" preferences and resolves two string arrays of resource names into id lists.
 * The adapter binds thumbnails from one list, while the preview task and the three click handlers
 * index the other list by the gallery position. Selecting an item starts a BitmapLoadTask that
 * decodes the full image off the main thread and swaps it into the preview, cancelling any decode
 * still running. The adapter counts the views it binds and shows an interstitial past a threshold;
 * applying or saving updates preference counters and then starts kaplan.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ducks extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Read from "estrogen" in onCreate and passed to the AdWaterfall preload and show calls
     * together with the other ad strings.
     */
    String estrogen;
    /**
     * Counts onResume calls; the first one follows onCreate directly, so only later returns to
     * this screen preload an ad.
     */
    long resumeCount;
    String faxesValue;
    private Gallery gallery;
    private Bitmap currentBitmap;
    private BitmapLoadTask loadTask;
    private ImageView previewView;
    boolean skipLoad;
    /**
     * JPEG quality for Bitmap.compress in both saveBitmap and shareBitmap, parsed from preferences
     * in onCreate.
     */
    int jpegQuality;
    String materialValue ;
    String buyingValue ;
    String cellularValue ;
    SharedPreferences prefs ;
    SharedPreferences.Editor editor ;
    String empty ;
    String rewardValue ;
    /**
     * Number of interstitials shown from the adapter; it picks the bind threshold (32 before the
     * first ad, 25 after).
     */
    long adShownCount;
    /**
     * The app name with spaces removed, used as the leading part of saved file names.
     */
    String folderPrefix;

    Activity active_activity;

    String appName;
    /**
     * Resource type passed to getIdentifier when resolving the names from the string arrays.
     */
    String resourceType;
    String estrogenCopy;
    AppCompatActivity activity;
    private ArrayList<Integer> wallpaperResIds;
    private ArrayList<Integer> thumbResIds;
    /**
     * Counts views bound since the last interstitial or the last onResume; the adapter compares it
     * with the threshold.
     */
    int imageCounter;


    /**
     * Names that resolve to 0 are skipped, so a list can be shorter than its array. The gallery
     * count comes from thumbResIds, while clicks index wallpaperResIds and R.array.giant by the
     * same position, so both arrays must resolve fully and have equal length for positions to line
     * up.
     */
    private void loadResourceIds(Resources resources, String packageName, int wallpaperArrayId, int thumbnailArrayId) {
        String[] fullNames = resources.getStringArray(wallpaperArrayId);
        for (String fullName : fullNames) {
            int resId = resources.getIdentifier(fullName, resourceType, packageName);
            if (resId != 0) {
                wallpaperResIds.add(resId);
            }
        }

        String[] thumbNames = resources.getStringArray(thumbnailArrayId);
        for (String thumbName : thumbNames) {
            int thumbId = resources.getIdentifier(thumbName, resourceType, packageName);
            if (thumbId != 0) {
                thumbResIds.add(thumbId);
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; each branch works on the gallery's currently selected
     * position.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lighted: {
                // From API 24, WallpaperManager.setBitmap accepts home or lock flags, so a dialog
                // offers the choice. Older versions use Context.setWallpaper on the raw stream,
                // which has no such choice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showWallpaperOptions();
                } else {
                    int index = gallery.getSelectedItemPosition();
                    try {
                        setWallpaper(getResources().openRawResource(wallpaperResIds.get(index)));
                        setResult(Activity.RESULT_OK);
                    } catch (IOException e) {
                        Log.e("mariana", e.getMessage());
                        return;
                    }
                    // These writes run only when setWallpaper returned.
                    editor = prefs.edit();
                    // A missing counter reads as 0, so the first successful apply stores 1.
                    long count = prefs.getLong("shit", 0) + 1;
                    editor.putLong("shit", count);
                    editor.putString("abhayaprada", prefs.getString("pots", empty));
                    long count2 = prefs.getLong("policy", 0) + 1;
                    editor.putLong("policy", count2);
                    editor.apply();
                    // Re-fetches the preferences handle after apply so later reads in this
                    // activity use the same file.
                    prefs = getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, kaplan.class));
                }
            }
            break;
            case R.id.trained:
                // The bitmap is decoded before the permission check and captured by the listener,
                // so a denial still costs one full decode.
                int position = gallery.getSelectedItemPosition();
                int resId = wallpaperResIds.get(position);
                final Bitmap bitmap = BitmapFactory.decodeStream(activity.getResources().openRawResource(resId));
                // Dexter asks for both storage permissions; sharing runs only if all are granted,
                // and a denial does nothing.
                Dexter.withContext(activity).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {

                            shareBitmap(bitmap);
                        }
                    }

                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing the token lets the system permission dialog appear instead of
                        // the request stalling after a rationale.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
                break;
            case R.id.hound:

                int itemPosition = gallery.getSelectedItemPosition();
                String fileSuffix = prefs.getString("gardner", empty);
                int itemId = wallpaperResIds.get(itemPosition);
                String filePrefix = prefs.getString("attended", empty);
                Bitmap wallpaperBitmap = BitmapFactory.decodeStream(activity.getResources().openRawResource(itemId));
                String[] names = getResources().getStringArray(R.array.giant);
                // Example: a stored app name of "My App" gives folderPrefix "MyApp", so the file
                // name is "MyApp" plus the "attended" value, the array entry at this position and
                // the "gardner" value.
                final String itemName = folderPrefix + filePrefix + names[itemPosition] + fileSuffix;
                Dexter.withContext(activity).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // An empty type puts the file directly in the public Downloads folder;
                            // the follow-up runs only when the write succeeded.
                            if (saveBitmap(wallpaperBitmap, itemName, "")) {
                                // Stores the "hewlett" value followed by the saved file name under
                                // "abhayaprada" before kaplan starts.
                                activity.getSharedPreferences("hvactents", Context.MODE_PRIVATE).edit().putString("abhayaprada", prefs.getString("hewlett", empty) + itemName).apply();
                                activity.startActivity(new Intent(activity, kaplan.class));
                            }
                        }
                    }

                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
                break;

        }
    }


    /**
     * Also resets imageCounter, so the adapter's bind count restarts each time the screen comes
     * back.
     */
    protected void onResume() {
        super.onResume();
        resumeCount = resumeCount + 1;
        imageCounter = 0;
        if (resumeCount > 1) {
            SharedPreferences prefs = getSharedPreferences("hvactents", Context.MODE_PRIVATE);
            String payload = prefs.getString("moonlight", "");

            Gson gson = new Gson();

            // The "warehouse" JSON is parsed again on every later resume, so it must already hold
            // AppConfig data.
            AppConfig config = gson.fromJson(prefs.getString("warehouse", ""), AppConfig.class);
            AdWaterfall.preloadInterstitial(activity, faxesValue,
                    config.reproduce11,
                    estrogenCopy,
                    config.reproduce12,

                    estrogen,
                    config.reproduce13, false);
        }
    }

    /**
     * Order matters: AdWaterfall settings load before initialize, and the preference values are
     * read before the ad calls and the adapter use them. loadResourceIds must run before
     * setAdapter because getCount reads thumbResIds.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        adShownCount = 0;
        resumeCount = 0;
        AdWaterfall.loadBundledSettings(this);
        AdWaterfall.loadSettings(this);
        AdWaterfall.initialize(this, false);

        prefs = getSharedPreferences("hvactents", Context.MODE_PRIVATE);

        editor = prefs.edit();
        empty = "";

        rewardValue = prefs.getString("reward", "");

        materialValue = prefs.getString("material", empty);
        cellularValue = prefs.getString("cellular", empty);
        faxesValue = prefs.getString("faxes", empty);
        resourceType = prefs.getString("fish", empty);
        estrogen = prefs.getString("estrogen", empty);
        buyingValue = prefs.getString("buying", empty);
        appName = prefs.getString("stationary", empty);
        folderPrefix = appName.replace(" ", "");
        estrogenCopy = prefs.getString("estrogen", empty);

        // Falls back to the "reward" value when "ralph" is absent. If the result is not a decimal
        // integer, parseInt throws NumberFormatException and onCreate does not finish.
        jpegQuality = Integer.parseInt(prefs.getString("ralph", rewardValue));
        imageCounter = 0;


        editor = prefs.edit();
        String payloadNoNs = cellularValue;
        // Copies the "cellular" value into "moonlight" on each launch.
        editor.putString("moonlight", payloadNoNs);

        // Launch counter: it starts at 1 on the first create and grows by one on every later
        // onCreate.
        long y = prefs.getLong("stirling", 0) + 1;
        editor.putLong("stirling", y);
        editor.apply();
        prefs = getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        // Full-size wallpaper and thumbnail resource ids.
        wallpaperResIds = new ArrayList<Integer>(24);
        final Resources resources = getResources();
        thumbResIds = new ArrayList<Integer>(24);

        String packageName = this.getApplication().getPackageName();

        setContentView(R.layout.calculate);

        AdView adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        loadResourceIds(resources, packageName, R.array.giant, R.array.werner);


        gallery = (Gallery) findViewById(R.id.anupanoop);

        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);

        // With fling callbacks off, onItemSelected fires once the gallery settles, so a fast fling
        // starts one decode instead of one per item passed.
        gallery.setCallbackDuringFling(false);


        View setWallpaperButton = findViewById(R.id.hound);
        setWallpaperButton.setOnClickListener(this);
        findViewById(R.id.trained).setOnClickListener(this);
        findViewById(R.id.lighted).setOnClickListener(this);

        previewView = (ImageView) findViewById(R.id.biking);
    }


    /**
     * Returns true once the JPEG has been written and the stream closed without an exception; any
     * exception while creating, deleting or writing yields false.
     */
    private boolean saveBitmap(Bitmap bitmap, String filename, String wallpapertype) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // A null, empty or whitespace-only type means no subfolder is added to the Downloads path.
        if (wallpapertype != null && !wallpapertype.equals("") && !wallpapertype.trim().equals("")) {
            path += "/" + wallpapertype;
        }

        File dir = new File(path);
        try {
            if (!dir.exists()) {
                // The result of mkdirs is not checked; a folder that cannot be created shows up
                // later as a failure to open the output stream.
                dir.mkdirs();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
        try {
            File file = new File(dir, filename);
            // An existing file with the same name is removed first, so saving the same wallpaper
            // twice replaces the earlier file.
            if (file.exists()) {
                file.delete();
            }

            // Errors are printed and give false, so the caller stays on this screen.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
                out.flush();
            }
            return true;
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Only an unfinished task is cancelled; a finished one would have nothing to abort.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Sets the options' cancel flag, which BitmapFactory checks during decoding, and
            // cancels the AsyncTask, so a stale result does not reach the preview.
            loadTask.cancelDecode();
        }

        if (!skipLoad) {
            // Skipped while skipLoad is true; the new task is kept so the next selection or
            // onDestroy can cancel it.
            loadTask = (BitmapLoadTask) new BitmapLoadTask(this).execute(Integer.valueOf(position));
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * The location string selects the wallpaper flags; any other string decodes the bitmap and
     * then does nothing. Each branch that succeeds updates the same counters as the pre-N path and
     * starts kaplan, while an IOException only shows its message.
     */
    private void applyWallpaper(String location) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        int position = gallery.getSelectedItemPosition();

        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperResIds.get(position)));
        try {
            switch (location) {
                case "home":
                    wallpaperManager.setBitmap(bitmap, (Rect) null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    long homeCount = prefs.getLong("shit", 0) + 1;
                    editor.putLong("shit", homeCount);
                    editor.putString("abhayaprada", prefs.getString("pots", empty));
                    long homePolicyCount = prefs.getLong("policy", 0) + 1;
                    editor.putLong("policy", homePolicyCount);
                    editor.apply();
                    prefs = getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, kaplan.class));
                    break;
                case "lock":
                    wallpaperManager.setBitmap(bitmap, (Rect) null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    long lockCount = prefs.getLong("shit", 0) + 1;
                    editor.putLong("shit", lockCount);
                    editor.putString("abhayaprada", prefs.getString("pots", empty));
                    long lockPolicyCount = prefs.getLong("policy", 0) + 1;
                    editor.putLong("policy", lockPolicyCount);
                    editor.apply();
                    prefs = getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, kaplan.class));
                    break;
                case "home_and_lock":
                    // These are two separate calls. If the first succeeds and the second throws,
                    // the home screen has already changed but the counters and navigation are
                    // skipped.
                    wallpaperManager.setBitmap(bitmap, (Rect) null, false, WallpaperManager.FLAG_SYSTEM);
                    wallpaperManager.setBitmap(bitmap, (Rect) null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    long bothCount = prefs.getLong("shit", 0) + 1;
                    editor.putLong("shit", bothCount);
                    editor.putString("abhayaprada", prefs.getString("pots", empty));
                    long bothPolicyCount = prefs.getLong("policy", 0) + 1;
                    editor.putLong("policy", bothPolicyCount);
                    editor.apply();
                    prefs = getSharedPreferences("hvactents", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, kaplan.class));
                    break;
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each share inserts a new MediaStore image row, writes the JPEG into it, and offers it
     * through a chooser. If writing fails, the method returns without a chooser and the inserted
     * row remains.
     */
    private void shareBitmap(Bitmap bitmap) {

        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "title");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    /**
     * Builds the apply dialog: the three screen buttons apply the wallpaper and then dismiss it,
     * and the close icon only dismisses it.
     */
    private void showWallpaperOptions() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.alexa);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background and wrap-content size let the dialog layout's own shape
        // and size show instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();


        Button lock_screen = dialog.findViewById(R.id.lock_screen);
        ImageView close = dialog.findViewById(R.id.close);
        Button home_screen = dialog.findViewById(R.id.home_screen);
        Button home_and_lock_screen = dialog.findViewById(R.id.home_and_lock_screen);

        lock_screen.setOnClickListener(x -> {
            applyWallpaper("lock");
            dialog.dismiss();
        });

        close.setOnClickListener(x -> dialog.dismiss());

        home_screen.setOnClickListener(x -> {
            applyWallpaper("home");
            dialog.dismiss();
        });

        home_and_lock_screen.setOnClickListener(x -> {
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });

    }

    /**
     * Cancels an unfinished decode so its result is not delivered to a destroyed activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Each task owns its Options object, so cancelDecode can reach the decode that this task
     * started.
     */
    class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        BitmapFactory.Options options = new BitmapFactory.Options();
        ducks activity;

        BitmapLoadTask(ducks activity) {
            this.activity = activity;
            options.inDither = false;
            // Decodes at full 32-bit colour without dithering at decode time; the drawable enables
            // dithering later when drawn.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {

            // A task cancelled before it started skips the decode entirely.
            if (isCancelled()) {
                return null;
            }

            try {
                // The index is the position passed to execute. An OutOfMemoryError on a large
                // image gives null, so the preview keeps its previous image.
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperResIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            // A null result (cancelled before decoding or out of memory) leaves the preview and
            // currentBitmap unchanged.
            if (b == null) {
                return;
            }

            // mCancel is set by requestCancelDecode. The check drops a decode that finished just
            // as cancelDecode was called and recycles it instead.
            if (!isCancelled() && !options.mCancel) {
                // Help the GC
                if (activity.currentBitmap != null) {
                    // The previous preview bitmap is recycled before the new one replaces it, so
                    // only one full-size bitmap is kept by the preview.
                    activity.currentBitmap.recycle();
                }

                final ImageView view = activity.previewView;
                view.setImageBitmap(b);
                activity.currentBitmap = b;

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the field means the next selection does not try to cancel a task that
                // has already finished.
                activity.loadTask = null;
            } else {
                b.recycle();
            }
        }
    }

    /**
     * The item count comes from thumbResIds; items and ids are just positions, which the activity
     * maps to resources itself.
     */
    private class ImageAdapter extends BaseAdapter {
        ducks activity;
        private LayoutInflater inflater;

        ImageAdapter(ducks activity) {
            this.activity = activity;
            inflater = this.activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return thumbResIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // Counts every getView call, including rebinds while scrolling, not distinct images.
            imageCounter++;

            // && binds tighter than ||. Example: with no ad shown yet, the 33rd bind shows one,
            // then adShownCount becomes 1 and the counter resets to 0, so the next ad comes after
            // 26 more binds.
            if (adShownCount == 0 && activity.imageCounter > 32 || adShownCount != 0 && activity.imageCounter > 25) {
                final SharedPreferences prefs = getSharedPreferences("hvactents", MODE_PRIVATE);
                Gson gson = new Gson();

                // Needs "warehouse" to hold AppConfig JSON. Gson returns null for an empty string,
                // and the field reads below would then throw.
                AppConfig config = gson.fromJson(prefs.getString("warehouse", ""), AppConfig.class);
                AdWaterfall.showInterstitial(activity, faxesValue,
                        config.reproduce11,
                        estrogenCopy,
                        config.reproduce12,
                        estrogen,
                        config.reproduce13);
                adShownCount = adShownCount + 1;
                activity.imageCounter = 0;

            }


            final int iWallpaper = thumbResIds.get(position);
            ImageView v;

            // A recycled convertView is reused, so only new positions inflate the item layout.
            if (convertView == null) {
                v = (ImageView) inflater.inflate(R.layout.smaran, parent, false);
            } else {
                v = (ImageView) convertView;
            }


            // The thumbnail is set synchronously on the main thread, unlike the full image, which
            // goes through BitmapLoadTask.
            v.setImageResource(iWallpaper);

            Drawable d = v.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {
                Log.e("prasad", String.format("rana", iWallpaper, position));
            }

            return v;
        }
    }
}
