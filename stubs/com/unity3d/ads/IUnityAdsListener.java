// Stand-in for Unity Ads (unity-ads 3.x), not the real library.
// Callbacks of Unity Ads (see UnityAds for when the stand-in calls them).
package com.unity3d.ads;

public interface IUnityAdsListener {

    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
