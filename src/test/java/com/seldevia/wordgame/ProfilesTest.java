/*
 * Tests the ranking dialog, the name editor, ProfileDialog2 and the profile picture flow. Players
 * are seeded under kullanicilar in FirebaseDatabase, MainActivity is started, and the tests click
 * through dialogs picked up with ShadowDialog.getLatestDialog. Each helper therefore relies on its
 * own click having shown the newest dialog. Results are read back from the database with read and
 * from the local UserDatabase. The picture tests run ImagePickerActivity themselves and hand its
 * results on to MainActivity by hand.
 */
package com.seldevia.wordgame;

import static com.seldevia.wordgame.TournamentTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Rankings and the name editor, another player's profile (ProfileDialog2) and the profile picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    /**
     * The exact toast text for a taken name, compared as a literal.
     */
    private static final String TAKEN = "This username already exists. Enter different name..";

    @Before
    public void setUp() {
        TournamentTestSupport.resetApp();
        // ProfileDialog keeps these in static fields, so they are set back before each test. The
        // picture test later asserts imageUrl.
        ProfileDialog.imageUrl = "";
        ProfileDialog.gender = "";
        ProfileDialog.nameProgressBar = null;
        ProfileDialog.profileImageView = null;
        ProfileDialog.removeImageView = null;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MainActivity start() {
        return TournamentTestSupport.startApp();
    }

    /** A player on the server as the game writes one (createUser / registerUser). */
    private static void seedPlayer(String id, String name, int level, int points, int gender) {
        // The level and points appear in the ranking as "40" and "Point : 400". The gender value 2
        // is what the editor writes when the female box is checked.
        Map<String, Object> m = new HashMap<>();
        m.put("kadi", name);
        m.put("aramaId", name);
        m.put("turnuva", level);
        m.put("turnuvapuan", points);
        m.put("getUid", id);
        m.put("resim", "0");
        m.put("sehir", "TR");
        m.put("cinsiyet", gender);
        m.put("engellimi", "0");
        FirebaseDatabase.getInstance().getReference().child("kullanicilar").child(id).setValue(m);
    }

    /** The list's row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds only the rows in view. The scroll plus idle lets a layout pass create
        // the holder, which would otherwise be null and fail with a NullPointerException.
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Home's best-users row: the ranking dialog, loaded. */
    private static Dialog openRanking(MainActivity a) {
        a.findViewById(R.id.eniyilerlinear).performClick();
        // The 500 ms wait lets the ranking load its rows before the dialog is taken.
        idle(500);
        return ShadowDialog.getLatestDialog();
    }

    /** The ranking's profile row: the name editor. */
    private static Dialog openEditor(Dialog ranking) {
        ranking.findViewById(R.id.profil).performClick();
        idle(100);
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor.isShowing());
        return editor;
    }

    private static void save(Dialog editor, String name) {
        ((EditText) editor.findViewById(R.id.username)).setText(name);
        // The text is set before the click, and 100 ms lets the save and its toast finish.
        editor.findViewById(R.id.change).performClick();
        idle(100);
    }

    @Test
    public void rankingListsPlayersByLevelAndTheEditorSavesAFreeName() {
        seedPlayer("playerOne01", "Player1", 5, 50, 1);
        seedPlayer("playerTwo02", "Player2", 40, 400, 2);
        seedPlayer("playerThree3", "Player3", 30, 300, 1);
        MainActivity a = start();
        UserDatabase users = new UserDatabase(a);
        // The app's own player, as stored locally at row 1, is compared with the rows and writes
        // below.
        String ownId = users.getUserId(1);
        String ownName = users.getUserName(1);

        Dialog ranking = openRanking(a);
        assertTrue(ranking.isShowing());
        RecyclerView list = ranking.findViewById(R.id.recycle_view);
        // Three seeded players plus the app's own player, who is ranked with level 0.
        assertEquals(4, list.getAdapter().getItemCount());
        // The rows are sorted by level in descending order: 40, 30, 5 and 0. The rank shown is
        // position + 1, and only the first row shows the cup.
        String[][] expected = {{"Player2", "40"}, {"Player3", "30"}, {"Player1", "5"}, {ownName, "0"}};
        for (int i = 0; i < expected.length; i++) {
            View row = row(list, i);
            assertEquals(expected[i][0], text(row, R.id.kadi));
            assertEquals(expected[i][1], text(row, R.id.turnuvam));
            assertEquals(String.valueOf(i + 1), text(row, R.id.siralama));
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.kupa).getVisibility());
        }
        View top = row(list, 0);
        assertEquals("Rank : Venus", text(top, R.id.yasmemleket));
        assertEquals("Point : 400", text(top, R.id.meslek));
        // The seeded country, TR, gives a flag image rather than the bos drawable.
        assertNotEquals(R.drawable.bos, shadowOf(((ImageView) top.findViewById(R.id.ulke)).getDrawable()).getCreatedFromResId());
        // The player's own row, below the medals, is tinted.
        View own = row(list, 3);
        assertEquals(View.INVISIBLE, own.findViewById(R.id.altin).getVisibility());
        assertEquals(0xFFFDCBCB, ((ColorDrawable) own.findViewById(R.id.relativeLayout).getBackground()).getColor());

        Dialog editor = openEditor(ranking);
        EditText field = editor.findViewById(R.id.username);
        // The current name is only a hint, so the field starts empty.
        assertEquals(ownName, field.getHint().toString());
        assertEquals("", field.getText().toString());
        ((CheckBox) editor.findViewById(R.id.female)).setChecked(true);
        save(editor, "Freddy");
        assertFalse(editor.isShowing());
        assertEquals(a.getString(R.string.profil_successfully), ShadowToast.getTextOfLatestToast());
        // A saved name goes into both kadi and aramaId.
        assertEquals("Freddy", read("kullanicilar/" + ownId + "/kadi"));
        assertEquals("Freddy", read("kullanicilar/" + ownId + "/aramaId"));
        assertEquals("2", read("kullanicilar/" + ownId + "/cinsiyet"));
        assertEquals("Freddy", users.getUserName(1));
        assertEquals("2", users.getGender(1));
    }

    @Test
    public void editorRefusesShortAndTakenNamesButNotTheOwnOne() {
        seedPlayer("playerTwo02", "Player2", 40, 400, 2);
        MainActivity a = start();
        String ownId = new UserDatabase(a).getUserId(1);
        Dialog ranking = openRanking(a);

        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // The online network info is kept so it can be restored after the offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ranking.findViewById(R.id.profil).performClick();
        assertEquals(a.getString(R.string.profil_internet), ShadowToast.getTextOfLatestToast());
        // With no network, the click only shows a toast, and the ranking is still the latest
        // dialog.
        assertSame(ranking, ShadowDialog.getLatestDialog());
        shadowOf(cm).setActiveNetworkInfo(online);

        Dialog editor = openEditor(ranking);
        String generated = read("kullanicilar/" + ownId + "/kadi");
        // "Sam" has three letters and is refused with the short-name toast, while the five-letter
        // names below pass.
        save(editor, "Sam");
        assertEquals(a.getString(R.string.profil_dortkarakter), ShadowToast.getTextOfLatestToast());
        // Another player's name, in any letter case, is taken.
        save(editor, "pLAYER2");
        assertEquals(TAKEN, ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isShowing());
        assertEquals(generated, read("kullanicilar/" + ownId + "/kadi"));

        save(editor, "Wordy");
        assertEquals("Wordy", read("kullanicilar/" + ownId + "/aramaId"));
        // The toasts are cleared so that the success check below cannot match the toast from
        // saving "Wordy".
        ShadowToast.reset();
        // The player's own name may be saved again, although its aramaId is now taken (by them).
        Dialog again = openEditor(ranking);
        assertNotSame(editor, again);
        // Once a name has been saved, the reopened editor fills the field with it, not just the
        // hint.
        assertEquals("Wordy", ((EditText) again.findViewById(R.id.username)).getText().toString());
        again.findViewById(R.id.change).performClick();
        idle(100);
        assertEquals(a.getString(R.string.profil_successfully), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isShowing());
        // The sheet still closes with its own button after an editor came and went.
        ranking.findViewById(R.id.kapat).performClick();
        assertFalse(ranking.isShowing());
    }

    /**
     * ProfileDialog2 shows itself from its constructor; no show call is made. After 100 ms the
     * data has loaded and the progress bar is gone. Level 40 with 400 points reads "Researcher",
     * and level 300 with 3000 points reads "Genius". The country code selects both the name and
     * the flag.
     */
    @Test
    public void profileDialog2ShowsASeededPlayer() {
        seedPlayer("playerTwo02", "Player2", 40, 400, 2);
        MainActivity a = start();
        // As the tournament homes' ranking rows open it: id and name from the row's tag.
        new ProfileDialog2(a, "playerTwo02", "Player2", false);
        idle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(View.GONE, d.findViewById(R.id.yukleniyorpb).getVisibility());
        assertEquals("Player2", ((TextView) d.findViewById(R.id.kullaniciadi)).getText().toString());
        assertEquals("Point : 400", ((TextView) d.findViewById(R.id.meslek)).getText().toString());
        assertEquals("Rank : Researcher", ((TextView) d.findViewById(R.id.yasmemleket)).getText().toString());
        assertEquals("40", ((TextView) d.findViewById(R.id.turnuvam)).getText().toString());
        ImageView gender = d.findViewById(R.id.cinsiyeticon);
        assertEquals(View.VISIBLE, gender.getVisibility());
        assertEquals(R.drawable.cinsiyetbayan, shadowOf(gender.getDrawable()).getCreatedFromResId());
        assertEquals("Turkey", ((TextView) d.findViewById(R.id.adsoyad)).getText().toString());
        int turkey = flagColour(d);

        seedPlayer("playerDe0001", "Player3", 300, 3000, 1);
        // Overwrites the TR that seedPlayer wrote, so the second dialog shows a different country.
        FirebaseDatabase.getInstance().getReference("kullanicilar/playerDe0001/sehir").setValue("DE");
        new ProfileDialog2(a, "playerDe0001", "Player3", false);
        idle(100);
        d = ShadowDialog.getLatestDialog();
        assertEquals("Rank : Genius", ((TextView) d.findViewById(R.id.yasmemleket)).getText().toString());
        assertEquals("Germany", ((TextView) d.findViewById(R.id.adsoyad)).getText().toString());
        // Only proves that the two flags differ, not what their colours are.
        assertNotEquals(turkey, flagColour(d));
    }

    /** The colour in the middle of the country flag that a profile dialog shows. */
    private static int flagColour(Dialog d) {
        Bitmap flag = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.ulke)).getDrawable()).getBitmap();
        // Samples the centre pixel, for example (30, 20) on a 60 by 40 flag.
        return flag.getPixel(flag.getWidth() / 2, flag.getHeight() / 2);
    }

    private static Bitmap decode(Uri uri) throws Exception {
        // Reads the URI's path as a file, which works both for Uri.fromFile and for the "file:"
        // upload URL.
        try (InputStream in = new FileInputStream(uri.getPath())) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * The picture button starts ImagePickerActivity for request 21. The picker asks the gallery
     * for an image and returns a 250 by 250 file under "path". MainActivity then uploads it, and
     * the URL is stored on the server, in UserDatabase and in ProfileDialog.imageUrl. The remove
     * button sets all of these back to "0".
     */
    @Test
    public void pickedPictureComesBackSquareAndIsUploaded() throws Exception {
        MainActivity a = start();
        String ownId = new UserDatabase(a).getUserId(1);
        Dialog editor = openEditor(openRanking(a));
        // The storage permission is granted before the click, and the click is then expected to
        // start the picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.profile_img_post).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(21, request.requestCode);
        assertEquals(ImagePickerActivity.class.getName(), request.intent.getComponent().getClassName());

        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request.intent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        File picked = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The source is a wide 800 by 500 image, so a 250 by 250 result shows that the picker
            // squares it.
            Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        Bitmap square = decode(result.getParcelableExtra("path"));
        assertEquals(250, square.getWidth());
        assertEquals(250, square.getHeight());

        // Delivers the picker's result to MainActivity under request 21, as if the picker had
        // returned.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle(500);
        String url = read("kullanicilar/" + ownId + "/resim");
        // The URL is passed as the failure message so that a wrong value shows up in the report.
        assertTrue(url, url.startsWith("file:") && url.contains("kullaniciResimler/" + ownId + ".jpg"));
        assertEquals(url, new UserDatabase(a).getProfession(1));
        assertEquals(url, ProfileDialog.imageUrl);
        Bitmap uploaded = decode(Uri.parse(url));
        assertEquals(250, uploaded.getWidth());
        assertEquals(250, uploaded.getHeight());
        ImageView remove = editor.findViewById(R.id.remove);
        assertEquals(View.VISIBLE, remove.getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.progressbar).getVisibility());

        remove.performClick();
        assertEquals("0", read("kullanicilar/" + ownId + "/resim"));
        assertEquals("0", new UserDatabase(a).getProfession(1));
        assertEquals(View.INVISIBLE, remove.getVisibility());
    }

    @Test
    public void cancelledPickLeavesThePictureAlone() {
        MainActivity a = start();
        String ownId = new UserDatabase(a).getUserId(1);
        openEditor(openRanking(a));
        // The request is built by hand with the option extra set to 1, instead of clicking the
        // editor's button.
        Intent request = new Intent(a, ImagePickerActivity.class).putExtra("image_picker_option", 1);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
        // Cancelling the gallery makes the picker finish at once with RESULT_CANCELED.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        // The request is recorded first so that receiveResult can match the cancelled result to
        // request code 21.
        a.startActivityForResult(request, 21);
        shadowOf(a).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle(200);
        // A cancelled result under request 21 only shows the "Error." toast, and resim stays "0"
        // both on the server and locally.
        assertEquals("Error.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", read("kullanicilar/" + ownId + "/resim"));
        assertEquals("0", new UserDatabase(a).getProfession(1));
    }
}
