/*
 * Shows a paged photo gallery. The first request asks the service for page 0 with a page size of
 * 30, copies every returned section and its nested items into GalleryItems objects, and binds them
 * to a new GalleryAdapter in a vertical list. Once that list is bound, photoPage attaches a scroll
 * listener whose loadMoreItems asks for the following page and appends each section to the same
 * adapter. The two halves share currentPage, isLoading, galleryAdapter and linearLayoutManager, so
 * photoPage must run only after the first response has set the adapter and the layout manager.
 */
package com.vellelia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class GalleryFragment extends Fragment {

    private GalleryAdapter galleryAdapter;
    private RecyclerView recyclerView;
    /**
     * Zero-based page index sent to the service as text; getPhotoGallery resets it to 0 and each
     * loadMoreItems call moves it on by one.
     */
    private int currentPage = 0;
    /**
     * True while a follow-up page request is in flight; the scroll listener reads it through
     * isLoading(), and both callbacks of that request set it back to false.
     */
    private boolean isLoading = false;
    /**
     * Final and false, so isLastPage() reports false on every call.
     */
    private final boolean isLastPage = false;
    private final int TOTAL_PAGES = 999999999;
    private LinearLayoutManager linearLayoutManager;
    private TextView txt_foto;
    private ProgressBar progressGallery;
    private ArrayList<GalleryItems> galleryItemsArray;
    /**
     * Public and static, so it outlives the fragment; it is replaced for each section that has an
     * itemList, and after a response it holds the items of the last such section.
     */
    public static ArrayList<GalleryItems.ItemList> itemListArrayList;
    /**
     * Obtained once in the constructor and used by both the first request and every page request.
     */
    private final RetroBaseApi retroBaseApi;

    public GalleryFragment() {
        retroBaseApi = RetroBaseService.INSTANCE.getService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        txt_foto = view.findViewById(R.id.txt_foto_galery);
        recyclerView = view.findViewById(R.id.recyclerviewGaleri);
        progressGallery = view.findViewById(R.id.progressGallery);
        txt_foto.setText("Foto Galeri");

        // Without an attached activity no request or dialog is started and the bare layout is
        // returned.
        if (getActivity() != null) {
            if (Utility.INSTANCE.isConnected(getActivity())){
                getPhotoGallery(view);
            } else {
                DialogUtil.showNoInternetConnectionDialog(getActivity(), null);
            }
        }
        return view;
    }

    /**
     * Loads the first page and, when the response carries data and the activity is still attached,
     * replaces the adapter and starts paging; the passed view is used only for its context in the
     * analytics call.
     */
    private void getPhotoGallery(View view) {
        currentPage = 0;
        progressGallery.setVisibility(View.VISIBLE);
        // clearItems is called on an adapter from an earlier load before the new first page is
        // fetched; that adapter is then replaced, not refilled, when the response arrives.
        if (galleryAdapter != null) {
            galleryAdapter.clearItems();
        }

        // Both the page index and the page size of 30 travel as strings; the first call always
        // asks for page 0.
        retroBaseApi.getPhotoGallery(String.valueOf(currentPage), "30").enqueue(new Callback<Gallery>() {
            @Override
            public void onResponse(Call<Gallery> call, Response<Gallery> response) {
                // A null body builds no list and shows the same error as onFailure; the analytics
                // below are still logged.
                if (response.body() != null) {
                    Gallery items = response.body();
                    if (items.data != null) {
                        // Each section becomes a GalleryItems with its fields copied one by one,
                        // so a response with three sections gives a three-element
                        // galleryItemsArray in the same order.
                        galleryItemsArray = new ArrayList<>();
                        for (int i=0;i < items.data.size();i++){
                            GalleryItems galleryItems = new GalleryItems();
                            galleryItems.setAdUnit(items.data.get(i).adUnit);
                            galleryItems.setItemCountInRow(items.data.get(i).itemCountInRow);
                            galleryItems.setLazyLoadingEnabled(items.data.get(i).lazyLoadingEnabled);
                            galleryItems.setRepeatType(items.data.get(i).repeatType);
                            galleryItems.setSectionBgColor(items.data.get(i).sectionBgColor);
                            galleryItems.setSectionHeight(items.data.get(i).sectionHeight);
                            galleryItems.setSectionType(items.data.get(i).sectionType);
                            galleryItems.setSectionWidth(items.data.get(i).sectionWidth);
                            galleryItems.setTitle(items.data.get(i).title);
                            galleryItems.setTitleBgColor(items.data.get(i).titleBgColor);
                            galleryItems.setTitleColor(items.data.get(i).titleColor);
                            galleryItems.setTitleVisible(items.data.get(i).titleVisible);
                            galleryItems.setTotalRecords(items.data.get(i).totalRecords);

                            // A section whose itemList is null is still added, but with no item
                            // list set on it.
                            if (items.data.get(i).itemList != null) {
                                itemListArrayList = new ArrayList<>();

                                for (int j = 0; j < items.data.get(i).itemList.size();j++){
                                    GalleryItems.ItemList itemList = new GalleryItems.ItemList();
                                    itemList.setImageUrl(items.data.get(i).itemList.get(j).imageUrl);
                                    itemList.setItemId(items.data.get(i).itemList.get(j).itemId);
                                    itemList.setItemList(items.data.get(i).itemList.get(j).itemList);
                                    itemList.setItemType(items.data.get(i).itemList.get(j).itemType);
                                    itemList.setTitle(items.data.get(i).itemList.get(j).title);
                                    itemList.setTitleVisible(items.data.get(i).itemList.get(j).titleVisible);
                                    itemListArrayList.add(itemList);
                                }
                                galleryItems.setItemlists(itemListArrayList);
                            }
                            galleryItemsArray.add(galleryItems);
                        }
                        // If the activity went away while the request ran, the list is built but
                        // never bound and paging is not started.
                        if (getActivity() != null) {
                            // The recycled pool and current child views are dropped so nothing
                            // from an earlier adapter is reused by the new one.
                            recyclerView.getRecycledViewPool().clear();
                            recyclerView.removeAllViews();
                            galleryAdapter = new GalleryAdapter(galleryItemsArray, getActivity(),"foto");
                            linearLayoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(galleryAdapter);

                            // Called only after linearLayoutManager and galleryAdapter are set,
                            // since the listener is built around that layout manager and appends
                            // to that adapter.
                            photoPage();
                        }

                    }
                    // The progress bar is hidden for any non-null body, including one whose data
                    // is null, which leaves the list empty without an error dialog.
                    progressGallery.setVisibility(View.GONE);
                } else {
                    progressGallery.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        DialogUtil.showErrorDialog(getActivity(), getActivity().getString(R.string.unknown_error_occured));
                    }
                }
                // The view captured from getPhotoGallery supplies the context here, so this call
                // does not depend on the activity still being attached, unlike the event below.
                Utility.INSTANCE.analyticsOnViewLog(view.getContext(),"FotoGaleri");
                if (getActivity() != null) {
                    Request.gemiusEvent(getActivity(), "Page Title","FotoGaleri",false);
                }
            }

            @Override
            public void onFailure(Call<Gallery> call, Throwable t) {
                // A failed first request hides the progress bar and shows the error dialog but
                // logs no analytics and does not start paging.
                progressGallery.setVisibility(View.GONE);
                if (getActivity() != null) {
                    DialogUtil.showErrorDialog(getActivity(), getActivity().getString(R.string.unknown_error_occured));
                }
            }
        });
    }

    /**
     * Attaches a PaginationScrollListener built on linearLayoutManager; the overrides below give
     * it the loading flag, the last-page flag and the page total, and loadMoreItems is its hook
     * for fetching the next page.
     */
    private void photoPage() {
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The counter advances before the call and steps back when the call fails, so the
                // next scroll asks for the failed page again.
                currentPage++;
                // On the first scroll, currentPage goes from 0 to 1 and page "1" is requested with
                // the same size of 30.
                retroBaseApi.getPhotoGallery(String.valueOf(currentPage), "30").enqueue(new Callback<Gallery>() {
                    @Override
                    public void onResponse(Call<Gallery> call, Response<Gallery> response) {
                        if (response.body() != null) {
                            if (response.body().data != null){
                                Gallery items = response.body();
                                // galleryItemsArray is rebuilt for each page, but the new sections
                                // reach the list through galleryAdapter.add, not through this
                                // array.
                                galleryItemsArray = new ArrayList<>();
                                for (int i = 0; i < items.data.size(); i++){
                                    GalleryItems galleryItems = new GalleryItems();
                                    galleryItems.setAdUnit(items.data.get(i).adUnit);
                                    galleryItems.setItemCountInRow(items.data.get(i).itemCountInRow);
                                    galleryItems.setLazyLoadingEnabled(items.data.get(i).lazyLoadingEnabled);
                                    galleryItems.setRepeatType(items.data.get(i).repeatType);
                                    galleryItems.setSectionBgColor(items.data.get(i).sectionBgColor);
                                    galleryItems.setSectionHeight(items.data.get(i).sectionHeight);
                                    galleryItems.setSectionType(items.data.get(i).sectionType);
                                    galleryItems.setSectionWidth(items.data.get(i).sectionWidth);
                                    galleryItems.setTitle(items.data.get(i).title);
                                    galleryItems.setTitleBgColor(items.data.get(i).titleBgColor);
                                    galleryItems.setTitleColor(items.data.get(i).titleColor);
                                    galleryItems.setTitleVisible(items.data.get(i).titleVisible);
                                    galleryItems.setTotalRecords(items.data.get(i).totalRecords);

                                    if (items.data.get(i).itemList != null) {
                                        itemListArrayList = new ArrayList<>();

                                        for (int j = 0; j < items.data.get(i).itemList.size(); j++){
                                            GalleryItems.ItemList itemList = new GalleryItems.ItemList();
                                            itemList.setImageUrl(items.data.get(i).itemList.get(j).imageUrl);
                                            itemList.setItemId(items.data.get(i).itemList.get(j).itemId);
                                            itemList.setItemList(items.data.get(i).itemList.get(j).itemList);
                                            itemList.setItemType(items.data.get(i).itemList.get(j).itemType);
                                            itemList.setTitle(items.data.get(i).itemList.get(j).title);
                                            itemList.setTitleVisible(items.data.get(i).itemList.get(j).titleVisible);
                                            itemListArrayList.add(itemList);
                                        }
                                        galleryItems.setItemlists(itemListArrayList);
                                    }
                                    // Sections are appended one at a time to the adapter created
                                    // by the first load, keeping earlier pages in place.
                                    galleryAdapter.add(galleryItems);
                                }
                            }
                        }
                        // The flag clears for any response, even a null body or null data; in that
                        // case currentPage stays advanced, so the next scroll asks for the page
                        // after it instead of retrying.
                        isLoading = false;
                    }

                    @Override
                    public void onFailure(Call<Gallery> call, Throwable t) {
                        // Undoes the increment from loadMoreItems: a failed request for page 2
                        // leaves currentPage at 1, so the next attempt asks for 2 again.
                        currentPage--;
                        isLoading = false;
                    }
                });

            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public int getTotalPageCount() {
                // Returns the fixed TOTAL_PAGES value as the page count given to the listener.
                return TOTAL_PAGES;
            }
        });

    }
}
