/*
 * Parses one comma-separated ad unit line into six numeric limits, a lowercased network name and a
 * unit id, with spaces removed from every field. If the line has fewer than eight fields, or any
 * of the first six is not a long, every number is zero and both strings are empty.
 */
package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

public class AdUnit {

    long dailyShowLimit, dailyClickLimit, eyes, delay, period, maxShows;
    String network, unitId;

    /**
     * Returns true only if Long.parseLong accepts the string, so an empty, decimal or out-of-range
     * value gives false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public AdUnit(String unitString) {
        // split drops trailing empty fields, so "1,2,3,4,5,6,x," yields seven fields and gets the
        // defaults.
        String[] fields = unitString.split(",");
        // Fields after the eighth are ignored.
        if (fields.length > 7) {
            // All six are checked before any parse, so the parses below cannot throw.
            if (isNumeric(fields[0].replace(" ", "")) && isNumeric(fields[1].replace(" ", "")) && isNumeric(fields[2].replace(" ", "")) && isNumeric(fields[3].replace(" ", "")) && isNumeric(fields[4].replace(" ", "")) && isNumeric(fields[5].replace(" ", ""))) {
                this.dailyShowLimit = Long.parseLong(fields[0].replace(" ", ""));
                this.dailyClickLimit = Long.parseLong(fields[1].replace(" ", ""));
                this.eyes = Long.parseLong(fields[2].replace(" ", ""));
                this.delay = Long.parseLong(fields[3].replace(" ", ""));
                this.period = Long.parseLong(fields[4].replace(" ", ""));
                // A parsed period is at least 1. For example, "1,2,3,4,0,5,X,y" gives period 1
                // and network "x".
                if (this.period < 1) this.period = 1L;
                this.maxShows = Long.parseLong(fields[5].replace(" ", ""));
                this.network = fields[6].replace(" ", "").toLowerCase();
                this.unitId = fields[7].replace(" ", "");
            } else {
                this.dailyShowLimit = 0L;
                this.dailyClickLimit = 0L;
                this.eyes = 0L;
                this.delay = 0L;
                // This fallback leaves period at 0, not the minimum of 1 that a parsed line gets.
                this.period = 0L;
                this.maxShows = 0L;
                this.network = "";
                this.unitId = "";
            }
        } else {
            this.dailyShowLimit = 0L;
            this.dailyClickLimit = 0L;
            this.eyes = 0L;
            this.delay = 0L;
            this.period = 0L;
            this.maxShows = 0L;
            this.network = "";
            this.unitId = "";
        }
    }
}
