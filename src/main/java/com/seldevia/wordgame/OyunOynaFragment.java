package com.seldevia.wordgame;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The normal game (destination nav_oyun). It builds the board of levelNumber from the level data
 * (string resource bolum<N>: name, then word, clue and cells for each word), lets the player drag
 * over neighbouring letter tiles and checks the released selection as a word. A found word leaves
 * as a text view (TextHideAnimationListener -> ViewRemoveRunnable) and its points image runs the
 * ScoreSlideOutAnimatorListener chain back to slideOutView. After a level's last word the next
 * level is stored and loaded (loadLevel), or, at the end of a planet's levels, the interlude
 * (nav_oyunarasi) opens.
 */
public class OyunOynaFragment extends Fragment {

    // Column starts of the 38-cell board: seven columns of 5, 6, 5, 6, 5, 6 and 5 cells.
    private static final int[] COLUMN_START = {0, 5, 11, 16, 22, 27, 33, 38};
    // The last level of each planet; finishing one opens the interlude instead of going on.
    private static final int[] PLANET_LAST_LEVELS = {20, 75, 150, 250};

    /**
     * Set in onAttach; the host is always MainActivity.
     */
    MainActivity main;

    /**
     * The level on the board. After a level's last word it already holds the next level, which is
     * what OyunArasiFragment reads to pick the planet (21 gives the first planet, 76 the second).
     */
    static int levelNumber = 1;

    // The board: the 38 tiles, the found-word text views, the points images and the overlay.
    RelativeLayout boardLayout;
    // The level-end overlay; TextHideAnimationListener moves it where the last word was.
    RelativeLayout levelEndLayout;
    // True from a level's last word until the next level is loaded.
    boolean allWordsSolved = false;
    // The hint icon at the right of the top bar; dimmed when a level ends without going on.
    ImageView sag_ikon;
    // Side of one cell (board width / 7) and the board width, in pixels.
    int cellHeight;
    int boardSize;

    private SharedPreferences prefs;
    private TextView levelText;
    private TextView pointsText;
    private TextView clueText;
    private final TextView[] cells = new TextView[38];
    private final ArrayList<String> words = new ArrayList<>();
    private final ArrayList<String> clues = new ArrayList<>();
    private final ArrayList<int[]> wordCells = new ArrayList<>();
    private final ArrayList<String> foundWords = new ArrayList<>();
    private final ArrayList<Integer> usedCells = new ArrayList<>();
    private final ArrayList<Integer> hintCells = new ArrayList<>();
    private final ArrayList<Integer> selectedCells = new ArrayList<>();
    private int totalPoints = 0;
    // Set when the level just finished was a planet's last one; slideOutView then opens the interlude.
    private boolean interludeDue = false;

    public OyunOynaFragment() {

    }

    @Override
    public void onAttach(Context context) {
        main = (MainActivity) context;

        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_oyunoyna, container, false);

        boardLayout = (RelativeLayout) view.findViewById(R.id.oyun_board);
        levelEndLayout = (RelativeLayout) view.findViewById(R.id.oyun_seviyebitti);
        sag_ikon = (ImageView) view.findViewById(R.id.oyun_sagikon);
        levelText = (TextView) view.findViewById(R.id.oyun_seviye);
        pointsText = (TextView) view.findViewById(R.id.oyun_puan);
        clueText = (TextView) view.findViewById(R.id.oyun_ipucu);

        // The same preferences and keys as HomeFragment.getLevel and the level list.
        prefs = main.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        levelNumber = prefs.getInt(levelKey(), 1);
        totalPoints = prefs.getInt("toplampuan", 0);

        boardSize = main.getResources().getDisplayMetrics().widthPixels;
        cellHeight = boardSize / 7;
        boardLayout.getLayoutParams().height = cellHeight * 6;

        Typeface custom_font = Typeface.createFromAsset(main.getAssets(), "comic.ttf");
        levelText.setTypeface(custom_font);
        pointsText.setTypeface(custom_font);
        clueText.setTypeface(custom_font);

        // The 38 tiles are made once and placed by column: long columns (odd) start at the top,
        // short columns (even) half a cell lower. The overlay stays above them.
        for (int i = 0; i < 38; i++) {
            int col = columnOf(i);
            int row = i - COLUMN_START[col];
            TextView cell = new TextView(main);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellHeight * 0.45f);
            cell.setTypeface(custom_font, Typeface.BOLD);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellHeight, cellHeight);
            params.leftMargin = col * cellHeight;
            params.topMargin = row * cellHeight + (col % 2 == 0 ? cellHeight / 2 : 0);
            boardLayout.addView(cell, boardLayout.indexOfChild(levelEndLayout), params);
            cells[i] = cell;
        }

        boardLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    clearSelection();
                    selectAt(event.getX(), event.getY());
                } else if (action == MotionEvent.ACTION_MOVE) {
                    selectAt(event.getX(), event.getY());
                } else if (action == MotionEvent.ACTION_UP) {
                    checkWord(new ArrayList<>(selectedCells));
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    clearSelection();
                }
                return true;
            }
        });

        sag_ikon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHint();
            }
        });

        loadLevel();

        return view;
    }

    /**
     * Builds the board of levelNumber from its level data. With no data for that level (every
     * level is done) the board stays empty and the hint icon is dimmed.
     */
    public void loadLevel() {
        allWordsSolved = false;
        interludeDue = false;
        words.clear();
        clues.clear();
        wordCells.clear();
        foundWords.clear();
        usedCells.clear();
        hintCells.clear();
        selectedCells.clear();
        for (int i = 0; i < 38; i++) {
            cells[i].setText("");
            cells[i].setBackgroundResource(R.drawable.altigen_mavi);
            cells[i].setVisibility(View.INVISIBLE);
        }
        pointsText.setText(main.getResources().getString(R.string.point) + " " + totalPoints);

        if (!hasLevel(levelNumber)) {
            allWordsSolved = true;
            levelText.setText(main.getResources().getString(R.string.level) + " " + (levelNumber - 1));
            clueText.setText("");
            sag_ikon.setClickable(false);
            sag_ikon.setEnabled(false);
            sag_ikon.setAlpha(0.3f);
            return;
        }

        // Name*WORD1*clue one*3+10+17*WORD2*clue two*4+9+15...
        String[] parts = main.getResources().getString(levelResource(levelNumber)).split("\\*");
        for (int i = 1; i + 2 < parts.length; i += 3) {
            String word = parts[i].trim();
            String[] codes = parts[i + 2].trim().split("\\+");
            int[] ids = new int[codes.length];
            for (int k = 0; k < codes.length; k++) {
                ids[k] = Integer.parseInt(codes[k].trim());
                cells[ids[k]].setText(String.valueOf(word.charAt(k)));
                cells[ids[k]].setVisibility(View.VISIBLE);
            }
            words.add(word);
            clues.add(parts[i + 1].trim());
            wordCells.add(ids);
        }

        levelText.setText(main.getResources().getString(R.string.level) + " " + levelNumber + "  " + parts[0].trim());
        showNextClue();
    }

    /**
     * Checks a selection (cell codes in the order they were touched) as a word: the cells must be
     * neighbours in a row, still on the board, and spell a word of the level that is not found yet.
     * A found word is taken off the board and animated away; returns whether it was found.
     */
    public boolean checkWord(List<Integer> cellIds) {
        clearSelection();
        if (allWordsSolved || cellIds.isEmpty()) {
            return false;
        }
        String word = "";
        for (int i = 0; i < cellIds.size(); i++) {
            int id = cellIds.get(i);
            if (id < 0 || id > 37 || usedCells.contains(id) || cells[id].getText().length() == 0) {
                return false;
            }
            if (i > 0 && !isNeighbor(cellIds.get(i - 1), id)) {
                return false;
            }
            word = word + cells[id].getText();
        }
        if (!words.contains(word) || foundWords.contains(word)) {
            return false;
        }

        foundWords.add(word);
        usedCells.addAll(cellIds);
        for (int id : cellIds) {
            cells[id].setVisibility(View.INVISIBLE);
        }
        wordFound(word, cellIds.get(0));
        return true;
    }

    /**
     * The end of the score chain: takes the points image off the board, and after a planet's last
     * level opens the interlude in place of the game while the game is still on show.
     */
    public void slideOutView(ImageView imgvScore) {
        boardLayout.removeView(imgvScore);
        if (allWordsSolved && interludeDue && isResumed()) {
            interludeDue = false;
            MainActivity.navController.popBackStack(R.id.nav_oyun, true);
            MainActivity.navController.navigate(R.id.nav_oyunarasi);
        }
    }

    // Points, progress and the two animations of a found word; firstCell places them on the board.
    private void wordFound(String word, int firstCell) {
        int points;
        int scoreImage;
        if (word.length() >= 10) {
            points = 40;
            scoreImage = R.drawable.kirk;
        } else if (word.length() >= 8) {
            points = 30;
            scoreImage = R.drawable.otuz;
        } else if (word.length() >= 6) {
            points = 20;
            scoreImage = R.drawable.yirmi;
        } else {
            points = 10;
            scoreImage = R.drawable.on;
        }
        totalPoints += points;

        boolean seviye_bitti = foundWords.size() == words.size();
        boolean seviyeilerleyelim = false;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("toplampuan", totalPoints);
        if (seviye_bitti) {
            allWordsSolved = true;
            int finishedLevel = levelNumber;
            levelNumber = finishedLevel + 1;
            // The stored level is the next one to play, as HomeFragment.getLevel reads it; the
            // tournament's found words of the finished level go with it, as the tournament does.
            editor.putString("bulunanlarKayit", "");
            editor.putInt(levelKey(), levelNumber);
            for (int last : PLANET_LAST_LEVELS) {
                if (finishedLevel == last) {
                    interludeDue = true;
                }
            }
            seviyeilerleyelim = !interludeDue && hasLevel(levelNumber);
        }
        editor.apply();

        pointsText.setText(main.getResources().getString(R.string.point) + " " + totalPoints);
        showNextClue();

        RelativeLayout.LayoutParams cellParams = (RelativeLayout.LayoutParams) cells[firstCell].getLayoutParams();

        // The word leaves as a text view over its first cell; the listener removes it and acts on
        // the level end.
        TextView tv = new TextView(main);
        tv.setText(word);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellHeight * 0.5f);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        // A full-width row at the height of the first cell; the level-end overlay takes the same
        // place. The overlay stays INVISIBLE: a running animation draws it all the same.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = cellParams.topMargin;
        boardLayout.addView(tv, textParams);
        Animation hide = AnimationUtils.loadAnimation(main, R.anim.dogrukelime);
        hide.setAnimationListener(new TextHideAnimationListener(this, tv, seviye_bitti, seviyeilerleyelim));
        tv.startAnimation(hide);

        // The points image rises from the word's first cell, then the Score* chain moves it on.
        ImageView imgvScore = new ImageView(main);
        imgvScore.setImageResource(scoreImage);
        RelativeLayout.LayoutParams scoreParams = new RelativeLayout.LayoutParams(cellHeight, cellHeight);
        scoreParams.leftMargin = cellParams.leftMargin;
        scoreParams.topMargin = cellParams.topMargin;
        boardLayout.addView(imgvScore, scoreParams);
        imgvScore.animate().translationY(-cellHeight).setDuration(500).setListener(new ScoreSlideOutAnimatorListener(this, imgvScore)).start();
    }

    // Spends one hint: marks the first cell of the next word not found yet.
    private void showHint() {
        if (allWordsSolved) {
            return;
        }
        HintDatabase hintDatabase = new HintDatabase(main);
        int hintCount = Integer.parseInt(hintDatabase.getHint(1));
        for (int i = 0; i < words.size(); i++) {
            if (!foundWords.contains(words.get(i))) {
                int first = wordCells.get(i)[0];
                if (hintCount > 0 && !hintCells.contains(first)) {
                    hintDatabase.updateHint("" + (hintCount - 1));
                    hintCells.add(first);
                    cells[first].setBackgroundResource(R.drawable.altigen_yesil);
                }
                return;
            }
        }
    }

    private void showNextClue() {
        for (int i = 0; i < words.size(); i++) {
            if (!foundWords.contains(words.get(i))) {
                clueText.setText(clues.get(i) + " (" + words.get(i).length() + ")");
                return;
            }
        }
        clueText.setText("");
    }

    // Adds the tile under a touch point to the selection when it lies near the tile's centre, is
    // still on the board and touches the last selected tile.
    private void selectAt(float x, float y) {
        if (allWordsSolved || x < 0 || y < 0) {
            return;
        }
        int col = (int) (x / cellHeight);
        if (col > 6) {
            return;
        }
        float top = (col % 2 == 0) ? y - cellHeight / 2f : y;
        if (top < 0) {
            return;
        }
        int row = (int) (top / cellHeight);
        int id = COLUMN_START[col] + row;
        if (id >= COLUMN_START[col + 1]) {
            return;
        }
        float dx = x - (col * cellHeight + cellHeight / 2f);
        float dy = top - (row * cellHeight + cellHeight / 2f);
        if (dx * dx + dy * dy > (cellHeight * 0.4f) * (cellHeight * 0.4f)) {
            return;
        }
        if (selectedCells.contains(id) || usedCells.contains(id) || cells[id].getText().length() == 0) {
            return;
        }
        if (!selectedCells.isEmpty() && !isNeighbor(selectedCells.get(selectedCells.size() - 1), id)) {
            return;
        }
        selectedCells.add(id);
        cells[id].setBackgroundResource(R.drawable.altigen_kirmizi);
    }

    private void clearSelection() {
        for (int id : selectedCells) {
            cells[id].setBackgroundResource(hintCells.contains(id) ? R.drawable.altigen_yesil : R.drawable.altigen_mavi);
        }
        selectedCells.clear();
    }

    // Same rule as HomeFragment.getLevel: Turkish keeps its own level counter.
    private String levelKey() {
        if (HomeFragment.language.contains("tr") || HomeFragment.language.contains("TR")) {
            return "bolumnumarasiTR";
        }
        return "bolumnumarasi";
    }

    private int levelResource(int level) {
        return main.getResources().getIdentifier("bolum" + level, "string", main.getPackageName());
    }

    private boolean hasLevel(int level) {
        return levelResource(level) != 0;
    }

    private static int columnOf(int cell) {
        int col = 0;
        while (cell >= COLUMN_START[col + 1]) {
            col++;
        }
        return col;
    }

    // The board's neighbour rule (the table of OyunOynaTurnuva_Activity.isNotNeighbor): the same
    // column's rows r-1 and r+1; a short column's row r touches the next long columns' rows r and
    // r+1; a long column's row r touches the next short columns' rows r-1 and r.
    private static boolean isNeighbor(int a, int b) {
        int colA = columnOf(a);
        int colB = columnOf(b);
        int rowA = a - COLUMN_START[colA];
        int rowB = b - COLUMN_START[colB];
        if (colA == colB) {
            return Math.abs(rowA - rowB) == 1;
        }
        if (Math.abs(colA - colB) != 1) {
            return false;
        }
        if (colA % 2 == 0) {
            return rowB == rowA || rowB == rowA + 1;
        }
        return rowB == rowA - 1 || rowB == rowA;
    }
}
