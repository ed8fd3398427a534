/*
 * Shows a two-column grid of entries read from the bundled nakshtraList.json asset, with an
 * optional banner ad and a background chosen by the caller. onCreate sets up the banner when ads
 * are on and wires the RecyclerView to an InfoAdapter that shares the items list. It then fills
 * that list through loadNakshtraList and applies the background from the "number" intent extra.
 * The adapter must exist before loading, because each added entry notifies it.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;
import app.ads.InfoItem;

import app.adapter.InfoAdapter;

import prefs.PrefsHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class NakshtraActivity extends AppCompatActivity {

    private PrefsHelper sessionManager;

    /**
     * Scratch reference for the entry being built in the loop; each pass assigns a new InfoItem,
     * so the list entries are separate objects.
     */
    private InfoItem currentItem;
    private RelativeLayout rootLayout;

    /**
     * Passed to the adapter by reference, so entries appended after setAdapter show up without
     * passing a new list.
     */
    public ArrayList items;
    private InfoAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * These ad views are assigned only when ads are on; otherwise they stay null, which onDestroy
     * checks.
     */
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    AdView mAdView;

    public NakshtraActivity() {
        this.items = new ArrayList();
    }

    /**
     * Builds one InfoItem for each element of the nakshtra_list array, copying seven string
     * fields. If the key is absent the list stays empty. A missing field throws JSONException,
     * which is printed; entries added before the bad one remain. For example, a bad third element
     * leaves two items showing.
     */
    private void loadNakshtraList() {
        try {
            final JSONObject jsonObject = new JSONObject(this.readNakshtraJson());
            if (jsonObject.has("nakshtra_list")) {
                final JSONArray jsonArray = jsonObject.getJSONArray("nakshtra_list");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    this.currentItem = new InfoItem();
                    final JSONObject entry = jsonArray.getJSONObject(i);
                    this.currentItem.count = entry.getString("count");
                    this.currentItem.name = entry.getString("name");
                    this.currentItem.detail = entry.getString("detail");
                    this.currentItem.image = entry.getString("image");
                    this.currentItem.rashi = entry.getString("rashi");
                    this.currentItem.vruksh = entry.getString("vruksh");
                    this.currentItem.dev = entry.getString("dev");
                    this.items.add(this.currentItem);
                    // Notifies the adapter once per appended entry, not once after the loop.
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    // Sets the root background for indexes 0..11; other values leave it unchanged.
    private void applyBackground(final int backgroundIndex) {
        if (backgroundIndex == 0) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground0));
        }
        else if (backgroundIndex == 1) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground1));
        }
        else if (backgroundIndex == 2) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground2));
        }
        else if (backgroundIndex == 3) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground3));
        }
        else if (backgroundIndex == 4) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground4));
        }
        else if (backgroundIndex == 5) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground5));
        }
        else if (backgroundIndex == 6) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground6));
        }
        else if (backgroundIndex == 7) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground7));
        }
        else if (backgroundIndex == 8) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground8));
        }
        else if (backgroundIndex == 9) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground9));
        }
        else if (backgroundIndex == 10) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground10));
        }
        else if (backgroundIndex == 11) {
            this.rootLayout.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), DrawableIds.themeBackground11));
        }
    }

    /**
     * The whole asset is read, however many reads that takes, then decoded as UTF-8. Returns null
     * when the asset cannot be opened or read.
     */
    public String readNakshtraJson() {
        try {
            // Opened from the app's assets by file name; the name must match the bundled file
            // exactly.
            final InputStream inputStream = this.getApplicationContext().getAssets().open("nakshtraList.json");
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
        this.setContentView(LayoutIds.activityNakshtra);
        this.sessionManager = new PrefsHelper(this);
        // The banner loads only when the flag string equals "true" and the purchase state is 0.
        // The shimmer acts as a placeholder until one of the listener callbacks runs.
        if (AdHelper.interstitialEnabled.equals("true") && sessionManager.getPurchaseState() == 0) {
            shimmerLayout = findViewById(ViewIds.bannerShimmer);
            adContainer = findViewById(ViewIds.bannerContainer);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            // The size comes from AdHelper and is set on the AdView before loadAd.
            AdSize adSize = AdHelper.getAdSize(this);

            mAdView = new AdView(this);
            mAdView.setAdSize(adSize);
            mAdView.setAdUnitId(AdHelper.bannerAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The AdView is put into the container before loading, so a loaded ad appears in place
            // once the container is made visible.
            adContainer.addView(mAdView);
            mAdView.loadAd(adRequest);

            // Attached right after loadAd. Both callbacks stop and hide the shimmer; only a
            // successful load shows the container.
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

        }
        // The "number" extra defaults to 1 when it is absent, so a launch without it gets
        // themeBackground1.
        final int backgroundIndex = this.getIntent().getIntExtra("number", 1);
        this.rootLayout = this.findViewById(ViewIds.rootLayout);
        this.recyclerView = this.findViewById(ViewIds.nakshtraRecycler);
        this.recyclerView.setHasFixedSize(true);
        // Two columns; setHasFixedSize above tells the RecyclerView that its own size does not
        // change with the adapter's content.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.adapter = new InfoAdapter(this, this.items);
        this.recyclerView.setAdapter(this.adapter);
        // Loads after setAdapter, so every notifyDataSetChanged in the loop reaches an attached
        // adapter; the background is applied after the list.
        this.loadNakshtraList();
        this.applyBackground(backgroundIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the banner only if onCreate created one, meaning ads were on.
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

}
