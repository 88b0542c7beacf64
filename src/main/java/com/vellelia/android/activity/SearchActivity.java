/*
 * Runs a search for the keyword passed under "KEYWORD" and lists the results in a vertical
 * RecyclerView through SearchAdapter. onCreate reads the keyword and, when the device is online,
 * calls listSearchItems. That method enqueues the Retrofit request, and its callback copies each
 * result into a SearchModels.ItemList, appends it to searchITemList, and then either shows a
 * warning that nothing was found or installs a new adapter over that same list.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.adapter.SearchAdapter;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.model.Search;
import com.vellelia.android.model.SearchModels;
import com.vellelia.android.util.Utility;
import com.vellelia.android.util.DialogUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends Activity{

    private ImageView bck_iv;
    private RecyclerView recyclerView;
    private String keyword;
    private SearchAdapter searchAdapter;
    private ProgressBar progressBar;

    //SERVICE //
    private final RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();

    //ARRAYLIST
    private ArrayList<SearchModels> searchModelsArrayList;
    /**
     * Final and appended to on each response without being cleared; the adapter is built over this
     * same list instance, so it shows whatever the list holds.
     */
    private final ArrayList<SearchModels.ItemList> searchITemList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        //Variables//
        recyclerView=findViewById(R.id.recyclerview_search);
        bck_iv =  findViewById(R.id.bck_search);
        progressBar = findViewById(R.id.progressSearch);
        // Starting this activity needs an intent with extras holding the "KEYWORD" string.
        keyword= getIntent().getExtras().getString("KEYWORD");

        // KONTROLLER
        if (Utility.INSTANCE.isConnected(this)){
            if (!keyword.equals("") && keyword!=null) {
                listSearchItems(keyword);
            }
            else{
                DialogUtil.showErrorDialog(SearchActivity.this, getString(R.string.unknown_error_occured));
            }
        }
        backClick();
    }

    private void listSearchItems(String text) {
        progressBar.setVisibility(View.VISIBLE);
            // Sends the keyword with the fixed string arguments "0" and "100"; the callback runs
            // later, after onCreate has returned.
            retroBaseApi.getSearch(text,"0","100").enqueue(new Callback<Search>() {
                @Override
                public void onResponse(Call<Search> call, Response<Search> response) {
                    // Only a missing body is treated as an error here; data is then read directly.
                    if(response.body()!=null){
                        Search searchModels = response.body();
                        searchModelsArrayList = new ArrayList<>();

                        SearchModels searchModel = new SearchModels();
                        searchModel.setItemCountInRow(searchModels.data.itemCountInRow);
                        searchModel.setLazyLoadingEnabled(searchModels.data.lazyLoadingEnabled);
                        searchModel.setRepeatType(searchModels.data.repeatType);
                        searchModel.setSectionBgColor(searchModels.data.sectionBgColor);
                        searchModel.setSectionType(searchModels.data.sectionType);
                        searchModel.setTitle(searchModels.data.title);
                        searchModel.setTitleBgColor(searchModels.data.titleBgColor);
                        searchModel.setTitleColor(searchModels.data.titleColor);
                        searchModel.setTitleVisible(searchModels.data.titleVisible);
                        searchModel.setTotalRecords(searchModels.data.totalRecords);

                        // A null item list skips the copy, leaving searchITemList empty, which
                        // leads to the no-results warning below.
                        if(searchModels.data.itemList!=null){
                            for (int j=0;j<searchModels.data.itemList.size();j++){
                                SearchModels.ItemList itemList = new SearchModels.ItemList();

                                itemList.setHasPhotoGallery(searchModels.data.itemList.get(j).hasPhotoGallery);
                                itemList.setHasVideo(searchModels.data.itemList.get(j).hasVideo);
                                itemList.setImageUrl(searchModels.data.itemList.get(j).imageUrl);
                                itemList.setHasPhotoGallery(searchModels.data.itemList.get(j).hasPhotoGallery);
                                itemList.setItemId(searchModels.data.itemList.get(j).itemId);
                                itemList.setItemType(searchModels.data.itemList.get(j).itemType);
                                itemList.setPublishDate(searchModels.data.itemList.get(j).publishDate);
                                itemList.setShortText(searchModels.data.itemList.get(j).shortText);
                                itemList.setTitle(searchModels.data.itemList.get(j).title);
                                itemList.setTitleVisible(searchModels.data.itemList.get(j).titleVisible);

                                SearchModels.ItemList.Category category = new SearchModels.ItemList.Category();
                                // Each result's category is read directly and copied into a new
                                // Category object.
                                category.setCategoryId(searchModels.data.itemList.get(j).category.categoryId);
                                category.setSlug(searchModels.data.itemList.get(j).category.slug);
                                category.setTitle(searchModels.data.itemList.get(j).category.title);
                                itemList.setCategory(category);

                                searchITemList.add(itemList);
                            }

                            searchModel.setItemList(searchITemList);

                        }

                        searchModelsArrayList.add(searchModel);

                        // With no results a warning is shown and no adapter is set, so the list
                        // area stays as it was.
                        if(searchITemList.size()<1){
                                DialogUtil.showWarningDialog(SearchActivity.this, getString(R.string.search_null));
                        }
                        else{
                            // Clears the recycled view pool and the child views before the new
                            // adapter is installed, so no views from an earlier adapter are
                            // reused.
                            recyclerView.getRecycledViewPool().clear();
                            recyclerView.removeAllViews();
                            searchAdapter=new SearchAdapter(searchITemList, SearchActivity.this);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(searchAdapter);
                            searchAdapter.notifyDataSetChanged();
                        }

                        // The progress bar is hidden on both the warning path and the list path.
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        DialogUtil.showErrorDialog(SearchActivity.this, getString(R.string.unknown_error_occured));
                    }

                }

                @Override
                public void onFailure(Call<Search> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    DialogUtil.showErrorDialog(SearchActivity.this, getString(R.string.unknown_error_occured));
                }
            });
    }

    private void backClick(){
        bck_iv.setOnClickListener(view -> onBackPressed() );
    }
}
