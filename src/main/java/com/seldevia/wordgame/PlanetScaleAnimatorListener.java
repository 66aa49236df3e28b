package com.seldevia.wordgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener for the end of the planet zoom in the launch sequence.
 */
class PlanetScaleAnimatorListener extends AnimatorListenerAdapter {
    final RocketLaunchAnimationListener listener;

    PlanetScaleAnimatorListener(RocketLaunchAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view's animator keeps the zoom's start delay and this listener, so both are reset
        // here; otherwise every fade would start another one after 2000 ms, without end.
        listener.gezegenRl.animate().alpha(0).setDuration(750).setStartDelay(0).setListener(null);


    }
}
