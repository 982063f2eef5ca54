package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

/**
 * Holds an AppConfig together with its version, as the database stores them.
 */
public class CachedSettings {
    public AppConfig potential;
    public long travellers;
}
