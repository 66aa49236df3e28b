// Stand-in for Unity Ads (unity-ads 3.x), not the real library.
// No network and nothing shown. After initialize, the game has Unity's two default placements,
// "video" and "rewardedVideo": both report onUnityAdsReady and stay ready. show() on a ready
// placement reports onUnityAdsStart, then onUnityAdsFinish(placement, FinishState.COMPLETED);
// otherwise onUnityAdsError. Callbacks are posted to the main looper and go to the listener that
// is current when they run (initialize's listener, replaced by setListener).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public final class UnityAds {

    private static final List<String> PLACEMENTS = Arrays.asList("video", "rewardedVideo");
    private static volatile IUnityAdsListener listener;
    private static volatile boolean initialized;

    private UnityAds() {
    }

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        INVALID_ARGUMENT,
        VIDEO_PLAYER_ERROR,
        INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED,
        FILE_IO_ERROR,
        DEVICE_ID_ERROR,
        SHOW_ERROR,
        INTERNAL_ERROR
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        initialize(activity, gameId, listener, false);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        initialized = true;
        for (final String placement : PLACEMENTS) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    IUnityAdsListener current = UnityAds.listener;
                    if (current != null) {
                        current.onUnityAdsReady(placement);
                    }
                }
            });
        }
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public static boolean isReady() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return initialized && PLACEMENTS.contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        final boolean ready = isReady(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IUnityAdsListener current = listener;
                if (current == null) {
                    return;
                }
                if (!initialized) {
                    current.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
                } else if (!ready) {
                    current.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
                } else {
                    current.onUnityAdsStart(placementId);
                    current.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
    }
}
