/*
 * Shows titled entries for one month, and each row holds a nested list of detail entries plus two
 * side panels coloured for that month. Each holder gives its nested RecyclerView a layout manager
 * once, in its constructor. bindItem sets the title, attaches a new DetailAdapter over the entry's
 * details, and picks a left and right background pair from twelve drawables by the month index.
 * The month is fixed at construction and passed down to every inner DetailAdapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AartiItem;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;

public class MonthAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList items;
    /**
     * Adapter-wide index from 0 to 11. It is read both for the panel backgrounds and when each
     * inner DetailAdapter is created. There is no setter, so showing another month takes a new
     * MonthAdapter.
     */
    private int month;

    public class MonthHolder extends RecyclerView.ViewHolder {
        private DetailAdapter innerAdapter;
        private LinearLayout leftBackground;
        private RecyclerView recyclerView;
        private LinearLayout rightBackground;
        private TextView titleText;

        public MonthHolder(View view) {
            super(view);
            this.titleText = view.findViewById(ViewIds.monthTitleText);
            this.recyclerView = view.findViewById(ViewIds.monthRecycler);
            this.recyclerView.setHasFixedSize(true);
            // Uses the outer adapter's context rather than the view's; that context is set in the
            // MonthAdapter constructor, which runs before any holder exists. Setting the layout
            // manager here, not at bind, means a recycled row keeps it and only swaps adapters.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            this.leftBackground = view.findViewById(ViewIds.monthLeftLayout);
            this.rightBackground = view.findViewById(ViewIds.monthRightLayout);
        }

        public void bindDetails(Context context, ArrayList list) {
            // Reads the month through MonthAdapter.this at bind time, so the inner list sees the
            // same month as this adapter.
            this.innerAdapter = new DetailAdapter(context, list, MonthAdapter.this.month);
            // Setting a new adapter drops the previous row's nested items, so a recycled holder
            // shows only the current entry's details.
            this.recyclerView.setAdapter(this.innerAdapter);
        }
    }

    public MonthAdapter(Context context, ArrayList items, int month) {
        this.items = items;
        this.context = context;
        this.month = month;
    }

    public void bindItem(MonthHolder holder, int position) {
        // Elements must be AartiItem. Their details feed the inner DetailAdapter, whose rows
        // expect DetailItem elements.
        AartiItem item = (AartiItem) this.items.get(position);
        holder.titleText.setText(item.title);
        holder.bindDetails(this.context, ((AartiItem) this.items.get(position)).details);

        // Each branch changes both panels together; for month 7, the right panel gets
        // monthRightBackground7 and the left gets monthLeftBackground7. A month outside 0..11
        // matches no branch, so both panels keep the background they already had, including one
        // left by a recycled row.
        int monthIndex = this.month;
        if (monthIndex == 0) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground0));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground0));
        } else if (monthIndex == 1) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground1));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground1));
        } else if (monthIndex == 2) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground2));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground2));
        } else if (monthIndex == 3) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground3));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground3));
        } else if (monthIndex == 4) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground4));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground4));
        } else if (monthIndex == 5) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground5));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground5));
        } else if (monthIndex == 6) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground6));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground6));
        } else if (monthIndex == 7) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground7));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground7));
        } else if (monthIndex == 8) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground8));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground8));
        } else if (monthIndex == 9) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground9));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground9));
        } else if (monthIndex == 10) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground10));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground10));
        } else if (monthIndex == 11) {
            holder.rightBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthRightBackground11));
            holder.leftBackground.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.monthLeftBackground11));
        }
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.monthItem, parent, false);
        return new MonthHolder(view);
    }

    public int getItemCount() {
        // Counts top-level entries only; each inner DetailAdapter counts its own nested detail
        // rows.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MonthHolder) holder, position);
    }
}
