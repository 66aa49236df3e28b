/*
 * Hides the fragment's levelEndLayout once the R.anim.puan animation started by
 * TextHideAnimationListener finishes, reaching the fragment through that listener's fragment
 * field.
 */
package com.seldevia.wordgame;

import android.view.View;
import android.view.animation.Animation;

class LayoutRestoreAnimationListener implements Animation.AnimationListener {
    final TextHideAnimationListener listener;

    LayoutRestoreAnimationListener(TextHideAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the layout's space in its parent, unlike GONE.
        listener.fragment.levelEndLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
