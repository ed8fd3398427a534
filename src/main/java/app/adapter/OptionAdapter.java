/*
 * Lists option strings that hold integer text and reports the string of a tapped option to an
 * OptionListener. Text colors are set only when groupIndex equals selectedKey parsed as an
 * integer. In that group, the option whose parsed value equals selectedValue gets selectedColor
 * and the others get normalColor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.res.BackgroundIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class OptionAdapter extends RecyclerView.Adapter <OptionAdapter.OptionViewHolder> {
    private Context context;
    private ArrayList options;
    private int selectedValue;
    /**
     * Must be integer text, because every bind parses it with Integer.parseInt, which throws
     * NumberFormatException for text such as "" or "a".
     */
    private String selectedKey;
    /**
     * A key of "2" matches only the adapter built with groupIndex 2.
     */
    private int groupIndex;
    private OptionAdapter.OptionListener listener;

    public interface OptionListener {
        void onOptionSelected(String value);
    }

    public OptionAdapter(Context context, ArrayList options, int selectedValue, int groupIndex,String selectedKey, OptionAdapter.OptionListener listener) {
        this.context = context;
        this.options = options;
        this.selectedValue = selectedValue;
        this.groupIndex = groupIndex;
        this.selectedKey = selectedKey;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.optionItem, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        // only the group that holds the selected key highlights its selected value
        if(groupIndex == Integer.parseInt(selectedKey)){
            // Options are compared as integers, so "07" parses to 7 and matches a selectedValue of
            // 7.
            if (selectedValue == Integer.parseInt((String)options.get(position))) {
                holder.label.setTextColor(context.getResources().getColor( BackgroundIds.selectedColor));
            } else {
                holder.label.setTextColor(context.getResources().getColor( BackgroundIds.normalColor));
            }
        }


        holder.label.setText((CharSequence) options.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the option's raw string, not its parsed value.
                listener.onOptionSelected((String) options.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Caches the option's single label view.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(ViewIds.optionLabel);
        }
    }
}
