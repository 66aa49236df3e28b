// Stand-in for Google Play Billing Library 1.x, not the real library.
// What launchBillingFlow should sell: a SKU and its type.
package com.android.billingclient.api;

public class BillingFlowParams {

    private String sku;
    private String skuType;

    private BillingFlowParams() {
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public BillingFlowParams build() {
            BillingFlowParams out = new BillingFlowParams();
            out.sku = params.sku;
            out.skuType = params.skuType;
            return out;
        }
    }
}
