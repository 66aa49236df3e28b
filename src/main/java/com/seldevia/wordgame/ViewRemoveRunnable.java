/*
 * Removes tv from boardLayout. Then, if fragment.allWordsSolved is set, it either loads the next
 * level or disables sag_ikon, depending on the listener's flags.
 */
package com.seldevia.wordgame;

class ViewRemoveRunnable implements Runnable {
    final TextHideAnimationListener listener;

    ViewRemoveRunnable(TextHideAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.boardLayout.removeView(listener.tv);
        // seviyeilerleyelim wins when both flags are true, so loadLevel runs and sag_ikon is left
        // alone; when allWordsSolved is false, neither branch runs.
        if (listener.fragment.allWordsSolved && listener.seviyeilerleyelim) listener.fragment.loadLevel();
        else if (listener.fragment.allWordsSolved && listener.seviye_bitti) {
            listener.fragment.sag_ikon.setClickable(false);
            listener.fragment.sag_ikon.setFocusable(false);
            listener.fragment.sag_ikon.setEnabled(false);
            listener.fragment.sag_ikon.setAlpha(0.3f);
        }
    }
}
