/*
 * Builds a list of sections from the bundled rutuo.json asset, where each section has a name, a
 * background image name and its own list of Petal entries, and shows them in a vertical
 * RecyclerView through CategoryAdapter. onCreate finds the views, starts a banner ad when the
 * interstitial flag is "true" and the purchase state is 0, loads the data and then sets the
 * background. The background comes from a static theme index that setThemeIndex must set before
 * launch.
 */
package gujarati.newyear.calender;

import android.os.Bundle;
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
import app.ads.Petal;
import app.adapter.CategoryAdapter;
import prefs.PrefsHelper;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class RutuoActivity extends AppCompatActivity {

    private PrefsHelper prefs;

    private CategoryAdapter adapter;

    ShimmerFrameLayout adShimmer;
    LinearLayout adContainer;
    BaseAdView adView;
    private TextView titleText;
    private ConstraintLayout rootLayout;
    private RecyclerView recyclerView;
    /**
     * Raw list of AartiItem sections, filled in file order by loadRutus.
     */
    private ArrayList rutus = new ArrayList();

    /**
     * Expects an object with a "rutuList" array whose entries hold RutuName, peta_bc_image and a
     * Petalist array of petal objects; a missing "rutuList" leaves the list empty, and a missing
     * key throws JSONException, which ends parsing but keeps the sections already added.
     */
    private void loadRutus() {

        try {
            JSONObject obj = new JSONObject(readRutuoJson());

            if (obj.has("rutuList")) {
                JSONArray rutusArray = obj.getJSONArray("rutuList");

                for (int i = 0; i < rutusArray.length(); i++) {

                    // A fresh section and fresh petals are created on each pass, so each list
                    // entry is its own object even though the fields are reused.
                    rutuItem = new AartiItem();

                    JSONObject rutusObject = rutusArray.getJSONObject(i);

                    rutuItem.sectionTitle = rutusObject.getString("RutuName");
                    rutuItem.gradientName = rutusObject.getString("peta_bc_image");

                    JSONArray petalArray = rutusObject.getJSONArray("Petalist");

                    for (int j = 0; j < petalArray.length(); j++) {
                        petal = new Petal();
                        JSONObject petalObject = petalArray.getJSONObject(j);

                        petal.index = petalObject.getString("petaIndex");
                        petal.title = petalObject.getString("petaRutuName");
                        petal.body = petalObject.getString("petaRutuDetail");
                        petal.imageName = petalObject.getString("petaRutuImage");
                        petal.heading = petalObject.getString("petaRutuHeading");
                        rutuItem.sectionItems.add(petal);
                    }
                    rutus.add(rutuItem);
                    // Every adapter is built over the same rutus list, so the one set last covers
                    // every parsed section.
                    adapter = new CategoryAdapter(this, rutus);
                    recyclerView.setAdapter(adapter);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loop scratch field for the petal being parsed.
     */
    private Petal petal;

    /**
     * Reads the whole asset as UTF-8, however many reads that takes. Returns null on
     * IOException.
     */
    private String readRutuoJson() {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("rutuo.json");

            byte[] buffer = ByteStreams.toByteArray(is);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Maps themeIndex 0 to 11 onto twelve drawables; any other value keeps the layout's own
     * background.
     */
    private void applyBackground() {
        if (themeIndex == 0) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.firstThemeBackground));
        } else if (themeIndex == 1) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.secondThemeBackground));
        } else if (themeIndex == 2) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.thirdThemeBackground));
        } else if (themeIndex == 3) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.fourthThemeBackground));
        } else if (themeIndex == 4) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.fifthThemeBackground));
        } else if (themeIndex == 5) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.sixthThemeBackground));
        } else if (themeIndex == 6) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.seventhThemeBackground));
        } else if (themeIndex == 7) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.eighthThemeBackground));
        } else if (themeIndex == 8) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.ninthThemeBackground));
        } else if (themeIndex == 9) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.tenthThemeBackground));
        } else if (themeIndex == 10) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.eleventhThemeBackground));
        } else if (themeIndex == 11) {
            rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.twelfthThemeBackground));
        }
    }

    private AartiItem rutuItem;

    /**
     * Static, so it persists across launches until setThemeIndex changes it; it defaults to 0.
     */
    private static int themeIndex = 0;


    /**
     * Must be called before the activity starts, because the value is read only once, in onCreate.
     */
    public static void setThemeIndex(int index) {
        themeIndex = index;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityRutuo);
        prefs = new PrefsHelper(this);
        if (AdHelper.interstitialEnabled.equals("true")) {
            if (prefs.getPurchaseState() == 0) {
                adShimmer = findViewById(ViewIds.bannerShimmer);
                adContainer = findViewById(ViewIds.bannerContainer);
                adShimmer.setVisibility(View.VISIBLE);
                adShimmer.startShimmer();

                // Get the ad size.
                AdSize adSize = AdHelper.getAdSize(this);

                // Set the ad view and ad size.
                adView = new AdView(this);
                adView.setAdSize(adSize);
                adView.setAdUnitId(AdHelper.bannerAdUnitId);
                AdRequest adRequest = new AdRequest.Builder().build();
                // Add the ad view to the container.
                adContainer.addView(adView);
                adView.loadAd(adRequest);
                // A loaded ad replaces the shimmer, and a failed load hides both the shimmer and
                // the container.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adShimmer.stopShimmer();
                        adShimmer.setVisibility(View.GONE);
                        adContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adContainer.setVisibility(View.GONE);
                        adShimmer.stopShimmer();
                        adShimmer.setVisibility(View.GONE);
                    }
                });
            }
        }
        titleText = findViewById(ViewIds.titleText);
        rootLayout = findViewById(ViewIds.rutuoRoot);
        recyclerView = findViewById(ViewIds.rutuoList);
        // Fixed size lets the list skip relayout of itself when its items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs after recyclerView is found and given its layout manager, since loadRutus sets the
        // adapter on it.
        loadRutus();
        applyBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is null when the ad branch in onCreate did not run.
        if (adView != null) {
            adView.destroy();
        }
    }
}
