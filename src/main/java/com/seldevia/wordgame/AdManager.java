/*
 * Wraps the AdMob and Unity ad SDKs for MainActivity: initAll sets up Unity and the AdMob rewarded
 * video, initAds sets up the interstitial, and the show methods pick whichever network has an ad
 * ready. The interstitial and rewarded objects stay null until their init methods run, so callers
 * must initialize before loading, showing or setting listeners. Ad unit and app ids come from
 * static fields of HomeFragment.
 */
package com.seldevia.wordgame;

import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdManager {




    public AdManager(MainActivity _activity) {
        activity = _activity;
    }
    MainActivity activity;
    InterstitialAd mInterstitialAd;
    RewardedVideoAd  mRewardedVideoAd;
    AdRequest adRequest;
    boolean requested = false;

    public boolean isAdAvailable() {
        boolean available = false;
        // A null mRewardedVideoAd before initAdMob throws here and is caught, so the method
        // reports false instead of failing; a ready Unity ad short-circuits the check and never
        // touches it.
        try {
            if (UnityAds.isReady() == true || mRewardedVideoAd.isLoaded() == true) {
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
        MobileAds.initialize(activity,HomeFragment.admobAppId);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);

        loadRewarded();

    }

    public void initAds(String adsID) {
        requested = true;
        // The request built here is reused by every later loadInterstitial call.
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(HomeFragment.interstitialAdUnitId);
        loadInterstitial();

    }

    public void initAll() {
        initUnity();
        initAdMob(HomeFragment.admobAppId);
    }

    // interstitial first, then the AdMob rewarded video, then Unity
    public void showAd() {
        if (mInterstitialAd != null && mRewardedVideoAd !=null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else if (mRewardedVideoAd.isLoaded()) {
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
        // When nothing is loaded yet this starts a load, so a later call can show it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    public void loadRewarded() {
        mRewardedVideoAd.loadAd(HomeFragment.rewardedAdUnitId,
                new AdRequest.Builder().build());
    }

    public void showRewarded() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    public void showUnityVideo() {
        if ( UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(activity, "rewardedVideo");
        }
    }


    /**
     * Prefers Unity over AdMob here, the reverse of showAd, and tells the user with a toast when
     * neither network has a video.
     */
    public void showRewardedVideo() {
        if ( UnityAds.isReady("rewardedVideo")) {
            showUnityVideo();
        } else if (mRewardedVideoAd.isLoaded() == true) {
            showRewarded();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.noasdrightnow), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Needs initAdMob first, since the rewarded object is dereferenced.
     */
    public void setListeners(IUnityAdsListener unityListener, RewardedVideoAdListener adListener) {
        UnityAds.setListener(unityListener);
        mRewardedVideoAd.setRewardedVideoAdListener(adListener);
    }
}
