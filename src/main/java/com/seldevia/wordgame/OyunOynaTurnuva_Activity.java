/*
 * Runs a word-puzzle board: a level string from resources becomes 38 lettered hexagon tiles, and
 * the player drags across neighbouring tiles to spell the level's words under a clue. The touch
 * listener set in onStart grows or shrinks the drag, draws lines through drawView and, on
 * finger-up, either locks, scores and saves a found word or flashes the tiles red and resets them.
 * Hints from the stored count, rewarded ads or purchases reveal the next unsolved word letter by
 * letter through revealHintCell. After buildLevel, levelNumber names the following level, and
 * finishRound uses it to pick the next dialog or board.
 */
package com.seldevia.wordgame;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own Unity Ads and AdMob rewarded-video listener, so ad events arrive in the
 * callbacks at the bottom of the class; onUnityAdsFinish and onRewarded can each reveal a hint,
 * gated by adPending.
 */
public class OyunOynaTurnuva_Activity extends AppCompatActivity implements IUnityAdsListener,
        RewardedVideoAdListener {
    /**
     * Created only in initAds, which onStart posts 1.5 s after the first start; showRewardDialog,
     * showRewardedAd and onUnityAdsFinish call isLoaded() on it, so they rely on that setup having
     * run.
     */
    RewardedVideoAd rewardedAd;
    TextView letterCell13;
    DrawView drawView;
    TextView letterCell14;
    /**
     * Root reference of the Firebase database, set in onCreate. Writes go to kullanicilar/<userId>
     * (turnuva, turnuvapuan, ipucu) and grantReward pushes under arsiv/<userId>; each write sits
     * behind the same userId test.
     */
    DatabaseReference database;
    TextView letterCell15;
    TextView letterCell16;
    TextView letterCell17;
    /**
     * The sharedPref file. onCreate reads hangiTur, bolumnumarasi, reklamsiz, yildizVerdiMi,
     * toplampuan and bulunanlarKayit from it; the gameplay paths write them back through
     * prefsEditor.
     */
    SharedPreferences prefs;
    TextView letterCell18;
    AdRequest adRequest;
    TextView letterCell19;
    TextView letterCell20;
    /**
     * Built in loadInterstitial, which onStart runs only for players who are not ad-free;
     * finishRound reaches it only under the same not-ad-free test, and onBackPressed checks it for
     * null.
     */
    InterstitialAd interstitialAd;
    TextView letterCell21;
    ImageView geriButton;
    /**
     * Built in onCreate with a purchase listener that consumes each purchase and grants its
     * reward; launchPurchase and the price query in onBillingSetupFinished both go through it.
     */
    BillingClient billingClient;
    TextView letterCell22;
    /**
     * Reload button: rebuilds the current board after taking its points off the total. buildLevel
     * enables it; a tap, the restart dialog and a board finished by hint disable and dim it.
     */
    ImageView actionButton;
    TextView letterCell23;
    ImageView resultImage;
    RelativeLayout mainLayout;
    TextView letterCell24;
    ImageView hintUsedWarning;
    RelativeLayout enustum;
    TextView letterCell25;
    ImageView failIcon;
    /**
     * Holds the 38 tiles that buildLevel adds in code order; the touch listener hit-tests every
     * child against the finger position.
     */
    RelativeLayout boardLayout;
    TextView letterCell26;
    AdView bannerAd;
    /**
     * Reward-video area. It is enabled when either ad source reports ready, and a tap shows a
     * video whose finish reveals a hint.
     */
    RelativeLayout rewardArea;
    TextView letterCell27;
    /**
     * Hint panel. A tap spends one hint; it is dimmed and disabled while a reveal or a found word
     * is being handled and re-enabled by delayed runnables.
     */
    RelativeLayout actionPanel;
    TextView letterCell28;
    RelativeLayout altikibutonrl;
    TextView letterCell29;
    RelativeLayout bottomBar;
    TextView letterCell30;
    /**
     * Background behind the dialogs; the intro and milestone dialogs animate its colour to dark
     * when shown and back to clear when dismissed.
     */
    RelativeLayout overlayLayout;
    TextView letterCell31;
    TextView letterCell32;
    FrameLayout bottomLayout;
    TextView letterCell33;
    TextView letterCell34;
    TextView letterCell35;
    /**
     * Width in pixels from the display size in onCreate; tile sizes, dialog images, buttons and
     * text sizes throughout the class are fractions of it.
     */
    int screenWidth;
    TextView letterCell36;
    int screenHeight;
    TextView letterCell37;
    TextView pointsText;
    TextView hintCountText;
    // Diameter of the touch area around a cell centre
    int circleSize;
    /**
     * Tile most recently added to the drag. New line segments start at its centre, and a backtrack
     * repaints it white before it moves to the tile touched.
     */
    TextView lastSelectedView;
    TextView statusText;
    TextView levelText;
    SoundPool soundPool;
    TextView coinText;
    TextView messageText;
    TextView timerText;
    /**
     * SoundPool ids filled in onCreate only when sound is on. playSound indexes it: 0 on a tile
     * pick or hint letter, 1 on a found word, 2 on a wrong drag, 4 in the milestone dialog and 6
     * when a board is built.
     */
    int[] sesIdleri;
    /**
     * Last touch position in boardLayout coordinates. isOutsideCircle measures from it, so the
     * touch listener must store it before that check runs.
     */
    int touchX;
    int touchY;
    /**
     * One editor shared by all save paths. A put is written to disk only by a later apply(), so
     * values put in one place, such as the reload button, are flushed by the next apply elsewhere.
     */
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
    /**
     * Dialog held by the intro, reward, milestone or game-over dialogs. Their dismiss listeners
     * set it back to null, and their delayed dismiss calls go through this field.
     */
    Dialog dialog;
    TextView letterCell12;
    /**
     * Stores the hint count as a string in row 1. onCreate seeds it with 10 on first run, and
     * every change to hintCount is written back with updateHint.
     */
    HintDatabase hintdatabase;
    /**
     * Counts words found in a row by dragging; a miss or a repeated word sets it back to 0.
     */
    int retryCount = 0;
    /**
     * Spacing between tiles, tileWidth / 22 from buildLevel, handed to drawView with every line
     * list.
     */
    int gapSize = 0;
    /**
     * Position inside the hinted word of the next letter revealHintCell will show; it returns to 0
     * after the last letter or when the word at currentIndex is dragged in full.
     */
    int charIndex = 0;
    int selectionIndex = 0;
    int adSetupStarted = 0;
    int stepLimit = 10;
    /**
     * Set to 1 by a price tap in showPurchaseDialog and back to 0 when the consumed purchase is
     * rewarded, so only purchases started from that dialog give a reward here.
     */
    int purchaseFlag = 0;
    /**
     * When 1, the next onUnityAdsFinish or onRewarded skips the hint reveal; finishRound sets it
     * before showing a Unity video in place of an interstitial.
     */
    int adPending = 0;
    /**
     * Set by the SoundPool load listener once a sound has finished loading; playSound does nothing
     * while it is false.
     */
    boolean soundsLoaded = false;
    /**
     * Running total score, saved under toplampuan and to Firebase as turnuvapuan; awardWordPoints
     * adds to it and the reload paths subtract levelPoints.
     */
    int toplampuan = 0;
    /**
     * True once loadInterstitial has run; finishRound shows level-based interstitials only then.
     */
    boolean adsEnabled = false;
    /**
     * Tiles of the current board. The index equals the cell code, because buildLevel adds them in
     * code order 0 to 37.
     */
    ArrayList<TextView> allTiles = new ArrayList<>();
    /**
     * Index in levelWords of the word being hinted; findNextUnsolvedIndex moves it forward once
     * that word is solved.
     */
    int currentIndex = 0;
    ArrayList<TextView> selectedTiles = new ArrayList<>();
    /**
     * Cell codes of the current drag in drag order; the last entry is the tile the next step must
     * neighbour.
     */
    ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Codes of tiles locked by found words. The touch listener ignores them, and revealHintCell
     * will not reveal onto them.
     */
    ArrayList<Integer> answerIds = new ArrayList<>();
    int bonusCount = 0;
    int extraCount = 0;
    /**
     * Set when the player accepts the rating dialog; buildLevel stops asking for a rating once it
     * is true, without waiting for prefs to be read again.
     */
    boolean isTimerRunning = false;
    /**
     * True from the moment the last word of a board is found until finishRound or buildLevel
     * clears it.
     */
    boolean levelFinished = false;
    boolean isLevelSolved = false;
    ArrayList<TextView> answerTiles = new ArrayList<>();
    ArrayList<TextView> wordViews = new ArrayList<>();
    ArrayList<TextView> hintViews = new ArrayList<>();
    ArrayList<TextView> bonusViews = new ArrayList<>();
    /**
     * Letters of the current drag, parallel to selectedIds; joined on finger-up to form the word.
     */
    ArrayList<String> selectedLetters = new ArrayList<>();
    /**
     * Letters shown so far by hints for the current word; joined, they are compared against
     * levelWords after each reveal.
     */
    ArrayList<String> revealedLetters = new ArrayList<>();
    /**
     * Cell codes of the hinted letters, added to answerIds when the hinted word completes.
     */
    ArrayList<Integer> answerIndexes = new ArrayList<>();
    /**
     * For each level word, its cell codes joined by '+', for example '3+10+17'; parallel to
     * levelWords and hintWords.
     */
    ArrayList<String> cellCodes = new ArrayList<>();
    ArrayList<String> foundWords = new ArrayList<>();
    /**
     * Clue for each level word, in the same order as levelWords; clueText shows the one at
     * wordIndex.
     */
    ArrayList<String> hintWords = new ArrayList<>();
    /**
     * Words found on this board by drag, hint or saved record; its size tells whether the next
     * find is the last.
     */
    ArrayList<String> solvedWords = new ArrayList<>();
    int foundCount = 0;
    /**
     * Incremented on each tick of the timer in highlightSelected.
     */
    public int currentScore = 0;
    /**
     * Read from prefs in onCreate (0 before the first game); buildLevel then sets it to the board
     * level plus one, which finishRound and reloadPreviousLevel count from.
     */
    int levelNumber = 1;
    /**
     * Round number, kept in prefs as hangiTur and passed through to buildLevel.
     */
    int bonusStage = 1;
    /**
     * Index of the clue shown; it grows by one per found word and returns to 0 when a board is
     * finished or reloaded.
     */
    int wordIndex = 0;
    /**
     * Words found on the unfinished board, each wrapped as *WORD*, so two words read *CAT**DOG*;
     * saved as bulunanlarKayit and replayed by buildLevel.
     */
    String foundWordsRecord = "";
    /**
     * Hints the player holds. The hint panel spends them, purchases and milestone dialogs add to
     * them, and each change is mirrored to hintdatabase.
     */
    int hintCount = 0;
    int animationDelay = 500;
    int rewardCount = 0;
    ArrayList<String> extraWords = new ArrayList<>();
    // Entries of the form "<product>*fiyat*<price>"
    ArrayList<String> productPrices = new ArrayList<>();
    /**
     * Segments drawn by drawView, each 'x1+y1+x2+y2' between two tile centres; the drag and the
     * hint path both add to it and each clears it when it ends.
     */
    ArrayList<String> lineCoords = new ArrayList<>();
    /**
     * Levels showRewardDialog counts down to; the first one not below levelNumber is the target.
     */
    int[] rewardThresholds = {20, 75, 150, 250, 500};

    /**
     * Closes a finished board. When userId is longer than five characters and not "bos", it writes
     * the board level and total score to Firebase. It then branches on levelNumber, the next
     * level: 301 opens the game-over dialog, 21, 76 and 151 the milestone dialog, multiples of 4
     * the reward dialog, and any other value may show an interstitial before the next board is
     * built 300 ms later. The dialogs build the next board from their dismiss listeners.
     */
    final void finishRound() {
        // levelNumber is one past the board, so this is the level just played; finishing level 20
        // stores 20.
        int levelToSave = levelNumber - 1;

        if (Turnuva_Activity_Yeni.userId.length() > 5 && !Turnuva_Activity_Yeni.userId.equals("bos")) {
            database.child("kullanicilar").child(Turnuva_Activity_Yeni.userId).child("turnuva").setValue(levelToSave);
            database.child("kullanicilar").child(Turnuva_Activity_Yeni.userId).child("turnuvapuan").setValue(toplampuan);
        }

        // Cleared before any dialog opens, so the next board starts unfinished.
        levelFinished = false;

        // Tested before the milestone and multiple-of-4 checks, so 301 goes to the game-over
        // dialog even though it would match neither of them.
        if (levelNumber == 301) {
            // Turnuva bitti
            showGameOverDialog();

        } else if (levelNumber == 21 || levelNumber == 76 || levelNumber == 151) {
            // Dönem sonu seviyeleri
            showLevelPassedDialog();

        } else {
            // Her 4 seviyede bir ödül penceresi
            if (levelNumber % 4 == 0) {
                // A load is requested when none is ready, so one can be waiting for a later
                // interstitial check; the reward dialog itself shows no interstitial.
                if (!Turnuva_Activity_Yeni.adFree && !interstitialAd.isLoaded()) {
                    loadInterstitialAd();
                }
                // The reward dialog opens 300 ms later, and its dismiss listener builds the next
                // board, so this branch does not call buildLevel itself.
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
                    // The interval shrinks as levels rise: levelNumber 90 gives 9 and 90 % 9 == 0,
                    // so an ad is due, while 95 gives none. The last else covers 2000 and above.
                    if (levelNumber < 50) interstitialInterval = 15;
                    else if (levelNumber < 150) interstitialInterval = 9;
                    else if (levelNumber < 300) interstitialInterval = 6;
                    else if (levelNumber < 600) interstitialInterval = 5;
                    else if (levelNumber < 1000) interstitialInterval = 3;
                    else if (levelNumber < 2000) interstitialInterval = 2;
                    else interstitialInterval = 9;

                    // adsEnabled is true only after loadInterstitial, and nothing shows below
                    // levelNumber 26 even when the modulo matches, as with 15.
                    if (levelNumber % interstitialInterval == 0 && adsEnabled && levelNumber > 25) {
                        if (interstitialAd.isLoaded()) {
                            showInterstitialAd();
                        } else {
                            // With no interstitial ready, a load is requested and a ready Unity
                            // video is shown in its place; adPending = 1 makes the finish callback
                            // skip the hint, so this video gives no reward.
                            loadInterstitialAd();
                            if (UnityAds.isReady("rewardedVideo")) {
                                adPending = 1;
                                showUnityRewardedAd();
                            }
                        }
                    }
                }

                // The next board is built after 300 ms whether or not an ad was shown; buildLevel
                // receives levelNumber, which already names the next level.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buildLevel(bonusStage, levelNumber, false);
                    }
                }, 300L);
            }
        }
    }

    /**
     * levelNumber is one past the board, so levelNumber - 1 rebuilds the same level; replay = true
     * keeps the intro, tutorial and rating dialogs from opening again.
     */
    private void reloadPreviousLevel() {
        buildLevel(bonusStage, levelNumber - 1, true);
    }

    /**
     * Lays out the given level (0, stored before the first game, means level 1) from its string
     * resource bolum<level> ("Name*WORD*clue*3+10+17*...") and leaves levelNumber pointing at the
     * next level. The 38 tiles stand in seven columns of 5, 6, 5, 6, 5, 6 and 5 cells, spaced as
     * the intro's diamond spaces them: neighbouring columns one tile height apart and half a row
     * shifted, the short columns lower. Words already in foundWordsRecord stay locked and marked.
     * replay is true when the same level is played again; then no intro, tutorial or rating
     * dialog opens.
     */
    void buildLevel(int round, int level, boolean replay) {
        // 0 and negative values load level 1, while level keeps its raw value so the intro check
        // at the end can tell the first game apart.
        int playLevel = level < 1 ? 1 : level;
        int levelResource = getResources().getIdentifier("bolum" + playLevel, "string", getPackageName());
        // getIdentifier returns 0 when no bolum<level> string exists, for example for a level past
        // the last one shipped.
        if (levelResource == 0) {
            // No level data: the tournament ends, as onCreate ends it past the stored total.
            showGameOverDialog();
            return;
        }
        // State is assigned only after the resource check, so a missing level leaves the old board
        // and counters in place.
        bonusStage = round;
        levelNumber = playLevel + 1;
        levelFinished = false;
        // levelPoints restarts at 0, so the reload button and the restart dialog take off only
        // what this board earned.
        levelPoints = 0;
        currentIndex = 0;
        charIndex = 0;
        // Old tiles are removed and every per-board list emptied before parsing; leftover codes in
        // answerIds or selectedIds would lock or select tiles of the new board.
        boardLayout.removeAllViews();
        allTiles.clear();
        levelWords.clear();
        cellCodes.clear();
        hintWords.clear();
        solvedWords.clear();
        answerIds.clear();
        selectedIds.clear();
        selectedLetters.clear();
        selectedButtons.clear();
        revealedLetters.clear();
        answerIndexes.clear();
        revealedCells.clear();
        lineCoords.clear();
        // An empty list gives drawView nothing to draw, so lines from the last board disappear.
        drawView.setLines(lineCoords, gapSize);
        drawView.refresh();

        // Tile size from the screen width: 7 columns, one tile height apart, fill about 92% of it.
        int tileWidth = screenWidth / 7;
        // With screenWidth 1080: tileWidth 154, tileHeight 140, gapSize 7, rowStep 168, and
        // startLeft (1080 - (6 * 140 + 154)) / 2 = 43, which centres the seven columns.
        int tileHeight = tileWidth * 120 / 132;
        gapSize = tileWidth / 22;
        // circleSize equals the tile height, so isOutsideCircle accepts touches within 70 px of a
        // tile centre on a 1080 px screen.
        circleSize = tileHeight;
        int rowStep = tileWidth + 2 * gapSize;
        int startLeft = (screenWidth - (6 * tileHeight + tileWidth)) / 2;

        // parts[0] is skipped and the rest is read as triples of word, clue and codes; a trailing
        // incomplete triple is ignored by the i + 2 < length test.
        String[] parts = getString(levelResource).split("\\*");
        String[] letters = new String[38];
        Arrays.fill(letters, "");
        for (int i = 1; i + 2 < parts.length; i += 3) {
            levelWords.add(parts[i]);
            hintWords.add(parts[i + 1]);
            cellCodes.add(parts[i + 2]);
            // Letter k of the word goes to the cell named by code k: 'CAT' with '3+10+17' puts C
            // in cell 3, A in 10 and T in 17. A code outside 0 to 37, or more codes than letters,
            // throws.
            String[] codes = parts[i + 2].split("\\+");
            for (int k = 0; k < codes.length; k++) {
                letters[Integer.parseInt(codes[k])] = "" + parts[i].charAt(k);
            }
        }

        // Column col holds codes columnStart[col] to columnStart[col + 1] - 1, so column 2 holds
        // 11 to 15 and code 13 is its third tile.
        int[] columnStart = {0, 5, 11, 16, 22, 27, 33, 38};
        for (int col = 0; col < 7; col++) {
            for (int code = columnStart[col]; code < columnStart[col + 1]; code++) {
                TextView tile = new TextView(this);
                // The hint holds the cell code that the touch handler and revealHintCell read.
                tile.setHint("" + code);
                tile.setText(letters[code]);
                tile.setTextSize(pxToDp(tileWidth / 2));
                tile.setTypeface(null, Typeface.BOLD);
                tile.setIncludeFontPadding(false);
                tile.setGravity(Gravity.CENTER);
                tile.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
                tile.setTextColor(Color.parseColor("#2c3036"));
                // Shown by animateLetterViews; cells without a letter stay hidden.
                tile.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(tileWidth, tileHeight);
                // Left is startLeft plus col tile heights; top is the row times rowStep, plus half
                // a rowStep on even columns. With the 1080 px numbers, code 13 (column 2, row 2)
                // lands at left 43 + 280 = 323, top 2 * 168 + 84 = 420.
                lp.setMargins(startLeft + col * tileHeight, (code - columnStart[col]) * rowStep + (col % 2 == 0 ? rowStep / 2 : 0), 0, 0);
                boardLayout.addView(tile, lp);
                allTiles.add(tile);
            }
        }
        // The numbered fields are re-pointed at the new tiles on every build, because
        // revealHintCell, highlightFoundButtons, disableUsedTiles and highlightSelected reach
        // tiles only through them.
        letterCell0 = allTiles.get(0);
        letterCell1 = allTiles.get(1);
        letterCell2 = allTiles.get(2);
        letterCell3 = allTiles.get(3);
        letterCell4 = allTiles.get(4);
        letterCell5 = allTiles.get(5);
        letterCell6 = allTiles.get(6);
        letterCell7 = allTiles.get(7);
        letterCell8 = allTiles.get(8);
        letterCell9 = allTiles.get(9);
        letterCell10 = allTiles.get(10);
        letterCell11 = allTiles.get(11);
        letterCell12 = allTiles.get(12);
        letterCell13 = allTiles.get(13);
        letterCell14 = allTiles.get(14);
        letterCell15 = allTiles.get(15);
        letterCell16 = allTiles.get(16);
        letterCell17 = allTiles.get(17);
        letterCell18 = allTiles.get(18);
        letterCell19 = allTiles.get(19);
        letterCell20 = allTiles.get(20);
        letterCell21 = allTiles.get(21);
        letterCell22 = allTiles.get(22);
        letterCell23 = allTiles.get(23);
        letterCell24 = allTiles.get(24);
        letterCell25 = allTiles.get(25);
        letterCell26 = allTiles.get(26);
        letterCell27 = allTiles.get(27);
        letterCell28 = allTiles.get(28);
        letterCell29 = allTiles.get(29);
        letterCell30 = allTiles.get(30);
        letterCell31 = allTiles.get(31);
        letterCell32 = allTiles.get(32);
        letterCell33 = allTiles.get(33);
        letterCell34 = allTiles.get(34);
        letterCell35 = allTiles.get(35);
        letterCell36 = allTiles.get(36);
        letterCell37 = allTiles.get(37);

        // Words found before ("*CAT**DOG*"): their tiles are locked and marked green.
        for (String found : foundWordsRecord.split("\\*")) {
            if (!found.equals("")) {
                solvedWords.add(found);
                // levelWords.indexOf returns -1 for a saved word that is not on this board, and
                // get(-1) throws, so foundWordsRecord must belong to the level being built.
                for (String code : cellCodes.get(levelWords.indexOf(found)).split("\\+")) {
                    answerIds.add(Integer.parseInt(code));
                    allTiles.get(Integer.parseInt(code)).setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_yesil));
                    allTiles.get(Integer.parseInt(code)).setTextColor(Color.WHITE);
                }
            }
        }
        // The clue shown is the one at index solvedWords.size(). The record never holds every word
        // of a level, because finding the last word clears it, so this index stays inside
        // hintWords.
        wordIndex = solvedWords.size();
        clueText.setText(hintWords.get(wordIndex));
        // The typed-word bar stays hidden until a drag reaches two tiles.
        typedWordText.setVisibility(View.INVISIBLE);

        // The label shows playLevel out of totalLevels, for example 'Level 12/500'.
        levelText.setText("Level " + playLevel + "/" + totalLevels);
        pointsText.setText("Point " + toplampuan);
        hintCountText.setText(hintCount + " Hints");

        // The hint panel and the reload button are usable again on every new board.
        actionPanel.setAlpha(1.0f);
        actionPanel.setClickable(true);
        actionPanel.setFocusable(true);
        actionPanel.setEnabled(true);
        actionButton.setAlpha(1.0f);
        actionButton.setClickable(true);
        actionButton.setFocusable(true);
        actionButton.setEnabled(true);

        // Sound 6 plays on each build and the tiles start fading in one after another; any dialog
        // below opens on top of that.
        playSound(6);
        animateLetterViews();
        // level is the raw argument, so only a stored 0 opens the intro; playLevel 2 opens the
        // layout-2 introduction of showRestartDialog.
        if (!replay) {
            if (level == 0) {
                showTournamentIntro();
            } else if (playLevel == 2) {
                showRestartDialog(2);
            } else if (!yildizVerdiMi && !isTimerRunning) {
                // Asked on a new level without another dialog until the player taps okay
                // (isTimerRunning) or has rated.
                showRatingDialog(R.layout.custom_puanver);
            }
        }
    }

    /**
     * The banner is taken out of its container before destroy() is called on it. A null banner leaves
     * the layout unchanged.
     */
    private void removeBannerAd() {
        if (bannerAd != null) {
            bottomLayout.removeView(bannerAd);
            bannerAd.removeAllViews();
            bannerAd.destroy();
        }
    }

    /**
     * Runs after every fifth failed drag. With hints left it points at the hint panel, which plays
     * butonsalla while hintUsedWarning appears with a bounce; with none left the same pair of
     * animations goes to the reward area and failIcon.
     */
    private void showResultAnimation() {
        if (hintCount > 0) {
            hintUsedWarning.setVisibility(View.VISIBLE);
            actionPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.butonsalla));
            hintUsedWarning.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_bounceipucukullan));
        } else {
            failIcon.setVisibility(View.VISIBLE);
            rewardArea.startAnimation(AnimationUtils.loadAnimation(this, R.anim.butonsalla));
            failIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_bounceipucukullan));
        }
    }

    /**
     * Tile chosen by the latest hint reveal; revealHintCell sets it in its switch and reads its
     * hint text for the cell code.
     */
    TextView answerLabelI;
    /**
     * Tile of the previous hint reveal and start point of the next hint segment; it is set only
     * after a first reveal.
     */
    TextView answerLabelN;
    TextView clueText;
    int moveCount;
    /**
     * Tiles coloured by hints that still carry the hint colour; revealHintCell recolours all of
     * them on each reveal.
     */
    ArrayList<TextView> revealedCells = new ArrayList<>();
    /**
     * Words of the current board in resource order; an index here matches hintWords and cellCodes.
     */
    ArrayList<String> levelWords = new ArrayList<>();

    /**
     * Reveals one more letter of the first unsolved word, at position charIndex, and colours its
     * cell as a hint. Once the revealed letters spell a word from levelWords that is not yet in
     * solvedWords, the word is recorded and progress is saved. If the target cell already belongs
     * to a found word, no letter is revealed and hintCount goes up instead. Every path ends by
     * re-enabling actionPanel after a delay.
     */
    private void revealHintCell() {
        // The local cellCodes shadows the field and holds only the hinted word's codes, such as
        // ['3', '10', '17']; charIndex must be below its length.
        int currentWordIndex = findNextUnsolvedIndex();
        String[] cellCodes = this.cellCodes.get(currentWordIndex).split("\\+");

        Log.e("vay" + cellCodes.length, cellCodes[this.charIndex] + "---" + this.charIndex + "---" + findNextUnsolvedIndex());

        // Eğer bu hint (index) daha önce bulunmamışsa ipucu gösterebiliriz
        if (!this.answerIds.contains(Integer.parseInt(cellCodes[this.charIndex]))) {
            // switch ile hücreyi bulup ipucu renklendirme ekleyelim
            switch (cellCodes[this.charIndex]) {
                // Each case colours the tile with that code and stores it in answerLabelI; both
                // sides of the charIndex test do the same. A code with no case leaves answerLabelI
                // on the previous tile.
                case "0":
                    if (this.charIndex == 0) {
                        letterCell0.setTextColor(Color.WHITE);
                        letterCell0.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell0.setTextColor(Color.WHITE);
                        letterCell0.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell0;
                    break;

                case "1":
                    if (this.charIndex == 0) {
                        letterCell1.setTextColor(Color.WHITE);
                        letterCell1.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell1.setTextColor(Color.WHITE);
                        letterCell1.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell1;
                    break;

                case "2":
                    if (this.charIndex == 0) {
                        letterCell2.setTextColor(Color.WHITE);
                        letterCell2.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell2.setTextColor(Color.WHITE);
                        letterCell2.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell2;
                    break;

                case "3":
                    if (this.charIndex == 0) {
                        letterCell3.setTextColor(Color.WHITE);
                        letterCell3.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell3.setTextColor(Color.WHITE);
                        letterCell3.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell3;
                    break;

                case "4":
                    if (this.charIndex == 0) {
                        letterCell4.setTextColor(Color.WHITE);
                        letterCell4.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell4.setTextColor(Color.WHITE);
                        letterCell4.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell4;
                    break;

                case "5":
                    if (this.charIndex == 0) {
                        letterCell5.setTextColor(Color.WHITE);
                        letterCell5.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell5.setTextColor(Color.WHITE);
                        letterCell5.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell5;
                    break;

                case "6":
                    if (this.charIndex == 0) {
                        letterCell6.setTextColor(Color.WHITE);
                        letterCell6.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell6.setTextColor(Color.WHITE);
                        letterCell6.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell6;
                    break;

                case "7":
                    if (this.charIndex == 0) {
                        letterCell7.setTextColor(Color.WHITE);
                        letterCell7.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell7.setTextColor(Color.WHITE);
                        letterCell7.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell7;
                    break;

                case "8":
                    if (this.charIndex == 0) {
                        letterCell8.setTextColor(Color.WHITE);
                        letterCell8.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell8.setTextColor(Color.WHITE);
                        letterCell8.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell8;
                    break;

                case "9":
                    if (this.charIndex == 0) {
                        letterCell9.setTextColor(Color.WHITE);
                        letterCell9.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell9.setTextColor(Color.WHITE);
                        letterCell9.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell9;
                    break;

                case "10":
                    if (this.charIndex == 0) {
                        letterCell10.setTextColor(Color.WHITE);
                        letterCell10.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell10.setTextColor(Color.WHITE);
                        letterCell10.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell10;
                    break;

                case "11":
                    if (this.charIndex == 0) {
                        letterCell11.setTextColor(Color.WHITE);
                        letterCell11.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell11.setTextColor(Color.WHITE);
                        letterCell11.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell11;
                    break;

                case "12":
                    if (this.charIndex == 0) {
                        letterCell12.setTextColor(Color.WHITE);
                        letterCell12.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell12.setTextColor(Color.WHITE);
                        letterCell12.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell12;
                    break;

                case "13":
                    if (this.charIndex == 0) {
                        letterCell13.setTextColor(Color.WHITE);
                        letterCell13.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell13.setTextColor(Color.WHITE);
                        letterCell13.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell13;
                    break;

                case "14":
                    if (this.charIndex == 0) {
                        letterCell14.setTextColor(Color.WHITE);
                        letterCell14.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell14.setTextColor(Color.WHITE);
                        letterCell14.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell14;
                    break;

                case "15":
                    if (this.charIndex == 0) {
                        letterCell15.setTextColor(Color.WHITE);
                        letterCell15.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell15.setTextColor(Color.WHITE);
                        letterCell15.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell15;
                    break;

                case "16":
                    if (this.charIndex == 0) {
                        letterCell16.setTextColor(Color.WHITE);
                        letterCell16.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell16.setTextColor(Color.WHITE);
                        letterCell16.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell16;
                    break;

                case "17":
                    if (this.charIndex == 0) {
                        letterCell17.setTextColor(Color.WHITE);
                        letterCell17.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell17.setTextColor(Color.WHITE);
                        letterCell17.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell17;
                    break;

                case "18":
                    if (this.charIndex == 0) {
                        letterCell18.setTextColor(Color.WHITE);
                        letterCell18.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell18.setTextColor(Color.WHITE);
                        letterCell18.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell18;
                    break;

                case "19":
                    if (this.charIndex == 0) {
                        letterCell19.setTextColor(Color.WHITE);
                        letterCell19.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell19.setTextColor(Color.WHITE);
                        letterCell19.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell19;
                    break;

                case "20":
                    if (this.charIndex == 0) {
                        letterCell20.setTextColor(Color.WHITE);
                        letterCell20.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell20.setTextColor(Color.WHITE);
                        letterCell20.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell20;
                    break;

                case "21":
                    if (this.charIndex == 0) {
                        letterCell21.setTextColor(Color.WHITE);
                        letterCell21.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell21.setTextColor(Color.WHITE);
                        letterCell21.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell21;
                    break;

                case "22":
                    if (this.charIndex == 0) {
                        letterCell22.setTextColor(Color.WHITE);
                        letterCell22.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell22.setTextColor(Color.WHITE);
                        letterCell22.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell22;
                    break;

                case "23":
                    if (this.charIndex == 0) {
                        letterCell23.setTextColor(Color.WHITE);
                        letterCell23.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell23.setTextColor(Color.WHITE);
                        letterCell23.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell23;
                    break;

                case "24":
                    if (this.charIndex == 0) {
                        letterCell24.setTextColor(Color.WHITE);
                        letterCell24.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell24.setTextColor(Color.WHITE);
                        letterCell24.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell24;
                    break;

                case "25":
                    if (this.charIndex == 0) {
                        letterCell25.setTextColor(Color.WHITE);
                        letterCell25.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell25.setTextColor(Color.WHITE);
                        letterCell25.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell25;
                    break;

                case "26":
                    if (this.charIndex == 0) {
                        letterCell26.setTextColor(Color.WHITE);
                        letterCell26.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell26.setTextColor(Color.WHITE);
                        letterCell26.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell26;
                    break;

                case "27":
                    if (this.charIndex == 0) {
                        letterCell27.setTextColor(Color.WHITE);
                        letterCell27.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell27.setTextColor(Color.WHITE);
                        letterCell27.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell27;
                    break;

                case "28":
                    if (this.charIndex == 0) {
                        letterCell28.setTextColor(Color.WHITE);
                        letterCell28.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell28.setTextColor(Color.WHITE);
                        letterCell28.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell28;
                    break;

                case "29":
                    if (this.charIndex == 0) {
                        letterCell29.setTextColor(Color.WHITE);
                        letterCell29.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell29.setTextColor(Color.WHITE);
                        letterCell29.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell29;
                    break;

                case "30":
                    if (this.charIndex == 0) {
                        letterCell30.setTextColor(Color.WHITE);
                        letterCell30.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell30.setTextColor(Color.WHITE);
                        letterCell30.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell30;
                    break;

                case "31":
                    if (this.charIndex == 0) {
                        letterCell31.setTextColor(Color.WHITE);
                        letterCell31.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell31.setTextColor(Color.WHITE);
                        letterCell31.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell31;
                    break;

                case "32":
                    if (this.charIndex == 0) {
                        letterCell32.setTextColor(Color.WHITE);
                        letterCell32.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell32.setTextColor(Color.WHITE);
                        letterCell32.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell32;
                    break;

                case "33":
                    if (this.charIndex == 0) {
                        letterCell33.setTextColor(Color.WHITE);
                        letterCell33.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell33.setTextColor(Color.WHITE);
                        letterCell33.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell33;
                    break;

                case "34":
                    if (this.charIndex == 0) {
                        letterCell34.setTextColor(Color.WHITE);
                        letterCell34.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell34.setTextColor(Color.WHITE);
                        letterCell34.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell34;
                    break;

                case "35":
                    if (this.charIndex == 0) {
                        letterCell35.setTextColor(Color.WHITE);
                        letterCell35.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell35.setTextColor(Color.WHITE);
                        letterCell35.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell35;
                    break;

                case "36":
                    if (this.charIndex == 0) {
                        letterCell36.setTextColor(Color.WHITE);
                        letterCell36.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell36.setTextColor(Color.WHITE);
                        letterCell36.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell36;
                    break;

                case "37":
                    if (this.charIndex == 0) {
                        letterCell37.setTextColor(Color.WHITE);
                        letterCell37.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    } else {
                        letterCell37.setTextColor(Color.WHITE);
                        letterCell37.setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
                    }
                    this.answerLabelI = letterCell37;
                    break;

                default:
                    break;
            }

            // İpucu çizgisi ekle
            // Bulunan ipucu çizgisini ekle
            if (this.charIndex > 0) {

                // From the second letter on, a segment joins the previous hint tile to this one.
                // Centres are the midpoints of the layout bounds: left 43, right 197, top 84 and
                // bottom 224 give (120, 154).
                this.lineCoords.add(((this.answerLabelN.getLeft() + this.answerLabelN.getRight()) / 2) + "+"+ ((this.answerLabelN.getBottom() + this.answerLabelN.getTop()) / 2) + "+"+ ((this.answerLabelI.getLeft() + this.answerLabelI.getRight()) / 2) + "+"+ ((this.answerLabelI.getBottom() + this.answerLabelI.getTop()) / 2));
                this.drawView.setLines(this.lineCoords, gapSize);
                this.drawView.refresh();
            }
            // This tile becomes the start of the next hint segment.
            this.answerLabelN = this.answerLabelI;


            // Ses çal
            playSound(0);
            // The letter is read from the word string at charIndex, which matches the tile text
            // because buildLevel filled the tiles from that same string.
            revealedLetters.add("" + levelWords.get(findNextUnsolvedIndex()).charAt(this.charIndex));
            // The tile's hint text is its cell code, set in buildLevel.
            answerIndexes.add(Integer.parseInt(this.answerLabelI.getHint().toString()));
            this.revealedCells.add(answerLabelI);
            // Every tile in revealedCells is recoloured, so hint tiles keep their colour even if a
            // drag repainted them.
            for (int countHarf = 0; countHarf < this.revealedCells.size(); countHarf++) {
                this.revealedCells.get(countHarf).setTextColor(Color.WHITE);
                this.revealedCells.get(countHarf).setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
            }




            // The revealed letters form the prefix to test; after hints for C, A and T it reads
            // 'CAT'.
            String sonElemanlar = "";
            for (int harfsay = 0; harfsay < revealedLetters.size(); harfsay++) {
                sonElemanlar += revealedLetters.get(harfsay);
            }
            // After the last letter charIndex wraps to 0 with sound 1; for a three-code word it
            // runs 0, 1, 2, then back to 0.
            if (this.charIndex == cellCodes.length - 1) {
                this.playSound(1);
                this.charIndex = 0;
            } else {
                this.charIndex++;
            }
            // The prefix completes a word when it equals any level word not yet solved, not only
            // the hinted one.
            if (!this.solvedWords.contains(sonElemanlar) && this.levelWords.contains(sonElemanlar)) {
                // The revealed codes join answerIds, so these tiles stop taking drags.
                this.answerIds.addAll(answerIndexes);
                this.wordIndex++;



                // Son kelime de bulunduysa bölüm tamamlanır
                if (this.solvedWords.size() == this.levelWords.size() - 1) {
                    // When the level is complete, the action button is disabled and dimmed, and
                    // levelFinished marks the level switch.
                    this.actionButton.setClickable(false);
                    this.actionButton.setFocusable(false);
                    this.actionButton.setEnabled(false);
                    this.actionButton.setAlpha(0.3f);
                    this.levelFinished = true;
                    // bolumnumarasi becomes levelNumber, the next level, and the record empties,
                    // so reopening the screen starts the next board.
                    this.foundWordsRecord = "";
                    this.wordIndex = 0;

                    prefsEditor.putString("bulunanlarKayit", "");
                    prefsEditor.putInt("bolumnumarasi", this.levelNumber);

                } else {
                    // Otherwise the word joins the record, the next clue shows, and bolumnumarasi
                    // stays on this board (levelNumber - 1) so a reopen rebuilds it with the word
                    // locked.
                    this.foundWordsRecord += "*" + sonElemanlar + "*";
                    this.clueText.setText(this.hintWords.get(this.wordIndex));
                    prefsEditor.putInt("bolumnumarasi", this.levelNumber-1);

                    prefsEditor.putString("bulunanlarKayit", this.foundWordsRecord);
                }

                // Score and round are put along with the lines above, and apply() writes every
                // pending put together.
                prefsEditor.putInt("toplampuan", toplampuan);
                prefsEditor.putInt("hangiTur", bonusStage);
                prefsEditor.apply();


                Log.e("bolumatlansinMi", "" + this.levelFinished);
                highlightFoundButtons();

                // Points depend on revealedCells.size(); awardWordPoints then empties the list it
                // receives, which here is revealedCells itself, and fades those tiles.
                awardWordPoints(this.revealedCells);

                // The per-word buffers are cleared so the next word starts from an empty prefix.
                // revealedCells is not cleared here, so cells revealed earlier keep being
                // recoloured by the loop above.
                selectedIds.clear();
                this.revealedLetters.clear();
                this.answerIndexes.clear();

                // Added after the size test above, so a size of n - 1 there meant this word was
                // the last.
                this.solvedWords.add(sonElemanlar);

                // On this path the hint panel comes back after 2 s, including after the last word
                // of the board.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionPanel.setAlpha(1.0f);
                        actionPanel.setClickable(true);
                        actionPanel.setFocusable(true);
                        actionPanel.setEnabled(true);
                    }
                }, 2000);

                // Hint segments are removed once the word is done, so the next hint starts a fresh
                // line.
                this.lineCoords.clear();
                drawView.setLines(this.lineCoords, gapSize);
                drawView.refresh();


            } else {
                // No word is complete yet, so the panel is usable again after 100 ms for the next
                // letter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionPanel.setAlpha(1.0f);
                        actionPanel.setClickable(true);
                        actionPanel.setFocusable(true);
                        actionPanel.setEnabled(true);
                    }
                }, 100);

            }
        } else {
            // The target tile is already locked by a found word: the layout-1 dialog opens, and
            // its okay button reloads the board. The click handler already took one hint, so
            // hintCount++ gives it back: 3 becomes 2 on the click and 3 again here.
            showRestartDialog(1);
            hintCount++;
            // The label is singular for counts below 2, including 0.
            if(hintCount<2){
                hintCountText.setText(hintCount+" Hint");
            }else {
                hintCountText.setText(hintCount+" Hints");

            }
            // The new count is saved through hintdatabase as a string.
            hintdatabase.updateHint(hintCount+"");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    actionPanel.setAlpha(1.0f);
                    actionPanel.setClickable(true);
                    actionPanel.setFocusable(true);
                    actionPanel.setEnabled(true);
                }
            }, 1000);
        }
        Log.e("yazilanIpucu", "" + revealedLetters.toString());
        Log.e("hangiipucuda", "" + this.charIndex);
        Log.e("hangiKelimede", "" + this.wordIndex);
    }


    RelativeLayout extraLayout;


    /**
     * True only when an active network exists and reports connected; with no active network the
     * info is null and the result is false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }




    /**
     * Requests a rewarded video with the unit id held by Turnuva_Activity_Yeni; the outcome
     * arrives in onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
     */
    private void loadRewardedAd() {
        rewardedAd.loadAd(Turnuva_Activity_Yeni.rewardedAdUnitId,
                new AdRequest.Builder().build());

    }

    //Billing ------------------------------------------------------------------------------------------------------


    int hintCount2 = 0;


    /**
     * Opens the shop. purchaseFlag and hintCount2 start at 0, and each price label sets
     * purchaseFlag = 1 and hintCount2 to its package number (premium 1, noads 2, jeton_50 3,
     * jeton_100 4, jeton_250 5, jeton_1000 6) before launchPurchase; the consume callback in
     * onCreate turns that number into a grantReward call.
     */
    private void showPurchaseDialog(){
        purchaseFlag = 0;
        hintCount2 = 0;

        // This local dialog shadows the field, so the shop does not replace the dialog held there.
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

        // Without price data, because the query has not finished or did not succeed, the labels
        // keep their layout text.
        if(productPrices.size()>0) {


            for (int i = 0; i < productPrices.size(); i++) {

                // The '*fiyat*' suffix in each test keeps 'jeton_100' from matching a 'jeton_1000'
                // entry. 'jeton_100*fiyat*1.99' split on '*fiyat*' gives the price '1.99' at index
                // 1.
                if (productPrices.get(i).contains("jeton_50*fiyat*")) {
                    ellifiyat.setText(productPrices.get(i).split("\\*fiyat\\*")[1]);
                } else if (productPrices.get(i).contains("jeton_100*fiyat*")) {
                    yuzfiyat.setText(productPrices.get(i).split("\\*fiyat\\*")[1]);
                } else if (productPrices.get(i).contains("jeton_1000*fiyat*")) {
                    binfiyat.setText(productPrices.get(i).split("\\*fiyat\\*")[1]);
                } else if (productPrices.get(i).contains("jeton_250*fiyat*")) {
                    ikiyuzellifiyat.setText(productPrices.get(i).split("\\*fiyat\\*")[1]);
                } else if (productPrices.get(i).contains("noads*fiyat*")) {
                    reklamkaldirfiyat.setText(productPrices.get(i).split("\\*fiyat\\*")[1]);
                } else if (productPrices.get(i).contains("premium*fiyat*")) {
                    prefiyat.setText(productPrices.get(i).split("\\*fiyat\\*")[1]);
                }
            }

            Log.e("asd", "" + productPrices.toString());
        }

        ImageView biricon = (ImageView)dialog.findViewById(R.id.biricon);
        ImageView ikiicon = (ImageView)dialog.findViewById(R.id.ikiicon);
        ImageView ucicon = (ImageView)dialog.findViewById(R.id.ucicon);
        ImageView dorticon = (ImageView)dialog.findViewById(R.id.dorticon);
        ImageView besicon = (ImageView)dialog.findViewById(R.id.besicon);
        ImageView yediicon = (ImageView)dialog.findViewById(R.id.yediicon);


        // One LayoutParams object is set on all six icons, each w/12 square, which is 90 px on a
        // 1080 px screen.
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
     * End screen, opened past the last level, when no level string exists, or when finishRound
     * reaches 301. It also opens the store page after 3 s and on a tap on the level text.
     */
    private void showGameOverDialog(){

        // soundsLoaded is forced true here, so from now on playSound depends only on the global
        // sound flag.
        soundsLoaded = true;

        dialog = new Dialog(this, R.style.myDialog);
        // Dismissal only clears the field; no board is built after this dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog_1) {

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
                    // The market scheme is tried first; when no app handles it,
                    // ActivityNotFoundException leads to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                }

            }
        });

        // The store page opens 3 s after the dialog is built, whether or not the player tapped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                }

            }
        },3000);



        ViewGroup.MarginLayoutParams layoutParamsgameovertext = (ViewGroup.MarginLayoutParams) gameovertext.getLayoutParams();
        // On a 1080 px screen the title image is 600 by 196 px.
        layoutParamsgameovertext.width = (int) (screenWidth/1.8f);
        layoutParamsgameovertext.height = (int) (screenWidth/5.5f);
        gameovertext.setLayoutParams(layoutParamsgameovertext);


        dialog.show();

    }

    /**
     * Returns currentIndex while its word is unsolved; if not, it moves currentIndex to the first
     * unsolved word and returns that. When every word is solved, the old index is returned
     * unchanged. currentIndex must be a valid index into levelWords.
     */
    private int findNextUnsolvedIndex() {
        int index = currentIndex;
        if (solvedWords.contains(levelWords.get(index))) {
            // The scan starts at 0, so the earliest unsolved word wins: words [A, B, C] with A
            // solved and currentIndex 0 give 1.
            for (int i = 0; i < levelWords.size(); i++) {
                if (!solvedWords.contains(levelWords.get(i))) {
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

        if (rewardedAd.isLoaded()) {
            // The reward area is dimmed and disabled only when Unity has no video ready, since
            // that is the other source; onUnityAdsReady or onRewardedVideoAdLoaded enables it
            // again.
            rewardedAd.show();

            if (!UnityAds.isReady("rewardedVideo")) {
                rewardArea.setAlpha(0.5f);
                rewardArea.setClickable(false);
                rewardArea.setFocusable(false);

                rewardArea.setEnabled(false);

            }

            Log.e("evet","admobads");
        }


    }

    /**
     * Reuses the adRequest and interstitialAd that loadInterstitial creates, so it must run after
     * that method.
     */
    private void loadInterstitialAd()
    {

        interstitialAd.loadAd(adRequest);

    }





    /**
     * Milestone dialog for levelNumber 21, 76 and 151. It gives 5 hints, darkens the overlay in
     * 250 ms, animates the title, fades in the hint panel image with sound 4 after 1 s and
     * dismisses itself 2.5 s later. Dismissal fades the overlay back over 500 ms after a 200 ms
     * delay and builds the next board.
     */
    private void showLevelPassedDialog(){
        dialog = new Dialog(this, R.style.levelAtladin);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog_1) {

                int backGroundColor = Color.parseColor("#EF000000");
                int backGroundColor2 = Color.parseColor("#00FFFFFF");

                ValueAnimator colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), backGroundColor, backGroundColor2);

                colorAnimation1.setDuration(500);
                colorAnimation1.setStartDelay(200);
                colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {

                        // Each animation frame sets the animated colour, so the overlay fades
                        // from dark to clear.
                        overlayLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
                    }
                });
                colorAnimation1.start();

                // levelNumber already names the next level, so this continues the run.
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
        // Not cancelable, so the timed dismiss is what closes it and builds the next board.
        dialog.setCancelable(false);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        TextView ipucusayisinigoster = (TextView) dialog.findViewById(R.id.ipucusayisigoster);
        // The stored and shown values are hintCount + 5, while hintCount itself is raised further
        // down; both end at the same number, so 7 hints become 12.
        hintdatabase.updateHint(""+(hintCount+5));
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
        // The hint panel image starts transparent and appears only when the 1 s timer fades it in.
        ipucuverim.setAlpha(0f);
        final RelativeLayout altikil = (RelativeLayout) dialog.findViewById(R.id.altikibuton);


        ViewGroup.MarginLayoutParams layoutParamsaltikil = (ViewGroup.MarginLayoutParams) altikil.getLayoutParams();
        // Height w/8 and a bottom margin of w/5 - w/16: on 1080 px that is 135 px high with a
        // margin of 216 - 67 = 149.
        layoutParamsaltikil.height = (screenWidth / 8);

        layoutParamsaltikil.bottomMargin = (0 - (screenWidth / 16) + (screenWidth / 5));

        altikil.setLayoutParams(layoutParamsaltikil);

        ViewGroup.MarginLayoutParams layoutParamsvideo = (ViewGroup.MarginLayoutParams) videoizle.getLayoutParams();
        // Both panels are w/7 high and 135/50 times that wide: 154 by 415 px on 1080 px.
        layoutParamsvideo.height = (screenWidth / 7);
        layoutParamsvideo.width = ((screenWidth / 7) * 135 / 50);

        videoizle.setLayoutParams(layoutParamsvideo);

        ViewGroup.MarginLayoutParams layoutParamsvideo2 = (ViewGroup.MarginLayoutParams) ipucuverim.getLayoutParams();
        layoutParamsvideo2.height = (screenWidth / 7);
        layoutParamsvideo2.width = ((screenWidth / 7) * 135 / 50);

        ipucuverim.setLayoutParams(layoutParamsvideo2);


        ImageView superyaziimage = (ImageView) dialog.findViewById(R.id.superyazi);

        Animation titleAnim = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.superyazisianim);
        superyaziimage.startAnimation(titleAnim);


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
                        // The dismiss goes through the dialog field, whose listener then fades the
                        // overlay and builds the next board.
                        dialog.dismiss();
                    }
                },2500);




            }
        }, 1000);


        ViewGroup.MarginLayoutParams layoutParamssuperyazi = (ViewGroup.MarginLayoutParams) superyaziimage.getLayoutParams();
        layoutParamssuperyazi.width = (int) (screenWidth / 1.5f);
        // The cast applies before * 341 / 766, so 1080 px gives 720 wide and 720 * 341 / 766 = 320
        // high.
        layoutParamssuperyazi.height = (int) (screenWidth / 1.5f) * 341 / 766;

        superyaziimage.setLayoutParams(layoutParamssuperyazi);



        // hintCount catches up with the value already saved and shown above.
        hintCount = hintCount + 5;
        dialog.show();



    }



    /**
     * Unity is preferred when its placement is ready, AdMob is the fallback, and with neither a
     * toast tells the player; the hint itself comes later from onUnityAdsFinish or onRewarded.
     */
    private void showRewardedAd() {

        if (UnityAds.isReady("rewardedVideo")) {
           showUnityRewardedAd();
        } else {
            if (rewardedAd.isLoaded()) {
                showAdMobRewardedAd();
            }
            else {
                Toast.makeText(this, "No ads right now, try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Shows the Unity placement when ready. adPending, set or left by the caller, decides whether
     * the finish reveals a hint: 0 from the reward area, 1 from finishRound.
     */
    private void showUnityRewardedAd(){

        if (UnityAds.isReady("rewardedVideo")) {

            // The reward area is disabled only when AdMob has nothing loaded either, since then no
            // other video is waiting.
            UnityAds.show(this, "rewardedVideo");
            if(!rewardedAd.isLoaded()){
                rewardArea.setAlpha(0.5f);
                rewardArea.setClickable(false);
                rewardArea.setFocusable(false);

                rewardArea.setEnabled(false);
            }
            Log.e("evet","unityads");


        }

    }


    /**
     * Registers this activity as the Unity listener, so ready, start, finish and error events come
     * to the callbacks at the end of the class.
     */
    private void initUnityAds() {
        String gameId = Turnuva_Activity_Yeni.unityGameId;

        UnityAds.initialize(this, gameId, this);

    }



    /**
     * Tiles with letters fade in 20 ms apart by index, so tile 37 starts at 740 ms; empty tiles
     * are set GONE and are not drawn.
     */
    private void animateLetterViews(){

        for (int i = 0; i < allTiles.size(); i++) {
            if(!allTiles.get(i).getText().equals("")) {
                showTileAnimated(allTiles.get(i), i * 20);
            }else{
                allTiles.get(i).setVisibility(View.GONE);
            }
        }



    }

    int counterValue;
    int x = 0;
    int y = 0;
    int z = 0;



    /**
     * Plays the bounce animation with an ElasticInterpolator that replaces the interpolator given
     * in the animation resource.
     */
    public void didTapButton(View view)
    {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        ElasticInterpolator interpolator = new ElasticInterpolator(0.15, 15);
        myAnim.setInterpolator(interpolator);
        view.startAnimation(myAnim);
    }

    /**
     * The linear interpolator keeps the donder rotation at a constant speed; the reload button
     * plays it on each tap.
     */
    public void buttonDonder(View view)
    {

        Animation donder = AnimationUtils.loadAnimation(this, R.anim.donder);
        donder.setInterpolator(new LinearInterpolator());
        view.startAnimation(donder);
    }

    /**
     * Plays the buttontiklanma animation; the hint panel plays it on each tap.
     */
    public void buttonTiklanma(View view )

    {Animation buttonTiklanma;

        buttonTiklanma = AnimationUtils.loadAnimation(this, R.anim.buttontiklanma);

        view.startAnimation(buttonTiklanma);
    }


    /**
     * Opens on levelNumber multiples of 4. It enables the reward area when either ad source is
     * ready, shows how many levels remain to the next threshold, saves hintCount to Firebase under
     * the userId test and closes itself when the title animation ends; dismissal builds the next
     * board.
     */
    private void showRewardDialog()

    {

        if ((UnityAds.isReady("rewardedVideo"))||rewardedAd.isLoaded())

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

        TextView levelsLeftText = (TextView)dialog.findViewById(R.id.kackaldi);

        // shows how many levels remain until the next reward threshold
        for(int i=0;i<rewardThresholds.length;i++)
        {
            // The first threshold not below levelNumber gives the count, plus 1: levelNumber 60
            // skips 20 and shows 75 - 60 + 1 = 16. Past 500 no threshold matches and the layout
            // text stays.
            if(rewardThresholds[i]-levelNumber>=0) {
                levelsLeftText.setText(rewardThresholds[i]-levelNumber+1+"");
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
                // The dialog is not cancelable and no close button is wired here, so the end of
                // the title animation is what dismisses it.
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

        alt.width = screenWidth/3;
        // On 1080 px the hexagon is 360 by 327 and the glow 540 by 490, both keeping the 120/132
        // tile ratio.
        alt.height = screenWidth/3*120/132;

        ViewGroup.MarginLayoutParams sune = (ViewGroup.MarginLayoutParams) suneffect.getLayoutParams();

        sune.width = screenWidth/2;
        sune.height = screenWidth/2*120/132;



        superyazi.setLayoutParams(rlp);
        suneffect.setLayoutParams(sune);
        altigen.setLayoutParams(alt);

        // pxToDp turns w/8 pixels into a size setTextSize reads as sp; 135 px at density 2.75
        // gives 49.
        levelsLeftText.setTextSize(pxToDp(screenWidth / 8));


        // The current hint count is saved under ipucu, behind the same userId test as finishRound.
        if (Turnuva_Activity_Yeni.userId.length() > 5 && !Turnuva_Activity_Yeni.userId.equals("bos")) {
            database.child("kullanicilar").child(Turnuva_Activity_Yeni.userId).child("ipucu").setValue(hintCount);

        }


        dialog.show();


    }



    /**
     * onStart reaches this only for players who are not ad-free and whose stored levelNumber is
     * above 20.
     */
    private void delayedStart() {

        new Handler().postDelayed(new CreateBannerTask(this), 5000);

    } //create element after 5 sec

    /**
     * First-game intro. It darkens the overlay, lays out four sample tiles R, O, E and S in a
     * diamond, then runs a timed chain: kapsam scales in after 500 ms and out 5 s after the build,
     * tebrikler scales in 500 ms later, the sample tiles fade in and out 1 s apart, and the two
     * close controls appear. Either close control fades kapsam out and dismisses 300 ms later;
     * dismissal fades the overlay back.
     */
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
                        overlayLayout.setBackgroundColor((Integer) animator.getAnimatedValue());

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
        // Not cancelable; only the close controls, shown at the end of the chain, dismiss it.
        dialog.setCancelable(false);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        int firstColor = Color.parseColor("#00ffffff");
        int endColor = Color.parseColor("#D4000000");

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
        // On a 1080 by 1920 screen: hexWidth 270, hexHeight 245, gap 12, startLeft (1080 - 760) /
        // 2 = 160, startTop (1920 - 514) / 2 = 703 and rowTop 703 + 135 + 12 - 31 = 819.
        int hexHeight = hexWidth * 120 / 132;
        int doubleHeight = hexHeight * 2;
        int startLeft = (screenWidth - (doubleHeight + hexWidth)) / 2;
        int startTop = (screenHeight - (doubleHeight + hexWidth * 2 / 22)) / 2;
        int halfWidth = hexWidth / 2;
        int gap = hexWidth / 22;
        int rowTop = startTop + halfWidth + gap - (screenWidth / 5 - screenWidth / 7) / 2;

        // The dialog's top bar is w/7 high, the same height onCreate gives enustum on the main
        // screen.
        topLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,screenWidth/7));

        Button buttonKapat = (Button)dialog.findViewById(R.id.kapat);
        final ImageView kapatKirmizi = (ImageView)dialog.findViewById(R.id.kapatKirmizi);
        buttonKapat.setVisibility(View.INVISIBLE);
        kapatKirmizi.setVisibility(View.INVISIBLE);




        // Final copies let the anonymous listeners refer to the close button.
        final Button finalButtonKapat = buttonKapat;
        buttonKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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

        txtViewRR.setTextSize(pxToDp(screenWidth / 7));
        txtViewRR.setTypeface(null, Typeface.BOLD);
        txtViewRR.setIncludeFontPadding(false);
        txtViewRR.setGravity(Gravity.CENTER);
        txtViewRR.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
        txtViewRR.setClickable(false);
        txtViewRR.setTextColor(Color.parseColor("#2c3036"));
        txtViewRR.setHeight(screenWidth / 4 * 120 / 132);
        txtViewRR.setWidth(screenWidth / 4);
        txtViewRR.setMinWidth(screenWidth / 4);

        txtViewRO.setTextSize(pxToDp(screenWidth/7));
        txtViewRO.setTypeface(null, Typeface.BOLD);
        txtViewRO.setIncludeFontPadding(false);
        txtViewRO.setGravity(Gravity.CENTER);
        txtViewRO.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
        txtViewRO.setClickable(false);
        txtViewRO.setTextColor(Color.parseColor("#2c3036"));
        txtViewRO.setHeight(screenWidth / 4*120/132);
        txtViewRO.setWidth(screenWidth / 4);
        txtViewRO.setMinWidth(screenWidth / 4);

        txtViewRE.setTextSize(pxToDp(screenWidth / 7));
        txtViewRE.setTypeface(null, Typeface.BOLD);
        txtViewRE.setIncludeFontPadding(false);
        txtViewRE.setGravity(Gravity.CENTER);
        txtViewRE.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
        txtViewRE.setClickable(false);
        txtViewRE.setTextColor(Color.parseColor("#2c3036"));
        txtViewRE.setHeight(screenWidth / 4*120/132);
        txtViewRE.setWidth(screenWidth / 4);
        txtViewRE.setMinWidth(screenWidth / 4);

        txtViewRS.setTextSize(pxToDp(screenWidth / 7));
        txtViewRS.setTypeface(null, Typeface.BOLD);
        txtViewRS.setIncludeFontPadding(false);
        txtViewRS.setGravity(Gravity.CENTER);
        txtViewRS.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
        txtViewRS.setClickable(false);
        txtViewRS.setTextColor(Color.parseColor("#2c3036"));
        txtViewRS.setHeight(screenWidth / 4*120/132);
        txtViewRS.setWidth(screenWidth / 4);
        txtViewRS.setMinWidth(screenWidth / 4);

        txtViewRR.setText("R");
        txtViewRO.setText("O");
        txtViewRS.setText("S");
        txtViewRE.setText("E");


        // R and S sit on rowTop at the left and right; O and E sit one hexHeight in, halfWidth +
        // gap above and below. With the numbers above: R (160, 819), O (405, 672), E (405, 966), S
        // (650, 819).
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4*120/132);
        lp.setMargins(startLeft, rowTop, 0, 0);
        txtViewRR.setLayoutParams(lp);

        RelativeLayout.LayoutParams ll3p = new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4*120/132);
        ll3p.setMargins(startLeft + hexHeight, rowTop - (halfWidth + gap), 0, 0);
        txtViewRO.setLayoutParams(ll3p);

        RelativeLayout.LayoutParams ll3p1 = new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4*120/132);
        ll3p1.setMargins(startLeft + hexHeight, rowTop + halfWidth + gap, 0, 0);
        txtViewRE.setLayoutParams(ll3p1);

        RelativeLayout.LayoutParams ll3p2 = new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4*120/132);
        ll3p2.setMargins(startLeft + doubleHeight, rowTop, 0, 0);
        txtViewRS.setLayoutParams(ll3p2);




        // The 500 ms start offset delays kapsam, which is made visible only when the scale-in
        // ends.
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

        // Five seconds after the dialog is built kapsam scales out, and the rest of the chain
        // follows through animation end listeners.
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

                                                        // The close controls appear as soon as the fade-out
                                                        // starts, and again in its end listener.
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

        dialog.show();

    }



    @Override
    public void onRewardedVideoAdClosed()
    {
        // This callback always requests a new rewarded video, so another one is ready for the next
        // show.
        loadRewardedAd();
    }

    /**
     * Enables the reward area as soon as an AdMob video is ready; onUnityAdsReady does the same
     * for Unity.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

        rewardArea.setAlpha(1f);
        rewardArea.setClickable(true);
        rewardArea.setFocusable(true);
        rewardArea.setEnabled(true);
Log.e("hazır","AdmomAdsHazır");
}


public void showInterstitialAd()

{
    // When the check fails, control passes to loadInterstitialAd rather than doing nothing.
    if (interstitialAd.isLoaded())
    {
        interstitialAd.show();

    } else {loadInterstitialAd();}
}


 /**
  * A loaded interstitial is shown, and super.onBackPressed() runs in either case, so the activity
  * closes behind the ad.
  */
 @Override
    public void onBackPressed()
    {
        // interstitialAd exists only after loadInterstitial, which ad-free players never reach
        // from onStart, hence the null test.
        if(interstitialAd!=null) {
            if (interstitialAd.isLoaded()) {
                showInterstitialAd();
            }
        }

            super.onBackPressed();



        }





    boolean gameCompleted = false;
    ArrayList<Integer> touchedIds = new ArrayList<>();
    ArrayList<TextView> textViewList = new ArrayList<>();
    ArrayList<TextView> textViewList2 = new ArrayList<>();
    int vTouchY;
    /**
     * Loaded from prefs in onCreate; while true, buildLevel does not ask for a rating.
     */
    boolean yildizVerdiMi = false;
    /**
     * Shown as the denominator of the level label.
     */
    int totalLevels = 500;
    int defaultCount = 10;

    int droppedLocationY;

    /**
     * While true, the hint panel opens the shop and the reward area ignores taps.
     */
    boolean isLinkSet = false;
    /**
     * Shows the points image chosen by awardWordPoints after each found word.
     */
    ImageView scoreView;
    RelativeLayout puanverelimrl;



    /**
     * Restores progress from prefs and the hint count from HintDatabase, sets up billing, sizes
     * the screen from the display width, wires the reload, reward and hint controls, builds the
     * stored level (or shows the end screen past 500) and loads sounds when sound is on. The view
     * lookups must come before buildLevel, which writes to pointsText, levelText, hintCountText,
     * clueText and drawView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("sharedPref", Context.MODE_PRIVATE);

        bonusStage = prefs.getInt("hangiTur", 1);
        // Default 0 before the first game; buildLevel turns it into level 1 with the intro.
        levelNumber = prefs.getInt("bolumnumarasi", 0);
        Turnuva_Activity_Yeni.adFree = prefs.getBoolean("reklamsiz", false);
        yildizVerdiMi = prefs.getBoolean("yildizVerdiMi", false);
        toplampuan = prefs.getInt("toplampuan", 0);

        foundWordsRecord = prefs.getString("bulunanlarKayit", "");
        prefsEditor = prefs.edit();
        hintdatabase = new HintDatabase(OyunOynaTurnuva_Activity.this);

        // The first run seeds the table with 10 hints; later runs parse row 1.
        if (hintdatabase.getHintCount() < 1) {
            hintdatabase.insertHint("10");
            hintCount = 10;
        }else {
            hintCount =Integer.parseInt(hintdatabase.getHint(1));
        }
        Log.e("ipucuSayisi",hintCount+"");
        BillingClient.Builder blng = BillingClient.newBuilder(this);
        // Purchase listener: consume the purchase, then grant the reward for the selected package
        blng.setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> list) {
                // Response code 0 means success. Only the first purchase of the list is consumed
                // and rewarded.
                if (responseCode == 0 && list != null) {
                    Log.e("purchases", "" + list.get(0).getSku());
                    OyunOynaTurnuva_Activity.this.billingClient.consumeAsync(list.get(0).getPurchaseToken(), new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(int responseCode, String purchaseToken) {
                            if (responseCode == 0) {


                                // The reward goes only to a purchase started from
                                // showPurchaseDialog, and purchaseFlag is cleared first so a
                                // second consume result grants nothing. Through grantReward,
                                // premium gives ad-free plus 500 hints, noads ad-free only,
                                // jeton_50 50 hints, jeton_100 125, jeton_250 ad-free plus 250 and
                                // jeton_1000 ad-free plus 1000.
                                if (purchaseFlag == 1) {
                                    purchaseFlag = 0;

                                    Log.e("hangisi", "" + hintCount2);

                                    if (hintCount2 == 1) {
                                        grantReward(1, 1, 500);

                                    } else if (hintCount2 == 2) {
                                        grantReward(0, 1, 0);

                                    } else if (hintCount2 == 3) {
                                        grantReward(0, 0, 50);

                                    } else if (hintCount2 == 4) {
                                        grantReward(0, 0, 125);

                                    } else if (hintCount2 == 5) {
                                        grantReward(0, 1, 250);

                                    } else if (hintCount2 == 6) {
                                        grantReward(0, 1, 1000);

                                    }
                                }
                            }
                        }
                    });
                }
            }


        });
        billingClient = blng.build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(int responseCode) {
                // On a successful connection the six in-app products are queried for their
                // localised prices.
                if (responseCode == 0) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add("jeton_50");
                    skuList.add("jeton_100");
                    skuList.add("jeton_1000");
                    skuList.add("jeton_250");
                    skuList.add("noads");
                    skuList.add("premium");


                    SkuDetailsParams.Builder params =
                            SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("inapp");
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                    // Process the result.
                                    if (responseCode == 0) {
                                        if (skuDetailsList != null) {

                                            // Each known product is stored as 'sku*fiyat*price',
                                            // the form showPurchaseDialog splits; other skus are
                                            // skipped.
                                            for (SkuDetails skuDetails : skuDetailsList) {
                                                String sku = skuDetails.getSku();
                                                String price = skuDetails.getPrice();
                                                if ("jeton_50".equals(sku)) {
                                                    productPrices.add("jeton_50" + "*" + "fiyat" + "*" + price);
                                                } else if ("jeton_100".equals(sku)) {
                                                    productPrices.add("jeton_100" + "*" + "fiyat" + "*" + price);
                                                } else if ("jeton_1000".equals(sku)) {
                                                    productPrices.add("jeton_1000" + "*" + "fiyat" + "*" + price);
                                                } else if ("jeton_250".equals(sku)) {
                                                    productPrices.add("jeton_250" + "*" + "fiyat" + "*" + price);
                                                } else if ("noads".equals(sku)) {
                                                    productPrices.add("noads" + "*" + "fiyat" + "*" + price);
                                                } else if ("premium".equals(sku)) {
                                                    productPrices.add("premium" + "*" + "fiyat" + "*" + price);
                                                }
                                            }
                                        }
                                    }
                                }
                            });

                }
            }


        });
        Log.e("bolumnumarasi", levelNumber + "");
        Log.e("bulunanlarKayit", foundWordsRecord + "");
        Log.e("hangiTur", bonusStage + "");
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize gives the display size in pixels; its x and y become screenWidth and
        // screenHeight below, before setContentView.
        display.getSize(size);


        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFF2D13A")));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        screenWidth = size.x;
        screenHeight = size.y;
        setContentView(R.layout.oyunoynaturnuva_activity);
        scoreView = findViewById(R.id.puanverelim);
        actionButton = findViewById(R.id.yenilebuton);
        geriButton = findViewById(R.id.geributon);
        // params2 is fetched twice but is the same object, so width and height both become w/7,
        // with w/30 padding: 154 and 36 px on 1080.
        ViewGroup.LayoutParams params2 = actionButton.getLayoutParams();
        params2.width = screenWidth / 7;
        params2 = actionButton.getLayoutParams();
        params2.height = screenWidth / 7;
        actionButton.setPadding(screenWidth / 30, screenWidth / 30, screenWidth / 30, screenWidth / 30);


        ViewGroup.LayoutParams params3 = geriButton.getLayoutParams();
        params3.width = screenWidth / 6;
        params3 = geriButton.getLayoutParams();
        params3.height = screenWidth / 7;
        geriButton.setPadding(screenWidth / 30, screenWidth / 30, screenWidth / 30, screenWidth / 30);
        // The back arrow runs the same path as the system back key, including the interstitial
        // check.
        geriButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The reload button starts disabled; buildLevel enables it once a board exists.
        actionButton.setClickable(false);
        actionButton.setFocusable(false);
        actionButton.setEnabled(false);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonDonder(actionButton);
                // This board's points come off the total, so 340 with 60 earned becomes 280,
                // before the same level is rebuilt with an empty record. The cleared record is put
                // but not applied here; the next apply() writes it.
                toplampuan -= levelPoints;
                actionButton.setClickable(false);
                actionButton.setFocusable(false);
                actionButton.setEnabled(false);
                actionButton.setAlpha(0.3f);
                pointsText.setText("Point " + toplampuan + "");
                boardLayout.removeAllViews();
                foundWordsRecord = "";
                wordIndex = 0;
                prefsEditor.putString("bulunanlarKayit", "");

                lineCoords.clear();
                drawView.setLines(lineCoords, gapSize);
                drawView.refresh();
                reloadPreviousLevel();

            }
        });


        // These lookups come before buildLevel, which writes to them.
        pointsText = findViewById(R.id.toplampuan);

        levelText = findViewById(R.id.level);
        puanverelimrl = findViewById(R.id.puanverelimrl);
        typedWordText = findViewById(R.id.yazilankelime);
        drawView = findViewById(R.id.cizgicizme);
        hintCountText = findViewById(R.id.ipucuSayisiText);
        hintCountText.setText(hintCount + " Hints");

        rewardArea = findViewById(R.id.videoizle);
        rewardArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while isLinkSet is true; offline players get a toast instead of
                // an ad request.
                if (!isLinkSet) {


                    if (isOnline()) {
                        showRewardedAd();
                    } else {
                        Toast.makeText(OyunOynaTurnuva_Activity.this, "You need to connect to the internet.", Toast.LENGTH_LONG).show();

                    }
                }


            }
        });
        actionPanel = findViewById(R.id.ipucuverim);
        actionPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLinkSet) {
                    buttonTiklanma(actionPanel);
                    // One hint is spent and saved first, and the panel stays disabled until
                    // revealHintCell re-enables it after its delay. With no hints left the shop
                    // opens.
                    if (hintCount > 0) {
                        hintCount -= 1;
                        if (hintCount < 2) {
                            hintCountText.setText(hintCount + " Hint");
                        } else {
                            hintCountText.setText(hintCount + " Hints");
                        }


                        hintdatabase.updateHint(hintCount + "");
                        actionPanel.setAlpha(0.5f);
                        actionPanel.setClickable(false);
                        actionPanel.setFocusable(false);
                        actionPanel.setEnabled(false);
                        revealHintCell();
                    } else {
                        showPurchaseDialog();
                    }
                } else {
                    showPurchaseDialog();
                }

            }
        });
        bottomLayout = findViewById(R.id.altrl);
        enustum = findViewById(R.id.enustum);
        altikibutonrl = findViewById(R.id.altikibuton);
        hintUsedWarning = findViewById(R.id.ipucukullanuyari);
        failIcon = findViewById(R.id.videoizleuyari);
        ViewGroup.MarginLayoutParams mp2 = (ViewGroup.MarginLayoutParams) hintUsedWarning.getLayoutParams();
        mp2.height = screenWidth / 7;
        mp2.width = 135 * (screenWidth / 7) / 50;
        hintUsedWarning.setLayoutParams(mp2);

        mp2 = (ViewGroup.MarginLayoutParams) failIcon.getLayoutParams();
        mp2.height = screenWidth / 7;
        mp2.width = 135 * (screenWidth / 7) / 50;
        failIcon.setLayoutParams(mp2);

        mp2 = (ViewGroup.MarginLayoutParams) altikibutonrl.getLayoutParams();
        mp2.height = screenWidth / 8;
        // The negative bottom margin of w/16, 67 px on 1080, moves the two-button bar down past
        // its parent's bottom edge.
        mp2.bottomMargin = 0 - screenWidth / 16;
        altikibutonrl.setLayoutParams(mp2);


        mp2 = (ViewGroup.MarginLayoutParams) rewardArea.getLayoutParams();
        mp2.height = screenWidth / 7;
        mp2.width = 135 * (screenWidth / 7) / 50;
        rewardArea.setLayoutParams(mp2);

        mp2 = (ViewGroup.MarginLayoutParams) actionPanel.getLayoutParams();
        mp2.height = screenWidth / 7;
        mp2.width = 135 * (screenWidth / 7) / 50;
        actionPanel.setLayoutParams(mp2);
        params2 = scoreView.getLayoutParams();
        // w * 120 / 7 / 132 is a tile's height: 140 px on a 1080 px screen.
        params2.height = screenWidth * 120 / 7 / 132;
        params2.width = screenWidth * 120 / 7 / 132;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                screenWidth / 7
        );
        enustum.setLayoutParams(layoutParams);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                screenWidth / 5
        );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.END_OF);

        bottomLayout.setLayoutParams(layoutParams);

        // Top padding of w/14 inside the w/5 bottom bar: 77 of 216 px on 1080.
        bottomLayout.setPadding(0, screenWidth / 14, 0, 0);

        overlayLayout = findViewById(R.id.arkaplan);
        mainLayout = findViewById(R.id.anarl);
        boardLayout = findViewById(R.id.buttonlar);
        clueText = findViewById(R.id.ipucu);

        database = FirebaseDatabase.getInstance().getReference();

        // A stored level of 501 or more skips the board and shows the end screen with the label
        // fixed at 500.
        if (levelNumber < 501) {
            buildLevel(bonusStage, levelNumber, false);
        } else {
            levelText.setText(("Level " + 500 + "/" + totalLevels));
            pointsText.setText("Point " + toplampuan + "");
            showGameOverDialog();
        }
        // Sounds load only when sound is on at creation; soundPool stays null otherwise, and
        // playSound tests the same flag before using it.
        if (Turnuva_Activity_Yeni.musiconoff) {
            Context context = getApplicationContext();

            // Use the newer SoundPool.Builder if the API is available
            if (Build.VERSION.SDK_INT >= 21) {
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(10)
                        .build();
                // The listener fires for each completed load, and the first one sets soundsLoaded.
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                        soundsLoaded = true;
                    }
                });
            } else {
                // Here for compatibility
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                        soundsLoaded = true;
                    }
                });
            }

            // Order matters: playSound(0) to playSound(6) refer to these positions.
            sesIdleri = new int[7];
            sesIdleri[0] = soundPool.load(context, R.raw.bubbleyenim, 1);
            sesIdleri[1] = soundPool.load(context, R.raw.pozitif, 1);
            sesIdleri[2] = soundPool.load(context, R.raw.olumsuz, 1);
            sesIdleri[3] = soundPool.load(context, R.raw.havaifisek, 1);
            sesIdleri[4] = soundPool.load(context, R.raw.alpha, 1);
            sesIdleri[5] = soundPool.load(context, R.raw.sallanma, 1);
            sesIdleri[6] = soundPool.load(context, R.raw.bolumolustur, 1);

        }
    }

    @Override
    public void onDestroy() {
        removeBannerAd();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        // Pauses the banner and its WebViews. WebView.pauseTimers() acts on every WebView in the
        // process, which onResume undoes.
        if(bannerAd!=null){
            bannerAd.pause();
            pauseWebViews(bannerAd);
        }

        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers() is process-wide, so a new WebView is enough to undo the pauseTimers call
        // made in onPause.
        WebView webView = new WebView(this);
        webView.resumeTimers();
    }


    RelativeLayout relativeLayout;
    TextView typedWordText;
    /**
     * One-shot flag for the custom_ipucukullan tutorial on a miss; it resets with each new
     * activity instance.
     */
    int hintTutorialShown = 0;
    /**
     * One-shot flag for the custom_konuyabak tutorial on a miss; it resets with each new activity
     * instance.
     */
    int introShown = 0;
    /**
     * Failed drags since the last found word; every fifth one triggers showResultAnimation.
     */
    int missCount = 0;
    ArrayList<TextView> totalTextViews = new ArrayList<>();
    /**
     * Tiles of the current drag, parallel to selectedIds; backtracking tests its second-to-last
     * entry.
     */
    ArrayList<TextView> selectedButtons = new ArrayList<>();
    int bonusIndex = 0;
    ArrayList<String> hintList = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        // adSetupStarted acts as a one-shot flag, so ad setup runs only on the first onStart of this
        // instance and not again after the activity returns from the background.
        if (adSetupStarted == 0) {
            adSetupStarted = 1;
            // Ad SDK setup waits 1.5 s after the first start; until it runs, rewardedAd and
            // interstitialAd are unset.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initUnityAds();
                    initAds(Turnuva_Activity_Yeni.adMobAppId);
                    if (!Turnuva_Activity_Yeni.adFree) {
                        loadInterstitial(Turnuva_Activity_Yeni.interstitialAdUnitId);
                        // The banner is scheduled only past level 20.
                        if (levelNumber > 20) {
                            delayedStart();
                        }
                    }
                }
            }, 1500L);
        }

        // The touch listener is set on each onStart, replacing the previous one, so every drag
        // goes through this one handler.
        boardLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parents from taking over the gesture, so a long drag stays on the board.
                boardLayout.getParent().requestDisallowInterceptTouchEvent(true);
                int touchEvent = event.getAction();
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // Every child is hit-tested on every event, moves included, by its layout
                // rectangle; a tile whose text is a single space is skipped.
                for (int i = 0; i < boardLayout.getChildCount(); i++) {
                    View element = boardLayout.getChildAt(i);
                    if (element instanceof TextView) {
                        final TextView button = (TextView) element;
                        if (isInsideRect(touchX, touchY, button.getLeft(), button.getRight(), button.getTop(), button.getBottom())
                                && !button.getText().toString().equals(" ")) {
                            // The hint text is the tile's code, set in buildLevel;
                            // Integer.parseInt throws for a child without one.
                            int buttonTag = Integer.parseInt(button.getHint().toString());
                            // A tile joins only if it is not in the drag yet and not locked by a
                            // found word; buttonTag < 40 holds for all 38 codes.
                            if (!selectedIds.contains(buttonTag) && buttonTag < 40 && !answerIds.contains(buttonTag)) {
                                bonusCount = 1;
                                // The first tile of a drag needs no neighbour or circle test.
                                if (selectedIds.size() < 1) {
                                    playSound(0);
                                    selectedButtons.add(button);
                                    selectedIds.add(buttonTag);
                                    selectedLetters.add(button.getText().toString());
                                    button.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_mavi));
                                    button.setTextColor(Color.WHITE);
                                    lastSelectedView = button;
                                } else {
                                    // Codes are compared as strings because isNotNeighbor keys its
                                    // table by text.
                                    String lastTag = selectedIds.get(selectedIds.size() - 1).toString();
                                    String newTag = button.getHint().toString();
                                    // A later tile must neighbour the last one, and the finger
                                    // must lie inside the circle of diameter circleSize around its
                                    // centre. With circleSize 140, a touch 60 px right and 50 px
                                    // below the centre is inside the 154 by 140 box, but 3600 +
                                    // 2500 = 6100 exceeds 70 * 70 = 4900, so it is ignored and a
                                    // diagonal drag does not pick a corner tile.
                                    if (!isNotNeighbor(lastTag, newTag) && !isOutsideCircle(button)) {
                                        // line segment from the previous tile's centre to this tile's centre
                                        int centerX1 = (lastSelectedView.getLeft() + lastSelectedView.getRight()) / 2;
                                        int centerY1 = (lastSelectedView.getBottom() + lastSelectedView.getTop()) / 2;
                                        int newCenterX1 = (button.getLeft() + button.getRight()) / 2;
                                        int newCenterY1 = (button.getBottom() + button.getTop()) / 2;
                                        // Stored in the 'x1+y1+x2+y2' form drawView receives.
                                        String lineSegment = centerX1 + "+" + centerY1 + "+" + newCenterX1 + "+" + newCenterY1;
                                        lineCoords.add(lineSegment);
                                        drawView.setLines(lineCoords, gapSize);
                                        drawView.refresh();

                                        playSound(0);
                                        selectedIds.add(buttonTag);
                                        selectedLetters.add(button.getText().toString());
                                        selectedButtons.add(button);
                                        // The loop sets the same text each time; ['C', 'A'] prints
                                        // as '[C, A]' and the replaces reduce it to 'CA'.
                                        for (int k = 0; k < selectedLetters.size(); k++) {
                                            typedWordText.setVisibility(View.VISIBLE);
                                            typedWordText.setText(selectedLetters.toString().replace(",", " ").replace(" ", "").replace("]", "").replace("[", ""));
                                        }
                                        // getBlueDrawable returns altigen_mavi for any pair of
                                        // codes.
                                        button.setBackgroundDrawable(getResources().getDrawable(getBlueDrawable(button.getHint().toString(), lastSelectedView.getHint().toString())));
                                        button.setTextColor(Color.WHITE);
                                        lastSelectedView = button;
                                    }
                                }
                            } else if (selectedIds.size() > 1 && buttonTag < 40) {
                                // Backtracking: with two or more tiles picked, touching the
                                // second-to-last tile again, with the finger inside its circle,
                                // removes the last step. Dragging 3, 10, 17 and sliding back onto
                                // 10 drops 17, its line and its letter, repaints 17 white and
                                // makes 10 the last tile.
                                if (!isOutsideCircle(selectedButtons.get(selectedButtons.size() - 2)))
                                    if (selectedIds.contains(selectedIds.get(selectedIds.size() - 2)))
                                        if (selectedIds.get(selectedIds.size() - 1).intValue() != buttonTag)
                                            if (selectedIds.get(selectedIds.size() - 2).intValue() == buttonTag) {
                                                // moving back onto the previous tile undoes the last step
                                                selectedIds.remove(selectedIds.size() - 1);
                                                selectedLetters.remove(selectedLetters.size() - 1);
                                                selectedButtons.remove(selectedButtons.size() - 1);
                                                lineCoords.remove(lineCoords.size() - 1);
                                                drawView.setLines(lineCoords, gapSize);
                                                drawView.refresh();
                                                for (int k = 0; k < selectedLetters.size(); k++) {
                                                    typedWordText.setVisibility(View.VISIBLE);
                                                    typedWordText.setText(selectedLetters.toString().replace(",", " ").replace(" ", "").replace("]", "").replace("[", ""));
                                                }
                                                // The removed tile returns to white with dark text;
                                                // lastSelectedView then moves to the touched tile,
                                                // the new end of the drag.
                                                lastSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
                                                lastSelectedView.setTextColor(Color.parseColor("#2c3036"));
                                                lastSelectedView = button;
                                            }
                            }
                        }
                    }
                }
                // Only finger-up is handled here; downs and moves have already grown or shrunk the
                // selection above.
                switch (touchEvent & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        if (selectedIds.size() > 0) {
                            lineCoords.clear();
                            drawView.setLines(lineCoords, gapSize);
                            drawView.refresh();
                            // The word is the drag's letters in order, so the same tiles dragged
                            // in reverse give a different word.
                            String word = "";
                            for (int i = 0; i < selectedLetters.size(); i++) {
                                word = word + selectedLetters.get(i);
                            }
                            Log.e("yazilankelime", word);
                            // An exact match with the word at currentIndex resets the hint-reveal
                            // state. The get throws if currentIndex is not a valid index into
                            // levelWords.
                            if (word.equals(levelWords.get(currentIndex))) {
                                answerIndexes.clear();
                                revealedLetters.clear();
                                revealedCells.clear();
                                charIndex = 0;
                            }
                            // Only words of three tiles or more count; a two-letter level word
                            // dragged here is treated as a miss.
                            if (levelWords.contains(word) && selectedIds.size() > 2) {

                                // A new word: the tiles are locked, and the bar flashes the
                                // correct style and hides when its animation ends.
                                if (!solvedWords.contains(word)) {
                                    hintList.clear();
                                    missCount = 0;
                                    // The drag's codes join answerIds, so later drags ignore these
                                    // tiles until buildLevel clears the list.
                                    answerIds.addAll(selectedIds);
                                    Log.e("dahaOncedenBulunan", "" + answerIds.toString());
                                    retryCount++;

                                    typedWordText.setBackgroundDrawable(getResources().getDrawable(R.drawable.turnuva_yazilankelimedogru));
                                    Animation correctAnim = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.dogrukelime);
                                    correctAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {

                                            typedWordText.setBackgroundDrawable(getResources().getDrawable(R.drawable.turnuva_yazilankelime));
                                            typedWordText.setVisibility(View.INVISIBLE);

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    typedWordText.startAnimation(correctAnim);
                                    wordIndex++;
                                    // This test runs before solvedWords.add, so a size of n-1 means
                                    // this word completes the set. The saved progress is then
                                    // cleared, and the current levelNumber is stored as the next
                                    // start.
                                    if(solvedWords.size() == levelWords.size()-1){
                                        // Last word: the panel stays disabled, bolumnumarasi moves
                                        // to levelNumber (the next level) and the saved record
                                        // empties.
                                        actionPanel.setAlpha(0.5f);
                                        actionPanel.setClickable(false);
                                        actionPanel.setFocusable(false);
                                        actionPanel.setEnabled(false);
                                        // levelFinished marks the level as finished, and the action
                                        // panel stays disabled with no timer to re-enable it.
                                        levelFinished = true;
                                        foundWordsRecord = "";
                                        wordIndex = 0;
                                        prefsEditor.putString("bulunanlarKayit", "");
                                        prefsEditor.putInt("bolumnumarasi", levelNumber);
                                    }else{
                                        // Other words: the panel comes back after 600 ms, the word
                                        // joins the record, and bolumnumarasi stays on this board
                                        // so a reopen restores it.
                                        actionPanel.setAlpha(0.5f);
                                        actionPanel.setClickable(false);
                                        actionPanel.setFocusable(false);
                                        actionPanel.setEnabled(false);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                actionPanel.setAlpha(1.0f);
                                                actionPanel.setClickable(true);
                                                actionPanel.setFocusable(true);
                                                actionPanel.setEnabled(true);
                                            }
                                        }, 600L);

                                        foundWordsRecord += "*" + word + "*";
                                        // wordIndex was already incremented, so this shows the
                                        // clue for the next word. hintWords needs an entry at
                                        // every index reached here.
                                        clueText.setText(hintWords.get(wordIndex));
                                        prefsEditor.putInt("bolumnumarasi", levelNumber - 1);
                                        prefsEditor.putString("bulunanlarKayit", foundWordsRecord);
                                    }
                                    // One apply() writes the round together with the puts above.
                                    prefsEditor.putInt("hangiTur", bonusStage);
                                    prefsEditor.apply();
                                    Log.e("bolumatlansinMi", "" + levelFinished);
                                    // Found-word bookkeeping runs before the selection lists are
                                    // cleared. awardWordPoints still receives the buttons of this
                                    // word.
                                    highlightFoundButtons();
                                    bonusCount = 0;
                                    playSound(1);
                                    awardWordPoints(selectedButtons);
                                    // selectedButtons needs no clear here, because awardWordPoints
                                    // has already emptied the list it was given.
                                    selectedIds.clear();
                                    selectedLetters.clear();
                                    solvedWords.add(word);
                                } else {
                                    // A word found earlier gives no points and counts as no miss;
                                    // the tiles are shown again and the selection lists are
                                    // emptied.
                                    retryCount = 0;
                                    showTextViews(selectedButtons);
                                    typedWordText.setBackgroundDrawable(getResources().getDrawable(R.drawable.turnuva_yazilankelime));
                                    Animation retryAnim = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.yanliskelime);
                                    retryAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            typedWordText.setVisibility(View.INVISIBLE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    typedWordText.startAnimation(retryAnim);
                                    selectedIds.clear();
                                    selectedLetters.clear();
                                    selectedButtons.clear();
                                }

                            } else {
                                // A drag that spells no level word, or spells one with fewer than
                                // three tiles, counts as a miss.
                                missCount++;
                                // levelNumber <= 2 means board level 1, which gets
                                // custom_konuyabak; levelNumber 3 to 10, boards 2 to 9, get
                                // custom_ipucukullan. Each shows once per activity instance.
                                if (levelNumber <= 2 && introShown == 0) {
                                    introShown = 1;
                                    showDialogLayout(R.layout.custom_konuyabak);
                                } else if (levelNumber > 2 && levelNumber <= 10 && hintTutorialShown == 0) {
                                    hintTutorialShown = 1;
                                    showDialogLayout(R.layout.custom_ipucukullan);
                                }
                                // Every fifth miss triggers the pointer animation and restarts the
                                // count; a found word resets it too.
                                if (missCount > 4) {
                                    missCount = 0;
                                    showResultAnimation();
                                }
                                retryCount = 0;
                                showTextViews(selectedButtons);
                                // A single-tile tap gets no wrong-word animation or sound.
                                if (selectedIds.size() > 1) {
                                    typedWordText.setBackgroundDrawable(getResources().getDrawable(R.drawable.turnuva_yazilankelime));
                                    Animation retryAnim = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.yanliskelime);
                                    retryAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            typedWordText.setVisibility(View.INVISIBLE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    typedWordText.startAnimation(retryAnim);
                                    playSound(2);
                                }
                                selectedButtons.clear();
                                // highlightSelected copies selectedIds, clears the selection,
                                // flashes the tiles red and repaints them white after 150 ms.
                                highlightSelected(selectedIds);
                                bonusCount = 0;
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true keeps the move and up events of this gesture coming.
                return true;
            }
        });

    }


    int maxRounds = 10;
    boolean isSolved = false;




    /**
     * Points at the list being faded by removeButtonsAnimated, which empties it after starting the
     * last fade.
     */
    ArrayList<TextView> buttonsToRemove = new ArrayList<>();




    /**
     * Scratch list for showTextViews, emptied after each use.
     */
    ArrayList<TextView> answerViews = new ArrayList<>();



    /**
     * Runs when a Unity ad closes. A rewarded video is loaded whenever rewardedAd.isLoaded()
     * returns false. The hint cell is revealed only if adPending is 0. adPending is then always
     * reset to 0, so a non-zero value holds back the hint for one finish only.
     */
    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        if (!rewardedAd.isLoaded())
            loadRewardedAd();

        if (adPending == 0)
            revealHintCell();

        adPending = 0;
    }

    /**
     * Any placement becoming ready enables the reward area; the placement id is not checked.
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
     * Paints green with white text every tile whose code is in selectedIds and makes it clickable;
     * codes outside 0 to 37 are ignored. Tiles are not tapped one by one, since the board's touch
     * listener decides through answerIds.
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
     * One-button dialog for the tutorials. The layout must hold a Button with id okay, whose tap
     * is the only way to close it.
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
     * Adds the tiles to answerViews, makes each visible and clears the list after the last one; an
     * empty argument changes nothing.
     */
    private void showTextViews(ArrayList<TextView> views) {

        answerViews.addAll(views);

        for (int i = 0; i < answerViews.size(); i++){
            answerViews.get(i).setVisibility(View.VISIBLE);

            if (i == answerViews.size() - 1)
                answerViews.clear();
        }
    }

    /**
     * Layout 1 opens for the locked-tile hint case and the layout-2 introduction for level 2. Okay
     * on layout 1 takes this board's points off the total, empties the saved record and rebuilds
     * the level through reloadPreviousLevel; on layout 2 it only closes the dialog.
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
                        toplampuan -= levelPoints;

                        actionButton.setClickable(false);
                        actionButton.setFocusable(false);
                        actionButton.setEnabled(false);
                        actionButton.setAlpha(0.3f);

                        pointsText.setText("Point " + toplampuan);

                        boardLayout.removeAllViews();
                        foundWordsRecord = "";
                        wordIndex = 0;
                        // Put without apply(); it reaches disk with the next apply().
                        prefsEditor.putString("bulunanlarKayit",foundWordsRecord);
                        reloadPreviousLevel();
                    }
                    dialog.dismiss();

                }
            });

            dialog.show();
    }
    /**
     * Okay marks the rating as given in prefs and in isTimerRunning, then opens the store page;
     * dahasonra only closes, so the question returns on the next new board.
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
     * Divides by the system display density and truncates: 77 px at density 2.75 gives 28. Callers
     * pass the result to setTextSize, which reads it as sp.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }
    /**
     * Plays only while both the global sound flag and soundsLoaded are true. The index must be within
     * sesIdleri, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private void playSound(int soundIndex) {
        // play() uses full volume on both channels, priority 1, no loop and normal rate.
        if (Turnuva_Activity_Yeni.musiconoff && soundsLoaded)
            soundPool.play(sesIdleri[soundIndex], 1, 1, 1, 0, 1);
    }
    /**
     * Fades the tiles in reverse order: tile i starts after 75 * (n - i) ms, so three tiles get
     * offsets 225, 150 and 75. The flags passed as (animateResult, finishRound) are (false, true),
     * (false, false), (true, false) for three tiles and (false, true), (true, true) for two.
     * buttonsToRemove is the caller's list, and it is emptied after the last fade starts.
     */
    private void removeButtonsAnimated(ArrayList<TextView> liste) {

        boolean animationStart = false;
        boolean animationEnd = false;

        buttonsToRemove = liste;

        for (int i = 0; i < buttonsToRemove.size(); i++) {
            Log.e("butonuKaldirma",i + "");

            // A single-tile list takes only this branch, so that tile gets the start flag and
            // never the end flag.
            if (i == 0) {
                animationStart = true;
                animationEnd = false;
            } else if (i == buttonsToRemove.size() - 1) {
                // the start flag set for the first tile is kept here
                animationEnd = true;
            } else {
                animationStart = false;
                animationEnd = false;
            }

            animateTile(buttonsToRemove.get(i), 75 * (buttonsToRemove.size() - i), animationEnd, animationStart);

            if (i == buttonsToRemove.size() - 1)
                buttonsToRemove.clear();
        }

    }

    /**
     * Scores one found word by its tile count. With altinmi2 above 1 the tiers are 50, 40, 30 and
     * 20 for 10, 8, 6 and 3 tiles or more; otherwise 40, 30, 20 and 10, and two or fewer tiles
     * give 10. A 7-tile word with altinmi2 at 0 adds 20 and shows the yirmi image. The tiles then
     * move into kelime, the given list is cleared and removeButtonsAnimated fades them; an empty
     * list still scores 10 but fades nothing.
     */
    private void awardWordPoints(ArrayList<TextView> wordViews) {
        int s = wordViews.size();
        if (s >= 10 && altinmi2 > 1) {
            kacinci = R.drawable.elli;
            toplampuan += 50;
            levelPoints += 50;
        } else if (s >= 8 && altinmi2 > 1) {
            kacinci = R.drawable.kirk;
            toplampuan += 40;
            levelPoints += 40;
        } else if (s >= 6 && altinmi2 > 1) {
            kacinci = R.drawable.otuz;
            toplampuan += 30;
            levelPoints += 30;
        } else if (s > 2 && altinmi2 > 1) {
            kacinci = R.drawable.yirmi;
            toplampuan += 20;
            levelPoints += 20;
        } else if (s >= 10) {
            kacinci = R.drawable.kirk;
            toplampuan += 40;
            levelPoints += 40;
        } else if (s >= 8) {
            kacinci = R.drawable.otuz;
            toplampuan += 30;
            levelPoints += 30;
        } else if (s >= 6) {
            kacinci = R.drawable.yirmi;
            toplampuan += 20;
            levelPoints += 20;
        } else if (s > 2) {
            kacinci = R.drawable.on;
            toplampuan += 10;
            levelPoints += 10;
        } else {
            kacinci = R.drawable.on;
            toplampuan += 10;
            levelPoints += 10;
        }

        // The running total is shown and saved after each word, so toplampuan is the stored value
        // and levelPoints only lives in memory.
        pointsText.setText("Point " + toplampuan);
        prefsEditor.putInt("toplampuan", toplampuan);
        prefsEditor.apply();

        // kacinci holds the drawable id chosen above.
        scoreView.setImageDrawable(getResources().getDrawable(kacinci));

        for (int i = 0; i < wordViews.size(); i++) {
            kelime.add(wordViews.get(i));
            if (i == wordViews.size() - 1) {
                wordViews.clear();
                removeButtonsAnimated(kelime);
            }
        }
    }

    /**
     * Each index from 0 to 37 maps to the tile field with the same number (0 to letterCell0 and so on). A
     * listed tile gets the white hexagon background and dark text, and it stops taking clicks.
     * Indices outside 0 to 37 are ignored, and duplicates just repeat the same change. Tiles that
     * are not in the list are left exactly as they were; none are re-enabled here.
     */
    public void disableUsedTiles(ArrayList<Integer> alreadyUsed) {
        if (alreadyUsed.contains(0)) {
            letterCell0.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell0.setClickable(false);
            letterCell0.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(1)) {
            letterCell1.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell1.setClickable(false);
            letterCell1.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(2)) {
            letterCell2.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell2.setClickable(false);
            letterCell2.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(3)) {
            letterCell3.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell3.setClickable(false);
            letterCell3.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(4)) {
            letterCell4.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell4.setClickable(false);
            letterCell4.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(5)) {
            letterCell5.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell5.setClickable(false);
            letterCell5.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(6)) {
            letterCell6.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell6.setClickable(false);
            letterCell6.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(7)) {
            letterCell7.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell7.setClickable(false);
            letterCell7.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(8)) {
            letterCell8.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell8.setClickable(false);
            letterCell8.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(9)) {
            letterCell9.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell9.setClickable(false);
            letterCell9.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(10)) {
            letterCell10.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell10.setClickable(false);
            letterCell10.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(11)) {
            letterCell11.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell11.setClickable(false);
            letterCell11.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(12)) {
            letterCell12.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell12.setClickable(false);
            letterCell12.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(13)) {
            letterCell13.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell13.setClickable(false);
            letterCell13.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(14)) {
            letterCell14.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell14.setClickable(false);
            letterCell14.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(15)) {
            letterCell15.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell15.setClickable(false);
            letterCell15.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(16)) {
            letterCell16.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell16.setClickable(false);
            letterCell16.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(17)) {
            letterCell17.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell17.setClickable(false);
            letterCell17.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(18)) {
            letterCell18.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell18.setClickable(false);
            letterCell18.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(19)) {
            letterCell19.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell19.setClickable(false);
            letterCell19.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(20)) {
            letterCell20.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell20.setClickable(false);
            letterCell20.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(21)) {
            letterCell21.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell21.setClickable(false);
            letterCell21.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(22)) {
            letterCell22.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell22.setClickable(false);
            letterCell22.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(23)) {
            letterCell23.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell23.setClickable(false);
            letterCell23.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(24)) {
            letterCell24.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell24.setClickable(false);
            letterCell24.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(25)) {
            letterCell25.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell25.setClickable(false);
            letterCell25.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(26)) {
            letterCell26.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell26.setClickable(false);
            letterCell26.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(27)) {
            letterCell27.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell27.setClickable(false);
            letterCell27.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(28)) {
            letterCell28.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell28.setClickable(false);
            letterCell28.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(29)) {
            letterCell29.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell29.setClickable(false);
            letterCell29.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(30)) {
            letterCell30.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell30.setClickable(false);
            letterCell30.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(31)) {
            letterCell31.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell31.setClickable(false);
            letterCell31.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(32)) {
            letterCell32.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell32.setClickable(false);
            letterCell32.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(33)) {
            letterCell33.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell33.setClickable(false);
            letterCell33.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(34)) {
            letterCell34.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell34.setClickable(false);
            letterCell34.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(35)) {
            letterCell35.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell35.setClickable(false);
            letterCell35.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(36)) {
            letterCell36.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell36.setClickable(false);
            letterCell36.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(37)) {
            letterCell37.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            letterCell37.setClickable(false);
            letterCell37.setTextColor(Color.parseColor("#2c3036"));
        }
    }

    /**
     * Walks the view tree depth-first and pauses timers on each WebView found, searching nested
     * groups too.
     */
    private void pauseWebViews(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof WebView) {
                ((WebView) child).pauseTimers();
            }
            if (child instanceof ViewGroup) {
                pauseWebViews((ViewGroup) child);
            }
        }
    }



  /**
   * Starts the store purchase screen for an in-app product; the result arrives in the
   * PurchasesUpdatedListener set in onCreate.
   */
  private void launchPurchase(String sku) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSku(sku);
        builder.setType("inapp");
        BillingFlowParams params = builder.build();
       billingClient.launchBillingFlow(this, params);
    }




    int sayidurum;
    /**
     * altinmi2 decides whether the higher scoring tiers apply, and these only take effect once it
     * is above 1. toplampuan is the running score and is persisted after each word.
     * levelPoints holds the points won on the current level (buildLevel starts it at 0); the
     * reload button and the restart dialog take them off toplampuan.
     */
    int kacinci = 10, altinmi2 = 0, levelPoints = 0;


    ArrayList<TextView> alreadyUsed = new ArrayList<>();
    /**
     * Tiles waiting to fade after a found word; filled by awardWordPoints and emptied by
     * removeButtonsAnimated.
     */
    ArrayList<TextView> kelime = new ArrayList<>();
    RelativeLayout rootLayout;


    /**
     * Initialises AdMob with the app id from Turnuva_Activity_Yeni, registers this activity as the
     * rewarded-video listener and requests the first video.
     */
    private void initAds(String appId) {
        MobileAds.initialize(this, Turnuva_Activity_Yeni.adMobAppId);
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();
    }

    // Returns true when the two cell indices are not adjacent on the hexagonal board
    public Boolean isNotNeighbor(String str1, String str2) {
        // Each branch lists the neighbours of one code. For '6' and '12', 12 is listed, so the
        // method returns false, meaning adjacent; '0' and '7' returns true. An unknown first code
        // returns false, which the touch listener treats as adjacent.
        boolean isOneNeighbor = false;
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
        return !isOneNeighbor;
    }

    /**
     * Squared distance from the touch to the tile centre minus the squared radius circleSize / 2;
     * the centre uses integer division. A result of exactly 0, on the rim, counts as outside.
     */
    public Boolean isOutsideCircle(TextView letterCell) {
        float centerX = (letterCell.getLeft() + letterCell.getRight()) / 2;
        float centerY = (letterCell.getTop() + letterCell.getBottom()) / 2;
        float x = touchX;
        float y = touchY;

        double result = Math.pow(((double) (x - centerX)), 2) + Math.pow(((double) (y - centerY)), 2) - Math.pow(((double) (circleSize / 2)), 2);

        if (result < 0) {
            Log.e("Inside Circle", "");
            return false;
        }
        Log.e("Outside Circle", "");
        return true;
    }

    /**
     * The caller passes selectedIds itself, so the codes are copied before the clear below. With
     * more than one code the tiles turn red at once, and the timer's onFinish, about 150 ms later,
     * repaints them white through disableUsedTiles; onTick adds to currentScore.
     */
    public void highlightSelected(ArrayList<Integer> wordCodes) {
        final ArrayList<Integer> newWordCodes = new ArrayList<>();
        newWordCodes.addAll(wordCodes);

        selectedIds.clear();
        selectedLetters.clear();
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

        // A single tile gets no red flash, only the white repaint.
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
     * fade ends is up to WordAnimationListener, which receives the animateResult and finishRound flags.
     */
    private void animateTile(final TextView txt, final int duration, final boolean animateResult, final boolean finishRound) {
        final Animation alpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
        alpha.setStartOffset(duration);

        alpha.setAnimationListener(new WordAnimationListener(this, txt, animateResult, finishRound));

        txt.startAnimation(alpha);
    }

    private int getBlueDrawable(String wordStart, String wordEnd) {
        return R.drawable.altigen_mavi;
    }

    /**
     * Edges are inclusive, so a touch on a tile's border hits it, and where two rectangles meet
     * both match.
     */
    public boolean isInsideRect(int x, int y, int x1, int x2, int y1, int y2) {
        if (x <= x2 && x >= x1 && y <= y2 && y >= y1)
            return true;
        else
            return false;
    }

    /**
     * Fades a tile in after the given offset; its visibility becomes VISIBLE only when the fade
     * ends, and only for tiles with text.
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
        // When the userId test passes, a server-timestamped entry is pushed under arsiv/<userId>,
        // keyed 'j_' plus the third argument, for example j_250.
        if (!Turnuva_Activity_Yeni.userId.equals("bos") && Turnuva_Activity_Yeni.userId.length() > 5) {
            database.child("arsiv").child(Turnuva_Activity_Yeni.userId).push().child("j_" + jb).setValue(ServerValue.TIMESTAMP);
        }

        // Four argument patterns are handled: (1, 1, 500), (0, 1, n > 0), (0, 1, 0) and (0, 0, n >
        // 0); any other combination only records the archive entry. Ad-free state goes to the
        // reklamsiz pref and the shared static flag, and hints go to hintdatabase and the label.
        if (j == 1 && af == 1 && jb == 500) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("reklamsiz", true);
            editor.apply();
            Turnuva_Activity_Yeni.adFree = true;

            hintCount = hintCount + 500;
            String newHintCnt = "" + hintCount;
            hintdatabase.updateHint(newHintCnt);
            hintCountText.setText(hintCount + " Hints");
        } else if (af == 1 && j == 0 && jb != 0) {
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean("reklamsiz", true);
            editor.apply();

            Turnuva_Activity_Yeni.adFree = true;
            hintCount = hintCount + jb;
            String newHintCnt = "" + hintCount;
            hintdatabase.updateHint(newHintCnt);
            hintCountText.setText(hintCount + " Hints");
        } else if (af == 1 && j == 0 && jb == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("reklamsiz", true);
            editor.apply();
            Turnuva_Activity_Yeni.adFree = true;
        } else if (af == 0 && j == 0 && jb != 0) {
            hintCount = hintCount + jb;
            String newHintCnt = "" + hintCount;
            hintdatabase.updateHint(newHintCnt);
            hintCountText.setText(hintCount + " Hints");
        }

    }

    /**
     * Marks ads as enabled, builds the AdRequest that every later load reuses, creates the
     * interstitial with the unit id held in Turnuva_Activity_Yeni and requests the first ad.
     */
    private void loadInterstitial(String adUnitId) {
        adsEnabled = true;

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Turnuva_Activity_Yeni.interstitialAdUnitId);

        loadInterstitialAd();
    }

    /**
     * No retry happens here; a new load is requested when a video closes or when a Unity video
     * finishes with no AdMob video loaded.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * AdMob's reward callback, gated by adPending in the same way as onUnityAdsFinish.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (adPending == 0) {
            revealHintCell();
        }

        adPending = 0;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {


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
