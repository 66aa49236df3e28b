// Stand-in for Google Play Billing Library 1.x, not the real library.
// Receives the answer of BillingClient.consumeAsync.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);
}
