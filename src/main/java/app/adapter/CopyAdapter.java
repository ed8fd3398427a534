/*
 * Shows a list of strings as tappable cards, each tinted from a repeating cycle of twelve colours
 * chosen by its position. setItems replaces the contents and refreshes the whole list.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes it to bindItem, which sets the
 * text, the colour and a click listener. Tapping a card puts its text on the system clipboard as
 * plain text and shows a short toast with that text.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.BackgroundIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class CopyAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of entries. bindItem casts each one to String, so any other element added through
     * setItems throws ClassCastException when its row is bound.
     */
    private List items = new ArrayList();
    /**
     * Used for colour resources, the clipboard service and toasts. It is supplied once, by the
     * constructor.
     */
    private Context context;

    public class CopyHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        private ConstraintLayout container;
        public CopyHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(ViewIds.copyText);
            container = itemView.findViewById(ViewIds.copyContainer);
        }
    }

    public CopyAdapter(Context context) {
        this.context = context;
    }

    public void bindItem(CopyHolder holder,int position){

        // Read before position is reduced below, so the text always comes from the full adapter
        // position.
        String text = (String) items.get(position);
        holder.textView.setText(text);
        // Folds the position into 0..11 so the colours repeat every twelve rows. For example, row
        // 13 becomes 1 and gets cardColor2.
        position =position %12;
        if (position==0){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor1));
        } else if (position==1){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor2));
        } else if (position==2){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor3));
        } else if (position==3){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor4));
        } else if (position==4){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor5));
        } else if (position==5){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor6));
        } else if (position==6){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor7));
        } else if (position==7){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor8));
        } else if (position==8){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor9));
        } else if (position==9){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor10));
        } else if (position==10){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor11));
        } else if (position==11){
            holder.container.setBackgroundColor(context.getResources().getColor(BackgroundIds.cardColor12));
        }

        // A new listener is set on every bind and replaces the one from the view's previous row,
        // so a recycled view copies the text it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is fixed; only the copied text differs from row to row.
                ClipData clip = ClipData.newPlainText("EmptyMessage",text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copied... "+text, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @NonNull
    @Override
    public CopyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context but not attached; RecyclerView attaches it
        // itself.
        return new CopyHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.copyItem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((CopyHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the entries of newItems into the adapter's own list, so later changes to the caller's list
     * do not show until setItems is called again. Passing null throws from addAll.
     */
    public void setItems(List newItems){
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
