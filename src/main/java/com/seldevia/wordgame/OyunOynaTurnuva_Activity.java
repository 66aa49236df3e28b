package com.seldevia.wordgame;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.database.DatabaseReference;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class OyunOynaTurnuva_Activity extends AppCompatActivity implements IUnityAdsListener,
        com.google.android.gms.ads.b0.d_2 {
    com.google.android.gms.ads.b0.c_2 rewardedAd;
    TextView letterCell13;
    DrawView drawView;
    TextView letterCell14;
    DatabaseReference database;
    TextView letterCell15;
    TextView letterCell16;
    TextView letterCell17;
    SharedPreferences prefs;
    TextView letterCell18;
    com.google.android.gms.ads.e_2 adRequest;
    TextView letterCell19;
    TextView letterCell20;
    com.google.android.gms.ads.k interstitialAd;
    TextView letterCell21;
    ImageView backButton;
    com.android.billingclient.api.b_2 billingClient;
    TextView letterCell22;
    ImageView actionButton;
    TextView letterCell23;
    ImageView resultImage;
    RelativeLayout mainLayout;
    TextView letterCell24;
    ImageView hintUsedWarning;
    RelativeLayout topBar;
    TextView letterCell25;
    ImageView failIcon;
    RelativeLayout boardLayout;
    TextView letterCell26;
    com.google.android.gms.ads.h bannerAd;
    RelativeLayout rewardArea;
    TextView letterCell27;
    RelativeLayout actionPanel;
    TextView letterCell28;
    RelativeLayout bottomButtonRow;
    TextView letterCell29;
    RelativeLayout bottomBar;
    TextView letterCell30;
    RelativeLayout overlayLayout;
    TextView letterCell31;
    TextView letterCell32;
    FrameLayout bottomLayout;
    TextView letterCell33;
    TextView letterCell34;
    TextView letterCell35;
    int screenWidth;
    TextView letterCell36;
    int screenHeight;
    TextView letterCell37;
    TextView pointsText;
    TextView hintCountText;
    int circleSize;
    TextView lastSelectedView;
    TextView statusText;
    TextView levelText;
    SoundPool soundPool;
    TextView coinText;
    TextView messageText;
    TextView timerText;
    int[] soundIds;
    int touchX;
    int touchY;
    SharedPreferences.Editor prefsEditor;
    TextView letterCell0;
    TextView letterCell1;
    TextView letterCell2;
    TextView letterCell3;
    TextView letterCell4;
    int selectedCount;
    TextView letterCell5;
    TextView letterCell6;
    TextView letterCell7;
    TextView letterCell8;
    TextView letterCell9;
    TextView letterCell10;
    TextView letterCell11;
    Dialog dialog;
    TextView letterCell12;
    HintDatabase gameSettings;
    int retryCount = 0;
    int gapSize = 0;
    int charIndex = 0;
    int selectionIndex = 0;
    int correctCount = 0;
    int bonusPoints = 0;
    int stepLimit = 10;
    int purchaseFlag = 0;
    int adPending = 0;
    boolean adLoaded = false;
    int points = 0;
    boolean adsEnabled = false;
    ArrayList<TextView> allTiles = new ArrayList<>();
    int currentIndex = 0;
    ArrayList<TextView> selectedTiles = new ArrayList<>();
    ArrayList<Integer> selectedIds = new ArrayList<>();
    ArrayList<Integer> answerIds = new ArrayList<>();
    int bonusCount = 0;
    int extraCount = 0;
    boolean isTimerRunning = false;
    boolean isLoading = false;
    boolean isLevelSolved = false;
    ArrayList<TextView> answerTiles = new ArrayList<>();
    ArrayList<TextView> wordViews = new ArrayList<>();
    ArrayList<TextView> hintViews = new ArrayList<>();
    ArrayList<TextView> bonusViews = new ArrayList<>();
    ArrayList<String> selectedLetters = new ArrayList<>();
    ArrayList<String> answerWords = new ArrayList<>();
    ArrayList<Integer> answerIndexes = new ArrayList<>();
    ArrayList<String> cellCodes = new ArrayList<>();
    ArrayList<String> foundWords = new ArrayList<>();
    ArrayList<String> hintWords = new ArrayList<>();
    ArrayList<String> solvedWords = new ArrayList<>();
    int foundCount = 0;
    public int currentScore = 0;
    int levelNumber = 1;
    int bonusStage = 1;
    int wordIndex = 0;
    String foundWordsRecord = "";
    int hintCount = 0;
    int animationDelay = 500;
    int rewardCount = 0;
    ArrayList<String> extraWords = new ArrayList<>();
    ArrayList<String> bonusWords = new ArrayList<>();
    ArrayList<String> lineCoords = new ArrayList<>();
    int[] rewardThresholds = {20, 75, 150, 250, 500};

    final void finishRound() {
        // The stored tournament progress is one less than levelNumber, which here already points
        // at the next level.
        int levelToSave = levelNumber - 1;

        // Progress is written only for a userId longer than five characters that is not the "bos"
        // placeholder. The level and the points are written as two separate setValue calls under
        // the same user node.
        if (Turnuva_Activity_Yeni.userId.length() > 5 && !Turnuva_Activity_Yeni.userId.equals("bos")) {
            database.child("kullanicilar").child(Turnuva_Activity_Yeni.userId).child("turnuva").setValue(Integer.valueOf(levelToSave));
            database.child("kullanicilar").child(Turnuva_Activity_Yeni.userId).child("turnuvapuan").setValue(Integer.valueOf(points));
        }

        // The loading flag is cleared before any dialog or rebuild, so a later round can start
        // again.
        isLoading = false;

        // Order matters here. Level 301 ends the tournament before any other check, and 21, 76 and
        // 151 open the level-passed dialog. Neither branch builds the next level or shows an ad.
        if (levelNumber == 301) {
            // Turnuva bitti
            showGameOverDialog();

        } else if (levelNumber == 21 || levelNumber == 76 || levelNumber == 151) {
            // Dönem sonu seviyeleri
            showLevelPassedDialog();

        } else {
            // Her 4 seviyede bir ödül penceresi
            if (levelNumber % 4 == 0) {
                // When the reward dialog is due and ads are on, an interstitial is requested only
                // if none is loaded yet, so the next ad slot has one ready.
                if (!Turnuva_Activity_Yeni.adFree && !interstitialAd.b()) {
                    loadInterstitialAd();
                }
                // The 300 ms delay runs the dialog or rebuild on a later main-thread pass, after
                // this method returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRewardDialog();
                    }
                }, 300L);

            } else {
                if (!Turnuva_Activity_Yeni.adFree) {
                    // Seviyeye göre reklam aralığı
                    int interstitialInterval;
                    // Interval by level band: below 50 it is 15, below 150 it is 9, below 300 it
                    // is 6, below 600 it is 5, below 1000 it is 3, below 2000 it is 2, and from
                    // 2000 up it returns to 9.
                    if (levelNumber < 50) interstitialInterval = 15;
                    else if (levelNumber < 150) interstitialInterval = 9;
                    else if (levelNumber < 300) interstitialInterval = 6;
                    else if (levelNumber < 600) interstitialInterval = 5;
                    else if (levelNumber < 1000) interstitialInterval = 3;
                    else if (levelNumber < 2000) interstitialInterval = 2;
                    else interstitialInterval = 9;

                    // Interstitials start only after level 25 and only when adsEnabled is set;
                    // from then on they fire on levels that are multiples of the interval. For
                    // example, level 30 with interval 15 shows one, and level 27 with interval 9
                    // shows one.
                    if (levelNumber % interstitialInterval == 0 && adsEnabled && levelNumber > 25) {
                        if (interstitialAd.b()) {
                            showInterstitialAd();
                        } else {
                            // If no interstitial is ready, a new one is requested. A Unity
                            // rewarded video, when ready, is shown in its place, with adPending
                            // marking that it is pending.
                            loadInterstitialAd();
                            if (UnityAds.isReady("rewardedVideo")) {
                                adPending = 1;
                                showUnityRewardedAd();
                            }
                        }
                    }
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The level is rebuilt with the third argument false. reloadPreviousLevel
                        // passes true for a replay of levelNumber - 1.
                        buildLevel(bonusStage, levelNumber, false);
                    }
                }, 300L);
            }
        }
    }

    private void reloadPreviousLevel() {
        buildLevel(bonusStage, levelNumber - 1, true);
    }

    /**
     * The banner is taken out of its container before a() is called on it. A null banner leaves
     * the layout unchanged.
     */
    private void removeBannerAd() {
        if (bannerAd != null) {
            bottomLayout.removeView(bannerAd);
            releaseViews(bannerAd);
            bannerAd.a();
        }
    }

    private void showResultAnimation() {
        // With hints left, the hint warning is shown over the action panel. Otherwise the fail
        // icon is shown over the reward area. Both use the same pair of animations.
        if (hintCount > 0) {
            hintUsedWarning.setVisibility(0);
            actionPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.butonsalla));
            hintUsedWarning.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_bounceipucukullan));
        } else {
            failIcon.setVisibility(0);
            rewardArea.startAnimation(AnimationUtils.loadAnimation(this, R.anim.butonsalla));
            failIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_bounceipucukullan));
        }
    }

}
