/*
 * Posted 600 ms after roket_hareket starts, it plays the last show animation on duman_uc; the end
 * of that animation starts the hide phase.
 */
package com.seldevia.wordgame;

class RocketSmokeStartRunnable implements Runnable {
    final RocketLaunchAnimationListener listener;

    RocketSmokeStartRunnable(RocketLaunchAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.duman_uc.startAnimation(listener.roket_duman_gorunme_uc);
    }
}
