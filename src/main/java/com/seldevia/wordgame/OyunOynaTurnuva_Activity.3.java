package com.seldevia.wordgame;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class OyunOynaTurnuva_Activity extends androidx.appcompat.app.AppCompatActivity  implements IUnityAdsListener, com.google.android.gms.ads.b0.d_2 {


    RelativeLayout boardLayout,rewardArea,overlayLayout,extraLayout;

    TextView hintCountText;

    boolean adLoaded = false;
    Dialog dialog;

    int correctCount = 0,points=0,levelNumber=1,bonusStage = 1,hintCount = 0;


    boolean adsEnabled = false;
    int bonusCount;

    int screenWidth;


    ArrayList<TextView> answerViews = new ArrayList<>();
    ArrayList<String> answerWords2 = new ArrayList<>();
    int currentIndex = 0;
    ArrayList<String> solvedWords = new ArrayList<>();
    HintDatabase gameSettings;

    // Entries of the form "<product>*fiyat*<price>"
    ArrayList<String> bonusWords = new ArrayList<>();


    com.google.android.gms.ads.k interstitialAd;
    com.google.android.gms.ads.e_2 adRequest;
    com.google.android.gms.ads.b0.c_2 rewardedAd;

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }




    private void loadInterstitialRequest() {
        rewardedAd.a(Turnuva_Activity_Yeni.adUnitIdFirst,
                new com.google.android.gms.ads.e_2.a_2().a());

    }

    //Billing ------------------------------------------------------------------------------------------------------
    com.android.billingclient.api.b_2 billingClient;


    int purchaseFlag = 0;
    int hintCount2 = 0;


    /**
     * Opens the store dialog and wires each price label to a product id. Both flags are reset to 0
     * on every open, so a stale selection from an earlier dialog does not carry over.
     */
    private void showPurchaseDialog(){
        purchaseFlag = 0;
        hintCount2 = 0;

        final Dialog dialog = new Dialog(this, R.style.YanlisIlerledin);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.9f);
        dialog.setContentView(R.layout.custom_market);
        dialog.setCancelable(true);


        TextView preyazi = (TextView) dialog.findViewById(R.id.preyazitxt);
        TextView reklamkaldir = (TextView) dialog.findViewById(R.id.reklamkaldirtxt);
        TextView ellitokens = (TextView) dialog.findViewById(R.id.ellitokenstxt);
        TextView yuztokens = (TextView) dialog.findViewById(R.id.yuztokenstxt);
        TextView ikiyuzellitokens = (TextView) dialog.findViewById(R.id.ikiyuzellitokenstxt);
        TextView bintokens = (TextView) dialog.findViewById(R.id.bintokenstxt);
        TextView pretanit = (TextView) dialog.findViewById(R.id.pretanittxt);
        TextView yuztanitim = (TextView) dialog.findViewById(R.id.yuztanitintxt);
        TextView ikiyuzellitanit = (TextView) dialog.findViewById(R.id.ikiyuzellitanittxt);
        TextView bintanitim = (TextView) dialog.findViewById(R.id.bintanitimtxt);
        TextView prefiyat = (TextView) dialog.findViewById(R.id.premfiyat);
        TextView reklamkaldirfiyat = (TextView) dialog.findViewById(R.id.reklamkaldirfiyat);
        TextView ellifiyat = (TextView) dialog.findViewById(R.id.ellifiyat);
        TextView yuzfiyat = (TextView) dialog.findViewById(R.id.yuzfiyat);
        TextView ikiyuzellifiyat = (TextView) dialog.findViewById(R.id.ikiyuzellifiyat);
        TextView binfiyat = (TextView) dialog.findViewById(R.id.binfiyat);

        // Only entries containing one of the six known product ids followed by "*fiyat*" set a
        // price label; any other entry is skipped, and a label with no entry keeps its layout
        // text. An empty list leaves every label unchanged.
        if(bonusWords.size()>0) {


            for (int i = 0; i < bonusWords.size(); i++) {

                if (bonusWords.get(i).contains("jeton_50*fiyat*")) {
                    // The text after the "*fiyat*" separator becomes the label, so
                    // "jeton_50*fiyat*9.99" shows "9.99". An entry ending in the separator has no
                    // element 1 and throws.
                    ellifiyat.setText(bonusWords.get(i).split("\\*fiyat\\*")[1]);
                } else if (bonusWords.get(i).contains("jeton_100*fiyat*")) {
                    yuzfiyat.setText(bonusWords.get(i).split("\\*fiyat\\*")[1]);
                } else if (bonusWords.get(i).contains("jeton_1000*fiyat*")) {
                    binfiyat.setText(bonusWords.get(i).split("\\*fiyat\\*")[1]);
                } else if (bonusWords.get(i).contains("jeton_250*fiyat*")) {
                    ikiyuzellifiyat.setText(bonusWords.get(i).split("\\*fiyat\\*")[1]);
                } else if (bonusWords.get(i).contains("noads*fiyat*")) {
                    reklamkaldirfiyat.setText(bonusWords.get(i).split("\\*fiyat\\*")[1]);
                } else if (bonusWords.get(i).contains("premium*fiyat*")) {
                    prefiyat.setText(bonusWords.get(i).split("\\*fiyat\\*")[1]);
                }
            }

            Log.e("asd", "" + bonusWords.toString());
        }

        ImageView biricon = (ImageView)dialog.findViewById(R.id.biricon);
        ImageView ikiicon = (ImageView)dialog.findViewById(R.id.ikiicon);
        ImageView ucicon = (ImageView)dialog.findViewById(R.id.ucicon);
        ImageView dorticon = (ImageView)dialog.findViewById(R.id.dorticon);
        ImageView besicon = (ImageView)dialog.findViewById(R.id.besicon);
        ImageView yediicon = (ImageView)dialog.findViewById(R.id.yediicon);


        // One LayoutParams object is shared by all six icons, so each one is a square of
        // screenWidth/12 pixels, e.g. 90 px on a 1080 px screen. Changing it later for one icon
        // changes every icon.
        ViewGroup.LayoutParams layoutParams = biricon.getLayoutParams();
        layoutParams.width = screenWidth/12;
        layoutParams.height = screenWidth/12;
        biricon.setLayoutParams(layoutParams);
        ikiicon.setLayoutParams(layoutParams);
        ucicon.setLayoutParams(layoutParams);
        dorticon.setLayoutParams(layoutParams);
        besicon.setLayoutParams(layoutParams);
        yediicon.setLayoutParams(layoutParams);


        prefiyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // purchaseFlag marks that a purchase was started from this dialog, and hintCount2
                // records which product it was: 1 premium, 2 noads, 3 to 6 the token packs in
                // ascending size.
                purchaseFlag = 1;
                hintCount2 = 1;
                launchPurchase("premium");
            }
        });
        reklamkaldirfiyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseFlag = 1;
                hintCount2 = 2;
                launchPurchase("noads");
            }
        });
        ellifiyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseFlag = 1;
                hintCount2 = 3;
                launchPurchase("jeton_50");
            }
        });
        yuzfiyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseFlag = 1;
                hintCount2 = 4;
                launchPurchase("jeton_100");
            }
        });
        ikiyuzellifiyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseFlag = 1;
                hintCount2 = 5;
                launchPurchase("jeton_250");
            }
        });
        binfiyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseFlag = 1;
                hintCount2 = 6;
                launchPurchase("jeton_1000");
            }
        });


        dialog.show();

    }



    /**
     * The store page opens after 3000 ms whether or not the dialog has been closed, and it can
     * also be opened at once by tapping the level text. That tap handler uses
     * DebouncedClickListener to ignore repeated taps.
     */
    private void showGameOverDialog(){

        adLoaded = true;

        dialog = new Dialog(this, R.style.myDialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog_1) {

                // The field is cleared on dismiss so later code can tell that no dialog is
                // showing. The lambda parameter has a different name so that it does not hide the
                // field.
                if (dialog != null) {
                    dialog = null;
                }


            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.0f);
        dialog.setContentView(R.layout.customdialog_gameover);
        dialog.setCancelable(true);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView gameovertext = (ImageView) dialog.findViewById(R.id.superyazi);



        TextView levelinkaldirtext = (TextView) dialog.findViewById(R.id.level);

        levelinkaldirtext.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market: scheme is handled only by an installed store app. When no app
                    // can handle it, the web page is opened in its place.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                }

            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                }

            }
        },3000);



        ViewGroup.MarginLayoutParams layoutParamsgameovertext = (ViewGroup.MarginLayoutParams) gameovertext.getLayoutParams();
        layoutParamsgameovertext.width = (int) (screenWidth/1.8f);
        layoutParamsgameovertext.height = (int) (screenWidth/5.5f);
        gameovertext.setLayoutParams(layoutParamsgameovertext);


        dialog.show();

    }

    /**
     * Returns currentIndex while its word is unsolved; if not, it moves currentIndex to the first
     * unsolved word and returns that. When every word is solved, the old index is returned
     * unchanged. currentIndex must be a valid index into answerWords2.
     */
    private int findNextUnsolvedIndex() {
        int index = currentIndex;
        if (solvedWords.contains(answerWords2.get(index).toString())) {
            for (int i = 0; i < answerWords2.size(); i++) {
                if (!solvedWords.contains(answerWords2.get(i).toString())) {
                    currentIndex = i;
                    index = i;
                    return index;
                }
            }
        }

        return index;
    }

    // Unity ve Admob reklamları işlemleri iç içe girmiyor.
    // Dialog içindeki işlemlerde unity kontrol ediliyor ve gösteriliyor yada admob kıntrol ediliyor ve gösteriliyor.

    private void showAdMobRewardedAd(){

        //Show Admob video ----

        if (rewardedAd.y()) {
            rewardedAd.q();

            // The reward button is disabled only when Unity has nothing ready either, since the
            // AdMob ad has just been used and no other source is left.
            if (!UnityAds.isReady("rewardedVideo")) {
                rewardArea.setAlpha(0.5f);
                rewardArea.setClickable(false);
                rewardArea.setFocusable(false);

                rewardArea.setEnabled(false);

            }

            Log.e("evet","admobads");
        }


    }

    private void showInterstitialAd2()
    {

        interstitialAd.a(adRequest);

    }





    /**
     * The reward of 5 hints is saved and shown before the dialog appears, and hintCount is raised
     * just before show(). Any code that reads hintCount in between still sees the old value.
     */
    private void showLevelPassedDialog(){
        dialog = new Dialog(this, R.style.levelAtladin);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog_1) {

                // On dismiss the overlay fades back from nearly opaque black. Next, buildLevel
                // loads the next board with the current bonusStage and levelNumber.
                int backGroundColor = Color.parseColor("#EF000000");
                int backGroundColor2 = Color.parseColor("#00FFFFFF");

                ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), backGroundColor, backGroundColor2);

                colorAnimation1.setDuration(500);
                colorAnimation1.setStartDelay(200);
                colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {

                        // Each animation frame sets one fixed translucent colour and not the
                        // animated value, so the overlay goes to #0FFFFFFF on the first frame and
                        // does not fade.
                        overlayLayout.setBackgroundColor(Color.parseColor("#0FFFFFFF"));
                    }
                });
                colorAnimation1.start();

                buildLevel(bonusStage,levelNumber,false);
                if (dialog != null) {
                    dialog = null;
                }


            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.0f);
        dialog.setContentView(R.layout.customdialog_bolumekaldi);
        // The dialog cannot be cancelled, so the only dismissal is the timed one below. That keeps
        // buildLevel from running before the reward sequence has finished.
        dialog.setCancelable(false);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        TextView ipucusayisinigoster = (TextView) dialog.findViewById(R.id.ipucusayisigoster);
        gameSettings.updateHint(""+(hintCount+5));
        ipucusayisinigoster.setText(""+(hintCount+5)+" Hints");
        hintCountText.setText("" + (hintCount+5) + " Hints");



        int backGroundColor1 = Color.parseColor("#00ffffff");
        int backGroundColor2 = Color.parseColor("#EF000000");

        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), backGroundColor1, backGroundColor2);

        colorAnimation.setDuration(250);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                overlayLayout.setBackgroundColor((Integer)animator.getAnimatedValue());
            }

        });
        colorAnimation.start();



        RelativeLayout videoizle = (RelativeLayout) dialog.findViewById(R.id.videoizle);

        final RelativeLayout ipucuverim = (RelativeLayout) dialog.findViewById(R.id.ipucuverim);
        ipucuverim.setAlpha(0f);
        final RelativeLayout altikil = (RelativeLayout) dialog.findViewById(R.id.altikibuton);


        ViewGroup.MarginLayoutParams layoutParamsaltikil = (ViewGroup.MarginLayoutParams) altikil.getLayoutParams();
        layoutParamsaltikil.height = (screenWidth / 8);

        // This bottom margin is screenWidth/5 minus screenWidth/16, e.g. 216 - 67 = 149 px on a
        // 1080 px screen.
        layoutParamsaltikil.bottomMargin = (0 - (screenWidth / 16) + (screenWidth / 5));

        altikil.setLayoutParams(layoutParamsaltikil);

        ViewGroup.MarginLayoutParams layoutParamsvideo = (ViewGroup.MarginLayoutParams) videoizle.getLayoutParams();
        layoutParamsvideo.height = (screenWidth / 7);
        // Width is kept at a 135:50 ratio to the height: with a 1080 px screen the height is 154
        // and the width is 154*135/50 = 415.
        layoutParamsvideo.width = ((screenWidth / 7) * 135 / 50);

        videoizle.setLayoutParams(layoutParamsvideo);

        ViewGroup.MarginLayoutParams layoutParamsvideo2 = (ViewGroup.MarginLayoutParams) ipucuverim.getLayoutParams();
        layoutParamsvideo2.height = (screenWidth / 7);
        layoutParamsvideo2.width = ((screenWidth / 7) * 135 / 50);

        ipucuverim.setLayoutParams(layoutParamsvideo2);


        ImageView superyaziimage = (ImageView) dialog.findViewById(R.id.superyazi);

        Animation hyperspaceJump = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.superyazisianim);
        superyaziimage.startAnimation(hyperspaceJump);


        // The hint panel fades in after 1000 ms and the dialog closes 2500 ms after that, so the
        // dialog is shown for about 3.5 s in total.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ipucuverim.setAlpha(1f);
                Animation alphaen = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.alpha_enter);
                ipucuverim.startAnimation(alphaen);
                playSound(4);


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                },2500);




            }
        }, 1000);


        ViewGroup.MarginLayoutParams layoutParamssuperyazi = (ViewGroup.MarginLayoutParams) superyaziimage.getLayoutParams();
        layoutParamssuperyazi.width = (int) (screenWidth / 1.5f);
        // This keeps the image's 766:341 ratio: a width of 720 gives 720*341/766 = 320.
        layoutParamssuperyazi.height = (int) (screenWidth / 1.5f) * 341 / 766;

        superyaziimage.setLayoutParams(layoutParamssuperyazi);



        hintCount = hintCount + 5;
        dialog.show();



    }



    private void showRewardedAd() {

        // Unity is tried first and AdMob only when Unity has no video ready, so a single tap never
        // shows two ads.
        if (UnityAds.isReady("rewardedVideo")) {
           showUnityRewardedAd();
        } else {
            if (rewardedAd.y()) {
                showAdMobRewardedAd();
            }
            else {
                Toast.makeText(this, "No ads right now, try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void showUnityRewardedAd(){

        if (UnityAds.isReady("rewardedVideo")) {

            UnityAds.show(this, "rewardedVideo");
            // This mirrors the AdMob branch: after the Unity video starts, the button stays usable
            // only while an AdMob ad is still loaded.
            if(!rewardedAd.y()){
                rewardArea.setAlpha(0.5f);
                rewardArea.setClickable(false);
                rewardArea.setFocusable(false);

                rewardArea.setEnabled(false);
            }
            Log.e("evet","unityads");


        }

    }


    private void initUnityAds() {
        String gameId = Turnuva_Activity_Yeni.accountId;

        UnityAds.initialize(this, gameId, this);

    }

    ArrayList<TextView> allTiles = new ArrayList<>();


    private void animateLetterViews(){

        for (int i = 0; i < allTiles.size(); i++) {
            // Tiles with empty text are hidden with GONE, so they take no layout space. Each
            // visible tile's animation start is delayed by 20 ms times its list position, which
            // staggers the appearance.
            if(!allTiles.get(i).getText().equals("")) {
                showTileAnimated(allTiles.get(i), i * 20);
            }else{
                allTiles.get(i).setVisibility(View.GONE);
            }
        }



    }

}
