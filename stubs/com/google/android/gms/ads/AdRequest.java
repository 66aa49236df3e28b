// Stand-in for Google Mobile Ads (play-services-ads 18.x), not the real library.
// An ad request; the stand-in's requests carry nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
