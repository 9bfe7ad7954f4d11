// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): the status handed to the init listener.
package com.google.android.gms.ads.initialization;

/**
 * This interface has no adapter status map, unlike the real one.
 */
public interface InitializationStatus {
}
