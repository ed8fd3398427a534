/*
 * Shows a list of plan titles as radio-button rows and keeps exactly one row marked as selected.
 * Binding reads the shared selectedPosition to set each row's checked state and background.
 * Checking any row moves selectedPosition there, reports the row position to the
 * PlanSelectionListener and rebinds every row. The reported index is a row position, so callers
 * must keep their own list in the same order as items.
 */
package gujarati.newyear.calender.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class PlanAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held as passed in and cast to String in bindPlan, so every entry must be a String.
     */
    private List items;
    public PlanSelectionListener listener;
    /**
     * Starts at 0, so the first row is checked before the user touches anything.
     */
    int selectedPosition = 0;

    public PlanAdapter(Context context, List items, PlanSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_plan, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanViewHolder viewHolder=(PlanViewHolder)holder;
        bindPlan(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindPlan(PlanViewHolder holder, int position) {
        String title = (String) items.get(position);
        holder.radioButton.setText(title);
        // Checked state and background both come from selectedPosition, so a recycled holder is
        // always redrawn to match the current selection.
        holder.radioButton.setChecked(position == selectedPosition);

        if (position == selectedPosition) {
            holder.container.setBackground(androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.plan_selected_bg));
        } else {
            holder.container.setBackground(androidx.core.content.ContextCompat.getDrawable(context,DrawableIds.plan_unselected_bg));
        }

        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking is ignored, so only a newly checked row changes the selection.
                if (isChecked) {
                    selectedPosition = position;
                    holder.container.setBackground(androidx.core.content.ContextCompat.getDrawable(context,DrawableIds.plan_selected_bg));
                    listener.onPlanSelected(selectedPosition);
                    // Each row has its own radio button with no grouping between rows. Rebinding
                    // every row is what unchecks the previous choice and gives it the unselected
                    // background again.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public interface PlanSelectionListener {
        void onPlanSelected(int position);
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;
        private LinearLayout container;

        /**
         * Looks up both views once per holder so bindPlan can reuse them on every bind.
         */
        public PlanViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(ViewIds.radio_button);
            container = itemView.findViewById(ViewIds.container);
        }
    }

}
