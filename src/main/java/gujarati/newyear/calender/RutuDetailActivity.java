/*
 * Shows one entry of the static petals list per page, with next and previous buttons that wrap
 * around the list, a counter, a font-size slider and sentence-by-sentence reading of the page
 * through TextToSpeech. The static configure method must run before the activity starts; onCreate
 * finishes at once if petals is null, and currentIndex stays static, so paging here changes where
 * the next launch opens. The adapter drives speech by calling onFavoriteChanged with the page
 * text, and the sentences list plus sentenceIndex carry the reading position between that call,
 * the utterance listener and every reset path. A native ad loads when the purchase state is 0 and
 * the interstitial flag is "true", and the next button may also show an interstitial.
 */
package gujarati.newyear.calender;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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

import app.ads.AdHelper;
import app.ads.Petal;
import app.adapter.FavoriteShareAdapter;
import app.dialog.MessageDialog;
import prefs.PrefsHelper;
import app.res.LayoutIds;
import app.res.ViewIds;

import gujarati.newyear.calender.custom.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements the adapter's change listener so the adapter can hand this activity the page text to
 * read aloud through onFavoriteChanged.
 */
public class RutuDetailActivity extends AppCompatActivity implements FavoriteShareAdapter.OnFavoriteChangeListener {

    /**
     * Raw list read with casts to Petal, set through configure and shared by every instance of
     * this activity.
     */
    public static ArrayList petals;
    private static int backgroundRes = 0;
    private static String totalLabel = "0";
    /**
     * Position of the page on screen, kept static, so it survives this activity and is overwritten
     * only by configure or by paging.
     */
    private static int currentIndex = 0;
    /**
     * Slider value restored on every page change, applied to both the seek bar and the adapter.
     */
    private static int defaultProgress = 16;
    ShimmerFrameLayout adShimmer;
    LinearLayout adContainer;
    /**
     * Holds the candidate index before wrap-around is applied, then mirrors currentIndex.
     */
    private int pageIndex = 0;
    private LinearLayout rootLayout;
    private RecyclerView recyclerView;
    private TextView counterText;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView iconView;
    private ImageView toggleButton;
    private LinearLayout controlPanel;
    private SeekBar fontSizeSeekBar;
    private FavoriteShareAdapter adapter;
    private TextToSpeech tts;
    private PrefsHelper prefs;
    /**
     * Main-looper handler for the delayed interstitial; onDestroy clears its queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept only so onDestroy can destroy the loaded ad.
     */
    private NativeAd nativeAd;

    /**
     * Swaps the shimmer placeholder for the ad, clearing the container first so it never holds two
     * ad views.
     */
    private void showNativeAd(NativeAdView adView) {
        adShimmer.stopShimmer();
        adShimmer.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * Inflates with a null parent because the view is added to adContainer later, and posts that
     * step to the container's queue so the view change runs on the main thread.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdView adView =
                (NativeAdView) inflater.inflate(LayoutIds.nativeAdLayout, null);
        AdHelper.populateNativeAdView(nativeAd, adView);
        adContainer.post(() -> showNativeAd(adView));
    }

    /**
     * Runs on the main thread, called from onCreate. Video ads start with sound on. Load failures
     * hide the shimmer through AdFailureListener.
     */
    private void loadAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AdHelper.nativeAdUnitId);
        builder.forNativeAd(
                this::populateNativeAd);
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        builder
                .withAdListener(
                        new AdFailureListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sentences of the current page, split once for speech. It is emptied on page change, on pause,
     * after the last sentence and on a speech error, so the next onFavoriteChanged splits the text
     * again.
     */
    private ArrayList sentences = new ArrayList();
    private int sentenceIndex = 0;

    /**
     * Uses the same drawable for the page and the control panel, so both change together on each
     * page turn.
     */
    private void updateBackground() {
        rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), backgroundRes));
        controlPanel.setBackground(ContextCompat.getDrawable(getApplicationContext(), backgroundRes));
    }

    /**
     * Must be called before the activity starts; index must be a valid position in items or the
     * counter lookup in onCreate throws, and total is shown after the slash, e.g. a petal index
     * "3" with total "12" shows "3/12".
     */
    public static void configure(ArrayList items, int index, String total, int background) {
        petals = items;
        currentIndex = index;
        totalLabel = total;
        backgroundRes = background;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open control panel and leaves the activity only on a second press.
        if (controlPanel.getVisibility() == View.VISIBLE) {
            controlPanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without data the page cannot be built, for example when the statics were never set in a
        // fresh process.
        if (petals == null) { finish(); return; }
        setContentView(LayoutIds.activityRutuDetail);
        prefs = new PrefsHelper(this);
        // Both checks must pass, otherwise adShimmer and adContainer stay null and no native ad is
        // requested.
        if (AdHelper.interstitialEnabled.equals("true")) {
            if (prefs.getPurchaseState() == 0) {
                adShimmer = findViewById(ViewIds.nativeAdShimmer);
                adContainer = findViewById(ViewIds.nativeAdContainer);
                adShimmer.setVisibility(View.VISIBLE);
                adShimmer.startShimmer();
                loadAds();
            }
        }
        // Asks for a specific engine package; the Gujarati locale is set only after a successful
        // init, so a failed init leaves the engine language untouched.
        tts = new TextToSpeech(RutuDetailActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Set language to Gujarati
                    tts.setLanguage(new Locale("gu", "IN"));
                }
            }
        }, "com.google.android.tts");
        rootLayout = findViewById(ViewIds.rutuDetailRoot);
        recyclerView = findViewById(ViewIds.rutuDetailList);
        counterText = findViewById(ViewIds.counterText);
        prevButton = findViewById(ViewIds.prevButton);
        nextButton = findViewById(ViewIds.nextButton);
        iconView = findViewById(ViewIds.iconView);
        toggleButton = findViewById(ViewIds.toggleButton);
        controlPanel = findViewById(ViewIds.controlPanel);
        fontSizeSeekBar = findViewById(ViewIds.fontSizeSeekBar);
        // The manager's scrolling is turned off, and pages change through the scrollToPosition
        // calls in the button handlers.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        // The adapter starts at the same currentIndex that the list is scrolled to next, and
        // receives the icon view and the purchase state.
        adapter = new FavoriteShareAdapter(this, petals, currentIndex, backgroundRes, iconView, prefs.getPurchaseState(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(currentIndex);
        updateBackground();
        // The counter shows the petal's own index string, not the list position.
        counterText.setText(((Petal) petals.get(currentIndex)).index + "/" + totalLabel);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing sentences and sentenceIndex makes the next speech request split the new
                // page's text instead of reading the old one.
                sentences.clear();
                sentenceIndex = 0;
                adapter.setFavorite(false);
                if (tts.isSpeaking()) {
                    tts.stop();
                }
                // Each page turn closes the control panel and resets the font, which also fires
                // the seek bar listener with defaultProgress.
                controlPanel.setVisibility(View.GONE);
                fontSizeSeekBar.setProgress(defaultProgress);
                adapter.setFontSize(defaultProgress);
                // Wraps from the last page to the first: with five petals and currentIndex 4,
                // pageIndex becomes 5, which is not below 5, so the list jumps to 0.
                pageIndex = currentIndex + 1;
                if (pageIndex >= petals.size()) {
                    pageIndex = 0;
                    currentIndex = pageIndex;
                    recyclerView.scrollToPosition(currentIndex);
                } else {
                    currentIndex = pageIndex;
                    recyclerView.scrollToPosition(currentIndex);
                }
                // Rebinds every item so the adapter redraws with the reset speech and font state.
                adapter.notifyDataSetChanged();
                counterText.setText(((Petal) petals.get(currentIndex)).index + "/" + totalLabel);
                updateBackground();
                // A loaded interstitial is shown after a 2-second "Showing Ads..." dialog.
                // adShowPending stops quick repeated taps from queuing a second dialog.
                AdHelper.maybeShowInterstitial(RutuDetailActivity.this, prefs.getPurchaseState());
                // Shows the "Showing Ads..." dialog only when an interstitial is loaded and no
                // earlier tap has already queued one.
                if (AdHelper.interstitialAd != null && !AdHelper.adShowPending) {
                    AdHelper.adShowPending = true;
                    MessageDialog messageDialog = new MessageDialog(RutuDetailActivity.this, "Showing Ads...");
                    messageDialog.show(getSupportFragmentManager(), "loadingDialog");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            messageDialog.dismissAllowingStateLoss();
                            AdHelper.adShowPending = false;
                            // adShowPending is cleared before showing, so a later tap can queue
                            // another ad once a new one is loaded.
                            AdHelper.interstitialAd.show(RutuDetailActivity.this);
                            AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    AdHelper.adShowing = false;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    AdHelper.interstitialAd = null;
                                }

                                // Clearing interstitialAd after it shows stops the next tap from
                                // showing the same ad again.
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    AdHelper.adShowing = true;
                                    AdHelper.interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    }, 2000);
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sentences.clear();
                sentenceIndex = 0;
                adapter.setFavorite(false);
                if (tts.isSpeaking()) {
                    tts.stop();
                }
                controlPanel.setVisibility(View.GONE);
                fontSizeSeekBar.setProgress(defaultProgress);
                adapter.setFontSize(defaultProgress);
                // Wraps from the first page to the last: currentIndex 0 gives -1, so pageIndex
                // becomes petals.size() - 1; unlike next, this path shows no interstitial.
                pageIndex = currentIndex - 1;
                if (pageIndex < 0) {
                    pageIndex = petals.size() - 1;
                    currentIndex = pageIndex;
                    recyclerView.scrollToPosition(currentIndex);
                } else {
                    currentIndex = pageIndex;
                    recyclerView.scrollToPosition(currentIndex);
                }
                adapter.notifyDataSetChanged();
                counterText.setText(((Petal) petals.get(currentIndex)).index + "/" + totalLabel);
                updateBackground();
            }
        });
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel that holds the font-size slider.
                if (controlPanel.getVisibility() == View.VISIBLE) {
                    controlPanel.setVisibility(View.GONE);
                } else {
                    controlPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes the raw progress straight to the adapter, whether the user moved the
                // slider or the page-change reset did.
                adapter.setFontSize(progress);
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
        // Drops the pending interstitial runnable so it cannot show an ad or dismiss the dialog
        // for a destroyed activity, and clears adShowPending because that runnable would have
        // cleared it.
        handler.removeCallbacksAndMessages(null);
        AdHelper.adShowPending = false;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (tts != null) {
            tts.stop(); // stop any ongoing speech
            tts.shutdown(); // shutdown the TTS engine when not needed
        }
    }


    @Override
    public void onFavoriteChanged(boolean isFavorite, String pageText) {
        // Splits only when no sentences are held, so repeated calls keep the reading position;
        // e.g. "A.<b>B</b>. ." splits into "A", "<b>B</b>" and " ", the blank one is dropped after
        // trim, and tag removal leaves "A" and "B".
        if (sentences.size() == 0) {
            String[] pieces = pageText.split("\\.");
            int length = pieces.length;
            int i = 0;
            while (i < length) {
                String item = pieces[i].trim();

                if (!item.isEmpty()) {
                    item = item.replaceAll("<br>", "");
                    item = item.replaceAll("<b>", "");
                    item = item.replaceAll("</b>", "");
                    sentences.add(item);
                }

                i++;

            }
        }
        // Speaking starts at sentenceIndex, which the false branch leaves unchanged, so turning
        // reading back on resumes at the same sentence.
        if (isFavorite) {
            speakCurrentSentence();
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {

                }

                @Override
                public void onDone(String utteranceId) {
                    // Utterance callbacks do not arrive on the main thread, so the index and the
                    // adapter are changed on the UI thread.
                    runOnUiThread(() -> {
                        sentenceIndex++;
                        // Chains the sentences one at a time; after the last one the reading state
                        // resets and the adapter is told reading has stopped.
                        if (sentenceIndex < sentences.size()) {
                            speakCurrentSentence();
                        } else {
                            sentences.clear();
                            sentenceIndex = 0;
                            adapter.setFavorite(false);
                            if (tts.isSpeaking()) {
                                tts.stop();
                            }
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    runOnUiThread(() -> {
                        sentences.clear();
                        sentenceIndex = 0;
                        adapter.setFavorite(false);
                    });
                }
            });
        } else {
            // Stopping only halts audio and keeps the split sentences and index for a later
            // resume.
            if (tts != null) {
                try {
                    if (tts.isSpeaking()) {
                        tts.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs sentenceIndex to be below sentences.size(); QUEUE_FLUSH drops anything queued, and the
     * index string becomes the utterance id.
     */
    private void speakCurrentSentence() {
        String sentence = (String) sentences.get(sentenceIndex);
        tts.speak(sentence, TextToSpeech.QUEUE_FLUSH, null, Integer.toString(sentenceIndex));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends reading and clears the position, so returning starts the page
        // from its first sentence.
        sentences.clear();
        sentenceIndex = 0;
        adapter.setFavorite(false);
        if (tts.isSpeaking()) {
            tts.stop();
        }
    }

}
