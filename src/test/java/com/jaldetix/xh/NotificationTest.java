/*
 * Robolectric tests of local notifications through two paths. In the first, createNotification
 * sets an alarm whose intent goes to DzzReceiver, which the test fires by hand under several
 * running-task states; cancelNotification must remove the alarm. In the second, MessageService
 * gets create, cancel and clear commands directly, and the test checks after real-time waits which
 * notifications are posted. Robolectric records started services without running them, so the
 * clear intent from cancelAllNotification is handed to the service by hand.
 */
package com.jaldetix.xh;

import static com.jaldetix.xh.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	/**
	 * Builds a MessageService command carrying the operation, notification id, text and delay in
	 * seconds.
	 */
	private static Intent op(String op, int id, String content, int seconds) {
		return new Intent().putExtra("op", op).putExtra("id", id).putExtra("content", content).putExtra("time", seconds);
	}

	/**
	 * A running task whose top and base activities belong to the given packages.
	 */
	private static ActivityManager.RunningTaskInfo task(String topPackage, String basePackage) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(topPackage, "Top");
		task.baseActivity = new ComponentName(basePackage, "Base");
		return task;
	}

	@Test
	public void alarmPostsTheNotificationOnlyWhenTheAppIsNotRunning() throws Exception {
		xhActivity game = StartApp.launch();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		ShadowActivityManager tasks = shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE));
		ShadowNotificationManager posted = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
		long before = ShadowSystem.currentTimeMillis();
		xhActivity.createNotification(7, "Energy is full", 60);
		idle();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The trigger must lie 60 s after a moment between the clock reads before and after the
		// call.
		assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= ShadowSystem.currentTimeMillis() + 60000);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(DzzReceiver.class.getName(), fired.getComponent().getClassName());

		String other = "com.other", self = game.getPackageName();
		// The game's package appears as the top activity, as the base activity, or in a later
		// task; none of these may post.
		List<List<ActivityManager.RunningTaskInfo>> running = List.of(List.of(task(self, other)),
				List.of(task(other, self)), List.of(task(other, other), task(self, self)));
		for (List<ActivityManager.RunningTaskInfo> state : running) {
			tasks.setTasks(state);
			new DzzReceiver().onReceive(game, fired);
			assertEquals(0, posted.size());
		}
		// With no task from the game's package, the receiver posts notification 7 titled "xh".
		tasks.setTasks(List.of(task(other, other)));
		new DzzReceiver().onReceive(game, fired);
		Notification n = posted.getNotification(7);
		assertEquals("xh", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Energy is full", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Cancelling by the same id is expected to leave no scheduled alarm.
		xhActivity.cancelNotification(7);
		idle();
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void messageServicePostsDueNotificationsOnceAndCancelAllClearsThem() throws Exception {
		xhActivity game = StartApp.launch();
		ShadowNotificationManager posted = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();
		try {
			// Id 1 is due at once, id 2 after 60 s, and id 3 is cancelled before its first check.
			service.withIntent(op("create", 1, "now", 0)).startCommand(0, 1);
			service.withIntent(op("create", 2, "later", 60)).startCommand(0, 2);
			service.withIntent(op("create", 3, "cancelled", 0)).startCommand(0, 3);
			service.withIntent(op("cancel", 3, null, 0)).startCommand(0, 4);
			// Real-time wait; afterwards only id 1 has been posted.
			Thread.sleep(7000);
			assertEquals(1, posted.size());
			Notification n = posted.getNotification(1);
			assertEquals("now", n.tickerText);

			xhActivity.cancelAllNotification();
			Intent clear = shadowOf(game).getNextStartedService();
			assertEquals(MessageService.class.getName(), clear.getComponent().getClassName());
			assertEquals("clear", clear.getStringExtra("op"));
			service.withIntent(clear).startCommand(0, 5);
			assertEquals(0, posted.size());

			// Moves the clock past id 2's due time; nothing posts, so the clear also dropped the
			// pending id 2.
			ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
			Thread.sleep(7000);
			assertEquals(0, posted.size());
		} finally {
			service.destroy();
		}
	}
}
