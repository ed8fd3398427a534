/*
 * Exercises SplashActivity, the main screen with a sliding side menu, menu-chosen fragments in
 * R.id.container, tagged dialogs, billing sync and ad gates, under Robolectric. start() seeds
 * PrefsHelper with login state and a profile, grants the notification permission, builds the
 * activity to resumed and idles 3 s. click and back also idle, so every assertion sees settled
 * state. Dialogs are looked up by fragment tag, and several tests recreate the controller to check
 * that an open dialog survives rotation and still acts on the new activity. AdHelper's static ad
 * fields are cleared before each test and TestBillingStore after.
 */
package gujarati.newyear.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestBillingStore;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.ads.AdHelper;
import app.calendar.CalendarFragment;
import app.calendar.HomeFragment;
import app.calendar.WhatsAppShareFragment;
import app.res.ProfileFragment;
import gujarati.newyear.calender.newDrawer.ContentMenuLayout;
import gujarati.newyear.calender.newDrawer.ViewSlideScaleAnimation;
import prefs.PrefsHelper;

/** SplashActivity, the main screen, started as LogInActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The latest started activity; reassigned after recreate(), since the old instance is
     * destroyed.
     */
    private SplashActivity activity;

    /**
     * Kept so tests can call recreate() on the same activity.
     */
    private ActivityController<SplashActivity> controller;

    @Before
    public void setUp() {
        // With interstitials disabled and no ad loaded, clicks and back presses go straight to
        // their screens unless a test sets these.
        AdHelper.interstitialEnabled = "";
        AdHelper.interstitialAd = null;
    }

    @After
    public void tearDown() {
        TestBillingStore.reset();
    }

    private SplashActivity start(boolean loggedIn) {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = new PrefsHelper(context);
        prefs.setLoggedIn(loggedIn);
        prefs.setUserName("Asha");
        prefs.setUserEmail("asha@example.com");
        // Granted beforehand so the screen has no permission request pending;
        // asksNotificationPermission builds without this to see the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        controller = Robolectric.buildActivity(SplashActivity.class, new Intent(context, SplashActivity.class)).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    private static void idle() {
        // Advances the paused clock 3 s, running delayed work such as menu animations and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private Fragment shown() {
        // The fragment now in R.id.container, which is the screen chosen from the menu.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void back() {
        // Goes through the dispatcher so registered back callbacks (closing the menu, the exit
        // dialog, the ad) receive it as a real back press would.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private View dialogView(String tag, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the failure message, so a missing dialog names itself.
        assertNotNull(tag, dialog);
        // requireView throws if the dialog fragment has no view yet.
        return dialog.requireView().findViewById(id);
    }

    @Test
    public void menuButtonSlidesContentAsideAndBackClosesIt() {
        start(false);
        click(R.id.menuProfileLayout);
        ContentMenuLayout menu = activity.findViewById(R.id.contentMenu);
        // Child 1 of ContentMenuLayout is the content panel that slides and scales when the menu
        // opens.
        View content = menu.getChildAt(1);
        View menuButton = shown().requireView().findViewById(R.id.menu_button);
        click(menuButton);
        assertTrue(menu.isMenuOpen());
        // Opening scales the content to 0.8 and fades the fragment's menu button to 0.
        assertEquals(0.8f, content.getScaleX(), 0.01f);
        assertEquals(0f, menuButton.getAlpha(), 0.01f);
        back();
        assertFalse(menu.isMenuOpen());
        assertEquals(1f, content.getScaleX(), 0.01f);
        assertEquals(1f, menuButton.getAlpha(), 0.01f);
        // Back only closes the menu: the scale and alpha return to 1 and ProfileFragment stays
        // shown.
        assertTrue(shown() instanceof ProfileFragment);
    }

    @Test
    public void revealSetUpOnAFreshAnimationRestoresTheContent() {
        start(false);
        ContentMenuLayout menu = activity.findViewById(R.id.contentMenu);
        View content = menu.getChildAt(1);
        menu.openMenu();
        idle();
        // A fresh animation built with setupReveal and set to progress 1 must leave the content at
        // scale 1 and x 0, even though the open menu had left it scaled.
        new ViewSlideScaleAnimation(content, 0.8f, 0.6f).setupReveal().setProgress(1f);
        assertEquals(1f, content.getScaleX(), 0.01f);
        assertEquals(0f, content.getX(), 0.01f);
    }

    @Test
    public void menuItemsShowTheirScreens() {
        start(true);
        // A logged-in start shows HomeFragment first.
        assertTrue(shown() instanceof HomeFragment);
        click(R.id.menuPanchangLayout);
        assertTrue(shown() instanceof CalendarFragment);
        click(R.id.menuWhatsUpdateFundsLayout);
        assertTrue(shown() instanceof WhatsAppShareFragment);
        click(R.id.menuProfileLayout);
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.profileNameText)).getText().toString());
        assertEquals("asha@example.com", ((TextView) activity.findViewById(R.id.profileEmailText)).getText().toString());
        click(R.id.menuHomeLayout);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void todaysRashiShowsTheDayFromTheAsset() throws Exception {
        start(false);
        // The asset covers a fixed span of days, so the lookup the menu item makes for today is made for its first day.
        InputStream in = activity.getAssets().open("day_information_2025.json");
        JSONObject month = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("dayList").getJSONObject(0);
        JSONObject day = month.getJSONArray("detais").getJSONObject(0);
        // The method is private, so it is reached by reflection with the asset's month number and
        // livedate; a signature change makes getDeclaredMethod throw NoSuchMethodException.
        Method showTodayRashi = SplashActivity.class.getDeclaredMethod("showTodayRashi", int.class, String.class);
        showTodayRashi.setAccessible(true);
        showTodayRashi.invoke(activity, Integer.parseInt(month.getString("month_no")), day.getString("livedate"));
        idle();
        assertEquals(day.getString("tithi"), ((TextView) dialogView("ToadyRashiDialog", R.id.rashiTithiText)).getText().toString());
        assertEquals(day.getString("chandraashi_latter"), ((TextView) dialogView("ToadyRashiDialog", R.id.rashiLetterText)).getText().toString());
        // After recreation, the restored dialog must still show the same tithi.
        activity = controller.recreate().get();
        idle();
        assertEquals(day.getString("tithi"), ((TextView) dialogView("ToadyRashiDialog", R.id.rashiTithiText)).getText().toString());
    }

    @Test
    public void menuLinksOpenStoreShareWhatsAppInstagramAndLogin() {
        start(false);
        click(R.id.menuRateUsLayout);
        // Rate us opens this package's store listing.
        assertEquals("https://play.google.com/store/apps/details?id=gujarati.newyear.calender", next().getDataString());
        AdHelper.shareFooter = "https://example.com/app";
        click(R.id.menuShareAppLayout);
        // Share goes through a chooser; the real share intent is its EXTRA_INTENT, whose text ends
        // with two newlines and AdHelper.shareFooter.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nhttps://example.com/app"));
        click(R.id.whatsApiButton);
        // The support chat link is built from AdHelper.supportPhone.
        assertTrue(next().getDataString().startsWith("https://api.whatsapp.com/send?phone=" + AdHelper.supportPhone));
        click(R.id.instaLayout);
        assertEquals("com.instagram.android", next().getPackage());
        click(R.id.loginButton);
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void drawerHeaderShowsProfileOrLoginButton() {
        start(false);
        assertEquals(View.GONE, activity.findViewById(R.id.profileLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.logoutButton).getVisibility());
        // A second start() builds a new activity with login now set in prefs, so the header
        // switches to the profile view.
        start(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profileLayout).getVisibility());
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.user_image)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.loginButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logoutButton).getVisibility());
    }

    @Test
    public void logoutAsksThenSignsOutToLogin() {
        String claims = "{\"sub\":\"1\",\"email\":\"asha@example.com\",\"name\":\"Asha\"}";
        // The credential token is built from separate segments with base64url-encoded claims, so
        // sign-in yields a current user whose removal is then checked.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                "e30." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".x", null));
        start(true);
        click(R.id.logoutButton);
        // moreCard is the confirming choice in LogoutDialog.
        click(dialogView("LogoutDialog", R.id.moreCard));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(new PrefsHelper(activity).isLoggedIn());
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutDialogOpenOnRotationStillSignsOut() {
        start(true);
        click(R.id.logoutButton);
        // Recreated while the logout dialog is open; confirming on the restored dialog must still
        // clear login and finish the new activity.
        activity = controller.recreate().get();
        idle();
        click(dialogView("LogoutDialog", R.id.moreCard));
        assertFalse(new PrefsHelper(activity).isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnHomeOpensRatingDialogToRateOrExit() {
        start(false);
        // Back on home, with no interstitial, opens ExitDialog.
        back();
        ((RatingBar) dialogView("ExitDialog", R.id.ratingBar)).setRating(4f);
        // A 4-star rating opens the store listing as soon as it is set, with no further click.
        assertEquals("https://play.google.com/store/apps/details?id=gujarati.newyear.calender", next().getDataString());
        // secondaryCard exits, finishing the activity.
        click(dialogView("ExitDialog", R.id.secondaryCard));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingDialogOpenOnRotationStillRatesAndExits() {
        start(false);
        back();
        activity = controller.recreate().get();
        idle();
        ((RatingBar) dialogView("ExitDialog", R.id.ratingBar)).setRating(4f);
        assertEquals("https://play.google.com/store/apps/details?id=gujarati.newyear.calender", next().getDataString());
        click(dialogView("ExitDialog", R.id.secondaryCard));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesOnWhenTheAdFailsToShow() {
        start(false);
        AdHelper.adShowPending = false;
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // A stub ad whose show does nothing; it captures the content callback so the test can
        // report a failure by hand.
        AdHelper.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity shownOn) {
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback fullScreenCallback) {
                callback[0] = fullScreenCallback;
            }
        };
        back();
        // A failed show must drop AdHelper.interstitialAd and still carry the back press on to the
        // exit dialog.
        callback[0].onAdFailedToShowFullScreenContent(new AdError(1, "not shown"));
        idle();
        assertNull(AdHelper.interstitialAd);
        assertNotNull(dialogView("ExitDialog", R.id.ratingBar));
    }

    @Test
    public void whatsAppFeedbackSendsTypedMessageAndBackReturnsHome() {
        start(false);
        click(R.id.menuWhatsUpdateFundsLayout);
        click(R.id.send_card);
        // With an empty message, send starts nothing.
        assertNull(next());
        ((EditText) activity.findViewById(R.id.message_input)).setText("hello world");
        click(R.id.send_card);
        String uri = next().getDataString();
        assertTrue(uri.startsWith("https://api.whatsapp.com/send?phone=" + AdHelper.supportPhone + "&text="));
        // The typed text is URL-encoded, with the space sent as %20.
        assertTrue(uri.endsWith("hello%20world"));
        click(R.id.back_card);
        // back_card returns to HomeFragment.
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void bottomBannerGivesWayWhenNoAdFills() {
        // With interstitials enabled, the bottom banner starts loading. After create only, the
        // shimmer shows; after idle no ad has filled, so the shimmer is gone and the container is
        // empty.
        AdHelper.interstitialEnabled = "true";
        activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shimmer_layout).getVisibility());
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.adViewBottomLayout)).getChildCount());
    }

    @Test
    public void billingSyncStoresTheSubscription() throws Exception {
        // The purchase is stored before start, so the sync made on start finds it and records
        // state 1.
        TestBillingStore.addPurchase(BillingClient.ProductType.SUBS, "{\"productId\":\"one_month\",\"purchaseToken\":\"t\"}", "s");
        start(false);
        assertEquals(1, new PrefsHelper(activity).getPurchaseState());
        assertEquals("one_month", AdHelper.textN);
        TestBillingStore.reset(); // the subscription has ended
        start(false);
        // The sync also clears the state to 0 when no purchase remains.
        assertEquals(0, new PrefsHelper(activity).getPurchaseState());
    }

    @Test
    public void updateCheckWithoutStoreLeavesScreenOpen() {
        start(false);
        assertFalse(activity.isFinishing());
        // With no store available, the update check neither starts anything nor finishes the
        // screen.
        assertNull(next());
    }

    @Test
    public void asksNotificationPermission() {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without the permission granted, setup requests POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void rewardedGateOpensScreenWhenNoAdComes() {
        start(false);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, onIntentResult shows a toast and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onIntentResult(new Intent(activity, StartActivity.class));
        assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        shadowOf(cm).setActiveNetworkInfo(online);
        activity.onIntentResult(new Intent(activity, StartActivity.class));
        idle();
        // Once online and with no ad arriving, the requested screen still starts after idling.
        assertEquals(StartActivity.class.getName(), next().getComponent().getClassName());
    }
}
