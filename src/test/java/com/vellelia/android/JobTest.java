package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.activity.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

/**
 * Runs the app against the stand-in news server in stubs/, started once per Robolectric sandbox,
 * with the app's addresses pointed at it. Each test starts from the sample data and may give its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static final NewsServer server;
    private static final Path dataFile;

    static {
        // Retrofit delivers its callbacks on the main looper only on Dalvik, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            dataFile = Files.createTempFile("news-data", ".json");
            server = NewsServer.start(dataFile, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String host = "http://127.0.0.1:" + server.port();
        System.setProperty("vellelia.versionControl", host + "/mobil/yenimobil/v1/");
        System.setProperty("vellelia.baseUrl", host + "/WebService/");
        System.setProperty("vellelia.ntfUrl", host + "/api/android/");
    }

    @Before
    public void startApp() {
        // A device creates the providers of the manifest with the app; Robolectric leaves that to us.
        Robolectric.setupContentProvider(PicassoProvider.class);
        give(sample());
    }

    protected static JsonObject sample() {
        try {
            return JsonParser.parseString(Files.readString(Paths.get("stubs/news-data.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static void give(JsonObject data) {
        try {
            Files.writeString(dataFile, data.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the app from the launcher and runs its start chain to the news screen. */
    protected static MainActivity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> peekNextStarted() != null);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    protected static Intent peekNextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Scrolls the list to the position and returns its row once laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
