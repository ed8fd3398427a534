/*
 * Drives the reference screens end to end under Robolectric. Each test sets the static selection a
 * screen uses, builds the activity, and then follows taps from list rows into the next screen by
 * replaying the intent the previous activity tried to start. Helpers idle the main looper after
 * every start and click, so posted and delayed work finishes before assertions read views, lists
 * or the clipboard. Shared statics are reset around each test: ad flags before it and the fake
 * billing store after it, so paid and ad-enabled tests leave nothing behind. Rotation tests keep
 * the ActivityController so they can recreate the activity and check that open dialogs survive.
 */
package gujarati.newyear.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.TileAdapter2;
import app.ads.AdHelper;
import app.ads.ItemData;
import gujarati.newyear.calender.purchase.SellingActivity;
import prefs.PrefsHelper;

/** Gita chapters and sloks, baby names, districts and talukas, nakshatras: started as HomeFragment starts them. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceScreensTest {

    /**
     * The application context is shared by intents, the clipboard lookup and preferences, so
     * clipboard contents written by the app are visible to clip().
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // These ad statics are static and outlive a test, so they are cleared before each one.
        // Only the unpaid-copy test turns interstitials on, and that setting must not reach the
        // others.
        AdHelper.interstitialEnabled = "";
        AdHelper.interstitialAd = null;
    }

    @After
    public void tearDown() {
        // Purchases added by the paid tests would otherwise stay in the static store and make
        // later tests run as a subscribed user.
        TestBillingStore.reset();
    }

    private static void idle() {
        // Running tasks due within the next second lets delayed posts and deferred callbacks
        // settle, so a view checked right after a start or click already shows its final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() carries the activity through create, start, resume and visible, so its views and
        // adapters exist before the looper is idled.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric records the started intent without launching anything, so the next screen is
        // built from that exact intent with its extras. If nothing was started, the intent is null
        // and the test fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled and idled before the holder is fetched.
        recycler.scrollToPosition(position);
        idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private String clip() {
        // This reads the first item of the primary clip. If nothing was copied there is no clip,
        // and the call chain throws instead of comparing text.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static View dialogView(AppCompatActivity activity, String tag, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Finding the fragment by tag is not enough on its own, so this also checks that its
        // dialog is actually showing before a card inside it is clicked.
        assertTrue(dialog.getDialog().isShowing());
        return dialog.requireView().findViewById(id);
    }

    /** Chapter list, the chosen chapter's sloks, and the detail screen at the tapped slok. */
    private SlokDetailActivity openSlok(int chapter, int slok) {
        // The static selection is set before the activity is built, so the list is created under
        // it. With 2, the chapter adapter holds two entries, as the next assertion checks.
        AdhyayListActivity.setSelectedChapter(2);
        AdhyayListActivity chapters = start(AdhyayListActivity.class, new Intent(context, AdhyayListActivity.class));
        assertEquals(2, ((RecyclerView) chapters.findViewById(R.id.adhyayRecycler)).getAdapter().getItemCount());
        // chapter and slok are zero-based adapter positions. The tapped tile is kept so its label
        // can be compared with the next screen's title.
        View tile = row(chapters, R.id.adhyayRecycler, chapter);
        click(tile);
        SlokListActivity sloks = next(chapters, SlokListActivity.class);
        // The slok list's title must repeat the label of the chapter tile that opened it.
        assertEquals(text(tile, R.id.tileLabel), text(sloks.getWindow().getDecorView(), R.id.title_text));
        click(row(sloks, R.id.slok_list_recycler, slok));
        return next(sloks, SlokDetailActivity.class);
    }

    private static String heading(SlokDetailActivity detail) {
        // The heading is read from the pager's first matching view, so it reflects the page
        // currently shown.
        return text(detail.findViewById(R.id.slok_recycler), R.id.headingText);
    }

    @Test
    public void chaptersListTheirSloks() {
        AdhyayListActivity.setSelectedChapter(0);
        AdhyayListActivity chapters = start(AdhyayListActivity.class, new Intent(context, AdhyayListActivity.class));
        // Position 1 is the second chapter tile.
        assertEquals("અધ્યાય ૨ - સાંખ્યયોગ", text(row(chapters, R.id.adhyayRecycler, 1), R.id.tileLabel));
        click(row(chapters, R.id.adhyayRecycler, 1));
        SlokListActivity sloks = next(chapters, SlokListActivity.class);
        assertEquals(2, ((RecyclerView) sloks.findViewById(R.id.slok_list_recycler)).getAdapter().getItemCount());
        assertEquals("શ્લોક ૨", text(row(sloks, R.id.slok_list_recycler, 1), R.id.tileLabel));
    }

    @Test
    public void slokDetailPagesBothWaysAndResizesText() {
        // Position 1 of chapter 0 opens the second of three sloks. The counter shows it one-based
        // as 2/3.
        SlokDetailActivity detail = openSlok(0, 1);
        assertEquals("2/3", ((TextView) detail.findViewById(R.id.page_counter)).getText().toString());
        assertEquals("શ્લોક ૨", heading(detail));
        click(detail.findViewById(R.id.next_button));
        assertEquals("શ્લોક ૩", heading(detail));
        // Next from the third slok wraps to the first (1/3), and previous from the first wraps
        // back to the third.
        click(detail.findViewById(R.id.next_button));
        assertEquals("1/3", ((TextView) detail.findViewById(R.id.page_counter)).getText().toString());
        assertEquals("શ્લોક ૧", heading(detail));
        click(detail.findViewById(R.id.previous_button));
        assertEquals("શ્લોક ૩", heading(detail));

        // The toggle reveals the bottom panel, and its seek bar sets the body text size.
        click(detail.findViewById(R.id.panel_toggle_button));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_panel).getVisibility());
        ((SeekBar) detail.findViewById(R.id.page_seek_bar)).setProgress(30);
        // The body must show rendered text with no raw markup characters left in it.
        TextView body = detail.findViewById(R.id.slok_recycler).findViewById(R.id.bodyText);
        assertFalse(body.getText().toString().contains("<"));
        // Progress 30 becomes a 30sp size, so getTextSize returns 30 times scaledDensity in
        // pixels.
        assertEquals(30f * body.getResources().getDisplayMetrics().scaledDensity, body.getTextSize(), 0.01f);
    }

    @Test
    public void slokScreensWithoutTheirStaticDataAfterARestartClose() {
        // Nulling the statics reproduces a process restart that lost them. Each screen must then
        // finish at once rather than show empty data.
        SlokListActivity.setCategory(null, 0);
        SlokDetailActivity.setSlokData(null, null, 0, 0, 0);
        assertTrue(start(SlokListActivity.class, new Intent(context, SlokListActivity.class)).isFinishing());
        assertTrue(start(SlokDetailActivity.class, new Intent(context, SlokDetailActivity.class)).isFinishing());
    }

    @Test
    public void unpaidGetsBannerSlotAndCopyOffersThePremiumScreen() {
        // With interstitials enabled and no purchase, both the shimmer and the ad container end up
        // hidden once the looper is idled.
        AdHelper.interstitialEnabled = "true";
        SlokDetailActivity detail = openSlok(0, 0);
        assertEquals(View.GONE, detail.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ad_container).getVisibility());
        // For an unpaid user, copy opens the premiumDialog instead of copying. Its primary card
        // starts the selling screen.
        click(detail.findViewById(R.id.toggle_button));
        click(dialogView(detail, "premiumDialog", R.id.primaryCard));
        assertEquals(SellingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidCopyPutsTheSlokOnTheClipboard() throws Exception {
        // A one_month subscription in the fake store lets SplashActivity's purchase check store
        // state 1 before any slok screen opens.
        TestBillingStore.addPurchase(BillingClient.ProductType.SUBS, "{\"productId\":\"one_month\",\"purchaseToken\":\"t\"}", "s");
        start(SplashActivity.class, new Intent(context, SplashActivity.class));
        assertEquals(1, new PrefsHelper(context).getPurchaseState());
        SlokDetailActivity detail = openSlok(1, 0);
        RecyclerView pages = detail.findViewById(R.id.slok_recycler);
        // Binding page 1 into a spare holder mimics a prefetch. The copy that follows must still
        // take the slok on screen (slok 1 of chapter 2), not the page bound last.
        pages.getAdapter().bindViewHolder(pages.getAdapter().createViewHolder(pages, 0), 1); // as a prefetch does
        click(detail.findViewById(R.id.toggle_button));
        assertTrue(clip().startsWith("*અધ્યાય ૨ - સાંખ્યયોગ*\n\nશ્લોક ૧"));
        assertTrue(clip().contains("મધુસૂદનઃ"));
    }

    @Test
    public void rashiAndGenderListNamesByLetterAndCopyThem() {
        // The background index is a static set before start so the rashi screen is created with
        // it.
        BabyNameActivity.setBackgroundIndex(3);
        BabyNameActivity rashis = start(BabyNameActivity.class, new Intent(context, BabyNameActivity.class));
        View rashi = row(rashis, R.id.rashiRecycler, 1);
        assertEquals("બ, વ, ઉ", text(rashi, R.id.subtitle));
        click(rashi);
        // Tapping a rashi opens the gender dialog, and its second option opens the name list for
        // that rashi.
        click(dialogView(rashis, "babyGenderDialog", R.id.secondOptionCard));
        BabyNameSetActivity names = next(rashis, BabyNameSetActivity.class);
        assertEquals("વૃષભ પર થી બેબી ના નામ", ((TextView) names.findViewById(R.id.titleText)).getText().toString());
        assertEquals("ભૂમિ", text(row(names, R.id.nameRecycler, 1), R.id.copyText));
        // Tapping the second letter narrows the name list to two names. Tapping a name then copies
        // it to the clipboard.
        click(row(names, R.id.wordRecycler, 1));
        RecyclerView list = names.findViewById(R.id.nameRecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        click(row(names, R.id.nameRecycler, 1));
        assertEquals("વંદના", clip());
    }

    @Test
    public void genderDialogOpenOnRotationStillOpensTheNames() {
        BabyNameActivity.setBackgroundIndex(3);
        // The controller is kept so recreate() can replace the activity as a rotation does while
        // the gender dialog is open.
        ActivityController<BabyNameActivity> controller = Robolectric.buildActivity(BabyNameActivity.class, new Intent(context, BabyNameActivity.class)).setup();
        idle();
        click(row(controller.get(), R.id.rashiRecycler, 1));
        BabyNameActivity rashis = controller.recreate().get();
        idle();
        // The dialog restored by the fragment manager on the new activity must still launch the
        // name list.
        click(dialogView(rashis, "babyGenderDialog", R.id.secondOptionCard));
        BabyNameSetActivity names = next(rashis, BabyNameSetActivity.class);
        assertEquals("ભૂમિ", text(row(names, R.id.nameRecycler, 1), R.id.copyText));
    }

    @Test
    public void nameListClosesWhenARestartedProcessLostItsGroups() {
        // The name list is built without an intent. With its groups null it must finish instead of
        // showing nothing.
        BabyNameSetActivity.setSelection(null, 0, "", "", 1); // the statics as a new process has them
        assertTrue(Robolectric.buildActivity(BabyNameSetActivity.class).setup().get().isFinishing());
    }

    @Test
    public void districtOpensItsTalukasToCopyAndShare() {
        GujaratNaJilaaActivity.setBackgroundIndex(5);
        GujaratNaJilaaActivity districts = start(GujaratNaJilaaActivity.class, new Intent(context, GujaratNaJilaaActivity.class));
        // Row 1 of the district list holds the headquarters and RTO text checked below, and
        // tapping it opens that district's talukas.
        View district = row(districts, R.id.recyclerView, 1);
        assertEquals("મુખ્ય મથક : સુરત", text(district, R.id.talukaHeadquartersText));
        assertEquals("RTO No. GJ-05", text(district, R.id.talukaRtoText));
        click(district);
        TalukaActivity talukas = next(districts, TalukaActivity.class);
        assertEquals("સુરત ના તાલુકા", ((TextView) talukas.findViewById(R.id.titleText)).getText().toString());
        View taluka = row(talukas, R.id.recyclerView, 1);
        assertEquals("પિન કોડ : 394160", text(taluka, R.id.pinText));
        click(taluka.findViewById(R.id.contactCopyIcon));
        // The copied text joins the bold name, pin code and STD code with blank lines between
        // them.
        assertEquals("*માંડવી*\n\nપિન કોડ : 394160\n\n STD Code : 02623", clip());
        click(taluka.findViewById(R.id.contactShareIcon));
        // Sharing goes through a chooser, so the started intent wraps the real send intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(talukas).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("*માંડવી*"));
    }

    @Test
    public void nakshatraTapShowsItsDetails() {
        NakshtraActivity nakshatras = start(NakshtraActivity.class, new Intent(context, NakshtraActivity.class).putExtra("number", 4));
        View item = row(nakshatras, R.id.nakshtraRecycler, 2);
        assertEquals("કૃત્તિકા", text(item, R.id.infoTitleText));
        click(item);
        // The details dialog is the only fragment, so index 0 fetches it without a tag. Its name
        // shows the one-based number before the row's title.
        DialogFragment dialog = (DialogFragment) nakshatras.getSupportFragmentManager().getFragments().get(0);
        assertEquals("3. કૃત્તિકા", text(dialog.requireView(), R.id.infoName));
        assertTrue(text(dialog.requireView(), R.id.infoDetail).contains("દેવ : અગ્નિ"));
    }

    @Test
    public void nakshatraDetailsOpenOnRotationStayShown() {
        ActivityController<NakshtraActivity> controller = Robolectric.buildActivity(NakshtraActivity.class, new Intent(context, NakshtraActivity.class).putExtra("number", 4)).setup();
        idle();
        click(row(controller.get(), R.id.nakshtraRecycler, 2));
        // After recreation, the restored dialog must keep the details of the tapped row.
        NakshtraActivity nakshatras = controller.recreate().get();
        idle();
        DialogFragment dialog = (DialogFragment) nakshatras.getSupportFragmentManager().getFragments().get(0);
        assertEquals("3. કૃત્તિકા", text(dialog.requireView(), R.id.infoName));
    }

    @Test
    public void slokTileHandsOnItsOwnBackground() {
        // A one-element array lets the lambda record the background it was handed.
        int[] handed = {0};
        String[] names = {"first_gradient_flat", "second_gradient_flat"};
        TileAdapter2 adapter = new TileAdapter2(context, "", new ArrayList<>(Arrays.asList(new ItemData(), new ItemData())), names,
                (title, items, position, last, background) -> handed[0] = background);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        TileAdapter2.TileViewHolder first = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(first, 0);
        // A second row is bound after the first so that clicking the first checks it hands on its
        // own background, not the one from the latest bind.
        adapter.bindViewHolder(adapter.createViewHolder(list, 0), 1);
        first.itemView.performClick();
        // The expected value is the drawable id resolved from the first name, as the adapter would
        // resolve it.
        assertEquals(context.getResources().getIdentifier(names[0], "drawable", context.getPackageName()), handed[0]);
    }
}
