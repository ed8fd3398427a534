/*
 * Shows one row per AartiItem: each row gets the item's section title, a background drawable
 * chosen from the item's gradient name, and a nested two-column grid of the item's section items.
 * onCreateViewHolder inflates the row, and the holder sets up the nested list's grid once.
 * bindItem then fills the row and gives the nested list a new RutuAdapter, passing it the same
 * background id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.AartiItem;

public class CategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Raw list that must hold only AartiItem entries, because bindItem casts each one.
     */
    private ArrayList items;

    public CategoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }


    public void bindItem(CategoryViewHolder holder,int position) {
        AartiItem item = (AartiItem) items.get(position);

        holder.getTitle().setText(item.sectionTitle);

        // The drawable name is gradientName plus a suffix, so gradientName "x" looks up
        // "x_gradient_flat"; getIdentifier returns 0 when no drawable has that name, and
        // getDrawable then throws.
        int resId = context.getResources().getIdentifier(item.gradientName+"_gradient_flat", "drawable", context.getPackageName());
        holder.getContainer().setBackground(ContextCompat.getDrawable(context, resId));

        // A fresh nested adapter is built on every bind, so a recycled row never keeps the
        // previous item's grid.
        RutuAdapter adapter = new RutuAdapter(context, item.sectionItems,resId);
        holder.getRecyclerView().setAdapter(adapter);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView title;
        private RecyclerView recyclerView;

        public CategoryViewHolder(View view) {
            super(view);

            container = view.findViewById(app.res.ViewIds.categoryContainer);
            title = view.findViewById(app.res.ViewIds.categoryTitle);
            recyclerView = view.findViewById(app.res.ViewIds.categoryList);

            recyclerView.setHasFixedSize(true);
            // Done once per holder rather than per bind, since the grid shape does not depend on
            // the item.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        }

        RecyclerView getRecyclerView() {
            return recyclerView;
        }

        LinearLayout getContainer() {
            return container;
        }

        TextView getTitle() {
            return title;
        }
    }
    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(app.res.LayoutIds.categoryItem, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CategoryViewHolder) holder,position);
    }

}
