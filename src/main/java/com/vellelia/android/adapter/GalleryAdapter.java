/*
 * Renders gallery sections in a RecyclerView, one home_item row per GalleryItems section. Binding
 * first hides the row's three containers. A "SWIPE" section then gets a horizontal pager backed by
 * a new GalleryPagerAdapter, and a "LIST" section gets a vertical stack of header_news cards. Any
 * other section type, "AD" included, stays fully hidden. The galeri string fixed at construction
 * decides where a tapped card leads: "foto" opens FullScreenViewActivity with the item id, and any
 * other value opens VideoActivity with the video URL.
 */
package com.vellelia.android.adapter;

import static android.view.View.GONE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vellelia.android.R;
import com.vellelia.android.activity.FullScreenViewActivity;
import com.vellelia.android.activity.VideoActivity;
import com.vellelia.android.model.GalleryItems;
import com.vellelia.android.util.DynamicViewPager;
import com.vellelia.android.util.ListImageView;
import com.vellelia.android.util.TWTextView;
import com.vellelia.android.util.WideImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    private static final String namaz = "NAMAZ";
    private static final String hava = "HAVA";
    private static final String finans = "FINANS";
    private static final String swipe = "SWIPE";
    private static final String ad = "AD";
    private static final String list= "LIST";
    private final Activity activity;
    /**
     * Fixed at false, so getItemViewType always returns 0 and every row gets the one holder type
     * that onCreateViewHolder builds.
     */
    private final boolean isLoadingAdded = false;
    private List<GalleryItems> arrayList;
    /**
     * Holds only the adapter of the most recently bound SWIPE row; each such bind replaces it.
     */
    private GalleryPagerAdapter galleryPagerAdapter;
    /**
     * Compared with "foto" on every card and page tap to choose between the photo and video
     * screens.
     */
    private final String galeri;
    private LayoutInflater inflater;

    public GalleryAdapter(ArrayList<GalleryItems> arrayList, Activity activity, String galeri) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.galeri = galeri;
    }

    public List<GalleryItems> getItems() {
        return arrayList;
    }

    /**
     * Swaps the list without notifying, so the RecyclerView shows the new items only after the
     * caller triggers a notify call.
     */
    public void setItems(List<GalleryItems> arrayItems) {
        this.arrayList = arrayItems;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Only type 0 is inflated, which covers every row because getItemViewType cannot return
        // anything else.
        switch (viewType) {
            case 0:
                View v1 = inflater.inflate(R.layout.home_item, viewGroup, false);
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
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GalleryItems section = arrayList.get(position);
        MovieVH movieVH = (MovieVH) holder;

        // Holders are recycled, so a row that showed a pager before would keep it visible for a
        // LIST section without this reset.
        movieVH.pager_layout.setVisibility(GONE);
        movieVH.layout_reklam.setVisibility(GONE);
        movieVH.linearAdlayout.setVisibility(GONE);
        // An AD section, or any type other than SWIPE or LIST, ends the bind with all three
        // containers hidden.
        if (!section.getSectionType().equals(ad)) {
            if (section.getSectionType().equals(swipe)) {
                movieVH.pager_layout.setVisibility(View.VISIBLE);
                // A fresh pager adapter per bind keeps the carousel on this section's items.
                // setupWithViewPager with autoRefresh true makes the dot tabs follow that
                // adapter's page count.
                galleryPagerAdapter = new GalleryPagerAdapter(activity, section.getItemlists(),galeri);
                movieVH.dynamicViewPager.setAdapter(galleryPagerAdapter);
                movieVH.tabLayout.setupWithViewPager(movieVH.dynamicViewPager, true);

            } else if (section.getSectionType().equals(list)) {
                movieVH.linearAdlayout.setVisibility(View.VISIBLE);
                // A recycled row still holds the cards of the section it showed before.
                movieVH.linearAdlayout.removeAllViews();
                // One card per item, added in list order below the previous ones.
                for (int g = 0; g < section.getItemlists().size(); g++) {
                    newsItemList(movieVH.linearAdlayout, section.getItemlists().get(g), g);
                }
            }

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return arrayList == null ? 0 : arrayList.size();
    }


    public void add(GalleryItems r) {
        // Appends to the list held by reference, which may be the caller's own list, then redraws
        // every row.
        arrayList.add(r);
        notifyDataSetChanged();
    }


    public void clearItems() {

        // Redraws only when something was actually removed, so clearing an empty list costs
        // nothing.
        if (arrayList.size() > 0) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    public GalleryItems getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * Looks up the row's views once per holder, so each bind reuses them instead of searching the
     * layout again.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        LinearLayout linearAdlayout, pager_layout;
        RelativeLayout ad_layout;
        DynamicViewPager dynamicViewPager;
        WideImageView wideImageView;
        TabLayout tabLayout;
        LinearLayout layout_reklam;


        public MovieVH(@NonNull View itemView) {
            super(itemView);
            linearAdlayout = itemView.findViewById(R.id.linearAdlayoutt);
            pager_layout = itemView.findViewById(R.id.pager_layout);
            dynamicViewPager = itemView.findViewById(R.id.viewpager);
            tabLayout = itemView.findViewById(R.id.tabDots);
            wideImageView = itemView.findViewById(R.id.single_item_image_list);
            ad_layout = itemView.findViewById(R.id.ad_layout);
            layout_reklam = itemView.findViewById(R.id.layout_reklam);

        }

    }

    @SuppressLint("SetTextI18n")
    private void newsItemList(ViewGroup linearLayout, GalleryItems.ItemList list, int index) {
        // Each card is a new inflation with no parent; addView below attaches it to the row's
        // container.
        View itemLayout = View.inflate(activity, R.layout.header_news, null);
        TWTextView textView = itemLayout.findViewById(R.id.addTitle);
        ListImageView imageView = itemLayout.findViewById(R.id.single_item_image_list);
        LinearLayout cardLayout = itemLayout.findViewById(R.id.linearAdlayout);
        TWTextView ctg = itemLayout.findViewById(R.id.adCategory);

        Picasso.get().load(list.getImageUrl()).fit().into(imageView);
        textView.setText(list.getTitle());
        // The lambda captures this card's item, so each card opens its own entry no matter how
        // many cards the row holds.
        cardLayout.setOnClickListener(v -> {
            if (galeri.equals("foto")) {
                Intent intent = new Intent(activity, FullScreenViewActivity.class);
                intent.putExtra("fotoItemId", list.getItemId());
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("video", list.getVideoUrl());
                activity.startActivity(intent);
            }
        });
        linearLayout.addView(itemLayout);
    }


}
