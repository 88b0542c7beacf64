/*
 * Runs the app's start under Robolectric: the launch to MainActivity with its home feed, the
 * version check and its update dialog, the error and no-connection dialogs, and links that open a
 * detail screen directly. Tests that change the served data edit the object from sample() and pass
 * it to give() before building SplashActivity. Starts are checked as intents: nextStarted takes
 * one, and a null from peekNextStarted is read as no start.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellelia.android.activity.AuthorDetailActivity;
import com.vellelia.android.activity.ExternalBrowser;
import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.activity.NotificationDetailActivity;
import com.vellelia.android.activity.SplashActivity;
import com.vellelia.android.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** P1 and P2: the start from the launcher, with and without a deep link. */
public class StartTest extends JobTest {

    @Test
    public void startChainOpensTheNewsScreenWithTheHomeFeed() {
        launch();
        waitFor(() -> HomeFragment.recyclerviewNews.getAdapter() != null);
        // There is one adapter entry per entry of the data's "home" array.
        assertEquals(sample().getAsJsonArray("home").size(), HomeFragment.recyclerviewNews.getAdapter().getItemCount());
        // The home screen's audience event, through the Gemius stand-in.
        assertTrue(ShadowLog.getLogsForTag("Gemius").stream().anyMatch(log -> log.msg.contains("AnaSayfa")));
    }

    private static AlertDialog startWithVersion(boolean required) {
        JsonObject data = sample();
        // The data must hold a version entry; 9.9 beats the installed 1.0 at the first part, since
        // 9 > 1.
        JsonObject version = data.getAsJsonArray("version").get(0).getAsJsonObject();
        version.addProperty("version", "9.9");
        version.addProperty("require", required);
        give(data);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerOptionalVersionOffersLaterWhichGoesOn() {
        AlertDialog dialog = startWithVersion(false);
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Going on after the negative button may not start at once, so the test waits before
        // taking the intent.
        waitFor(() -> peekNextStarted() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerRequiredVersionOffersOnlyTheUpdate() {
        AlertDialog dialog = startWithVersion(true);
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.google_play)), store.getData());
        // A required update does not go on to MainActivity.
        assertNull(peekNextStarted());
    }

    @Test
    public void versionsNotNewerGoOnOnceComparedPartByPart() throws InterruptedException {
        JsonObject data = sample();
        // 0.9.9 is older than the installed 1.0, though 099 > 10 as whole numbers.
        data.getAsJsonArray("version").add(JsonParser.parseString("{\"id\": \"3\", \"version\": \"0.9.9\", \"require\": true}"));
        give(data);
        launch();
        // Part by part, 0.9.9 against 1.0 is settled at the first part, 0 < 1, so even with
        // require true nothing may follow: over 50 rounds of 20 ms, each idling the main looper,
        // there may be no further start and no dialog.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(peekNextStarted());
            assertNull(ShadowDialog.getLatestDialog());
            Thread.sleep(20);
        }
    }

    @Test
    public void failedCallAndNoConnectionShowTheirDialogs() {
        JsonObject data = sample();
        // categories becomes a string where a list is expected, so the unknown-error dialog is
        // expected and there is no start.
        data.addProperty("categories", "bozuk");
        give(data);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unknown_error_occured), dialogMessage());
        assertNull(peekNextStarted());

        // Clears the first dialog so the next check cannot read it.
        ShadowDialog.reset();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        // There is no default network and no network info; the dialog is expected as soon as setup
        // returns, without waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet_connection), dialogMessage());
    }

    private static String dialogMessage() {
        // Throws NullPointerException when no dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static Intent startFromLink(String link) {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return nextStarted();
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        Intent news = startFromLink("vellelia://open?newsId=101");
        assertEquals(NotificationDetailActivity.class.getName(), news.getComponent().getClassName());
        // The news id is passed on under the same key.
        assertEquals("101", news.getStringExtra("newsId"));

        Intent author = startFromLink("vellelia://open?authorId=901");
        assertEquals(AuthorDetailActivity.class.getName(), author.getComponent().getClassName());
        // The author id travels as columnId, with "author" under key "author".
        assertEquals("901", author.getStringExtra("columnId"));
        assertEquals("author", author.getStringExtra("author"));

        Intent external = startFromLink("vellelia://open?external=http%3A%2F%2F127.0.0.1%2Fsayfa");
        assertEquals(ExternalBrowser.class.getName(), external.getComponent().getClassName());
        // The percent-encoded address is passed on decoded, %3A to : and %2F to /.
        assertEquals("http://127.0.0.1/sayfa", external.getStringExtra("externalLink"));
        assertFalse(external.hasExtra("externalType"));
        assertTrue((external.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
