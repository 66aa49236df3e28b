/*
 * Starts the imgvScore chain by sliding it to x = 2 × cellHeight, y = 0 over 1000 ms.
 * ScoreFadeOutAnimatorListener, ScoreReturnAnimatorListener and ScoreResetAnimatorListener follow,
 * each replacing the listener on the view's animator.
 */
package com.seldevia.wordgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class ScoreSlideOutAnimatorListener extends AnimatorListenerAdapter {
    final OyunOynaFragment fragment;
    final ImageView imgvScore;

    ScoreSlideOutAnimatorListener(OyunOynaFragment fragment, ImageView imgvScore) {
        this.fragment = fragment;
        this.imgvScore = imgvScore;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        imgvScore.animate().translationX((fragment.cellHeight) * 2).translationY((0.0f)).setDuration(1000).setListener(new ScoreFadeOutAnimatorListener(this)).start();
    }
}
