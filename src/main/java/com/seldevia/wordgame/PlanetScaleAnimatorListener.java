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
        listener.gezegenRl.animate().alpha(0).setDuration(750);


    }
}
