// Stand-in for Google Mobile Ads' AdRequest: the ad network is not rebuilt here.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    /**
     * This Builder has no setters, unlike the library's.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
