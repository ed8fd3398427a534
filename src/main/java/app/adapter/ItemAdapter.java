/*
 * Binds a list of AartiItem pages into RecyclerView rows: title, HTML body, backgrounds and images
 * found by drawable name at run time, and a label and view visibilities picked by categoryId. It
 * also drives one copy button outside the rows, replacing its click handler on every bind. In mode
 * 1 that button copies the text of the first visible page; in any other mode it calls
 * ItemActionListener. One favourite flag is shared by all rows: binds paint icons from it, taps
 * flip it and report it to the listener, and applyFavoriteState sets it from outside. The list
 * reference comes from onAttachedToRecyclerView, and the copy handler reads that list when tapped.
 */
package app.adapter;

import app.ads.AdHelper;
import app.ads.AartiItem;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    private Activity activity;
    /**
     * Raw list; bind and the copy handler cast each element to AartiItem, and its size is the row
     * count.
     */
    private ArrayList items;
    private int spanCount;
    private int orientation;
    /**
     * Shared by all rows; the adapter never inflates or lays this view out, it only sets its click
     * listener.
     */
    private ImageView copyButton;
    private int categoryId;
    /**
     * Called with no null check from the favourite and copy handlers, so it must be set before the
     * user can tap.
     */
    public ItemActionListener listener;
    /**
     * 1 makes copyButton copy the visible page; any other value sends its taps to
     * listener.onActionRequested.
     */
    private int mode;
    /**
     * One flag for the whole adapter, not one per item. Bind paints every row's icons from it,
     * taps flip it, and applyFavoriteState and setFavorited set it.
     */
    private boolean favorited = false;
    /**
     * Holds the holder bound most recently. setTextSize and applyFavoriteState act only on this
     * holder, which need not be the one on screen. Both throw NullPointerException if no bind has
     * happened yet.
     */
    private ItemViewHolder boundHolder;
    /**
     * The list showing the pages, kept so that copyButton can read which page it shows.
     */
    private RecyclerView list;

    /**
     * Only stores references. No views are looked up and no listeners are set until RecyclerView
     * creates and binds rows.
     */
    public ItemAdapter(Activity activity, ArrayList items, int spanCount, int orientation, ImageView copyButton, int categoryId, ItemActionListener listener, int mode) {
        this.activity = activity;
        this.items = items;
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.copyButton = copyButton;
        this.categoryId = categoryId;
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * RecyclerView calls this when the adapter is set on it. The copy listener that reads list is
     * installed only by a bind, which needs an attached adapter.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.itemLayout, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, int position) {

        // Must be set before setTextSize below, because that method reads this field rather than
        // taking the holder.
        boundHolder = holder;
        // Every element of items must be an AartiItem, or this cast throws ClassCastException. The
        // final local is captured by the share and favourite listeners below, so they always act
        // on the item last bound to this holder.
        final AartiItem item = (AartiItem) items.get(position);


        // A recycled holder keeps its scroll offset, so the scroll view is moved back to the top
        // before new content shows.
        ItemViewHolder.getFavoriteButton(holder).fullScroll(View.FOCUS_UP);

        ItemViewHolder.getCategoryLabel(holder).setText(item.title);

        ItemViewHolder.getTitleLabel(holder).setText(item.title);

        // The name is resolved at run time. A name with no matching drawable gives 0, and
        // ContextCompat.getDrawable then throws Resources.NotFoundException.
        int bgResId = activity.getResources().getIdentifier(item.backgroundName, "drawable", activity.getPackageName());
        ItemViewHolder.getDescriptionScroll(holder).setBackground(ContextCompat.getDrawable(activity, bgResId));
        ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, bgResId));
        ItemViewHolder.getExtraPanel(holder).setBackground(ContextCompat.getDrawable(activity, bgResId));

        int imgResId = activity.getResources().getIdentifier(item.imageName, "drawable", activity.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imgResId);

        // The image is decoded once, and the same Bitmap is handed to Glide for both contentLayout
        // and sideImage.
        Glide.with(activity).load(bitmap).into(ItemViewHolder.getContentLayout(holder));
        Glide.with(activity).load(bitmap).into(ItemViewHolder.getSideImage(holder));

        // copyButton lives outside the row, so each bind replaces its listener. A tap acts on the
        // page the list shows, which need not be the item bound last.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //For Copy Button
                if (getMode(ItemAdapter.this) == 1) {
                    // The cast requires the attached list to use a LinearLayoutManager or a
                    // subclass of it. This local item shadows the one captured by the bind and is
                    // looked up again at tap time.
                    AartiItem item = (AartiItem) items.get(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

                    String bodyWithoutHtml = Html.fromHtml(item.body).toString();

                    // The clip label is fixed text; only the second argument of newPlainText is
                    // the copied content.
                    ClipboardManager clipboard = (ClipboardManager) getActivity(ItemAdapter.this).getSystemService(Context.CLIPBOARD_SERVICE);
                    // For title "X" and body "Y" the text is "*X*\n\nY\n", then the separator
                    // line, then AdHelper.shareFooter. The share text below uses the same
                    // layout.
                    ClipData clip = ClipData.newPlainText("EmptyMessage", "*" + item.title + "*\n\n" + bodyWithoutHtml + "\n\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" + AdHelper.shareFooter);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(ItemAdapter.this), "copied" + " " + item.title, Toast.LENGTH_SHORT).show();
                } else {
                    // In any mode other than 1 the tap copies nothing and is passed on with no
                    // item attached.
                    listener.onActionRequested();

                }
            }
        });

        // Unlike copy, share uses the item captured by this bind, so it sends the row that holds
        // the button.
        ItemViewHolder.getFavoriteButtonAlt(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing strips the HTML from body, as copying does.
                String shareBodyWithoutHtml = Html.fromHtml(item.body).toString();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "*" + item.title + "*\n\n" + shareBodyWithoutHtml + "\n\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" + AdHelper.shareFooter);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser makes the user pick a target app on every share instead of reusing a
                // default.
                getActivity(ItemAdapter.this).startActivity(Intent.createChooser(sharingIntent, "send"));

            }
        });

        // categoryId is fixed for the adapter, so every bind takes the same branch, and a recycled
        // holder never has views left over from another branch. Ids 1–4, 14 and 15 hide bottomBar.
        // Ids 5, 7–11 and 16 show it. Ids 12 and 13 also hide shareButton and show backgroundImage
        // and sideImage. Ids 17–20 hide shareButton and sideImage and show backgroundImage and
        // bottomBar. Ids 21–23 only set the label. Any other id, such as 6, changes none of these
        // views, so they keep their inflated state.
        if (categoryId == 1) {
            ItemViewHolder.getCopyLabel(holder).setText("આરતી");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.GONE);
        } else if (categoryId == 2) {
            ItemViewHolder.getCopyLabel(holder).setText("મંત્ર");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.GONE);
        } else if (categoryId == 3) {
            ItemViewHolder.getCopyLabel(holder).setText("ગરબા");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.GONE);
        } else if (categoryId == 4) {
            ItemViewHolder.getCopyLabel(holder).setText("પ્રાર્થના");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.GONE);
        } else if (categoryId == 5) {
            ItemViewHolder.getCopyLabel(holder).setText("ગુજરાત નો ઇતિહાસ");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);
        } else if (categoryId == 7) {
            ItemViewHolder.getCopyLabel(holder).setText("મંદિર ની સ્થાપનાઓ");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);
        } else if (categoryId == 8) {
            ItemViewHolder.getCopyLabel(holder).setText("ભારતના મહાન વ્યક્તિ");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);
        } else if (categoryId == 9) {
            ItemViewHolder.getCopyLabel(holder).setText("રાશિ રત્ન");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);
        } else if (categoryId == 10) {
            ItemViewHolder.getCopyLabel(holder).setText("પૂજા વિધિ");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);
        } else if (categoryId == 11) {
            ItemViewHolder.getCopyLabel(holder).setText("દેશી ઉપચારો");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);
        } else if (categoryId == 12) {
            ItemViewHolder.getCopyLabel(holder).setText("યોગા");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);

            // Only ids 12 and 13 make sideImage visible here; it already holds the bitmap loaded
            // above.
            ItemViewHolder.getShareButton(holder).setVisibility(View.GONE);
            ItemViewHolder.getBackgroundImage(holder).setVisibility(View.VISIBLE);
            ItemViewHolder.getSideImage(holder).setVisibility(View.VISIBLE);

        } else if (categoryId == 13) {
            ItemViewHolder.getCopyLabel(holder).setText("પ્રાણાયામ");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);

            ItemViewHolder.getShareButton(holder).setVisibility(View.GONE);
            ItemViewHolder.getBackgroundImage(holder).setVisibility(View.VISIBLE);
            ItemViewHolder.getSideImage(holder).setVisibility(View.VISIBLE);

        } else if (categoryId == 14) {
            ItemViewHolder.getCopyLabel(holder).setText("ભજન");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.GONE);
        } else if (categoryId == 15) {
            ItemViewHolder.getCopyLabel(holder).setText("ધૂન");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.GONE);

        } else if (categoryId == 16) {
            ItemViewHolder.getCopyLabel(holder).setText("બાળ વાર્તા");
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);

        } else if (categoryId == 17) {
            ItemViewHolder.getCopyLabel(holder).setText("તહેવારો અને રજાઓ");
            // For ids 17–20, sideImage is hidden even though Glide still loads the bitmap into it.
            ItemViewHolder.getShareButton(holder).setVisibility(View.GONE);
            ItemViewHolder.getBackgroundImage(holder).setVisibility(View.VISIBLE);
            ItemViewHolder.getSideImage(holder).setVisibility(View.GONE);
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);



        } else if (categoryId == 18) {
            ItemViewHolder.getCopyLabel(holder).setText("બ્યુટી ટિપ્સ");
            ItemViewHolder.getShareButton(holder).setVisibility(View.GONE);
            ItemViewHolder.getBackgroundImage(holder).setVisibility(View.VISIBLE);
            ItemViewHolder.getSideImage(holder).setVisibility(View.GONE);
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);

        } else if (categoryId == 19) {
            ItemViewHolder.getCopyLabel(holder).setText("મહાન સંતો");
            ItemViewHolder.getShareButton(holder).setVisibility(View.GONE);
            ItemViewHolder.getBackgroundImage(holder).setVisibility(View.VISIBLE);
            ItemViewHolder.getSideImage(holder).setVisibility(View.GONE);
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);

        } else if (categoryId == 20) {
            ItemViewHolder.getCopyLabel(holder).setText("એકાદશી વ્રત અને મહત્વ");
            ItemViewHolder.getShareButton(holder).setVisibility(View.GONE);
            ItemViewHolder.getBackgroundImage(holder).setVisibility(View.VISIBLE);
            ItemViewHolder.getSideImage(holder).setVisibility(View.GONE);
            ItemViewHolder.getBottomBar(holder).setVisibility(View.VISIBLE);

        } else if (categoryId == 21) {
            // Ids 21–23 leave bottomBar, shareButton, backgroundImage and sideImage as inflated.
            ItemViewHolder.getCopyLabel(holder).setText("ધાર્મિક વાર્તાઓ");
        } else if (categoryId == 22) {
            ItemViewHolder.getCopyLabel(holder).setText("મહાભારત વાર્તાઓ");
        } else if (categoryId == 23) {
            ItemViewHolder.getCopyLabel(holder).setText("ચાલીસા");
        }


        // Here fromHtml renders the tags as styled text. Copy and share call toString() on the
        // same result, which keeps the characters and drops the styling.
        ItemViewHolder.getBodyText(holder).setText(Html.fromHtml(item.body));
        ItemViewHolder.getBodyText(holder).setGravity(4);
        // This resets the body to 16 sp on every bind, so a size set through setTextSize lasts
        // only until the next bind.
        setTextSize(16);
        // The icons follow the shared flag, so a recycled holder does not keep another page's icons.
        ItemViewHolder.getBottomBar(holder).setImageDrawable(ContextCompat.getDrawable(activity, favorited ? DrawableIds.favoriteOnIcon : DrawableIds.favoriteOffIcon));
        ItemViewHolder.getSecondaryPanel(holder).setImageDrawable(ContextCompat.getDrawable(activity, favorited ? DrawableIds.favoriteOnIcon : DrawableIds.favoriteOffIcon));

        ItemViewHolder.getBottomBar(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the body text as the id, not the title or the position.
                String idForAnalytics = item.body;
                // The toggle starts from whatever the last tap, bind or applyFavoriteState left in
                // the shared flag. Example: favorited is false; a tap sets it true, this view
                // shows favoriteOnIcon, and the listener gets (true, body). Only this view's icon
                // changes. secondaryPanel in the same row keeps its old icon until the next bind
                // or applyFavoriteState.
                if (!favorited) {
                    favorited = true;
                    ItemViewHolder.getBottomBar(holder).setImageDrawable(ContextCompat.getDrawable(getActivity(ItemAdapter.this), DrawableIds.favoriteOnIcon));
                } else {
                    favorited = false;
                    ItemViewHolder.getBottomBar(holder).setImageDrawable(ContextCompat.getDrawable(getActivity(ItemAdapter.this), DrawableIds.favoriteOffIcon));
                }
                //For adding to favourites
                listener.onFavoriteChanged(favorited, idForAnalytics);

            }
        });

        // Same toggle as bottomBar's, acting on secondaryPanel's icon and the same shared flag.
        // Tapping one and then the other therefore flips the flag back, and each view shows a
        // different icon.
        ItemViewHolder.getSecondaryPanel(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idForAnalytics = item.body;
                if (!favorited) {
                    favorited = true;
                    ItemViewHolder.getSecondaryPanel(holder).setImageDrawable(ContextCompat.getDrawable(getActivity(ItemAdapter.this), DrawableIds.favoriteOnIcon));
                } else {
                    favorited = false;
                    ItemViewHolder.getSecondaryPanel(holder).setImageDrawable(ContextCompat.getDrawable(getActivity(ItemAdapter.this), DrawableIds.favoriteOffIcon));
                }
                //For adding to favourites
                listener.onFavoriteChanged(favorited, idForAnalytics);

            }
        });

    }

    /**
     * The int widens to float for TextView.setTextSize, whose one-argument form takes scaled
     * pixels (sp).
     */
    public void setTextSize(int size) {
        ItemViewHolder.getBodyText(boundHolder).setTextSize(size);
    }

    /**
     * Reads items live, so the count follows the list, but RecyclerView redraws only after a
     * notify call.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter. It finds its views once
     * in the constructor, and the static getters below give bindItem access to them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryLabel;
        private TextView titleLabel;
        private ImageView contentLayout;
        private NestedScrollView favoriteButton;
        private ImageView secondaryPanel;
        private ConstraintLayout descriptionScroll;
        private LinearLayout actionRow;
        private RelativeLayout shareButton;
        private LinearLayout extraPanel;
        private RelativeLayout backgroundImage;
        private ImageView bottomBar;
        private ImageView sideImage;
        private TextView bodyText;
        private ImageView favoriteButtonAlt;
        private TextView copyLabel;
        private LinearLayout footer;

        public ItemViewHolder(View itemView) {
            super(itemView);

            backgroundImage = itemView.findViewById(ViewIds.backgroundImage);
            shareButton = itemView.findViewById(ViewIds.shareButton);

            bottomBar = itemView.findViewById(ViewIds.bottomBar);
            secondaryPanel = itemView.findViewById(ViewIds.secondaryPanel);

            copyLabel = itemView.findViewById(ViewIds.copyLabel);

            titleLabel = itemView.findViewById(ViewIds.titleLabel);

            contentLayout = itemView.findViewById(ViewIds.contentLayout);
            sideImage = itemView.findViewById(ViewIds.sideImage);
            favoriteButton = itemView.findViewById(ViewIds.favoriteButton);
            favoriteButtonAlt = itemView.findViewById(ViewIds.favoriteButtonAlt);
            categoryLabel = itemView.findViewById(ViewIds.categoryLabel);
            descriptionScroll = itemView.findViewById(ViewIds.descriptionScroll);
            actionRow = itemView.findViewById(ViewIds.actionRow);
            extraPanel = itemView.findViewById(ViewIds.extraPanel);
            bodyText = itemView.findViewById(ViewIds.bodyText);

            // A TextView with marquee ellipsizing scrolls only while selected, so both labels are
            // selected once here.
            categoryLabel.setSelected(true);
            titleLabel.setSelected(true);

            footer = itemView.findViewById(ViewIds.footer);

        }

        /**
         * Each getter returns the field found in the constructor. That field is null if the
         * inflated layout lacks the id.
         */
        static NestedScrollView getFavoriteButton(ItemViewHolder itemViewHolder) {
            return itemViewHolder.favoriteButton;
        }

        static TextView getCategoryLabel(ItemViewHolder itemViewHolder) {
            return itemViewHolder.categoryLabel;
        }

        static TextView getTitleLabel(ItemViewHolder itemViewHolder) {
            return itemViewHolder.titleLabel;
        }

        static ConstraintLayout getDescriptionScroll(ItemViewHolder itemViewHolder) {
            return itemViewHolder.descriptionScroll;
        }

        static LinearLayout getActionRow(ItemViewHolder itemViewHolder) {
            return itemViewHolder.actionRow;
        }

        static LinearLayout getExtraPanel(ItemViewHolder itemViewHolder) {
            return itemViewHolder.extraPanel;
        }

        static RelativeLayout getBackgroundImage(ItemViewHolder itemViewHolder) {
            return itemViewHolder.backgroundImage;
        }

        static ImageView getSideImage(ItemViewHolder itemViewHolder) {
            return itemViewHolder.sideImage;
        }

        static TextView getBodyText(ItemViewHolder itemViewHolder) {
            return itemViewHolder.bodyText;
        }

        static ImageView getFavoriteButtonAlt(ItemViewHolder itemViewHolder) {
            return itemViewHolder.favoriteButtonAlt;
        }

        static TextView getCopyLabel(ItemViewHolder itemViewHolder) {
            return itemViewHolder.copyLabel;
        }

        static RelativeLayout getShareButton(ItemViewHolder itemViewHolder) {
            return itemViewHolder.shareButton;
        }

        static ImageView getSecondaryPanel(ItemViewHolder itemViewHolder) {
            return itemViewHolder.secondaryPanel;
        }

        static ImageView getBottomBar(ItemViewHolder itemViewHolder) {
            return itemViewHolder.bottomBar;
        }

        static ImageView getContentLayout(ItemViewHolder itemViewHolder) {
            return itemViewHolder.contentLayout;
        }


    }

    public interface ItemActionListener {
        /**
         * isFav is the flag after the toggle; id is the item's body text.
         */
        void onFavoriteChanged(boolean isFav, String id);

        /**
         * Called on a copyButton tap when mode is not 1.
         */
        void onActionRequested();
    }

    /**
     * Sets the shared flag and both favourite icons of boundHolder from isFav without calling the
     * listener, which a tap would.
     */
    public void applyFavoriteState(boolean isFav) {
        favorited = isFav;

        if (!isFav) {
            ItemViewHolder.getBottomBar(boundHolder).setImageDrawable(ContextCompat.getDrawable(getActivity(ItemAdapter.this), DrawableIds.favoriteOffIcon));
            ItemViewHolder.getSecondaryPanel(boundHolder).setImageDrawable(ContextCompat.getDrawable(getActivity(ItemAdapter.this), DrawableIds.favoriteOffIcon));
        } else {
            ItemViewHolder.getBottomBar(boundHolder).setImageDrawable(ContextCompat.getDrawable(getActivity(ItemAdapter.this), DrawableIds.favoriteOnIcon));
            ItemViewHolder.getSecondaryPanel(boundHolder).setImageDrawable(ContextCompat.getDrawable(getActivity(ItemAdapter.this), DrawableIds.favoriteOnIcon));
        }
    }

    /**
     * Static accessors used by the anonymous listeners: getActivity by the copy, share and
     * favourite handlers, and getMode by the copy handler.
     */
    static Activity getActivity(ItemAdapter itemAdapter) {
        return itemAdapter.activity;
    }

    static boolean isFavorited(ItemAdapter itemAdapter) {
        return itemAdapter.favorited;
    }

    /**
     * Changes only the flag; no icon changes until the next bind or applyFavoriteState.
     */
    static void setFavorited(ItemAdapter itemAdapter, boolean favorited) {
        itemAdapter.favorited = favorited;
    }

    static int getMode(ItemAdapter itemAdapter) {
        return itemAdapter.mode;
    }

    /**
     * RecyclerView calls this for each row it shows or reuses. All work is in bindItem, which also
     * records the holder in boundHolder.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }
}
