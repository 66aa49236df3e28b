/*
 * Binds leaderboard entries to rows in list order, so the rank number, the crown and the three
 * medals follow each entry's position rather than any field of the entry. Each row also shows an
 * avatar, loaded by Glide unless the image field is "0". It adds gender styling, tournament text,
 * rank and points labels, and a country flag read from bundled assets. The signed-in user's row is
 * found by comparing each entry's user id with the static Turnuva_Activity_Yeni.userId. A tap
 * passes the row view and adapter position to the listener.
 */
package com.seldevia.wordgame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    /**
     * Stored as given. Its order is the displayed ranking, and getItemCount reads its size.
     */
    List<TournamentEntry> rankings;
    public RankingClickListener listener;
    Context context;

    public RankingAdapter(Context context, List<TournamentEntry> rankings, int currentLevel, RankingClickListener listener) {
        super();
        this.rankings = rankings;
        this.listener = listener;
        this.context=context;
    }

    @Override
    public void onViewRecycled(RankingViewHolder holder) {super.onViewRecycled(holder);}

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {

        final TournamentEntry rank = rankings.get(position);



        // Example: user id "u1" with name "player" gives the tag "u1***player", which the listener
        // can split on the separator.
        holder.itemLayout.setTag(rank.getUserId()+"***"+rank.getUsername());

        // "0" marks an entry without a picture, which gets the bundled profile_bos drawable.
        if(rank.getImageUrl().equals("0")){
            holder.avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_bos));
        }else{
            Glide
                    .with(holder.avatarImage.getContext())
                    .load(rank.getImageUrl())
                    .into(holder.avatarImage);
        }

        // Turnuva_Activity_Yeni.userId identifies the signed-in user, whose row is tinted. For the top
        // three this color is then replaced by the medal background.
        if(!rank.getUserId().equals(Turnuva_Activity_Yeni.userId)){
            holder.itemLayout.setBackgroundColor(Color.parseColor("#fefefe"));

        }else{
            holder.itemLayout.setBackgroundColor(Color.parseColor("#FDCBCB"));

        }

        // Both branches are set because holders are reused. Without the else branch, a recycled
        // first-row holder would keep its crown further down the list.
        if(position==0){
            holder.crownIcon.setVisibility(View.VISIBLE);
        }else{
            holder.crownIcon.setVisibility(View.INVISIBLE);
        }

        if(position<3){
            holder.medalIcon.setVisibility(View.VISIBLE);

            if(position==0){
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.siralama_bir_arka_yesil));
                holder.medalIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.siralama_bir));
            }else if(position==1){
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.siralama_iki_arka_yesil));
                holder.medalIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.siralama_iki));
            }else if(position==2){
                holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.siralama_uc_arka_yesil));
                holder.medalIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.siralama_uc));
            }
        }else{
            // Rows from the fourth down keep the plain or tinted color set above.
            // setBackgroundColor replaces the whole background, so a medal background left on a
            // recycled holder goes away too.
            holder.medalIcon.setVisibility(View.INVISIBLE);
        }

        holder.usernameText.setText(rank.getUsername());

        holder.tournamentText.setText(rank.getTournament());

        holder.rankText.setText(this.context.getResources().getString(R.string.rank)+" : "+ rank.getRank());
        holder.pointsText.setText(this.context.getResources().getString(R.string.point)+" : "+rank.getPoints());

        // Position is zero-based, so the first row shows "1".
        holder.positionText.setText(String.valueOf((position+1)));

        // Every branch sets both the icon visibility and the tournamentText background, so a
        // recycled row carries neither over. "2" and "1" pick their own icon and background, and
        // any other value hides the icon behind a grey background.
        if(rank.getGender().equals("2")){
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.cinsiyetbayan));
            holder.tournamentText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.profucluuc));

        }else if(rank.getGender().equals("1")){
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.cinsiyetbay));
            holder.tournamentText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.profil_mavi));

        }else{
            holder.genderIcon.setVisibility(View.INVISIBLE);
            holder.tournamentText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.profil_gri));

        }

        if (!rank.getCountry().equals("Unknown") || !rank.getCountry().equals("")){
            InputStream ims = null;
            try {
                // Lower-casing with an English locale keeps the asset name independent of the
                // device language. A country "DE" opens "ulke/de.png".
                ims = context.getAssets().open("ulke/"+rank.getCountry().toLowerCase(new Locale("en","EN")) +".png");
                Drawable d = Drawable.createFromStream(ims, null);
                ims.close();
                holder.countryFlag.setImageDrawable(d);

            } catch (IOException e) {
                e.printStackTrace();
                // A missing flag asset throws IOException, and the row then shows the bos drawable
                // instead of a flag left from an earlier binding.
                holder.countryFlag.setImageDrawable(context.getResources().getDrawable(R.drawable.bos));
            }
        }

    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.eniyiler_yeni_adapter, parent, false);
        return new RankingViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return rankings.size();
    }


    public interface RankingClickListener {
        void onItemClick(View view, int position);
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public TextView usernameText;
        public TextView youLabel;
        public ImageView avatarImage;
        public TextView tournamentText;
        public ImageView crownIcon;
        public ImageView medalIcon;
        public ImageView genderIcon;
        public ImageView countryFlag;
        public TextView rankText;
        public TextView pointsText;
        public TextView positionText;

        public RankingViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            usernameText = (TextView) view.findViewById(R.id.kadi);
            youLabel = (TextView) view.findViewById(R.id.sen);
            avatarImage = (ImageView) view.findViewById(R.id.profile_img_post);
            tournamentText = (TextView) view.findViewById(R.id.turnuvam);
            crownIcon = view.findViewById(R.id.kupa);
            medalIcon = view.findViewById(R.id.altin);
            genderIcon = view.findViewById(R.id.cinsiyeticon);
            countryFlag = view.findViewById(R.id.ulke);
            rankText = view.findViewById(R.id.yasmemleket);
            pointsText = view.findViewById(R.id.meslek);
            positionText = view.findViewById(R.id.siralama);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the holder is
                    // unbound at tap time, and that value is passed on unchanged.
                    getRankingAdapter().listener.onItemClick(view, getAdapterPosition());


                }
            });
        }

        final RankingAdapter getRankingAdapter() {
            return RankingAdapter.this;
        }
    }
}
