/*
 * Attached to duman_uc's show animation. When that ends it shows duman_uc and starts the hide
 * phase: duman_bir at once, then duman_iki and duman_uc 500 ms later through SmokeShowRunnable and
 * RocketFlameShowRunnable. Those runnables read the views and hide animations from this object's
 * fields.
 */
package com.seldevia.wordgame;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class RocketSmokeAnimationListener implements Animation.AnimationListener {
    final ImageView duman_uc;
    final ImageView duman_bir;
    final Animation roket_duman_sonme_bir;
    final ImageView duman_iki;
    final Animation roket_duman_sonme_iki;
    final Animation roket_duman_sonme_uc;

    RocketSmokeAnimationListener(OyunArasiFragment fragment, ImageView duman_uc, ImageView duman_bir, Animation roket_duman_sonme_bir, ImageView duman_iki, Animation roket_duman_sonme_iki, Animation roket_duman_sonme_uc) {
        this.duman_uc = duman_uc;
        this.duman_bir = duman_bir;
        this.roket_duman_sonme_bir = roket_duman_sonme_bir;
        this.duman_iki = duman_iki;
        this.roket_duman_sonme_iki = roket_duman_sonme_iki;
        this.roket_duman_sonme_uc = roket_duman_sonme_uc;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Set here because this listener replaces the plain VISIBLE listener the other two show
        // animations use.
        duman_uc.setVisibility(View.VISIBLE);
        duman_bir.startAnimation(roket_duman_sonme_bir);

        // Both posts use the same 500 ms delay, so duman_iki and duman_uc begin hiding together.
        new android.os.Handler().postDelayed(new SmokeShowRunnable(this), 500);
        new android.os.Handler().postDelayed(new RocketFlameShowRunnable(this), 500);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
