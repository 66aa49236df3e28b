package com.seldevia.wordgame;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * Listener for a word's exit animation; it holds the flags that decide what happens once the word
 * leaves.
 */
class WordAnimationListener implements Animation.AnimationListener {
        final OyunOynaTurnuva_Activity activity;
        final TextView view;
        final boolean animateResult;
        final boolean finishRound;

    WordAnimationListener(OyunOynaTurnuva_Activity activity, TextView view, boolean animateResult, boolean finishRound) {
        this.activity = activity;
        this.view = view;
        this.animateResult = animateResult;
        this.finishRound = finishRound;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE hides the word right away; it is taken out of the layout later by RemoveViewTask.
        view.setVisibility(View.GONE);
        if (animateResult) {
            // show the score animation where the word was
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The score view reuses the word's margin params, so the score appears in the same
            // place the word was.
            activity.scoreView.setLayoutParams(params);
            activity.scoreView.setVisibility(View.VISIBLE);
            Animation animPuan = AnimationUtils.loadAnimation(activity, R.anim.puan);
            animPuan.setAnimationListener(new HideAnimationListener(this));
            activity.scoreView.startAnimation(animPuan);
        }

        // The Handler binds to the current thread's looper, which is the UI thread inside an
        // animation callback.
        // The removal is posted 25 ms later rather than done inside this callback.
        new Handler().postDelayed(new RemoveViewTask(this), 25);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
