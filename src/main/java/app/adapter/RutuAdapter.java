/*
 * Shows image cards, each with a title, a background drawable shared by all cards, and an image
 * looked up by resource name. Tapping a card passes the whole item list, the tapped position, the
 * index of the last item and the background to RutuDetailActivity through a static call. It then
 * starts that activity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.Petal;
import app.res.LayoutIds;
import app.res.ViewIds;

import gujarati.newyear.calender.RutuDetailActivity;

import java.util.ArrayList;

public class RutuAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList items;
    /**
     * Drawable resource id applied to every card and forwarded unchanged to RutuDetailActivity.
     */
    private int backgroundRes;

    public class RutuHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleText;
        private final RelativeLayout container;

        public RutuHolder(View view) {
            super(view);
            this.imageView = view.findViewById(ViewIds.rutuImage);
            this.titleText = view.findViewById(ViewIds.rutuTitleText);
            this.container = view.findViewById(ViewIds.rutuContainer);
        }
    }

    public RutuAdapter(Context context, ArrayList items, int backgroundRes) {
        this.context = context;
        this.items = items;
        this.backgroundRes = backgroundRes;
    }

    public void bindItem(RutuHolder holder, final int position) {
        final Petal petal = (Petal) this.items.get(position);
        holder.titleText.setText(petal.title);
        holder.container.setBackground(ContextCompat.getDrawable(context, this.backgroundRes));
        // the item's image is looked up by its drawable resource name
        int drawableResource = context.getResources().getIdentifier(petal.imageName, "drawable", this.context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name. The bitmap is decoded during
        // binding, on the calling thread, and then handed to Glide for display.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableResource);
        com.bumptech.glide.Glide.with(context).load(bitmap).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RutuDetailActivity.class);
                // The static configure call comes before startActivity and passes the position
                // captured when this row was bound. The last element's index is read from the end
                // of the current list, which is non-empty whenever a row exists to be tapped.
                RutuDetailActivity.configure(items, position, ((Petal)items.get(items.size() -1)).index, backgroundRes);
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RutuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new RutuHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.rutuItem, parent, false));
    }

    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((RutuHolder) holder, position);
    }
}
