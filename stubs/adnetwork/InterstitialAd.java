/*
 * Runs onClosed at once on the caller's thread, showing nothing.
 */
package adnetwork;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial, which is not rebuilt here: it has no ad to show and
 * reports the ad closed at once.
 */
public class InterstitialAd {

    public static void show(Activity activity, boolean personalized, Runnable onClosed) {
        onClosed.run();
    }
}
