/*
 * Shows Category titles as rows and highlights the row at selectedPosition, which starts at 0. A
 * tap moves the highlight to the tapped row and refills the shared selectedItems list from that
 * category's babaList or babyList, depending on mode. It then hands the list to the
 * SelectionListener and redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ads.Category;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class FilterAdapter extends RecyclerView.Adapter <FilterAdapter.FilterViewHolder> {
    private Context context;
    private List items;
    private int mode;
    /**
     * Public so that the caller can preselect a row; with the default 0, the first row is
     * highlighted before any tap.
     */
    public int selectedPosition =0;
    /**
     * The same list object is cleared, refilled and passed to the listener on every tap, so a
     * listener that keeps it will see its contents change on the next tap.
     */
    ArrayList selectedItems = new ArrayList<String>();

    /**
     * Must be non-null, because each tap calls it without a check.
     */
    SelectionListener listener;
    public FilterAdapter(Context context, List items, int mode,SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.listener = listener;

    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.filterItem, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        Category current = (Category) items.get(position);
        holder.title.setText(current.title);


        // Both branches set the background and the text color, so a recycled row never keeps the
        // highlight of its earlier position.
        if (selectedPosition == position) {
            holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), DrawableIds.filterSelectedBackground, null));
            holder.title.setTextColor(Color.WHITE);
        } else {
            holder.container.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), DrawableIds.filterBackground, null));
            holder.title.setTextColor(Color.BLACK);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at tap time, so the highlight goes to the row as it
                // is placed now.
                selectedPosition = holder.getLayoutPosition();
                // Clearing first means the list holds only the entries of the tapped category.
                selectedItems.clear();
                // the mode decides which of the category's lists is passed on
                if (mode == 1) {
                    selectedItems.addAll( ((Category) items.get(position)).babaList);
                } else if (mode == 0) {
                    selectedItems.addAll(((Category) items.get(position)).babyList);
                }
                // With a mode other than 0 or 1, nothing is added and the listener receives an
                // empty list.
                listener.onSelectionChanged(selectedItems);
                // A full refresh redraws both the old and the new highlighted rows.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SelectionListener {
        void onSelectionChanged(List selectedItems);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView title;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.filterContainer);
            title = itemView.findViewById(ViewIds.filterTitle);
        }
    }
}
