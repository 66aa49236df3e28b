/*
 * Handles both the boot broadcast and its own daily alarm: on boot it registers a repeating alarm
 * whose intent comes back to this receiver, and on every broadcast it starts HelloService unless
 * MainActivity reports the app as started.
 */
package com.seldevia.wordgame;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

public class Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {


            // The alarm starts from the current time, so the first delivery comes at or soon after
            // boot and then about once a day.
            Calendar cal = Calendar.getInstance();

            // Request code 0 with FLAG_UPDATE_CURRENT means each reboot reuses one PendingIntent,
            // so only one alarm stays registered. FLAG_IMMUTABLE is required when targeting S+.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, Receiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Before KitKat an exact daily repeat is used; from KitKat on, both remaining branches
        // make the same inexact call, letting the system shift deliveries.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY,pendingIntent);

        } else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M ){
            alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }

        }

        boolean open = false;

        try {

            // Any failure reading the flag is treated as the app not running.
            open = MainActivity.appStarted;


        } catch (Exception e) {
            open =false;
        }

        Log.e("aaa " + String.valueOf(open),"yaz");

        if (open == false ) {

            try {
                Intent serviceIntent = new Intent(context, HelloService.class);
                // From Android O a service started from a broadcast has to go through
                // startForegroundService; failures to start are only logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }

            } catch (Exception e) {
                Log.e("hata","yaz");
            }

        }

    }

}
