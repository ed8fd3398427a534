// Stand-in for Play Billing: what launchBillingFlow is to buy.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {

    final List<ProductDetailsParams> productDetailsParamsList;
    final boolean isOfferPersonalized;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList, boolean isOfferPersonalized) {
        this.productDetailsParamsList = productDetailsParamsList;
        this.isOfferPersonalized = isOfferPersonalized;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        private boolean isOfferPersonalized;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.productDetailsParamsList = new ArrayList<>(list);
            return this;
        }

        public Builder setIsOfferPersonalized(boolean isOfferPersonalized) {
            this.isOfferPersonalized = isOfferPersonalized;
            return this;
        }

        public BillingFlowParams build() {
            // An empty product list passes here, while Play Billing's build throws when no product
            // details are given.
            return new BillingFlowParams(productDetailsParamsList, isOfferPersonalized);
        }
    }

    public static final class ProductDetailsParams {

        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {

            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                // Missing product details or offer token pass here; Play Billing's build rejects
                // them (the offer token for subscriptions).
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
