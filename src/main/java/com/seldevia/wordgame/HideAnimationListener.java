/*
 * Ends the score animation started by WordAnimationListener: when it finishes, the activity's
 * score view is made INVISIBLE, which hides it but keeps its space in the layout.
 */
package com.seldevia.wordgame;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
        final WordAnimationListener listener;

    HideAnimationListener(WordAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        listener.activity.scoreView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
