/*
 * Runs after roket_bos has faded in, fading gezegenRl to full alpha over 750 ms and starting
 * roket_salla on roket_bos.
 */
package com.seldevia.wordgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NextButtonFadeInListener extends AnimatorListenerAdapter {
    final NextButtonClickListener listener;

    NextButtonFadeInListener(NextButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.gezegenRl.animate().alpha(1).setDuration(750).start();
        // When roket_salla ends, its listener RocketLaunchAnimationListener starts the launch
        // step.
        listener.roket_bos.startAnimation(listener.roket_salla);
    }
}
