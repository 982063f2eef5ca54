package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

/**
 * Plain field holder. Unset fields stay null or zero, so readers must handle both.
 */
public class AppConfig {
    public String titleText;
    public String descriptionText;
    public String item11;
    public String item12;
    public String item13;
    public String item14;
    public String item15;
    public String item16;
    public String item21;
    public String item22;
    public String item23;
    public String item24;
    public String item25;
    public String item26;
    public String item31;
    public String item32;
    public String item33;
    public String item34;
    public String item35;
    public String item36;
    public String linkUrl;
    public String iconUrl;
    public long startTime;
    public long expiresAt;
    public long version;
    public long lastUpdated;
    public long cacheDuration;
}
