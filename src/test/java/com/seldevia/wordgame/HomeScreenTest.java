/*
 * Seeds local rows, preferences or the Firebase tree, starts the app through
 * TournamentTestSupport.startApp, and checks what Home does with that data. The tests cover first
 * sign-in, the sound toggle, the update prompt, the blocked and ad-free flags, and the level list
 * opened from the level text. Helpers read drawables by resource id, search view trees for text,
 * and pick the update dialog out of all shown dialogs. The level-list test walks from the nav host
 * to TumBolumler, then to the pager page holding the stored level, then to that page's rows.
 */
package com.seldevia.wordgame;

import static com.seldevia.wordgame.TournamentTestSupport.prefs;
import static com.seldevia.wordgame.TournamentTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Home (first sign-in, sound, version, ban and ad-free checks) and the level list. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The package appears both in the version record that the app checks and in the market link
     * that the update dialog opens.
     */
    private static final String PACKAGE = "com.seldevia.wordgame";

    @Before
    public void setUp() {
        TournamentTestSupport.resetApp();
    }

    /**
     * Written before start, so Home reads this value when it checks for an update.
     */
    private static void setVersion(String value) {
        FirebaseDatabase.getInstance().getReference().child("version").child("kontrol").setValue(value);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MainActivity start() {
        return TournamentTestSupport.startApp();
    }

    /**
     * Returns the resource id that the image's drawable was created from, so icons can be compared
     * by resource.
     */
    private static int iconOf(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string
     * exactly, and returns on the first hit.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The showing update dialog (custom_guncellendik), or null. */
    private static Dialog updateDialog() {
        // A dialog counts only while it is showing and only if it contains the dahasonra button,
        // which tells the update dialog apart from the others.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dahasonra) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void firstStartSignsInAndTheSoundButtonFlips() {
        MainActivity a = start();
        UserDatabase users = new UserDatabase(a);
        String id = users.getUserId(1);
        String name = users.getUserName(1);
        // After the first start, the seeded bos id has been replaced by a real one longer than 5
        // characters, with a name of User followed by digits.
        assertTrue(id, id.length() > 5 && !id.equals("bos"));
        assertTrue(name, name.matches("User\\d+"));
        String user = "kullanicilar/" + id + "/";
        assertEquals(name, read(user + "kadi"));
        assertEquals(name, read(user + "aramaId"));
        assertEquals(id, read(user + "getUid"));
        assertEquals("0", read(user + "engellimi"));
        assertEquals("0", read(user + "resim"));
        assertEquals("0", read(user + "turnuva"));
        assertEquals("User created successfully.", ShadowToast.getTextOfLatestToast());
        // The game started from Home writes progress under the same id.
        assertEquals(id, Turnuva_Activity_Yeni.userId);

        ImageView sound = a.findViewById(R.id.sesbutton);
        assertEquals(R.drawable.sesacik_yeni, iconOf(sound));
        // Each click flips the icon, the ses preference and the static musiconoff flag together;
        // two clicks bring back the starting state.
        sound.performClick();
        assertEquals(R.drawable.seskapali_yeni, iconOf(sound));
        assertFalse(prefs().getBoolean("ses", true));
        assertFalse(Turnuva_Activity_Yeni.musiconoff);
        sound.performClick();
        assertEquals(R.drawable.sesacik_yeni, iconOf(sound));
        assertTrue(prefs().getBoolean("ses", false));
    }

    @Test
    public void updateDialogOpensOnlyWhenFlaggedAndNewer() {
        // The app is version 1.0, compared as 10.
        setVersion("0-99-" + PACKAGE);
        // The record has the form flag-version-package: 0-99 opens nothing because its flag is 0,
        // 1-10 opens nothing because 10 is not newer than the app's 10, and only 1-11 opens the
        // dialog.
        start();
        assertNull(updateDialog());
        setVersion("1-10-" + PACKAGE);
        start();
        assertNull(updateDialog());
        setVersion("1-11-" + PACKAGE);
        MainActivity a = start();
        Dialog update = updateDialog();
        assertNotNull(update);
        // Okay dismisses the dialog and starts a VIEW intent on the market link for this package.
        update.findViewById(R.id.okay).performClick();
        assertFalse(update.isShowing());
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + PACKAGE, market.getDataString());
    }

    @Test
    public void blockedAndAdFreeFlagsOfTheStoredUser() {
        // A stored user row makes Home use this id without a new sign-in, so the remote record
        // written below is the one checked.
        String id = "storedUser01";
        new UserDatabase(RuntimeEnvironment.getApplication()).insertUser(id, "Stored", "0", "1");
        Map<String, Object> record = new HashMap<>();
        record.put("engellimi", "0");
        record.put("reklamsizmi", "hayir");
        // engellimi 0 with reklamsizmi hayir gives no blocking dialog and leaves ad-free off.
        FirebaseDatabase.getInstance().getReference().child("kullanicilar").child(id).setValue(record);
        start();
        assertNull(HomeFragment.currentDialog);
        assertFalse(prefs().getBoolean("reklamsiz", false));
        assertFalse(Turnuva_Activity_Yeni.adFree);

        record.put("engellimi", "1");
        record.put("reklamsizmi", "evet");
        // With 1 and evet, a second start shows a non-cancelable Account blocked dialog and turns
        // ad-free on, both in the preferences and in the static flag.
        FirebaseDatabase.getInstance().getReference().child("kullanicilar").child(id).setValue(record);
        start();
        Dialog blocked = HomeFragment.currentDialog;
        assertNotNull(blocked);
        assertTrue(blocked.isShowing());
        assertTrue(showsText(blocked.getWindow().getDecorView(), "Account blocked"));
        assertFalse(shadowOf(blocked).isCancelable());
        assertTrue(prefs().getBoolean("reklamsiz", false));
        assertTrue(Turnuva_Activity_Yeni.adFree);
        // A stored id is used as it is: no new sign-in.
        assertEquals(id, new UserDatabase(RuntimeEnvironment.getApplication()).getUserId(1));
    }

    @Test
    public void levelTextOpensTheListOnTheStoredLevelsTab() {
        // The stored level 23 is shown on Home out of 375.
        prefs().edit().putInt("bolumnumarasi", 23).commit();
        MainActivity a = start();
        TextView level = a.findViewById(R.id.tumbolumler);
        assertEquals("Level 23/375", level.getText().toString());
        level.performClick();
        // The progress dialog shows on the click; navigation to the list follows within 600 ms,
        // and the dialog closes within a further 1500 ms.
        assertTrue(HomeFragment.progressDialog.isShowing());
        idle(600);
        assertEquals(R.id.nav_tumbolumler, MainActivity.navController.getCurrentDestination().getId());
        idle(1500);
        assertFalse(HomeFragment.progressDialog.isShowing());
        assertFalse(HomeFragment.progressShown);

        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Scans the nav host's children for the list fragment; if more than one matched, the last
        // would be kept.
        TumBolumler list = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof TumBolumler) {
                list = (TumBolumler) f;
            }
        }
        assertNotNull(list);
        assertTrue(list.getDialog().isShowing());
        View root = list.requireView();
        ViewPager pager = root.findViewById(R.id.vpPager);
        TabLayout tabs = root.findViewById(R.id.view_pager_tab);
        // There are five tabs, and level 23 selects the second one, index 1, named Venus, in both
        // the pager and the tab layout.
        assertEquals(5, tabs.getTabCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("Venus", tabs.getTabAt(1).getText().toString());

        RecyclerView rows = null;
        Fragment venus = null;
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            // Pages are told apart by their kactaBaslar argument; 21 marks the Venus page.
            if (f.getArguments().getInt("kactaBaslar") == 21) {
                venus = f;
                rows = f.requireView().findViewById(R.id.recycle_view);
            }
        }
        assertNotNull(rows);
        assertEquals(55, rows.getAdapter().getItemCount());
        // Scrolled to the stored level: level 22 (done) on top, then 23 (current), 24 (locked).
        assertEquals(1, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
        // Positions map to levels as position + 21, so with 55 rows this page spans levels 21 to
        // 75.
        View done = rows.findViewHolderForAdapterPosition(1).itemView;
        View current = rows.findViewHolderForAdapterPosition(2).itemView;
        View locked = rows.findViewHolderForAdapterPosition(3).itemView;
        // A level name is the part of its string resource before the first *.
        String name22 = a.getString(R.string.bolum22).split("\\*")[0];
        String name23 = a.getString(R.string.bolum23).split("\\*")[0];
        assertEquals("22.", ((TextView) done.findViewById(R.id.bolumsirasi)).getText().toString());
        assertEquals(name22, ((TextView) done.findViewById(R.id.bolumadi)).getText().toString());
        assertEquals("23.", ((TextView) current.findViewById(R.id.bolumsirasi)).getText().toString());
        assertEquals(name23, ((TextView) current.findViewById(R.id.bolumadi)).getText().toString());
        assertEquals("24.", ((TextView) locked.findViewById(R.id.bolumsirasi)).getText().toString());

        // The done, current and locked rows differ by icon and by the visible play label, and of
        // the three only the locked row's name has a mask filter.
        assertEquals(R.drawable.tickyesil, iconOf(done.findViewById(R.id.playicon)));
        assertEquals(View.INVISIBLE, done.findViewById(R.id.playyazisi).getVisibility());
        assertNull(((TextView) done.findViewById(R.id.bolumadi)).getPaint().getMaskFilter());
        assertEquals(R.drawable.playiconkirmizi, iconOf(current.findViewById(R.id.playicon)));
        assertEquals(View.VISIBLE, current.findViewById(R.id.playyazisi).getVisibility());
        // The playable row's tag joins tiklanabilir, the level name and its number with ***.
        assertEquals("tiklanabilir***" + name23 + "***23", current.findViewById(R.id.relativelayout).getTag());
        assertEquals(R.drawable.kilitgri, iconOf(locked.findViewById(R.id.playicon)));
        assertEquals(View.INVISIBLE, locked.findViewById(R.id.playyazisi).getVisibility());
        assertNotNull(((TextView) locked.findViewById(R.id.bolumadi)).getPaint().getMaskFilter());

        // The page's view made again lists each of its levels once.
        list.getChildFragmentManager().beginTransaction().detach(venus).commitNow();
        list.getChildFragmentManager().beginTransaction().attach(venus).commitNow();
        rows = venus.requireView().findViewById(R.id.recycle_view);
        assertEquals(55, rows.getAdapter().getItemCount());

        // The close button leaves the list, and Home is the current destination again within 500
        // ms.
        root.findViewById(R.id.kapat).performClick();
        idle(500);
        assertEquals(R.id.nav_home, MainActivity.navController.getCurrentDestination().getId());
    }
}
