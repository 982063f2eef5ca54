/*
 * A plain data holder with twenty-two public String fields and five public long fields and no
 * methods or constructors, so any code holding an instance may read or change each field directly.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

public class AppConfig {
    public String embryonic;
    public String originated;
    public String reproduce11;
    public String reproduce12;
    public String reproduce13;
    public String reproduce14;
    public String reproduce15;
    public String reproduce16;
    public String reproduce21;
    public String reproduce22;
    public String reproduce23;
    public String reproduce24;
    public String reproduce25;
    public String reproduce26;
    public String reproduce31;
    public String reproduce32;
    public String reproduce33;
    public String reproduce34;
    public String reproduce35;
    public String reproduce36;
    public String plane;
    public String exporting;
    public long peace;
    public long olivia;
    public long region;
    public long cranberry;
    public long madhu;
}
