/*
 * Shows the level map as a dialog fragment: a ViewPager with five pages, one per level group,
 * linked to a TabLayout with icons, and a rotating planet image that follows the selected page.
 * onCreateView builds the view once and caches it, while onResume attaches a fresh adapter each
 * time, sets the tab icons and, after a one-second delay, closes HomeFragment's progress dialog
 * and jumps to the page holding the level passed in the arguments. Each page is a
 * TurnuvaBolumListesi_Fragment that receives its first level, level count and the current level.
 */
package com.seldevia.wordgame;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class TumBolumler extends DialogFragment {

    MainActivity activity;
    String[] planetNames;
    /**
     * Level passed as the "bolum" argument; it picks the starting page.
     */
    int level;
    TabLayout tabLayout;
    View rootView;
    ViewPager viewPager;
    int screenWidth;
    ImageView planetImage;



    @Override
    public void onAttach(Context context) {

        activity = (MainActivity)context;
        super.onAttach(context);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view tree is kept when the view is created again, so the inflation and listeners
        // below run only on the first call.
        if (rootView == null) {

            // Arguments must be set before this runs; a missing "bolum" key reads as 0, which
            // selects the first page.
            Bundle args = getArguments();
            level = args.getInt("bolum");

            rootView = inflater.inflate(R.layout.tumbolumler,container,false);

            planetNames = activity.getResources().getStringArray(R.array.gezegenler);


            planetImage = rootView.findViewById(R.id.gezegen);
            Animation rotateAnim = AnimationUtils.loadAnimation(activity,R.anim.gezegen_donme);
            planetImage.startAnimation(rotateAnim);

            viewPager = (ViewPager) rootView.findViewById(R.id.vpPager);
            tabLayout = (TabLayout) rootView.findViewById(R.id.view_pager_tab);
            final ImageView close = (ImageView) rootView.findViewById(R.id.kapat);
            // Sizes come from integer division of the screen width: at 1080 px the button is 180
            // by 154 with 43 px padding.
            close.getLayoutParams().width = HomeFragment.screenWidth / 6;
            close.getLayoutParams().height = HomeFragment.screenWidth / 7;
            close.setPadding(HomeFragment.screenWidth / 25, HomeFragment.screenWidth / 25, HomeFragment.screenWidth / 25, HomeFragment.screenWidth / 25);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.navController.navigateUp();
                }
            });

            tabLayout.setupWithViewPager(viewPager);
            // A limit of 5 covers every other page of the five, so pages stay alive once created
            // instead of being rebuilt while swiping.
            viewPager.setOffscreenPageLimit(5);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int i) {

                    // Dims every tab icon but the selected one, then swaps the planet image to
                    // match the page index.
                    highlightTab(i);

                    if (i == 0)
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_merkur));
                    if (i == 1)
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_venus));
                    if (i == 2)
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_mars));
                    if (i == 3)
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_jupiter));
                    if (i == 4)
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_saturn));

                    if (i == 5)
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_uranus));

                    if (i == 6)
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_neptun));

                    if (i == 7)
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_dunya));

                }
            });

        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();



        Log.e("onCreateView", "onCreateView");

    }


    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is set on each resume; setupWithViewPager, called earlier, rebuilds the
        // tabs from it, so the icons set afterwards land on fresh tabs.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

            // The progress dialog HomeFragment showed is closed only after this one-second delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    HomeFragment.progressDialog.dismiss();
                    HomeFragment.progressShown = false;

                    // Thresholds 20, 75, 150 and 250 match the page ends the adapter uses, e.g.
                    // level 100 is above 75 and at most 150, so page 2 and the Mars image; page 4
                    // takes levels up to 500, and higher levels match no branch and leave the
                    // pager where it is.
                    if (level <= 20) {

                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_merkur));
                        viewPager.setCurrentItem(0);
                    } else if (level <= 75) {
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_venus));
                        viewPager.setCurrentItem(1);
                    } else if (level <= 150) {
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_mars));
                        viewPager.setCurrentItem(2);
                    } else if (level <= 250) {
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_jupiter));
                        viewPager.setCurrentItem(3);
                    }else if (level <= 500) {
                        planetImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solar_saturn));
                        viewPager.setCurrentItem(4);
                    }


                }
            },1000);


        // Runs right after the adapter is set, before the delayed page jump, and needs at least
        // five tabs since each getTabAt result is dereferenced.
        setupTabIcons();
    }



    private void setupTabIcons() {

        tabLayout.setMinimumWidth(screenWidth/3);

        tabLayout.getTabAt(0 ).setIcon(R.drawable.turnuvaicon_bir);
        tabLayout.getTabAt(1 ).setIcon(R.drawable.turnuvaicon_iki);
        tabLayout.getTabAt(2 ).setIcon(R.drawable.turnuvaicon_uc);
        tabLayout.getTabAt(3 ).setIcon(R.drawable.turnuvaicon_dort);
        tabLayout.getTabAt(4 ).setIcon(R.drawable.turnuvaicon_bes);

    }

    /**
     * Alpha 255 is fully opaque and 50 is faint; this relies on setupTabIcons having given each
     * tab an icon.
     */
    private void highlightTab(int index) {

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            if (i == index) {
                tabLayout.getTabAt(i).getIcon().setAlpha(255);
            } else {
                tabLayout.getTabAt(i).getIcon().setAlpha(50);
            }
        }
    }

    /**
     * Creates the five page fragments; the fourth newInstance argument is a level count, not an
     * end level.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        // Count number of tabs
        private int tabCount = 5;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Pages cover levels 1–20, 21–75, 76–150, 151–250 and 251–375, each start plus count
            // minus one, e.g. 76 + 75 - 1 = 150.
            switch (position) {
                case 0:

                    return TurnuvaBolumListesi_Fragment.newInstance(0, "Page # 1",1,20,level);
                case 1:

                    return TurnuvaBolumListesi_Fragment.newInstance(1, "Page # 2",21,55,level);

                case 2:

                    return TurnuvaBolumListesi_Fragment.newInstance(2, "Page # 3",76,75,level);
                case 3:
                    return TurnuvaBolumListesi_Fragment.newInstance(3, "Page # 4",151,100,level);
                case 4:
                    return TurnuvaBolumListesi_Fragment.newInstance(4, "Page # 5",251,125,level);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the gezegenler string array, which needs at least five entries.
            return ""+planetNames[position];
        }
    }

}
