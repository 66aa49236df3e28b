// Stand-in for Google Mobile Ads (play-services-ads 18.x), not the real library.
// The reward a rewarded video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
