// Stand-in for Play Billing, test side: the only way to give the billing stand-in products or a
// purchase. For tests only; no app code calls it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * For tests only: registers product details and purchases with the Play Billing stand-in, as Play
 * would hold them for a paying user. No app code may call this class; without a test's call the
 * stand-in answers unpaid (no products, no purchases).
 */
public final class TestBillingStore {

    static final List<ProductDetails> productDetails = new ArrayList<>();
    static final List<Purchase> purchases = new ArrayList<>();
    static final List<String> purchaseTypes = new ArrayList<>();

    private TestBillingStore() {
    }

    /**
     * Registers a product from Play's product JSON ("productId", "type", and for a subscription
     * "subscriptionOfferDetails": [{"offerIdToken", "pricingPhases": [{"formattedPrice"}]}]).
     * Queries answer products in the order they were registered.
     */
    public static ProductDetails addProductDetails(String productDetailsJson) throws JSONException {
        ProductDetails details = new ProductDetails(productDetailsJson);
        productDetails.add(details);
        return details;
    }

    /**
     * Registers a purchase of the given product type (BillingClient.ProductType) from Play's
     * purchase JSON ("productId", "purchaseToken", "purchaseState", "acknowledged") and signature.
     */
    public static Purchase addPurchase(String productType, String originalJson, String signature) throws JSONException {
        Purchase purchase = new Purchase(originalJson, signature);
        purchases.add(purchase);
        purchaseTypes.add(productType);
        return purchase;
    }

    /**
     * Forgets every registered product and purchase.
     */
    public static void reset() {
        productDetails.clear();
        purchases.clear();
        purchaseTypes.clear();
    }
}
