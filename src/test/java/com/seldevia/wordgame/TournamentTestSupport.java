package com.seldevia.wordgame;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Shared steps of TournamentGameTest and HintsAdsStoreTest: fresh statics, start, drag, read. */
final class TournamentTestSupport {

    private TournamentTestSupport() {
    }

    /** The app statics the tests rely on, back to a new user's values; empty server and unpaid billing. */
    static void reset() {
        FirebaseDatabase.resetStandIn();
        BillingClient.setStandInFactory(null);
        Turnuva_Activity_Yeni.userId = "";
        Turnuva_Activity_Yeni.adFree = false;
        Turnuva_Activity_Yeni.musiconoff = true;
    }

    /** reset() and the home screen's statics back to a closed app's. */
    static void resetApp() {
        reset();
        MainActivity.appStarted = false;
        HomeFragment.displayName = "";
        HomeFragment.banStatus = "0";
        HomeFragment.progressShown = false;
        HomeFragment.progressDialog = null;
        HomeFragment.currentDialog = null;
        HomeFragment.currentLevel = 1;
        HomeFragment.language = "en";
        OyunOynaFragment.levelNumber = 1;
    }

    /** Opens the app as a user does and lets the splash pass to Home. */
    static MainActivity startApp() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        return a;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPref", 0);
    }

    /** Starts the game at the stored level (0 = a new player), past the 1.5 s ad set-up. */
    static OyunOynaTurnuva_Activity start(int storedLevel) {
        if (storedLevel > 0) {
            prefs().edit().putInt("bolumnumarasi", storedLevel).commit();
        }
        OyunOynaTurnuva_Activity a = Robolectric.buildActivity(OyunOynaTurnuva_Activity.class).setup().get();
        idle(2000);
        return a;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One touch event on the board at the centre of the cell's tile. */
    static void touch(OyunOynaTurnuva_Activity a, int action, int cell) {
        TextView t = a.allTiles.get(cell);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, (t.getLeft() + t.getRight()) / 2f, (t.getTop() + t.getBottom()) / 2f, 0);
        a.boardLayout.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger put down on the first cell, moved over the others and lifted on the last. */
    static void drag(OyunOynaTurnuva_Activity a, int... cells) {
        touch(a, MotionEvent.ACTION_DOWN, cells[0]);
        for (int i = 1; i < cells.length; i++) {
            touch(a, MotionEvent.ACTION_MOVE, cells[i]);
        }
        touch(a, MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    /** Drags word w of the open level along its cells from the level data. */
    static void dragWord(OyunOynaTurnuva_Activity a, int w) {
        String[] codes = a.cellCodes.get(w).split("\\+");
        int[] cells = new int[codes.length];
        for (int i = 0; i < codes.length; i++) {
            cells[i] = Integer.parseInt(codes[i]);
        }
        drag(a, cells);
    }

    /** Drags every word not yet found, then lets the tiles leave and the round finish. */
    static void finishLevel(OyunOynaTurnuva_Activity a) {
        for (int w = 0; w < a.levelWords.size(); w++) {
            if (!a.solvedWords.contains(a.levelWords.get(w))) {
                dragWord(a, w);
            }
        }
        idle(1500);
    }

    /** The server stand-in's value at path, as a string (null when absent). */
    static String read(String path) {
        final String[] out = new String[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue() == null ? null : String.valueOf(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle(10);
        return out[0];
    }
}
