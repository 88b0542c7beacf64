/*
 * Exercises the notification detail screen and the related news screen against the local news
 * server. Each screen is opened either from the notification list of the main screen or with a
 * hand-built intent carrying an id extra. Tests wait on the main looper until the detail title is
 * filled, then check text views, the HTML handed to the WebView and the intents queued by the
 * share, gallery, video and back controls. Each helper reads one thing from a screen or an intent,
 * which keeps the tests flat. tap consumes the next started intent, so it is used only on controls
 * that start one.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.activity.NotificationDetailActivity;
import com.vellelia.android.activity.RelatedNewsActivity;
import com.vellelia.android.activity.RelatedPhotoActivity;
import com.vellelia.android.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** P12 (notification detail) and P13 (related news screen). */
public class DetailTest extends JobTest {

    /**
     * Reads a TextView anywhere in the activity, whereas JobTest's text needs a parent view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the body the screen last loaded through loadDataWithBaseURL, so article text can be
     * matched without rendering.
     */
    private static String body(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview_detail)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Clicks the view and takes the intent the click queued; it returns null if the click started
     * nothing.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return nextStarted();
    }

    /**
     * Asserts that the intent is a chooser and returns the text of the intent it wraps.
     */
    private static String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void notificationOpensTheNewsWithVideoAndShareAndBackRunsTheStartChain() {
        MainActivity main = launch();
        // The right-hand menu lists notifications, and waiting for three rows covers the
        // notifications request.
        main.findViewById(R.id.menu_icon_right).performClick();
        RecyclerView notifications = main.findViewById(R.id.rcyc_right);
        waitFor(() -> notifications.getChildCount() == 3);
        // The first notification opens news 105 by passing its id as the newsId extra.
        notifications.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(NotificationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("105", intent.getStringExtra("newsId"));

        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        // Waiting for the title puts all field checks after the news request has answered.
        waitFor(() -> !text(detail, R.id.detail_title).isEmpty());
        assertEquals("İstanbul derbisinde kazanan çıkmadı", text(detail, R.id.detail_title));
        assertEquals("Nefes kesen maç 2-2 berabere bitti.", text(detail, R.id.detail_news));
        assertEquals("16.12.2026 22:10", text(detail, R.id.detail_time));
        assertEquals("Spor", text(detail, R.id.detail_kategori));
        assertTrue(body(detail).contains("İstanbul derbisi golcülerin gecesine sahne oldu."));

        // Clicking the image swaps it for the video view and sets the video address, and both
        // visibility checks guard that swap.
        detail.findViewById(R.id.detail_image).performClick();
        VideoView video = detail.findViewById(R.id.detail_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_image).getVisibility());
        assertEquals("http://127.0.0.1/video/302.mp4", shadowOf(video).getVideoURIString());

        // Every share button is expected to send this same news address.
        String path = "http://127.0.0.1/haber/105";
        // Each app-specific share sets that app's package on the intent, so the package and the
        // text are checked together.
        Intent whatsapp = tap(detail, R.id.whatsap_share);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(path, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        Intent twitter = tap(detail, R.id.twitter_share);
        assertEquals("com.twitter.android", twitter.getPackage());
        assertEquals(path, twitter.getStringExtra(Intent.EXTRA_TEXT));
        // No Facebook app on the phone: the sharer page opens instead.
        assertEquals(Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + path), tap(detail, R.id.facebook_share).getData());
        // The generic share needs an app that takes text, so the one from AuthorTest is
        // registered.
        AuthorTest.addShareApp();
        assertEquals(path, sharedText(tap(detail, R.id.share_notifi_detail)));

        // Without a search extra, back runs the start chain and ends on the main screen, which
        // arrives asynchronously.
        detail.findViewById(R.id.bck_notifi_detail).performClick();
        waitFor(() -> peekNextStarted() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void fromSearchBackJustReturnsAndAnUnknownNewsShowsNothing() {
        // The search extra marks the screen as opened from search, which turns back into a plain
        // finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class)
                .putExtra("newsId", "999").putExtra("search", "search");
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        // The server answers 404: the spinner goes, nothing is shown and no dialog comes.
        waitFor(() -> detail.findViewById(R.id.progress_detail).getVisibility() == View.GONE);
        assertEquals("", text(detail, R.id.detail_title));
        // A failed news load here hides the spinner but shows no dialog, unlike the related news
        // screen below.
        assertNull(ShadowDialog.getLatestDialog());
        // Back is sent as a key event, and the screen must finish without queuing any start.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        assertNull(peekNextStarted());
    }

    @Test
    public void relatedNewsOfAnUnknownItemShowsTheError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedNewsActivity.class).putExtra("itemId", "999");
        RelatedNewsActivity screen = Robolectric.buildActivity(RelatedNewsActivity.class, intent).setup().get();
        // An unknown item id ends in an error dialog, and the spinner must be hidden when it
        // appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.progress_detail).getVisibility());
    }

    @Test
    public void relatedNewsShowsTheItemAndOpensItsGalleryVideoAndRelatedNews() {
        // No screen of the app starts RelatedNewsActivity; it is started as its onCreate expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedNewsActivity.class).putExtra("itemId", "101");
        RelatedNewsActivity screen = Robolectric.buildActivity(RelatedNewsActivity.class, intent).setup().get();
        // Waiting on the title puts the checks after the item request has answered.
        waitFor(() -> !text(screen, R.id.detail_title).isEmpty());
        assertEquals("Meclis'te yeni yasa teklifi kabul edildi", text(screen, R.id.detail_title));
        assertEquals("Genel Kurul'da uzun süren görüşmelerin ardından teklif oylandı.", text(screen, R.id.detail_news));
        assertTrue(body(screen).contains("Görüşmeler gece yarısına kadar sürdü."));

        // The gallery image starts the related photo screen, and its intent carries the photo
        // address under url.
        Intent photo = tap(screen, R.id.image_gallery);
        assertEquals(RelatedPhotoActivity.class.getName(), photo.getComponent().getClassName());
        RelatedPhotoActivity photoScreen = Robolectric.buildActivity(RelatedPhotoActivity.class, photo).setup().get();
        assertEquals("Meclis'te uzun gece", text(photoScreen, R.id.textview_spot));
        assertEquals("http://127.0.0.1/img/201.jpg", photo.getStringExtra("url"));

        // The video image starts the player, which hands the item's video address to its
        // VideoView.
        Intent video = tap(screen, R.id.image_video);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        assertEquals("http://127.0.0.1/video/301.mp4", shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());

        // The related news (the next of the same category, 102) loads here.
        screen.findViewById(R.id.image_news).performClick();
        // The title changing to the next item's title shows that the related news loaded in place
        // on the same screen.
        waitFor(() -> text(screen, R.id.detail_title).equals("Bakanlar Kurulu toplantısı sona erdi"));
        assertTrue(body(screen).contains("Bakanlar Kurulu toplantısı beş saat sürdü."));
        AuthorTest.addShareApp();
        // Share now uses 102, the id of the news on screen, not the 101 the screen opened with.
        assertEquals("http://127.0.0.1/haber/102", sharedText(tap(screen, R.id.shared_related_news)));
    }
}
