/*
 * Shows RashiInfo entries as grid cells, each with an icon, title and subtitle on a background
 * that cycles through twelve named drawables by position. bindItem picks the background from
 * drawableNames by position modulo 12. It then fills the cell from the item and sets a click
 * listener that hands the item's entries and title to OnItemClickListener. All drawables are found
 * by name in this app's package at bind time.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ads.RashiInfo;
import app.res.ViewIds;

public class ImageGridAdapter extends RecyclerView.Adapter {

    /**
     * Background drawable names indexed by position modulo 12; the array needs one entry for each
     * remainder reached, so twelve once the list has twelve or more items.
     */
    private String[] drawableNames;
    private Context context;
    /**
     * Raw list that must hold only RashiInfo entries, because bindItem casts each one.
     */
    private ArrayList items;
    /**
     * Overwritten on every bind with the id of the background just applied.
     */
    private int drawableId;
    OnItemClickListener listener;

    public interface OnItemClickListener {

        /**
         * Receives the clicked item's entries list as stored, together with its title.
         */
        void onItemClick(List entries, String title);
    }

    public ImageGridAdapter(Context context, ArrayList items, String[] drawableNames,OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.drawableNames = drawableNames;
        this.listener = listener;
    }


    public void bindItem(ImageViewHolder holder, int position) {
        // Exactly one branch runs, since a position is never negative and the remainders 0 to 11
        // are all covered; each branch picks drawableNames at the index equal to the remainder.
        // For example, position 13 gives 13 % 12 = 1, so the cell uses drawableNames[1], the same
        // background as position 1.
        if (position % 12 == 0) {
            drawableId = context.getResources().getIdentifier(drawableNames[0], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 1) {
            drawableId = context.getResources().getIdentifier(drawableNames[1], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 2) {
            drawableId = context.getResources().getIdentifier(drawableNames[2], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 3) {
            drawableId = context.getResources().getIdentifier(drawableNames[3], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 4) {
            drawableId = context.getResources().getIdentifier(drawableNames[4], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 5) {
            drawableId = context.getResources().getIdentifier(drawableNames[5], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 6) {
            drawableId = context.getResources().getIdentifier(drawableNames[6], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 7) {
            drawableId = context.getResources().getIdentifier(drawableNames[7], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 8) {
            drawableId = context.getResources().getIdentifier(drawableNames[8], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 9) {
            drawableId = context.getResources().getIdentifier(drawableNames[9], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 10) {
            drawableId = context.getResources().getIdentifier(drawableNames[10], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }else if (position % 12 == 11) {
            drawableId = context.getResources().getIdentifier(drawableNames[11], "drawable", context.getPackageName());
            holder.getContainer().setBackground(ContextCompat.getDrawable(context, drawableId));
        }


        RashiInfo item = (RashiInfo) items.get(position);

        // iconName is looked up as a drawable id, and getIdentifier returns 0 when no drawable has
        // that name.
        int resId = context.getResources().getIdentifier(item.iconName, "drawable", context.getPackageName());
        holder.getIcon().setImageResource(resId);

        holder.getTitle().setText(item.title);
        holder.getSubtitle().setText(item.subtitle);
        // The listener is replaced on every bind and captures this bind's item, so a recycled cell
        // reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null by the time a cell is clicked.
                listener.onItemClick(item.entries, item.title);
            }
        });

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView icon;
        private TextView subtitle;
        private TextView title;


        public ImageViewHolder(View view) {
            super(view);

            // Looked up once per holder; bindItem reuses these views for each item the holder
            // shows.
            container = view.findViewById(ViewIds.container);
            icon = view.findViewById(ViewIds.icon);
            title = view.findViewById(ViewIds.title);
            subtitle = view.findViewById(ViewIds.subtitle);
        }

        LinearLayout getContainer() {
            return container;
        }

        TextView getSubtitle() {
            return subtitle;
        }

        ImageView getIcon() {
            return icon;
        }

        TextView getTitle() {
            return title;
        }
    }

    @Override
    public ImageGridAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that RecyclerView can add the view itself.
        View itemView = inflater.inflate(app.res.LayoutIds.imageGridItem, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list, which is kept by reference.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageViewHolder) holder,position);
    }


}
