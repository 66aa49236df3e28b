package com.seldevia.wordgame;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class OyunOynaTurnuva_Activity extends AppCompatActivity implements IUnityAdsListener, com.google.android.gms.ads.b0.d_2 {


    TextView pointsText, letterCell0,letterCell1,letterCell2,letterCell3,letterCell4,letterCell5,letterCell6,
            letterCell7,letterCell8,letterCell9,letterCell10,letterCell11,letterCell12,letterCell13
            ,letterCell14,letterCell15,letterCell16,letterCell17,letterCell18, letterCell19,letterCell20,
            letterCell21,letterCell22,letterCell23,letterCell24,letterCell25,letterCell26,letterCell27,
            letterCell28,letterCell29,letterCell30,letterCell31,letterCell32,letterCell33,letterCell34,
            letterCell35,letterCell36,letterCell37;

    com.google.android.gms.ads.b0.c_2 rewardedAd;
    com.google.android.gms.ads.k interstitialAd;
    ImageView actionButton;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    RelativeLayout boardLayout, rewardArea, overlayLayout;

    /**
     * adPending is compared with 0 when an ad finishes, to decide whether a hint cell is revealed.
     */
    int bonusCount, maxRounds = 10, adPending = 0;
    boolean isSolved = false;

    SoundPool soundPool;

    int[] soundIds;

    int points = 0;

    /**
     * This list is replaced with the caller's list on each removal, and it is empty again after
     * any non-empty removal.
     */
    ArrayList<TextView> buttonsToRemove = new ArrayList<>();
    ArrayList<Integer> selectedIds = new ArrayList<>();


    boolean adLoaded = false;
    boolean isTimerRunning = false;


    /**
     * This list is filled only inside showTextViews and emptied there after a non-empty pass.
     */
    ArrayList<TextView> answerViews = new ArrayList<>();

    int wordIndex = 0;
    String foundWordsRecord = "";
    int bonusPoints = 0;


    /**
     * Runs when a Unity ad closes. An interstitial request is loaded whenever rewardedAd.y()
     * returns false. The hint cell is revealed only if adPending is 0. adPending is then always
     * reset to 0, so a non-zero value holds back the hint for one finish only.
     */
    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        if (!rewardedAd.y())
            loadInterstitialRequest();

        if (adPending == 0)
            revealHintCell();

        adPending = 0;
    }

    /**
     * Restores the reward area to full opacity and makes it clickable once an ad reports ready.
     */
    @Override
    public void onUnityAdsReady(String s) {
        rewardArea.setAlpha(1f);
        rewardArea.setClickable(true);
        rewardArea.setFocusable(true);
        rewardArea.setEnabled(true);
        Log.e("hazır","UnityAdsHazır");
    }

    /**
     * Turns each cell whose index is in selectedIds green with white text and makes it clickable.
     * Only indexes 0 to 37 have a cell, so other values are ignored. Duplicate ids just repeat the
     * same styling.
     */
    public void highlightFoundButtons() {

        if (selectedIds.contains(0)){
            letterCell0.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell0.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell0.setClickable(true);
        }
        if (selectedIds.contains(1)){
            letterCell1.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell1.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell1.setClickable(true);
        }
        if (selectedIds.contains(2)){
            letterCell2.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell2.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell2.setClickable(true);
        }
        if (selectedIds.contains(3)){
            letterCell3.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell3.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell3.setClickable(true);
        }
        if (selectedIds.contains(4)){
            letterCell4.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell4.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell4.setClickable(true);
        }
        if (selectedIds.contains(5)){
            letterCell5.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell5.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell5.setClickable(true);
        }
        if (selectedIds.contains(6)){
            letterCell6.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell6.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell6.setClickable(true);
        }
        if (selectedIds.contains(7)){
            letterCell7.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell7.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell7.setClickable(true);
        }
        if (selectedIds.contains(8)){
            letterCell8.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell8.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell8.setClickable(true);
        }
        if (selectedIds.contains(9)){
            letterCell9.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell9.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell9.setClickable(true);
        }
        if (selectedIds.contains(10)){
            letterCell10.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell10.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell10.setClickable(true);
        }
        if (selectedIds.contains(11)){
            letterCell11.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell11.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell11.setClickable(true);
        }
        if (selectedIds.contains(12)){
            letterCell12.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell12.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell12.setClickable(true);
        }
        if (selectedIds.contains(13)){
            letterCell13.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell13.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell13.setClickable(true);
        }
        if (selectedIds.contains(14)){
            letterCell14.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell14.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell14.setClickable(true);
        }
        if (selectedIds.contains(15)){
            letterCell15.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell15.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell15.setClickable(true);
        }
        if (selectedIds.contains(16)){
            letterCell16.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell16.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell16.setClickable(true);
        }
        if (selectedIds.contains(17)){
            letterCell17.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell17.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell17.setClickable(true);
        }
        if (selectedIds.contains(18)){
            letterCell18.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell18.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell18.setClickable(true);
        }
        if (selectedIds.contains(19)){
            letterCell19.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell19.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell19.setClickable(true);
        }
        if (selectedIds.contains(20)){
            letterCell20.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell20.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell20.setClickable(true);
        }
        if (selectedIds.contains(21)){
            letterCell21.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell21.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell21.setClickable(true);
        }
        if (selectedIds.contains(22)){
            letterCell22.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell22.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell22.setClickable(true);
        }
        if (selectedIds.contains(23)){
            letterCell23.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell23.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell23.setClickable(true);
        }
        if (selectedIds.contains(24)){
            letterCell24.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell24.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell24.setClickable(true);
        }
        if (selectedIds.contains(25)){
            letterCell25.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell25.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell25.setClickable(true);
        }
        if (selectedIds.contains(26)){
            letterCell26.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell26.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell26.setClickable(true);
        }
        if (selectedIds.contains(27)){
            letterCell27.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell27.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell27.setClickable(true);
        }
        if (selectedIds.contains(28)){
            letterCell28.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell28.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell28.setClickable(true);
        }
        if (selectedIds.contains(29)){
            letterCell29.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell29.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell29.setClickable(true);
        }
        if (selectedIds.contains(30)){
            letterCell30.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell30.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell30.setClickable(true);
        }
        if (selectedIds.contains(31)){
            letterCell31.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell31.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell31.setClickable(true);
        }
        if (selectedIds.contains(32)){
            letterCell32.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell32.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell32.setClickable(true);
        }
        if (selectedIds.contains(33)){
            letterCell33.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell33.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell33.setClickable(true);
        }
        if (selectedIds.contains(34)){
            letterCell34.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell34.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell34.setClickable(true);
        }
        if (selectedIds.contains(35)){
            letterCell35.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell35.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell35.setClickable(true);
        }
        if (selectedIds.contains(36)){
            letterCell36.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell36.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell36.setClickable(true);
        }
        if (selectedIds.contains(37)){
            letterCell37.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
            letterCell37.setTextColor(Color.parseColor("#FFFFFF"));
            letterCell37.setClickable(true);
        }


    }
    /**
     * The given layout must contain a Button with id okay. The dialog cannot be cancelled, so that
     * button is the only way to close it.
     */
    private void showDialogLayout(int layoutId){
            final Dialog dialog = new Dialog(this, R.style.YanlisIlerledin);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.90f);

            dialog.setContentView(layoutId);
            dialog.setCancelable(false);

            Button okayButton = dialog.findViewById(R.id.okay);


            okayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
    }
    /**
     * Makes every view in the list visible, then empties answerViews. Clearing at the last index
     * drops the size to 0, which also ends the loop. An empty argument shows nothing and leaves
     * answerViews as it was.
     */
    private void showTextViews(ArrayList<TextView> views) {

        // Appending rather than replacing means views still held in answerViews are shown too. The
        // list is empty again after any non-empty call.
        answerViews.addAll(views);

        for (int i = 0; i < answerViews.size(); i++){
            answerViews.get(i).setVisibility(View.VISIBLE);

            if (i == answerViews.size() - 1)
                answerViews.clear();
        }
    }

    /**
     * Layout 1 rolls the round back: the bonus is taken off the score, the action button is
     * disabled, the board is cleared and the previous level is reloaded. Any other value only
     * shows the alternate layout, and its okay button just closes the dialog.
     */
    private void showRestartDialog(int layoutId) {

            final Dialog dialog = new Dialog(this, R.style.YanlisIlerledin);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.90f);

            if (layoutId == 1){
                dialog.setContentView(R.layout.custom_yanlisilerleme);
            } else {
                dialog.setContentView(R.layout.custom_yanlisilerlemetanit);
            }

            dialog.setCancelable(false);
            Button okayButton = dialog.findViewById(R.id.okay);

            okayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (layoutId == 1) {
                        // The bonus is subtracted before the label is set, so the label shows the
                        // reduced score.
                        points -= bonusPoints;

                        actionButton.setClickable(false);
                        actionButton.setFocusable(false);
                        actionButton.setEnabled(false);
                        actionButton.setAlpha(0.3f);

                        pointsText.setText("Point " + points);

                        // The found-words record and word index are reset together with the board,
                        // so the reloaded level starts with nothing found.
                        boardLayout.removeAllViews();
                        foundWordsRecord = "";
                        wordIndex = 0;
                        prefsEditor.putString("bulunanlarKayit",foundWordsRecord);
                        reloadPreviousLevel();
                    }
                    dialog.dismiss();

                }
            });

            dialog.show();
    }
    /**
     * The layout must hold okay and dahasonra views. Only okay stores yildizVerdiMi as true and
     * sets isTimerRunning. dahasonra just closes the dialog and stores nothing.
     */
    private void showRatingDialog(int layoutId) {
        final Dialog dialog = new Dialog(this, R.style.YanlisIlerledin);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.90f);

        dialog.setContentView(layoutId);
        dialog.setCancelable(false);
        TextView okay = dialog.findViewById(R.id.okay);
        TextView dahasonra = dialog.findViewById(R.id.dahasonra);


        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTimerRunning = true;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("yildizVerdiMi", true);
                editor.apply();
                dialog.dismiss();
                // Yıldız ekranına yönlendirme
                final String appPackageName = getPackageName();
                // Tries the store app through a market URI first. If no activity can handle it,
                // the same package is opened as a Play Store web page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        dahasonra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Uses the system display density and truncates the result. At density 2.75, 100 px gives
     * 36.36, which returns 36. Rounding is always downward for positive input.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }
    /**
     * Plays only while both the global sound flag and adLoaded are true. The index must be within
     * soundIds, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private void playSound(int selectedIdsIndex) {
        if (Turnuva_Activity_Yeni.soundOn && adLoaded)
            soundPool.play(soundIds[selectedIdsIndex], 1, 1, 1, 0, 1);
    }
    /**
     * Animates each tile with a delay that shrinks along the list, so the first tile gets the
     * largest value. With 4 tiles the delays are 300, 225, 150 and 75. The caller's own list is
     * assigned, not copied, so clearing it at the end also empties the list the caller passed in.
     */
    private void removeButtonsAnimated(ArrayList<TextView> liste) {

        boolean animationStart = false;
        boolean animationMid = false;

        buttonsToRemove = liste;

        for (int i = 0; i < buttonsToRemove.size(); i++) {
            Log.e("butonuKaldirma",i + "");

            // A single-tile list takes only this branch, so that tile gets the start flag and
            // never the mid flag.
            if (i == 0) {
                animationStart = true;
                animationMid = false;
            } else if (i == buttonsToRemove.size() - 1) {
                // the start flag set for the first tile is kept here
                animationMid = true;
            } else {
                animationStart = false;
                animationMid = false;
            }

            // The size is read again on every pass. The clear below therefore has to stay after
            // this call, or the last tile would never be animated.
            animateTile(buttonsToRemove.get(i), 75 * (buttonsToRemove.size() - i), animationMid, animationStart);

            if (i == buttonsToRemove.size() - 1)
                buttonsToRemove.clear();
        }

    }
}
