/*
 * Binds News items to rows of a RecyclerView. Each row shows the item's image, title and publish
 * date, and a tap starts DetailActivity with the item's id under the "itemId" extra that
 * DetailActivity reads. The list is held by reference, so changes to it appear only after a notify
 * call on the adapter.
 */
package com.vellelia.android;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellelia.android.util.WideImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final boolean isLoadingAdded = false;
    private final Activity activity;
    private List<News> newsList;
    /**
     * These are the view-type values that getItemViewType returns and that the create and bind
     * switches match on.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;


    public NewsAdapter(ArrayList<News> haberlers, Activity activity) {
        this.activity = activity;
        this.newsList = haberlers;
    }
    public List<News> getItems() {
        return newsList;
    }

    public void setItems(List<News> newsList) {
        this.newsList = newsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null unless the type is ITEM, which is the only type getItemViewType
        // yields here.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case ITEM:
                // With attachToRoot set to false, RecyclerView adds the row itself, while the
                // parent still supplies the row's layout params.
                viewHolder = new MovieVH(inflater.inflate(R.layout.single_item_layout_wear, parent, false));
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The item is final so that the click listener captures this row's item at bind time; a
        // recycled row gets a fresh listener when it is bound again.
        final News haberler = newsList.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final MovieVH movieVH = (MovieVH) holder;

                Glide.with(activity)
                        .load(haberler.getImageUrl())
                        .into(movieVH.iv_image);

                movieVH.haber_detay.setText(haberler.title);
                movieVH.text_dakika.setText(haberler.getPublishDate());
                movieVH.linearClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity,DetailActivity.class);
                        intent.putExtra("itemId", haberler.getItemId());
                        activity.startActivity(intent);
                    }
                });
                break;
        }
    }

    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return (newsList == null) ? 0 : newsList.size();
    }

    public int getItemViewType(int position) {
        // Because isLoadingAdded is a final false, the condition fails at every position, so for
        // example position 4 of 5 still returns ITEM.
        return (position == newsList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public News getItem(int position) {
        return newsList.get(position);
    }

    /**
     * The holder looks up each view once when its row is inflated, so binding doesn't have to
     * search the row again.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        public TextView haber_detay,text_dakika;
        public LinearLayout linearClick, linear_gone;
        public WideImageView iv_image;

        public MovieVH(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.single_item_image);
            haber_detay = itemView.findViewById(R.id.haber_detay);
            text_dakika = itemView.findViewById(R.id.text_dakika);
            linearClick = itemView.findViewById(R.id.relative_click);
            linear_gone = itemView.findViewById(R.id.linear_linear);

        }
    }
}
