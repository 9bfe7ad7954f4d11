// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): an ad request (holds nothing).
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * The builder is ignored and nothing is kept, unlike the real AdRequest, which carries the
     * builder's targeting.
     */
    protected AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
