/*
 * Binds SummaryItem rows to cards that show fullDay, detail and date. Both side containers of
 * every row are painted with one of twelve backgrounds, picked by the adapter-wide colorIndex, so
 * all rows look the same. Tapping a row passes the item, colorIndex and title to
 * TotalDetailActivity through its static setDetails and then starts that activity. A colorIndex
 * outside 0 to 11 matches no branch and leaves the containers' backgrounds as they are.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gujarati.newyear.calender.TotalDetailActivity;

import java.util.ArrayList;

import app.ads.SummaryItem;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class SummaryAdapter extends RecyclerView.Adapter <SummaryAdapter.SummaryViewHolder> {
    private Context context;
    /**
     * Holds SummaryItem objects; each bind casts its element, so any other type fails with a
     * ClassCastException.
     */
    private ArrayList items;
    /**
     * Fixed for the adapter's lifetime: it chooses the background of every row and is also
     * forwarded on tap.
     */
    private int colorIndex;
    /**
     * Not shown in this list; it is only forwarded to TotalDetailActivity when a row is tapped.
     */
    private String title;

    /**
     * Stores the arguments as given; the list is kept by reference, not copied.
     */
    public SummaryAdapter(Context context, ArrayList items, int colorIndex, String title) {
        this.context = context;
        this.items = items;
        this.colorIndex = colorIndex;
        this.title = title;
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.summaryItem, parent, false);
        return new SummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryViewHolder holder, int position) {
            SummaryItem item = (SummaryItem) items.get(position);
            // fullDay goes to the name view, detail to the value view and date to the date view.
            holder.nameText.setText(item.fullDay);
            holder.valueText.setText(item.detail);
            holder.dateText.setText(item.date);

            // The listener captures this row's item, and a new listener replaces the old one on
            // each bind, so a recycled view opens the item it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, TotalDetailActivity.class);
                    // The details are handed over by a static call, not by Intent extras, which is
                    // why this call comes before startActivity.
                    TotalDetailActivity.setDetails(item, colorIndex, title);
                    context.startActivity(i);
                }
            });

            // The background depends only on colorIndex, not on the position, so for example
            // colorIndex 3 paints both containers of every row with summaryBackground3.
            if (colorIndex == 0) {
                // ContextCompat.getDrawable loads the drawable with the context's theme. Each
                // container gets its own getDrawable call.
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground0));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground0));
            } else if (colorIndex == 1) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground1));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground1));
            } else if (colorIndex == 2) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground2));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground2));
            } else if (colorIndex == 3) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground3));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground3));
            } else if (colorIndex == 4) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground4));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground4));
            } else if (colorIndex == 5) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground5));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground5));
            } else if (colorIndex == 6) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground6));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground6));
            } else if (colorIndex == 7) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground7));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground7));
            } else if (colorIndex == 8) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground8));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground8));
            } else if (colorIndex == 9) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground9));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground9));
            } else if (colorIndex == 10) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground10));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground10));
            } else if (colorIndex == 11) {
                holder.leftContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground11));
                holder.rightContainer.setBackground(ContextCompat.getDrawable(context, DrawableIds.summaryBackground11));
            }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; an empty list shows no rows.
        return items.size();
    }

    /**
     * Looks up the row's child views once, when the row is inflated, so binding only sets their
     * text and backgrounds.
     */
    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout leftContainer;
        private LinearLayout rightContainer;
        private TextView nameText;
        private TextView valueText;
        private TextView dateText;
        private CardView cardView;

        public SummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            leftContainer = itemView.findViewById(ViewIds.summaryLeftContainer);
            rightContainer = itemView.findViewById(ViewIds.summaryRightContainer);
            nameText = itemView.findViewById(ViewIds.summaryName);
            valueText = itemView.findViewById(ViewIds.summaryValue);
            dateText = itemView.findViewById(ViewIds.summaryDate);
            cardView = itemView.findViewById(ViewIds.summaryCard);
        }
    }
}
