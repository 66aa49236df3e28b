/*
 * Starts the tournament game at a chosen level through TournamentTestSupport. It checks how hints,
 * the rewarded video, interstitial and banner ads and store purchases change the hint row in
 * HintDatabase, the shared preferences and the Firebase tree. Each test begins from
 * TournamentTestSupport.reset and advances the fake clock with idle, so posted callbacks and
 * delayed steps run. The purchase test installs PaidBilling through the BillingClient factory so
 * that a launched purchase comes back paid; without it the store grants nothing.
 */
package com.seldevia.wordgame;

import static com.seldevia.wordgame.TournamentTestSupport.drag;
import static com.seldevia.wordgame.TournamentTestSupport.finishLevel;
import static com.seldevia.wordgame.TournamentTestSupport.idle;
import static com.seldevia.wordgame.TournamentTestSupport.prefs;
import static com.seldevia.wordgame.TournamentTestSupport.read;
import static com.seldevia.wordgame.TournamentTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Hints, ads and the store of the tournament game. */
@RunWith(RobolectricTestRunner.class)
public class HintsAdsStoreTest {

    @Before
    public void setUp() {
        TournamentTestSupport.reset();
    }

    private static HintDatabase hints() {
        return new HintDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Keeps exactly one hint row, inserting it when the table is empty and updating it otherwise,
     * because both the game and the asserts read row 1.
     */
    private static void storeHints(String count) {
        if (hints().getHintCount() < 1) {
            hints().insertHint(count);
        } else {
            hints().updateHint(count);
        }
    }

    @Test
    public void hintButtonSpendsAHintPerLetterAndCountsTheWord() {
        OyunOynaTurnuva_Activity a = start(1);
        View hint = a.findViewById(R.id.ipucuverim);
        // A fresh start holds 10 hints; one click spends one hint, reveals cell 24 and shows 9.
        hint.performClick();
        assertEquals("9 Hints", a.hintCountText.getText().toString());
        assertEquals("9", hints().getHint(1));
        assertEquals(Arrays.asList(24), a.answerIndexes);

        // After 200 ms the button is enabled again, which the test checks before the next click.
        idle(200);
        assertTrue(hint.isEnabled());
        hint.performClick();
        idle(200);
        hint.performClick();
        // Three clicks reveal the three letters of HEN, leaving 10 - 3 = 7 hints, and the word
        // counts as found: it is saved as *HEN* and is worth 10 points.
        assertEquals(Arrays.asList("HEN"), a.solvedWords);
        assertEquals("7 Hints", a.hintCountText.getText().toString());
        assertEquals("*HEN*", prefs().getString("bulunanlarKayit", ""));
        assertEquals("Point 10", a.pointsText.getText().toString());
    }

    @Test
    public void hintOnACellTakenByAnotherWordOpensTheRestartDialog() {
        // Level 5: CAT 13+18+19, DOG 24+23+17, RAT 25+20+14. RAT is spelled over CAT's T.
        OyunOynaTurnuva_Activity a = start(5);
        // Dragging 25, 20, 19 spells RAT through CAT's cell 19, so hints on CAT reach a cell that
        // another word already holds.
        drag(a, 25, 20, 19);
        assertEquals(Arrays.asList("RAT"), a.solvedWords);
        View hint = a.findViewById(R.id.ipucuverim);
        for (int i = 0; i < 3; i++) {
            hint.performClick();
            idle(200);
        }
        // Only two of the three clicks spend a hint, taking the count from 10 to 8; the third
        // click opens the restart dialog.
        assertEquals("8 Hints", a.hintCountText.getText().toString());
        assertEquals("8", hints().getHint(1));

        // Confirming the dialog restarts the same level: the found words are cleared, the points
        // go back to 0, and the level stays at 5.
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        assertTrue(a.solvedWords.isEmpty());
        assertEquals("Point 0", a.pointsText.getText().toString());
        assertEquals("Level 5/500", a.levelText.getText().toString());
    }

    @Test
    public void withNoHintsTheStoreOpensAndAnUnpaidPurchaseGrantsNothing() {
        // With 0 hints, the hint button opens the store dialog instead of revealing a letter.
        storeHints("0");
        OyunOynaTurnuva_Activity a = start(1);
        a.findViewById(R.id.ipucuverim).performClick();
        TextView price = ShadowDialog.getLatestDialog().findViewById(R.id.ellifiyat);
        assertEquals("$0.99", price.getText().toString());
        // Prices are kept as sku*fiyat*price entries, here for jeton_50.
        assertTrue(a.productPrices.contains("jeton_50*fiyat*$0.99"));

        // The default billing client does not complete the purchase, so hints stay at 0 and
        // ad-free stays off, both in the preferences and in the static flag.
        price.performClick();
        idle(100);
        assertEquals("0", hints().getHint(1));
        assertEquals("0 Hints", a.hintCountText.getText().toString());
        assertFalse(prefs().getBoolean("reklamsiz", false));
        assertFalse(Turnuva_Activity_Yeni.adFree);
    }

    /** Billing that sells: every purchase is paid and consumed. */
    static class PaidBilling extends BillingClient {
        final PurchasesUpdatedListener listener;
        /**
         * Every callback is posted to this main-looper handler, so results arrive only when the
         * test idles.
         */
        final Handler main = new Handler(Looper.getMainLooper());

        PaidBilling(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override public boolean isReady() { return true; }
        @Override public void startConnection(BillingClientStateListener l) { main.post(() -> l.onBillingSetupFinished(BillingResponse.OK)); }
        @Override public void endConnection() { }
        @Override public Purchase.PurchasesResult queryPurchases(String type) { return null; }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { main.post(() -> l.onSkuDetailsResponse(BillingResponse.OK, Collections.<SkuDetails>emptyList())); }
        @Override public void consumeAsync(String token, ConsumeResponseListener l) { main.post(() -> l.onConsumeResponse(BillingResponse.OK, token)); }

        /**
         * Reports a paid purchase whose productId is the requested SKU and whose token is t- plus
         * that SKU, so the grant depends on the product; any exception from building the purchase
         * is rethrown unchecked and fails the test.
         */
        @Override
        public int launchBillingFlow(Activity activity, BillingFlowParams params) {
            main.post(() -> {
                try {
                    listener.onPurchasesUpdated(BillingResponse.OK, Arrays.asList(new Purchase(
                            "{\"productId\":\"" + params.getSku() + "\",\"purchaseToken\":\"t-" + params.getSku() + "\"}", "sig")));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            return BillingResponse.OK;
        }
    }

    @Test
    public void paidPurchasesGrantHintsAndAdFreeByProduct() {
        // Installed before start, so the billing client that the activity builds is a PaidBilling
        // holding the activity's purchase listener.
        BillingClient.setStandInFactory((context, listener) -> new PaidBilling(listener));
        Turnuva_Activity_Yeni.userId = "player123456";
        // The three arrays run in parallel. For example, the remove-ads price at index 1 grants no
        // hints but turns ad-free on, while the 50 and 125 packs grant hints only.
        int[] prices = {R.id.premfiyat, R.id.reklamkaldirfiyat, R.id.ellifiyat, R.id.yuzfiyat, R.id.ikiyuzellifiyat, R.id.binfiyat};
        int[] granted = {500, 0, 50, 125, 250, 1000};
        boolean[] adFree = {true, true, false, false, true, true};
        for (int i = 0; i < prices.length; i++) {
            // Each round starts from 0 hints and ad-free off in the preferences, so a grant seen
            // here comes from this round's purchase alone.
            storeHints("0");
            prefs().edit().putBoolean("reklamsiz", false).commit();
            OyunOynaTurnuva_Activity a = start(1);
            a.findViewById(R.id.ipucuverim).performClick();
            ShadowDialog.getLatestDialog().findViewById(prices[i]).performClick();
            idle(100);
            assertEquals("" + granted[i], hints().getHint(1));
            assertEquals(adFree[i], prefs().getBoolean("reklamsiz", false));
            assertEquals(adFree[i], Turnuva_Activity_Yeni.adFree);
        }
        // Purchases are archived under the user id set above; the check looks for the smallest and
        // largest hint packs, j_50 and j_1000.
        String archive = read("arsiv/player123456");
        assertTrue(archive, archive.contains("j_50=") && archive.contains("j_1000="));
    }

    @Test
    public void rewardedVideoShowsALetterWithoutSpendingAHint() {
        OyunOynaTurnuva_Activity a = start(1);
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.videoizle).performClick();
        assertEquals("You need to connect to the internet.", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        a.findViewById(R.id.videoizle).performClick();
        idle(100);
        // The video reveals cell 24, just as a hint would, yet the count stays at 10.
        assertEquals(Arrays.asList(24), a.answerIndexes);
        assertEquals("10 Hints", a.hintCountText.getText().toString());
        assertEquals("10", hints().getHint(1));
    }

    @Test
    public void interstitialShowsOnlyOnMultiplesOfTheInterval() {
        // Starting at 28: finishing it reaches 29 and leaves the interstitial loaded; finishing 29
        // reaches 30 and shows it, so it is no longer loaded.
        OyunOynaTurnuva_Activity a = start(28);
        assertTrue(a.interstitialAd.isLoaded());
        finishLevel(a);
        assertEquals("Level 29/500", a.levelText.getText().toString());
        assertTrue(a.interstitialAd.isLoaded());
        finishLevel(a);
        assertEquals("Level 30/500", a.levelText.getText().toString());
        assertFalse(a.interstitialAd.isLoaded());
    }

    @Test
    public void bannerComesAfterLevelTwentyAndGoesWithTheActivity() {
        OyunOynaTurnuva_Activity low = start(1);
        idle(6000);
        assertNull(low.bannerAd);

        // Level 21 is stored, so the next game starts above 20; after 7 seconds its banner sits in
        // bottomLayout, and destroying the activity removes it.
        prefs().edit().putInt("bolumnumarasi", 21).commit();
        ActivityController<OyunOynaTurnuva_Activity> c = Robolectric.buildActivity(OyunOynaTurnuva_Activity.class).setup();
        OyunOynaTurnuva_Activity a = c.get();
        idle(7000);
        assertNotNull(a.bannerAd);
        assertSame(a.bottomLayout, a.bannerAd.getParent());
        c.pause().stop().destroy();
        assertEquals(0, a.bottomLayout.getChildCount());
    }

    @Test
    public void planetEndAddsFiveHintsThenGoesOn() {
        OyunOynaTurnuva_Activity a = start(20);
        // Finishing level 20 adds 5 to the stored 10, giving 15, and the game then moves on to
        // level 21 within 4 seconds.
        finishLevel(a);
        assertEquals("15 Hints", a.hintCountText.getText().toString());
        assertEquals("15", hints().getHint(1));
        idle(4000);
        assertEquals("Level 21/500", a.levelText.getText().toString());
    }

    @Test
    public void rewardDialogWritesTheHintsOfASignedInUser() {
        Turnuva_Activity_Yeni.userId = "player123456";
        OyunOynaTurnuva_Activity a = start(3);
        finishLevel(a);
        // For a signed-in user, the reward dialog writes the hint count, still 10, under
        // kullanicilar/<id>/ipucu.
        assertEquals("10", read("kullanicilar/player123456/ipucu"));
        idle(3000);
        assertEquals("Level 4/500", a.levelText.getText().toString());
    }
}
