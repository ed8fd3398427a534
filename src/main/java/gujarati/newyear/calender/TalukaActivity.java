/*
 * Shows a list of entries handed over through a static setter, on a background picked by index,
 * under a title built from a stored name, and may also load one native ad into a placeholder area.
 * A caller must call setTalukaData before starting the activity, because onCreate reads the static
 * list, index and title that call leaves behind. When the ad flag and purchase state allow it,
 * onCreate starts a shimmer placeholder and calls loadAds, whose callbacks either swap the
 * placeholder for the ad view or hide it. onDestroy releases any ad that was delivered.
 */
package gujarati.newyear.calender;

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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdHelper;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.adapter.ContactAdapter;

import prefs.PrefsHelper;

public class TalukaActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView titleView;
    private ConstraintLayout rootLayout;
    private ContactAdapter adapter;
    private PrefsHelper adSettings;

    /**
     * Static and 0 by default; values 0 to 11 each pick one background drawable, and any other
     * value leaves the layout's own background.
     */
    private static int backgroundIndex;
    /**
     * Shared by every instance; onCreate reads whatever setTalukaData stored last, so it must be
     * called before the activity starts. Empty (as after a process restart), it closes the screen.
     */
    private static List items = new ArrayList<>();
    /**
     * Static; becomes the start of the header text, followed by a fixed suffix.
     */
    private static String title = "";

    // Native Ad UI
    ShimmerFrameLayout shimmerLayout;
    /**
     * Both ad views are assigned only inside the ad branch of onCreate and stay null otherwise, so
     * loadAds must run only after that branch has found them.
     */
    LinearLayout adContainer;
    /**
     * Holds the most recently delivered ad so onDestroy can release it.
     */
    private NativeAd nativeAd;

    /**
     * Builds a native ad loader whose success callback shows the ad and whose failure listener
     * hides the placeholder; the request is asynchronous, so both outcomes arrive later through
     * these callbacks.
     */
    private void loadAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AdHelper.nativeAdUnitId);

        builder.forNativeAd(nativeAd -> {
            this.nativeAd = nativeAd;
            // Inflated with no parent because it is attached to adContainer only inside the posted
            // block.
            NativeAdView adView = (NativeAdView)
                    ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                            .inflate(LayoutIds.nativeAdLayout, null);

            AdHelper.populateNativeAdView(nativeAd, adView);

            // Every view change is posted to the container's UI thread.
            adContainer.post(() -> {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                // Clearing first keeps a single ad view in the container if the callback fires
                // more than once.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            });
        });

        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(false)
                        .build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // On failure the placeholder is stopped and hidden, but adContainer's
                        // visibility is not changed, because it is made visible only on success.
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        adContainer.removeAllViews();
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // =========================
    // Static data method
    // =========================
    public static void setTalukaData(List data, int index, String districtName) {
        // Clearing before adding replaces the contents while keeping the same list object; a null
        // argument makes addAll throw after the clear, leaving the list empty and the index and
        // title unchanged.
        items.clear();
        items.addAll(data);
        backgroundIndex = index;
        title = districtName;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView so an empty list closes the screen without inflating any
        // views or requesting an ad.
        if (items.isEmpty()) {
            finish();
            return;
        }
        setContentView(LayoutIds.activityTaluka);

        adSettings = new PrefsHelper(this);

        // =========================
        // Native Ads Init
        // =========================
        if (AdHelper.interstitialEnabled.equals("true")
                && adSettings.getPurchaseState() == 0) {

            shimmerLayout = findViewById(ViewIds.shimmerContainer);
            adContainer = findViewById(ViewIds.nativeAdContainer);

            // The shimmer stands in for the ad until loadAds either replaces it or hides it.
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            loadAds();
        }

        titleView = findViewById(ViewIds.titleText);
        rootLayout = findViewById(ViewIds.rootLayout);
        recyclerView = findViewById(ViewIds.recyclerView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Use static items directly
        adapter = new ContactAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // Background based on index
        if (backgroundIndex == 0)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background0));
        else if (backgroundIndex == 1)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background1));
        else if (backgroundIndex == 2)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background2));
        else if (backgroundIndex == 3)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background3));
        else if (backgroundIndex == 4)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background4));
        else if (backgroundIndex == 5)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background5));
        else if (backgroundIndex == 6)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background6));
        else if (backgroundIndex == 7)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background7));
        else if (backgroundIndex == 8)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background8));
        else if (backgroundIndex == 9)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background9));
        else if (backgroundIndex == 10)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background10));
        else if (backgroundIndex == 11)
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background11));

        // The stored title is followed by a space and a fixed suffix written as Unicode escapes.
        titleView.setText(title + " \u0aa8\u0abe \u0aa4\u0abe\u0ab2\u0ac1\u0a95\u0abe");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // nativeAd stays null when ads are off, still loading or failed, so only a delivered ad is
        // destroyed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
