/*
 * Receives an alarm broadcast and, if the app's package has no task in the running-task list,
 * posts a sound notification whose tap opens xhActivity. checkRunning fills the static flags
 * isRunning and isBackGround from ActivityManager's task list, and onReceive reads them right
 * after, so the two calls must stay in that order.
 */
package com.jaldetix.xh;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jiuyao.R;

import java.util.List;

public class DzzReceiver extends BroadcastReceiver
{
	private static final String TAG = "DzzReceiver";
	/**
	 * True when the first task in the list belongs to UserInfo.packageName, by either its top or
	 * its base activity.
	 */
	static boolean isRunning = false;
	/**
	 * True when any listed task belongs to UserInfo.packageName.
	 */
	static boolean isBackGround = false;
	/**
	 * id is both the notification id and the PendingIntent request code, so a repeated id replaces
	 * the earlier notification and, through FLAG_UPDATE_CURRENT, its intent.
	 */
	public static void addAppNotify(Context context, String body, int id) {  
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  
		  
        // Uses the app icon, the body as ticker text and the current time as the event time.
        Notification notification = new Notification(R.drawable.icon, body, System.currentTimeMillis());  

        notification.defaults = Notification.DEFAULT_SOUND;  
        
        String appName = context.getString(R.string.app_name);  
        // Auto-cancel removes the notification once it is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;    
          
        Intent intent = new Intent(context,xhActivity.class);
        // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP removes
        // activities above an existing xhActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);  
          
        notification.setLatestEventInfo(context, appName, body, PendingIntent.getActivity(context, id, intent,PendingIntent.FLAG_UPDATE_CURRENT));
       
        nm.notify(id, notification);  
	} 
	
	public static void checkRunning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // UserInfo.packageName must be set beforehand, or equals is called on a null argument and
        // no task ever matches.
        String packageName = UserInfo.packageName;
        // Asks for up to 100 tasks; get(0) below needs the list to be non-empty.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        if (taskList.get(0).topActivity.getPackageName().equals(packageName)||
        		taskList.get(0).baseActivity.getPackageName().equals(packageName)) {
            isRunning = true;
        }else {
        	isRunning = false;
		}
        // Stops at the first matching task, leaving isBackGround true; with no match, the last
        // iteration leaves it false, and an empty list leaves the old value.
        for (int i = 0; i < taskList.size(); i++) {
            ActivityManager.RunningTaskInfo info = taskList.get(i);
            Log.e("Class", info.topActivity.getClassName());
            if (info.topActivity.getPackageName().equals(packageName) || info.baseActivity.getPackageName().equals(packageName)) {
                isBackGround = true;
                break;
            } else {
                isBackGround = false;
            }
        }
	}
	
	private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
        }
        return sb.toString();
    }
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
        if("android.alarm.noti.action".equals(intent.getAction()))
        {
        	String body=intent.getStringExtra("body");
        	// A missing id extra gives 0, so such notifications all replace each other.
        	int id=intent.getIntExtra("id", 0);
        	checkRunning(context);
        	// A match on task 0 also makes the loop break at i = 0, so isRunning implies
        	// isBackGround; the notification is shown only when no listed task belongs to the
        	// package.
        	if (!isRunning && !isBackGround) {
        		addAppNotify(context,body,id);  //显示一个通知提示
			}        	
        }
	}

}
