/*
 * Last step of the imgvScore chain: once imgvScore is back at zero translation, it hands the view
 * to the fragment's slideOutView through three listener links.
 */
package com.seldevia.wordgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScoreResetAnimatorListener extends AnimatorListenerAdapter {
    final ScoreReturnAnimatorListener listener;

    ScoreResetAnimatorListener(ScoreReturnAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.listener.listener.fragment.slideOutView(listener.listener.listener.imgvScore);
    }
}
