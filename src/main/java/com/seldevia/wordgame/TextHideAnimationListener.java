/*
 * Runs when an animation on tv ends: it sets tv to GONE, and if seviye_bitti is set it plays
 * R.anim.puan on levelEndLayout at tv's place. After 25 ms it posts ViewRemoveRunnable, which
 * removes tv from boardLayout and acts on both flags.
 */
package com.seldevia.wordgame;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

class TextHideAnimationListener implements Animation.AnimationListener {
    final boolean seviyeilerleyelim;
    final TextView tv;
    final OyunOynaFragment fragment;
    final boolean seviye_bitti;

    TextHideAnimationListener(OyunOynaFragment fragment, TextView tv, boolean seviye_bitti, boolean seviyeilerleyelim) {
        this.fragment = fragment;
        this.tv = tv;
        this.seviye_bitti = seviye_bitti;
        this.seviyeilerleyelim = seviyeilerleyelim;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        tv.setVisibility(View.GONE);

        if (seviye_bitti) {
            // levelEndLayout takes tv's own MarginLayoutParams object, so it is placed where tv
            // was; the cast throws if tv's params are not margin params.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
            fragment.levelEndLayout.setLayoutParams(params);
            Animation animPuan = AnimationUtils.loadAnimation(fragment.main, R.anim.puan);
            // LayoutRestoreAnimationListener hides levelEndLayout again when puan ends.
            animPuan.setAnimationListener(new LayoutRestoreAnimationListener(this));
            fragment.levelEndLayout.startAnimation(animPuan);
        }

        // ViewRemoveRunnable reads tv and both flags from this object's fields.
        new android.os.Handler().postDelayed(new ViewRemoveRunnable(this), 25);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
