/*
 * Checks the photo and video gallery tabs of the main screen and the screens they start: the
 * full-screen photo viewer, the photo grid and the video player. Gallery sections arrive as rows
 * of two kinds. SWIPE rows hold a ViewPager with dot tabs, and LIST rows hold cards in a
 * LinearLayout; the helpers reach into both by view id. Tests change the served data with give,
 * before or after launch, to force error answers, an unreadable field and a second page of
 * sections. They then check that the spinner hides, that error dialogs show and that appended rows
 * bind one card each.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellelia.android.activity.FullScreenViewActivity;
import com.vellelia.android.activity.ListPhotoActivity;
import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.activity.SplashActivity;
import com.vellelia.android.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** P8 and P9: the photo and video gallery tabs. */
public class GalleryTest extends JobTest {

    /** Starts the app, taps the tab and waits for its sections. */
    private static RecyclerView tab(int tab, int sections) {
        // Each call starts the app afresh from the splash screen.
        MainActivity main = launch();
        main.findViewById(tab).performClick();
        // The gallery list belongs to the fragment that the tab attaches, so it is null until that
        // has happened.
        waitFor(() -> main.findViewById(R.id.recyclerviewGaleri) != null);
        RecyclerView list = main.findViewById(R.id.recyclerviewGaleri);
        // Waiting for at least the expected section count and for row 1 to be laid out makes sure
        // the first two sections are bound before the test reads them.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= sections
                && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    /** The card of a LIST row, or the page of a SWIPE row, at that index. */
    private static View item(View row, boolean swipe, int index) {
        // The swipe flag picks the container: the pager's children are its pages, and the
        // LinearLayout's children are cards.
        ViewGroup parent = row.findViewById(swipe ? R.id.viewpager : R.id.linearAdlayoutt);
        return parent.getChildAt(index);
    }

    private static int cards(View row) {
        return ((ViewGroup) row.findViewById(R.id.linearAdlayoutt)).getChildCount();
    }

    /** The viewer's page that shows that counter. */
    private static View page(ViewPager pager, String counter) {
        // ViewPager children are not indexed by item, so the page is found by its counter text,
        // such as 1/4.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (counter.equals(((TextView) page.findViewById(R.id.textview_pager)).getText().toString())) {
                return page;
            }
        }
        // The failure message names the counter that has no page laid out.
        throw new AssertionError("no page " + counter);
    }


    /**
     * Takes the next queued intent, checks that it targets the given screen and builds that screen
     * from it.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aPhotoOpensTheViewerWithItsListAndShare() {
        // The sample data has two photo sections, the SWIPE row first and the LIST row second.
        RecyclerView list = tab(R.id.relative_foto_gallery, 2);
        // SWIPE: a pager of 201 and 202 with a dot each; LIST: cards of 201, 202 and 203.
        assertEquals(2, ((ViewPager) row(list, 0).findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(2, ((TabLayout) row(list, 0).findViewById(R.id.tabDots)).getTabCount());
        assertEquals(3, cards(row(list, 1)));
        assertEquals("Avrupa'da kış", text(item(row(list, 1), false, 2), R.id.addTitle));

        // Tapping the swipe row's second page queues an intent with photo id 202, which is checked
        // and dropped without being built.
        item(row(list, 0), true, 1).performClick();
        assertEquals("202", nextStarted().getStringExtra("fotoItemId"));
        item(row(list, 1), false, 0).performClick();
        FullScreenViewActivity viewer = open(FullScreenViewActivity.class);
        ViewPager pager = viewer.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        // The tapped item has four photos in the viewer.
        assertEquals(4, pager.getAdapter().getCount());
        View first = page(pager, "1/4");
        assertEquals("Genel Kurul", text(first, R.id.tv_title));
        // Trimmed, so leading or trailing whitespace in the bound text does not affect the match.
        assertEquals("Oylama öncesi Genel Kurul salonu.", text(first, R.id.textview_spot).trim());
        // No app on the phone takes shared text yet: share does nothing.
        first.findViewById(R.id.share_with).performClick();
        assertNull(peekNextStarted());

        // Registering an app for text/plain ACTION_SEND gives the chooser a target, so the second
        // click queues a chooser.
        Intent target = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.share";
        app.activityInfo.name = "org.example.share.ShareActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(target, app);
        first.findViewById(R.id.share_with).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped intent is addressed to the registered app's package, so the viewer picks the
        // target itself.
        assertEquals("org.example.share", sent.getPackage());
        // The shared text is the image address of the photo on screen.
        assertEquals("http://127.0.0.1/img/2011.jpg", sent.getStringExtra(Intent.EXTRA_TEXT));

        // The list button opens the grid of the four photos; a grid photo opens the viewer at it.
        first.findViewById(R.id.new_list_button).performClick();
        ListPhotoActivity grid = open(ListPhotoActivity.class);
        RecyclerView photos = grid.findViewById(R.id.recyclerview_photo);
        waitFor(() -> photos.findViewHolderForAdapterPosition(2) != null);
        assertEquals(4, photos.getAdapter().getItemCount());
        // Tapping the third grid cell opens the viewer again, this time at that photo.
        photos.findViewHolderForAdapterPosition(2).itemView.performClick();
        FullScreenViewActivity third = open(FullScreenViewActivity.class);
        ViewPager thirdPager = third.findViewById(R.id.pager);
        waitFor(() -> thirdPager.getChildCount() > 0);
        // The current item is zero-based, so 2 is the third photo, whose counter reads 3/4.
        assertEquals(2, thirdPager.getCurrentItem());
        assertEquals("Oylama", text(page(thirdPager, "3/4"), R.id.tv_title));
    }

    @Test
    public void aVideoOpensThePlayerOnItsAddress() {
        RecyclerView list = tab(R.id.relative_video_gallery, 2);
        assertEquals(2, ((ViewPager) row(list, 0).findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(3, cards(row(list, 1)));

        // The video tab's first swipe page queues an intent that carries the video address under
        // video.
        item(row(list, 0), true, 0).performClick();
        assertEquals("http://127.0.0.1/video/302.mp4", nextStarted().getStringExtra("video"));
        item(row(list, 1), false, 2).performClick();
        VideoActivity player = open(VideoActivity.class);
        // The LIST row's third card opens the player on 303, the address of that card's video.
        assertEquals("http://127.0.0.1/video/303.mp4",
                shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void aGalleryAnsweringAnErrorHidesTheSpinnerAndShowsTheError() {
        JsonObject data = sample();
        // Both section fields become the number 5, so each tab's request is expected to end in an
        // error dialog.
        data.addProperty("photoGallerySections", 5);
        data.addProperty("videoGallerySections", 5);
        give(data);
        MainActivity main = launch();
        for (int tab : new int[]{R.id.relative_foto_gallery, R.id.relative_video_gallery}) {
            // The dialog count is taken before each tap, so the wait detects a new dialog for each
            // tab and not just the first one.
            int shown = ShadowDialog.getShownDialogs().size();
            main.findViewById(tab).performClick();
            waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
            assertEquals(View.GONE, main.findViewById(R.id.progressGallery).getVisibility());
        }
    }

    @Test
    public void aGalleryAnsweringAfterTheNewsScreenClosedLeavesTheAppRunning() {
        // The photo sections answer; the video sections cannot be read, so their call fails.
        JsonObject data = sample();
        // Only the first video section's totalRecords is altered, and the photo data stays as in
        // the sample.
        data.getAsJsonArray("videoGallerySections").get(0).getAsJsonObject().addProperty("totalRecords", "x");
        give(data);
        for (int tab : new int[]{R.id.relative_foto_gallery, R.id.relative_video_gallery}) {
            // A separate app start for each tab, so each tab gets a fresh main screen.
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitFor(() -> peekNextStarted() != null);
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
            main.get().findViewById(tab).performClick();
            // Pending fragment transactions run now, so the gallery fragment and its spinner exist
            // before the screen is destroyed.
            main.get().getSupportFragmentManager().executePendingTransactions();
            View progress = main.get().findViewById(R.id.progressGallery);
            // The main screen is destroyed while the gallery request is in flight, and the late
            // answer must still hide the spinner without stopping the run.
            main.pause().stop().destroy();
            // progress was looked up before destroy, so its visibility still shows what the late
            // callback did to it.
            waitFor(() -> progress.getVisibility() == View.GONE);
        }
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageOfSections() {
        // 31 photo sections: the first page holds 30, the next one the last.
        JsonObject data = sample();
        // Each section is a LIST row with one item, and the last one uses 203 so that its card
        // title differs from the first 30.
        JsonArray sections = new JsonArray();
        for (int i = 0; i < 31; i++) {
            JsonObject section = new JsonObject();
            section.addProperty("sectionType", "LIST");
            JsonArray items = new JsonArray();
            items.add(i < 30 ? "201" : "203");
            section.add("items", items);
            sections.add(section);
        }
        data.add("photoGallerySections", sections);
        // The same array serves both tabs.
        data.add("videoGallerySections", sections);
        give(data);

        for (int tab : new int[]{R.id.relative_foto_gallery, R.id.relative_video_gallery}) {
            // The first page of the answer holds 30 sections.
            RecyclerView list = tab(tab, 30);
            // Scrolling to the last loaded row triggers the request for the next page, which shows
            // up as the item count growing to 31.
            list.scrollToPosition(29);
            waitFor(() -> list.getAdapter().getItemCount() == 31);
            list.scrollToPosition(30);
            waitFor(() -> list.findViewHolderForAdapterPosition(30) != null);
            // The 31st section holds item 203, whose title is what gets asserted.
            assertEquals("Avrupa'da kış", text(item(row(list, 30), false, 0), R.id.addTitle));
            // Rows bound again after the append still hold one card each.
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every section was given one item, so every bound row must show exactly one card.
                assertEquals(1, cards(list.getChildAt(i)));
            }
        }
    }
}
