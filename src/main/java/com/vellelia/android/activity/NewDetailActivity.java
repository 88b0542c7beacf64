/*
 * Shows a swipeable pager of news detail pages that opens on the item the user tapped. onCreate
 * reads that item's id and a serialized list of mixed feed items from the launching intent. It
 * copies only the NEWS items into TypeNewsModel objects in the static typeNewsModels list, finds
 * the tapped id's index, and hands the list and id to DetailPagerAdapter. Without a connection it
 * shows an error dialog instead and builds no pages.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.vellelia.android.R;
import com.vellelia.android.adapter.DetailPagerAdapter;
import com.vellelia.android.api.Request;
import com.vellelia.android.model.HomeModels;
import com.vellelia.android.model.TypeNewsModel;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.Utility;

import java.util.ArrayList;

public class NewDetailActivity extends Activity {

    private ImageView bck_news_detail;
    /**
     * Static, so the list belongs to the class rather than to one activity instance; the same
     * object is handed to DetailPagerAdapter.
     */
    public static ArrayList<TypeNewsModel> typeNewsModels;
    /**
     * Index of the page to open; as an int field it starts at 0, so the pager opens on the first
     * page when no item matches the id.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newdetail);
        ViewPager pager = findViewById(R.id.pager_detail);
        bck_news_detail = findViewById(R.id.bck_news_detail);

        if (Utility.INSTANCE.isConnected(this)) {
            String id = getIntent().getStringExtra("id");

            Bundle bundle = getIntent().getBundleExtra("extra");
            // The list travels as a Serializable inside a nested bundle under "extra"; the cast is
            // unchecked, so the element type rests on what the caller put there.
            ArrayList<HomeModels.Itemlist> objects = (ArrayList<HomeModels.Itemlist>) bundle.getSerializable("objects");

            // A new list on every visit, so no earlier visit's pages are shown.
            typeNewsModels = new ArrayList<>();
            if (objects != null && objects.size() > 0) {

                for (int i = 0; i < objects.size(); i++) {
                    // Only NEWS items become pages, so indices shift from the caller's list: with
                    // items [X, NEWS a, NEWS b], where X is not news, b lands on page 1, not 2.
                    if (objects.get(i).getItemType().equals("NEWS")) {
                        TypeNewsModel typeNewsModel = new TypeNewsModel();
                        typeNewsModel.setChange(objects.get(i).getChange());
                        typeNewsModel.setCity(objects.get(i).getCity());
                        typeNewsModel.setColumnistName(objects.get(i).getColumnistName());
                        typeNewsModel.setDay(objects.get(i).getDay());
                        typeNewsModel.setDurum(objects.get(i).getDurum());
                        typeNewsModel.setExternalUrl(objects.get(i).getExternalUrl());
                        typeNewsModel.setfLike(objects.get(i).getfLike());
                        typeNewsModel.setHasPhotoGallery(objects.get(i).getHasPhotoGallery());
                        typeNewsModel.setHasVideo(objects.get(i).getHasVideo());
                        typeNewsModel.setHavaRuzgarHiz(objects.get(i).getHavaRuzgarHiz());
                        typeNewsModel.setIcon(objects.get(i).getIcon());
                        typeNewsModel.setImageUrl(objects.get(i).getImageUrl());
                        typeNewsModel.setItemId(objects.get(i).getItemId());
                        typeNewsModel.setItemType(objects.get(i).getItemType());
                        typeNewsModel.setKur(objects.get(i).getKur());
                        typeNewsModel.setPublishDate(objects.get(i).getPublishDate());
                        typeNewsModel.setRelativeDate(objects.get(i).getRelativeDate());
                        typeNewsModel.setShortText(objects.get(i).getShortText());
                        typeNewsModel.setSicaklik(objects.get(i).getSicaklik());
                        typeNewsModel.setTime(objects.get(i).getTime());
                        typeNewsModel.setTitle(objects.get(i).getTitle());
                        typeNewsModel.setTitleVisible(objects.get(i).getTitleVisible());
                        typeNewsModel.setType(objects.get(i).getType());
                        typeNewsModel.setVakit(objects.get(i).getVakit());
                        typeNewsModel.setVideoUrl(objects.get(i).getVideoUrl());
                        typeNewsModel.setZaman(objects.get(i).getZaman());

                        // Category is copied only when present, so a news item without one keeps
                        // no category.
                        if (objects.get(i).getCategory() != null) {
                            TypeNewsModel.Category category = new TypeNewsModel.Category();
                            category.setCategoryId(objects.get(i).getCategory().getCategoryId());
                            category.setColor(objects.get(i).getCategory().getColor());
                            category.setSlug(objects.get(i).getCategory().getSlug());
                            category.setTitle(objects.get(i).getCategory().getTitle());
                            typeNewsModel.setCategory(category);
                        }

                        typeNewsModels.add(typeNewsModel);
                    }
                }
            }

            if (typeNewsModels != null && typeNewsModels.size() > 0) {
                for (int i = 0; i < typeNewsModels.size(); i++) {
                    // The scan runs over the filtered list, so the index lines up with the
                    // adapter's pages; the first match wins.
                    if (typeNewsModels.get(i).getItemId().equals(id)) {
                        position = i;
                        break;
                    }
                }

                DetailPagerAdapter detailPagerAdapter = new DetailPagerAdapter(NewDetailActivity.this, typeNewsModels, id);
                // Keeps one page on each side of the visible page alive, so a neighbour is already
                // built when the user swipes.
                pager.setOffscreenPageLimit(1);
                pager.setAdapter(detailPagerAdapter);
                pager.setCurrentItem(position);
            } else {
                // No NEWS items at all: a warning dialog replaces the pager, yet the view is still
                // logged below.
                DialogUtil.showWarningDialog(NewDetailActivity.this, getString(R.string.unknown_error_occured));
            }

            Utility.INSTANCE.analyticsOnViewLog(getApplicationContext(), "HaberDetay");
            Request.gemiusEvent(NewDetailActivity.this, "Page Title", "HaberDetay",false);
        } else {
            DialogUtil.showErrorDialog(this, getString(R.string.unknown_error_occured));
        }

        // Wired outside the connectivity check, so back works even when only the error dialog was
        // shown.
        backClick();
    }

    private void backClick() {
        bck_news_detail.setOnClickListener(v -> onBackPressed());
    }
}
