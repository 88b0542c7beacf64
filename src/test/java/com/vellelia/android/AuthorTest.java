/*
 * Drives the authors screen and the column detail screen through Robolectric, against the local
 * news server that JobTest starts and feeds from the sample data. Each test opens a screen and
 * runs the main looper with waitFor until an asynchronous answer has been bound to views. It then
 * checks text, child counts and the intents the screen queued, which nextStarted takes off the
 * application's started-activity queue. Within a test the queue, the dialog shadow and the data
 * file are shared, so a call to give changes what every later request in that test receives.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellelia.android.activity.AuthorDetailActivity;
import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** P11: the authors screen from the left menu, and the column screen it opens. */
public class AuthorTest extends JobTest {

    /**
     * Reads the HTML that the detail screen last passed to loadDataWithBaseURL, so the column body
     * can be checked without rendering it.
     */
    private static String body(AuthorDetailActivity detail) {
        return shadowOf((android.webkit.WebView) detail.findViewById(R.id.author_detail_webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void authorsTabsListTheirAuthorsAndAColumnShowsWithRelatedColumnsAndShare() {
        // launch runs the splash chain and returns the news screen; the left menu exists only
        // after that.
        MainActivity main = launch();
        // The menu has to be opened before its authors entry can be clicked.
        main.findViewById(R.id.menu_icon).performClick();
        main.findViewById(R.id.yazarlar).performClick();
        // The author list view exists only once the screen that holds it is attached, so its
        // presence is awaited before either list is looked up.
        waitFor(() -> main.findViewById(R.id.recycAuthorList) != null);
        RecyclerView tabs = main.findViewById(R.id.recyclerviewAuthor);
        RecyclerView authors = main.findViewById(R.id.recycAuthorList);
        // The first tab (gundem-yazarlari) loads by itself: 501 and 502, each with its latest column.
        waitFor(() -> authors.getChildCount() == 2);
        // getChildCount counts laid-out rows; with three tabs and two authors, every row is
        // attached, so child indexes match adapter positions.
        assertEquals(3, tabs.getChildCount());
        assertEquals("Gündem", text(tabs.getChildAt(0), R.id.title_left));
        assertEquals("Mehmet Kaya", text(authors.getChildAt(1), R.id.single_columnist_title));
        assertEquals("Seçime doğru", text(authors.getChildAt(1), R.id.single_columnist_subtitle));

        // Tapping the second tab requests that tab's authors, and waiting for exactly one child
        // shows that the two earlier rows were replaced rather than added to.
        tabs.getChildAt(1).performClick();
        waitFor(() -> authors.getChildCount() == 1);
        assertEquals("Zeynep Arslan", text(authors.getChildAt(0), R.id.single_columnist_title));

        // The row starts the detail screen with a column id as the columnId extra (605 here), not
        // an author id.
        authors.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(AuthorDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("605", intent.getStringExtra("columnId"));
        // Robolectric records startActivity calls without launching the target, so the queued
        // intent is built into the activity by hand.
        AuthorDetailActivity detail = Robolectric.buildActivity(AuthorDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The title stays empty until the column request answers, so waiting on it puts every
        // later assertion after the bind.
        waitFor(() -> !text(screen, R.id.single_columnist_title_detail).isEmpty());
        assertEquals("Zeynep Arslan", text(screen, R.id.single_columnist_title_detail));
        assertEquals("Ekonomi yazarı", text(screen, R.id.single_columnist_subtitle_detail));
        assertEquals("17.12.2026", text(screen, R.id.single_columnist_time_detail));
        assertTrue(body(detail).contains("Merkez bankasının kararı piyasaları belirleyecek."));
        // Related columns are inflated into a plain LinearLayout, one child per column, so the
        // child count is the number of related items.
        LinearLayout related = detail.findViewById(R.id.itemlist_adlayout);
        assertEquals(1, related.getChildCount());
        assertEquals("Altın mı, döviz mi?", text(related.getChildAt(0), R.id.addTitle));

        // A related column loads here, and its own related list replaces the old one.
        related.getChildAt(0).performClick();
        // The date changes from 17.12.2026 to 12.12.2026 only when the related column has been
        // bound, which makes it the signal that the second load finished.
        waitFor(() -> text(screen, R.id.single_columnist_time_detail).equals("12.12.2026"));
        assertTrue(body(detail).contains("Yatırımcının ikilemi sürüyor."));
        // Still one child after the reload, so the old related row was removed before the new one
        // was added.
        assertEquals(1, related.getChildCount());
        assertEquals("Faiz kararı ne getirir?", text(related.getChildAt(0), R.id.addTitle));

        // Registers an app for text/plain ACTION_SEND so that the share click has a target to
        // resolve.
        addShareApp();
        detail.findViewById(R.id.share_author_detail).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared address ends in 606, the column now on screen after the related tap, not the
        // 605 the screen was opened with.
        assertEquals("http://127.0.0.1/yazar/606",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aTabsErrorIsShownAndOnlyTheLastTappedTabsAuthorsAreListed() {
        MainActivity main = launch();
        JsonObject data = sample();
        // Setting columnists to the number 5 changes the data every later request reads, so the
        // first tab's authors call ends in an error dialog.
        data.addProperty("columnists", 5);
        // give rewrites the data file after launch, so the start chain has already run on the
        // sample data and only later requests see the change.
        give(data);
        main.findViewById(R.id.menu_icon).performClick();
        main.findViewById(R.id.yazarlar).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The spinner has to be hidden on the error path as well, not only after a successful
        // answer.
        assertEquals(View.GONE, main.findViewById(R.id.progressAuthor).getVisibility());

        // Restoring the sample before the tab taps lets the remaining author requests succeed.
        give(sample());
        RecyclerView tabs = main.findViewById(R.id.recyclerviewAuthor);
        RecyclerView authors = main.findViewById(R.id.recycAuthorList);
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(2).performClick(); // before Ekonomi answers
        // Two tab requests are in flight. The wait stops at the last tapped tab's author, and the
        // adapter count checks that the earlier tab's answer neither replaced nor joined that
        // list.
        waitFor(() -> authors.getChildCount() > 0 && text(authors.getChildAt(0), R.id.single_columnist_title).equals("Can Öztürk"));
        assertEquals(1, authors.getAdapter().getItemCount());
    }

    @Test
    public void backLeavesAListedColumnAndRunsTheStartChainForALinkedOne() {
        // Opened with only a columnId extra, as the authors list opens it, so back is expected
        // just to close the screen.
        Intent listed = new Intent(RuntimeEnvironment.getApplication(), AuthorDetailActivity.class).putExtra("columnId", "601");
        AuthorDetailActivity fromList = Robolectric.buildActivity(AuthorDetailActivity.class, listed).setup().get();
        fromList.findViewById(R.id.bck_author_detail).performClick();
        assertTrue(fromList.isFinishing());
        // peekNextStarted leaves the queue untouched, so this check consumes nothing.
        assertNull(peekNextStarted());

        // A link to a column the server does not know (404): nothing is shown, and back still runs
        // the start chain to the news screen.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("vellelia://open?authorId=999"))).setup();
        // The splash screen sends an authorId link straight to the detail screen and tags the
        // intent with an author extra, which later selects the start chain on back.
        Intent linked = nextStarted();
        assertEquals("author", linked.getStringExtra("author"));
        AuthorDetailActivity fromLink = Robolectric.buildActivity(AuthorDetailActivity.class, linked).setup().get();
        // Back is sent as a key event, not through the on-screen button, so the hardware back path
        // is covered.
        fromLink.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The start chain runs asynchronously, so the test waits for the next intent before taking
        // it.
        waitFor(() -> peekNextStarted() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The title field stays empty after the 404.
        assertEquals("", text(fromLink.getWindow().getDecorView(), R.id.single_columnist_title_detail));
    }

    @Test
    public void unknownColumnShowsTheErrorAndShareThenDoesNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorDetailActivity.class).putExtra("columnId", "999");
        AuthorDetailActivity detail = Robolectric.buildActivity(AuthorDetailActivity.class, intent).setup().get();
        // An unknown id makes the column request end in an error dialog, and the spinner must
        // already be gone by then.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, detail.findViewById(R.id.progressAuthorDetail).getVisibility());
        detail.findViewById(R.id.share_author_detail).performClick();
        assertNull(peekNextStarted());
    }

    /** An app on the phone that takes shared text, as the share chooser needs one. */
    static void addShareApp() {
        // ResolveInfo needs an activityInfo with package and class names; the package manager
        // shadow returns it for ACTION_SEND text/plain queries, which is what a share chooser
        // resolves.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.notes";
        info.activityInfo.name = "com.example.notes.ShareActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }
}
