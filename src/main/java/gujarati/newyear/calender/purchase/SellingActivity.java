/*
 * Runs the subscription purchase screen on top of the Play Billing client. onCreate picks the
 * premium or subscribe layout from the stored purchase state, then connects billing. Once
 * connected, three subscription products are queried and, two seconds later, turned into plan rows
 * whose order matches productList, so the buy button can launch the flow for the selected index.
 * Completed or resumed purchases are acknowledged and recorded in PrefsHelper and AdHelper.textN,
 * then the overlay is shown and the app restarts through SplashActivity. The chosen plan lives in
 * a static field set by PlanAdapter's callback and reset whenever the screen is left.
 */
package gujarati.newyear.calender.purchase;

import app.ads.AdHelper;
import app.dialog.NetworkUtils;
import prefs.PrefsHelper;
import app.res.LayoutIds;
import app.res.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.ImmutableList;

import gujarati.newyear.calender.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class SellingActivity extends AppCompatActivity implements PlanAdapter.PlanSelectionListener {

    /**
     * Static, so the value outlives this instance. onBackPressed and restartApp put it back to 0
     * so the next visit starts on the first plan, matching PlanAdapter's initial selection.
     */
    private static int selectedPlan=0;
    Handler handler;
    private BillingClient billingClient;
    /**
     * Filled by setupAdapter with ProductDetails in the same order as planTitles, so an adapter
     * position indexes straight into it.
     */
    List productList;
    private RecyclerView recyclerView;
    private LinearLayout buyButton;
    private PlanAdapter adapter;
    private ImageView backButton;
    private TextView statusText;
    private PrefsHelper prefs;
    private ArrayList planTitles;
    private LinearLayout premiumLayout,subscribeLayout;
    private ProgressBar progressBar;
    private ImageView closeButton;
    private RelativeLayout overlayLayout;

    /**
     * Read by the buy button handler as the index into productList.
     */
    static int getSelectedPlan() {
        return selectedPlan;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        selectedPlan=0;
    }

    /**
     * Called by PlanAdapter whenever a row becomes checked, with that row's position.
     */
    @Override
    public void onPlanSelected(int plan) {
        selectedPlan = plan;
    }
    private boolean isLoggedIn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_selling);
        isLoggedIn=getIntent().getBooleanExtra("isLogIn", false);
        productList = new ArrayList();

        handler = new Handler();
        recyclerView = findViewById(ViewIds.recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        prefs = new PrefsHelper(this);
        buyButton = findViewById(ViewIds.buy_button);
        backButton = findViewById(ViewIds.back_button);
        premiumLayout = findViewById(ViewIds.premium_layout);
        subscribeLayout = findViewById(ViewIds.subscribe_layout);
        progressBar = findViewById(ViewIds.progress_bar);
        closeButton = findViewById(ViewIds.close_button);
        statusText = findViewById(ViewIds.status_text);
        overlayLayout = findViewById(ViewIds.overlay_layout);
        log("Start Activity");
        log("Check Premium 0 OR 1");
        // The overlay stays hidden until showOverlayThenRestart makes it visible.
        overlayLayout.setVisibility(View.GONE);
        // verifyPurchase stores 1 after a successful acknowledgement. The note under the premium
        // layout is chosen from AdHelper.textN, and a value other than the three product ids
        // leaves the note unchanged.
        if(prefs.getPurchaseState()==1 )
        {
            subscribeLayout.setVisibility(View.GONE);
            premiumLayout.setVisibility(View.VISIBLE);
            if(AdHelper.textN.equals("one_month"))
            {
                statusText.setText("નોંધ:- તમે 1 મહિના માટે પ્રીમિયમ કરાવેલ છે");
            }
            else if(AdHelper.textN.equals("six_month"))
            {
                statusText.setText("નોંધ:- તમે ૬ મહિના માટે પ્રીમિયમ કરાવેલ છે");
            }
            else if(AdHelper.textN.equals("one_year"))
            {
                statusText.setText("નોંધ:- તમે 1 વર્ષ માટે પ્રીમિયમ કરાવેલ છે");
            }
        }
        else {
            subscribeLayout.setVisibility(View.VISIBLE);
            premiumLayout.setVisibility(View.GONE);
        }

        planTitles = new ArrayList<>();

        log("Now Connect billing Client");

        com.android.billingclient.api.PurchasesUpdatedListener listener = new com.android.billingclient.api.PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List<Purchase> purchases) {
                log("Check billing result code");
                // A null purchase list or any non-OK code, a user cancellation included, goes to
                // the else branch and restarts the app.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        log("billing client check code OK ANd Now open verify");
                        verifyPurchase(purchase);
                    }
                }
                else {
                    log("Fail billing result code");
                    showOverlayThenRestart();
                }
            }
        };

        // The builder requires pending purchases to be enabled. Every purchase result from
        // launchBillingFlow arrives at the listener above.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(listener)
                .build();
        log("billing start connection");
        startBillingConnection();


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("onClick buyPkgBtn");
                if (NetworkUtils.isNetworkAvailable(SellingActivity.this)) {
                    // selectedPlan indexes productList, whose order matches the rows PlanAdapter
                    // shows. For example, row 1 maps to productDetailsList.get(2) from the product
                    // query, the same entry used for row 1's title.
                    launchPurchaseFlow((com.android.billingclient.api.ProductDetails) productList.get(SellingActivity.getSelectedPlan()));
                }
                else {
                    Toast.makeText(SellingActivity.this, "Please connect internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Close behaves exactly like back, so it also resets selectedPlan.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void log(String msg) {
        // Debug logging is disabled.
    }

    @Override
    protected void onResume() {
        super.onResume();
        log("start Resume activiyt");
        log("biling clicent check on resume");
        // Only subscriptions are queried, matching the product type used in queryProducts.
        com.android.billingclient.api.QueryPurchasesParams queryPurchasesParams = com.android.billingclient.api.QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        // Runs on every resume. Each purchased but unacknowledged subscription gets its product id
        // stored in AdHelper.textN, starts the overlay and is passed to verifyPurchase, while
        // already acknowledged ones are skipped. An OK result with an empty list also schedules a
        // restart, and any other code does nothing.
        billingClient.queryPurchasesAsync(queryPurchasesParams, (result, purchases) -> {
            log("1 biling clicent check on resume");
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                log("biling clicent check on resume OK");
                if (purchases.size() != 0) {
                    log("biling clicent check on resume OK list Size get");
                    for (Purchase purchase : purchases) {
                        log("biling clicent check on resume LIST");
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            if (!purchase.isAcknowledged()) {
                                log("biling clicent check on resume LIST PURCHASE");
                                AdHelper.textN=AdHelper.parseProductId(purchase.getOriginalJson());
                                // The restart is only scheduled here, two seconds out, so the
                                // acknowledgement on the next line is started before restartApp
                                // finishes the activity.
                                showOverlayThenRestart();
                                log("Verify perchase open");
                                verifyPurchase(purchase);
                            }
                        }
                    }
                }
                else {
                    log("biling clicent check on resume OK Not found list");
                    showOverlayThenRestart();
                }
            }
        });
    }

    /**
     * Clears the selection, opens SplashActivity and finishes this screen, so start-up runs again
     * and reads the updated purchase state.
     */
    private void restartApp() {
        log("Activity reload screen ");
        selectedPlan=0;
        startActivity(new Intent(SellingActivity.this, SplashActivity.class));
        finish();
    }

    void startBillingConnection() {
        log("enter billing start connection");
        // Products are queried only when setup reports OK. A failed setup leaves the plan list
        // empty.
        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
                log("check billing start connection code");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("check billing start connection code success");
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection reconnects at once through this same method, which queries
                // products again once setup succeeds.
                startBillingConnection();
            }
        });
    }

    void queryProducts() {
        // Disabled until setupAdapter fills productList and builds the rows.
        buyButton.setEnabled(false);
        log("showProducts");
        progressBar.setVisibility(View.VISIBLE);
        // This local list only names the three subscription ids to query. The productList field is
        // filled later from the returned details.
        com.google.common.collect.ImmutableList productList = com.google.common.collect.ImmutableList.of(
                com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("one_month")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),

                com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("six_month")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),

                com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("one_year")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());


        com.android.billingclient.api.QueryProductDetailsParams params = com.android.billingclient.api.QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            // An empty result leaves the progress bar visible and the buy button disabled.
            if (productDetailsList.size() > 0) {
                // The handler was created in onCreate, so setupAdapter and its view changes run on
                // that thread, two seconds after the reply.
                handler.postDelayed(() -> {
                    setupAdapter(productDetailsList);
                }, 2000);
            }
        });
    }


    /**
     * Uses the first subscription offer of the product, so the product must have at least one
     * offer. The resulting purchase comes back through the PurchasesUpdatedListener set in
     * onCreate.
     */
    void launchPurchaseFlow(com.android.billingclient.api.ProductDetails productDetails) {
        log("1 onClick purchase flow");
        ImmutableList<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()
                );
        log("2 onClick purchase flow");
        com.android.billingclient.api.BillingFlowParams billingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setIsOfferPersonalized(true)
                .build();
        log("3  onClick purchase flow");
        billingClient.launchBillingFlow(this, billingFlowParams);
        log("4 onClick purchase flow");
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Acknowledges the purchase by its token. Only an OK reply records it, and any other reply
     * leaves prefs, the status text and the screen unchanged.
     */
    void verifyPurchase(Purchase purchase) {
        log("1 verify purchase flow");
        com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams =
                com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        log("2 verify purchase flow");

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            log("3 verify purchase flow");
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                log("4 verify purchase flow");
                prefs.setPurchaseState(1);
                // Lets an activity that started this screen for a result see that a subscription
                // was activated.
                setResult(RESULT_OK);
                // The note is picked by the product id parsed from the purchase JSON, one of the
                // same ids queried in queryProducts.
                if(AdHelper.parseProductId(purchase.getOriginalJson()).equals("one_month"))
                {
                    statusText.setText("નોંધ:- તમે 1 મહિના માટે પ્રીમિયમ કરાવેલ છે");
                }
                else if(AdHelper.parseProductId(purchase.getOriginalJson()).equals("six_month"))
                {
                    statusText.setText("નોંધ:- તમે ૬ મહિના માટે પ્રીમિયમ કરાવેલ છે");
                }
                else if(AdHelper.parseProductId(purchase.getOriginalJson()).equals("one_year"))
                {
                    statusText.setText("નોંધ:- તમે 1 વર્ષ માટે પ્રીમિયમ કરાવેલ છે");
                }
                AdHelper.textN=AdHelper.parseProductId(purchase.getOriginalJson());
                // Only the first product of the purchase is saved, with its token, under fixed
                // keys next to the purchase state.
                String productId = purchase.getProducts().get(0);
                String purchaseToken = purchase.getPurchaseToken();
                prefs.saveString("purchasedToken", purchaseToken);
                prefs.saveString("purchasedProductId", productId);
                showSnackbar(buyButton, "Subscription activated, Enjoy!");
                log("5 verify purchase flow");
                // The restart comes two seconds later, which leaves time for the snackbar and
                // overlay to show.
                showOverlayThenRestart();
            }
        });
    }

    private void showOverlayThenRestart() {
        overlayLayout.setVisibility(View.VISIBLE);
        // restartApp runs 2000 ms later on the handler created in onCreate.
        handler.postDelayed(SellingActivity.this::restartApp, 2000L);
    }

    /**
     * Needs at least three entries, each with an offer and a pricing phase. The returned list is
     * read in the order 0, 2, 1 for both productList and planTitles, so row 2 uses
     * productDetailsList.get(1) for its title and its purchase alike.
     */
    private void setupAdapter(List<com.android.billingclient.api.ProductDetails> productDetailsList) {
        buyButton.setEnabled(true);
        log("setAdapter");

        productList.clear();
        productList.add(productDetailsList.get(0));
        productList.add(productDetailsList.get(2));
        productList.add(productDetailsList.get(1));

        planTitles.clear();
        // Each title ends with the formatted price of the first pricing phase of the first offer.
        planTitles.add("૧ મહિના ના ફક્ત "+productDetailsList.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
        planTitles.add("૬ મહિના ના ફક્ત "+productDetailsList.get(2).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
        planTitles.add("૧ વર્ષના ના ફક્ત "+productDetailsList.get(1).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());

        // Built with the application context, which the adapter uses only to load row backgrounds.
        adapter = new PlanAdapter(getApplicationContext(), planTitles, this);
        recyclerView.setAdapter(adapter);

        // This is the only place the progress bar is hidden, so it stays visible until products
        // arrive.
        progressBar.setVisibility(View.GONE);
    }


}
