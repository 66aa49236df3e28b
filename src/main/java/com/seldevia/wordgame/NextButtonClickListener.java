/*
 * Handles a tap on the ileri layout of OyunArasiFragment by hiding the prompt views, spinning
 * img_gezegen and fading roket_bos in over 500 ms. The views and the roket_salla animation come
 * from onCreateView and are kept as fields, so NextButtonFadeInListener can read gezegenRl,
 * roket_bos and roket_salla when the fade ends.
 */
package com.seldevia.wordgame;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NextButtonClickListener implements View.OnClickListener {
    final OyunArasiFragment fragment;
    final LinearLayout ileri;
    final TextView tv;
    final ImageView tebrikler;
    final ImageView img_gezegen;
    final ImageView roket_bos;
    final RelativeLayout gezegenRl;
    final Animation roket_salla;

    NextButtonClickListener(OyunArasiFragment fragment, LinearLayout ileri, TextView tv, ImageView tebrikler, ImageView img_gezegen, ImageView roket_bos, RelativeLayout gezegenRl, Animation roket_salla) {
        this.fragment = fragment;
        this.ileri = ileri;
        this.tv = tv;
        this.tebrikler = tebrikler;
        this.img_gezegen = img_gezegen;
        this.roket_bos = roket_bos;
        this.gezegenRl = gezegenRl;
        this.roket_salla = roket_salla;
    }

    @Override
    public void onClick(View v) {
        ileri.setVisibility(View.INVISIBLE);
        tv.setVisibility(View.INVISIBLE);
        tebrikler.setVisibility(View.INVISIBLE);

        // fragment.main is the MainActivity assigned in onAttach, so this needs the fragment to be
        // attached.
        Animation dondur = AnimationUtils.loadAnimation(fragment.main, R.anim.gezegen_donme);
        img_gezegen.startAnimation(dondur);
        // Fading to alpha 1 only shows if roket_bos starts below full opacity; when the 500 ms
        // end, NextButtonFadeInListener takes over.
        roket_bos.animate().alpha(1).setDuration(500).setListener(new NextButtonFadeInListener(this)).start();
    }
}
