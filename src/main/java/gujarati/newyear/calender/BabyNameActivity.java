/*
 * Shows a three-column grid of rashi groups parsed from the bundled babysName.json asset. Each
 * rashi holds akshar categories, and each category holds two name lists. Picking an item in the
 * grid opens ItemPickerDialog. Its onSelected callback either goes straight to BabyNameSetActivity
 * or, when an interstitial is loaded and none is pending, shows a loading dialog and posts an
 * AdShowTask 2000 ms later. AdShowTask and AdCallback then open the same screen. The static
 * backgroundIndex is shared with AdCallback and picks both the background drawable and the index
 * passed to BabyNameSetActivity.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;
import app.ads.Category;
import app.ads.RashiInfo;
import app.adapter.ImageGridAdapter;
import app.dialog.ItemPickerDialog;
import app.dialog.MessageDialog;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import prefs.PrefsHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BabyNameActivity extends AppCompatActivity implements ImageGridAdapter.OnItemClickListener,
        ItemPickerDialog.SelectionListener {

    private ConstraintLayout rootLayout;
    private String[] gradientNames;
    /**
     * Filled once per onCreate by loadBabyNames, with one RashiInfo for each entry of the
     * babyNameList array, kept in file order.
     */
    private ArrayList rashiList = new ArrayList<>();

    /**
     * Working objects for the parse loop, replaced on each pass; once parsing ends they hold the
     * last rashi and akshar.
     */
    private RashiInfo currentRashi;
    private Category currentAkshar;

    // ----------------------------
    // UI FIELDS
    // ----------------------------
    private RecyclerView nameRecycler;
    private ImageGridAdapter adapter;
    private ItemPickerDialog genderDialog;

    /**
     * Static, so the value survives between instances and AdCallback reads it through
     * getBackgroundIndex. It is set through setBackgroundIndex and reset to 0 on back press.
     * Values 0 to 11 each pick a background in applyBackground; any other value leaves the layout
     * background unchanged.
     */
    private static int backgroundIndex;

    private PrefsHelper preferences;
    /**
     * Bound to the main looper, so the delayed AdShowTask runs on the UI thread, and onDestroy can
     * drop it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    AdView adView;

    public BabyNameActivity() {
        // Twelve names, one per background slot, handed to ImageGridAdapter together with the
        // rashi list.
        this.gradientNames = new String[]{
                "first_gradient_flat",
                "second_gradient_flat",
                "third_gradient_flat",
                "fourth_gradient_flat",
                "fifth_gradient_flat",
                "six_gradient_flat",
                "seven_gradient_flat",
                "eight_gradient_flat",
                "nine_gradient_flat",
                "ten_gradient_flat",
                "eleven_gradient_flat",
                "twelve_gradient_flat"
        };
    }

    /**
     * Package-level reader used by AdCallback to pass the same index that onSelected passes on the
     * direct path.
     */
    static int getBackgroundIndex() {
        return backgroundIndex;
    }

    @Override

    public void onBackPressed() {
        super.onBackPressed();
        // Reset after leaving, so the next time this screen is created it uses the first
        // background unless setBackgroundIndex is called again.
        backgroundIndex = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityBabyName);
        preferences = new PrefsHelper(this);
        // The banner is built only when the interstitialEnabled flag is the string "true" and the
        // purchase state is 0. Otherwise shimmerLayout, adContainer and adView stay null, and
        // onDestroy checks adView before destroying it.
        if(AdHelper.interstitialEnabled.equals("true") && preferences.getPurchaseState()==0) {
            shimmerLayout = findViewById(ViewIds.bannerShimmer);
            adContainer = findViewById(ViewIds.bannerContainer);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            final AdSize adSize = AdHelper.getAdSize(this);
            adView = new AdView(this);
            adView.setAdSize(adSize);
            adView.setAdUnitId(AdHelper.bannerAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adContainer.addView(adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // On failure the whole container is hidden, not only the shimmer, so the
                    // banner space collapses.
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
            rootLayout = findViewById(ViewIds.rootLayout);

        nameRecycler = findViewById(ViewIds.rashiRecycler);
        nameRecycler.setHasFixedSize(true);
        nameRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The order matters: loadBabyNames sets an adapter on nameRecycler, so the recycler must
        // be set up first, and applyBackground needs rootLayout, found above.
        loadBabyNames();
        applyBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending AdShowTask, so it never shows an ad or opens a screen for an activity
        // that is gone.
        handler.removeCallbacksAndMessages(null);
        // Reset because a task cancelled above would never clear the flag, and that would block
        // ads on every later pick.
        AdHelper.adShowPending = false;
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onItemClick(List items, String key) {
        // The clicked item's list and key are passed to the dialog, which returns them to
        // onSelected with the picked title and index.
        genderDialog = new ItemPickerDialog(this,items,this,key);
        genderDialog.show(getSupportFragmentManager(), "babyGenderDialog");
    }

    @Override
    public void onSelected(List items, String key,String selectedTitle,int selectedIndex) {
        AdHelper.maybeShowInterstitial(BabyNameActivity.this,preferences.getPurchaseState());
        // AdHelper.adShowPending stops a second pick during the 2000 ms wait from scheduling another ad.
        // AdShowTask clears it when it runs.
        if (AdHelper.interstitialAd != null && !AdHelper.adShowPending) {
            AdHelper.adShowPending = true;
            MessageDialog messageDialog = new MessageDialog(BabyNameActivity.this, "Showing Ads...");
            messageDialog.show(getSupportFragmentManager(), "loadingDialog");
            AdShowTask adShowTask = new AdShowTask(BabyNameActivity.this,messageDialog,items,key,selectedTitle,selectedIndex);
            handler.postDelayed(adShowTask, 2000);
        } else {
            Intent intent = new Intent(BabyNameActivity.this, BabyNameSetActivity.class);
            // On the path with no ad, the selection is stored statically before startActivity,
            // because BabyNameSetActivity reads it in onCreate. For example, a pick with index 0
            // shows that screen's babyList, and index 1 shows its babaList.
            BabyNameSetActivity.setSelection(items, backgroundIndex,key,selectedTitle,selectedIndex);
            startActivity(intent);
        }
    }

    // ====================================================
    // JSON PARSING
    // ====================================================

    private void loadBabyNames() {
        try {
            // A JSON error anywhere in the asset ends the whole parse, and the catch below turns
            // it into a crash. A missing babyNameList key leaves the grid without an adapter.
            JSONObject root = new JSONObject(readBabyNamesJson());

            if (root.has("babyNameList")) {
                JSONArray rashiArray = root.getJSONArray("babyNameList");

                for (int i = 0; i < rashiArray.length(); i++) {

                    currentRashi = new RashiInfo();
                    JSONObject rashiObj = rashiArray.getJSONObject(i);

                    // Each rashi entry needs the rashi, akshr, image and aksharList keys, since
                    // getString and getJSONArray throw when a key is absent.
                    currentRashi.title = rashiObj.getString("rashi");
                    currentRashi.subtitle = rashiObj.getString("akshr");
                    currentRashi.iconName = rashiObj.getString("image");

                    JSONArray aksharArray = rashiObj.getJSONArray("aksharList");
                    for (int j = 0; j < aksharArray.length(); j++) {

                        currentAkshar = new Category();
                        JSONObject aksharObj = aksharArray.getJSONObject(j);

                        currentAkshar.title = aksharObj.getString("word");

                        // ---------------- Baba names ----------------
                        JSONArray babaArray = aksharObj.getJSONArray("babaList");
                        for (int k = 0; k < babaArray.length(); k++) {
                            String babaName = babaArray.getString(k);
                            // Names are added in array order, and duplicates are kept as they are.
                            currentAkshar.babaList.add(babaName);
                        }

                        // ---------------- Baby names ----------------
                        JSONArray babyArray = aksharObj.getJSONArray("babyList");
                        for (int k = 0; k < babyArray.length(); k++) {
                            String babyName = babyArray.getString(k);
                            currentAkshar.babyList.add(babyName);
                        }

                        currentRashi.entries.add(currentAkshar);
                    }

                    // The adapter is built again after each rashi is added, so once the loop ends
                    // the grid shows the full list. With one rashi, it is built once.
                    rashiList.add(currentRashi);
                    adapter = new ImageGridAdapter(this, rashiList,gradientNames, this);
                    nameRecycler.setAdapter(adapter);
                }

            }
        } catch (JSONException e) {
            // Wrapped as unchecked, so a malformed asset crashes onCreate instead of showing an
            // empty grid.
            throw new RuntimeException(e);
        }
    }

    private String readBabyNamesJson() {
        String json = null;
        try {
            InputStream inputStream = getApplicationContext().getAssets().open("babysName.json");
            // Reads until the end of the asset, however many reads that takes.
            byte[] buffer = ByteStreams.toByteArray(inputStream);
            inputStream.close();
            // Decoded as UTF-8, so Gujarati text in the asset keeps its characters.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // On a read failure the stack trace is printed, and null goes back to loadBabyNames,
            // which gets no JSON text.
            return null;
        }
        return json;
    }

    private void applyBackground() {

        // Maps backgroundIndex to one of twelve drawables in order. For example, index 4 selects
        // fifthBackground, and index 12 or -1 matches no case, so the layout keeps its default
        // background.
        switch (backgroundIndex) {
            case 0:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.firstBackground));
                break;
            case 1:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.secondBackground));
                break;
            case 2:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.thirdBackground));
                break;
            case 3:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.fourthBackground));
                break;
            case 4:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.fifthBackground));
                break;
            case 5:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.sixthBackground));
                break;
            case 6:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.seventhBackground));
                break;
            case 7:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.eighthBackground));
                break;
            case 8:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.ninthBackground));
                break;
            case 9:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.tenthBackground));
                break;
            case 10:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.eleventhBackground));
                break;
            case 11:
                rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.twelfthBackground));
                break;
        }
    }

    /**
     * Static, so callers can set the index before this activity is created; onCreate applies it
     * through applyBackground.
     */
    public static void setBackgroundIndex(int backgroundIndex) {
        BabyNameActivity.backgroundIndex = backgroundIndex;
    }
}
