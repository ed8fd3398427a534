/*
 * Runs the aarti and prayer list screens and their paged detail screens in Robolectric. Each list
 * is set up through a static setter before it starts. A row is then clicked, and the Intent it
 * started builds the detail screen, as the system would. The detail screens also read static
 * items, which the restore test clears. Billing, interstitial and ad-pending state are static, so
 * reset runs before and after every test. Delayed work, such as the loading pause before an
 * interstitial, is driven by advancing the main looper's clock.
 */
package gujarati.newyear.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestBillingStore;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import app.ads.AdHelper;
import app.res.DrawableIds;
import app.res.ViewIds;
import gujarati.newyear.calender.purchase.SellingActivity;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AartiPrathnaTest {

    /**
     * Every category number the aarti list is checked with; 4, 6 and 15 are not passed here.
     */
    private static final int[] CATEGORIES = {1, 2, 3, 5, 7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20, 21, 22, 23};

    /**
     * Runs on both sides of each test, so a purchase or fake ad left behind can neither leak in
     * nor leak out.
     */
    @Before
    @After
    public void reset() {
        TestBillingStore.reset();
        AdHelper.interstitialAd = null;
        AdHelper.adShowPending = false;
        AdHelper.interstitialEnabled = "";
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts a list screen as HomeFragment's tile does, after its static setter. */
    private static <T extends Activity> T list(Class<T> type) {
        // Builds with an explicit Intent so getIntent is non-null, and setup drives the screen
        // through create, start and resume.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Taps a row of the list and starts the detail screen it asks for. */
    private static <T extends Activity> T open(Activity list, int listId, int position, Class<T> detail) {
        return opened(list, listId, position, detail).get();
    }

    /**
     * findViewHolderForAdapterPosition sees only rows laid out on the first frame, so position
     * must be visible. An off-screen row gives null and the click throws.
     */
    private static <T extends Activity> ActivityController<T> opened(Activity list, int listId, int position, Class<T> detail) {
        ((RecyclerView) list.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Fails at once if the row started any screen other than the expected detail screen.
        assertEquals(detail.getName(), next.getComponent().getClassName());
        // The detail screen is built from the exact Intent the list sent, extras included.
        ActivityController<T> screen = Robolectric.buildActivity(detail, next).setup();
        // Lets work that the detail screen posts during setup run before callers read its views.
        idleFor(100);
        return screen;
    }

    private static AartiDetailActivity aarti(int category, int position) {
        // The first argument 4 goes with DrawableIds.background4, which assertThemed compares
        // against.
        AartiActivity.setCategoryAndBackground(4, category);
        return open(list(AartiActivity.class), ViewIds.recyclerView, position, AartiDetailActivity.class);
    }

    private static PrathnaDetailActivity prathna(int type, int position) {
        PrathnaActivity.setConfig(4, type);
        return open(list(PrathnaActivity.class), ViewIds.itemList, position, PrathnaDetailActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The one page the detail screen shows. */
    private static View page(Activity detail) {
        // Aarti and prayer screens keep their pages in different RecyclerViews. Exactly one child
        // means a single full page is showing, so child 0 is the current entry.
        RecyclerView pages = detail.findViewById(detail instanceof AartiDetailActivity ? ViewIds.aartiRecycler : ViewIds.cardList);
        assertEquals(1, pages.getChildCount());
        return pages.getChildAt(0);
    }

    /** An interstitial that counts its shows. */
    private static InterstitialAd countingAd(int[] shown) {
        return new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }

            // The callback is dropped, so no dismiss or failure ever comes back and only calls to
            // show are counted.
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        };
    }

    private static void assertThemed(Activity screen, int layoutId) {
        // getDrawable returns a new Drawable each time, so the constant states are compared; the
        // same state means the same resource is in use.
        assertSame(ContextCompat.getDrawable(screen, DrawableIds.background4).getConstantState(),
                screen.findViewById(layoutId).getBackground().getConstantState());
    }

    @Test
    public void aartiListsEachCategoryThemedByMonthAndOpensTheTappedEntry() {
        for (int category : CATEGORIES) {
            AartiActivity.setCategoryAndBackground(4, category);
            AartiActivity screen = list(AartiActivity.class);
            // Every category needs at least two entries, so that position 1, opened below, exists.
            assertTrue("category " + category, ((RecyclerView) screen.findViewById(ViewIds.recyclerView)).getAdapter().getItemCount() >= 2);
            assertFalse(text(screen.getWindow().getDecorView(), ViewIds.titleView).isEmpty());
            assertThemed(screen, ViewIds.backgroundLayout);
        }
        AartiDetailActivity detail = aarti(1, 1);
        // The counter is the one-based position over the total: entry 1 of three shows 2/3.
        assertEquals("2/3", text(detail.getWindow().getDecorView(), ViewIds.counterText));
        assertEquals("અંબે માની આરતી", text(page(detail), ViewIds.titleLabel));
    }

    @Test
    public void prathnaListsPrayersAndDhunAndOpensTheTappedEntry() {
        // Type 15 is expected to carry the dhun heading and exactly two entries.
        PrathnaActivity.setConfig(4, 15);
        PrathnaActivity dhun = list(PrathnaActivity.class);
        assertEquals("ધૂન", text(dhun.getWindow().getDecorView(), ViewIds.titleText));
        assertEquals(2, ((RecyclerView) dhun.findViewById(ViewIds.itemList)).getAdapter().getItemCount());
        assertThemed(dhun, ViewIds.rootLayout);

        PrathnaDetailActivity detail = prathna(4, 2);
        assertEquals("3/3", text(detail.getWindow().getDecorView(), ViewIds.counterText));
        assertEquals("પ્રાર્થના", text(page(detail), ViewIds.labelText));
        assertEquals("મંગલ મંદિર ખોલો", text(page(detail), ViewIds.titleText));
    }

    @Test
    public void screensRestoredAfterTheProcessRestartedCloseInsteadOfCrashing() {
        // Zero config and null items stand for a process that was killed and restarted: the
        // statics are back at defaults while the system restores screens from saved state.
        AartiActivity.setCategoryAndBackground(0, 0);
        PrathnaActivity.setConfig(0, 0);
        AartiDetailActivity.items = null;
        PrathnaDetailActivity.items = null;
        for (Class<? extends Activity> type : Arrays.asList(AartiActivity.class, PrathnaActivity.class,
                AartiDetailActivity.class, PrathnaDetailActivity.class)) {
            // setup(Bundle) hands onCreate a saved state, as a restore would; each screen must
            // finish itself rather than throw.
            assertTrue(type.getSimpleName(), Robolectric.buildActivity(type).setup(new Bundle()).get().isFinishing());
        }
    }

    @Test
    public void previousAndNextWrapRoundWithTheCounter() {
        for (Activity detail : new Activity[]{aarti(1, 0), prathna(4, 0)}) {
            int title = detail instanceof AartiDetailActivity ? ViewIds.titleLabel : ViewIds.titleText;
            View root = detail.getWindow().getDecorView();
            assertEquals("1/3", text(root, ViewIds.counterText));
            // Previous from the first of three entries wraps to the last, so the counter reads
            // 3/3.
            detail.findViewById(ViewIds.previousButton).performClick();
            idleFor(100);
            assertEquals("3/3", text(root, ViewIds.counterText));
            assertEquals(detail instanceof AartiDetailActivity ? "શિવજી ની આરતી" : "મંગલ મંદિર ખોલો", text(page(detail), title));
            detail.findViewById(ViewIds.nextButton).performClick();
            // Two taps on next from 3/3 wrap to 1/3 and then reach 2/3.
            detail.findViewById(ViewIds.nextButton).performClick();
            idleFor(100);
            assertEquals("2/3", text(root, ViewIds.counterText));
        }
    }

    @Test
    public void fontSizePanelSetsTheTextSizeAndBackClosesIt() {
        // The two detail screens use different ids for the same panel and slider.
        for (AppCompatActivity detail : new AppCompatActivity[]{aarti(1, 0), prathna(15, 0)}) {
            boolean isAarti = detail instanceof AartiDetailActivity;
            View panel = detail.findViewById(isAarti ? ViewIds.panelLayout : ViewIds.controlsPanel);
            SeekBar size = detail.findViewById(isAarti ? ViewIds.textSizeSeekBar : ViewIds.sizeSeekBar);
            detail.findViewById(ViewIds.toggleButton).performClick();
            assertEquals(View.VISIBLE, panel.getVisibility());
            // Progress counts as sp, so 30 gives a text size of 30 × scaledDensity pixels.
            size.setProgress(30);
            float density = detail.getResources().getDisplayMetrics().scaledDensity;
            assertEquals(30 * density, ((TextView) page(detail).findViewById(ViewIds.bodyText)).getTextSize(), 0.1f);
            // Back with the panel open only hides the panel; the screen must stay.
            detail.onBackPressed();
            assertEquals(View.GONE, panel.getVisibility());
            assertFalse(detail.isFinishing());
            detail.findViewById(ViewIds.toggleButton).performClick();
            // Moving to another entry hides the panel and resets the slider to 16.
            detail.findViewById(ViewIds.nextButton).performClick();
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals(16, size.getProgress());
        }
    }

    @Test
    public void readsAloudInGujaratiSentenceBySentence() {
        // Category 5, entry 0, is prose with a read-aloud button.
        AartiDetailActivity detail = aarti(5, 0);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        View play = page(detail).findViewById(ViewIds.bottomBar);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        idleFor(100);
        // Playing sets the engine to Gujarati (India) and speaks each sentence of the text as its
        // own utterance, in order.
        assertEquals(new Locale("gu", "IN"), tts.getCurrentLanguage());
        assertEquals(Arrays.asList("ગુજરાત રાજ્ય ની સ્થાપના ૧ મે ૧૯૬૦ ના દિવસે થઈ", "તેની પહેલી રાજધાની અમદાવાદ હતી"),
                tts.getSpokenTextList());
        // songs (aarti) have no read-aloud button
        assertEquals(View.GONE, page(aarti(1, 0)).findViewById(ViewIds.bottomBar).getVisibility());
    }

    @Test
    public void unpaidCopyOpensThePremiumDialogWhichLeadsToSelling() {
        for (AppCompatActivity detail : new AppCompatActivity[]{aarti(1, 0), prathna(4, 0)}) {
            // iconView and cardImage are the copy actions. Without a purchase they open
            // premiumDialog instead, so the clipboard must stay empty.
            detail.findViewById(detail instanceof AartiDetailActivity ? ViewIds.iconView : ViewIds.cardImage).performClick();
            idleFor(100);
            DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("premiumDialog");
            dialog.requireView().findViewById(ViewIds.primaryCard).performClick();
            idleFor(100);
            // The dialog's primary card must lead to SellingActivity from both detail screens.
            assertEquals(SellingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
            assertNull(detail.getSystemService(ClipboardManager.class).getPrimaryClip());
        }
    }

    @Test
    public void premiumDialogOpenOnRotationStillLeadsToSelling() {
        AartiActivity.setCategoryAndBackground(4, 1);
        // opened keeps the controller, so the same detail screen can be recreated below.
        ActivityController<AartiDetailActivity> screen = opened(list(AartiActivity.class), ViewIds.recyclerView, 0, AartiDetailActivity.class);
        screen.get().findViewById(ViewIds.iconView).performClick();
        idleFor(100);
        AartiDetailActivity detail = screen.recreate().get();
        idleFor(100);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("premiumDialog")).requireView().findViewById(ViewIds.primaryCard).performClick();
        idleFor(100);
        assertEquals(SellingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextShowsAHeldInterstitialOnceAfterTheLoadingPause() {
        for (AppCompatActivity detail : new AppCompatActivity[]{aarti(1, 0), prathna(4, 0)}) {
            int[] shown = {0};
            AdHelper.interstitialAd = countingAd(shown);
            // Two taps in a row must yield exactly one show in total after the pause.
            detail.findViewById(ViewIds.nextButton).performClick();
            detail.findViewById(ViewIds.nextButton).performClick();
            idleFor(100);
            // At 100 ms the loading dialog is up; after 2000 ms more the ad has shown once and the
            // dialog is gone.
            assertTrue(((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("loadingDialog")).getDialog().isShowing());
            idleFor(2000);
            assertEquals(1, shown[0]);
            assertNull(detail.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
        }
    }

    @Test
    public void leavingDuringTheLoadingPauseNeitherCrashesNorShowsTheAdLater() {
        AartiActivity.setCategoryAndBackground(4, 1);
        PrathnaActivity.setConfig(4, 4);
        for (ActivityController<? extends Activity> detail : Arrays.asList(
                opened(list(AartiActivity.class), ViewIds.recyclerView, 0, AartiDetailActivity.class),
                opened(list(PrathnaActivity.class), ViewIds.itemList, 0, PrathnaDetailActivity.class))) {
            int[] shown = {0};
            AdHelper.interstitialAd = countingAd(shown);
            detail.get().findViewById(ViewIds.nextButton).performClick();
            // Stopping with saved state during the pause must not throw, and the held ad is still
            // expected to show once.
            detail.pause().stop().saveInstanceState(new Bundle());
            idleFor(2000);
            assertEquals(1, shown[0]);
            detail.restart().resume();
            detail.get().findViewById(ViewIds.nextButton).performClick();
            // Destroying during the pause must not add a show, and adShowPending must end false so
            // other screens are not held up.
            detail.pause().stop().destroy();
            idleFor(2000);
            assertEquals(1, shown[0]);
            assertFalse(AdHelper.adShowPending);
        }
    }

    @Test
    public void paidUserCopiesAndShares() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A six_month subscription with purchaseState 1 is placed in the static store before
        // anything reads it.
        TestBillingStore.addPurchase(BillingClient.ProductType.SUBS,
                "{\"productId\":\"six_month\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "sig");
        list(LoadingStartScreen.class);
        // Starting LoadingStartScreen is what records the purchase here; the loop polls
        // PrefsHelper for state 1 for up to 100 × 10 ms = 1 s.
        for (int i = 0; i < 100 && new PrefsHelper(context).getPurchaseState() != 1; i++) {
            idleFor(10);
        }
        // Clears launches that LoadingStartScreen queued on the application, so they cannot be
        // mistaken for later starts.
        shadowOf((android.app.Application) context).clearNextStartedActivities();
        for (AppCompatActivity detail : new AppCompatActivity[]{aarti(1, 0), prathna(4, 0)}) {
            boolean isAarti = detail instanceof AartiDetailActivity;
            RecyclerView pages = detail.findViewById(isAarti ? ViewIds.aartiRecycler : ViewIds.cardList);
            pages.getAdapter().bindViewHolder(pages.getAdapter().createViewHolder(pages, 0), 1); // as a prefetch does
            // With page 1 already bound, copying must still take entry 0, whose title is checked
            // below.
            detail.findViewById(isAarti ? ViewIds.iconView : ViewIds.cardImage).performClick();
            String title = isAarti ? "ગણપતિ ની આરતી" : "હે પ્રભુ આનંદદાતા";
            // The clip must begin with the title between asterisks, followed by a blank line.
            assertTrue(detail.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString()
                    .startsWith("*" + title + "*\n\n"));
            page(detail).findViewById(isAarti ? ViewIds.favoriteButtonAlt : ViewIds.shareIcon).performClick();
            // Sharing goes through a chooser, so the shared text sits in the Intent wrapped as
            // EXTRA_INTENT.
            Intent chooser = shadowOf(detail).getNextStartedActivity();
            String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            // Shared text must have the same title-first form as the copy and contain no <br>
            // tags.
            assertTrue(shared, shared.startsWith("*" + title + "*\n\n") && !shared.contains("<br>"));
        }
    }
}
