/*
 * Shows photos full screen in a swipeable ViewPager backed by FullScreenImageAdapter. onCreate
 * picks one of two sources: with a "fotoItemId" extra, listPhoto fetches the photo detail
 * asynchronously through the shared Retrofit service and fills the pager when the reply arrives;
 * otherwise a serialized list and a start position are taken straight from the intent. Until the
 * network reply arrives the pager has no adapter, and a failed or empty reply shows an error
 * dialog instead.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.vellelia.android.R;
import com.vellelia.android.adapter.FullScreenImageAdapter;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.model.PhotoDetail;
import com.vellelia.android.model.PhotoDetails;
import com.vellelia.android.util.DialogUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullScreenViewActivity extends Activity {

    /**
     * Taken from the shared service singleton once per activity instance.
     */
    private final RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();

    private FullScreenImageAdapter adapter;
    private ViewPager viewPager;
    private ArrayList<PhotoDetails.Data.ItemList> itemList;
    String itemId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);

        viewPager = findViewById(R.id.pager);

        ImageButton btnClose = findViewById(R.id.btnClose);

        // getExtras() is dereferenced directly, so each launch of this activity has to carry
        // extras.
        String photoId =   getIntent().getExtras().getString("fotoItemId");
        if(photoId!=null){
            itemId = photoId;
            listPhoto(itemId);

        }else {
            // position of the image to show first
            int position = getIntent().getIntExtra("position", 0);
            // The list travels inside a nested bundle under "extra", key "objects", and is cast
            // back to ItemList objects; position 0 is used when none is given.
            Bundle args = getIntent().getBundleExtra("extra");
            ArrayList<PhotoDetails.Data.ItemList> objects = (ArrayList<PhotoDetails.Data.ItemList>) args.getSerializable("objects");
            adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
                    objects);
            viewPager.setAdapter(adapter);
            // displaying selected image first
            viewPager.setCurrentItem(position);

        }
        btnClose.setOnClickListener(v -> onBackPressed());
    }

    private void listPhoto(String itemId) {

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on the main thread, so the pager can be set up directly in
        // them.
        Call<PhotoDetail> call = retroBaseApi.getPhotoDetail(itemId);
        call.enqueue(new Callback<PhotoDetail>() {
            @Override
            public void onResponse(Call<PhotoDetail> call, Response<PhotoDetail> response) {
                // A non-2xx reply or an empty body arrives here with nothing to show: the pager
                // stays empty and the error dialog appears, as from onFailure.
                if (response.body() != null && response.body().data != null && response.body().data.itemList != null) {
                    PhotoDetail page = response.body();

                    itemList = new ArrayList<>();
                    // Each item of the reply is copied field by field into a new
                    // PhotoDetails.Data.ItemList, the type the adapter takes; for example a reply
                    // with 5 items gives a 5-page pager opened at page 0.
                    for (int i = 0; i < page.data.itemList.size(); i++) {

                        PhotoDetails.Data.ItemList itemsList = new PhotoDetails.Data.ItemList();
                        itemsList.setBodyText(page.data.itemList.get(i).bodyText);
                        itemsList.setFullPath(page.data.itemList.get(i).fullPath);
                        itemsList.setImageUrl(page.data.itemList.get(i).imageUrl);
                        itemsList.setItemId(page.data.itemList.get(i).itemId);
                        itemsList.setItemType(page.data.itemList.get(i).itemType);
                        itemsList.setShortText(page.data.itemList.get(i).shortText);
                        itemsList.setTitle(page.data.itemList.get(i).title);

                        itemList.add(itemsList);
                    }
                    // initializing the photo pager
                    if (itemList != null) {

                        adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
                                itemList);
                        viewPager.setAdapter(adapter);
                        // displaying selected image first
                        viewPager.setCurrentItem(0);
                    }
                } else {
                    DialogUtil.showErrorDialog(FullScreenViewActivity.this, getString(R.string.unknown_error_occured));
                }
            }

            @Override
            public void onFailure(Call<PhotoDetail> call, Throwable t) {
                // Network or parsing failures land here and show the same generic error dialog as
                // an empty reply.
                DialogUtil.showErrorDialog(FullScreenViewActivity.this, getString(R.string.unknown_error_occured));
            }
        });
    }
}
