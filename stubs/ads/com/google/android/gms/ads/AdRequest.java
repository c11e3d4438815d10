/*
 * Stand-in for Google Mobile Ads, an ad service that no package registry serves: only the members
 * that the app calls. No ad ever loads.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
