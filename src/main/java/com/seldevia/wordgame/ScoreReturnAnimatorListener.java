/*
 * After the fade, moves imgvScore back to zero translation over 1000 ms without touching alpha, so
 * it stays at alpha 0, then chains ScoreResetAnimatorListener.
 */
package com.seldevia.wordgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScoreReturnAnimatorListener extends AnimatorListenerAdapter {
    final ScoreFadeOutAnimatorListener listener;

    ScoreReturnAnimatorListener(ScoreFadeOutAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.listener.imgvScore.animate().translationX((0)).translationY((0)).setDuration(1000).setListener(new ScoreResetAnimatorListener(this)).start();
    }
}
