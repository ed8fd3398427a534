/*
 * Exercises the subscription screen through the fake billing store. The plan details and purchases
 * it adds decide whether the subscribe layout or the premium layout shows, which plans are listed,
 * and what a completed purchase stores. The looper is idled by explicit milliseconds because the
 * screen loads plans and moves on to the splash screen after delays. Each test reads the stored
 * purchase state and the static product id through PrefsHelper and AdHelper, and both are reset
 * before and after so tests stay independent.
 */
package gujarati.newyear.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestBillingStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ads.AdHelper;
import app.res.DrawableIds;
import app.res.ViewIds;
import gujarati.newyear.calender.purchase.SellingActivity;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SellingTest {

    /**
     * Reads the purchase state the screen or the start screens write: 0 when unpaid and 1 after a
     * purchase.
     */
    private final PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());

    /**
     * Running on both sides keeps the static store and textN clean even if an earlier class left
     * them set or a test fails midway.
     */
    @Before
    @After
    public void reset() {
        TestBillingStore.reset();
        // textN ends up holding the bought product id, so it starts empty.
        AdHelper.textN = "";
    }

    /** Opened the way HomeFragment's subscription tile opens it. */
    private static SellingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellingActivity.class).putExtra("isLogIn", true);
        return Robolectric.buildActivity(SellingActivity.class, intent).setup().get();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void addPlan(String id, String price) throws Exception {
        // Each plan gets one offer with one pricing phase. Its formattedPrice is the price text
        // the plan row shows.
        TestBillingStore.addProductDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"subscriptionOfferDetails\":"
                + "[{\"offerIdToken\":\"offer-" + id + "\",\"pricingPhases\":[{\"formattedPrice\":\"" + price + "\"}]}]}");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidUserSeesSubscribeLayoutWithNoPlansAndBackLeaves() {
        SellingActivity selling = open();
        // 2500 ms covers the screen's delayed plan loading before anything is checked.
        idleFor(2500);
        assertEquals(View.VISIBLE, selling.findViewById(ViewIds.subscribe_layout).getVisibility());
        assertEquals(View.GONE, selling.findViewById(ViewIds.premium_layout).getVisibility());
        // Billing knows no plans, so the list stays empty, buy stays disabled, and back leaves
        // without a stored purchase.
        assertFalse(selling.findViewById(ViewIds.buy_button).isEnabled()); // billing knows no plans
        assertEquals(0, ((RecyclerView) selling.findViewById(ViewIds.recycler_view)).getChildCount());
        selling.findViewById(ViewIds.back_button).performClick();
        assertTrue(selling.isFinishing());
        assertEquals(0, prefs.getPurchaseState());
    }

    @Test
    public void buyingAPlanStoresPurchaseStateAndReturnsToMainScreen() throws Exception {
        addPlan("one_month", "₹50"); // in the order Play answers: by product id
        addPlan("one_year", "₹400");
        addPlan("six_month", "₹250");
        // The unacknowledged six_month purchase is what the buy flow finds and completes after the
        // plan is chosen.
        TestBillingStore.addPurchase(BillingClient.ProductType.SUBS,
                "{\"productId\":\"six_month\",\"purchaseToken\":\"t6\",\"purchaseState\":1,\"acknowledged\":false}", "sig");
        SellingActivity selling = open();
        idleFor(2500);
        RecyclerView plans = selling.findViewById(ViewIds.recycler_view);
        assertEquals(3, plans.getChildCount());
        // The rows are sorted by duration (one_month, six_month, one_year), not in the store's id
        // order.
        assertEquals("૧ મહિના ના ફક્ત ₹50", text(plans.getChildAt(0), ViewIds.radio_button));
        assertEquals("૬ મહિના ના ફક્ત ₹250", text(plans.getChildAt(1), ViewIds.radio_button));
        assertEquals("૧ વર્ષના ના ફક્ત ₹400", text(plans.getChildAt(2), ViewIds.radio_button));
        plans.getChildAt(1).findViewById(ViewIds.radio_button).performClick();
        // idleFor(0) runs only tasks already due, so the background swap from the click is applied
        // before it is checked.
        idleFor(0);
        assertEquals(DrawableIds.plan_selected_bg, shadowOf(plans.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(DrawableIds.plan_unselected_bg, shadowOf(plans.getChildAt(0).getBackground()).getCreatedFromResId());

        selling.findViewById(ViewIds.buy_button).performClick();
        idleFor(0);
        // A completed buy stores state 1 and the product id, shows the status note and snackbar,
        // and sets RESULT_OK.
        assertEquals(1, prefs.getPurchaseState());
        assertEquals("six_month", AdHelper.textN);
        assertEquals("નોંધ:- તમે ૬ મહિના માટે પ્રીમિયમ કરાવેલ છે", text(selling.getWindow().getDecorView(), ViewIds.status_text));
        assertEquals("Subscription activated, Enjoy!", text(selling.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        assertEquals(Activity.RESULT_OK, shadowOf(selling).getResultCode());
        // The splash screen is started only after a delay, so nothing is started yet. After 2000
        // ms it is.
        assertNull(shadowOf(selling).getNextStartedActivity());
        idleFor(2000);
        assertEquals(SplashActivity.class.getName(), shadowOf(selling).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidUserSeesPremiumLayoutWithPlanBought() throws Exception {
        TestBillingStore.addPurchase(BillingClient.ProductType.SUBS,
                "{\"productId\":\"one_year\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "sig");
        // Building this start screen runs its purchase query, which stores state 1 and the plan
        // before the selling screen opens.
        Robolectric.buildActivity(LoadingStartScreen.class).setup(); // its purchase query stores the plan
        idleFor(0);
        assertEquals(1, prefs.getPurchaseState());
        SellingActivity selling = open();
        // A paid user opens straight into the premium layout naming the one-year plan, with no
        // idling needed.
        assertEquals(View.VISIBLE, selling.findViewById(ViewIds.premium_layout).getVisibility());
        assertEquals(View.GONE, selling.findViewById(ViewIds.subscribe_layout).getVisibility());
        assertEquals("નોંધ:- તમે 1 વર્ષ માટે પ્રીમિયમ કરાવેલ છે", text(selling.getWindow().getDecorView(), ViewIds.status_text));
        selling.findViewById(ViewIds.close_button).performClick();
        assertTrue(selling.isFinishing());
    }
}
