package com.seldevia.wordgame;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Arrays;

public class OyunOynaTurnuva_Activity extends AppCompatActivity implements IUnityAdsListener, RewardedVideoAdListener {
    RewardedVideoAd rewardedVideoAd;
    DatabaseReference database;
    SharedPreferences prefs;
    RelativeLayout rootLayout;

    TextView letterCell0, letterCell1, letterCell2, letterCell3, letterCell4, letterCell5, letterCell6, letterCell7, letterCell8, letterCell9, letterCell10, letterCell11, letterCell12, letterCell13, letterCell14, letterCell15, letterCell16, letterCell17, letterCell18, letterCell19, letterCell20, letterCell21, letterCell22, letterCell23, letterCell24, letterCell25, letterCell26, letterCell27, letterCell28, letterCell29, letterCell30, letterCell31, letterCell32, letterCell33, letterCell34, letterCell35, letterCell36, letterCell37;
    InterstitialAd interstitialAd;
    ArrayList<Integer> selectedIds = new ArrayList<>();
    ArrayList<String> selectedLetters = new ArrayList<>();
    AdRequest adRequest;
    int touchX, touchY;
    int bonusCount;
    int currentIndex = 0;
    public int currentScore = 0;
    HintDatabase hintDatabase;
    TextView hintCountText;
    int hintCount = 0;
    int retryCount = 0, adPending = 0;
    boolean adLoaded = false, adsEnabled = false;
    // Diameter of the touch area around a cell centre
    int circleSize;

    private void initAds(String appId) {
        MobileAds.initialize(this, Turnuva_Activity_Yeni.adMobAppId);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadInterstitialRequest();
    }

    // Returns true when the two cell indices are not adjacent on the hexagonal board
    public Boolean isNotNeighbor2(String str1, String str2) {
        boolean isOneNeighbor = false;
        // Indices are compared as decimal strings, so "06" or " 6" match no branch.
        if (str1.equals("0")) {
            isOneNeighbor = Arrays.asList("1", "5", "6").contains(str2);
        } else if (str1.equals("1")) {
            isOneNeighbor = Arrays.asList("0", "2", "6", "7").contains(str2);
        } else if (str1.equals("2")) {
            isOneNeighbor = Arrays.asList("1", "3", "8", "7").contains(str2);
        } else if (str1.equals("3")) {
            isOneNeighbor = Arrays.asList("2", "4", "8", "9").contains(str2);
        } else if (str1.equals("4")) {
            isOneNeighbor = Arrays.asList("3", "10", "9").contains(str2);
        } else if (str1.equals("5")) {
            isOneNeighbor = Arrays.asList("0", "6", "11").contains(str2);
        } else if (str1.equals("6")) {
            isOneNeighbor = Arrays.asList("0", "1", "5", "7", "11", "12").contains(str2);
        } else if (str1.equals("7")) {
            isOneNeighbor = Arrays.asList("1", "2", "6", "8", "12", "13").contains(str2);
        } else if (str1.equals("8")) {
            isOneNeighbor = Arrays.asList("2", "3", "7", "9", "13", "14").contains(str2);
        } else if (str1.equals("9")) {
            isOneNeighbor = Arrays.asList("3", "4", "8", "10", "14", "15").contains(str2);
        } else if (str1.equals("10")) {
            isOneNeighbor = Arrays.asList("4",  "9", "15").contains(str2);
        } else if (str1.equals("11")) {
            isOneNeighbor = Arrays.asList("5", "6", "12", "16", "17").contains(str2);
        } else if (str1.equals("12")) {
            isOneNeighbor = Arrays.asList("11", "13", "6", "7", "17", "18").contains(str2);
        } else if (str1.equals("13")) {
            isOneNeighbor = Arrays.asList("12", "14", "7", "8", "18", "19").contains(str2);
        } else if (str1.equals("14")) {
            isOneNeighbor = Arrays.asList("13", "15", "8", "9", "19", "20").contains(str2);
        } else if (str1.equals("15")) {
            isOneNeighbor = Arrays.asList("14", "9",  "10", "20", "21").contains(str2);
        } else if (str1.equals("16")) {
            isOneNeighbor = Arrays.asList("11", "17", "22").contains(str2);
        }  else if (str1.equals("17")) {
            isOneNeighbor = Arrays.asList("11", "12", "16", "18", "22", "23").contains(str2);
        } else if (str1.equals("18")) {
            isOneNeighbor = Arrays.asList("12", "13",  "17", "19", "23", "24").contains(str2);
        } else if (str1.equals("19")) {
            isOneNeighbor = Arrays.asList("13", "14",  "18", "20", "24", "25").contains(str2);
        } else if (str1.equals("20")) {
            isOneNeighbor = Arrays.asList("14", "15",  "19", "21", "25", "26").contains(str2);
        } else if (str1.equals("21")) {
            isOneNeighbor = Arrays.asList("15", "20", "26").contains(str2);
        } else if (str1.equals("22")) {
            isOneNeighbor = Arrays.asList("16", "17", "23", "27", "28").contains(str2);
        } else if (str1.equals("23")) {
            isOneNeighbor = Arrays.asList("22", "24", "17", "18", "28", "29").contains(str2);
        } else if (str1.equals("24")) {
            isOneNeighbor = Arrays.asList("23", "25", "18", "19", "29", "30").contains(str2);
        } else if (str1.equals("25")) {
            isOneNeighbor = Arrays.asList("24", "26", "19", "20", "30", "31").contains(str2);
        } else if (str1.equals("26")) {
            isOneNeighbor = Arrays.asList("25", "20",  "21", "31", "32").contains(str2);
        } else if (str1.equals("27")) {
            isOneNeighbor = Arrays.asList("22", "28", "33").contains(str2);
        } else if (str1.equals("28")) {
            isOneNeighbor = Arrays.asList("22", "23", "27", "29", "33", "34").contains(str2);
        } else if (str1.equals("29")) {
            isOneNeighbor = Arrays.asList("23", "24", "28", "30", "34", "35").contains(str2);
        } else if (str1.equals("30")) {
            isOneNeighbor = Arrays.asList("24", "25", "29", "31", "35", "36").contains(str2);
        } else if (str1.equals("31")) {
            isOneNeighbor = Arrays.asList("25", "26", "30", "32", "36", "37").contains(str2);
        } else if (str1.equals("32")) {
            isOneNeighbor = Arrays.asList("26", "31", "37").contains(str2);
        } else if (str1.equals("33")) {
            isOneNeighbor = Arrays.asList("27", "28", "34").contains(str2);
        } else if (str1.equals("34")) {
            isOneNeighbor = Arrays.asList("33", "35", "28", "29").contains(str2);
        } else if (str1.equals("35")) {
            isOneNeighbor = Arrays.asList("34", "36", "29", "30").contains(str2);
        } else if (str1.equals("36")) {
            isOneNeighbor = Arrays.asList("35", "37", "30", "31").contains(str2);
        } else if (str1.equals("37")) {
            isOneNeighbor = Arrays.asList("36", "31", "32").contains(str2);
        } else {
            return false;
        }
        // The result is inverted, so true means the pair may not be joined in one word.
        return !isOneNeighbor;
    }

    /**
     * Returns true unless the last touch point lies strictly inside a circle of diameter
     * circleSize centred on the cell. This lets a drag pass near a cell's corner without selecting
     * it.
     */
    public Boolean isOutsideCircle(TextView letterCell) {
        // The centre is computed in integer maths before widening to float, so it rounds down. For
        // example, left 100 and right 161 give a centre of 130, not 130.5.
        float centerX = (letterCell.getLeft() + letterCell.getRight()) / 2;
        float centerY = (letterCell.getTop() + letterCell.getBottom()) / 2;
        float x = touchX;
        float y = touchY;

        // circleSize / 2 is also integer division. With circleSize 61 the radius is 30. The value
        // is the squared distance minus the squared radius, so no square root is needed.
        double result = Math.pow(((double) (x - centerX)), 2) + Math.pow(((double) (y - centerY)), 2) - Math.pow(((double) (circleSize / 2)), 2);

        // A touch exactly on the circle's edge gives 0 and counts as outside.
        if (result < 0) {
            Log.e("Inside Circle", "");
            return false;
        }
        Log.e("Outside Circle", "");
        return true;
    }

    /**
     * Marks every cell of a finished word red. After a short delay it hands the same indices to
     * disableUsedTiles.
     */
    public void highlightSelected(ArrayList<Integer> wordCodes) {
        // The indices are copied before the selection lists are cleared. The caller may pass
        // selectedIds itself, and clearing it would otherwise empty the word before the timer or
        // the highlighting reads it.
        final ArrayList<Integer> newWordCodes = new ArrayList<>();
        newWordCodes.addAll(wordCodes);

        selectedIds.clear();
        selectedLetters.clear();
        // The timer runs for 150 ms with 50 ms ticks. Each tick adds one to currentScore, so a
        // word adds at most a few points, depending on how the ticks fall. disableUsedTiles runs
        // only once the timer finishes.
        new CountDownTimer(150L, 50L) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentScore++;

            }

            @Override
            public void onFinish() {
                disableUsedTiles(newWordCodes);
            }
        }.start();

        // A single-cell selection is not highlighted, though it still goes through the timer and
        // disableUsedTiles.
        if (newWordCodes.size() > 1) {
            if (newWordCodes.contains(0)) {
                letterCell0.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(1)) {
                letterCell1.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(2)) {
                letterCell2.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(3)) {
                letterCell3.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(4)) {
                letterCell4.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(5)) {
                letterCell5.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(6)) {
                letterCell6.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(7)) {
                letterCell7.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(8)) {
                letterCell8.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(9)) {
                letterCell9.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(10)) {
                letterCell10.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(11)) {
                letterCell11.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(12)) {
                letterCell12.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(13)) {
                letterCell13.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(14)) {
                letterCell14.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(15)) {
                letterCell15.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(16)) {
                letterCell16.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(17)) {
                letterCell17.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(18)) {
                letterCell18.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(19)) {
                letterCell19.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(20)) {
                letterCell20.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(21)) {
                letterCell21.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(22)) {
                letterCell22.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(23)) {
                letterCell23.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(24)) {
                letterCell24.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(25)) {
                letterCell25.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(26)) {
                letterCell26.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(27)) {
                letterCell27.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(28)) {
                letterCell28.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(29)) {
                letterCell29.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(30)) {
                letterCell30.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(31)) {
                letterCell31.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(32)) {
                letterCell32.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(33)) {
                letterCell33.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(34)) {
                letterCell34.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(35)) {
                letterCell35.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(36)) {
                letterCell36.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
            if (newWordCodes.contains(37)) {
                letterCell37.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_kirmizi));
            }
        }
    }

    /**
     * The duration argument is used as a start offset. It delays the fade instead of changing its
     * length, which lets callers stagger tiles by passing growing offsets. What happens when the
     * fade ends is up to TileAnimationListener, which receives the adStart and removeHint flags.
     */
    private void animateTile(final TextView txt, final int duration, final boolean adStart, final boolean removeHint) {
        final Animation alpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
        alpha.setStartOffset(duration);

        alpha.setAnimationListener(new TileAnimationListener(txt, adStart, removeHint));

        txt.startAnimation(alpha);
    }

    private int getBlueDrawable(String wordStart, String wordEnd) {
        return R.drawable.altigen_mavi;
    }

    /**
     * Bounds are inclusive on all four sides. The argument order is x, y, then both x limits, then
     * both y limits.
     */
    public boolean isInsideRect(int x, int y, int x1, int x2, int y1, int y2) {
        if (x <= x2 && x >= x1 && y <= y2 && y >= y1)
            return true;
        else
            return false;
    }

    /**
     * Plays the add animation after the given offset. The tile is shown only when the animation
     * ends and only if the tile has text, so blank cells stay hidden.
     */
    private void showTileAnimated(final TextView txt, final int duration) {
        final Animation alpha = AnimationUtils.loadAnimation(this, R.anim.alphaoyunaekle);
        alpha.setStartOffset(duration);

        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!txt.getText().equals("")) {
                    Log.e("textim", txt.getText().toString());
                    txt.setVisibility(View.VISIBLE);
                }
            }
        });

        txt.startAnimation(alpha);
    }

    // j: hint pack flag, af: ad-free flag, jb: number of hints to add
    private void grantReward(int j, int af, int jb) {
        // The server record is written only for a user id of more than five characters that is not
        // "bos". Local rewards below are granted whether or not this write happens.
        if (!Turnuva_Activity_Yeni.userId.equals("bos") && Turnuva_Activity_Yeni.userId.length() > 5) {
            // The key is "j_" followed by the hint amount, and the value is the server-side
            // timestamp rather than the device clock.
            database.d("arsiv").d(Turnuva_Activity_Yeni.userId).e().d("j_" + jb).a(ServerValue.TIMESTAMP);
        }

        // Only the exact combination j 1, af 1 and jb 500 is handled when j is 1. Any other call
        // with j 1 grants nothing locally.
        if (j == 1 && af == 1 && jb == 500) {
            SharedPreferences.Editor editor = prefs.edit();
            // The "reklamsiz" preference keeps the ad-free state across launches. The static flag
            // on Turnuva_Activity_Yeni applies it to the running session.
            editor.putBoolean("reklamsiz", true);
            editor.apply();
            Turnuva_Activity_Yeni.adFree = true;

            hintCount = hintCount + 500;
            // The hint count is stored as a string. The label is refreshed from the same in-memory
            // total so the screen and storage match.
            String newHintCnt = "" + hintCount;
            hintDatabase.setHintCount(newHintCnt);
            hintCountText.setText(hintCount + " Hints");
        } else if (af == 1 && j == 0 && jb != 0) {
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean("reklamsiz", true);
            editor.apply();

            Turnuva_Activity_Yeni.adFree = true;
            hintCount = hintCount + jb;
            String newHintCnt = "" + hintCount;
            hintDatabase.setHintCount(newHintCnt);
            hintCountText.setText(hintCount + " Hints");
        } else if (af == 1 && j == 0 && jb == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("reklamsiz", true);
            editor.apply();
            Turnuva_Activity_Yeni.adFree = true;
        } else if (af == 0 && j == 0 && jb != 0) {
            hintCount = hintCount + jb;
            String newHintCnt = "" + hintCount;
            hintDatabase.setHintCount(newHintCnt);
            hintCountText.setText(hintCount + " Hints");
        }

    }

    private void loadInterstitial(String adUnitId) {
        // adsEnabled is set before the request is built, so it is already true even if the
        // interstitial is never shown.
        adsEnabled = true;

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Turnuva_Activity_Yeni.interstitialAdUnitId);

        showInterstitialAd2();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // A hint cell is revealed only when no other ad reward is waiting on adPending. adPending
        // is then reset in every case, so the next reward reveals a hint.
        if (adPending == 0) {
            revealHintCell();
        }

        adPending = 0;
    }

    @Override
    public void G() {

    }

    @Override
    public void b0() {

    }

    @Override
    public void D() {

    }

    @Override
    public void d0() {


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

}
