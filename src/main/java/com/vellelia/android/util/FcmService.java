/*
 * Handles Firebase push events. A new token is posted with device details to the push server, and
 * the reply or failure is only logged. An incoming message is copied into a DefaultPushModel and
 * shown on a sounded or silent channel, with an optional big picture. Its tap action, chosen by
 * message type, opens a news detail, a column, an external page, or the splash screen for any
 * other type.
 */
package com.vellelia.android.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.vellelia.android.R;
import com.vellelia.android.activity.AuthorDetailActivity;
import com.vellelia.android.activity.ExternalBrowser;
import com.vellelia.android.activity.NotificationDetailActivity;
import com.vellelia.android.activity.SplashActivity;
import com.vellelia.android.api.RetroNtfService;
import com.vellelia.android.constants.NtfConstants;
import com.vellelia.android.model.DefaultPushModel;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Firebase push: sends each new token with the device facts to the push server and shows each
 * message as a notification that opens the news, the column or the external page it names.
 */
public class FcmService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // enqueue runs the call in the background and returns at once. The token is not stored or
        // retried here.
        RetroNtfService.INSTANCE.getService().sendTokenInfo(Utility.INSTANCE.getFcmPushModel(token, this)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i("FcmService", "token sent: " + response.code());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("FcmService", "token not sent", t);
            }
        });
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Keys that the message leaves out keep DefaultPushModel's defaults.
        Map<String, String> data = remoteMessage.getData();
        DefaultPushModel push = new DefaultPushModel();
        if (data.containsKey(NtfConstants.keyNtfId))
            push.setNtfId(Integer.parseInt(data.get(NtfConstants.keyNtfId)));
        // Type and value are set even when absent, so they may be null. tapIntent calls equals on
        // the constant, so a null type reaches the splash screen.
        push.setType(data.get(NtfConstants.type));
        push.setTypeValue(data.get(NtfConstants.typeValue));
        if (data.containsKey(NtfConstants.keyTitle))
            push.setTitle(data.get(NtfConstants.keyTitle));
        if (data.containsKey(NtfConstants.keyMessageBody))
            push.setMessageBody(data.get(NtfConstants.keyMessageBody));
        if (data.containsKey(NtfConstants.keyIsSound))
            push.setSound(Boolean.parseBoolean(data.get(NtfConstants.keyIsSound)));
        if (data.containsKey(NtfConstants.keyImage))
            push.setImage(data.get(NtfConstants.keyImage));
        showNotification(push);
    }

    private void showNotification(DefaultPushModel push) {
        String channel = push.isSound() ? NtfConstants.defChannelName : NtfConstants.silentChannelName;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id doubles as its visible name. Android keeps the importance and sound
            // of an existing channel, so only the first creation per id sets them.
            NotificationChannel notificationChannel = new NotificationChannel(channel, channel,
                    push.isSound() ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
            if (!push.isSound())
                notificationChannel.setSound(null, null);
            manager.createNotificationChannel(notificationChannel);
        }
        // ntfId is both the PendingIntent request code and the notification id. With
        // FLAG_UPDATE_CURRENT, a later push with the same id swaps in its own extras, and notify
        // replaces the earlier notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.main)
                .setContentTitle(push.getTitle())
                .setContentText(push.getMessageBody())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, push.getNtfId(), tapIntent(push),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (!push.isSound())
            builder.setSilent(true);
        if (!push.getImage().isEmpty()) {
            // Firebase calls onMessageReceived off the main thread, where the image can be loaded
            // in place.
            try {
                // Picasso's get() loads the bitmap synchronously and throws IOException on
                // failure. The catch then shows the notification without a picture.
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(Picasso.get().load(push.getImage()).get()));
            } catch (IOException e) {
                Log.e("FcmService", "image not loaded", e);
            }
        }
        manager.notify(push.getNtfId(), builder.build());
    }

    private Intent tapIntent(DefaultPushModel push) {
        Intent intent;
        if (NtfConstants.typeNewsId.equals(push.getType())) {
            intent = new Intent(this, NotificationDetailActivity.class);
            intent.putExtra("newsId", push.getTypeValue());
        } else if (NtfConstants.typeAuthorId.equals(push.getType())) {
            intent = new Intent(this, AuthorDetailActivity.class);
            intent.putExtra("columnId", push.getTypeValue());
            intent.putExtra("author", "author");
        } else if (NtfConstants.typeExternal.equals(push.getType())) {
            ExternalBrowser.isComePush = true;
            intent = new Intent(this, ExternalBrowser.class);
            intent.putExtra("externalLink", push.getTypeValue());
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
