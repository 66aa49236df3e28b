/*
 * Tests the daily reminder and TokenStorage. A boot broadcast reaches Receiver through the
 * manifest. Receiver keeps a single daily RTC_WAKEUP alarm pointing back to itself and starts
 * HelloService, but not while MainActivity is open. HelloService posts the reminder as a
 * foreground notification and then stops itself, leaving the notification shown. setUp clears the
 * static appStarted flag and the database before every test.
 */
package com.seldevia.wordgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;

/** The daily reminder (Receiver, HelloService, MainActivity.appStarted) and TokenStorage. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // appStarted is static and is cleared here, because the boot test needs the app to count
        // as closed.
        MainActivity.appStarted = false;
        FirebaseDatabase.resetStandIn();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The manifest's Receiver gets the boot broadcast, sets one daily alarm and, app closed, starts HelloService. */
    @Test
    public void bootSchedulesDailyAlarmAndStartsReminderWhileAppClosed() {
        // Asks the package manager which receivers the manifest declares for boot, and expects
        // exactly one.
        List<ResolveInfo> boot = app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
        assertEquals(1, boot.size());
        assertEquals(Receiver.class.getName(), boot.get(0).activityInfo.name);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so it is idled after each one.
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        // Two boots still leave a single repeating alarm, once a day, back to Receiver.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // The second boot did not add a second alarm.
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(Receiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Each boot started HelloService once, so there are two intents and then null.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HelloService.class.getName(), started.getComponent().getClassName());
        assertNotNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedService());

        // The alarm's own broadcast, when it fires, starts the reminder the same way.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HelloService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, alarms().getScheduledAlarms().size());

        // The service puts up the reminder, stays no longer and leaves the notification shown.
        ServiceController<HelloService> controller = Robolectric.buildService(HelloService.class, started).create().startCommand(0, 1);
        HelloService service = controller.get();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(HelloService.NOTIFICATION_ID);
        assertNotNull(shown);
        assertEquals(shown, shadowOf(service).getLastForegroundNotification());
        assertEquals(app.getString(R.string.hello_title), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.hello_text), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The service leaves the foreground and stops itself, yet the notification checked above
        // is still posted.
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** While MainActivity is open no reminder starts; once it is destroyed the next broadcast starts one. */
    @Test
    public void noReminderWhileMainActivityIsOpen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The 3 seconds let the splash pass. The services started during startup are then cleared,
        // so only the broadcast's effect is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms().getScheduledAlarms().size());
        // The alarm is still scheduled while the app is open, but no reminder starts.
        assertNull(shadowOf(app).getNextStartedService());

        // Once the activity is destroyed, the same alarm starts the reminder.
        main.pause().stop().destroy();
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HelloService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** The token saved is read back ("bos" before any was saved) and is what Home's first sign-in writes. */
    @Test
    public void tokenStorageReadsBackSavedTokenOrBos() {
        // Before any token is saved, getToken returns "bos".
        assertEquals("bos", TokenStorage.getToken(app));
        TokenStorage.saveToken(app, "tok-123");
        assertEquals("tok-123", TokenStorage.getToken(app));

        // The saved token survives resetApp, and the first sign-in writes it to bildirim under the
        // signed-in user's id.
        TournamentTestSupport.resetApp();
        TournamentTestSupport.startApp();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("tok-123", TournamentTestSupport.read("kullanicilar/" + uid + "/bildirim"));
    }
}
