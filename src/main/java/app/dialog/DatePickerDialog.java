/*
 * Lets the user pick a day from a month list read from a bundled JSON asset. onCreateView starts
 * at the device's current month. loadDates parses the asset and fills the shared dates list and
 * the grid adapter for one month number. The previous and next buttons move selectedMonth within 1
 * to 12 and reload. Choosing an option sends a zero-based month, the option text and a full-date
 * string to DateSelectListener, then dismisses. No state is saved in arguments, so a re-created
 * instance closes itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.OptionAdapter;
import app.res.LayoutIds;
import app.res.ViewIds;

public class DatePickerDialog extends DialogFragment {

    private ImageView prevButton, nextButton;

    private TextView monthLabel;

    private RecyclerView recyclerView;



    /**
     * Date strings of the month shown; loadDates clears and refills this list, and the adapter
     * receives this same list.
     */
    private ArrayList dates =
            new ArrayList<>();

    private Context context;

    /**
     * Today's day of month, passed to the adapter together with currentMonth.
     */
    private int day = 1;

    /**
     * One-based month of the current date, from 1 to 12, set in onCreateView.
     */
    private int currentMonth;

    /**
     * One-based month currently shown; it stays within 1 to 12 because both buttons clamp it.
     */
    private int selectedMonth =0;

    private DateSelectListener listener;

    public DatePickerDialog() {
    }

    public DatePickerDialog(Context context, DateSelectListener listener) {
        this.context = context;
        this.listener = listener;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Re-created by the system: the caller's listener is gone, so the dialog closes.
        if (listener == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(LayoutIds.dialogDatePicker, container, false);

        recyclerView = view.findViewById(ViewIds.dateList);
        recyclerView.setHasFixedSize(true);
        // The grid shows six dates per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(),6);
        recyclerView.setLayoutManager(gridLayoutManager);

        monthLabel = view.findViewById(ViewIds.monthText);
        prevButton = view.findViewById(ViewIds.prevButton);
        nextButton = view.findViewById(ViewIds.nextButton);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December,
        // matching the one-based month_no values in the JSON.
        currentMonth = calendar.get(Calendar.MONTH) + 1;

        calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The first load shows today's month.
        loadDates(selectedMonth);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At 12 the month is pinned to 12 and nothing reloads. For example, from 11 a tap
                // sets 12 and loads month 12; a further tap changes nothing.
                if(getSelectedMonth(DatePickerDialog.this)>=12){
                    setSelectedMonth(DatePickerDialog.this,12);
                }else{
                    setSelectedMonth(DatePickerDialog.this,getSelectedMonth(DatePickerDialog.this) + 1);
                    refreshDates(DatePickerDialog.this,getSelectedMonth(DatePickerDialog.this));
                }

            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This mirrors the next button: from 2 a tap loads month 1, and at 1 the tap only
                // pins it to 1 again.
                if(getSelectedMonth(DatePickerDialog.this)<=1){
                    setSelectedMonth(DatePickerDialog.this,1);
                }else{
                    setSelectedMonth(DatePickerDialog.this,getSelectedMonth(DatePickerDialog.this) - 1);
                    refreshDates(DatePickerDialog.this,getSelectedMonth(DatePickerDialog.this));
                }

            }
        });
        return view;
    }

    private void loadDates(int shownMonth) {
        // The list is cleared first so dates from the previously shown month do not remain.
        this.dates.clear();
        try {
            JSONObject root = new JSONObject(
                    readDayInformation());
            JSONArray dayList = root.getJSONArray("dayList");
            for (int i = 0; i < dayList.length(); i++) {
                JSONObject monthEntry = dayList.getJSONObject(i);
                String month = monthEntry.getString("month");
                String monthNo = monthEntry.getString("month_no");
// month_no is a string in the JSON. Integer.parseInt throws NumberFormatException on a non-numeric
// value, and the JSONException handler does not catch it.
if(shownMonth == Integer.parseInt(monthNo)) {
    // Day entries are read from the key "detais"; a matching month entry without it throws
    // JSONException, which is rethrown below.
    JSONArray details = monthEntry.getJSONArray("detais");
    for (int j = 0; j < details.length(); j++) {
        final JSONObject detail = details.getJSONObject(j);
        String date = detail.getString("date");
        String fullDate = detail.getString("fulldate");
        monthLabel.setText(month);
        this.dates.add(date);
        recyclerView.setAdapter(new OptionAdapter(
                requireContext(),
                dates,
                day,
                this.currentMonth,
                monthNo,
                new OptionAdapter.OptionListener() {
                    @Override
                    public void onOptionSelected(String option) {
                        // shownMonth is one-based, so the listener gets a zero-based month: for
                        // shownMonth 3 it receives 2.
                        listener.onDateSelected(shownMonth-1,option,fullDate);
                        dismiss();
                    }
                }));
    }
}
            }
        } catch (JSONException e) {
            // Malformed JSON is rethrown unchecked rather than shown as an empty month.
            throw new RuntimeException(e);
        }
    }

    /**
     * Static helpers that act on a given instance; the button listeners use them to read and
     * change selectedMonth and to reload.
     */
    static int getSelectedMonth(DatePickerDialog dialog) {
        return   dialog.selectedMonth;
    }

    static void setSelectedMonth(DatePickerDialog dialog, int month) {
       dialog.selectedMonth = month;
    }

    static void refreshDates(DatePickerDialog dialog, int month) {
       dialog.loadDates(month);
    }

    public String readDayInformation() {
        try {
            // Reads the whole asset into memory and decodes it as UTF-8; getContext() must be
            // non-null, so the fragment has to be attached.
            InputStream is = getContext().getAssets().open("day_information_2025.json");
            byte[] buffer = ByteStreams.toByteArray(is);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the stack trace is printed and null goes back to loadDates.
            return null;
        }
    }

    public interface DateSelectListener {
        void onDateSelected(int month, String date, String fullDate);

    }
}
