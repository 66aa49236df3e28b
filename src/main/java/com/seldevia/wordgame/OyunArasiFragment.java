/*
 * Shows the screen between levels: it picks a name and image from OyunOynaFragment.levelNumber,
 * plays entry animations on tebrikler, tv and ileri, and wires a chain of view animations that
 * runs when ileri is tapped. The chain goes through NextButtonClickListener,
 * NextButtonFadeInListener, roket_salla with RocketLaunchAnimationListener, and the show and hide
 * animations of the three duman views. It ends with roket_hareket, whose end pops this destination
 * and navigates to R.id.nav_oyun. Views and Animation objects are created once per onCreateView
 * and shared by passing them into those listener classes, so every step acts on the same
 * instances.
 */
package com.seldevia.wordgame;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Relies on onAttach running before onCreateView, since main is used throughout the view setup.
 */
public class OyunArasiFragment extends Fragment  {

    /**
     * Set in onAttach by casting the context, so a host that is not a MainActivity throws
     * ClassCastException there.
     */
    MainActivity main;
    /**
     * Filled from R.array.gezegenler in onCreateView; the level ranges read indexes 0 to 7, so the
     * array needs at least eight entries.
     */
    String[] gezegenIsimler;

    public OyunArasiFragment() {

    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onAttach(Context context) {
        main = (MainActivity) context;

        super.onAttach(context);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every findViewById below expects its id in R.layout.splash; a missing id gives null and
        // fails on first use.
        View view = inflater.inflate(R.layout.splash, container, false);
        RelativeLayout gezegenRl = (RelativeLayout) view.findViewById(R.id.gezegenRl);
        final ImageView roket_bos = (ImageView) view.findViewById(R.id.roketbos);
        final ImageView roket_dolu = (ImageView) view.findViewById(R.id.roketdolu);
        final ImageView duman_bir = (ImageView) view.findViewById(R.id.duman_bir);
        final ImageView duman_iki = (ImageView) view.findViewById(R.id.duman_iki);
        final ImageView duman_uc = (ImageView) view.findViewById(R.id.duman_uc);
        final ImageView img_gezegen = (ImageView) view.findViewById(R.id.gezegen);
        final ImageView tebrikler = (ImageView) view.findViewById(R.id.tebrikler);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        TextView gezegen_isim = (TextView) view.findViewById(R.id.gezegen_isim);
        LinearLayout ileri = (LinearLayout) view.findViewById(R.id.ileri);

        gezegenIsimler = main.getResources().getStringArray(R.array.gezegenler);

        // Default for levels above 2001, which match no range; there img_gezegen also keeps its
        // drawable from the layout.
        String gezegenismi = gezegenIsimler[0];

        // Ranges are tested in order, so each branch only needs an upper bound: level 21 gives
        // index 0, 22 and 76 give index 1, 77 gives index 2, and 1502 to 2001 give index 7.
        if (OyunOynaFragment.levelNumber < 22) {
            gezegenismi = gezegenIsimler[0];
            img_gezegen.setImageDrawable(main.getResources().getDrawable(R.drawable.solar_merkur));
        } else if(OyunOynaFragment.levelNumber <= 76) {
            gezegenismi = gezegenIsimler[1];
            img_gezegen.setImageDrawable(main.getResources().getDrawable(R.drawable.solar_venus));

        } else if(OyunOynaFragment.levelNumber <= 151) {
            gezegenismi = gezegenIsimler[2];
            img_gezegen.setImageDrawable(main.getResources().getDrawable(R.drawable.solar_mars));

        } else if(OyunOynaFragment.levelNumber <= 251) {
            gezegenismi = gezegenIsimler[3];
            img_gezegen.setImageDrawable(main.getResources().getDrawable(R.drawable.solar_jupiter));

        } else if(OyunOynaFragment.levelNumber <= 501) {
            gezegenismi = gezegenIsimler[4];
            img_gezegen.setImageDrawable(main.getResources().getDrawable(R.drawable.solar_saturn));

        } else if(OyunOynaFragment.levelNumber <= 1001) {
            gezegenismi = gezegenIsimler[5];
            img_gezegen.setImageDrawable(main.getResources().getDrawable(R.drawable.solar_uranus));

        } else if(OyunOynaFragment.levelNumber <= 1501) {
            gezegenismi = gezegenIsimler[6];
            img_gezegen.setImageDrawable(main.getResources().getDrawable(R.drawable.solar_dunya));

        } else if(OyunOynaFragment.levelNumber <= 2001) {
            // This range sets only the name; img_gezegen keeps whatever drawable the layout gave
            // it.
            gezegenismi = gezegenIsimler[7];
        }

        gezegen_isim.setText(gezegenismi);
        // The message is R.string.gorevbitti followed directly by the chosen name, with no
        // separator added here.
        tv.setText(main.getResources().getString(R.string.gorevbitti) + gezegenismi);
        // createFromAsset reads comic.ttf on every view creation and throws if the asset is
        // missing.
        Typeface custom_font = Typeface.createFromAsset(main.getAssets(), "comic.ttf");
        tv.setTypeface(custom_font);
        gezegen_isim.setTypeface(custom_font);



        //ANIMASYONLARI YUKLE
        final Animation buyu = AnimationUtils.loadAnimation(main, R.anim.dialog_bounce_sagdangiris);
        Animation sallan = AnimationUtils.loadAnimation(main, R.anim.dialog_bounce_sagdangiris_iki);
        Animation sallan_button = AnimationUtils.loadAnimation(main, R.anim.dialog_bounce_sagdangiris_uc);

        // Each of the three views gets its own Animation instance, so they run independently.
        tebrikler.startAnimation(buyu);
        tv.startAnimation(sallan);
        ileri.startAnimation(sallan_button);

        final Animation kucul = AnimationUtils.loadAnimation(main, R.anim.dialog_bounce_soldancikis);

        // Each tap on tebrikler replays kucul; no listener is attached to it.
        tebrikler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tebrikler.startAnimation(kucul);

            }
        });


        // The duman views and roket_dolu start hidden; the launch chain shows them step by step.
        duman_bir.setVisibility(View.INVISIBLE);
        duman_iki.setVisibility(View.INVISIBLE);
        duman_uc.setVisibility(View.INVISIBLE);
        roket_dolu.setVisibility(View.INVISIBLE);


        final Animation roket_salla = AnimationUtils.loadAnimation(main, R.anim.roket_salla);
        final Animation roket_hareket = AnimationUtils.loadAnimation(main, R.anim.roket_hareket);
        // Each duman view gets its own show and hide Animation loaded from the same resource,
        // because an Animation holds one listener and the listeners below act on different views.
        final Animation roket_duman_gorunme_bir = AnimationUtils.loadAnimation(main, R.anim.roket_duman_gorunme);
        final Animation roket_duman_gorunme_iki = AnimationUtils.loadAnimation(main, R.anim.roket_duman_gorunme);
        final Animation roket_duman_gorunme_uc = AnimationUtils.loadAnimation(main, R.anim.roket_duman_gorunme);
        final Animation roket_duman_sonme_bir = AnimationUtils.loadAnimation(main, R.anim.roket_duman_sonme);
        final Animation roket_duman_sonme_iki = AnimationUtils.loadAnimation(main, R.anim.roket_duman_sonme);
        final Animation roket_duman_sonme_uc = AnimationUtils.loadAnimation(main, R.anim.roket_duman_sonme);

        // When a hide animation ends, its duman view is set INVISIBLE so it stays hidden once the
        // animation stops drawing it.
        roket_duman_sonme_bir.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                duman_bir.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        roket_duman_sonme_iki.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                duman_iki.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        roket_duman_sonme_uc.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                duman_uc.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The show listeners for duman_bir and duman_iki only set VISIBLE; the third show
        // animation uses RocketSmokeAnimationListener, which also starts the hide phase.
        roket_duman_gorunme_bir.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                duman_bir.setVisibility(View.VISIBLE);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        roket_duman_gorunme_iki.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                duman_iki.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The hide phase for all three duman views waits for this third show animation to end.
        roket_duman_gorunme_uc.setAnimationListener(new RocketSmokeAnimationListener(this, duman_uc, duman_bir, roket_duman_sonme_bir, duman_iki, roket_duman_sonme_iki, roket_duman_sonme_uc));

        // Set in code, so it replaces any interpolator given in the roket_hareket resource.
        roket_hareket.setInterpolator(new AccelerateDecelerateInterpolator());
        roket_hareket.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Last step of the chain: roket_dolu is hidden, and 100 ms later the screen
                // changes.
                roket_dolu.setVisibility(View.INVISIBLE);

                // new Handler() binds to the looper of the thread running this callback, the UI
                // thread for view animations.
                new android.os.Handler().postDelayed(new Runnable() {
                    public void run() {
                        // With inclusive true, nav_oyunarasi itself is popped if it is on the back
                        // stack, so Back from nav_oyun does not return here.
                        MainActivity.navController.popBackStack(R.id.nav_oyunarasi, true);
                        MainActivity.navController.navigate(R.id.nav_oyun);


                    }
                }, 100);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // When roket_salla ends on roket_bos, RocketLaunchAnimationListener starts roket_hareket
        // and the duman chain.
        roket_salla.setAnimationListener(new RocketLaunchAnimationListener(this, roket_dolu, roket_bos, roket_hareket, gezegenRl, duman_bir, roket_duman_gorunme_bir, duman_iki, roket_duman_gorunme_iki, duman_uc, roket_duman_gorunme_uc));


        // The ileri tap is the only entry into the launch chain, so everything it needs is passed
        // in here.
        ileri.setOnClickListener(new NextButtonClickListener(this, ileri, tv, tebrikler, img_gezegen, roket_bos, gezegenRl, roket_salla));


        return view;
    }

}
