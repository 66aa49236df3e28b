/*
 * Plays the tournament word game through OyunOynaTurnuva_Activity by sending touch events to its
 * board and reading its fields, views, shared preferences and the database. Level 1 holds three
 * words, and each word found adds 10 points. The tests check scoring and clues, the neighbour
 * table, how a drag path is built, saving and resuming a level, the reload button and the end of
 * the tournament.
 */
package com.seldevia.wordgame;

import static com.seldevia.wordgame.TournamentTestSupport.drag;
import static com.seldevia.wordgame.TournamentTestSupport.finishLevel;
import static com.seldevia.wordgame.TournamentTestSupport.idle;
import static com.seldevia.wordgame.TournamentTestSupport.prefs;
import static com.seldevia.wordgame.TournamentTestSupport.read;
import static com.seldevia.wordgame.TournamentTestSupport.start;
import static com.seldevia.wordgame.TournamentTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The tournament game. Level 1: HEN 24+19+18, PIG 13+12+17, RAM 14+8+7. */
@RunWith(RobolectricTestRunner.class)
public class TournamentGameTest {

    @Before
    public void setUp() {
        // Clears the database, billing and user statics so that no test sees the level, points or
        // user of an earlier one.
        TournamentTestSupport.reset();
    }

    @Test
    public void newPlayerPlaysLevelOneThroughToLevelTwo() {
        // With this id set, finishing a level writes the result under kullanicilar/player123456.
        Turnuva_Activity_Yeni.userId = "player123456";
        // start(0) writes nothing to preferences, so the game opens at level 1 as for a new
        // player.
        OyunOynaTurnuva_Activity a = start(0);
        assertEquals("Level 1/500", a.levelText.getText().toString());
        assertEquals("H", a.allTiles.get(24).getText().toString());
        assertEquals(View.VISIBLE, a.allTiles.get(24).getVisibility());
        // Cell 0 takes no letter in level 1, so its tile is hidden with GONE.
        assertEquals(View.GONE, a.allTiles.get(0).getVisibility());

        drag(a, 24, 19, 18);
        assertEquals("Point 10", a.pointsText.getText().toString());
        assertTrue(a.answerIds.containsAll(Arrays.asList(24, 19, 18)));
        assertEquals("pink animal that loves mud", a.clueText.getText().toString());

        drag(a, 13, 12, 7);
        assertNotNull(a.typedWordText.getAnimation());
        // A single tile is no word either: points stay at 10 and PIG's cells are not marked.
        drag(a, 14);
        idle(500);
        assertEquals("Point 10", a.pointsText.getText().toString());
        assertEquals(Arrays.asList("HEN"), a.solvedWords);
        assertFalse(a.answerIds.contains(13));

        // Finding PIG and RAM brings the level to 3 × 10 = 30 points, and the game moves on to
        // level 2.
        finishLevel(a);
        assertEquals(2, prefs().getInt("bolumnumarasi", 0));
        assertEquals("Level 2/500", a.levelText.getText().toString());
        // Level 2 has its own layout, which puts G on cell 19.
        assertEquals("G", a.allTiles.get(19).getText().toString());
        assertEquals("1", read("kullanicilar/player123456/turnuva"));
        assertEquals("30", read("kullanicilar/player123456/turnuvapuan"));

        a.findViewById(R.id.geributon).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void neighbourTableMatchesTheTilesOnScreen() {
        OyunOynaTurnuva_Activity a = start(1);
        // Tiles whose margins lie closer than 5/4 of a tile width are neighbours; for example,
        // width 80 gives reach 100 pixels.
        int reach = a.allTiles.get(0).getLayoutParams().width * 5 / 4;
        for (int i = 0; i < 38; i++) {
            for (int j = 0; j < 38; j++) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) a.allTiles.get(i).getLayoutParams();
                RelativeLayout.LayoutParams q = (RelativeLayout.LayoutParams) a.allTiles.get(j).getLayoutParams();
                double d = Math.hypot(p.leftMargin - q.leftMargin, p.topMargin - q.topMargin);
                // A tile is never its own neighbour, so i == j must count as not neighbouring.
                boolean touching = i != j && d < reach;
                // isNotNeighbor takes cell ids as strings; the message "i-j" names the pair that
                // failed.
                assertEquals(i + "-" + j, !touching, a.isNotNeighbor("" + i, "" + j));
            }
        }
    }

    @Test
    public void pathTakesNoTileTwiceAndStepsBackOneTile() {
        OyunOynaTurnuva_Activity a = start(1);
        touch(a, MotionEvent.ACTION_DOWN, 24);
        touch(a, MotionEvent.ACTION_MOVE, 13);
        touch(a, MotionEvent.ACTION_MOVE, 19);
        touch(a, MotionEvent.ACTION_MOVE, 18);
        // Moving onto 13 adds nothing, and moving back onto 24, two steps back in the path, adds
        // nothing either: no tile is taken twice.
        touch(a, MotionEvent.ACTION_MOVE, 24);
        assertEquals(Arrays.asList(24, 19, 18), a.selectedIds);

        // Moving onto the tile before the last removes the last one, so 18 drops off and the word
        // reads "HE".
        touch(a, MotionEvent.ACTION_MOVE, 19);
        assertEquals(Arrays.asList(24, 19), a.selectedIds);
        assertEquals("HE", a.typedWordText.getText().toString());

        touch(a, MotionEvent.ACTION_MOVE, 18);
        touch(a, MotionEvent.ACTION_UP, 18);
        assertEquals(Arrays.asList("HEN"), a.solvedWords);
    }

    @Test
    public void partlyPlayedLevelIsSavedResumedAndReloaded() {
        OyunOynaTurnuva_Activity a = start(1);
        drag(a, 24, 19, 18);
        // One solved word already saves the level, the found words wrapped in asterisks, and the
        // total points.
        assertEquals(1, prefs().getInt("bolumnumarasi", 0));
        assertEquals("*HEN*", prefs().getString("bulunanlarKayit", ""));
        assertEquals(10, prefs().getInt("toplampuan", 0));

        // start(0) leaves the saved preferences alone, so this second activity resumes the
        // half-played level.
        OyunOynaTurnuva_Activity b = start(0);
        assertEquals("Level 1/500", b.levelText.getText().toString());
        assertEquals("Point 10", b.pointsText.getText().toString());
        assertEquals(Arrays.asList("HEN"), b.solvedWords);
        assertTrue(b.answerIds.containsAll(Arrays.asList(24, 19, 18)));
        assertEquals("pink animal that loves mud", b.clueText.getText().toString());

        drag(b, 13, 12, 17);
        // Waits for the reload button to become enabled after PIG is found.
        idle(1000);
        View reload = b.findViewById(R.id.yenilebuton);
        assertTrue(reload.isEnabled());
        reload.performClick();
        // After reload the points read 10 although PIG had been scored, and both the solved words
        // and the saved record are cleared.
        assertEquals("Point 10", b.pointsText.getText().toString());
        assertTrue(b.solvedWords.isEmpty());
        assertEquals("Level 1/500", b.levelText.getText().toString());
        assertEquals("", b.foundWordsRecord);
    }

    @Test
    public void lastLevelEndsTheTournament() {
        // Level 300 is the last level with data, so finishing it opens the closing dialog and the
        // level text stays at 300.
        OyunOynaTurnuva_Activity a = start(300);
        finishLevel(a);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.superyazi));
        assertEquals("Level 300/500", a.levelText.getText().toString());
        // About three seconds later the game opens the app's store page.
        idle(3000);
        assertEquals("market://details?id=com.seldevia.wordgame",
                shadowOf(a).getNextStartedActivity().getDataString());

        // A stored level past the level data (376 after the normal game's last) ends it too.
        a = start(376);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.superyazi));
    }
}
