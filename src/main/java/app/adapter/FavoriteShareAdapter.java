/*
 * Shows Petal entries as full-text cards with share, copy and favorite actions. bindItem fills
 * each card from its item, applies a background drawable that is fixed for the whole adapter,
 * rewires a copy button that lives outside the list, and wires the card's share and favorite
 * clicks. The favorite state is one flag shared by every card; setFavorite and the card's favorite
 * icon both change it, and the icon click reports the new state with the item's raw body to
 * OnFavoriteChangeListener. currentHolder records the holder bound last, and setFontSize and
 * setFavorite act on it, so both need at least one bind first.
 */
package app.adapter;

import app.ads.AdHelper;
import app.ads.Petal;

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

public class FavoriteShareAdapter extends RecyclerView.Adapter {

    // Marker line pointing down to the footer text appended to shared content
    private static final String CONTINUE_FOLLOWING = "\ud83d\udc47 \ud83d\udc47 \u0ab5\u0aa7\u0ac1 \u0ab5\u0abe\u0a82\u0a9a\u0acb \ud83d\udc47 \ud83d\udc47 ";

    private final Activity activity;
    /**
     * Raw list filled from the constructor's ArrayList<Petal> and kept by reference; bindItem
     * casts each entry to Petal.
     */
    private final ArrayList items;
    private final ImageView copyButton;
    /**
     * Drawable resource id applied to each card's root and action bar, the same for every card.
     */
    private final int drawableId;
    private final int columns;
    private int maxLines;


    private OnFavoriteChangeListener listener ;
    /**
     * One flag for all cards, not one per item; binding any card shows the icon for this value.
     */
    private boolean favorite = false;
    /**
     * Holder passed to the most recent bindItem call; setFontSize and setFavorite change only this
     * card.
     */
    private ShareViewHolder currentHolder;
    /**
     * The list showing the cards, kept so that copyButton can read which card it shows.
     */
    private RecyclerView list;


    public interface OnFavoriteChangeListener {

        /**
         * Receives the flag after the toggle and the item's body as stored, with its HTML tags
         * included.
         */
        void onFavoriteChanged(boolean isFavorite,String text);
    }

    public FavoriteShareAdapter(Activity activity, ArrayList<Petal> items,int columnCount, int drawableId, ImageView copyButton,  int maxLines,OnFavoriteChangeListener listener) {
        this.activity = activity;
        this.items = items;
        this.columns = columnCount;
        this.drawableId = drawableId;
        this.copyButton = copyButton;
        this.maxLines = maxLines;
        this.listener = listener;
    }

    public void bindItem(ShareViewHolder holder,int position) {
        currentHolder = holder;
        Petal item = (Petal) items.get(position);

        // Scrolls a recycled card back to the top so it does not keep the previous item's scroll
        // offset.
        holder.getScrollView().fullScroll(View.FOCUS_UP);
        holder.getSubtitleText().setText(item.title);
        holder.getRootLayout().setBackground(ContextCompat.getDrawable(activity, drawableId));
        holder.getActionBar().setBackground(ContextCompat.getDrawable(activity, drawableId));


        // imageName is looked up as a drawable in this app's package, and the decoded bitmap is
        // handed to Glide to show.
        int menuImg = activity.getResources().getIdentifier(
                item.imageName,
                "drawable",
                activity.getPackageName()
        );

        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), menuImg);

        Glide.with(activity)
                .load(icon)
                .into(holder.getPhotoView());


        holder.getBodyText().setText(Html.fromHtml(item.body));
        holder.getBodyText().setGravity(4);
        // Runs after currentHolder is set above, so the size applies to the card being bound.
        setFontSize(16);

        holder.getTitleText().setText("ઋતુ");


        // copyButton lives outside the list and is rewired on every bind. It copies the card the
        // list shows, which need not be the item bound last. The copied text has the same layout
        // as in ShareCardAdapter.
        copyButton.setOnClickListener((View view) -> {
            Petal shown = (Petal) items.get(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
            // HTML is stripped for the clipboard, while the card itself shows the formatted body.
            String cleanText = Html.fromHtml(shown.body).toString();

            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            String copyText = "*" + shown.title + "*" + "\n\n" + cleanText + '\n' + CONTINUE_FOLLOWING + "\n";
            ClipData clipData = ClipData.newPlainText("EmptyMessage", copyText + AdHelper.shareFooter);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(activity, "copied " + shown.title, Toast.LENGTH_SHORT).show();
        });

        // Unlike copyButton, this listener captures the item bound to this holder, so share always
        // sends that card's text, followed by the marker line and AdHelper.shareFooter.
        holder.getShareIcon().setOnClickListener((View view) -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.putExtra(Intent.EXTRA_TEXT, "*"+item.title+"*"+"\n\n" + Html.fromHtml(item.body).toString()+'\n'+ CONTINUE_FOLLOWING+"\n"+ AdHelper.shareFooter);
            sendIntent.setType("text/*");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(sendIntent, "send"));
        });


        // The icon follows the shared flag, so a recycled card does not keep another item's icon.
        holder.getFavoriteIcon().setImageDrawable(ContextCompat.getDrawable(activity, favorite ? DrawableIds.favoriteOnIcon : DrawableIds.favoriteOffIcon));
        // Flips the shared flag, swaps the icon, then reports the change.
        holder.getFavoriteIcon().setOnClickListener((View view) -> {

            // The body is read at click time from the item captured when this holder was bound.
            String text = item.body;

            if(!favorite){
                favorite = true;

                holder.getFavoriteIcon().setImageDrawable(ContextCompat.getDrawable(activity, DrawableIds.favoriteOnIcon));
            }else {
                favorite = false;
                holder.getFavoriteIcon().setImageDrawable(ContextCompat.getDrawable(activity, DrawableIds.favoriteOffIcon));
            }

            // Called on every click, after the icon has changed; listener must be non-null by
            // then.
            listener.onFavoriteChanged(favorite,text);

        });


    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private ImageView photoView;
        private TextView subtitleText;
        private TextView bodyText;
        private LinearLayout actionBar;
        private ImageView shareIcon;
        private NestedScrollView scrollView;
        private LinearLayout extraLayout;
        private ConstraintLayout rootLayout;
        private ImageView favoriteIcon;

        public ShareViewHolder(View view) {
            super(view);
            favoriteIcon = view.findViewById(app.res.ViewIds.favoriteIcon);

            titleText = view.findViewById(app.res.ViewIds.labelText);
            photoView = view.findViewById(app.res.ViewIds.iconImage);
            scrollView = view.findViewById(app.res.ViewIds.scrollView);
            shareIcon = view.findViewById(app.res.ViewIds.shareIcon);
            subtitleText = view.findViewById(app.res.ViewIds.subtitleText);
            rootLayout = view.findViewById(app.res.ViewIds.rootLayout);
            actionBar = view.findViewById(app.res.ViewIds.actionBar);
            bodyText = view.findViewById(app.res.ViewIds.bodyText);
            extraLayout = view.findViewById(app.res.ViewIds.extraLayout);
        }

        ImageView getPhotoView() {
            return photoView;
        }

        ImageView getShareIcon() {
            return shareIcon;
        }

        LinearLayout getActionBar() {
            return actionBar;
        }

        TextView getBodyText() {
            return bodyText;
        }

        TextView getSubtitleText() {
            return subtitleText;
        }

        TextView getTitleText() {
            return titleText;
        }

        ConstraintLayout getRootLayout() {
            return rootLayout;
        }

        NestedScrollView getScrollView() {
            return scrollView;
        }

        ImageView getFavoriteIcon() {
            return favoriteIcon;
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Stores the list so the copy listener can ask its layout manager for the first visible
        // position, which it reads as a LinearLayoutManager. RecyclerView calls this when the
        // adapter is set, before any bind.
        list = recyclerView;
    }

    @Override
    public FavoriteShareAdapter.ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflates the same card layout that ShareCardAdapter uses.
        View itemView = layoutInflater.inflate(app.res.LayoutIds.shareCard, parent, false);
        return new ShareViewHolder(itemView);
    }

    /**
     * Sets the body text size, in scaled pixels, on the holder bound last only; currentHolder is
     * null until the first bind.
     */
    public void setFontSize(int size){
        currentHolder.getBodyText().setTextSize(size);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Sets the shared flag without calling the listener and redraws only the icon of the holder
     * bound last; other visible cards show the new value when they are next bound.
     */
    public void setFavorite(boolean isFavorite) {
        this.favorite = isFavorite;

        if(!favorite){
            currentHolder.getFavoriteIcon().setImageDrawable(ContextCompat.getDrawable(activity, DrawableIds.favoriteOffIcon));
        }else {
            currentHolder.getFavoriteIcon().setImageDrawable(ContextCompat.getDrawable(activity, DrawableIds.favoriteOnIcon));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ShareViewHolder) holder,position);
    }

}
