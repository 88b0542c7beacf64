/*
 * Supplies pages for the swipe carousel of a gallery row. Each page loads the item's image with
 * Picasso, shows a photo or video badge depending on galeri, and shows the title box only when the
 * item's title flag is set. Pages are keyed by their own root view, which destroyItem detaches. A
 * tap opens FullScreenViewActivity with the item id for "foto", or VideoActivity with the video
 * URL otherwise.
 */
package com.vellelia.android.adapter;

import static android.view.View.GONE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.vellelia.android.R;
import com.vellelia.android.activity.FullScreenViewActivity;
import com.vellelia.android.activity.VideoActivity;
import com.vellelia.android.model.GalleryItems;
import com.vellelia.android.util.TWTextView;
import com.vellelia.android.util.WideImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryPagerAdapter extends PagerAdapter {

    private final Activity _activity;
    /**
     * Stored by reference; GalleryAdapter passes the section's own item list, so clearItems
     * empties that section's list too.
     */
    private final ArrayList<GalleryItems.ItemList> arrayList;
    private final String galeri;
    private LayoutInflater inflater;

    // constructor
    public GalleryPagerAdapter(Activity activity, ArrayList<GalleryItems.ItemList> objects,String galeri) {
        this._activity = activity;
        this.arrayList = objects;
        this.galeri = galeri;
    }

    @Override
    public int getCount() {
        return this.arrayList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewLayout = inflater.inflate(R.layout.pager_item, container, false);


        WideImageView imageView = viewLayout.findViewById(R.id.single_item_image);
        LinearLayout linearLayout = viewLayout.findViewById(R.id.relative_click);
        LinearLayout categoryLayout = viewLayout.findViewById(R.id.kategori_ll);
        ImageView videoimage = viewLayout.findViewById(R.id.img_video);
        ImageView photoimage = viewLayout.findViewById(R.id.img_photo);
        TWTextView title = viewLayout.findViewById(R.id.title_item_list_pager);
        RelativeLayout rltitle = viewLayout.findViewById(R.id.single_item_title_box_pager);

        // fit() defers the load until imageView has been measured, then scales the image to that
        // size.
        Picasso.get().load(arrayList.get(position).getImageUrl()).fit().into(imageView);

        // The category box is hidden on every page regardless of the item.
        categoryLayout.setVisibility(GONE);
        // Exactly one badge is shown: the photo icon for "foto", the video icon for any other
        // galeri value.
        if (galeri.equals("foto")) {
            photoimage.setVisibility(View.VISIBLE);
            videoimage.setVisibility(GONE);

        } else {
            videoimage.setVisibility(View.VISIBLE);
            photoimage.setVisibility(GONE);
        }


        // Without the title flag, the whole title box is hidden rather than left empty.
        if (arrayList.get(position).getTitleVisible()) {
            rltitle.setVisibility(View.VISIBLE);
            title.setText(arrayList.get(position).getTitle());
        } else {
            rltitle.setVisibility(GONE);
        }

        container.addView(viewLayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per page, so the tap resolves the item from the list at tap
                // time.
                if (galeri.equals("foto")) {
                    Intent intent = new Intent(_activity, FullScreenViewActivity.class);
                    intent.putExtra("fotoItemId", arrayList.get(position).getItemId());
                    _activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(_activity, VideoActivity.class);
                    intent.putExtra("video", arrayList.get(position).getVideoUrl());
                    _activity.startActivity(intent);
                }




            }
        });
        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of pager_item to be a LinearLayout; another root type throws
        // a ClassCastException.
        container.removeView((LinearLayout) object);
    }

    public void clearItems() {

        // Unlike GalleryAdapter.clearItems, this notifies even when the list was already empty.
        if (arrayList.size() > 0) {
            arrayList.clear();
        }
        notifyDataSetChanged();
    }


}
