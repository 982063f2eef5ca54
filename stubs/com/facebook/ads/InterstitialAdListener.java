/* Stand-in for the Audience Network SDK (ad services are not rebuilt here): only what the app calls. */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onAdClicked(Ad ad);

    void onError(Ad ad, AdError error);

    void onInterstitialDismissed(Ad ad);

    void onLoggingImpression(Ad ad);
}
