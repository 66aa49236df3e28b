// Stand-in for Google Play Billing Library 1.x (com.android.billingclient:billing), not the real library.
// newBuilder(context).setListener(listener).build() gives the stand-in client, which sells nothing:
// it connects, lists the requested SKUs with a price, and answers every purchase "cancelled by the
// user" (see StandInBillingClient). The methods stay abstract, as in the real library, so a test
// can write its own subclass; setStandInFactory (a stand-in member, not in the real library) lets
// a test make build() return that subclass.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {

    /** Response codes (the real library's @BillingResponse int values). */
    public @interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** SKU types. */
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Stand-in only: makes the client that build() returns. */
    public interface StandInFactory {
        BillingClient create(Context context, PurchasesUpdatedListener listener);
    }

    private static volatile StandInFactory standInFactory;

    /** Stand-in only: build() uses this factory from now on; null goes back to the unpaid stand-in. */
    public static void setStandInFactory(StandInFactory factory) {
        standInFactory = factory;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            StandInFactory factory = standInFactory;
            return factory != null ? factory.create(context, listener) : new StandInBillingClient(listener);
        }
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract void consumeAsync(String purchaseToken, ConsumeResponseListener listener);
}
