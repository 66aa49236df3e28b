/*
 * Listens to the banner that CreateBannerTask builds; each failed load schedules a ReloadAdTask
 * that reloads with the stored request, so retries keep coming every ten minutes until one load
 * succeeds.
 */
package com.seldevia.wordgame;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdLoadListener extends AdListener {
        final CreateBannerTask bannerTask;
    final AdRequest request;

    AdLoadListener(CreateBannerTask bannerTask, AdRequest adRequest) {
        this.bannerTask = bannerTask;
        this.request = adRequest;
    }

    @Override
    public void onAdLoaded() {
    }

    // reload the banner ten minutes later
    @Override
    public void onAdFailedToLoad(int errorCode) {
        new Handler().postDelayed(new ReloadAdTask(this), 10 * 60 * 1000);
    }
}
