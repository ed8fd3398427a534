/*
 * Shows the sloks of one AartiItem as a two-column grid of tiles over a background chosen by the
 * category index, with a banner ad for users whose purchase state is 0. setCategory must fill the
 * static item and index before the activity starts, and onCreate closes the screen when the item
 * is null. A tile tap hands the chosen list and position to SlokDetailActivity through its static
 * setter and then starts it.
 */
package gujarati.newyear.calender;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;

import app.ads.AartiItem;
import app.ads.AdHelper;
import app.adapter.TileAdapter2;
import prefs.PrefsHelper;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Receives tile taps from TileAdapter2 through onTileClick.
 */
public class SlokListActivity extends AppCompatActivity implements TileAdapter2.OnTileClickListener
{
    /**
     * These ad views stay null unless the banner is built in onCreate.
     */
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    AdView adView;

    private ConstraintLayout rootLayout;



    private TileAdapter2 slokListAdapter;
    private RecyclerView  slokRecycler;
    /**
     * These statics must be filled by setCategory before this activity starts. A null item (as
     * after a process restart) closes the screen in onCreate.
     */
    private static AartiItem aarti;
    private TextView titleText;
    /**
     * Expected to be 0 to 11, selecting one of the twelve category backgrounds.
     */
    private static int category;

    /**
     * Passed to TileAdapter2; the names match the list in the detail screen.
     */
    private String[] gradientNames = {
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
            "twelve_gradient_flat"};


    // Picks the background drawable for the selected category.
    private void applyBackground(){
        // For example category 3 sets fourth_category_background; an index outside 0 to 11 matches
        // no branch and leaves the layout's own background.
        if(category == 0) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.first_category_background));
        else if(category == 1) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.second_category_background));
        else if(category == 2) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.third_category_background));
        else if(category == 3) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.fourth_category_background));
        else if(category == 4) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.fifth_category_background));
        else if(category == 5) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.sixth_category_background));
        else if(category == 6) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.seventh_category_background));
        else if(category == 7) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.eighth_category_background));
        else if(category == 8) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.ninth_category_background));
        else if(category == 9) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.tenth_category_background));
        else if(category == 10) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.eleventh_category_background));
        else if(category == 11) rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.twelfth_category_background));

    }


    private PrefsHelper purchaseHelper;

    /**
     * Stores the item reference and index for the next onCreate; call it before starting this
     * activity.
     */
    public static void setCategory(AartiItem data, int index){
        aarti = data;
        category = index;
    }

    @Override
    public void onTileClick(String title, ArrayList sloksList, int position, int totalTiles, int gradient)
    {
        Intent detailIntent = new Intent(this, SlokDetailActivity.class);
        // The detail screen reads these statics in its onCreate, so they are set before the
        // launch. totalTiles is the last position, so the count is one more.
        SlokDetailActivity.setSlokData(title,sloksList, position, totalTiles + 1, gradient);
        startActivity(detailIntent);
    }

    @Override
    public void onBackPressed()
    {
        // Only delegates, so back behaves as the default.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (aarti == null)
        {
            finish();
            return;
        }

        setContentView(LayoutIds.activity_slok_list);
        purchaseHelper = new PrefsHelper(this);
        // Same gating as the detail screen: the flag string must be "true" and the purchase state
        // 0.
        if (AdHelper.interstitialEnabled.equals("true"))
        {
            if (purchaseHelper.getPurchaseState() == 0)
            {
                shimmerLayout = findViewById(ViewIds.shimmer_layout);
                adContainer = findViewById(ViewIds.ad_container);

                // The shimmer placeholder runs until one of the listener callbacks below stops and
                // hides it.
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();

                // These extras are not attached to the request below.
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");

                AdSize adSize = AdHelper.getAdSize(this);
                adView = new AdView(this);
                adView.setAdSize(adSize);
                adView.setAdUnitId(AdHelper.bannerAdUnitId);

                AdRequest adRequest = new AdRequest.Builder().build();
                adContainer.addView(adView);
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error)
                    {
                        // On failure the whole ad area is removed, so no empty space is left.
                        adContainer.setVisibility(View.GONE);
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded()
                    {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        adContainer.setVisibility(View.VISIBLE);

                    }
                });

            }

        }



        titleText = findViewById(ViewIds.title_text);
        rootLayout = findViewById(ViewIds.list_root_layout);
        slokRecycler = findViewById(ViewIds.slok_list_recycler);

        // A fixed size lets RecyclerView skip measuring itself again when its items change.
        slokRecycler.setHasFixedSize(true);
        slokRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // aarti is non-null here because of the early return above.
        titleText.setText(aarti.title);
        // Tiles call back to onTileClick with the title, list and position that the detail screen
        // needs.
        slokListAdapter = new TileAdapter2(this, aarti.title, aarti.sloks,gradientNames, this );
        slokRecycler.setAdapter(slokListAdapter);
        // Runs after rootLayout is found, since applyBackground sets that view's background.
        applyBackground();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // adView is null when the ad was skipped, so destroy runs only for a banner that was
        // built.
        if (adView != null)
        {
            adView.destroy();
        }
    }



}
