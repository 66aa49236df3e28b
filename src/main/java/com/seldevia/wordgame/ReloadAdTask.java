package com.seldevia.wordgame;

/**
 * Retries the banner load with the same request that was stored on the listener.
 */
class ReloadAdTask implements Runnable {
        final AdLoadListener outer;

    ReloadAdTask(AdLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.activity.bannerAd.loadAd(outer.request);
    }
}
