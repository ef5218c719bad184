/*
 * A runnable walk-through rather than a check: one test method drives each plug-in feature in turn
 * and prints results instead of asserting. Local notifications come first: it registers them,
 * fires one and replays them after a simulated boot. Then come the toast, QQ join, native call and
 * WeChat entry, and last the NativeX ad adapter with logging on. The shadow AlarmManager,
 * UnityPlayer.currentActivity and the TGSDK singleton's promo map are shared across these steps.
 */
package com.ixderia.dotm11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixderia.common.LocalNotification;
import com.ixderia.common.Misc;
import com.ixderia.common.OneKeyJoinQQGroup;
import com.ixderia.dotm11.wxapi.WXEntryActivity;
import com.ixderia.sgsdk.adsdk.ADPlatform;
import com.ixderia.sgsdk.adsdk.TGSDKADNativex;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.*;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: hosts the plug-in as Unity, Android and TGSDK would, and prints what each job gives back. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        Activity game = Robolectric.setupActivity(UnityPlayerActivity.class);
        AlarmManager alarmManager = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        LocalNotification.Register(1, "Your energy is full", 60, false);
        // -30 h repeating lands 18 h ahead after two whole days are added, repeating every 86 400
        // 000 ms.
        LocalNotification.Register(2, "Daily reward", -30 * 3600, true);
        LocalNotification.Register(3, "Cancelled", 600, false);
        // Id 3 is unregistered at once, so it has no alarm in the list printed next.
        LocalNotification.Unregister(3);
        printAlarms("Alarms set", alarms);

        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        // Idling the main looper lets the fired alarm's broadcast post the notification read
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        System.out.println("Posted: " + shown.extras.get(Notification.EXTRA_TITLE) + ": " + shown.extras.get(Notification.EXTRA_TEXT));

        // Cancelling every alarm mimics a reboot, so the list printed after the boot broadcast
        // comes from saved entries only.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
            alarmManager.cancel(alarm.operation);
        UnityPlayer.currentActivity = null;
        game.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        printAlarms("After boot, with currentActivity null", alarms);
        // Restores the activity that the boot step cleared, before the remaining calls.
        UnityPlayer.currentActivity = game;

        LocalNotification.MakeToast("Saved");
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("QQ join: " + new OneKeyJoinQQGroup().oneKeyJoinQQGroup("mqqopensdkapi://bizAgent/qm/qr?url=demo", game));
        System.out.println("Native answer to \"hello\": " + Misc.stringFromJNI("hello"));
        boolean exported = game.getPackageManager().getActivityInfo(new ComponentName(game, WXEntryActivity.class), 0).exported;
        System.out.println("WeChat entry exported " + exported + ", finishing " + Robolectric.setupActivity(WXEntryActivity.class).isFinishing());

        // Sends Log output to the console; with enableLog on, TGSDKUtil.debug lines show there.
        ShadowLog.stream = System.out;
        TGSDK.getInstance().enableLog = true;
        // A non-empty app id is what checkParams needs to answer true.
        TGSDK.getInstance().sgpromo.put("NativeXAPPID", "demo-app");
        // One proxy serves as all four game listeners and prints every call; returning null suits
        // them because each method is void.
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ITGADListener.class,
            ITGADMonitorListener.class, ITGPreloadListener.class, ITGRewardVideoADListener.class},
            (proxy, method, args) -> { System.out.println("Game hears " + method.getName() + Arrays.toString(args)); return null; });
        TGSDKAD tgsdkad = new TGSDKAD(game);
        TGSDKADNativex nativex = new TGSDKADNativex();
        System.out.println("Ad adapter " + nativex.name() + " " + nativex.version() + ", platform " + nativex.platformId().equals(ADPlatform.PLATFORM_NATIVEX) + ", params " + nativex.checkParams(tgsdkad));
        nativex.setADListener((ITGADListener) listener);
        nativex.setRewardVideoADListener((ITGRewardVideoADListener) listener);
        nativex.setADMonitorListener((ITGADMonitorListener) listener);
        nativex.init(tgsdkad);
        nativex.preload(tgsdkad, new TGSDKADConfig(), (ITGPreloadListener) listener);
        System.out.println("NativeX could show: " + nativex.couldShow(new TGSDKADConfig()));
        nativex.show(game, tgsdkad, new TGSDKADConfig());
        // The second show comes after the first removed the stub's fetched placement, so it prints
        // what the game hears once that ad is used.
        nativex.show(game, tgsdkad, new TGSDKADConfig());
        nativex.onResume(game);
    }

    /**
     * Prints each scheduled alarm's trigger time and repeat interval; interval 0 means one-shot.
     */
    private static void printAlarms(String title, ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
            System.out.println(title + ": at " + new Date(alarm.getTriggerAtMs()) + ", every " + alarm.getIntervalMs() + " ms");
    }
}
