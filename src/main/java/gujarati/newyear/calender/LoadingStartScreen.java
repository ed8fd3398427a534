/*
 * Splash screen flow. onCreate either opens a "url" extra in a viewer and exits, or sets up Remote
 * Config, a subscription query and the splash GIF, then picks a delay by launch count. First opens
 * show a shimmer and request a native ad, then a second ad unit if that fails, and schedule the
 * intro jump once one shows or both fail; later opens schedule it after 2.2 s. splashDelayMillis
 * and canNavigate are shared with the helper listeners and runnables through static accessors.
 * When offline at a scheduling point, the exit dialog shows and navigation stays blocked.
 */
package gujarati.newyear.calender;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdHelper;
import app.dialog.ConfirmExitDialog;
import app.dialog.NetworkUtils;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.res.XmlIds;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import prefs.PrefsHelper;

import java.util.List;

/**
 * Splash screen that waits splashDelayMillis, may show a native ad, then opens IntroActivity.
 * Every delayed jump checks canNavigate and isFinishing when it fires, so setting it false, or an
 * earlier jump that finished the screen, cancels pending navigation without removing the callbacks.
 */
public class LoadingStartScreen extends AppCompatActivity implements ConfirmExitDialog.ConfirmListener {

    /**
     * fetchRemoteConfig reads this inside its completion callback, so it must be assigned before
     * that call, as both onCreate and onConfirm do.
     */
    private FirebaseRemoteConfig remoteConfig;
    private String logTag = "MainActivity";
    /**
     * Built in onCreate ahead of every path that shows it; the activity is passed in and
     * implements ConfirmExitDialog.ConfirmListener.
     */
    private ConfirmExitDialog offlineDialog;
    /**
     * Cleared in onPause and on each offline path; set again by onResume when online and by
     * onConfirm.
     */
    private boolean canNavigate = true;
    /**
     * Static, so the value is visible to FirstAdFailListener through getSplashDelayMillis.
     * onCreate sets it to 7000 ms for the first open or 2200 ms otherwise, before any post reads
     * it.
     */
    private static int splashDelayMillis;
    /**
     * Together with adContainer, bound only on the first-open branch of onCreate; the ad display
     * methods and FirstAdFailListener only run after that branch.
     */
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    private AppController appController;
    /**
     * Supplies the launch count that picks the splash branch and receives the subscription state
     * from the billing query.
     */
    private PrefsHelper purchaseStatusStore;
    /**
     * The most recent native ad delivered by either loader, kept so onDestroy can release it.
     */
    private NativeAd nativeAd;

    /**
     * Swaps the shimmer for the filled ad view. It then schedules SplashIntroRunnable after
     * splashDelayMillis, which is 7000 ms here because only the first-open branch loads ads; when
     * offline, it shows the dialog and clears canNavigate instead.
     */
    private void showFirstNativeAd(NativeAdView adView) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        // Clears any earlier child so the container holds exactly this ad view.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        if (NetworkUtils.isNetworkAvailable(this)) {
            new Handler().postDelayed(new SplashIntroRunnable(this), splashDelayMillis);
        } else {
            offlineDialog.show(getSupportFragmentManager(), "autoImageDialog");
            canNavigate = false;
        }
    }

    /**
     * Ad-loaded callback: stores the ad for onDestroy and fills a fresh view. It then posts the
     * display step to adContainer's message queue, so the view changes run on the UI thread.
     */
    private void inflateFirstNativeAd(NativeAd ad) {
        nativeAd = ad;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's own layout params are not applied; addView
        // later gives it default ones.
        NativeAdView adView = (NativeAdView) inflater.inflate(LayoutIds.nativeAdView, null);
        AdHelper.populateNativeAdView(ad, adView);
        adContainer.post(() -> showFirstNativeAd(adView));
    }

    /**
     * Requests one native ad from the unit named by StringIds.firstNativeAdUnitId. Success goes to
     * inflateFirstNativeAd; failure goes to FirstAdFailListener, which ends the ad attempts.
     */
    private void loadFirstNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(StringIds.firstNativeAdUnitId));
        builder.forNativeAd(this::inflateFirstNativeAd);
        // Video creatives in this ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions.Builder nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions);
        builder.withNativeAdOptions(nativeAdOptions.build());
        builder.withAdListener(new FirstAdFailListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Exposes the private gate to the helper runnables, which live outside this class.
     */
    static boolean isCanNavigate(LoadingStartScreen screen) {
        return screen.canNavigate && !screen.isFinishing();
    }

    /**
     * Lets FirstAdFailListener block navigation when it finds no network.
     */
    static void setCanNavigate(LoadingStartScreen screen, boolean canNavigate) {
        screen.canNavigate = canNavigate;
    }

    static ConfirmExitDialog getOfflineDialog(LoadingStartScreen screen) {
        return screen.offlineDialog;
    }

    static int getSplashDelayMillis() {
        return splashDelayMillis;
    }

    /**
     * The callback is tied to this activity, so it is dropped if the activity stops first. Values
     * are copied whether or not the fetch succeeded, so after a failure AdHelper receives the
     * currently active or default values.
     */
    private void fetchRemoteConfig() { // Copies the remote config values into AdHelper
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                    ((Boolean) task.getResult()).booleanValue();
                }
                AdHelper.textC = remoteConfig.getString(getString(StringIds.textCKey));
                AdHelper.textD = remoteConfig.getString(getString(StringIds.textDKey));
                AdHelper.textE = remoteConfig.getString(getString(StringIds.textEKey));
                AdHelper.textF = remoteConfig.getString(getString(StringIds.textFKey));
                AdHelper.textGroupG = remoteConfig.getString(getString(StringIds.textGroupGKey));
                AdHelper.textH = remoteConfig.getString(getString(StringIds.textHKey));
                AdHelper.textI = remoteConfig.getString(getString(StringIds.textIKey));
                AdHelper.textJ = remoteConfig.getString(getString(StringIds.textJKey));
                AdHelper.textK = remoteConfig.getString(getString(StringIds.textKKey));
                AdHelper.textL = remoteConfig.getString(getString(StringIds.textLKey));
                AdHelper.textM = remoteConfig.getString(getString(StringIds.textMKey));
                AdHelper.textNumN = remoteConfig.getString(getString(StringIds.textNumNKey));
                AdHelper.textO = remoteConfig.getString(getString(StringIds.textOKey));
                AdHelper.bannerAdUnitId = remoteConfig.getString(getString(StringIds.bannerAdUnitIdKey));
                AdHelper.textQ = remoteConfig.getString(getString(StringIds.textQKey));
                AdHelper.interstitialAdUnitId = remoteConfig.getString(getString(StringIds.interstitialAdUnitIdKey));
                AdHelper.introInterstitialAdUnitId = remoteConfig.getString(getString(StringIds.textSKey));
                AdHelper.textT = remoteConfig.getString(getString(StringIds.textTKey));
                AdHelper.textU = remoteConfig.getString(getString(StringIds.textUKey));
                AdHelper.textV = remoteConfig.getString(getString(StringIds.textVKey));
                AdHelper.textW = remoteConfig.getString(getString(StringIds.textWKey));
                AdHelper.textX = remoteConfig.getString(getString(StringIds.textXKey));
                AdHelper.textY = remoteConfig.getString(getString(StringIds.textYKey));
                AdHelper.textZ = remoteConfig.getString(getString(StringIds.textZKey));
                AdHelper.rewardedAdUnitId = remoteConfig.getString(getString(StringIds.rewardedAdUnitIdKey));
                AdHelper.interstitialEnabled = remoteConfig.getString(getString(StringIds.interstitialEnabledKey));
                AdHelper.textA = remoteConfig.getString(getString(StringIds.textAKey));
                AdHelper.shareFooter = remoteConfig.getString(getString(StringIds.textGKey));
                // The long values are narrowed by an int cast, so anything outside the int range
                // wraps; for example, 4294967297 becomes 1.
                AdHelper.defaultDimension = (int) remoteConfig.getLong(getString(StringIds.defaultDimensionKey));
                AdHelper.interstitialInterval = (int) remoteConfig.getLong(getString(StringIds.interstitialIntervalKey));
            }
        });
    }

    /**
     * Only VIEW intents that carry data are handled. The last path segment of the incoming URI is
     * appended to a fixed content URI, which is printed to standard output and not opened; data
     * ending in /items/42 yields that base with 42 appended.
     */
    private void handleDeepLinkIntent(Intent deepLinkIntent) {
        String action = deepLinkIntent.getAction();
        Uri data = deepLinkIntent.getData();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String id = data.getLastPathSegment();
            Uri contentUri = Uri.parse("content://provider.example/").buildUpon().appendPath(id).build();
            System.out.println("check_calender_data===== " + contentUri);
        }
    }

    private static void onPurchasesUpdated(BillingResult billingResult, List purchases) {
    }

    /**
     * Same display steps as showFirstNativeAd, for the ad unit tried first, but it schedules
     * IntroRedirectRunnable; when offline, the dialog shows and canNavigate is cleared.
     */
    private void showSecondNativeAd(NativeAdView secondAdView) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(secondAdView);
        if (NetworkUtils.isNetworkAvailable(this)) {
            new Handler().postDelayed(new IntroRedirectRunnable(this), splashDelayMillis);
        } else {
            offlineDialog.show(getSupportFragmentManager(), "autoImageDialog");
            canNavigate = false;
        }
    }

    /**
     * Success callback of loadSecondNativeAd; it mirrors inflateFirstNativeAd and posts
     * showSecondNativeAd to adContainer.
     */
    private void inflateSecondNativeAd(NativeAd ad) {
        nativeAd = ad;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdView adView = (NativeAdView) inflater.inflate(LayoutIds.nativeAdView, null);
        AdHelper.populateNativeAdView(ad, adView);
        adContainer.post(() -> showSecondNativeAd(adView));
    }

    /**
     * The first ad request on a first open, using StringIds.secondNativeAdUnitId. A failure is
     * routed through SecondAdFailListener into loadFirstNativeAd, so the two units are tried in
     * that order.
     */
    private void loadSecondNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(StringIds.secondNativeAdUnitId));
        builder.forNativeAd(this::inflateSecondNativeAd);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions.Builder nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions);
        builder.withNativeAdOptions(nativeAdOptions.build());
        builder.withAdListener(new SecondAdFailListener(this)).build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Starts the fallback load on the main thread, as the ad SDK requires. The resulting view work
     * is posted back through adContainer.
     */
    public void loadFallbackNativeAd() {
        loadFirstNativeAd();
    }

    /**
     * Dialog callback. It reopens navigation, reapplies the Remote Config settings and defaults,
     * and refetches. It then schedules one more jump after splashDelayMillis without rechecking
     * the network.
     */
    @Override
    public void onConfirm() {
        canNavigate = true;
        // Set up Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // Fetches within 60 seconds of the last one are served from Remote Config's cache rather
        // than the server.
        configSettings.setMinimumFetchIntervalInSeconds(60L);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(XmlIds.remoteConfigDefaults);
        fetchRemoteConfig();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canNavigate && !isFinishing()) {
                    Intent intent = new Intent(LoadingStartScreen.this, IntroActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, splashDelayMillis);
    }

    /**
     * The url extra is handled before setContentView, so the splash layout is never built when the
     * screen hands off; the early return skips every other setup step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key returns the given default, so absent and blank URLs both fall through
            // to the splash.
            String url = bundle.getString("url", "");
            if (!TextUtils.isEmpty(url)) {
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browser);
                finish();
                return;
            }
            // Continue with the usual lifecycle if the URL is null or empty.
        }
        // Continue with the usual lifecycle if no bundle is available.
        setContentView(LayoutIds.activityLoadingStartScreen);

        // Set up Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance();
        appController = AppController.getInstance();
        appController.setActivity(this);
        purchaseStatusStore = new PrefsHelper(this);
        // Billing results arrive asynchronously and only update purchaseStatusStore and AdHelper,
        // so they never affect the navigation chosen below.
        setupBilling();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(60L);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(XmlIds.remoteConfigDefaults);
        fetchRemoteConfig();
        ImageView splashGifImageView = findViewById(ViewIds.splashImage);
        // With DiskCacheStrategy.NONE, the GIF is not written to Glide's disk cache and is decoded
        // from the drawable on each load.
        Glide.with(this)
                .asGif()
                .load(DrawableIds.splashGif)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onGifReady((GifDrawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false lets Glide apply its normal error handling to the
                        // target.
                        return false;
                    }

                    public boolean onGifReady(GifDrawable gifDrawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Play the splash animation only once
                        gifDrawable.setLoopCount(1);
                        // False lets Glide still place the drawable into the ImageView after the
                        // loop count is set.
                        return false;
                    }

                })
                .into(splashGifImageView);

        offlineDialog = new ConfirmExitDialog(this, this);

        // Zero means the first open. Only this branch posts no jump itself; the jump is scheduled
        // later by whichever ad callback ends the attempt.
        if (purchaseStatusStore.getAppOpenCount() == 0) {
            splashDelayMillis = 7000;
            shimmerLayout = findViewById(ViewIds.shimmerLayout);
            adContainer = findViewById(ViewIds.adContainer);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            // The ad request starts on the main thread, as the ad SDK requires. The ad callbacks
            // post view work back to adContainer.
            loadSecondNativeAd();
        } else {
            splashDelayMillis = 2200;
            // The network is checked once here. onResume, which runs right after onCreate, checks
            // again and sets canNavigate to match.
            if (NetworkUtils.isNetworkAvailable(this)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (canNavigate && !isFinishing()) {
                            Intent intent = new Intent(LoadingStartScreen.this, IntroActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, splashDelayMillis);
            } else {
                offlineDialog.show(getSupportFragmentManager(), "autoImageDialog");
                canNavigate = false;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent still returns the original launch intent, since setIntent is not called; only
        // the deep-link handler sees the new one.
        handleDeepLinkIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference stays null when no ad arrived, as on every later open, so nothing is
        // released then.
        if (nativeAd != null) nativeAd.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any jump that fires while the screen is paused sees the cleared flag and does nothing;
        // onResume posts a fresh one.
        canNavigate = false;
    }

    /**
     * Each resume while online posts another navigation alongside any already pending from
     * onCreate or the ad path. Whichever fires first opens IntroActivity and finishes the activity;
     * the others then see isFinishing and do nothing. Offline, only a toast
     * is shown and navigation stays blocked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(this)) {
            canNavigate = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (canNavigate && !isFinishing()) {
                        // Remote Config is fetched again just before leaving, on top of the fetch
                        // started in onCreate.
                        fetchRemoteConfig();
                        Intent intent = new Intent(LoadingStartScreen.this, IntroActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }, splashDelayMillis);
        } else {
            Toast.makeText(this, "Please Check internet Connection", Toast.LENGTH_SHORT).show();
            canNavigate = false;
        }
    }

    /**
     * Connects to the Play Billing service and, once setup reports OK, queries active
     * subscriptions; purchase updates are routed to onPurchasesUpdated.
     */
    void setupBilling() {
        BillingClient billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener((billingResult, purchases) -> onPurchasesUpdated(billingResult, purchases)).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Only the subscription product type is queried, so one-time purchases do not
                    // affect the stored state.
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("subs").build();
                    billingClient.queryPurchasesAsync(params, (queryResult, purchases) -> handlePurchases(queryResult, purchases));
                }
            }

            // A non-OK result leaves the stored state untouched. With purchases, the state becomes
            // 1 and AdHelper.textN takes each parsed id in turn, so with two purchases the second
            // one's value remains; an empty list stores 0.
            private void handlePurchases(BillingResult billingResult, List purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (purchases.size() > 0) {
                        purchaseStatusStore.setPurchaseState(1);
                        for (Object purchaseObj : purchases) {
                            Purchase purchase = (Purchase) purchaseObj;
                            AdHelper.textN = AdHelper.parseProductId(purchase.getOriginalJson());
                        }
                    } else {
                        purchaseStatusStore.setPurchaseState(0);
                    }
                }
            }
        });
    }

}
