/*
 * Shows one user's profile in a dialog anchored to the bottom of the screen. The constructor
 * builds and shows the dialog at once, and showDialog ends by starting a single database read of
 * that user's record. The read's callback picks five known child values out of the record, keeps
 * placeholder values for absent ones and passes them to bindProfile, which fills the views found
 * in showDialog. Those view fields are the state the two stages share. The read therefore starts
 * only after the layout is set and every view is looked up.
 */
package com.seldevia.wordgame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class ProfileDialog2 {
    private Context context;
    private Dialog dialog;
    private DatabaseReference database;
    private RelativeLayout shadowLayout;
    private ProgressBar progressBar;
    private ImageView profileImage, genderIcon, countryFlag;
    private TextView countryText, usernameText, pointsText, rankText, tournamentText;
    private String userId, username, points;
    private RelativeLayout headerLayout;

    public ProfileDialog2(Context context, String userId, String username, Boolean prox) {
        this.context = context;
        database = FirebaseDatabase.getInstance().getReference();
        this.userId=userId;
        this.username=username;



        showDialog();
    }

    private void loadUserData() {
        // A single-value read: the dialog is filled once and never refreshed. On failure
        // onCancelled hides the progress bar and the shadow and says so.
        database.child("kullanicilar").child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progressBar.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);

                // Defaults stand for absent keys. "" for location and points becomes "Unknown" in
                // bindProfile, and "0" for the picture skips the image load. "0" for gender hides
                // the icon, and "0" for unvan gives the rank title for level 0.
                String location = "", tournamentPoints="", unvan = "0", ppurl = "0", gender = "0";
                // Walks the children instead of reading each key, so other keys in the record are
                // ignored and a missing one keeps its default. toString also turns numbers stored
                // in the database into text.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    if (ds.getKey().equals("sehir")) {
                        location = ds.getValue().toString();
                    }else if (ds.getKey().equals("resim")) {
                        ppurl = ds.getValue().toString();
                    }else if (ds.getKey().equals("turnuva")) {
                        unvan = ds.getValue().toString();
                    }else if (ds.getKey().equals("cinsiyet")) {
                        gender = ds.getValue().toString();
                    }else if (ds.getKey().equals("turnuvapuan")) {
                        tournamentPoints = ds.getValue().toString();
                    }
                }
                bindProfile(location,unvan,ppurl,gender,tournamentPoints);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes the raw strings from the read. unvan is both shown as text and parsed for the rank
     * title, so it must hold a decimal integer or parseInt throws NumberFormatException.
     */
    private void bindProfile(String countryCode, String unvan, String ppurl, String gender, String tournamentPoints) {
        if (tournamentPoints.equals("")){
            points = "Unknown";
        }else {
            points = tournamentPoints;
        }
        if (countryCode.equals("")){
            countryCode = "Unknown";
        }

        // Gender "2" swaps both the header background and the icon, and "1" swaps only the icon.
        // Any other value, the default "0" included, hides the icon.
        if (gender.equals("2")){
            headerLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.profilgosterarkabayan));
            genderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.cinsiyetbayan));
        }
        else if (gender.equals("1")){
            genderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.cinsiyetbay));
        }
        else {
            genderIcon.setVisibility(View.GONE);
        }

        // Country flag and name
        if (countryCode.equals("Unknown") && countryCode.equals("")){
            countryText.setText(this.context.getResources().getString(R.string.unknown));
        }else {
            InputStream ims = null;
            try {
                // The code is lower-cased with an English locale so the case mapping does not
                // depend on the device language. A code "DE" opens the asset "ulke/de.png", and a
                // missing file throws IOException and falls to the unknown label.
                ims = this.context.getAssets().open("ulke/"+ countryCode.toLowerCase(new Locale("en","EN")) +".png");
                Drawable d = Drawable.createFromStream(ims, null);
                ims.close();
                countryFlag.setImageDrawable(d);
                // The country name is a string resource named by the upper-cased code, resolved at
                // runtime through getStringResourceId.
                countryText.setText(this.context.getResources().getString(getStringResourceId(countryCode.toUpperCase(new Locale("en","EN")))));

            } catch (IOException e) {
                e.printStackTrace();
                countryText.setText(this.context.getResources().getString(R.string.unknown));
            }
        }


        pointsText.setText(this.context.getResources().getString(R.string.point)+" : "+ points);
        usernameText.setText(username);
        tournamentText.setText(unvan);
        // Example: unvan "80" shows "80" in tournamentText, and the rank line ends with
        // "Explorer".
        rankText.setText(this.context.getResources().getString(R.string.rank)+" : "+getRankTitle(Integer.parseInt(unvan)));
        // "0" means no picture. Any other value is handed to Glide as the address of the image to
        // load.
        if (!ppurl.equals("0")){
            Glide.with(profileImage.getContext())
                    .load(ppurl)
                    .into(profileImage);
        }
    }

    private void showDialog() {
        dialog = new Dialog(context, R.style.CustomDialog);
        // Drops the field's reference to the dialog once it is dismissed, which a tap outside or
        // back can do because the dialog is cancelable.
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
        // Keeps the dialog's own window transparent while dimming whatever lies behind it by 0.85.
        dialog.getWindow().setDimAmount(0.85f);
        dialog.setContentView(R.layout.profilbay);

        genderIcon = (ImageView) dialog.findViewById(R.id.cinsiyeticon);
        headerLayout = (RelativeLayout) dialog.findViewById(R.id.baslikarka);
        countryFlag = (ImageView) dialog.findViewById(R.id.ulke);
        profileImage = (ImageView) dialog.findViewById(R.id.profile_img_post);
        shadowLayout = (RelativeLayout) dialog.findViewById(R.id.golge);
        rankText = (TextView) dialog.findViewById(R.id.yasmemleket);
        progressBar = (ProgressBar) dialog.findViewById(R.id.yukleniyorpb);
        pointsText = (TextView) dialog.findViewById(R.id.meslek);
        usernameText = (TextView) dialog.findViewById(R.id.kullaniciadi);
        countryText = (TextView) dialog.findViewById(R.id.adsoyad);
        tournamentText = (TextView) dialog.findViewById(R.id.turnuvam);

        LinearLayout arkadaseklebutton = (LinearLayout) dialog.findViewById(R.id.arkadaseklebutton);
        // The profilbay layout carries this button, and this dialog hides it.
        arkadaseklebutton.setVisibility(View.GONE);

        dialog.setCancelable(true);
        // A full-width sheet sized to its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.show();


        // Runs only after show and after every view field is assigned, since both callbacks write
        // to those views.
        loadUserData();

    }

    /**
     * Resources.getIdentifier looks the name up at runtime in the app's package and returns 0 when
     * no string of that name exists.
     */
    private int getStringResourceId(String countryCode) {
        String packageName = context.getPackageName();
        return context.getResources().getIdentifier(countryCode, "string", packageName);
    }

    /**
     * Maps a tournament level to a title: at most 20 gives Novice, 21 to 75 Researcher, 76 to 150
     * Explorer, 151 to 250 Inventor, above 250 Genius.
     */
    private String getRankTitle(int level){
        String sira = "Novice";

        if (level<=20){
            sira = "Novice";
        }else if (level > 20 && level <= 75){
            sira = "Researcher";
        }else if (level > 75 && level <= 150){
            sira = "Explorer";
        }else if (level > 150 && level <= 250){
            sira = "Inventor";
        }else if (level > 250){
            sira = "Genius";
        }
        return sira;
    }
}
