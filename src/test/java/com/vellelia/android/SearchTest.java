/*
 * Robolectric tests of search from the main screen: the search icon opens the field, and the
 * keyboard's search action starts SearchActivity with the keyword. The results then open the
 * screen of their kind. The tests also cover an empty query, a search with no results and a failed
 * request. search returns whatever intent the submission started, and results builds
 * SearchActivity from that intent for inspection.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellelia.android.activity.FullScreenViewActivity;
import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.activity.NotificationDetailActivity;
import com.vellelia.android.activity.SearchActivity;
import com.vellelia.android.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** P7: search from the main screen's search field. */
public class SearchTest extends JobTest {

    /** Taps the search icon to open the field. */
    private static MainActivity openField() {
        MainActivity main = launch();
        main.findViewById(R.id.search_icon).performClick();
        // The top menu bar that holds the field must be visible after the icon tap.
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativelayout_topmenu).getVisibility());
        return main;
    }

    /** Types the text and presses the search key; returns the started intent. */
    private static Intent search(MainActivity main, String text) {
        TextView field = main.findViewById(R.id.search_text);
        field.setText(text);
        // Sends the keyboard's search action, as pressing its search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Returns null when the submission started nothing, as for an empty field.
        return nextStarted();
    }

    private static SearchActivity results(Intent intent) {
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchListsTheResultsAndEachKindOpensItsScreen() {
        Intent intent = search(openField(), "derbi");
        assertEquals("derbi", intent.getStringExtra("KEYWORD"));
        SearchActivity screen = results(intent);
        RecyclerView list = screen.findViewById(R.id.recyclerview_search);
        // Results arrive after the activity is built, so the test waits for the adapter and all
        // three rows.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        // The server lists news, then photo galleries, then videos: 105, 202, 302.
        assertEquals("İstanbul derbisinde kazanan çıkmadı",
                ((TextView) list.getChildAt(0).findViewById(R.id.addTitle)).getText().toString());

        list.getChildAt(0).performClick();
        Intent news = nextStarted();
        assertEquals(NotificationDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("105", news.getStringExtra("newsId"));
        // The "search" extra marks the detail as opened from search.
        assertEquals("search", news.getStringExtra("search"));

        list.getChildAt(1).performClick();
        Intent photos = nextStarted();
        assertEquals(FullScreenViewActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("202", photos.getStringExtra("fotoItemId"));

        list.getChildAt(2).performClick();
        Intent video = nextStarted();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // For a video result, the video extra carries the item id, not a URL as it does from the
        // feed.
        assertEquals("302", video.getStringExtra("video"));
    }

    @Test
    public void anEmptyFieldShowsTheToastNoResultsTheWarningAndAFailedSearchTheError() {
        MainActivity main = openField();
        // An empty field starts no activity and shows a toast instead.
        assertNull(search(main, ""));
        assertEquals("Aranacak metni giriniz.", ShadowToast.getTextOfLatestToast());

        SearchActivity screen = results(search(main, "zzz"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // No results show the search_null dialog, and the list never gets an adapter.
        assertEquals(screen.getString(R.string.search_null), message.getText().toString());
        assertNull(((RecyclerView) screen.findViewById(R.id.recyclerview_search)).getAdapter());

        // The reset makes the next latest dialog the failure's own, not the earlier no-results
        // dialog.
        ShadowDialog.reset();
        JsonObject data = sample();
        // A string in place of the news array makes the search response unreadable.
        data.addProperty("news", "bozuk");
        give(data);
        SearchActivity failed = results(search(main, "derbi"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.unknown_error_occured), message.getText().toString());
        // The spinner is hidden once the failure is reported.
        assertEquals(View.GONE, failed.findViewById(R.id.progressSearch).getVisibility());
    }
}
