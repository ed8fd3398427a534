/*
 * Lists entries as numbered cards that show a name, headquarters and RTO number, coloured by a
 * repeating twelve-colour cycle. bindItem fills the texts, installs the click listener and then
 * picks the background. Tapping a card hands its talukas, the adapter's month and its name to
 * TalukaActivity through a static call, and then starts that activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.TalukaItem;
import prefs.PrefsHelper;
import app.res.BackgroundIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import gujarati.newyear.calender.TalukaActivity;

import java.util.ArrayList;

public class TalukaAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList items;
    /**
     * Passed unchanged to TalukaActivity on every tap. The rows themselves do not depend on it.
     */
    private int month;
    Callback listener;
    private PrefsHelper prefs;

    /**
     * Twelve background resource ids. bindItem picks the entry at position modulo 12.
     */
    private int[] backgrounds = {BackgroundIds.cardColor1, BackgroundIds.cardColor2, BackgroundIds.cardColor3,
            BackgroundIds.cardColor4, BackgroundIds.cardColor5, BackgroundIds.cardColor6,
            BackgroundIds.cardColor7, BackgroundIds.cardColor8, BackgroundIds.cardColor9, BackgroundIds.cardColor10 ,BackgroundIds.cardColor11, BackgroundIds.cardColor12};

    public TalukaAdapter(Activity activity, ArrayList items, int month, Callback listener, PrefsHelper prefs) {
        this.activity = activity;
        this.items = items;
        this.month = month;
        this.listener = listener;
        this.prefs = prefs;
    }

    public interface Callback {

    }

    @Override
    public TalukaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.talukaItem, parent, false);
        return new TalukaHolder(view);
    }

    public void bindItem(TalukaHolder holder, int position) {
        // Computed from the unreduced position before it is folded below, so the numbering keeps
        // counting past twelve. For example, row index 13 shows "14".
        String serial = String.valueOf(position+1);
        // Each element must be a TalukaItem, and its talukas list travels to TalukaActivity on
        // tap.
        final TalukaItem item = (TalukaItem) items.get(position);
        holder.serialText.setText(serial);
        holder.nameText.setText(item.name);
        // The headquarters line gets a fixed Gujarati prefix, and the RTO line gets "RTO No. "
        // before the number.
        holder.headquartersText.setText("મુખ્ય મથક : " +item.headquarters);
        holder.rtoText.setText("RTO No. " + item.rtoNumber);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(activity, TalukaActivity.class);
                // This static setup call comes before startActivity and passes the item captured
                // at bind plus the adapter-wide month. Each rebind replaces the listener, so a
                // recycled card opens its current item.
                TalukaActivity.setTalukaData(item.talukas,month,item.name);
                activity.startActivity(intent);
            }
        });

        // rows cycle through the twelve card backgrounds
        position %= 12;
        // Example: row index 14 gives 14 % 12 = 2 and so backgrounds[2], the third colour. Adapter
        // positions are never negative, so every remainder from 0 to 11 has a branch.
        if (position == 0) {
            holder.container.setBackgroundResource(this.backgrounds[0]);
        } else if (position == 1) {
            holder.container.setBackgroundResource(this.backgrounds[1]);
        } else if (position == 2) {
            holder.container.setBackgroundResource(this.backgrounds[2]);
        } else if (position == 3) {
            holder.container.setBackgroundResource(this.backgrounds[3]);
        } else if (position == 4) {
            holder.container.setBackgroundResource(this.backgrounds[4]);
        } else if (position == 5) {
            holder.container.setBackgroundResource(this.backgrounds[5]);
        } else if (position == 6) {
            holder.container.setBackgroundResource(this.backgrounds[6]);
        } else if (position == 7) {
            holder.container.setBackgroundResource(this.backgrounds[7]);
        } else if (position == 8) {
            holder.container.setBackgroundResource(this.backgrounds[8]);
        } else if (position == 9) {
            holder.container.setBackgroundResource(this.backgrounds[9]);
        } else if(position == 10){
            holder.container.setBackgroundResource(this.backgrounds[10]);
        } else if(position == 11){
            holder.container.setBackgroundResource(this.backgrounds[11]);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TalukaHolder extends RecyclerView.ViewHolder{
        private TextView serialText;
        private TextView nameText;
        private LinearLayout container;
        private TextView headquartersText;
        private TextView rtoText;

        public TalukaHolder(View view) {
            super(view);
            // Each id must exist in the inflated talukaItem layout; otherwise findViewById returns
            // null and binding fails on that field.
            container = view.findViewById(ViewIds.talukaContainer);
            serialText = view.findViewById(ViewIds.talukaSerialText);
            nameText = view.findViewById(ViewIds.talukaNameText);
            headquartersText = view.findViewById(ViewIds.talukaHeadquartersText);
            rtoText = view.findViewById(ViewIds.talukaRtoText);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TalukaHolder) holder, position);
    }
}
