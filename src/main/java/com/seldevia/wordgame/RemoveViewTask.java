/*
 * Removes an animated word view from the board and, once the level is finished, either ends the
 * round or dims and disables the action button, depending on the listener's flags.
 */
package com.seldevia.wordgame;

class RemoveViewTask implements Runnable {
        final WordAnimationListener listener;

    RemoveViewTask(WordAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.boardLayout.removeView(listener.view);
        if (listener.activity.levelFinished && listener.finishRound) {
            listener.activity.finishRound();
        } else if (listener.activity.levelFinished && listener.animateResult) {
            listener.activity.actionButton.setClickable(false);
            listener.activity.actionButton.setFocusable(false);
            listener.activity.actionButton.setEnabled(false);
            listener.activity.actionButton.setAlpha(0.3f);
        }
    }
}
