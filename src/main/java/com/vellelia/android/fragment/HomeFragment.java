/*
 * Shows the home feed as a vertical RecyclerView of sections fetched page by page through
 * retroBaseApi.getHomePage. When Request.homeModelsList already holds sections from an earlier
 * load, onCreateView shows them without a network call. onResume loads page 0 through listItems
 * only when that shared list is null or empty, and pull-to-refresh calls listItems again.
 * listItems rebuilds the shared list, installs a new adapter and then calls paginationHomeEvents,
 * whose listener fetches later pages and appends them to the adapter. The isLoading and
 * currentPage fields are shared between these asynchronous callbacks, and the views sit in public
 * static fields that the callbacks read when responses arrive.
 */
package com.vellelia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellelia.android.R;
import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.adapter.LeftMenuAdapters;
import com.vellelia.android.adapter.NewsAdapter;
import com.vellelia.android.api.Request;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.model.HomeModels;
import com.vellelia.android.model.News;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.PaginationScrollListener;
import com.vellelia.android.util.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    /**
     * Static, so each onCreateView overwrites these with views from the newest inflated layout,
     * and every callback of this class reads whichever views were stored last.
     */
    public static RecyclerView recyclerviewNews;
    public static SwipeRefreshLayout swipeRefreshLayout;
    public static ProgressBar progressBar;
    private LinearLayoutManager linearLayoutManager;
    private NewsAdapter newsAdapter;

    /**
     * One service instance is fetched per fragment instance and reused for both the page 0 load
     * and every later page.
     */
    private final RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();
    /**
     * Returned unchanged by getTotalPageCount to the pagination listener; nothing in this class
     * changes it.
     */
    private final int TOTAL_PAGES = 999999999;
    /**
     * True from the start of a later-page request until its response or failure arrives, and
     * reported to the pagination listener through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Final and false, so isLastPage() returns false on every call.
     */
    private final boolean isLastPage = false;
    /**
     * Page number of the last request; listItems resets it to 0 and loadMoreItems raises it by one
     * before each request.
     */
    private int currentPage = 0;


    /**
     * Inflates the layout and fills the static view fields before any code reads them. Network and
     * analytics work runs only when the fragment is attached and Utility reports a connection;
     * otherwise a no-connection dialog is shown. The inflated view is returned in every case.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        swipeRefreshLayout = view.findViewById(R.id.home_refresh);
        recyclerviewNews = view.findViewById(R.id.recyclerviewNews);

        // Pull-to-refresh is only enabled while the list is scrolled to the top
        recyclerviewNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top edge of the first attached child, or 0 when there are no children, so an
                // empty list keeps refresh enabled; scrolled 40 px past the first row gives -40
                // and disables refresh, while a top of 0 enables it.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Adds nothing beyond the superclass behaviour; only onScrolled drives the refresh
                // toggle.
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Must be assigned here because onResume, which runs after onCreateView, shows this bar
        // before calling listItems.
        progressBar = view.findViewById(R.id.progressHome);
        if (getActivity() != null) {
            if (Utility.INSTANCE.isConnected(getActivity())) {
                // A non-empty shared list from an earlier load is shown straight away, with the
                // pagination listener. When the list is empty, onResume loads page 0 through
                // listItems, which attaches it then.
                if (Request.homeModelsList != null && Request.homeModelsList.size() > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The recycled view pool and attached children are cleared before the new
                    // adapter is set, so holders built for an earlier adapter are not reused for
                    // this one.
                    recyclerviewNews.getRecycledViewPool().clear();
                    recyclerviewNews.removeAllViews();
                    linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    newsAdapter = new NewsAdapter(Request.homeModelsList, getActivity());
                    recyclerviewNews.setLayoutManager(linearLayoutManager);
                    recyclerviewNews.setAdapter(newsAdapter);
                    // Jumps straight to the top, then also requests a smooth scroll to the same
                    // position.
                    recyclerviewNews.scrollToPosition(0);
                    recyclerviewNews.smoothScrollToPosition(0);
                    newsAdapter.notifyDataSetChanged();

                    progressBar.setVisibility(View.GONE);

                    // Called after the layout manager field is assigned above, because the
                    // pagination listener is built around linearLayoutManager as it stands at this
                    // call.
                    paginationHomeEvents();
                }
                // Registered only in the connected branch, so a fragment created offline gets no
                // refresh listener from this class.
                refreshItems();

                // Both analytics calls use the same screen label and fire once per onCreateView
                // while connected.
                Utility.INSTANCE.analyticsOnViewLog(view.getContext(), "AnaSayfa");
                Request.gemiusEvent(getActivity(), "Page Title", "AnaSayfa", false);
            } else {
                DialogUtil.showNoInternetConnectionDialog(getActivity(), null);
            }
        }

        return view;
    }

    /**
     * Binds listItems as the refresh action, so each swipe reloads page 0 and replaces the shared
     * list.
     */
    private void refreshItems() {
        swipeRefreshLayout.setOnRefreshListener(this::listItems);
    }

    /**
     * Requests page 0 and rebuilds everything from it. A non-null body replaces
     * Request.homeModelsList and the adapter; a null body or a failure stops the refresh spinner,
     * hides the progress bar and, when attached, shows the unknown-error dialog, leaving the
     * shared list as it was.
     */
    private void listItems() {
        currentPage = 0;

        // The second and third arguments are the same as in loadMoreItems; only the page number
        // differs.
        retroBaseApi.getHomePage(0, 30, "34")
                .enqueue(new Callback<News>() {
                    @Override
                    public void onResponse(Call<News> call, Response<News> response) {
                        if (response.body() != null) {
                            News news = response.body();
                            // A new list object replaces the shared one rather than clearing it,
                            // so the previous list object itself is left untouched.
                            Request.homeModelsList = new ArrayList<>();

                            // news.data must be non-null here since its size is read; each entry
                            // is copied field by field into a new HomeModels in server order.
                            for (int i = 0; i < news.data.size(); i++) {
                                HomeModels data = new HomeModels();

                                data.setSectionType(news.data.get(i).sectionType);
                                data.setAdUnit(news.data.get(i).adUnit);
                                data.setItemCountInRow(news.data.get(i).itemCountInRow);
                                data.setLazyLoadingEnabled(news.data.get(i).lazyLoadingEnabled);
                                data.setRepeatType(news.data.get(i).repeatType);
                                data.setSectionBgColor(news.data.get(i).sectionBgColor);
                                data.setSectionHeight(news.data.get(i).sectionHeight);
                                data.setSectionWidth(news.data.get(i).sectionWidth);
                                data.setTitle(news.data.get(i).title);
                                data.setTitleBgColor(news.data.get(i).titleBgColor);
                                data.setTitleColor(news.data.get(i).titleColor);
                                data.setTitleVisible(news.data.get(i).titleVisible);
                                data.setTotalRecords(news.data.get(i).totalRecords);
                                data.setExternalLink(news.data.get(i).extarnalLink);
                                // Set only when the server sends a value, so otherwise the
                                // HomeModels keeps whatever default it was built with.
                                if (news.data.get(i).externaltype != null) {
                                    data.setExternaltype(news.data.get(i).externaltype);
                                }
                                data.setFontSize(news.data.get(i).fontsize);
                                data.setHeight(news.data.get(i).height);
                                data.setImagePath(news.data.get(i).imagePath);
                                if (news.data.get(i).itemList != null) {
                                    // Request.itemlists is replaced for each section that has
                                    // items, so each section gets its own list. After the loop it
                                    // holds the last such section's items.
                                    Request.itemlists = new ArrayList<>();
                                    for (int k = 0; k < news.data.get(i).itemList.size(); k++) {
                                        HomeModels.Itemlist items = new HomeModels.Itemlist();

                                        items.setChange(news.data.get(i).itemList.get(k).change);
                                        items.setCity(news.data.get(i).itemList.get(k).city);
                                        items.setColumnistName(news.data.get(i).itemList.get(k).columnistName);
                                        items.setDay(news.data.get(i).itemList.get(k).day);
                                        items.setDurum(news.data.get(i).itemList.get(k).durum);
                                        items.setExternalUrl(news.data.get(i).itemList.get(k).externalUrl);
                                        items.setfLike(news.data.get(i).itemList.get(k).fLike);
                                        items.setHasPhotoGallery(news.data.get(i).itemList.get(k).hasPhotoGallery);
                                        items.setHasVideo(news.data.get(i).itemList.get(k).hasVideo);
                                        items.setHavaRuzgarHiz(news.data.get(i).itemList.get(k).havaRuzgarHiz);
                                        items.setIcon(news.data.get(i).itemList.get(k).icon);
                                        items.setImageUrl(news.data.get(i).itemList.get(k).imageUrl);
                                        items.setItemId(news.data.get(i).itemList.get(k).itemId);
                                        items.setItemType(news.data.get(i).itemList.get(k).itemType);
                                        items.setKur(news.data.get(i).itemList.get(k).kur);
                                        items.setPublishDate(news.data.get(i).itemList.get(k).publishDate);
                                        items.setRelativeDate(news.data.get(i).itemList.get(k).relativeDate);
                                        items.setShortText(news.data.get(i).itemList.get(k).shortText);
                                        items.setSicaklik(news.data.get(i).itemList.get(k).sicaklik);
                                        items.setTime(news.data.get(i).itemList.get(k).time);
                                        items.setTitle(news.data.get(i).itemList.get(k).title);
                                        items.setTitleVisible(news.data.get(i).itemList.get(k).titleVisible);
                                        items.setType(news.data.get(i).itemList.get(k).type);
                                        items.setVakit(news.data.get(i).itemList.get(k).vakit);
                                        items.setVideoUrl(news.data.get(i).itemList.get(k).videoUrl);
                                        items.setZaman(news.data.get(i).itemList.get(k).zaman);
                                        // A Category is built only when the item carries one;
                                        // items without it never have setCategory called.
                                        if (news.data.get(i).itemList.get(k).category != null) {
                                            HomeModels.Itemlist.Category category = new HomeModels.Itemlist.Category();
                                            category.setCategoryId(news.data.get(i).itemList.get(k).category.categoryId);
                                            category.setColor(news.data.get(i).itemList.get(k).category.color);
                                            category.setSlug(news.data.get(i).itemList.get(k).category.slug);
                                            category.setTitle(news.data.get(i).itemList.get(k).category.title);
                                            items.setCategory(category);
                                        }
                                        Request.itemlists.add(items);
                                    }
                                    // Each section receives the list object created for it just
                                    // above, so sections do not share item lists.
                                    data.setItemlists(Request.itemlists);
                                }

                                Request.homeModelsList.add(data);
                            }

                            // When detached, the shared list is still rebuilt but not shown; the
                            // next onCreateView will display it from the cache.
                            if (getActivity() != null) {
                                linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                                newsAdapter = new NewsAdapter(Request.homeModelsList, getActivity());
                                recyclerviewNews.setLayoutManager(linearLayoutManager);
                                recyclerviewNews.setAdapter(newsAdapter);
                                // Resets the left menu adapter's selection to 0 and redraws it;
                                // MainActivity.leftMenuAdapters must already be set when a page 0
                                // response arrives.
                                LeftMenuAdapters.select = 0;
                                MainActivity.leftMenuAdapters.notifyDataSetChanged();
                                recyclerviewNews.scrollToPosition(0);
                                recyclerviewNews.smoothScrollToPosition(0);
                                newsAdapter.notifyDataSetChanged();
                                // Adds another pagination listener bound to the layout manager
                                // created just above.
                                paginationHomeEvents();
                            }
                            // Both indicators are cleared after success whether or not the
                            // fragment was attached.
                            progressBar.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                DialogUtil.showErrorDialog(getActivity(), getActivity().getString(R.string.unknown_error_occured));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<News> call, Throwable t) {
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            DialogUtil.showErrorDialog(getActivity(), getActivity().getString(R.string.unknown_error_occured));
                        }
                    }
                });

    }

    /**
     * Loads only when the shared list is null or empty, so returning to the fragment with cached
     * sections shows them without a new request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Request.homeModelsList == null || Request.homeModelsList.size() < 1) {
            progressBar.setVisibility(View.VISIBLE);
            listItems();
        }
    }


    /**
     * Attaches a PaginationScrollListener that loads the next page on demand and appends its
     * sections to the current adapter. The listener captures linearLayoutManager as it is at this
     * call, while its callbacks read isLoading, currentPage and newsAdapter when they run.
     */
    private void paginationHomeEvents() {
        // Every call adds one more scroll listener to the same RecyclerView. It is called once per
        // onCreateView that finds cached data and once per page 0 loaded by listItems.
        recyclerviewNews.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request is queued so isLoading() reports true for the whole time
                // the call is in flight.
                isLoading = true;
                // The page number is advanced before the call and rolled back in onFailure, so
                // after a failed load the next scroll asks for the same page again.
                currentPage++;

                // Same arguments as the page 0 request apart from the page number held in
                // currentPage.
                retroBaseApi.getHomePage(currentPage, 30, "34")
                        .enqueue(new Callback<News>() {
                            @Override
                            public void onResponse(Call<News> call, Response<News> response) {
                                // With a null body nothing is appended and currentPage is not
                                // rolled back, so if page 3 returns no body, currentPage stays 3
                                // and the next load asks for page 4.
                                if (response.body() != null) {
                                    News news = response.body();

                                    // newsAdapter is read when the response arrives, so the
                                    // sections go to whichever adapter is current then, one add
                                    // call per section in server order.
                                    for (int i = 0; i < news.data.size(); i++) {
                                        HomeModels data = new HomeModels();

                                        data.setSectionType(news.data.get(i).sectionType);
                                        data.setAdUnit(news.data.get(i).adUnit);
                                        data.setItemCountInRow(news.data.get(i).itemCountInRow);
                                        data.setLazyLoadingEnabled(news.data.get(i).lazyLoadingEnabled);
                                        data.setRepeatType(news.data.get(i).repeatType);
                                        data.setSectionBgColor(news.data.get(i).sectionBgColor);
                                        data.setSectionHeight(news.data.get(i).sectionHeight);
                                        data.setSectionWidth(news.data.get(i).sectionWidth);
                                        data.setTitle(news.data.get(i).title);
                                        data.setTitleBgColor(news.data.get(i).titleBgColor);
                                        data.setTitleColor(news.data.get(i).titleColor);
                                        data.setTitleVisible(news.data.get(i).titleVisible);
                                        data.setTotalRecords(news.data.get(i).totalRecords);
                                        data.setExternalLink(news.data.get(i).extarnalLink);
                                        if (news.data.get(i).externaltype != null) {
                                            data.setExternaltype(news.data.get(i).externaltype);
                                        }
                                        data.setFontSize(news.data.get(i).fontsize);
                                        data.setHeight(news.data.get(i).height);
                                        data.setImagePath(news.data.get(i).imagePath);

                                        if (news.data.get(i).itemList != null) {
                                            // Same per-section list replacement as in the page 0
                                            // load, so each section here also gets its own item
                                            // list.
                                            Request.itemlists = new ArrayList<>();
                                            for (int k = 0; k < news.data.get(i).itemList.size(); k++) {
                                                HomeModels.Itemlist items = new HomeModels.Itemlist();

                                                items.setChange(news.data.get(i).itemList.get(k).change);
                                                items.setCity(news.data.get(i).itemList.get(k).city);
                                                items.setColumnistName(news.data.get(i).itemList.get(k).columnistName);
                                                items.setDay(news.data.get(i).itemList.get(k).day);
                                                items.setDurum(news.data.get(i).itemList.get(k).durum);
                                                items.setExternalUrl(news.data.get(i).itemList.get(k).externalUrl);
                                                items.setfLike(news.data.get(i).itemList.get(k).fLike);
                                                items.setHasPhotoGallery(news.data.get(i).itemList.get(k).hasPhotoGallery);
                                                items.setHasVideo(news.data.get(i).itemList.get(k).hasVideo);
                                                items.setHavaRuzgarHiz(news.data.get(i).itemList.get(k).havaRuzgarHiz);
                                                items.setIcon(news.data.get(i).itemList.get(k).icon);
                                                items.setImageUrl(news.data.get(i).itemList.get(k).imageUrl);
                                                items.setItemId(news.data.get(i).itemList.get(k).itemId);
                                                items.setItemType(news.data.get(i).itemList.get(k).itemType);
                                                items.setKur(news.data.get(i).itemList.get(k).kur);
                                                items.setPublishDate(news.data.get(i).itemList.get(k).publishDate);
                                                items.setRelativeDate(news.data.get(i).itemList.get(k).relativeDate);
                                                items.setShortText(news.data.get(i).itemList.get(k).shortText);
                                                items.setSicaklik(news.data.get(i).itemList.get(k).sicaklik);
                                                items.setTime(news.data.get(i).itemList.get(k).time);
                                                items.setTitle(news.data.get(i).itemList.get(k).title);
                                                items.setTitleVisible(news.data.get(i).itemList.get(k).titleVisible);
                                                items.setType(news.data.get(i).itemList.get(k).type);
                                                items.setVakit(news.data.get(i).itemList.get(k).vakit);
                                                items.setVideoUrl(news.data.get(i).itemList.get(k).videoUrl);
                                                items.setZaman(news.data.get(i).itemList.get(k).zaman);
                                                if (news.data.get(i).itemList.get(k).category != null) {
                                                    HomeModels.Itemlist.Category category = new HomeModels.Itemlist.Category();
                                                    category.setCategoryId(news.data.get(i).itemList.get(k).category.categoryId);
                                                    category.setColor(news.data.get(i).itemList.get(k).category.color);
                                                    category.setSlug(news.data.get(i).itemList.get(k).category.slug);
                                                    category.setTitle(news.data.get(i).itemList.get(k).category.title);
                                                    items.setCategory(category);
                                                }
                                                Request.itemlists.add(items);
                                            }
                                            data.setItemlists(Request.itemlists);
                                        }
                                        newsAdapter.add(data);
                                    }
                                }
                                // Cleared whether or not a body arrived, so the listener can start
                                // the next load either way.
                                isLoading = false;
                            }

                            @Override
                            public void onFailure(Call<News> call, Throwable t) {
                                // Undoes the increment made before the request; isLoading is
                                // cleared so a later scroll can retry.
                                currentPage--;
                                isLoading = false;
                            }
                        });
            }

            @Override
            public int getTotalPageCount() {
                // Always the fixed TOTAL_PAGES value; the real page count is never read from a
                // response.
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                // Always false, because the field is final and never set elsewhere.
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                // Reads the shared field, which is true only between a request being queued and
                // its callback running.
                return isLoading;
            }
        });
    }

}
