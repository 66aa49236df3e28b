package com.seldevia.wordgame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Launcher: hosts the navigation graph (splash, home, game, interlude, level list) whose
 * controller the fragments reach through navController, and receives the picked profile picture
 * (request 21) of ProfileDialog.
 */
public class MainActivity extends AppCompatActivity {

    static NavController navController;
    // True while the app is open; Receiver starts the reminder service only while it is false.
    static boolean appStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appStarted = true;
        // The screens draw their own headers, as Turnuva_Activity does after hiding its bar.
        getSupportActionBar().hide();
        // The NavHostFragment of the layout creates the start destination (SplashFragment, which
        // navigates in its onCreate) while setContentView runs, so the controller is taken as soon
        // as a fragment inside the host is about to be created.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                if (f.getParentFragment() instanceof NavHostFragment) {
                    navController = ((NavHostFragment) f.getParentFragment()).getNavController();
                }
            }
        }, true);
        setContentView(R.layout.activity_main);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHostFragment.getNavController();
    }

    @Override
    protected void onDestroy() {
        appStarted = false;
        super.onDestroy();
    }

    /**
     * Request 21 is ProfileDialog's picture pick: the cropped picture under "path" is uploaded to
     * kullaniciResimler/<id>.jpg and its download Uri written to the local row, the "resim" field
     * and the dialog's picture, as Turnuva_Activity_Yeni.onActivityResult does for its screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21) {
            if (resultCode == RESULT_OK) {

                // The progress bar and picture belong to ProfileDialog's name editor, from which
                // the picker was opened.
                ProfileDialog.nameProgressBar.setVisibility(View.VISIBLE);

                Uri uri = data.getParcelableExtra("path");
                UserDatabase userDatabase = new UserDatabase(MainActivity.this);
                final String userId = userDatabase.getUserId(1);
                userDatabase.close();
                // The path depends only on the user id, so each upload replaces the same object.
                final StorageReference storageRef = FirebaseStorage.getInstance().getReference().child("kullaniciResimler/" + userId + ".jpg");
                UploadTask uploadTask = storageRef.putFile(uri);
                uploadTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        Log.e("hata", "var");
                        ProfileDialog.nameProgressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(MainActivity.this, "Error.", Toast.LENGTH_SHORT).show();
                    }
                });
                uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                        storageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri downloadUri) {
                                UserDatabase userDatabase = new UserDatabase(MainActivity.this);
                                userDatabase.updateProfession(downloadUri.toString());
                                ProfileDialog.imageUrl = downloadUri.toString();
                                FirebaseDatabase.getInstance().getReference().child("kullanicilar").child(userId).child("resim").setValue(downloadUri.toString());

                                Glide.with(ProfileDialog.profileImageView.getContext()).load(downloadUri.toString()).into(ProfileDialog.profileImageView);

                                try {
                                    if (ProfileDialog.removeImageView != null) {
                                        ProfileDialog.nameProgressBar.setVisibility(View.INVISIBLE);
                                        ProfileDialog.removeImageView.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                });
            } else {
                Toast.makeText(MainActivity.this, "Error.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
