/*
 * Displays a list of detail entries, with each row showing three text fields from one entry. The
 * list is kept by reference rather than copied, so the caller's edits appear only once this
 * adapter is notified. bindItem does the cast and sets the text for onBindViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.DetailItem;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;

public class DetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList items;
    private int month;

    public class DetailHolder extends RecyclerView.ViewHolder {
        private TextView subtitleText;
        private TextView titleText;
        private TextView valueText;

        public DetailHolder(View view) {
            super(view);
            this.titleText = view.findViewById(ViewIds.detailTitleText);
            this.subtitleText = view.findViewById(ViewIds.detailSubtitleText);
            this.valueText = view.findViewById(ViewIds.detailValueText);
        }
    }

    public DetailAdapter(Context context, ArrayList items, int month) {
        this.context = context;
        this.items = items;
        this.month = month;
    }

    public void bindItem(DetailHolder holder, int position) {
        // An element that is not a DetailItem throws ClassCastException here when its row is
        // bound.
        DetailItem item = (DetailItem) this.items.get(position);
        holder.titleText.setText(item.sDetail);
        holder.subtitleText.setText(item.fDetail);
        holder.valueText.setText(item.date);
    }

    @NonNull
    @Override
    public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.detailItem, parent, false);
        return new DetailHolder(view);
    }

    public int getItemCount() {
        // A null list passed to the constructor fails here, the first time RecyclerView asks for
        // the count.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((DetailHolder) holder, position);
    }
}
