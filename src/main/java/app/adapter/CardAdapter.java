/*
 * Shows a list of text cards, one ItemData per row, each with a background from a 12-name drawable
 * cycle, a share button per card, and one more button that sits outside the rows and is shared by
 * all cards. bindCard fills a recycled holder, gives its share button the bound item, and re-wires
 * moreBtn. Depending on index, moreBtn either copies the first visible card to the clipboard or
 * calls OnActionListener. Two pieces of state are shared across calls: currentHolder, which each
 * bind sets and setTextSize reads, and list, which is set on attachment and read by the copy path.
 */
package app.adapter;

import app.ads.AdHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;

import app.ads.ItemData;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Constructor inputs are stored as given. imageNames needs at least 12 entries because bindCard
 * reads indices 0 to 11.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    /**
     * Decides what moreBtn does. A value of 1 copies the shown item to the clipboard, and any
     * other value calls listener.onAction().
     */
    private int index;
    /**
     * Adapter-wide heading shown in each card's titleView and wrapped in asterisks at the start of
     * copied and shared text.
     */
    private String title;
    /**
     * Raw list, so each element is cast to ItemData when bound or copied, and any other element
     * type throws ClassCastException at that point.
     */
    private ArrayList items;
    /**
     * Called only when moreBtn is tapped while index is not 1.
     */
    private OnActionListener listener;
    private int position;
    /**
     * Drawable resource names, resolved by name at bind time rather than by id.
     */
    private String[] imageNames;

    /**
     * Callback for a moreBtn tap outside copy mode; it carries no card, position or text.
     */
    public interface OnActionListener {
        void onAction();
    }

    /**
     * Looks up the row's child views once per inflated row, so each later bind of this recycled
     * holder reuses them.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout topContainer, bottomContainer;
        private TextView titleView, subtitleView, heading, bodyText;
        private ImageView copyIcon, shareIcon, imageView, logoView;

        private LinearLayout actionsLayout;
        private ConstraintLayout cardLayout;
        private NestedScrollView scrollView;
        private LinearLayout footerLayout;


        public CardViewHolder(View itemView) {
            super(itemView);
            topContainer = itemView.findViewById(ViewIds.topContainer);
            bottomContainer = itemView.findViewById(ViewIds.bottomContainer);

            titleView = itemView.findViewById(ViewIds.titleText);
            subtitleView = itemView.findViewById(ViewIds.subtitleText);

            copyIcon = itemView.findViewById(ViewIds.copyIcon);
            shareIcon = itemView.findViewById(ViewIds.shareIcon);

            scrollView = itemView.findViewById(ViewIds.cardScroll);
            // Despite its name, imageView holds the send icon, and bindCard attaches the share
            // action to it.
            imageView = itemView.findViewById(ViewIds.sendIcon);

            logoView = itemView.findViewById(ViewIds.logo);

            heading = itemView.findViewById(ViewIds.headingText);

            actionsLayout = itemView.findViewById(ViewIds.actionsLayout);
            cardLayout = itemView.findViewById(ViewIds.cardLayout);
            footerLayout = itemView.findViewById(ViewIds.footerLayout);
            bodyText = itemView.findViewById(ViewIds.bodyText);

        }
    }

    /**
     * Stores references only, and nothing is read until RecyclerView asks for a bind. Because
     * moreBtn is passed in, this adapter takes over that button's click listener.
     */
    public CardAdapter(Context context, String title, ArrayList items, int position, String[] imageNames, ImageView moreBtn, int index, OnActionListener listener) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.position = position;
        this.imageNames = imageNames;
        this.moreBtn = moreBtn;
        this.index = index;
        this.listener = listener;

    }

    /**
     * A view outside the list rows, owned by no holder, so it is the same button whichever card is
     * bound.
     */
    private ImageView moreBtn;
    private Context context;

    /**
     * Fills one recycled holder from items[position] in this order: reset the scroll, set the
     * texts and background, attach the click handlers, then size the body text. Handlers are
     * replaced on every bind, so a holder never keeps the handler of the item it showed before.
     */
    public void bindCard(final CardViewHolder holder, final int position) {
        // Set first so that setTextSize at the end of this method resizes this holder's body
        // text.
        currentHolder = holder;
        final ItemData item = (ItemData) items.get(position);
        // Holders are reused, so without this a card could open scrolled to wherever a previous
        // card was left.
        holder.scrollView.fullScroll(View.FOCUS_UP);
        holder.heading.setText(item.title);
        holder.subtitleView.setText(item.title);
        // Cycle through 12 background drawables
        int colorIndex = position % 12;
        // For example, position 13 gives 13 % 12 = 1 and uses imageNames[1], while positions 0, 12
        // and 24 all use imageNames[0].
        if (colorIndex == 0) {
            // One resolved id is applied to the card, its action row and its footer so all three
            // match. getIdentifier returns 0 for a name that matches no drawable.
            int drawableRes = context.getResources().getIdentifier(imageNames[0], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 1) {
            int drawableRes = context.getResources().getIdentifier(imageNames[1], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 2) {
            int drawableRes = context.getResources().getIdentifier(imageNames[2], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 3) {
            int drawableRes = context.getResources().getIdentifier(imageNames[3], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 4) {
            int drawableRes = context.getResources().getIdentifier(imageNames[4], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        }   else if (colorIndex == 5) {
            int drawableRes = context.getResources().getIdentifier(imageNames[5], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 6) {
            int drawableRes = context.getResources().getIdentifier(imageNames[6], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 7) {
            int drawableRes = context.getResources().getIdentifier(imageNames[7], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 8) {
            int drawableRes = context.getResources().getIdentifier(imageNames[8], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            } else if (colorIndex == 9) {
            int drawableRes = context.getResources().getIdentifier(imageNames[9], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 10) {
            int drawableRes = context.getResources().getIdentifier(imageNames[10], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        } else if (colorIndex == 11) {
            int drawableRes = context.getResources().getIdentifier(imageNames[11], "drawable", context.getPackageName());
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.actionsLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
            holder.footerLayout.setBackground(ContextCompat.getDrawable(context, drawableRes));
        }

        // the result of this check is not used
        AdHelper.interstitialEnabled.equals("true");


        // Each bind replaces moreBtn's only listener. A tap acts on the card the list shows,
        // which need not be the item from the most recent bind.
        moreBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (CardAdapter.this.index == 1) {
                    // Needs list set by onAttachedToRecyclerView and a LinearLayoutManager on it,
                    // otherwise the cast or the null list fails on tap.
                    ItemData item = (ItemData) items.get(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
                    // Html.fromHtml turns the item's markup into plain text so tags do not reach
                    // the clipboard.
                    String plainText = Html.fromHtml(item.title + "\n\n" + item.body).toString();
                    ((ClipboardManager) CardAdapter.this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("EmptyMessage", "*" + CardAdapter.this.title + "*" + "\n\n" + plainText + "\n" + AdHelper.shareFooter));
                    Toast.makeText(CardAdapter.this.context, "copied " + item.title, Toast.LENGTH_SHORT).show();
                } else {
                    listener.onAction();
                }
            }
        });

     // Unlike moreBtn, this handler uses the final item captured in this bind, so it always shares
     // the card this holder shows.
     holder.imageView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            String bodyText = Html.fromHtml(item.body).toString();
             Intent share = new Intent();
             share.setAction(Intent.ACTION_SEND);
             // The shared text is: adapter title in asterisks, a blank line, the item title, a
             // blank line, the plain body, then the footer with no separator before it.
             share.putExtra(Intent.EXTRA_TEXT, "*" + CardAdapter.this.title + "*" + "\n\n" + item.title + "\n\n" + bodyText + AdHelper.shareFooter);
             share.setType("text/plain");
             share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
             // createChooser makes the system show the app picker on every share instead of using
             // a remembered default.
             CardAdapter.this.context.startActivity(Intent.createChooser(share, "send"));

         }
     });

        // titleView carries the adapter's title, while heading and subtitleView above both carry
        // the item's title.
        holder.titleView.setText(title);
        // The body is set as given, without the Html.fromHtml step that the copy and share paths
        // apply.
        holder.bodyText.setText(item.body);
        holder.bodyText.setGravity(4);

            // The single-argument TextView.setTextSize uses scaled pixels, so this sets 16sp on
            // the body just bound.
            setTextSize(16);
        holder.copyIcon.setImageResource(DrawableIds.cardIcon);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row itself; passing parent
     * still lets the row's layout params apply.
     */
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.cardItem, parent, false);
        return new CardViewHolder(view);
    }

    /**
     * Holder of the most recent bind, which need not be a visible one; null until the first bind.
     */
    private CardViewHolder currentHolder;
    /**
     * The list showing the cards, kept so that moreBtn can read which card it shows.
     */
    private RecyclerView list;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Runs when the adapter is set on a RecyclerView, and the copy path of moreBtn depends on
        // this reference.
        list = recyclerView;
    }

    /**
     * Resizes only the body of the most recently bound holder. It must run after at least one
     * bind, as currentHolder starts null.
     */
    public void setTextSize(int size) {
        currentHolder.bodyText.setTextSize(size);
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so changes to it reach the view only through a notify call.
        return items.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        bindCard(holder, position);
    }
}
