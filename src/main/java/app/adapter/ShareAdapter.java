/*
 * Binds a list of AartiItem rows into a RecyclerView and gives each row copy and share actions.
 * onCreateViewHolder inflates LayoutIds.suvicharItem into an ItemViewHolder, which looks up every
 * row view once. onBindViewHolder hands that holder to bindItem, which fills the texts, paints ten
 * container views with a drawable picked by position modulo 12, and then uses the mode given to
 * the constructor to choose which sections show and what copy and share taps send. Each copy and
 * share listener builds its text at tap time from the item's title and, in some modes, its body,
 * plus the shared AdHelper.shareFooter. Copy actions put that text on the system clipboard and
 * show a toast; share actions start a chooser for a plain-text ACTION_SEND intent.
 */
package app.adapter;

import app.ads.AdHelper;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.AartiItem;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Uses a raw RecyclerView.Adapter and a raw ArrayList, so element types are checked only by the
 * casts in bindItem and onBindViewHolder. The holder cast holds because onCreateViewHolder, the
 * only place RecyclerView gets holders from this adapter, makes nothing but ItemViewHolder
 * instances.
 */
public class ShareAdapter extends RecyclerView.Adapter {

    /**
     * Resource names of the row backgrounds, read by index pos % 12. The array must therefore hold
     * at least twelve entries, and each entry must name a drawable in the activity's own package.
     * For example, position 30 reads index 6, since 30 % 12 = 6.
     */
    private String[] drawableNames;
    /**
     * Supplies the resources, package name and clipboard service for each bind and click. It is
     * also the context that shows the toasts and starts the share chooser.
     */
    private Activity activity;
    /**
     * Row data. getItemCount reports its size, and bindItem casts the element at each position to
     * AartiItem, so an element of any other type fails with a ClassCastException when its row is
     * bound.
     */
    private ArrayList items;
    /**
     * Set to the most recently bound holder on every bindItem call. The listeners inside bindItem
     * refer to the method's final holder parameter, which shadows this field, so each listener
     * acts on the row it was bound with.
     */
    private ItemViewHolder holder;
    /**
     * Scratch value for the current bind. The position switch overwrites it before reading it, so
     * it carries no meaning from one call to the next.
     */
    private int drawableId;

    /**
     * Each adapter keeps the mode it was constructed with, so a second adapter for another
     * category leaves this one's rows as they were.
     */
    private int mode;

    /**
     * items and drawableNames are kept by reference, so later changes to them show on the next
     * bind.
     */
    public ShareAdapter(Activity activity, ArrayList items, String[] drawableNames, int mode) {
        this.activity = activity;
        this.items = items;
        this.drawableNames = drawableNames;
        // Read only by the second switch in bindItem. A value outside 1 to 6 matches no case
        // there.
        this.mode = mode;
    }

    /**
     * Fills one row. It sets the texts, then the tile backgrounds chosen from the position, then
     * visibility and click actions chosen from the mode. Only modes 1 to 6 have branches.
     * Any other mode leaves visibility and listeners as the layout inflated them.
     */
    public void bindItem(final ItemViewHolder holder, int pos) {
        this.holder = holder;
        // Declared final so the anonymous listeners below can capture it. Each listener keeps this
        // item, not whatever the position holds at a later bind.
        final AartiItem item = (AartiItem) items.get(pos);
        // The title goes in as a plain string here. The copy and share actions pass it through
        // Html.fromHtml before sending it.
        ItemViewHolder.getTitleView(holder).setText(item.title);
        // The body is rendered from HTML, so its tags show as styling. Modes 1, 3 and 4 hide this
        // view further down, but the text is still set on it first.
        ItemViewHolder.getBodyView(holder).setText(Html.fromHtml(item.body));
        // headerView receives the same title string as titleView.
        ItemViewHolder.getHeaderView(holder).setText(item.title);
        // The background drawable cycles through the twelve given names by position.
        switch (pos % 12) {
            // For any non-negative position, pos % 12 is between 0 and 11, so exactly one of these
            // twelve cases runs. Positions 0, 12, 24 and so on land here and use the first name.
            case 0:
                // getIdentifier looks the name up by resource type and package at run time. It
                // returns 0 when no drawable has that name, and ContextCompat.getDrawable cannot
                // load id 0.
                drawableId = activity.getResources().getIdentifier(drawableNames[0], "drawable", activity.getPackageName());
                // The same ten views get the drawable in every case; only the index into
                // drawableNames differs between cases. getDrawable is called once per view, so the
                // lookup runs ten times per bind.
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                break;
            // Positions 1, 13, 25 and so on use the second name; for example, 25 % 12 = 1.
            case 1:
                drawableId = activity.getResources().getIdentifier(drawableNames[1], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                break;
            // Position 14 arrives here, because 14 % 12 = 2.
            case 2:
                drawableId = activity.getResources().getIdentifier(drawableNames[2], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));

                break;
            // Positions of the form 12k + 3, such as 3, 15 and 27, use index 3.
            case 3:
                drawableId = activity.getResources().getIdentifier(drawableNames[3], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));

                break;
            case 4:
                drawableId = activity.getResources().getIdentifier(drawableNames[4], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));

                break;
            case 5:
                drawableId = activity.getResources().getIdentifier(drawableNames[5], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));

                break;
            // Position 30 comes here, because 30 % 12 = 6. This matches the example on the
            // drawableNames field.
            case 6:
                drawableId = activity.getResources().getIdentifier(drawableNames[6], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));

                break;
            case 7:
                drawableId = activity.getResources().getIdentifier(drawableNames[7], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));

                break;
            case 8:
                drawableId = activity.getResources().getIdentifier(drawableNames[8], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));

                break;
            case 9:
                drawableId = activity.getResources().getIdentifier(drawableNames[9], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));

                break;
            case 10:
                drawableId = activity.getResources().getIdentifier(drawableNames[10], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));

                break;
            // Position 23 ends a cycle because 23 % 12 = 11. Position 24 then starts again at case
            // 0 with the first name.
            case 11:
                drawableId = activity.getResources().getIdentifier(drawableNames[11], "drawable", activity.getPackageName());
                ItemViewHolder.getTileFirst(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getActionRow(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileThird(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFourth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileFifth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSeventh(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getReplyLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getAnswerLayout(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileEighth(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));
                ItemViewHolder.getTileSecond(holder).setBackground(ContextCompat.getDrawable(activity, drawableId));

                break;
        }


        // Each branch sets the visibility of all three of topLayout, textLayout and bodyView, so
        // no branch depends on what an earlier bind left on the holder. The listeners are set
        // fresh on every bind, and each one replaces any earlier listener on the same view.
        switch (mode) {
            // Mode 1 shows the top section without the body. Copy and share send only the title
            // under this mode's heading, so item.body is neither visible nor sent.
            case 1: {
                ItemViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
                ItemViewHolder.getTextLayout(holder).setVisibility(View.GONE);
                ItemViewHolder.getBodyView(holder).setVisibility(View.GONE);
                // Bound to copyButton. Mode 3 uses pictureView for the same role instead.
                ItemViewHolder.getCopyButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Html.fromHtml followed by toString strips markup from the title before
                        // it is copied. The string is built when the user taps, so AdHelper.shareFooter
                        // is read at click time, not at bind time.
                        String titleString = Html.fromHtml(item.title).toString();
                        // getSystemService returns a plain Object, hence the cast to
                        // ClipboardManager.
                        ClipboardManager clipboard = (ClipboardManager)
                                activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip;
                        // The copied text is the mode heading, a blank line, the title, a fixed
                        // trailer line, and AdHelper.shareFooter. The share action in the same mode
                        // builds an identical string, so a change to one should be mirrored in the
                        // other.
                        clip = ClipData.newPlainText("EmptyMessage", "*આજ નો સુવિચાર* \n\n" + titleString +
                                "\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" +
                                AdHelper.shareFooter);

                        // setPrimaryClip replaces whatever the clipboard held before. The label
                        // "EmptyMessage" is the clip's description label and is not part of the
                        // copied text.
                        clipboard.setPrimaryClip(clip);
                        // The toast appears only after the clip has been set, as confirmation that
                        // the copy happened.
                        Toast.makeText(activity, "copied... ", Toast.LENGTH_SHORT).show();
                    }
                });
                // Share sends exactly the text that the copy action above builds. For a title of
                // "<i>Be kind</i>", the text is the heading, a blank line, "Be kind", the trailer
                // line and then the footer.
                ItemViewHolder.getShareButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();
                        // The intent is implicit, with no component set, so the system offers it
                        // to any app that accepts it.
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT,
                                "*આજ નો સુવિચાર* \n\n" + titleString +
                                        "\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" +
                                        AdHelper.shareFooter);
                        share.setType("text/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // createChooser wraps the intent so that a picker titled "send" appears on
                        // every tap instead of a remembered default app.
                        activity.startActivity(Intent.createChooser(share, "send"));
                    }
                });
                break;
            }
            // Mode 2 shows both the top section and the body. Its copy and share texts add the
            // stripped body on its own line after the title, then the trailer line and the footer.
            case 2:
                ItemViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
                ItemViewHolder.getTextLayout(holder).setVisibility(View.GONE);
                ItemViewHolder.getBodyView(holder).setVisibility(View.VISIBLE);
                ItemViewHolder.getCopyButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();
                        ClipboardManager clipboard = (ClipboardManager)
                                activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip;
                        // item.body goes through Html.fromHtml as in modes 5 and 6, so it is
                        // copied as the screen shows it, without markup.
                        clip = ClipData.newPlainText("EmptyMessage", "*આજ ની કહેવત* \n\n" + titleString +
                                "\n" + Html.fromHtml(item.body).toString() + "\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" +
                                AdHelper.shareFooter);

                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(activity, "copied... ", Toast.LENGTH_SHORT).show();
                    }
                });
                // Builds the same string as this mode's copy action, with the body placed between
                // the title and the trailer line.
                ItemViewHolder.getShareButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, "*આજ ની કહેવત* \n\n" + titleString +
                                "\n" + Html.fromHtml(item.body).toString() + "\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" +
                                AdHelper.shareFooter);
                        share.setType("text/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(share, "send"));
                    }
                });
                break;
            // Mode 3 swaps the top section for textLayout and hides bodyView. The body goes into
            // replyView instead, and copy and share move to pictureView and badgeView.
            case 3:
                ItemViewHolder.getTopLayout(holder).setVisibility(View.GONE);
                ItemViewHolder.getTextLayout(holder).setVisibility(View.VISIBLE);
                ItemViewHolder.getBodyView(holder).setVisibility(View.GONE);
                // The body is set as a plain string here, not through Html.fromHtml as bodyView's
                // text is.
                ItemViewHolder.getReplyView(holder).setText(item.body);
                // replyCard is read as a public field rather than through a static getter. Tapping
                // it shows replyView and hides the card. Nothing in bindItem sets these two
                // visibilities back, so they keep whatever the layout or an earlier tap left.
                holder.replyCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ItemViewHolder.getReplyView(holder).setVisibility(View.VISIBLE);
                        holder.replyCard.setVisibility(View.GONE);
                    }
                });
                // In this mode pictureView takes the copy role and badgeView the share role.
                // copyButton and shareButton get no listener in this branch.
                ItemViewHolder.getPictureView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();
                        ClipboardManager clipboard = (ClipboardManager)
                                activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip;
                        // The copied text carries only the title under this mode's heading. The
                        // body that replyView reveals is not included.
                        clip = ClipData.newPlainText("EmptyMessage", "*આજ નું ઉખાણું* \n\n" + titleString +
                                "\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" +
                                AdHelper.shareFooter);

                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(activity, "copied... ", Toast.LENGTH_SHORT).show();
                    }
                });
                // Sends the same text that the pictureView tap copies.
                ItemViewHolder.getBadgeView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT,
                                "*આજ નું ઉખાણું* \n\n" + titleString +
                                        "\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" +
                                        AdHelper.shareFooter);
                        share.setType("text/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(share, "send"));
                    }
                });
                break;
            // Mode 4 matches mode 1 in visibility and in the shape of its text, title only. It
            // differs only in the heading string.
            case 4:
                ItemViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
                ItemViewHolder.getTextLayout(holder).setVisibility(View.GONE);
                ItemViewHolder.getBodyView(holder).setVisibility(View.GONE);
                ItemViewHolder.getCopyButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();
                        ClipboardManager clipboard = (ClipboardManager)
                                activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip;
                        clip = ClipData.newPlainText("EmptyMessage", "*આજ નો જોક્સ* \n\n" + titleString +
                                "\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" +
                                AdHelper.shareFooter);

                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(activity, "copied... ", Toast.LENGTH_SHORT).show();
                    }
                });
                ItemViewHolder.getShareButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT,
                                "*આજ નો જોક્સ* \n\n" + titleString +
                                        "\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" +
                                        AdHelper.shareFooter);
                        share.setType("text/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(share, "send"));
                    }
                });
                break;
            // Mode 5 uses no fixed heading. The stripped title becomes the first line between
            // asterisks, followed by a blank line, the stripped body, the trailer line and the
            // footer.
            case 5:
                ItemViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
                ItemViewHolder.getTextLayout(holder).setVisibility(View.GONE);
                ItemViewHolder.getBodyView(holder).setVisibility(View.VISIBLE);
                ItemViewHolder.getCopyButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();
                        // Both title and body are stripped of markup, so the clipboard gets the
                        // text as shown rather than the HTML source.
                        String bodyString = Html.fromHtml(item.body).toString();
                        ClipboardManager clipboard = (ClipboardManager)
                                activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip;
                        // With a title of "<b>Rain</b>" and a body of "Clouds<br>today", the text
                        // begins "*Rain* ", then two newlines, then "Clouds" and "today" on
                        // separate lines, because fromHtml turns the br tag into a newline.
                        clip = ClipData.newPlainText("EmptyMessage", "*" + titleString + "* \n\n" + bodyString +
                                "\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" +
                                AdHelper.shareFooter);

                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(activity, "copied... ", Toast.LENGTH_SHORT).show();
                    }
                });
                ItemViewHolder.getShareButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();
                        // Both strings are computed again here, independently of the copy
                        // listener, so the two actions can only match if their concatenations are
                        // kept identical.
                        String bodyString = Html.fromHtml(item.body).toString();

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT,
                                "*" + titleString + "* \n\n" + bodyString +
                                        "\n" + "\uD83D\uDC47 \uD83D\uDC47 વધુ વાંચો \uD83D\uDC47 \uD83D\uDC47 \n" +
                                        AdHelper.shareFooter);
                        share.setType("text/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(share, "send"));
                    }
                });
                break;
            // Mode 6 is the only branch that replaces iconView's image. Other modes leave the
            // image the layout inflated.
            case 6:
                // DrawableIds.drawableLowerB is already a resource id, so unlike the tile
                // backgrounds it needs no lookup by name. The image is replaced on every mode 6
                // bind.
                ItemViewHolder.getIconView(holder).setImageDrawable(
                        ContextCompat.getDrawable(activity, DrawableIds.drawableLowerB)
                );
                ItemViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
                ItemViewHolder.getTextLayout(holder).setVisibility(View.GONE);
                // Visibility is the same as in mode 5; this mode differs only in the icon and in
                // the text it sends.
                ItemViewHolder.getBodyView(holder).setVisibility(View.VISIBLE);
                ItemViewHolder.getCopyButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();
                        String bodyString = Html.fromHtml(item.body).toString();
                        ClipboardManager clipboard = (ClipboardManager)
                                activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip;
                        // Mode 6 leaves out the fixed trailer line, so AdHelper.shareFooter follows the
                        // body directly after one newline.
                        clip = ClipData.newPlainText("EmptyMessage", "*" + titleString + "* \n\n" + bodyString +
                                "\n" + AdHelper.shareFooter);

                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(activity, "copied... ", Toast.LENGTH_SHORT).show();
                    }
                });
                // Sends the same text as this mode's copy action, which also has no trailer line.
                ItemViewHolder.getShareButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleString = Html.fromHtml(item.title).toString();
                        String bodyString = Html.fromHtml(item.body).toString();

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT,
                                "*" + titleString + "* \n\n" + bodyString +
                                        "\n" + AdHelper.shareFooter);
                        share.setType("text/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(share, "send"));
                    }
                });
                break;
        }
    }

    /**
     * Inflates the row with attachToRoot false: the parent supplies the layout parameters, and
     * RecyclerView attaches the view itself. The viewType argument is ignored, so every view type
     * gets the same layout.
     */
    @NonNull
    @Override
    public ShareAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(LayoutIds.suvicharItem, parent, false));
    }

    /**
     * Read from items on every call, so rows added to the shared list are counted once
     * RecyclerView is told the data changed.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position makes each row its own view type. RecyclerView then reuses a recycled
     * holder only for the same position, and holders are never shared between rows. With 40 items,
     * there are 40 view types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * All binding goes through bindItem; the cast holds because onCreateViewHolder makes only
     * ItemViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     * It looks up every row view once in its constructor, so bindItem never searches the view
     * tree.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView, headerView, bodyView, replyView;
        private ImageView pictureView, iconView, copyButton, shareButton, badgeView;
        private RelativeLayout topLayout, textLayout;
        /**
         * Public, unlike the other views, and read directly by mode 3 in bindItem.
         */
        public CardView replyCard;
        /**
         * These ten containers receive the position's background drawable on each bind, in every
         * mode.
         */
        private LinearLayout tileFirst, tileSecond, tileThird, tileFourth, tileFifth,
                tileSeventh, tileEighth, actionRow, replyLayout, answerLayout;

        /**
         * findViewById returns null for an id missing from the inflated layout, and bindItem calls
         * methods on these views directly. LayoutIds.suvicharItem must therefore contain every id
         * looked up here.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(ViewIds.topLayout);
            textLayout = itemView.findViewById(ViewIds.textLayout);
            iconView = itemView.findViewById(ViewIds.iconView);
            titleView = itemView.findViewById(ViewIds.titleView);
            bodyView = itemView.findViewById(ViewIds.bodyView);
            tileFirst = itemView.findViewById(ViewIds.tileFirst);
            actionRow = itemView.findViewById(ViewIds.actionRow);
            tileThird = itemView.findViewById(ViewIds.tileThird);
            tileFourth = itemView.findViewById(ViewIds.tileFourth);
            copyButton = itemView.findViewById(ViewIds.copyButton);
            shareButton = itemView.findViewById(ViewIds.shareButton);
            headerView = itemView.findViewById(ViewIds.headerView);
            replyView = itemView.findViewById(ViewIds.replyView);
            replyCard = itemView.findViewById(ViewIds.replyCard);
            tileSecond = itemView.findViewById(ViewIds.tileSecond);
            tileFifth = itemView.findViewById(ViewIds.tileFifth);
            tileSeventh = itemView.findViewById(ViewIds.tileSeventh);
            replyLayout = itemView.findViewById(ViewIds.replyLayout);
            answerLayout = itemView.findViewById(ViewIds.answerLayout);
            tileEighth = itemView.findViewById(ViewIds.tileEighth);
            pictureView = itemView.findViewById(ViewIds.pictureView);
            badgeView = itemView.findViewById(ViewIds.badgeView);
        }

        /**
         * Static accessors that take the holder explicitly. bindItem reaches every view except
         * replyCard through them.
         */
        static TextView getBodyView(ItemViewHolder itemViewHolder) {
            return itemViewHolder.bodyView;
        }

        static ImageView getPictureView(ItemViewHolder itemViewHolder) {
            return itemViewHolder.pictureView;
        }

        static ImageView getCopyButton(ItemViewHolder itemViewHolder) {
            return itemViewHolder.copyButton;
        }

        static ImageView getShareButton(ItemViewHolder itemViewHolder) {
            return itemViewHolder.shareButton;
        }

        static ImageView getIconView(ItemViewHolder itemViewHolder) {
            return itemViewHolder.iconView;
        }

        static RelativeLayout getTopLayout(ItemViewHolder itemViewHolder) {
            return itemViewHolder.topLayout;
        }

        static RelativeLayout getTextLayout(ItemViewHolder itemViewHolder) {
            return itemViewHolder.textLayout;
        }

        static TextView getTitleView(ItemViewHolder itemViewHolder) {
            return itemViewHolder.titleView;
        }

        static TextView getReplyView(ItemViewHolder itemViewHolder) {
            return itemViewHolder.replyView;
        }

        static LinearLayout getTileSecond(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tileSecond;
        }

        static LinearLayout getTileSeventh(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tileSeventh;
        }

        static LinearLayout getTileEighth(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tileEighth;
        }

        static LinearLayout getTileThird(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tileThird;
        }

        static LinearLayout getTileFourth(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tileFourth;
        }

        static LinearLayout getTileFirst(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tileFirst;
        }

        static LinearLayout getTileFifth(ItemViewHolder itemViewHolder) {
            return itemViewHolder.tileFifth;
        }

        static LinearLayout getActionRow(ItemViewHolder itemViewHolder) {
            return itemViewHolder.actionRow;
        }

        static TextView getHeaderView(ItemViewHolder itemViewHolder) {
            return itemViewHolder.headerView;
        }

        static ImageView getBadgeView(ItemViewHolder itemViewHolder) {
            return itemViewHolder.badgeView;
        }

        static LinearLayout getReplyLayout(ItemViewHolder itemViewHolder) {
            return itemViewHolder.replyLayout;
        }

        static LinearLayout getAnswerLayout(ItemViewHolder itemViewHolder) {
            return itemViewHolder.answerLayout;
        }

    }

}
