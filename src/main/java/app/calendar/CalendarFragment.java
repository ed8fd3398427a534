/*
 * Shows the day and night time periods for a chosen date, read from a JSON asset bundled with the
 * app. On view creation it binds the lists, prints today's date with the Gujarati locale, sets the
 * header for the current month and loads today; tapping the header opens a date picker whose
 * choice goes to showDate, which reprints the date and reloads. loadDayInfo finds the month entry
 * by month_no and the day by livedate, fills the two lists and binds adapters, passing 1 when the
 * shown date is today and 0 otherwise.
 */
package app.calendar;

import app.ads.EventItem;

import app.dialog.DatePickerDialog;

import app.base.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ViewIds;
import app.res.LayoutIds;
import app.res.DrawableIds;

import app.adapter.EventAdapter;

public class CalendarFragment extends BaseFragment {

  private TextView dateText,sunriseText,moonriseText;
  private RecyclerView nightList,dayList;
  private LinearLayout headerLayout;
  /**
   * Both lists are cleared and refilled on every load; day items carry type 1 and night items type
   * 2.
   */
  ArrayList<EventItem> dayItems = new ArrayList<>();
  ArrayList<EventItem> nightItems = new ArrayList<>();


  @Override
  public int getLayoutId() {
    return LayoutIds.calendar;
 }

  @Override
  public String getTitle() {
    return "ચોઘડિયા";
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    sunriseText = view.findViewById(ViewIds.sunrise_text);
    dayList = view.findViewById(ViewIds.day_list);
    dayList.setHasFixedSize(true);
    dayList.setLayoutManager(new LinearLayoutManager(getContext()));
    moonriseText = view.findViewById(ViewIds.moonrise_text);
    nightList = view.findViewById(ViewIds.night_list);
    headerLayout = view.findViewById(ViewIds.date_header);
    dateText = view.findViewById(ViewIds.date_text);
    nightList.setHasFixedSize(true);
    nightList.setLayoutManager(new LinearLayoutManager(getContext()));
    // Calendar months are zero-based, so March is 2; loadDayInfo gets it plus one to match the
    // 1-based month_no, while setHeaderBackground takes it unchanged.
    int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
    // MMMM and EEEE give the full month and weekday names in that locale.
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy, EEEE", new Locale("gu"));
    String todayHeader = sdf.format(new Date());
    dateText.setText(todayHeader);

    headerLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);

        // The picked month goes on zero-based, as Calendar.set in showDate expects; day and year
        // arrive as strings.
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (selectedMonth, selectedDay, selectedYear) -> {
          showDate(selectedMonth,selectedDay,selectedYear);
        });
        dialog.show(getChildFragmentManager(), "DateDialog");
      }
    });
    // Same dd-MM-yyyy pattern as the asset's livedate values, so today's entry is found by string
    // equality.
    String dayActiveDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    loadDayInfo(currentMonth+1,dayActiveDate);
    // The header background follows the current month only; picking another date leaves it
    // unchanged.
    setHeaderBackground(currentMonth);

  }
  /**
   * Day and year are parsed with Integer.parseInt, so non-numeric text throws
   * NumberFormatException; the zero-based month is incremented once for loadDayInfo, so month 0
   * looks up month_no 1.
   */
  private void showDate(int month, String day, String year) {
    System.out.println("CHECK_DATE==== "+year);
    Calendar cal = Calendar.getInstance();
    cal.set(Integer.parseInt(year), month, Integer.parseInt(day));

    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy, EEEE", new Locale("gu"));
    String formatted = sdf.format(cal.getTime());
    dateText.setText(formatted);

    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
    loadDayInfo(month+1,sdf2.format(cal.getTime()));
  }
  /**
   * Maps a zero-based month, 0 to 11, to its drawable; any other value leaves the background
   * unchanged.
   */
  private void setHeaderBackground(int month) {
    if (month == 0) {
      // જાન્યુઆરી
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.january_bg));
    } else if (month == 1) {
      // ફેબ્રુઆરી
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.february_bg));
    } else if (month == 2) {
      // માર્ચ
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.march_bg));
    } else if (month == 3) {
      // એપ્રિલ
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.april_bg));
    } else if (month == 4) {
      // મે
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.may_bg));
    } else if (month == 5) {
      // જૂન
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.june_bg));
    } else if (month == 6) {
      // જુલાઈ
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.july_bg));
    } else if (month == 7) {
      // ઓગસ્ટ
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.august_bg));
    } else if (month == 8) {
      // સપ્ટેમ્બર
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.september_bg));
    } else if (month == 9) {
      // ઓક્ટોબર
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.october_bg));
    } else if (month == 10) {
      // નવેમ્બર
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.november_bg));
    } else if (month == 11) {
      // ડિસેમ્બર
      headerLayout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.december_bg));
    }
  }
  /**
   * Parses the whole asset on every call and walks dayList, then the entry with matching month_no,
   * then detail entries whose livedate equals currentDate. With no match the lists end empty but
   * labels and adapters keep their previous content; with several matches their periods accumulate
   * in the same lists and the last match sets the adapters.
   */
  private void loadDayInfo(int month,String currentDate) {
    try {
      SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
      String todayDate = sdf2.format(new Date());
      dayItems.clear();
      nightItems.clear();
      JSONObject obj = new JSONObject(readDayJson());
      if (obj.has("dayList")) {
        JSONArray dayArray = obj.getJSONArray("dayList");
        for (int i = 0; i < dayArray.length(); i++) {
          JSONObject dayObj = dayArray.getJSONObject(i);
          // month_no is stored as a string; a non-numeric one throws NumberFormatException, which
          // the JSONException handler does not catch.
          if(month == Integer.parseInt(dayObj.getString("month_no"))){
            JSONArray details = dayObj.getJSONArray("detais");
            for (int j = 0; j < details.length(); j++) {
              JSONObject item = details.getJSONObject(j);
              if(currentDate.equals(item.getString("livedate"))){
                JSONArray day_choghdiya = item.getJSONArray("day_choghdiya");
                for (int k = 0; k < day_choghdiya.length(); k++) {
                  JSONObject dayChoghdiya = day_choghdiya.getJSONObject(k);
                  String name = dayChoghdiya.getString("name");
                  String startTime = dayChoghdiya.getString("start_time");
                  String endTime = dayChoghdiya.getString("end_time");
                  String vera = dayChoghdiya.getString("vera");
                  String color = dayChoghdiya.getString("color");
                  String kaal = dayChoghdiya.getString("kaal");
                  EventItem event = new EventItem(1,name, startTime, endTime,vera, color, kaal);
                  dayItems.add(event);
                }
                JSONArray night_choghdiya = item.getJSONArray("night_choghdiya");
                for (int k = 0; k < night_choghdiya.length(); k++) {
                  JSONObject nightChoghdiya = night_choghdiya.getJSONObject(k);
                  String name = nightChoghdiya.getString("name");
                  String startTime = nightChoghdiya.getString("start_time");
                  String endTime = nightChoghdiya.getString("end_time");
                  String vera = nightChoghdiya.getString("vera");
                  String color = nightChoghdiya.getString("color");
                  String kaal = nightChoghdiya.getString("kaal");
                  EventItem event = new EventItem(2,name, startTime, endTime,vera, color, kaal);
                  nightItems.add(event);
                }
                // Labels use the first period's name; a matched day with an empty period array
                // throws IndexOutOfBoundsException here.
                sunriseText.setText("સૂર્યોદય - " + dayItems.get(0).getName());
                moonriseText.setText("ચંદ્રોદય - " + nightItems.get(0).getName());

                // matches treats currentDate as a regular expression, but a string of digits and
                // hyphens matches only itself, so this acts as an equality test against today.
                if(todayDate.matches(currentDate)){
                  EventAdapter dayAdapter = new EventAdapter(getContext(), dayItems,1);
                  dayList.setAdapter(dayAdapter);
                  EventAdapter nightAdapter = new EventAdapter(getContext(), nightItems,1);
                  nightList.setAdapter(nightAdapter);
                }else{
                  EventAdapter dayAdapter = new EventAdapter(getContext(), dayItems,0);
                  dayList.setAdapter(dayAdapter);
                  EventAdapter nightAdapter = new EventAdapter(getContext(), nightItems,0);
                  nightList.setAdapter(nightAdapter);
                }

              }
            }
          }
        }
      }
    } catch (JSONException e) {
      // A missing key or wrong type in the asset propagates as an unchecked exception.
      throw new RuntimeException(e);
    }
  }
  /**
   * Reads the whole asset, however many reads that takes. Returns null if the asset cannot be
   * opened or read.
   */
  public String readDayJson() {
    try {
      // Dates absent from this asset find no entry in loadDayInfo.
      InputStream is = getContext().getAssets().open("day_information_2025.json");
      byte[] buffer = ByteStreams.toByteArray(is);
      is.close();
      return new String(buffer, "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }
}
