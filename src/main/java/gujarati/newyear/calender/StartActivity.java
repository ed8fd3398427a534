/*
 * Shows a twelve-page month calendar: one image per month is stacked in a ViewFlipper and opened
 * on the device's current month, and the status bar, buttons and panels are recoloured for
 * whichever page is showing. Next and previous flip pages with wrap-around. The three icon buttons
 * pass the shown month index to other screens through static setters before launching them. After
 * a flip, or instead of an immediate launch, an available interstitial follows a loading dialog
 * and a two-second delay, and the static AdHelper.adShowPending flag blocks a second queued ad.
 * The main-thread handler holds those delayed tasks, and onDestroy cancels them.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;
import app.ads.ScaledImageView;
import app.animation2.DampedCosineInterpolator;
import app.dialog.MessageDialog;
import app.res.AnimIds;
import app.res.BackgroundIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import prefs.PrefsHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StartActivity extends AppCompatActivity {
    /**
     * Created in onCreate. Its purchase state is read before every ad attempt, and the banner
     * loads only when that state is 0.
     */
    private PrefsHelper preferences;
    /**
     * Holds the month images in January-to-December order, so the index of its current child is
     * the zero-based month that the other methods rely on.
     */
    private ViewFlipper flipper;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView infoButton;
    private ImageView holidayButton;
    private ImageView choghdiyaButton;
    private TextView dateText;
    private LinearLayout headerLayout;
    private ConstraintLayout footerLayout;
    /**
     * Keeps each month's image view at its month index. loadImage fills it, and its length matches
     * imageIds.
     */
    private ImageView[] imageViews;
    /**
     * Assigned only when onCreate loads the banner, so both stay null for purchasers or when
     * interstitials are disabled.
     */
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    /**
     * Bound to the main looper so the delayed ad tasks run on the UI thread, where they can touch
     * the dialog and the activity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // One page per month, January first
    private static int[] imageIds = {
            DrawableIds.januaryImage,
            DrawableIds.februaryImage,
            DrawableIds.marchImage,
            DrawableIds.aprilImage,
            DrawableIds.mayImage,
            DrawableIds.juneImage,
            DrawableIds.julyImage,
            DrawableIds.augustImage,
            DrawableIds.septemberImage,
            DrawableIds.octoberImage,
            DrawableIds.novemberImage,
            DrawableIds.decemberImage
    };

    /**
     * Starts a separate animation on each of the first two buttons, and the third button gets
     * none. setClickListeners calls it, so the animations restart whenever the listeners are wired
     * again.
     */
    private void animateButtons() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, AnimIds.firstButtonAnim);
        firstButton.startAnimation(rotateAnimation);
        Animation rotateAnimation2 = AnimationUtils.loadAnimation(this, AnimIds.secondButtonAnim);
        secondButton.startAnimation(rotateAnimation2);
    }

    // Colours of the status bar, buttons and panels follow the month shown
    private void updateBackgrounds() {
        // The current child index equals the month (0 for January through 11 for December) because
        // loadImage adds pages in imageIds order. Each branch sets that month's darkened status
        // bar colour, the three button backgrounds and the two panel backgrounds. Any other index
        // leaves everything unchanged. The index is read fresh, so this must run after every flip.
        if (flipper.indexOfChild(flipper.getCurrentView()) == 0) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.januaryStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryButton));
            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryPanel));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 1) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.februaryStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryButton));
            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryPanel));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 2) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.marchStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchButton));
            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchPanel));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 3) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.aprilStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilButton));
            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilPanel));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 4) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.mayStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayButton));
            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayPanel));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 5) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.juneStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.juneButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.juneButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.juneButton));
            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.junePanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.junePanel));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 6) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.julyStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyButton));
            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyPanel));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 7) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.augustStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustButton));
            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustPanel));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 8) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.septemberStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberButton));

            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberPanel));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 9) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.octoberStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberButton));

            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberPanel));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 10) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.novemberStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberButton));

            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberPanel));

        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 11) {
            AdHelper.setDarkenedStatusBarColor(this, BackgroundIds.decemberStatusBar);
            firstButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberButton));
            secondButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberButton));
            thirdButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberButton));

            footerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberPanel));
            headerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberPanel));
        }
    }

    /**
     * Builds one page: Glide loads the drawable asynchronously into a new ScaledImageView and
     * bypasses its memory cache, FIT_XY stretches it, and the view is appended to the flipper and
     * stored at index. Pages must arrive in month order for child index to equal month.
     */
    private void loadImage(int imageResId, int index, int currentMonth) {
        ScaledImageView imageView = new ScaledImageView(this);
        Glide.with(this)
                .load(imageResId)
                .skipMemoryCache(true)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        flipper.addView(imageView);
        // Runs after every append so the flipper ends on the current month. ViewAnimator turns an
        // index past the last child into 0, so with currentMonth 5 the first five calls show child
        // 0, and from the sixth page on child 5 stays displayed.
        flipper.setDisplayedChild(currentMonth);
        imageViews[index] = imageView;
    }

    /**
     * Wires every navigation button and restarts the button animations. setOnClickListener
     * replaces any earlier listener, so a repeat call, as in onRequestPermissionsResult, does not
     * stack handlers.
     */
    private void setClickListeners() {
        animateButtons();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles 0 to 4: the fifth click resets it to 0.
                clickCount++;
                if (clickCount == 5) {
                    clickCount = 0;
                }
                // showNext wraps from December (child 11) back to January (child 0). The
                // recolouring has to come after the flip because it reads the new current child.
                flipper.showNext();
                updateBackgrounds();
                // AdHelper.interstitialAd is checked only after this call. A dialog and delayed ad
                // follow only when an ad exists and none is already pending.
                AdHelper.maybeShowInterstitial(StartActivity.this, preferences.getPurchaseState());
                if (AdHelper.interstitialAd != null) {
                    if (!AdHelper.adShowPending) {
                        // Set before the two-second wait so further taps during it neither open
                        // another dialog nor post another task. The delayed task clears it just
                        // before showing the ad.
                        AdHelper.adShowPending = true;
                        MessageDialog dialog = new MessageDialog(StartActivity.this, "Showing Ads...");
                        dialog.show(getSupportFragmentManager(), "loadingDialog");
                        // Runs on the main thread after 2000 ms. The dialog is dismissed with
                        // state loss allowed because the activity may have saved its state during
                        // the wait.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismissAllowingStateLoss();
                                AdHelper.adShowPending = false;
                                AdHelper.interstitialAd.show(StartActivity.this);
                                // Keeps the static ad state in step: a shown or failed ad drops
                                // the shared reference so it is not shown again, and adShowing is
                                // true only between showing and dismissal.
                                AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdHelper.adShowing = false;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        AdHelper.adShowing = true;
                                        AdHelper.interstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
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
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                if (clickCount == 5) {
                    clickCount = 0;
                }
                // Same flow as the next button, except that showPrevious wraps from January (child
                // 0) to December (child 11).
                flipper.showPrevious();
                updateBackgrounds();
                AdHelper.maybeShowInterstitial(StartActivity.this, preferences.getPurchaseState());
                if (AdHelper.interstitialAd != null) {
                    if (!AdHelper.adShowPending) {
                        AdHelper.adShowPending = true;
                        MessageDialog dialog = new MessageDialog(StartActivity.this, "Showing Ads...");
                        dialog.show(getSupportFragmentManager(), "loadingDialog");
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismissAllowingStateLoss();
                                AdHelper.adShowPending = false;
                                AdHelper.interstitialAd.show(StartActivity.this);
                                AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdHelper.adShowing = false;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        AdHelper.adShowing = true;
                                        AdHelper.interstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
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
        choghdiyaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown month index picks the next screen's theme. It is stored through a
                // static setter before the launch rather than put in the intent.
                int currentChild = flipper.indexOfChild(flipper.getCurrentView());
                Intent intent = new Intent(StartActivity.this, ChoghdiyaActivity.class);
                ChoghdiyaActivity.setThemeIndex(currentChild);
                launchWithAd(intent);
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, NewInformationActivity.class);
                // The month reaches the information screen through static state set before launch,
                // read here from the flipper's current child.
                NewInformationActivity.setSavedMonth(flipper.indexOfChild(flipper.getCurrentView()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                launchWithAd(intent);
            }
        });
        holidayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentChild = flipper.indexOfChild(flipper.getCurrentView());
                Intent intent = new Intent(StartActivity.this, NewHolidayActivity.class);
                // Same handoff as the other icon buttons: the current child index is stored
                // statically before launchWithAd runs.
                NewHolidayActivity.setBackgroundIndex(currentChild);
                launchWithAd(intent);
            }
        });
    }


    /**
     * Starts intent at once unless an interstitial is available and none is pending. In that case
     * it shows the loading dialog and posts an AdLaunchTask, holding the dialog and intent, to run
     * after 2000 ms.
     */
    public void launchWithAd(Intent intent) {
        AdHelper.maybeShowInterstitial(StartActivity.this, preferences.getPurchaseState());
        if (AdHelper.interstitialAd != null && !AdHelper.adShowPending) {
            AdHelper.adShowPending = true;
            MessageDialog dialog = new MessageDialog(StartActivity.this, "Showing Ads...");
            dialog.show(getSupportFragmentManager(), "loadingDialog");
            handler.postDelayed(new AdLaunchTask(StartActivity.this, dialog, intent), 2000);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Counts navigation clicks, cycling 0 to 4. A back press resets it to 0.
     */
    private int clickCount = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clickCount = 0;
    }

    /**
     * Order matters here. The layout must be set before any findViewById. All twelve pages must
     * exist before updateBackgrounds reads the current child and before the listeners that flip
     * pages are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityStart);

        preferences = new PrefsHelper(this);


        // The banner loads only when the AdHelper flag is the string "true" and the stored
        // purchase state is 0. Otherwise shimmerLayout and adContainer are never assigned.
        if (AdHelper.interstitialEnabled.equals("true")) {
            if (preferences.getPurchaseState() == 0) {
                shimmerLayout = findViewById(ViewIds.shimmerLayout);
                adContainer = findViewById(ViewIds.adContainer);
                AdHelper.loadBanner(this, shimmerLayout, adContainer);
            }
        }

        headerLayout = findViewById(ViewIds.headerLayout);
        footerLayout = findViewById(ViewIds.footerLayout);
        dateText = findViewById(ViewIds.dateText);
        firstButton = findViewById(ViewIds.firstButton);
        secondButton = findViewById(ViewIds.secondButton);
        thirdButton = findViewById(ViewIds.thirdButton);
        prevButton = findViewById(ViewIds.prevButton);
        infoButton = findViewById(ViewIds.infoButton);
        nextButton = findViewById(ViewIds.nextButton);
        holidayButton = findViewById(ViewIds.holidayButton);
        choghdiyaButton = findViewById(ViewIds.choghdiyaButton);
        flipper = findViewById(ViewIds.flipper);

        // Sized from imageIds so every index loadImage writes is in range.
        imageViews = new ImageView[imageIds.length];

        Animation shakeAnimation = AnimationUtils.loadAnimation(this, AnimIds.infoButtonAnim);
        // Replaces the animation's interpolator before it starts, so the info button's motion
        // follows DampedCosineInterpolator with the two values given.
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.2D, 20.0D);
        shakeAnimation.setInterpolator(interpolator);
        infoButton.startAnimation(shakeAnimation);

        // One Animation instance is started on both icon buttons, so they share its timing and run
        // in step.
        Animation blinkAnimation = AnimationUtils.loadAnimation(this, AnimIds.iconButtonsAnim);
        holidayButton.startAnimation(blinkAnimation);
        choghdiyaButton.startAnimation(blinkAnimation);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based (0 January to 11 December), which matches both the flipper
        // child index and the imageIds order.
        int currentMonth = calendar.get(Calendar.MONTH);

        // Formats today in the Gujarati locale: a two-digit day, the full month name and a
        // four-digit year joined by hyphens, then a comma and the full weekday name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy, EEEE", new Locale("gu"));
        String currentDate = dateFormat.format(new Date());
        dateText.setText(currentDate);

        for (int i = 0; i < imageIds.length; i++) {
            loadImage(imageIds[i], i, currentMonth);
        }

        // Runs once all pages exist, so the first colours match the current month's page.
        updateBackgrounds();

        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token matches every callback and message on this handler, so any ad task still
        // waiting cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // A cancelled task never clears the static flag itself, so it is reset here. Otherwise it
        // would stay true and block later ad attempts.
        AdHelper.adShowPending = false;
    }

    /**
     * Registers the listeners again and restarts the button animations whenever a permission
     * result arrives.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        setClickListeners();
    }
}
