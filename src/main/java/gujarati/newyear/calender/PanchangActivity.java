/*
 * Shows one Panchang image per month in a ViewFlipper, opening on the current calendar month. Each
 * flip recolours the title, status bar and backgrounds, and tries to show an interstitial ad.
 * onCreate adds the twelve images in monthImageIds order, then calls updateMonthView, which reads
 * the flipper's current child index to choose the month's text and drawables. Both buttons flip
 * the view, refresh it and call showInterstitialAd. That method coordinates through static fields
 * in AdHelper and a main-thread Handler that delays the ad behind a short loading dialog.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;
import app.ads.ScaledImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.Calendar;

import app.dialog.MessageDialog;
import prefs.PrefsHelper;
import app.res.BackgroundIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class PanchangActivity extends androidx.appcompat.app.AppCompatActivity {

    private TextView titleText;
    private LinearLayout rootLayout, footerLayout;
    private ViewFlipper monthFlipper;
    /**
     * One image view per month, stored at the same index as its flipper child.
     */
    private ImageView[] monthImages;
    private ImageView prevButton, nextButton;
    private int currentPage = 0;
    private PrefsHelper prefs;
    /**
     * Bound to the main looper, so the delayed ad runnable runs on the UI thread. onDestroy clears
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    AdView adView;
    /**
     * The order defines the mapping from child index to month. It must stay January first to line
     * up with Calendar.MONTH and with the branches in updateMonthView.
     */
    private static final int[] monthImageIds = {
            DrawableIds.panchangJanuary, DrawableIds.panchangFebruary, DrawableIds.panchangMarch, DrawableIds.panchangApril,
            DrawableIds.panchangMay, DrawableIds.panchangJune, DrawableIds.panchangJuly, DrawableIds.panchangAugust,
            DrawableIds.panchangSeptember, DrawableIds.panchangOctober, DrawableIds.panchangNovember, DrawableIds.panchangDecember
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityPanchang);

        prefs = new PrefsHelper(PanchangActivity.this);

        // Same gate as the other banner screens: the flag string must be true and the purchase
        // state 0; otherwise adView stays null.
        if (AdHelper.interstitialEnabled.equals("true") && prefs.getPurchaseState()== 0) {

            shimmerLayout = findViewById(ViewIds.shimmerContainer);
            adContainer = findViewById(ViewIds.bannerContainer);

            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            Bundle extras = new Bundle();
            // Asks AdMob for a collapsible banner anchored at the bottom.
            extras.putString("collapsible", "bottom");

            AdSize adSize = AdHelper.getAdSize(this);
            adView = new AdView(PanchangActivity.this);
            adView.setAdSize(adSize);
            adView.setAdUnitId(AdHelper.bannerAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            adContainer.addView(adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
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

        titleText = findViewById(ViewIds.monthTitle);
        rootLayout = findViewById(ViewIds.rootLayout);
        footerLayout = findViewById(ViewIds.footerLayout);
        monthFlipper = findViewById(ViewIds.monthFlipper);
        nextButton = findViewById(ViewIds.nextImage);
        prevButton = findViewById(ViewIds.previousImage);

        monthImages = new ImageView[monthImageIds.length];
        // Calendar.MONTH is zero-based (January is 0), which matches the index of each month in
        // monthImageIds.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);

        for (int i = 0; i < monthImageIds.length; i++) {
            addMonthImage(monthImageIds[i], i, currentMonth);
        }

        // Runs after all children exist, so the first title and backgrounds match the month
        // already displayed.
        updateMonthView();
        setupNavigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending ad runnable so it cannot fire on a destroyed activity. adShowPending is
        // reset here because that runnable would have been the one to clear it.
        handler.removeCallbacksAndMessages(null);
        AdHelper.adShowPending = false;
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Wraps one drawable in a new image view, appends it as the next flipper child and records it
     * at index in monthImages.
     */
    private void addMonthImage(int drawableId, int index, int currentMonth) {
        ScaledImageView imageView = new ScaledImageView(this);
        // Both disk and memory caching are switched off, so each image is decoded fresh from its
        // resource.
        Glide.with(this)
                .load(drawableId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        monthFlipper.addView(imageView);
        // Called on every add, but the requested index is only valid once enough children exist.
        // Example: for July (6), the call works from the seventh add onward, and the last add
        // leaves child 6 displayed.
        monthFlipper.setDisplayedChild(currentMonth);
        monthImages[index] = imageView;
    }

    private void setupNavigation() {
        nextButton.setOnClickListener(v -> {
            currentPage++;
            if(currentPage==5){
                currentPage=0;
            }
            // The flipper wraps, so next from December lands on January and previous from January
            // lands on December. updateMonthView then follows whichever child is current.
            monthFlipper.showNext();
            updateMonthView();
            // Every tap, in either direction, runs the interstitial check.
            showInterstitialAd();
        });

        prevButton.setOnClickListener(v -> {
            currentPage++;
            if(currentPage==5){
                currentPage=0;
            }
            monthFlipper.showPrevious();
            updateMonthView();
            showInterstitialAd();
        });
    }
    /**
     * adShowPending blocks a second dialog and timer while one is pending, so rapid taps within the 2000
     * ms wait schedule only one show. adShowing is true from the moment an ad shows until it is
     * dismissed.
     */
    public void showInterstitialAd() {

        // maybeShowInterstitial runs first, with the purchase state. The check below then reads
        // the shared interstitialAd as it stands after that call.
        AdHelper.maybeShowInterstitial(PanchangActivity.this, prefs.getPurchaseState());
        // An ad is scheduled only when one is loaded and none is already scheduled; otherwise the
        // tap does nothing more.
        if (AdHelper.interstitialAd != null && !AdHelper.adShowPending) {
            AdHelper.adShowPending = true;
            MessageDialog loadingDialog = new MessageDialog(PanchangActivity.this, "Showing Ads...");
            loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
            // Show the interstitial after the loading dialog has been visible for a moment
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The state-loss variant avoids an exception if the activity's state was saved
                    // during the wait.
                    loadingDialog.dismissAllowingStateLoss();
                    // Cleared before showing, so a later tap can schedule again once a new ad is
                    // available.
                    AdHelper.adShowPending = false;
                    AdHelper.interstitialAd.show(PanchangActivity.this);
                    AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdHelper.adShowing=false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            AdHelper.adShowing=true;
                            // Clearing the shared reference on show means the same ad is never
                            // shown twice; later taps find null until a new ad is stored.
                            AdHelper.interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show also discards the ad, so the next tap does not retry
                            // the same object.
                            AdHelper.interstitialAd = null;
                        }
                    });
                }
            }, 2000);

        }
    }

    private void updateMonthView() {
        // Uses the flipper's current child index (0 to 11) rather than any counter, so it always
        // agrees with what is displayed. Each branch sets the Gujarati month name, a darkened
        // status bar colour, and the same month drawable on both the footer and the root layout.
        if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 0) {
            titleText.setText("જાન્યુઆરી");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarJanuary);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundJanuary));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundJanuary));
        }else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 1) {
            titleText.setText("ફેબ્રુઆરી");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarFebruary);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundFebruary));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundFebruary));
        } else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 2) {
            titleText.setText("માર્ચ");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarMarch);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundMarch));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundMarch));
        } else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 3) {
            titleText.setText("એપ્રિલ");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarApril);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundApril));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundApril));
        } else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 4) {
            titleText.setText("મે");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarMay);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundMay));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundMay));
        } else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 5) {
            titleText.setText("જૂન");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarJune);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundJune));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundJune));
        } else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 6) {
            titleText.setText("જુલાઈ");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarJuly);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundJuly));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundJuly));
        } else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 7) {
            titleText.setText("ઓગસ્ટ");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarAugust);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundAugust));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundAugust));
        } else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 8) {
            titleText.setText("સપ્ટેમ્બર");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarSeptember);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundSeptember));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundSeptember));
        } else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 9) {
            titleText.setText("ઓક્ટોબર");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarOctober);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundOctober));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundOctober));
        } else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 10) {
            titleText.setText("નવેમ્બર");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarNovember);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundNovember));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundNovember));
        } else if (monthFlipper.indexOfChild(monthFlipper.getCurrentView()) == 11) {
            titleText.setText("ડિસેમ્બર");
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.statusBarDecember);
            footerLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundDecember));
            rootLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), DrawableIds.panchangBackgroundDecember));
        }
    }
}
