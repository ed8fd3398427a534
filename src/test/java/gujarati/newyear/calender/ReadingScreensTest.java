/*
 * Checks the reading screens: the katha and mudra lists with their pager reader, the seasons list
 * and its reader, the suvichar lists and the single quote. Each is started with the intent or
 * static configuration the app uses, and the test moves from list to reader through the intent the
 * list starts. Helpers scroll a RecyclerView so a row is bound before it is read, idle 1 s after
 * clicks, and read the clipboard, chooser text and text-to-speech shadow. Content comes from
 * static setters (configure, setConfig, setThemeIndex), so each test sets them before starting,
 * and setUp clears AdHelper's ad state and the billing store.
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
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestBillingStore;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Arrays;

import app.ads.AdHelper;
import gujarati.newyear.calender.purchase.SellingActivity;
import prefs.PrefsHelper;

/** Vrat katha and mudra lists, seasons, suvichar: started as HomeFragment starts them. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    /**
     * The application context; the clipboard and the intents built from it are shared by every
     * activity a test starts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdHelper.interstitialEnabled = "";
        AdHelper.interstitialAd = null;
        AdHelper.adShowPending = false;
        TestBillingStore.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the lifecycle to resumed before the idle lets posted work finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Asserting the class first makes a wrong navigation fail here with a clear message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static View row(View recyclerView, int position) {
        RecyclerView recycler = (RecyclerView) recyclerView;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled to and the layout idled first.
        recycler.scrollToPosition(position);
        idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, since titles and counters sit outside the lists.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private String clip() {
        // Text of the first item of the current clip, which is the last thing copied.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser; the text is in the intent it wraps.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The page the reader shows: the laid-out row at the list position. */
    private static View page(Activity activity, int listId, int position) {
        // No scrolling here, so the position must be the page the reader already shows; otherwise
        // the holder is null.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static java.util.List<String> spoken() {
        // Lines spoken by the most recently created TextToSpeech, so it is only meaningful after
        // the reader has made its engine.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** An interstitial that counts its shows. */
    private static InterstitialAd countingAd(int[] shown) {
        // Its callback is ignored, so no dismissal or failure is ever reported back to the screen.
        return new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        };
    }

    @Test
    public void readersRestoredAfterTheProcessRestartedCloseInsteadOfCrashing() {
        // Cleared statics with a saved-state Bundle imitate a restored process whose static data
        // is gone; each reader must finish rather than crash.
        VratKathaActivity.configure(0, 0);
        VratKathaDetailActivity.kathaList = null;
        RutuDetailActivity.petals = null;
        for (Class<? extends Activity> type : Arrays.asList(VratKathaActivity.class, VratKathaDetailActivity.class,
                RutuDetailActivity.class)) {
            assertTrue(type.getSimpleName(), Robolectric.buildActivity(type).setup(new Bundle()).get().isFinishing());
        }
    }

    @Test
    public void mudraListOpensTheTappedMudra() {
        // This configuration gives the mudra list. Row 2 is the third mudra: the list title is
        // numbered, the reader title is not, and the list text has its markup removed (no "<").
        VratKathaActivity.configure(4, 13);
        VratKathaActivity list = start(VratKathaActivity.class, new Intent(context, VratKathaActivity.class));
        assertEquals("મુદ્રાઓ", text(list, R.id.title_text));
        View mudra = row(list.findViewById(R.id.katha_recycler_view), 2);
        assertEquals("3. વાયુ મુદ્રા", text(mudra, R.id.itemTitle));
        assertFalse(text(mudra, R.id.itemText).contains("<"));
        click(mudra);
        VratKathaDetailActivity detail = next(list, VratKathaDetailActivity.class);
        // The reader opens at the tapped index, so the third of three pages shows "3/3".
        assertEquals("3/3", text(detail, R.id.counter_text));
        assertEquals("વાયુ મુદ્રા", text(page(detail, R.id.page_recycler_view, 2), R.id.titleText));
    }

    @Test
    public void kathaReaderWrapsResizesReadsAloudAndOffersPremiumForCopy() throws Exception {
        VratKathaActivity.configure(2, 1);
        VratKathaActivity list = start(VratKathaActivity.class, new Intent(context, VratKathaActivity.class));
        assertEquals("વ્રત કથાઓ", text(list, R.id.title_text));
        click(row(list.findViewById(R.id.katha_recycler_view), 0));
        VratKathaDetailActivity detail = next(list, VratKathaDetailActivity.class);
        // Prev on the first page wraps to the last (3/3); restart returns to 1/3.
        click(detail.findViewById(R.id.prev_button));
        assertEquals("3/3", text(detail, R.id.counter_text));
        assertEquals("સોમવાર વ્રત કથા", text(page(detail, R.id.page_recycler_view, 2), R.id.titleText));
        click(detail.findViewById(R.id.restart_button));
        assertEquals("1/3", text(detail, R.id.counter_text));
        View page = page(detail, R.id.page_recycler_view, 0);

        click(detail.findViewById(R.id.menu_button));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.control_panel).getVisibility());
        ((SeekBar) detail.findViewById(R.id.text_size_seek_bar)).setProgress(30);
        TextView body = page.findViewById(R.id.bodyText);
        assertEquals(30f * body.getResources().getDisplayMetrics().scaledDensity, body.getTextSize(), 0.01f);

        click(page.findViewById(R.id.favoriteButton));
        // Reading aloud queues the title and each sentence as separate utterances: four here.
        assertEquals(Arrays.asList("સત્યનારાયણ ભગવાનની કથા", "એક ગામમાં એક ગરીબ બ્રાહ્મણ રહેતો હતો",
                "તેણે ભગવાનનું વ્રત કર્યું", "તેના ઘરમાં સુખ આવ્યું"), spoken());

        page.findViewById(R.id.favoriteButton).performClick();
        UtteranceProgressListener engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getUtteranceProgressListener();
        // onDone is called from a worker thread, as the engine would call it.
        Thread speech = new Thread(() -> engine.onDone("0"));
        speech.start();
        speech.join();
        assertEquals(5, spoken().size()); // the chunk's end waits for the screen's thread
        idle();

        // Without a purchase, the options button opens premiumDialog, whose primary card leads to
        // SellingActivity.
        click(detail.findViewById(R.id.options_button));
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("premiumDialog");
        click(dialog.requireView().findViewById(R.id.primaryCard));
        assertEquals(SellingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidKathaCopyTakesTheShownPageWhenTheNextOneIsBound() throws Exception {
        TestBillingStore.addPurchase(BillingClient.ProductType.SUBS, "{\"productId\":\"one_month\",\"purchaseToken\":\"t\"}", "s");
        // Starting SplashActivity runs the billing sync that stores purchase state 1, which allows
        // copying in the reader.
        start(SplashActivity.class, new Intent(context, SplashActivity.class));
        assertEquals(1, new PrefsHelper(context).getPurchaseState());
        VratKathaActivity.configure(2, 1);
        VratKathaActivity list = start(VratKathaActivity.class, new Intent(context, VratKathaActivity.class));
        click(row(list.findViewById(R.id.katha_recycler_view), 0));
        VratKathaDetailActivity detail = next(list, VratKathaDetailActivity.class);
        String shown = text(page(detail, R.id.page_recycler_view, 0), R.id.titleText);
        RecyclerView pages = detail.findViewById(R.id.page_recycler_view);
        // Binding page 1 into a spare holder imitates a prefetch; copying must still use page 0,
        // the page shown, not the last one bound.
        pages.getAdapter().bindViewHolder(pages.getAdapter().createViewHolder(pages, 0), 1); // as a prefetch does
        click(detail.findViewById(R.id.options_button));
        // The copied text starts with the title between asterisks, then a blank line.
        assertTrue(clip().startsWith("*" + shown + "*\n\n"));
    }

    @Test
    public void nextShowsAHeldInterstitialOnceAfterThePause() {
        VratKathaActivity.configure(0, 13);
        VratKathaActivity kathas = start(VratKathaActivity.class, new Intent(context, VratKathaActivity.class));
        click(row(kathas.findViewById(R.id.katha_recycler_view), 0));
        AppCompatActivity katha = next(kathas, VratKathaDetailActivity.class);
        RutuoActivity seasons = start(RutuoActivity.class, new Intent(context, RutuoActivity.class));
        // The season reader is reached through nested lists: first season row, then its first
        // item.
        click(row(row(seasons.findViewById(R.id.rutuoList), 0).findViewById(R.id.categoryList), 0));
        AppCompatActivity[] readers = {katha, next(seasons, RutuDetailActivity.class)};
        int[] nextIds = {R.id.restart_button, R.id.nextButton};
        for (int i = 0; i < 2; i++) {
            int[] shown = {0};
            AdHelper.interstitialAd = countingAd(shown);
            readers[i].findViewById(nextIds[i]).performClick();
            // A second tap during the loading pause must not queue a second show.
            readers[i].findViewById(nextIds[i]).performClick();
            idle();
            assertTrue(((DialogFragment) readers[i].getSupportFragmentManager().findFragmentByTag("loadingDialog")).getDialog().isShowing());
            idle();
            // After the pause the held ad has been shown exactly once.
            assertEquals(1, shown[0]);
        }
    }

    @Test
    public void leavingDuringTheLoadingPauseNeitherCrashesNorShowsTheAdLater() {
        VratKathaActivity.configure(0, 13);
        VratKathaActivity kathas = start(VratKathaActivity.class, new Intent(context, VratKathaActivity.class));
        click(row(kathas.findViewById(R.id.katha_recycler_view), 0));
        RutuoActivity seasons = start(RutuoActivity.class, new Intent(context, RutuoActivity.class));
        click(row(row(seasons.findViewById(R.id.rutuoList), 0).findViewById(R.id.categoryList), 0));
        // Controllers are kept so the test can drive each reader's lifecycle directly.
        java.util.List<ActivityController<? extends Activity>> readers = Arrays.asList(
                Robolectric.buildActivity(VratKathaDetailActivity.class, shadowOf(kathas).getNextStartedActivity()).setup(),
                Robolectric.buildActivity(RutuDetailActivity.class, shadowOf(seasons).getNextStartedActivity()).setup());
        int[] nextIds = {R.id.restart_button, R.id.nextButton};
        for (int i = 0; i < 2; i++) {
            int[] shown = {0};
            AdHelper.interstitialAd = countingAd(shown);
            readers.get(i).get().findViewById(nextIds[i]).performClick();
            // The reader is stopped and its state saved during the pause; the ad is still shown
            // once.
            readers.get(i).pause().stop().saveInstanceState(new Bundle());
            idle();
            idle();
            assertEquals(1, shown[0]);
            readers.get(i).restart().resume();
            readers.get(i).get().findViewById(nextIds[i]).performClick();
            // This time the reader is destroyed during the pause: the count stays 1 and the shared
            // adShowPending flag is left false.
            readers.get(i).pause().stop().destroy();
            idle();
            idle();
            assertEquals(1, shown[0]);
            assertFalse(AdHelper.adShowPending);
        }
    }

    @Test
    public void seasonsOpenTheirPagesInTheReader() {
        RutuoActivity.setThemeIndex(6);
        RutuoActivity seasons = start(RutuoActivity.class, new Intent(context, RutuoActivity.class));
        View season = row(seasons.findViewById(R.id.rutuoList), 1);
        // Row 1 is the second season; its second item opens the reader at its last page, "2/2".
        assertEquals("ગ્રીષ્મ ઋતુ", text(season, R.id.categoryTitle));
        View petal = row(season.findViewById(R.id.categoryList), 1);
        assertEquals("ગ્રીષ્મમાં આહાર", text(petal, R.id.rutuTitleText));
        click(petal);
        RutuDetailActivity detail = next(seasons, RutuDetailActivity.class);
        assertEquals("2/2", text(detail, R.id.counterText));
        assertEquals("ગ્રીષ્મમાં આહાર", text(page(detail, R.id.rutuDetailList, 1), R.id.subtitleText));
    }

    @Test
    public void seasonReaderWrapsResizesReadsAloudAndCopies() {
        RutuoActivity seasons = start(RutuoActivity.class, new Intent(context, RutuoActivity.class));
        click(row(row(seasons.findViewById(R.id.rutuoList), 0).findViewById(R.id.categoryList), 0));
        RutuDetailActivity detail = next(seasons, RutuDetailActivity.class);
        // Prev on the first page wraps to 2/2, and next wraps back to 1/2.
        click(detail.findViewById(R.id.prevButton));
        assertEquals("2/2", text(detail, R.id.counterText));
        click(detail.findViewById(R.id.nextButton));
        assertEquals("1/2", text(detail, R.id.counterText));
        View page = page(detail, R.id.rutuDetailList, 0);
        assertEquals("વસંતનો પરિચય", text(page, R.id.subtitleText));

        click(detail.findViewById(R.id.toggleButton));
        ((SeekBar) detail.findViewById(R.id.fontSizeSeekBar)).setProgress(20);
        TextView body = page.findViewById(R.id.bodyText);
        // Progress 20 gives a body size of 20 sp.
        assertEquals(20f * body.getResources().getDisplayMetrics().scaledDensity, body.getTextSize(), 0.01f);

        click(page.findViewById(R.id.favoriteIcon));
        // Three utterances: the heading line, then each sentence.
        assertEquals(Arrays.asList("વસંત ઋતુ", "વૃક્ષો પર નવાં પાન આવે છે", "ફૂલો ખીલે છે"), spoken());

        RecyclerView pages = detail.findViewById(R.id.rutuDetailList);
        // With page 1 also bound, the copy must still take the shown page 0: bold subtitle, blank
        // line, then the body.
        pages.getAdapter().bindViewHolder(pages.getAdapter().createViewHolder(pages, 0), 1); // as a prefetch does
        click(detail.findViewById(R.id.iconView));
        assertTrue(clip().startsWith("*વસંતનો પરિચય*\n\nવસંત ઋતુ."));
    }

    @Test
    public void suvicharCategoriesListEntriesToCopyAndShare() {
        String[] titles = {"સુવિચાર", "કહેવતો", "ઉખાણા", "જોક્સ", "શ્લોક", "પૌષ્ટિક આહાર"};
        SuvicharActivity list = null;
        // Titles are indexed by category 1 to 6, and each list holds the 3 items set by setConfig.
        for (int category = 1; category <= 6; category++) {
            SuvicharActivity.setConfig(3, category);
            list = start(SuvicharActivity.class, new Intent(context, SuvicharActivity.class));
            assertEquals(titles[category - 1], text(list, R.id.header));
            assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
        // The last list opened is category 6; its copy text is the bold title, a space, a blank
        // line and then the benefits label.
        View food = row(list.findViewById(R.id.recyclerView), 0);
        click(food.findViewById(R.id.copyButton));
        assertTrue(clip().startsWith("*" + text(food, R.id.titleView) + "* \n\nફાયદા:"));
        click(food.findViewById(R.id.shareButton));
        // Share sends exactly the text that copy put on the clipboard.
        assertEquals(clip(), shared(list));

        SuvicharActivity.setConfig(3, 3);
        list = start(SuvicharActivity.class, new Intent(context, SuvicharActivity.class));
        View riddle = row(list.findViewById(R.id.recyclerView), 0);
        // In the riddle category the answer is hidden until replyCard is tapped.
        click(riddle.findViewById(R.id.replyCard));
        assertEquals(View.VISIBLE, riddle.findViewById(R.id.replyView).getVisibility());
    }

    @Test
    public void suvicharWithoutItsCategoryAfterARestartCloses() {
        SuvicharActivity.setConfig(0, 0);
        // A zero configuration, as after a restart, makes the list finish instead of showing.
        assertTrue(start(SuvicharActivity.class, new Intent(context, SuvicharActivity.class)).isFinishing());
    }

    @Test
    public void todaysQuoteCopiesSharesAndOpensTheList() {
        String quote = "સમય અમૂલ્ય છે.";
        SuvicharSingleActivity single = start(SuvicharSingleActivity.class,
                new Intent(context, SuvicharSingleActivity.class).putExtra("suvichar", quote));
        assertEquals(quote, text(single, R.id.quoteText));
        click(single.findViewById(R.id.copyButton));
        // The copied text is the quote followed by a newline and more text.
        assertTrue(clip().startsWith(quote + "\n"));
        click(single.findViewById(R.id.shareButton));
        assertEquals(clip(), shared(single));
        click(single.findViewById(R.id.listButton));
        // The list button opens SuvicharActivity on the quotes category.
        assertEquals("સુવિચાર", text(next(single, SuvicharActivity.class), R.id.header));
    }

    @Test
    public void suvicharListKeepsItsLayoutWhenAnotherCategoryOpens() {
        SuvicharActivity.setConfig(3, 1);
        SuvicharActivity quotes = start(SuvicharActivity.class, new Intent(context, SuvicharActivity.class));
        SuvicharActivity.setConfig(3, 2);
        // Opening category 2 changes the static configuration while the first list is still alive.
        start(SuvicharActivity.class, new Intent(context, SuvicharActivity.class));
        RecyclerView list = quotes.findViewById(R.id.recyclerView);
        list.getAdapter().notifyDataSetChanged();
        // Rebinding the first list must keep category 1's layout, in which bodyView is gone.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.bodyView).getVisibility());
    }
}
