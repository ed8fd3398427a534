/*
 * Lists chapters parsed from the bundled bhagvadgeeta.json asset as tiles, chooses one of twelve
 * backgrounds from a static chapter index, and opens SlokListActivity for a tapped chapter.
 * setSelectedChapter must be called before the activity starts, since applyBackground and
 * onTileClicked both read that static value. When the ad flag is "true" and the purchase state is
 * 0, a banner loads under a shimmer placeholder that is hidden when loading ends either way.
 * Parsing, adapter setup and background choice all run in onCreate on the main thread.
 */
package gujarati.newyear.calender;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ViewIds;
import app.res.LayoutIds;
import app.res.DrawableIds;

import app.ads.AartiItem;
import app.ads.ItemData;
import app.ads.AdHelper;

import app.adapter.TileAdapter;

import prefs.PrefsHelper;

public class AdhyayListActivity extends AppCompatActivity implements TileAdapter.OnTileClickListener {
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    AdView adView;
    /**
     * AartiItem chapters in asset order, shared with the tile adapter.
     */
    private ArrayList chapters = new ArrayList<>();
    /**
     * Scratch holders reused while parsing, not read elsewhere in this class.
     */
    private ItemData currentSloka;
    private AartiItem currentChapter;
    private RecyclerView recyclerView;
    private TileAdapter adapter;
    /**
     * Static so the caller's setSelectedChapter value is in place before onCreate; applyBackground
     * handles 0 to 11.
     */
    private static int selectedChapter;
    private TextView titleText;
    private ConstraintLayout rootLayout;
    /**
     * Twelve names handed to TileAdapter as given.
     */
    private String[] gradientNames = {"first_gradient_flat", "second_gradient_flat", "third_gradient_flat", "fourth_gradient_flat", "fifth_gradient_flat", "six_gradient_flat", "seven_gradient_flat", "eight_gradient_flat", "nine_gradient_flat", "ten_gradient_flat", "eleven_gradient_flat", "twelve_gradient_flat"};
    private PrefsHelper purchaseHelper;
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; a RESULT_OK result recreates the activity.
     */
    androidx.activity.result.ActivityResultLauncher<Intent> restartLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    recreate();
                }
            });

    /**
     * Expects a top-level "adhyayLislok_no" array; each entry gives a chapter title from
     * "adhyay_name" and its verses from "detais", each with "slok_no" as title and "slok" as body.
     * A missing top-level key leaves the list empty and sets no adapter, while bad JSON or a
     * missing inner key is rethrown unchecked and crashes the app.
     */
    private void loadChapters() {
        try {
            JSONObject jsonObject = new JSONObject(readAssetJson());
            if (jsonObject.has("adhyayLislok_no")) {
                JSONArray chaptersArray = jsonObject.getJSONArray("adhyayLislok_no");
                for (int i = 0; i < chaptersArray.length(); i++) {
                    currentChapter = new AartiItem();
                    JSONObject chapterObject = chaptersArray.getJSONObject(i);
                    currentChapter.title = chapterObject.getString("adhyay_name");
                    JSONArray slokArray = chapterObject.getJSONArray("detais");
                    for (int j = 0; j < slokArray.length(); j++) {
                        currentSloka = new ItemData();
                        JSONObject slokObject = slokArray.getJSONObject(j);
                        currentSloka.title = slokObject.getString("slok_no");
                        currentSloka.body = slokObject.getString("slok");
                        currentChapter.sloks.add(currentSloka);
                    }
                    chapters.add(currentChapter);
                    // A fresh adapter is set after each chapter, so once the loop ends the list
                    // shows every chapter; with 18 chapters the adapter is built 18 times.
                    adapter = new TileAdapter(this, chapters, gradientNames, this, 1);
                    recyclerView.setAdapter(adapter);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the whole asset, however many reads that takes, and decodes it as UTF-8. Returns null
     * on IOException.
     */
    private String readAssetJson() {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("bhagvadgeeta.json");
            byte[] buffer = ByteStreams.toByteArray(is);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    private void applyBackground() {
        // Index 0 maps to the first background through index 11 to the twelfth; any other value
        // keeps the layout's own background.
        if (selectedChapter == 0) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.firstBackground));
        } else if (selectedChapter == 1) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.secondBackground));
        } else if (selectedChapter == 2) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.thirdBackground));
        } else if (selectedChapter == 3) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.fourthBackground));
        } else if (selectedChapter == 4) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.fifthBackground));
        } else if (selectedChapter == 5) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.sixthBackground));
        } else if (selectedChapter == 6) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.seventhBackground));
        } else if (selectedChapter == 7) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.eighthBackground));
        } else if (selectedChapter == 8) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.ninthBackground));
        } else if (selectedChapter == 9) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.tenthBackground));
        } else if (selectedChapter == 10) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.eleventhBackground));
        } else if (selectedChapter == 11) {
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.twelfthBackground));
        }
    }

    public static void setSelectedChapter(int position) {
        selectedChapter = position;
    }

    @Override
    public void onTileClicked(AartiItem item) {
        // The tapped chapter and selectedChapter reach SlokListActivity through its static setter,
        // which runs before startActivity.
        Intent intent = new Intent(this, SlokListActivity.class);
        SlokListActivity.setCategory(item, selectedChapter);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.adhyayListLayout);
        purchaseHelper = new PrefsHelper(this);
        if (AdHelper.interstitialEnabled.equals("true") && purchaseHelper.getPurchaseState() == 0) {
            shimmerLayout = findViewById(ViewIds.bannerShimmer);
            adContainer = findViewById(ViewIds.bannerContainer);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            // The banner is sized by AdHelper.getAdSize and placed in the container before its
            // load request.
            AdSize adSize = AdHelper.getAdSize(this);
            adView = new AdView(this);
            adView.setAdSize(adSize);
            adView.setAdUnitId(AdHelper.bannerAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adContainer.addView(adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Either outcome stops and hides the shimmer; only a successful load makes the
                    // container visible.
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adContainer.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
            });
        }
        titleText = findViewById(ViewIds.titleText);
        rootLayout = findViewById(ViewIds.rootLayout);
        recyclerView = findViewById(ViewIds.adhyayRecycler);
        // Fixed size tells the list that adapter changes do not alter its own size; the layout
        // manager stacks tiles vertically.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleText.setText("અધ્યાય");
        // Chapters load before the background is chosen, and the asset is read synchronously on
        // the main thread.
        loadChapters();
        applyBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is null when ads were off, so only a created banner is destroyed.
        if (adView != null) {
            adView.destroy();
        }
    }
}
