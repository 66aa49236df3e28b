package com.seldevia.wordgame;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Listener on the banner ad that keeps the request it was built with, so a retry can reuse it.
 */
class AdLoadListener extends AdListener {
        final CreateBannerTask outer;
    final AdRequest request;

    AdLoadListener(CreateBannerTask outer, AdRequest admobAdUnit) {
        this.outer = outer;
        this.request = admobAdUnit;
    }

    @Override
    public void onAdLoaded() {
    }

    // reload the banner ten minutes later
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Handler handler = new Handler();
        // 10 * 60 * 1000 = 600000 ms; a failed load is retried once per failure, ten minutes
        // later.
        handler.postDelayed(new ReloadAdTask(this), 10 * 60 * 1000);
    }
}
