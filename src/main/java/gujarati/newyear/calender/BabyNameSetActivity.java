/*
 * Lists baby names for a rashi and akshar chosen on the previous screen. That selection arrives
 * through static fields set by setSelection before the activity starts. The vertical list first
 * shows one name list of the first category, chosen by displayMode. A horizontal FilterAdapter row
 * then swaps the list through onSelectionChanged. When ads are enabled and not purchased, a native
 * ad is loaded into a shimmer placeholder: a loaded ad replaces the shimmer, and a failure clears
 * it through AdLoadFailureListener.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;
import app.ads.Category;
import app.adapter.CopyAdapter;
import app.adapter.FilterAdapter;
import app.res.LayoutIds;
import app.res.ViewIds;
import prefs.PrefsHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class BabyNameSetActivity extends AppCompatActivity implements FilterAdapter.SelectionListener {

    /**
     * Static hand-off fields: setSelection fills them and onCreate reads them, so they hold the
     * last selection made from any caller.
     */
    private static String rashiName = "";
    private static String akshar = "";
    /**
     * Starts at 1 until setSelection gives another value.
     */
    private static int displayMode =1;
    private static int selectedIndex;
    private static List babyNameGroups;
    private TextView titleText;
    private RecyclerView wordRecycler;
    private RecyclerView nameRecycler;
    private CopyAdapter babyNameAdapter;
    private FilterAdapter wordAdapter;
    private List names = new ArrayList<>();

    private ConstraintLayout rootLayout;
    private PrefsHelper preferences;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    private NativeAd nativeAd;

    /**
     * Swaps the shimmer for the filled ad view; earlier children of the container are removed
     * first, so only one ad is shown.
     */
    private void showNativeAd(NativeAdView adView) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(adView);

    }

    /**
     * The ad is kept so that onDestroy can release it. The view is inflated with no parent and
     * filled before it is attached.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        NativeAdView view = (NativeAdView) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
            .inflate(LayoutIds.nativeAdLayout, null);
        AdHelper.populateNativeAdView(nativeAd, view);
        // View changes are posted to adContainer.
        adContainer.post(() -> showNativeAd(view));
    }

    private void loadNativeAd() {
       AdLoader.Builder builder = new AdLoader.Builder(this, AdHelper.nativeAdUnitId);
        // The loaded ad goes to populateNativeAd; a failure goes to the listener added below.
        builder.forNativeAd(this::populateNativeAd);
        // Set ad options
        VideoOptions videoOptions = new VideoOptions.Builder()
            .setStartMuted(false)
            .build();

        // Video in the native ad starts with sound, as set by the options built above.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build();
        builder.withNativeAdOptions(adOptions);

        // Set ad listener
        builder.withAdListener(new AdLoadFailureListener(this));

        // Build and load the AdLoader
        builder.build().loadAd(new AdRequest.Builder().build());
    }
    /**
     * Must be called before starting this activity. For example, a pick with type 0 makes onCreate
     * show the first category's babyList. The backgroundIndex value is stored in selectedIndex.
     */
    public static void setSelection(List list, int backgroundIndex,String rashiName,String akshar,int type) {
        BabyNameSetActivity.babyNameGroups = list;
        BabyNameSetActivity.selectedIndex = backgroundIndex;
        BabyNameSetActivity.rashiName = rashiName;
        BabyNameSetActivity.akshar = akshar;
        displayMode = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a process restart the static groups are gone, so the screen below is shown instead.
        if (babyNameGroups == null) {
            finish();
            return;
        }
        setContentView(LayoutIds.activityBabyNameSet);
        preferences = new PrefsHelper(this);
        // The ad views are looked up only on this path, so with ads off shimmerLayout and
        // adContainer stay null, and AdLoadFailureListener is never built.
        if(AdHelper.interstitialEnabled.equals("true") && preferences.getPurchaseState()==0) {
            shimmerLayout = findViewById(ViewIds.nativeShimmer);
            adContainer = findViewById(ViewIds.nativeContainer);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            // The ad SDK is called on the main thread, and populateNativeAd posts back to adContainer.
            loadNativeAd();
        }
        rootLayout = findViewById(ViewIds.rootLayout);
        titleText = findViewById(ViewIds.titleText);
        wordRecycler = findViewById(ViewIds.wordRecycler);
        wordRecycler.setHasFixedSize(true);
        wordRecycler.setLayoutManager(new LinearLayoutManager(BabyNameSetActivity.this, LinearLayoutManager.HORIZONTAL, false));
        nameRecycler = findViewById(ViewIds.nameRecycler);
        nameRecycler.setHasFixedSize(true);
        nameRecycler.setLayoutManager(new LinearLayoutManager(this));
        babyNameAdapter = new CopyAdapter(this);
        nameRecycler.setAdapter(babyNameAdapter);
        // The title joins the rashi name and the akshar with fixed Gujarati words.
        titleText.setText(rashiName+" પર થી "+akshar+" ના નામ");
        // Only modes 1 and 0 fill the list at start, from the first category, so babyNameGroups
        // must not be empty. Any other mode leaves the list empty until a filter is picked.
        if(displayMode == 1){
            babyNameAdapter.setItems(((Category) babyNameGroups.get(0)).babaList);
        } else if (displayMode == 0) {
            babyNameAdapter.setItems(((Category)babyNameGroups.get(0)).babyList);
        }
        // The filter row gets the same groups and mode, and it reports each pick back through this
        // activity as the listener.
        wordAdapter = new FilterAdapter(this,babyNameGroups, displayMode,this);
        wordRecycler.setAdapter(wordAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only set once an ad has loaded, so with no ad there is nothing to release.
        if (nativeAd != null) nativeAd.destroy();
    }

    @Override
    public void onSelectionChanged(List items) {
        // Replaces the whole name list with the items the filter row sends.
        babyNameAdapter.setItems(items);
    }
}
