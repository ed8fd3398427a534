package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.EventItem;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EventAdapter extends RecyclerView.Adapter <EventAdapter.EventViewHolder> {
    private Context context;
    private ArrayList items;
    private int mode;

    public EventAdapter(Context context, ArrayList items,int mode) {
        this.context = context;
        this.items = items;
        this.mode=mode;
    }

    /**
     * Returns true when currenttime lies between starttime and endtime, with both ends included.
     * An endtime before starttime means the range runs past midnight. All three use the
     * "hh:mm a" pattern with US AM/PM markers. Any unparsable string makes it return false.
     */
    public boolean isWithinRange(String starttime, String endtime, String currenttime) {
        DateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        boolean isInRange = false;
        try {
            // Only the time of day is parsed, so all three values fall on the same day. A range
            // that crosses midnight, such as 11:00 PM to 01:00 AM, ends before it starts.
            Date date1 = dateFormat.parse(starttime);
            Date date2 = dateFormat.parse(endtime);
            Date currentDateTime = dateFormat.parse(currenttime);

            // Check if the current time is within the range
            if (currentDateTime.compareTo(date1) >= 0 && currentDateTime.compareTo(date2) <= 0) {
                isInRange = true;
            }
            // Such a range holds the times from its start to midnight and from midnight to its end.
            if (date2.before(date1) && (currentDateTime.compareTo(date1) >= 0 || currentDateTime.compareTo(date2) <= 0)) {
                isInRange = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isInRange;
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.eventItem, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        String startTime = ((EventItem) items.get(position)).getStartTime();
        String endTime = ((EventItem) items.get(position)).getEndTime();

            // The container gets the event color at alpha 200 of 255, while the card gets it fully
            // opaque. For example, "#FF0000" gives argb(200, 255, 0, 0). getColor must return a
            // string that Color.parseColor accepts, or it throws.
            int color = Color.argb(200,
                    Color.red(Color.parseColor(((EventItem) items.get(position)).getColor())),
                    Color.green(Color.parseColor(((EventItem) items.get(position)).getColor())),
                    Color.blue(Color.parseColor(((EventItem) items.get(position)).getColor()))
            );
            holder.container.setBackgroundColor(color);
            holder.cardView.setCardBackgroundColor(Color.parseColor(((EventItem) items.get(position)).getColor()));

        holder.titleView.setText(((EventItem) items.get(position)).getName());
        holder.timeView.setText(startTime + " થી " + endTime);

        // Visibility is set in both branches because holders are recycled. An empty detail or
        // badge would otherwise keep the previous row's state.
        if (((EventItem) items.get(position)).getDetail().isEmpty()) {
            holder.detailText.setVisibility(View.GONE);
        } else {
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText(((EventItem) items.get(position)).getDetail());
        }
        if (((EventItem) items.get(position)).getBadge().isEmpty()) {
            holder.badgeView.setVisibility(View.GONE);
        }else{
            holder.badgeView.setVisibility(View.VISIBLE);
        }
        com.bumptech.glide.Glide.with(context).asDrawable().load(DrawableIds.currentTimeIndicator).into(holder.imageView);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        Date time = new Date();
        // The clock is formatted into the same pattern so it can be parsed back and compared on
        // the same footing as the event times.
        String formattedTime = simpleDateFormat.format(time);
        boolean timeInRange = isWithinRange(startTime,endTime,formattedTime);
        // in mode 1 the indicator shows only while the current time lies in the event's range
        if(mode == 1){
            if (timeInRange) {
                holder.imageView.setVisibility(View.VISIBLE);
            }else{
                holder.imageView.setVisibility(View.INVISIBLE);
            }
        } else if (mode == 0) {
            holder.imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private CardView cardView;
        private TextView titleView;
        private TextView timeView;
        private TextView detailText;
        private ImageView imageView;
        private ImageView badgeView;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.eventContainer);
            titleView = itemView.findViewById(ViewIds.eventTitle);
            timeView = itemView.findViewById(ViewIds.eventTime);
            imageView = itemView.findViewById(ViewIds.eventImage);
            detailText = itemView.findViewById(ViewIds.eventDetail);
            badgeView = itemView.findViewById(ViewIds.eventBadge);
            cardView = itemView.findViewById(ViewIds.eventCard);

        }
    }
}
