/*
 * Schedules local notifications through AlarmManager alarms that broadcast back to this receiver,
 * which then posts the notification, and keeps each scheduled notice in the "LocalNotification"
 * SharedPreferences so alarms can be re-armed after a reboot. Register saves a notice under its
 * id, Unregister cancels the alarm and marks the id disabled, and onReceive either reloads saved
 * notices on boot or shows the notification for a fired alarm. The public static entry points use
 * UnityPlayer.currentActivity, so they need a live Unity activity.
 */
package com.ixderia.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Calendar;

public class LocalNotification extends BroadcastReceiver {
	/**
	 * Only ids 0 to NotificationCount-1 are reloaded after boot; a notice saved under another id
	 * is not re-armed.
	 */
	static final int NotificationCount = 10;
    /**
     * One day in milliseconds (86,400,000), used both as the repeat period and to roll past
     * trigger times forward.
     */
    static final int RepeatInterval = 24 * 60 * 60 * 1000;

    /**
     * Turns a relative delay into absolute wall-clock millis, so secondsFromNow = 60 fires one
     * minute from now, and always saves the notice.
     */
    public static void Register(int id, String content, int secondsFromNow, boolean repeat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, secondsFromNow);
        long time = calendar.getTimeInMillis();
        Register(UnityPlayer.currentActivity, new Notice(id, content, time, repeat), true);
    }

    private static void Register(Context context, Notice notice, boolean isSave) {
        Intent intent = new Intent(context, LocalNotification.class);
        intent.putExtra("content", notice.Content);
        intent.putExtra("id", notice.Id);
        intent.putExtra("repeat", notice.Repeat);
        // The notice id is the request code, so each id gets its own PendingIntent, and
        // FLAG_CANCEL_CURRENT replaces any earlier one for the same id.
        PendingIntent pi = PendingIntent.getBroadcast(context, notice.Id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads TriggerMillis as wall-clock time and wakes the device when it fires.
        if (notice.Repeat)
            am.setRepeating(AlarmManager.RTC_WAKEUP, notice.TriggerMillis, RepeatInterval, pi);
        else
            am.set(AlarmManager.RTC_WAKEUP, notice.TriggerMillis, pi);
        // Callers pass false on the boot path, where the notice is already stored.
        if (isSave)
        	SaveNotification(notice);
    }
    

    public static void Unregister(int id) {
        Activity activity = UnityPlayer.currentActivity;
        Intent intent = new Intent(activity, LocalNotification.class);
        // Builds an intent with the same component and request code as Register, which identifies
        // the matching PendingIntent because extras are ignored in intent matching.
        PendingIntent pi = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // onReceive posts with the notice id as the notification id, so this also removes an
        // already shown notification.
        nm.cancel(id);
        // Only the marker is set to -1, so boot will skip this id; content and time stay stored.
        DisableNotification(activity, id);
    }

    private static void SaveNotification(Notice notification) {
        SharedPreferences sp = UnityPlayer.currentActivity.getSharedPreferences("LocalNotification", Context.MODE_APPEND);
        SharedPreferences.Editor edit = sp.edit();
        String sid = String.valueOf(notification.Id);
        // A marker of 1 means active and -1 means disabled; the other fields use the id with a
        // suffix as their key.
        edit.putInt(sid, 1);
        edit.putString(sid + "content", notification.Content);
        edit.putLong(sid + "triggerTime", notification.TriggerMillis);
        edit.putBoolean(sid + "repeat", notification.Repeat);
        edit.commit();
    }

    private static ArrayList<Notice> LoadAllNotification(Context context) {
        ArrayList<Notice> notices = new ArrayList<Notice>();
        SharedPreferences sp = context.getSharedPreferences("LocalNotification", Context.MODE_APPEND);
        for (int index = 0; index < NotificationCount; index++) {
            String id = String.valueOf(index);
            // A missing marker falls back to -1, so ids that were never saved are skipped just
            // like disabled ones.
            if (sp.getInt(id, -1) != -1) {
                notices.add(new Notice(index, sp.getString(id + "content", ""), sp.getLong(id + "triggerTime", 0), sp.getBoolean(id + "repeat", false)));
            }
        }
        return notices;
    }

    private static void DisableNotification(Context context, int id) {
        SharedPreferences sp = context.getSharedPreferences("LocalNotification", Context.MODE_APPEND);
        SharedPreferences.Editor edit = sp.edit();
        String sid = String.valueOf(id);
        edit.putInt(sid, -1);
        edit.commit();
    }

    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();

	    // Alarms do not survive a reboot, so every active saved notice is scheduled again here.
	    if (action != null && action.equals("android.intent.action.BOOT_COMPLETED")) {
	        for(Notice notice : LoadAllNotification(context)) {
	            Register(context, notice, false);
	        }
	    }
	    else {
	    	// If the extra is missing, the default of true keeps the notice enabled; a one-shot
	    	// notice is disabled once it has fired so boot does not re-arm it.
	    	if( !intent.getBooleanExtra("repeat", true) ){
	    		int id = intent.getIntExtra("id", -1);
	    		if( id != -1 ){
	    			DisableNotification(context, id);
	    		}
	    	}
	    	
	        NotificationManager nm =
	                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        
	        ApplicationInfo applicationInfo = null;
            try{
                    PackageManager pm = context.getPackageManager();
                    applicationInfo = pm.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            }catch(PackageManager.NameNotFoundException e){

            }
            
            // Tapping the notification opens the app's launch activity, and SINGLE_TOP with
            // CLEAR_TOP reuses an existing instance.
            Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);  
            PendingIntent pi = PendingIntent.getActivity(context, 0, notificationIntent, 0);  
            String AppName = (String) context.getApplicationContext().getPackageManager().getApplicationLabel(applicationInfo);
              
            Notification notification = new NotificationCompat.Builder(context)
            .setAutoCancel(true)
            .setContentTitle(AppName)
            .setContentText(intent.getStringExtra("content"))
            .setContentIntent(pi)
            .setSmallIcon(applicationInfo.icon)
            .setWhen(System.currentTimeMillis())
            .build();
	        
	        // Using the notice id lets a later notice with the same id replace this one.
	        nm.notify(intent.getIntExtra("id", 0), notification);
	    }
    }

    static class Notice {
        public int Id;
        public String Content;
        public long TriggerMillis;
        public boolean Repeat;

        public Notice(int id, String content, long triggerMillis, boolean repeat) {
            Id = id;
            Content = content;
            // Repeating notices are moved to their next future occurrence, so a reloaded daily
            // notice does not fire for a time that has already passed.
            TriggerMillis = repeat ? GetNextRepeatTime(triggerMillis) : triggerMillis;
            Repeat = repeat;
        }

        private long GetNextRepeatTime(long time) {
            long now = System.currentTimeMillis();
            // Adds whole days until time is not before now, so time = now − 36h gives now + 12h.
            while (time < now) {
                time += RepeatInterval;
            }
            return time;
        }
    }
        
    public static void MakeToast(final String content) {
        // A Toast must be shown on the UI thread, so the call is posted there from any caller
        // thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, content, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
