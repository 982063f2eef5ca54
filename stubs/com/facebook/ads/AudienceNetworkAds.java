/* Stand-in for the Audience Network SDK (ad services are not rebuilt here): only what the app calls. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
