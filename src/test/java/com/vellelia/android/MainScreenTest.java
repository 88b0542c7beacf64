/*
 * Robolectric tests of the main screen: how the home feed draws its sections, how it pages and
 * reloads, how failed loads are reported, what the left menu's rows and buttons start, what the
 * right menu shows, and what the back key does. Most tests seed data with give, launch the main
 * activity, and poll HomeFragment's static views until the expected adapter contents appear. They
 * assert only after that, so timing rests on adapter swaps rather than on fixed delays. pull calls
 * the app's refresh listener directly because no frames are drawn here.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellelia.android.activity.ExternalBrowser;
import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.activity.NotificationDetailActivity;
import com.vellelia.android.activity.SplashActivity;
import com.vellelia.android.adapter.NewsAdapter;
import com.vellelia.android.fragment.AuthorFragment;
import com.vellelia.android.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** P3 home feed, P5 left menu, P6 right menu, P16 back key, and the rules they rest on. */
public class MainScreenTest extends JobTest {

    @Test
    public void homeFeedShowsPagerCardsAndBanner() {
        launch();
        // With the sample's eight sections, row 0 is the swipe pager, row 1 a list of cards, row 2
        // a banner, and row 3 a section whose items the right menu reads.
        RecyclerView feed = feedOf(8);
        View swipe = row(feed, 0);
        assertEquals(View.VISIBLE, swipe.findViewById(R.id.pager_layout).getVisibility());
        // The pager and its dot tabs both count six, so each page gets exactly one dot.
        assertEquals(6, ((ViewPager) swipe.findViewById(R.id.viewpager)).getAdapter().getCount());
        // A positive height shows the pager was laid out, not only bound.
        assertTrue(swipe.findViewById(R.id.viewpager).getHeight() > 0);
        assertEquals(6, ((TabLayout) swipe.findViewById(R.id.tabDots)).getTabCount());
        RecyclerView cards = row(feed, 1).findViewById(R.id.recyclerview_list_adapters);
        assertEquals(8, cards.getAdapter().getItemCount());
        assertEquals("Bakanlar Kurulu toplantısı sona erdi", text(row(cards, 0), R.id.addTitle));
        assertEquals("Politika", text(row(cards, 0), R.id.adCategory));
        View banner = row(feed, 2);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.ly_externalList).getVisibility());
        assertEquals("Canlı yayın", text(banner, R.id.tv_externalTitle));
        View finans = row(feed, 3);
        // Row 3 feeds the right menu rather than the feed, so its feed row hides all four of these
        // layouts.
        for (int id : new int[]{R.id.pager_layout, R.id.linearAdlayoutt, R.id.ly_externalList, R.id.layout_reklam}) {
            assertEquals(View.GONE, finans.findViewById(id).getVisibility());
        }
        // The title view stays INVISIBLE rather than GONE, so row 7 keeps the title's space while
        // showing no title.
        assertEquals(View.INVISIBLE, row(feed, 7).findViewById(R.id.tv_externalTitle).getVisibility());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndPullReloadsPageZero() {
        JsonObject data = sample();
        JsonArray home = data.getAsJsonArray("home");
        // Pads the home list to 33 sections by copying section 6, so a first page of 30 leaves 3
        // for the next page.
        while (home.size() < 33) {
            home.add(home.get(6).deepCopy());
        }
        give(data);
        launch();
        RecyclerView feed = feedOf(30);
        // Binding row 29, the last row of the first page, is what starts the load of the next
        // page.
        row(feed, 29);
        waitFor(() -> feed.getAdapter().getItemCount() == 33);

        // The unpadded sample is given before the pull, so a count of 8 afterwards can only come
        // from a fresh first-page request.
        give(sample());
        // The paged adapter is kept so the wait can tell when the refresh installs a new adapter
        // instead of appending to the old one.
        RecyclerView.Adapter<?> paged = feed.getAdapter();
        pull(HomeFragment.swipeRefreshLayout);
        waitFor(() -> HomeFragment.recyclerviewNews.getAdapter() != paged);
        assertEquals(8, HomeFragment.recyclerviewNews.getAdapter().getItemCount());
        // The spinner must stop once the reload has landed.
        assertFalse(HomeFragment.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void aHomeFeedFirstLoadedOnTheNewsScreenAlsoLoadsItsNextPages() {
        JsonObject data = sample();
        JsonArray home = data.getAsJsonArray("home");
        while (home.size() < 33) {
            home.add(home.get(6).deepCopy());
        }
        // With an empty home list, the splash's start chain finds no sections to hand on.
        JsonObject empty = sample();
        empty.add("home", new JsonArray());
        give(empty);
        // The start chain finds no sections; the news screen loads them itself.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the splash has started its next screen; that intent is then used to build
        // MainActivity.
        waitFor(() -> peekNextStarted() != null);
        // The padded data is given only now, so the first 30 sections come from the news screen's
        // own load, and scrolling to row 29 must still fetch the last 3.
        give(data);
        Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        row(feedOf(30), 29);
        waitFor(() -> HomeFragment.recyclerviewNews.getAdapter().getItemCount() == 33);
    }

    @Test
    public void feedsAnsweringAnErrorHideTheSpinnersAndShowTheError() {
        MainActivity main = launch();
        feedOf(8);
        JsonObject data = sample();
        // Replacing both arrays with a number gives the home feed and the category feeds data they
        // cannot read as lists.
        data.addProperty("home", 5);
        data.addProperty("news", 5);
        give(data);
        pull(HomeFragment.swipeRefreshLayout);
        // Each failed load shows one dialog, so the count rises by one per attempt: the pull, then
        // the home row, then the category row.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 1);
        assertFalse(HomeFragment.swipeRefreshLayout.isRefreshing());
        RecyclerView rows = leftMenu(main).findViewById(R.id.recyclerview_left);
        row(rows, 0).performClick(); // Gündem: the home feed
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        // The menu is opened again because the previous row click hid it.
        leftMenu(main);
        row(rows, 1).performClick(); // Politika
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 3);
        // After the category load fails, its progress bar must not stay on screen.
        assertEquals(View.GONE, HomeFragment.progressBar.getVisibility());
    }

    @Test
    public void menuIconShowsTheCategoriesAndACategoryLoadsItsFeedPageByPage() {
        JsonObject data = sample();
        JsonArray news = data.getAsJsonArray("news");
        // With the sample's own news, the 30 copies bring the category to 32 items: a first page
        // of 30 and a second page of 2.
        for (int i = 0; i < 30; i++) {
            JsonObject n = news.get(0).getAsJsonObject().deepCopy();
            n.addProperty("itemId", String.valueOf(1000 + i));
            news.add(n);
        }
        give(data);
        MainActivity main = launch();
        View menu = leftMenu(main);
        RecyclerView rows = menu.findViewById(R.id.recyclerview_left);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Seven rows; row 0 reloads the home feed and row 1 opens a category.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("Gündem", text(row(rows, 0), R.id.txt_left));
        assertEquals("Politika", text(row(rows, 1), R.id.txt_left));

        row(rows, 1).performClick();
        // feedTitled waits until the feed's first section carries the category's title, which
        // means the category's first page has replaced the home feed.
        RecyclerView feed = feedTitled("Politika");
        assertEquals(View.INVISIBLE, menu.getVisibility());
        // The first page arrives as a single section holding 30 cards.
        assertEquals(30, ((RecyclerView) row(feed, 0).findViewById(R.id.recyclerview_list_adapters)).getAdapter().getItemCount());
        // The next page is added as a second section, holding the remaining 2 cards.
        waitFor(() -> feed.getAdapter().getItemCount() == 2);
        assertEquals(2, ((RecyclerView) row(feed, 1).findViewById(R.id.recyclerview_list_adapters)).getAdapter().getItemCount());
    }

    @Test
    public void leftMenuRowsOpenTheirLinkOrReloadTheHomeFeed() {
        MainActivity main = launch();
        RecyclerView rows = leftMenu(main).findViewById(R.id.recyclerview_left);
        // Row 6 is the red link row; a click sends its link to ExternalBrowser instead of loading
        // a feed.
        assertEquals(Color.parseColor("#D32F2F"), ((TextView) row(rows, 6).findViewById(R.id.txt_left)).getCurrentTextColor());
        row(rows, 6).performClick();
        Intent browser = nextStarted();
        assertEquals(ExternalBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://127.0.0.1/canli-yayin", browser.getStringExtra("externalLink"));

        // A category is opened first, so that row 0 is seen to bring back the home feed with its 8
        // sections and the SWIPE section first.
        row(rows, 3).performClick();
        feedTitled("Spor");
        leftMenu(main);
        row(rows, 0).performClick();
        waitFor(() -> HomeFragment.recyclerviewNews.getAdapter() != null
                && HomeFragment.recyclerviewNews.getAdapter().getItemCount() == 8);
        assertEquals("SWIPE", ((NewsAdapter) HomeFragment.recyclerviewNews.getAdapter()).getItem(0).getSectionType());
    }

    @Test
    public void authorsRowAndSocialButtons() {
        MainActivity main = launch();
        View menu = leftMenu(main);
        menu.findViewById(R.id.yazarlar).performClick();
        // The authors entry swaps AuthorFragment into the main frame, which is only visible once
        // the fragment transaction has run.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_framelayout) instanceof AuthorFragment);

        menu.findViewById(R.id.facebook_share_left).performClick();
        assertEquals("https://www.facebook.com/ExampleNewspaper/", nextStarted().getDataString());
        menu.findViewById(R.id.twitter_share_left).performClick();
        assertEquals("https://twitter.com/example_newspaper", nextStarted().getDataString());
        menu.findViewById(R.id.threads_share_left).performClick();
        assertEquals("https://www.threads.net/@examplenewspaper", nextStarted().getDataString());
        // The WhatsApp share is bound to that app's package, and its text carries the app's store
        // id.
        menu.findViewById(R.id.whatsap_share_left).performClick();
        Intent whatsapp = nextStarted();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.vellelia.android"));
        // The general share button wraps an ACTION_SEND intent inside a chooser.
        menu.findViewById(R.id.share_news_detail_left).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void rightMenuShowsMarketsPrayerTimeWeatherAndNotifications() {
        MainActivity main = launch();
        // The market, prayer-time and weather texts are filled from the home sections; the next
        // test reads them without opening this menu.
        main.findViewById(R.id.menu_icon_right).performClick();
        assertEquals("32,45", text(main, R.id.txt_dolar_satış));
        assertEquals("35,10", text(main, R.id.txt_euro_satış));
        assertEquals("2.450,00", text(main, R.id.txt_altın_satış));
        assertEquals("41,02", text(main, R.id.txt_sterlin_satış));
        assertEquals("Öğle", text(main, R.id.txt_vakit));
        assertEquals("12:58", text(main, R.id.txt_time));
        assertEquals("Pazartesi", text(main, R.id.txt_gunOne));
        assertEquals("9°C", text(main, R.id.txtDurum_two));
        assertEquals("Çarşamba", text(main, R.id.txt_gunThree));

        RecyclerView list = main.findViewById(R.id.rcyc_right);
        // The notification list gets its adapter later than the other panels, so the test waits
        // for it.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("İstanbul derbisinde kazanan çıkmadı", text(row(list, 0), R.id.txt_title));
        assertEquals("Spor", text(row(list, 0), R.id.txt_category));
        row(list, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The notification row passes its item id as the newsId extra.
        assertEquals("105", detail.getStringExtra("newsId"));
    }

    @Test
    public void rightMenuSectionsAreFoundByTypeWhereverTheyStand() {
        JsonObject data = sample();
        JsonArray home = data.getAsJsonArray("home");
        // Takes out the section at index 3, then the one that slid into index 3, and appends only
        // the first one at the end with a changed value.
        JsonObject finans = home.remove(3).getAsJsonObject();
        home.remove(3); // NAMAZ
        finans.getAsJsonArray("items").get(0).getAsJsonObject().addProperty("kur", "33,00");
        home.add(finans);
        give(data);
        MainActivity main = launch();
        // The changed value showing proves the section is looked up by type, not by its index.
        assertEquals("33,00", text(main, R.id.txt_dolar_satış));
        // The removed section leaves its text empty instead of taking another section's value.
        assertEquals("", text(main, R.id.txt_vakit));
        // The weather still shows even though two sections ahead of the end were removed.
        assertEquals("12°C", text(main, R.id.txtDurum_one));
    }

    @Test
    public void backKeyShowsTheHomeScreenAndKeepsTheActivity() {
        MainActivity main = launch();
        // Back starts the launcher's home intent instead of finishing the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    /** The home feed once it holds the given number of sections. */
    private static RecyclerView feedOf(int sections) {
        // Both conditions are needed: the adapter is null until the first load, and the count
        // tells which load has landed.
        waitFor(() -> HomeFragment.recyclerviewNews.getAdapter() != null
                && HomeFragment.recyclerviewNews.getAdapter().getItemCount() == sections);
        return HomeFragment.recyclerviewNews;
    }

    /** The feed once a category's first page is in it. */
    private static RecyclerView feedTitled(String title) {
        // The instanceof check guards the cast, and the count check guards getItem(0) on an empty
        // feed.
        waitFor(() -> HomeFragment.recyclerviewNews.getAdapter() instanceof NewsAdapter
                && HomeFragment.recyclerviewNews.getAdapter().getItemCount() > 0
                && title.equals(((NewsAdapter) HomeFragment.recyclerviewNews.getAdapter()).getItem(0).getTitle()));
        return HomeFragment.recyclerviewNews;
    }

    private static View leftMenu(MainActivity main) {
        // Each call clicks the menu icon, so callers use it to reopen the menu after a row click
        // has closed it.
        main.findViewById(R.id.menu_icon).performClick();
        // Returns the list's parent, the menu container whose visibility the tests check.
        return (View) main.findViewById(R.id.recyclerview_left).getParent();
    }


    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Pulls to refresh. The pull gesture ends in a view animation that only drawn frames finish,
     * and nothing draws here, so this calls the refresh listener the app set, as that animation does.
     */
    private static void pull(SwipeRefreshLayout layout) {
        try {
            // The listener is a private field of SwipeRefreshLayout, so it is read through
            // reflection.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The layout is set refreshing first, so the test can later see the app switch it off.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of silently skipping the refresh.
            throw new AssertionError(e);
        }
    }
}
