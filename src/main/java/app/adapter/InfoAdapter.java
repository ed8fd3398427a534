/*
 * Lists named entries, each with a count, and opens an InfoDialog for the tapped entry. bindItem
 * fills the two text views and installs the click listener. The dialog is shown through the
 * support fragment manager of the adapter's context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InfoDialog;
import app.ads.InfoItem;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;

public class InfoAdapter extends RecyclerView.Adapter {
    /**
     * Must be a FragmentActivity, because the click handler casts it to reach the support fragment
     * manager. Any other context throws ClassCastException on tap.
     */
    private Context context;
    /**
     * Kept by reference, and each element must be an InfoItem.
     */
    private ArrayList items;

    public class InfoHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView valueText;

        public InfoHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ViewIds.infoTitleText);
            valueText = itemView.findViewById(ViewIds.infoValueText);
        }
    }

    public InfoAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public void bindItem(InfoHolder holder, int position) {
        InfoItem item = (InfoItem) this.items.get(position);
        holder.titleText.setText(item.name);
        holder.valueText.setText(item.count);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, for the entry captured when the row was last
                // bound.
                InfoDialog dialog = new InfoDialog(item);
                dialog.show(((FragmentActivity) context).getSupportFragmentManager(),dialog.getTag());
            }
        });
    }

    @NonNull
    @Override
    public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.infoItem,parent,false);
        return new InfoHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((InfoHolder) holder,position);
    }
}
