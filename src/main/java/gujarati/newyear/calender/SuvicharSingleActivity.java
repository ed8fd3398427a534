/*
 * Shows one entry passed in the Intent extra "suvichar" and lets the user copy it to the clipboard
 * or send it through the share chooser, each with a caption line and AdHelper.shareFooter
 * appended. A button opens the category 1 list in SuvicharActivity, passing the current month on
 * through setConfig. That month, read from the device calendar, picks one background drawable for
 * four panels and the list button. When the ad flag is on and nothing has been purchased, a banner
 * loads into a container behind a shimmer placeholder, which the listener hides on success or
 * failure. onDestroy releases the banner if one was created.
 */
package gujarati.newyear.calender;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Calendar;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.ads.AdHelper;

import prefs.PrefsHelper;

public class SuvicharSingleActivity extends AppCompatActivity {

    private TextView quoteView;
    private ImageView copyButton, shareButton;
    private LinearLayout panelOne, panelTwo, panelThree, panelFour;
    private TextView listButton;
    /**
     * Current month from Calendar.MONTH, from 0 for January to 11 for December. It drives
     * applyBackground here and is passed on to SuvicharActivity.setConfig.
     */
    private int monthIndex;
    /**
     * Set only on the ads path in onCreate. The banner listener uses both, and they are assigned
     * before the banner is created.
     */
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    private PrefsHelper preferences;
    /**
     * Banner created in onCreate on the ads path. It stays null otherwise, which onDestroy checks
     * before calling destroy.
     */
    BaseAdView adView;

    /**
     * Applies one month drawable to all five views. For example, monthIndex 0 gives the January
     * drawable to the four panels and the list button, and 11 gives the December one. It needs the
     * views looked up and monthIndex read first. A value outside 0 to 11 leaves every view with
     * its layout background.
     */
    private void applyBackground() {

        if (monthIndex == 0) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.januaryBackground));

        } else if (monthIndex == 1) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.februaryBackground));

        } else if (monthIndex == 2) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.marchBackground));

        } else if (monthIndex == 3) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.aprilBackground));

        } else if (monthIndex == 4) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.mayBackground));
        } else if (monthIndex == 5) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.juneBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.juneBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.juneBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.juneBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.juneBackground));
        } else if (monthIndex == 6) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.julyBackground));
        } else if (monthIndex == 7) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.augustBackground));
        } else if (monthIndex == 8) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.septemberBackground));
        } else if (monthIndex == 9) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.octoberBackground));
        } else if (monthIndex == 10) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.novemberBackground));
        } else if (monthIndex == 11) {
            panelOne.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberBackground));
            panelTwo.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberBackground));
            panelThree.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberBackground));
            panelFour.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberBackground));
            listButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableIds.decemberBackground));
        }

    }

    /**
     * Builds the screen in a fixed order: the optional banner, then the view lookups, the month,
     * the entry text, the three click handlers and finally the backgrounds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = new PrefsHelper(this);
        setContentView(LayoutIds.activitySuvicharSingle);

        // Uses the same gate as SuvicharActivity: the flag must be exactly "true" and the purchase
        // state must be 0, or no banner is created and adView stays null.
        if(AdHelper.interstitialEnabled.equals("true")&&preferences.getPurchaseState()==0){

            shimmerLayout = findViewById(ViewIds.bannerShimmer);
            adContainer = findViewById(ViewIds.bannerContainer);

            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            // AdHelper.getAdSize supplies the banner size for this activity. Both the size and the
            // ad unit id are set on the AdView before loadAd, as the ads library requires.
            AdSize size = AdHelper.getAdSize(this);

            adView = new AdView(this);
            adView.setAdSize(size);
            adView.setAdUnitId(AdHelper.bannerAdUnitId);

            AdRequest request = new AdRequest.Builder().build();
            // The banner goes into the container before loading starts. The container's visibility
            // is then decided by the listener below.
            adContainer.addView(adView);

            adView.loadAd(request);

            // Both outcomes end the shimmer. A failure also hides the container so no empty slot
            // is left, and a load makes the container visible.
            adView.setAdListener(new AdListener(){

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Hides the container first so nothing is shown in place of the missing banner
                    // once the shimmer stops.
                    adContainer.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    // The shimmer is stopped before the container is shown, so the placeholder and
                    // the banner are never visible together.
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }



        quoteView = findViewById(ViewIds.quoteText);
        copyButton = findViewById(ViewIds.copyButton);
        shareButton = findViewById(ViewIds.shareButton);

        // panelOne is the view with the header id. Together with the other three panels and the
        // list button, it receives the month background in applyBackground.
        panelOne = findViewById(ViewIds.header);
        panelTwo = findViewById(ViewIds.panelTwo);
        panelThree = findViewById(ViewIds.panelThree);
        panelFour = findViewById(ViewIds.panelFour);


        listButton = findViewById(ViewIds.listButton);


        // Calendar.MONTH is zero-based and taken from the device's current date and default time
        // zone. In March, for example, monthIndex is 2 and the March drawable is used.
        Calendar calendar = Calendar.getInstance();
        monthIndex = calendar.get(Calendar.MONTH);

        // The entry text comes only from the "suvichar" extra. If the starting Intent lacks it,
        // quote is null, the view shows no text, and the copy and share strings, which concatenate
        // quote, start with the text "null".
        final String quote = getIntent().getStringExtra("suvichar");
        quoteView.setText(quote);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clip label "EmptyMessage" only describes the clip; the text the user pastes
                // is the item text built below.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copy and share build the same text: the entry, a separator line with a caption,
                // then AdHelper.shareFooter on its own line. Keep the two in step.
                ClipData clipData = ClipData.newPlainText("EmptyMessage", quote + "\n" + "\uD83D\uDC47" + " " + "\uD83D\uDC47" + " " + "વધુ વાંચો" + " " + "\uD83D\uDC47" + " " + "\uD83D\uDC47" + " " + "\n" + AdHelper.shareFooter);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(SuvicharSingleActivity.this, "copied... ", Toast.LENGTH_SHORT).show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with EXTRA_TEXT carries plain text. Wrapping it in createChooser
                // asks the user to pick the target app each time, titled "send".
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, quote + "\n" + "\uD83D\uDC47" + " " + "\uD83D\uDC47" + " " + "વધુ વાંચો" + " " + "\uD83D\uDC47" + " " + "\uD83D\uDC47" + " " + "\n" + AdHelper.shareFooter);
                shareIntent.setType("text/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "send"));
            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setConfig must run before startActivity because SuvicharActivity reads the
                // static month and category in its onCreate. Category 1 selects suvichar.json and
                // its heading, and passing monthIndex keeps both screens on the same month
                // drawable.
                Intent listIntent = new Intent(SuvicharSingleActivity.this, SuvicharActivity.class);
                SuvicharActivity.setConfig(monthIndex, 1);
                startActivity(listIntent);
            }
        });

        applyBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is null when the ad flag was off or a purchase was recorded, since no banner was
        // created then.
        if (adView != null) {
            adView.destroy();
        }
    }
}
