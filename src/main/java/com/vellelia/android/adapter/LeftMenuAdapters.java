/*
 * Drives the left sliding menu. Each CategoryItems row shows a title. When tapped, a row does one
 * of three things: it reloads the home feed, it opens the row's path in ExternalBrowser, or it
 * loads a category's feed into HomeFragment's shared news RecyclerView. A feed load resets
 * currentPage to 0 and requests 30 sections through RetroBaseApi. It maps every section and its
 * items into HomeModels, stores them in Request.homeModelsList and installs a fresh NewsAdapter
 * over that list. After the first page lands, a PaginationScrollListener is added that requests
 * later pages and appends their sections to the adapter captured when each request was sent.
 */
package com.vellelia.android.adapter;

import static com.vellelia.android.fragment.HomeFragment.progressBar;
import static com.vellelia.android.fragment.HomeFragment.recyclerviewNews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.activity.ExternalBrowser;
import com.vellelia.android.api.Request;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.interfaces.clickleftmenuitem;
import com.vellelia.android.model.CategoryItems;
import com.vellelia.android.model.HomeModels;
import com.vellelia.android.model.News;
import com.vellelia.android.slidingmenu.SlidingMenu;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.PaginationScrollListener;
import com.vellelia.android.util.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over the menu's category rows. It also holds the loading state (currentPage, isLoading,
 * newsAdapter, linearLayoutManager) for the news list in HomeFragment. That list is reached
 * through HomeFragment's static progressBar and recyclerviewNews fields, which must be set before
 * any row is tapped.
 */
public class LeftMenuAdapters extends RecyclerView.Adapter {
    private final SlidingMenu slidingMenu;
    /**
     * Taken once per adapter from the RetroBaseService singleton. Home and category requests,
     * first pages and later pages all go through it.
     */
    private final RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();
    private final LayoutInflater inflater;
    private final Activity activity;
    private final List<CategoryItems> arrayList;
    /**
     * Set by onCreateViewHolder from the parent, so it stays null until the first row is created.
     * The click handler, the browser intent and the analytics calls read it, and a row must exist
     * before it can be tapped.
     */
    private Context context;
    /**
     * Returned as the page count by both pagination listeners. Together with isLastPage fixed at
     * false, the code here never signals an end of the feed.
     */
    private final int TOTAL_PAGES = 999999999;
    /**
     * Shared by every scroll listener this adapter adds. It is set true when a page request
     * starts, and set back to false after any response or failure, so a listener can tell a
     * request is in flight.
     */
    private boolean isLoading = false;
    private final boolean isLastPage = false;
    /**
     * Page index shared by the home feed and the category feeds. Each new feed load resets it to
     * 0, and each loadMoreItems call raises it by one before asking, so the first scroll load
     * requests page 1, the next page 2.
     */
    private int currentPage = 0;
    /**
     * Static, so the highlighted row is shared by every instance and survives the adapter being
     * rebuilt. It starts at 0, so the first row is drawn selected until another is tapped.
     */
    public static int select;
    /**
     * Replaced by a new vertical manager each time a first page lands. The pagination listener
     * added right after is built on that same manager.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Null until a first page has loaded. After that it is the adapter currently set on
     * recyclerviewNews, which loadMoreItems captures before each request.
     */
    private NewsAdapter newsAdapter;
    /**
     * Callback whose goHomeFragment runs after every row tap, whichever branch the tap took.
     */
    clickleftmenuitem clickleftmenuitem;


    /**
     * Keeps the passed list itself as the rows, so later changes to it appear after a notify call.
     * The inflater is taken from the activity here, while context waits for onCreateViewHolder.
     */
    public LeftMenuAdapters(ArrayList<CategoryItems> arrayList, Activity activity, SlidingMenu slidingMenu,clickleftmenuitem leftmenuitem) {
        this.arrayList = arrayList;
        this.activity = activity;
        this.slidingMenu = slidingMenu;
        this.clickleftmenuitem=leftmenuitem;
        inflater = (LayoutInflater) activity.

                getSystemService(Context.

                LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.left_menu, parent, false);
        context = parent.getContext();

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CategoryItems item = arrayList.get(position);
        // Every row comes from onCreateViewHolder as this adapter's own ViewHolder, so the cast
        // holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Rows are rebound after every tap, so the italic style is applied first to undo an
        // earlier highlight. Only the row whose position equals select then gets TextStyle on top.
        TextViewCompat.setTextAppearance(viewHolder.title_left, R.style.textItalic);
        if (select == position) {
            TextViewCompat.setTextAppearance(viewHolder.title_left, R.style.TextStyle);
        }
        viewHolder.title_left.setText(item.getTitle());
        // A custom colour is applied only when the row has a non-empty path and a colour, the same
        // test that later sends a tap to ExternalBrowser. Color.parseColor accepts forms such as
        // "#FF0000" and throws IllegalArgumentException on text it can't parse. Rows failing the
        // test keep the colour from the text appearance.
        if (item.getPath() != null && !item.getPath().equals(""))
            if (item.getColor() != null) {
                viewHolder.title_left.setTextColor(Color.parseColor(item.getColor()));
            }
        // position is the one bound here. A tap stores it in select and notifies the whole list so
        // every row restyles. For example, tapping row 3 while row 0 is selected turns row 0
        // italic and gives row 3 TextStyle.
        viewHolder.ll_clicks.setOnClickListener(v -> {
            select = position;
            LeftMenuAdapters.this.notifyDataSetChanged();
            // The home feed entry is chosen by comparing the shown title with the R.string.gündem
            // text, not by path or id. Any row showing that exact title reloads the home feed,
            // whatever its path.
            if (viewHolder.title_left.getText().toString().equals(activity.getString(R.string.gündem))) {
                listItems();

            } else if (item.getPath() != null) {
                // A non-empty path with a colour means an outside link: the path goes to
                // ExternalBrowser under the "externalLink" key. An empty path, or a path without a
                // colour, falls through to a category load.
                if (!item.getPath().equals("") && item.getColor() != null) {
                    Intent intent = new Intent(context, ExternalBrowser.class);
                    Bundle stringBundle = new Bundle();
                    stringBundle.putString("externalLink", item.getPath());
                    intent.putExtras(stringBundle);
                    context.startActivity(intent);
                } else {
                    // categoryId is parsed as an int. A null or non-numeric id throws
                    // NumberFormatException here, before goHomeFragment runs.
                    categoryList(Integer.parseInt(item.getCategoryId()), item.getTitle());

                }
            } else {
                // Rows with no path at all load as categories. For example, a categoryId of "5"
                // requests category 5, page 0, titled with the row's title.
                categoryList(Integer.parseInt(item.getCategoryId()), item.getTitle());

            }
            // Runs after every branch, including straight after ExternalBrowser is started.
            clickleftmenuitem.goHomeFragment();
        });

    }

    /*
     * Loads the first page of the given category into the home news list.
     */
    private void categoryList(int categoriId, String categoriAdı) {

        // The spinner is shown before the request, and every callback path below hides it again: a
        // body, a null body, or a failure.
        progressBar.setVisibility(View.VISIBLE);
        // Any scroll in progress is stopped before the old rows are emptied and their views
        // removed.
        recyclerviewNews.stopScroll();
        // Toggles the sliding menu the row was tapped in, before the request is sent.
        slidingMenu.toggle();
        // Reset so this feed starts at page 0 and its first scroll load continues from page 1.
        currentPage = 0;
        if (newsAdapter != null) {
            // Emptied through a new list, not cleared: its list is Request.homeModelsList, and the
            // HomeFragment opened after this would find it empty and load the home feed over this
            // category.
            newsAdapter.setItems(new ArrayList<>());
            // Notified straight away, so the old rows go before the request is even sent.
            newsAdapter.notifyDataSetChanged();
        }
        // The recycled pool is cleared and child views removed, so no view built for the previous
        // feed is reused when the new adapter binds.
        recyclerviewNews.getRecycledViewPool().clear();
        recyclerviewNews.removeAllViews();

        // First page: the category id, page 0, 30 sections per page. On Android, Retrofit delivers
        // enqueue callbacks on the main thread, so the callbacks below can touch views directly.
        retroBaseApi.getCategoryDetail(categoriId, currentPage, 30).enqueue(new Callback<News>() {
            @Override
            public void onResponse(@NonNull Call<News> call, @NonNull Response<News> response) {
                // Retrofit gives a null body for non-2xx responses; they show the same error as
                // onFailure, which covers network and conversion errors.
                if (response.body() != null) {
                    News news = response.body();
                    // A new list rather than a cleared one, so an adapter still holding the old
                    // list keeps its rows. The NewsAdapter built below is made over this new list.
                    Request.homeModelsList = new ArrayList<>();
                    // Each response section becomes one HomeModels with its layout, ad and title
                    // fields copied one by one, keeping the server's order. An empty data list
                    // gives an empty feed, and a null data list throws at size().
                    for (int i = 0; i < news.data.size(); i++) {
                        HomeModels homeModels = new HomeModels();
                        homeModels.setSectionType(news.data.get(i).sectionType);
                        homeModels.setAdUnit(news.data.get(i).adUnit);
                        homeModels.setItemCountInRow(news.data.get(i).itemCountInRow);
                        homeModels.setLazyLoadingEnabled(news.data.get(i).lazyLoadingEnabled);
                        homeModels.setRepeatType(news.data.get(i).repeatType);
                        homeModels.setSectionBgColor(news.data.get(i).sectionBgColor);
                        homeModels.setSectionHeight(news.data.get(i).sectionHeight);
                        homeModels.setSectionWidth(news.data.get(i).sectionWidth);
                        homeModels.setTitle(news.data.get(i).title);
                        homeModels.setTitleBgColor(news.data.get(i).titleBgColor);
                        homeModels.setTitleColor(news.data.get(i).titleColor);
                        homeModels.setTitleVisible(news.data.get(i).titleVisible);
                        homeModels.setTotalRecords(news.data.get(i).totalRecords);

                        // Sections with a null itemList get no item list set at all, not an empty
                        // one.
                        if (news.data.get(i).itemList != null) {
                            // Replaced for each section, so every section gets its own list, and
                            // the static field ends up holding the last mapped section's items.
                            Request.itemlists = new ArrayList<>();
                            for (int j = 0; j < news.data.get(i).itemList.size(); j++) {
                                HomeModels.Itemlist itemlist = new HomeModels.Itemlist();
                                itemlist.setChange(news.data.get(i).itemList.get(j).change);
                                itemlist.setCity(news.data.get(i).itemList.get(j).city);
                                itemlist.setColumnistName(news.data.get(i).itemList.get(j).columnistName);
                                itemlist.setDay(news.data.get(i).itemList.get(j).day);
                                itemlist.setDurum(news.data.get(i).itemList.get(j).durum);
                                itemlist.setExternalUrl(news.data.get(i).itemList.get(j).externalUrl);
                                itemlist.setfLike(news.data.get(i).itemList.get(j).fLike);
                                itemlist.setHasPhotoGallery(news.data.get(i).itemList.get(j).hasPhotoGallery);
                                itemlist.setHasVideo(news.data.get(i).itemList.get(j).hasVideo);
                                itemlist.setHavaRuzgarHiz(news.data.get(i).itemList.get(j).havaRuzgarHiz);
                                itemlist.setIcon(news.data.get(i).itemList.get(j).icon);
                                itemlist.setImageUrl(news.data.get(i).itemList.get(j).imageUrl);
                                itemlist.setItemId(news.data.get(i).itemList.get(j).itemId);
                                itemlist.setItemType(news.data.get(i).itemList.get(j).itemType);
                                itemlist.setKur(news.data.get(i).itemList.get(j).kur);
                                itemlist.setPublishDate(news.data.get(i).itemList.get(j).publishDate);
                                itemlist.setRelativeDate(news.data.get(i).itemList.get(j).relativeDate);
                                itemlist.setShortText(news.data.get(i).itemList.get(j).shortText);
                                itemlist.setSicaklik(news.data.get(i).itemList.get(j).sicaklik);
                                itemlist.setTime(news.data.get(i).itemList.get(j).time);
                                itemlist.setTitle(news.data.get(i).itemList.get(j).title);
                                itemlist.setTitleVisible(news.data.get(i).itemList.get(j).titleVisible);
                                itemlist.setType(news.data.get(i).itemList.get(j).type);
                                itemlist.setVakit(news.data.get(i).itemList.get(j).vakit);
                                itemlist.setVideoUrl(news.data.get(i).itemList.get(j).videoUrl);
                                itemlist.setZaman(news.data.get(i).itemList.get(j).zaman);
                                // The nested category is copied only when the item has one.
                                // Otherwise the Itemlist keeps whatever category it starts with.
                                if (news.data.get(i).itemList.get(j).category != null) {
                                    HomeModels.Itemlist.Category category = new HomeModels.Itemlist.Category();
                                    category.setCategoryId(news.data.get(i).itemList.get(j).category.categoryId);
                                    category.setColor(news.data.get(i).itemList.get(j).category.color);
                                    category.setSlug(news.data.get(i).itemList.get(j).category.slug);
                                    category.setTitle(news.data.get(i).itemList.get(j).category.title);
                                    itemlist.setCategory(category);
                                }

                                Request.itemlists.add(itemlist);
                            }

                            homeModels.setItemlists(Request.itemlists);
                        }
                        Request.homeModelsList.add(homeModels);
                    }

                    // With a null activity the mapped sections are still stored in
                    // Request.homeModelsList, but no adapter is set and no pagination listener is
                    // added.
                    if (activity != null) {
                        // Set the adapter
                        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                        // The adapter is built over Request.homeModelsList itself, the list
                        // HomeFragment can also read.
                        newsAdapter = new NewsAdapter(Request.homeModelsList, activity);
                        recyclerviewNews.setLayoutManager(linearLayoutManager);
                        recyclerviewNews.setAdapter(newsAdapter);
                        recyclerviewNews.scrollToPosition(0);
                        recyclerviewNews.smoothScrollToPosition(0);
                        newsAdapter.notifyDataSetChanged();
                        // Pagination is added only after the first page has loaded, carrying this
                        // category id, so its first scroll load asks for page 1 of the same
                        // category.
                        pagination(categoriId);
                    }

                    // Hidden after the adapter swap. Then the page view is logged under the
                    // category title, both through Utility and through Request.gemiusEvent.
                    progressBar.setVisibility(View.GONE);

                    Utility.INSTANCE.analyticsOnViewLog(context, categoriAdı);
                    Request.gemiusEvent(activity, "Page Title", categoriAdı,false);
                } else {
                    DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<News> call, @NonNull Throwable t) {
                DialogUtil.showErrorDialog(
                        activity,
                        activity.getString(
                                R.string.unknown_error_occured
                        )
                );
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reloads the home feed with the same reset, request, map and install steps as categoryList.
     * It requests through getHomePage instead, with page size 30 and the fixed argument "34", and
     * adds the home pagination listener afterwards.
     */
    private void listItems() {


        progressBar.setVisibility(View.VISIBLE);
        currentPage = 0;
        recyclerviewNews.stopScroll();
        slidingMenu.toggle();
        if (newsAdapter != null) {
            // The old adapter is emptied through clearItems here, whereas categoryList hands it a
            // new list. In both cases onResponse replaces Request.homeModelsList with a new list.
            newsAdapter.clearItems();
        }

        recyclerviewNews.getRecycledViewPool().clear();
        recyclerviewNews.removeAllViews();
        // First home page: page 0, 30 sections. A null body and a failure both end in the same
        // error dialog and hide the spinner.
        retroBaseApi.getHomePage(currentPage, 30, "34").enqueue(new Callback<News>() {
            @Override
            public void onResponse(@NonNull Call<News> call, @NonNull Response<News> response) {
                if (response.body() != null) {
                    News news = response.body();
                    Request.homeModelsList = new ArrayList<>();
                    for (int i = 0; i < news.data.size(); i++) {
                        HomeModels homeModels = new HomeModels();
                        homeModels.setSectionType(news.data.get(i).sectionType);
                        homeModels.setAdUnit(news.data.get(i).adUnit);
                        homeModels.setItemCountInRow(news.data.get(i).itemCountInRow);
                        homeModels.setLazyLoadingEnabled(news.data.get(i).lazyLoadingEnabled);
                        homeModels.setRepeatType(news.data.get(i).repeatType);
                        homeModels.setSectionBgColor(news.data.get(i).sectionBgColor);
                        homeModels.setSectionHeight(news.data.get(i).sectionHeight);
                        homeModels.setSectionWidth(news.data.get(i).sectionWidth);
                        homeModels.setTitle(news.data.get(i).title);
                        homeModels.setTitleBgColor(news.data.get(i).titleBgColor);
                        homeModels.setTitleColor(news.data.get(i).titleColor);
                        homeModels.setTitleVisible(news.data.get(i).titleVisible);
                        homeModels.setTotalRecords(news.data.get(i).totalRecords);

                        if (news.data.get(i).itemList != null) {
                            Request.itemlists = new ArrayList<>();
                            for (int j = 0; j < news.data.get(i).itemList.size(); j++) {
                                HomeModels.Itemlist itemlists = new HomeModels.Itemlist();
                                itemlists.setChange(news.data.get(i).itemList.get(j).change);
                                itemlists.setCity(news.data.get(i).itemList.get(j).city);
                                itemlists.setColumnistName(news.data.get(i).itemList.get(j).columnistName);
                                itemlists.setDay(news.data.get(i).itemList.get(j).day);
                                itemlists.setDurum(news.data.get(i).itemList.get(j).durum);
                                itemlists.setExternalUrl(news.data.get(i).itemList.get(j).externalUrl);
                                // externaltype belongs to the section, not the item, and is set
                                // inside the item loop. A section therefore gets it only when its
                                // itemList has at least one item, and each further item sets the
                                // same value again.
                                if (news.data.get(i).externaltype != null) {
                                    homeModels.setExternaltype(news.data.get(i).externaltype);
                                }
                                itemlists.setfLike(news.data.get(i).itemList.get(j).fLike);
                                itemlists.setHasPhotoGallery(news.data.get(i).itemList.get(j).hasPhotoGallery);
                                itemlists.setHasVideo(news.data.get(i).itemList.get(j).hasVideo);
                                itemlists.setHavaRuzgarHiz(news.data.get(i).itemList.get(j).havaRuzgarHiz);
                                itemlists.setIcon(news.data.get(i).itemList.get(j).icon);
                                itemlists.setImageUrl(news.data.get(i).itemList.get(j).imageUrl);
                                itemlists.setItemId(news.data.get(i).itemList.get(j).itemId);
                                itemlists.setItemType(news.data.get(i).itemList.get(j).itemType);
                                itemlists.setKur(news.data.get(i).itemList.get(j).kur);
                                itemlists.setPublishDate(news.data.get(i).itemList.get(j).publishDate);
                                itemlists.setRelativeDate(news.data.get(i).itemList.get(j).relativeDate);
                                itemlists.setShortText(news.data.get(i).itemList.get(j).shortText);
                                itemlists.setSicaklik(news.data.get(i).itemList.get(j).sicaklik);
                                itemlists.setTime(news.data.get(i).itemList.get(j).time);
                                itemlists.setTitle(news.data.get(i).itemList.get(j).title);
                                itemlists.setTitleVisible(news.data.get(i).itemList.get(j).titleVisible);
                                itemlists.setType(news.data.get(i).itemList.get(j).type);
                                itemlists.setVakit(news.data.get(i).itemList.get(j).vakit);
                                itemlists.setVideoUrl(news.data.get(i).itemList.get(j).videoUrl);
                                itemlists.setZaman(news.data.get(i).itemList.get(j).zaman);
                                if (news.data.get(i).itemList.get(j).category != null) {
                                    HomeModels.Itemlist.Category category = new HomeModels.Itemlist.Category();
                                    category.setCategoryId(news.data.get(i).itemList.get(j).category.categoryId);
                                    category.setColor(news.data.get(i).itemList.get(j).category.color);
                                    category.setSlug(news.data.get(i).itemList.get(j).category.slug);
                                    category.setTitle(news.data.get(i).itemList.get(j).category.title);
                                    itemlists.setCategory(category);
                                }

                                Request.itemlists.add(itemlists);
                            }

                            homeModels.setItemlists(Request.itemlists);
                        }
                        Request.homeModelsList.add(homeModels);
                    }
                    // As in categoryList, a null activity stores the list but installs no adapter
                    // and no listener.
                    if (activity != null) {
                        // Set the adapter
                        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                        newsAdapter = new NewsAdapter(Request.homeModelsList, activity);
                        recyclerviewNews.setLayoutManager(linearLayoutManager);
                        recyclerviewNews.setAdapter(newsAdapter);
                        recyclerviewNews.scrollToPosition(0);
                        recyclerviewNews.smoothScrollToPosition(0);
                        newsAdapter.notifyDataSetChanged();
                        // The home pagination listener is added only once the first home page is
                        // in place.
                        paginationHomeEvents();
                    }

                    progressBar.setVisibility(View.GONE);
                    // The home feed is logged under the fixed label "AnaSayfa", not under a menu
                    // title.
                    Utility.INSTANCE.analyticsOnViewLog(context, "AnaSayfa");
                    Request.gemiusEvent(activity, "Page Title", "AnaSayfa", false);

                } else {
                    DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<News> call, @NonNull Throwable t) {
                DialogUtil.showErrorDialog(
                        activity,
                        activity.getString(R.string.unknown_error_occured)
                );
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds a scroll listener that pages through the home feed with getHomePage (page size 30,
     * argument "34") and appends each page's sections to the adapter that was current when that
     * page was requested.
     */
    private void paginationHomeEvents() {
        recyclerviewNews.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request, so isLoading reports true until a callback resets it.
                isLoading = true;

                // Raised before sending and never lowered, so after a failure or an empty body the
                // next load asks for the page after the one that was missed.
                currentPage++;
                // The page goes to the feed it was asked for, even if another menu entry is picked
                // before it answers.
                NewsAdapter adapter = newsAdapter;
                retroBaseApi.getHomePage(currentPage, 30, "34").enqueue(new Callback<News>() {
                    @Override
                    public void onResponse(@NonNull Call<News> call, @NonNull Response<News> response) {
                        if (response.body() != null) {
                            News news = response.body();

                            // Mapped the same way as the first home page, externaltype included,
                            // but each section goes straight to the captured adapter instead of
                            // into a new Request.homeModelsList.
                            for (int i = 0; i < news.data.size(); i++) {
                                HomeModels homeModels = new HomeModels();
                                homeModels.setSectionType(news.data.get(i).sectionType);
                                homeModels.setAdUnit(news.data.get(i).adUnit);
                                homeModels.setItemCountInRow(news.data.get(i).itemCountInRow);
                                homeModels.setLazyLoadingEnabled(news.data.get(i).lazyLoadingEnabled);
                                homeModels.setRepeatType(news.data.get(i).repeatType);
                                homeModels.setSectionBgColor(news.data.get(i).sectionBgColor);
                                homeModels.setSectionHeight(news.data.get(i).sectionHeight);
                                homeModels.setSectionWidth(news.data.get(i).sectionWidth);
                                homeModels.setTitle(news.data.get(i).title);
                                homeModels.setTitleBgColor(news.data.get(i).titleBgColor);
                                homeModels.setTitleColor(news.data.get(i).titleColor);
                                homeModels.setTitleVisible(news.data.get(i).titleVisible);
                                homeModels.setTotalRecords(news.data.get(i).totalRecords);

                                if (news.data.get(i).itemList != null) {
                                    Request.itemlists = new ArrayList<>();
                                    for (int j = 0; j < news.data.get(i).itemList.size(); j++) {
                                        HomeModels.Itemlist itemlists = new HomeModels.Itemlist();
                                        itemlists.setChange(news.data.get(i).itemList.get(j).change);
                                        itemlists.setCity(news.data.get(i).itemList.get(j).city);
                                        itemlists.setColumnistName(news.data.get(i).itemList.get(j).columnistName);
                                        itemlists.setDay(news.data.get(i).itemList.get(j).day);
                                        itemlists.setDurum(news.data.get(i).itemList.get(j).durum);
                                        itemlists.setExternalUrl(news.data.get(i).itemList.get(j).externalUrl);
                                        if (news.data.get(i).externaltype != null) {
                                            homeModels.setExternaltype(news.data.get(i).externaltype);
                                        }
                                        itemlists.setfLike(news.data.get(i).itemList.get(j).fLike);
                                        itemlists.setHasPhotoGallery(news.data.get(i).itemList.get(j).hasPhotoGallery);
                                        itemlists.setHasVideo(news.data.get(i).itemList.get(j).hasVideo);
                                        itemlists.setHavaRuzgarHiz(news.data.get(i).itemList.get(j).havaRuzgarHiz);
                                        itemlists.setIcon(news.data.get(i).itemList.get(j).icon);
                                        itemlists.setImageUrl(news.data.get(i).itemList.get(j).imageUrl);
                                        itemlists.setItemId(news.data.get(i).itemList.get(j).itemId);
                                        itemlists.setItemType(news.data.get(i).itemList.get(j).itemType);
                                        itemlists.setKur(news.data.get(i).itemList.get(j).kur);
                                        itemlists.setPublishDate(news.data.get(i).itemList.get(j).publishDate);
                                        itemlists.setRelativeDate(news.data.get(i).itemList.get(j).relativeDate);
                                        itemlists.setShortText(news.data.get(i).itemList.get(j).shortText);
                                        itemlists.setSicaklik(news.data.get(i).itemList.get(j).sicaklik);
                                        itemlists.setTime(news.data.get(i).itemList.get(j).time);
                                        itemlists.setTitle(news.data.get(i).itemList.get(j).title);
                                        itemlists.setTitleVisible(news.data.get(i).itemList.get(j).titleVisible);
                                        itemlists.setType(news.data.get(i).itemList.get(j).type);
                                        itemlists.setVakit(news.data.get(i).itemList.get(j).vakit);
                                        itemlists.setVideoUrl(news.data.get(i).itemList.get(j).videoUrl);
                                        itemlists.setZaman(news.data.get(i).itemList.get(j).zaman);
                                        if (news.data.get(i).itemList.get(j).category != null) {
                                            HomeModels.Itemlist.Category category = new HomeModels.Itemlist.Category();
                                            category.setCategoryId(news.data.get(i).itemList.get(j).category.categoryId);
                                            category.setColor(news.data.get(i).itemList.get(j).category.color);
                                            category.setSlug(news.data.get(i).itemList.get(j).category.slug);
                                            category.setTitle(news.data.get(i).itemList.get(j).category.title);
                                            itemlists.setCategory(category);
                                        }

                                        Request.itemlists.add(itemlists);
                                    }

                                    homeModels.setItemlists(Request.itemlists);
                                }
                                // Appends to the adapter that was shown when this page was
                                // asked for.
                                adapter.add(homeModels);
                            }
                        }
                        // Reset whether or not a body arrived, so a null body does not hold up
                        // later loads.
                        isLoading = false;

                    }

                    @Override
                    public void onFailure(@NonNull Call<News> call, @NonNull Throwable t) {
                        // Also reset on a network or conversion failure, so the next scroll can
                        // request again, with currentPage already advanced.
                        isLoading = false;

                    }
                });
            }

            @Override
            public int getTotalPageCount() {
                // The same fixed count is reported by every listener this adapter adds.
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                // Always false, since isLastPage is a final field set to false.
                return isLastPage;
            }


            @Override
            public boolean isLoading() {
                // Reads the adapter-wide flag, which every listener shares.
                return isLoading;
            }
        });
    }

    /**
     * Same paging as paginationHomeEvents, but through getCategoryDetail. Each listener keeps the
     * category id it was created with, so its pages always come from that category.
     */
    private void pagination(int categoriId) {
        recyclerviewNews.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks a request in flight before currentPage is raised and the request sent.
                isLoading = true;

                currentPage++;
                NewsAdapter adapter = newsAdapter;

                // Uses the shared currentPage with the same page size of 30 as the first category
                // page. The page goes to the feed it was asked for.
                retroBaseApi.getCategoryDetail(categoriId, currentPage, 30).enqueue(new Callback<News>() {
                    @Override
                    public void onResponse(@NonNull Call<News> call, @NonNull Response<News> response) {
                        if (response.body() != null) {
                            News news = response.body();

                            // Unlike the first category page, this mapping copies externaltype
                            // onto sections that have items.
                            for (int i = 0; i < news.data.size(); i++) {
                                HomeModels homeModels = new HomeModels();
                                homeModels.setSectionType(news.data.get(i).sectionType);
                                homeModels.setAdUnit(news.data.get(i).adUnit);
                                homeModels.setItemCountInRow(news.data.get(i).itemCountInRow);
                                homeModels.setLazyLoadingEnabled(news.data.get(i).lazyLoadingEnabled);
                                homeModels.setRepeatType(news.data.get(i).repeatType);
                                homeModels.setSectionBgColor(news.data.get(i).sectionBgColor);
                                homeModels.setSectionHeight(news.data.get(i).sectionHeight);
                                homeModels.setSectionWidth(news.data.get(i).sectionWidth);
                                homeModels.setTitle(news.data.get(i).title);
                                homeModels.setTitleBgColor(news.data.get(i).titleBgColor);
                                homeModels.setTitleColor(news.data.get(i).titleColor);
                                homeModels.setTitleVisible(news.data.get(i).titleVisible);
                                homeModels.setTotalRecords(news.data.get(i).totalRecords);

                                if (news.data.get(i).itemList != null) {
                                    Request.itemlists = new ArrayList<>();
                                    for (int j = 0; j < news.data.get(i).itemList.size(); j++) {
                                        HomeModels.Itemlist itemlists = new HomeModels.Itemlist();
                                        itemlists.setChange(news.data.get(i).itemList.get(j).change);
                                        itemlists.setCity(news.data.get(i).itemList.get(j).city);
                                        itemlists.setColumnistName(news.data.get(i).itemList.get(j).columnistName);
                                        itemlists.setDay(news.data.get(i).itemList.get(j).day);
                                        itemlists.setDurum(news.data.get(i).itemList.get(j).durum);
                                        itemlists.setExternalUrl(news.data.get(i).itemList.get(j).externalUrl);
                                        if (news.data.get(i).externaltype != null) {
                                            homeModels.setExternaltype(news.data.get(i).externaltype);
                                        }
                                        itemlists.setfLike(news.data.get(i).itemList.get(j).fLike);
                                        itemlists.setHasPhotoGallery(news.data.get(i).itemList.get(j).hasPhotoGallery);
                                        itemlists.setHasVideo(news.data.get(i).itemList.get(j).hasVideo);
                                        itemlists.setHavaRuzgarHiz(news.data.get(i).itemList.get(j).havaRuzgarHiz);
                                        itemlists.setIcon(news.data.get(i).itemList.get(j).icon);
                                        itemlists.setImageUrl(news.data.get(i).itemList.get(j).imageUrl);
                                        itemlists.setItemId(news.data.get(i).itemList.get(j).itemId);
                                        itemlists.setItemType(news.data.get(i).itemList.get(j).itemType);
                                        itemlists.setKur(news.data.get(i).itemList.get(j).kur);
                                        itemlists.setPublishDate(news.data.get(i).itemList.get(j).publishDate);
                                        itemlists.setRelativeDate(news.data.get(i).itemList.get(j).relativeDate);
                                        itemlists.setShortText(news.data.get(i).itemList.get(j).shortText);
                                        itemlists.setSicaklik(news.data.get(i).itemList.get(j).sicaklik);
                                        itemlists.setTime(news.data.get(i).itemList.get(j).time);
                                        itemlists.setTitle(news.data.get(i).itemList.get(j).title);
                                        itemlists.setTitleVisible(news.data.get(i).itemList.get(j).titleVisible);
                                        itemlists.setType(news.data.get(i).itemList.get(j).type);
                                        itemlists.setVakit(news.data.get(i).itemList.get(j).vakit);
                                        itemlists.setVideoUrl(news.data.get(i).itemList.get(j).videoUrl);
                                        itemlists.setZaman(news.data.get(i).itemList.get(j).zaman);
                                        if (news.data.get(i).itemList.get(j).category != null) {
                                            HomeModels.Itemlist.Category category = new HomeModels.Itemlist.Category();
                                            category.setCategoryId(news.data.get(i).itemList.get(j).category.categoryId);
                                            category.setColor(news.data.get(i).itemList.get(j).category.color);
                                            category.setSlug(news.data.get(i).itemList.get(j).category.slug);
                                            category.setTitle(news.data.get(i).itemList.get(j).category.title);
                                            itemlists.setCategory(category);
                                        }

                                        Request.itemlists.add(itemlists);
                                    }

                                    homeModels.setItemlists(Request.itemlists);
                                }
                                // Sections from each later page are added to the end of the
                                // feed they were asked for.
                                adapter.add(homeModels);
                            }


                        }
                        // As in the home listener, reset after any response, with or without a
                        // body.
                        isLoading = false;

                    }

                    @Override
                    public void onFailure(@NonNull Call<News> call, @NonNull Throwable t) {
                        // Reset on failure as well, leaving currentPage advanced for the next try.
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
                // Fixed false, as in the home listener.
                return isLastPage;
            }


            @Override
            public boolean isLoading() {
                // Same shared flag as the home listener reads.
                return isLoading;
            }
        });
    }

    /**
     * Every position is its own view type, so a holder is never reused for a row at a different
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return (arrayList == null) ? 0 : arrayList.size();

    }

    /**
     * Holds the row's tap area, its title text and a relative layout, each looked up once when the
     * row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_clicks;
        TextView title_left;
        RelativeLayout relativeLayout;

        public ViewHolder(View v) {
            super(v);
            // The whole ll_clicks area takes the tap, not only the title text.
            ll_clicks = v.findViewById(R.id.ll_clicks);
            title_left = v.findViewById(R.id.txt_left);
            relativeLayout = v.findViewById(R.id.rlv_left);
        }
    }

}
