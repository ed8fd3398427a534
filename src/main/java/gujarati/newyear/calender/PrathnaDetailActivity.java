/*
 * Shows one prayer at a time from the list handed over by PrathnaActivity, with previous and next
 * buttons that wrap around, a counter, a text size slider and an optional native ad. The list,
 * start position, total label, background index and content type arrive through the static setData
 * before launch, and onCreate finishes at once if no list was set. Each button stores a target
 * index in pendingPosition. showNext or showPrevious then wraps it, copies it into the static
 * position, scrolls there, and refreshes the counter and the per-item background. Tapping next may
 * also show an interstitial after a short progress dialog.
 */
package gujarati.newyear.calender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import gujarati.newyear.calender.custom.CustomGridLayoutManager;
import gujarati.newyear.calender.purchase.SellingActivity;

import java.util.ArrayList;

import app.ads.AartiItem;
import app.ads.AdHelper;
import app.adapter.ShareCardAdapter;
import app.dialog.ActionDialog;
import app.dialog.MessageDialog;
import app.res.LayoutIds;
import app.res.ViewIds;
import prefs.PrefsHelper;

public class PrathnaDetailActivity extends AppCompatActivity implements ShareCardAdapter.ActionListener, ActionDialog.ActionListener {

    /**
     * Shared with PrathnaActivity, which assigns it through setData; it is null until then.
     */
    public static ArrayList items;
    private static int backgroundIndex;
    private static int contentType;
    /**
     * Text after the slash in the counter; for example, an item id "3" with label "25" shows
     * "3/25".
     */
    private static String totalLabel = "0";
    /**
     * Static index of the shown item; it persists across instances and is moved only by showNext,
     * showPrevious and setData.
     */
    private static int position = 0;
    /**
     * Text size that both navigation buttons reset the slider and the adapter to; nothing in this
     * class changes it from 16.
     */
    private static int progressStep = 16;
    private LinearLayout backgroundView, controlsLayout;
    private RecyclerView recyclerView;
    private TextView counterView;
    private ImageView nextButton, toggleButton, prevButton, imageView;
    private SeekBar seekBar;
    private ShareCardAdapter adapter;
    private ActionDialog premiumDialog;
    /**
     * Requested index before wrapping; it may be -1 or items.size() until showPrevious or showNext
     * brings it back into range.
     */
    private int pendingPosition = 0;
    PrefsHelper prefs;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    /**
     * Main-looper handler for the delayed interstitial; onDestroy clears its queue so no show runs
     * after the activity is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last native ad delivered, kept so that onDestroy can destroy it.
     */
    private NativeAd nativeAd;

    // start new activity and handle activity result on the basis of activity result status
    ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object result) {
                    onResultReceived((ActivityResult) result);
                }

                public void onResultReceived(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        recreate();
                    }
                }
            });

    /**
     * Swaps the shimmer placeholder for the ad view; removeAllViews runs first so a later ad
     * replaces an earlier one instead of stacking on it.
     */
    private void showNativeAd(final NativeAdView adView) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    // inflate the native ad view and show it
    private void buildNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // Inflated with a null parent; showNativeAd attaches it later.
        NativeAdView adView = (NativeAdView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.nativeAdLayout, null);
        AdHelper.populateNativeAdView(nativeAd, adView);
        // The view change is posted to the container.
        adContainer.post(() -> showNativeAd(adView));
    }

    //preload native ad
    private void loadNativeAds() {
        // A loaded ad comes back through buildNativeAd and a failure through AdFailureListener,
        // which is given this activity; video ads start with sound on.
        AdLoader.Builder builder = new AdLoader.Builder(this, AdHelper.nativeAdUnitId);
        builder.forNativeAd(nativeAd -> buildNativeAd(nativeAd));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdFailureListener(this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void showNext() {
        // Wraps forward: with 5 items, a tap on the last one (position 4) asks for 5, which resets
        // both indices and the scroll to 0.
        if (pendingPosition >= items.size()) {
            pendingPosition = 0;
            position = 0;
            recyclerView.scrollToPosition(0);

        } else {
            position = pendingPosition;
            recyclerView.scrollToPosition(pendingPosition);
        }
        // notifyDataSetChanged redraws the cards for the new index; the counter then shows the
        // item's own id rather than position + 1.
        adapter.notifyDataSetChanged();
        counterView.setText(((AartiItem) items.get(position)).id + "/" + totalLabel);
        updateBackground();
    }

    private void showPrevious() {
        // Wraps backward: from position 0 the request is -1, which becomes items.size() - 1, for
        // example 4 with 5 items.
        if (pendingPosition < 0) {
            pendingPosition = items.size() - 1;
            position = pendingPosition;
            recyclerView.scrollToPosition(pendingPosition);
        } else {
            position = pendingPosition;
            recyclerView.scrollToPosition(pendingPosition);
        }
        adapter.notifyDataSetChanged();
        counterView.setText(((AartiItem) items.get(position)).id + "/" + totalLabel);
        updateBackground();
    }

    /**
     * backgroundName must name a drawable resource in this package. The same drawable backs both the page
     * and the controls panel.
     */
    private void updateBackground() {
        // getIdentifier resolves the name at run time, so a name that matches no drawable only
        // shows up when that item is displayed.
        int bgId = getResources().getIdentifier(((AartiItem) items.get(position)).backgroundName, "drawable", getPackageName());
        backgroundView.setBackground(ContextCompat.getDrawable(getApplicationContext(), bgId));
        controlsLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), bgId));
    }

    /**
     * Called by PrathnaActivity before it starts this activity; the values stay static, so a later
     * launch reuses them until they are replaced. clickPosition must be a valid index into data,
     * because onCreate reads items.get(position) straight away.
     */
    public static void setData(ArrayList data, int clickPosition, String total, int bgIndex, int type) {
        items = data;
        position = clickPosition;
        totalLabel = total;
        backgroundIndex = bgIndex;
        contentType = type;
    }

    @Override
    public void onActionClick() {
        premiumDialog = new ActionDialog(this, this, null, 2);
        premiumDialog.show(getSupportFragmentManager(), "premiumDialog");
    }

    // open purchase activity
    @Override
    public void onConfirm() {
        // Started through launcher, so a RESULT_OK return recreates this activity, and onCreate
        // reads the purchase state again, which gates ads and is passed to the adapter.
        Intent intent = new Intent(this, SellingActivity.class);
        launcher.launch(intent);
    }

    @Override
    public void onIntentSelected(Intent intent) {

    }

    @Override
    public void onBackPressed() {
        // Back first closes the controls panel if it is open; only a press with the panel hidden
        // leaves the screen.
        if (controlsLayout.getVisibility() == View.VISIBLE)
            controlsLayout.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // items is null only when setData has not run in this process; position and totalLabel
        // would otherwise keep their last static values.
        if (items == null) { finish(); return; }
        setContentView(LayoutIds.activityPrathnaDetail);
        prefs = new PrefsHelper(this);
        // load a native ad when ads are enabled
        if (AdHelper.interstitialEnabled.equals("true") && prefs.getPurchaseState() == 0) {
            shimmerLayout = findViewById(ViewIds.nativeShimmer);
            adContainer = findViewById(ViewIds.nativeAdContainer);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            // The ad request is started on the main thread, as the ad SDK requires. Its results
            // come back through buildNativeAd and AdFailureListener.
            loadNativeAds();
        }
        backgroundView = findViewById(ViewIds.detailBackground);
        recyclerView = findViewById(ViewIds.cardList);
        counterView = findViewById(ViewIds.counterText);
        prevButton = findViewById(ViewIds.previousButton);
        nextButton = findViewById(ViewIds.nextButton);
        imageView = findViewById(ViewIds.cardImage);
        toggleButton = findViewById(ViewIds.toggleButton);
        controlsLayout = findViewById(ViewIds.controlsPanel);
        seekBar = findViewById(ViewIds.sizeSeekBar);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.suppressLayout(true);
        getWindowManager().getDefaultDisplay();
        adapter = new ShareCardAdapter(this, items, position, backgroundIndex, imageView, contentType, this, prefs.getPurchaseState());
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(position);

        updateBackground();
        // Runs before any wrap check, so position must already be in range here.
        counterView.setText(((AartiItem) items.get(position)).id + "/" + totalLabel);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap closes the panel and resets the slider and the adapter's text size to
                // progressStep before moving.
                getControlsLayout(PrathnaDetailActivity.this).setVisibility(View.GONE);
                getSeekBar(PrathnaDetailActivity.this).setProgress(getProgressStep());
                getAdapter(PrathnaDetailActivity.this).setFontSize(getProgressStep());
                // Asks for position + 1; showNext, reached through triggerNext, wraps it to 0 past
                // the end.
                setPosition(PrathnaDetailActivity.this, getPosition() + 1);
                triggerNext(PrathnaDetailActivity.this);
                AdHelper.maybeShowInterstitial(PrathnaDetailActivity.this, prefs.getPurchaseState());

                // AdHelper.adShowPending stops repeated taps during the 2000 ms delay from queueing more
                // dialogs and more shows of the same ad.
                if (AdHelper.interstitialAd != null) {
                    if (!AdHelper.adShowPending) {
                        AdHelper.adShowPending = true;
                        // The dialog covers the 2000 ms wait; the runnable then dismisses it,
                        // clears the flag and shows the ad.
                        MessageDialog adProgress = new MessageDialog(PrathnaDetailActivity.this, "Showing Ads...");
                        adProgress.show(getSupportFragmentManager(), "loadingDialog");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // dismissAllowingStateLoss avoids the exception a plain dismiss
                                // throws if the activity's state was saved during the wait.
                                adProgress.dismissAllowingStateLoss();
                                AdHelper.adShowPending = false;
                                AdHelper.interstitialAd.show(PrathnaDetailActivity.this);
                                AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // adShowing is a static flag in AdHelper, cleared here
                                        // when the user closes the ad and set when it appears.
                                        AdHelper.adShowing = false;
                                    }

                                    // Called when fullscreen content failed to show.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // After a failed show the shared ad is dropped, so later
                                        // taps skip this block while it stays null.
                                        AdHelper.interstitialAd = null;
                                    }

                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        AdHelper.adShowing = true;
                                        AdHelper.interstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }
                        }, 2000);

                    }
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getControlsLayout(PrathnaDetailActivity.this).setVisibility(View.GONE);
                getSeekBar(PrathnaDetailActivity.this).setProgress(getProgressStep());
                getAdapter(PrathnaDetailActivity.this).setFontSize(getProgressStep());
                // Asks for position - 1; showPrevious wraps -1 to the last index.
                setPosition(PrathnaDetailActivity.this, getPosition() - 1);
                triggerPrevious(PrathnaDetailActivity.this);
            }
        });

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getControlsLayout(PrathnaDetailActivity.this).getVisibility() == View.VISIBLE)
                    getControlsLayout(PrathnaDetailActivity.this).setVisibility(View.GONE);
                else
                    getControlsLayout(PrathnaDetailActivity.this).setVisibility(View.VISIBLE);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires, with fromUser false, when a button's setProgress call changes the
                // value, so the adapter's size and the slider stay in step.
                getAdapter(PrathnaDetailActivity.this).setFontSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed show and resets adShowPending, which is static and would
        // otherwise stay true and block the dialog in the next instance if the runnable never ran.
        handler.removeCallbacksAndMessages(null);
        AdHelper.adShowPending = false;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Static accessors that the anonymous listeners use to reach instance state.
     */
    static ShareCardAdapter getAdapter(PrathnaDetailActivity prathnaDetailActivity) {
        return prathnaDetailActivity.adapter;
    }

    static SeekBar getSeekBar(PrathnaDetailActivity prathnaDetailActivity) {
        return prathnaDetailActivity.seekBar;
    }

    static LinearLayout getControlsLayout(PrathnaDetailActivity prathnaDetailActivity) {
        return prathnaDetailActivity.controlsLayout;
    }

    /**
     * Returns the static index of the shown item, which is the base for the next request.
     */
    static int getPosition() {
        return position;
    }

    /**
     * Sets only pendingPosition; position changes when showNext or showPrevious runs.
     */
    static void setPosition(PrathnaDetailActivity prathnaDetailActivity, int position) {
        prathnaDetailActivity.pendingPosition = position;
    }

    static void triggerNext(PrathnaDetailActivity prathnaDetailActivity) {
        prathnaDetailActivity.showNext();
    }

    static void triggerPrevious(PrathnaDetailActivity prathnaDetailActivity) {
        prathnaDetailActivity.showPrevious();
    }

    static int getProgressStep() {
        return progressStep;
    }
}
