/*
 * Lists either vrat kathas (type 1) or mudrao (type 13) from a bundled JSON asset and opens the
 * chosen entry in VratKathaDetailActivity. The background index and type are static and are set by
 * configure before launch; onCreate finishes at once while the type is still 0. onCreate builds
 * the optional banner ad and sets up the RecyclerView. It then calls loadKathaList, which reads
 * the asset through readKathaJson, and applyBackground. Item taps and the purchase prompt arrive
 * through the ThumbnailAdapter listener methods, and a successful purchase recreates the activity
 * so the ad check runs again.
 */
package gujarati.newyear.calender;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.common.io.ByteStreams;

import app.ads.AartiItem;
import app.ads.AdHelper;
import app.adapter.ThumbnailAdapter;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import prefs.PrefsHelper;

import gujarati.newyear.calender.purchase.SellingActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VratKathaActivity extends AppCompatActivity implements ThumbnailAdapter.OnItemActionListener {
    /**
     * Scratch item used while parsing; each loop pass points it at a new AartiItem before adding
     * it to the list.
     */
    private AartiItem katha;
    /**
     * Raw list handed to the adapter, which passes it back through onItemSelected to the detail
     * screen.
     */
    private ArrayList kathaList = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ThumbnailAdapter adapter;
    /**
     * Static, so every instance reads the last value given to configure, not a per-launch value.
     */
    private static int backgroundIndex;
    private static int kathaType;
    /**
     * Held only between the open in readKathaJson and the close that follows the read.
     */
    private InputStream inputStream;
    private TextView titleText;
    private ConstraintLayout rootLayout;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    AdView adView;
    private PrefsHelper purchaseManager;

    /**
     * Each entry of the "vratKathaList" array must carry the keys index, Heading, HeadingLine,
     * Katha, image and bc_image. getString throws on a missing key, and the catch then keeps the
     * entries already added. If the top-level key is absent the list stays empty and no adapter is
     * ever set.
     */
    private void loadKathaList() {
        try {
            JSONObject data = new JSONObject(readKathaJson());
            if (data.has("vratKathaList")) {
                JSONArray dataArray = data.getJSONArray("vratKathaList");
                for (int i = 0; i < dataArray.length(); i++) {
                    katha = new AartiItem();
                    JSONObject entry = dataArray.getJSONObject(i);
                    katha.id = entry.getString("index");
                    katha.title = entry.getString("Heading");
                    katha.headingLine = entry.getString("HeadingLine");
                    katha.body = entry.getString("Katha");
                    katha.imageName = entry.getString("image");
                    katha.backgroundName = entry.getString("bc_image");
                    kathaList.add(katha);
                    // A new adapter is built and attached after every entry, so once the loop ends
                    // the view shows the full list; 1 and kathaType are passed to ThumbnailAdapter
                    // as given.
                    adapter = new ThumbnailAdapter(this, kathaList, backgroundIndex, this, 1, kathaType);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the asset by kathaType and returns its whole text, or null after an IOException, whose
     * trace is printed.
     */
    private String readKathaJson() {
        try {
            if (kathaType == 1) {
                inputStream = getApplicationContext().getAssets().open("vrat_katha.json");
            } else if (kathaType == 13) {
                inputStream = getApplicationContext().getAssets().open("mudrao.json");
            }
            // Reads until the end of the asset, however many reads that takes, and the bytes are
            // decoded as UTF-8.
            byte[] buffer = ByteStreams.toByteArray(inputStream);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Indexes 0 to 11 map to bg_theme_0 to bg_theme_11; any other value leaves the layout's own
     * background in place.
     */
    private void applyBackground() {
        if (backgroundIndex == 0) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_0));
        } else if (backgroundIndex == 1) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_1));
        } else if (backgroundIndex == 2) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_2));
        } else if (backgroundIndex == 3) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_3));
        } else if (backgroundIndex == 4) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_4));
        } else if (backgroundIndex == 5) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_5));
        } else if (backgroundIndex == 6) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_6));
        } else if (backgroundIndex == 7) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_7));
        } else if (backgroundIndex == 8) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_8));
        } else if (backgroundIndex == 9) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_9));
        } else if (backgroundIndex == 10) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_10));
        }else if (backgroundIndex == 11) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.bg_theme_11));
        }
    }

    /**
     * The values are static, so they also apply to later instances until the next call. Type 1
     * selects the vrat katha list and 13 selects the mudrao list.
     */
    public static void configure(int selectedBackgroundIndex, int type) {
        backgroundIndex = selectedBackgroundIndex;
        kathaType = type;
    }

    /**
     * Listener callback from ThumbnailAdapter that opens SellingActivity; the outcome is handled
     * by sellingLauncher.
     */
    @Override
    public void onRefresh() {
        Intent sellingIntent = new Intent(this, SellingActivity.class);
        sellingLauncher.launch(sellingIntent);
    }
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. RESULT_OK recreates the screen, so onCreate reads the purchase
     * state again and skips the banner once that state is no longer 0.
     */
    ActivityResultLauncher<Intent> sellingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        recreate();
                    }
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 0 is the static default before configure sets a type; the screen closes without
        // setting a layout or reading any asset.
        if (kathaType == 0) { finish(); return; }
        setContentView(LayoutIds.activity_vrat_katha);
        purchaseManager = new PrefsHelper(VratKathaActivity.this);
        // The banner loads only when the interstitialEnabled flag is the string "true" and the
        // purchase state is 0; otherwise shimmerLayout, adContainer and adView stay null.
        if (AdHelper.interstitialEnabled.equals("true") && purchaseManager.getPurchaseState() == 0) {
            shimmerLayout = findViewById(ViewIds.list_shimmer_layout);
            adContainer = findViewById(ViewIds.banner_container);
            // The shimmer placeholder runs until the listener reports a result. On failure the
            // whole banner container is hidden; on success the shimmer is replaced by the
            // container.
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            AdSize adSize = AdHelper.getAdSize(VratKathaActivity.this);
            adView = new AdView(VratKathaActivity.this);
            adView.setAdSize(adSize);
            adView.setAdUnitId(AdHelper.bannerAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adContainer.addView(adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    adContainer.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        titleText = findViewById(ViewIds.title_text);
        rootLayout = findViewById(ViewIds.root_layout);
        // recyclerView must be found before loadKathaList, which sets the adapter on it directly.
        recyclerView = findViewById(ViewIds.katha_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadKathaList();
        applyBackground();
        // Titles match the two asset types; for any other type the layout's own text stays.
        if (kathaType == 1) {
            titleText.setText("વ્રત કથાઓ");
        } else if (kathaType == 13) {
            titleText.setText("મુદ્રાઓ");
        }
    }

    @Override
    public void onItemSelected(ArrayList kathaList, int position, String totalCount) {
        Intent intent = new Intent(this, VratKathaDetailActivity.class);
        VratKathaDetailActivity.setKathaData(kathaList, position, totalCount, backgroundIndex, kathaType);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView exists only when the banner branch ran in onCreate.
        if (adView != null) {
            adView.destroy();
        }
    }
}
