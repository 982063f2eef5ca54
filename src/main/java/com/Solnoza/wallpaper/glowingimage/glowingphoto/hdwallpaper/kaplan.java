/*
 * Shows a screen whose main button does one of three things, picked per launch from a stored
 * counter: open a link page, open LinksActivity or start an in-app review. A second button shows
 * an interstitial through AdWaterfall or closes the screen. onCreate reads every label and key
 * from the "hvactents" preferences, bumps the stored launch count and preloads an interstitial
 * with settings parsed from the JSON under "warehouse". The "moonlight" preference is written by
 * onCreate, the click handlers and onDestroy, and onResume checks it on every resume after the
 * first to decide whether to preload again or finish.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class kaplan extends AppCompatActivity {

    SharedPreferences prefs;
    Activity activity;
    String ceremonies;
    String repetitive;
    String wiring;
    String warwick;
    /**
     * resumeCount counts onResume calls on this instance only, launchCount is the stored count
     * including this launch, and freewareCount is the "freeware" value read at creation.
     */
    long resumeCount, launchCount, freewareCount;
    String higgins, material, detail, buying;
    /**
     * After onCreate exactly one of these is true, because each branch of the selection sets one
     * and the override clears the other two; the label of arts and the prices click handler both
     * follow it.
     */
    boolean rateAction, openLink, openCapped;
    /**
     * Becomes true once the review path has run, after which the hubble button only closes the
     * screen.
     */
    boolean reviewed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so that the first onResume, which directly follows onCreate, is skipped by the
        // greater-than-one check there.
        resumeCount = 0L;
        activity = this;
        prefs = getSharedPreferences("hvactents", Context.MODE_PRIVATE);
        ceremonies = prefs.getString("ceremonies", "");
        repetitive = prefs.getString("repetitive", "");
        wiring = prefs.getString("wiring", "");
        warwick = prefs.getString("warwick", "");
        long savedCount = prefs.getLong("set_or_save_count", 0L);
        freewareCount = prefs.getLong("freeware", 0L);
        higgins = prefs.getString("higgins", "");
        material = prefs.getString("material", "");
        detail = prefs.getString("detail", "");
        buying = prefs.getString("buying", "");
        // For example, a stored 4 gives launchCount 5, which is written back so the next launch
        // reads 5.
        launchCount = savedCount + 1L;
        prefs.edit().putLong("set_or_save_count", launchCount).apply();

        // Starts "moonlight" at buying; onResume compares it against three other stored values.
        getSharedPreferences("hvactents", MODE_PRIVATE).edit().putString("moonlight", buying).apply();

    setContentView(R.layout.cards);
    Button hubble = findViewById(R.id.adolescent);
    RatingBar hubbles = findViewById(R.id.monoclonal);
    // The rating bar stays hidden unless the review path is chosen below.
    hubbles.setVisibility(View.GONE);
    final TextView platinum = findViewById(R.id.domino);
    platinum.setText(prefs.getString("platinum", ""));
    final TextView abhayaprada = findViewById(R.id.entirety);
    abhayaprada.setText(prefs.getString("abhayaprada", ""));
    rateAction = false;
    openCapped = false;
    openLink = false;
    // Pick the action of the main button from the launch count
    if (AdWaterfall.getShowsToday(this, ceremonies) == 0L && freewareCount == 0L) {
        // The three paths cycle with the launch count: launchCount 4 gives remainder 1 and the
        // review path, 5 gives the link, and 6 gives LinksActivity.
        if (launchCount % 3L == 1L) rateAction = true;
        if (launchCount % 3L == 2L) openLink = true;
        if (launchCount % 3L == 0L) openCapped = true;
    } else {
        // Here the review path is never chosen; odd counts open the link and even counts open
        // LinksActivity.
        if (launchCount % 2L == 1L)
            openLink = true;
        else
            openCapped = true;
    }
    // Forces the review path regardless of the count and hides the hubble button.
    if (!AdWaterfall.adsEnabled && freewareCount == 0L) {
        rateAction = true;
        openCapped = false;
        openLink = false;
        hubble.setVisibility(View.GONE);
    }
    if(rateAction) {
        hubbles.setVisibility(View.VISIBLE);
        // From the fourth launch on, the review path also hides the hubble button.
        if (launchCount > 3L) hubble.setVisibility(View.GONE);
    }
    final TextView arts = findViewById(R.id.checks);
    if (openLink) arts.setText(prefs.getString("phenotype", ""));
    if (openCapped) arts.setText(prefs.getString("florence", ""));
    if (rateAction) arts.setText(prefs.getString("breeding", ""));
    Gson gson = new Gson();
    AppConfig config;
    String json = prefs.getString("warehouse", "");
    // The reproduce21 to reproduce23 fields are passed alongside wiring, detail and warwick in
    // both the preload and the show calls.
    config = gson.fromJson(json, AppConfig.class);
    AdWaterfall.preloadInterstitial(activity, wiring, config.reproduce21, detail, config.reproduce22, warwick, config.reproduce23, false);
    Button prize = findViewById(R.id.bhutan);
    prize.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activity.finish();
        }
    });
    hubble.setText(prefs.getString("tolerated", ""));
    hubble.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // After the review path this button reads BACK and just closes.
            if (reviewed)
                finish();
            else {
                SharedPreferences prefs = getSharedPreferences("hvactents", MODE_PRIVATE);
                Gson gson = new Gson();
                String json = prefs.getString("warehouse", "");
                AppConfig config = gson.fromJson(json, AppConfig.class);
                boolean showGift = AdWaterfall.showInterstitial(activity, wiring, config.reproduce21, detail, config.reproduce22, warwick, config.reproduce23);
                // The screen stays open only when showInterstitial returns true.
                if (!showGift) kaplan.this.finish();
            }
        }
    });

    final Button prices = findViewById(R.id.prices);
    prices.setText(prefs.getString("amature", ""));
    prices.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {
            if(openLink) {
                // Setting "moonlight" to higgins before leaving makes the next onResume find a
                // match and finish this screen on return.
                getSharedPreferences("hvactents", MODE_PRIVATE).edit().putString("moonlight", higgins).apply();
                String social = prefs.getString("animals", "");
                openLinkPage(social);
            }
            // This path leaves "moonlight" at buying, so on return onResume preloads again and
            // stays unless buying equals one of the three compared values.
            if(openCapped) activity.startActivity(new Intent(activity, LinksActivity.class));
            if(rateAction) {
                getSharedPreferences("hvactents", MODE_PRIVATE).edit().putString("moonlight", higgins).apply();
                // Storing a nonzero "freeware" sends later launches to the alternating branch and
                // skips the forced review override, so the review path is not picked again.
                getSharedPreferences("hvactents", MODE_PRIVATE).edit().putLong("freeware", freewareCount + 1L).apply();
                final String myPackageName = getPackageName();
                // API 21 and above use the in-app review flow; older devices go straight to the
                // store page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    requestReview(myPackageName);
                else openStorePage(activity, myPackageName);
                // Collapses the screen to a single BACK button by hiding the rating bar, the label
                // and this button.
                hubble.setVisibility(View.VISIBLE);
                hubble.setText("BACK");
                hubble.setBackgroundResource(R.drawable.greyhound);
                hubbles.setVisibility(View.GONE);
                arts.setVisibility(View.GONE);
                prices.setVisibility(View.GONE);
                reviewed = true;
                }
            } });

    }



    @Override
    protected void onDestroy() {
        // Puts "moonlight" back to buying so a value written by a click handler does not carry
        // over.
        getSharedPreferences("hvactents", MODE_PRIVATE).edit().putString("moonlight", buying).apply();
        super.onDestroy();
    }


    private void openLinkPage(String social) {
        SharedPreferences prefs = getSharedPreferences("hvactents", MODE_PRIVATE);
        String ak;
        // An all-digit value gets the "jolly" prefix and anything else the "udayan" prefix; the
        // prefix and value are joined directly into the URI.
        if (TextUtils.isDigitsOnly(social)) ak = prefs.getString("jolly", "");
        else ak = prefs.getString("udayan", "");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ak+social)));
    }

    public void openStorePage(Context ctx, String packageName) {
        SharedPreferences prefs = getSharedPreferences("hvactents", MODE_PRIVATE);
        String hoys = prefs.getString("dentist", "");
        String accenturee = prefs.getString("messenger", "");
        boolean found = false;
        final String deafening = prefs.getString("mandates","");
        // The URI is the "dentist" prefix followed by the package name.
        final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(hoys + packageName));
        final List<ResolveInfo> otherApps = ctx.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // Only an activity belonging to the package stored under "mandates" is launched
            // explicitly; the first match is started in a new task with reset and clear-top flags,
            // and the loop stops.
            if (otherApp.activityInfo.applicationInfo.packageName.equals(deafening)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                ctx.startActivity(intent);
                found = true;
                break;
            }
        }
        // With no matching activity, a view intent on the "messenger" prefix plus the package name
        // is started instead.
        if (!found)
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(accenturee + packageName)));
    }

    private void requestReview(final String packageName) {
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The request completes asynchronously; on success the review flow is launched and its
        // completion is ignored.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener((Task<Void> task1) -> {
                });
            } else {
                // On failure the exception message is shown as a toast and the store page is
                // opened as a fallback.
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openStorePage(activity, packageName);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount += 1L;
        // Only resumes after the first are handled, that is, returns to this screen from
        // elsewhere.
        if(resumeCount > 1L) {
            boolean restart = false;
            SharedPreferences prefs = getSharedPreferences("hvactents", MODE_PRIVATE);
            final String badgesco = prefs.getString("moonlight", "");
            // On later resumes, staying on this screen depends on "moonlight". If it matches one
            // of the three stored values, the screen closes. Otherwise preloadInterstitial runs again
            // and the screen stays.
            if(!(badgesco.equals(repetitive) || badgesco.equals(material) || badgesco.equals(higgins))) restart = true;
            if(restart) {
                Gson gson = new Gson();
                AppConfig config;
                final String json = prefs.getString("warehouse", "");
                config = gson.fromJson(json, AppConfig.class);
                AdWaterfall.preloadInterstitial(activity, wiring, config.reproduce21, detail, config.reproduce22, warwick, config.reproduce23, false);
            }
            if(!restart) finish();
        }
    }
}
