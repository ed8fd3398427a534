/*
 * Shows a list of start/end entries parsed from a bundled JSON asset in a RecyclerView, over one
 * of twelve backgrounds picked by a static position set through setSelection before the screen
 * opens. onCreate looks up the views, then fills the list and applies the background, in that
 * order, because both steps use the views it finds. When the ad flag is "true" and the PrefsHelper
 * purchase state is 0, it also shows a shimmer placeholder and loads a native ad. Success flows
 * through inflateAd to showNativeAd, failure goes through PanchakAdListener, and onDestroy
 * destroys any ad received.
 */
package gujarati.newyear.calender.panchak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdHelper;
import app.ads.AartiItem;
import app.adapter.PanchakAdapter;
import prefs.PrefsHelper;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class PanchakActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    private PrefsHelper prefs;
    private PanchakAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Holds the item parsed last; each loop step replaces it with a new object.
     */
    private AartiItem aarti;
    private TextView titleText;

    private ConstraintLayout mainlayout;

    /**
     * Raw list of AartiItem, filled in asset order and handed to the adapter.
     */
    private ArrayList aartiArrayList = new ArrayList();

    /**
     * Package-private so PanchakAdListener can reach these; they are set only on the ad path in
     * onCreate.
     */
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    private NativeAd nativeAd;
    /**
     * Static, so one value is shared by every instance and persists while the process lives;
     * setSelection writes both.
     */
    private static String pujaName;
    private static int selectedPosition;
    /**
     * Twelve names passed to the adapter, matching the twelve cases in applyBackground.
     */
    private String[] gradientNames = {"first_gradient_flat", "second_gradient_flat", "third_gradient_flat", "fourth_gradient_flat", "fifth_gradient_flat", "six_gradient_flat", "seven_gradient_flat", "eight_gradient_flat", "nine_gradient_flat", "ten_gradient_flat","eleven_gradient_flat","twelve_gradient_flat"};


    /**
     * Swaps the shimmer placeholder for the ad; removeAllViews first keeps the container down to a
     * single ad view.
     */
    private void showNativeAd(NativeAdView nativeAdView) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(nativeAdView);
    }

    private void inflateAd(NativeAd nativeAd) {
        // Stored so onDestroy can release it; a later ad replaces the reference.
        this.nativeAd = nativeAd;
        // Inflated with no parent; showNativeAd attaches it to adContainer.
        NativeAdView adView = (NativeAdView) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.nativeAdLayout, null);
        AdHelper.populateNativeAdView(nativeAd, adView);
        // View.post queues showNativeAd on the UI thread.
        adContainer.post(() -> showNativeAd(adView));
    }

    /**
     * Runs from onCreate. Videos start with sound because setStartMuted is false. Load failures go
     * to PanchakAdListener.
     */
    private void loadAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AdHelper.nativeAdUnitId);
        builder.forNativeAd(this::inflateAd);

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new PanchakAdListener(this)).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Parses the text from readJsonAsset. A missing panchakList key leaves the list empty. An
     * element without start or end throws JSONException, which stops the loop but keeps the items
     * already added.
     */
    private void loadPanchakList() {
        try {
            JSONObject obj = new JSONObject(readJsonAsset());
            if (obj.has("panchakList")) {

                JSONArray aartiArray = obj.getJSONArray("panchakList");
                for (int i = 0; i < aartiArray.length(); i++) {
                    System.out.println("CHECK_LIST_PANCHAK==== "+aartiArray.length());


                    aarti = new AartiItem();
                    JSONObject aartiObj = aartiArray.getJSONObject(i);
                    aarti.start = aartiObj.getString("start");
                    aarti.end = aartiObj.getString("end");

                    aartiArrayList.add(aarti);

                    // A new adapter is attached after every item, so once the loop ends the
                    // attached one holds the full list.
                    adapter = new PanchakAdapter(this, aartiArrayList, gradientNames);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks one of twelve backgrounds by selectedPosition, matching the twelve gradient names.
     * Any value outside 0–11 keeps the layout's own background.
     */
    private void applyBackground() {

        if (selectedPosition == 0) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.firstBackground));

        } else if (selectedPosition == 1) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.secondBackground));

        } else if (selectedPosition == 2) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.thirdBackground));

        } else if (selectedPosition == 3) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.fourthBackground));

        } else if (selectedPosition == 4) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.fifthBackground));

        } else if (selectedPosition == 5) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.sixthBackground));

        } else if (selectedPosition == 6) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.seventhBackground));

        } else if (selectedPosition == 7) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.eighthBackground));

        } else if (selectedPosition == 8) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.ninthBackground));

        } else if (selectedPosition == 9) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.tenthBackground));

        } else if (selectedPosition == 10 ) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.eleventhBackground));

        } else if (selectedPosition == 11) {
            mainlayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.twelfthBackground));

        }


    }


    /**
     * Call this before starting the activity; onCreate reads selectedPosition through
     * applyBackground, so a later call affects only the next creation.
     */
    public static void setSelection(int position, String name) {
        selectedPosition = position;
        pujaName = name;
    }

    /**
     * Reads the whole asset into memory and decodes it as UTF-8; on IOException it prints the
     * trace and returns null.
     */
    public String readJsonAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("panchak_2025.json");
            byte[] buffer = ByteStreams.toByteArray(is);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.panchakActivity);
        // Must come before the ad check, which reads the purchase state.
        prefs = new PrefsHelper(this);

        // The ad views are looked up only on this path. When ads are off or the prefs flag is
        // non-zero, shimmerLayout and adContainer stay null.
        if (AdHelper.interstitialEnabled.equals("true") && prefs.getPurchaseState() == 0) {
            shimmerLayout = findViewById(ViewIds.shimmerViewContainer);
            adContainer = findViewById(ViewIds.adLayout);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            // The ad SDK is called on the main thread. Results come back through inflateAd or
            // PanchakAdListener.
            loadAds();
        }

        titleText = findViewById(ViewIds.titleText);
        mainlayout = findViewById(ViewIds.mainLayout);

        recyclerView = findViewById(ViewIds.panchakList);
        // Tells RecyclerView its own size doesn't change with adapter contents, so item changes
        // need not relayout the list itself.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


       // Must follow the recyclerView lookup and layout manager setup above, since it attaches
       // adapters to recyclerView.
       loadPanchakList();


        // Uses mainlayout, so it also has to come after the lookups.
        applyBackground();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // nativeAd stays null if ads were off or no ad arrived.
        if (nativeAd != null) nativeAd.destroy();
    }


}
