/*
 * Stand-in for Google Mobile Ads, an ad service that no package registry serves: only the members
 * that the app calls. No ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
