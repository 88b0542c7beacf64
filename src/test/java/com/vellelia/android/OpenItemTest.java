/*
 * Robolectric tests that a tap on a home feed item (pager page, list card or banner) starts the
 * activity its type calls for, with the extras that activity needs. Helpers wait for the feed and
 * for pager pages to be attached, and check the started intent's target class. For news items they
 * build NewDetailActivity from that intent and inspect its pager, whose pages fill in as their
 * details load.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellelia.android.activity.AuthorDetailActivity;
import com.vellelia.android.activity.ExternalBrowser;
import com.vellelia.android.activity.FullScreenViewActivity;
import com.vellelia.android.activity.NewDetailActivity;
import com.vellelia.android.activity.VideoActivity;
import com.vellelia.android.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

/** P4: a tap on a home feed item opens what its type calls for. */
public class OpenItemTest extends JobTest {

    @Test
    public void newsInThePagerOpensItsDetailPagingThroughTheSectionsNews() {
        launch();
        // page scrolls the pager to position 0 and waits until the page with that title is
        // attached.
        ViewPager swipe = row(feed(), 0).findViewById(R.id.viewpager);
        page(swipe, 0, "Meclis'te yeni yasa teklifi kabul edildi").findViewById(R.id.single_item_image).performClick();
        ViewPager pages = detail(nextStarted());
        // The detail pager holds one page for each news item of the tapped section, 3 here.
        assertEquals(3, pages.getAdapter().getCount());
        View page = loaded(pages, "Meclis'te yeni yasa teklifi kabul edildi");
        assertEquals("Genel Kurul'da uzun süren görüşmelerin ardından teklif oylandı.", text(page, R.id.detail_news));
        assertEquals("17.12.2026 09:30", text(page, R.id.detail_time));
        assertEquals("Politika", text(page, R.id.detail_kategori));
        WebView body = page.findViewById(R.id.webview_detail);
        // The article body reaches the WebView through loadDataWithBaseURL, so the last loaded
        // data must contain its text.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Görüşmeler gece yarısına kadar sürdü."));

        // For this news item, tapping the detail image shows the video view, sets it to the item's
        // video URL and starts it.
        page.findViewById(R.id.detail_image).performClick();
        VideoView video = page.findViewById(R.id.detail_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("http://127.0.0.1/video/301.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // Paging to index 2 must load the detail of a different news item on its own.
        pages.setCurrentItem(2);
        loaded(pages, "İstanbul derbisinde kazanan çıkmadı");
    }

    @Test
    public void detailOpensOnTheTappedNewsAmongTheSectionsNewsOnly() {
        JsonObject data = sample();
        JsonObject section = data.getAsJsonArray("home").get(1).getAsJsonObject();
        JsonArray items = new JsonArray();
        // The new list is a bare "202" string, then the section's items without the one that was
        // at index 4; card 2 is now the section's second original item, id 104.
        items.add("202");
        items.addAll(section.getAsJsonArray("items"));
        items.remove(5);
        section.add("items", items);
        give(data);
        launch();
        RecyclerView cards = row(feed(), 1).findViewById(R.id.recyclerview_list_adapters);
        row(cards, 2).performClick();
        Intent intent = nextStarted();
        assertEquals("104", intent.getStringExtra("id"));
        ViewPager pages = detail(intent);
        // Only news items become detail pages, so the string and the other kinds are left out; 4
        // remain, and 104 sits at index 1.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        View page = loaded(pages, "Altın fiyatlarında yeni rekor");
        page.findViewById(R.id.detail_image).performClick();
        // For this item the image tap leaves both the video and the photo hidden.
        assertEquals(View.GONE, page.findViewById(R.id.detail_video).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.img_photo).getVisibility());
    }

    @Test
    public void cardsAndBannersOpenTheScreenOfTheirType() {
        launch();
        RecyclerView feed = feed();
        RecyclerView cards = row(feed, 1).findViewById(R.id.recyclerview_list_adapters);
        // Cards 4 to 7 are a photo gallery, a video, an author column and a plain link; each sends
        // a different extra to its own screen.
        row(cards, 4).performClick();
        assertEquals("202", started(FullScreenViewActivity.class).getStringExtra("fotoItemId"));
        row(cards, 5).performClick();
        assertEquals("http://127.0.0.1/video/301.mp4", started(VideoActivity.class).getStringExtra("video"));
        row(cards, 6).performClick();
        assertEquals("604", started(AuthorDetailActivity.class).getStringExtra("columnId"));
        row(cards, 7).performClick();
        // The link card hands its URL to any app through ACTION_VIEW, not to an activity of this
        // app.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/secim-haritasi", view.getDataString());

        // Both banners go to ExternalBrowser; externalType tells it whether the link is a web page
        // or a video.
        row(feed, 2).findViewById(R.id.ly_externalList).performClick();
        Intent web = started(ExternalBrowser.class);
        assertEquals("http://127.0.0.1/canli-yayin", web.getStringExtra("externalLink"));
        assertEquals("webview", web.getStringExtra("externalType"));
        row(feed, 7).findViewById(R.id.ly_externalList).performClick();
        Intent video = started(ExternalBrowser.class);
        assertEquals("http://127.0.0.1/video/gunun-videosu.mp4", video.getStringExtra("externalLink"));
        assertEquals("video", video.getStringExtra("externalType"));
    }

    @Test
    public void pagerPagesOpenTheScreenOfTheirType() {
        launch();
        ViewPager swipe = row(feed(), 0).findViewById(R.id.viewpager);
        // Pager pages 3 to 5 repeat the card kinds: photo gallery, video and author column.
        page(swipe, 3, "Meclis'te uzun gece").findViewById(R.id.single_item_image).performClick();
        assertEquals("201", started(FullScreenViewActivity.class).getStringExtra("fotoItemId"));
        page(swipe, 4, "Derbinin golleri").findViewById(R.id.single_item_image).performClick();
        assertEquals("http://127.0.0.1/video/302.mp4", started(VideoActivity.class).getStringExtra("video"));
        page(swipe, 5, "Uzlaşmanın değeri").findViewById(R.id.single_item_image).performClick();
        assertEquals("601", started(AuthorDetailActivity.class).getStringExtra("columnId"));
    }

    private static RecyclerView feed() {
        waitFor(() -> HomeFragment.recyclerviewNews.getAdapter() != null
                && HomeFragment.recyclerviewNews.getAdapter().getItemCount() > 0);
        return HomeFragment.recyclerviewNews;
    }

    private static Intent started(Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        // Fails on the first intent started if it targets another screen, so taps must be checked
        // in the order they were made.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the news detail with the intent the feed built, and returns its pager. */
    private static ViewPager detail(Intent intent) {
        assertEquals(NewDetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the whole start lifecycle, so the detail pager exists and begins loading
        // before it is returned.
        return Robolectric.buildActivity(NewDetailActivity.class, intent).setup().get().findViewById(R.id.pager_detail);
    }

    /** The page of a feed pager at that position, with that title, once shown. */
    private static View page(ViewPager pager, int position, String title) {
        // Smooth scrolling is turned off, because its animation needs drawn frames to finish.
        pager.setCurrentItem(position, false);
        waitFor(() -> pageWith(pager, R.id.title_item_list_pager, title) != null);
        // The lookup runs again after the wait because the wait returns no value.
        return pageWith(pager, R.id.title_item_list_pager, title);
    }

    /** The detail page once NewsDetail has filled in that title. */
    private static View loaded(ViewPager pages, String title) {
        waitFor(() -> pageWith(pages, R.id.detail_title, title) != null);
        return pageWith(pages, R.id.detail_title, title);
    }

    /**
     * Scans only the pager's attached children, so it returns null for a page that is not created
     * yet or whose title is not filled in yet.
     */
    private static View pageWith(ViewGroup pager, int id, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (title.equals(text(pager.getChildAt(i), id))) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

}
