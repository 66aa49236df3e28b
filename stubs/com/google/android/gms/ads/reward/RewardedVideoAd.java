// Stand-in for Google Mobile Ads (play-services-ads 18.x), not the real library.
// A rewarded video ad (MobileAds.getRewardedVideoAdInstance); see StandInRewardedVideoAd for what the stand-in does.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void loadAd(String adUnitId, AdRequest adRequest);

    boolean isLoaded();

    void show();

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);
}
