/*
 * Robolectric tests of LocalNotification's static calls, judged only by what Android records:
 * alarms in the shadow AlarmManager, notifications in the shadow NotificationManager, and the
 * "LocalNotification" preferences. In those preferences each id maps to 1 while enabled and -1
 * once disabled, beside "<id>content" and "<id>triggerTime" entries. Delivery goes Register, then
 * an alarm, then a broadcast that runs only when the main looper is idled. The boot test replays
 * that path from the saved entries alone.
 */
package com.ixderia.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private static final long HOUR = 3600 * 1000;
    private Activity game;
    private AlarmManager alarmManager;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;
    private SharedPreferences saved;

    @Before
    public void startGame() {
        // Creating the stub activity also sets UnityPlayer.currentActivity, which the boot test
        // clears.
        game = Robolectric.setupActivity(UnityPlayerActivity.class);
        alarmManager = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
        alarms = shadowOf(alarmManager);
        notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        saved = game.getSharedPreferences("LocalNotification", Context.MODE_PRIVATE);
    }

    private ScheduledAlarm onlyAlarm() {
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        return scheduled.get(0);
    }

    private void fire(ScheduledAlarm alarm) {
        alarms.fireAlarm(alarm);
        // The fired alarm's broadcast waits on the main looper; idling it runs the receiver before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerOneShotSetsWakeupAlarmAndSavesIt() {
        LocalNotification.Register(1, "Energy full", 60, false);
        ScheduledAlarm alarm = onlyAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 60 s gives now + 60 000 ms, with 2 000 ms slack for the time between Register and this
        // read.
        assertEquals(System.currentTimeMillis() + 60000, alarm.getTriggerAtMs(), 2000);
        assertEquals(0, alarm.getIntervalMs());
        assertEquals(1, saved.getInt("1", 0));
        assertEquals("Energy full", saved.getString("1content", null));
    }

    @Test
    public void registerRepeatingMovesPastTimeAheadByWholeDays() {
        // -30 * 3600 s is 30 h in the past; adding whole days gives -6 h, then 18 h, the first
        // time ahead, as asserted below.
        LocalNotification.Register(2, "Daily reward", -30 * 3600, true);
        ScheduledAlarm alarm = onlyAlarm();
        assertEquals(24 * HOUR, alarm.getIntervalMs());
        assertEquals(System.currentTimeMillis() + 18 * HOUR, alarm.getTriggerAtMs(), 2000);
    }

    @Test
    public void unregisterCancelsAlarmRemovesNotificationAndDisablesEntry() {
        LocalNotification.Register(3, "Daily reward", 60, true);
        // Firing first shows a notification, so Unregister is seen clearing a shown one too.
        fire(onlyAlarm());
        assertNotNull(shadowOf(notifications).getNotification(3));
        LocalNotification.Unregister(3);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertNull(shadowOf(notifications).getNotification(3));
        // The entry stays but reads -1, the same disabled mark a fired one-shot gets.
        assertEquals(-1, saved.getInt("3", 0));
    }

    @Test
    public void firedAlarmPostsNotificationAndDisablesOnlyOneShot() {
        LocalNotification.Register(1, "Energy full", 60, false);
        LocalNotification.Register(2, "Daily reward", 60, true);
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms())
            fire(alarm);
        Notification posted = shadowOf(notifications).getNotification(1);
        // The title is fixed; Register supplies only the body text.
        assertEquals("dotm11", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Energy full", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(game.getApplicationInfo().icon, posted.getSmallIcon().getResId());
        // Tapping the notification has to open the Unity activity.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), tap.getComponent().getClassName());
        // Firing disables only the one-shot id 1; repeating id 2 stays 1.
        assertEquals(-1, saved.getInt("1", 0));
        assertEquals(1, saved.getInt("2", 0));
    }

    @Test
    public void bootSetsAgainEnabledEntriesOfIdsZeroToNineWithoutGame() {
        // Four cases for the boot receiver: enabled repeating 0, unregistered 5, enabled one-shot
        // 9, and 10, outside the ids it scans.
        LocalNotification.Register(0, "Daily reward", 60, true);
        LocalNotification.Register(5, "Cancelled", 60, false);
        LocalNotification.Unregister(5);
        LocalNotification.Register(9, "Energy full", 60, false);
        LocalNotification.Register(10, "Out of range", 60, false);
        long past = System.currentTimeMillis() - 30 * HOUR;
        // Backdates id 0 by 30 h so the receiver, like Register, must move a past time ahead.
        saved.edit().putLong("0triggerTime", past).commit();
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms())
            alarmManager.cancel(alarm.operation);
        UnityPlayer.currentActivity = null;
        game.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Only 0 and 9 return: 5 reads -1 and 10 is out of range.
        assertEquals(2, scheduled.size());
        for (ScheduledAlarm alarm : scheduled) {
            int id = shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1);
            assertTrue(id == 0 || id == 9);
            if (id == 0)
                assertEquals(System.currentTimeMillis() + 18 * HOUR, alarm.getTriggerAtMs(), 2000);
        }
        // The moved time is used for the alarm but is not written back over the saved one.
        assertEquals(past, saved.getLong("0triggerTime", 0));
    }

    @Test
    public void makeToastShowsShortToast() {
        LocalNotification.MakeToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
