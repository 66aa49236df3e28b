package com.seldevia.wordgame;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Started by Receiver (the daily alarm or boot) while the app is closed: puts up a notification
 * reminding the player to come back, as a foreground service must within its start, and then
 * stops itself, leaving the notification shown. Tapping it opens MainActivity.
 */
public class HelloService extends Service {

    static final String CHANNEL_ID = "hello_reminder";
    static final int NOTIFICATION_ID = 21021;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.hello_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        PendingIntent openApp = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.playiconkirmizi)
                .setContentTitle(getString(R.string.hello_title))
                .setContentText(getString(R.string.hello_text))
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build();

        startForeground(NOTIFICATION_ID, notification);

        // The reminder stays on screen after the service has stopped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_DETACH);
        } else {
            stopForeground(false);
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
