/*
 * Drives ExternalBrowser, which shows a web page or a video depending on its externalType extra
 * and is reached from home feed banners or from a splash link. tapBanner scrolls the home list to
 * a banner row, taps it and returns the queued intent, which the tests build into the browser.
 * What back does depends on MainActivity's static active flag, which setMainActive writes by
 * reflection to cover the case where the main screen is not running.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.activity.ExternalBrowser;
import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.activity.SplashActivity;
import com.vellelia.android.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

/** P15: ExternalBrowser, opened from the home feed's banners. */
public class ExternalBrowserTest extends JobTest {

    /** Scrolls the home feed to the banner at position and taps it; returns the started intent. */
    private static Intent tapBanner(int position) {
        // The home fragment exposes its list as a static field, so the helper can work after
        // launch without holding the activity.
        RecyclerView feed = HomeFragment.recyclerviewNews;
        // The adapter is set only once the feed has loaded.
        waitFor(() -> feed.getAdapter() != null);
        feed.scrollToPosition(position);
        // scrollToPosition lays the row out only on later frames, so the row is polled until it
        // exists.
        waitFor(() -> feed.findViewHolderForAdapterPosition(position) != null);
        // The click goes to the banner's inner layout, not to the row view itself.
        feed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ly_externalList).performClick();
        Intent intent = nextStarted();
        assertEquals(ExternalBrowser.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void setMainActive(boolean active) throws Exception {
        // active is static, so setBoolean gets a null instance; setAccessible lets the test write
        // it regardless of its access modifier.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("active");
        field.setAccessible(true);
        field.setBoolean(null, active);
    }

    @Test
    public void bannersOpenAWebPageOrAVideoByTheirType() {
        launch();
        // In the sample feed, position 2 is a web banner and position 7 a video banner.
        Intent page = tapBanner(2);
        assertEquals("webview", page.getStringExtra("externalType"));
        ExternalBrowser browser = Robolectric.buildActivity(ExternalBrowser.class, page).setup().get();
        WebView web = browser.findViewById(R.id.web_externalBrowser);
        assertEquals("http://127.0.0.1/canli-yayin", shadowOf(web).getLastLoadedUrl());
        // The page is visited, then a link on it.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/canli-yayin");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/canli-yayin/2");
        // Previous and next move through the pushed history, and the URL change after each click
        // shows that they step the WebView back and forward.
        browser.findViewById(R.id.img_previousPage).performClick();
        assertEquals("http://127.0.0.1/canli-yayin", web.getUrl());
        browser.findViewById(R.id.img_nextPage).performClick();
        assertEquals("http://127.0.0.1/canli-yayin/2", web.getUrl());
        // The main screen is running: back to the app just closes this screen.
        browser.findViewById(R.id.tv_backToApp).performClick();
        assertTrue(browser.isFinishing());
        assertNull(peekNextStarted());

        Intent clip = tapBanner(7);
        assertEquals("video", clip.getStringExtra("externalType"));
        ExternalBrowser player = Robolectric.buildActivity(ExternalBrowser.class, clip).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals("http://127.0.0.1/video/gunun-videosu.mp4", shadowOf(video).getVideoPath());
        // The shadow never prepares the video by itself, so the test fires the prepared listener
        // by hand; the screen then starts playback and hides its loader.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.vv_externalLoading).getVisibility());
        // The back menu item finishes the video screen as well.
        player.findViewById(R.id.menu_externalBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void backWithoutTheMainScreenStartsTheApp() throws Exception {
        // With active false, the browser acts as if the main screen is not running.
        setMainActive(false);
        // The external parameter is URL-encoded, and the page loaded below is its decoded form.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("vellelia://open?external=http%3A%2F%2F127.0.0.1%2Fsayfa"));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        ExternalBrowser browser = Robolectric.buildActivity(ExternalBrowser.class, nextStarted()).setup().get();
        // No externalType: the web page.
        assertEquals("http://127.0.0.1/sayfa", shadowOf((WebView) browser.findViewById(R.id.web_externalBrowser)).getLastLoadedUrl());
        // Back is sent as a full press, down then up, so code that acts on either event runs.
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent start = nextStarted();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // The restart must carry FLAG_ACTIVITY_CLEAR_TASK, so the app starts in a new task instead
        // of stacking on top of the browser.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(browser.isFinishing());
    }
}
