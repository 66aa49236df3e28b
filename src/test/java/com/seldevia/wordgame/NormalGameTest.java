/*
 * Plays the normal word game through MainActivity under Robolectric. Each test stores a level in
 * preferences and starts the app past the splash to Home, then clicks play and forms words by
 * dispatching touch events onto the board's tiles. The cell paths come either from the class
 * comment or from the level's string resource. The main looper is idled forward between steps so
 * that animations and navigation can run, and the assertions follow the points, the stored level
 * and the navigation destination. The helpers build on each other in order: startHome, startGame,
 * game, then drag and touch.
 */
package com.seldevia.wordgame;

import static com.seldevia.wordgame.TournamentTestSupport.idle;
import static com.seldevia.wordgame.TournamentTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The normal game and the interlude, driven from MainActivity.
 * Level 2: GOLD 19+24+18+13, NAVY 12+17+23+29, PINK 14+20+25+30.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalGameTest {

    @Before
    public void setUp() {
        // Every test starts from the state resetApp leaves, and startHome then writes the level
        // that the test needs.
        TournamentTestSupport.resetApp();
    }

    @Test
    public void playButtonOpensStoredLevelAndWordsLeadToTheNextLevel() {
        MainActivity a = startHome(2);
        assertEquals("Level 2/375", text(a, R.id.tumbolumler));
        a.findViewById(R.id.playbutton).performClick();
        idle(100);
        assertEquals(R.id.nav_oyun, MainActivity.navController.getCurrentDestination().getId());
        OyunOynaFragment g = game(a);
        assertEquals("Level 2  Colors", text(a, R.id.oyun_seviye));
        assertEquals("G", ((TextView) g.boardLayout.getChildAt(19)).getText().toString());

        // Only two of GOLD's four cells are dragged, so no word is formed and the points stay at
        // 0.
        drag(g, 19, 24);
        assertEquals("Point 0", text(a, R.id.oyun_puan));

        // The full GOLD path is added as a new board child, second from the end and animated, and
        // its tiles are hidden. The points rise by 10, both on screen and in the stored total.
        drag(g, 19, 24, 18, 13);
        TextView found = (TextView) g.boardLayout.getChildAt(g.boardLayout.getChildCount() - 2);
        assertEquals("GOLD", found.getText().toString());
        assertNotNull(found.getAnimation());
        assertEquals(View.INVISIBLE, g.boardLayout.getChildAt(19).getVisibility());
        assertEquals("Point 10", text(a, R.id.oyun_puan));
        assertEquals(10, prefs().getInt("toplampuan", 0));
        assertEquals("very dark blue color (4)", text(a, R.id.oyun_ipucu));
        // After 600 ms the animated word view has been taken off the board, so indexOfChild
        // returns -1.
        idle(600);
        assertEquals(-1, g.boardLayout.indexOfChild(found));

        // The other two words finish level 2. Each word adds 10, so the total is 10 + 10 + 10 =
        // 30, and the stored level moves on to 3.
        drag(g, 12, 17, 23, 29);
        drag(g, 14, 20, 25, 30);
        idle(600);
        assertEquals(3, prefs().getInt("bolumnumarasi", 0));
        assertEquals(30, prefs().getInt("toplampuan", 0));
        assertEquals("Level 3  Fruit", text(a, R.id.oyun_seviye));
        // The next level's board replaces the old one in the same fragment, with no new
        // navigation.
        assertEquals("F", ((TextView) g.boardLayout.getChildAt(25)).getText().toString());

        // Home's counter shows the newly stored level, 3, rather than the 2 the test started with.
        a.onBackPressed();
        idle(100);
        assertEquals(R.id.nav_home, MainActivity.navController.getCurrentDestination().getId());
        assertEquals("Level 3/375", text(a, R.id.tumbolumler));
    }

    @Test
    public void levelTwentyOpensTheInterludeWhoseRocketLeadsToLevelTwentyOne() {
        MainActivity a = startHome(20);
        a.findViewById(R.id.playbutton).performClick();
        idle(100);
        dragLevel(game(a), 20);
        // The interlude opens only after a delay. At 600 ms the level-75 case below is still on
        // the game, so a wait of 4000 ms is used here.
        idle(4000);
        assertEquals(R.id.nav_oyunarasi, MainActivity.navController.getCurrentDestination().getId());
        assertEquals("Mercury", text(a, R.id.gezegen_isim));
        assertEquals("Mission complete: Mercury", text(a, R.id.tv));
        assertEquals(21, prefs().getInt("bolumnumarasi", 0));

        // The forward button leads back to the game. The 6000 ms wait covers the time until level
        // 21 is on the board.
        a.findViewById(R.id.ileri).performClick();
        idle(6000);
        assertEquals(R.id.nav_oyun, MainActivity.navController.getCurrentDestination().getId());
        assertTrue(text(a, R.id.oyun_seviye).startsWith("Level 21  "));
        assertEquals("P", ((TextView) game(a).boardLayout.getChildAt(14)).getText().toString());
    }

    @Test
    public void levelEndGoesOnOrToThePlanetOrStopsAfterTheLastLevel() {
        // Go on: the next level is on the board at once and the game stays open.
        MainActivity a = startGame(1);
        OyunOynaFragment g = game(a);
        // Level 1 does not end a planet. Level 2 is on the board after 600 ms, with G at cell 19
        // as in the class comment, and the game stays open even after 4000 ms more.
        dragLevel(g, 1);
        idle(600);
        assertEquals("G", ((TextView) g.boardLayout.getChildAt(19)).getText().toString());
        assertFalse(g.allWordsSolved);
        assertTrue(g.sag_ikon.isEnabled());
        idle(4000);
        assertEquals(R.id.nav_oyun, MainActivity.navController.getCurrentDestination().getId());

        // Planet end (75): the board stays finished, the hint icon dims, then the second planet.
        a = startGame(75);
        g = game(a);
        // Level 75 ends a planet. The board stays solved, the hint icon is disabled at alpha 0.3
        // and the stored level is already 76, before the interlude opens.
        dragLevel(g, 75);
        idle(600);
        assertTrue(g.allWordsSolved);
        assertFalse(g.sag_ikon.isEnabled());
        assertEquals(0.3f, g.sag_ikon.getAlpha(), 0.001);
        assertEquals(76, prefs().getInt("bolumnumarasi", 0));
        idle(4000);
        assertEquals(R.id.nav_oyunarasi, MainActivity.navController.getCurrentDestination().getId());
        assertEquals("Venus", text(a, R.id.gezegen_isim));

        // Back while a planet end's points still fly: Home stays, no interlude opens.
        a = startGame(20);
        dragLevel(game(a), 20);
        // Back is pressed before the interlude's delay has run out. After the full wait the app is
        // still on Home.
        a.onBackPressed();
        idle(4000);
        assertEquals(R.id.nav_home, MainActivity.navController.getCurrentDestination().getId());

        // Last level (375): stored as 376, nothing opens, and the game shows no level after it.
        a = startGame(375);
        g = game(a);
        dragLevel(g, 375);
        // 4600 ms covers the same 600 + 4000 ms span as the cases above, yet nothing opens.
        idle(4600);
        assertEquals(376, prefs().getInt("bolumnumarasi", 0));
        assertEquals(R.id.nav_oyun, MainActivity.navController.getCurrentDestination().getId());
        assertFalse(g.sag_ikon.isEnabled());
        a.onBackPressed();
        idle(100);
        a.findViewById(R.id.playbutton).performClick();
        idle(100);
        g = game(a);
        // Unlike "Level 2  Colors", the replayed last level shows no category text. Its words are
        // already solved, so tile 3 is hidden and the path 3+4+10 is refused.
        assertEquals("Level 375", text(a, R.id.oyun_seviye));
        assertEquals(View.INVISIBLE, g.boardLayout.getChildAt(3).getVisibility());
        assertFalse(g.checkWord(cells("3+4+10")));
        assertFalse(g.sag_ikon.isEnabled());
    }

    @Test
    public void levelFinishedHereDropsTheTournamentsFoundWordsOfIt() {
        // A word found in the tournament at level 5 is saved wrapped in asterisks.
        OyunOynaTurnuva_Activity t = TournamentTestSupport.start(5);
        TournamentTestSupport.dragWord(t, 0);
        assertEquals("*" + t.levelWords.get(0) + "*", prefs().getString("bulunanlarKayit", ""));
        t.finish();

        MainActivity a = startGame(5);
        dragLevel(game(a), 5);
        idle(600);
        // The default "x" makes the test fail if the key is missing altogether, so the found words
        // must be stored as an empty string.
        assertEquals("", prefs().getString("bulunanlarKayit", "x"));
        // The tournament continues at level 6, the one after the level just finished in the normal
        // game, and has no solved words.
        t = TournamentTestSupport.start(0);
        assertEquals("Level 6/500", t.levelText.getText().toString());
        assertTrue(t.solvedWords.isEmpty());
    }

    /** MainActivity past the splash, on Home, with the given level stored and the server's version flag. */
    private static MainActivity startHome(int storedLevel) {
        // commit writes the level synchronously, so it is in place before startApp runs.
        prefs().edit().putInt("bolumnumarasi", storedLevel).commit();
        MainActivity a = TournamentTestSupport.startApp();
        // The 1000 ms wait lets the splash pass, and the next line checks that Home is shown.
        idle(1000);
        assertEquals(R.id.nav_home, MainActivity.navController.getCurrentDestination().getId());
        return a;
    }

    private static MainActivity startGame(int storedLevel) {
        MainActivity a = startHome(storedLevel);
        a.findViewById(R.id.playbutton).performClick();
        idle(100);
        return a;
    }

    private static OyunOynaFragment game(MainActivity a) {
        // The nav host's child fragment manager holds the current destination as its primary
        // navigation fragment.
        Object f = a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(f instanceof OyunOynaFragment);
        return (OyunOynaFragment) f;
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Parses a plus-joined path such as "3+4+10" into [3, 4, 10]. split takes a regex, so the plus
     * must be escaped. An empty part makes parseInt throw.
     */
    private static List<Integer> cells(String codes) {
        List<Integer> out = new ArrayList<>();
        for (String c : codes.split("\\+")) {
            out.add(Integer.parseInt(c));
        }
        return out;
    }

    /** Drags every word of the level along its cells from the level data. */
    private static void dragLevel(OyunOynaFragment g, int level) {
        // Looks up the string resource named "bolum" plus the level number, for example bolum20.
        int id = g.main.getResources().getIdentifier("bolum" + level, "string", g.main.getPackageName());
        String[] parts = g.main.getResources().getString(id).split("\\*");
        // The cell paths are at every third part, starting at index 3. With 10 parts, i takes the
        // values 3, 6 and 9, which gives three words.
        for (int i = 3; i < parts.length; i += 3) {
            List<Integer> word = cells(parts[i]);
            int[] ids = new int[word.size()];
            for (int k = 0; k < ids.length; k++) {
                ids[k] = word.get(k);
            }
            drag(g, ids);
        }
    }

    /** A finger put down on the first cell's tile, moved over the others and lifted on the last. */
    private static void drag(OyunOynaFragment g, int... cells) {
        // The first cell gets ACTION_DOWN and the rest get ACTION_MOVE. An extra ACTION_UP on the
        // last cell ends the path, so one cell yields DOWN then UP, and an empty array throws on
        // cells[-1].
        for (int i = 0; i < cells.length; i++) {
            touch(g, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells[i]);
        }
        touch(g, MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    // The first 38 children of the board are the tiles, cell 0 to 37.
    private static void touch(OyunOynaFragment g, int action, int cell) {
        View t = g.boardLayout.getChildAt(cell);
        long now = SystemClock.uptimeMillis();
        // The tile's bounds are relative to boardLayout, so the event hits its centre in the
        // board's coordinates. For example, left 100 and right 160 give x = 130.
        MotionEvent e = MotionEvent.obtain(now, now, action, (t.getLeft() + t.getRight()) / 2f, (t.getTop() + t.getBottom()) / 2f, 0);
        g.boardLayout.dispatchTouchEvent(e);
        e.recycle();
    }
}
