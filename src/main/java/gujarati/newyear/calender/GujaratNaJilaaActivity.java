/*
 * Shows a list of districts read from a bundled JSON asset, each district with its headquarters,
 * RTO code and a list of talukas carrying PIN and STD codes. onCreate may add a banner ad, then
 * sets up the RecyclerView and calls loadDistricts. loadDistricts reads the asset through
 * readDistrictJson, parses it into TalukaItem and ContactData objects and hands the list to
 * TalukaAdapter. A static background index, set from outside through setBackgroundIndex, picks one
 * of twelve backgrounds and is also passed to the adapter; pressing back resets it to 0.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;
import app.ads.ContactData;
import app.ads.TalukaItem;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.adapter.TalukaAdapter;

public class GujaratNaJilaaActivity extends AppCompatActivity implements TalukaAdapter.Callback {

	private RecyclerView recyclerView;
	private ConstraintLayout rootLayout;
	private TalukaAdapter adapter;

	/**
	 * Raw list shared with the adapter; loadDistricts appends one TalukaItem per district and
	 * nothing in this class clears it.
	 */
	private ArrayList districts = new ArrayList();
	/**
	 * Scratch references reused while parsing; each iteration assigns a fresh object before
	 * filling it, so entries already in the list are not overwritten.
	 */
	private TalukaItem district;
	private ContactData taluka;
	private	 PrefsHelper prefHelper;

	ShimmerFrameLayout shimmerLayout;
	LinearLayout adContainer;
	AdView adView;

	private void loadDistricts () {
		try {

			JSONObject root = new JSONObject(readDistrictJson());

			// A root without a "District" array leaves the list empty, and no adapter is ever set.
			if (root.has("District")) {

				JSONArray districtArray = root.getJSONArray("District");

				for (int i = 0; i < districtArray.length(); i++) {

					district = new TalukaItem();
					JSONObject districtObject = districtArray.getJSONObject(i);

					// getString throws JSONException when a key is missing, which ends the whole
					// parse; districts added before the bad entry stay in the list.
					district.name = districtObject.getString("jillo");

					district.headquarters = districtObject.getString("mukhya");

					district.rtoNumber = districtObject.getString("Rto");
					JSONArray talukaArray = districtObject.getJSONArray("taluka");

					for (int j = 0; j < talukaArray.length(); j++) {

						taluka = new ContactData();
						JSONObject object = talukaArray.getJSONObject(j);

						String name = object.getString("talukaName");
						taluka.name = name;

						String pin = object.getString("pincode");
						taluka.pinCode = pin;

						String code = object.getString("stdcode");
						taluka.stdCode = code;

						district.talukas.add(taluka);
					}

					districts.add(district);

					// The adapter is rebuilt and reattached after each district, so once the loop
					// ends the RecyclerView shows every parsed district; it takes the current
					// static backgroundIndex and prefHelper, so onCreate must create prefHelper
					// before this runs.
					adapter = new TalukaAdapter(this, districts, backgroundIndex, this,prefHelper);
					recyclerView.setAdapter(adapter);

				}
			}

		} catch (JSONException e) {
			// Parse errors are only logged, and the screen keeps whatever districts were loaded up
			// to that point.
			e.printStackTrace();
		}
	}

	private String readDistrictJson () {
		String json = null;
		try {
			// get assets
			InputStream is = getApplicationContext().getAssets().open("districtList.json");

			// read the whole file
			byte[] buffer = ByteStreams.toByteArray(is);
			is.close();

			// Decodes the whole asset as UTF-8; any IOException while opening or reading makes the
			// method return null instead.
			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		// return
		return json;
	}


	private void applyBackground () {
		// Maps indices 0 to 11 to the twelve backgrounds in order, e.g. 4 gives backgroundFive;
		// any other value leaves the layout's own background unchanged.
		if (backgroundIndex == 0) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundOne));
		else if (backgroundIndex == 1) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundTwo));
		else if (backgroundIndex == 2) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundThree));
		else if (backgroundIndex == 3) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundFour));
		else if (backgroundIndex == 4) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundFive));
		else if (backgroundIndex == 5) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundSix));
		else if (backgroundIndex == 6) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundSeven));
		else if (backgroundIndex == 7) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundEight));
		else if (backgroundIndex == 8) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundNine));
		else if (backgroundIndex == 9) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundTen));
		else if (backgroundIndex == 10) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundEleven));
		else if (backgroundIndex == 11) rootLayout.setBackground(
				ContextCompat.getDrawable(getApplicationContext(), DrawableIds.backgroundTwelve));
	}


	// get reference of static background index
	private static int backgroundIndex = 0;
	// set static background index
	public static void setBackgroundIndex (int index) {
		// Because the index is static it is shared by every instance and kept until changed;
		// onCreate reads it when building the adapter and applying the background, so it must be
		// set before this screen starts.
		backgroundIndex = index;
	}


	// reset the static background index when leaving
	@Override
	public void onBackPressed () {
		super.onBackPressed();
		// Reset after the default back handling so the next opening of this screen starts on the
		// first background unless a caller sets it again.
		backgroundIndex = 0;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activityGujaratNaJilaa);


		prefHelper = new PrefsHelper(this);
		// The banner is requested only when the remote flag string is exactly "true" and the
		// purchase state is 0; otherwise the shimmer and container stay as the layout defines
		// them.
		if (AdHelper.interstitialEnabled.equals("true") && prefHelper.getPurchaseState() == 0){

			shimmerLayout = findViewById(ViewIds.bannerShimmer);
			adContainer = findViewById(ViewIds.bannerContainer);
			shimmerLayout.setVisibility(View.VISIBLE);
			shimmerLayout.startShimmer();

			AdSize adSize = AdHelper.getAdSize(this);
			// Create an AdView and set the ad size and ad unit ID.
			adView = new AdView(this);
			adView.setAdSize(adSize);
			adView.setAdUnitId(AdHelper.bannerAdUnitId);
			AdRequest adRequest = new AdRequest.Builder().build();
			adContainer.addView(adView);
			adView.loadAd(adRequest);
			// Both callbacks stop and hide the shimmer; on a failed load the whole container is
			// hidden as well.
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(LoadAdError adError) {
					adContainer.setVisibility(View.GONE);
					shimmerLayout.stopShimmer();
					shimmerLayout.setVisibility(View.GONE);
				}
				@Override
				public void onAdLoaded() {
					shimmerLayout.stopShimmer();
					shimmerLayout.setVisibility(View.GONE);
					adContainer.setVisibility(View.VISIBLE);
				}
			});
		}

		// get View references of XML
		rootLayout = findViewById(ViewIds.rootLayout);
		// recyclerView must be found before loadDistricts, which sets the adapter on it directly,
		// and rootLayout before applyBackground.
		recyclerView = findViewById(ViewIds.recyclerView);

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		loadDistricts();

		// apply Background
		applyBackground();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adView exists only when the banner path in onCreate ran, hence the null check.
		if (adView != null) {
			adView.destroy();
		}
	}
}
