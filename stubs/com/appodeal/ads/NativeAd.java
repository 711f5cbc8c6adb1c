/*
 * Stand-in for the Appodeal ad SDK's native ad, which no registry here serves. See README.md.
 */
package com.appodeal.ads;

public class NativeAd {

    private boolean destroyed;

    /**
     * This only sets a flag, while the SDK's destroy frees the ad.
     */
    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
