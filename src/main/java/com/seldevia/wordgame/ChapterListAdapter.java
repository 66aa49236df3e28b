/*
 * Renders chapters as rows whose look depends on how each chapter's numeric id compares with
 * currentLevel. Lower ids show as done with a tick, the equal id as the playable row with its play
 * label shown, and higher ids as locked with a blurred name. Each row layout is tagged with a
 * state word, the chapter name and the id joined by "***". A tap passes the row view and the
 * adapter position to the listener, so it can read both.
 */
package com.seldevia.wordgame;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {

    List<Chapter> chapters;
    public ChapterClickListener listener;
    Context context;
    /**
     * Compared with each chapter's numeric id in onBindViewHolder to pick the done, current or
     * locked look.
     */
    int currentLevel = 0;

    public ChapterListAdapter(Context context, List<Chapter> chapters, int currentLevel, ChapterClickListener listener) {
        super();
        this.chapters = chapters;
        this.listener = listener;
        this.currentLevel = currentLevel;
        this.context=context;
    }

    @Override
    public void onViewRecycled(ChapterViewHolder holder) {super.onViewRecycled(holder);}

    /**
     * Only stores the value, so rows already on screen keep their old look until they are bound
     * again. A notify call on this adapter has to follow for the change to show.
     */
    public void setCurrentLevel(int currentLevel){
        this.currentLevel = currentLevel;
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {

        final Chapter chapter = chapters.get(position);

        final String id =  chapter.getId();
        final String chapterName =  chapter.getName();



        holder.levelNumberText.setText(id+".");
        holder.levelNameText.setText(chapterName);

        // The id must be a decimal integer string, or parseInt throws NumberFormatException. With
        // currentLevel 3, id "2" takes the done branch, "3" the current branch and "5" the locked
        // branch.
        int level = Integer.parseInt(id);

        if(currentLevel>level){
            // Every branch sets each varied property, blur included, because holders are recycled.
            // Without this, a row blurred while showing a locked chapter would stay blurred when
            // rebound to a done one.
            holder.levelNameText.getPaint().setMaskFilter(null);
            // For chapter 2 named "Start" the tag is "tiklanamaz***Start***2". Only the current
            // chapter gets the "tiklanabilir" prefix.
            holder.itemLayout.setTag("tiklanamaz***"+chapterName+"***"+id);
            holder.playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.tickyesil));
            holder.playText.setVisibility(View.INVISIBLE);
            holder.itemLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }else if(currentLevel==level){
            holder.levelNameText.getPaint().setMaskFilter(null);
            holder.itemLayout.setTag("tiklanabilir***"+chapterName+"***"+id);
            holder.playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.playiconkirmizi));
            holder.playText.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            // The blur radius scales with the text, so a 48px name gets a 12px radius.
            float radius = holder.levelNameText.getTextSize() / 4;
            BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
            holder.levelNameText.getPaint().setMaskFilter(filter);
            holder.itemLayout.setTag("tiklanamaz***"+chapterName+"***"+id);
            holder.playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.kilitgri));
            holder.playText.setVisibility(View.INVISIBLE);
            holder.itemLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }

    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.turnuvabolumlistesi_adapter, parent, false);
        return new ChapterViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return chapters.size();
    }


    public interface ChapterClickListener {
        void onItemClick(View view, int position);
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView levelNumberText;
        public TextView levelNameText;
        public RelativeLayout itemLayout;
        public ImageView playIcon;
        public TextView playText;

        public ChapterViewHolder(View view) {
            super(view);
            levelNumberText = (TextView) view.findViewById(R.id.bolumsirasi);
            levelNameText = (TextView) view.findViewById(R.id.bolumadi);
            itemLayout = (RelativeLayout) view.findViewById(R.id.relativelayout);
            playIcon = (ImageView) view.findViewById(R.id.playicon);
            playText = (TextView) view.findViewById(R.id.playyazisi);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The position is read at tap time. getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1) when the holder is no longer bound, and that
                    // value reaches the listener unchanged.
                    getChapterAdapter().listener.onItemClick(view, getAdapterPosition());


                }
            });
        }

        final ChapterListAdapter getChapterAdapter() {
            return ChapterListAdapter.this;
        }
    }
}
