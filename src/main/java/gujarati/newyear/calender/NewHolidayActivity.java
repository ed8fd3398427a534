/*
 * Shows holidays grouped by month from the bundled holidayList.json asset. Each month becomes an
 * AartiItem holding its DetailItems, and a vertical list shows the months through MonthAdapter.
 * The theme index is a static field set through setBackgroundIndex, not an intent extra, so
 * callers set it before starting the activity. onCreate passes that index to the adapter and uses
 * it for the header background. A banner ad is added when ads are on and destroyed in onDestroy.
 */
package gujarati.newyear.calender;

import app.ads.AartiItem;
import app.ads.DetailItem;

import app.adapter.MonthAdapter;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.ads.AdHelper;

public class NewHolidayActivity extends AppCompatActivity {

    /**
     * Static, so every instance shares it and it keeps its value across launches until changed. It
     * is 0 until setBackgroundIndex is first called.
     */
    private static int backgroundIndex;

    private PrefsHelper sessionManager;

    /**
     * Scratch references for the holiday and month being built during parsing; each loop pass
     * assigns a new object.
     */
    private DetailItem currentHoliday;
    private AartiItem currentMonth;

    /**
     * Shared with MonthAdapter by reference, so months appended during loading reach the adapter.
     */
    private ArrayList months;
    /**
     * A header TextView whose background carries the theme.
     */
    private TextView backgroundView;

    private MonthAdapter adapter;
    private RecyclerView recyclerView;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    AdView mAdView;

    public NewHolidayActivity() {
        this.months = new ArrayList();
    }

    /**
     * Two-level parse: each element of the holidayList array is a month with month_name and a
     * detail array of holidays with five string fields each. A JSONException stops all parsing. A
     * month is added only after its inner loop, so the month that failed is dropped and earlier
     * months stay. For example, an error in month 3's second holiday leaves months 1 and 2.
     */
    private void loadHolidays() {
        try {
            final JSONObject jsonObject = new JSONObject(this.readHolidayJson());
            if (jsonObject.has("holidayList")) {
                final JSONArray jsonArray = jsonObject.getJSONArray("holidayList");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    this.currentMonth = new AartiItem();
                    final JSONObject monthObject = jsonArray.getJSONObject(i);
                    this.currentMonth.title = monthObject.getString("month_name");
                    final JSONArray detailArray = monthObject.getJSONArray("detail");
                    for (int j = 0; j < detailArray.length(); ++j) {
                        this.currentHoliday = new DetailItem();
                        final JSONObject detailObject = detailArray.getJSONObject(j);
                        this.currentHoliday.date = detailObject.getString("date");
                        this.currentHoliday.day = detailObject.getString("day");
                        this.currentHoliday.sDetail = detailObject.getString("s_detail");
                        this.currentHoliday.fDetail = detailObject.getString("f_detail");
                        this.currentHoliday.image = detailObject.getString("image");
                        // The holiday goes into the month's own details list, which MonthAdapter
                        // receives through the month.
                        this.currentMonth.details.add(this.currentHoliday);
                    }
                    this.months.add(this.currentMonth);
                    // Notifies the adapter once per completed month.
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    // Sets the header background for indexes 0..11; other values leave it unchanged.
    private void applyBackground() {
        if (NewHolidayActivity.backgroundIndex == 0) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground0));
        }
        else if (NewHolidayActivity.backgroundIndex == 1) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground1));
        }
        else if (NewHolidayActivity.backgroundIndex == 2) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground2));
        }
        else if (NewHolidayActivity.backgroundIndex == 3) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground3));
        }
        else if (NewHolidayActivity.backgroundIndex == 4) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground4));
        }
        else if (NewHolidayActivity.backgroundIndex == 5) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground5));
        }
        else if (NewHolidayActivity.backgroundIndex == 6) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground6));
        }
        else if (NewHolidayActivity.backgroundIndex == 7) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground7));
        }
        else if (NewHolidayActivity.backgroundIndex == 8) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground8));
        }
        else if (NewHolidayActivity.backgroundIndex == 9) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground9));
        }
        else if (NewHolidayActivity.backgroundIndex == 10) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground10));
        }
        else if (NewHolidayActivity.backgroundIndex == 11) {
            this.backgroundView.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground11));
        }
    }

    /**
     * Must be called before the activity is started, because onCreate reads the index once for
     * both the adapter and the header.
     */
    public static void setBackgroundIndex(final int backgroundIndex) {
        NewHolidayActivity.backgroundIndex = backgroundIndex;
    }

    /**
     * Reads the whole asset, however many reads that takes, as UTF-8. Returns null on IOException.
     */
    public String readHolidayJson() {
        try {
            // Opened from the app's assets by file name; the name must match the bundled file
            // exactly.
            final InputStream inputStream = this.getApplicationContext().getAssets().open("holidayList.json");
            final byte[] buffer = ByteStreams.toByteArray(inputStream);
            inputStream.close();
            return new String(buffer, "UTF-8");
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activityNewHoliday);
        this.sessionManager = new PrefsHelper(this);
        // Same gating as the other ad screens: the flag string must equal "true" and the purchase
        // state must be 0.
        if (AdHelper.interstitialEnabled.equals("true") && sessionManager.getPurchaseState() == 0) {
            shimmerLayout = findViewById(ViewIds.bannerShimmer);
            adContainer = findViewById(ViewIds.bannerContainer);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            mAdView = new AdView(this);
            mAdView.setAdUnitId(AdHelper.bannerAdUnitId);
            adContainer.addView(mAdView);
            // The listener is attached before loadAd here, so no callback can occur before it is
            // registered; both paths stop the shimmer.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    adContainer.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            // The size is set just before loadAd, after the view is already in the container.
            mAdView.setAdSize(AdHelper.getAdSize(this));
            mAdView.loadAd(adRequest);
        }


        // The themed view is the header text, not the root layout.
        this.backgroundView = this.findViewById(ViewIds.headerText);
        this.recyclerView = this.findViewById(ViewIds.holidayRecycler);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the index at construction time, so a later setBackgroundIndex call does
        // not change this adapter.
        this.adapter = new MonthAdapter(this, this.months, NewHolidayActivity.backgroundIndex);
        this.recyclerView.setAdapter(this.adapter);
        // Loads after setAdapter so the per-month notifications reach an attached adapter; the
        // header theme is applied last.
        this.loadHolidays();
        this.applyBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the banner only if onCreate created one.
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

}
