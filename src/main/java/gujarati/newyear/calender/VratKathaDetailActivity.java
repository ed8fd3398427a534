/*
 * Shows one katha at a time from a list handed over through static fields, steps forward and back
 * with wrap-around, and reads the text aloud sentence by sentence. For users whose purchase state
 * is 0 it also shows a native ad and, on the next-page path, an interstitial. setKathaData must
 * run before the activity starts, and onCreate closes it while kathaList is still null. Navigation
 * first sets currentPage, then showNextKatha or showPreviousKatha wraps it into currentIndex,
 * scrolls the non-swipeable list and refreshes the counter and background. Speech state in
 * speechChunks and chunkIndex is filled by onFavoriteChanged and reset by the TTS callbacks, the
 * navigation buttons and onPause.
 */
package gujarati.newyear.calender;

import app.dialog.ActionDialog;
import app.dialog.MessageDialog;
import app.ads.AartiItem;
import app.ads.AdHelper;
import app.adapter.ShareAdapter2;
import app.res.LayoutIds;
import app.res.ViewIds;
import prefs.PrefsHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Display;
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
import java.util.Locale;

public class VratKathaDetailActivity extends AppCompatActivity implements ShareAdapter2.OnShareListener, ActionDialog.ActionListener {
    private RecyclerView pageList;
    /**
     * Static; holds the list passed to setKathaData and outlives this activity.
     */
    public static ArrayList kathaList;
    /**
     * Static index of the page shown now; navigation updates it, so it carries over to later
     * instances.
     */
    private static int currentIndex = 0;
    private static int backgroundIndex;
    private TextView counterText;
    /**
     * Target page set before showNextKatha or showPreviousKatha runs; it may sit one past either
     * end until those methods wrap it.
     */
    private int currentPage = 0;
    private static String totalCount = "0";
    /**
     * Text size that the seek bar and adapter go back to on every page change.
     */
    private static int defaultProgress = 45;
    private static int kathaType;
    private ImageView optionsButton, prevButton, restartButton, menuButton;
    private LinearLayout backgroundLayout, controlPanel;
    private ShareAdapter2 adapter;
    private SeekBar seekBar;
    private TextToSpeech tts;
    /**
     * Sentences of the current text waiting to be spoken; while empty, the next play request
     * splits the text again.
     */
    private ArrayList<String> speechChunks = new ArrayList<>();
    /**
     * Position in speechChunks of the chunk being spoken or to be spoken next.
     */
    private int chunkIndex = 0;
    PrefsHelper prefs;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout nativeAdContainer;
    private ActionDialog premiumDialog;
    /**
     * Main-thread handler for the delayed interstitial; its callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so onDestroy can release the ad.
     */
    private NativeAd nativeAd;

    private void applyBackgroundDrawable() {
        // Looks up the current item's backgroundName as a drawable in this package; getIdentifier
        // returns 0 when no drawable has that name. The page area and the control panel get the
        // same image.
        int backgroundResId = getResources().getIdentifier(((AartiItem) kathaList.get(currentIndex)).backgroundName, "drawable", getPackageName());
        backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), backgroundResId));
        controlPanel.setBackground(ContextCompat.getDrawable(getApplicationContext(), backgroundResId));
    }

    /**
     * Must be called before starting this activity. The values are static, so they also apply to
     * the next instance. kathaIndex must be a valid index of allKathaList, because onCreate reads
     * that item at once.
     */
    public static void setKathaData(ArrayList allKathaList, int kathaIndex, String allKathaCount, int selectedBgIndex, int type) {
        kathaList = allKathaList;
        currentIndex = kathaIndex;
        totalCount = allKathaCount;
        backgroundIndex = selectedBgIndex;
        kathaType = type;
    }

    /**
     * The utterance id is the chunk index as text. QUEUE_FLUSH drops anything still queued.
     */
    private void speakCurrentChunk() {
        // Precondition: chunkIndex is a valid index of speechChunks.
        String chunk = speechChunks.get(chunkIndex);
        tts.speak(chunk, TextToSpeech.QUEUE_FLUSH, null, Integer.toString(chunkIndex));
    }

    /**
     * Swaps the shimmer placeholder for the ad view; removeAllViews means the container holds only
     * the newest ad.
     */
    private void showNativeAd(NativeAdView nativeAdView) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        nativeAdContainer.setVisibility(View.VISIBLE);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(nativeAdView);
    }


    /**
     * Keeps the ad for onDestroy, fills the inflated view through AdHelper and posts the swap to
     * the container's message queue, so the view change runs on the UI thread.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdView nativeAdView = (NativeAdView) inflater.inflate(LayoutIds.native_ad_view, null);
        AdHelper.populateNativeAdView(nativeAd, nativeAdView);
        nativeAdContainer.post(() -> showNativeAd(nativeAdView));
    }

    /**
     * Called on the main thread in onCreate. Video ads start with sound on.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(VratKathaDetailActivity.this, AdHelper.nativeAdUnitId);
        builder.forNativeAd(this::populateNativeAd);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        // Load failures are reported to AdLoadFailureListener, which is given this activity.
        builder.withAdListener(new AdLoadFailureListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        builder.build().loadAd(adRequest);
    }

    /**
     * Wraps forward: with 10 items, from index 9 the caller sets currentPage to 10, which resets
     * both fields to 0. The counter shows the item's id over totalCount, so an id of "1" with a
     * count of "10" gives "1/10".
     */
    private void showNextKatha() {
        if (currentPage >= kathaList.size()) {
            currentPage = 0;
            currentIndex = 0;
            pageList.scrollToPosition(currentIndex);
        } else {
            currentIndex = currentPage;
            pageList.scrollToPosition(currentIndex);
        }
        adapter.notifyDataSetChanged();
        counterText.setText(((AartiItem) kathaList.get(currentIndex)).id + "/" + totalCount);
        applyBackgroundDrawable();
    }

    /**
     * Wraps backward: from index 0 the caller sets currentPage to -1, which becomes size - 1, so
     * with 10 items the index is 9.
     */
    private void showPreviousKatha() {
        if (currentPage < 0) {
            currentPage = kathaList.size() - 1;
            currentIndex = currentPage;
            pageList.scrollToPosition(currentIndex);
        } else {
            currentIndex = currentPage;
            pageList.scrollToPosition(currentIndex);
        }
        adapter.notifyDataSetChanged();
        counterText.setText(((AartiItem) kathaList.get(currentIndex)).id + "/" + totalCount);
        applyBackgroundDrawable();
    }

    @Override
    public void onOpen() {
        // Shows ActionDialog with this activity as its first two arguments; onConfirm below opens
        // SellingActivity.
        premiumDialog = new ActionDialog(VratKathaDetailActivity.this, VratKathaDetailActivity.this, null, 2);
        premiumDialog.show(getSupportFragmentManager(), "premiumDialog");
    }

    /**
     * The text is split into chunks at every "." only when no chunks are held. The list stays
     * filled between pause and resume, so a resume continues at chunkIndex. Only finishing, a
     * speech error, navigation, restart or onPause clear it.
     */
    @Override
    public void onFavoriteChanged(boolean isFavorite, String kathaText) {
        if (speechChunks.size() == 0) {
            // Example: "One.<br>Two." splits into "One" and "<br>Two", and the second chunk
            // becomes "Two" once the tags are removed.
            String[] chunks = kathaText.split("\\.");
            for (String s : chunks) {
                String chunk = s.trim();
                if (!chunk.isEmpty()) {
                    chunk = chunk.replaceAll("<br>", "");
                    chunk = chunk.replaceAll("<b>", "");
                    chunk = chunk.replaceAll("</b>", "");
                    speechChunks.add(chunk);
                }
            }
        }

        // True starts speaking at chunkIndex, so a paused reading resumes mid-text; false only
        // stops the engine and keeps both the chunks and the index.
        if (isFavorite) {
            speakCurrentChunk();
            // A fresh listener replaces the previous one on every play request.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    // Progress callbacks arrive off the UI thread, so the state changes are posted
                    // to it. With 3 chunks, finishing chunk 2 moves the index to 3, which is not
                    // below 3, so the list is cleared, the index reset and the adapter's toggle
                    // turned off.
                    runOnUiThread(() -> {
                        setChunkIndex(VratKathaDetailActivity.this, getChunkIndex(VratKathaDetailActivity.this) + 1);
                        if (getChunkIndex(VratKathaDetailActivity.this) < getSpeechChunks(VratKathaDetailActivity.this).size()) {
                            resumeSpeaking(VratKathaDetailActivity.this);
                        } else {
                            getSpeechChunks(VratKathaDetailActivity.this).clear();
                            setChunkIndex(VratKathaDetailActivity.this, 0);
                            getAdapter(VratKathaDetailActivity.this).setFavorite(false);
                            if (getTts(VratKathaDetailActivity.this).isSpeaking()) {
                                getTts(VratKathaDetailActivity.this).stop();
                            }
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    // An error ends the reading and resets the state like a normal finish, but
                    // without calling stop.
                    runOnUiThread(() -> {
                        getSpeechChunks(VratKathaDetailActivity.this).clear();
                        setChunkIndex(VratKathaDetailActivity.this, 0);
                        getAdapter(VratKathaDetailActivity.this).setFavorite(false);
                    });
                }
            });
        } else {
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

    @Override
    public void onBackPressed() {
        // Back first closes an open control panel; only a further press leaves the screen.
        if (controlPanel.getVisibility() == View.VISIBLE) {
            controlPanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onIntentSelected(Intent purchaseIntent) {

    }

    @Override
    public void onConfirm() {
        Intent sellingIntent = new Intent(this, SellingActivity.class);
        sellingLauncher.launch(sellingIntent);
    }

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * needs. RESULT_OK recreates the activity so onCreate reads the purchase state again.
     */
    ActivityResultLauncher<Intent> sellingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                recreate();
            }
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // kathaList is null when setKathaData has not run in this process; the screen closes
        // before any view is set.
        if (kathaList == null) { finish(); return; }
        setContentView(LayoutIds.activity_vrat_katha_detail);
        prefs = new PrefsHelper(VratKathaDetailActivity.this);
        // The native ad loads only for purchase state 0 with the interstitialEnabled flag "true";
        // otherwise shimmerLayout and nativeAdContainer stay null.
        if (AdHelper.interstitialEnabled.equals("true") && prefs.getPurchaseState() == 0) {
            shimmerLayout = findViewById(ViewIds.detail_shimmer_layout);
            nativeAdContainer = findViewById(ViewIds.native_ad_container);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            loadNativeAd();
        }
        // Requests a specific engine package. On success the language is set to Gujarati (India);
        // otherwise the engine keeps its default.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    getTts(VratKathaDetailActivity.this).setLanguage(new Locale("gu", "IN"));
                }
            }
        }, "com.google.android.tts");

        backgroundLayout = findViewById(ViewIds.background_layout);
        pageList = findViewById(ViewIds.page_recycler_view);
        counterText = findViewById(ViewIds.counter_text);
        prevButton = findViewById(ViewIds.prev_button);
        restartButton = findViewById(ViewIds.restart_button);
        optionsButton = findViewById(ViewIds.options_button);
        menuButton = findViewById(ViewIds.menu_button);
        controlPanel = findViewById(ViewIds.control_panel);
        seekBar = findViewById(ViewIds.text_size_seek_bar);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this);
        // Scrolling is disabled and layout suppressed so the user cannot swipe; pages change
        // through scrollToPosition calls from the buttons.
        layoutManager.setScrollEnabled(false);
        pageList.setLayoutManager(layoutManager);
        pageList.suppressLayout(true);
        Display display = getWindowManager().getDefaultDisplay();
        // The adapter gets the purchase state once, here; after a purchase, recreate builds a new
        // adapter with the new state.
        adapter = new ShareAdapter2(this, kathaList, currentIndex, backgroundIndex, display, optionsButton, prefs.getPurchaseState(), this);
        pageList.setAdapter(adapter);
        pageList.scrollToPosition(currentIndex);
        applyBackgroundDrawable();
        counterText.setText(((AartiItem) kathaList.get(currentIndex)).id + "/" + totalCount);
        // Advances to the next katha: it stops speech, closes the panel, resets the text size,
        // sets currentPage one past currentIndex and lets showNextKatha wrap it. Only this button
        // can lead to an interstitial.
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpeechChunks(VratKathaDetailActivity.this).clear();
                getAdapter(VratKathaDetailActivity.this).setFavorite(false);
                setChunkIndex(VratKathaDetailActivity.this, 0);
                if (getTts(VratKathaDetailActivity.this).isSpeaking()) {
                    getTts(VratKathaDetailActivity.this).stop();
                }
                getControlPanel(VratKathaDetailActivity.this).setVisibility(View.GONE);
                // setProgress notifies the listener only when the value changes, so the adapter is
                // also set directly for the case where the bar already sits at the default.
                getSeekBar(VratKathaDetailActivity.this).setProgress(getDefaultProgress());
                getAdapter(VratKathaDetailActivity.this).setTextSize(getDefaultProgress());
                setCurrentPage(VratKathaDetailActivity.this, getCurrentIndex() + 1);
                showNextKathaStatic(VratKathaDetailActivity.this);
                AdHelper.maybeShowInterstitial(VratKathaDetailActivity.this, prefs.getPurchaseState());
                // A ready interstitial is shown after a 2000 ms "Showing Ads..." dialog.
                // adShowPending keeps repeated taps during that delay from queueing a second show.
                if (AdHelper.interstitialAd != null) {
                    if (!AdHelper.adShowPending) {
                        AdHelper.adShowPending = true;
                        MessageDialog messageDialog = new MessageDialog(VratKathaDetailActivity.this, "Showing Ads...");
                        messageDialog.show(getSupportFragmentManager(), "loadingDialog");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                messageDialog.dismissAllowingStateLoss();
                                AdHelper.adShowPending = false;
                                AdHelper.interstitialAd.show(VratKathaDetailActivity.this);
                                // Clearing interstitialAd once it is shown keeps the same ad from
                                // being shown again; adShowing records whether it is on screen.
                                AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        AdHelper.adShowing = true;
                                        AdHelper.interstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdHelper.adShowing = false;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        AdHelper.interstitialAd = null;
                                    }
                                });
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Same reset as the next button, then steps back one page with wrap-around; this path
        // shows no interstitial.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpeechChunks(VratKathaDetailActivity.this).clear();
                setChunkIndex(VratKathaDetailActivity.this, 0);
                getAdapter(VratKathaDetailActivity.this).setFavorite(false);
                if (getTts(VratKathaDetailActivity.this).isSpeaking()) {
                    getTts(VratKathaDetailActivity.this).stop();
                }
                getControlPanel(VratKathaDetailActivity.this).setVisibility(View.GONE);
                getSeekBar(VratKathaDetailActivity.this).setProgress(getDefaultProgress());
                getAdapter(VratKathaDetailActivity.this).setTextSize(getDefaultProgress());
                setCurrentPage(VratKathaDetailActivity.this, getCurrentIndex() - 1);
                showPreviousKathaStatic(VratKathaDetailActivity.this);
            }
        });
        // Toggles the control panel; the back key also closes it.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getControlPanel(VratKathaDetailActivity.this).getVisibility() == View.VISIBLE) {
                    getControlPanel(VratKathaDetailActivity.this).setVisibility(View.GONE);
                } else {
                    getControlPanel(VratKathaDetailActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change of the bar, from the user or from setProgress, goes straight to the
                // adapter as the text size.
                getAdapter(VratKathaDetailActivity.this).setTextSize(progress);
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
        // Drops a pending delayed interstitial so it cannot run after destroy. It also clears
        // adShowPending, which is static in AdHelper and would otherwise block the ad on later
        // screens.
        handler.removeCallbacksAndMessages(null);
        AdHelper.adShowPending = false;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (tts != null) {
            tts.stop();
            // shutdown releases the engine; tts is not used after this.
            tts.shutdown();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops all speech progress, so playing after returning splits the text
        // again and starts at the first chunk.
        speechChunks.clear();
        chunkIndex = 0;
        adapter.setFavorite(false);
        if (tts.isSpeaking()) {
            tts.stop();
        }
    }

    /**
     * Static accessors that the anonymous listeners above use to reach this instance's state.
     */
    static int getChunkIndex(VratKathaDetailActivity activity) {
        return activity.chunkIndex;
    }

    static SeekBar getSeekBar(VratKathaDetailActivity activity) {
        return activity.seekBar;
    }

    static LinearLayout getControlPanel(VratKathaDetailActivity activity) {
        return activity.controlPanel;
    }

    static ArrayList getSpeechChunks(VratKathaDetailActivity activity) {
        return activity.speechChunks;
    }

    static TextToSpeech getTts(VratKathaDetailActivity activity) {
        return activity.tts;
    }

    static ShareAdapter2 getAdapter(VratKathaDetailActivity activity) {
        return activity.adapter;
    }

    static void setChunkIndex(VratKathaDetailActivity activity, int index) {
        activity.chunkIndex = index;
    }

    static void setCurrentPage(VratKathaDetailActivity activity, int page) {
        activity.currentPage = page;
    }

    static void showNextKathaStatic(VratKathaDetailActivity activity) {
        activity.showNextKatha();
    }

    static void showPreviousKathaStatic(VratKathaDetailActivity activity) {
        activity.showPreviousKatha();
    }

    static void resumeSpeaking(VratKathaDetailActivity activity) {
        activity.speakCurrentChunk();
    }

    /**
     * currentIndex is static, so this needs no instance.
     */
    static int getCurrentIndex() {
        return currentIndex;
    }

    static int getDefaultProgress() {
        return defaultProgress;
    }
}
