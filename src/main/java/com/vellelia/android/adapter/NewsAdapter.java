/*
 * Renders a home feed as a RecyclerView where each HomeModels entry is one section shown through
 * the same home_item row. Binding hides every section container, then shows one according to the
 * section type: a swiping pager built from PagerHomeAdapters, a tappable external banner that
 * opens ExternalBrowser, or a nested vertical list backed by ListAdapters. The Context used by
 * binding and clicks is captured in onCreateViewHolder, so it is set before any row is bound. The
 * list passed in is held by reference, and the add and clear methods change it in place.
 */
package com.vellelia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vellelia.android.R;
import com.vellelia.android.activity.ExternalBrowser;
import com.vellelia.android.model.HomeModels;
import com.vellelia.android.util.DynamicViewPager;
import com.vellelia.android.util.WideImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	
    /**
     * Same list object the caller passed in, not a copy, so clearItems and add also change the
     * caller's list.
     */
    private List<HomeModels> arrayList;
	private final Activity activity;
	private Context context;
	/**
	 * Replaced on every SWIPE bind, so this only refers to the adapter of the most recently bound
	 * pager section.
	 */
	private PagerHomeAdapters pagerHomeAdapters;
	private ListAdapters listAdapter;
	private LinearLayoutManager linearLayoutManager;
	/**
	 * Fixed at false, which makes getItemViewType return 0 for every position.
	 */
	private final boolean isLoadingAdded = false;

	/**
	 * Compared with getSectionType() in onBindViewHolder; only SWIPE, EXTERNAL and NEWS get a
	 * branch there, and any other type leaves the row with all containers hidden.
	 */
	private static final String swipe = "SWIPE";
	private static final String news = "NEWS";
	private static final String list = "LIST";
	private static final String external = "EXTERNAL";
    private static final String finans = "FINANS";
    private static final String namaz = "NAMAZ";
    private static final String hava = "HAVA";
	private static final String sectionAd = "AD";

    
    
    
	public NewsAdapter(ArrayList<HomeModels> arrayList, Activity activity) {
        this.activity = activity;
        this.arrayList = arrayList;	
    }
  
	
    public List<HomeModels> getItems() {
        return arrayList;
    }

    /**
     * Swaps the backing list without notifying; the caller must call notifyDataSetChanged for the
     * change to show.
     */
    public void setItems(List<HomeModels> arrayList) {
        this.arrayList = arrayList;
    }
       
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stored so that onBindViewHolder and the banner click listener can convert dp and start
        // activities; a holder is always created before it is bound, so this is set by the time
        // binding runs.
        context = parent.getContext();
        switch (viewType) {
            case 0:
                View v1 = inflater.inflate(R.layout.home_item, parent, false);
                viewHolder = new MovieVH(v1);
                break;
        }
        return viewHolder;
    }
    @Override
    public int getItemViewType(int position) {
        // Because isLoadingAdded is false, this returns 0 for every position, so only the case-0
        // home_item layout is inflated.
        return (position == arrayList.size() - 1 && isLoadingAdded) ? 1 : 0;
    }

    public void clearItems() {
        // Notifies only when something was removed, so clearing an already empty list causes no
        // redraw.
        if(arrayList.size()>0){
        	arrayList.clear();
  	        notifyDataSetChanged();
  	      }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HomeModels homeModels = arrayList.get(position);

		final MovieVH pagerVH = (MovieVH) holder;
		// Holders are recycled, so all four containers are hidden first; without this a row reused
		// for another section type would still show the previous section's content.
		pagerVH.pager_layout.setVisibility(View.GONE);
		pagerVH.layout_reklam.setVisibility(View.GONE);
		pagerVH.linearAdlayout.setVisibility(View.GONE);
        pagerVH.ly_external.setVisibility(View.GONE);
        
		// The section type must be non-null, or equals throws a NullPointerException here.
		if (homeModels.getSectionType().equals(swipe)) {
			if (null!=homeModels.getItemlists()) {
				pagerVH.pager_layout.setVisibility(View.VISIBLE);


				// A fresh pager adapter is built on each bind, and setupWithViewPager then
				// rebuilds the tab dots so there is one dot per page.
				pagerHomeAdapters = new PagerHomeAdapters(activity, homeModels.getItemlists());
				pagerVH.dynamicViewPager.setAdapter(pagerHomeAdapters);				
				pagerVH.tabLayout.setupWithViewPager(pagerVH.dynamicViewPager,true);


			} else{
				pagerVH.pager_layout.setVisibility(View.GONE);
			}
		} else if(homeModels.getSectionType().equals(external)) {
            if (homeModels.getExternalLink() != null) {
                if (homeModels.getTitleVisible()) {
                    pagerVH.tv_externalTitle.setVisibility(View.VISIBLE);
                } else {
                    pagerVH.tv_externalTitle.setVisibility(View.INVISIBLE);
                }
                pagerVH.ly_external.setVisibility(View.VISIBLE);

                pagerVH.tv_externalTitle.setText(homeModels.getTitle());
                // The font size arrives as a string and must parse as a float, for example "16" or
                // "16.5"; a non-numeric value throws NumberFormatException.
                pagerVH.tv_externalTitle.setTextSize(Float.parseFloat(homeModels.getFontSize()));
                Picasso.get().load(homeModels.getImagePath()).fit().into(pagerVH.img_externalImg);
                // The height string must be an integer; for example "120" on a screen with density
                // 2.0 becomes 120 × 2.0 = 240 pixels for the banner height.
                float heightDp = Integer.parseInt(homeModels.getHeight());
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.getResources().getDisplayMetrics());
                pagerVH.ly_external.getLayoutParams().height = height;
                // The listener captures this row's homeModels and passes its link and link type as
                // extras to ExternalBrowser.
                pagerVH.ly_external.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ExternalBrowser.class);
                        Bundle extras = new Bundle();
                        extras.putString("externalLink", homeModels.getExternalLink());
                        extras.putString("externalType", homeModels.getExternaltype());
                        intent.putExtras(extras);
                        context.startActivity(intent);
                    }
                });

            } else {
                pagerVH.ly_external.setVisibility(View.GONE);
            }

        }
		else if (homeModels.getSectionType().equals(news)) {
            if (null!=homeModels.getItemlists()) {
				pagerVH.linearAdlayout.setVisibility(View.VISIBLE);
				// Clears the nested list's cached child views before a new adapter is attached, so
				// rows held by the previous adapter are not reused with the new data.
				pagerVH.recyclerView.getRecycledViewPool().clear();
				pagerVH.recyclerView.removeAllViews();
				// A new layout manager and ListAdapters are made on each bind, because a holder
				// can be reused for a different NEWS section.
				linearLayoutManager = new LinearLayoutManager(activity);
				listAdapter = new ListAdapters(homeModels.getItemlists(), activity);
				pagerVH.recyclerView.setLayoutManager(linearLayoutManager);	
				pagerVH.recyclerView.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();
			} else {
				pagerVH.linearAdlayout.setVisibility(View.GONE);
			}
		}
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, though the other methods assume a non-null list.
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Appends, then redraws the whole list instead of notifying a single inserted position.
     */
    public void add(HomeModels r) {
        arrayList.add(r);
        notifyDataSetChanged();
    }
    public HomeModels getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * Holds the views of home_item for every section type, because a single layout serves every
     * row and binding toggles which parts are visible.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {

		LinearLayout linearAdlayout,pager_layout,layout_reklam;
		DynamicViewPager dynamicViewPager;
		TabLayout tabLayout;
		WideImageView wideImageView;
		RecyclerView recyclerView;
		TextView tv_externalTitle;
		RelativeLayout ly_external,ad_layout;
        ImageView img_externalImg;


        public MovieVH(View view) {
            super(view);
			linearAdlayout = view.findViewById(R.id.linearAdlayoutt);
			pager_layout = view.findViewById(R.id.pager_layout);
			dynamicViewPager = view.findViewById(R.id.viewpager);
			tabLayout = view.findViewById(R.id.tabDots);
			wideImageView = view.findViewById(R.id.single_item_image_list);
            tv_externalTitle = view.findViewById(R.id.tv_externalTitle);
            ly_external = view.findViewById(R.id.ly_externalList);
            img_externalImg = view.findViewById(R.id.img_externalImg);
			ad_layout = view.findViewById(R.id.ad_layout);
			layout_reklam = view.findViewById(R.id.layout_reklam);
			recyclerView = view.findViewById(R.id.recyclerview_list_adapters);
        }
    }
}
