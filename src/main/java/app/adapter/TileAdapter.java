/*
 * Shows one tile per AartiItem in a list, with the item's title, a fixed placeholder image and a
 * background pair chosen by position. The pair comes from two parallel 12-entry arrays, so the
 * look repeats every 12 tiles. Tapping a tile passes its item to OnTileClickListener.
 */
package app.adapter;

import app.ads.AartiItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.res.BackgroundIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class TileAdapter extends RecyclerView.Adapter<TileAdapter.TileViewHolder> {

    /**
     * Raw list; its elements are cast to AartiItem both when a tile is bound and when it is
     * tapped.
     */
    private ArrayList items;
    private String[] labels;
    private OnTileClickListener clickListener;
    private Context context;
    private int columns;

    /**
     * Entries of this array go on the LinearLayout from getTileBackground. Entries of
     * tileBackgrounds go on the RelativeLayout from getTileFrame.
     */
    private int[] tileIcons = {
            BackgroundIds.tileIcon1, BackgroundIds.tileIcon2, BackgroundIds.tileIcon3, BackgroundIds.tileIcon4,
            BackgroundIds.tileIcon5, BackgroundIds.tileIcon6, BackgroundIds.tileIcon7, BackgroundIds.tileIcon8,
            BackgroundIds.tileIcon9, BackgroundIds.tileIcon10, BackgroundIds.tileIcon11, BackgroundIds.tileIcon12
    };

    /**
     * Paired by index with tileIcons. Both arrays need 12 entries, because bindTile's index runs
     * from 0 to 11.
     */
    private int[] tileBackgrounds = {
            DrawableIds.tileBackground1, DrawableIds.tileBackground2, DrawableIds.tileBackground3, DrawableIds.tileBackground4,
            DrawableIds.tileBackground5, DrawableIds.tileBackground6, DrawableIds.tileBackground7, DrawableIds.tileBackground8,
            DrawableIds.tileBackground9, DrawableIds.tileBackground10, DrawableIds.tileBackground11, DrawableIds.tileBackground12
    };

    /**
     * Only stores references; the arrays above are filled when the adapter is created.
     */
    public TileAdapter(Context context, ArrayList items, String[] labels,
                       OnTileClickListener clickListener, int columns) {
        this.context = context;
        this.items = items;
        this.labels = labels;
        this.clickListener = clickListener;
        this.columns = columns;
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the tile view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.tileLayout, parent, false);
        return new TileViewHolder(view);
    }

    public void bindTile(TileViewHolder holder, int position) {

        // Position 13 gives 13 % 12 = 1, the second entries of both arrays, the same as position
        // 1. Each branch below is the same as indexing both arrays by tileIndex.
        int tileIndex = position % 12;

        if (tileIndex == 0) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[0]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[0]);
        } else if (tileIndex == 1) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[1]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[1]);
        } else if (tileIndex == 2) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[2]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[2]);
        } else if (tileIndex == 3) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[3]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[3]);
        } else if (tileIndex == 4) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[4]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[4]);
        } else if (tileIndex == 5) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[5]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[5]);
        } else if (tileIndex == 6) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[6]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[6]);
        } else if (tileIndex == 7) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[7]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[7]);
        } else if (tileIndex == 8) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[8]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[8]);
        } else if (tileIndex == 9) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[9]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[9]);
        } else if (tileIndex == 10) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[10]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[10]);
        } else if (tileIndex == 11) {
            TileViewHolder.getTileBackground(holder).setBackgroundResource(tileIcons[11]);
            TileViewHolder.getTileFrame(holder).setBackgroundResource(tileBackgrounds[11]);
        }

        // Every tile gets the same placeholder drawable; no per-item image is loaded.
        TileViewHolder.getTileImage(holder).setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.placeholderIcon));
        // Every element must be an AartiItem, or this cast throws ClassCastException.
        TileViewHolder.getTileLabel(holder).setText(((AartiItem) items.get(position)).title);

        // The listener keeps the position given at this bind and looks the item up in items only
        // when tapped, so that index must still exist then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                clickListener.onTileClicked((AartiItem) items.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads items live; RecyclerView redraws only after a notify call.
        return items.size();
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        // All binding work is in bindTile.
        bindTile(holder, position);
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter. It finds its four views
     * once, and the static getters give bindTile access to them.
     */
    public class TileViewHolder extends RecyclerView.ViewHolder
    {

        private LinearLayout tileBackground;
        private ImageView tileImage;
        private TextView tileLabel;
        private RelativeLayout tileFrame;

        public TileViewHolder(View itemView)
        {
            super(itemView);

            tileImage = itemView.findViewById(ViewIds.tileImage);
            tileFrame = itemView.findViewById(ViewIds.tileFrame);

            tileLabel = itemView.findViewById(ViewIds.tileLabel);

            tileBackground = itemView.findViewById(ViewIds.tileBackground);

        }

        /**
         * Returns the field found in the constructor, which is null if the layout lacks that id.
         */
        static TextView getTileLabel(TileViewHolder holder) {
            return holder.tileLabel;
        }

        static RelativeLayout getTileFrame(TileViewHolder holder) {
            return holder.tileFrame;
        }

        static LinearLayout getTileBackground(TileViewHolder holder) {
            return holder.tileBackground;
        }

        static ImageView getTileImage(TileViewHolder holder) {
            return holder.tileImage;
        }
    }


    /**
     * Receives the tapped tile's AartiItem; it is called without a null check.
     */
    public interface OnTileClickListener {
        void onTileClicked(AartiItem item);
    }

    /**
     * These return the adapter's own references; the code makes no copy.
     */
    static OnTileClickListener getClickListener(TileAdapter tileAdapter) {
        return tileAdapter.clickListener;
    }

    static ArrayList getItems(TileAdapter tileAdapter) {
        return tileAdapter.items;
    }
}
