// Stand-in for Google Play Billing Library 1.x, not the real library.
// Receives the outcome of a purchase flow (purchases is null unless something was bought).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
