package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

public class oversight {

    long first, second, third, fourth, fifth, sixth;
    String seventh, eighth;

    /**
     * Accepts any signed value in long range. Overflow, blanks and other text give false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * At least eight comma-separated fields are required, and any after the eighth are ignored.
     * Spaces are removed from every field. Any shorter or rejected input leaves all numbers 0 and
     * both strings empty.
     */
    public oversight(String homes) {
        String[] installed = homes.split(",");
        if (installed.length > 7) {
            if (isNumeric(installed[0].replace(" ", "")) && isNumeric(installed[1].replace(" ", "")) && isNumeric(installed[2].replace(" ", "")) && !installed[3].replace(" ", "").equals("") && !installed[4].replace(" ", "").equals("")) {
                this.first = Long.parseLong(installed[0].replace(" ", ""));
                this.second = Long.parseLong(installed[1].replace(" ", ""));
                this.third = Long.parseLong(installed[2].replace(" ", ""));
                this.fourth = Long.parseLong(installed[3].replace(" ", ""));
                this.fifth = Long.parseLong(installed[4].replace(" ", ""));
                // A parsed fifth value is at least 1. For example, "1,2,3,4,0,5,X,y" gives fifth 1
                // and seventh "x".
                if (this.fifth < 1) this.fifth = 1L;
                this.sixth = Long.parseLong(installed[5].replace(" ", ""));
                this.seventh = installed[6].replace(" ", "").toLowerCase();
                this.eighth = installed[7].replace(" ", "");
            } else {
                this.first = 0L;
                this.second = 0L;
                this.third = 0L;
                this.fourth = 0L;
                this.fifth = 0L;
                this.sixth = 0L;
                this.seventh = "";
                this.eighth = "";
            }
        } else {
            this.first = 0L;
            this.second = 0L;
            this.third = 0L;
            this.fourth = 0L;
            this.fifth = 0L;
            this.sixth = 0L;
            this.seventh = "";
            this.eighth = "";
        }
    }
}
