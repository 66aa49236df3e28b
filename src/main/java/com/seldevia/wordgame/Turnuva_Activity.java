/*
 * Runs the tournament home screen: it loads level, points and sound settings from preferences,
 * shows a five-page level pager and fetches the top tournament players into a horizontal list.
 * onCreate also checks a version node and reads the user's blocked and ad-free flags. Without a
 * usable local id it signs in anonymously, so createUser writes a new user node with a generated
 * name. The edit-profile dialog changes name, gender and picture: names pass a uniqueness query
 * before saveProfile writes them, and picked images come back through onActivityResult for upload.
 * Static fields share the user's details, and two dialogs share currentDialog.
 */
package com.seldevia.wordgame;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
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

import static com.seldevia.wordgame.Turnuva_Activity_Yeni.adFree;
import static com.seldevia.wordgame.Turnuva_Activity_Yeni.musiconoff;
import static com.seldevia.wordgame.Turnuva_Activity_Yeni.userId;

/**
 * The network work starts from onCreate and from the profile button, and its results arrive later
 * on Firebase listener callbacks that update the views and static fields.
 */
public class Turnuva_Activity extends AppCompatActivity {

    /**
     * Overwritten in onCreate from the "bolumnumarasi" preference, default 1, before anything
     * reads it. It picks the starting pager page and is passed to every page fragment and to
     * RankingAdapter.
     */
    static int currentLevel = 56;
    // userId, adFree and musiconoff are Turnuva_Activity_Yeni's statics (imported above), the ones
    // the game reads.
    static String gender = "", profileImageUrl= "";
    /**
     * Last value read from the user's "engellimi" node; only "1" opens the blocked dialog.
     */
    static String blockedState = "0";
    /**
     * Loaded from UserDatabase in onCreate and replaced by createUser's generated name and by
     * saveProfile. checkUsernameAndSave compares against it so the user may keep their own name.
     */
    static String username = "";

    /**
     * Assigned in ensureSignedIn, so it stays null until the first sign-in attempt.
     */
    FirebaseAuth auth;
    /**
     * Root reference of the Realtime Database; user records live under "kullanicilar/<uid>".
     */
    DatabaseReference database;
    /**
     * Created in setupRecycler over tournamentEntries and currentLevel.
     */
    RankingAdapter adapter;
    RecyclerView recyclerView;
    /**
     * The "sharedPref" file: level, total points, sound flag, ad-free flag and an optional
     * messaging token.
     */
    SharedPreferences preferences;
    RecyclerView.LayoutManager layoutManager;

    /**
     * editProfileButton is a TextView acting as the profile button. The two info texts are set in
     * onCreate and again in onResume.
     */
    TextView noInternetText, levelInfoText, pointsInfoText, editProfileButton;

    /**
     * topPlayersProgress spins while the top list loads. uploadProgress lives inside the edit
     * dialog and is reassigned each time that dialog is built.
     */
    ProgressBar topPlayersProgress, uploadProgress;

    /**
     * Shared by the blocked and edit-profile dialogs. Each dismiss listener sets it back to null,
     * so a non-null value means one of them was built and not yet dismissed. Being static, it is
     * not tied to one activity instance.
     */
    public static Dialog currentDialog;

    /**
     * Local hint store; onCreate seeds it with 10 when empty, the same count createUser writes as
     * "ipucu".
     */
    HintDatabase hintDatabase;

    /**
     * Views inside the edit dialog, reassigned when it is built; the upload callback in
     * onActivityResult uses them later.
     */
    ImageView removePhotoButton, profileImage;

    /**
     * Width of the default display in pixels, read in onCreate before any view sizing uses it.
     */
    int screenWidth = 0;

    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Backs RankingAdapter: setupRecycler hands this list to the adapter, and populateTopList
     * clears and refills it in place before notifyDataSetChanged.
     */
    ArrayList<TournamentEntry> tournamentEntries = new ArrayList<>();

    /**
     * Set only when the profile button had to trigger sign-in, so the dialog opens after
     * createUser; the automatic sign-in in onCreate clears it.
     */
    boolean pendingProfileEdit = false;

    /**
     * Top players as "uid***name***turnuva***resim" strings, highest score first.
     */
    ArrayList<String> topPlayerRaw = new ArrayList<>();

    /**
     * Five page titles in level-band order, one per pager page; getPageTitle indexes it by
     * position.
     */
    ArrayList<String> rankTitles = new ArrayList<>();

    /**
     * Total points from the "toplampuan" preference, shown in the header.
     */
    int totalPoints = 0;

    /**
     * Becomes true after the first populateTopList; onResume refreshes the header texts only once
     * it is set.
     */
    boolean listLoaded = false;

    /**
     * Shows the selected tab's icon at full alpha and dims the rest to 50 of 255. It needs
     * setupTabIcons to have run, because a tab without an icon returns null from getIcon().
     */
    private void highlightTab(int selected) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == selected) {
                tabLayout.getTabAt(i).getIcon().setAlpha(255); // Tamamen belirgin
            } else {
                tabLayout.getTabAt(i).getIcon().setAlpha(50); // Silik
            }
        }
    }

    /**
     * setCancelable(false) stops back presses and outside touches from closing it, and no click
     * handlers are attached in this class.
     */
    private void showBlockedDialog() {
        currentDialog = new Dialog(this, R.style.YanlisIlerledin);
        // Clearing the shared static on dismiss keeps saveProfile's isShowing check and later
        // dialogs from seeing a stale reference.
        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (currentDialog != null) {
                    currentDialog = null;
                }
            }
        });

        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.getWindow().setDimAmount(0.85f);

        currentDialog.setCancelable(false);

        currentDialog.setContentView(R.layout.custom_engellendin);
        currentDialog.show();
    }

    private void showUpdateDialog(){

        // Kept in a local rather than in currentDialog, so it does not disturb the blocked or
        // profile dialog.
        final Dialog dialog = new Dialog(this, R.style.YanlisIlerledin);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.90f);
        dialog.setContentView(R.layout.custom_guncellendik);
        dialog.setCancelable(false);

        TextView okButton = (TextView)dialog.findViewById(R.id.okay);
        TextView laterButton = (TextView)dialog.findViewById(R.id.dahasonra);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The store app's market: link is tried first; if no app handles it,
                // ActivityNotFoundException falls back to the store web page for the same package
                // name.
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        // Later only closes the dialog; the version check runs again on the next onCreate.
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * getActiveNetworkInfo() returns null when there is no active network, which counts as
     * offline. This checks device connectivity only, not whether the database answers.
     */
    private boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Request code 21 must match the case in onActivityResult. The extras ask the picker for a
     * square crop scaled to at most 250 by 250.
     */
    private void openImagePicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        intent.putExtra("max_width", 250);
        intent.putExtra("max_height", 250);

        startActivityForResult(intent, 21);
    }

    /**
     * Needs exactly five tabs, which setupWithViewPager creates from the five-page adapter, so it
     * must run after that call; getTabAt past the tab count returns null.
     */
    private void setupTabIcons()
    {
        // On a 1080-pixel-wide screen this is 360.
        tabLayout.setMinimumWidth(screenWidth / 3);

        tabLayout.getTabAt(0).setIcon(R.drawable.turnuvaicon_bir);
        tabLayout.getTabAt(1).setIcon(R.drawable.turnuvaicon_iki);
        tabLayout.getTabAt(2).setIcon(R.drawable.turnuvaicon_uc);
        tabLayout.getTabAt(3).setIcon(R.drawable.turnuvaicon_dort);
        tabLayout.getTabAt(4).setIcon(R.drawable.turnuvaicon_bes);
    }

    private void pickProfileImage()
    {
        openImagePicker();
    }

    private void loadTopPlayers()
    {
        // startAt(0.0) on "turnuva" skips users whose score is missing or below 0. limitToLast(50)
        // keeps the 50 highest, and they arrive in ascending order.
        database.child("kullanicilar").orderByChild("turnuva").limitToLast(50).startAt(0.0).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                int sayi =(int) dataSnapshot.getChildrenCount();
                topPlayersProgress.setVisibility(View.INVISIBLE);
                noInternetText.setVisibility(View.INVISIBLE);

                Log.e("sayi",""+sayi);

                int sayac=0;

                // Cleared first so a repeated load does not append to the old list.
                topPlayerRaw.clear();

                for(DataSnapshot userSnapshot : dataSnapshot.getChildren())
                {
                    sayac++;
                    // Inserting at index 0 reverses the ascending order: scores 3, 7 and 9
                    // arriving in that order leave the list as 9, 7, 3. Every user node returned
                    // must have all four children, since a missing one gives getValue() null here.
                    topPlayerRaw.add(0, userSnapshot.child("getUid").getValue().toString()+"***"+userSnapshot.child("kadi").getValue().toString()+"***"+userSnapshot.child("turnuva").getValue().toString()+"***"+userSnapshot.child("resim").getValue().toString());

                    // Hands the list over only after the last child. With zero results the loop
                    // never runs, so the list, listLoaded and the adapter stay as they were.
                    if(sayac==sayi) {
                        populateTopList(topPlayerRaw);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e("kelimeanlamlariHata1","hatavar");
                topPlayersProgress.setVisibility(View.GONE);
                noInternetText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A token stored under "token" in preferences wins. Otherwise the current Instance ID token is
     * used, and "bos" stands for having no token. createUser writes the result to the user's
     * "bildirim" field.
     */
    public String getUserToken()
    {
        if(preferences.contains("token"))
        {
            Log.e("buradas", preferences.getString("token", "bos"));
            return preferences.getString("token", "bos");
        }
        else
        {
            String refreshedToken = "";

                if (FirebaseInstanceId.getInstance().getToken() != null) {

                    refreshedToken = refreshedToken + FirebaseInstanceId.getInstance().getToken();

                    return refreshedToken;
                } else {

                    return "bos";
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 21, from openImagePicker, is handled; other request codes fall through the
        // switch.
        switch (requestCode) {
            case (21):
                if (resultCode == Activity.RESULT_OK) {


                    uploadProgress.setVisibility(View.VISIBLE);

                    // The picker returns the cropped file's Uri in the "path" extra.
                    Uri uri = data.getParcelableExtra("path");
                    // One fixed object per user id, so a new upload replaces the earlier file at
                    // the same path.
                    StorageReference ref = FirebaseStorage.getInstance().getReference().child("kullaniciResimler/"+ userId + ".jpg");
                    UploadTask uploadTask = ref.putFile(uri);

                    // On failure the upload progress bar is hidden and the user is told.
                    uploadTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Log.e("hata", "var");
                            uploadProgress.setVisibility(View.INVISIBLE);
                            Toast.makeText(Turnuva_Activity.this, "Error.", Toast.LENGTH_SHORT).show();
                        }
                    });

                    uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // The download URL is fetched only after the upload finishes. It is
                            // then stored in UserDatabase, in the static field and in the user's
                            // "resim" node, and loaded into the dialog's image view.
                            ref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri downloadUri) {

                                    UserDatabase userDB = new UserDatabase(Turnuva_Activity.this);

                                    userDB.updateProfession(downloadUri.toString());

                                    profileImageUrl = downloadUri.toString();

                                    database.child("kullanicilar").child(userId).child("resim").setValue(downloadUri.toString());

                                    Glide.with(profileImage.getContext())
                                            .load(downloadUri.toString())
                                            .into(profileImage);

                                    // These views belong to the last edit dialog built. Any
                                    // exception from touching them is swallowed, and when
                                    // removePhotoButton is null the spinner stays visible.
                                    try {
                                        if (removePhotoButton != null) {
                                            uploadProgress.setVisibility(View.INVISIBLE);
                                            removePhotoButton.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Reached for any picker result other than RESULT_OK.
                    Toast.makeText(this, "Error.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle save) {

        // Fetched first because setupRecycler and the flag reads further down use it.
        database = FirebaseDatabase.getInstance().getReference();

        // Titles follow the five level bands, in the same order as the pager pages.
        rankTitles.add("Novice");
        rankTitles.add("Researcher");
        rankTitles.add("Explorer");
        rankTitles.add("Inventor");
        rankTitles.add("Genius");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFF2D13A")));
        getSupportActionBar().hide();

        // Set before setContentView so the layout is drawn full screen from the start.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(save);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // screenWidth must be known before the width-based sizing below.
        screenWidth = size.x;

        setContentView(R.layout.turnuva_activity_viewpager);

        preferences = getSharedPreferences("sharedPref",MODE_PRIVATE);
        // On a first run the level defaults to 1, points to 0 and sound to on.
        currentLevel = preferences.getInt("bolumnumarasi",1);
        totalPoints = preferences.getInt("toplampuan",0);
        musiconoff = preferences.getBoolean("ses",true);

        RelativeLayout playButton = (RelativeLayout)findViewById(R.id.playbutton);

        topPlayersProgress = (ProgressBar)findViewById(R.id.eniyilerprogress);

        noInternetText = (TextView)findViewById(R.id.internetyok);
        noInternetText.setVisibility(View.INVISIBLE);

        levelInfoText = (TextView)findViewById(R.id.levelbilgi);

        editProfileButton = (TextView)findViewById(R.id.ipucubilgi);

        pointsInfoText = (TextView)findViewById(R.id.puanbilgi);

        // The header always shows 500 as the ceiling, the top of the last band used to pick the
        // page.
        levelInfoText.setText("Level "+currentLevel+"/500");
        pointsInfoText.setText("Point "+totalPoints);
        hintDatabase = new HintDatabase(this);

        // Seeds the hint store with 10 on a first run.
        if(hintDatabase.getHintCount()<1)
        {
            hintDatabase.insertHint("10");
        }
        else
        {
            Integer.parseInt(hintDatabase.getHint(1));
        }

        editProfileButton.setText("Edit\nProfile");

        ImageView turnuvaLogo = (ImageView)findViewById(R.id.yenilebuton);

        ImageView soundButton = (ImageView)findViewById(R.id.geributon);

        RelativeLayout enaltPlay = (RelativeLayout) findViewById(R.id.enaltplay);

        // Sizes scale with the screen: at 1080 pixels wide the logo is 63 by 72, because integer
        // division drops the fractions of 63.5.
        turnuvaLogo.getLayoutParams().width = screenWidth / 17;
        turnuvaLogo.getLayoutParams().height = screenWidth / 15;

        // Both play areas open the same tournament game screen through DebouncedClickListener's
        // onSingleClick.
        enaltPlay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent toGame = new Intent(Turnuva_Activity.this, OyunOynaTurnuva_Activity.class);
                startActivity(toGame);
            }
        });

        playButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent toGame = new Intent(Turnuva_Activity.this, OyunOynaTurnuva_Activity.class);
                startActivity(toGame);
            }
        });

        // With a network and a stored id longer than five characters the dialog opens at once.
        // Otherwise sign-in runs first with pendingProfileEdit set, and createUser opens the
        // dialog after its read-back. "bos" has three characters, so it also takes the sign-in
        // path.
        editProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hasNetwork())
                {
                    if(userId.length()>5)
                    {
                        showEditProfileDialog(username);
                    }
                    else
                    {
                        pendingProfileEdit = true;
                        ensureSignedIn();
                    }
                }
                else {
                    Toast.makeText(Turnuva_Activity.this,"An internet connection is required to edit the profile.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // At 1080 pixels wide this gives a 180 by 154 button with 43 pixels of padding on each
        // side.
        soundButton.getLayoutParams().width = screenWidth / 6;
        soundButton.getLayoutParams().height = screenWidth / 7;
        soundButton.setPadding(screenWidth/25,screenWidth/25,screenWidth/25,screenWidth/25);

        // Flips the shared sound flag, swaps the icon and saves "ses" so the choice survives
        // restarts; apply() writes in the background.
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(musiconoff)
                {
                    soundButton.setImageDrawable(getResources().getDrawable(R.drawable.seskapaliicon));
                    musiconoff = false;

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("ses",false);
                    editor.apply();
                }
                else
                {
                    soundButton.setImageDrawable(getResources().getDrawable(R.drawable.sesacikicon));
                    musiconoff = true;

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("ses",true);
                    editor.apply();
                }
            }
        });

        // Sets the icon once at start to match the loaded flag; the click handler keeps it in step
        // afterwards.
        if(!musiconoff)
        {
            soundButton.setImageDrawable(getResources().getDrawable(R.drawable.seskapaliicon));
        }
        else
        {
            soundButton.setImageDrawable(getResources().getDrawable(R.drawable.sesacikicon));
        }

        recyclerView = (RecyclerView)findViewById(R.id.recycle_view);

        // Runs after the header views exist, because setupRecycler may at once hide
        // topPlayersProgress and show noInternetText when offline.
        setupRecycler(recyclerView);

        UserDatabase userDB = new UserDatabase(this);

        // Only row 1 is read. With no rows the statics keep whatever values they already hold, and
        // the sign-in check further down examines userId.
        if(userDB.getUserCount() > 0)
        {
            userId = userDB.getUserId(1);
            username = userDB.getUserName(1);
            gender = userDB.getGender(1);
            profileImageUrl = userDB.getProfession(1);
        }

        userDB.close();

        viewPager = (ViewPager) findViewById(R.id.vpPager);
        TurnuvaPagerAdapter adapterViewPager = new TurnuvaPagerAdapter(getSupportFragmentManager());
        tabLayout = (TabLayout) findViewById(R.id.view_pager_tab);
        viewPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(viewPager);

        // A limit of 5 keeps all five pages alive, so their fragments are not rebuilt while
        // swiping.
        viewPager.setOffscreenPageLimit(5);

        // Sayfa geçişlerini dinlemek
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int selectedPage) {
                highlightTab(selectedPage);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Must follow setupWithViewPager, which creates the tabs.
        setupTabIcons();

        // Opens the page whose band holds the current level: 1–20, 21–75, 76–150, 151–250 and
        // 251–500. Level 56 lands on page 1; a level above 500 matches no branch and the pager
        // stays on page 0.
        if(currentLevel<=20)
        {
            viewPager.setCurrentItem(0);
        }
        else if(currentLevel<=75)
        {
            viewPager.setCurrentItem(1);
        }
        else if(currentLevel<=150)
        {
            viewPager.setCurrentItem(2);
        }
        else if(currentLevel<=250)
        {
            viewPager.setCurrentItem(3);
        }
        else if(currentLevel<=500)
        {
            viewPager.setCurrentItem(4);
        }

        if(hasNetwork()) {

            // The value is expected as a flag and a version name joined by "-". With "1-X", an
            // installed versionName equal to X shows nothing and any other name opens the update
            // dialog; a first part other than "1" turns the check off.
            database.child("version").child("kontrol").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String version = pInfo.versionName;

                        String firebaseData = dataSnapshot.getValue().toString();

                        Log.e("version : " + firebaseData, version);

                        String versionParts[] = firebaseData.split("\\-");

                        if (versionParts[0].equals("1")) {
                            if (!versionParts[1].equals(version)) {
                                showUpdateDialog();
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

        // The flag reads need a real id; "bos" and short ids go through the sign-in branch below
        // instead.
        if(userId.length()>5 && !userId.equals("bos") && hasNetwork()) {

            Log.e("kid",userId);

            // A missing node makes getValue() null; the resulting exception is swallowed and
            // blockedState keeps its earlier value.
            database.child("kullanicilar").child(userId).child("engellimi").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                        String value = dataSnapshot.getValue().toString();

                        blockedState = value;

                        if (value.equals("1")) {
                            showBlockedDialog();
                        }
                    }catch (Exception e) {}
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            // Only "evet" changes anything: it turns adFree on and saves "reklamsiz". Any other
            // value leaves adFree as it was instead of clearing it.
            database.child("kullanicilar").child(userId).child("reklamsizmi").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                        if (dataSnapshot.getValue().toString().equals("evet")) {
                            adFree = true;

                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("reklamsiz",true);
                            editor.apply();
                        }
                    }catch (Exception e) {}
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }

        // The complement of the flag-read check: a new user is created without opening the profile
        // dialog, because pendingProfileEdit is cleared first.
        if((userId.length()<6 || userId.equals("bos")) && hasNetwork())
        {
            pendingProfileEdit = false;
            ensureSignedIn();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped until populateTopList has run once; after that every resume rereads level and
        // points from preferences and redraws the header.
        if(listLoaded) {
            if (levelInfoText != null && pointsInfoText != null && hintDatabase != null && editProfileButton != null) {

                SharedPreferences preferences = getSharedPreferences("sharedPref", MODE_PRIVATE);
                currentLevel = preferences.getInt("bolumnumarasi", 1);
                totalPoints = preferences.getInt("toplampuan", 0);

                levelInfoText.setText("Level " + currentLevel + "/500");
                pointsInfoText.setText("Point " + totalPoints);

                Integer.parseInt(hintDatabase.getHint(1));
            }
        }
    }

    /**
     * Counts failed anonymous sign-ins, and the retry delay grows with it: 2, 4, 6 and 8 seconds
     * after failures one to four. The fifth failure makes the counter 5 and stops the retries.
     */
    int signInAttempts = 0;

    /**
     * On failure this calls itself again after a growing delay, five times in all. Each success
     * leads to createUser, which writes a fresh user node.
     */
    public void ensureSignedIn()
    {
        auth = FirebaseAuth.getInstance();

        // Registered with this activity, so the Tasks API drops the callback if the activity stops
        // first.
        auth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task)
            {
                if(task.isSuccessful())
                {
                    FirebaseUser user = auth.getCurrentUser();
                    Log.e("kullanici",""+user.getUid());

                    createUser(user.getUid());
                }
                else if (++signInAttempts < 5)
                {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ensureSignedIn();
                        }
                    }, 2000L * signInAttempts);
                }
            }
        });
    }

    /**
     * Builds "User" followed by the year modulo 1000, the zero-based month, the day of month, the
     * minute and a random number from 0 to 998, with no padding. Because field widths vary,
     * different inputs can collide: minute 5 with random 12 and minute 51 with random 2 both end
     * in "512". The name is not checked against the database here.
     */
    public String generateRandomUsername() {

        final Date currentTime = new Date();
        final Calendar calendar  = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
        calendar.setTime(currentTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int min = calendar.get(Calendar.MINUTE);

        int randNum = new Random().nextInt(      999);

        year = year % 1000;

        return "User" + year + month + day + min + randNum;
    }

    /**
     * Builds the profile dialog: picture with upload and remove, a name field and two mutually
     * exclusive gender boxes. The picture views go into fields because onActivityResult updates
     * them after an upload.
     */
    private void showEditProfileDialog(String username)
    {
        currentDialog = new Dialog(this, R.style.YanlisIlerledin);
        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (currentDialog != null) {
                    currentDialog = null;
                }
            }
        });

        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.getWindow().setDimAmount(0.85f);

        currentDialog.setContentView(R.layout.custom_kullaniciadidegis);

        uploadProgress = (ProgressBar)currentDialog.findViewById(R.id.progressbar);

        profileImage = (ImageView)currentDialog.findViewById(R.id.profile_img_post);
        removePhotoButton = (ImageView)currentDialog.findViewById(R.id.remove);

        // Removing writes "0" to the static field, UserDatabase and the "resim" node; the uploaded
        // file in Storage is left in place.
        removePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileImageUrl = "0";
                removePhotoButton.setVisibility(View.INVISIBLE);

                UserDatabase userDB = new UserDatabase(Turnuva_Activity.this);
                userDB.updateProfession("0");

                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.profile_default));

                database.child("kullanicilar").child(userId).child("resim").setValue("0");
            }
        });

        // Only a stored URL shows the remove button and loads the image; otherwise the layout's
        // own image stays.
        if(!profileImageUrl.equals("0"))
        {
            removePhotoButton.setVisibility(View.VISIBLE);
            Glide.with(profileImage.getContext())
                    .load(profileImageUrl)
                    .into(profileImage);
        }

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Requests external-storage write permission through Dexter; both outcomes of
                // onPermissionsChecked open the image picker.
                Dexter.withActivity(Turnuva_Activity.this)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues the request instead of showing a rationale first.
                                token.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {

                                if(report.areAllPermissionsGranted())
                                {
                                    pickProfileImage();
                                }
                                else
                                {
                                    pickProfileImage();
                                    Log.e("bu","sa");
                                }
                            }
                        })
                        .check();
            }
        });

        // Held in an array so the listeners below can write it: 0 means none chosen, 1 male, 2
        // female. Unchecking a box records 0.
        final int[] gender = {0};

        RelativeLayout mainLayer = (RelativeLayout)currentDialog.findViewById(R.id.baslikarka);

        EditText usernameGiris = (EditText) currentDialog.findViewById(R.id.username);
        final CheckBox male = (CheckBox)currentDialog.findViewById(R.id.male);
        final CheckBox female = (CheckBox)currentDialog.findViewById(R.id.female);

        usernameGiris.setHint(username);

        // Generated names contain "User", so for them the field stays empty and the name shows
        // only as a hint. Any chosen name containing "User" is treated the same way.
        if(!username.contains("User"))
        {
            usernameGiris.setText(username);
        }

        male.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    // Unchecking female fires its listener, which writes 0 first; the line below
                    // then writes 1. Swapping these two steps would leave 0.
                    female.setChecked(false);
                }

                gender[0] = isChecked ? 1 : 0;
            }
        });

        female.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    male.setChecked(false);
                }

                gender[0] = isChecked ? 2 : 0;
            }
        });

        // Presets the boxes from the stored gender; a stored female choice also switches the
        // header background.
        if(Turnuva_Activity.gender.equals("1")) {
            male.setChecked(true);
            gender[0] = 1;
        }

        if(Turnuva_Activity.gender.equals("2")) {
            female.setChecked(true);
            gender[0] = 2;
            mainLayer.setBackgroundDrawable(getResources().getDrawable(R.drawable.profilgosterarkabayan));
        }

        Button change = (Button)currentDialog.findViewById(R.id.change);

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least 4 characters; this also guarantees the non-empty string that the
                // substring calls in checkUsernameAndSave and saveProfile need.
                if(usernameGiris.getText().length()>=4)
                {
                    checkUsernameAndSave(usernameGiris.getText().toString(),gender[0]);
                }
                else
                {
                    Toast.makeText(Turnuva_Activity.this,"The name can be at least 4 characters.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button cancel = (Button)currentDialog.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDialog.dismiss();
            }
        });

        currentDialog.show();
    }

    /**
     * Ids shorter than six characters are rejected with a toast. Otherwise UserDatabase and the
     * statics get the new id and a generated name, and the whole user node is written with default
     * fields, replacing any node already at that uid.
     */
    public void createUser(String userUID)
    {

        if(userUID.length()<6)
        {
            Toast.makeText(Turnuva_Activity.this,"Error.",Toast.LENGTH_SHORT).show();
            return;
        }

        String finalUsername;

        UserDatabase userDB = new UserDatabase(Turnuva_Activity.this);

        // Country code of the device locale, stored as "sehir".
        String country = getResources().getConfiguration().locale.getCountry();

        String refreshedToken = "";

        refreshedToken = getUserToken();

        finalUsername = generateRandomUsername();

        username = finalUsername;
        userId = userUID;

        Map<String, Object> dataNode = new HashMap<String, Object>();

        dataNode.put("kadi",""+finalUsername);
        dataNode.put("aramaId",""+finalUsername);
        dataNode.put("sehir",""+country);
        dataNode.put("cinsiyet",0);
        dataNode.put("turnuva",0);
        dataNode.put("reklamsizmi","hayir");
        dataNode.put("ipucu",10);
        dataNode.put("turnuvapuan",0);
        dataNode.put("bildirim",""+refreshedToken);
        dataNode.put("resim","0");
        dataNode.put("getUid",userUID);
        // ServerValue.TIMESTAMP is replaced by the server's time when the write reaches the
        // server.
        dataNode.put("kayit",ServerValue.TIMESTAMP);
        dataNode.put("engellimi","0");

        userDB.updateUserId(userUID);
        userDB.updateUserName(finalUsername);
        userDB.close();

        database.child("kullanicilar").child(userUID).setValue(dataNode);

        // The read after the write marks creation as done: it shows the toast and, when the
        // profile button started the sign-in, opens the dialog with the new name.
        database.child("kullanicilar").child(userUID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                Toast.makeText(Turnuva_Activity.this,"User created successfully.",Toast.LENGTH_SHORT).show();

                if(pendingProfileEdit)
                {
                    showEditProfileDialog(finalUsername);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Closes the dialog first, then writes name, gender and the normalized search name to the user
     * node and mirrors name and gender into UserDatabase and the statics. The database writes are
     * not awaited, so the toast appears before they finish.
     */
    private void saveProfile(String newUsername, int gender)
    {
        if(currentDialog != null && currentDialog.isShowing())
        {
            currentDialog.dismiss();
        }

        // Search form: first letter upper case, the rest lower case, so "jOHN" becomes "John".
        // checkUsernameAndSave builds the same form, and the two must stay in step for the
        // uniqueness query to find stored names.
        String ilkHarf = newUsername.substring(0, 1);
        ilkHarf = ilkHarf.toUpperCase();

        String sonrakiler = newUsername.substring(1).toLowerCase();
        String aramaicin = ilkHarf + sonrakiler;

        database.child("kullanicilar").child(userId).child("kadi").setValue(newUsername);
        database.child("kullanicilar").child(userId).child("cinsiyet").setValue(gender);
        database.child("kullanicilar").child(userId).child("aramaId").setValue(aramaicin);

        UserDatabase userDB = new UserDatabase(this);
        userDB.updateUserName(newUsername);
        userDB.updateGender(""+gender);
        Turnuva_Activity.gender = ""+gender;
        Turnuva_Activity.username = newUsername;

        Toast.makeText(this,"Successfully..",Toast.LENGTH_LONG).show();
    }

    /**
     * Looks up one user whose "aramaId" exactly equals the normalized name, using startAt and
     * endAt on the same value. A hit is rejected unless the typed name equals the current username
     * exactly as typed, not in normalized form; no hit goes on to saveProfile.
     */
    private void checkUsernameAndSave(String usernameBilgi,int gender)
    {
        String ilkHarf = usernameBilgi.substring(0, 1);
        ilkHarf = ilkHarf.toUpperCase();

        String sonrakiler = usernameBilgi.substring(1).toLowerCase();
        String aramaicin = ilkHarf + sonrakiler;

        Log.e("name : ", ""+aramaicin);

        final int[] userCountArray = {0};

        Query countQuery = database.child("kullanicilar").orderByChild("aramaId").endAt(aramaicin).startAt(aramaicin).limitToFirst(1);

        final int genderSelected = gender;

        countQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                userCountArray[0] = (int) dataSnapshot.getChildrenCount();

                if(userCountArray[0]!=0 && !Turnuva_Activity.username.equals(usernameBilgi))
                {
                    Toast.makeText(Turnuva_Activity.this,"This username already exists. Enter different name..",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    saveProfile(usernameBilgi,genderSelected);
                }
            }

            // A failed lookup neither saves nor tells the user.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Each entry must hold exactly the four "***"-separated fields: uid, name, level and picture go
     * to TournamentEntry's first four slots; country, points, gender and rank title stay empty.
     */
    private void populateTopList(ArrayList<String> turnuvaList)
    {
        // This is the list object the adapter holds, so it is emptied and refilled here rather
        // than replaced.
        tournamentEntries.clear();

        for(int i = 0; i< turnuvaList.size(); i++)
        {
            // split takes a regex, so each "*" must be escaped.
            String[] entryFields = turnuvaList.get(i).split("\\*\\*\\*");

            tournamentEntries.add(new TournamentEntry(entryFields[0],entryFields[1],entryFields[2], entryFields[3],"","","", ""));
        }

        Log.e("dasds",turnuvaList.toString());

        // Hidden again here because this is the end point of every successful load.
        noInternetText.setVisibility(View.INVISIBLE);
        topPlayersProgress.setVisibility(View.INVISIBLE);

        adapter.notifyDataSetChanged();

        listLoaded = true;
    }

    public void setupRecycler(RecyclerView recyclerView) {
        // Item clicks read the clicked view's tag, which must hold "***"-separated fields; the
        // first two are passed to ProfileDialog2.
        adapter = new RankingAdapter(this,  tournamentEntries, currentLevel,new RankingAdapter.RankingClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                String değerler[] = v.getTag().toString().split("\\*\\*\\*");
                new ProfileDialog2(Turnuva_Activity.this,değerler[0], değerler[1],false);
            }
        });

        recyclerView.setHasFixedSize(true);
        // A horizontal list, so the top players scroll sideways.
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Offline, no load is started and the no-internet text replaces the spinner.
        if(hasNetwork()) {
            loadTopPlayers();
        }
        else
        {
            topPlayersProgress.setVisibility(View.GONE);
            noInternetText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Five pages, one per level band; getCount must stay within rankTitles' size for getPageTitle.
     */
    public class TurnuvaPagerAdapter extends FragmentPagerAdapter {

        private int pageCount = 5;

        public TurnuvaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page's third argument is the first level of its band in onCreate's page choice:
            // 1, 21, 76, 151 and 251. Every page also gets currentLevel as it stands when the
            // fragment is created.
            switch (position)
            {
                case 0:

                    return TurnuvaBolumListesi_Fragment.newInstance(0, "Page # 1",1,20,currentLevel);

                case 1:

                    return TurnuvaBolumListesi_Fragment.newInstance(1, "Page # 2",21,55,currentLevel);

                case 2:

                    return TurnuvaBolumListesi_Fragment.newInstance(2, "Page # 3",76,75,currentLevel);

                case 3:

                    return TurnuvaBolumListesi_Fragment.newInstance(3, "Page # 4",151,100,currentLevel);

                case 4:

                    return TurnuvaBolumListesi_Fragment.newInstance(4, "Page # 5",251,125,currentLevel);

                default:
                    // Not reached while getCount returns 5.
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            return ""+rankTitles.get(position);
        }

    }


}
