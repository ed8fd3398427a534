/*
 * Shows one aarti at a time from a list handed over through static fields. The user can step
 * forward and back with wraparound, and the text can be read aloud sentence by sentence with
 * text-to-speech. Native and interstitial ads appear under the condition checked in onCreate.
 * setAartiData must fill the static fields before the activity starts. The next and previous
 * buttons, the speech listener and onPause all reset the same playback state, sentences and
 * sentenceIndex, and call applyFavoriteState(false) on the adapter to mark playback as stopped.
 */
package gujarati.newyear.calender;

import app.dialog.ActionDialog;

import android.content.Intent;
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

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.AppCompatActivity;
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
import java.util.Locale;

import app.res.ViewIds;
import app.res.LayoutIds;

import app.adapter.ItemAdapter;

import app.ads.AdHelper;
import app.ads.AartiItem;

import app.dialog.MessageDialog;

public class AartiDetailActivity extends AppCompatActivity implements ItemAdapter.ItemActionListener, ActionDialog.ActionListener {
    /**
     * Static, so the list outlives any single instance and is shared with whoever calls
     * setAartiData; the raw ArrayList holds AartiItem objects, cast at each read.
     */
    public static ArrayList items;
    /**
     * Index into items of the item on screen; being static, a new instance started without a fresh
     * setAartiData call opens where the last one left off.
     */
    private static int currentIndex;
    private static int category;
    private static int backgroundIndex;
    /**
     * Printed after the slash in the counter, e.g. an item with id 3 and totalCount "12" shows
     * "3/12"; it is kept as a string and not compared with items.size().
     */
    private static String totalCount = "0";
    /**
     * Text size that the seekbar and adapter return to whenever the user moves to another item.
     */
    private static int defaultProgress = 16;
    private ImageView previousButton, nextButton, toggleButton;
    private ImageView iconView;
    private ItemAdapter adapter;
    private LinearLayout backgroundLayout, panelLayout;
    private RecyclerView recyclerView;
    private SeekBar seekBar;
    private TextView counterText;
    private TextToSpeech tts;
    /**
     * Sentences of the text being read aloud; it is refilled only when empty, so an empty list
     * marks playback that has not started.
     */
    private ArrayList sentences = new ArrayList<>();
    /**
     * Position in sentences of the utterance playing, also used as its utterance id.
     */
    private int sentenceIndex = 0;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    prefs.PrefsHelper purchaseHelper;
    private ActionDialog premiumDialog;
    /**
     * Target index set by a button handler just before showNextSloka or showPreviousSloka; it may
     * be one past either end, and those methods wrap it.
     */
    private int nextPosition = 0;
    /**
     * Main-thread handler for the delayed interstitial show; onDestroy clears its queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so onDestroy can release the loaded native ad.
     */
    private NativeAd nativeAd;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; RESULT_OK from the purchase screen recreates the activity, so onCreate
     * reads the purchase state again and rebuilds ads and adapter with it.
     */
    androidx.activity.result.ActivityResultLauncher<Intent> restartLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    recreate();
                }
            });

    /**
     * The background comes from the drawable named by the item's backgroundName, looked up at runtime.
     * The same drawable is used for both the page and the panel.
     */
    private void updateBackground() {
        // getIdentifier returns 0 when no drawable has that name, and getDrawable then fails, so
        // every item's backgroundName must name a drawable resource.
        int backgroundResId = getResources().getIdentifier(((AartiItem) items.get(currentIndex)).backgroundName, "drawable", getPackageName());
        backgroundLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), backgroundResId));
        panelLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), backgroundResId));
    }

    /**
     * onCreate hands backgroundIndex and category to the adapter.
     */
    public static void setAartiData(ArrayList list, int position, String total, int backgroundIndex, int category) {
        AartiDetailActivity.items = list;
        AartiDetailActivity.currentIndex = position;
        AartiDetailActivity.totalCount = total;
        AartiDetailActivity.backgroundIndex = backgroundIndex;
        AartiDetailActivity.category = category;
    }

    /**
     * QUEUE_FLUSH drops anything still queued, so only the current sentence is pending when the
     * listener moves on.
     */
    private void speakCurrentSentence() {
        String sentence = (String) sentences.get(sentenceIndex);
        tts.speak(sentence, TextToSpeech.QUEUE_FLUSH, null, Integer.toString(sentenceIndex));
    }

    /**
     * Swaps the shimmer placeholder for the loaded ad.
     */
    private void showNativeAd(NativeAdView adView) {
        this.shimmerLayout.stopShimmer();
        this.shimmerLayout.setVisibility(View.GONE);
        this.adContainer.setVisibility(View.VISIBLE);
        this.adContainer.removeAllViews();
        this.adContainer.addView(adView);
    }

    /**
     * Adding the view is posted to adContainer.
     */
    private void loadNativeAdView(NativeAd ad) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        NativeAdView adView = (NativeAdView) inflater.inflate(LayoutIds.nativeAdLayout, null);
        nativeAd = ad;
        AdHelper.populateNativeAdView(ad, adView);
        // Posting to the container runs showNativeAd through the view's message queue on the UI
        // thread.
        this.adContainer.post(() -> this.showNativeAd(adView));
    }

    /**
     * Each loaded native ad goes through loadNativeAdView with video starting unmuted, while load
     * failures go to AdLoadListener, which hides the placeholder.
     */
    private void loadAds() {
        AdLoader.Builder builder, optionsBuilder;
        VideoOptions videoOptions;
        builder = new AdLoader.Builder(this, AdHelper.nativeAdUnitId);
        AdLoader.Builder nativeBuilder = builder.forNativeAd((nativeAd) -> {
            this.loadNativeAdView(nativeAd);
        });
        videoOptions = (new VideoOptions.Builder()).setStartMuted(false).build();
        NativeAdOptions adOptions = (new NativeAdOptions.Builder()).setVideoOptions(videoOptions).build();
        optionsBuilder = nativeBuilder.withNativeAdOptions(adOptions);
        AdLoadListener adLoadListener = new AdLoadListener(this);
        optionsBuilder.withAdListener(adLoadListener).build().loadAd((new AdRequest.Builder()).build());
    }

    /**
     * Wraps past the end to 0: with 5 items and currentIndex 4, the next button sets nextPosition
     * to 5, which is >= 5, so both reset to 0. The adapter then rebinds before the counter and
     * background are refreshed for the new item.
     */
    private void showNextSloka() {
        if (nextPosition >= items.size()) {
            nextPosition = 0;
            currentIndex = 0;
            recyclerView.scrollToPosition(currentIndex);
        } else {
            currentIndex = nextPosition;
            recyclerView.scrollToPosition(currentIndex);
        }
        adapter.notifyDataSetChanged();
        AartiItem current = (AartiItem) items.get(currentIndex);
        counterText.setText(current.id + "/" + totalCount);
        updateBackground();
    }

    /**
     * Wraps below zero to the last item: from currentIndex 0 the previous button sets nextPosition
     * to -1, so with 5 items both become 4.
     */
    private void showPreviousSloka() {
        if (nextPosition < 0) {
            nextPosition = items.size() - 1;
            currentIndex = nextPosition;
            recyclerView.scrollToPosition(currentIndex);
        } else {
            currentIndex = nextPosition;
            recyclerView.scrollToPosition(currentIndex);
        }
        adapter.notifyDataSetChanged();
        AartiItem current = (AartiItem) items.get(currentIndex);
        counterText.setText(current.id + "/" + totalCount);
        updateBackground();
    }

    @Override
    public void onActionRequested() {
        // The dialog reports back through onConfirm, which opens the purchase screen, and
        // onIntentSelected, which only closes it.
        premiumDialog = new ActionDialog(this, this,
                null,
                2);
        premiumDialog.show(getSupportFragmentManager(), "premiumDialog");
    }

    /**
     * Called with isFav true to start reading sloka aloud and false to stop.
     */
    @Override
    public void onFavoriteChanged(boolean isFav, String sloka) {
        // Split the text into sentences so they can be spoken one at a time
        if (sentences.size() == 0) {
            // Splits at every period; Java's split drops trailing empty pieces and the trimmed
            // emptiness check skips blank ones, so "Om jai. Jagdish hare." gives "Om jai" and
            // "Jagdish hare".
            String[] sentencesArray = sloka.split("\\.");
            for (String sentence : sentencesArray) {
                sentence = sentence.trim();
                if (!sentence.isEmpty()) {
                    // The br and b tags are stripped so the engine does not read the markup.
                    sentence=sentence.replaceAll("<br>","");
                    sentence=sentence.replaceAll("<b>","");
                    sentence=sentence.replaceAll("</b>","");
                    sentences.add(sentence);
                }
            }
        }
        if (isFav) {
            speakCurrentSentence();
            // Setting the listener on each play replaces the one set before on the same engine.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {

                }

                @Override
                public void onDone(String s) {
                    // Each finished utterance starts the next one. After the last one, the state
                    // is reset and the adapter is told, on the UI thread, that playback has ended,
                    // so the next play splits the text again.
                    runOnUiThread(() -> {
                        // onDone arrives off the main thread, while the click handlers and onPause
                        // change sentences and sentenceIndex on it, so the update is done on the
                        // UI thread.
                        sentenceIndex++;
                        if (sentenceIndex < sentences.size()) {
                            speakCurrentSentence();
                        } else {
                            sentences.clear();
                            sentenceIndex = 0;
                            runOnUiThread(() -> adapter.applyFavoriteState(false));
                            if (tts.isSpeaking()) {
                                tts.stop();
                            }
                        }
                    });
                }

                @Override
                public void onError(String s) {
                    // A failed utterance ends playback entirely instead of skipping to the next
                    // sentence, and the next play splits the text again.
                    runOnUiThread(() -> {
                        sentences.clear();
                        sentenceIndex = 0;
                        adapter.applyFavoriteState(false);
                    });
                }
            });
        } else {
            // This branch leaves sentences and sentenceIndex as they are, so a later play reuses
            // the same list without splitting and starts again at the sentence that was cut off.
            if (tts != null) {
                try {
                    if (tts.isSpeaking()) {
                        tts.stop();
                    }
                } catch (Exception e) {
                    // Failures from the engine while stopping are printed and ignored.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onIntentSelected(Intent intent) {
        // The selected intent is not started; choosing it only closes the dialog.
        premiumDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        Intent restartIntent = new Intent(AartiDetailActivity.this, SellingActivity.class);
        // The purchase screen goes through restartLauncher so a RESULT_OK can recreate this
        // activity.
        restartLauncher.launch(restartIntent);
        if (premiumDialog != null) premiumDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel and leaves the activity only when the panel is already
        // hidden.
        if (panelLayout.getVisibility() == View.VISIBLE) {
            panelLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the static list is unset, e.g. after the process was restarted and static fields were
        // lost, the activity closes instead of indexing a null list.
        if (items == null) { finish(); return; }
        setContentView(LayoutIds.aartiDetailLayout);
        purchaseHelper = new prefs.PrefsHelper(this);
        // Ads show only when the flag string is exactly "true" and the purchase state is 0. The
        // native ad load runs on the main thread, as the ad SDK requires.
        if (AdHelper.interstitialEnabled.equals("true") && purchaseHelper.getPurchaseState() == 0) {
            shimmerLayout = findViewById(ViewIds.nativeShimmer);
            adContainer = findViewById(ViewIds.nativeAdContainer);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            loadAds();
        }
        // The Gujarati (India) locale is set only after the engine reports SUCCESS; the third
        // argument asks for a specific engine package.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = new Locale("gu", "IN");
                    tts.setLanguage(locale);
                }
            }
        }, "com.google.android.tts");
        backgroundLayout = findViewById(ViewIds.backgroundLayout);
        recyclerView = findViewById(ViewIds.aartiRecycler);
        counterText = findViewById(ViewIds.counterText);
        previousButton = findViewById(ViewIds.previousButton);
        nextButton = findViewById(ViewIds.nextButton);
        iconView = findViewById(ViewIds.iconView);
        toggleButton = findViewById(ViewIds.toggleButton);
        panelLayout = findViewById(ViewIds.panelLayout);
        seekBar = findViewById(ViewIds.textSizeSeekBar);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(AartiDetailActivity.this);
        // Scrolling is switched off so the user changes items only with the buttons, which call
        // scrollToPosition.
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.suppressLayout(true);
        getWindowManager().getDefaultDisplay();
        // The adapter gets the static index, background index and category, this activity as its
        // listener, and the purchase state read now.
        adapter = new ItemAdapter(this, items, currentIndex, backgroundIndex, iconView, category, this, purchaseHelper.getPurchaseState());

        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(currentIndex);

        updateBackground();

        AartiItem current = (AartiItem) items.get(currentIndex);
        counterText.setText(current.id + "/" + totalCount);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Moving on first ends playback, clearing the list and index so the new item's
                // text is split afresh.
                sentences.clear();
                sentenceIndex = 0;
                adapter.applyFavoriteState(false);
                if (tts.isSpeaking()) {
                    tts.stop();
                }
                panelLayout.setVisibility(View.GONE);
                // Each move also hides the panel and restores text size 16 on both seekbar and
                // adapter.
                seekBar.setProgress(defaultProgress);
                adapter.setTextSize(defaultProgress);
                // May equal items.size(); showNextSloka wraps it to 0.
                nextPosition = currentIndex + 1;
                showNextSloka();
                AdHelper.maybeShowInterstitial(AartiDetailActivity.this, purchaseHelper.getPurchaseState());
                // AdHelper.adShowPending stops a second tap from queuing another show during the 2000
                // ms loading pause. Clearing interstitialAd once it is shown means each loaded ad
                // appears only once.
                if (AdHelper.interstitialAd != null && AdHelper.adShowPending == false) {
                    AdHelper.adShowPending = true;
                    MessageDialog messageDialog = new MessageDialog(AartiDetailActivity.this, "Showing Ads...");
                    messageDialog.show(getSupportFragmentManager(), "loadingDialog");
                    // Show the interstitial after a short loading pause
                    handler.postDelayed(() -> {
                        // dismissAllowingStateLoss avoids a state-loss exception if the activity
                        // saved its state during the 2000 ms pause.
                        messageDialog.dismissAllowingStateLoss();
                        AdHelper.adShowPending = false;
                        AdHelper.interstitialAd.show(AartiDetailActivity.this);
                        AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // adShowing stays true while the interstitial covers the screen
                                // and turns false once it is dismissed.
                                AdHelper.adShowing = true;
                                AdHelper.interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            public void onAdFailedToShowFullScreenContent(AdError e) {
                                AdHelper.interstitialAd = null;
                            }

                            public void onAdDismissedFullScreenContent() {
                                AdHelper.adShowing = false;
                            }
                        });
                    }, 2000L);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sentences.clear();
                sentenceIndex = 0;
                adapter.applyFavoriteState(false);
                if (tts.isSpeaking()) {
                    tts.stop();
                }
                panelLayout.setVisibility(View.GONE);
                seekBar.setProgress(defaultProgress);
                adapter.setTextSize(defaultProgress);
                // May be -1; showPreviousSloka wraps it to the last item. Unlike the next button,
                // this one starts no interstitial.
                nextPosition = currentIndex - 1;
                showPreviousSloka();
            }
        });
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same panel is also hidden by back and by each move.
                if (panelLayout.getVisibility() == View.VISIBLE) {
                    panelLayout.setVisibility(View.GONE);
                } else {
                    panelLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, from the user or from setProgress in the button handlers,
                // resizes the text at once.
                adapter.setTextSize(progress);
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
        // Drops a pending delayed interstitial show so it cannot run after the activity is gone;
        // that runnable is what clears adShowPending, so the flag is cleared here too or it would
        // stay set.
        handler.removeCallbacksAndMessages(null);
        AdHelper.adShowPending = false;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (tts != null) {
            tts.stop();
            // shutdown releases the engine, which this instance no longer uses.
            tts.shutdown();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends playback and resets it, so coming back starts reading from the
        // first sentence.
        sentences.clear();
        sentenceIndex = 0;
        adapter.applyFavoriteState(false);
        if (tts.isSpeaking()) {
            tts.stop();
        }
    }
}
