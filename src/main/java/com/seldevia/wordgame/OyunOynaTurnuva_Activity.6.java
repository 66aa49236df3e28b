package com.seldevia.wordgame;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.unity3d.ads.IUnityAdsListener;

import java.util.ArrayList;

public class OyunOynaTurnuva_Activity extends AppCompatActivity implements IUnityAdsListener,
        com.google.android.gms.ads.b0.d_2 {
    DrawView canvasView;
    TextView lastSelectedView;
    RelativeLayout frameLayout;
    RelativeLayout actionPanel;
    RelativeLayout relativeLayout;
    int touchX;
    int touchY;
    TextView answerLabelH;
    int bonusCount;
    TextView answerLabelK;
    SharedPreferences.Editor prefsEditor;
    int adPending = 0;
    int correctCount = 0;
    int correctCount2 = 0;
    int introShown = 0;
    int bonusCount2 = 0;
    int retryCount = 0;
    int hintCount2 = 0;
    ArrayList<TextView> totalTextViews = new ArrayList<>();
    int gapSize = 0;
    ArrayList<Integer> selectedTags = new ArrayList<>();
    ArrayList<Integer> answerIds = new ArrayList<>();
    int charIndex = 0;
    int currentIndex = 0;
    boolean isLoading = false;
    ArrayList<TextView> selectedButtons = new ArrayList<>();
    ArrayList<TextView> answerTiles = new ArrayList<>();
    ArrayList<TextView> answerViews2 = new ArrayList<>();
    ArrayList<String> selectedLetters = new ArrayList<>();
    ArrayList<String> answerWords = new ArrayList<>();
    ArrayList<Integer> answerIndexes = new ArrayList<>();
    ArrayList<String> answerWords2 = new ArrayList<>();
    ArrayList<String> answerWords3 = new ArrayList<>();
    ArrayList<String> knownWords = new ArrayList<>();
    int bonusIndex = 0;
    int levelNumber = 1;
    int roundNumber = 1;
    int wordIndex = 0;
    String levelRecord = "";
    ArrayList<String> lines = new ArrayList<>();
    ArrayList<String> hintList = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        // correctCount acts as a one-shot flag, so ad setup runs only on the first onStart of this
        // instance and not again after the activity returns from the background.
        if (correctCount == 0) {
            correctCount = 1;
            Handler handler = new Handler();
            // The 1.5 s delay defers ad SDK setup until after the first frame, so it does not
            // compete with building the board.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initUnityAds();
                    initAds(Turnuva_Activity_Yeni.adAppId);
                    // Players without ads get no interstitial, and the delayed start also runs
                    // only for them once past level 20.
                    if (!Turnuva_Activity_Yeni.adFree) {
                        loadInterstitial(Turnuva_Activity_Yeni.adUnitIdSecond);
                        if (levelNumber > 20) {
                            delayedStart();
                        }
                    }
                }
            }, 1500L);
        }

        frameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without this, a scrolling parent could take over the gesture partway through and
                // the drag across tiles would stop arriving here.
                frameLayout.getParent().requestDisallowInterceptTouchEvent(true);
                int touchEvent = event.getAction();
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // Every event, whether down, move or up, rescans all children and hit-tests the
                // touch point against each tile's bounds.
                for (int i = 0; i < frameLayout.getChildCount(); i++) {
                    View element = frameLayout.getChildAt(i);
                    if (element instanceof TextView) {
                        final TextView button = (TextView) element;
                        if (isInsideRect(touchX, touchY, button.getLeft(), button.getRight(), button.getTop(), button.getBottom())
                                && !button.getText().toString().equals(" ")) {
                            // The hint holds the tile's numeric tag, and parseInt throws if a
                            // tile's hint is not an integer.
                            int buttonTag = Integer.parseInt(button.getHint().toString());
                            // Tags of 40 or more are excluded, as are tiles already used by a
                            // found word (answerIds). A tile already in the current path cannot be
                            // added twice.
                            if (!selectedTags.contains(buttonTag) && buttonTag < 40 && !answerIds.contains(buttonTag)) {
                                bonusCount = 1;
                                // The first tile of a drag starts the path with no line drawn,
                                // since a line needs two centres.
                                if (selectedTags.size() < 1) {
                                    playSound(0);
                                    selectedButtons.add(button);
                                    selectedTags.add(buttonTag);
                                    selectedLetters.add(button.getText().toString());
                                    button.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_mavi));
                                    button.setTextColor(Color.WHITE);
                                    lastSelectedView = button;
                                } else {
                                    String firstChar = selectedTags.get(selectedTags.size() - 1).toString();
                                    String secondChar = button.getHint().toString();
                                    // The path only grows to a tile that is a neighbour of the
                                    // last one and lies inside the circle.
                                    if (!isNotNeighbor(firstChar, secondChar) && !isOutsideCircle(button)) {
                                        // line segment from the previous tile's centre to this tile's centre
                                        int centerX1 = (lastSelectedView.getLeft() + lastSelectedView.getRight()) / 2;
                                        int centerY1 = (lastSelectedView.getBottom() + lastSelectedView.getTop()) / 2;
                                        int newCenterX1 = (button.getLeft() + button.getRight()) / 2;
                                        int newCenterY1 = (button.getBottom() + button.getTop()) / 2;
                                        // Each segment is stored as "x1+y1+x2+y2". For example,
                                        // centres (50,60) and (110,60) give "50+60+110+60".
                                        String slopuucu = centerX1 + "+" + centerY1 + "+" + newCenterX1 + "+" + newCenterY1;
                                        lines.add(slopuucu);
                                        canvasView.setLines(lines, gapSize);
                                        canvasView.refresh();

                                        playSound(0);
                                        selectedTags.add(buttonTag);
                                        selectedLetters.add(button.getText().toString());
                                        selectedButtons.add(button);
                                        for (int k = 0; k < selectedLetters.size(); k++) {
                                            answerLabelK.setVisibility(View.VISIBLE);
                                            // The list's toString "[A, B]" is stripped to "AB".
                                            // The loop sets the same text on each pass, so the
                                            // result equals a single call.
                                            answerLabelK.setText(selectedLetters.toString().replace(",", " ").replace(" ", "").replace("]", "").replace("[", ""));
                                        }
                                        // The tile's colour depends on its own tag and the
                                        // previous tile's tag, which gives it a direction-specific
                                        // drawable.
                                        button.setBackgroundDrawable(getResources().getDrawable(getDrawableResource(button.getHint().toString(), lastSelectedView.getHint().toString())));
                                        button.setTextColor(Color.WHITE);
                                        lastSelectedView = button;
                                    }
                                }
                            } else if (selectedTags.size() > 1 && buttonTag < 40) {
                                // Backtracking happens only when the finger re-enters the
                                // second-to-last tile of the path. That pops the tail tile, its
                                // letter and its line segment.
                                if (!isOutsideCircle(selectedButtons.get(selectedButtons.size() - 2)))
                                    if (selectedTags.contains(selectedTags.get(selectedTags.size() - 2)))
                                        if (selectedTags.get(selectedTags.size() - 1).intValue() != buttonTag)
                                            if (selectedTags.get(selectedTags.size() - 2).intValue() == buttonTag) {
                                                // moving back onto the previous tile undoes the last step
                                                selectedTags.remove(selectedTags.size() - 1);
                                                selectedLetters.remove(selectedLetters.size() - 1);
                                                selectedButtons.remove(selectedButtons.size() - 1);
                                                lines.remove(lines.size() - 1);
                                                canvasView.setLines(lines, gapSize);
                                                canvasView.refresh();
                                                for (int k = 0; k < selectedLetters.size(); k++) {
                                                    answerLabelK.setVisibility(View.VISIBLE);
                                                    answerLabelK.setText(selectedLetters.toString().replace(",", " ").replace(" ", "").replace("]", "").replace("[", ""));
                                                }
                                                // The popped tail goes back to its unselected white
                                                // look, and the tile that was re-entered becomes the
                                                // tail.
                                                lastSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
                                                lastSelectedView.setTextColor(Color.parseColor("#2c3036"));
                                                lastSelectedView = button;
                                            }
                            }
                        }
                    }
                }
                // ACTION_MASK strips the pointer index, so a multi-touch up still matches
                // ACTION_UP.
                switch (touchEvent & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // A lift with nothing selected changes nothing.
                        if (selectedTags.size() > 0) {
                            lines.clear();
                            canvasView.setLines(lines, gapSize);
                            canvasView.refresh();
                            String word = "";
                            for (int i = 0; i < selectedLetters.size(); i++) {
                                word = word + selectedLetters.get(i);
                            }
                            Log.e("yazilankelime", word);
                            // An exact match with the word at currentIndex resets the hint-reveal
                            // state. The get throws if currentIndex is not a valid index into
                            // answerWords2.
                            if (word.equals(answerWords2.get(currentIndex).toString())) {
                                answerIndexes.clear();
                                answerWords.clear();
                                answerViews2.clear();
                                charIndex = 0;
                            }
                            // A word counts only if it is in the answer list and spans at least 3
                            // tiles.
                            if (answerWords2.contains(word) && selectedTags.size() > 2) {

                                // Re-entering an already found word takes the else branch. It
                                // plays the wrong-word animation and is not counted again.
                                if (!knownWords.contains(word)) {
                                    hintList.clear();
                                    // A correct word resets the run of consecutive misses.
                                    bonusCount2 = 0;
                                    // The tiles of the found word are locked so they cannot start
                                    // or join later paths.
                                    answerIds.addAll(selectedTags);
                                    Log.e("dahaOncedenBulunan", "" + answerIds.toString());
                                    retryCount++;

                                    answerLabelK.setBackgroundDrawable(getResources().getDrawable(R.drawable.turnuva_yazilankelimedogru));
                                    Animation correctAnim = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.dogrukelime);
                                    correctAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {

                                            answerLabelK.setBackgroundDrawable(getResources().getDrawable(R.drawable.turnuva_yazilankelime));
                                            answerLabelK.setVisibility(View.INVISIBLE);

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    answerLabelK.startAnimation(correctAnim);
                                    wordIndex++;
                                    // This test runs before knownWords.add, so a size of n-1 means
                                    // this word completes the set. The saved progress is then
                                    // cleared, and the current levelNumber is stored as the next
                                    // start.
                                    if(knownWords.size() == answerWords2.size()-1){
                                        actionPanel.setAlpha(0.5f);
                                        actionPanel.setClickable(false);
                                        actionPanel.setFocusable(false);
                                        actionPanel.setEnabled(false);
                                        // isLoading marks the level as finished, and the action
                                        // panel stays disabled with no timer to re-enable it.
                                        isLoading = true;
                                        levelRecord = "";
                                        wordIndex = 0;
                                        prefsEditor.putString("bulunanlarKayit", "");
                                        prefsEditor.putInt("bolumnumarasi", levelNumber);
                                    }else{
                                        // For any other word, the action panel is disabled for 600
                                        // ms so its buttons cannot be pressed during the
                                        // correct-word feedback.
                                        actionPanel.setAlpha(0.5f);
                                        actionPanel.setClickable(false);
                                        actionPanel.setFocusable(false);
                                        actionPanel.setEnabled(false);
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                actionPanel.setAlpha(1.0f);
                                                actionPanel.setClickable(true);
                                                actionPanel.setFocusable(true);
                                                actionPanel.setEnabled(true);
                                            }
                                        }, 600L);

                                        // Found words build up as "*CAT**DOG*", so the record can
                                        // be split back into words on resume.
                                        levelRecord += "*" + word + "*";
                                        // wordIndex was already incremented, so this shows the
                                        // clue for the next word. answerWords3 needs an entry at
                                        // every index reached here.
                                        answerLabelH.setText(answerWords3.get(wordIndex));
                                        // levelNumber - 1 is stored while a level is only partly
                                        // done, so a resume lands on this same level together with
                                        // bulunanlarKayit.
                                        prefsEditor.putInt("bolumnumarasi", levelNumber - 1);
                                        prefsEditor.putString("bulunanlarKayit", levelRecord);
                                    }
                                    prefsEditor.putInt("hangiTur", roundNumber);
                                    // apply writes the preferences asynchronously, so this call
                                    // does not block the touch thread.
                                    prefsEditor.apply();
                                    Log.e("bolumatlansinMi", "" + isLoading);
                                    // Found-word bookkeeping runs before the selection lists are
                                    // cleared. markTilesFound still receives the buttons of this
                                    // word.
                                    onWordFound();
                                    bonusCount = 0;
                                    playSound(1);
                                    markTilesFound(selectedButtons);
                                    selectedTags.clear();
                                    selectedLetters.clear();
                                    knownWords.add(word);
                                } else {
                                    retryCount = 0;
                                    showTextViews(selectedButtons);
                                    answerLabelK.setBackgroundDrawable(getResources().getDrawable(R.drawable.turnuva_yazilankelime));
                                    Animation retryAnim = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.yanliskelime);
                                    retryAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            answerLabelK.setVisibility(View.INVISIBLE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    answerLabelK.startAnimation(retryAnim);
                                    selectedTags.clear();
                                    selectedLetters.clear();
                                    selectedButtons.clear();
                                }

                            } else {
                                // This counts consecutive misses, and a single-tile tap also
                                // counts as one.
                                bonusCount2++;
                                // Each tutorial dialog appears at most once per activity instance,
                                // and only within its level range.
                                if (levelNumber <= 2 && introShown == 0) {
                                    introShown = 1;
                                    showDialogLayout(R.layout.custom_konuyabak);
                                } else if (levelNumber > 2 && levelNumber <= 10 && correctCount2 == 0) {
                                    correctCount2 = 1;
                                    showDialogLayout(R.layout.custom_ipucukullan);
                                }
                                // On the fifth consecutive miss (more than 4), the result
                                // animation plays and the counter starts over.
                                if (bonusCount2 > 4) {
                                    bonusCount2 = 0;
                                    showResultAnimation();
                                }
                                retryCount = 0;
                                showTextViews(selectedButtons);
                                // The wrong-word animation and sound play only for paths of two or
                                // more tiles, so a plain tap on one tile stays silent.
                                if (selectedTags.size() > 1) {
                                    answerLabelK.setBackgroundDrawable(getResources().getDrawable(R.drawable.turnuva_yazilankelime));
                                    Animation retryAnim = AnimationUtils.loadAnimation(OyunOynaTurnuva_Activity.this, R.anim.yanliskelime);
                                    retryAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            answerLabelK.setVisibility(View.INVISIBLE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    answerLabelK.startAnimation(retryAnim);
                                    playSound(2);
                                }
                                selectedButtons.clear();
                                highlightSelected(selectedTags);
                                bonusCount = 0;
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so this listener keeps receiving the move
                // and up events of the gesture.
                return true;
            }
        });

    }

}
