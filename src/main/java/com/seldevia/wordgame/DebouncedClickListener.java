/*
 * Wraps a click listener so that onSingleClick runs only when more than 1000 ms of uptime have
 * passed since the previous click. Ignored clicks still reset the timer, so steady rapid tapping
 * stays blocked.
 */
package com.seldevia.wordgame;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long clickTime = SystemClock.uptimeMillis();
        long timeSinceLastClick = clickTime - lastClickTime;

        lastClickTime = clickTime;

        if (timeSinceLastClick <= 1000L) {
            // Ignore fast repeat clicks
            return;
        }

        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}
