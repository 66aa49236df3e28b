/*
 * Seeds first-run data, switches the window to fullscreen and then replaces itself with the home
 * screen, all from onCreate.
 */
package com.seldevia.wordgame;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

public class SplashFragment extends Fragment {


    UserDatabase userDatabase;
    HintDatabase hints;



    private MainActivity activity;

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws if any activity other than MainActivity hosts this fragment.
        activity = (MainActivity)context;

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        userDatabase = new UserDatabase(activity);
        hints = new HintDatabase(activity);

        // Each table is seeded only when empty, so later launches add no duplicate rows.
        if (userDatabase.getUserCount()<1) {
            userDatabase.insertUser("bos","bos","0","");

        }
        if (hints.getHintCount()<1) {
            hints.insertHint("10");

        }

        // fullscreen
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Popping the splash entry inclusively means back from home does not return here.
        MainActivity.navController.popBackStack(R.id.nav_splash, true);
        MainActivity.navController.navigate(R.id.nav_home);

    }

}
