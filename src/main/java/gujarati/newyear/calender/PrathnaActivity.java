/*
 * Lists the prayers or chants for one content type in a vertical RecyclerView, with an optional
 * banner ad above them. The caller sets the static background index and content type through
 * setConfig before starting the activity. Type 4 reads prathna.json, type 15 reads kirtan.json,
 * and a type of 0 closes the screen at once. onCreate builds the views, loadItems parses the asset
 * into AartiItem objects for GridAdapter, and applyBackground picks one of twelve drawables. A tap
 * on a row hands the list and position to PrathnaDetailActivity through its static setData before
 * starting it.
 */
package gujarati.newyear.calender;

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
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AartiItem;
import app.ads.AdHelper;
import app.adapter.GridAdapter;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import prefs.PrefsHelper;

public class PrathnaActivity extends AppCompatActivity implements GridAdapter.ItemClickListener {

    /**
     * Static, so it outlives any one instance and keeps the last value given to setConfig; values
     * 0 to 11 select a background, and any other value leaves the layout's own.
     */
    private static int backgroundIndex;
    /**
     * Also static and set by setConfig; 4 and 15 choose the title, layout manager and asset, and
     * 0, the default before any setConfig call, makes onCreate finish at once.
     */
    private static int contentType;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView titleView;
    /**
     * Opened by readJsonAsset and closed there once it has been read in full.
     */
    private InputStream inputStream;
    /**
     * Holds the entry being built inside the loop in loadItems; each pass assigns a new object
     * before adding it to items.
     */
    private AartiItem currentItem;
    /**
     * Raw list of AartiItem objects; loadItems only appends, so the order matches the asset's
     * array.
     */
    private ArrayList items = new ArrayList<>();
    private GridAdapter adapter;
    private PrefsHelper prefs;
    private ConstraintLayout backgroundLayout;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    /**
     * Created only when ads are enabled, so it stays null otherwise and onDestroy checks for that.
     */
    BaseAdView adView;

    // start new activity and handle activity result on the basis of activity result status
    ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object result) {
                    // The callback is raw, so the result arrives as Object and is cast before it
                    // is handled.
                    onResultReceived((ActivityResult) result);
                }

                public void onResultReceived(ActivityResult result) {
                    // recreate runs onCreate again, which reads the purchase state anew and so
                    // reapplies the ad rule.
                    if (result.getResultCode() == RESULT_OK) {
                        recreate();
                    }
                }
            });

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch without setConfig leaves contentType at 0, for which there is neither a title
        // nor an asset, so the activity closes before inflating anything.
        if (contentType == 0) { finish(); return; }
        setContentView(LayoutIds.activityPrathna);
        prefs = new PrefsHelper(this);
        // Load a banner ad when ads are enabled.
        if (AdHelper.interstitialEnabled.equals("true") && prefs.getPurchaseState() == 0) {
            // Both conditions must hold: the flag string equals "true" and the purchase state is
            // 0; otherwise no banner views are touched and adView stays null.
            shimmerLayout = findViewById(ViewIds.bannerShimmer);
            adContainer = findViewById(ViewIds.bannerContainer);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            // The shimmer placeholder keeps running until the listener below reports either
            // outcome.
            AdSize adSize = AdHelper.getAdSize(this);
            adView = new AdView(this);
            adView.setAdSize(adSize);
            adView.setAdUnitId(AdHelper.bannerAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adContainer.addView(adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // On failure the whole container is hidden, so no empty ad slot is left on
                    // screen.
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
        // initialize views
        titleView = findViewById(ViewIds.titleText);
        backgroundLayout = findViewById(ViewIds.rootLayout);
        recyclerView = findViewById(ViewIds.itemList);
        // Only types 4 and 15 get a title and a LinearLayoutManager; the setup is the same for
        // both apart from the title text.
        if (contentType == 4) {
            titleView.setText("પ્રાર્થના");
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        } else if (contentType == 15) {
            titleView.setText("ધૂન");
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        }

        // loadItems must run after recyclerView has been found, because it attaches the adapter to
        // it.
        loadItems();
        applyBackground();
    }

    @Override
    public void onItemClick(ArrayList items, int position, String totalCount) {
        Intent intent = new Intent(this, PrathnaDetailActivity.class);
        // Data goes through static fields rather than intent extras, so setData must run before
        // startActivity; PrathnaDetailActivity finishes at once if its items list is still null.
        PrathnaDetailActivity.setData(items, position, totalCount, backgroundIndex, contentType);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is null when ads were off, so only a banner that was actually created gets
        // destroyed.
        if (adView != null) {
            adView.destroy();
        }
    }

    private void loadItems() {
        try {
            // Parses the whole asset text. A JSONException from here or from any entry is caught
            // below, and the items added before it are kept.
            JSONObject jsonObject = new JSONObject(readJsonAsset());
            // Without an aartiList key the list stays empty and no adapter is attached.
            if (jsonObject.has("aartiList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("aartiList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    currentItem = new AartiItem();
                    JSONObject jsonPart = jsonArray.getJSONObject(i);
                    // Each field is read with getString, so a missing key throws JSONException and
                    // stops the loop at that entry.
                    currentItem.id = jsonPart.getString("index");
                    currentItem.title = jsonPart.getString("Heading");
                    currentItem.body = jsonPart.getString("aarti");
                    currentItem.imageName = jsonPart.getString("image");
                    currentItem.backgroundName = jsonPart.getString("bc_image");
                    currentItem.headingLine = jsonPart.getString("HeadingLine");
                    items.add(currentItem);
                    // A new GridAdapter over the same list is attached on every pass, so after the
                    // last pass it covers all entries; this is given as the click listener, so
                    // taps arrive at onItemClick.
                    adapter = new GridAdapter(this, items, backgroundIndex, contentType, this, 1);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String readJsonAsset() {
        try {
            // Only types 4 and 15 choose a file; the stream is then read in full, closed and
            // decoded as UTF-8.
            if (contentType == 4) {
                inputStream = getApplicationContext().getAssets().open("prathna.json");
            } else if (contentType == 15) {
                inputStream = getApplicationContext().getAssets().open("kirtan.json");
            }
            byte[] buffer = ByteStreams.toByteArray(inputStream);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null when opening or reading the asset throws IOException.
            return null;
        }
    }

    private void applyBackground() {
        // Maps indices 0 to 11 to background0 through background11; any other value keeps the
        // background set by the layout.
        if (backgroundIndex == 0)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background0));
        else if (backgroundIndex == 1)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background1));
        else if (backgroundIndex == 2)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background2));
        else if (backgroundIndex == 3)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background3));
        else if (backgroundIndex == 4)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background4));
        else if (backgroundIndex == 5)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background5));
        else if (backgroundIndex == 6)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background6));
        else if (backgroundIndex == 7)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background7));
        else if (backgroundIndex == 8)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background8));
        else if (backgroundIndex == 9)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background9));
        else if (backgroundIndex == 10)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background10));
        else if (backgroundIndex == 11)
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background11));
    }

    /**
     * Must be called before this activity starts; the values are static, so they also apply to any
     * later instance until they are changed.
     */
    public static void setConfig(int bgIndex, int aartiType) {
        backgroundIndex = bgIndex;
        contentType = aartiType;
    }
}
