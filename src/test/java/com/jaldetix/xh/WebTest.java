/*
 * Robolectric tests of the game's web and view intents. openUrl and enterLunTan are checked to
 * start LibWebViewActivity with a rectangle or full-screen flag, and the page activity is built
 * from that intent to check its WebView and its close notice to the engine. The homepage, update
 * and APK install calls must start VIEW intents. An APK that does not exist must start nothing and
 * log under "SDL".
 */
package com.jaldetix.xh;

import static com.jaldetix.xh.StartApp.idle;
import static com.jaldetix.xh.StartApp.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.jaldetix.utils.LibWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Idles first because the game starts activities through its handler; returns null when
	 * nothing was started.
	 */
	private static Intent opened(ShadowActivity game) {
		idle();
		return game.getNextStartedActivity();
	}

	/**
	 * Walks from the content frame to the layout and then to its first child, the WebView.
	 */
	private static WebView webView(ActivityController<LibWebViewActivity> page) {
		ViewGroup content = page.get().findViewById(android.R.id.content);
		return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void pageShowsAtItsRectangleAndClosingTellsTheGame() throws Exception {
		ShadowActivity game = shadowOf(StartApp.launch());
		xhActivity.openUrl("http://example.com/news", 10, 20, 300, 200);
		Intent page = opened(game);
		assertEquals(LibWebViewActivity.class.getName(), page.getComponent().getClassName());
		// The default of true makes the check fail if the extra is missing.
		assertFalse(page.getBooleanExtra("isLunTan", true));

		ActivityController<LibWebViewActivity> web = Robolectric.buildActivity(LibWebViewActivity.class, page).setup();
		WebView view = webView(web);
		assertEquals("http://example.com/news", shadowOf(view).getLastLoadedUrl());
		AbsoluteLayout.LayoutParams at = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
		assertEquals(List.of(10, 20, 300, 200), List.of(at.x, at.y, at.width, at.height));
		web.get().onBackPressed();
		assertTrue(web.get().isFinishing());
		// Destroying the page must tell the engine that the web view closed.
		web.pause().stop().destroy();
		assertEquals(List.of("closeWebView()"), logged("Engine"));

		xhActivity.enterLunTan("http://example.com/forum");
		Intent forum = opened(game);
		assertTrue(forum.getBooleanExtra("isLunTan", false));
		WebView full = webView(Robolectric.buildActivity(LibWebViewActivity.class, forum).setup());
		// The forum page fills its layout instead of taking a rectangle.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, full.getLayoutParams().width);
		assertEquals("http://example.com/forum", shadowOf(full).getLastLoadedUrl());
	}

	@Test
	public void homepageUpdateAndInstallOpenViewIntents() throws Exception {
		ShadowActivity game = shadowOf(StartApp.launch());
		xhActivity.openHomepage("http://example.com/");
		Intent home = opened(game);
		assertEquals(Intent.ACTION_VIEW, home.getAction());
		assertEquals(Uri.parse("http://example.com/"), home.getData());

		xhActivity.needUpdateWhole("http://example.com/xh.apk");
		Intent update = opened(game);
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals(Uri.parse("http://example.com/xh.apk"), update.getData());

		File apk = folder.newFile("xh.apk");
		xhActivity.installAPK(apk.getPath());
		Intent install = opened(game);
		// The install intent uses a file URI with the package archive MIME type.
		assertEquals(Uri.parse("file://" + apk.getPath()), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		xhActivity.installAPK(new File(folder.getRoot(), "missing.apk").getPath());
		assertNull(opened(game));
		assertEquals(List.of("installAPK file not found"), logged("SDL"));
	}
}
