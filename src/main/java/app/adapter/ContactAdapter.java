/*
 * Lists ContactData entries as numbered rows showing a name, a pin code and an STD code, each row
 * with a copy and a share button. onCreateViewHolder inflates a row. bindContact then fills it,
 * builds both click handlers from the contact captured for that position, and picks one of 12
 * backgrounds by position.
 */
package app.adapter;

import app.ads.AdHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ads.ContactData;
import app.res.BackgroundIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    /**
     * Twelve background resources indexed by position % 12, so the pattern repeats every 12 rows.
     */
    private int[] backgroundRes = {
            BackgroundIds.cardBackground1, BackgroundIds.cardBackground2, BackgroundIds.cardBackground3, BackgroundIds.cardBackground4, BackgroundIds.cardBackground5,
            BackgroundIds.cardBackground6, BackgroundIds.cardBackground7, BackgroundIds.cardBackground8, BackgroundIds.cardBackground9, BackgroundIds.cardBackground10,
            BackgroundIds.cardBackground11, BackgroundIds.cardBackground12
    };

    /**
     * Raw list, so each element is cast to ContactData when bound.
     */
    private List contacts;
    private Context context;

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView indexText, nameText, pinText, stdText;
        private ImageView copyIcon, shareIcon;

        /**
         * Looks up the row's child views once per inflated row for reuse across binds.
         */
        public ContactViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.contactContainer);
            indexText = itemView.findViewById(ViewIds.indexText);
            nameText = itemView.findViewById(ViewIds.nameText);
            pinText = itemView.findViewById(ViewIds.pinText);
            stdText = itemView.findViewById(ViewIds.stdText);
            copyIcon = itemView.findViewById(ViewIds.contactCopyIcon);
            shareIcon = itemView.findViewById(ViewIds.contactShareIcon);
        }
    }

    /**
     * Keeps the list reference, which getItemCount and bindContact read live.
     */
    public ContactAdapter(Context context, List contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.contactItem, parent, false);
        return new ContactViewHolder(view);
    }

    public void bindContact(ContactViewHolder holder, int position) {
        // Rows are numbered from 1, so position 0 shows "1" and position 9 shows "10".
        String indexNumber = String.valueOf(position + 1);
        // Final so each handler below copies or shares the contact bound now; rebinding the holder
        // replaces both handlers.
        final ContactData contact = (ContactData) this.contacts.get(position);
        holder.indexText.setText(indexNumber);
        holder.nameText.setText(contact.name);
        holder.pinText.setText("પિન કોડ : " + contact.pinCode);
        holder.stdText.setText("STD Code : " + contact.stdCode);

        holder.copyIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same text as the share body but without the footer, and the toast echoes the
                // whole copied text.
                String copyText = "*" + contact.name + "*" + "\n\n" + "પિન કોડ : " + contact.pinCode + "\n\n STD Code : " + contact.stdCode;
                ((ClipboardManager) ContactAdapter.this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("EmptyMessage", copyText));
                Toast.makeText(ContactAdapter.this.context, copyText, Toast.LENGTH_SHORT).show();
            }
        });

        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String shareText = "*" + contact.name + "*" + "\n\n" + "પિન કોડ : " + contact.pinCode + "\n\n STD Code : " + contact.stdCode;
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Adds a fixed line and AdHelper.shareFooter after the contact details.
                share.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + "👇 👇 વધુ વાંચો 👇 👇 \n" + AdHelper.shareFooter);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ContactAdapter.this.context.startActivity(Intent.createChooser(share, "send"));
            }
        });
        // For example, position 14 gives 14 % 12 = 2, so the row uses backgroundRes[2], which is
        // cardBackground3.
        int colorIndex = position % 12;
        if (colorIndex == 0) {
            holder.container.setBackgroundResource(backgroundRes[0]);
        } else if (colorIndex == 1) {
            holder.container.setBackgroundResource(backgroundRes[1]);
        } else if (colorIndex == 2) {
            holder.container.setBackgroundResource(backgroundRes[2]);
        } else if (colorIndex == 3) {
            holder.container.setBackgroundResource(backgroundRes[3]);
        } else if (colorIndex == 4) {
            holder.container.setBackgroundResource(backgroundRes[4]);
        } else if (colorIndex == 5) {
            holder.container.setBackgroundResource(backgroundRes[5]);
        } else if (colorIndex == 6) {
            holder.container.setBackgroundResource(backgroundRes[6]);
        } else if (colorIndex == 7) {
            holder.container.setBackgroundResource(backgroundRes[7]);
        } else if (colorIndex == 8) {
            holder.container.setBackgroundResource(backgroundRes[8]);
        } else if (colorIndex == 9) {
            holder.container.setBackgroundResource(backgroundRes[9]);
        } else if (colorIndex == 10) {
            holder.container.setBackgroundResource(backgroundRes[10]);
        } else if (colorIndex == 11) {
            holder.container.setBackgroundResource(backgroundRes[11]);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call.
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        bindContact(holder, position);
    }
}
