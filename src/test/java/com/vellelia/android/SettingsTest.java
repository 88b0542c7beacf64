/*
 * Drives the settings tab of MainActivity under Robolectric: the version label, eight notification
 * switches, the font-size choice and the intents its link rows start. Each settings() call
 * launches a new MainActivity, so checks after a second call show what the screen reads back from
 * shared preferences. chosenSize and assertSwitches read the screen, pref reads what was saved,
 * and tap turns a click into the intent it started. The font-size test then opens one news and one
 * column from the home feed to see the chosen size applied.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.activity.AuthorDetailActivity;
import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.activity.NewDetailActivity;
import com.vellelia.android.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** P10: the settings tab. */
public class SettingsTest extends JobTest {

    /**
     * The booleans given to assertSwitches pair with these ids by index: index 0 is
     * sw_bildirimler, 5 is sw_ekonomi and 6 is sw_dünya.
     */
    private static final int[] SWITCHES = {R.id.sw_bildirimler, R.id.sw_sondakika, R.id.sw_spor, R.id.sw_siyaset,
            R.id.sw_tekneloji, R.id.sw_ekonomi, R.id.sw_dünya, R.id.sw_yasam};
    private static final int[] SIZES = {R.id.txt_onaltı, R.id.txt_onsekiz, R.id.txt_yirmiiki};

    /** Starts the app and opens the settings tab. */
    private static MainActivity settings() {
        MainActivity main = launch();
        main.findViewById(R.id.relative_settings).performClick();
        // The version label exists only once the settings page is in the view tree, so it is the
        // condition waited on.
        waitFor(() -> main.findViewById(R.id.txt_version) != null);
        return main;
    }

    /**
     * Switch states are read with getString too, so the app must store them as the strings "true"
     * and "false"; a stored boolean would make getString throw ClassCastException. A missing key
     * gives null.
     */
    private static String pref(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    /** The font size shown black (chosen): 16, 18 or 22. */
    private static String chosenSize(MainActivity main) {
        // Stays null when no label is black. The loop does not stop at a black label, so every
        // other label is still checked for fontcolor.
        String chosen = null;
        for (int id : SIZES) {
            TextView size = main.findViewById(id);
            if (size.getCurrentTextColor() == main.getColor(R.color.black)) {
                chosen = size.getText().toString();
            } else {
                assertEquals(main.getColor(R.color.fontcolor), size.getCurrentTextColor());
            }
        }
        return chosen;
    }

    private static void assertSwitches(MainActivity main, boolean... checked) {
        for (int i = 0; i < SWITCHES.length; i++) {
            // checked needs at least eight values, or this throws ArrayIndexOutOfBoundsException.
            assertEquals("switch " + i, checked[i], ((Switch) main.findViewById(SWITCHES[i])).isChecked());
        }
    }

    private static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return nextStarted();
    }

    @Test
    public void settingsShowTheVersionSaveTheChoicesAndSendTheLinks() {
        MainActivity main = settings();
        // Exact text, with two spaces before the number.
        assertEquals("Versiyon  1.0", ((TextView) main.findViewById(R.id.txt_version)).getText().toString());
        assertSwitches(main, true, true, true, true, true, true, true, true);
        assertEquals("18", chosenSize(main));

        main.findViewById(R.id.txt_yirmiiki).performClick();
        assertEquals("22", chosenSize(main));
        assertEquals("22", pref("font", "fontSize"));
        main.findViewById(R.id.sw_spor).performClick();
        // sw_spor started on, so one click saves "false" under its key in file "bildirimler".
        assertEquals("false", pref("bildirimler", "spor"));

        assertEquals("https://www.instagram.com/example_newspaper/", tap(main, R.id.rl_instagram).getDataString());
        assertEquals("https://twitter.com/example_newspaper", tap(main, R.id.rl_twitter).getDataString());
        // No Facebook app on this device: the plain page address.
        assertEquals("https://www.facebook.com/ExampleNewspaper/", tap(main, R.id.rl_facebook).getDataString());
        Intent rate = tap(main, R.id.rl_oyla);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.vellelia.android", rate.getDataString());
        Intent share = tap(main, R.id.rl_paylas);
        // The ACTION_SEND intent sits in the chooser's EXTRA_INTENT; only the start of its text is
        // checked: the store link followed by two spaces.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id=com.vellelia.android  "));
    }

    @Test
    public void notificationSwitchesAreShownAgainAfterARestart() {
        MainActivity main = settings();
        main.findViewById(R.id.sw_ekonomi).performClick();
        assertSwitches(settings(), true, true, true, true, true, false, true, true);

        // The master switch turns every topic off; a topic turned on turns the master on again.
        main = settings();
        main.findViewById(R.id.sw_bildirimler).performClick();
        assertSwitches(main, false, false, false, false, false, false, false, false);
        assertEquals("false", pref("bildirimler", "tümü"));
        assertSwitches(settings(), false, false, false, false, false, false, false, false);
        main = settings();
        main.findViewById(R.id.sw_dünya).performClick();
        // Only index 6 and the master at index 0 come on, and both must survive a new
        // MainActivity.
        assertSwitches(main, true, false, false, false, false, false, true, false);
        assertSwitches(settings(), true, false, false, false, false, false, true, false);
    }

    @Test
    public void theChosenFontSizeSizesTheNewsDetailAndTheAuthorDetail() {
        MainActivity main = settings();
        main.findViewById(R.id.txt_onaltı).performClick();
        main = settings();
        assertEquals("16", chosenSize(main));

        // The home feed's "Son Dakika" cards: 102 (news) first, 604 (a column) seventh.
        main.findViewById(R.id.relative_home).performClick();
        // Outer position 1 is the row whose item view holds the nested card list, so its holder
        // must exist before that list is looked up.
        waitFor(() -> HomeFragment.recyclerviewNews.getAdapter() != null
                && HomeFragment.recyclerviewNews.findViewHolderForAdapterPosition(1) != null);
        RecyclerView cards = HomeFragment.recyclerviewNews.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.recyclerview_list_adapters);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // both cards clicked below need a holder.
        waitFor(() -> cards.findViewHolderForAdapterPosition(6) != null);

        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent news = nextStarted();
        assertEquals(NewDetailActivity.class.getName(), news.getComponent().getClassName());
        // Robolectric records started intents without starting them, so the detail screen is built
        // from the recorded intent.
        NewDetailActivity detail = Robolectric.buildActivity(NewDetailActivity.class, news).setup().get();
        WebView body = detail.findViewById(R.id.webview_detail);
        // With 16 chosen, the test expects a 10pt font in the HTML passed to loadDataWithBaseURL
        // and an 18sp title.
        waitFor(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("font-size: 10pt;"));
        assertEquals(sp(18), ((TextView) detail.findViewById(R.id.detail_title)).getTextSize(), 0.01);

        cards.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent column = nextStarted();
        assertEquals(AuthorDetailActivity.class.getName(), column.getComponent().getClassName());
        AuthorDetailActivity author = Robolectric.buildActivity(AuthorDetailActivity.class, column).setup().get();
        WebView text = author.findViewById(R.id.author_detail_webview);
        waitFor(() -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("font-size: 10pt;"));
        assertEquals(sp(18), ((TextView) author.findViewById(R.id.single_columnist_title_detail)).getTextSize(), 0.01);
    }

    private static float sp(float size) {
        // getTextSize reports pixels, so the expected size is converted from sp with the app's
        // display metrics; with a scaledDensity of 1.5, sp(18) is 27.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }
}
