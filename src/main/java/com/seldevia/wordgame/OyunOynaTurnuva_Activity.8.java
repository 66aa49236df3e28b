package com.seldevia.wordgame;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.unity3d.ads.IUnityAdsListener;

import java.util.ArrayList;

// Covers awarding points for words, disabling tiles already used in a word,
// pausing web views and starting an in-app purchase.
public class OyunOynaTurnuva_Activity extends AppCompatActivity implements
        IUnityAdsListener, com.google.android.gms.ads.b0.d_2 {

    private void awardWordPoints(ArrayList<TextView> wordViews) {
        // The tier depends only on the word's length; the tiles' letters play no part.
        int s = wordViews.size();
        // The tiers are tested from longest to shortest, so a word that meets several thresholds
        // gets the first match. Once altinmi2 is above 1, every tier pays 10 more: a 10-letter
        // word gives 50 instead of 40.
        if (s >= 10 && altinmi2 > 1) {
            kacinci = R.drawable.elli;
            toplampuan += 50;
            milyonbonus += 50;
        } else if (s >= 8 && altinmi2 > 1) {
            kacinci = R.drawable.kirk;
            toplampuan += 40;
            milyonbonus += 40;
        } else if (s >= 6 && altinmi2 > 1) {
            kacinci = R.drawable.otuz;
            toplampuan += 30;
            milyonbonus += 30;
        } else if (s > 2 && altinmi2 > 1) {
            kacinci = R.drawable.yirmi;
            toplampuan += 20;
            milyonbonus += 20;
        } else if (s >= 10) {
            kacinci = R.drawable.kirk;
            toplampuan += 40;
            milyonbonus += 40;
        } else if (s >= 8) {
            kacinci = R.drawable.otuz;
            toplampuan += 30;
            milyonbonus += 30;
        } else if (s >= 6) {
            kacinci = R.drawable.yirmi;
            toplampuan += 20;
            milyonbonus += 20;
        } else if (s > 2) {
            kacinci = R.drawable.on;
            toplampuan += 10;
            milyonbonus += 10;
        } else {
            // Even an empty word list reaches this branch and scores 10 points.
            kacinci = R.drawable.on;
            toplampuan += 10;
            milyonbonus += 10;
        }

        // The running total is shown and saved after each word, so toplampuan is the stored value
        // and milyonbonus only lives in memory.
        kacincibonustext.setText("Point " + toplampuan);
        yaz.putInt("toplampuan", toplampuan);
        // apply() writes in the background and returns at once, so the new total is stored without
        // blocking the UI thread.
        yaz.apply();

        // kacinci always holds a drawable id by this point, because every branch above assigns
        // one.
        resim.setImageDrawable(getResources().getDrawable(kacinci));

        // Each view is appended to kelime. After the last one is added, the caller's list is
        // cleared, and removeButtonsAnimated runs once with every tile of the word. Because the
        // clear happens inside the final iteration, the loop exits right after it. An empty list
        // never enters the loop, so nothing is removed.
        for (int i = 0; i < wordViews.size(); i++) {
            kelime.add(wordViews.get(i));
            if (i == wordViews.size() - 1) {
                wordViews.clear();
                removeButtonsAnimated(kelime);
            }
        }
    }

    /**
     * Each index from 0 to 37 maps to the tile field with the same number (0 to im0 and so on). A
     * listed tile gets the white hexagon background and dark text, and it stops taking clicks.
     * Indices outside 0 to 37 are ignored, and duplicates just repeat the same change. Tiles that
     * are not in the list are left exactly as they were; none are re-enabled here.
     */
    public void disableUsedTiles(ArrayList<Integer> alreadyUsed) {
        if (alreadyUsed.contains(0)) {
            im0.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im0.setClickable(false);
            im0.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(1)) {
            im1.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im1.setClickable(false);
            im1.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(2)) {
            im2.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im2.setClickable(false);
            im2.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(3)) {
            im3.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im3.setClickable(false);
            im3.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(4)) {
            im4.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im4.setClickable(false);
            im4.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(5)) {
            im5.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im5.setClickable(false);
            im5.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(6)) {
            im6.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im6.setClickable(false);
            im6.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(7)) {
            im7.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im7.setClickable(false);
            im7.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(8)) {
            im8.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im8.setClickable(false);
            im8.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(9)) {
            im9.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im9.setClickable(false);
            im9.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(10)) {
            im10.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im10.setClickable(false);
            im10.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(11)) {
            im11.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im11.setClickable(false);
            im11.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(12)) {
            im12.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im12.setClickable(false);
            im12.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(13)) {
            im13.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im13.setClickable(false);
            im13.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(14)) {
            im14.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im14.setClickable(false);
            im14.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(15)) {
            im15.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im15.setClickable(false);
            im15.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(16)) {
            im16.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im16.setClickable(false);
            im16.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(17)) {
            im17.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im17.setClickable(false);
            im17.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(18)) {
            im18.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im18.setClickable(false);
            im18.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(19)) {
            im19.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im19.setClickable(false);
            im19.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(20)) {
            im20.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im20.setClickable(false);
            im20.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(21)) {
            im21.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im21.setClickable(false);
            im21.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(22)) {
            im22.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im22.setClickable(false);
            im22.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(23)) {
            im23.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im23.setClickable(false);
            im23.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(24)) {
            im24.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im24.setClickable(false);
            im24.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(25)) {
            im25.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im25.setClickable(false);
            im25.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(26)) {
            im26.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im26.setClickable(false);
            im26.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(27)) {
            im27.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im27.setClickable(false);
            im27.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(28)) {
            im28.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im28.setClickable(false);
            im28.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(29)) {
            im29.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im29.setClickable(false);
            im29.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(30)) {
            im30.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im30.setClickable(false);
            im30.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(31)) {
            im31.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im31.setClickable(false);
            im31.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(32)) {
            im32.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im32.setClickable(false);
            im32.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(33)) {
            im33.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im33.setClickable(false);
            im33.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(34)) {
            im34.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im34.setClickable(false);
            im34.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(35)) {
            im35.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im35.setClickable(false);
            im35.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(36)) {
            im36.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im36.setClickable(false);
            im36.setTextColor(Color.parseColor("#2c3036"));
        }
        if (alreadyUsed.contains(37)) {
            im37.setBackgroundDrawable(getResources().getDrawable(R.drawable.altigen_beyaz));
            im37.setClickable(false);
            im37.setTextColor(Color.parseColor("#2c3036"));
        }
    }

    /**
     * Walks the view tree depth-first. Nested ViewGroups are searched too, so WebViews inside
     * layouts or ad containers are also reached.
     */
    private void pauseWebViews(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // pauseTimers() acts on all WebViews in the process, not only this one, so one call
            // pauses the JavaScript timers of every WebView.
            if (child instanceof WebView) {
                ((WebView) child).pauseTimers();
            }
            // A WebView is itself a ViewGroup, so after it is paused its own children are also
            // searched.
            if (child instanceof ViewGroup) {
                pauseWebViews((ViewGroup) child);
            }
        }
    }
    /**
     * There are 38 board tiles. The number in each field name is the index that disableUsedTiles
     * checks.
     */
    TextView im0, im1, im2, im3, im4, im5, im6, im7, im8, im9, im10, im11, im12,
            im13, im14, im15, im16, im17, im18, im19, im20, im21,im22,im23,im24,im25,im26,im27,im28,im29,im30,im31,im32,im33,im34,im35,im36,im37;
    TextView kacincibonustext;
    /**
     * Shared editor for saved progress. It has to be set before awardWordPoints runs, because that
     * method writes the total through it.
     */
    SharedPreferences.Editor yaz;

    BillingClient billingClient;


  /**
   * Starts the purchase for one SKU of the one-time "inapp" type. billingClient must be created
   * and connected before this is called. The result comes back through the client's purchase
   * listener, not from this method.
   */
  private void launchPurchase(String sku) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSku(sku);
        builder.setType("inapp");
        BillingFlowParams params = builder.build();
       billingClient.launchBillingFlow(this, params);
    }




    int sayidurum;
    /**
     * altinmi2 decides whether the higher scoring tiers apply, and these only take effect once it
     * is above 1. toplampuan is the running score and is persisted after each word.
     */
    int kacinci = 10, altinmi2 = 0, toplampuan = 0, milyonbonus = 0;


    ImageView resim;
    ArrayList<TextView> alreadyUsed = new ArrayList<>();
    /**
     * Holds the tiles of the word that was just scored, so they can be removed together with
     * animation.
     */
    ArrayList<TextView> kelime = new ArrayList<>();
}
