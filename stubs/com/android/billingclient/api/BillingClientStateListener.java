// Stand-in for Google Play Billing Library 1.x, not the real library.
// Callbacks of BillingClient.startConnection.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
