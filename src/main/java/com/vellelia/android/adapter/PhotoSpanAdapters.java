/*
 * Shows a grid or list of gallery photos, each item_photospan row loading one image URL with
 * Picasso. Tapping any photo opens FullScreenViewActivity with the full photo list and the tapped
 * index, so the full-screen view can begin at that photo. The adapter keeps the caller's list by
 * reference and offers no method to add entries.
 */
package com.vellelia.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.activity.FullScreenViewActivity;
import com.vellelia.android.model.PhotoDetails;
import com.vellelia.android.util.WideImageView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoSpanAdapters extends RecyclerView.Adapter{
	
    /**
     * Package-visible and not copied; the click handler sends this same list as an extra.
     */
    List<PhotoDetails.Data.ItemList> arrayList;
	Activity activity;
	/**
	 * Nothing in this class sets this to true, so getItemViewType returns 0 and only case 0 is
	 * inflated.
	 */
	boolean isLoadingAdded = false;
	
	public PhotoSpanAdapters(ArrayList<PhotoDetails.Data.ItemList> arrayList, Activity activity) {
        this.activity = activity;
        this.arrayList = arrayList;
    }
    public List<PhotoDetails.Data.ItemList> getItems() {
        return arrayList;
    }

    /**
     * Replaces the list without notifying the RecyclerView.
     */
    public void setItems(List<PhotoDetails.Data.ItemList> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View v1 = inflater.inflate(R.layout.item_photospan, parent, false);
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

        final PhotoDetails.Data.ItemList item = arrayList.get(position);
        final MovieVH movieVH = (MovieVH) holder;
        Picasso.get().load(item.getImageUrl()).fit().into(movieVH.wideImageView);
        
        movieVH.wideImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle extras = new Bundle();
				// The cast requires the runtime list to be Serializable; an ArrayList such as the
				// one the constructor receives satisfies this.
				extras.putSerializable("objects", (Serializable) arrayList);
				Intent intent = new Intent(activity, FullScreenViewActivity.class);
				// position is the index bound to this row, so it is correct only while the list
				// has not changed since binding.
				intent.putExtra("position",position);
				intent.putExtra("extra",extras);
				activity.startActivity(intent);
			}
		});
        
			
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return arrayList == null ? 0 : arrayList.size();
    }

	
	public PhotoDetails.Data.ItemList getItem(int position) {
		return arrayList.get(position);
	}
	
    protected class MovieVH extends RecyclerView.ViewHolder {

		WideImageView wideImageView;
       
        public MovieVH(View view) {
            super(view);
            wideImageView = view.findViewById(R.id.photo_wideimage);
         
        }
    }

}
