/*
 * Schedules delayed notifications. onStart reads an "op" extra: "create" stores content with a due
 * time, "cancel" drops one id, and "clear" drops all. A worker thread wakes every 5 seconds, posts
 * each entry whose due time has passed, and removes it. The Hashtable is shared between the thread
 * calling onStart and this worker. onDestroy only clears the loop flag, so the worker exits after
 * its current sleep.
 */
package com.jaldetix.xh;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.jiuyao.R;

import java.util.Enumeration;
import java.util.Hashtable;

public class MessageService extends Service {
	
	private MessageService mMessageService = null;
	private Hashtable<Integer, MessageInfo> messageInfo;
	private MessageThread messageThread = null;
	private NotificationManager mNotificationManager = null;
	
	private class MessageInfo
	{
		/**
		 * Absolute due time in epoch milliseconds.
		 */
		public long time;
		public String content;
	}
	
	class MessageThread extends Thread
	{
		/**
		 * Checked once per loop pass, so a stop takes effect after at most one 5 second sleep.
		 */
		public boolean isRunning = true;
		public void run()
		{
			while(isRunning)
			{
				try {
					sleep(5000);
					long curTime = System.currentTimeMillis();
					// Hashtable enumerations are not fail-fast, so removing the current id inside
					// this loop does not throw.
					Enumeration<Integer> it = messageInfo.keys();
					MessageInfo info;
					Integer id;
					while(it.hasMoreElements())
					{
						id = it.nextElement();
						info = messageInfo.get(id);
						// Entries are posted on the first poll at or after their due time, so they
						// can be up to about 5 seconds late.
						if(info!=null&&curTime>=info.time)
						{
							Notification n = new Notification(R.drawable.icon, info.content, curTime);
							n.defaults = Notification.DEFAULT_ALL;
							Intent intent = new Intent(mMessageService,xhActivity.class);
							intent.setAction(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_LAUNCHER);
							// Every notification uses request code 0, so all of them share one
							// PendingIntent that launches xhActivity like the launcher does.
							PendingIntent contentIntent = PendingIntent.getActivity(
									mMessageService, 0, 
									intent,PendingIntent.FLAG_UPDATE_CURRENT);
							n.setLatestEventInfo(mMessageService, info.content, "", contentIntent);
							if(n!=null)
							{
								mNotificationManager.notify(id,n);
							}
							messageInfo.remove(id);
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		mMessageService = this;
		mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		messageInfo = new Hashtable<Integer, MessageInfo>();
		messageThread = new MessageThread();
		messageThread.isRunning = true;
		messageThread.start();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		messageThread.isRunning = false;
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if(intent!=null)
		{
			Bundle bundle = intent.getExtras();
			String op = bundle.getString("op");
			if(op.equals("create"))
			{
				MessageInfo info = new MessageInfo();	
				info.content = bundle.getString("content");
				// time is in seconds: time=60 gives a due time 60000 ms from now, and a missing
				// "time" gives 0 and posting at the next poll; the int product overflows for
				// values above 2147483.
				info.time = System.currentTimeMillis()+bundle.getInt("time")*1000;
				// Reusing an id replaces the pending entry.
				messageInfo.put(bundle.getInt("id"),info);
			}else if(op.equals("cancel"))
			{
				int id = bundle.getInt("id");
				messageInfo.remove(id);
				// Removes both the pending entry and any notification already shown with that id.
				mNotificationManager.cancel(id);
			}else if(op.equals("clear"))
			{
				messageInfo.clear();
				mNotificationManager.cancelAll();
			}
		}
	}	
}
