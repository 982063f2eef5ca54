/* Stand-in for the Unity Ads SDK (ad services are not rebuilt here): only what the app calls. */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
