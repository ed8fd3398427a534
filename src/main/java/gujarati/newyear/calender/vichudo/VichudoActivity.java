/*
 * Lists the vichudo date ranges from a JSON asset. It reuses the panchak screen layout and
 * PanchakAdapter, with the month's background chosen by a static index. The ranges are read
 * synchronously in onCreate before the adapter is attached.
 */
package gujarati.newyear.calender.vichudo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.adapter.PanchakAdapter;
import app.ads.AartiItem;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import gujarati.newyear.calender.R;

/**
 * Lists the vichudo date ranges of vichudo_2025.json as PanchakActivity lists panchak's, on the
 * background of the month set through setMonthIndex.
 */
public class VichudoActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and keeps its last value between launches in the
     * process. It starts at 0.
     */
    private static int monthIndex;
    private static final int[] backgrounds = {
            DrawableIds.firstBackground, DrawableIds.secondBackground, DrawableIds.thirdBackground, DrawableIds.fourthBackground,
            DrawableIds.fifthBackground, DrawableIds.sixthBackground, DrawableIds.seventhBackground, DrawableIds.eighthBackground,
            DrawableIds.ninthBackground, DrawableIds.tenthBackground, DrawableIds.eleventhBackground, DrawableIds.twelfthBackground
    };
    /**
     * Passed to PanchakAdapter as names, one per month.
     */
    private final String[] gradients = {"first_gradient_flat", "second_gradient_flat", "third_gradient_flat", "fourth_gradient_flat", "fifth_gradient_flat", "six_gradient_flat", "seven_gradient_flat", "eight_gradient_flat", "nine_gradient_flat", "ten_gradient_flat", "eleven_gradient_flat", "twelve_gradient_flat"};
    /**
     * Raw list of AartiItem entries, each holding only start and end; it is new for each activity
     * instance.
     */
    private final ArrayList ranges = new ArrayList();

    /**
     * Month 0 (January) to 11; set before the screen starts.
     */
    public static void setMonthIndex(int index) {
        monthIndex = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the panchak layout and view ids, so only the title text changes here.
        setContentView(LayoutIds.panchakActivity);
        ((TextView) findViewById(ViewIds.titleText)).setText(R.string.calendar_vichudo_title);
        // An index outside 0 to 11 leaves the layout's own background in place and does not throw.
        if (monthIndex >= 0 && monthIndex < backgrounds.length) {
            ((ConstraintLayout) findViewById(ViewIds.mainLayout)).setBackgroundResource(backgrounds[monthIndex]);
        }
        RecyclerView recyclerView = findViewById(ViewIds.panchakList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must run before the adapter is built, because the adapter receives this list as it
        // stands and is not notified of later additions.
        loadRanges();
        recyclerView.setAdapter(new PanchakAdapter(this, ranges, gradients));
    }

    private void loadRanges() {
        try (InputStream is = getAssets().open("vichudo_2025.json")) {
            // Reads the whole asset into memory before parsing, since JSONObject needs the
            // complete text.
            byte[] buffer = ByteStreams.toByteArray(is);
            // A missing vichudoList key, or a missing start or end in any entry, throws
            // JSONException and ends the loop.
            JSONArray list = new JSONObject(new String(buffer, "UTF-8")).getJSONArray("vichudoList");
            for (int i = 0; i < list.length(); i++) {
                AartiItem range = new AartiItem();
                range.start = list.getJSONObject(i).getString("start");
                range.end = list.getJSONObject(i).getString("end");
                // Entries added before a failure stay in the list, so a bad entry halfway through
                // leaves only the earlier ranges.
                ranges.add(range);
            }
        } catch (IOException | JSONException e) {
            // Errors are only logged, so a missing or broken asset shows an empty list instead of
            // crashing.
            e.printStackTrace();
        }
    }
}
