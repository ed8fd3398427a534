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

/**
 * Adapter for full text cards built from AartiItem entries. Each bind also rewires copyButton, a
 * view the caller owns outside the list; that button acts on the card the list shows.
 */
public class ShareCardAdapter extends RecyclerView.Adapter {

    // Marker line pointing down to the footer text appended to shared content
    private static final String CONTINUE_FOLLOWING = "\ud83d\udc47 \ud83d\udc47 \u0ab5\u0aa7\u0ac1 \u0ab5\u0abe\u0a82\u0a9a\u0acb \ud83d\udc47 \ud83d\udc47 ";

    /**
     * Raw list filled from the constructor's ArrayList<AartiItem> and kept by reference; bindItem
     * casts each entry to AartiItem.
     */
    private ArrayList items;
    private Activity activity;

    private int mode;
    private int width;
    private int height;
    private ImageView copyButton;
    /**
     * Compared with 4 and 15 in bindItem to pick the card label.
     */
    private int category;
    public ActionListener listener;
    private boolean highlighted = false;
    /**
     * Holder passed to the most recent bindItem call; setFontSize changes only this card.
     */
    private CardViewHolder currentHolder;
    /**
     * The list showing the cards, kept so that copyButton can read which card it shows.
     */
    private RecyclerView list;

    public interface ActionListener {
        /**
         * Called with no arguments when copyButton is clicked and mode is not 1.
         */
        void onActionClick();
    }

    /**
     * With mode 1 the button copies the card text; with
     * any other value its clicks go to listener.
     */
    public ShareCardAdapter(
            Activity activity,
            ArrayList<AartiItem> items,
            int width,
            int height,
            ImageView copyButton,
            int categoryIndex,
            ActionListener listener,
            int mode
    ) {
        this.activity = activity;
        this.items = items;
        this.width = width;
        this.height = height;
        this.copyButton = copyButton;
        this.category = categoryIndex;
        this.listener = listener;
        this.mode = mode;
    }


    public void bindItem(CardViewHolder holder,int position) {
        currentHolder = holder;
        AartiItem item = (AartiItem) items.get(position);

        // Resets the scroll position so that a reused holder starts at the top of the new item's
        // text.
        holder.getScrollView().fullScroll(View.FOCUS_UP);
        holder.getSubtitleText().setText(item.title);
        // The title and subtitle both show item.title.
        holder.getTitleText().setText(item.title);

        // backgroundName is resolved once, and the same id is used for the root, action bar and
        // footer; getIdentifier returns 0 when no drawable has that name.
        int resId = activity.getResources().getIdentifier(
                item.backgroundName,
                "drawable",
                activity.getPackageName()
        );

        holder.getRootLayout().setBackground(ContextCompat.getDrawable(activity, resId));
        holder.getActionBar().setBackground(ContextCompat.getDrawable(activity, resId));
        holder.getFooterLayout().setBackground(ContextCompat.getDrawable(activity, resId));


        int menuImg = activity.getResources().getIdentifier(
                item.imageName,
                "drawable",
                activity.getPackageName()
        );

        // One decoded bitmap feeds both the left icon and the photo view.
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), menuImg);

        Glide.with(activity)
                .load(icon)
                .into(holder.getLeftIcon());

        Glide.with(activity)
                .load(icon)
                .into(holder.getPhotoView());


        // The listener is reassigned on every bind. It copies the card the list shows, which need
        // not be the item bound last.
        copyButton.setOnClickListener((View view) -> {
            // mode is read when the button is clicked, not when it is bound.
            if (mode == 1) {
                AartiItem shown = (AartiItem) items.get(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
                // Tags are stripped for the clipboard. For example, title "A" and body "<b>B</b>"
                // give "*A*\n\nB\n", then the marker line, a newline and AdHelper.shareFooter.
                String cleanText = Html.fromHtml(shown.body).toString();
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                String copyText = "*" + shown.title + "*" + "\n\n" + cleanText + '\n' + CONTINUE_FOLLOWING + "\n";
                ClipData clipData = ClipData.newPlainText("EmptyMessage", copyText + AdHelper.shareFooter);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(activity, "copied " + shown.title, Toast.LENGTH_SHORT).show();
            } else {
                // listener must be non-null in this mode.
                listener.onActionClick();
            }
        });


        // As on the copy path, the HTML is stripped from body.
        holder.getShareIcon().setOnClickListener((View view) -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "*" + item.title + "*" + "\n\n" + Html.fromHtml(item.body).toString() + '\n' + CONTINUE_FOLLOWING + "\n" + AdHelper.shareFooter);
            // Sends plain text made of the card's title and stripped body, the marker line and
            // AdHelper.shareFooter, all for the item bound to this holder.
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(sendIntent, "send"));
        });


        // Only categories 4 and 15 set a label here; for any other value the label is left alone,
        // so the view keeps whatever text it had before this bind.
        if(category == 4){
            holder.getLabelText().setText("પ્રાર્થના");
        }else if(category == 15){
            holder.getLabelText().setText("ધૂન");
        }

        // The favorite icon and glow image of the shared layout are hidden on every card in this
        // adapter.
        holder.getHiddenIcon().setVisibility(View.GONE);

        holder.getGlowImage().setVisibility(View.GONE);

        holder.getBodyText().setText(Html.fromHtml(item.body));
        holder.getBodyText().setGravity(4);
        // Applies to this card, since currentHolder was set to holder at the start of bindItem.
        setFontSize(16);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout cardLayout;
        private TextView titleText;
        private ImageView photoView;
        private TextView subtitleText;
        private TextView bodyText;
        private LinearLayout actionBar;
        private ImageView leftIcon;
        private ImageView hiddenIcon;
        private ImageView shareIcon;
        private ImageView glowImage;
        private NestedScrollView scrollView;
        private TextView labelText;
        private LinearLayout extraLayout;
        private RelativeLayout shareLayout;
        private ConstraintLayout rootLayout;
        private LinearLayout footerLayout;

        public CardViewHolder(View view) {
            super(view);
            cardLayout = view.findViewById(app.res.ViewIds.cardLayout);
            shareLayout =view.findViewById(app.res.ViewIds.shareLayout);

            // This adapter inflates the same layout as FavoriteShareAdapter, and it keeps the view
            // holding that layout's favorite icon only to hide it.
            hiddenIcon = view.findViewById(app.res.ViewIds.favoriteIcon);
            glowImage = view.findViewById(app.res.ViewIds.glowImage);
            labelText = view.findViewById(app.res.ViewIds.labelText);
            titleText = view.findViewById(app.res.ViewIds.titleText);
            leftIcon = view.findViewById(app.res.ViewIds.iconImage);
            photoView = view.findViewById(app.res.ViewIds.photoImage);
            scrollView = view.findViewById(app.res.ViewIds.scrollView);
            shareIcon = view.findViewById(app.res.ViewIds.shareIcon);
            subtitleText = view.findViewById(app.res.ViewIds.subtitleText);
            rootLayout = view.findViewById(app.res.ViewIds.rootLayout);
            actionBar = view.findViewById(app.res.ViewIds.actionBar);
            footerLayout = view.findViewById(app.res.ViewIds.footerLayout);
            bodyText = view.findViewById(app.res.ViewIds.bodyText);
            // TextView needs the selected state to run a marquee when its layout sets marquee
            // ellipsizing.
            subtitleText.setSelected(true);
            titleText.setSelected(true);
            extraLayout = view.findViewById(app.res.ViewIds.extraLayout);
        }

        ImageView getLeftIcon() {
            return leftIcon;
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

        TextView getLabelText() {
            return labelText;
        }

        ConstraintLayout getRootLayout() {
            return rootLayout;
        }

        NestedScrollView getScrollView() {
            return scrollView;
        }

        LinearLayout getFooterLayout() {
            return footerLayout;
        }

        TextView getTitleText() {
            return titleText;
        }

        ImageView getGlowImage() {
            return glowImage;
        }

        ImageView getPhotoView() {
            return photoView;
        }

        ImageView getHiddenIcon() {
            return hiddenIcon;
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Stored so the copy listener can ask the layout manager for the first visible position,
        // which it reads as a LinearLayoutManager; RecyclerView calls this when the adapter is
        // set, before binding.
        list = recyclerView;
    }

    @Override
    public ShareCardAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that RecyclerView adds the card itself.
        View itemView = layoutInflater.inflate(app.res.LayoutIds.shareCard, parent, false);
        return new CardViewHolder(itemView);
    }

    /**
     * Text size in scaled pixels, set on the most recently bound card only; currentHolder is null
     * before the first bind.
     */
    public void setFontSize(int size){
        currentHolder.getBodyText().setTextSize(size);
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list, so later changes to that list change the count.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CardViewHolder) holder,position);
    }

}
