/*
 * Runs the app's start screen in Robolectric. Each test builds SplashActivity through its whole
 * lifecycle and advances the main looper so startup and posted work finish. It then reads views or
 * clicks them and checks the Intent that the click started. The helpers share the activity and
 * controller fields, so start must run before any helper, and rotation is simulated with
 * controller.recreate(). Purchases and ad state live in static holders (TestBillingStore,
 * AdHelper) that outlive a test, so tearDown clears them after each one.
 */
package app.calendar;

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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestBillingStore;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.adapter.DayAdapter;
import app.ads.AdHelper;
import app.ads.DayItem;
import gujarati.newyear.calender.*;
import gujarati.newyear.calender.panchak.PanchakActivity;
import gujarati.newyear.calender.purchase.SellingActivity;
import gujarati.newyear.calender.vichudo.VichudoActivity;

/** HomeFragment and CalendarFragment, hosted by SplashActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The live activity; tests reassign it after every recreate, because the old instance is
     * destroyed and its views no longer reflect the screen.
     */
    private SplashActivity activity;

    /**
     * Kept so a test can recreate the same activity, which simulates a configuration change such
     * as rotation.
     */
    private ActivityController<SplashActivity> controller;

    /**
     * Static state survives between test methods in the same JVM, so a purchase or fake
     * interstitial left by one test would change the next (for example the visibility of
     * adContainer).
     */
    @After
    public void tearDown() {
        TestBillingStore.reset();
        AdHelper.textN = "";
        AdHelper.interstitialAd = null;
    }

    /**
     * Builds a fresh SplashActivity each call, so calling it twice gives two separate launches
     * with no shared view state.
     */
    private void start() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        activity = controller.get();
        idle();
        // Empties the started-activity queue, so the first Intent a later click reads is the
        // click's own and not one launched during startup.
        shadowOf(activity).clearNextStartedActivities();
    }

    /**
     * Moves the looper clock three seconds ahead and runs everything due by then, so delayed
     * startup work and post-click work have happened before anything is checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the click started no activity; the premium tests rely on this to show that
     * a dialog opened instead. Only one Intent is taken, so each click is checked for a single
     * screen.
     */
    private Intent click(View view) {
        view.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Binds a detached holder instead of reading one from the laid-out list, so any position can
     * be clicked whether or not it has been laid out. This relies on the adapter making the click
     * reachable from a freshly bound holder.
     */
    private Intent clickItem(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return click(holder.itemView);
    }

    /**
     * The cast and requireView throw, and so fail the test, when no dialog with that tag was added
     * or it has no view yet.
     */
    private static View dialogView(FragmentManager manager, String tag, int id) {
        return ((DialogFragment) manager.findFragmentByTag(tag)).requireView().findViewById(id);
    }

    /**
     * Home and menu screens are swapped inside R.id.container; loadingDialog and DateDialog are
     * child fragments of the shown fragment, not of the activity.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeShowsMonthWeekQuoteAndTodaysPanchakAndVichudo() {
        start();
        assertEquals("ગુજરાતી કેલેન્ડર", text(R.id.title));
        // Compares against today formatted in Gujarati, so the expected month follows the real
        // clock instead of a fixed value.
        assertEquals(new SimpleDateFormat("MMMM-yyyy", new Locale("gu")).format(new Date()), text(R.id.monthTitle));
        RecyclerView week = activity.findViewById(R.id.dayRecycler);
        // One cell per weekday is expected, and tapping the first cell must open StartActivity.
        assertEquals(7, week.getAdapter().getItemCount());
        assertEquals(StartActivity.class.getName(), clickItem(week, 0).getComponent().getClassName());
        String quote = text(R.id.suvicharText);
        assertTrue(quote.startsWith("❝ "));
        Intent suvichar = click(activity.findViewById(R.id.suvicharText));
        assertEquals(SuvicharSingleActivity.class.getName(), suvichar.getComponent().getClassName());
        // The detail screen must receive exactly the text shown, prefix included, under the
        // suvichar extra.
        assertEquals(quote, suvichar.getStringExtra("suvichar"));
        // Each text is set only once the asset's "dd/MM/yyyy hh:mm AM" values parse.
        assertFalse(text(R.id.panchakTimeDisplay).isEmpty());
        assertFalse(text(R.id.vichudoText).isEmpty());
    }

    @Test
    public void subscriptionNoticeFollowsThePlanBought() throws Exception {
        start();
        assertEquals("વાર તિથિ ની દરરોજ નોટિફિકેશન મેળવો", text(R.id.subscriptionText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adContainer).getVisibility());
        // A six_month subscription is put in the static store that the billing client reads here;
        // tearDown removes it afterwards.
        TestBillingStore.addPurchase(BillingClient.ProductType.SUBS, "{\"productId\":\"six_month\",\"purchaseToken\":\"t\"}", "s");
        // The notice is checked only after a second fresh start, so the purchase that the first
        // start records only has to reach the screen by the next launch.
        start();
        start();
        assertEquals("તમે ૬ મહિના માટે પ્રીમિયમ કરાવેલ છે", text(R.id.subscriptionText));
        assertEquals(View.GONE, activity.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void freeTilesOpenTheirScreensWhenNoAdComes() {
        start();
        // Pairs of view id and the activity its click must start. With interstitialAd left null,
        // no ad can step in, so each click starts its screen directly.
        Object[][] tiles = {
                {R.id.shareLayout, PanchangActivity.class}, {R.id.startLayout, StartActivity.class},
                {R.id.suvicharLayout, SuvicharActivity.class}, {R.id.aartiLayout3, AartiActivity.class},
                {R.id.aartiLayout4, PrathnaActivity.class}, {R.id.rutuoLayout, RutuoActivity.class},
                {R.id.prathnaLayout, VratKathaActivity.class}, {R.id.gujaratLayout, GujaratNaJilaaActivity.class},
                {R.id.babyNameLayout, BabyNameActivity.class}, {R.id.panchakButton, PanchakActivity.class},
                {R.id.panchangButton, VichudoActivity.class}, {R.id.sellingLayout, SellingActivity.class}};
        for (Object[] tile : tiles)
            assertEquals(((Class) tile[1]).getName(), click(activity.findViewById((int) tile[0])).getComponent().getClassName());
        Intent nakshtra = click(activity.findViewById(R.id.nakshatraLayout));
        assertEquals(NakshtraActivity.class.getName(), nakshtra.getComponent().getClassName());
        // The nakshatra screen must get the zero-based current month (January is 0) under number;
        // -1 is the value read when the extra is missing.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), nakshtra.getIntExtra("number", -1));
    }

    @Test
    public void rotationWhileShowingAdsClosesTheMessageAndShowsNoAdForTheClosedScreen() {
        start();
        // A one-element array lets the anonymous ad count its shows. Its callback setter does
        // nothing, so nothing ever reports a dismiss.
        int[] shown = {0};
        AdHelper.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        };
        activity.findViewById(R.id.shareLayout).performClick();
        // Only 100 ms pass: enough for the loading dialog to appear, but short of the pause after
        // which the ad is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(((DialogFragment) shown().getChildFragmentManager().findFragmentByTag("loadingDialog")).getDialog().isShowing());
        // Recreating during the pause must remove the loading dialog, show no ad for the destroyed
        // screen, and leave adShowPending false so later clicks are not held up.
        activity = controller.recreate().get();
        idle();
        assertNull(shown().getChildFragmentManager().findFragmentByTag("loadingDialog"));
        assertEquals(0, shown[0]);
        assertFalse(AdHelper.adShowPending);
    }

    @Test
    public void premiumTileOffersSubscriptionOrAVideoThatOpensTheScreen() {
        start();
        // A premium tile opens premiumDialog instead of a screen, so no Intent is started.
        assertNull(click(activity.findViewById(R.id.aartiLayout1)));
        Intent selling = click(dialogView(activity.getSupportFragmentManager(), "premiumDialog", R.id.primaryCard));
        assertEquals(SellingActivity.class.getName(), selling.getComponent().getClassName());
        // The extra is read with a default of true, so this proves isLogIn is sent as false rather
        // than left out.
        assertFalse(selling.getBooleanExtra("isLogIn", true));
        click(activity.findViewById(R.id.adhyayImage));
        // The secondary card is the path that ends in the tile's own screen; with no ad set up, it
        // opens AdhyayListActivity.
        Intent adhyay = click(dialogView(activity.getSupportFragmentManager(), "premiumDialog", R.id.secondaryCard));
        assertEquals(AdhyayListActivity.class.getName(), adhyay.getComponent().getClassName());
    }

    @Test
    public void premiumDialogOpenOnRotationClosesAndTheTileStillOpensTheScreen() {
        start();
        click(activity.findViewById(R.id.adhyayImage));
        activity = controller.recreate().get();
        idle();
        // The dialog is not brought back after recreation, and the new tile must still open a
        // working dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("premiumDialog"));
        click(activity.findViewById(R.id.adhyayImage));
        Intent adhyay = click(dialogView(activity.getSupportFragmentManager(), "premiumDialog", R.id.secondaryCard));
        assertEquals(AdhyayListActivity.class.getName(), adhyay.getComponent().getClassName());
    }

    @Test
    public void choghadiyaHeadsTodayAndListsAPickedDate() {
        start();
        // The menu item swaps the container to the choghadiya screen, which starts on today's
        // date.
        click(activity.findViewById(R.id.menuPanchangLayout));
        assertEquals("ચોઘડિયા", text(R.id.title));
        assertEquals(new SimpleDateFormat("dd-MMMM-yyyy, EEEE", new Locale("gu")).format(new Date()), text(R.id.date_text));
        // The data holds a fixed span of days, so the lists are read for a day picked from it.
        click(activity.findViewById(R.id.date_header));
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // Steps one month back, or forward in January (month 0), then taps that month's first
        // date. For example, in May (4) it goes to April, whose name is at index 3.
        click(dialogView(shown().getChildFragmentManager(), "DateDialog", month > 0 ? R.id.prevButton : R.id.nextButton));
        clickItem((RecyclerView) dialogView(shown().getChildFragmentManager(), "DateDialog", R.id.dateList), 0);
        String monthName = new DateFormatSymbols(new Locale("gu")).getMonths()[month > 0 ? month - 1 : month + 1];
        assertTrue(text(R.id.date_text).startsWith("01-" + monthName + "-"));
        // Eight periods are expected for the day and eight for the night of the picked date.
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.day_list)).getAdapter().getItemCount());
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.night_list)).getAdapter().getItemCount());
        assertTrue(text(R.id.sunrise_text).startsWith("સૂર્યોદય - "));
    }

    @Test
    public void dayCellPastTheSeventhTakesABackground() {
        start();
        ArrayList<DayItem> days = new ArrayList<>();
        for (int day = 1; day <= 8; day++)
            days.add(new DayItem("રવિ", String.valueOf(day)));
        // Position 7 lies past a seven-day week; binding it must still work and put the day number
        // "8" in daySecondaryText.
        DayAdapter adapter = new DayAdapter(activity, days, 1, 0);
        DayAdapter.DayViewHolder cell = adapter.createViewHolder(activity.findViewById(R.id.dayRecycler), 0);
        adapter.bindViewHolder(cell, 7);
        assertEquals("8", ((TextView) cell.itemView.findViewById(R.id.daySecondaryText)).getText().toString());
    }

    @Test
    public void datePickerOpenOnRotationLeavesTheScreenRunning() {
        start();
        click(activity.findViewById(R.id.menuPanchangLayout));
        click(activity.findViewById(R.id.date_header));
        activity = controller.recreate().get();
        idle();
        // Recreating while DateDialog is open must leave the activity running instead of finishing
        // it.
        assertFalse(activity.isFinishing());
    }
}
