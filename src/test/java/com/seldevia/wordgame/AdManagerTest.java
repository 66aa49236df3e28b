/*
 * Builds MainActivity under Robolectric so that the home screen creates HomeFragment.adManager on
 * the UnityAds and MobileAds classes, then attaches listeners that record each finished Unity
 * video and each AdMob reward into a list. Each test calls a show method, idles the main looper so
 * posted ad callbacks run, and compares the recorded list with the expected order. setUp clears
 * static ad and app state before each build, and the first test changes that state again through
 * reflection to force the fallbacks.
 */
package com.seldevia.wordgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** AdManager as the home screen sets it up (HomeFragment.adManager) on the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** What the ads report: "unity:<placement>" for a finished Unity video, "admob" for an AdMob reward. */
    private final List<String> shown = new ArrayList<>();
    private MainActivity activity;

    /**
     * The resets come before buildActivity because the activity's setup creates the ad manager
     * from this state; if an earlier test left it behind, Unity would already count as initialised
     * and the old rewarded ad instance would still be there.
     */
    @Before
    public void setUp() throws Exception {
        // The ad stand-ins keep their state per JVM: Unity not yet initialised, no rewarded ad instance.
        setStatic(UnityAds.class, "initialized", false);
        setStatic(UnityAds.class, "listener", null);
        setStatic(MobileAds.class, "rewardedVideoAd", null);
        MainActivity.appStarted = false;
        HomeFragment.adManager = null;
        HomeFragment.progressShown = false;
        FirebaseDatabase.resetStandIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * Writes a private static field by name; the null target works only because the field is
     * static, and a wrong name throws NoSuchFieldException.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Looks the field up on the owner's runtime class only, so a field declared in a superclass is
     * not found.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Advances the fake clock by 3 seconds, running every main-looper task that falls due in that
     * span.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Needs setUp to have run: it takes the manager Home created, and a null adManager would throw
     * here.
     */
    private AdManager listened() {
        AdManager ads = HomeFragment.adManager;
        ads.setListeners(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                shown.add("unity:" + placementId);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                shown.add("unity-error");
            }
        }, new RewardedVideoAdListener() {
            @Override public void onRewardedVideoAdLoaded() { }
            @Override public void onRewardedVideoAdOpened() { }
            @Override public void onRewardedVideoStarted() { }
            @Override public void onRewardedVideoAdClosed() { }
            @Override public void onRewarded(RewardItem reward) { shown.add("admob"); }
            @Override public void onRewardedVideoAdLeftApplication() { }
            @Override public void onRewardedVideoAdFailedToLoad(int errorCode) { }
            @Override public void onRewardedVideoCompleted() { }
        });
        return ads;
    }

    /** Home's initAll readies Unity and the AdMob rewarded video; showRewardedVideo takes Unity, then AdMob, else the toast. */
    @Test
    public void homeReadiesAdsAndRewardedVideoFallsBackToToast() throws Exception {
        AdManager ads = listened();
        assertSame(activity, ads.activity);
        assertTrue(UnityAds.isReady("rewardedVideo"));
        assertTrue(ads.mRewardedVideoAd.isLoaded());
        assertEquals(HomeFragment.rewardedAdUnitId, field(ads.mRewardedVideoAd, "adUnitId"));
        assertTrue(ads.isAdAvailable());

        ads.showRewardedVideo();
        idle();
        assertEquals("[unity:rewardedVideo]", shown.toString());

        // Unity with nothing to show (as before its ads download): the AdMob video plays instead.
        setStatic(UnityAds.class, "initialized", false);
        // With initialized false, Unity reports no ad ready, so this call falls through to AdMob
        // and appends admob after the earlier unity:rewardedVideo.
        ads.showRewardedVideo();
        idle();
        assertEquals("[unity:rewardedVideo, admob]", shown.toString());
        // Showing the AdMob video used up its loaded ad, so neither source is available and the
        // next call takes the toast.
        assertFalse(ads.mRewardedVideoAd.isLoaded());
        assertFalse(ads.isAdAvailable());

        ShadowToast.reset();
        ads.showRewardedVideo();
        idle();
        assertEquals(activity.getString(R.string.noasdrightnow), ShadowToast.getTextOfLatestToast());
        // The toast path records nothing, so the list stays at its two entries.
        assertEquals(2, shown.size());
    }

    /** showAd does nothing before initAds, then takes the interstitial, the AdMob rewarded video, then Unity. */
    @Test
    public void showAdTakesInterstitialThenRewardedThenUnity() {
        AdManager ads = listened();
        assertNull(ads.mInterstitialAd);
        ads.showAd();
        idle();
        assertTrue(shown.isEmpty());
        // The rewarded video is still loaded, which shows that showAd before initAds skipped every
        // source instead of falling back.
        assertTrue(ads.mRewardedVideoAd.isLoaded());

        ads.initAds(HomeFragment.admobAppId);
        idle();
        assertNotNull(ads.mInterstitialAd);
        assertEquals(HomeFragment.interstitialAdUnitId, ads.mInterstitialAd.getAdUnitId());
        assertTrue(ads.mInterstitialAd.isLoaded());

        // The first showAd after initAds takes the interstitial, which no listener here records,
        // so the list stays empty while the interstitial is spent.
        ads.showAd();
        idle();
        assertFalse(ads.mInterstitialAd.isLoaded());
        assertTrue(shown.isEmpty());

        ads.showAd();
        idle();
        assertEquals("[admob]", shown.toString());

        ads.showAd();
        idle();
        assertEquals("[admob, unity:rewardedVideo]", shown.toString());
    }
}
