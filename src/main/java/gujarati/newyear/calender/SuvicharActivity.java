/*
 * Shows a scrolling list of text entries for one of six categories, each read from its own bundled
 * JSON asset, with a month-based background and, for users who have not purchased, a native ad
 * that replaces a shimmer placeholder. Callers set the static month and category through setConfig
 * before starting the activity, and onCreate closes at once if no category was set. onCreate then
 * starts the ad load, sets the heading from the category, fills the RecyclerView through
 * loadSuvichars and readJsonFromAssets, and applies the background last. The delivered native ad
 * is kept so onDestroy can release it.
 */
package gujarati.newyear.calender;

import android.content.Context;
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
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.ads.AdHelper;
import app.ads.AartiItem;

import app.adapter.ShareAdapter;

import prefs.PrefsHelper;

public class SuvicharActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ShareAdapter adapter;
    /**
     * The same list object is handed to every ShareAdapter that loadSuvichars creates, and each
     * parsed AartiItem is appended to it.
     */
    private ArrayList suvicharList = new ArrayList();
    /**
     * Holds only the most recently created item. Every item is also stored in suvicharList.
     */
    private AartiItem aartiItem;
    private ConstraintLayout rootLayout;
    /**
     * Static, so it keeps the value given to setConfig across instances of this activity until
     * setConfig is called again. Values 1 to 6 pick an asset and a heading, and 0 means it was
     * never set, which makes onCreate finish.
     */
    private static int category;
    /**
     * Stream opened by readJsonFromAssets and closed there once it has been read to the end.
     */
    private InputStream is;
    private TextView titleView;
    /**
     * Both are looked up only on the ads path in onCreate and are used only by the ad callbacks
     * that follow from loadAds.
     */
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    /**
     * Last native ad delivered by the loader, kept so onDestroy can call destroy on it. It is null
     * if ads were off or no ad arrived.
     */
    private NativeAd nativeAd;


    /**
     * Loader callback for a delivered native ad. It stores the ad for onDestroy, inflates the ad
     * layout with no parent so nothing is attached yet, and has AdHelper fill the views from the
     * ad before the swap is posted.
     */
    private void buildNativeAdView(NativeAd nativeAd){

        this.nativeAd = nativeAd;
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdView adView = (NativeAdView)inflater.inflate(LayoutIds.nativeAdLayout,null);

        AdHelper.populateNativeAdView(nativeAd,adView);

        // The view changes are posted to the container, which runs them on the UI thread.
        adContainer.post(()->showAdView(adView));

    }

    /**
     * Hides the shimmer placeholder and shows the filled ad view. removeAllViews runs first so
     * that a later ad replaces an earlier one instead of stacking below it.
     */
    private void showAdView(NativeAdView adView){
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(adView);

    }
    /**
     * Called from onCreate on the main thread, as the ad SDK requires, and only on the ads-enabled
     * path. By then shimmerLayout and adContainer are already set.
     */
    private void loadAds(){
        AdLoader.Builder builder = new AdLoader.Builder(this, AdHelper.nativeAdUnitId);

        builder.forNativeAd(this::buildNativeAdView);

        // Video assets in the native ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        // Load failures go to AdFailureListener, while a successful load is handled only by the
        // forNativeAd callback registered above.
        AdLoader adLoader = builder.withAdListener(new AdFailureListener(this)).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Month index from 0 for January to 11 for December, set through setConfig and static like
     * category. Any other value leaves the layout's own background in place.
     */
    private static int backgroundIndex;
    /**
     * Twelve drawable names that are passed unchanged, together with category, to each
     * ShareAdapter this activity creates.
     */
    private String[] gradientNames = {"first_gradient_flat", "second_gradient_flat", "third_gradient_flat", "fourth_gradient_flat", "fifth_gradient_flat",
            "six_gradient_flat", "seven_gradient_flat", "eight_gradient_flat", "nine_gradient_flat", "ten_gradient_flat", "eleven_gradient_flat", "twelve_gradient_flat"};


    /**
     * Parses the category's asset, whose root object must hold a "suvicharList" array of objects
     * with string fields "suvichar" and "arth". These become each AartiItem's title and body. If
     * the key is absent, nothing is added and no adapter is set, so the list stays empty. A
     * malformed file or a missing field raises a JSONException, which is printed and ends the
     * loop, while items already added stay in the list.
     */
    private void loadSuvichars() {

        try {
            JSONObject jsonRootObject = new JSONObject(readJsonFromAssets());

            if (jsonRootObject.has("suvicharList")) {
                JSONArray jsonArray = jsonRootObject.getJSONArray("suvicharList");

                for (int i = 0; i < jsonArray.length(); i++) {
                    aartiItem = new AartiItem();

                    JSONObject object = jsonArray.getJSONObject(i);
                    aartiItem.title = object.getString("suvichar");
                    aartiItem.body = object.getString("arth");

                    suvicharList.add(aartiItem);
                    Collections.shuffle(suvicharList);
                    adapter = new ShareAdapter(this,suvicharList,gradientNames,category);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses the asset by category: 1 suvichar.json, 2 kahevato.json, 3 ukhana.json, 4
     * jokes.json, 5 slok.json, 6 ahar.json. It then reads all the bytes and decodes them as UTF-8.
     * On an IOException, such as a missing asset, it prints the trace and returns null.
     */
    private String readJsonFromAssets() {

        try {
            if (category == 1) {
                is = getApplicationContext().getAssets().open("suvichar.json");
            } else if (category == 2) {
                is = getApplicationContext().getAssets().open("kahevato.json");
            } else if (category == 3) {
                is = getApplicationContext().getAssets().open("ukhana.json");
            } else if (category == 4) {
                is = getApplicationContext().getAssets().open("jokes.json");
            } else if (category == 5) {
                is = getApplicationContext().getAssets().open("slok.json");
            } else if (category == 6) {
                is = getApplicationContext().getAssets().open("ahar.json");
            }

            // Guava's ByteStreams reads the stream to its end into one array, so the whole file is
            // held in memory before it is decoded.
            byte[] buffer = ByteStreams.toByteArray(is);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Sets the root background from backgroundIndex, where 0 gives the January drawable and 11 the
     * December one. For example, setConfig(2, 1) leads here to the March drawable.
     */
    private void applyBackground() {
        if (backgroundIndex == 0) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryBackground));
        } else if (backgroundIndex == 1) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryBackground));
        } else if (backgroundIndex == 2) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchBackground));
        } else if (backgroundIndex == 3) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilBackground));
        } else if (backgroundIndex == 4) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayBackground));
        } else if (backgroundIndex == 5) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.juneBackground));
        } else if (backgroundIndex == 6) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyBackground));
        } else if (backgroundIndex == 7) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustBackground));
        } else if (backgroundIndex == 8) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberBackground));
        } else if (backgroundIndex == 9) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberBackground));
        } else if (backgroundIndex == 10) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberBackground));
        } else if (backgroundIndex == 11) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberBackground));
        }

    }

    /**
     * Must be called before this activity starts, because onCreate reads both values and the
     * Intent carries neither. SuvicharSingleActivity calls it with the current month and category
     * 1.
     */
    public static void setConfig(int monthIndex, int categoryId) {
        backgroundIndex = monthIndex;
        category = categoryId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A category of 0 means setConfig has not run in this process, so there is no asset to
        // pick. The activity closes before it inflates any layout.
        if (category == 0) {
            finish();
            return;
        }
        setContentView(LayoutIds.activitySuvichar);

        PrefsHelper helper = new PrefsHelper(this);

        // Ads load only when AdHelper.interstitialEnabled is exactly "true" and the stored
        // purchase state is 0. Otherwise the shimmer and ad container are never looked up.
        if(AdHelper.interstitialEnabled.equals("true")&&helper.getPurchaseState()==0) {

            shimmerLayout = findViewById(ViewIds.shimmerContainer);
            adContainer = findViewById(ViewIds.nativeAdContainer);

            // The shimmer keeps running until showAdView stops and hides it after an ad arrives.
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            loadAds();
        }
        titleView = findViewById(ViewIds.header);
        rootLayout = findViewById(ViewIds.rootLayout);
        // Sets the Gujarati heading for the category, in the same 1 to 6 order as the asset names
        // in readJsonFromAssets. Other values keep the layout's heading.
        if (category == 1) {
            titleView.setText("સુવિચાર");
        } else if (category == 2) {
            titleView.setText("કહેવતો");
        } else if (category == 3) {
            titleView.setText("ઉખાણા");
        } else if (category == 4) {
            titleView.setText("જોક્સ");
        } else if (category == 5) {
            titleView.setText("શ્લોક");
        } else if (category == 6) {
            titleView.setText("પૌષ્ટિક આહાર");
        }

        recyclerView = findViewById(ViewIds.recyclerView);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // changes to the contents do not trigger a re-measure.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The layout manager is set first so the list can lay out as soon as loadSuvichars
        // attaches an adapter.
        loadSuvichars();
        applyBackground();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the cases where ads were off or no ad was delivered before the activity
        // closed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
