/*
 * Shows home-feed items as header_news cards in a RecyclerView and routes a tap by the item's type
 * string. Each bind fills the image, title and category title, or hides the card when any of them
 * is missing. The click listener opens a photo gallery, a news detail screen (given the whole list
 * and the position), a video, a columnist page or an external link. A type outside those five does
 * nothing on tap.
 */
package com.vellelia.android.adapter;

import static android.view.View.GONE;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.activity.AuthorDetailActivity;
import com.vellelia.android.activity.FullScreenViewActivity;
import com.vellelia.android.activity.NewDetailActivity;
import com.vellelia.android.activity.VideoActivity;
import com.vellelia.android.model.HomeModels;
import com.vellelia.android.util.ListImageView;
import com.vellelia.android.util.TWTextView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private List<HomeModels.Itemlist> arrayList;
    /**
     * Always false, so getItemViewType returns 0 for every position and only the one holder type
     * is ever created.
     */
    private final boolean isLoadingAdded = false;

    public ListAdapters(ArrayList<HomeModels.Itemlist> arrayList, Activity activity) {
        this.activity = activity;
        this.arrayList = arrayList;

    }

    public List<HomeModels.Itemlist> getItems() {
        return arrayList;
    }

    /**
     * Replaces the list without notifying; the caller must trigger a redraw for it to show.
     */
    public void setItems(List<HomeModels.Itemlist> arrayItems) {
        this.arrayList = arrayItems;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Only type 0 is handled, which covers every row given getItemViewType's result.
        switch (viewType) {
            case 0:
                View v1 = inflater.inflate(R.layout.header_news, viewGroup, false);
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
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final HomeModels.Itemlist item = arrayList.get(position);
        MovieVH movieVH = (MovieVH) holder;


        // An item missing its image, title or category hides the card instead of showing partial
        // data; a complete item shows it again, as the holder may have hidden it for another item.
        if (item.getImageUrl() == null || item.getTitle() == null || item.getCategory() == null) {
            movieVH.linearAdlayout.setVisibility(GONE);
        } else {
            movieVH.linearAdlayout.setVisibility(View.VISIBLE);
            Picasso.get().load(item.getImageUrl()).fit().into(movieVH.imageView);
            movieVH.addTitle.setText(item.getTitle());
            movieVH.adCategory.setText(item.getCategory().getTitle());
        }

        // Setting the listener on every bind replaces the one left by the holder's previous item.
        // The item and position it captures are the ones bound here.
        movieVH.linearAdlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types are matched exactly, so a differently cased string falls through every
                // branch and the tap is ignored.
                if (item.getItemType().equals("PHOTO_GALLERY")) {
                    Intent intent = new Intent(activity, FullScreenViewActivity.class);
                    intent.putExtra("fotoItemId", item.getItemId());
                    activity.startActivity(intent);
                } else if(item.getItemType().equals("NEWS")) {
                    Bundle bundle = new Bundle();
                    // This cast requires the current list to be Serializable. The constructor
                    // supplies an ArrayList, but setItems accepts any List. Its elements must be
                    // Serializable too.
                    bundle.putSerializable("objects",(Serializable) arrayList);
                    Intent intent = new Intent(activity, NewDetailActivity.class);
                    // The detail screen receives the item id, its position in the list, and the
                    // full list under the "objects" key of the "extra" bundle.
                    intent.putExtra("id",item.getItemId());
                    intent.putExtra("position", position);
                    intent.putExtra("extra",bundle);
                    activity.startActivity(intent);
                }else if(item.getItemType().equals("VIDEO")) {
                    Intent intent = new Intent(activity,VideoActivity.class);
                    intent.putExtra("video",item.getVideoUrl());
                    activity.startActivity(intent);
                }
                else if(item.getItemType().equals("COLUMNIST")) {
                    Intent intent = new Intent(activity,AuthorDetailActivity.class);
                    // Columnist pages are keyed by the item id, passed as "columnId".
                    intent.putExtra("columnId",item.getItemId());
                    activity.startActivity(intent);
                }
                else if(item.getItemType().equals("EXTERNAL_CONTENT")) {
                    // The external URL is handed to whatever app the system picks for ACTION_VIEW
                    // on that link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getExternalUrl()));
                    activity.startActivity(intent);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Appends to the held list, which may be the caller's own, and redraws every row.
     */
    public void add(HomeModels.Itemlist r) {
        arrayList.add(r);
        notifyDataSetChanged();
    }



    public HomeModels.Itemlist getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * Caches the card's views once per holder so each bind reuses them.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        TWTextView addTitle;
        TWTextView adCategory;
        ListImageView imageView;
        LinearLayout linearAdlayout;

        public MovieVH(@NonNull View itemView) {
            super(itemView);
            addTitle = itemView.findViewById(R.id.addTitle);
            adCategory = itemView.findViewById(R.id.adCategory);
            imageView = itemView.findViewById(R.id.single_item_image_list);
            linearAdlayout = itemView.findViewById(R.id.linearAdlayout);

        }

    }


}
