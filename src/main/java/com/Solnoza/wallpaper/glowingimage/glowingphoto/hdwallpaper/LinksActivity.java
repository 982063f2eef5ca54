/*
 * Shows eight rows of text and tappable images, and opens a link when an image is tapped. onCreate
 * loads every text and URL part from the private preferences file "hvactents" and stores the URL
 * prefixes and target package in fields. Each image click reads its own path key from that file at
 * click time and passes it to openLink. openLink tries an app from the stored package first, then
 * falls back to a second URL prefix. The value under "repetitive" is copied to "moonlight" both on
 * creation and on destroy.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class LinksActivity extends AppCompatActivity {
    /**
     * Package name that openLink looks for among the apps able to view a link; read from
     * "mandates", or empty if the key is absent.
     */
    String targetPackage;
    SharedPreferences prefs;
    /**
     * savedValue is read once in onCreate and written back in onDestroy. baseUrl and fallbackUrl
     * are prefixes joined to every link path. empty is the default for each lookup.
     */
    String savedValue, fallbackUrl, empty, baseUrl;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.atralarasu);
        Button exit = findViewById(R.id.couture);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every preference this screen reads or writes lives in this one private file.
        prefs = getSharedPreferences("hvactents", MODE_PRIVATE);

        empty = "";
        // A missing key yields the empty string, so with no base stored the link URI is just the
        // path itself.
        baseUrl = prefs.getString("dentist", empty);
        fallbackUrl = prefs.getString("messenger", empty);
        targetPackage = prefs.getString("mandates", empty);
        savedValue = prefs.getString("repetitive", empty);
        // Second handle to the same file. apply() writes in the background, so the copy is not on
        // disk when this line returns.
        SharedPreferences prefs1 = getSharedPreferences("hvactents", MODE_PRIVATE);
        prefs1.edit().putString("moonlight", savedValue).apply();

        TextView heading1 = findViewById(R.id.guitar);

        // Row one takes its heading, description and name from three separate keys. Rows two to
        // eight reuse "titan" as their description and differ only in their heading key and link
        // key.
        heading1.setText(prefs.getString("contain", empty));
        TextView descrip1 = findViewById(R.id.labeeb);
        descrip1.setText(prefs.getString("chandrabhan", empty));

        TextView names1 = findViewById(R.id.tiff);
        names1.setText(prefs.getString("titan", empty));

        ImageView iv1 = findViewById(R.id.newsletter);

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read when tapped, not in onCreate, so a newer stored path is used,
                // while baseUrl and targetPackage stay as loaded.
                openLink(LinksActivity.this, prefs.getString("gradually", empty));
            }
        });

        TextView heading2 = findViewById(R.id.fuji);

        heading2.setText(prefs.getString("residue", empty));
        TextView descrip2 = findViewById(R.id.extracts);
        descrip2.setText(prefs.getString("titan", empty));

        ImageView iv2 = findViewById(R.id.amogh);

        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(LinksActivity.this, prefs.getString("tries", empty));
            }
        });

        TextView heading3 = findViewById(R.id.crucial);

        heading3.setText(prefs.getString("pianist", empty));
        TextView descrip3 = findViewById(R.id.measures);
        descrip3.setText(prefs.getString("titan", empty));

        ImageView iv3 = findViewById(R.id.natasha);

        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(LinksActivity.this, prefs.getString("shui", empty));
            }
        });

        TextView heading4 = findViewById(R.id.chandrakirthi);

        heading4.setText(prefs.getString("monica", empty));

        TextView descrip4 = findViewById(R.id.scared);
        descrip4.setText(prefs.getString("titan", empty));

        ImageView iv4 = findViewById(R.id.supplying);

        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(LinksActivity.this, prefs.getString("indymedia", empty));
            }
        });

        TextView heading5 = findViewById(R.id.gardening);

        heading5.setText(prefs.getString("kona", empty));
        TextView descrip5 = findViewById(R.id.accidental);
        descrip5.setText(prefs.getString("titan", empty));

        ImageView iv5 = findViewById(R.id.hotwire);

        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(LinksActivity.this, prefs.getString("arjit", empty));
            }
        });

        TextView heading6 = findViewById(R.id.amazon);

        heading6.setText(prefs.getString("burma", empty));
        TextView descrip6 = findViewById(R.id.rainy);
        descrip6.setText(prefs.getString("titan", empty));

        ImageView iv6 = findViewById(R.id.india);
        iv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(LinksActivity.this, prefs.getString("vancouver", empty));
            }
        });

        TextView heading7 = findViewById(R.id.week);

        heading7.setText(prefs.getString("answering", empty));
        TextView descrip7 = findViewById(R.id.upwards);
        descrip7.setText(prefs.getString("titan", empty));

        ImageView iv7 = findViewById(R.id.wetlands);

        iv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(LinksActivity.this, prefs.getString("montreal", empty));
            }
        });

        TextView heading8 = findViewById(R.id.colin);

        heading8.setText(prefs.getString("visionary", empty));
        TextView descrip8 = findViewById(R.id.city);
        descrip8.setText(prefs.getString("titan", empty));

        ImageView iv8 = findViewById(R.id.disney);

        iv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(LinksActivity.this, prefs.getString("jayawant", empty));
            }
        });

        RelativeLayout mn1 = findViewById(R.id.mainLL);
        // Sets the root layout background in code, over whatever the layout file gives it.
        mn1.setBackgroundColor(Color.BLACK);

    }

    /**
     * Finishes the screen like the exit button does; the single View parameter is the signature an
     * XML onClick attribute requires.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Writes "moonlight" again with the value captured in onCreate, replacing anything stored
        // under that key while the screen was open.
        getSharedPreferences("hvactents", MODE_PRIVATE).edit().putString("moonlight", savedValue).apply();
        super.onDestroy();
    }

    // Opens the link in the target package's app if installed, otherwise via the fallback URL.
    public void openLink(Context context,String url) {
        String action = Intent.ACTION_VIEW;
        // Plain concatenation with no separator added: a base "a/" and a path "b" give "a/b",
        // while a base "a" would give "ab".
        Uri uri = Uri.parse(baseUrl + url);
        Intent intent = new Intent(action, uri);
        boolean app = false;
        final PackageManager packageManager = context.getPackageManager();
        // Lists every activity able to handle this VIEW intent. The loop below takes the first one
        // whose package equals targetPackage.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        for(ResolveInfo resolveInfo : list) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (packageName.equals(targetPackage)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK lets the launch work from any Context, not only an Activity. The other
                // two flags reuse and clear an existing task of the target app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component makes the intent explicit, so the chosen app opens
                // directly without a chooser.
                intent.setComponent(name);
                context.startActivity(intent);
                app =true;
                break;
            }
        }
        // Reached when no listed activity belongs to targetPackage. The new intent is implicit,
        // and startActivity throws ActivityNotFoundException if nothing can handle it.
        if (!app) {
            String url1 = fallbackUrl + url;
            Uri uri1 = Uri.parse(url1);
            Intent intent1 = new Intent(action, uri1);
            context.startActivity(intent1);
        }
    }
}
