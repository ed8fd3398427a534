/*
 * Drives LoadingStartScreen, the launch activity, under Robolectric. Each test builds it from the
 * launcher intent or a custom intent, then idles the main looper so posted ad, billing,
 * remote-config and timer callbacks run. It then checks which activity the screen started and what
 * it wrote to PrefsHelper and AdHelper's static fields. setOnline changes the ConnectivityManager
 * shadow the screen reads, and next and introsStarted both drain the screen's queue of started
 * intents, so an intent read by next is no longer counted by introsStarted.
 */
package gujarati.newyear.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestBillingStore;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.AdHelper;
import app.res.ViewIds;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @After
    public void tearDown() {
        // TestBillingStore holds purchases statically, so a purchase added by one test would
        // otherwise be seen by launches in later tests.
        TestBillingStore.reset();
    }

    private static LoadingStartScreen launch(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the screen is fully shown
        // before the test inspects it.
        return Robolectric.buildActivity(LoadingStartScreen.class, intent).setup().get();
    }

    private static LoadingStartScreen launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the package's launcher intent, which has no url extra, so the screen takes its
        // normal start path.
        return launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Idles the main looper (running posted ad and billing answers) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s of real time. Ad and billing answers can come from
        // other threads and only take effect once posted to the main looper, and idle() runs only
        // what is queued without moving the clock.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    private static String next(LoadingStartScreen screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start;
        // null means nothing was started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Lets any other pending navigation fire too, then counts every IntroActivity start. */
    private static int introsStarted(LoadingStartScreen screen) {
        // Advancing the paused clock 10 s fires any delayed navigation, such as the 7 s and 2.2 s
        // timers, so a second start is counted rather than missed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int count = 0;
        // Drains every queued intent. An intro started both by a timer and by an ad callback would
        // give 2, which the tests reject by expecting exactly 1.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            count += next.getComponent().getClassName().equals(IntroActivity.class.getName()) ? 1 : 0;
        }
        return count;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is what the screen sees as offline; the online case is a connected
        // Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void showsSplashGifAndAppliesRemoteConfigDefaults() throws Exception {
        // Clearing the flag first makes the later wait prove that this launch wrote "true", not a
        // value left by another test.
        AdHelper.interstitialEnabled = "";
        LoadingStartScreen screen = launch();
        ImageView splash = screen.findViewById(ViewIds.splashImage);
        // The splash image is loaded asynchronously, so the test waits for the GifDrawable instead
        // of asserting at once.
        waitFor(() -> splash.getDrawable() instanceof GifDrawable);
        waitFor(() -> AdHelper.interstitialEnabled.equals("true"));
        assertEquals("3", String.valueOf(AdHelper.interstitialInterval));
    }

    @Test
    public void firstLaunchShowsPlaceholderThenOpensIntroWithoutAd() throws Exception {
        LoadingStartScreen screen = launch();
        assertNotNull(screen.adContainer);
        // both native units answer no fill: the placeholder goes and the intro opens after 7 s
        waitFor(() -> screen.shimmerLayout.getVisibility() == View.GONE);
        // Nothing has started yet although the placeholder is gone: the intro waits for the 7 s
        // timer.
        assertNull(next(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        // Finishing is checked before introsStarted advances the clock further, so it shows the 7
        // s timer alone is enough.
        assertTrue(screen.isFinishing());
        assertEquals(1, introsStarted(screen));
    }

    @Test
    public void laterLaunchOpensIntroAfterShortDelay() {
        // Draining the first launch records one app open. The second launch then takes the
        // returning-user path: no shimmer placeholder is inflated (the field stays null) and the
        // delay is 2.2 s.
        introsStarted(launch());
        assertEquals(1, new PrefsHelper(RuntimeEnvironment.getApplication()).getAppOpenCount());
        LoadingStartScreen second = launch();
        assertNull(second.shimmerLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertTrue(second.isFinishing());
        assertEquals(1, introsStarted(second));
    }

    @Test
    public void billingStoresThePurchaseState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        launch();
        // Waiting for state 0 confirms that the first billing query finished with no purchase
        // before one is added for the second launch.
        waitFor(() -> new PrefsHelper(context).getPurchaseState() == 0);
        TestBillingStore.addPurchase(BillingClient.ProductType.SUBS,
                "{\"productId\":\"six_month\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "sig");
        launch();
        waitFor(() -> new PrefsHelper(context).getPurchaseState() == 1);
        // AdHelper.textN receives the productId from the purchase JSON.
        assertEquals("six_month", AdHelper.textN);
    }

    @Test
    public void offlineShowsDialogRetryGoesOnAndExitCloses() throws Exception {
        // An open count of 1 skips the first-launch ad path, so only connectivity holds navigation
        // back.
        new PrefsHelper(RuntimeEnvironment.getApplication()).setAppOpenCount(1);
        setOnline(false);
        LoadingStartScreen screen = launch();
        // Even after 5 s, nothing starts while offline; the dialog is found by the tag the screen
        // adds it under.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(next(screen));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("autoImageDialog");
        assertTrue(dialog.getDialog().isShowing());

        // System.exit would end the test JVM. A temporary SecurityManager allows every other check
        // but throws on exit, turning the Exit card's call into a catchable exception that carries
        // the status.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getDialog().findViewById(ViewIds.secondaryCard).performClick();
            // Reached only if the click returned without calling exit.
            fail("Exit did not close the app");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restoring the previous manager in finally lets later tests and the runner exit
            // normally.
            System.setSecurityManager(before);
        }
        View retry = dialog.getDialog().findViewById(ViewIds.primaryCard);
        retry.performClick(); // still offline: nothing happens
        assertTrue(dialog.getDialog().isShowing());
        setOnline(true);
        retry.performClick();
        // Once retry succeeds online, the returning-user 2.2 s delay applies before the intro
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertTrue(screen.isFinishing());
        assertEquals(1, introsStarted(screen));
    }

    @Test
    public void offlineDialogOpenOnRotationStillGoesOnOnceOnline() {
        Context context = RuntimeEnvironment.getApplication();
        new PrefsHelper(context).setAppOpenCount(1);
        setOnline(false);
        ActivityController<LoadingStartScreen> controller = Robolectric.buildActivity(LoadingStartScreen.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        // Idling first lets the offline dialog be added, so recreate() saves it and the fragment
        // manager restores it into the new activity.
        shadowOf(Looper.getMainLooper()).idle();
        LoadingStartScreen screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        setOnline(true);
        // the restored dialog comes first; the new screen shows one of its own after it
        DialogFragment restored = (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // Retry is pressed on the restored dialog, not the new screen's own one. Exactly one intro
        // must follow, so navigation reaches the recreated screen without a second start.
        restored.getDialog().findViewById(ViewIds.primaryCard).performClick();
        assertEquals(1, introsStarted(screen));
    }

    @Test
    public void urlExtraOpensBrowserAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingStartScreen.class)
                .putExtra("url", "https://example.org/news");
        // Only create() runs: the url extra is handled in onCreate, so the browser intent and
        // finish already exist before start or resume.
        ActivityController<LoadingStartScreen> controller = Robolectric.buildActivity(LoadingStartScreen.class, intent).create();
        LoadingStartScreen screen = controller.get();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/news", browser.getDataString());
        assertTrue(screen.isFinishing());
    }
}
