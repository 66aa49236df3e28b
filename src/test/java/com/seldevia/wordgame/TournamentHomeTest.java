/*
 * Runs each of the two tournament home screens, Turnuva_Activity and Turnuva_Activity_Yeni, as a
 * signed-in user with no record yet, against three seeded players. The shared helper checks, step
 * by step, that a user record and name are created, the ranking is ordered by level, a player's
 * profile opens, a rename is refused or accepted, and the play button starts the game.
 */
package com.seldevia.wordgame;

import static com.seldevia.wordgame.TournamentTestSupport.idle;
import static com.seldevia.wordgame.TournamentTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The two tournament home screens, each started by its class as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class TournamentHomeTest {

    @Before
    public void setUp() {
        // Resetting first means the three seeded players are the only records in the database.
        TournamentTestSupport.reset();
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        // The levels 12, 40 and 7 are chosen so that the ranking order (Boris, Anna, Clara)
        // differs from the insertion order.
        seedPlayer(db, "annaUid01", "Anna", 12);
        seedPlayer(db, "borisUid02", "Boris", 40);
        seedPlayer(db, "claraUid03", "Clara", 7);
        // Written after the full map, so it replaces only Boris's "TR", and his profile shows a
        // different country.
        db.child("kullanicilar").child("borisUid02").child("sehir").setValue("DE");
    }

    @Test
    public void turnuvaActivityWorksForANewUser() {
        // The two screens show the level in different views, so each call passes its own view id.
        usedAsNewUser(Turnuva_Activity.class, R.id.levelbilgi);
    }

    @Test
    public void turnuvaActivityYeniWorksForANewUser() {
        usedAsNewUser(Turnuva_Activity_Yeni.class, R.id.tumbolumler);
    }

    private static void seedPlayer(DatabaseReference db, String uid, String name, int level) {
        Map<String, Object> p = new HashMap<>();
        p.put("getUid", uid);
        p.put("kadi", name);
        p.put("aramaId", name);
        p.put("turnuva", level);
        p.put("resim", "0");
        p.put("cinsiyet", 1);
        p.put("sehir", "TR");
        db.child("kullanicilar").child(uid).setValue(p);
    }

    /** Starts the home, then signs in, lists, opens a profile, renames and plays as Done-when asks. */
    private static void usedAsNewUser(Class<? extends Activity> home, int levelId) {
        // setup() runs create, start and resume, and the 1.5 s idle lets sign-in and the first
        // database writes finish.
        Activity a = Robolectric.buildActivity(home).setup().get();
        idle(1500);

        // No record exists for this uid, so the home screen writes one: a name beginning "User",
        // the uid itself and turnuva "0".
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String generated = read("kullanicilar/" + uid + "/kadi");
        assertTrue(generated, generated.startsWith("User"));
        assertEquals(uid, read("kullanicilar/" + uid + "/getUid"));
        assertEquals("0", read("kullanicilar/" + uid + "/turnuva"));
        assertEquals("User created successfully.", ShadowToast.getTextOfLatestToast());
        // turnuva 0 is shown as "Level 1/500".
        assertEquals("Level 1/500", text(a.findViewById(levelId)));

        RecyclerView list = a.findViewById(R.id.recycle_view);
        // Only the three seeded players are listed; the new user at turnuva 0 is not among the
        // rows.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1 Boris 40", row(list, 0));
        assertEquals("2 Anna 12", row(list, 1));
        assertEquals("3 Clara 7", row(list, 2));

        // A view holder exists only for a row that has been laid out, so the list is scrolled and
        // idled before the click.
        list.scrollToPosition(0);
        idle(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(100);
        Dialog profile = ShadowDialog.getLatestDialog();
        assertEquals("Boris", text(profile.findViewById(R.id.kullaniciadi)));
        // The country code "DE" is shown as "Germany".
        assertEquals("Germany", text(profile.findViewById(R.id.adsoyad)));
        assertEquals("40", text(profile.findViewById(R.id.turnuvam)));
        profile.dismiss();

        assertEquals("Edit\nProfile", text(a.findViewById(R.id.ipucubilgi)));
        a.findViewById(R.id.ipucubilgi).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertEquals(generated, ((EditText) editor.findViewById(R.id.username)).getHint().toString());
        // "anna" is refused because aramaId stores the name with a capital first letter and the
        // rest in lower case, so it matches Anna's; the name is left unchanged and the editor
        // stays open.
        rename(editor, "anna");
        assertEquals("This username already exists. Enter different name..", ShadowToast.getTextOfLatestToast());
        assertEquals(generated, read("kullanicilar/" + uid + "/kadi"));
        assertTrue(editor.isShowing());
        rename(editor, "zORRO");
        assertEquals("Successfully..", ShadowToast.getTextOfLatestToast());
        assertEquals("zORRO", read("kullanicilar/" + uid + "/kadi"));
        // "zORRO" becomes "Zorro" by the same rule.
        assertEquals("Zorro", read("kullanicilar/" + uid + "/aramaId"));
        assertFalse(editor.isShowing());

        idle(1100);
        a.findViewById(R.id.playbutton).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertNotNull(started);
        // The intent's component class shows that play opens the tournament game.
        assertEquals(OyunOynaTurnuva_Activity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Types the name, taps the change button and idles so that the database check and the toast
     * can run.
     */
    private static void rename(Dialog editor, String name) {
        ((EditText) editor.findViewById(R.id.username)).setText(name);
        editor.findViewById(R.id.change).performClick();
        idle(100);
    }

    /** Position, name and level shown on a row of the top players, scrolled into view. */
    private static String row(RecyclerView list, int position) {
        // Scrolls before the lookup, because findViewHolderForAdapterPosition gives null for a row
        // that is not laid out.
        list.scrollToPosition(position);
        idle(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return text(row.findViewById(R.id.siralama)) + " " + text(row.findViewById(R.id.kadi)) + " "
                + text(row.findViewById(R.id.turnuvam));
    }

    private static String text(View v) {
        // Any id whose view is not a TextView throws a ClassCastException here.
        return ((TextView) v).getText().toString();
    }
}
