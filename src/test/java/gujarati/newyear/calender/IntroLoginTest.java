/*
 * Robolectric tests of the intro slides and the login screen. They cover paging and dots, skipping
 * the intro once it has been seen, the interstitial pause, and guest entry. They also check that a
 * signed-in profile ends up in PrefsHelper. Sign-in is driven by handing a built result intent to
 * the activity-for-result that the sign-in button started. The account's token is three
 * dot-separated parts, of which only the middle one, base64url JSON claims, carries data. Views
 * and drawables are reached through the ViewIds, BackgroundIds and DrawableIds ints.
 */
package gujarati.newyear.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import app.ads.AdHelper;
import app.res.BackgroundIds;
import app.res.DrawableIds;
import app.res.ViewIds;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class IntroLoginTest {

    /**
     * PrefsHelper built on this context reads the same preferences the activities write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Native ad requests answer later, on the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each round, about five
        // seconds in all. This way an answer posted from another thread gets delivered; if the
        // condition never holds, the final assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Compares only the class name of the next started activity, or returns null if none was
        // started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void slidesStepToStartThenLogInAndSecondStartSkipsIntro() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(ViewIds.viewPager);
        LinearLayout dots = intro.findViewById(ViewIds.dotsLayout);
        Button next = intro.findViewById(ViewIds.nextButton);
        // Three slides: two taps on next move from 0 to 2, the last slide.
        assertEquals(3, pager.getAdapter().getCount());
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        // Only the dot of the current slide takes the active colour.
        assertEquals(intro.getColor(BackgroundIds.dotActive), ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertEquals(intro.getColor(BackgroundIds.dotInactive), ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        assertEquals("Start", next.getText().toString());
        // On the last slide skip becomes INVISIBLE, which keeps its layout space, while next reads
        // "Start".
        assertEquals(View.INVISIBLE, intro.findViewById(ViewIds.skipButton).getVisibility());
        assertEquals(DrawableIds.introImageThird, shadowOf(((ImageView) intro.findViewById(ViewIds.indicatorImage)).getDrawable()).getCreatedFromResId());
        assertNotNull(intro.findViewById(ViewIds.animatedImage).getAnimation());
        // A third tap goes straight to login because no interstitial is loaded.
        next.performClick(); // no interstitial loaded: straight on
        assertEquals(LogInActivity.class.getName(), next(intro));

        // A second launch in the same test finds the intro already seen. It forwards to login at
        // once and finishes.
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(LogInActivity.class.getName(), next(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void introAppliesRemoteConfigAndHidesEmptyAdSlot() throws Exception {
        AdHelper.interstitialEnabled = "true"; // as the launcher's remote config leaves it
        // The unit id is cleared first, so the assertion below shows that running the intro wrote
        // this fixed value into AdHelper.
        AdHelper.interstitialAdUnitId = "";
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        View slot = intro.findViewById(ViewIds.nativeShimmer);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The native ad request gets no fill, and the slot, visible after create, hides once the
        // answer is delivered.
        waitFor(() -> slot.getVisibility() == View.GONE);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdHelper.interstitialAdUnitId);
        intro.findViewById(ViewIds.skipButton).performClick();
        assertEquals(LogInActivity.class.getName(), next(intro));
    }

    @Test
    public void leavingDuringTheAdPauseNeitherCrashesNorShowsLater() {
        int[] shown = {0};
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        // Unlike the calendar screens, the intro keeps its interstitial in a private field of its
        // own, so the fake is set there by reflection.
        ReflectionHelpers.setField(controller.get(), "interstitialAd", new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        });
        controller.get().findViewById(ViewIds.skipButton).performClick();
        controller.pause().stop().saveInstanceState(new Bundle());
        // 2.5 seconds of looper time cover the intro's pause, so the show fires once even after
        // the state was saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(1, shown[0]);
        controller.start().resume().get().findViewById(ViewIds.skipButton).performClick();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(1, shown[0]);
        assertFalse(AdHelper.adShowPending);
    }

    private static Intent signInResult() {
        String claims = "{\"sub\":\"42\",\"email\":\"asha@example.org\",\"name\":\"Asha\","
                + "\"picture\":\"https://example.org/asha.png\"}";
        // Encoded as base64url without padding, the form the claims part of such a token uses. The
        // outer segments are fixed text.
        return signInResult("h." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".s");
    }

    private static Intent signInResult(String token) {
        // The same id, email, name and photo also appear in the claims, so the stored profile
        // matches whichever source the activity reads.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("42", token, "asha@example.org", "Asha", null, null,
                Uri.parse("https://example.org/asha.png"), Long.MAX_VALUE, "42", new HashSet<>());
        // The status is a success, so the outcome depends only on the account and its token.
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    @Test
    public void googleSignInStoresProfileAndOpensMainScreen() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(ViewIds.signInButton).performClick();
        // The loading overlay stays up while the picker is open.
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.loadingLayout).getVisibility());
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, signInResult());
        shadowOf(Looper.getMainLooper()).idle();
        PrefsHelper prefs = new PrefsHelper(context);
        assertTrue(prefs.isLoggedIn());
        assertEquals("asha@example.org", prefs.getUserEmail());
        assertEquals("Asha", prefs.getUserName());
        assertEquals("https://example.org/asha.png", prefs.getUserPhoto());
        assertEquals(SplashActivity.class.getName(), next(login));

        LogInActivity again = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // Already signed in, so a new login screen forwards at once.
        assertEquals(SplashActivity.class.getName(), next(again)); // already signed in
    }

    @Test
    public void failedSignInLiftsOverlayAndEmptyAdSlotHides() throws Exception {
        AdHelper.interstitialEnabled = "true";
        ActivityController<LogInActivity> controller = Robolectric.buildActivity(LogInActivity.class).create();
        LogInActivity login = controller.get();
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.nativeAdShimmer).getVisibility());
        controller.start().resume().visible();
        login.findViewById(ViewIds.signInButton).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        // A result intent with no account takes the failure path: the overlay is lifted, a toast
        // is shown, and the screen stays open.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()); // no account
        assertEquals(View.GONE, login.findViewById(ViewIds.loadingLayout).getVisibility());
        assertEquals("Sign in failed", ShadowToast.getTextOfLatestToast());
        waitFor(() -> login.findViewById(ViewIds.nativeAdShimmer).getVisibility() == View.GONE);
        assertFalse(login.isFinishing());
    }

    @Test
    public void refusedCredentialLiftsOverlayAndSaysSo() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(ViewIds.signInButton).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        // "not-a-jwt" has no dot-separated claims part, so reading the profile fails even though
        // the status is a success.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, signInResult("not-a-jwt"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, login.findViewById(ViewIds.loadingLayout).getVisibility());
        assertEquals("Sign in failed", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void skipGoesOnAsGuestAndBackClosesApp() {
        PrefsHelper prefs = new PrefsHelper(context);
        // Stores a signed-in profile first, so the test can check that skipping wipes it.
        prefs.setLoggedIn(true);
        prefs.setUserName("old");
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(ViewIds.skipText).performClick();
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.loadingLayout).getVisibility());
        // Three seconds of looper time let the delayed guest step run, which clears the login flag
        // and empties the name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(prefs.isLoggedIn());
        assertEquals("", prefs.getUserName());
        assertEquals(SplashActivity.class.getName(), next(login));

        LogInActivity other = Robolectric.buildActivity(LogInActivity.class).setup().get();
        assertNotNull(other.findViewById(ViewIds.animatedImage).getAnimation());
        // Back on the login screen finishes the activity, and with it the app.
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
