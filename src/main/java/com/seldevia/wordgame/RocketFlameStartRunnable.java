/*
 * Posted 200 ms after roket_hareket starts, it plays the show animation on duman_iki, staggered
 * after duman_bir.
 */
package com.seldevia.wordgame;

class RocketFlameStartRunnable implements Runnable {
    final RocketLaunchAnimationListener listener;

    RocketFlameStartRunnable(RocketLaunchAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.duman_iki.startAnimation(listener.roket_duman_gorunme_iki);
    }
}
