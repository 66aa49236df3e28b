package com.seldevia.wordgame;

import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Wraps AdMob interstitial and rewarded ads and Unity rewarded video, choosing whichever one is
 * ready.
 */
public class AdManager {




    public AdManager(MainActivity _activity) {
        activity = _activity;
    }
    MainActivity activity;
    InterstitialAd mInterstitialAd;
    com.google.android.gms.ads.b0.c_2  mRewardedVideoAd;
    AdRequest adRequest;
    boolean requested = false;

    public boolean isAdAvailable() {
        boolean available = false;
        try {
            // Any exception, such as a rewarded ad that was never set up, is treated as no ad
            // being available.
            if (UnityAds.isReady() == true || mRewardedVideoAd.y() == true) {
                available = true;
            }
        } catch (Exception e) {



        }
        return available;
    }

    public void initUnity() {
        UnityAds.initialize(activity, HomeFragment.adPlacementId, null);
    }

    public void initAdMob(String adsID) {
        MobileAds.a(activity,HomeFragment.admobAppId);
        // Must run before loadRewarded, setListeners or any show call, since they all use
        // mRewardedVideoAd.
        mRewardedVideoAd = MobileAds.a(activity);

        loadRewarded();

    }

    /**
     * initAll does not call this, so showAd does nothing until initAds has run.
     */
    public void initAds(String adsID) {
        requested = true;
        adRequest = new AdRequest.Builder().a();
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(HomeFragment.rewardedAdUnitId);
        loadInterstitial();

    }

    public void initAll() {
        initUnity();
        initAdMob(HomeFragment.admobAppId);
    }

    // interstitial first, then the AdMob rewarded video, then Unity
    public void showAd() {
        // Does nothing unless both the interstitial and the rewarded ad exist.
        if (mInterstitialAd != null && mRewardedVideoAd !=null) {
            if (mInterstitialAd.b()) {
                mInterstitialAd.c();
            } else if (mRewardedVideoAd.y()) {
                showRewarded();
            } else {
                showUnityVideo();
            }
        }

    }


    public void loadInterstitial() {
        mInterstitialAd.loadAd(adRequest);
    }

    public void showInterstitial() {
        if (mInterstitialAd.b()) {
            mInterstitialAd.c();
        } else {
            // If the interstitial is not ready, this starts a load instead, and the ad does not
            // show on this call.
            loadInterstitial();
        }
    }

    public void loadRewarded() {
        mRewardedVideoAd.a(HomeFragment.interstitialAdUnitId,
                new AdRequest.Builder().a());
    }

    public void showRewarded() {
        if (mRewardedVideoAd.y()) {
            mRewardedVideoAd.q();
        }
    }

    public void showUnityVideo() {
        if ( UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(activity, "rewardedVideo");
        }
    }


    /**
     * Unity is tried first here, which is the reverse of showAd; if neither ad is ready, the user
     * gets a toast.
     */
    public void showRewardedVideo() {
        if ( UnityAds.isReady("rewardedVideo")) {
            showUnityVideo();
        } else if (mRewardedVideoAd.y() == true) {
            showRewarded();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.noasdrightnow), Toast.LENGTH_LONG).show();
        }
    }

    public void setListeners(IUnityAdsListener unityListener, com.google.android.gms.ads.b0.d_2 adListener) {
        UnityAds.setListener(unityListener);
        mRewardedVideoAd.a(adListener);
    }
}
