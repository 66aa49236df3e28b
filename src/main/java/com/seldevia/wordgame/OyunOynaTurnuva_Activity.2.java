package com.seldevia.wordgame;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.unity3d.ads.IUnityAdsListener;

import java.util.ArrayList;

/**
 * Tournament play screen for the hexagon word board. The 38 letterCell views are addressed by the
 * numeric codes 0–37 used in cellCodes. It also receives Unity Ads and Google ads callbacks.
 */
public class OyunOynaTurnuva_Activity extends AppCompatActivity implements IUnityAdsListener,
        com.google.android.gms.ads.b0.d_2 {
    TextView answerLabelI;
    TextView answerLabelN;
    TextView answerLabelH;
    TextView hintCountText;
    TextView letterCell0;
    TextView letterCell1;
    TextView letterCell2;
    TextView letterCell3;
    TextView letterCell4;
    TextView letterCell5;
    TextView letterCell6;
    TextView letterCell7;
    TextView letterCell8;
    TextView letterCell9;
    TextView letterCell10;
    TextView letterCell11;
    TextView letterCell12;
    TextView letterCell13;
    TextView letterCell14;
    TextView letterCell15;
    TextView letterCell16;
    TextView letterCell17;
    TextView letterCell18;
    TextView letterCell19;
    TextView letterCell20;
    TextView letterCell21;
    TextView letterCell22;
    TextView letterCell23;
    TextView letterCell24;
    TextView letterCell25;
    TextView letterCell26;
    TextView letterCell27;
    TextView letterCell28;
    TextView letterCell29;
    TextView letterCell30;
    TextView letterCell31;
    TextView letterCell32;
    TextView letterCell33;
    TextView letterCell34;
    TextView letterCell35;
    TextView letterCell36;
    TextView letterCell37;
    RelativeLayout mainLayout;
    RelativeLayout actionPanel;
    RelativeLayout boardLayout;
    ImageView actionButton;
    int moveCount;
    SharedPreferences.Editor prefsEditor;
    GameSettings gameSettings;
    DrawView drawView;
    boolean adLoaded = false;
    int points = 0;
    int gapSize = 0;
    ArrayList<Integer> selectedIds = new ArrayList<>();
    ArrayList<Integer> answerIds = new ArrayList<>();
    int charIndex = 0;
    boolean isLoading = false;
    ArrayList<TextView> answerViews = new ArrayList<>();
    ArrayList<TextView> answerViews2 = new ArrayList<>();
    ArrayList<String> answerWords = new ArrayList<>();
    ArrayList<Integer> answerIndexes = new ArrayList<>();
    ArrayList<String> cellCodes = new ArrayList<>();
    ArrayList<String> answerWords2 = new ArrayList<>();
    ArrayList<String> hintWords = new ArrayList<>();
    ArrayList<String> solvedWords = new ArrayList<>();
    int bonusCount = 0;
    int levelNumber = 1;
    int bonusStage = 1;

    /**
     * Position of the current target word. After each solved word it is used to pick the next
     * entry of hintWords, and it is reset to 0 when the level completes.
     */
    int wordIndex = 0;
    /**
     * Found words stored as "*word*" pairs run together, for example "*CAT**DOG*". It is persisted
     * under "bulunanlarKayit" and cleared to "" when the level completes.
     */
    String foundWordsRecord = "";
    int hintCount = 0;
    /**
     * Each entry is "x1+y1+x2+y2", the centres of two consecutive revealed cells. It is passed to
     * drawView to draw the connecting line.
     */
    ArrayList<String> lineCoords = new ArrayList<>();
    /**
     * Reveals one more letter of the first unsolved word, at position charIndex, and colours its
     * cell as a hint. Once the revealed letters spell a word from answerWords2 that is not yet in
     * solvedWords, the word is recorded and progress is saved. If the target cell already belongs
     * to a found word, no letter is revealed and hintCount goes up instead. Every path ends by
     * re-enabling actionPanel after a delay.
     */
    private void revealHintCell() {
        // cellCodes for this word holds the board cell codes of its letters in order, joined by
        // '+', for example "3+10+17".
        int currentWordIndex = findNextUnsolvedIndex();
        // split takes a regular expression, so '+' must be escaped. Without the escape it is a
        // dangling quantifier and throws PatternSyntaxException.
        String[] cellCodes = this.cellCodes.get(currentWordIndex).split("\\+");

        // This indexes cellCodes[charIndex] before any check. charIndex must stay below the number
        // of codes for the current word, or this line throws.
        Log.e("vay" + cellCodes.length, cellCodes[this.charIndex] + "---" + this.charIndex + "---" + findNextUnsolvedIndex());

        // Eğer bu hint (index) daha önce bulunmamışsa ipucu gösterebiliriz
        if (!this.answerIds.contains(Integer.parseInt(cellCodes[this.charIndex]))) {
            // switch ile hücreyi bulup ipucu renklendirme ekleyelim
            switch (cellCodes[this.charIndex]) {
                // Both branches of every case are identical, so charIndex has no effect here. Each
                // case records the chosen cell in answerLabelI, which the code below depends on. A
                // code outside 0–37 reaches default, so no cell is coloured and answerLabelI still
                // holds the cell from the previous call.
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

                // The line runs from the centre of the previous cell to the centre of the current
                // one. Each centre is the integer midpoint of the cell's edges, for example left
                // 100 and right 161 give x = 130.
                this.lineCoords.add(((this.answerLabelN.getLeft() + this.answerLabelN.getRight()) / 2) + "+"+ ((this.answerLabelN.getBottom() + this.answerLabelN.getTop()) / 2) + "+"+ ((this.answerLabelI.getLeft() + this.answerLabelI.getRight()) / 2) + "+"+ ((this.answerLabelI.getBottom() + this.answerLabelI.getTop()) / 2));
                this.drawView.setLines(this.lineCoords, gapSize);
                this.drawView.refresh();
            }
            // The current cell becomes the start point of the next line segment.
            this.answerLabelN = this.answerLabelI;


            // Ses çal
            playSound(0);
            // The letter comes from the answer word itself, not from the cell's text.
            // findNextUnsolvedIndex still returns the same word here because solvedWords is only
            // updated further down.
            answerWords.add("" + answerWords2.get(findNextUnsolvedIndex()).toString().charAt(this.charIndex));
            // The cell's hint text must hold its numeric cell code. parseInt throws if it does
            // not.
            answerIndexes.add(Integer.parseInt(this.answerLabelI.getHint().toString()));
            this.answerViews2.add(answerLabelI);
            // All cells revealed so far are recoloured, not only the new one, so earlier hint
            // cells keep the hint look.
            for (int countHarf = 0; countHarf < this.answerViews2.size(); countHarf++) {
                this.answerViews2.get(countHarf).setTextColor(Color.WHITE);
                this.answerViews2.get(countHarf).setBackgroundDrawable(getResources().getDrawable(R.drawable.ipucuarkaaltigen));
            }




            // Rebuilds the revealed prefix, for example "C" + "A" + "T" gives "CAT", and compares
            // it with the answer list.
            String sonElemanlar = "";
            for (int harfsay = 0; harfsay < answerWords.size(); harfsay++) {
                sonElemanlar += answerWords.get(harfsay);
            }
            // After the last letter of the word, charIndex wraps back to 0 so the next call starts
            // on the next word's first letter. Sound 1 marks the end of the word.
            if (this.charIndex == cellCodes.length - 1) {
                this.playSound(1);
                this.charIndex = 0;
            } else {
                this.charIndex++;
            }
            // A match requires the full revealed string to equal one of the answers. The
            // solvedWords check keeps a word from being counted twice.
            if (!this.solvedWords.contains(sonElemanlar) && this.answerWords2.contains(sonElemanlar)) {
                // These cell codes now count as taken. Later hints whose target is one of these
                // cells go to the else branch instead of revealing.
                this.answerIds.addAll(answerIndexes);
                this.wordIndex++;



                // Son kelime de bulunduysa bölüm tamamlanır
                if (this.solvedWords.size() == this.answerWords2.size() - 1) {
                    // When the level is complete, the action button is disabled and dimmed, and
                    // isLoading marks the level switch.
                    this.actionButton.setClickable(false);
                    this.actionButton.setFocusable(false);
                    this.actionButton.setEnabled(false);
                    this.actionButton.setAlpha(0.3f);
                    this.isLoading = true;
                    this.foundWordsRecord = "";
                    this.wordIndex = 0;

                    // The found-word record is cleared, and the stored level number advances to
                    // levelNumber because the level is finished.
                    prefsEditor.putString("bulunanlarKayit", "");
                    prefsEditor.putInt("bolumnumarasi", this.levelNumber);

                } else {
                    // The level is still in progress. The stored level stays at levelNumber-1 and
                    // the found words are saved, so resuming returns to this level with its words
                    // kept.
                    this.foundWordsRecord += "*" + sonElemanlar + "*";
                    // wordIndex was just incremented, so this shows the hint for the next word.
                    this.answerLabelH.setText(this.hintWords.get(this.wordIndex));
                    prefsEditor.putInt("bolumnumarasi", this.levelNumber-1);

                    prefsEditor.putString("bulunanlarKayit", this.foundWordsRecord);
                }

                // The editor is applied only after all keys for this outcome are set, so score,
                // round and progress are written together.
                prefsEditor.putInt("toplampuan", points);
                prefsEditor.putInt("hangiTur", bonusStage);
                prefsEditor.apply();


                Log.e("bolumatlansinMi", "" + this.isLoading);
                highlightFoundButtons();

                awardWordPoints(this.answerViews2);

                // The per-word buffers are cleared so the next word starts from an empty prefix.
                // answerViews2 is not cleared here, so cells revealed earlier keep being
                // recoloured by the loop above.
                selectedIds.clear();
                this.answerWords.clear();
                this.answerIndexes.clear();

                // This must run after the last-word check and after the letter lookup above,
                // because both rely on the word not yet being in solvedWords.
                this.solvedWords.add(sonElemanlar);

                // The panel becomes usable again after 2 seconds, which leaves time for the
                // solved-word effects.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionPanel.setAlpha(1.0f);
                        actionPanel.setClickable(true);
                        actionPanel.setFocusable(true);
                        actionPanel.setEnabled(true);
                    }
                }, 2000);

                // The hint lines of the finished word are removed from the board.
                this.lineCoords.clear();
                drawView.setLines(this.lineCoords, gapSize);
                drawView.refresh();


            } else {
                // If no word was completed, the panel is re-enabled after only 100 ms so the next
                // hint can follow quickly.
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
            // The target cell is already part of a found word, so no letter is revealed. The
            // dialog is shown with argument 1 and the hint counter is increased.
            showRestartDialog(1);
            hintCount++;
            // The counter label uses "Hint" for a count of 0 or 1 and "Hints" from 2 upward.
            if(hintCount<2){
                hintCountText.setText(hintCount+" Hint");
            }else {
                hintCountText.setText(hintCount+" Hints");

            }
            // The new count is saved through gameSettings as a string.
            gameSettings.updateHint(hintCount+"");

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
        Log.e("yazilanIpucu", "" + answerWords.toString());
        Log.e("hangiipucuda", "" + this.charIndex);
        Log.e("hangiKelimede", "" + this.wordIndex);
    }
}
