/*
 * Robolectric test that launching from the launcher intent reaches the game activity. The game
 * activity must show its loading dialog, fill the platform, package and OS fields of UserInfo, and
 * keep the screen on only while resumed.
 */
package com.jaldetix.xh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.WindowManager;

import com.jiuyao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheGameWithLoadingDialogAndKeepsScreenOnWhileResumed() throws Exception {
		xhActivity game = StartApp.launch();

		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// The loading message is the game_load string followed by "...".
		assertEquals(game.getString(R.string.game_load) + "...", shadowOf(loading).getMessage().toString());
		assertEquals("1", UserInfo.platform);
		assertEquals("com.jiuyao", UserInfo.packageName);
		assertEquals("android", UserInfo.osName);
		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(keepOn, game.getWindow().getAttributes().flags & keepOn);

		game.onPause();
		// Pausing clears the keep-screen-on flag.
		assertNotEquals(keepOn, game.getWindow().getAttributes().flags & keepOn);
	}
}
