package com.vellelia.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import newsserver.NewsServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

/**
 * The README's start command for the watch app (left out of the test run): the stand-in server with
 * the sample data, the launcher's SplashActivity until the news list shows; then it prints the list.
 */
@RunWith(RobolectricTestRunner.class)
public class WearAppStart {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the Application is created: AppController reads the host when it makes its queue.
        server = NewsServer.start(Paths.get("../stubs/news-data.json"), 0);
        System.setProperty("vellelia.wearHost", "http://127.0.0.1:" + server.port());
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 200 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.recylerviewWear);
        System.out.println("News list: " + main.getClass().getName() + " on " + System.getProperty("vellelia.wearHost"));
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("    " + ((TextView) list.getChildAt(i).findViewById(R.id.haber_detay)).getText()
                    + " (" + ((TextView) list.getChildAt(i).findViewById(R.id.text_dakika)).getText() + ")");
        }
        server.stop();
    }
}
