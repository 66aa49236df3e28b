package com.seldevia.wordgame;

/**
 * Runs shortly after a word animation ends: removes the animated word and then updates round
 * state.
 */
class RemoveViewTask implements Runnable {
        final WordAnimationListener outer;

    RemoveViewTask(WordAnimationListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The view is removed from the board in every case, before any round logic runs.
        outer.activity.boardLayout.removeView(outer.view);
        // Finishing the round wins over disabling the action button when both flags are set.
        if (outer.activity.isLoading && outer.finishRound) {
            outer.activity.finishRound();
        } else if (outer.activity.isLoading && outer.animateResult) {
            outer.activity.actionButton.setClickable(false);
            outer.activity.actionButton.setFocusable(false);
            outer.activity.actionButton.setEnabled(false);
            // Alpha 0.3 makes the disabled button look dimmed as well as unclickable.
            outer.activity.actionButton.setAlpha(0.3f);
        }
    }
}
