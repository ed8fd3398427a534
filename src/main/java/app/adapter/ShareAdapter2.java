/*
 * Binds AartiItem entries into full-page message views. Each bind fills the title, background,
 * image and HTML body, scrolls back to the top, sets the body text size, and rewires the share,
 * favorite and shared copy buttons. Share and copy build the same text: the title between
 * asterisks, a blank line, the body as plain text, a marker line and AdHelper.shareFooter. A
 * favorite tap flips the adapter-wide flag and reports it to OnShareListener with the item's body.
 * setTextSize and setFavorite act through currentMedia, which bindMessage sets, and the copy
 * handler reads the list stored by onAttachedToRecyclerView.
 */
package app.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gujarati.newyear.calender.view.FlowTextView;

import java.util.ArrayList;

import app.ads.AartiItem;
import app.ads.AdHelper;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Shows one message per page. The favorite flag and currentMedia are shared by all pages, and each
 * bind points currentMedia at the holder bound last. With prefetching, that holder need not be
 * the visible one. copyButton, also shared, acts on the page the list shows.
 */
public class ShareAdapter2 extends RecyclerView.Adapter {
    private Activity activity;
    private boolean favorite = false;
    private int columns;
    private int layoutMode;
    private Display display;
    private ImageView copyButton;
    /**
     * Set from the constructor's i3. A value of 1 makes copyButton copy the shown page, and any
     * other value makes it call listener.onOpen().
     */
    private int copyMode;
    /**
     * Receives onOpen from copyButton when copyMode is not 1, and every favorite toggle.
     */
    public OnShareListener listener;
    /**
     * Elements are cast to AartiItem at bind time and at copy time, so an element of another type
     * throws ClassCastException there.
     */
    private ArrayList items;
    private MessageViewHolder currentMedia;
    /**
     * The list showing the pages, kept so that copyButton can read which page it shows.
     */
    private RecyclerView list;

    public interface OnShareListener {
        void onOpen();

        /**
         * favorite is the flag's value after the toggle, and message is the item's raw body with
         * its HTML markup kept.
         */
        void onFavoriteChanged(boolean favorite, String message);
    }

    /**
     * Caches the views of one itemMessage page. The adapter reads and writes these private fields
     * directly, which an inner class allows.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private ImageView shareButton;
        private FlowTextView body;
        private LinearLayout actionLayout;
        private LinearLayout footer;
        private ImageView favoriteIcon;
        private ImageView itemImage;
        private TextView titleView;
        private final NestedScrollView scrollView;

        public MessageViewHolder(View view) {
            super(view);
            this.favoriteIcon = view.findViewById(ViewIds.favoriteButton);
            this.scrollView = view.findViewById(ViewIds.scrollView);
            this.shareButton = view.findViewById(ViewIds.shareButton);
            this.itemImage = view.findViewById(ViewIds.itemImage);
            this.titleView = view.findViewById(ViewIds.titleText);
            this.actionLayout = view.findViewById(ViewIds.contentLayout);
            this.body = view.findViewById(ViewIds.bodyText);
            this.footer = view.findViewById(ViewIds.footerLayout);
        }
    }

    /**
     * Only stores references, and nothing is drawn until binding. The caller's list and copyButton
     * are used as given, and i3 becomes copyMode.
     */
    public ShareAdapter2(Activity activity, ArrayList items, int columns, int layoutMode, Display display, ImageView copyButton, int i3, OnShareListener listener) {
        this.activity = activity;
        this.items = items;
        this.columns = columns;
        this.layoutMode = layoutMode;
        this.display = display;
        this.copyButton = copyButton;
        this.copyMode = i3;
        this.listener = listener;
    }

    public void bindMessage(MessageViewHolder messageViewHolder, int position) {
        // setTextSize and setFavorite act only on this last-bound holder. Calling either before
        // the first bind dereferences null.
        currentMedia = messageViewHolder;
        AartiItem aartiItem = (AartiItem) items.get(position);
        // A recycled holder may still be scrolled partway through the previous page's body, so
        // each bind returns it to the top.
        messageViewHolder.scrollView.fullScroll(View.FOCUS_UP);

        messageViewHolder.titleView.setText(aartiItem.title);
        // getIdentifier looks up a drawable by its name at run time and returns 0 when no drawable
        // has that name. ContextCompat.getDrawable then throws Resources.NotFoundException.
        int backgroundRes = activity.getResources().getIdentifier(aartiItem.backgroundName, "drawable", activity.getPackageName());
        messageViewHolder.actionLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, backgroundRes));
        messageViewHolder.itemImage.setImageResource(activity.getResources().getIdentifier(aartiItem.imageName, "drawable", activity.getPackageName()));
        // Html.fromHtml parses the body as HTML into styled text, so the page shows formatting
        // while share and copy send only the plain text.
        messageViewHolder.body.setText(Html.fromHtml(aartiItem.body));
        // This works on the holder being bound only because currentMedia was set to it at the top
        // of this method.
        setTextSize(45);
        // The icon follows the shared flag, so a recycled holder does not keep another page's icon.
        messageViewHolder.favoriteIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, favorite ? DrawableIds.favoriteOnIcon : DrawableIds.favoriteOffIcon));
        // The anonymous listeners capture these final copies, so each handler uses this bind's
        // item and holder until the holder is bound again.
        final AartiItem item = aartiItem;
        final MessageViewHolder holder = messageViewHolder;
        // Each bind replaces this listener. It copies the page the list shows, which need not be
        // the item bound last.
        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The page is chosen when the button is tapped, from the first visible position:
                // if two pages are partly on screen, the upper one is copied. This needs list to
                // be set and to use a LinearLayoutManager.
                if (copyMode == 1) {
                    AartiItem item = (AartiItem) items.get(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
                    String bodyText = Html.fromHtml(item.body).toString();
                    ClipboardManager clipboardManager = (ClipboardManager) ShareAdapter2.this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip holds the title between asterisks, a blank line, the HTML content
                    // as plain text, the marker line and shareFooter. "EmptyMessage" is only the
                    // clip label.
                    ClipData clip = ClipData.newPlainText("EmptyMessage", "*" + item.title + "*\n\n" + bodyText + "\n👇 👇 વધુ વાંચો 👇 👇 \n" + AdHelper.shareFooter);
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(ShareAdapter2.this.activity, "copied " + item.title, Toast.LENGTH_SHORT).show();
                } else {
                    // Any copyMode other than 1 hands the tap to the host.
                    listener.onOpen();
                }
            }
        });
        messageViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                StringBuilder sb = new StringBuilder();
                sb.append("*" + item.title + "*");
                sb.append("\n\n");
                // Sharing sends the body as plain text, as copying does.
                sb.append(Html.fromHtml(item.body).toString());
                sb.append("\n👇 👇 વધુ વાંચો 👇 👇 \n");
                sb.append(AdHelper.shareFooter);
                intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                intent.setType("text/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // createChooser shows the app picker, titled "send", on every share.
                    ShareAdapter2.this.activity.startActivity(Intent.createChooser(intent, "send"));
            }
        });
        messageViewHolder.favoriteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String body = item.body;
                // The flag flips for the whole adapter, but only this holder's icon is redrawn.
                // Other bound pages show the new value at their next bind.
                if (!favorite) {
                    favorite = true;
                    holder.favoriteIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, DrawableIds.favoriteOnIcon));
                } else {
                    favorite = false;
                    holder.favoriteIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, DrawableIds.favoriteOffIcon));
                }
                // The listener is called after the icon changes, with the new flag value.
                listener.onFavoriteChanged(favorite, body);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Stored for the copy handler, which needs the list's layout manager to find the shown
        // page.
        list = recyclerView;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent applies its layout params, and attachToRoot false leaves
        // adding the view to RecyclerView.
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemMessage, parent, false));
    }

    /**
     * Changes only the body of the holder bound last. The next bindMessage call sets 45 again on
     * the holder it binds.
     */
    public void setTextSize(int size) {
        this.currentMedia.body.setTextSize(size);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sets the shared flag and redraws the last-bound holder's icon without calling the listener.
     * The host can use it to sync stored state without getting its own change echoed back.
     */
    public void setFavorite(boolean isFavorite) {
        favorite = isFavorite;
        if (!isFavorite) {
            currentMedia.favoriteIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, DrawableIds.favoriteOffIcon));
        } else {
            currentMedia.favoriteIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, DrawableIds.favoriteOnIcon));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MessageViewHolder.
        bindMessage(((MessageViewHolder) viewHolder), position);
    }
}
