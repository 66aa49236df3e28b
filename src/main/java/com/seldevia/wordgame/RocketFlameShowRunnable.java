/*
 * Posted 500 ms after duman_uc's show animation ends, it starts the hide animation on duman_uc,
 * whose listener then sets it INVISIBLE.
 */
package com.seldevia.wordgame;

class RocketFlameShowRunnable implements Runnable {
    final RocketSmokeAnimationListener listener;

    RocketFlameShowRunnable(RocketSmokeAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.duman_uc.startAnimation(listener.roket_duman_sonme_uc);
    }
}
