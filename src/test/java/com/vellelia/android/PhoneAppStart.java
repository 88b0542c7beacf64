package com.vellelia.android;

import android.widget.TextView;

import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.api.Request;
import com.vellelia.android.fragment.HomeFragment;
import com.vellelia.android.model.HomeModels;

import org.junit.Test;

/**
 * The README's start command for the phone app (left out of the test run): the launcher's
 * SplashActivity against the stand-in server with the sample data, until the news screen shows;
 * then it prints what that screen holds.
 */
public class PhoneAppStart extends JobTest {

    @Test
    public void start() {
        MainActivity main = launch();
        waitFor(() -> HomeFragment.recyclerviewNews.getAdapter() != null);
        System.out.println("News screen: " + main.getClass().getName() + " on " + System.getProperty("vellelia.baseUrl"));
        System.out.println("Tabs: " + text(main, R.id.text_news) + " | " + text(main, R.id.text_foto_gallery)
                + " | " + text(main, R.id.text_video_gallery) + " | " + text(main, R.id.text_settings));
        for (HomeModels section : Request.homeModelsList) {
            System.out.println("[" + section.getSectionType() + "] " + section.getTitle());
            if (section.getItemlists() != null) {
                for (HomeModels.Itemlist item : section.getItemlists()) {
                    StringBuilder line = new StringBuilder("   ");
                    for (String value : new String[]{item.getItemType(), item.getTitle(), item.getKur(),
                            item.getVakit(), item.getZaman(), item.getDay(), item.getSicaklik()}) {
                        if (value != null) {
                            line.append(' ').append(value);
                        }
                    }
                    System.out.println(line);
                }
            }
        }
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
