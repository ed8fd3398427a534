/*
 * Binds a list of DayItem rows to day cells that show a label and a number. The row whose number
 * text equals the selected day gets the selected background and white text. Every other row gets
 * one of seven backgrounds, chosen by its position, and black text. Tapping a row passes the
 * stored month to AdHelper.maybeShowInterstitial and then starts StartActivity from the stored
 * context.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.ads.DayItem;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import gujarati.newyear.calender.StartActivity;

import java.util.ArrayList;

public class DayAdapter extends RecyclerView.Adapter <DayAdapter.DayViewHolder> {
    /**
     * Holds DayItem objects; onBindViewHolder casts each element, so an element of any other type
     * fails with a ClassCastException when its row is bound.
     */
    private ArrayList items;
    /**
     * Used to load the drawables and to start StartActivity in the click handler, which adds no
     * Intent flags.
     */
    private Context context;
    /**
     * Compared as decimal text with each item's number, so 5 matches "5" but not "05" or " 5".
     */
    private int selectedDay;
    /**
     * Not shown on screen; it is only passed to the ad helper when a row is tapped.
     */
    private int month;
    /**
     * Seven drawable ids, at indexes 0 to 6, picked by row position modulo the array length.
     */
    private int[] dayColors = {


            DrawableIds.dayBackground0,
               DrawableIds.dayBackground1,
            DrawableIds.dayBackground2,
            DrawableIds.dayBackground3,
            DrawableIds.dayBackground4,
              DrawableIds.dayBackground5,
               DrawableIds.dayBackground6
    };

    /**
     * Keeps the caller's list by reference, so the caller must notify the adapter after changing
     * it.
     */
    public DayAdapter(Context context, ArrayList items, int selectedDay,int month) {
        this.context = context;
        this.items = items;
        this.selectedDay = selectedDay;
        this.month = month;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.dayItem, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        DayItem item = (DayItem) items.get(position);

        // Both values are compared as strings, so the selected day 12 matches an item whose
        // getNumber() returns "12".
        if (item.getNumber().equals(String.valueOf(selectedDay))) {
            holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), DrawableIds.daySelectedBackground, null));
            holder.primaryText.setTextColor(Color.WHITE);
            holder.secondaryText.setTextColor(Color.WHITE);
        } else {
            // The background index comes from the row position, not from the day number, and
            // cycles through the seven backgrounds. For example, position 8 gives 8 % 7 = 1, which
            // picks dayColors[1].
            int colorIndex = position % dayColors.length;
            // Each branch sets the drawable at the same index of dayColors.
            if (colorIndex == 0) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[0], null));
            } else if (colorIndex == 1) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[1], null));
            } else if (colorIndex == 2) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[2], null));
            } else if (colorIndex == 3) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[3], null));
            } else if (colorIndex == 4) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[4], null));
            } else if (colorIndex == 5) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[5], null));
            } else if (colorIndex == 6) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[6], null));
            } else if (colorIndex == 7) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[7], null));
            } else if (colorIndex == 8) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[8], null));
            } else if (colorIndex == 9) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[9], null));
            } else if (colorIndex == 10) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[10], null));
            } else if (colorIndex == 11) {
                holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), dayColors[11], null));
            }
            // Holders are recycled, so text that was white in a selected row must be reset to
            // black here.
            holder.primaryText.setTextColor(Color.BLACK);
            holder.secondaryText.setTextColor(Color.BLACK);
        }

        holder.primaryText.setText(item.getLabel());
        holder.secondaryText.setText(item.getNumber());

        // A new listener is set on every bind, so a recycled view opens with this row's data and
        // not with the data of its earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, StartActivity.class);
                // The ad helper is called before the activity is started.
                AdHelper.maybeShowInterstitial(context, month);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does no view lookups.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView primaryText;
        private TextView secondaryText;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.dayContainer);
            primaryText = itemView.findViewById(ViewIds.dayPrimaryText);
            secondaryText = itemView.findViewById(ViewIds.daySecondaryText);
        }
    }
}
