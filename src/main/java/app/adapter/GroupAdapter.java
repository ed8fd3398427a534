/*
 * Shows titled groups, and each row holds its own nested list of detail entries. bindItem sets the
 * group title and builds a fresh SummaryAdapter over the group's details in a nested RecyclerView.
 * It then picks the row background from twelve drawables using the adapter-wide month index, so
 * every row shares one background. setMonth changes that index for rows bound afterwards.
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

public class GroupAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Shared with the caller, not copied. Each element must be an AartiItem carrying a title and a
     * details list.
     */
    private ArrayList items;
    /**
     * Index from 0 to 11 that selects one of the group backgrounds. Any other value leaves the
     * container's background unchanged.
     */
    private int month;

    private ArrayList pending = new ArrayList();

    public class GroupHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        /**
         * Replaced with a new instance on each bind, so a recycled row never shows the previous
         * group's details.
         */
        private SummaryAdapter detailAdapter;
        RecyclerView recyclerView;
        TextView titleText;

        public GroupHolder(View view) {
            super(view);
            this.container = view.findViewById(ViewIds.groupContainer);
            this.titleText = view.findViewById(ViewIds.groupTitleText);
            this.recyclerView = view.findViewById(ViewIds.groupRecycler);
        }

        /**
         * Runs on every bind and creates a new layout manager and adapter each time. It passes the
         * group's own title and the outer month to the inner adapter.
         */
        public void bindDetails(Context context, ArrayList list, int month, String title) {
            detailAdapter = new SummaryAdapter(context, list, month, title);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(detailAdapter);
        }
    }

    public GroupAdapter(Context context, ArrayList items, int month) {
        this.context = context;
        this.items = items;
        this.month = month;
    }

    public void bindItem(GroupHolder holder, int position) {
        holder.titleText.setText(((AartiItem) this.items.get(position)).title);
        holder.bindDetails(context,((AartiItem) this.items.get(position)).details, month, ((AartiItem) this.items.get(position)).title);

        // Every row reads the same month, so all groups share one background. For month 4 that is
        // groupBackground4.
        int monthIndex = this.month;
        if (monthIndex == 0) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground0));
        } else if (monthIndex == 1) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground1));
        } else if (monthIndex == 2) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground2));
        } else if (monthIndex == 3) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground3));
        } else if (monthIndex == 4) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground4));
        } else if (monthIndex == 5) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground5));
        } else if (monthIndex == 6) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground6));
        } else if (monthIndex == 7) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground7));
        } else if (monthIndex == 8) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground8));
        } else if (monthIndex == 9) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground9));
        } else if (monthIndex == 10) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground10));
        } else if (monthIndex == 11) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, DrawableIds.groupBackground11));
        }
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each group row is inflated with the parent's context. The nested RecyclerView inside it
        // gets its layout manager later, in bindDetails.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.groupItem, parent, false);
        return new GroupHolder(view);
    }

    public void setMonth(int month) {
        // Only stores the new value and notifies nothing. Visible rows keep their old background
        // until they are rebound, for example after notifyDataSetChanged.
        this.month = month;
    }

    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((GroupHolder) holder, position);
    }
}
