/*
 * Builds the calendar home screen: a month title, a strip for the current Sunday-to-Saturday week
 * scrolled to today, today's panchak and vichudo windows read from JSON assets, a subscription
 * card, and tiles that start other activities. onViewCreated binds the views and lets
 * updateSubscriptionViews pick the premium or free layout. It then fills the asset texts and the
 * week strip and attaches the click handlers. In the free layout a native ad is requested, and one
 * failure falls back to a second ad unit. launchWithAd shares static AdHelper flags with
 * InterstitialRunnable and InterstitialCallback. pendingIntent and premiumDialog tie premium taps
 * to the ActionDialog callbacks.
 */
package app.calendar;

import app.ads.AdHelper;

import app.ads.DayItem;

import app.adapter.DayAdapter;

import app.dialog.ActionDialog;

import app.dialog.MessageDialog;

import app.res.LayoutIds;

import app.res.StringIds;

import app.res.ViewIds;

import app.base.BaseFragment;

import prefs.PrefsHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.common.io.ByteStreams;

import gujarati.newyear.calender.AartiActivity;
import gujarati.newyear.calender.AdhyayListActivity;
import gujarati.newyear.calender.BabyNameActivity;
import gujarati.newyear.calender.GujaratNaJilaaActivity;
import gujarati.newyear.calender.NakshtraActivity;
import gujarati.newyear.calender.PanchangActivity;
import gujarati.newyear.calender.PrathnaActivity;
import gujarati.newyear.calender.RutuoActivity;
import gujarati.newyear.calender.StartActivity;
import gujarati.newyear.calender.SuvicharActivity;
import gujarati.newyear.calender.SuvicharSingleActivity;
import gujarati.newyear.calender.VratKathaActivity;
import gujarati.newyear.calender.panchak.PanchakActivity;
import gujarati.newyear.calender.purchase.SellingActivity;
import gujarati.newyear.calender.vichudo.VichudoActivity;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home screen of the calendar. Tiles come in two kinds. Premium tiles start their activity only
 * when getPurchaseState() is 1 and otherwise show the ActionDialog with the prepared intent. Free
 * tiles go through launchWithAd, so an interstitial may appear first.
 */
public class HomeFragment extends BaseFragment implements ActionDialog.ActionListener {

    private TextView monthTitle,suvicharText,panchakText,panchakTimeText,vichudoTimeText,nakshatraText,vichudoText,panchakTimeDisplay;
    private RecyclerView dayRecycler;
    private LinearLayoutManager dayLayoutManager;
    private ImageView premiumBanner;
    private LinearLayout rateLayout, shareLayout, premiumNoticeLayout,
            vratKathaLayout2, vratKathaLayout3, suvicharLayout, aartiLayout1, aartiLayout2, aartiLayout3, aartiLayout4, aartiLayout5, aartiLayout6, aartiLayout7, aartiLayout8, aartiLayout9, aartiLayout10, aartiLayout11, aartiLayout12, prathnaLayout, rutuoLayout,
            panchakButton, panchangButton, suvicharButton1, suvicharButton2, suvicharButton3, suvicharButton4, aartiButton3,adContainer,premiumLayout1,premiumLayout2,premiumLayout3,
            gujaratLayout, babyNameLayout ;
    LinearLayout startLayout, vratKathaLayout;
    private RelativeLayout sellingLayout;
    private TextView subscriptionTitle, subscriptionText, subscriptionLabel, subscriptionHint, weekTextView, weekLabelView;
    private ImageView subscriptionIcon, adhyayImage, kathaImage, aartiImage1, aartiImage2, aartiImage3, aartiImage4, suvicharImage1, prathnaImage,premiumImage1, premiumImage2, premiumImage3, premiumImage4, premiumImage5, premiumImage6, premiumImage7;
    /**
     * Created at the start of onViewCreated and read by updateSubscriptionViews, every premium
     * click handler and onConfirm, so none of them may run before the view exists.
     */
    private PrefsHelper session;
    /**
     * Replaced on each showPremiumDialog call; onIntentSelected and onConfirm dismiss whichever
     * dialog was shown last.
     */
    private ActionDialog premiumDialog;
    /**
     * Receives the intent the ActionDialog reports in onIntentSelected. It is set through
     * setResultListener, or is the host activity once the system has re-created this fragment.
     */
    private IntentCallback resultListener;
    /**
     * Holds the intent of the last premium tile tapped, written before its dialog opens; the
     * static getPendingIntent and setPendingIntent read and replace it.
     */
    private Intent pendingIntent;

    /**
     * Bound to the main looper so the delayed InterstitialRunnable runs on the UI thread. It is
     * kept as a field so onDestroy can remove anything still queued.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by whichever load path bound an ad most recently; onDestroy destroys it.
     */
    private NativeAd nativeAd;

    /**
     * Switches the subscription card and promotional views on getPurchaseState(): state 1 gets the
     * premium layout, any other value the free one. Only the free branch requests a native ad,
     * through loadAdIntoView on root.
     */
    private void updateSubscriptionViews(View root) {
        if (session.getPurchaseState() == 1) {
            // INVISIBLE keeps the title and label's space in the layout, while GONE on the hint
            // removes it, so the card keeps its height.
            subscriptionTitle.setVisibility(View.INVISIBLE);
            subscriptionLabel.setVisibility(View.INVISIBLE);
            subscriptionHint.setVisibility(View.GONE);
            // The text follows AdHelper.textN; a value other than one_month, six_month or one_year
            // leaves subscriptionText as the layout had it.
            if (AdHelper.textN.equals("one_month")) {
                subscriptionText.setText("તમે 1 મહિના માટે પ્રીમિયમ કરાવેલ છે");
            } else if (AdHelper.textN.equals("six_month")) {
                subscriptionText.setText("તમે ૬ મહિના માટે પ્રીમિયમ કરાવેલ છે");
            } else if (AdHelper.textN.equals("one_year")) {
                subscriptionText.setText("તમે 1 વર્ષ માટે પ્રીમિયમ કરાવેલ છે");
            }
            // Premium users see none of the seven premium images, the three premium layouts, the
            // week labels, the banner or the ad container.
            premiumImage1.setVisibility(View.GONE);
            premiumImage2.setVisibility(View.GONE);
            premiumImage3.setVisibility(View.GONE);
            premiumImage4.setVisibility(View.GONE);
            premiumImage5.setVisibility(View.GONE);
            premiumImage6.setVisibility(View.GONE);
            premiumImage7.setVisibility(View.GONE);
            premiumLayout1.setVisibility(View.GONE);
            premiumLayout2.setVisibility(View.GONE);
            premiumLayout3.setVisibility(View.GONE);
            weekTextView.setVisibility(View.GONE);
            weekLabelView.setVisibility(View.GONE);
            premiumBanner.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        } else {
            // Each view hidden in the premium branch is made visible again here, so a change of
            // purchase state is reflected when this method runs again.
            subscriptionTitle.setVisibility(View.VISIBLE);
            subscriptionLabel.setVisibility(View.VISIBLE);
            subscriptionText.setText("વાર તિથિ ની દરરોજ નોટિફિકેશન મેળવો");
            subscriptionHint.setVisibility(View.VISIBLE);
            // The request is asynchronous; the ad is attached later, after this method has
            // returned and the container has been made visible.
            loadAdIntoView(root);
            premiumImage1.setVisibility(View.VISIBLE);
            premiumImage2.setVisibility(View.VISIBLE);
            premiumImage3.setVisibility(View.VISIBLE);
            premiumImage4.setVisibility(View.VISIBLE);
            premiumImage5.setVisibility(View.VISIBLE);
            premiumImage6.setVisibility(View.VISIBLE);
            premiumImage7.setVisibility(View.VISIBLE);
            premiumLayout1.setVisibility(View.VISIBLE);
            premiumLayout2.setVisibility(View.VISIBLE);
            weekTextView.setVisibility(View.VISIBLE);
            weekLabelView.setVisibility(View.VISIBLE);
            premiumBanner.setVisibility(View.VISIBLE);
            premiumLayout3.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the first panchak window from the asset that contains the current moment, or a
     * not-today text when none does.
     */
    private void showPanchakTime() {
        String json = readPanchakJson();
        try {
            JSONObject root = new JSONObject(json);
            // Each entry of panchakList holds start and end strings made of a date, a time and an
            // AM/PM marker, separated by single spaces.
            JSONArray array = root.getJSONArray("panchakList");

            // The pattern expects the AM/PM marker right after the minutes, which is why time and
            // marker are glued without a space before parsing.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mma", Locale.getDefault());
            Date today = new Date();

            // Entries are checked in file order and the method returns on the first match, so with
            // overlapping windows the earliest listed wins.
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                String startRaw = entry.getString("start");
                String endRaw = entry.getString("end");

                // Extract dates and times
                String[] startParts = startRaw.split(" ");
                // A start or end with fewer than three space-separated parts throws
                // ArrayIndexOutOfBoundsException, caught below. The scan stops there and the text
                // is left unchanged.
                String startDate = startParts[0];
                String startTime = startParts[1];
                String startAmPm = startParts[2];

                String[] endParts = endRaw.split(" ");
                String endDate = endParts[0];
                String endTime = endParts[1];
                String endAmPm = endParts[2];
                // Logs each entry's start parts to standard output on every pass.
                System.out.println("CHECKSTART_DATE === " + startDate +" --- "+startTime+ " == "+startAmPm) ;

                // Combine date, time and AM/PM for parsing
                Date start = sdf.parse(startDate + " " + startTime + startAmPm);
                // For example a start of "D 10:30 AM", where D is the dd/MM/yyyy part, is parsed
                // as "D 10:30AM"; the end goes through the same steps.
                Date end = sdf.parse(endDate + " " + endTime + endAmPm);

                // Stylish span with bold dates
                SpannableString startSpan = new SpannableString(startDate + "\n" + startTime + " " + startAmPm);
                // Only the date is bold: the span covers characters 0 to startDate.length(), and
                // the time follows on a second line.
                startSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, startDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableString endSpan = new SpannableString(endDate + "\n" + endTime + " " + endAmPm);
                endSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, endDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Check if today falls within the range
                if (today.after(start) && today.before(end)) {
                    // Both bounds are strict, so a moment exactly equal to start or end counts as
                    // outside. The shown text is start, a Gujarati joiner, end and a closing
                    // Gujarati word.
                    panchakTimeDisplay.setText(TextUtils.concat(startSpan, " થી \n", endSpan, " સુધી"));
                    return;
                }
            }

            // Reached only when every entry parsed and none contained the current moment.
            panchakTimeDisplay.setText("આજે નથી");

        } catch (Exception e) {
            // Any failure, whether in the JSON or in a date parse, leaves panchakTimeDisplay as it
            // was.
            e.printStackTrace();
        }
    }



    /**
     * Same scan as showPanchakTime, run over vichudoList from the vichudo asset and written to
     * vichudoText; a change to the entry format has to be made in both methods.
     */
    private void showVichudoTime() {
        String json = readVichudoJson();
        try {
            JSONObject root = new JSONObject(json);
            // The key differs from the panchak asset's; the entry format is the same.
            JSONArray array = root.getJSONArray("vichudoList");

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mma", Locale.getDefault());
            Date today = new Date();

            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                String startRaw = entry.getString("start");
                String endRaw = entry.getString("end");

                // Extract dates and times
                String[] startParts = startRaw.split(" ");
                String startDate = startParts[0];
                String startTime = startParts[1];
                String startAmPm = startParts[2];

                String[] endParts = endRaw.split(" ");
                String endDate = endParts[0];
                String endTime = endParts[1];
                String endAmPm = endParts[2];

                // Combine date, time and AM/PM for parsing
                Date start = sdf.parse(startDate + " " + startTime + startAmPm);
                Date end = sdf.parse(endDate + " " + endTime + endAmPm);

                // Stylish span with bold dates
                SpannableString startSpan = new SpannableString(startDate + "\n" + startTime + " " + startAmPm);
                startSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, startDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableString endSpan = new SpannableString(endDate + "\n" + endTime + " " + endAmPm);
                endSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, endDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Check if today falls within the range
                if (today.after(start) && today.before(end)) {
                    // The first entry containing the current moment wins, and its window is shown
                    // in the same bold-date layout as the panchak one.
                    vichudoText.setText(TextUtils.concat(startSpan, " થી \n", endSpan, " સુધી"));
                    return;
                }
            }

            // Reached only when no entry contains the current moment.
            vichudoText.setText("આજે નથી");

        } catch (Exception e) {
            // A parse failure leaves vichudoText unchanged.
            e.printStackTrace();
        }
    }



    /**
     * Returns seven DayItem entries, Sunday to Saturday of the current week. Each pairs the
     * Gujarati short weekday name with the day-of-month number.
     */
    private ArrayList buildWeekDays() {
        Calendar cal = Calendar.getInstance();
        // Set first day of week as Sunday.  Sunday = 1, Saturday = 7
        cal.setFirstDayOfWeek(Calendar.SUNDAY);

        // Get Sunday of this week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // Setting DAY_OF_WEEK moves to this week's Sunday and keeps the current time of day, which
        // every later date inherits.
        Date dateSunday = cal.getTime();

        // Get Saturday of this week.
        cal.add(Calendar.DAY_OF_MONTH, 6);
        // Saturday is Sunday plus six days; the loop below stops once it reaches this instant.
        Date dateSaturday = cal.getTime();

        // Two lists filled in step, so index i in both refers to the same day.
        List<String> daysList_dd = new ArrayList<String>();
        List<String> daysList_EEE = new ArrayList<String>();
        // Pattern d has no leading zero, so the strings match String.valueOf(currentDate) in
        // onViewCreated, e.g. "5" and not "05".
        DateFormat dateFormat_dd = new SimpleDateFormat("d", Locale.getDefault());
        // Day names in Gujarati.
        DateFormat dateFormat_EEE = new SimpleDateFormat("EEE", new Locale("gu"));

        // Start Date this week.
        Date date = dateSunday;
        int x_staratDay=cal.get(Calendar.DAY_OF_WEEK);

        // Sunday plus 0 to 6 days gives seven passes. Across a month end the numbers wrap: a week
        // starting on the 29th of a 30-day month gives 29, 30, 1, 2, 3, 4, 5.
        while (date.before(dateSaturday)
                ||
                // At the end of this week.
                date.equals(dateSaturday)) {
            // Add day dd to daysList_dd.
            daysList_dd.add(dateFormat_dd.format(date));
            // Add day EEE to daysList_EEE.
            daysList_EEE.add(dateFormat_EEE.format(date));

            // The rest of this week.
            cal.setTime(date);
            // Adding one day keeps the time of day, so the seventh date lands on dateSaturday and
            // the next step ends the loop.
            cal.add(Calendar.DAY_OF_MONTH, 1);
            date = cal.getTime();
        }


        // The raw ArrayList return type means callers cast each item back to DayItem.
        ArrayList<DayItem> dayItems = new ArrayList<>();

        for (int index = 0; index < daysList_dd.size(); index++) {
            String _dd = daysList_dd.get(index);
            String _EEE = daysList_EEE.get(index);
            // DayItem takes the weekday name first and the day number second.
            dayItems.add(new DayItem(_EEE, _dd));
        }
        return dayItems;

    }

    /**
     * These static accessors take the fragment as an argument; the anonymous click handlers use
     * them, e.g. getSession(HomeFragment.this).
     */
    static Intent getPendingIntent(HomeFragment fragment) {
        return fragment.pendingIntent;
    }

    static PrefsHelper getSession(HomeFragment fragment) {
        return fragment.session;
    }

    /**
     * Gives the click handler the TextView holding the current suvichar text.
     */
    static TextView getSuvicharView(HomeFragment fragment) {
        return fragment.suvicharText;
    }

    /**
     * Replaces the stored intent only; an ActionDialog already open keeps the reference it was
     * built with.
     */
    static void setPendingIntent(HomeFragment fragment, Intent intent) {
        fragment.pendingIntent = intent;
    }

    /**
     * Opens the premium dialog for the given intent without storing it in pendingIntent.
     */
    static void launchPendingIntent(HomeFragment fragment, Intent intent) {
        fragment.showPremiumDialog(intent);
    }

    /**
     * Clears the container first, so a new ad replaces the old view instead of sitting beside it.
     */
    private static void attachAdView(LinearLayout linearLayout, NativeAdView adView) {
        linearLayout.removeAllViews();
        linearLayout.addView(adView);
    }

    /**
     * Inflates the ad layout with a null parent, so the view stays detached until attachAdView
     * adds it.
     */
    private void inflateAd(LinearLayout linearLayout, NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) ((LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.nativeAdLayout, null);
        this.nativeAd = nativeAd;
        // Binding starts while the view is detached; populateNativeAd posts most of its updates
        // instead of applying them at once.
        populateNativeAd(nativeAd, adView);
        // Posted so the container is changed from its own message queue after the load callback
        // has returned.
        linearLayout.post(() -> attachAdView(linearLayout, adView));
    }

    /**
     * Fallback load, set up like requestAdIntoLayout but with AdHelper.fallbackNativeAdUnitId. It
     * uses EmptyAdListener, so a second failure triggers no further request.
     */
    private void requestNativeAd(LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this.requireContext(), AdHelper.fallbackNativeAdUnitId);
        builder.forNativeAd(nativeAd -> inflateAd(linearLayout, nativeAd));
        // setStartMuted(false) makes video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        // Each call builds a new AdLoader and sends one AdRequest.
        builder.withAdListener(new EmptyAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Posted only when getStarRating() is non-null, so floatValue() always has a value to unbox.
     */
    private static void bindStarRating(NativeAdView adView, NativeAd nativeAd) {
        ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    private static void bindNativeAd(NativeAdView adView, NativeAd nativeAd) {
        // Associates the ad with its view; populateNativeAd posts this call after the asset
        // bindings.
        adView.setNativeAd(nativeAd);
    }

    private static void bindHeadline(NativeAdView adView, NativeAd nativeAd) {
        // Reached only when getHeadline() is non-null.
        Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.VISIBLE);
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
    }

    private static void bindBody(NativeAdView adView, NativeAd nativeAd) {
        // Posted only when getBody() is non-null.
        Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
    }

    private static void bindCallToAction(NativeAdView adView, NativeAd nativeAd) {
        // Posted only when getCallToAction() is non-null; the view is cast to Button, so the
        // layout must use one there.
        Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
    }

    private static void bindIcon(NativeAdView adView, NativeAd nativeAd) {
        // Posted only when getIcon() is non-null, so getDrawable() is called on a present image.
        adView.getIconView().setVisibility(View.VISIBLE);
        ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
    }

    /**
     * Same steps as attachAdView, used by the primary load path.
     */
    private static void addAdViewLater(LinearLayout linearLayout, NativeAdView adView) {
        linearLayout.removeAllViews();
        linearLayout.addView(adView);
    }

    /**
     * Primary-path counterpart of inflateAd: it inflates a detached NativeAdView, records the ad
     * in nativeAd, binds it and attaches it through addAdViewLater.
     */
    private void inflateAdForLayout(LinearLayout linearLayout, NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) ((LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.nativeAdLayout, null);
        this.nativeAd = nativeAd;
        populateNativeAd(nativeAd, adView);
        linearLayout.post(() -> addAdViewLater(linearLayout, adView));
    }

    /**
     * Primary load, with the unit id read from a string resource. FallbackAdListener turns a
     * failure into one retry with the fallback unit into the same linearLayout.
     */
    private void requestAdIntoLayout(LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this.requireContext(), getString(StringIds.nativeAdUnitId));
        builder.forNativeAd(nativeAd -> inflateAdForLayout(linearLayout, nativeAd));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        // Because the listener carries the container, both the retry and the first attempt fill
        // the same slot.
        builder.withAdListener(new FallbackAdListener(this, linearLayout)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each call creates a new ActionDialog with this fragment as its listener, so the user's
     * choice comes back through onIntentSelected or onConfirm.
     */
    private void showPremiumDialog(Intent confirmIntent) {
        premiumDialog = new ActionDialog(getActivity(), this, confirmIntent, 1);
        // Shown through the activity's fragment manager rather than the child manager, under the
        // tag premiumDialog.
        premiumDialog.show(getActivity().getSupportFragmentManager(), "premiumDialog");
    }

    /**
     * Starts nextIntent at once, or after an interstitial when one is loaded and no show is
     * already queued.
     */
    public void launchWithAd(Intent nextIntent) {
        // Both checks read static AdHelper state, which every caller of this method shares.
        boolean adNotLoaded = AdHelper.interstitialAd == null;
        // A second tap during the two-second wait sees adShowPending and starts its own intent
        // immediately, without an ad.
        if (adNotLoaded || AdHelper.adShowPending) {
            startActivity(nextIntent);
            return;
        }
        // Set before the dialog appears so repeated taps cannot queue a second show;
        // InterstitialRunnable and onDestroy clear it.
        AdHelper.adShowPending = true;

        MessageDialog dialog = new MessageDialog(getContext(), "Showing Ads...");
        // The loading dialog belongs to this fragment's child manager; InterstitialRunnable
        // dismisses it while allowing state loss.
        dialog.show(getChildFragmentManager(), "loadingDialog");

        // After 2000 ms the runnable shows the ad. The intent starts only from
        // InterstitialCallback, when the ad is dismissed or fails to show.
        handler.postDelayed(new InterstitialRunnable(this, dialog, nextIntent), 2000);
    }

    @Override
    public void onDestroy() {
        // A closed screen neither dismisses nor shows, and no show is left pending.
        handler.removeCallbacksAndMessages(null);
        // The flag is static, so leaving it true after the runnable was removed would send every
        // later launchWithAd straight to startActivity.
        AdHelper.adShowPending = false;
        // Destroys the ad held in nativeAd; nothing is done when no native ad was bound.
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.homeFragment;
    }

    @Override
    public String getTitle() {
        return "ગુજરાતી કેલેન્ડર";
    }


    /**
     * Reads the whole panchak asset as UTF-8 text, or returns null on an IOException.
     */
    public String readPanchakJson() {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("panchak_2025.json");
            // ByteStreams.toByteArray reads to the end of the stream, so the whole file is held in
            // memory before decoding.
            byte[] buffer = ByteStreams.toByteArray(is);
            is.close();
            // Decoded as UTF-8 whatever the platform default charset is.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    /**
     * Same as readPanchakJson for the vichudo asset: it returns the whole file as UTF-8 text, or
     * null after an IOException.
     */
    public String readVichudoJson() {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("vichudo_2025.json");
            byte[] buffer = ByteStreams.toByteArray(is);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Starts the fallback request on the main thread. Called from FallbackAdListener after the
     * primary unit fails.
     */
    public void loadAdFallback(LinearLayout linearLayout) {
        requestNativeAd(linearLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come first, because updateSubscriptionViews and the click handlers read
        // session.
        session = new PrefsHelper(getActivity());
        if (resultListener == null && getActivity() instanceof IntentCallback) resultListener = (IntentCallback) getActivity();
        Calendar calendar = Calendar.getInstance();
        // Zero-based month, so January is 0, read once here. Handlers that pass a month use this
        // value, so a screen left open across a month change keeps the old one.
        int monthIndex = calendar.get(Calendar.MONTH);
        // Initialize views
        monthTitle = view.findViewById(ViewIds.monthTitle);
        // Initialize the RecyclerView and LinearLayoutManager
        dayRecycler = view.findViewById(ViewIds.dayRecycler);
        // setHasFixedSize tells the RecyclerView that adapter changes won't change its own size,
        // so it skips a relayout for them.
        dayRecycler.setHasFixedSize(true);
        // Horizontal, not reversed, so the strip reads Sunday to Saturday from the start edge.
        dayLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        dayRecycler.setLayoutManager(dayLayoutManager);

        // Set Month-year format
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM-yyyy", new Locale("gu"));
        // MMMM with the gu locale gives the Gujarati month name, followed by a hyphen and the
        // four-digit year.
        String currentMonth = sdf.format(new Date());
        monthTitle.setText(currentMonth);

        shareLayout = view.findViewById(ViewIds.shareLayout);
        premiumNoticeLayout = view.findViewById(ViewIds.premiumNoticeLayout);
        suvicharText = view.findViewById(ViewIds.suvicharText);
        vratKathaLayout = view.findViewById(ViewIds.vratKathaLayout);
        startLayout = view.findViewById(ViewIds.startLayout);
        rateLayout = view.findViewById(ViewIds.rateLayout);
        suvicharLayout = view.findViewById(ViewIds.suvicharLayout);
        sellingLayout = view.findViewById(ViewIds.sellingLayout);

        panchakText = view.findViewById(ViewIds.panchakText);
        panchakTimeText = view.findViewById(ViewIds.panchakTimeText);
        nakshatraText = view.findViewById(ViewIds.nakshatraText);
        vichudoTimeText= view.findViewById(ViewIds.vichudoTimeText);
        panchakTimeDisplay= view.findViewById(ViewIds.panchakTimeDisplay);
        vichudoText= view.findViewById(ViewIds.vichudoText);
        panchangButton = view.findViewById(ViewIds.panchangButton);
        panchakButton = view.findViewById(ViewIds.panchakButton);
        aartiLayout1 = view.findViewById(ViewIds.aartiLayout1);
        aartiLayout3 = view.findViewById(ViewIds.aartiLayout3);
        aartiLayout2 = view.findViewById(ViewIds.aartiLayout2);
        aartiLayout4 = view.findViewById(ViewIds.aartiLayout4);
        aartiLayout5 = view.findViewById(ViewIds.aartiLayout5);
        rutuoLayout = view.findViewById(ViewIds.rutuoLayout);
        aartiLayout6 = view.findViewById(ViewIds.aartiLayout6);
        aartiLayout7 = view.findViewById(ViewIds.aartiLayout7);
        aartiLayout8 = view.findViewById(ViewIds.aartiLayout8);
        aartiLayout10 = view.findViewById(ViewIds.aartiLayout10);
        aartiLayout11 = view.findViewById(ViewIds.aartiLayout11);
        vratKathaLayout2 = view.findViewById(ViewIds.vratKathaLayout2);
        vratKathaLayout3 = view.findViewById(ViewIds.vratKathaLayout3);
        prathnaLayout = view.findViewById(ViewIds.prathnaLayout);
        adhyayImage = view.findViewById(ViewIds.adhyayImage);
        kathaImage = view.findViewById(ViewIds.kathaImage);
        // Set before the click handler below reads it back, so the tapped text is exactly this
        // random message inside its quote marks.
        suvicharText.setText("❝ " + AdHelper.randomMessage() + " ❞");
        aartiImage1 = view.findViewById(ViewIds.aartiImage1);
        prathnaImage = view.findViewById(ViewIds.prathnaImage);
        aartiImage2 = view.findViewById(ViewIds.aartiImage2);
        suvicharButton1 = view.findViewById(ViewIds.suvicharButton1);
        suvicharButton2 = view.findViewById(ViewIds.suvicharButton2);
        suvicharButton3 = view.findViewById(ViewIds.suvicharButton3);
        aartiButton3 = view.findViewById(ViewIds.aartiButton3);
        suvicharImage1 = view.findViewById(ViewIds.suvicharImage1);
        aartiImage3 = view.findViewById(ViewIds.aartiImage3);
        aartiImage4 = view.findViewById(ViewIds.aartiImage4);
        suvicharButton4 = view.findViewById(ViewIds.suvicharButton4);
        subscriptionTitle = view.findViewById(ViewIds.subscriptionTitle);
        subscriptionText = view.findViewById(ViewIds.subscriptionText);
        subscriptionLabel = view.findViewById(ViewIds.subscriptionLabel);
        subscriptionIcon = view.findViewById(ViewIds.subscriptionIcon);
        subscriptionHint = view.findViewById(ViewIds.subscriptionHint);
        premiumImage1 = view.findViewById(ViewIds.premiumImage1);
        premiumImage2 = view.findViewById(ViewIds.premiumImage2);
        premiumImage3 = view.findViewById(ViewIds.premiumImage3);
        premiumImage4 = view.findViewById(ViewIds.premiumImage4);
        premiumImage5 = view.findViewById(ViewIds.premiumImage5);
        premiumImage6 = view.findViewById(ViewIds.premiumImage6);
        premiumImage7 = view.findViewById(ViewIds.premiumImage7);
        premiumLayout1 = view.findViewById(ViewIds.premiumLayout1);
        premiumLayout2 = view.findViewById(ViewIds.premiumLayout2);
        premiumLayout3 = view.findViewById(ViewIds.premiumLayout3);
        weekTextView = view.findViewById(ViewIds.weekTextView);
        weekLabelView = view.findViewById(ViewIds.weekLabelView);
        premiumBanner = view.findViewById(ViewIds.premiumBanner);
        adContainer = view.findViewById(ViewIds.adContainer);
        gujaratLayout = view.findViewById(ViewIds.gujaratLayout);
        aartiLayout9 = view.findViewById(ViewIds.aartiLayout9);
        babyNameLayout = view.findViewById(ViewIds.babyNameLayout);
        aartiLayout12 = view.findViewById(ViewIds.aartiLayout12);

        // Must follow every findViewById above because it writes to the subscription, premium and
        // ad fields; in the free state it also starts the native-ad request.
        updateSubscriptionViews(view);


        // Each of the two calls reads and parses its whole asset on the main thread.
        showPanchakTime();
        showVichudoTime();

        panchakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PanchakActivity.class);
                // PanchakActivity gets the month index and freshly read asset text through a
                // static setter rather than intent extras; the text is null if the read failed.
                PanchakActivity.setSelection(monthIndex, readPanchakJson());  // Pass the current month index
                startActivity(intent);
            }
        });

        panchangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VichudoActivity.class);  // Launch VichudoActivity
                // panchangButton opens VichudoActivity, configured with the month index only.
                VichudoActivity.setMonthIndex(monthIndex);  // Pass the current month index
                startActivity(intent);
            }
        });


        // Always seven items, this week's Sunday to Saturday.
        ArrayList dayItems = buildWeekDays();

        int currentDate = calendar.get(Calendar.DAY_OF_MONTH);
        // SNAP_TO_START lines the target item up with the strip's start edge instead of scrolling
        // just far enough to show it.
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // The adapter also receives today's day number and the purchase state.
        DayAdapter adapter = new DayAdapter(getActivity(), dayItems, currentDate, session.getPurchaseState());
        dayRecycler.setAdapter(adapter);

        // Today always falls in the current week, and the seven day numbers are distinct, so
        // exactly one item matches and becomes the scroll target.
        for (int i = 0; i < dayItems.size(); i++) {
            if ((((DayItem) dayItems.get(i)).getNumber()).equals(String.valueOf(currentDate))) {
                linearSmoothScroller.setTargetPosition(i);
            }
        }
        // The scroll is started here, right after the adapter is set, and moves the strip to
        // today's item.
        dayLayoutManager.startSmoothScroll(linearSmoothScroller);


        // sellingLayout opens SellingActivity directly, with the login state as the isLogIn
        // boolean extra and no ad or premium check.
        sellingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), SellingActivity.class);
                intent.putExtra("isLogIn", getSession(HomeFragment.this).isLoggedIn());
                startActivity(intent);
            }
        });
        // Free tiles follow one pattern: build the intent, call AdHelper.maybeShowInterstitial
        // with the purchase state, then pass the intent to launchWithAd. This tile opens
        // PanchangActivity.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(getActivity(), PanchangActivity.class);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });
        suvicharText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(getActivity(), SuvicharSingleActivity.class);
                // Sends the text currently displayed, quote marks included, as the suvichar extra.
                intent.putExtra("suvichar", getSuvicharView(HomeFragment.this).getText().toString());
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });


        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens StartActivity with no further setup.
                final Intent intent = new Intent(getActivity(), StartActivity.class);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        vratKathaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tiles follow one pattern: store the intent in pendingIntent and apply
                // the target's static setup. The intent is then started for state 1, or handed to
                // the ActionDialog. This tile gives VratKathaActivity the month index and 1.
                pendingIntent = new Intent(getActivity(), VratKathaActivity.class);
                VratKathaActivity.configure(monthIndex, 1);  // Pass current month index
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        suvicharLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), SuvicharActivity.class);
                // Free tile: SuvicharActivity with setting 1.
                SuvicharActivity.setConfig(monthIndex, 1);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        aartiLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: AartiActivity with tile number 1. The second argument counts on
                // across tiles and activities, with 4 and 15 going to PrathnaActivity.
                pendingIntent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,1);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        aartiLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: AartiActivity with number 2.
                final Intent intent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,2);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        aartiLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: AartiActivity with number 3.
                pendingIntent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,3);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        aartiLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: PrathnaActivity takes number 4 in the shared numbering.
                final Intent intent = new Intent(getActivity(), PrathnaActivity.class);
                PrathnaActivity.setConfig(monthIndex,4);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        aartiLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: AartiActivity with number 5.
                pendingIntent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,5);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        rutuoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: RutuoActivity configured with the month index only.
                Intent intent = new Intent(getActivity(), RutuoActivity.class);
                RutuoActivity.setThemeIndex(monthIndex);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });


        aartiLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: AartiActivity with number 7.
                pendingIntent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,7);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        aartiLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: AartiActivity with number 8.
                final Intent intent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,8);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        aartiLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: AartiActivity with number 9.
                pendingIntent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,9);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        aartiLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: AartiActivity with number 10.
                final Intent intent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,10);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        aartiLayout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: AartiActivity with number 11.
                pendingIntent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,11);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        vratKathaLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vratKathaLayout2 opens AartiActivity with number 12 as a free tile.
                final Intent intent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,12);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        vratKathaLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vratKathaLayout3 opens AartiActivity with number 13 as a premium tile.
                pendingIntent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,13);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        prathnaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prathnaLayout opens VratKathaActivity with 13 as a free tile; this 13 belongs to
                // VratKathaActivity's setup, not to the AartiActivity numbering.
                final Intent intent = new Intent(getActivity(), VratKathaActivity.class);
                VratKathaActivity.configure(monthIndex,13);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });


        aartiImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: AartiActivity with number 14.
                final Intent intent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,14);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        prathnaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: PrathnaActivity with number 15.
                final Intent intent = new Intent(getActivity(), PrathnaActivity.class);
                PrathnaActivity.setConfig(monthIndex,15);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        aartiImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: AartiActivity with number 16.
                pendingIntent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,16);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        kathaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: AartiActivity with number 17.
                final Intent intent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,17);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        suvicharButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: SuvicharActivity with setting 2; the suvichar settings run 1 to 6
                // across the free and premium tiles.
                pendingIntent = new Intent(getActivity(), SuvicharActivity.class);
                SuvicharActivity.setConfig(monthIndex,2);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        suvicharButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: SuvicharActivity with setting 3.
                pendingIntent = new Intent(getActivity(), SuvicharActivity.class);
                SuvicharActivity.setConfig(monthIndex,3);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        suvicharButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: SuvicharActivity with setting 4.
                Intent intent = new Intent(getActivity(), SuvicharActivity.class);
                SuvicharActivity.setConfig(monthIndex,4);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        aartiButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: AartiActivity with number 18.
                final Intent intent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,18);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        suvicharImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: SuvicharActivity with setting 5.
                Intent intent = new Intent(getActivity(), SuvicharActivity.class);
                SuvicharActivity.setConfig(monthIndex,5);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        suvicharButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: SuvicharActivity with setting 6.
                Intent intent = new Intent(getActivity(), SuvicharActivity.class);
                SuvicharActivity.setConfig(monthIndex,6);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        aartiImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: AartiActivity with number 19.
                pendingIntent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,19);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        aartiImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: AartiActivity with number 20.
                pendingIntent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,20);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        gujaratLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: GujaratNaJilaaActivity configured with the month index only.
                final Intent intent = new Intent(getActivity(), GujaratNaJilaaActivity.class);
                GujaratNaJilaaActivity.setBackgroundIndex(monthIndex);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });


        premiumNoticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create the AlertDialog Builder
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                // The dialog has a Gujarati message with a store button and a close button, and no
                // ad or premium check.
                builder.setMessage("જો તમને આ અમારી એપ્લિકેશન પસંદ આવી હોય તો તમે અમારી બીજી એપ્લિકેશન પણ ડાઉનલોડ કરી શકો છો.");

                // Set the positive button
                builder.setPositiveButton("પ્લે સ્ટોર", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Redirect to Play Store
                        Uri uri = Uri.parse("market://search?q=pub:Example Studio");
                        // ACTION_VIEW on a market: search URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // setPackage limits resolution to the store app's package, so no app
                        // chooser is shown.
                        intent.setPackage("com.android.vending");
                        // NO_HISTORY drops the store activity from history once the user leaves
                        // it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        startActivity(intent);
                    }
                });

                // Set the negative button
                builder.setNegativeButton("નહીં", new DialogInterface.OnClickListener() {
                    // The negative button only closes the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismiss the dialog
                        dialog.dismiss();
                    }
                });

                // Create and show the AlertDialog
                AlertDialog alertDialog = builder.create();
                // Created fresh on each tap, so every tap shows a new dialog.
                alertDialog.show();
            }
        });


        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AdHelper.customTabUrl through AdHelper.openCustomTab, with no ad or
                // premium check.
                AdHelper.openCustomTab(getActivity(),AdHelper.customTabUrl);
            }
        });

        view.findViewById(ViewIds.nakshatraLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent nakshtraDetail = new Intent(getActivity(), NakshtraActivity.class);
                // Unlike the other tiles, the month index travels as the number intent extra
                // instead of through a static setter.
                nakshtraDetail.putExtra("number", monthIndex);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(nakshtraDetail);
            }
        });

        adhyayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium tile: AdhyayListActivity gets the month index through
                // setSelectedChapter.
                pendingIntent = new Intent(getActivity(), AdhyayListActivity.class);
                AdhyayListActivity.setSelectedChapter(monthIndex);
                if (session.getPurchaseState() == 1) {
                    startActivity(pendingIntent);
                } else {
                    showPremiumDialog(pendingIntent);
                }
            }
        });

        aartiLayout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: AartiActivity with number 21.
                final Intent intent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,21);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        babyNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: BabyNameActivity configured with the month index only.
                final Intent intent = new Intent(getActivity(), BabyNameActivity.class);
                BabyNameActivity.setBackgroundIndex(monthIndex);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

        aartiLayout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free tile: AartiActivity with number 22, the highest in the shared numbering.
                final Intent intent = new Intent(getActivity(), AartiActivity.class);
                AartiActivity.setCategoryAndBackground(monthIndex,22);
                AdHelper.maybeShowInterstitial(getActivity(), getSession(HomeFragment.this).getPurchaseState());
                launchWithAd(intent);
            }
        });

    }
    /**
     * Wires the layout's child views into adView, then fills each asset, or hides its view when
     * the ad lacks that asset. Both inflate paths call this before the view is attached.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        // Every getter below is wrapped in requireNonNull, so each of these ids must exist in
        // LayoutIds.nativeAdLayout or binding throws NullPointerException.
        adView.setMediaView(adView.findViewById(ViewIds.adMedia));
        adView.setHeadlineView(adView.findViewById(ViewIds.adHeadline));
        adView.setBodyView(adView.findViewById(ViewIds.adBody));
        adView.setCallToActionView(adView.findViewById(ViewIds.adCallToAction));
        adView.setIconView(adView.findViewById(ViewIds.adAppIcon));
        adView.setStarRatingView(adView.findViewById(ViewIds.adStars));
        // An ad without media content makes requireNonNull throw here, before any asset is bound.
        Objects.requireNonNull(adView.getMediaView()).setMediaContent(Objects.requireNonNull(nativeAd.getMediaContent()));
        // Missing assets are hidden at once; present ones are bound by runnables posted to their
        // own view.
        if (nativeAd.getHeadline() == null) {
            Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getHeadlineView()).post(() -> bindHeadline(adView, nativeAd));
        }
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).post(() -> bindBody(adView, nativeAd));
        }
        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).post(() -> bindCallToAction(adView, nativeAd));
        }
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getIconView()).post(() -> bindIcon(adView, nativeAd));
        }
        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getStarRatingView()).post(() -> bindStarRating(adView, nativeAd));
        }
        // setNativeAd is posted to the ad view itself, after the asset runnables have been posted.
        adView.post(() -> bindNativeAd(adView, nativeAd));
        // Only ads with video content get the lifecycle callback, which only calls
        // super.onVideoEnd().
        VideoController videoController = Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Requests the primary native ad into nativeAdContainer only when AdHelper.interstitialEnabled
     * equals the string true. For any other value no request is made.
     */
    public void loadAdIntoView(View root) {
        String isInterstitialEnabled = AdHelper.interstitialEnabled;
        if (isInterstitialEnabled.equals("true")) {
            LinearLayout linearLayout = root.findViewById(ViewIds.nativeAdContainer);
            requestAdIntoLayout(linearLayout);
        }
    }

    /**
     * Takes precedence over the host-activity fallback in onViewCreated, which is used only while
     * this is still null.
     */
    public void setResultListener(IntentCallback listener) {
        resultListener = listener;
    }

    @Override
    public void onIntentSelected(Intent intent) {
        // Dismisses the dialog from the last showPremiumDialog, then hands the chosen intent to
        // resultListener, which must have been set by setResultListener or by the activity
        // fallback.
        premiumDialog.dismiss();
        resultListener.onIntentResult(intent);
    }

    @Override
    public void onConfirm() {
        // Opens SellingActivity with the login state as the isLogIn extra, then closes the dialog.
        Intent subscriptionIntent = new Intent(getActivity(), SellingActivity.class);
        subscriptionIntent.putExtra("isLogIn", session.isLoggedIn());
        startActivity(subscriptionIntent);
        premiumDialog.dismiss();
    }
}
