/*
 * Runs the word game's home screen. On the first view creation it loads saved settings and the
 * locally stored user, wires the menu buttons, and reads the Realtime Database for an update
 * prompt, a ban flag and an ad-free flag. When no usable user id is stored, it signs in
 * anonymously and writes a fresh user record under kullanicilar with a generated name, then saves
 * the id and name locally. The profile dialog lets the user choose a name, gender and picture. A
 * name is saved only after a query finds no other user with the same normalized aramaId. Most
 * state lives in static fields, along with userId and musiconoff from Turnuva_Activity_Yeni, so
 * other screens share the same user, level and sound setting.
 */
package com.seldevia.wordgame;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

// The signed-in user's id and the sound flag are the ones the game reads.
import static com.seldevia.wordgame.Turnuva_Activity_Yeni.musiconoff;
import static com.seldevia.wordgame.Turnuva_Activity_Yeni.userId;

public class HomeFragment extends Fragment {
    /**
     * Set in onAttach. Every dialog, toast, preference file and database helper here uses it as
     * the context, so the fragment must be attached before any of them run.
     */
    private  MainActivity activity;

    ProgressBar profileProgress;
    ProgressBar rankingProgress ;
    TextView offlineText ;

    /**
     * Shared loading dialog opened by the level text. progressShown becomes true when it is shown,
     * and further taps are ignored until some other code clears the flag.
     */
    static Dialog progressDialog ;
    static boolean progressShown = false;
    static boolean isResumed = false;
    static int screenWidth  ;
    static int screenHeight ;
    /**
     * Starts at 1. onCreateView loads it from the bolumnumarasi preference and onResume loads it
     * through getLevel. It is passed as "bolum" when the level list opens.
     */
    static int currentLevel  = 1;
    static String gender =""; // 1-erkek 2-kadın
    /**
     * The text "0" marks no picture. The remove button writes it, and showProfileDialog loads an
     * image with Glide only when the value differs from "0".
     */
    static String profileImageUrl ="";
    static String displayName ="";
    static String banStatus ="0"; // 0-normal 1-engelli

    /**
     * Holds the blocked dialog or the profile dialog, whichever opened last. Both clear it on
     * dismiss, so saveUsername can test it for null before dismissing.
     */
    public static Dialog currentDialog;

    /**
     * Read in createUser after the new record is read back; when true, the profile dialog opens
     * with the generated name. onCreateView sets it to false just before calling signIn.
     */
    boolean showProfileOnCreate = false;

    TextView playText ;
    TextView levelText ;
    TextView rankingText ;

    SharedPreferences preferences;

    static Boolean isAdShowing  = false;

    public static AdManager adManager ;

    static String admobAppId = "YOUR_ADMOB_APP_ID";
    static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    static String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    static String adPlacementId = "YOUR_AD_PLACEMENT_ID";
    /**
     * Taken from the "dil" preference, or from the device language when that key is unset.
     * getLevel uses it to choose which level key to read.
     */
    public static String language = "en";

    HintDatabase hintDatabase ;
    static int totalPoints = 0 ;

    FirebaseAuth firebaseAuth;
    DatabaseReference  databaseRef;
    String packageName ;

    /**
     * Set at the end of every onCreateView call. onResume refreshes the texts only once this is
     * true.
     */
    boolean viewCreated = false ;

    /**
     * Survives view recreation. onCreateView inflates and wires everything only while this is
     * null, and returns the same view on later calls.
     */
    private View rootView;

    private void showBlockedDialog() {
        // The dialog is non-cancelable and this method attaches no button handlers, so back
        // presses and outside touches do not close it.
        currentDialog = new Dialog(activity, R.style.YanlisIlerledin);
        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (currentDialog != null) {
                    currentDialog=null;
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

    /**
     * Shows a non-cancelable prompt whose first button opens the store page for the running app's
     * package. The second button only dismisses it.
     */
    private void showUpdateDialog() {
        final Dialog dialog = new Dialog(activity, R.style.YanlisIlerledin);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.9f);
        dialog.setContentView(R.layout.custom_guncellendik);
        dialog.setCancelable(false);

        TextView okay = (TextView) dialog.findViewById(R.id.okay);
        TextView dahaSonra = (TextView) dialog.findViewById(R.id.dahasonra);


        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                final String appPackageName =  activity.getPackageName();
                // The market scheme needs a store app. When no activity handles it,
                // ActivityNotFoundException falls through to the web address for the same package.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }


            }
        });

        dahaSonra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo, as when no network is active, gives false. Otherwise the result is
        // whether that network reports connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void openImagePicker() {
        // Asks ImagePickerActivity for a locked 1:1 crop no larger than 250 by 250 pixels. The
        // result comes back to this fragment under request code 21.
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("max_width", 250);
        intent.putExtra("max_height", 250);

        startActivityForResult(intent, 21);
    }

    private void pickProfileImage() {
        openImagePicker();
    }


    @Override
    public void onResume() {
        super.onResume();
        isResumed = false;

        // onResume can run before onCreateView has bound the views and the hint database, so the
        // refresh waits for viewCreated and the non-null fields.
        if (viewCreated && levelText != null && rankingText != null && hintDatabase != null) {
            // getLevel picks the key by language, whereas onCreateView's first text always uses
            // bolumnumarasi. For a "tr" language the shown count can therefore change here.
            currentLevel =   getLevel() ;
            totalPoints = preferences.getInt("toplampuan", 0);

            // Built from the localized level label, the level number and the fixed total 375. For
            // example, level 12 shows "Level 12/375" when the label resource reads "Level".
            levelText.setText(activity.getResources().getString(R.string.level)+" "+getLevel()+"/"+375);
            rankingText.setText(activity.getResources().getString(R.string.bestusers));
            playText.setText(activity.getResources().getString(R.string.play));

            Integer hint = Integer.parseInt(hintDatabase.getHint(1)) ;
        }
    }

    public String getPushToken() {

        // The lookup order is the "token" preference, then the current FirebaseInstanceId token,
        // then the "bos" default. createUser stores the result as the bildirim field.
        String token = "bos" ;

        if (preferences.contains("token")) {
            Log.e("buradas",preferences.getString("token", "bos"));
            token = preferences.getString("token", "bos") ;
        } else {
            if (FirebaseInstanceId.getInstance().getToken() != null) {
                token = FirebaseInstanceId.getInstance().getToken() + "" ;
            }
        }
        return token ;
    }

    /**
     * Counts failed anonymous sign-ins across retries. It is never reset here, so once it reaches
     * five, a later failed signIn call gets no retry.
     */
    int signInAttempts = 0;

    /**
     * On failure sign-in is tried again after a growing delay, five times in all.
     */
    public void signIn() {
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.signInAnonymously().addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {

                if (task.isSuccessful()) {

                    // On success the anonymous uid becomes the key for createUser, which writes
                    // both the database record and the local copy.
                    FirebaseUser user = firebaseAuth.getCurrentUser();
                    Log.e("kullanici",""+user.getUid());
                     createUser(user.getUid());

                } else if (++signInAttempts < 5) {
                    // The delay grows linearly: 2000 ms before the second attempt, then 4000, 6000
                    // and 8000 ms before the fifth.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            signIn() ;
                        }
                    }, 2000L * signInAttempts);
                }
            }
        });
    }

    public int getLevel() {
         int level = 1 ;
         // Any language code containing "tr" or "TR" reads bolumnumarasiTR; every other language
         // reads bolumnumarasi. Both keys default to level 1 when unset.
         if (language.contains("tr") || language.contains("TR")) {
                level = preferences.getInt("bolumnumarasiTR",1) ;
            } else {
                level = preferences.getInt("bolumnumarasi",1) ;
            }
        return level ;
    }

    /**
     * Appends unpadded numbers to "User": the last three digits of the year, the zero-based month,
     * the day of month and the minute in Europe/Paris time, then a random value from 0 to 998. For
     * example, month index 0, day 5, minute 7 and number 42 append "05742" after the year digits.
     */
    public String generateUsername() {
        Date currentDate = new Date();
        String timeZoneId = "Europe/Paris";

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        calendar.setTime(currentDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int minute = calendar.get(Calendar.MINUTE);

        Random rnd = new Random();
        int number = rnd.nextInt(999);
        return "User" + (year % 1000) + month + day + minute + number;
    }

    private void showProfileDialog(String currentName) {
        // Each call creates a new dialog and rebinds profileImage, removeImageButton and
        // profileProgress to its views, so the newest dialog owns those fields.
        currentDialog = new Dialog(activity, R.style.YanlisIlerledin);
        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (currentDialog != null) {
                    currentDialog=null;
                }
            }
        });
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.getWindow().setDimAmount(0.85f);

        currentDialog.setContentView(R.layout.custom_kullaniciadidegis);
        profileProgress  = (ProgressBar) currentDialog.findViewById(R.id.progressbar);
        profileImage = (ImageView) currentDialog.findViewById(R.id.profile_img_post);

        removeImageButton = (ImageView) currentDialog.findViewById(R.id.remove);
        // Writes the "0" marker in three places: the static field, the local UserDatabase and the
        // resim child in the database. It then shows the default drawable and hides this button.
        removeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileImageUrl = "0";
                removeImageButton.setVisibility(View.INVISIBLE);

                UserDatabase userData = new UserDatabase(activity);
                userData.updateProfession("0");

                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.profile_default));
                databaseRef.child("kullanicilar").child(userId).child("resim").setValue("0");
            }
        });

        if (!profileImageUrl.equals("0")) {
            removeImageButton.setVisibility(View.VISIBLE);
            Glide.with(profileImage.getContext())
                    .load(profileImageUrl)
                    .into(profileImage);
        }

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for storage permission through Dexter. Both outcomes open the picker, and
                // only a refusal also writes a log line. When a rationale is due, the request
                // simply continues.
                Dexter.withActivity(activity)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    pickProfileImage();
                                } else {
                                    pickProfileImage();
                                    Log.e("bu","sa");
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        })
                        .check();
            }
        });

        // A one-element array lets the listeners below change the choice: 0 means no gender, 1 the
        // first box, 2 the second.
        final int[] selectedUserGender = {0};
        RelativeLayout baslik = (RelativeLayout) currentDialog.findViewById(R.id.baslikarka);
        EditText username  = (EditText) currentDialog.findViewById(R.id.username) ;
        CheckBox erkek = (CheckBox) currentDialog.findViewById(R.id.male);
        CheckBox kadin = (CheckBox) currentDialog.findViewById(R.id.female);
        Button change = (Button) currentDialog.findViewById(R.id.change);
        Button cancel = (Button) currentDialog.findViewById(R.id.cancel);

        // The current name is always the hint. It is prefilled as editable text only when it lacks
        // "User", so a generated name has to be typed over.
        username.setHint(currentName);
        if (!currentName.contains("User")) {
            username.setText(currentName);
        }

        // Checking one box unchecks the other, keeping the two boxes acting as a single choice.
        // A check records this box's value and an uncheck records no gender (0).
        erkek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    kadin.setChecked(false);
                }
                selectedUserGender[0] = isChecked ? 1 : 0 ;
            }
        });

        kadin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    erkek.setChecked(false);
                }
                selectedUserGender[0] = isChecked ? 2 : 0 ;
            }
        });

        // Restores the saved choice. setChecked also fires the listeners above, which keep the
        // boxes exclusive. A saved "2" also switches the header background.
        if (gender.equals("1")) {
            erkek.setChecked(true);
            selectedUserGender[0] = 1 ;
        }

        if (gender.equals("2")) {
            kadin.setChecked(true);
            selectedUserGender[0] = 2 ;
            baslik.setBackgroundDrawable(getResources().getDrawable(R.drawable.profilgosterarkabayan));
        }

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names shorter than 4 characters are refused here. This also keeps substring(0,
                // 1) in checkUsernameAvailable from running on an empty string.
                if (username.getText().length() >= 4) {
                    checkUsernameAvailable(username.getText().toString(), selectedUserGender[0]);
                } else {
                    Toast.makeText(activity, "The name can be at least 4 characters.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    currentDialog.dismiss();
            }
        });

        currentDialog.show();
    }


    public void createUser(String userKey) {
        // Keys shorter than 6 characters are refused with a toast. Otherwise a default record is
        // built: the generated name as both kadi and aramaId, the locale country, 10 hints, zero
        // counters, "0" for picture and ban flag, and a server timestamp.
        if (userKey.length() < 6) {
            Toast.makeText(activity, "Error.", Toast.LENGTH_SHORT).show();
        } else {
            UserDatabase userData = new UserDatabase(activity);
            String countryCode =  getResources().getConfiguration().locale.getCountry();
            String bildirimId = getPushToken();
            HashMap<String, Object> userInfo = new HashMap<>();
            final String generatedName = generateUsername();
            // displayName and the shared userId are set before anything is written, so the rest of
            // the app uses the new user right away.
            displayName = generatedName;
            userId = userKey ;

            userInfo.put("kadi", displayName);
            userInfo.put("aramaId", displayName);
            userInfo.put("sehir", countryCode);
            userInfo.put("cinsiyet", 0);
            userInfo.put("turnuva", 0);
            userInfo.put("reklamsizmi", "hayir");
            userInfo.put("ipucu",10);
            userInfo.put("turnuvapuan", 0);
            userInfo.put("bildirim",bildirimId);
            userInfo.put("resim","0");
            userInfo.put("getUid", userKey);
            userInfo.put("kayit", ServerValue.TIMESTAMP);
            userInfo.put("engellimi", "0");

            userData.updateUserId(userKey);
            userData.updateUserName(displayName);
            userData.close();

            // setValue replaces the whole kullanicilar/userKey node with this map, dropping any
            // fields it had.
            databaseRef.child("kullanicilar").child(userKey).setValue(userInfo);

            // Reads the same node once, after the write is queued. When the read returns, the
            // success toast shows, and the profile dialog opens if showProfileOnCreate is set.
            databaseRef.child("kullanicilar").child(userKey).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Toast.makeText(activity, "User created successfully.", Toast.LENGTH_SHORT).show();
                    if (showProfileOnCreate)
                        showProfileDialog(generatedName);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        // A host activity that is not a MainActivity makes this cast throw ClassCastException.
        activity = (MainActivity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.turnuva_activity_viewpager_yeni, container, false);

            databaseRef = FirebaseDatabase.getInstance().getReference();

            ImageView soundButton;
            ImageView resetButton;
            RelativeLayout playButton;
            RelativeLayout bottomPlayButton;

            packageName =  activity.getPackageName();

            super.onCreate(savedInstanceState);

            // Only the width is kept; it scales the reset icon further down.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            screenWidth  = size.x;

            // All saved settings come from the private "sharedPref" file: total points, sound
            // ("ses", on by default), language ("dil") and level ("bolumnumarasi").
            preferences = activity.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
            totalPoints = preferences.getInt("toplampuan", 0);
            musiconoff  = preferences.getBoolean("ses", true);
            language = preferences.getString("dil",Locale.getDefault().getLanguage());
            currentLevel =   preferences.getInt("bolumnumarasi", 1) ;

            Log.e("dilKodu",language);
            adManager = new AdManager(activity);
            adManager.initAll();

            playButton = (RelativeLayout) rootView.findViewById(R.id.playbutton) ;
            rankingProgress = (ProgressBar) rootView.findViewById(R.id.eniyilerprogress) ;
            offlineText = (TextView) rootView.findViewById(R.id.internetyok) ;
            offlineText.setVisibility(View.INVISIBLE);
            levelText = (TextView)  rootView.findViewById(R.id.tumbolumler) ;
            LinearLayout rankLayout = (LinearLayout)  rootView.findViewById(R.id.eniyilerlinear) ;
            rankingText = (TextView)  rootView.findViewById(R.id.eniyilertxt) ;

            rankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ProfileDialog(activity, userId, displayName);

                }
            });

            levelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The static flag makes repeated taps open at most one loading dialog.
                    if (!progressShown) {
                        progressShown = true;

                        progressDialog = new Dialog(activity);
                        View viewProgress = LayoutInflater.from(activity).inflate(R.layout.progressdialog,null);
                        progressDialog.setContentView(viewProgress);
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        progressDialog.getWindow().setDimAmount(0.9f);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // Navigation waits 500 ms after the loading dialog appears, then opens
                        // nav_tumbolumler with currentLevel under "bolum".
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("bolum", currentLevel);
                                MainActivity.navController.navigate(R.id.nav_tumbolumler, bundle);
                            }
                        }, 500);
                    }
                }
            });

            playText = (TextView)  rootView.findViewById(R.id.playyaz) ;

            RelativeLayout rateButton = (RelativeLayout)  rootView.findViewById(R.id.playstore) ;
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // packageName starts as this app's package, but the version check below
                        // can replace it with the package named in the remote value.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });

            RelativeLayout moreGamesButton = (RelativeLayout)  rootView.findViewById(R.id.ayarlar) ;
                moreGamesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Opens a fixed store listing rather than this app's page, with the
                            // same web fallback.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.apptimesaver")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.apptimesaver")));
                        }
                    }
                });

            RelativeLayout shareButton = (RelativeLayout)  rootView.findViewById(R.id.paylas) ;

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception while building or starting the share chooser is caught and
                    // ignored.
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");

                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Word Game");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "\n"+"Let's play the game together."+"\n\n"+"https://play.google.com/store/apps/details?"+"id="+ activity.getPackageName()+"\n\n");
                        activity.startActivity(Intent.createChooser(shareIntent, "Share"));
                    } catch(Exception e) {

                    }
                }
            });

            levelText.setText(activity.getResources().getString(R.string.level)+" "+currentLevel+"/"+375);

            soundButton = (ImageView)  rootView.findViewById(R.id.sesbutton) ;
            resetButton = (ImageView)  rootView.findViewById(R.id.yenilebuton) ;
            bottomPlayButton = (RelativeLayout) rootView.findViewById(R.id.enaltplay) ;

            hintDatabase =  new HintDatabase(activity);
            // On first run the hint store gets one row holding "10". Later runs keep the saved
            // count.
            if (hintDatabase.getHintCount()<1) {
               hintDatabase.insertHint("10");
            } else {
                Integer hintNum =  Integer.parseInt(hintDatabase.getHint(1)) ;
            }

            // Both sizes scale with screen width. On a 1080-pixel-wide screen the icon is 63
            // pixels wide and 72 high.
            int resetIconWidth = screenWidth/17 ;
            int resetIconHeight = screenWidth/15 ;


            resetButton.getLayoutParams().width = resetIconWidth;
            resetButton.getLayoutParams().height = resetIconHeight;


            // Both play buttons use DebouncedClickListener's onSingleClick. This one starts
            // OyunOynaTurnuva_Activity, while the main play button navigates to nav_oyun.
            bottomPlayButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {

                    Intent intent = new Intent(activity, OyunOynaTurnuva_Activity.class);
                    startActivity(intent);

                }
            });

            playButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {

                    MainActivity.navController.navigate(R.id.nav_oyun);

                }
            });

            soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the shared musiconoff, swaps the icon and stores the new
                    // value under "ses", which onCreateView reads on the next start.
                    if (musiconoff) {
                        soundButton.setImageDrawable(getResources().getDrawable(R.drawable.seskapali_yeni));
                        musiconoff = false;

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("ses", false) ;
                        editor.apply();
                    } else {
                        soundButton.setImageDrawable(getResources().getDrawable(R.drawable.sesacik_yeni));
                        musiconoff = true;

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("ses", true) ;
                        editor.apply();
                    }
                }
            });

            // Sets the icon once for the loaded state, since the listener only changes it on a
            // tap.
            if (!musiconoff) {
                soundButton.setImageDrawable(getResources().getDrawable(R.drawable.seskapali_yeni));
            } else {
                soundButton.setImageDrawable(getResources().getDrawable(R.drawable.sesacik_yeni));
            }

            final  UserDatabase userDatabase = new UserDatabase(activity);


            // Row 1 of the local user table holds the current user. When the table is empty,
            // userId, displayName, gender and profileImageUrl keep their earlier values.
            if (userDatabase.getUserCount() > 0) {
                userId = userDatabase.getUserId(1) ;
                displayName = userDatabase.getUserName(1) ;
                gender =  userDatabase.getGender(1);
                profileImageUrl =  userDatabase.getProfession(1);
            }

            userDatabase.close();



            if (isNetworkAvailable()) {

                databaseRef.child("version").child("kontrol").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            String versionName =  activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                            String remoteVersion = dataSnapshot.getValue().toString() ;

                            Log.e("version : "+remoteVersion,versionName);

                            // value is "flag-version-package"
                            String[] versionParts = remoteVersion.split("\\-");

                            // packageName takes the third part before the comparison, so the rate
                            // button afterwards opens that package's page.
                            packageName = versionParts[2];
                            // The local versionName loses its dots, so "1.2.3" becomes 123. A
                            // remote value "1-124-x" has flag "1" and 124 > 123, which opens the
                            // dialog. A flag other than "1", or a number of 123 or less, does
                            // nothing.
                            if (versionParts[0].equals("1") && Integer.parseInt(versionParts[1]) > Integer.parseInt(versionName.replace(".",""))) {
                                showUpdateDialog();
                            }

                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }


            // The ban and ad-free reads need an id longer than five characters that is not the
            // "bos" marker, plus a network.
            if (userId.length()>5 && !userId.equals("bos") && isNetworkAvailable()) {

                Log.e("kid",userId);

                databaseRef.child("kullanicilar").child(userId).child("engellimi").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            // A missing value makes toString throw; the catch then leaves
                            // banStatus unchanged. A value of "1" opens the blocked dialog.
                            banStatus = dataSnapshot.getValue().toString();
                            if (banStatus.equals("1")) {
                                showBlockedDialog();
                            }
                        } catch (Exception e) { }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

                databaseRef.child("kullanicilar").child(userId).child("reklamsizmi").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            // Only "evet" changes anything: it sets the shared adFree flag and
                            // stores "reklamsiz" as true. Any other value leaves both untouched.
                            if (dataSnapshot.getValue().toString().equals("evet")) {
                                Turnuva_Activity_Yeni.adFree = true;
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("reklamsiz", true);
                                editor.apply();
                            }
                        } catch (Exception e) { }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

            }

            // Any id shorter than six characters, "bos" included, starts an anonymous sign-in that
            // leads to createUser.
            if (userId.length()<6 || (userId.equals("bos") && isNetworkAvailable())) {
                showProfileOnCreate = false;
                signIn();
            }
        }

        // Runs on every call, including the ones that return the cached rootView.
        viewCreated = true;
        return rootView;
    }

    ImageView profileImage ;
    ImageView removeImageButton ;
    private void checkUsernameAvailable(String enteredName, int gender) {
        // Capitalizes the first letter and lowercases the rest, so "aLIce" becomes "Alice". The
        // query then asks for at most one user whose aramaId equals exactly that value, since
        // startAt and endAt use the same key.
        String searchName = enteredName.substring(0, 1).toUpperCase() + enteredName.substring(1).toLowerCase();
        Log.e("name : ", ""+searchName);
        Query nameQuery = databaseRef.child("kullanicilar").orderByChild("aramaId").endAt(searchName).startAt(searchName).limitToFirst(1);
        final int[] matchCount = {0};

        nameQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                matchCount[0] = (int) dataSnapshot.getChildrenCount();
                // The name is accepted when no user has it, or when it equals the current
                // displayName exactly. That lets a user re-save their own name with a different
                // gender.
                if (matchCount[0] == 0 || displayName.equals(enteredName)) {
                    saveUsername(enteredName, gender);
                } else {
                    Toast.makeText(activity, "This username already exists. Enter different name..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Dismisses any open dialog, then writes the name as typed to kadi and the normalized form to
     * aramaId. For example, "aLIce" is stored as kadi "aLIce" and aramaId "Alice", so later
     * availability checks match regardless of case.
     */
    private void saveUsername(String username, int userGender) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        String searchName = username.substring(0, 1).toUpperCase() + username.substring(1).toLowerCase();
        databaseRef.child("kullanicilar").child(userId).child("kadi").setValue(username);
        databaseRef.child("kullanicilar").child(userId).child("cinsiyet").setValue(userGender);
        databaseRef.child("kullanicilar").child(userId).child("aramaId").setValue(searchName);

        UserDatabase userData = new UserDatabase(activity);
        userData.updateUserName(username);
        userData.updateGender(userGender+"");
        // The statics are updated so the ranking click and the next profile dialog use the new
        // name and gender.
        gender = userGender+"";
        displayName = username;
        Toast.makeText(activity, "Successfully..", Toast.LENGTH_LONG).show();
    }
}
