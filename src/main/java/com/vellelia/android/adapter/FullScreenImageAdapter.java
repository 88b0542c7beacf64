/*
 * Feeds a ViewPager with one full-screen page per photo item: the image is loaded with Picasso,
 * with a "current/total" counter, the HTML body text and the title when present. instantiateItem
 * inflates a page, attaches it to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem detaches it. Each page's share
 * button offers the image URL to text-sharing apps through a chooser. Its list button opens
 * ListPhotoActivity with the whole item list and the page's position.
 */
package com.vellelia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.vellelia.android.R;
import com.vellelia.android.activity.ListPhotoActivity;
import com.vellelia.android.model.PhotoDetails;
import com.vellelia.android.util.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FullScreenImageAdapter extends PagerAdapter {

    private final Activity _activity;
    private final ArrayList<PhotoDetails.Data.ItemList> itemlist;
    /**
     * These fields are overwritten by every instantiateItem call, so they refer to the most
     * recently created page, not necessarily the one on screen.
     */
    RelativeLayout rl_text, lr_textlist;
    TextView tv_title;
    private LayoutInflater inflater;

    // constructor
    public FullScreenImageAdapter(Activity activity , ArrayList<PhotoDetails.Data.ItemList> objects) {
        this._activity = activity;
        this.itemlist = objects;
    }

    @Override
    public int getCount() {
        return this.itemlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated view itself as
        // the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
                false);

        rl_text =  viewLayout.findViewById(R.id.rl_text);
        TouchImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        TextView pagerText = viewLayout.findViewById(R.id.textview_pager);
        TextView spot = viewLayout.findViewById(R.id.textview_spot);
        ImageButton newListButton = viewLayout.findViewById(R.id.new_list_button);
        ImageButton shareWithButton = viewLayout.findViewById(R.id.share_with);
        lr_textlist = viewLayout.findViewById(R.id.lr_text);
        tv_title = viewLayout.findViewById(R.id.tv_title);
        // The target height is a fixed 350 pixels, and centerCrop crops the image to the requested
        // size instead of letterboxing it.
        Picasso.get().load(itemlist.get(position).getImageUrl()).resize(imgDisplay.getWidth(),350).centerCrop()
                .into(imgDisplay);
        // The counter is 1-based: position 0 of a five-item list shows "1/5".
        pagerText.setText((position + 1) + "/" + String.valueOf(itemlist.size()));
        // A null body or title leaves the layout's own text, since every page is freshly inflated
        // and has no earlier item's text to clear.
        if (itemlist.get(position) .getBodyText() != null) {
            spot.setText(Html.fromHtml(itemlist.get(position).getBodyText()));
        }

        if (itemlist.get(position).title != null) {
            tv_title.setText(itemlist.get(position).title);
                    }

        shareWithButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is captured per page, so each page shares its own item's URL whenever
                // it is tapped.
                share(itemlist.get(position).getImageUrl());
            }
        });        // view button click event

        newListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole ArrayList travels in the bundle, so its elements must be Serializable
                // for putSerializable to succeed.
                bundle.putSerializable("objects",itemlist);
                Intent newsArticleIntent = new Intent(_activity, ListPhotoActivity.class);
                newsArticleIntent.putExtra("position",position);
                newsArticleIntent.putExtra("extra",bundle);
                _activity.startActivity(newsArticleIntent);
            }
        });

        // The page must be attached to the container before it is returned, or the pager has
        // nothing to display.
        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of layout_fullscreen_image to be a RelativeLayout; any other
        // root type throws a ClassCastException here.
        container.removeView((RelativeLayout) object);

    }

    /**
     * Asks the package manager for every activity that accepts a plain-text ACTION_SEND. It builds
     * one package-targeted intent per match, carrying url as EXTRA_TEXT, and skips Twitter's
     * direct-message activity.
     */
    public void share(String url) {
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        List<ResolveInfo> resInfo = _activity.getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String packageName = info.activityInfo.packageName;
                Intent targetedShareIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                if (!(info.activityInfo.name
                        .equals("com.twitter.android.DMActivity"))) {
                    //filter on the apps name
                    targetedShareIntent.setPackage(info.activityInfo.packageName);
                    if (info.activityInfo.name
                            .equals("com.twitter.android.composer.ComposerActivity")) {
                        //If Twitter
                        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, url);
                        // Pinning the exact class sends the chooser entry to Twitter's compose
                        // screen rather than letting the package pick its own activity.
                        targetedShareIntent.setClassName(
                                info.activityInfo.packageName,
                                info.activityInfo.name);
                    } else targetedShareIntent.putExtra(Intent.EXTRA_TEXT, url);

                    targetedShareIntent.setPackage(packageName);
                    targetedShareIntents.add(targetedShareIntent);
                }
            }
        }

        // The first collected intent becomes the chooser's main target and the rest are added as
        // extra entries. With no app left to share with, the tap does nothing.
        if (targetedShareIntents.isEmpty()) {
            return;
        }
        Intent chooserIntent = Intent.createChooser(
                targetedShareIntents.remove(0),
                "");
        // remove(0) has already taken the first intent out, so only the rest become extra entries:
        // three matching apps give one main target plus two extra entries.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                targetedShareIntents.toArray(new Parcelable[]{}));
        _activity.startActivity(chooserIntent);
    }


}
