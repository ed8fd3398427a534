/*
 * Runs a three-slide first-launch intro in a ViewPager, with a dot indicator and a picture that
 * changes per slide, and then moves to LogInActivity. Next advances a slide or, on the last one,
 * ends the intro the same way Skip does. showAdThenLogin stores INTRO=1 in the "PREFS" preferences
 * and, if an interstitial has loaded, shows a loading dialog for 2.5 seconds and then the ad
 * before going on. onCreate checks that flag to forward at once on later launches, starts
 * interstitial and native ad loads for unpurchased users, and copies Remote Config values into
 * static AdHelper fields.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import prefs.PrefsHelper;

import app.dialog.MessageDialog;

import app.res.AnimIds;
import app.res.BackgroundIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.res.XmlIds;

public class IntroActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private IntroPagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;
    /**
     * Rebuilt by updateDots on every page change; holds one TextView per slide.
     */
    private TextView[] dots;
    /**
     * Slide layouts in display order; the length sets the page count, the dot count and which
     * slide is last.
     */
    private int[] layouts;

    private Button skipButton, nextButton;
    private ImageView indicatorImage;
    private FirebaseRemoteConfig remoteConfig;
    private AppController appController;

    private InterstitialAd interstitialAd;
    private PrefsHelper prefHelper;

    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout adContainer;
    /**
     * Bound to the main looper so the delayed ad runnable touches views and starts activities on
     * the UI thread; onDestroy empties it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

        }

        @Override
        public void onPageScrollStateChanged(int state){

        }

        @Override
        public void onPageSelected(int position) {
            // The picture follows the position: slides 0, 1 and 2 get the first, second and third
            // image, and any other position falls back to the first.
            updateDots(position);
            if (position == 0){
                indicatorImage.setImageResource(DrawableIds.introImageFirst);
            }else if (position == 1){
                indicatorImage.setImageResource(DrawableIds.introImageSecond);
            }else if (position == 2){
                indicatorImage.setImageResource(DrawableIds.introImageThird);
            }else {
                indicatorImage.setImageResource(DrawableIds.introImageFirst);
            }
            // With three layouts the last index is 2, so reaching slide 2 relabels Next as "Start"
            // and hides Skip; moving back restores both.
            if (position == layouts.length - 1) {

                nextButton.setText("Start");
                skipButton.setVisibility(View.INVISIBLE);

            } else {

                nextButton.setText("Next");
                skipButton.setVisibility(View.VISIBLE);

            }
        }
    };


    private void updateDots (int currentItem) {
        // Every call discards and recreates all dots rather than recoloring them, so the indicator
        // always has layouts.length entries.
        dots = new TextView[layouts.length];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35f);
            dots[i].setTextColor(getResources().getColor(BackgroundIds.dotInactive));
            dotsLayout.addView(dots[i]);
        }
        // currentItem must be below layouts.length or the array access throws; the check only
        // covers an empty layouts array.
        if (dots.length > 0)
            dots[currentItem].setTextColor(getResources().getColor(BackgroundIds.dotActive));
    }

        private void fetchRemoteConfig() {

            // fetchAndActivate fetches and activates in one task; the completion listener is
            // scoped to this activity, so it is dropped if the activity stops first.
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, new OnCompleteListener() {
                        @Override
                        public void onComplete(@NonNull Task task) {
                            if (task.isSuccessful()) {
                                remoteConfig.activate();
                                boolean updated = (Boolean) task.getResult();
                            }
                            // The copying below runs whether the fetch succeeded or not, so on
                            // failure the AdHelper fields receive the values already active or the
                            // registered defaults; each key name comes from a string resource.
                            AdHelper.textC = remoteConfig.getString(getString(StringIds.keyTextC));
                            AdHelper.textD = remoteConfig.getString(getString(StringIds.keyTextD));
                            AdHelper.textE = remoteConfig.getString(getString(StringIds.keyTextE));
                            AdHelper.textF = remoteConfig.getString(getString(StringIds.keyTextF));
                            AdHelper.textGroupG = remoteConfig.getString(getString(StringIds.keyTextGroupG));
                            AdHelper.textH = remoteConfig.getString(getString(StringIds.keyTextH));
                            AdHelper.textI = remoteConfig.getString(getString(StringIds.keyTextI));
                            AdHelper.textJ = remoteConfig.getString(getString(StringIds.keyTextJ));
                            AdHelper.textK = remoteConfig.getString(getString(StringIds.keyTextK));
                            AdHelper.textL = remoteConfig.getString(getString(StringIds.keyTextL));
                            AdHelper.textM = remoteConfig.getString(getString(StringIds.keyTextM));
                            AdHelper.textNumN = remoteConfig.getString(getString(StringIds.keyTextNumN));
                            AdHelper.textO = remoteConfig.getString(getString(StringIds.keyTextO));
                            AdHelper.bannerAdUnitId = remoteConfig.getString(getString(StringIds.keyBannerAdUnitId));
                            AdHelper.textQ = remoteConfig.getString(getString(StringIds.keyTextQ));
                            AdHelper.interstitialAdUnitId = remoteConfig.getString(getString(StringIds.keyInterstitialAdUnitId));
                            AdHelper.introInterstitialAdUnitId = remoteConfig.getString(getString(StringIds.keyTextS));
                            AdHelper.textT = remoteConfig.getString(getString(StringIds.keyTextT));
                            AdHelper.textU = remoteConfig.getString(getString(StringIds.keyTextU));
                            AdHelper.textV = remoteConfig.getString(getString(StringIds.keyTextV));
                            AdHelper.textW = remoteConfig.getString(getString(StringIds.keyTextW));
                            AdHelper.textX = remoteConfig.getString(getString(StringIds.keyTextX));
                            AdHelper.textY = remoteConfig.getString(getString(StringIds.keyTextY));
                            AdHelper.textZ = remoteConfig.getString(getString(StringIds.keyTextZ));
                            AdHelper.rewardedAdUnitId = remoteConfig.getString(getString(StringIds.keyRewardedAdUnitId));
                            AdHelper.interstitialEnabled = remoteConfig.getString(getString(StringIds.keyInterstitialEnabled));
                            AdHelper.textA = remoteConfig.getString(getString(StringIds.keyTextA));
                            AdHelper.shareFooter = remoteConfig.getString(getString(StringIds.keyTextG));
                            // Numeric keys are read as longs and cast to int, so a value outside
                            // the int range would wrap.
                            AdHelper.defaultDimension = (int)remoteConfig.getLong(getString(StringIds.keyDefaultDimension));
                            AdHelper.interstitialInterval = (int)remoteConfig.getLong(getString(StringIds.keyInterstitialInterval));

                        }
                    });
        }

    private int getNextPosition ( int offset) {
        // Only logs the offset to standard output; the result is the current slide plus the
        // offset, e.g. slide 1 plus 1 gives 2.
        System.out.println("CHECK_CURRUNT_ITEM == " + offset);
        return viewPager.getCurrentItem() + offset;
    }

    private void showAdThenLogin( ) {

        // show Interstitial Ad on click

        SharedPreferences.Editor prefs = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
        // The flag is written before any ad work so the next launch skips the intro even if the ad
        // flow is cut short.
        prefs.putInt("INTRO", 1);
        prefs.apply();

        // While adShowPending is true, a second call skips the ad and goes straight to login. A tap before
        // the interstitial has finished loading also goes straight to login, because the load is
        // asynchronous.
        if (interstitialAd != null && !AdHelper.adShowPending) {

            // set flag for other Fragment Interstitial Adds are Disabled
            AdHelper.adShowPending = true;

            // The dialog covers the 2.5 second wait between the tap and the ad appearing.
            final MessageDialog loadingDialog = new MessageDialog(this,"Showing Ads...");

            loadingDialog.show(getSupportFragmentManager(),"loadingDialog");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // dismissAllowingStateLoss is used because the runnable may fire after the
                    // activity's state has been saved, where a plain dismiss can throw.
                    loadingDialog.dismissAllowingStateLoss();
                    // update flag to Show other Fragment Ads
                    AdHelper.adShowPending = false;

                    // The pending flag is cleared before showing, so other screens may show their
                    // own interstitials again.
                    interstitialAd.show(IntroActivity.this);

                    // The dismissed and failed-to-show paths both end in LogInActivity and finish
                    // this screen; the shown event only marks the ad as showing.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            AdHelper.adShowing = false;
                            startActivity(new Intent(IntroActivity.this, LogInActivity.class));
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            startActivity(new Intent(IntroActivity.this, LogInActivity.class));
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            AdHelper.adShowing = true;
                            // Dropping the reference once the ad is shown keeps this ad from being
                            // shown a second time from this screen.
                            interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });

                }
            }, 2500); // 2500 milliseconds delay

        }else{
            // Taken when no ad has loaded yet or another show is pending, so the user goes to
            // login at once.
            startActivity(new Intent(IntroActivity.this, LogInActivity.class));
            finish();
        }

    }
    public void btnNextClick (View view) {
        int nextPosition = getNextPosition(1);
        // With three slides, tapping Next on slide 2 gives 3, which is not below 3, so the intro
        // ends instead of paging.
        if (nextPosition < layouts.length) {
            viewPager.setCurrentItem(nextPosition);

        } else {
            showAdThenLogin();
        }
    }
    public void btnSkipClick (View view) {
        // Skip ends the intro from any slide through the same path as the final Next.
        showAdThenLogin();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityIntro);

        prefHelper = new PrefsHelper(this);

        // A stored INTRO of 1 means the intro was completed before; finish() does not end
        // onCreate, so the view, pager and Remote Config setup below still run before the activity
        // closes.
        if (getSharedPreferences("PREFS", MODE_PRIVATE).getInt("INTRO",0) == 1) {

            startActivity(new Intent(IntroActivity.this, LogInActivity.class));
            finish();

        } else {
            if (prefHelper.getPurchaseState() == 0 && interstitialAd == null) { //if ad is not loaded then ad request for interstitial ad
                if (AdHelper.interstitialEnabled.equals("true")){
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // The load is asynchronous: interstitialAd stays null until onAdLoaded, and a
                    // failure leaves it null so taps go straight to login.
                    InterstitialAd.load(this, AdHelper.introInterstitialAdUnitId, adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd ad) {
                                    interstitialAd = ad;
                                    Log.i("TAG", "onAdLoaded");
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    Log.i("TAG", loadAdError.getMessage());
                                    interstitialAd = null;

                                }
                            });
                }

            }
            if (prefHelper.getPurchaseState() == 0 && AdHelper.interstitialEnabled.equals("true")) {

                shimmerLayout = findViewById(ViewIds.nativeShimmer);
                adContainer = findViewById(ViewIds.nativeAdContainer);
                // The native ad uses the same remote "true" flag and purchase check as the
                // interstitial.
                AdHelper.showNativeAd(this, shimmerLayout, adContainer, getString(StringIds.nativeAdPrimary), getString(StringIds.nativeAdSecondary));

            }
            // init Singleton AppController
            appController = AppController.getInstance();
            // Registers this activity with the AppController singleton, which happens only on the
            // first-run branch.
            appController.setActivity(this);
        }


        // get View references of XML
        viewPager = findViewById(ViewIds.viewPager);
        dotsLayout = findViewById(ViewIds.dotsLayout);
        skipButton = findViewById(ViewIds.skipButton);
        nextButton = findViewById(ViewIds.nextButton);

        // prepare List of Resource
        layouts = new int[]{
                LayoutIds.introSlideFirst,
                LayoutIds.introSlideSecond,
                LayoutIds.introSlideThird
        };

        // Draws the indicator for slide 0 up front, since the page listener only fires on later
        // selections.
        updateDots(0);

        pagerAdapter = new IntroPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        ImageView imageView = findViewById(ViewIds.animatedImage);
        indicatorImage = findViewById(ViewIds.indicatorImage);
        imageView.startAnimation(AnimationUtils.loadAnimation(this, AnimIds.introAnimation));

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // Allows a new fetch at most every 60 seconds; the settings and defaults calls are
        // asynchronous and are not awaited before the fetch below.
        FirebaseRemoteConfigSettings configSettings = builder.setMinimumFetchIntervalInSeconds(60).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(XmlIds.remoteConfigDefaults);
        // Fetches only while textO is empty, so once a fetch has filled it with a non-empty value,
        // later openings in the same process reuse the stored fields.
        if (AdHelper.textO.isEmpty()) {
            fetchRemoteConfig();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued callbacks keeps the delayed ad runnable from firing after destroy, and
        // resetting the flag keeps a cancelled show from blocking interstitials elsewhere.
        handler.removeCallbacksAndMessages(null);
        AdHelper.adShowPending = false;
    }


    /**
     * Serves the slides straight from layouts, using each inflated view itself as the page key.
     */
    public class IntroPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @NonNull
        @Override
        public Object instantiateItem (ViewGroup container, int position) {
            // Inflates without attaching and then adds the view to the container itself, since the
            // pager expects instantiateItem to place the page.
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount () {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject (View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // key.
            return view == object;
        }

        @Override
        public void destroyItem (ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view the pager is discarding; the pager builds it again through
            // instantiateItem when it is needed.
            container.removeView((View) object);
        }
    }
}
