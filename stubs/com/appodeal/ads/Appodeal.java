/*
 * Stand-in for the Appodeal ad SDK, which no registry here serves. It shows no real ads: it holds
 * only what the app's calls need, so that the app runs. See README.md.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Appodeal {

    public static final int BANNER_VIEW = 64;

    /** Native ads that are loaded and not yet handed out; empty unless a test puts one in. */
    public static final List<NativeAd> loadedNativeAds = new ArrayList<>();
    /** Ad types that were resumed, and that were destroyed. */
    public static final Set<Integer> resumedTypes = new HashSet<>();
    public static final Set<Integer> destroyedTypes = new HashSet<>();

    private static int bannerViewId;

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    /** Shows the banner in the view registered with setBannerViewId; there is no other ad to show. */
    public static boolean show(Activity activity, int adTypes) {
        View banner = adTypes == BANNER_VIEW ? activity.findViewById(bannerViewId) : null;
        if (banner == null) {
            return false;
        }
        banner.setVisibility(View.VISIBLE);
        return true;
    }

    /** Hands out at most count of the loaded native ads. */
    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>();
        while (ads.size() < count && !loadedNativeAds.isEmpty()) {
            ads.add(loadedNativeAds.remove(0));
        }
        return ads;
    }

    /**
     * This only records the type for tests to read, while the SDK's onResume acts on the ads it
     * shows.
     */
    public static void onResume(Activity activity, int adTypes) {
        resumedTypes.add(adTypes);
    }

    public static void destroy(int adTypes) {
        destroyedTypes.add(adTypes);
    }
}
