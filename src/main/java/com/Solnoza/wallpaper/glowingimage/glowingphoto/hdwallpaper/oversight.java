package com.Solnoza.wallpaper.glowingimage.glowingphoto.hdwallpaper;

public class oversight {

    long chance, prefer, eyes, gently, cited, mackenzie;
    String hood, hungarian;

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
            if (isNumeric(installed[0].replace(" ", "")) && isNumeric(installed[1].replace(" ", "")) && isNumeric(installed[2].replace(" ", "")) && isNumeric(installed[3].replace(" ", "")) && isNumeric(installed[4].replace(" ", "")) && isNumeric(installed[5].replace(" ", ""))) {
                this.chance = Long.parseLong(installed[0].replace(" ", ""));
                this.prefer = Long.parseLong(installed[1].replace(" ", ""));
                this.eyes = Long.parseLong(installed[2].replace(" ", ""));
                this.gently = Long.parseLong(installed[3].replace(" ", ""));
                this.cited = Long.parseLong(installed[4].replace(" ", ""));
                // A parsed cited value is at least 1. For example, "1,2,3,4,0,5,X,y" gives cited 1
                // and hood "x".
                if (this.cited < 1) this.cited = 1L;
                this.mackenzie = Long.parseLong(installed[5].replace(" ", ""));
                this.hood = installed[6].replace(" ", "").toLowerCase();
                this.hungarian = installed[7].replace(" ", "");
            } else {
                this.chance = 0L;
                this.prefer = 0L;
                this.eyes = 0L;
                this.gently = 0L;
                this.cited = 0L;
                this.mackenzie = 0L;
                this.hood = "";
                this.hungarian = "";
            }
        } else {
            this.chance = 0L;
            this.prefer = 0L;
            this.eyes = 0L;
            this.gently = 0L;
            this.cited = 0L;
            this.mackenzie = 0L;
            this.hood = "";
            this.hungarian = "";
        }
    }
}
