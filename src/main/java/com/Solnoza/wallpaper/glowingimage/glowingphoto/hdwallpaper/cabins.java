package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

/**
 * Holds a cavaliers config together with its version, as the database stores them.
 */
public class cabins {
    public cavaliers potential;
    public long travellers;
}
