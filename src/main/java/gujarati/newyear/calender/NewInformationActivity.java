/*
 * Shows a month-by-month list of day details, such as sunrise, sunset and tithi, parsed from a
 * bundled JSON asset, along with an optional banner ad. onCreate sets up the ad and the list, then
 * calls loadMonthData, which reads the asset through readDayInfoJson and fills months. The static
 * selectedMonth (0 to 11) is the state that the adapter, the header background and the
 * next/previous buttons share. Each button computes the neighbouring month with wrap-around,
 * stores it through setSavedMonth, then pushes it to the list and the header.
 */
package gujarati.newyear.calender;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.common.io.ByteStreams;

import gujarati.newyear.calender.custom.CustomGridLayoutManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.GroupAdapter;
import app.ads.AartiItem;
import app.ads.AdHelper;
import app.ads.SummaryItem;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import prefs.PrefsHelper;

public class NewInformationActivity extends androidx.appcompat.app.AppCompatActivity {
    private RecyclerView  recyclerView;
    private GroupAdapter monthAdapter;
    /**
     * One AartiItem per entry of the asset's dayList, in asset order.
     */
    private ArrayList months = new ArrayList<>();
    /**
     * Reused by loadMonthData as a loop temporary; after loading it holds the last parsed month.
     */
    private AartiItem currentMonth;
    private SummaryItem currentDetail;
    private LinearLayout nextButton, prevButton,headerLayout;

    /**
     * Scratch value for the button handlers only; the month actually in use is always
     * selectedMonth.
     */
    private int monthIndex = 0;
    private PrefsHelper prefs;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    AdView adView;
    /**
     * Static, so the value outlives this activity instance and can be set through setSavedMonth
     * before the screen is created. onCreate reads it for the initial month; valid values are 0
     * (January) to 11.
     */
    private static int selectedMonth = 0;

    /**
     * Rebuilds months from the asset. Each month object gets its month number and title, plus one
     * detail object per day, all read as strings.
     */
    private void loadMonthData() {
        months.clear();
        // Any exception ends parsing silently. A month is appended only after all of its days
        // parse, so a failure never leaves a half-filled month in the list, but it drops that
        // month and every month after it.
        try {
            // If the asset cannot be read, readDayInfoJson returns null, parsing fails, and the
            // catch below leaves months empty.
            JSONObject root = new JSONObject(readDayInfoJson());
            // A root without dayList is not an error; the list just stays empty.
            if (root.has("dayList")) {
                JSONArray dayList = root.getJSONArray("dayList");

                for (int m = 0; m < dayList.length(); m++) {
                    currentMonth = new AartiItem();
                    JSONObject dayObj = dayList.getJSONObject(m);
                    currentMonth.monthNo=(dayObj.getString("month_no"));
                    currentMonth.title=(dayObj.getString("month"));
                    // Keys must match the asset exactly as spelled here, including detais and
                    // chandraashi_latter; getString and getJSONArray throw on a missing key.
                    JSONArray detailsArray = dayObj.getJSONArray("detais");

                    for (int d = 0; d < detailsArray.length(); d++) {
                        currentDetail = new SummaryItem();
                        JSONObject detail = detailsArray.getJSONObject(d);
                        currentDetail.date=(detail.getString("date"));
                        currentDetail.detail=(detail.getString("detail"));
                        currentDetail.fullDate=(detail.getString("fulldate"));
                        currentDetail.fullDay=(detail.getString("fullday"));
                        currentDetail.suryoday=(detail.getString("suryoday"));
                        currentDetail.suryast=(detail.getString("suryast"));
                        currentDetail.chandroday=(detail.getString("chandroday"));

                        currentDetail.chandrast=(detail.getString("chandrast"));
                        currentDetail.vikramSavant=(detail.getString("vikramsavant"));
                        currentDetail.monthName=(detail.getString("monthName"));
                        currentDetail.tithi= detail.getString("tithi");
                        currentDetail.nakshtra= detail.getString("nakshtra");
                        currentDetail.paksh= detail.getString("paksh");
                        currentDetail.yog= detail.getString("yog");


                        currentDetail.chandraashiImg= detail.getString("chandraashi_img");

                        currentDetail.chandraashiLetter= detail.getString("chandraashi_latter");

                        currentMonth.details.add(currentDetail);
                    }

                    months.add(currentMonth);
                    // The adapter is notified after every appended month, so monthAdapter must
                    // already exist when this runs.
                    monthAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps selectedMonth to that month's header drawable, for example 3 gives the April header. A
     * value outside 0 to 11 leaves the current background unchanged.
     */
    private void applyHeaderBackground() {
        if (selectedMonth==0){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderJanuary));
        }else if(selectedMonth==1){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderFebruary));
        }else if(selectedMonth==2){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderMarch));
        }else if(selectedMonth==3){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderApril));
        }else if(selectedMonth==4){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderMay));
        }else if(selectedMonth==5){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderJune));
        }else if(selectedMonth==6){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderJuly));
        }else if(selectedMonth==7){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderAugust));
        }else if(selectedMonth==8){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderSeptember));
        }else if(selectedMonth==9){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderOctober));
        }else if(selectedMonth==10){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderNovember));
        }else if(selectedMonth==11){
            headerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.infoHeaderDecember));
        }
    }

    /**
     * Only writes the static field and refreshes no view. The handlers on this screen follow it
     * with setMonth and applyHeaderBackground themselves.
     */
    public static void setSavedMonth(int month) {
        selectedMonth = month;
    }


    /**
     * Reads the whole asset into memory and decodes it as UTF-8. An IOException is logged and
     * turns into a null return, which the caller must handle.
     */
    public String readDayInfoJson() {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("day_information_2025.json");
            byte[] buffer = ByteStreams.toByteArray(is);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityNewInformation);
        prefs = new PrefsHelper(NewInformationActivity.this);

        // The banner is built only when the flag string is exactly true and the purchase state is
        // 0. Otherwise adView stays null, which onDestroy checks.
        if (AdHelper.interstitialEnabled.equals("true") && prefs.getPurchaseState()== 0) {

            shimmerLayout = findViewById(ViewIds.shimmerContainer);
            adContainer = findViewById(ViewIds.bannerContainer);

            // The shimmer placeholder stays visible until the listener below hides it, whether the
            // ad loads or fails.
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            Bundle extras = new Bundle();
            // Network extra that asks AdMob for a collapsible banner anchored at the bottom.
            extras.putString("collapsible", "bottom");

            AdSize adSize = AdHelper.getAdSize(this);
            adView = new AdView(NewInformationActivity.this);
            adView.setAdSize(adSize);
            adView.setAdUnitId(AdHelper.bannerAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            adContainer.addView(adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // On failure both the container and the placeholder are hidden.
                    adContainer.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
            });
        }

        recyclerView = findViewById(ViewIds.monthRecycler);
        headerLayout=findViewById(ViewIds.headerLayout);
        prevButton = findViewById(ViewIds.previousButton);
        nextButton = findViewById(ViewIds.nextButton);


        recyclerView.setHasFixedSize(true);
        CustomGridLayoutManager mLayoutManager = new CustomGridLayoutManager(NewInformationActivity.this);
        // User scrolling is switched off and layout is suppressed; the month changes only through
        // the button handlers below.
        mLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.suppressLayout(true);


        // The adapter gets the starting month here and later month changes through setMonth. It
        // has to be created before loadMonthData, which notifies it.
        monthAdapter = new GroupAdapter(this, months,selectedMonth);
        recyclerView.setAdapter(monthAdapter);

        loadMonthData();


        recyclerView.scrollToPosition(selectedMonth);
        applyHeaderBackground();

        // Move to the next month, wrapping from December to January
        nextButton.setOnClickListener(v -> {
            // Example: selectedMonth 11 gives monthIndex 12, which is greater than 11, so it
            // becomes 0. Both branches then run the same steps with the new value.
            monthIndex = selectedMonth+1;
            if (monthIndex > 11) {
                monthIndex = 0;
                setSavedMonth(monthIndex);
                recyclerView.scrollToPosition(selectedMonth);
                monthAdapter.setMonth(selectedMonth);

                applyHeaderBackground();
            } else {
                setSavedMonth(monthIndex);
                recyclerView.scrollToPosition(selectedMonth);
                monthAdapter.setMonth(selectedMonth);
                applyHeaderBackground();
            }
        });

        // Move to the previous month, wrapping from January to December
        prevButton.setOnClickListener(v -> {
            // Example: selectedMonth 0 gives monthIndex -1, which is below 0, so it becomes 11.
            monthIndex = selectedMonth-1;
            if (monthIndex < 0) {
                monthIndex = 11;
                setSavedMonth(monthIndex);
                monthAdapter.setMonth(selectedMonth);
                recyclerView.scrollToPosition(selectedMonth);
                applyHeaderBackground();
            } else {
                setSavedMonth(monthIndex);
                recyclerView.scrollToPosition(selectedMonth);
                monthAdapter.setMonth(selectedMonth);

                applyHeaderBackground();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is non-null only if the ad branch in onCreate ran.
        if (adView != null) {
            adView.destroy();
        }
    }
}
