/*
 * Robolectric tests for the reminder alarm that opening the launcher schedules. Each test first
 * launches MainActivity so the alarm exists, then fires it and runs the main looper so the
 * receiver posts its notification. The tests then check the notification's channel, text, icon and
 * auto-cancel flag, and that tapping it opens the launcher. They also check that firing the alarm
 * again keeps a single notification.
 */
package com.obdezo.fishmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    /**
     * JUnit builds a new instance for every test, so these fields belong to that test's fresh
     * Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    @Before
    public void openTheLauncherAndLetItsAlarmFire() {
        // The launch must come first, because opening MainActivity is what schedules the alarm;
        // without it there would be nothing to fire.
        MainActivityTest.launch();
        fireTheAlarm();
    }

    private void fireTheAlarm() {
        ShadowAlarmManager am = shadowOf(app.getSystemService(AlarmManager.class));
        // Firing delivers the alarm's PendingIntent as the broadcast that reaches the receiver.
        am.fireAlarm(am.peekNextScheduledAlarm());
        // Idling the main looper runs the queued broadcast, so the notification exists before any
        // assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmPostsTheReminderWhoseTapOpensTheLauncher() throws Exception {
        assertNotNull(nm.getNotificationChannel("notification"));
        Notification notification = shadowOf(nm).getNotification(1);
        assertEquals("Let's Rock!", shadowOf(notification).getContentTitle());
        assertEquals("Click to crack your High Score!", shadowOf(notification).getContentText());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Sending the content intent plays a tap; Robolectric records the activity it starts
        // instead of opening it.
        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondAlarmReplacesTheNotification() {
        // The receiver posts under the same id each time, so the second notification replaces the
        // first and the count stays at 1.
        fireTheAlarm();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
