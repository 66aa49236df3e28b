/*
 * Third step of the imgvScore chain. It moves imgvScore to x = cellHeight and y = boardSize/2 +
 * boardSize/22 while fading it to alpha 0 over 1000 ms. For example, boardSize 1100 gives y = 550
 * + 50 = 600.
 */
package com.seldevia.wordgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScoreFadeOutAnimatorListener extends AnimatorListenerAdapter {
    final ScoreSlideOutAnimatorListener listener;

    ScoreFadeOutAnimatorListener(ScoreSlideOutAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.imgvScore.animate().translationX((listener.fragment.cellHeight)).translationY(((listener.fragment.boardSize / 2) + (listener.fragment.boardSize / 22))).alpha(0).setDuration(1000).setListener(new ScoreReturnAnimatorListener(this)).start();
    }
}
