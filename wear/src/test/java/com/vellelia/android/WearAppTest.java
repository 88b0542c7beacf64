/*
 * Drives the watch app under Robolectric against a local NewsServer fed with the JSON above.
 * startServer writes the data file and sets the host property once per class. feed() launches
 * SplashActivity, pumps the main looper until it starts MainActivity, then builds that activity
 * and waits until its list shows two rows. Each test then reads row or detail texts through
 * text(), and stopServer shuts the server down.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * W1 and W2 of the watch app against the stand-in news server, which serves the data file written
 * here; vellelia.wearHost points AppController at it before the Application is created.
 */
@RunWith(RobolectricTestRunner.class)
public class WearAppTest {

    // Three NEWS sections first (as many as the answer's top-level keys), then the SWIPE section
    // with two news and a photo gallery.
    private static final String DATA = """
            {"news": [
              {"itemId": "1", "categoryId": "1", "title": "Meclis'te yeni yasa kabul edildi", "shortText": "Teklif gece oylandı.", "publishDate": "17.12.2026 09:30", "imageUrl": "HOST/img/1.jpg"},
              {"itemId": "2", "categoryId": "2", "title": "Dolar haftaya yükselişle başladı", "shortText": "Gözler faiz kararında.", "publishDate": "17.12.2026 10:05", "imageUrl": "HOST/img/2.jpg"}],
             "photoGalleries": [{"itemId": "3", "categoryId": "1", "title": "Derbiden kareler", "imageUrl": "HOST/img/3.jpg"}],
             "home": [{"sectionType": "NEWS", "items": ["2"]}, {"sectionType": "NEWS", "items": ["1"]}, {"sectionType": "NEWS", "items": ["2"]}, {"sectionType": "SWIPE", "items": ["1", "3", "2"]}]}
            """;

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Path data = Files.createTempFile("wear-news", ".json");
        // The data is written only after start, because each image URL embeds the host, and the
        // host contains server.port().
        server = NewsServer.start(data, 0);
        String host = "http://127.0.0.1:" + server.port();
        Files.writeString(data, DATA.replace("HOST", host));
        System.setProperty("vellelia.wearHost", host);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later classes in the same JVM from reaching a server that
        // has stopped.
        System.clearProperty("vellelia.wearHost");
    }

    /** Runs the main looper, where Volley delivers, until done holds or about 10 s have passed. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so one that already holds returns at once;
        // on timeout the assert below fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The launcher's SplashActivity until the news list it opens shows its rows. */
    private static RecyclerView feed() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Peeking leaves the intent queued, so the next line can still take it.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.recylerviewWear);
        // Two rows matches the news ids 1 and 2 in the SWIPE section; gallery 3 is not expected to
        // show as a row.
        waitUntil(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void w1_feedListsTheSwipeSectionsNews() throws Exception {
        RecyclerView list = feed();
        // Rows follow the SWIPE items' order, 1 then 2, and each row's time text is the item's
        // publishDate.
        assertEquals("Meclis'te yeni yasa kabul edildi", text(list.getChildAt(0), R.id.haber_detay));
        assertEquals("17.12.2026 09:30", text(list.getChildAt(0), R.id.text_dakika));
        assertEquals("Dolar haftaya yükselişle başladı", text(list.getChildAt(1), R.id.haber_detay));
        assertEquals("17.12.2026 10:05", text(list.getChildAt(1), R.id.text_dakika));
    }

    @Test
    public void w2_tapOnARowShowsItsDetail() throws Exception {
        RecyclerView list = feed();
        list.getChildAt(1).performClick();
        // The started intent is read from the application's shadow, not from MainActivity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("itemId"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The detail fields stay empty until the response is delivered on the main looper, so the
        // test waits for a non-empty title before checking all three fields.
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.detail_title).length() > 0);
        assertEquals("Dolar haftaya yükselişle başladı", text(detail.getWindow().getDecorView(), R.id.detail_title));
        assertEquals("Gözler faiz kararında.", text(detail.getWindow().getDecorView(), R.id.detail_news));
        assertEquals("17.12.2026 10:05", text(detail.getWindow().getDecorView(), R.id.detail_time));
    }

    /**
     * A missing view makes findViewById return null, so this throws instead of returning text.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
