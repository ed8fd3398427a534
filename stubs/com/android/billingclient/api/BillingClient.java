// Stand-in for Play Billing: answers unpaid. The connection is set up asynchronously; queries find
// only what a test registered through TestBillingStore (nothing otherwise), and launchBillingFlow
// answers that billing is unavailable unless a test registered a purchase of the product.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored in this stub; Play Billing binds to the Play Store service
        // through it.
        return new Builder();
    }

    /**
     * Finishes OK on the main looper; calls made before that answer SERVICE_DISCONNECTED.
     */
    public void startConnection(BillingClientStateListener listener) {
        // Setup here always ends OK and onBillingServiceDisconnected is never called, unlike Play
        // Billing, where setup can fail and the connection can drop.
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        if (ready) {
            for (int i = 0; i < TestBillingStore.purchases.size(); i++) {
                if (TestBillingStore.purchaseTypes.get(i).equals(params.productType)) {
                    found.add(TestBillingStore.purchases.get(i));
                }
            }
        }
        BillingResult result = new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, found));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        if (ready) {
            for (ProductDetails details : TestBillingStore.productDetails) {
                for (QueryProductDetailsParams.Product product : params.productList) {
                    if (details.productId.equals(product.productId) && details.productType.equals(product.productType)) {
                        found.add(details);
                        break;
                    }
                }
            }
        }
        BillingResult result = new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        mainHandler.post(() -> listener.onProductDetailsResponse(result, found));
    }

    /**
     * There is no Play Store here: billing is unavailable, unless a test registered a purchase of
     * the product, which is then delivered to the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        // No purchase screen is shown and the activity is ignored; only the first product is
        // looked at, and its registered purchase is delivered as if just bought.
        String productId = params.productDetailsParamsList.get(0).productDetails.productId;
        for (Purchase purchase : TestBillingStore.purchases) {
            if (purchase.getProducts().contains(productId)) {
                mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
                return new BillingResult(BillingResponseCode.OK);
            }
        }
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    /**
     * Marks the registered purchase with this token acknowledged; an unknown token is not owned.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = ready ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.SERVICE_DISCONNECTED;
        for (int i = 0; ready && i < TestBillingStore.purchases.size(); i++) {
            Purchase purchase = TestBillingStore.purchases.get(i);
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                    TestBillingStore.purchases.set(i, new Purchase(json.toString(), purchase.signature));
                    code = BillingResponseCode.OK;
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
        }
        BillingResult result = new BillingResult(code);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // Play Billing's build throws when no listener was set or pending purchases were not
            // enabled; this stub checks neither.
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }
}
