package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

/**
 * Holds an AppConfig together with the time it was cached.
 */
public class CachedSettings {
    public AppConfig settings;
    public long timestamp;
}
