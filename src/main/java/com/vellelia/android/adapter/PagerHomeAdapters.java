/*
 * Supplies the pages of a swiping home carousel, inflating one pager_item view per
 * HomeModels.Itemlist entry. Each page loads its image with Picasso, shows or hides its title box,
 * shows the category title, and shows a photo or video badge by item type. Tapping the image
 * routes by item type to a gallery, news detail, video, author or external browser screen. The
 * inflated view itself is the page key, which isViewFromObject and destroyItem depend on.
 */
package com.vellelia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.vellelia.android.R;
import com.vellelia.android.activity.AuthorDetailActivity;
import com.vellelia.android.activity.FullScreenViewActivity;
import com.vellelia.android.activity.NewDetailActivity;
import com.vellelia.android.activity.VideoActivity;
import com.vellelia.android.model.HomeModels;
import com.vellelia.android.util.TWTextView;
import com.vellelia.android.util.WideImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PagerHomeAdapters extends PagerAdapter {
	
	private LayoutInflater inflater;
	private final Activity _activity;
	/**
	 * Held by reference, so clearItems empties the caller's list as well.
	 */
	private final ArrayList<HomeModels.Itemlist> arrayList;
	
	
	public PagerHomeAdapters(Activity activity, ArrayList<HomeModels.Itemlist> arrayList) {
		this._activity = activity;
		this.arrayList = arrayList;
	}
	@Override
	public int getCount() {
		// Requires a non-null list; each entry becomes one page.
		return this.arrayList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Looked up on every call and kept in the field, so the field only holds the last inflater
		// obtained.
		inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.pager_item, container, false);
		final WideImageView wideImageView = viewLayout.findViewById(R.id.single_item_image);
		final LinearLayout relativeClick = viewLayout.findViewById(R.id.relative_click);
		ImageView imgVideo = viewLayout.findViewById(R.id.img_video);
		ImageView imgPhoto = viewLayout.findViewById(R.id.img_photo);
		TWTextView category = viewLayout.findViewById(R.id.txt_kategori);
		TWTextView titlePager = viewLayout.findViewById(R.id.title_item_list_pager);
		RelativeLayout titlePagerLn = viewLayout.findViewById(R.id.single_item_title_box_pager);
			
		Picasso.get().load(arrayList.get(position).getImageUrl()).fit().into(wideImageView);

		if(arrayList.get(position).getTitleVisible()){
			titlePagerLn.setVisibility(View.VISIBLE);
			titlePager.setText(arrayList.get(position).getTitle());
		}else{
			titlePagerLn.setVisibility(View.GONE);
		}

		// Each entry must have a non-null category, or getTitle() on it throws a
		// NullPointerException.
		category.setText(arrayList.get(position).getCategory().getTitle());

		// PHOTO_GALLERY shows the photo badge and VIDEO the video badge; every other type hides
		// both.
		if(this.arrayList.get(position).getItemType().equals("PHOTO_GALLERY")){
			imgPhoto.setVisibility(View.VISIBLE);
		}else if(arrayList.get(position).getItemType().equals("VIDEO")){
			imgVideo.setVisibility(View.VISIBLE);
		}else{
			imgVideo.setVisibility(View.GONE);
			imgPhoto.setVisibility(View.GONE);
		}
		// The page must be attached to the container before it is returned, or the pager has
		// nothing to display.
		container.addView(viewLayout);
		
		wideImageView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(arrayList.get(position).getItemType().equals("PHOTO_GALLERY")){
				Intent intent = new Intent(_activity, FullScreenViewActivity.class);
				intent.putExtra("fotoItemId",arrayList.get(position).getItemId());
				_activity.startActivity(intent);
			}else if(arrayList.get(position).getItemType().equals("NEWS")){
				Bundle extras = new Bundle();
				// The whole item list and the tapped position go to NewDetailActivity, so the
				// detail screen gets every carousel item and knows which one was chosen.
				extras.putSerializable("objects", arrayList);
				Intent intent = new Intent(_activity, NewDetailActivity.class);
				intent.putExtra("id",arrayList.get(position).getItemId());
				intent.putExtra("position",position);
				intent.putExtra("extra",extras);
				_activity.startActivity(intent);
			}else if(arrayList.get(position).getItemType().equals("VIDEO")){
					Intent intent = new Intent(_activity, VideoActivity.class);
					intent.putExtra("video",arrayList.get(position).getVideoUrl());
					_activity.startActivity(intent);
			}else if(arrayList.get(position).getItemType().equals("COLUMNIST")){
				Intent intent = new Intent(_activity, AuthorDetailActivity.class);
				intent.putExtra("columnId",arrayList.get(position).getItemId());
				_activity.startActivity(intent);
			}else if(arrayList.get(position).getItemType().equals("EXTERNAL_CONTENT")){
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(arrayList.get(position).getExternalUrl()));
				_activity.startActivity(i);
			}
		}
	});

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Casts the key to LinearLayout, so pager_item's root view must be a LinearLayout or a
		// ClassCastException is thrown here.
		container.removeView((LinearLayout) object);
	}

	public void clearItems() {
		// Unlike the RecyclerView adapters here, this notifies even when the list was already
		// empty.
		if (this.arrayList.size() > 0) {
			this.arrayList.clear();
		}
		notifyDataSetChanged();
	}
}
