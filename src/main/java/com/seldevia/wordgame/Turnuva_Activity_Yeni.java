/*
 * Runs the tournament lobby screen: it reads level and sound settings from shared preferences,
 * shows the 50 highest "turnuva" scores from Firebase Realtime Database in a horizontal list, and
 * opens the tournament game from two buttons. onCreate loads the stored user from UserDatabase;
 * when no id of six or more characters exists it calls signInAnonymously, whose success path calls
 * createUser to write a fresh record under "kullanicilar". Profile edits flow from dialoggoster
 * through checkNameAndUpdate to updateProfile, and an image chosen in that dialog comes back
 * through onActivityResult, is uploaded to Firebase Storage, and its download URL is stored. The
 * static userId, userName, gender and imageUrl fields carry the current user between these
 * asynchronous callbacks, and prefs and database must be assigned before anything reads them.
 */
package com.seldevia.wordgame;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public class Turnuva_Activity_Yeni extends AppCompatActivity {
    /**
     * Starts at 56 but onCreate overwrites it from prefs "bolumnumarasi" (default 1) before
     * setupRecycler passes it to RankingAdapter, so the adapter receives the stored value.
     */
    static int level = 56;
    TextView levelText;
    static String gender = "";
    static String imageUrl = "";
    /**
     * Treated as signed in only when longer than five characters; the checks in onCreate and
     * createUser both rely on that length rule.
     */
    static String userId = "";
    /**
     * Holds the last value read from the user's "engellimi" node; only the string "1" makes
     * onCreate show the blocking dialog.
     */
    static String engellimi = "0";
    static String userName = "";
    static String adMobAppId= "ca-app-pub-0000000000000000~0000000000";
    static String rewardedAdUnitId= "ca-app-pub-0000000000000000/0000000001", interstitialAdUnitId= "ca-app-pub-0000000000000000/0000000002",bannerAdUnitId="ca-app-pub-0000000000000000/0000000003";
    static String unityGameId="0000000";
    /**
     * Becomes true only when the user's "reklamsizmi" node reads "evet"; the same read also
     * persists "reklamsiz" = true in prefs. Nothing in this class sets it back to false.
     */
    static Boolean adFree=false;
    /**
     * Mirrors the prefs key "ses"; the sound button flips both together so the icon, this field
     * and storage stay in step.
     */
    static Boolean musiconoff=true;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter holds this exact list object, so populateList must clear and refill it in place
     * rather than assign a new list, or the adapter would keep showing the old one.
     */
    ArrayList<TournamentEntry> rankingList = new ArrayList<>();
    /**
     * Shared by showBlockedDialog and dialoggoster; each one's dismiss listener sets it back to
     * null, and updateProfile dismisses whatever it points to if it is showing.
     */
    public static Dialog dialog;
    DatabaseReference database;
    ImageView profileImage;
    ImageView removeImage;
    /**
     * Filled from the default display size in onCreate and used only to size the refresh icon.
     */
    int screenWidth = 0;
    HintDatabase hintDatabase;
    FirebaseAuth firebaseAuth;
    /**
     * Assigned only in dialoggoster; onActivityResult shows and hides it, which works because the
     * image picker is launched only from that dialog's image click.
     */
    ProgressBar dialogProgress;

    /**
     * Shows a full-screen, non-cancelable dialog using the custom_engellendin layout. No button or
     * listener in this class closes it.
     */
    private void showBlockedDialog() {

        dialog = new Dialog(this, R.style.YanlisIlerledin);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the shared static reference on dismiss lets updateProfile's null check
                // tell whether a dialog is still open.
                if (dialog != null) {
                    dialog = null;
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.85f);

        // With cancelable off, back presses and outside taps do not close it, so the blocked
        // screen stays on top.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_engellendin);
        dialog.show();

    }


    /**
     * Update prompt, shown by the version check in onCreate. It uses a local Dialog that shadows
     * the static field, so it is never touched by updateProfile and needs no dismiss listener.
     */
    private void yenidurumdialogu() {
        final Dialog dialog = new Dialog(Turnuva_Activity_Yeni.this,R.style.YanlisIlerledin);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.90f);
        dialog.setContentView(R.layout.custom_guncellendik);
        dialog.setCancelable(false);
        TextView okay = dialog.findViewById(R.id.okay);
        TextView dahasonra = dialog.findViewById(R.id.dahasonra);

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                final String appPackageName = getPackageName();
                // Tries the store app's market URI first; if no app can handle it,
                // ActivityNotFoundException sends the user to the same listing over https instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dahasonra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Returns true only when an active network exists and reports connected; it does not test that
     * the database is actually reachable, so callers still need their onCancelled paths.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Launches ImagePickerActivity with request code 21, the same code onActivityResult matches.
     * The extras ask for a square crop and a 250 by 250 maximum size.
     */
    private void openImagePicker() {
        Intent imagePicker = new Intent(this, ImagePickerActivity.class);
        imagePicker.putExtra("image_picker_option", 1);

        // setting aspect ratio
        imagePicker.putExtra("lock_aspect_ratio", true);
        imagePicker.putExtra("aspect_ratio_x", 1);
        imagePicker.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        imagePicker.putExtra("max_width", 250);
        imagePicker.putExtra("max_height", 250);

        startActivityForResult(imagePicker, 21);

    }

    /**
     * Called from both branches of the permission result in dialoggoster, so the picker opens
     * whether or not the storage permission was granted.
     */
    private void pickImage() {
        openImagePicker();
    }

    private void callTurnuvadakiler() {
        // Children come back sorted ascending by "turnuva"; startAt(0.0) drops those whose value
        // sorts below zero, and limitToLast(50) keeps the 50 highest of the rest. The read happens
        // once, so the list does not update live.
        database.child("kullanicilar").orderByChild("turnuva").limitToLast(50).startAt(0.0).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The child count is used to spot the last child so populateList runs exactly once
                // per read. With zero children the loop never runs, populateList is not called,
                // the list stays empty and isLoaded stays false.
                int count = (int) dataSnapshot.getChildrenCount();
                int current = 0;
                rankingProgress.setVisibility(View.INVISIBLE);
                noInternetText.setVisibility(View.INVISIBLE);
                Log.e("sayi", count+"");

                // rankingNames is reused between reads, so it is cleared before refilling to avoid
                // duplicate rows.
                rankingNames.clear();

                for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                    current++;
                    // Inserting at index 0 reverses the ascending order, so the highest score ends
                    // up first; scores arriving as 5, 9, 12 end up as 12, 9, 5. The four fields
                    // are joined with "***" in the order populateList splits them.
                    rankingNames.add(0,userSnapshot.child("getUid").getValue().toString() + "***" + userSnapshot.child("kadi").getValue().toString() + "***"
                            + userSnapshot.child("turnuva").getValue().toString()+ "***" + userSnapshot.child("resim").getValue().toString());

                    if (current == count) {
                        populateList(rankingNames);
                    }
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a cancelled read the spinner is removed entirely and the no-internet message
                // is shown instead of the list.
                Log.e("kelimeanlamlariHata1","hatavar");
                rankingProgress.setVisibility(View.GONE);
                noInternetText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Prefers a token already saved in prefs under "token"; otherwise it asks FirebaseInstanceId,
     * and if that also gives null it returns the string "bos". createUser stores the result as
     * "bildirim".
     */
    public String getUserToken() {
        String refreshedToken = "bos";

        if (prefs.contains("token")) {
            Log.e("buradas", prefs.getString("token", "bos"));
            refreshedToken = prefs.getString("token", "bos");
        } else {
            if (FirebaseInstanceId.getInstance().getToken() != null) {
                // Concatenating with "" turns the token into a String for the return value.
                refreshedToken = "" + FirebaseInstanceId.getInstance().getToken();
            }
        }

        return refreshedToken;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 21, the image picker, are handled here; any other result
        // is ignored apart from the super call.
        if (requestCode == 21) {
            if (resultCode == RESULT_OK) {

                dialogProgress.setVisibility(View.VISIBLE);

                // The picker is expected to return the cropped image Uri in the "path" extra.
                Uri uri = data.getParcelableExtra("path");
                // The file name is the user id, so each user has one image object in Storage and a
                // new upload replaces the previous one.
                StorageReference storageRef = FirebaseStorage.getInstance().getReference().child("kullaniciResimler/" + userId+".jpg");
                UploadTask uploadTask = storageRef.putFile(uri);
                // On failure the progress bar shown above is hidden and the user is told.
                uploadTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        Log.e("hata", "var");
                        dialogProgress.setVisibility(View.INVISIBLE);
                        Toast.makeText(Turnuva_Activity_Yeni.this, "Error.", Toast.LENGTH_SHORT).show();
                        // Handle unsuccessful uploads
                    }
                });
                // The download URL is only requested once the upload has succeeded, because the
                // object must exist before its URL can be read.
                uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                        storageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {
                                // The same URL goes to four places so they agree: the local
                                // UserDatabase, the static imageUrl read by dialoggoster, the
                                // "resim" node read by the leaderboard, and the on-screen image.
                                UserDatabase userDatabase = new UserDatabase(Turnuva_Activity_Yeni.this);
                                userDatabase.updateProfession(uri.toString());
                                imageUrl = uri.toString();
                                database.child("kullanicilar").child(userId).child("resim").setValue(uri.toString());
                                Glide.with(profileImage.getContext()).load(uri.toString()).into(profileImage);

                                try {
                                    // removeImage comes from the profile dialog; the spinner is
                                    // hidden and the remove button shown only on this success
                                    // path.
                                    if (removeImage!=null) {
                                        dialogProgress.setVisibility(View.INVISIBLE);
                                        removeImage.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {

                                }

                            }
                        });
                    }
                });
            } else {
                // Any result other than RESULT_OK, including the user backing out of the picker,
                // shows the same "Error." toast.
                Toast.makeText(Turnuva_Activity_Yeni.this, "Error.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // database must be set before setupRecycler and the listeners below, which all build paths
        // from it.
        database = FirebaseDatabase.getInstance().getReference();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFF2D13A")));
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The full-screen flag is set on the window before super.onCreate and setContentView run.
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Used just below: with a 1080 pixel wide screen the refresh icon becomes 1080/17 = 63
        // wide and 1080/15 = 72 high in integer division.
        screenWidth = size.x;
        setContentView(R.layout.turnuva_activity_viewpager_yeni);
        // prefs must be assigned before getUserToken or the sound toggle run. Both read it without a
        // null check.
        prefs = getSharedPreferences("sharedPref", MODE_PRIVATE);
        // The level label reads "Level N/500"; with no stored value it shows "Level 1/500".
        level = prefs.getInt("bolumnumarasi", 1);
        int coins = prefs.getInt("toplampuan", 0);
        musiconoff = prefs.getBoolean("ses", true);
        RelativeLayout playbutton = findViewById(R.id.playbutton);
        rankingProgress = findViewById(R.id.eniyilerprogress);
        noInternetText = findViewById(R.id.internetyok);

        noInternetText.setVisibility(View.INVISIBLE);
        levelText = findViewById(R.id.tumbolumler);
        levelText.setText("Level " + level+"/500");
        hintDatabase = new HintDatabase(Turnuva_Activity_Yeni.this);
        // This guarantees a row exists, so the later Integer.parseInt(hintDatabase.getHint(1)) calls have
        // a value. A non-numeric value there would throw NumberFormatException.
        if (hintDatabase.getHintCount() < 1) {
            hintDatabase.insertHint("10");
        } else {
            Integer.parseInt(hintDatabase.getHint(1));
        }

        ImageView yenile = findViewById(R.id.yenilebuton);
        ImageView soundButton = findViewById(R.id.sesbutton);
        RelativeLayout enalt = findViewById(R.id.enaltplay);
        yenile.getLayoutParams().width = screenWidth / 17;
        yenile.getLayoutParams().height = screenWidth / 15;
        // The bottom bar and the play button both start OyunOynaTurnuva_Activity in the same way.
        enalt.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent toGame = new Intent(Turnuva_Activity_Yeni.this, OyunOynaTurnuva_Activity.class);
                startActivity(toGame);
            }
        });
        playbutton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent toGame = new Intent(Turnuva_Activity_Yeni.this, OyunOynaTurnuva_Activity.class);
                startActivity(toGame);
            }
        });

        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips musiconoff, swaps the icon to match and saves "ses" with apply,
                // which writes to storage in the background.
                if (musiconoff) {
                    soundButton.setImageDrawable(getResources().getDrawable(R.drawable.seskapali_yeni));
                    musiconoff = false;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("ses", false);
                    editor.apply();
                } else {
                    soundButton.setImageDrawable(getResources().getDrawable(R.drawable.sesacik_yeni));
                    musiconoff = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("ses", true);
                    editor.apply();
                }

            }
        });
        // Sets the initial icon from the stored setting so it matches before any tap.
        if (musiconoff==false){
            soundButton.setImageDrawable(getResources().getDrawable(R.drawable.seskapali_yeni));
        }else {
            soundButton.setImageDrawable(getResources().getDrawable(R.drawable.sesacik_yeni));
        }

        // "Edit Profile" opens dialoggoster; without an id it signs in first and createUser opens
        // it (pendingProfileEdit). Editing needs a connection.
        TextView editProfile = findViewById(R.id.ipucubilgi);
        editProfile.setText("Edit\nProfile");
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // An id longer than five characters counts as an existing account, so the
                    // dialog opens at once with the current name.
                    if (userId.length() > 5) {
                        dialoggoster(userName);
                    } else {
                        // Setting pendingProfileEdit before signing in makes createUser open the
                        // profile dialog once the new record has been read back.
                        pendingProfileEdit = true;
                        signInAnonymously();
                    }
                } else {
                    Toast.makeText(Turnuva_Activity_Yeni.this, "An internet connection is required to edit the profile.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        // setupRecycler also starts the leaderboard query, and it runs before the local user is
        // loaded because the list does not depend on the user.
        setupRecycler(recyclerView);

        UserDatabase userDatabase = new UserDatabase(Turnuva_Activity_Yeni.this);
        // Only row 1 is read. If the table is empty the static fields keep whatever values they
        // already hold in this process, which on a first start are empty strings.
        if (userDatabase.getUserCount() > 0) {
            userId = userDatabase.getUserId(1);
            userName = userDatabase.getUserName(1);
            gender = userDatabase.getGender(1);
            imageUrl = userDatabase.getProfession(1);
        }

        userDatabase.close();

        if (isNetworkAvailable()) {
            DatabaseReference databaseReference = database.child("version").child("kontrol");
            // The "version/kontrol" value is split on "-"; only when the first part is "1" is the
            // second part compared with the installed versionName, and any difference shows the
            // update dialog.
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String versionNumber = pinfo.versionName;
                        String data = dataSnapshot.getValue().toString();
                        Log.e("version : " + data, versionNumber);
                        String[] versionParts = data.split("\\-");
                        if (versionParts[0].equals("1")) {
                            //version kontrolu yaparsiniz
                            if (!versionParts[1].equals(versionNumber)) {
                                yenidurumdialogu();
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });
        }

        // Both remote reads need an id that looks real and a working connection; otherwise
        // engellimi and adFree keep their current values.
        if (userId.length() > 5 && !userId.equals("bos")) {
            final DatabaseReference databaseReference = database.child("kullanicilar").child(userId).child("engellimi");
            if (isNetworkAvailable()) {
                Log.e("kid", userId);
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // A missing node gives no value, the exception is swallowed, and the user
                        // is treated as not blocked.
                        try {
                            String data = dataSnapshot.getValue().toString();
                            engellimi = data;
                            if (engellimi.equals("1")) {
                                showBlockedDialog();
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });

                final DatabaseReference databaseReference2 = database.child("kullanicilar").child(userId).child("reklamsizmi");
                databaseReference2.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        try {
                            String data = dataSnapshot.getValue().toString();
                            if (data.equals("evet")) {
                                adFree =true;
                                // Saving "reklamsiz" in prefs keeps the ad-free state stored on
                                // the device as well as in the static field.
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("reklamsiz", true);
                                editor.apply();
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
            }

        }

        // Signs in on start when no usable id exists; pendingProfileEdit is reset so createUser
        // does not open the profile dialog by itself.
        if (userId.length() < 6 || (userId.equals("bos") && isNetworkAvailable())) {
            //girmis degilsin giris yap
            pendingProfileEdit = false;
            signInAnonymously();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the leaderboard has not loaded yet, so isLoaded is
        // false and this is skipped; on later returns, for example from the game screen, the level
        // label is refreshed from prefs.
        if (isLoaded && (levelText != null) && (hintDatabase != null)) {
            SharedPreferences preferences = getSharedPreferences("sharedPref", MODE_PRIVATE);
            level = preferences.getInt("bolumnumarasi", 1);
            int coins = preferences.getInt("toplampuan", 0);
            levelText.setText("Level " + level+"/500");
            Integer.parseInt(hintDatabase.getHint(1));

        }
    }

    /**
     * Counts failed sign-ins across all calls and is never reset here. Failures one to four retry
     * after 2, 4, 6 and 8 seconds; the fifth failure stops, giving five attempts in total.
     */
    int signInAttempts = 0;

    public void signInAnonymously() {
        firebaseAuth = FirebaseAuth.getInstance();
        // Passing the activity scopes the completion listener to this activity's lifecycle, so it
        // is dropped once the activity stops.
        firebaseAuth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {

            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {

                if (task.isSuccessful()) {
                    FirebaseUser user = firebaseAuth.getCurrentUser();
                    Log.e("kullanici", user.getUid()+"");
                    createUser(user.getUid()); //create firebase user
                } else if (++signInAttempts < 5) {
                    // On a failed task this calls itself again after a growing delay, five times
                    // in all.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            signInAnonymously(); //try to login again
                        }
                    }, 2000L * signInAttempts);
                }
            }
        });
    }

    /**
     * Concatenates "User", year % 1000, the zero-based Calendar month (0 to 11), day of month,
     * minute and a random number with no separators, reading the calendar in the Europe/Paris
     * zone. The length varies with how many digits each part has.
     */
    public String generateUserName() {

        Date date = new Date();
        TimeZone timeZone = TimeZone.getTimeZone("Europe/Paris");
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int minute = calendar.get(Calendar.MINUTE);
        String username = "";
        // nextInt(999) gives a value from 0 to 998.
        int rastgele = new Random().nextInt(999);
        username = "User" + year % 1000 + month + day + minute + rastgele;

        return username;
    }

    /**
     * Builds the profile edit dialog and stores its progress bar, image and remove button in
     * fields, because onActivityResult and the remove listener reach them after this method
     * returns.
     */
    private void dialoggoster(String name) {
        dialog = new Dialog(this, R.style.YanlisIlerledin);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog != null) {
                    dialog = null;
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.85f);
        dialog.setContentView(R.layout.custom_kullaniciadidegis);
        dialogProgress = dialog.findViewById(R.id.progressbar);
        profileImage = dialog.findViewById(R.id.profile_img_post);
        removeImage = dialog.findViewById(R.id.remove);
        removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" is the no-image marker, the same value createUser writes to "resim" and the
                // check below tests for.
                imageUrl = "0";
                removeImage.setVisibility(View.INVISIBLE);

                UserDatabase userDatabase = new UserDatabase(Turnuva_Activity_Yeni.this);
                userDatabase.updateProfession("0");
                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.profile_default));
                database.child("kullanicilar").child(userId).child("resim").setValue("0");
            }
        });
        // The current image and the remove button appear only when a real URL is stored; with "0"
        // the layout's default image stays.
        if (!imageUrl.equals("0")) {
            removeImage.setVisibility(View.VISIBLE);
            Glide.with(profileImage.getContext()).load(imageUrl).into(profileImage);
        }

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dexter asks for the write-storage permission, but both outcomes then open the
                // picker.
                Dexter.withActivity(Turnuva_Activity_Yeni.this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the token lets the system permission prompt appear
                                // without a custom rationale screen.
                                token.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {

                                    pickImage();
                                } else {
                                    pickImage();
                                    Log.e("bu","sa");
                                }
                            }
                        }).check();

            }
        });


        // A one-element array lets the anonymous listeners below change the value; 0 means none, 1
        // male and 2 female, matching the strings stored in gender.
        final int genders[] = {0};

        RelativeLayout baslikarka = (RelativeLayout) dialog.findViewById(R.id.baslikarka);
        final EditText editText = (EditText) dialog.findViewById(R.id.username);
        final CheckBox erkek = (CheckBox) dialog.findViewById(R.id.male);
        final CheckBox kadin = (CheckBox) dialog.findViewById(R.id.female);
        // The current name is always shown as the hint, but it is filled in as editable text only
        // when it lacks "User", so a generated name starts as an empty field while a chosen name
        // like "Player1" is prefilled.
        editText.setHint(name);
        if (!name.contains("User")) {
            editText.setText(name);
        }
        // Checking one box unchecks the other first, and that box's listener writes 0.
        // The assignment after setChecked runs last and wins, so checking male ends at 1.
        // Unchecking a box on its own leaves no gender (0).
        erkek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    kadin.setChecked(false);
                }
                genders[0] = isChecked ? 1 : 0;
            }
        });

        kadin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    erkek.setChecked(false);
                }
                genders[0] = isChecked ? 2 : 0;
            }
        });
        // setChecked already fires the listener, which sets genders[0]; the assignment after it
        // sets the same value again.
        if (gender.equals("1")) {//gender male
            erkek.setChecked(true);
            genders[0] = 1;

        }
        if (gender.equals("2")) {//gender female
            kadin.setChecked(true);
            genders[0] = 2;
            baslikarka.setBackgroundDrawable(getResources().getDrawable(R.drawable.profilgosterarkabayan));
        }

        Button change = dialog.findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length counts every character, spaces included, so four spaces pass this check.
                if (editText.getText().length() >= 4) {
                    checkNameAndUpdate(editText.getText().toString(), genders[0]);

                } else {
                    Toast.makeText(Turnuva_Activity_Yeni.this, "The name can be at least 4 characters.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Ids shorter than six characters only show "Error."; otherwise it records the id and a
     * generated name in both the statics and UserDatabase, writes the starting record and reads it
     * back once.
     */
    public void createUser(final String uid){
        if (uid.length() < 6) {
            Toast.makeText(Turnuva_Activity_Yeni.this, "Error.", Toast.LENGTH_SHORT).show();
        } else {

            UserDatabase userDatabase = new UserDatabase(Turnuva_Activity_Yeni.this);
            // The country code of the device locale is stored as "sehir".
            String country = getResources().getConfiguration().locale.getCountry();
            String refreshedToken = getUserToken();
            final String generatedName = generateUserName();
            userName = generatedName;
            userId = uid;

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("kadi", generatedName);
            map.put("aramaId", generatedName);
            map.put("sehir", country);
            map.put("cinsiyet", 0);
            map.put("turnuva", 0);
            map.put("reklamsizmi", "hayir");
            map.put("ipucu", 10);
            map.put("turnuvapuan", 0);
            map.put("bildirim", refreshedToken);
            map.put("resim", "0");
            map.put("getUid", uid);
            // ServerValue.TIMESTAMP is filled in by the database server when the write lands, not
            // by the device clock.
            map.put("kayit", ServerValue.TIMESTAMP);
            map.put("engellimi", "0");

            userDatabase.updateUserId(uid);
            userDatabase.updateUserName(generatedName);
            userDatabase.close();

            // setValue replaces the whole node at this uid, so every child not in the map is
            // removed and scores start at zero.
            database.child("kullanicilar").child(uid).setValue(map);
            database.child("kullanicilar").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // The toast and the optional dialog wait for this single read, so the dialog
                    // opens with the generated name as its hint.
                    Toast.makeText(Turnuva_Activity_Yeni.this, "User created successfully.", Toast.LENGTH_SHORT).show();
                    if (pendingProfileEdit) {
                        dialoggoster(generatedName);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    /**
     * Closes the profile dialog first, then writes name, gender and the normalized search key to
     * the database and updates the local copies. It does not wait for the database writes to
     * finish.
     */
    private void updateProfile(final String name, int gender) {

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // Upper-cases the first letter and lower-cases the rest, so "pLaYeR" becomes "Player".
        // Callers pass names of at least four characters, so substring(0, 1) has a character to
        // take.
        String aramaicin = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();

        database.child("kullanicilar").child(userId).child("kadi").setValue(name);
        database.child("kullanicilar").child(userId).child("cinsiyet").setValue(gender);
        database.child("kullanicilar").child(userId).child("aramaId").setValue(aramaicin);

        UserDatabase userDatabase = new UserDatabase(Turnuva_Activity_Yeni.this);
        userDatabase.updateUserName(name);
        userDatabase.updateGender(gender + "");

        Turnuva_Activity_Yeni.gender = gender + "";
        userName = name;
        Toast.makeText(this, "Successfully..", Toast.LENGTH_LONG).show();

    }

    /**
     * Uses the same normalization as updateProfile, so the uniqueness check compares the same form
     * that is stored in "aramaId".
     */
    private void checkNameAndUpdate(final String name, final int gender) {

        String aramaicin = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        Log.e("name : ", aramaicin+"");

        // startAt and endAt with the same value turn the ordered query into an exact match on
        // "aramaId", and limitToFirst(1) is enough to tell taken from free.
        final Query query = database.child("kullanicilar").orderByChild("aramaId").endAt(aramaicin).startAt(aramaicin).limitToFirst(1);

        final int[] count = {0};
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // A match is accepted only when the typed name equals the current userName, so
                // saving "Player" again while already named "Player" passes, but "PLAYER" typed by
                // another user normalizes to "Player" and is rejected.
                count[0] = (int) dataSnapshot.getChildrenCount();
                if (count[0] == 0) {
                    updateProfile(name, gender);
                } else {
                    if (userName.equals(name)) {

                        updateProfile(name, gender);
                    } else {
                        Toast.makeText(Turnuva_Activity_Yeni.this, "This username already exists. Enter different name..", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

   /**
    * Turns each "***" joined string back into a TournamentEntry, then refreshes the adapter and
    * marks the list as loaded.
    */
   private void populateList(ArrayList<String> rankingNames) {
        rankingList.clear();
        for (int i = 0; i < rankingNames.size(); i++) {
            String[] entryFields = rankingNames.get(i).split("\\*\\*\\*");
            // Field indexes follow the order built in callTurnuvadakiler: 0 uid, 1 kadi, 2
            // turnuva, 3 resim; country, points, gender and rank title are not queried, so shown empty.
            rankingList.add(new TournamentEntry(entryFields[0], entryFields[1], entryFields[2],
                    entryFields[3], "", "", "",""));
        }
        Log.e("dasds", rankingNames.toString());

        noInternetText.setVisibility(View.INVISIBLE);
        rankingProgress.setVisibility(View.INVISIBLE);
        // notifyDataSetChanged is needed because rankingList was changed in place; isLoaded then
        // lets onResume refresh the level label.
        adapter.notifyDataSetChanged();
        isLoaded = true;
    }

    /**
     * Reused buffer of "***" joined rows, filled by callTurnuvadakiler and read by populateList.
     */
    ArrayList<String> rankingNames = new ArrayList<>();
    RankingAdapter adapter;
    TextView noInternetText;
    ProgressBar rankingProgress;
    boolean isLoaded = false;
    /**
     * Only true when the Edit Profile click triggered the sign-in, so a sign-in started from
     * onCreate does not pop up the dialog.
     */
    boolean pendingProfileEdit = false;
    /**
     * Creates the adapter over rankingList, puts the list in a horizontal layout and starts the
     * leaderboard query if a network is available.
     */
    public void setupRecycler(final RecyclerView rv) {

        adapter = new RankingAdapter(Turnuva_Activity_Yeni.this, rankingList, level, new RankingAdapter.RankingClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked item view's tag must hold at least two "***" separated fields; the
                // first two go to ProfileDialog2.
                String[] profileData = v.getTag().toString().split("\\*\\*\\*");
                new ProfileDialog2(Turnuva_Activity_Yeni.this, profileData[0], profileData[1], false);

            }
        });

        rv.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);

        if (isNetworkAvailable()) {
            callTurnuvadakiler();
        } else {
            // Without a network the spinner is removed and the no-internet message is shown; the
            // list stays empty until the activity is created again.
            rankingProgress.setVisibility(View.GONE);
            noInternetText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Assigned from the "sharedPref" file in onCreate; onResume opens the same file again by name
     * rather than using this field.
     */
    SharedPreferences prefs;

}
