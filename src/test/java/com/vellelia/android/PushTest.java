/*
 * Tests FcmService in two ways. A new Firebase token must be posted to the push server with the
 * device's facts. A data message must become a notification whose channel, title, text and tap
 * target depend on its fields. receive builds a RemoteMessage from key and value pairs and
 * delivers it to the service. It then finds the notification under the id the message carried, or
 * under the default id when it carried none.
 */
package com.vellelia.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellelia.android.activity.AuthorDetailActivity;
import com.vellelia.android.activity.ExternalBrowser;
import com.vellelia.android.activity.NotificationDetailActivity;
import com.vellelia.android.activity.SplashActivity;
import com.vellelia.android.constants.NtfConstants;
import com.vellelia.android.util.FcmService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** P14: a Firebase token reaches the push server; a message becomes a notification. */
public class PushTest extends JobTest {

    @Test
    public void newTokenIsPostedWithTheDeviceFacts() {
        // The count is taken first, so the new post is read at that index even when earlier tests
        // have already registered tokens.
        int before = server.registrations().size();
        Robolectric.setupService(FcmService.class).onNewToken("token-1");
        // The post is waited for rather than assumed done when onNewToken returns.
        waitFor(() -> server.registrations().size() > before);
        JsonObject posted = JsonParser.parseString(server.registrations().get(before)).getAsJsonObject();
        assertEquals("token-1", posted.get("token").getAsString());
        assertEquals(Build.VERSION.SDK_INT, posted.get("deviceVersion").getAsInt());
        assertEquals(Build.MODEL, posted.get("deviceModel").getAsString());
        // appVersion combines the fixed "1.0" with the platform release in parentheses.
        assertEquals("1.0 (" + Build.VERSION.RELEASE + ")", posted.get("appVersion").getAsString());
    }

    private static Notification receive(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments are read in key and value pairs; an odd count runs past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.setupService(FcmService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup id is the message's id parsed as an int, or defNtfId when the message has
        // none, as for the plain message below.
        int id = data.containsKey(NtfConstants.keyNtfId) ? Integer.parseInt(data.getString(NtfConstants.keyNtfId)) : NtfConstants.defNtfId;
        return shadowOf(manager).getNotification(id);
    }

    private static Intent tap(Notification notification) {
        // The content intent's saved intent is what a tap on the notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messagesOpenTheirScreensOnTheirChannels() {
        Notification news = receive(NtfConstants.keyNtfId, "7", NtfConstants.type, NtfConstants.typeNewsId,
                NtfConstants.typeValue, "101", NtfConstants.keyTitle, "Son dakika", NtfConstants.keyMessageBody, "Metin");
        assertEquals(NtfConstants.defChannelName, news.getChannelId());
        assertEquals("Son dakika", news.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Metin", news.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationDetailActivity.class.getName(), tap(news).getComponent().getClassName());
        assertEquals("101", tap(news).getStringExtra("newsId"));

        Notification author = receive(NtfConstants.keyNtfId, "8", NtfConstants.type, NtfConstants.typeAuthorId,
                NtfConstants.typeValue, "901", NtfConstants.keyIsSound, "false");
        assertEquals(NtfConstants.silentChannelName, author.getChannelId());
        assertEquals(AuthorDetailActivity.class.getName(), tap(author).getComponent().getClassName());
        assertEquals("901", tap(author).getStringExtra("columnId"));

        Notification external = receive(NtfConstants.keyNtfId, "9", NtfConstants.type, NtfConstants.typeExternal,
                NtfConstants.typeValue, "http://127.0.0.1/sayfa");
        assertEquals(ExternalBrowser.class.getName(), tap(external).getComponent().getClassName());
        assertEquals("http://127.0.0.1/sayfa", tap(external).getStringExtra("externalLink"));

        // A message with only a title has no type to route by, so its tap opens the splash screen.
        Notification plain = receive(NtfConstants.keyTitle, "Duyuru");
        assertEquals(NtfConstants.defChannelName, plain.getChannelId());
        assertEquals(SplashActivity.class.getName(), tap(plain).getComponent().getClassName());
    }
}
