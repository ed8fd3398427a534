/*
 * Shows a list of AartiItem entries as grid cells in a RecyclerView, and a numeric mode fixed at
 * construction sets each cell's look. onCreateViewHolder inflates one layout per cell, and the
 * inner ViewHolder caches that layout's child views. onBindViewHolder passes each position to
 * bindItem, which sets the lock and empty overlays, an optional tiled container, a bottom
 * background that repeats every twelve cells, the item's drawable and image, and its title. Each
 * click listener bindItem installs calls ItemClickListener with the whole list, the bound position
 * and the id of the list's last item. The list is kept by reference and read on every count, bind
 * and click.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.AartiItem;
import app.res.BackgroundIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Built on the raw RecyclerView.Adapter type, so onBindViewHolder receives the base holder type
 * and must cast it. The cast holds because onCreateViewHolder always returns the inner ViewHolder.
 */
public class GridAdapter extends RecyclerView.Adapter {

    /**
     * Twelve backgrounds for a cell's bottom layout, picked by position modulo 12, so the pattern
     * repeats every twelve cells: positions 0, 12 and 24 all get the first entry. If the length
     * changes and the divisor and branches in bindItem do not, entries go unused or an index runs
     * past the end.
     */
    private int[] rowBackgrounds = {
            BackgroundIds.background1,
            BackgroundIds.background2,
            BackgroundIds.background3,
            BackgroundIds.background4,
            BackgroundIds.background5,
            BackgroundIds.background6,
            BackgroundIds.background7,
            BackgroundIds.background8,
            BackgroundIds.background9,
            BackgroundIds.background10,
            BackgroundIds.background11,
            BackgroundIds.background12
    };

    /**
     * Twelve tile backgrounds for the container view, indexed like rowBackgrounds by position
     * modulo 12. Only modes 4, 14, 15, 17, 18, 19, 20 and 23 use them, because only those branches
     * show the container.
     */
    private int[] levelBackgrounds = {
            DrawableIds.tileBackground1,
            DrawableIds.tileBackground2,
            DrawableIds.tileBackground3,
            DrawableIds.tileBackground4,
            DrawableIds.tileBackground5,
            DrawableIds.tileBackground6,
            DrawableIds.tileBackground7,
            DrawableIds.tileBackground8,
            DrawableIds.tileBackground9,
            DrawableIds.tileBackground10,
            DrawableIds.tileBackground11,
            DrawableIds.tileBackground12
    };

    /**
     * Provides the resources, the package name for drawable lookups by name, and the scope for
     * Glide requests in bindItem.
     */
    private Context context;
    /**
     * Raw list whose elements bindItem casts to AartiItem, so any other element type fails with
     * ClassCastException on bind or on click. The constructor keeps the caller's reference, so
     * changes the caller makes show up on the next count, bind or click.
     */
    private ArrayList items;
    private int columns;
    /**
     * Selects one branch in bindItem. A value that matches no branch, such as 0, 6 or anything
     * above 23, installs no click listener and leaves overlay visibility as the inflated layout or
     * an earlier bind left it. The row background, images and titles are still set for that cell.
     */
    private int mode;
    /**
     * Receives every cell click. bindItem's listeners call it without a null check.
     */
    private ItemClickListener listener;
    private int selectedIndex;

    /**
     * Stores every argument as given and validates none of them. A null list therefore fails only
     * when getItemCount first reads its size, and a null listener fails only on the first click.
     */
    public GridAdapter(Context context, ArrayList items, int columns, int mode, ItemClickListener listener, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.columns = columns;
        this.mode = mode;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Static accessor that the anonymous click listeners use to reach the list. It returns the
     * live field, so a click sees the list as it is at click time, not as it was at bind time.
     */
    static ArrayList getItems(GridAdapter adapter) {
        return adapter.items;
    }

    /**
     * Companion to getItems for the listener field, read again on each click.
     */
    static ItemClickListener getListener(GridAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Fills one cell for position. The mode branch runs first and sets the overlays, the click
     * handler and, in tile modes, the container's background and the backgroundView icon. After
     * the branch, every mode sets the bottom background, the item's drawable on the level layout,
     * the decoded image in both image views and the title in both text views. RecyclerView reuses
     * holders, so any view a branch does not touch keeps what a previous bind set.
     */
    public void bindItem(ViewHolder holder, final int position) {
        final Context ctx = context;
        // The cast is needed because items is a raw list. RecyclerView supplies a position from 0
        // to getItemCount() - 1.
        final AartiItem item = (AartiItem) items.get(position);
        // Shows the lock overlay and hides the empty overlay. Every branch that sets these two
        // views sets them this way, except mode 2, which shows the empty overlay and hides the
        // lock overlay.
        if (mode == 1) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            // The position is captured when the cell is bound. The third argument is computed at
            // click time as the id of whatever element is last in the list then. With three items,
            // every cell's click calls onItemClick(items, position, items.get(2).id).
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 2) {
            ViewHolder.getLockLayout(holder).setVisibility(View.GONE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 3) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 4) {
            // Mode 4 installs the listener before the visibility calls. Neither step reads what
            // the other sets, so the order does not change the result.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            // Tile modes hide the icon view and show the container. The image is still loaded into
            // the icon view near the end of bindItem, but the view stays hidden.
            ViewHolder.getIconView(holder).setVisibility(View.GONE);
            ViewHolder.getContainer(holder).setVisibility(View.VISIBLE);

            // Uses the same twelve-step cycle as the bottom background: position 14 gives 14 % 12
            // = 2, so levelBackgrounds[2]. The chain covers 0 to 11, every value a non-negative
            // position modulo 12 can take, so every tile cell gets a background.
            int levelIndex = position % 12;
            if (levelIndex == 0) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[0]);
            } else if (levelIndex == 1) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[1]);
            } else if (levelIndex == 2) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[2]);
            } else if (levelIndex == 3) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[3]);
            } else if (levelIndex == 4) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[4]);
            } else if (levelIndex == 5) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[5]);
            } else if (levelIndex == 6) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[6]);
            } else if (levelIndex == 7) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[7]);
            } else if (levelIndex == 8) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[8]);
            } else if (levelIndex == 9) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[9]);
            } else if (levelIndex == 10) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[10]);
            } else if (levelIndex == 11) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[11]);
            }
            // The drawable on backgroundView depends only on the mode, never on the item, and each
            // tile mode names its own drawable.
            ViewHolder.getBackgroundView(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, DrawableIds.iconMode4));
        } else if (mode == 5) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 7) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 8) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 9) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 10) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 11) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 12) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 13) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 14) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            // Mode 14 repeats mode 4's tile setup: the icon is hidden, the container is shown with
            // the cycling tile background, and a mode-specific drawable goes on backgroundView.
            ViewHolder.getIconView(holder).setVisibility(View.GONE);
            ViewHolder.getContainer(holder).setVisibility(View.VISIBLE);

            int levelIndex = position % 12;
            if (levelIndex == 0) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[0]);
            } else if (levelIndex == 1) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[1]);
            } else if (levelIndex == 2) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[2]);
            } else if (levelIndex == 3) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[3]);
            } else if (levelIndex == 4) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[4]);
            } else if (levelIndex == 5) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[5]);
            } else if (levelIndex == 6) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[6]);
            } else if (levelIndex == 7) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[7]);
            } else if (levelIndex == 8) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[8]);
            } else if (levelIndex == 9) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[9]);
            } else if (levelIndex == 10) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[10]);
            } else if (levelIndex == 11) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[11]);
            }
            ViewHolder.getBackgroundView(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, DrawableIds.iconMode14));
        } else if (mode == 15) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            // setOnClickListener keeps only the last listener passed, so this one replaces the
            // listener set just above. Both forward the same arguments, so a click produces one
            // callback.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            ViewHolder.getIconView(holder).setVisibility(View.GONE);
            ViewHolder.getContainer(holder).setVisibility(View.VISIBLE);

            int levelIndex = position % 12;
            if (levelIndex == 0) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[0]);
            } else if (levelIndex == 1) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[1]);
            } else if (levelIndex == 2) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[2]);
            } else if (levelIndex == 3) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[3]);
            } else if (levelIndex == 4) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[4]);
            } else if (levelIndex == 5) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[5]);
            } else if (levelIndex == 6) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[6]);
            } else if (levelIndex == 7) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[7]);
            } else if (levelIndex == 8) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[8]);
            } else if (levelIndex == 9) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[9]);
            } else if (levelIndex == 10) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[10]);
            } else if (levelIndex == 11) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[11]);
            }
            ViewHolder.getBackgroundView(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, DrawableIds.iconMode15));
        } else if (mode == 16) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
        } else if (mode == 17) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            // Modes 17 to 20 repeat the mode 14 tile setup and differ only in the drawable placed
            // on backgroundView.
            ViewHolder.getIconView(holder).setVisibility(View.GONE);
            ViewHolder.getContainer(holder).setVisibility(View.VISIBLE);

            int levelIndex = position % 12;
            if (levelIndex == 0) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[0]);
            } else if (levelIndex == 1) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[1]);
            } else if (levelIndex == 2) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[2]);
            } else if (levelIndex == 3) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[3]);
            } else if (levelIndex == 4) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[4]);
            } else if (levelIndex == 5) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[5]);
            } else if (levelIndex == 6) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[6]);
            } else if (levelIndex == 7) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[7]);
            } else if (levelIndex == 8) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[8]);
            } else if (levelIndex == 9) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[9]);
            } else if (levelIndex == 10) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[10]);
            } else if (levelIndex == 11) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[11]);
            }
            ViewHolder.getBackgroundView(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, DrawableIds.iconMode17));
        } else if (mode == 18) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            ViewHolder.getIconView(holder).setVisibility(View.GONE);
            ViewHolder.getContainer(holder).setVisibility(View.VISIBLE);

            int levelIndex = position % 12;
            if (levelIndex == 0) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[0]);
            } else if (levelIndex == 1) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[1]);
            } else if (levelIndex == 2) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[2]);
            } else if (levelIndex == 3) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[3]);
            } else if (levelIndex == 4) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[4]);
            } else if (levelIndex == 5) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[5]);
            } else if (levelIndex == 6) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[6]);
            } else if (levelIndex == 7) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[7]);
            } else if (levelIndex == 8) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[8]);
            } else if (levelIndex == 9) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[9]);
            } else if (levelIndex == 10) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[10]);
            } else if (levelIndex == 11) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[11]);
            }
            ViewHolder.getBackgroundView(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, DrawableIds.iconMode18));
        } else if (mode == 19) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            ViewHolder.getIconView(holder).setVisibility(View.GONE);
            ViewHolder.getContainer(holder).setVisibility(View.VISIBLE);

            int levelIndex = position % 12;
            if (levelIndex == 0) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[0]);
            } else if (levelIndex == 1) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[1]);
            } else if (levelIndex == 2) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[2]);
            } else if (levelIndex == 3) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[3]);
            } else if (levelIndex == 4) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[4]);
            } else if (levelIndex == 5) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[5]);
            } else if (levelIndex == 6) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[6]);
            } else if (levelIndex == 7) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[7]);
            } else if (levelIndex == 8) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[8]);
            } else if (levelIndex == 9) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[9]);
            } else if (levelIndex == 10) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[10]);
            } else if (levelIndex == 11) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[11]);
            }
            ViewHolder.getBackgroundView(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, DrawableIds.iconMode19));
        } else if (mode == 20) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            ViewHolder.getIconView(holder).setVisibility(View.GONE);
            ViewHolder.getContainer(holder).setVisibility(View.VISIBLE);

            int levelIndex = position % 12;
            if (levelIndex == 0) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[0]);
            } else if (levelIndex == 1) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[1]);
            } else if (levelIndex == 2) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[2]);
            } else if (levelIndex == 3) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[3]);
            } else if (levelIndex == 4) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[4]);
            } else if (levelIndex == 5) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[5]);
            } else if (levelIndex == 6) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[6]);
            } else if (levelIndex == 7) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[7]);
            } else if (levelIndex == 8) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[8]);
            } else if (levelIndex == 9) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[9]);
            } else if (levelIndex == 10) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[10]);
            } else if (levelIndex == 11) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[11]);
            }
            ViewHolder.getBackgroundView(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, DrawableIds.iconMode20));
        } else if (mode == 21) {
            // Modes 21 and 22 end up like mode 1: the listener is installed, the lock overlay is
            // shown, the empty overlay is hidden, and the container is left alone.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
        } else if (mode == 22) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
        } else if (mode == 23) {
            ViewHolder.getLockLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getEmptyLayout(holder).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(GridAdapter.this).onItemClick(getItems(GridAdapter.this), position, ((AartiItem) getItems(GridAdapter.this).get(getItems(GridAdapter.this).size() - 1)).id);
                }
            });
            // Mode 23 is a tile mode like 14, with DrawableIds.placeholderIcon as its
            // backgroundView drawable.
            ViewHolder.getIconView(holder).setVisibility(View.GONE);
            ViewHolder.getContainer(holder).setVisibility(View.VISIBLE);

            int levelIndex = position % 12;
            if (levelIndex == 0) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[0]);
            } else if (levelIndex == 1) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[1]);
            } else if (levelIndex == 2) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[2]);
            } else if (levelIndex == 3) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[3]);
            } else if (levelIndex == 4) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[4]);
            } else if (levelIndex == 5) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[5]);
            } else if (levelIndex == 6) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[6]);
            } else if (levelIndex == 7) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[7]);
            } else if (levelIndex == 8) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[8]);
            } else if (levelIndex == 9) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[9]);
            } else if (levelIndex == 10) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[10]);
            } else if (levelIndex == 11) {
                ViewHolder.getContainer(holder).setBackgroundResource(levelBackgrounds[11]);
            }
            ViewHolder.getBackgroundView(holder).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, DrawableIds.placeholderIcon));
        }

        // Runs for every mode, including values that no branch matches. Position 25 gives 25 % 12
        // = 1, so the bottom layout gets rowBackgrounds[1], the same as positions 1 and 13.
        int bgIndex = position % 12;
        if (bgIndex == 0) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[0]);
        } else if (bgIndex == 1) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[1]);
        } else if (bgIndex == 2) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[2]);
        } else if (bgIndex == 3) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[3]);
        } else if (bgIndex == 4) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[4]);
        } else if (bgIndex == 5) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[5]);
        } else if (bgIndex == 6) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[6]);
        } else if (bgIndex == 7) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[7]);
        } else if (bgIndex == 8) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[8]);
        } else if (bgIndex == 9) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[9]);
        } else if (bgIndex == 10) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[10]);
        } else if (bgIndex == 11) {
            ViewHolder.getBottomLayout(holder).setBackgroundResource(rowBackgrounds[11]);
        }

        // getIdentifier finds a drawable by item.imageName in this app's package and returns 0
        // when no drawable has that name. The resolved drawable becomes the level layout's
        // background.
        int imageResourceId = ctx.getResources().getIdentifier(item.imageName, "drawable", ctx.getPackageName());
        ViewHolder.getLevelLayout(holder).setBackground(androidx.core.content.ContextCompat.getDrawable(ctx, imageResourceId));
        // Repeats the lookup above with the same arguments, so thumbnailResId equals
        // imageResourceId.
        int thumbnailResId = ctx.getResources().getIdentifier(item.imageName, "drawable", ctx.getPackageName());
        // The thumbnail is decoded once, and the same bitmap goes to both the icon view and the
        // image view. imageName must name a drawable resource. decodeResource returns null when
        // the resource cannot be decoded as a bitmap.
        Bitmap thumbnailBitmap = BitmapFactory.decodeResource(ctx.getResources(), thumbnailResId);
        // Glide ties each request to ctx and cancels any earlier request on the same target view.
        // A load still pending from a recycled cell's previous item therefore cannot land in this
        // cell.
        com.bumptech.glide.Glide.with(ctx).load(thumbnailBitmap).into(ViewHolder.getIconView(holder));
        com.bumptech.glide.Glide.with(ctx).load(thumbnailBitmap).into(ViewHolder.getImageView(holder));
        // The title and subtitle views both receive item.title.
        ViewHolder.getTitleView(holder).setText(item.title);
        ViewHolder.getSubtitleView(holder).setText(item.title);
    }

    /**
     * Inflates LayoutIds.gridItem for every cell whatever the viewType. The parent supplies layout
     * params, and attachToRoot is false because RecyclerView adds the view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.gridItem, parent, false));
    }

    /**
     * The count comes straight from the caller's list. After the caller changes that list,
     * RecyclerView must be told through the adapter's notify methods so that counts and binds stay
     * in step.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Casts to the inner ViewHolder, which is valid because this adapter's holders all come from
     * onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Callback for cell clicks. items is the adapter's own list reference, position is the cell's
     * position when it was bound, and lastItemId is the id of the list's last element at click
     * time, the same for every cell.
     */
    public interface ItemClickListener {
        void onItemClick(ArrayList items, int position, String lastItemId);
    }

    /**
     * Looks up a cell's child views once per inflated layout so that each bind reuses them instead
     * of searching the view tree. As an inner class, each holder keeps a reference to the adapter
     * that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleView;
        private ImageView iconView;
        private LinearLayout bottomLayout;
        private RelativeLayout lockLayout;
        private RelativeLayout emptyLayout;
        private TextView subtitleView;
        private LinearLayout levelLayout;
        private ImageView imageView;
        private ImageView backgroundView;

        /**
         * Each lookup uses an id from ViewIds against the inflated gridItem layout. findViewById
         * returns null for an id the layout lacks, and the title view is used at once, so the
         * layout must contain it.
         */
        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(ViewIds.containerId);
            titleView = view.findViewById(ViewIds.titleId);
            iconView = view.findViewById(ViewIds.iconId);
            bottomLayout = view.findViewById(ViewIds.bottomLayoutId);
            emptyLayout = view.findViewById(ViewIds.emptyLayoutId);
            // These are the two overlays that bindItem switches per mode. Most modes show the lock
            // overlay; mode 2 shows the empty one.
            lockLayout = view.findViewById(ViewIds.lockLayoutId);
            subtitleView = view.findViewById(ViewIds.subtitleId);
            // levelLayout receives the item's drawable as its background. imageView and iconView
            // both receive the decoded image.
            levelLayout = view.findViewById(ViewIds.levelLayoutId);
            imageView = view.findViewById(ViewIds.imageId);
            backgroundView = view.findViewById(ViewIds.backgroundId);
            // A TextView runs marquee scrolling only while it is selected. Marking the title
            // selected lets it scroll if the layout sets marquee ellipsizing.
            titleView.setSelected(true);
        }

        /**
         * Static accessors used by bindItem. Each returns the view cached in the constructor, so
         * repeated calls during one bind do no new lookups.
         */
        static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }

        static ImageView getIconView(ViewHolder holder) {
            return holder.iconView;
        }

        static ImageView getBackgroundView(ViewHolder holder) {
            return holder.backgroundView;
        }

        static RelativeLayout getContainer(ViewHolder holder) {
            return holder.container;
        }

        static LinearLayout getBottomLayout(ViewHolder holder) {
            return holder.bottomLayout;
        }

        static RelativeLayout getEmptyLayout(ViewHolder holder) {
            return holder.emptyLayout;
        }

        static ImageView getImageView(ViewHolder holder) {
            return holder.imageView;
        }

        static LinearLayout getLevelLayout(ViewHolder holder) {
            return holder.levelLayout;
        }

        static TextView getSubtitleView(ViewHolder holder) {
            return holder.subtitleView;
        }

        static RelativeLayout getLockLayout(ViewHolder holder) {
            return holder.lockLayout;
        }
    }
}
