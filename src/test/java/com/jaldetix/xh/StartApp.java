package com.jaldetix.xh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts xh as the launcher does: `mvn test -Dtest=StartApp`. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Opens the launcher's activity, lets the splash run out and opens what it starts. */
	static xhActivity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = open(launcher);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return (xhActivity) open(shadowOf(splash).getNextStartedActivity());
	}

	/** Runs what is queued on the main looper, as the game's handler calls need. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The lines logged under a tag: the engine stand-in's calls under "Engine". */
	static List<String> logged(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Log.i("StartApp", "opening " + type.getName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		xhActivity game = launch();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		System.out.println("Opened " + game.getClass().getName() + ", showing \""
				+ shadowOf(loading).getMessage() + "\" (" + loading.isShowing() + ")");
	}
}
