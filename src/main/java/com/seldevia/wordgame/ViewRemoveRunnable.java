package com.seldevia.wordgame;

/**
 * Removes the text view from the board, then acts on level state.
 */
class ViewRemoveRunnable implements Runnable {
    final TextHideAnimationListener listener;

    ViewRemoveRunnable(TextHideAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.OyunOynaFragment.boardLayout.removeView(listener.tv);
        // Advancing takes precedence: when both flags are set, the next level loads and the icon
        // stays enabled.
        if (listener.OyunOynaFragment.allWordsSolved && listener.seviyeilerleyelim) listener.OyunOynaFragment.loadFirstLevel();
        else if (listener.OyunOynaFragment.allWordsSolved && listener.seviye_bitti) {
            // Otherwise, at level end, the right icon is disabled and dimmed to 30% opacity.
            listener.OyunOynaFragment.sag_ikon.setClickable(false);
            listener.OyunOynaFragment.sag_ikon.setFocusable(false);
            listener.OyunOynaFragment.sag_ikon.setEnabled(false);
            listener.OyunOynaFragment.sag_ikon.setAlpha((float) 0.3);
        }
    }
}
