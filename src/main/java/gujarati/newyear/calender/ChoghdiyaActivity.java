/*
 * Shows a screen of six header tiles, six item tiles and a root layout whose backgrounds come from
 * one of twelve drawable sets, picked by a static index shared by every instance, and can also
 * show a native ad in place of a shimmering placeholder. onCreate sets the content view and starts
 * the ad load only when the ad flag reads "true" and the stored purchase state is 0. It then looks
 * up the tiles and applies the backgrounds. A successful load ends in buildNativeAdView, which
 * inflates and fills an ad view and posts showNativeAd to swap out the placeholder. A failed load
 * ends in AdFailureListener, which hides the placeholder and empties the container, and onDestroy
 * releases whichever ad was kept.
 */
package gujarati.newyear.calender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AdHelper;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import prefs.PrefsHelper;

public class ChoghdiyaActivity extends AppCompatActivity {
	/**
	 * Package-private so AdFailureListener can read it through its constructor; it stays null
	 * whenever onCreate skips the ad branch, and only code reached from that branch uses it.
	 */
	ShimmerFrameLayout shimmerLayout;
	/**
	 * Holds at most one ad view at a time, because showNativeAd empties it before adding; like the
	 * shimmer field it is set only when the ad load is started.
	 */
	LinearLayout adContainer;
	/**
	 * Set only when the loader hands back an ad, so it stays null if ads are off or the load
	 * fails, which is why onDestroy checks it before calling destroy.
	 */
	private NativeAd nativeAd;
	/**
	 * Created fresh in onCreate from this activity and read only for the purchase state that gates
	 * the ad load.
	 */
	private PrefsHelper settingsHelper;
	/**
	 * Receives the theme's root drawable; it must be looked up before applyThemeBackgrounds runs,
	 * as must every tile below.
	 */
	private RelativeLayout rootLayout;
	/**
	 * The six header tiles all receive the same header drawable of the current theme.
	 */
	private LinearLayout headerTile1, headerTile2, headerTile3, headerTile4, headerTile5, headerTile6;
	/**
	 * The six item tiles all receive the same item drawable of the current theme, separate from
	 * the header drawable.
	 */
	private LinearLayout itemTile1, itemTile2, itemTile3, itemTile4, itemTile5, itemTile6;
	// Selects which set of background drawables is applied when the screen is created
	private static int themeIndex = 0;

	/**
	 * Order matters here: the content view must be set before any findViewById call, and the views
	 * must be found before anything uses them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates the layout that holds the ad views and the themed tiles, so every lookup below
		// depends on this call.
		setContentView(LayoutIds.activityChoghdiya);

		// Built before the ad check because getPurchaseState is read in the condition just below.
		settingsHelper = new PrefsHelper(this);

		// A plain string comparison, so only the exact lowercase text "true" turns ads on; "TRUE",
		// "yes" or an empty string all count as off.
		boolean interstitialEnabled = AdHelper.interstitialEnabled.equals("true");

		// The native ad is only loaded when ads are switched on and the stored state is 0
		if (interstitialEnabled && settingsHelper.getPurchaseState() == 0) {
			// Both views are looked up before the load starts, so the callbacks that later
			// touch them never find these fields unset.
			shimmerLayout = findViewById(ViewIds.shimmerLayout);
			adContainer = findViewById(ViewIds.adContainer);

			// The placeholder is shown and animated before the load starts, so the user sees it
			// for the whole wait; one of the two callbacks later stops it and hides it again.
			shimmerLayout.setVisibility(View.VISIBLE);
			shimmerLayout.startShimmer();

			// The ad SDK is called on the main thread; loadAd returns at once and the results come
			// back through buildNativeAdView or AdFailureListener.
			loadNativeAd();
		}

		// The tiles are looked up whether or not ads are enabled, since the theme is applied on
		// every launch.
		headerTile1 = findViewById(ViewIds.headerTile1);
		headerTile2 = findViewById(ViewIds.headerTile2);
		headerTile3 = findViewById(ViewIds.headerTile3);
		headerTile4 = findViewById(ViewIds.headerTile4);
		headerTile5 = findViewById(ViewIds.headerTile5);
		headerTile6 = findViewById(ViewIds.headerTile6);

		// The root layout takes the theme's full-screen background, separate from the tile
		// drawables.
		rootLayout = findViewById(ViewIds.rootLayout);
		itemTile1 = findViewById(ViewIds.itemTile1);
		itemTile2 = findViewById(ViewIds.itemTile2);
		itemTile3 = findViewById(ViewIds.itemTile3);
		itemTile4 = findViewById(ViewIds.itemTile4);
		itemTile5 = findViewById(ViewIds.itemTile5);
		itemTile6 = findViewById(ViewIds.itemTile6);

		// Must come after all thirteen lookups above, because each theme branch calls
		// setBackground on every one of those fields.
		applyThemeBackgrounds();

	}

	/**
	 * Only the ad needs explicit release here; the views go away with the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ad that buildNativeAdView stored; when no ad arrived the field is still
		// null and nothing is released.
		if (nativeAd != null) nativeAd.destroy();
	}

	/**
	 * Runs on the main thread through the post in buildNativeAdView, and only after a load started
	 * in onCreate, so both view fields are already set.
	 */
	private void showNativeAd(NativeAdView adView) {
		// Stops the animation before hiding the placeholder, so a view that is no longer shown
		// does not keep animating.
		shimmerLayout.stopShimmer();
		shimmerLayout.setVisibility(View.GONE);
		// Makes the container visible in case the layout starts with it hidden; the ad view added
		// below would not show otherwise.
		adContainer.setVisibility(View.VISIBLE);

		// Clears anything already inside, so a repeat call swaps the ad view rather than stacking
		// a second one.
		adContainer.removeAllViews();
		adContainer.addView(adView);
	}

	/**
	 * Success callback registered in loadNativeAd; it receives the loaded ad, keeps it for
	 * onDestroy and builds the view that shows it.
	 */
	private void buildNativeAdView(NativeAd nativeAd) {
		// Stored before any view work, so onDestroy can release the ad even if the screen closes
		// before the posted display step runs.
		this.nativeAd = nativeAd;
		// The inflater is fetched as a system service of this activity, so the inflated view uses
		// the activity's own context.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the view is detached until showNativeAd adds it to the
		// container; the cast needs the layout's root element to be a NativeAdView.
		NativeAdView adView = (NativeAdView) inflater.inflate(LayoutIds.nativeAdLayout, null);
		// Fills the ad view's fields from the loaded ad before it is shown, so it never appears
		// empty.
		AdHelper.populateNativeAdView(nativeAd, adView);
		// Posting to the container runs the display step on the main thread after current work,
		// whichever thread this callback came in on.
		adContainer.post(() -> showNativeAd(adView));
	}

	/**
	 * Runs from onCreate. Both outcomes are registered before loadAd: success
	 * goes to buildNativeAdView and failure goes to AdFailureListener.
	 */
	private void loadNativeAd() {
		// The loader is bound to this activity and to the ad unit id held in AdHelper.
		AdLoader.Builder builder = new AdLoader.Builder(this, AdHelper.nativeAdUnitId);

		// The method reference passes each loaded ad straight to buildNativeAdView.
		builder.forNativeAd(this::buildNativeAdView);

		// Video ads start with sound on, since setStartMuted is given false.
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

		// The video setting reaches the loader only through these native ad options.
		builder.withNativeAdOptions(adOptions);
		// The listener copies the current shimmer and container references when it is built, so
		// those fields must already be set, which onCreate does before calling here.
		builder.withAdListener(new AdFailureListener(this));

		AdLoader adLoader = builder.build();
		// A default request with no extra targeting; loadAd returns at once and the outcome
		// arrives later through the callbacks registered above.
		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Applies one theme to all thirteen views; for example, with themeIndex 3 only the third
	 * branch runs, giving the root theme3RootBackground, the six item tiles theme3ItemBackground
	 * and the six header tiles theme3HeaderBackground.
	 */
	private void applyThemeBackgrounds() {
		// Each branch follows the same pattern, using one root drawable, one item drawable and one
		// header drawable from the set that matches the index.
		if (themeIndex == 0) {
			// Drawables are loaded through the application context rather than the activity.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme0HeaderBackground));
		} else if (themeIndex == 1) {
			// Same pattern for theme 1: the root first, then the six item tiles, then the six
			// header tiles.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme1HeaderBackground));
		} else if (themeIndex == 2) {
			// Theme 2 keeps the order root, items, headers; adding a tile means adding a line in
			// every branch.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme2HeaderBackground));
		} else if (themeIndex == 3) {
			// Theme 3 uses its own root, item and header drawables, with no drawable shared
			// between themes.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme3HeaderBackground));
		} else if (themeIndex == 4) {
			// Theme 4 follows the same thirteen-call pattern.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme4HeaderBackground));
		} else if (themeIndex == 5) {
			// Theme 5 follows the same thirteen-call pattern.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme5HeaderBackground));
		} else if (themeIndex == 6) {
			// Theme 6 follows the same thirteen-call pattern.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme6HeaderBackground));
		} else if (themeIndex == 7) {
			// Theme 7 follows the same thirteen-call pattern.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme7HeaderBackground));
		} else if (themeIndex == 8) {
			// Theme 8 follows the same thirteen-call pattern.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme8HeaderBackground));
		} else if (themeIndex == 9) {
			// Theme 9 follows the same thirteen-call pattern.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme9HeaderBackground));
		} else if (themeIndex == 10) {
			// Theme 10 follows the same thirteen-call pattern.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme10HeaderBackground));
		} else if (themeIndex == 11) {
			// Index 11 is the highest one handled; a value below 0 or above 11 matches no branch,
			// and the views keep whatever backgrounds the layout gave them.
			rootLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11RootBackground));
			itemTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11ItemBackground));
			itemTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11ItemBackground));
			itemTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11ItemBackground));
			itemTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11ItemBackground));
			itemTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11ItemBackground));
			itemTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11ItemBackground));
			headerTile1.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11HeaderBackground));
			headerTile2.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11HeaderBackground));
			headerTile3.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11HeaderBackground));
			headerTile4.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11HeaderBackground));
			headerTile5.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11HeaderBackground));
			headerTile6.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.theme11HeaderBackground));
		}
	}

	/**
	 * Writes the static index without range checks; it is read only in onCreate, so it affects the
	 * next time this screen is created and not a screen already showing, and every later instance
	 * sees it until it is changed again.
	 */
	public static void setThemeIndex(int index) {
		themeIndex = index;
	}

}
