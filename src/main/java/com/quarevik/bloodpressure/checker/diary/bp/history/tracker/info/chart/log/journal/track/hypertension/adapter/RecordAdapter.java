/*
 * Binds a list of Data to item_record rows for a RecyclerView. onCreateViewHolder inflates a row,
 * and the ViewHolder caches its six TextViews. onBindViewHolder fills them from the item at that
 * position, turning the time string into a Date that is shown through the two DateFormats formats.
 * The list is held by reference and replaced only through updateList, which redraws every row.
 * Clicks go to the OnItemClickListener given at construction.
 */
package com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.R;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.model.Data;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.DateFormats;
import com.quarevik.bloodpressure.checker.diary.bp.history.tracker.info.chart.log.journal.track.hypertension.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * One row per stored reading. A click hands the row's position to the listener.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    private ArrayList<Data> items;
    private Context context;
    private OnItemClickListener listener;

    public RecordAdapter(ArrayList<Data> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Data data = items.get(position);
        // time holds the millis that DataFragment saved.
        Date date = new Date(Long.parseLong(data.getTime()));
        holder.dateView.setText(DateFormats.dateFormat.format(date));
        holder.timeView.setText(DateFormats.timeFormat.format(date));
        // The two values are joined with a slash, so "120" and "80" show as "120/80"; a missing
        // part shows as the text null.
        holder.pressureView.setText(data.getSystolic() + "/" + data.getDiastolic());
        // These values are Strings, so setText shows them as text rather than as a resource id,
        // and a null one shows as empty.
        holder.pulseView.setText(data.getPulse());
        holder.weightView.setText(data.getWeight());
        holder.descriptionView.setText(data.getDescription());
        // The listener is set on every bind because holders are reused for other rows. The
        // position is read at click time, so it follows moves, and it can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Swaps in the new list without copying it and rebinds all rows, with no per-item animation.
     */
    public void updateList(ArrayList<Data> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView, timeView, pressureView, pulseView, weightView, descriptionView;

        ViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tvDate);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            pressureView = (TextView) view.findViewById(R.id.tvPressure);
            pulseView = (TextView) view.findViewById(R.id.tvPulse);
            weightView = (TextView) view.findViewById(R.id.tvWeight);
            descriptionView = (TextView) view.findViewById(R.id.tvDescription);
        }
    }
}
