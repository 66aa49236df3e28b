/*
 * Builds a smart-size banner AdView into the activity's bottom layout, starts its first load and
 * attaches an AdLoadListener holding the same request, which ReloadAdTask later reuses; it touches
 * views, so it must run on the UI thread.
 */
package com.seldevia.wordgame;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class CreateBannerTask implements Runnable {
        final OyunOynaTurnuva_Activity activity;

    CreateBannerTask(OyunOynaTurnuva_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bannerAd = new AdView(activity);
        activity.bannerAd.setAdSize(AdSize.SMART_BANNER);
        activity.bannerAd.setAdUnitId(Turnuva_Activity_Yeni.bannerAdUnitId);
        activity.bottomLayout.addView(activity.bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.bannerAd.loadAd(adRequest);
        activity.bannerAd.setAdListener(new AdLoadListener(this, adRequest));
    }
}
