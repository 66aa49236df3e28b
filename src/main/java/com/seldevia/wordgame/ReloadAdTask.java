/*
 * Reloads the activity's current banner with the request kept in AdLoadListener, once a failed
 * load's delay has passed.
 */
package com.seldevia.wordgame;

class ReloadAdTask implements Runnable {
        final AdLoadListener loadListener;

    ReloadAdTask(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        loadListener.bannerTask.activity.bannerAd.loadAd(loadListener.request);
    }
}
