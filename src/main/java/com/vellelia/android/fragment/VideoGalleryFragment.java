/*
 * Shows a paged video gallery in a RecyclerView. onCreateView inflates the layout and, when an
 * activity is attached and a connection is reported, getVideoGallery requests page 0. Each
 * response's sections are copied field by field from the Gallery model into GalleryItems, and
 * their items into GalleryItems.ItemList. The first page builds a fresh GalleryAdapter and layout
 * manager, and then videoPage attaches a PaginationScrollListener that fetches later pages and
 * appends their sections to that same adapter. currentPage and isLoading are shared by both
 * requests and the listener, so videoPage must run only after the adapter and layout manager are
 * in place.
 */
package com.vellelia.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.adapter.GalleryAdapter;
import com.vellelia.android.api.Request;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.model.Gallery;
import com.vellelia.android.model.GalleryItems;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.PaginationScrollListener;
import com.vellelia.android.util.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoGalleryFragment extends Fragment{
    private TextView txt_video;
    private RecyclerView recyclerView;
    private GalleryAdapter galleryAdapter;
    private ArrayList<GalleryItems> galleryItemsArray;
    private LinearLayoutManager linearLayoutManager;
    private ProgressBar progressGallery;
    /**
     * Zero-based page index sent as a string. The first load sends "0"; the first scroll-triggered
     * load advances it to 1 and sends "1".
     */
    private int currentPage = 0;
    /**
     * True from the moment a next-page request is sent until its response or failure arrives; the
     * scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Final and false, so isLastPage() never reports the end of the list.
     */
    private final boolean isLastPage = false;
    private final int TOTAL_PAGES = 999999999;
    /**
     * Fetched once when the fragment instance is created, then reused for the first load and for
     * every later page.
     */
    private final RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();
    /**
     * Static, so it is shared by all instances and outlives any one fragment. Each section that
     * has an item list replaces it, so it ends up holding the list of the last such section in the
     * most recent response, whether that was the first page or a later one.
     */
    public static ArrayList<GalleryItems.ItemList> itemListArrayList;

    public VideoGalleryFragment() {
        // Required empty public constructor
    }

    /**
     * Relabels the shared gallery layout's title view with a fixed literal, which is what the
     * SetTextI18n suppression covers. Without a connection, only the dialog is shown and the list
     * stays empty.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and its container attaches
        // it.
        final View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        txt_video = view.findViewById(R.id.txt_foto_galery);
        recyclerView = view.findViewById(R.id.recyclerviewGaleri);
        progressGallery = view.findViewById(R.id.progressGallery);

        txt_video.setText("Video Galeri");

        if(getActivity() != null){
            if(Utility.INSTANCE.isConnected(getActivity())){
               getVideoGallery(view);
            }else{
                DialogUtil.showNoInternetConnectionDialog(getActivity(), null);
            }
        }

        return view;
    }

    private void getVideoGallery(final View view){

        // Restarts from page 0 and empties any existing adapter first, so old sections don't stay
        // on screen while the request runs.
        progressGallery.setVisibility(View.VISIBLE);
        currentPage = 0;
        if(galleryAdapter != null){
            galleryAdapter.clearItems();
        }

        // ""+currentPage turns 0 into "0"; the second argument is the fixed string "30", used for
        // every page.
        retroBaseApi.getVideoGallery(""+currentPage,"30").enqueue(new Callback<Gallery>() {
            @Override
            public void onResponse(Call<Gallery> call, Response<Gallery> response) {

                // If the body or its data list is null, no list is built and the same error as
                // onFailure is shown. The analytics events below are still sent.
                if(response.body() != null && response.body().data != null){

                    Gallery gallery = response.body();
                    galleryItemsArray = new ArrayList<>();

                    // Boxed values the server left out arrive as null and are passed to the
                    // GalleryItems setters as null.
                    for (int i = 0; i < gallery.data.size(); i++) {
                        GalleryItems items = new GalleryItems();
                        items.setAdUnit(gallery.data.get(i).adUnit);
                        items.setItemCountInRow(gallery.data.get(i).itemCountInRow);
                        items.setLazyLoadingEnabled(gallery.data.get(i).lazyLoadingEnabled);
                        items.setRepeatType(gallery.data.get(i).repeatType);
                        items.setSectionBgColor(gallery.data.get(i).sectionBgColor);
                        items.setSectionHeight(gallery.data.get(i).sectionHeight);
                        items.setSectionType(gallery.data.get(i).sectionType);
                        items.setSectionWidth(gallery.data.get(i).sectionWidth);
                        items.setTitle(gallery.data.get(i).title);
                        items.setTitleBgColor(gallery.data.get(i).titleBgColor);
                        items.setTitleColor(gallery.data.get(i).titleColor);
                        items.setTitleVisible(gallery.data.get(i).titleVisible);
                        items.setTotalRecords(gallery.data.get(i).totalRecords);

                        // A section without an item list is still added to the result, but
                        // setItemlists is never called for it.
                        if(gallery.data.get(i).itemList != null){
                            itemListArrayList = new ArrayList<>();

                            for (int j = 0; j < gallery.data.get(i).itemList.size(); j++) {
                                GalleryItems.ItemList list = new GalleryItems.ItemList();
                                list.setShortText(gallery.data.get(i).itemList.get(j).shortText);
                                list.setBodyText(gallery.data.get(i).itemList.get(j).bodyText);
                                list.setVideoUrl(gallery.data.get(i).itemList.get(j).videoUrl);
                                list.setItemId(gallery.data.get(i).itemList.get(j).itemId);
                                list.setTitle(gallery.data.get(i).itemList.get(j).title);
                                list.setImageUrl(gallery.data.get(i).itemList.get(j).imageUrl);
                                list.setItemType(gallery.data.get(i).itemList.get(j).itemType);
                                list.setFullPath(gallery.data.get(i).itemList.get(j).fullPath);
                                list.setTitleVisible(gallery.data.get(i).itemList.get(j).titleVisible);
                                itemListArrayList.add(list);
                            }
                            items.setItemlists(itemListArrayList);
                        }
                        galleryItemsArray.add(items);
                    }

                    // The response can arrive after the fragment is detached. The adapter and
                    // layout manager need an activity context, so the list is rebuilt only while
                    // one is attached; the progress bar is hidden either way.
                    if (VideoGalleryFragment.this.getActivity() != null) {
                        // Drops cached view holders and child views from any earlier adapter
                        // before the new adapter is set, so none of them are reused with it.
                        recyclerView.getRecycledViewPool().clear();
                        recyclerView.removeAllViews();
                        galleryAdapter = new GalleryAdapter(galleryItemsArray, getActivity(), "video");
                        linearLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(galleryAdapter);
                        // Must come after setLayoutManager, because the listener is built with
                        // linearLayoutManager, which is still null before the first successful
                        // response.
                        videoPage();
                    }
                    progressGallery.setVisibility(View.GONE);
                } else {
                    progressGallery.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        DialogUtil.showErrorDialog(getActivity(), getActivity().getString(R.string.unknown_error_occured));
                    }
                }
                // view.getContext() still works here after getActivity() may have become null;
                // the audience event needs the activity.
                Utility.INSTANCE.analyticsOnViewLog(view.getContext(),"VideoGaleri");
                if (getActivity() != null) {
                    Request.gemiusEvent(getActivity(), "Page Title", "VideoGaleri", false);
                }
            }

            @Override
            public void onFailure(Call<Gallery> call, Throwable t) {
                // On a network or parse failure, the progress bar is hidden and, while the
                // fragment still has its activity, a generic error dialog is shown.
                progressGallery.setVisibility(View.GONE);
                if (VideoGalleryFragment.this.getActivity() != null) {
                    DialogUtil.showErrorDialog(VideoGalleryFragment.this.getActivity(), VideoGalleryFragment.this.getActivity().getString(R.string.unknown_error_occured));
                }
            }
        });
    }

    private void videoPage(){
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag is set before sending, so isLoading() reports the pending request for
                // as long as the response is outstanding.
                isLoading = true;
                // currentPage is rolled back on failure, so the next trigger requests the failed
                // page again.
                currentPage ++;

                retroBaseApi.getVideoGallery(String.valueOf(currentPage), "30").enqueue(new Callback<Gallery>() {
                    @Override
                    public void onResponse(Call<Gallery> call, Response<Gallery> response) {
                        // Cleared before the body is checked, so a null body also ends the loading
                        // state. Such a response adds nothing and leaves currentPage on the page
                        // it asked for.
                        isLoading = false;

                        if(response.body() != null && response.body().data != null){

                            Gallery gallery = response.body();
                            galleryItemsArray = new ArrayList<>();

                            // Uses the same field copy as the first page, but each mapped section
                            // is appended to the existing adapter with add(), after the sections
                            // already shown.
                            for (int i = 0; i < gallery.data.size(); i++) {
                                GalleryItems items = new GalleryItems();
                                items.setAdUnit(gallery.data.get(i).adUnit);
                                items.setItemCountInRow(gallery.data.get(i).itemCountInRow);
                                items.setLazyLoadingEnabled(gallery.data.get(i).lazyLoadingEnabled);
                                items.setRepeatType(gallery.data.get(i).repeatType);
                                items.setSectionBgColor(gallery.data.get(i).sectionBgColor);
                                items.setSectionHeight(gallery.data.get(i).sectionHeight);
                                items.setSectionType(gallery.data.get(i).sectionType);
                                items.setSectionWidth(gallery.data.get(i).sectionWidth);
                                items.setTitle(gallery.data.get(i).title);
                                items.setTitleBgColor(gallery.data.get(i).titleBgColor);
                                items.setTitleColor(gallery.data.get(i).titleColor);
                                items.setTitleVisible(gallery.data.get(i).titleVisible);
                                items.setTotalRecords(gallery.data.get(i).totalRecords);

                                if(gallery.data.get(i).itemList != null){
                                    itemListArrayList = new ArrayList<>();

                                    for (int j = 0; j < gallery.data.get(i).itemList.size(); j++) {
                                        GalleryItems.ItemList list = new GalleryItems.ItemList();
                                        list.setShortText(gallery.data.get(i).itemList.get(j).shortText);
                                        list.setBodyText(gallery.data.get(i).itemList.get(j).bodyText);
                                        list.setVideoUrl(gallery.data.get(i).itemList.get(j).videoUrl);
                                        list.setItemId(gallery.data.get(i).itemList.get(j).itemId);
                                        list.setTitle(gallery.data.get(i).itemList.get(j).title);
                                        list.setImageUrl(gallery.data.get(i).itemList.get(j).imageUrl);
                                        list.setItemType(gallery.data.get(i).itemList.get(j).itemType);
                                        list.setFullPath(gallery.data.get(i).itemList.get(j).fullPath);
                                        list.setTitleVisible(gallery.data.get(i).itemList.get(j).titleVisible);
                                        itemListArrayList.add(list);
                                    }
                                    items.setItemlists(itemListArrayList);
                                }
                                galleryAdapter.add(items);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Gallery> call, Throwable t) {
                        // A failed next page clears the flag and steps the page back. No dialog is
                        // shown.
                        currentPage--;
                        isLoading = false;
                    }
                });
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        }
}
