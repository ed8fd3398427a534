/*
 * Runs the app's main screen: a slide-out content menu whose entries swap fragments into one
 * container, open dialogs or start share and view intents. onCreate sets things up in a fixed
 * order: notification permission, update manager, prefs, auth, billing, the update check, an
 * optional banner, the back handler, menu listeners, the login-dependent header, and finally the
 * fragments with home shown first. Ads are coordinated through static fields on AdHelper, and the
 * purchase flag lives in PrefsHelper; billing writes that flag and the ad paths read it. An intent
 * handed to onIntentResult is kept in pendingIntent and started after a rewarded ad closes, fails
 * to show or fails to load.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;

import app.rewards.RewardAdListener;

import app.dialog.ChoiceDialog;
import app.dialog.MessageDialog;
import app.dialog.NetworkUtils;
import app.dialog.RashiDialog;
import app.dialog.RatingDialog;

import app.calendar.CalendarFragment;
import app.calendar.HomeFragment;
import app.calendar.IntentCallback;
import app.calendar.WhatsAppShareFragment;

import app.base.BaseFragment;

import prefs.PrefsHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.activity.result.contract.ActivityResultContracts;

import app.res.ProfileFragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.common.io.ByteStreams;
import com.google.firebase.auth.FirebaseAuth;

import gujarati.newyear.calender.newDrawer.ContentMenuLayout;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the rating, reward, intent, menu, click and logout-choice callbacks, so dialogs, the
 * menu, ad loading and HomeFragment all report back to this one activity.
 */
public class SplashActivity extends AppCompatActivity
        implements RatingDialog.RatingListener, RewardAdListener, IntentCallback, ContentMenuLayout.MenuActionListener, OnClickListener, ChoiceDialog.MoreListener {

    BillingClient billingClient;
    /**
     * Set only by onIntentResult and started by every rewarded-ad outcome, so it stays null until
     * a fragment has asked for an intent.
     */
    private Intent pendingIntent;
    /**
     * Created in onCreate before checkForAppUpdate runs; onStop still null-checks it before
     * unregistering.
     */
    private AppUpdateManager appUpdateManager;
    private ImageView profileImage;

    /**
     * The result is ignored because a flexible update keeps downloading in the background, and
     * installStateListener reports when it is done.
     */
    private ActivityResultLauncher<IntentSenderRequest> flexibleUpdateLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
        }
    });
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. Cancelling the immediate update finishes the activity, so declining a
     * forced update closes this screen.
     */
    private ActivityResultLauncher<IntentSenderRequest> immediateUpdateLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() != RESULT_OK && result.getResultCode() == RESULT_CANCELED) finish();
        }
    });
    /**
     * A single listener instance, so the register and unregister calls in onResume, onStop and
     * checkForAppUpdate all refer to the same object.
     */
    private InstallStateUpdatedListener installStateListener = state -> onInstallStateUpdate(state);
    private LinearLayout adContainer;
    /**
     * Created once in onCreate and reused; every rewarded-ad outcome dismisses it.
     */
    private MessageDialog loadingDialog;
    /**
     * Assigned only on API 33 and above, so it stays null on older devices.
     */
    private ActivityResultLauncher<String> notificationPermissionLauncher;
    private ShimmerFrameLayout shimmerLayout;
    private HomeFragment homeFragment;
    private ProfileFragment profileFragment;
    private WhatsAppShareFragment whatsAppShareFragment;
    private CalendarFragment calendarFragment;
    private FirebaseAuth firebaseAuth;
    private ContentMenuLayout contentMenu;
    private LinearLayout profileLayout;
    private TextView nameText;
    private TextView versionText;
    private TextView emailText;
    private PrefsHelper prefs;
    /**
     * Posts to the main looper so the delayed ad display can touch views; onDestroy clears
     * whatever is still queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Enabled from the start, so every back press comes here and the default finish never runs.
     * The only exit from the home fragment is the rating dialog's onSubmit.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // adShowPending covers the two-second wait. A second press during that wait sees true
            // and falls through to ordinary back navigation instead of queuing a second ad.
            if (AdHelper.interstitialAd != null && !AdHelper.adShowPending) {
                AdHelper.adShowPending = true;
                MessageDialog messageDialog = new MessageDialog(SplashActivity.this, "Showing Ads...");
                messageDialog.show(getSupportFragmentManager(), "loadingDialog");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissing while allowing state loss avoids a crash if the activity
                        // stopped during the delay.
                        messageDialog.dismissAllowingStateLoss();
                        AdHelper.adShowPending = false;
                        AdHelper.interstitialAd.show(SplashActivity.this);
                        AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdHelper.adShowing = false;
                                // After the ad closes, the same back action runs as if no ad had
                                // been shown, so the press that triggered the ad still takes
                                // effect.
                                if (contentMenu.isMenuOpen()) {
                                    contentMenu.closeMenu();
                                } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment) {
                                    RatingDialog dialog = new RatingDialog(SplashActivity.this, SplashActivity.this, prefs);
                                    dialog.show(getSupportFragmentManager(), "ExitDialog");
                                } else {
                                    showFragment(homeFragment);
                                }

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                AdHelper.adShowing = true;

                                // Clearing the static ad here means later back presses skip
                                // straight to navigation until AdHelper.interstitialAd is assigned
                                // again.
                                AdHelper.interstitialAd = null;

                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Not shown: drop the ad and go back as if it had been closed.
                                AdHelper.interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }
                        });
                    }
                }, 2000);
            } else {
                // Back order: close the open menu first; on the home fragment, offer the rating
                // dialog; on any other fragment, return to home.
                if (contentMenu.isMenuOpen()) {
                    contentMenu.closeMenu();
                } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment) {
                    RatingDialog dialog = new RatingDialog(SplashActivity.this, SplashActivity.this, prefs);
                    dialog.show(getSupportFragmentManager(), "ExitDialog");
                } else {
                    showFragment(homeFragment);
                }
            }
        }
    };

    /**
     * Always closes the menu, whether or not the fragment changes.
     */
    private void showFragment(Fragment fragment) {
        showFragmentIfNotShown(fragment, true);
    }

    /**
     * Compares by canonical class name, so tapping Home while HomeFragment is shown does no
     * replace and only closes the menu when closeMenu is true.
     */
    private void showFragmentIfNotShown(Fragment fragment, boolean closeMenu) {
        Fragment shownFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        String canonicalName = fragment.getClass().getCanonicalName();
        if (shownFragment == null || !canonicalName.equals(shownFragment.getClass().getCanonicalName())) {
            replaceFragment(fragment, closeMenu);
        } else {
            if (closeMenu)
                contentMenu.closeMenu();
        }
    }

    /**
     * Does nothing if no ad is loaded. Otherwise, both dismissal and failure to show start
     * pendingIntent and dismiss loadingDialog, so the requested screen opens whether or not the ad
     * plays.
     */
    private void showRewardedAd() {
        if (AdHelper.rewardedAd == null) {
            return;
        }
        // The callback is attached before show() so the show and dismiss events are not missed.
        AdHelper.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Ad dismissed when currently presented screen moves to the background
                // on programmatic or user triggered dismiss event.
                AdHelper.rewardedAd = null;
                AdHelper.adShowing = false;
                startActivity(pendingIntent);
                loadingDialog.dismiss();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Ad failed to display.
                AdHelper.rewardedAd = null;
                startActivity(pendingIntent);
                loadingDialog.dismiss();

            }

            @Override
            public void onAdShowedFullScreenContent() {
                AdHelper.adShowing = true;
                // Ad showed fullscreen content.
            }
        });

        AdHelper.rewardedAd.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                int rewardAmount = rewardItem.getAmount();
                String rewardType = rewardItem.getType();


            }
        });
    }

    /**
     * commit() runs asynchronously; the menu is closed right away, independent of when the
     * fragment swap happens.
     */
    private void replaceFragment(Fragment fragment, boolean closeMenu) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.container, fragment)
                .commit();
        if (closeMenu)
            contentMenu.closeMenu();
    }

    /**
     * The immediate flow is used only when AdHelper.defaultDimension exceeds 48 and
     * AdHelper.forceUpdate is set, and its cancellation finishes the activity through
     * immediateUpdateLauncher. Otherwise the update is offered as flexible. Failures to get update
     * info are ignored in both paths.
     */
    private void checkForAppUpdate() {
        if (AdHelper.defaultDimension > 48 && AdHelper.forceUpdate) {

            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                        @Override
                        public void onSuccess(AppUpdateInfo appUpdateInfo) {
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                // Create an update request
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, immediateUpdateLauncher,
                                        AppUpdateOptions
                                                .newBuilder(AppUpdateType.IMMEDIATE)
                                                .setAllowAssetPackDeletion(true)
                                                .build()
                                );
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                        }
                    });
        } else {
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                        @Override
                        public void onSuccess(AppUpdateInfo appUpdateInfo) {
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                // Create an update request
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, flexibleUpdateLauncher,
                                        AppUpdateOptions
                                                .newBuilder(AppUpdateType.FLEXIBLE)
                                                .setAllowAssetPackDeletion(true)
                                                .build()
                                );
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                        }
                    });

            // Registered only on the flexible path, because only a flexible download ends with the
            // DOWNLOADED state and the install prompt.
            appUpdateManager.registerListener(installStateListener);

        }

    }

    /**
     * Purchase updates are not acted on here; the stored purchase state changes only through the
     * query in setupBilling.
     */
    private static void onPurchasesUpdated(BillingResult billingResult, List list) {
    }

    /**
     * Only the DOWNLOADED status triggers the prompt; other statuses pass through without effect.
     */
    private void onInstallStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // After the update is downloaded, show a notification and request user confirmation to restart the app.
            state.bytesDownloaded();
            state.totalBytesToDownload();
            showUpdateReadySnackbar();
        }
    }

    /**
     * The permission result does not change any behavior in this activity.
     */
    private static void onNotificationPermissionResult(Boolean isGranted) {
    }

    /**
     * Parses the bundled day JSON, picks the dayList entry whose month_no equals month, then shows
     * a RashiDialog for each detail whose livedate equals date. For example, any day in March
     * gives month 3, and date must be the dd-MM-yyyy string built in onClick for a match.
     */
    private void showTodayRashi(int month, String date) {
        try {
            JSONObject dayInfo = new JSONObject(readDayInfoJson());
            if (dayInfo.has("dayList")) {
                JSONArray dayList = dayInfo.getJSONArray("dayList");
                for (int i = 0; i < dayList.length(); i++) {
                    JSONObject monthEntry = dayList.getJSONObject(i);
                    // month_no is stored as a string and parsed to int; a non-numeric value throws
                    // NumberFormatException, which the JSONException catch does not handle.
                    if (month == Integer.parseInt(monthEntry.getString("month_no"))) {
                        JSONArray details = monthEntry.getJSONArray("detais");
                        for (int j = 0; j < details.length(); j++) {
                            JSONObject dayDetail = details.getJSONObject(j);
                            String livedate = dayDetail.getString("livedate");

                            // Every matching entry opens its own dialog under the same tag, so
                            // duplicate livedate entries in a month would stack dialogs.
                            if (date.equals(livedate)) {
                                String monthName = dayDetail.getString("monthName");
                                String paksh = dayDetail.getString("paksh");
                                String tithi = dayDetail.getString("tithi");
                                String fulldate = dayDetail.getString("fulldate");
                                String fullday = dayDetail.getString("fullday");
                                String date1 = dayDetail.getString("date");
                                String chandraashi_latter = dayDetail.getString("chandraashi_latter");

                                RashiDialog dialog = new RashiDialog(this, tithi, chandraashi_latter, prefs);
                                dialog.show(getSupportFragmentManager(), "ToadyRashiDialog");
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key surfaces as an unchecked RuntimeException rather
            // than being handled here.
            throw new RuntimeException(e);
        }
    }

    /**
     * The indefinite snackbar stays until its action is tapped. completeUpdate then installs the
     * downloaded update and restarts the app.
     */
    private void showUpdateReadySnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                "New app is ready!",
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("INSTALL", new OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        });

        snackbar.show();
    }


    /**
     * On RESULT_OK, finishes and relaunches with the same intent, rebuilding the screen from
     * scratch.
     */
    ActivityResultLauncher<Intent> restartLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                finish();
                startActivity(getIntent());

            }
        }
    });

    public void openContentMenu() {
        contentMenu.openMenu();
    }

    /**
     * A load failure still starts pendingIntent, so the ad never blocks the user from reaching the
     * requested screen.
     */
    @Override
    public void onRewardedAdFailedToLoad() {
        AdHelper.rewardedAd = null;
        startActivity(pendingIntent);
        loadingDialog.dismiss();
    }

    /**
     * Forwards the menu drag fraction only to BaseFragment subclasses, so they can react while the
     * menu slides.
     */
    @Override
    public void onMenuProgressChanged(float dragProgress) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment instanceof BaseFragment)
            ((BaseFragment) currentFragment).onMenuProgress(dragProgress);
    }

    /**
     * Reached from the logout ChoiceDialog. It signs out of both Firebase and Google, clears the
     * stored login flag, then finishes so back cannot return to the signed-in screen.
     */
    @Override
    public void onMore() {
        firebaseAuth.signOut();
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        prefs.setLoggedIn(false);
        startActivity(new Intent(this, LogInActivity.class));
        finish();
    }

    /**
     * Dispatches on the clicked view id. All menu items and header buttons registered in onCreate
     * share this one listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.menuHomeLayout) {
            showFragment(homeFragment);
        } else if (view.getId() == R.id.menuTodayRashiLayout) {
            // Calendar.MONTH is zero-based, so one is added; the date uses dd-MM-yyyy so it can be
            // compared with livedate strings.
            showTodayRashi(Calendar.getInstance().get(Calendar.MONTH) + 1, new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        } else if (view.getId() == R.id.menuPanchangLayout) {
            showFragment(calendarFragment);
        } else if (view.getId() == R.id.menuRateUsLayout) {
            // Builds the store listing link from this app's own package name, so it follows the
            // installed package.
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } else if (view.getId() == R.id.menuProfileLayout) {
            showFragment(profileFragment);
        } else if (view.getId() == R.id.menuShareAppLayout) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "*" + "તમારા મિત્રો ને પણ શેર કરો ગુજરાતી કેલેન્ડર*" + "\n\n" + AdHelper.shareFooter);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "send"));
        } else if (view.getId() == R.id.menuWhatsUpdateFundsLayout) {
            showFragment(whatsAppShareFragment);

        } else if (view.getId() == R.id.whatsApiButton) {
            // The phone number and text placeholders are filled from AdHelper's static fields at
            // click time.
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", AdHelper.supportPhone, AdHelper.promoText)));
            startActivity(whatsappIntent);
        } else if (view.getId() == R.id.logoutButton) {
            ChoiceDialog dialog = new ChoiceDialog(this, this, prefs);
            dialog.show(getSupportFragmentManager(), "LogoutDialog");
        } else if (view.getId() == R.id.loginButton) {
            startActivity(new Intent(this, LogInActivity.class));
        } else if (view.getId() == R.id.instaLayout) {
            Uri uri = Uri.parse("http://instagram.com/_u/" + "example_profile");
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Pinning the package makes the view intent open only in that app; if the app is
            // missing, startActivity throws ActivityNotFoundException and a toast is shown
            // instead.
            instagramIntent.setPackage("com.instagram.android");
            try {
                startActivity(instagramIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Instagram not installed on the device.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Order matters here. setContentView must precede findViewById, prefs must exist before
     * billing callbacks write to it, and contentMenu must be found before showFragment calls
     * closeMenu on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs inside onCreate because the permission launcher it registers must exist before the
        // activity starts.
        requestNotificationPermission();
        appUpdateManager = AppUpdateManagerFactory.create(this);
        prefs = new PrefsHelper(this);
        firebaseAuth = FirebaseAuth.getInstance();
        setupBilling();
        checkForAppUpdate();

        // Reads the purchase state stored from an earlier session; the billing query started just
        // above completes asynchronously and only affects later launches.
        if (AdHelper.interstitialEnabled.equals("true")) {
            if (prefs.getPurchaseState() == 0) {
                shimmerLayout = findViewById(R.id.shimmer_layout);
                adContainer = findViewById(R.id.adViewBottomLayout);
                AdHelper.loadBanner(this, shimmerLayout, adContainer);
            }
        }


        // Tied to this activity's lifecycle, so the callback is removed automatically on destroy.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        loadingDialog = new MessageDialog(this, "Video Ads Loading...");

        profileLayout = findViewById(R.id.profileLayout);
        nameText = findViewById(R.id.user_name);
        emailText = findViewById(R.id.user_email);
        profileImage = findViewById(R.id.user_image);
        contentMenu = findViewById(R.id.contentMenu);
        versionText = findViewById(R.id.versionText);

        findViewById(R.id.menuHomeLayout).setOnClickListener(this);
        findViewById(R.id.menuTodayRashiLayout).setOnClickListener(this);
        findViewById(R.id.menuPanchangLayout).setOnClickListener(this);
        findViewById(R.id.menuGodIdolsLayout).setOnClickListener(this);
        findViewById(R.id.menuProfileLayout).setOnClickListener(this);
        findViewById(R.id.menuRateUsLayout).setOnClickListener(this);
        findViewById(R.id.menuShareAppLayout).setOnClickListener(this);
        findViewById(R.id.whatsApiButton).setOnClickListener(this);
        findViewById(R.id.menuWhatsUpdateFundsLayout).setOnClickListener(this);
        findViewById(R.id.menuExtraLayout).setOnClickListener(this);
        findViewById(R.id.logoutButton).setOnClickListener(this);
        findViewById(R.id.loginButton).setOnClickListener(this);
        findViewById(R.id.instaLayout).setOnClickListener(this);

        // The header follows the stored login flag. A null photo falls back to the bundled
        // drawable, and caching is disabled so a changed photo is fetched fresh.
        if (prefs.isLoggedIn()) {
            profileLayout.setVisibility(View.VISIBLE);
            nameText.setText(prefs.getUserName());
            emailText.setText(prefs.getUserEmail());

            if (prefs.getUserPhoto() == null) {
                Glide
                        .with(this)
                        .load(R.drawable.profile_gujarati_calendar)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.profile_gujarati_calendar)
                        .into(profileImage);
            } else {
                Glide
                        .with(this)
                        .load(prefs.getUserPhoto())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.profile_gujarati_calendar)
                        .into(profileImage);
            }
            findViewById(R.id.logoutButton).setVisibility(View.VISIBLE);
            findViewById(R.id.loginButton).setVisibility(View.GONE);
        } else {
            profileLayout.setVisibility(View.GONE);
            findViewById(R.id.logoutButton).setVisibility(View.GONE);
            findViewById(R.id.loginButton).setVisibility(View.VISIBLE);
        }
        // Fragments are created once and reused on every menu tap. HomeFragment gets this activity
        // as its result listener, which links it to onIntentResult.
        homeFragment = new HomeFragment();
        homeFragment.setResultListener(this);
        profileFragment = new ProfileFragment();
        whatsAppShareFragment = new WhatsAppShareFragment();
        calendarFragment = new CalendarFragment();
        showFragment(homeFragment);
        contentMenu.setOnProgressMenuChangedListener(this);
        versionText.setText("Version v1.4.8");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed interstitial runnable, and resets the static pending flag; left true,
        // it would make every later back press skip the ad.
        handler.removeCallbacksAndMessages(null);
        AdHelper.adShowPending = false;
    }

    /**
     * Also resumes an immediate update that is already in progress, for example after the user
     * left during the update screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onStop unregistered it, so the update-ready prompt needs it again.
        appUpdateManager.registerListener(installStateListener);

        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            // If an in-app update is already running, resume the update.
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, immediateUpdateLauncher,
                                    AppUpdateOptions
                                            .newBuilder(AppUpdateType.IMMEDIATE)
                                            .setAllowAssetPackDeletion(true)
                                            .build());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }


    @Override
    protected void onStop() {
        // Unregistering before super mirrors the registration in onResume, so no install callbacks
        // arrive while stopped.
        if (appUpdateManager != null) appUpdateManager.unregisterListener(installStateListener);
        super.onStop();
    }

    /**
     * Checks the static AdHelper.rewardedAd instead of the parameter; showRewardedAd reads the
     * same field.
     */
    @Override
    public void onRewardedAdLoaded(RewardedAd rewardedAd) {
        if (AdHelper.rewardedAd != null) {
            showRewardedAd();
            loadingDialog.dismiss();
        }

    }

    /**
     * Starts an asynchronous billing connection. Once setup reports response code 0, it queries
     * subscriptions and stores the result in prefs.
     */
    void setupBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(SplashActivity::onPurchasesUpdated)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            private void handlePurchases(BillingResult billingResult, List list) {
                // A non-zero response leaves the stored purchase state untouched. Any subscription
                // sets state 1, and an empty list resets it to 0.
                if (billingResult.getResponseCode() == 0) {
                    if (list.size() > 0) {
                        prefs.setPurchaseState(1);
                        // Each purchase overwrites AdHelper.textN, so with two subscriptions the
                        // product id parsed from the second one remains.
                        for (Object purchase : list) {
                            AdHelper.textN = AdHelper.parseProductId(((Purchase) purchase).getOriginalJson());
                        }
                    } else {
                        prefs.setPurchaseState(0);
                    }
                }

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {

                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                                    .setProductType("subs")

                                    .build(),
                            (purchaseResult, list) -> handlePurchases(purchaseResult, list)
                    );


                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The rating dialog's submit closes every activity in the task, which is how the app exits
     * from home.
     */
    @Override
    public void onSubmit() {
        finishAffinity();
    }

    /**
     * Any rating change sends the user to this app's store listing.
     */
    @Override
    public void onRatingChanged(Float rating) {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    /**
     * Reads the whole bundled asset into memory and decodes it as UTF-8; an IOException is logged
     * and null is returned.
     */
    public String readDayInfoJson() {
        String json = null;
        try {
            InputStream is = this.getApplicationContext().getAssets().open("day_information_2025.json");
            byte[] buffer = ByteStreams.toByteArray(is);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Without network, shows a toast and never starts the intent. A purchased user goes straight
     * to the intent. Otherwise the loading dialog is shown and a rewarded ad is requested, and the
     * result returns through onRewardedAdLoaded or onRewardedAdFailedToLoad.
     */
    @Override
    public void onIntentResult(Intent intent) {
        pendingIntent = intent;

        if (NetworkUtils.isNetworkAvailable(this)) {

            if (prefs.getPurchaseState() == 0) {
                loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
                AdHelper.loadRewardedFallback(this, this, prefs.getPurchaseState());
            } else {
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, "Please connect internet", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
     * request entirely.
     */
    void requestNotificationPermission() {
        // Ask Android 13+ for POST_NOTIFICATIONS permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> onNotificationPermissionResult(isGranted));

            int perm = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            // Prompts only while the permission is not granted, so granted users are not asked
            // again on later launches.
            if (perm != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }
}
