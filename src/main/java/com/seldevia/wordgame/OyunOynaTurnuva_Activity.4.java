package com.seldevia.wordgame;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class OyunOynaTurnuva_Activity extends AppCompatActivity  implements IUnityAdsListener, com.google.android.gms.ads.b0.d_2
{
    com.google.android.gms.ads.b0.c_2 rewardedAd;
    com.google.firebase.database.d_2 database;
    com.google.android.gms.ads.k interstitialAd;
    RelativeLayout rewardArea;
    RelativeLayout overlayLayout;
    RelativeLayout extraLayout;
    int counterValue;
    SoundPool soundPool;
    int[] valueArray;
    int screenWidth;
    Dialog dialog;
    int x = 0;
    int y = 0;
    int z = 0;
    int screenHeight = 0;
    int levelNumber=1;
    int bonusStage=1;
    int hintCount=0;
    int[] rewardThresholds = {20, 75, 150, 250, 500};



    public void didTapButton(View view)
    {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.15, 15);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

    public void buttonDonder(View view)
    {

        Animation donder = AnimationUtils.loadAnimation(this, R.anim.donder);
        donder.setInterpolator(new LinearInterpolator());
        view.startAnimation(donder);
    }

    public void buttonTiklanma(View view )

    {Animation buttonTiklanma;

        buttonTiklanma = AnimationUtils.loadAnimation(this, R.anim.buttontiklanma);

        view.startAnimation(buttonTiklanma);
    }


    private void showRewardDialog()

    {

        // The reward area is only ever enabled here, never disabled. If neither check passes, it
        // keeps whatever state it already had.
        if ((UnityAds.isReady("rewardedVideo"))||rewardedAd.y())

        {
            rewardArea.setAlpha(1.0f);
            rewardArea.setEnabled(true);
            rewardArea.setClickable(true);
            rewardArea.setFocusable(true);
        }


        dialog = new Dialog(this,R.style.myDialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissing this dialog is what builds the next level. The dialog cannot be
                // cancelled, so dismissal comes only from the end of the title animation. Any
                // other dismiss would also trigger buildLevel.
                buildLevel(bonusStage, levelNumber, false);
                if (dialog != null) {
                    dialog = null;

                }
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0);
        dialog.setContentView(R.layout.customdialog_aynendevam);
        dialog.setCancelable(false);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView moneyCount = (TextView)dialog.findViewById(R.id.kackaldi);

        // shows how many levels remain until the next reward threshold
        for(int i=0;i<rewardThresholds.length;i++)
        {
            // The first threshold at or above levelNumber wins, and the count includes the current
            // level. At level 70 it picks 75 and shows 75 - 70 + 1 = 6; at level 75 it shows 1.
            // Above 500 no threshold matches, so the text keeps its layout value.
            if(rewardThresholds[i]-levelNumber>=0) {
                moneyCount.setText(rewardThresholds[i]-levelNumber+1+"");
                break;
            }

        }

        ImageView altigen = (ImageView)dialog.findViewById(R.id.altigen);
        ImageView suneffect = (ImageView)dialog.findViewById(R.id.suneffect);
        ImageView superyazi = (ImageView)dialog.findViewById(R.id.superyazi);

        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.altigendonder);
        suneffect.startAnimation(anim2);



        final Animation anim4 = AnimationUtils.loadAnimation(this, R.anim.superyazisianim);
         anim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissing here runs the dismiss listener, which builds the level. The length of
                // this animation therefore sets how long the dialog stays up.
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        superyazi.startAnimation(anim4);

        ViewGroup.MarginLayoutParams rlp = (ViewGroup.MarginLayoutParams) superyazi.getLayoutParams();

        rlp.width = (int) (screenWidth/1.8f);
        rlp.height = (int) (screenWidth/5.5f);

        ViewGroup.MarginLayoutParams alt = (ViewGroup.MarginLayoutParams) altigen.getLayoutParams();

        alt.width = (int) (screenWidth/3);
        // This is integer arithmetic, divided first and then scaled to the 132:120 hexagon aspect.
        // At a width of 1080 the result is 360 wide and 360 * 120 / 132 = 327 high.
        alt.height = (int) (screenWidth/3*120/132);

        ViewGroup.MarginLayoutParams sune = (ViewGroup.MarginLayoutParams) suneffect.getLayoutParams();

        sune.width = (int) (screenWidth/2);
        sune.height = (int) (screenWidth/2*120/132);



        superyazi.setLayoutParams(rlp);
        suneffect.setLayoutParams(sune);
        altigen.setLayoutParams(alt);

        // The text size comes from a pixel value converted with pxToDp, so it scales with screen
        // width. At a width of 1080 the input is 135 px.
        moneyCount.setTextSize(pxToDp((int) (screenWidth / 8)));


        // The hint count is written only for ids longer than five characters that are not the
        // literal "bos". Otherwise nothing is sent, and the dialog still shows.
        if (Turnuva_Activity_Yeni.userId.length() > 5 && !Turnuva_Activity_Yeni.userId.equals("bos")) {
            database.d("kullanicilar").d(Turnuva_Activity_Yeni.userId).d("ipucu").a(Integer.valueOf(hintCount));

        }


        dialog.show();


    }



    private void delayedStart() {

        Handler handler = new Handler();
        // The banner is created 5000 ms after this call, on the thread that owns this Handler's
        // looper.
        handler.postDelayed(new CreateBannerTask(this), 5000);

    } //create element after 5 sec

    private void showTournamentIntro() {

        dialog = new Dialog(this,R.style.myDialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                int firstColor = Color.parseColor("#D4000000");
                int endColor = Color.parseColor("#00FFFFFF");

                ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(),firstColor,endColor);
                anim.setDuration(500);
                anim.setStartDelay(200);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        overlayLayout.setBackgroundColor(Color.parseColor("#0FFFFFFF"));

                    }
                });
                anim.start();

                if (dialog != null) {
                    dialog = null;
                }
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0);
        dialog.setContentView(R.layout.custom_turnuvatanitim);
        dialog.setCancelable(false);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        int firstColor = Color.parseColor("#00ffffff");
        int endColor = Color.parseColor("#D4000000");

        // The overlay darkens over 250 ms while the dialog opens. The dialog window itself has no
        // dim, so this layout is the only backdrop.
        ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(),firstColor,endColor);
        anim.setDuration(250);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                overlayLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });
        anim.start();

        final RelativeLayout buttonlar = (RelativeLayout)dialog.findViewById(R.id.buttonlar);
        buttonlar.setVisibility(View.INVISIBLE);
        RelativeLayout topLayout = (RelativeLayout)dialog.findViewById(R.id.enustum);
        TextView ipucu = (TextView)dialog.findViewById(R.id.ipucu);
        final TextView kapsam = (TextView)dialog.findViewById(R.id.konubilgisi);
        kapsam.setVisibility(View.INVISIBLE);
        final TextView tebrikler = (TextView)dialog.findViewById(R.id.tebrikler);
        tebrikler.setVisibility(View.INVISIBLE);

        // hexagon size and the positions of the four letter tiles
        int hexWidth = (int) (screenWidth / 4.0f);
        int hexHeight = hexWidth * 120 / 132;
        int doubleHeight = hexHeight * 2;
        // Horizontal centring uses doubleHeight + hexWidth as the row span, because the middle
        // column is offset by hexHeight rather than hexWidth.
        int startLeft = (screenWidth - (doubleHeight + hexWidth)) / 2;
        int startTop = (screenHeight - (doubleHeight + hexWidth * 2 / 22)) / 2;
        int halfWidth = hexWidth / 2;
        int gap = hexWidth / 22;
        // The last term shifts the row by half the difference between width/5 and width/7; with a
        // width of 1080 that is 31 px.
        int rowTop = startTop + halfWidth + gap - (screenWidth / 5 - screenWidth / 7) / 2;

        topLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(screenWidth/7)));

        Button buttonKapat = (Button)dialog.findViewById(R.id.kapat);
        final ImageView kapatKirmizi = (ImageView)dialog.findViewById(R.id.kapatKirmizi);
        buttonKapat.setVisibility(View.INVISIBLE);
        kapatKirmizi.setVisibility(View.INVISIBLE);




        // The button is copied into final locals so the nested listeners can reach it. Both close
        // controls share one exit sequence.
        final Button finalButtonKapat = buttonKapat;
        buttonKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Content fades out first, then the controls are hidden, then the dialog is
                // dismissed 300 ms later. The dismiss listener then fades the overlay.
                final  Animation anim5b = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.alpha_exit);

                kapsam.startAnimation(anim5b);
                anim5b.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        finalButtonKapat.setVisibility(View.GONE);
                        kapatKirmizi.setVisibility(View.GONE);
                        ipucu.setVisibility(View.GONE);
                        kapsam.setVisibility(View.GONE);


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The dismiss runs through the field, so it acts on whatever
                                // dialog the field holds when the delay ends.
                                dialog.dismiss();
                            }
                        }, 300);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
        final Button finalButtonKapat1 = buttonKapat;
        kapatKirmizi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final  Animation anim5c = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.alpha_exit);

                kapsam.startAnimation(anim5c);
                anim5c.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        finalButtonKapat1.setVisibility(View.GONE);
                        kapatKirmizi.setVisibility(View.GONE);
                        ipucu.setVisibility(View.GONE);
                        kapsam.setVisibility(View.GONE);


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 300);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });




        TextView txtViewRR = new TextView(this);
        TextView txtViewRO = new TextView(this);
        TextView txtViewRE = new TextView(this);
        TextView txtViewRS = new TextView(this);

        buttonlar.addView(txtViewRR);
        buttonlar.addView(txtViewRO);
        buttonlar.addView(txtViewRE);
        buttonlar.addView(txtViewRS);

        txtViewRR.setTextSize(pxToDp((int) (screenWidth / 7)));
        txtViewRR.setTypeface(null, Typeface.BOLD);
        txtViewRR.setIncludeFontPadding(false);
        txtViewRR.setGravity(Gravity.CENTER);
        txtViewRR.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
        txtViewRR.setClickable(false);
        txtViewRR.setTextColor(Color.parseColor("#2c3036"));
        txtViewRR.setHeight((int) (screenWidth / 4) * 120 / 132);
        txtViewRR.setWidth((int) (screenWidth / 4));
        txtViewRR.setMinWidth((int) (screenWidth / 4));

        txtViewRO.setTextSize(pxToDp((int) (screenWidth/7)));
        txtViewRO.setTypeface(null, Typeface.BOLD);
        txtViewRO.setIncludeFontPadding(false);
        txtViewRO.setGravity(Gravity.CENTER);
        txtViewRO.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
        txtViewRO.setClickable(false);
        txtViewRO.setTextColor(Color.parseColor("#2c3036"));
        txtViewRO.setHeight((int) (screenWidth / 4 )*120/132);
        txtViewRO.setWidth((int) (screenWidth / 4 ));
        txtViewRO.setMinWidth((int) (screenWidth / 4));

        txtViewRE.setTextSize(pxToDp((int) (screenWidth / 7)));
        txtViewRE.setTypeface(null, Typeface.BOLD);
        txtViewRE.setIncludeFontPadding(false);
        txtViewRE.setGravity(Gravity.CENTER);
        txtViewRE.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
        txtViewRE.setClickable(false);
        txtViewRE.setTextColor(Color.parseColor("#2c3036"));
        txtViewRE.setHeight((int) (screenWidth / 4 )*120/132);
        txtViewRE.setWidth((int) (screenWidth / 4 ));
        txtViewRE.setMinWidth((int) (screenWidth / 4));

        txtViewRS.setTextSize(pxToDp((int) (screenWidth / 7)));
        txtViewRS.setTypeface(null, Typeface.BOLD);
        txtViewRS.setIncludeFontPadding(false);
        txtViewRS.setGravity(Gravity.CENTER);
        txtViewRS.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
        txtViewRS.setClickable(false);
        txtViewRS.setTextColor(Color.parseColor("#2c3036"));
        txtViewRS.setHeight((int) (screenWidth / 4 )*120/132);
        txtViewRS.setWidth((int) (screenWidth / 4 ));
        txtViewRS.setMinWidth((int) (screenWidth / 4));

        txtViewRR.setText("R");
        txtViewRO.setText("O");
        txtViewRS.setText("S");
        txtViewRE.setText("E");


        // The four tiles form a diamond. R and S share rowTop on the left and right, with S one
        // doubleHeight to the right of R. O sits above and E below, both at the middle column. In
        // the 1080 example they land at (160, 819), (405, 672), (405, 966) and (650, 819).
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (screenWidth / 4 ), (int) (screenWidth / 4 )*120/132);
        lp.setMargins(startLeft, rowTop, 0, 0);
        txtViewRR.setLayoutParams(lp);

        RelativeLayout.LayoutParams ll3p = new RelativeLayout.LayoutParams((int) (screenWidth / 4), (int) (screenWidth / 4)*120/132);
        ll3p.setMargins(startLeft + hexHeight, rowTop - (halfWidth + gap), 0, 0);
        txtViewRO.setLayoutParams(ll3p);

        RelativeLayout.LayoutParams ll3p1 = new RelativeLayout.LayoutParams((int) (screenWidth / 4), (int) (screenWidth / 4)*120/132);
        ll3p1.setMargins(startLeft + hexHeight, rowTop + halfWidth + gap, 0, 0);
        txtViewRE.setLayoutParams(ll3p1);

        RelativeLayout.LayoutParams ll3p2 = new RelativeLayout.LayoutParams((int) (screenWidth / 4), (int) (screenWidth / 4)*120/132);
        ll3p2.setMargins(startLeft + doubleHeight, rowTop, 0, 0);
        txtViewRS.setLayoutParams(ll3p2);




        // kapsam stays invisible until this scale-in finishes 500 ms after start. It becomes
        // VISIBLE only in onAnimationEnd.
        Animation anim5 = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.scale_enter);
        anim5.setStartOffset(500);
        anim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                kapsam.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        kapsam.startAnimation(anim5);

        // The intro runs on a timeline. At 5000 ms kapsam scales out; 500 ms later tebrikler
        // scales in; then the tile row fades in, and after another 1000 ms it fades out. The close
        // controls appear only at that final stage, so the dialog cannot be closed before it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anim6 = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.scale_exit);

                kapsam.startAnimation(anim6);
                anim6.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        kapsam.setVisibility(View.GONE);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation anim5c = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.scale_enter);
                                tebrikler.startAnimation(anim5c);

                                anim5c.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {

                                        tebrikler.setVisibility(View.VISIBLE);

                                        Animation anim5d = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.alpha_enter);

                                        buttonlar.startAnimation(anim5d);

                                        anim5d.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {

                                                // buttonlar starts INVISIBLE and becomes VISIBLE
                                                // only after its fade-in ends. Without that, the
                                                // tiles would disappear again when the animation
                                                // finishes.
                                                buttonlar.setVisibility(View.VISIBLE);

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Animation anim5e = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.alpha_exit);

                                                        buttonlar.startAnimation(anim5e);

                                                        anim5e.setAnimationListener(new Animation.AnimationListener() {
                                                            @Override
                                                            public void onAnimationStart(Animation animation) {

                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animation animation) {

                                                                buttonlar.setVisibility(View.GONE);

                                                                finalButtonKapat.setVisibility(View.VISIBLE);
                                                                kapatKirmizi.setVisibility(View.VISIBLE);

                                                            }

                                                            @Override
                                                            public void onAnimationRepeat(Animation animation) {

                                                            }
                                                        });

                                                        // The close controls are made visible as soon as the
                                                        // fade-out starts, and again when it ends. Either
                                                        // way they are reachable once this stage runs.
                                                        finalButtonKapat.setVisibility(View.VISIBLE);
                                                        kapatKirmizi.setVisibility(View.VISIBLE);
                                                    }
                                                }, 1000);

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });


                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }
                        }, 500);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        }, 5000);

        // Everything above is only set up here; the timers and animations are already running when
        // the dialog is shown.
        dialog.show();

    }



    @Override
    public void e0()
    {
        // This callback always requests a new interstitial, so another one is ready for the next
        // show.
        loadInterstitialRequest();
    }

    @Override
    public void i0() {

        // This callback re-enables the reward area in full: opacity, click, focus and enabled
        // state.
        rewardArea.setAlpha(1f);
        rewardArea.setClickable(true);
        rewardArea.setFocusable(true);
        rewardArea.setEnabled(true);
Log.e("hazır","AdmomAdsHazır");
}


public void showInterstitialAd()

{
    // When the check fails, control passes to showInterstitialAd2 rather than doing nothing.
    if (interstitialAd.b())
    {
        interstitialAd.c();

    } else {showInterstitialAd2();}
}


 @Override
    public void onBackPressed()
    {
        // The null check guards this path, since onBackPressed can run before interstitialAd is
        // assigned.
        if(interstitialAd!=null) {
            if (interstitialAd.b()) {
                showInterstitialAd();
            }
        }

            // super.onBackPressed is always called, including right after an ad is shown, so
            // leaving the activity does not wait for the ad.
            super.onBackPressed();



        }



}
