/*
 * Robolectric tests of the calendar screens. They cover StartActivity's month flipper and theming,
 * the screens its buttons open, the day and holiday lists, the day detail, the panchang flipper
 * and the panchak and vichudo lists. Expected backgrounds are looked up by building a field name
 * in DrawableIds and reading it through reflection. That value is compared with the resource id
 * Robolectric recorded when each view's background was created. Most expectations depend on the
 * month at run time, and the screens that read a static selection get it set before launch.
 */
package gujarati.newyear.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ads.AdHelper;
import app.animation2.DampedCosineInterpolator;
import app.res.DrawableIds;
import gujarati.newyear.calender.panchak.PanchakActivity;
import gujarati.newyear.calender.vichudo.VichudoActivity;

@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {
    /**
     * Indexed by the 0-based Calendar.MONTH. Names are lowercased for some lookups ("marchPanel")
     * and used as is for others ("infoHeaderMarch").
     */
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    /**
     * The month the screens are expected to open on, for example 2 in March.
     */
    private final int month = Calendar.getInstance().get(Calendar.MONTH);

    @Before
    public void resetAds() {
        // AdHelper's fields are static and the activities read and change them, so they are reset
        // before each test. This way no ad is loaded and no show is pending at the start; tests
        // that want ads switch the flag on themselves.
        AdHelper.interstitialEnabled = "";
        AdHelper.interstitialAd = null;
        AdHelper.adShowPending = false;
    }

    /**
     * setup() runs create, start, resume and visible. The extra idle runs whatever those steps
     * posted to the main looper, so the assertions see its effects.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A DrawableIds field by name. */
    private static int drawable(String field) throws Exception {
        // getInt(null) reads a public static field. A name that does not exist throws
        // NoSuchFieldException, which fails the test.
        return DrawableIds.class.getField(field).getInt(null);
    }

    private static int resId(View view) {
        // Throws NullPointerException if the view has no background.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the string, or
     * null. contentEquals compares as a CharSequence, so styled text matches too.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void startActivity_opensOnCurrentMonthThemedAndFlips() throws Exception {
        AdHelper.interstitialEnabled = "true";
        // Built with create() only and checked before any idle, so the animations started in
        // onCreate are still attached to the two buttons.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).create().get();
        assertTrue(activity.findViewById(R.id.infoButton).getAnimation().getInterpolator() instanceof DampedCosineInterpolator);
        assertNotNull(activity.findViewById(R.id.firstButton).getAnimation());
        shadowOf(Looper.getMainLooper()).idle();
        ViewFlipper flipper = activity.findViewById(R.id.flipper);
        assertEquals(12, flipper.getChildCount());
        assertEquals(month, flipper.getDisplayedChild());
        // Uses the same pattern in the Gujarati locale that the screen is expected to show, for
        // example a two-digit day, the full month name, the year and the weekday.
        String date = new SimpleDateFormat("dd-MMMM-yyyy, EEEE", new Locale("gu")).format(new Date());
        assertEquals(date, text(activity, R.id.dateText));
        // In March, for example, this expects marchPanel on the footer and marchButton on the
        // third button.
        assertEquals(drawable(MONTHS[month].toLowerCase() + "Panel"), resId(activity.findViewById(R.id.footerLayout)));
        assertEquals(drawable(MONTHS[month].toLowerCase() + "Button"), resId(activity.findViewById(R.id.thirdButton)));
        // Kept so the test can check that moving to another month recolours the status bar.
        int statusBar = activity.getWindow().getStatusBarColor();
        // no ad fill: the banner slot hides its shimmer
        assertEquals(View.GONE, activity.findViewById(R.id.shimmerLayout).getVisibility());

        activity.findViewById(R.id.nextButton).performClick();
        // Wraps at the year's end: from December (11) next shows 0.
        assertEquals((month + 1) % 12, flipper.getDisplayedChild());
        assertEquals(drawable(MONTHS[(month + 1) % 12].toLowerCase() + "Panel"), resId(activity.findViewById(R.id.headerLayout)));
        assertNotEquals(statusBar, activity.getWindow().getStatusBarColor());
        // Two taps back from month + 1 land on month − 1. The test writes this as (month + 11) %
        // 12 to stay non-negative, so from January (0) it expects 11.
        activity.findViewById(R.id.prevButton).performClick();
        activity.findViewById(R.id.prevButton).performClick();
        assertEquals((month + 11) % 12, flipper.getDisplayedChild());
        assertEquals(drawable(MONTHS[(month + 11) % 12].toLowerCase() + "Panel"), resId(activity.findViewById(R.id.footerLayout)));
    }

    /**
     * Taps first while an ad is ready and lets the ad pause end after the state is saved (the ad
     * shows once), then taps second and closes the screen during the pause (no second show).
     */
    private static void leaveDuringTheAdPause(ActivityController<? extends Activity> controller, int first, int second) {
        // A one-element array lets the anonymous subclass count calls to a captured variable.
        int[] shown = {0};
        // Replaces the shared interstitial. show only counts calls, and the callback is dropped,
        // so no dismissal event ever reaches the activity.
        AdHelper.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        };
        controller.get().findViewById(first).performClick();
        // The state is saved while the ad pause is still running. Two seconds of looper time then
        // let the delayed show fire, and it must fire exactly once even though the activity is
        // stopped.
        controller.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, shown[0]);
        // After a restart, the second tap starts a new pause, and the activity is destroyed before
        // that pause ends. The later idle must not show the ad again, and it must leave
        // adShowPending cleared.
        controller.start().resume().get().findViewById(second).performClick();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, shown[0]);
        assertFalse(AdHelper.adShowPending);
    }

    @Test
    public void start_leavingDuringTheAdPauseNeitherCrashesNorShowsLater() {
        leaveDuringTheAdPause(Robolectric.buildActivity(StartActivity.class).setup(), R.id.nextButton, R.id.holidayButton);
    }

    @Test
    public void startButtons_openScreensOfShownMonth() throws Exception {
        StartActivity activity = start(StartActivity.class, new Intent());
        activity.findViewById(R.id.nextButton).performClick();
        // After one tap on next, the shown month is month + 1. All three intents must carry that
        // month rather than today's.
        int shown = (month + 1) % 12;
        activity.findViewById(R.id.choghdiyaButton).performClick();
        Intent choghdiya = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.holidayButton).performClick();
        Intent holiday = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.infoButton).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();

        ChoghdiyaActivity tiles = start(ChoghdiyaActivity.class, choghdiya);
        // Theme names use the 0-based number and the info header uses the English month name. For
        // April shown, for example, this expects theme3RootBackground and infoHeaderApril.
        assertEquals(drawable("theme" + shown + "RootBackground"), resId(tiles.findViewById(R.id.rootLayout)));
        assertEquals(drawable("theme" + shown + "HeaderBackground"), resId(tiles.findViewById(R.id.headerTile6)));
        assertEquals(drawable("theme" + shown + "ItemBackground"), resId(tiles.findViewById(R.id.itemTile1)));
        NewHolidayActivity holidays = start(NewHolidayActivity.class, holiday);
        assertEquals(drawable("themeBackground" + shown), resId(holidays.findViewById(R.id.headerText)));
        NewInformationActivity days = start(NewInformationActivity.class, info);
        assertEquals(drawable("infoHeader" + MONTHS[shown]), resId(days.findViewById(R.id.headerLayout)));
        RecyclerView months = days.findViewById(R.id.monthRecycler);
        // The month list opens scrolled to the shown month.
        assertEquals(shown, ((LinearLayoutManager) months.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void newInformation_showsDaysOfMonthAndWrapsMonths() throws Exception {
        // Presets the static month before launch, so the screen opens on January whatever today
        // is.
        NewInformationActivity.setSavedMonth(0);
        NewInformationActivity activity = start(NewInformationActivity.class, new Intent());
        RecyclerView months = activity.findViewById(R.id.monthRecycler);
        assertEquals(12, months.getAdapter().getItemCount());
        View january = months.getLayoutManager().findViewByPosition(0);
        assertTrue(text(activity, R.id.groupTitleText).startsWith("જાન્યુઆરી"));
        assertNotNull(findText(january, "નવું વર્ષ"));
        assertEquals(drawable("groupBackground0"), resId(january.findViewById(R.id.groupContainer)));

        // Previous from January wraps to position 11, which is December. Next twice then goes 11 →
        // 0 → 1, which is February.
        activity.findViewById(R.id.previousButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(drawable("infoHeaderDecember"), resId(activity.findViewById(R.id.headerLayout)));
        assertEquals(11, ((LinearLayoutManager) months.getLayoutManager()).findFirstVisibleItemPosition());
        activity.findViewById(R.id.nextButton).performClick();
        activity.findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(drawable("infoHeaderFebruary"), resId(activity.findViewById(R.id.headerLayout)));
        assertEquals(1, ((LinearLayoutManager) months.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void dayOpensTotalDetailWithItsPanchangAndHouseAd() throws Exception {
        NewInformationActivity.setSavedMonth(0);
        NewInformationActivity activity = start(NewInformationActivity.class, new Intent());
        // Tapping the first day row starts the detail screen, and the intent it started is
        // replayed into TotalDetailActivity.
        RecyclerView days = activity.findViewById(R.id.groupRecycler);
        days.getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();

        TotalDetailActivity detail = start(TotalDetailActivity.class, intent);
        // The expected strings are the fixed data of January's first entry: tile 1 holds a time
        // and tile 8 a text.
        assertEquals("1 જાન્યુઆરી, 2027", text(detail, R.id.try2header));
        assertEquals("07:15 AM", text(detail, R.id.try2tile1Text));
        assertEquals("ભરણી", text(detail, R.id.try2tile8Text));
        assertEquals("શુક્રવાર", text(detail, R.id.try2headerRightText));
        assertNotNull(((android.widget.ImageView) detail.findViewById(R.id.try2headerImage)).getDrawable());
        assertEquals(R.drawable.tile_background_0, resId(detail.findViewById(R.id.try2tileN)));

        TextView cta = detail.findViewById(R.id.btn_cta_2);
        // Finds which house-ad entry the screen chose from its button label. The description and
        // the link opened by the click must come from that same index. A label not in ctaLabels
        // gives −1, and the array read then fails the test.
        int entry = java.util.Arrays.asList(AdHelper.ctaLabels).indexOf(cta.getText().toString());
        assertEquals(AdHelper.englishTexts[entry], text(detail, R.id.tv_desc));
        cta.performClick();
        assertEquals(AdHelper.targetUrls[entry], shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void totalDetail_withoutItsDayAfterARestartCloses() throws Exception {
        // Clears the static day the detail screen reads, as after a process restart. With no day,
        // the screen must finish itself instead of showing.
        TotalDetailActivity.setDetails(null, 0, null);
        assertTrue(start(TotalDetailActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void newHoliday_listsHolidaysByMonth() throws Exception {
        // Index 2 selects monthLeftBackground2. The list holds four month groups, and the first,
        // January, has two holidays.
        NewHolidayActivity.setBackgroundIndex(2);
        NewHolidayActivity activity = start(NewHolidayActivity.class, new Intent());
        RecyclerView months = activity.findViewById(R.id.holidayRecycler);
        assertEquals(4, months.getAdapter().getItemCount());
        View january = months.getLayoutManager().findViewByPosition(0);
        assertEquals("જાન્યુઆરી", ((TextView) january.findViewById(R.id.monthTitleText)).getText().toString());
        assertEquals(2, ((RecyclerView) january.findViewById(R.id.monthRecycler)).getAdapter().getItemCount());
        assertNotNull(findText(january, "મકરસંક્રાંતિ"));
        assertEquals(drawable("monthLeftBackground2"), resId(january.findViewById(R.id.monthLeftLayout)));
    }

    @Test
    public void panchang_flipsMonthImagesWithTitleAndStatusBar() throws Exception {
        PanchangActivity activity = start(PanchangActivity.class, new Intent());
        ViewFlipper flipper = activity.findViewById(R.id.monthFlipper);
        assertEquals(12, flipper.getChildCount());
        // Like StartActivity, the panchang screen opens on the current month.
        assertEquals(month, flipper.getDisplayedChild());
        String title = text(activity, R.id.monthTitle);
        int statusBar = activity.getWindow().getStatusBarColor();
        activity.findViewById(R.id.nextImage).performClick();
        assertEquals((month + 1) % 12, flipper.getDisplayedChild());
        assertNotEquals(title, text(activity, R.id.monthTitle));
        assertNotEquals(statusBar, activity.getWindow().getStatusBarColor());
        // This drawable name uses the capitalised month, for example panchangBackgroundApril.
        assertEquals(drawable("panchangBackground" + MONTHS[(month + 1) % 12]), resId(activity.findViewById(R.id.footerLayout)));
        activity.findViewById(R.id.previousImage).performClick();
        // Going back restores the first month's title.
        assertEquals(title, text(activity, R.id.monthTitle));
    }

    @Test
    public void panchang_leavingDuringTheAdPauseNeitherCrashesNorShowsLater() {
        // PanchangActivity has a single flip control, so both taps use nextImage.
        leaveDuringTheAdPause(Robolectric.buildActivity(PanchangActivity.class).setup(), R.id.nextImage, R.id.nextImage);
    }

    @Test
    public void panchakAndVichudo_listRangesOnMonthBackground() throws Exception {
        // Selection 4 is expected to give fifthBackground, and vichudo's index 1 gives
        // secondBackground. Both screens use the same panchakList id for their lists.
        PanchakActivity.setSelection(4, "");
        PanchakActivity panchak = start(PanchakActivity.class, new Intent());
        RecyclerView list = panchak.findViewById(R.id.panchakList);
        assertEquals(4, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "16/11/2026 04:05 PM"));
        assertEquals(drawable("fifthBackground"), resId(panchak.findViewById(R.id.mainLayout)));

        VichudoActivity.setMonthIndex(1);
        VichudoActivity vichudo = start(VichudoActivity.class, new Intent());
        list = vichudo.findViewById(R.id.panchakList);
        assertEquals(4, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "11/11/2026 08:50 PM"));
        assertEquals(drawable("secondBackground"), resId(vichudo.findViewById(R.id.mainLayout)));
        assertEquals(vichudo.getString(R.string.calendar_vichudo_title), text(vichudo, R.id.titleText));
    }
}
