/*
 * Binds a list of AartiItem ranges to panchak_item rows in a RecyclerView. onCreateViewHolder
 * inflates a row, and RangeHolder looks up its two text views once per row. onBindViewHolder then
 * fills those views from the item at that position and picks a background drawable by name,
 * cycling through gradientNames.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AartiItem;
import gujarati.newyear.calender.R;

import java.util.ArrayList;

/**
 * Rows of date ranges (panchak, vichudo): the start and end of each AartiItem, on the gradient
 * drawables named in gradientNames, one after another.
 */
public class PanchakAdapter extends RecyclerView.Adapter<PanchakAdapter.RangeHolder> {
    private Context context;
    /**
     * Raw list: every element must be an AartiItem, or the cast in onBindViewHolder throws a
     * ClassCastException.
     */
    private ArrayList items;
    /**
     * Needs at least one name, because the bind takes the position modulo its length.
     */
    private String[] gradientNames;

    public PanchakAdapter(Context context, ArrayList items, String[] gradientNames) {
        this.context = context;
        this.items = items;
        this.gradientNames = gradientNames;
    }

    public class RangeHolder extends RecyclerView.ViewHolder {
        TextView startText;
        TextView endText;

        public RangeHolder(View view) {
            super(view);
            startText = view.findViewById(R.id.rangeStartText);
            endText = view.findViewById(R.id.rangeEndText);
        }
    }

    @NonNull
    @Override
    public RangeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        return new RangeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.panchak_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RangeHolder holder, int position) {
        AartiItem item = (AartiItem) items.get(position);
        holder.startText.setText(item.start);
        holder.endText.setText(item.end);
        // The names repeat in turn; with three names, position 4 takes index 1.
        String gradient = gradientNames[position % gradientNames.length];
        // The drawable is found by name on every bind, in the app's own package.
        holder.itemView.setBackgroundResource(context.getResources().getIdentifier(gradient, "drawable", context.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
