/*
 * Shows a bottom sheet with the tournament ranking and lets the player edit their online profile.
 * Building the object opens the sheet at once: it reads local user row 1, loads up to 100 users
 * ordered by "turnuva" from the Firebase Realtime Database, joins each user's fields into a "***"
 * string and splits those strings into TournamentEntry items for RankingAdapter. Tapping the
 * profile opens the name editor directly when a long user id is known. Otherwise it signs in
 * anonymously, writes a new remote user record and then opens the editor. Saving first checks that
 * the search name is free, then writes the name, gender and search name both remotely and to
 * UserDatabase.
 */
package com.seldevia.wordgame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Not a Dialog itself. It holds one Dialog field, which points at either the ranking sheet or the
 * name editor, whichever was built last.
 */
public class ProfileDialog {

    private FirebaseAuth auth;
    /**
     * Profile picture URL taken from the local row. "0" means no picture, and then the editor
     * keeps the default image and hides the remove button. Static, so it is shared by all
     * instances.
     */
    static String imageUrl = "";
    /**
     * Gender code as text: "1" for male, "2" for female. Any other value, including "0", checks
     * neither box in the editor.
     */
    static String gender = "";

    private Context context;
    private DatabaseReference database;
    /**
     * Remote user key. It is replaced by the local row's id when one exists. A length of 5 or less
     * is treated as not yet registered.
     */
    private String userId;
    private String userName;
    /**
     * Set back to null by each dialog's dismiss listener, so it can be null after a dialog closes.
     */
    private Dialog dialog;
    private ProgressBar loadingBar;
    private TextView noInternetText;
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private RankingAdapter adapter;
    /**
     * Backing list given to RankingAdapter. It is cleared and refilled in place, so the adapter
     * always sees the same list object.
     */
    private ArrayList<TournamentEntry> players = new ArrayList<>();
    /**
     * Joined "***" records, held with the highest "turnuva" value first.
     */
    private ArrayList<String> rawEntries = new ArrayList<>();
    static ProgressBar nameProgressBar;
    /**
     * Set when the profile is tapped before registration, so the editor opens once the new user
     * record has been read back.
     */
    boolean pendingNameEdit = false;
    static ImageView profileImageView;
    static ImageView removeImageView;
    /**
     * The context must be a MainActivity, because sign-in and the image picker cast it to one.
     */
    public ProfileDialog(Context context, String userId, String userName) {
        this.context = context;
        this.database = FirebaseDatabase.getInstance().getReference();
        this.userId = userId;
        this.userName = userName;
        showRankingDialog();
    }
    private void showRankingDialog() {
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog != null) {
                    dialog = null;
                }
            }
        });
        // Untitled, transparent window with the screen behind dimmed to 0.85, full width and
        // pinned to the bottom, so the layout's own background forms the sheet.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.85f);
        dialog.setContentView(R.layout.eniyiler);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        ImageView closeButton = dialog.findViewById(R.id.kapat);
        // Sized from HomeFragment.screenWidth. For example, a width of 1080 gives a 180 by 154
        // button with 43 pixels of padding on each side.
        closeButton.getLayoutParams().width = HomeFragment.screenWidth / 6;
        closeButton.getLayoutParams().height = HomeFragment.screenWidth / 7;
        closeButton.setPadding(HomeFragment.screenWidth / 25, HomeFragment.screenWidth / 25, HomeFragment.screenWidth / 25, HomeFragment.screenWidth / 25);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // This listener replaces the empty one set just above. It keeps the sheet's own dialog,
        // since the name editor reuses the dialog field.
        final Dialog rankingDialog = dialog;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rankingDialog.isShowing()) {
                    rankingDialog.dismiss();
                }
            }
        });
        loadingBar = (ProgressBar) dialog.findViewById(R.id.eniyilerprogress);
        noInternetText = (TextView) dialog.findViewById(R.id.internetyok);
        noInternetText.setVisibility(View.INVISIBLE);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recycle_view);
        UserDatabase userDatabase = new UserDatabase(context);
        // The constructor's id and name are overwritten only when a local row exists. All four
        // values come from row 1.
        if (userDatabase.getUserCount() > 0) {
            userId = userDatabase.getUserId(1);
            userName = userDatabase.getUserName(1);
            gender = userDatabase.getGender(1);
            imageUrl = userDatabase.getProfession(1);
        }
        // Each getter has already closed its own handle; this closes the helper.
        userDatabase.close();
        RelativeLayout profileLayout = (RelativeLayout) dialog.findViewById(R.id.profil);
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    // Ids longer than 5 characters count as registered. Shorter ids go through
                    // anonymous sign-in, and registerUser then opens the editor.
                    if (userId.length() > 5) {
                        showNameDialog(userName);
                    } else {
                        pendingNameEdit = true;
                        signInAnonymously();
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.profil_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Item clicks on the ranking are ignored. The adapter also receives
        // HomeFragment.currentLevel.
        adapter = new RankingAdapter(context, players, HomeFragment.currentLevel, new RankingAdapter.RankingClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // When offline, the spinner is hidden and the no-internet text is shown. Nothing retries
        // later.
        if (isNetworkAvailable()) {
            loadRankings();
        } else {
            loadingBar.setVisibility(View.GONE);
            noInternetText.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private void openImagePicker() {
        // Asks ImagePickerActivity for an image cropped to 1:1 and at most 250 by 250 pixels.
        // startActivityForResult uses request code 21, so the result is delivered to
        // MainActivity's onActivityResult rather than to this class.
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("max_width", 250);
        intent.putExtra("max_height", 250);
        ((MainActivity) context).startActivityForResult(intent, 21);
    }

    /**
     * Reached from the permission listener whether or not the permission was granted.
     */
    private void requestImagePick() {
        openImagePicker();
    }

    private void loadRankings() {
        // Takes users whose "turnuva" value is at least 0 and keeps the last 100 in ascending
        // order, that is, the highest levels. The query is read once, with no live updates.
        database.child("kullanicilar").orderByChild("turnuva").limitToLast(100).startAt(0.0).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The child count is used to recognise the last child in the loop below.
                int count = (int) dataSnapshot.getChildrenCount();
                loadingBar.setVisibility(View.INVISIBLE);
                noInternetText.setVisibility(View.INVISIBLE);
                Log.e("sayi", "" + count);
                // The buffer is cleared first, so every load starts from an empty list.
                rawEntries.clear();
                int index = 0;
                // Children arrive in ascending order and each is inserted at position 0, which
                // reverses the order. For example, levels 3, 7 and 12 end up as 12, 7, 3.
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    index++;
                    // Fields are joined with "***" and split again in populateRankings
                    rawEntries.add(0,
                            child.child("turnuvapuan").getValue().toString() + "***" +
                                    child.child("turnuva").getValue().toString() + "***" +
                                    child.child("getUid").getValue().toString() + "***" +
                                    child.child("resim").getValue().toString() + "***" +
                                    child.child("sehir").getValue().toString() + "***" +
                                    child.child("kadi").getValue().toString() + "***" +
                                    child.child("cinsiyet").getValue().toString() + "***" +
                                    getPlanetName(Integer.parseInt(child.child("turnuva").getValue().toString())));

                    // populateRankings runs once, after the last child. With zero children the
                    // loop never runs, so the old list stays and only the spinner hides.
                    if (index == count) {
                        populateRankings(rawEntries);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read shows the same no-internet text as being offline.
                Log.e("kelimeanlamlariHata1", "hatavar");
                loadingBar.setVisibility(View.GONE);
                noInternetText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Counts failed sign-ins and is never reset. The failure-driven retries wait 2, 4, 6 and 8
     * seconds.
     */
    int signInAttempts = 0;

    public void signInAnonymously() {
        auth = FirebaseAuth.getInstance();
        auth.signInAnonymously().addOnCompleteListener((MainActivity) context, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                // On success, the new anonymous uid becomes the remote user key.
                if (task.isSuccessful()) {
                    FirebaseUser user = auth.getCurrentUser();
                    Log.e("kullanici", user.getUid() + "");
                    registerUser(user.getUid());
                } else if (++signInAttempts < 5) {
                    // On failure it retries after a growing delay, five times in all.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            signInAnonymously();
                        }
                    }, 2000L * signInAttempts);
                }
            }
        });
    }

    /**
     * Builds "User" followed by the year mod 1000, the zero-based month, the day, the minute and a
     * random 0–998, with no separators or padding. Month 1 with day 12 and month 11 with day 2
     * both give the digits "112", so different times can produce the same name.
     */
    public String generateRandomUserName() {
        Date nowDate = new Date();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
        calendar.setTime(nowDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int minute = calendar.get(Calendar.MINUTE);
        Random rand = new Random();
        int randomNumber = rand.nextInt(999);
        return "User" + year % 1000 + month + day + minute + randomNumber;
    }

    private void showNameDialog(final String currentName) {
        // Reuses the dialog field; the ranking sheet's close button keeps its own reference.
        dialog = new Dialog(context, R.style.YanlisIlerledin);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog != null) {
                    dialog = null;
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.85f);
        dialog.setContentView(R.layout.custom_kullaniciadidegis);
        // Static fields; each new editor overwrites them with its own views.
        nameProgressBar = (ProgressBar) dialog.findViewById(R.id.progressbar);
        profileImageView = (ImageView) dialog.findViewById(R.id.profile_img_post);
        removeImageView = (ImageView) dialog.findViewById(R.id.remove);
        removeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the picture sets "0" in three places: the static imageUrl, local row 1
                // and the remote "resim" field.
                imageUrl = "0";
                removeImageView.setVisibility(View.INVISIBLE);
                UserDatabase userDatabase = new UserDatabase(context);
                userDatabase.updateProfession("0");
                profileImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_default));
                database.child("kullanicilar").child(userId).child("resim").setValue("0");
            }
        });

        // Any value other than "0" is loaded into the image view with Glide, and the remove button
        // is shown.
        if (!imageUrl.equals("0")) {
            removeImageView.setVisibility(View.VISIBLE);
            Glide.with(profileImageView.getContext()).load(imageUrl).into(profileImageView);
        }

        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests storage write permission through Dexter and opens the picker whatever
                // the outcome. The rationale callback simply continues the request.
                com.karumi.dexter.Dexter.withActivity((MainActivity) context).withPermissions(
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).withListener(new com.karumi.dexter.listener.multi.MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    requestImagePick();
                                } else {
                                    requestImagePick();
                                    Log.e("bu", "sa");
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<com.karumi.dexter.listener.PermissionRequest> permissionRequests, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        })
                        .check();
            }
        });
        // A one-element array, so the anonymous listeners can change it. 0 means none, 1 male, 2
        // female.
        final int[] selectedGender = {0};
        RelativeLayout headerLayout = (RelativeLayout) dialog.findViewById(R.id.baslikarka);
        final EditText usernameEdit = (EditText) dialog.findViewById(R.id.username);
        final CheckBox maleBox = (CheckBox) dialog.findViewById(R.id.male);
        final CheckBox femaleBox = (CheckBox) dialog.findViewById(R.id.female);
        // The current name always shows as the hint. It is prefilled as editable text only when it
        // does not contain "User", so a generated name must be typed over.
        usernameEdit.setHint(currentName);
        if (!currentName.contains("User")) {
            usernameEdit.setText(currentName);
        }
        maleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking the other box first fires that box's listener, which sets 0. The
                // assignment below runs afterwards, so the new choice wins.
                if (isChecked) {
                    femaleBox.setChecked(false);
                }
                // This runs on uncheck too: a box that goes off leaves no gender (0).
                selectedGender[0] = isChecked ? 1 : 0;
            }
        });
        femaleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    maleBox.setChecked(false);
                }
                selectedGender[0] = isChecked ? 2 : 0;
            }
        });
        // Preselects the box from the stored code. Only the female choice also swaps the header
        // background.
        if (gender.equals("1")) {
            maleBox.setChecked(true);
            selectedGender[0] = 1;
        }
        if (gender.equals("2")) {
            femaleBox.setChecked(true);
            selectedGender[0] = 2;
            headerLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.profilgosterarkabayan));
        }
        Button changeButton = (Button) dialog.findViewById(R.id.change);
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names shorter than 4 characters are refused with a toast. This also guarantees
                // that saveProfile's substring(0, 1) has a character to take.
                int length = usernameEdit.getText().length();
                if (length >= 4) {
                    saveProfile(usernameEdit.getText().toString(), selectedGender[0]);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.profil_dortkarakter), Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the editor without saving.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Picks a name from R.array.gezegenler using the upper bounds 20, 75, 150, 250, 500, 1000,
     * 1500 and 2000. For example, level 300 falls past 250 but within 500, which gives index 4.
     */
    private String getPlanetName(int level) {
        String[] planets = context.getResources().getStringArray(R.array.gezegenler);
        if (level <= 20) return planets[0];
        if (level <= 75) return planets[1];
        if (level <= 150) return planets[2];
        if (level <= 250) return planets[3];
        if (level <= 500) return planets[4];
        if (level <= 1000) return planets[5];
        if (level <= 1500) return planets[6];
        if (level <= 2000) return planets[7];
        return planets[0];
    }

    private void populateRankings(ArrayList<String> entries) {
        // The list is cleared and refilled, then the adapter is told once at the end.
        players.clear();
        TournamentEntry entry;
        String[] parts;
        int i = 0;
        while (i < entries.size()) {
            // Splits on the literal "***" (escaped for the regex). Indexes 0 to 7 hold
            // turnuvapuan, turnuva, getUid, resim, sehir, kadi, cinsiyet and the planet name, and
            // they are passed in the order TournamentEntry takes them.
            parts = entries.get(i).split("\\*\\*\\*");
            entry = new TournamentEntry(parts[2], parts[5],
                    parts[1], parts[3], parts[4],
                    parts[0], parts[6], parts[7]);
            players.add(entry);
            i++;
        }
        Log.e("dasds", entries.toString());
        noInternetText.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        adapter.notifyDataSetChanged();
    }

    public void registerUser(String uniqueId) {
        // Ids shorter than 6 characters get an error toast, and nothing is written.
        if (uniqueId.length() < 6) {
            Toast.makeText(context, context.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        UserDatabase userDatabase = new UserDatabase(context);
        String country = context.getResources().getConfiguration().locale.getCountry();
        String token = getToken();
        String randomName = generateRandomUserName();
        // After this, userId is long enough that later profile taps skip sign-in.
        userName = randomName;
        userId = uniqueId;
        Map<String, Object> data = new HashMap<>();
        data.put("kadi", randomName);
        // "aramaId" is the search key that saveProfile matches. A generated name already has that
        // form: a capital first letter followed by lower case and digits.
        data.put("aramaId", randomName);
        data.put("sehir", country);
        // A new record starts with no gender, a value of 10 for "ipucu", and the level and points
        // from HomeFragment.
        data.put("cinsiyet", 0);
        data.put("turnuva", HomeFragment.currentLevel);
        data.put("reklamsizmi", "hayir");
        data.put("ipucu", 10);
        data.put("turnuvapuan", HomeFragment.totalPoints);
        data.put("bildirim", token);
        data.put("resim", "0");
        data.put("getUid", uniqueId);
        // ServerValue.TIMESTAMP is the server-side timestamp placeholder for the "kayit" field.
        data.put("kayit", ServerValue.TIMESTAMP);
        data.put("engellimi", "0");
        // These updates change local row 1 only if it already exists.
        userDatabase.updateUserId(uniqueId);
        userDatabase.updateUserName(randomName);
        userDatabase.close();
        database.child("kullanicilar").child(uniqueId).setValue(data);
        // A one-time read attached after the write. It fires once and opens the editor only if the
        // tap that started sign-in asked for it.
        database.child("kullanicilar").child(uniqueId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (pendingNameEdit) {
                    showNameDialog(randomName);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    private void saveProfile(final String name, final int gender) {
        // Same uniqueness check as HomeFragment.checkUsernameAvailable: a name whose aramaId another
        // user holds is refused; the user's own current name may be saved again.
        String searchName = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        // startAt and endAt on the same value give an exact match, and one child is enough to show
        // the name is taken.
        database.child("kullanicilar").orderByChild("aramaId").endAt(searchName).startAt(searchName).limitToFirst(1).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Compared with the raw typed name, so saving the current name again passes even
                // though its own record matches. A cancelled query does nothing and shows no
                // message.
                if (dataSnapshot.getChildrenCount() == 0 || userName.equals(name)) {
                    updateProfile(name, gender);
                } else {
                    Toast.makeText(context, "This username already exists. Enter different name..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Uses the value stored under "token" in the "sharedPref" preferences when present. Otherwise
     * it asks FirebaseInstanceId, and "bos" remains when neither gives a token.
     */
    public String getToken() {
        SharedPreferences prefs = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        String token = "bos";
        if (prefs.contains("token")) {
            Log.e("buradas", "token found");
            token = prefs.getString("token", "bos");
        } else {
            if (FirebaseInstanceId.getInstance().getToken() != null) {
                token = FirebaseInstanceId.getInstance().getToken() + "";
            }
        }
        return token;
    }

    private void updateProfile(String name, int gender) {
        // Closes the editor only if the field still points at a showing dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String searchName = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        // Three separate remote writes: name, gender and the normalised search key.
        database.child("kullanicilar").child(userId).child("kadi").setValue(name);
        database.child("kullanicilar").child(userId).child("cinsiyet").setValue(gender);
        database.child("kullanicilar").child(userId).child("aramaId").setValue(searchName);
        UserDatabase userDatabase = new UserDatabase(context);
        userDatabase.updateUserName(name);
        userDatabase.updateGender(gender + "");
        ProfileDialog.gender = gender + "";
        // Keeping userName current lets a later save of the same name pass the check in
        // saveProfile.
        userName = name;
        Toast.makeText(context, context.getResources().getString(R.string.profil_successfully), Toast.LENGTH_LONG).show();
    }
}
