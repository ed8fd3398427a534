/*
 * Shows items as titled tiles whose backgrounds cycle through 12 drawable names, and reports taps
 * through OnTileClickListener. bindTile resolves the tile's drawable id into the drawableRes
 * field, copies it to a local for the click handler, and sets the label from the item's title. A
 * tap passes the adapter title, the whole list, the tapped position, the last index and that
 * tile's background id to the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.ItemData;
import app.res.LayoutIds;
import app.res.ViewIds;

public class TileAdapter2 extends RecyclerView.Adapter<TileAdapter2.TileViewHolder> {
    /**
     * Resolved by name with getIdentifier; indices 0 to 11 are read, so at least 12 entries are
     * needed.
     */
    private String[] drawableNames;
    /**
     * Passed unchanged to onTileClick, and each element is cast to ItemData when bound.
     */
    private ArrayList items;
    private Context context;
    private OnTileClickListener clickListener;
    /**
     * Not shown on any tile; it is only forwarded to the click listener.
     */
    private String title;
    /**
     * Every bind writes this field, and the tile's click listener keeps the value of its own bind.
     */
    private int drawableRes;

    public interface OnTileClickListener {
        /**
         * position is the tapped index, lastPosition is items.size() - 1 at tap time, and
         * backgroundRes is the drawable id resolved for that tile.
         */
        void onTileClick(String title, ArrayList items, int position, int lastPosition, int backgroundRes);
    }

    /**
     * Holds the tile's background container and its label, looked up once per inflated row.
     */
    public class TileViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView label;

        public TileViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.tileContainer);
            label = itemView.findViewById(ViewIds.tileLabel);
        }
    }

    /**
     * Stores references only; nothing is resolved until the first bind.
     */
    public TileAdapter2(Context context, String title, ArrayList items, String[] drawableNames, OnTileClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.drawableNames = drawableNames;
        this.clickListener = clickListener;
        this.title = title;
    }



    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.tileItem, parent, false);
        return new TileViewHolder(view);
    }

    /**
     * Resolves the background before the label and handler, because the handler needs the resolved
     * id. For example, position 25 gives 25 % 12 = 1 and uses drawableNames[1].
     */
    public void bindTile(final TileViewHolder holder, final int position) {
        // Cycle through 12 background drawables
        int colorIndex = position % 12;
        if (colorIndex == 0) {
            // The id is looked up by name on every bind, and getIdentifier gives 0 for a name that
            // matches no drawable.
            drawableRes = context.getResources().getIdentifier(drawableNames[0], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));


        } else if (colorIndex == 1) {
            drawableRes = context.getResources().getIdentifier(drawableNames[1], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 2) {
            drawableRes = context.getResources().getIdentifier(drawableNames[2], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 3) {
            drawableRes = context.getResources().getIdentifier(drawableNames[3], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 4) {
            drawableRes = context.getResources().getIdentifier(drawableNames[4], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 5) {
            drawableRes = context.getResources().getIdentifier(drawableNames[5], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 6) {
            drawableRes = context.getResources().getIdentifier(drawableNames[6], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 7) {
            drawableRes = context.getResources().getIdentifier(drawableNames[7], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 8) {
            drawableRes = context.getResources().getIdentifier(drawableNames[8], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 9) {
            drawableRes = context.getResources().getIdentifier(drawableNames[9], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 10) {
            drawableRes = context.getResources().getIdentifier(drawableNames[10], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 11) {
            drawableRes = context.getResources().getIdentifier(drawableNames[11], "drawable", context.getPackageName());
            holder.container.setBackground(ContextCompat.getDrawable(context, drawableRes));
        }



        ItemData item = (ItemData) items.get(position);
        holder.label.setText(item.title);
        // Without this copy, every tile's handler would read the field and report whichever
        // background was bound last.
        final int tileBackground = drawableRes;

        // items.size() - 1 is evaluated at tap time, so with 20 items the listener receives 19
        // even if the list changed after this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                // Passes the full list rather than the tapped item. position and tileBackground are
                // the values captured when this holder was last bound.
                clickListener.onTileClick(title, items, position, items.size() - 1, tileBackground);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Tile count follows the current list size on each call.
        return items.size();
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        bindTile(holder, position);
    }
}
