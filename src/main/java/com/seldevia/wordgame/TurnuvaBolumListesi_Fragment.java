/*
 * Lists one page of levels for TumBolumler. newInstance stores the first level, level count and
 * current level in the arguments, onCreate reads them back, and onCreateView turns each level's
 * string resource into an encoded text that loadItems splits into Chapter rows for a
 * ChapterListAdapter. After loading it scrolls near the current level, and each onStart refreshes
 * the highlighted level from shared preferences.
 */
package com.seldevia.wordgame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TurnuvaBolumListesi_Fragment extends Fragment {

    RecyclerView recyclerView;
    ChapterListAdapter adapter ;
    RecyclerView.LayoutManager layoutManager;
    View rootView ;
    /**
     * Set only when the host is an Activity; otherwise it stays null and the resource lookups in
     * onCreateView fail.
     */
    Context hostActivity;
    /**
     * Backs the adapter directly, so loadItems refills this same list and then notifies.
     */
    List<Chapter> items = new ArrayList<>();
    ArrayList<String> itemTexts = new ArrayList<String>();
    /**
     * Becomes true after the first loadItems and stays true, which lets onStart refresh the
     * adapter.
     */
    boolean loaded = false;
    int levelCount = 0;
    int firstLevel = 0;
    int currentLevel = 0;


    @Override
    public void onPause() {
        super.onPause();
        Log.e("TurnuvaBolumListesi", "TurnuvaBolumListesi_Fragment");

    }



    @Override
    public void onStop() {
        super.onStop();


    }

    public TurnuvaBolumListesi_Fragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            hostActivity=context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments().getInt("someInt", 0);
        firstLevel = getArguments().getInt("kactaBaslar", 0);
        getArguments().getString("someTitle");
        // The arguments must come from newInstance; missing keys give a count and current level of
        // 20 and a first level of 0.
        levelCount = getArguments().getInt("kacbolumVar",20);
        currentLevel = getArguments().getInt("hangiBolumde",20);
    }

    public static TurnuvaBolumListesi_Fragment newInstance(int position, String strArg, int baslangicbolumu, int bolumsayisi,int hangibolumde) {
        TurnuvaBolumListesi_Fragment fragment_frag = new TurnuvaBolumListesi_Fragment();
        Bundle args = new Bundle();
        args.putInt("someInt", position);
        args.putString("someTitle", strArg);
        args.putInt("kacbolumVar",bolumsayisi);
        args.putInt("hangiBolumde",hangibolumde);
        args.putInt("kactaBaslar",baslangicbolumu);
        fragment_frag.setArguments(args);

        return fragment_frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.turnuvabolumlistesi_frag,container,false);

        recyclerView = rootView.findViewById(R.id.recycle_view);


        // Each level needs a string resource "bolum<i>"; a missing one makes getIdentifier return
        // 0, and getString then throws. A view made again starts from an empty list.
        itemTexts.clear();
        for (int i=firstLevel;i<firstLevel+levelCount;i++)
        {

            int bolum = getResources().getIdentifier("bolum"+(i),"string",(hostActivity).getPackageName());
            String bolumName = getResources().getString(bolum);

            // Joins the level number and its name with the separator that loadItems splits on.
            itemTexts.add(i+"aa222bb"+bolumName);
        }

        setupRecycler(recyclerView);
        return rootView;
    }

    public void setupRecycler(final RecyclerView recyclerView) {
        // Row taps are ignored here; the adapter starts with currentLevel as read from the
        // arguments.
        adapter = new ChapterListAdapter(hostActivity, items,  currentLevel, new ChapterListAdapter.ChapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(hostActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        loadItems(itemTexts);
    }

    @Override
    public void onStart() {

        // onStart follows onCreateView, so this runs on the first start as well and replaces the
        // argument level with the saved "bolumnumarasi" value, default 1.
        if (loaded && adapter!=null && layoutManager!=null) {
            int bolumnumarasi = hostActivity.getSharedPreferences("sharedPref", Context.MODE_PRIVATE).getInt("bolumnumarasi", 1);
            currentLevel = bolumnumarasi;

            adapter.setCurrentLevel(bolumnumarasi);
            adapter.notifyDataSetChanged();

        }
        super.onStart();
    }

    private void loadItems(final ArrayList<String> dataSet) {
        items.clear();
        for (int i = 0; i < dataSet.size(); i++) {
            // Part 0 is the level number and part 1 the name, cut at its first asterisk; an empty
            // name leaves split with one part, so reading part 1 throws.
            String[] itemList = dataSet.get(i).split("aa222bb");
            String itemTitle = itemList[1];

            String[] dataSplit = itemTitle.split("\\*");
            items.add(new Chapter(dataSplit[0], itemList[0]));
        }
        Log.e("dasds", dataSet.toString());
        adapter.notifyDataSetChanged();
        loaded = true;

        int bolumnumarasi = firstLevel;

        // scroll to the current level when it is on this page
        if (bolumnumarasi < currentLevel && currentLevel <= firstLevel+levelCount) {


            // With firstLevel 21, levelCount 55 and currentLevel 30 the offset is 9, reduced to 8,
            // so the list scrolls to the row of level 29, one above level 30; a current level at
            // or below firstLevel skips scrolling.
            bolumnumarasi = currentLevel-bolumnumarasi;
            if (bolumnumarasi!=0)
            {
                bolumnumarasi = bolumnumarasi-1;
            }

            layoutManager.scrollToPosition(bolumnumarasi);

        }


    }


}
