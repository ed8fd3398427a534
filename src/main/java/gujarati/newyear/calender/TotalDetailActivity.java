/*
 * Shows the details of one SummaryItem on a single screen. All of its input comes from static
 * fields, which setDetails fills before launch. onCreate does the whole job in one pass: it
 * inflates the layout, builds an ad card from parallel AdHelper arrays when PrefsHelper reports
 * purchase state 0, and copies the item's strings into text views. It then decodes a drawable
 * found by name for the header image and colors the fourteen tiles through applyBackgrounds. The
 * static fields are shared by every instance, while the card's random index belongs to each
 * instance and is read back by the card's click listener through getRandomIndex.
 */
package gujarati.newyear.calender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.Random;

import app.ads.AdHelper;
import app.ads.SummaryItem;
import prefs.PrefsHelper;

public class TotalDetailActivity extends AppCompatActivity
{
    /**
     * Passed in through static fields rather than Intent extras, so setDetails must run before
     * this activity is created. When it is null (as after a process restart) onCreate closes the
     * screen. A later setDetails call also changes what any newly created instance shows.
     */
    private static SummaryItem detailInfo;
    
    /**
     * Chooses which of the twelve tile_background drawables applyBackgrounds puts on every tile.
     * It is read only there, once per onCreate, so changing it afterwards does not restyle a
     * screen that is already built.
     */
    private static int colorIndex;
    
    /**
     * Used only in the top header text, between the item's date and fullDate. It is separate from
     * detailInfo.monthName, which fills a different view, so the two can differ.
     */
    private static String monthName;

    /**
     * Created only in the purchase-state-0 branch of onCreate and used there for a single draw. It
     * stays null when no card is built.
     */
    private Random random;
    /**
     * Holds the single draw made in onCreate, always 0 to 4 because it comes from nextInt(5), and
     * stays 0 when no card is built. The same value picks the card's label, both texts, the icon
     * and, on tap, the URL. Each of those AdHelper arrays must therefore hold at least five
     * entries, or the card setup throws an ArrayIndexOutOfBoundsException.
     */
    private int randomIndex;
    /**
     * Built fresh in each onCreate from this activity and consulted once, for getPurchaseState.
     */
    private PrefsHelper settings;

    /**
     * These fourteen tile containers, tileA to tileN, are null until onCreate looks them up by id.
     * applyBackgrounds dereferences every one of them.
     */
    private LinearLayout tileA;
    private LinearLayout tileB;
    private LinearLayout tileC;
    private LinearLayout tileD;
    private LinearLayout tileE;
    private LinearLayout tileF;
    private LinearLayout tileG;
    private LinearLayout tileH;
    private LinearLayout tileI;
    private LinearLayout tileJ;
    private LinearLayout tileK;
    private LinearLayout tileL;
    private LinearLayout tileM;
    private LinearLayout tileN;
    private LinearLayout header;
    
    /**
     * Gives all fourteen tiles the same background, chosen by the static colorIndex: the value n
     * selects R.drawable.tile_background_n for n from 0 to 11. The header container is not touched
     * here. It must run after the tile lookups in onCreate, or the first setBackground call throws
     * a NullPointerException.
     */
    private void applyBackgrounds() {
        // Drawables are resolved through the application context rather than the activity, so any
        // theme attributes inside them follow the application theme and not this activity's theme.
        Context context = getApplicationContext();
        
        // Example: with colorIndex 3 the chain fails the first three tests, and the fourth branch
        // sets tile_background_3 on tileA through tileN.
        if (colorIndex == 0) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_0));
        }
        else if (colorIndex == 1) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_1));
        }
        else if (colorIndex == 2) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_2));
        }
        else if (colorIndex == 3) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_3));
        }
        else if (colorIndex == 4) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_4));
        }
        else if (colorIndex == 5) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_5));
        }
        else if (colorIndex == 6) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_6));
        }
        else if (colorIndex == 7) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_7));
        }
        else if (colorIndex == 8) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_8));
        }
        else if (colorIndex == 9) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_9));
        }
        else if (colorIndex == 10) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_10));
        }
        else if (colorIndex == 11) {
            tileA.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileB.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileC.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileE.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileG.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileH.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileI.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileJ.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileK.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileL.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileM.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileN.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileD.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
            tileF.setBackground(ContextCompat.getDrawable(context, R.drawable.tile_background_11));
        }
    }

    /**
     * A static, package-private accessor for an instance's randomIndex. The anonymous click
     * listener in onCreate uses it to pick the URL. It returns 0 for an instance that never built
     * the card.
     */
    static int getRandomIndex(final TotalDetailActivity totalDetailActivity) {
        return totalDetailActivity.randomIndex;
    }
    
    /**
     * Must be called before starting this activity. The values are stored without checks: a null
     * detailInfo closes the screen in onCreate, and a colorIndex outside 0 to 11 leaves the tile
     * backgrounds as laid out.
     */
    public static void setDetails(final SummaryItem detailInfo, final int colorIndex, final String monthName) {
        // These writes overwrite the shared static fields, so the latest call before an instance's
        // onCreate decides what that instance shows. An instance already created keeps its views,
        // because onCreate reads these fields only once and no listener reads them later.
        TotalDetailActivity.detailInfo = detailInfo;
        TotalDetailActivity.colorIndex = colorIndex;
        TotalDetailActivity.monthName = monthName;
    }
    
    /**
     * Builds the screen in this order: close if there is no item, inflate the layout, optionally
     * build the ad card, fill the texts, load the header image, then look up the tiles and color
     * them. applyBackgrounds must stay after the tile lookups, since moving it earlier would
     * dereference null fields.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        // super.onCreate must run first even on the early exit below. Returning from onCreate
        // without calling it makes the framework throw SuperNotCalledException.
        super.onCreate(bundle);
        if (detailInfo == null) {
            // finish only schedules the close, so the return is needed: every later step
            // dereferences detailInfo and would throw. No layout is inflated on this path.
            finish();
            return;
        }
        
        // Every findViewById below searches this layout, so it must be set before any of them.
        this.setContentView(R.layout.try2activity_total_detail);
        
        settings = new PrefsHelper(this);
        
        // The ad card is built only when getPurchaseState returns 0. For any other value the container
        // keeps whatever the layout declares, and randomIndex stays 0.
        if (settings.getPurchaseState() == 0) {
            random = new Random();
            // Example: a draw of 2 makes the card use ctaLabels[2], hindiTexts[2], englishTexts[2]
            // and iconResIds[2], and a tap opens targetUrls[2].
            randomIndex = random.nextInt(5);
            
            LinearLayout nativeAdContainer = findViewById(R.id.try2nativeAdContainer);
            // Clears whatever the layout placed in the container, so the inflated card ends up as
            // its only child.
            nativeAdContainer.removeAllViews();
            
            // With a null parent the inflater ignores the layout_ attributes on the card's root.
            // addView then gives the card the container's default layout parameters.
            View nativeAdView = getLayoutInflater().inflate(R.layout.try2ads, null);
            nativeAdContainer.addView(nativeAdView);
            
            // These lookups go through nativeAdView, so they search only the card's own views.
            // Each id must exist in try2ads, or the setText and setBackgroundResource calls below
            // throw a NullPointerException.
            Button ctaButton = nativeAdView.findViewById(R.id.btn_cta_2);
            TextView titleView = nativeAdView.findViewById(R.id.tv_title);
            TextView descView = nativeAdView.findViewById(R.id.tv_desc);
            ImageView iconView = nativeAdView.findViewById(R.id.iv_icon);
            
            // All four reads use one index, so the label, both texts and the icon come from the
            // same entry of the parallel arrays.
            ctaButton.setText(AdHelper.ctaLabels[randomIndex]);
            titleView.setText(AdHelper.hindiTexts[randomIndex]);
            descView.setText(AdHelper.englishTexts[randomIndex]);
            // The icon is applied as the ImageView's background rather than its image content, so
            // it is drawn across the view's bounds.
            iconView.setBackgroundResource(AdHelper.iconResIds[randomIndex]);
            
            // The listener reads the index through getRandomIndex at tap time. randomIndex is
            // written only once above, so this is the value drawn for this card.
            ctaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // openCustomTab receives this activity and the URL at the same index as the
                    // texts the user saw.
                    AdHelper.openCustomTab(TotalDetailActivity.this, AdHelper.targetUrls[getRandomIndex(TotalDetailActivity.this)]);
                }
            });
        }
        
        header = findViewById(R.id.try2header1);
        
        // TextViews
        TextView headerText = findViewById(R.id.try2header);
        TextView headerRight = findViewById(R.id.try2headerRight);
        TextView headerTextLeft = findViewById(R.id.try2headerTextLeft);
        TextView tile5Tv = findViewById(R.id.try2tile5tv);
        TextView headerRightText1 = findViewById(R.id.try2headerRightText1);
        TextView headerRightTextLeft3 = findViewById(R.id.try2headerRightTextLeft3);
        TextView tile7Text = findViewById(R.id.try2tile7Text);
        TextView tile6Text = findViewById(R.id.try2tile6Text);
        TextView headerRightText = findViewById(R.id.try2headerRightText);
        TextView headerRightTextLeft2 = findViewById(R.id.try2headerRightTextLeft2);
        TextView tile8Text = findViewById(R.id.try2tile8Text);
        TextView tile9Text = findViewById(R.id.try2tile9Text);
        TextView tile10Text = findViewById(R.id.try2tile10Text);
        TextView tile11Text = findViewById(R.id.try2tile11Text);
        TextView tile12Text = findViewById(R.id.try2tile12Text);
        TextView headerRightText2 = findViewById(R.id.try2headerRightText2);
        TextView tile1Text = findViewById(R.id.try2tile1Text);
        TextView tile2Text = findViewById(R.id.try2tile2Text);
        
        // Set text values
        headerText.setText(TotalDetailActivity.detailInfo.date + " " + TotalDetailActivity.monthName + ", " + TotalDetailActivity.detailInfo.fullDate);
        // Each text view shows one datum of the day. The header line just
        // before reads "<day> <monthName>, <year>", built from detailInfo.date, the static
        // monthName and detailInfo.fullDate.
        tile5Tv.setText(TotalDetailActivity.detailInfo.chandroday);
        // tithi feeds two views, this header slot and tile7Text. paksh is likewise shown twice, in
        // headerRightTextLeft2 and tile10Text, so a change to how either value is shown should
        // cover both views.
        headerRightTextLeft3.setText(TotalDetailActivity.detailInfo.tithi);
        tile7Text.setText(TotalDetailActivity.detailInfo.tithi);
        tile6Text.setText(TotalDetailActivity.detailInfo.chandrast);
        headerRightText.setText(TotalDetailActivity.detailInfo.fullDay);
        headerRightTextLeft2.setText(TotalDetailActivity.detailInfo.paksh);
        tile8Text.setText(TotalDetailActivity.detailInfo.nakshtra);
        tile9Text.setText(TotalDetailActivity.detailInfo.yog);
        tile10Text.setText(TotalDetailActivity.detailInfo.paksh);
        tile11Text.setText(TotalDetailActivity.detailInfo.chandraashiLetter);
        tile12Text.setText(TotalDetailActivity.detailInfo.detail);
        headerRightText2.setText(TotalDetailActivity.detailInfo.vikramSavant);
        // This reads the item's own monthName field, not the static monthName used in the top
        // header. The two come from different sources.
        headerRightText1.setText(TotalDetailActivity.detailInfo.monthName);
        tile1Text.setText(TotalDetailActivity.detailInfo.suryoday);
        tile2Text.setText(TotalDetailActivity.detailInfo.suryast);
        
        // Load image
        ImageView headerImage = findViewById(R.id.try2headerImage);
        ImageView header1Image = findViewById(R.id.try2headerImage1);
        
        // getIdentifier finds the drawable by its name at run time and returns 0 when none
        // matches, so chandraashiImg must equal a drawable resource name without extension. Because the
        // drawable is referenced only by name here, resource shrinking cannot see the reference.
        int imageResId = this.getResources().getIdentifier(TotalDetailActivity.detailInfo.chandraashiImg, "drawable", this.getPackageName());
        // The decode runs synchronously on the main thread while onCreate executes. decodeResource
        // returns null when it cannot produce a bitmap, for example when getIdentifier returned 0
        // because no drawable matched the name.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), imageResId);
        
        // Glide receives an already decoded Bitmap instead of a resource id. Because the request
        // is bound to this activity through with(this), Glide drops it when the activity is
        // destroyed.
        Glide.with(this)
            .load(bitmap)
            .into(headerImage);
        
        // Initialize tiles
        tileA = findViewById(R.id.try2tileA);
        // These lookups fill the fields that applyBackgrounds reads. Each id must exist in
        // try2activity_total_detail, or that tile field stays null and its setBackground call
        // throws.
        tileB = findViewById(R.id.try2tileB);
        tileC = findViewById(R.id.try2tileC);
        tileD = findViewById(R.id.try2tileD);
        tileE = findViewById(R.id.try2tileE);
        tileF = findViewById(R.id.try2tileF);
        tileG = findViewById(R.id.try2tileG);
        tileH = findViewById(R.id.try2tileH);
        tileI = findViewById(R.id.try2tileI);
        tileJ = findViewById(R.id.try2tileJ);
        tileK = findViewById(R.id.try2tileK);
        tileL = findViewById(R.id.try2tileL);
        tileM = findViewById(R.id.try2tileM);
        tileN = findViewById(R.id.try2tileN);
        
        // Runs as the final step, once all fourteen tile fields are assigned. For example, with
        // colorIndex 0 every tile receives tile_background_0.
        applyBackgrounds();
    }

}
