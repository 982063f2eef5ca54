package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

/**
 * Holds a cavaliers config together with the time it was cached.
 */
public class cabins {
    public cavaliers potential;
    public long travellers;
}
