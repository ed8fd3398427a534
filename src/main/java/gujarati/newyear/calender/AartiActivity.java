/*
 * Shows the entries of one content category, read from a bundled JSON asset, as a scrolling list,
 * and opens a detail screen for the tapped entry. The category and background index are static and
 * are set through setCategoryAndBackground before the activity starts; onCreate closes at once
 * while category is still 0. Otherwise onCreate may build a banner ad, sets the title and layout
 * manager for the category, then calls loadAartiList, which parses the text that readJsonAsset
 * returns and binds a GridAdapter, and last calls applyBackground. Taps come back through
 * onItemClick, and onDestroy releases the banner if one was built.
 */
package gujarati.newyear.calender;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AartiItem;
import app.ads.AdHelper;
import app.adapter.GridAdapter;
import prefs.PrefsHelper;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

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

/**
 * The activity passes itself to GridAdapter as the click listener, so taps on list rows arrive in
 * onItemClick.
 */
public class AartiActivity extends androidx.appcompat.app.AppCompatActivity implements GridAdapter.ItemClickListener {
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Holds the asset stream that readJsonAsset opens; it is closed as soon as the asset has been
     * read into a buffer.
     */
    private InputStream assetStream;
    /**
     * Raw list that collects every parsed AartiItem; the same list object is handed to the adapter
     * and, on a tap, to the detail screen.
     */
    private ArrayList aartiList = new ArrayList();
    /**
     * A single field reused as the holder for each item while parsing; each loop pass puts a new
     * object into it before adding it to the list.
     */
    private AartiItem aartiItem;
    private LinearLayoutManager linearLayoutManager;
    private ConstraintLayout backgroundLayout;
    private GridAdapter adapter;
    /**
     * Static, so the value set by setCategoryAndBackground outlives any one instance; 0 to 11 each
     * pick a drawable in applyBackground.
     */
    private static int backgroundIndex;
    /**
     * Static category code that selects the asset file, the title and the layout manager; the
     * default 0 means nothing was chosen, and onCreate then finishes.
     */
    private static int category;
    // Register the launcher and result handler

    androidx.activity.result.ActivityResultLauncher restartLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            result -> {
                // When the launched screen returns RESULT_OK, the activity is rebuilt, so onCreate
                // runs again with the current static category and background.
                if (result.getResultCode() == RESULT_OK) {
                     recreate();
                }
            });

    /**
     * Placeholder shimmer that is shown while the banner loads and hidden once the load succeeds
     * or fails.
     */
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    /**
     * Stays null unless the banner branch in onCreate runs, which is why onDestroy checks it for
     * null.
     */
    AdView adView;
    private PrefsHelper preferences;
    /**
     * Fills aartiList from the asset's "aartiList" array and binds it to the recycler view. If
     * that key is missing, nothing is added and no adapter is set. Each array element needs the
     * keys index, Heading, aarti, image, bc_image and HeadingLine; getString throws JSONException
     * when one is missing, and the catch then ends the loop, so items parsed before it stay in the
     * list.
     */
    private void loadAartiList() {
        try {
            // readJsonAsset picks the file from the static category, so category must be set
            // before this runs.
            JSONObject jsonObject = new JSONObject(readJsonAsset());
            if (jsonObject.has("aartiList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("aartiList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    aartiItem = new AartiItem();
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // For example, an element {"index":"3","Heading":"...",...} becomes an item
                    // with id "3"; each field is stored as a string.
                    aartiItem.id = obj.getString("index");
                    aartiItem.title = obj.getString("Heading");
                    aartiItem.body = obj.getString("aarti");
                    aartiItem.imageName = obj.getString("image");
                    aartiItem.backgroundName = obj.getString("bc_image");
                    aartiItem.headingLine = obj.getString("HeadingLine");
                    aartiList.add(aartiItem);
                    // The adapter receives the shared list, the static background index and
                    // category, and this activity as the click listener.
                    adapter = new GridAdapter(this, aartiList, backgroundIndex, category, this,1);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole asset for the current category as a UTF-8 string. Each supported category
     * code maps to one file name; after reading, the stream is closed. On an IOException it prints
     * the stack trace and returns null.
     */
    private String readJsonAsset() {
        String json = null;
        try {
            if (category == 1) {
                assetStream = getApplicationContext().getAssets().open("aarti.json");
            } else if (category == 2) {
                assetStream = getApplicationContext().getAssets().open("mantra.json");
            } else if (category == 3) {
                assetStream = getApplicationContext().getAssets().open("garba.json");
            } else if (category == 5) {
                assetStream = getApplicationContext().getAssets().open("itihas.json");
            } else if (category == 7) {
                assetStream = getApplicationContext().getAssets().open("mandir.json");
            } else if (category == 8) {
                assetStream = getApplicationContext().getAssets().open("mahan_vyakti.json");
            } else if (category == 9) {
                assetStream = getApplicationContext().getAssets().open("rashi_ratna.json");
            } else if (category == 10) {
                assetStream = getApplicationContext().getAssets().open("puja_vidhi.json");
            } else if (category == 11) {
                assetStream = getApplicationContext().getAssets().open("desi_upchar.json");
            } else if (category == 12) {
                assetStream = getApplicationContext().getAssets().open("yoga.json");
            } else if (category == 13) {
                assetStream = getApplicationContext().getAssets().open("pranayam.json");
            } else if (category == 14) {
                assetStream = getApplicationContext().getAssets().open("bhajan.json");
            } else if (category == 16) {
                assetStream = getApplicationContext().getAssets().open("baalvarta.json");
            } else if (category == 17) {
                assetStream = getApplicationContext().getAssets().open("tahevaro.json");
            } else if (category == 18) {
                assetStream = getApplicationContext().getAssets().open("beautyTips.json");
            } else if (category == 19) {
                assetStream = getApplicationContext().getAssets().open("santo.json");
            } else if (category == 20) {
                assetStream = getApplicationContext().getAssets().open("Ekadashi.json");
            } else if (category == 21) {
                assetStream = getApplicationContext().getAssets().open("dharmik_vaat.json");
            } else if (category == 22) {
                assetStream = getApplicationContext().getAssets().open("mahabharat_varta.json");
            } else if (category == 23) {
                assetStream = getApplicationContext().getAssets().open("chalisa.json");
            }

            // Reads until the end of the asset, however many reads that takes.
            byte[] buffer = ByteStreams.toByteArray(assetStream);
            assetStream.close();
            // The bytes are decoded as UTF-8, so the JSON assets must be stored in that encoding
            // for the Gujarati text to come out whole.
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Sets the root layout's background to the drawable for backgroundIndex 0 to 11. Any other
     * value leaves the background as it is.
     */
    private void applyBackground() {
        if (backgroundIndex == 0)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background0));
        else if (backgroundIndex == 1)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background1));
        else if (backgroundIndex == 2)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background2));
        else if (backgroundIndex == 3)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background3));
        else if (backgroundIndex == 4)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background4));
        else if (backgroundIndex == 5)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background5));
        else if (backgroundIndex == 6)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background6));
        else if (backgroundIndex == 7)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background7));
        else if (backgroundIndex == 8)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background8));
        else if (backgroundIndex == 9)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background9));
        else if (backgroundIndex == 10)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background10));
        else if (backgroundIndex == 11)
            backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.background11));
    }

    /**
     * Call this before starting the activity; position becomes the background index and
     * catPosition the category, both shared by every instance.
     */
    public static void setCategoryAndBackground(int position, int catPosition) {
        backgroundIndex = position;
        category = catPosition;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A category of 0 means setCategoryAndBackground was not called, so the activity finishes
        // before any layout is inflated.
        if (category == 0) { finish(); return; }
        setContentView(LayoutIds.activityAarti);
        // PrefsHelper supplies getPurchaseState, which decides below whether the banner is built.
        preferences = new PrefsHelper(AartiActivity.this);
        // The banner is built only when interstitialEnabled is "true" and getPurchaseState()
        // returns 0; otherwise no AdView is created.
        if (AdHelper.interstitialEnabled.equals("true")) {
            if(preferences.getPurchaseState()==0){
                shimmerLayout = findViewById(ViewIds.shimmerLayout);
                adContainer = findViewById(ViewIds.adContainer);
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();
                // The ad size comes from AdHelper for this activity; the new AdView is added to
                // adContainer before the request is sent.
                AdSize adSize = AdHelper.getAdSize(this);
                adView = new AdView(this);
                adView.setAdSize(adSize);
                adView.setAdUnitId(AdHelper.bannerAdUnitId);
                AdRequest adRequest = new AdRequest.Builder().build();
                adContainer.addView(adView);
                adView.loadAd(adRequest);
                // Both callbacks stop and hide the shimmer. On failure the container is emptied;
                // on success the container is made visible.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Code to be executed when an ad request fails.
                        adContainer.removeAllViews();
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
        }

        // The views are looked up after setContentView, because findViewById only finds views in
        // the inflated layout.
        titleView = findViewById(ViewIds.titleView);
        backgroundLayout = findViewById(ViewIds.backgroundLayout);
        recyclerView = findViewById(ViewIds.recyclerView);
        // Only the category codes listed here get a title and a layout manager. Category 2 uses a
        // two-column grid; every other listed category uses a single-column list.
        if (category == 1) {
            titleView.setText("આરતી");
            // setHasFixedSize lets RecyclerView skip a full relayout when the adapter contents
            // change, since item changes do not resize the view itself.
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 2) {
            titleView.setText("મંત્ર ");
            recyclerView.setHasFixedSize(true);

            gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else if (category == 3) {
            titleView.setText("ગરબા");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 5) {
            titleView.setText("ગુજરાત નો ઇતિહાસ");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 7) {
            titleView.setText("મંદિર ની સ્થાપનાઓ");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 8) {
            titleView.setText("ભારતના મહાન વ્યક્તિ");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 9) {
            titleView.setText("રાશિ રત્ન");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 10) {
            titleView.setText("પૂજા વિધિ");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 11) {
            titleView.setText("દેશી ઉપચારો");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 12) {
            titleView.setText("યોગા");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 13) {
            titleView.setText("પ્રાણાયામ");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 14) {
            titleView.setText("ભજન");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 16) {
            titleView.setText("બાળ વાર્તા");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 17) {
            titleView.setText("તહેવારો અને રજાઓ");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 18) {
            titleView.setText("બ્યુટી ટિપ્સ");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 19) {
            titleView.setText("મહાન સંતો");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 20) {
            titleView.setText("એકાદશી વ્રત અને મહત્વ");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 21) {
            titleView.setText("ધાર્મિક વાર્તાઓ");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 22) {
            titleView.setText("મહાભારત વાર્તાઓ");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else if (category == 23) {
            titleView.setText("ચાલીસા");
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        // The list is loaded after the layout manager has been set, so the adapter created in
        // loadAartiList is laid out by the manager chosen above.
        loadAartiList();
        applyBackground();
    }


    /**
     * The intent carries no extras. The tapped list, its position, the count string, the
     * background index and the category reach AartiDetailActivity through its static setAartiData,
     * which is called before startActivity.
     */
    @Override
    public void onItemClick(ArrayList list, int position, String totalCount) {
        Intent intent = new Intent(this, AartiDetailActivity.class);
        AartiDetailActivity.setAartiData(list, position, totalCount, backgroundIndex, category);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView exists only when the banner branch ran, so it is destroyed only in that case.
        if (adView != null) {
            adView.destroy();
        }
    }

}
