/*
 * Posts a reminder notification whenever this receiver gets a broadcast, and tapping it opens
 * MainActivity. onReceive builds a back stack and a pending intent, builds the notification,
 * creates the channel on Android O and later, and then posts the notification with id 1. Because
 * the id is fixed, each new delivery replaces the earlier notification instead of adding another.
 */
package com.obdezo.fishmonster;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Serves as both the channel id and the channel's visible name in system settings.
     */
    private static final String CHANNEL_ID = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Open MainActivity when the notification is clicked
        Intent i = new Intent(context, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(i);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one pending intent across deliveries,
        // updating it instead of creating a new one each time.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, CHANNEL_ID).setContentTitle("Let's Rock!").setContentText("Click to crack your High Score!").setTicker("New Message Alert!").setPriority(NotificationCompat.PRIORITY_DEFAULT).setSmallIcon(R.drawable.ic_notification).setAutoCancel(true).setContentIntent(resultPendingIntent);


        Notification notification = mNotifyBuilder.build();

        // Set the channel on Android O and later
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            mNotifyBuilder.setChannelId(CHANNEL_ID);
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// Create a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this on every delivery keeps a single channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(channel);
        }

        nm.notify(1, notification);

    }


}
