/*
 * Lists notifications in a RecyclerView, one items_notification row per NotifiItems entry showing
 * its title and category. Tapping a row opens NotificationDetailActivity and passes the entry's
 * reference id as "newsId". The list passed to the constructor is held by reference, so clearItems
 * and add change the caller's list and then redraw.
 */
package com.vellelia.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.activity.NotificationDetailActivity;
import com.vellelia.android.model.NotifiItems;
import com.vellelia.android.util.TWTextView;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not copied; holds the caller's list object directly.
     */
    private List<NotifiItems> arrayList;
    private final Activity activity;
    /**
     * Fixed at false, so every row uses view type 0.
     */
    private final boolean isLoadingAdded = false;

    public NotificationAdapters(ArrayList<NotifiItems> arrayList, Activity activity) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    public List<NotifiItems> getItems() {
        return arrayList;
    }
    /**
     * Replaces the list without notifying; the caller must trigger the redraw.
     */
    public void setItems(List<NotifiItems> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View v1 = inflater.inflate(R.layout.items_notification, parent, false);
                viewHolder = new MovieVH(v1);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Since isLoadingAdded is false, this always returns 0 and matches the only case in
        // onCreateViewHolder.
        return (position == arrayList.size() - 1 && isLoadingAdded) ? 1 : 0;
    }

    public void clearItems() {
        // Redraws only when the list had entries to remove.
        if(arrayList.size()>0){
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NotifiItems notifiItems = arrayList.get(position);
        final MovieVH movieVH = (MovieVH) holder;
        movieVH.txt_title.setText(notifiItems.getTitle());
        movieVH.txt_category.setText(notifiItems.getCategory());
        // The listener captures this row's entry rather than looking up a position at click time,
        // so it opens the entry the row was bound with.
        movieVH.rlv_notifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, NotificationDetailActivity.class);
                // The detail screen receives the reference id under the "newsId" key, the same key
                // SearchAdapter uses for news results.
                intent.putExtra("newsId",notifiItems.getRefId());
                activity.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return arrayList == null ? 0 : arrayList.size();
    }

    public void add(NotifiItems r) {
        // Appends, then redraws every row.
        arrayList.add(r);
        notifyDataSetChanged();
    }
    public NotifiItems getItem(int position) {
        return arrayList.get(position);
    }

    protected class MovieVH extends RecyclerView.ViewHolder {
        TWTextView txt_title,txt_category;
        LinearLayout rlv_notifi;
        public MovieVH(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
            txt_category = view.findViewById(R.id.txt_category);
            rlv_notifi = view.findViewById(R.id.rlv_notifi);
        }
    }

}
