/*
 * Runs when roket_salla ends: it swaps roket_bos for roket_dolu, starts roket_hareket on
 * roket_dolu, schedules a 1.15x zoom of gezegenRl and starts the three duman show animations at 0,
 * 200 and 600 ms. RocketFlameStartRunnable, RocketSmokeStartRunnable and
 * PlanetScaleAnimatorListener later read the views and animations from this object's fields.
 */
package com.seldevia.wordgame;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class RocketLaunchAnimationListener implements Animation.AnimationListener {
    final ImageView roket_dolu;
    final ImageView roket_bos;
    final Animation roket_hareket;
    final RelativeLayout gezegenRl;
    final ImageView duman_bir;
    final Animation roket_duman_gorunme_bir;
    final ImageView duman_iki;
    final Animation roket_duman_gorunme_iki;
    final ImageView duman_uc;
    final Animation roket_duman_gorunme_uc;

    RocketLaunchAnimationListener(OyunArasiFragment fragment, ImageView roket_dolu, ImageView roket_bos, Animation roket_hareket, RelativeLayout gezegenRl, ImageView duman_bir, Animation roket_duman_gorunme_bir, ImageView duman_iki, Animation roket_duman_gorunme_iki, ImageView duman_uc, Animation roket_duman_gorunme_uc) {
        this.roket_dolu = roket_dolu;
        this.roket_bos = roket_bos;
        this.roket_hareket = roket_hareket;
        this.gezegenRl = gezegenRl;
        this.duman_bir = duman_bir;
        this.roket_duman_gorunme_bir = roket_duman_gorunme_bir;
        this.duman_iki = duman_iki;
        this.roket_duman_gorunme_iki = roket_duman_gorunme_iki;
        this.duman_uc = duman_uc;
        this.roket_duman_gorunme_uc = roket_duman_gorunme_uc;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        roket_dolu.setVisibility(View.VISIBLE);
        // Alpha is reset to 1 so roket_dolu is fully opaque when shown, whatever alpha it had
        // before.
        roket_dolu.setAlpha(1);

        roket_bos.setVisibility(View.INVISIBLE);
        roket_dolu.startAnimation(roket_hareket);

        // The zoom waits 2000 ms and lasts 500 ms; PlanetScaleAnimatorListener then fades
        // gezegenRl out and clears the delay and listener left on the view's animator.
        gezegenRl.animate().scaleY(1.15f).scaleX(1.15f).setStartDelay(2000).setDuration(500).setListener(new PlanetScaleAnimatorListener(this)).start();

        duman_bir.startAnimation(roket_duman_gorunme_bir);
        // Delays count from this callback: duman_bir shows at 0 ms, duman_iki at 200 ms and
        // duman_uc at 600 ms.
        new android.os.Handler().postDelayed(new RocketFlameStartRunnable(this), 200);
        new android.os.Handler().postDelayed(new RocketSmokeStartRunnable(this), 600);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
