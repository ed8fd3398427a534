/*
 * Shows AartiItem entries as thumbnail cells that either open an item or, when locked, ask the
 * host to refresh. Each bind decodes the item's drawable, crops it to a 120 by 120 thumbnail for
 * Glide, puts the named background on two layouts, and sets "id. title" and the body text. Whether
 * a cell is open depends on viewType, its position and variant. Opening passes the whole list, the
 * position and the id of the list's last item. When viewType is neither 1 nor 13, the badge and
 * click listener keep whatever a previous bind set on the recycled view.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.AartiItem;
import app.res.LayoutIds;
import app.res.ViewIds;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList items;
    /**
     * Package-visible, so classes in app.adapter can replace it after construction. Clicks read it
     * when tapped.
     */
    OnItemActionListener listener;
    private int mode;
    private int variant;
    private int viewType;

    public interface OnItemActionListener {
        /**
         * items is the adapter's own list reference, and lastItemId is always the id of the list's
         * last element, whichever cell was tapped.
         */
        void onItemSelected(ArrayList items, int position, String lastItemId);

        /**
         * Called instead of onItemSelected when a locked cell, one showing the badge, is tapped.
         */
        void onRefresh();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        private ImageView badge;
        private LinearLayout frame;
        private LinearLayout lockOverlay;
        private TextView number;
        private ImageView thumbnail;
        private TextView title;

        public ThumbnailViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(ViewIds.itemImage);
            this.title = view.findViewById(ViewIds.itemTitle);
            this.number = view.findViewById(ViewIds.itemText);
            this.lockOverlay = view.findViewById(ViewIds.itemBackground);
            this.frame = view.findViewById(ViewIds.itemFrame);
            this.badge = view.findViewById(ViewIds.lockIcon);
            // A TextView only runs a marquee while it is selected, so this lets a long title
            // scroll if the layout sets marquee ellipsizing.
            this.title.setSelected(true);
        }
    }

    /**
     * i2 is stored as variant and i3 as viewType. The list is kept by
     * reference, so later changes show only after a notify call.
     */
    public ThumbnailAdapter(Context context, ArrayList items, int mode, OnItemActionListener listener, int i2, int i3) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.listener = listener;
        this.variant = i2;
        this.viewType = i3;
    }

    public void bindViewHolder(ThumbnailViewHolder thumbnailViewHolder, final int i) {
        AartiItem aartiItem = (AartiItem) items.get(i);
        int imageRes = context.getResources().getIdentifier(aartiItem.imageName, "drawable", context.getPackageName());
        // The full-size resource is decoded on every bind, then ThumbnailUtils scales and
        // center-crops it to 120 by 120 pixels, keeping its aspect ratio rather than stretching.
        Bitmap thumb = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(context.getResources(), imageRes), 120, 120);

        // Glide receives an already decoded Bitmap, and Glide.with(context) ties the request to
        // that context's lifecycle.
        com.bumptech.glide.Glide.with(context).load(thumb).into(thumbnailViewHolder.thumbnail);
        int backgroundRes = context.getResources().getIdentifier(aartiItem.backgroundName, "drawable", context.getPackageName());
        thumbnailViewHolder.frame.setBackground(androidx.core.content.ContextCompat.getDrawable(context, backgroundRes));
        // Each getDrawable call returns its own Drawable, so the two layouts do not share one
        // instance even though they use the same resource.
        thumbnailViewHolder.lockOverlay.setBackground(androidx.core.content.ContextCompat.getDrawable(context, backgroundRes));
        // An item with id 7 and title X shows as "7. X".
        thumbnailViewHolder.title.setText(aartiItem.id + ". " + aartiItem.title);
        thumbnailViewHolder.number.setText(aartiItem.body);
        // The first two items are always open; the others only when variant is 1.
        if (viewType == 1) {
            // The test uses the adapter position, not the item id. With variant 0, position 2
            // shows the badge and its tap calls onRefresh.
            if (i == 0 || i == 1) {
                thumbnailViewHolder.badge.setVisibility(View.GONE);
                thumbnailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // i is the position captured when the cell was bound, while the last
                        // item's id is read when the cell is tapped.
                        ThumbnailAdapter.this.listener.onItemSelected(ThumbnailAdapter.this.items, i, ((AartiItem) ThumbnailAdapter.this.items.get(ThumbnailAdapter.this.items.size() - 1)).id);
                    }
                });
            } else if (variant == 1) {
                thumbnailViewHolder.badge.setVisibility(View.GONE);
                thumbnailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ThumbnailAdapter.this.listener.onItemSelected(ThumbnailAdapter.this.items, i, ((AartiItem) ThumbnailAdapter.this.items.get(ThumbnailAdapter.this.items.size() - 1)).id);
                    }
                });
            } else {
                // The visible badge marks the cell as locked, and its tap asks the host to refresh
                // instead of opening the item.
                thumbnailViewHolder.badge.setVisibility(View.VISIBLE);
                thumbnailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ThumbnailAdapter.this.listener.onRefresh();
                    }
                });
            }
        } else if (viewType == 13) {
            if (i == 0 || i == 1) {
                thumbnailViewHolder.badge.setVisibility(View.GONE);
                thumbnailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ThumbnailAdapter.this.listener.onItemSelected(ThumbnailAdapter.this.items, i, ((AartiItem) ThumbnailAdapter.this.items.get(ThumbnailAdapter.this.items.size() - 1)).id);
                    }
                });
            } else if (variant == 1) {
                thumbnailViewHolder.badge.setVisibility(View.GONE);
                thumbnailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ThumbnailAdapter.this.listener.onItemSelected(ThumbnailAdapter.this.items, i, ((AartiItem) ThumbnailAdapter.this.items.get(ThumbnailAdapter.this.items.size() - 1)).id);
                    }
                });
            } else {
                thumbnailViewHolder.badge.setVisibility(View.VISIBLE);
                thumbnailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ThumbnailAdapter.this.listener.onRefresh();
                    }
                });
            }
        }
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout gets the parent's layout params, and RecyclerView attaches the view itself.
        return new ThumbnailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.itemThumbnail, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ThumbnailViewHolder.
        bindViewHolder(((ThumbnailViewHolder) viewHolder), position);
    }
}
