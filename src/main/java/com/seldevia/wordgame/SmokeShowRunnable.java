/*
 * Posted 500 ms after duman_uc's show animation ends, it starts the hide animation on duman_iki,
 * whose listener then sets it INVISIBLE.
 */
package com.seldevia.wordgame;

class SmokeShowRunnable implements Runnable {
    final RocketSmokeAnimationListener listener;

    SmokeShowRunnable(RocketSmokeAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.duman_iki.startAnimation(listener.roket_duman_sonme_iki);
    }
}
