package com.jaldetix.xh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	private static Intent op(String op, int id, String content, int seconds) {
		return new Intent().putExtra("op", op).putExtra("id", id).putExtra("content", content).putExtra("time", seconds);
	}

	@Test
	public void messageServicePostsDueNotificationsOnceAndCancelAllClearsThem() throws Exception {
		xhActivity game = StartApp.launch();
		ShadowNotificationManager posted = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();
		try {
			service.withIntent(op("create", 1, "now", 0)).startCommand(0, 1);
			service.withIntent(op("create", 2, "later", 60)).startCommand(0, 2);
			service.withIntent(op("create", 3, "cancelled", 0)).startCommand(0, 3);
			service.withIntent(op("cancel", 3, null, 0)).startCommand(0, 4);
			Thread.sleep(5500);
			assertEquals(1, posted.size());
			Notification n = posted.getNotification(1);
			assertEquals("now", n.tickerText);

			xhActivity.cancelAllNotification();
			Intent clear = shadowOf(game).getNextStartedService();
			assertEquals(MessageService.class.getName(), clear.getComponent().getClassName());
			assertEquals("clear", clear.getStringExtra("op"));
			service.withIntent(clear).startCommand(0, 5);
			assertEquals(0, posted.size());

			ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
			Thread.sleep(5500);
			assertEquals(0, posted.size());
		} finally {
			service.destroy();
		}
	}
}
