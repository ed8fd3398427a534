/*
 * Shows one slok at a time from a list handed over through static fields, with previous and next
 * buttons that wrap around, a page counter, a position-based gradient background and a bottom
 * panel whose seek bar sets the text size. setSlokData must run before the activity starts, and
 * onCreate closes the screen at once when no list was given, as after a process restart. Both
 * button handlers move the static currentPosition, scroll the locked RecyclerView to it, refresh
 * the adapter and counter, and recolor the background. Users with purchase state 0 may see a
 * collapsible banner ad, and a premium prompt raised by the adapter leads to SellingActivity,
 * whose success result recreates the screen.
 */
package gujarati.newyear.calender;

import app.dialog.ActionDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdHelper;
import app.adapter.CardAdapter;
import prefs.PrefsHelper;
import app.res.LayoutIds;
import app.res.ViewIds;

import gujarati.newyear.calender.custom.CustomGridLayoutManager;
import gujarati.newyear.calender.purchase.SellingActivity;

import java.util.ArrayList;

/**
 * Listens to CardAdapter for premium actions and to ActionDialog for its confirm, which together
 * form the route into the purchase flow.
 */
public class SlokDetailActivity extends AppCompatActivity implements CardAdapter.OnActionListener, ActionDialog.ActionListener
{

    private RecyclerView slokRecycler;
    private CardAdapter slokAdapter;

    private ImageView nextButton;
    private ImageView previousButton;
    private TextView pageCounter;
    private LinearLayout rootLayout;
    private ImageView panelToggleButton;
    private LinearLayout bottomPanel;
    private SeekBar pageSeekBar;
    private ImageView toggleButton;


    /**
     * Value shown after the slash in the page counter, stored exactly as setSlokData receives it.
     */
    private static int totalSloks;

    /**
     * These fields are static, so they outlive any one instance: recreate() after a purchase keeps
     * the current page, and page moves made here persist until setSlokData is called again.
     */
    private static ArrayList slokList;
    private static int currentPosition;
    /**
     * Used both as seek bar progress and as text size, so the two share one scale.
     */
    private static int defaultProgress = 16;
    private static int gradientIndex;
    private static String slokTitle;

    /**
     * Drawable names looked up at run time by getIdentifier; their order sets which gradient a
     * position gets, and the array is also handed to CardAdapter.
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

    /**
     * Must be called before the activity starts, because onCreate reads these fields and finishes
     * early when the list is null; values are stored as given, with no range check on position.
     */
    public static void setSlokData(String title, ArrayList list, int position, int total, int gradient)
    {
        slokTitle = title;
        slokList = list;
        currentPosition = position;
        totalSloks = total;
        gradientIndex = gradient;
    }

    // Cycles through the twelve gradient drawables by the current position.
    private void updateBackground()
    {
        // Each branch differs only in the array index, which equals currentPosition % 12; for
        // example position 14 gives 14 % 12 = 2 and so third_gradient_flat, and the root layout
        // and bottom panel always get the same gradient.
        if (currentPosition % 12 == 0)
        {
            int resId = getResources().getIdentifier(gradientNames[0], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 1)
        {
            int resId = getResources().getIdentifier(gradientNames[1], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 2)
        {
            int resId = getResources().getIdentifier(gradientNames[2], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 3)
        {
            int resId = getResources().getIdentifier(gradientNames[3], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 4)
        {
            int resId = getResources().getIdentifier(gradientNames[4], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 5)
        {
            int resId = getResources().getIdentifier(gradientNames[5], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 6)
        {
            int resId = getResources().getIdentifier(gradientNames[6], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 7)
        {
            int resId = getResources().getIdentifier(gradientNames[7], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 8)
        {
            int resId = getResources().getIdentifier(gradientNames[8], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 9)
        {
            int resId = getResources().getIdentifier(gradientNames[9], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 10)
        {
            int resId = getResources().getIdentifier(gradientNames[10], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
        else if (currentPosition % 12 == 11)
        {
            int resId = getResources().getIdentifier(gradientNames[11], "drawable", getPackageName());
            rootLayout.setBackground(ContextCompat.getDrawable(this, resId));
            bottomPanel.setBackground(ContextCompat.getDrawable(this, resId));
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open bottom panel, and only a second press leaves the screen.
        if (bottomPanel.getVisibility() == View.VISIBLE)
        {
            bottomPanel.setVisibility(View.GONE);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so no view or ad is built for a screen that has nothing
        // to show.
        if (slokList == null)
        {
            finish();
            return;
        }
        setContentView(LayoutIds.activity_slok_detail);
        purchaseHelper = new PrefsHelper(this);
        // The banner is built only when the flag string is exactly "true" and the purchase state
        // is 0; otherwise shimmerLayout, adContainer and adView stay null, which onDestroy relies
        // on.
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

                // Sent to the AdMob adapter with the request to ask for a banner that collapses
                // toward the bottom.
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");

                AdSize adSize = AdHelper.getAdSize(this);
                adView = new AdView(this);
                adView.setAdSize(adSize);
                adView.setAdUnitId(AdHelper.bannerAdUnitId);

                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                adContainer.addView(adView);
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error)
                    {
                        // On failure the whole ad area is removed, so no empty space is left at
                        // the bottom.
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

        rootLayout = findViewById(ViewIds.root_layout);
        slokRecycler = findViewById(ViewIds.slok_recycler);
        pageCounter = findViewById(ViewIds.page_counter);
        previousButton = findViewById(ViewIds.previous_button);
        nextButton = findViewById(ViewIds.next_button);
        toggleButton = findViewById(ViewIds.toggle_button);
        panelToggleButton = findViewById(ViewIds.panel_toggle_button);
        bottomPanel = findViewById(ViewIds.bottom_panel);
        pageSeekBar = findViewById(ViewIds.page_seek_bar);

        // Scrolling is turned off and layout is suppressed so the user cannot swipe between cards;
        // the shown card changes only through the button handlers below.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        slokRecycler.setLayoutManager(layoutManager);
        slokRecycler.suppressLayout(true);

        // The adapter gets the start position, the toggle button and the purchase state at
        // construction; the purchase state is read again only when the activity is recreated.
        slokAdapter = new CardAdapter(this, slokTitle, slokList, currentPosition, gradientNames, toggleButton, purchaseHelper.getPurchaseState(), this);
        slokRecycler.setAdapter(slokAdapter);
        slokRecycler.scrollToPosition(currentPosition);

        // Sets the background for the opening position; later changes go through refreshSlok.
        updateBackground();
        // The index is zero-based, so one is added: the first slok of ten shows as "1/10".
        pageCounter.setText((currentPosition + 1) + "/" + totalSloks);

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Every page change closes the panel and resets the text size to defaultProgress.
                bottomPanel.setVisibility(View.GONE);
                pageSeekBar.setProgress(defaultProgress);
                slokAdapter.setTextSize(defaultProgress);

                // Wraps to the first slok after the last: with a list of 10, position 9 gives 10,
                // which is not below 10, so the index becomes 0.
                listIndex = getSlokPosition() + 1;
                if (listIndex >= getSlokList().size())
                {
                    listIndex = 0;
                    setSlokPosition(listIndex);
                    getSlokRecycler().scrollToPosition(getSlokPosition());

                }
                else
                {

                    setSlokPosition(listIndex);
                    getSlokRecycler().scrollToPosition(getSlokPosition());

                }

                // Rebinds the cards after the position change, before the counter and background
                // are updated.
                getSlokAdapter().notifyDataSetChanged();
                getPageCounter().setText((getSlokPosition() + 1) + "/" + getTotalSloks());
                refreshSlok();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                bottomPanel.setVisibility(View.GONE);
                pageSeekBar.setProgress(defaultProgress);
                slokAdapter.setTextSize(defaultProgress);

                // Wraps to the last slok before the first: from position 0 this gives -1, so with
                // a list of 10 the index becomes 9.
                listIndex = getSlokPosition() - 1;
                if (listIndex < 0)
                {
                    listIndex = getSlokList().size() - 1;
                    setSlokPosition(listIndex);
                    getSlokRecycler().scrollToPosition(getSlokPosition());

                }
                else
                {
                    setSlokPosition(listIndex);
                    getSlokRecycler().scrollToPosition(getSlokPosition());

                }

                getSlokAdapter().notifyDataSetChanged();
                getPageCounter().setText((getSlokPosition() + 1) + "/" + getTotalSloks());
                refreshSlok();
            }
        });

        panelToggleButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles the same panel that the back key and every page change close.
                if (bottomPanel.getVisibility() == View.VISIBLE)
                {
                    bottomPanel.setVisibility(View.GONE);
                }
                else
                {
                    bottomPanel.setVisibility(View.VISIBLE);
                }
            }
        });

        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Each progress change, whether from the user or from the setProgress calls in the
                // button handlers, goes straight to the adapter as the text size.
                slokAdapter.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
    }

    /**
     * Scratch value for the index computed in the button handlers; it is overwritten on every
     * click and read nowhere else.
     */
    private int listIndex = 0;

    private RecyclerView getSlokRecycler()
    {
        return slokRecycler;
    }

    /**
     * Reads and writes the static field, so a recreated instance opens on the position set here.
     */
    private int getSlokPosition()
    {
        return currentPosition;
    }

    private void setSlokPosition(int pos)
    {
        currentPosition = pos;
    }

    private int getTotalSloks()
    {
        return totalSloks;
    }

    private TextView getPageCounter()
    {
        return pageCounter;
    }

    private CardAdapter getSlokAdapter()
    {
        return slokAdapter;

    }

    private ArrayList getSlokList()
    {
        return slokList;
    }


    /**
     * Beyond the adapter refresh, the background is the only thing that depends on the position.
     */
    private void refreshSlok()
    {
        updateBackground();
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity reaches STARTED as the result API requires.
     */
    ActivityResultLauncher<Intent> sellingLauncher =

            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>()
                    {
                        @Override
                        public void onActivityResult(ActivityResult result) {onSellingResult(result);}

                        public void onSellingResult(ActivityResult result)
                        {
                            // Any other result code, such as a cancelled purchase, leaves the
                            // screen as it is.
                            if (result.getResultCode() == RESULT_OK)
                            {
                                // recreate runs onCreate again, so the purchase state is read
                                // afresh for the ad and the adapter, while the static position
                                // keeps the same slok open.
                                recreate();
                            }
                        }

                    });

    /**
     * Shared by onCreate for the ad check and for the purchase state handed to the adapter.
     */
    PrefsHelper purchaseHelper;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    AdView adView;

    private ActionDialog premiumDialog;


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

    @Override
    public void onAction()
    {
        // Called by the adapter through OnActionListener; this activity is passed as both context
        // and listener, so its onConfirm handles the dialog's answer.
        premiumDialog = new ActionDialog(this, this, null, 2);
        premiumDialog.show(getSupportFragmentManager(), "premiumDialog");
    }

    @Override
    public void onConfirm()
    {
        // Launched through sellingLauncher rather than startActivity so the result comes back to
        // onSellingResult.
        Intent sellingIntent = new Intent(this, SellingActivity.class);
        sellingLauncher.launch(sellingIntent);

    }

    /**
     * Choice callback of ActionDialog.ActionListener; this screen does nothing with it.
     */
    @Override
    public void onIntentSelected(Intent intent)
    {

    }
}
