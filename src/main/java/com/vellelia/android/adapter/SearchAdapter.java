/*
 * Displays search results, each header_news row showing a result's image and title. Tapping a row
 * routes by the result's item type: a gallery opens FullScreenViewActivity, news opens
 * NotificationDetailActivity marked as coming from search, and video opens VideoActivity. Results
 * of any other type do nothing when tapped. The result list is held by reference, and add appends
 * to it and redraws every row.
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
import com.vellelia.android.activity.FullScreenViewActivity;
import com.vellelia.android.activity.NotificationDetailActivity;
import com.vellelia.android.activity.VideoActivity;
import com.vellelia.android.model.SearchModels;
import com.vellelia.android.util.ListImageView;
import com.vellelia.android.util.TWTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter{
	
    /**
     * The caller's list, not a copy.
     */
    private List<SearchModels.ItemList> arrayList;
	private final Activity activity;
	/**
	 * Fixed at false, so getItemViewType always returns 0.
	 */
	private final boolean isLoadingAdded = false;
	private LayoutInflater inflater;

	public SearchAdapter(ArrayList<SearchModels.ItemList> arrayList, Activity activity) {
        this.activity = activity;
        this.arrayList = arrayList;
    }
    public List<SearchModels.ItemList> getItems() {
        return arrayList;
    }

    /**
     * Replaces the list without notifying; the caller must redraw.
     */
    public void setItems(List<SearchModels.ItemList> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                // Results reuse the header_news layout; MovieVH reads its image, title and
                // clickable container from it.
                View v1 = inflater.inflate(R.layout.header_news, parent, false);
                viewHolder = new MovieVH(v1);
                break;
        }
        return viewHolder;
    }

	@Override
	public int getItemViewType(int position) {
		return (position == arrayList.size() - 1 && isLoadingAdded) ? 1 : 0;
	}

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The listener captures this item rather than the position, so a later change to the list
        // does not change what the row opens.
        final SearchModels.ItemList item = arrayList.get(position);
        final MovieVH movieVH = (MovieVH) holder;
        Picasso.get().load(item.getImageUrl()).fit().into(movieVH.imageView);
        movieVH.addTitle.setText(item.getTitle());
        movieVH.linearAdlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getItemType().equals("PHOTO_GALLERY")){
                    Intent intent = new Intent(activity, FullScreenViewActivity.class);
                    intent.putExtra("fotoItemId",item.getItemId());
                    activity.startActivity(intent);
                }else if(item.getItemType().equals("NEWS")){
                    Intent intent = new Intent(activity, NotificationDetailActivity.class);
                    intent.putExtra("newsId", item.getItemId());
                    // The extra "search" marks the detail screen as opened from search results,
                    // while newsId carries the result's id.
                    intent.putExtra("search", "search");
                    activity.startActivity(intent);
                }else if(item.getItemType().equals("VIDEO")){
                    Intent intent = new Intent(activity, VideoActivity.class);
                    // For video results the item id, not a URL, is passed under the "video" key.
                    intent.putExtra("video", item.getItemId());
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return arrayList == null ? 0 : arrayList.size();
    }

	public void add(SearchModels.ItemList r) {
		// Appends, then redraws all rows instead of notifying one insertion.
		arrayList.add(r);
		notifyDataSetChanged();
	}
	public SearchModels.ItemList getItem(int position) {
		return arrayList.get(position);
	}
	
    /**
     * Holds the three views each result row binds: the image, the title and the clickable
     * container.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {

		ListImageView imageView;
		TWTextView addTitle;
		LinearLayout linearAdlayout;

        public MovieVH(View view) {
            super(view);
			linearAdlayout = view.findViewById(R.id.linearAdlayout);
            imageView = view.findViewById(R.id.single_item_image_list);
			addTitle = view.findViewById(R.id.addTitle);
        }
    }
}
