/*
 * Base fragment that combines an interstitial with a repeatable action. Subclasses override
 * registerEventBus to subscribe and onResumeAction to do their work. The EventBus registration is
 * undone in onDestroy, and only if it was made.
 */
package comic.korean.five.ad;

import android.os.Bundle;

import comic.korean.five.base.BaseFragment;

import adnetwork.InterstitialAd;

import org.greenrobot.eventbus.EventBus;

/**
 * A tab that shows an interstitial before it acts: the fragment's action runs in onResumeAction,
 * once the ad is closed and each time the fragment resumes.
 */
public abstract class AdFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once for each fragment instance, before its view exists.
        registerEventBus();
    }

    /**
     * Runs once when the fragment is created; a fragment that subscribes registers here.
     */
    protected void registerEventBus() {
    }

    protected void showAd() {
        // Passes the stored personalised-ads choice, plus onResumeAction as the callback
        // InterstitialAd is handed.
        InterstitialAd.show(requireActivity(), PersonalizedSettings.isEnabled(), this::onResumeAction);
    }

    protected void onResumeAction() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first resume, so the action must be safe to repeat.
        onResumeAction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets subclasses that never registered pass through without an unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
