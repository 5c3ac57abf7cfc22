/*
 * Robolectric tests of the game activity's channel SDK bridge: sign-in and sign-out filling
 * UserInfo and telling the engine, session getters and their defaults, role reports, quit, share,
 * push alias, and paying an order fetched from a local order server. Each test starts from a fresh
 * launch with no signed-in user. Results are checked through lines logged under tags such as
 * "Engine", "SFOnlineHelper" and "JPushInterface". Calls routed through the main handler need
 * idle() before their effects show, and the payment test also waits for the HTTP thread with
 * idleWhile.
 */
package com.jaldetix.xh;

import static com.jaldetix.xh.StartApp.idle;
import static com.jaldetix.xh.StartApp.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;

import com.jaldetix.standin.OrderServer;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	/**
	 * Log tag under which the channel helper's calls are recorded; payments() filters its lines.
	 */
	private static final String SDK = "SFOnlineHelper";

	@Before
	public void start() throws Exception {
		// Clears the static session and the planted channel user before launching, so no sign-in
		// carries over from an earlier test.
		UserInfo.uid = null;
		SFOnlineHelper.signedInUser = null;
		StartApp.launch();
	}

	private static void signIn(String uid) {
		// Plants a channel user with channel "ch7", the given uid, token "tok" and product code
		// "pc"; loginSDK then picks it up, and the looper is drained so the login callback lands
		// before any assert.
		SFOnlineHelper.signedInUser = new SFOnlineUser("ch7", uid, "tok", "pc");
		xhActivity.loginSDK();
		idle();
	}

	/** Lets the HTTP thread's answers reach the main looper: idles every 50 ms while waiting, at most the rounds given. */
	private static void idleWhile(BooleanSupplier waiting, int rounds) throws InterruptedException {
		// Stops as soon as the condition turns false or after the given number of rounds, so 100
		// rounds bound the wait near five seconds plus idle time. It never fails on its own;
		// callers assert afterwards.
		for (int i = 0; i < rounds && waiting.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	private static List<String> payments() {
		List<String> pays = new ArrayList<String>();
		for (String line : logged(SDK)) {
			if (line.startsWith("pay ")) {
				pays.add(line);
			}
		}
		return pays;
	}

	@Test
	public void signInFillsTheSessionAndTellsTheGameAndSignOutToo() {
		signIn("u42");
		assertEquals("ch7", UserInfo.channelId);
		assertEquals("u42", UserInfo.uid);
		assertEquals("tok", UserInfo.token);
		assertEquals("yj_channel_code", UserInfo.channelCode);
		// The product code is expected to join the channel, the OS name and the user's product
		// code with commas.
		assertEquals("ch7,android,pc", UserInfo.productCode);
		assertEquals(List.of("loginSuccess()"), logged("Engine"));

		((xhActivity) xhActivity.getContext()).giantLogout();
		assertEquals(List.of("loginSuccess()", "onLogOut()"), logged("Engine"));
	}

	@Test
	public void failedSignInLeavesTheSessionAsItWas() {
		// No channel user was planted, so this login fails.
		xhActivity.loginSDK();
		idle();
		assertEquals(null, UserInfo.uid);
		assertEquals(List.of(), logged("Engine"));
	}

	@Test
	public void sessionQueriesAnswerDefaultsUntilSet() {
		// Blank and null values are set so that each getter falls back to its default.
		UserInfo.platform = "";
		UserInfo.accountName = "";
		UserInfo.token = "";
		UserInfo.uid = "";
		UserInfo.gotyeUrl = null;
		UserInfo.channelCode = null;
		UserInfo.productCode = null;
		UserInfo.duration = null;
		for (String unset : new String[] {xhActivity.getPlatformId(), xhActivity.getAccountName(), xhActivity.getToken(),
				xhActivity.getUserId_2(), xhActivity.getGotyeUrl(), xhActivity.getChannelCode(), xhActivity.getProductCode()}) {
			assertEquals("-1", unset);
		}
		// Duration falls back to "0", not "-1" like the other getters.
		assertEquals("0", xhActivity.getDuration());

		signIn("u42");
		UserInfo.platform = "1";
		UserInfo.accountName = "acc";
		UserInfo.gotyeUrl = "g";
		UserInfo.duration = "30";
		assertEquals(List.of("1", "ch7", "yj_channel_code", "ch7,android,pc", "acc", "tok", "u42", "g", "30", "yj"),
				List.of(xhActivity.getPlatformId(), xhActivity.getChannelId(), xhActivity.getChannelCode(),
						xhActivity.getProductCode(), xhActivity.getAccountName(), xhActivity.getToken(),
						xhActivity.getUserId_2(), xhActivity.getGotyeUrl(), xhActivity.getDuration(),
						xhActivity.getSDKSource()));
	}

	@Test
	public void roleReportsReachTheChannelWithTheZone() throws Exception {
		// The zone is set first because every role report below is expected to carry its id or
		// name.
		xhActivity.setZone("s1", "Zone");
		xhActivity.createRole(9L, "Hero");
		xhActivity.setUserInfo("9", "Hero", "3", "1", "guild", "10");
		xhActivity.sendLvlMsg("9", "Hero", "4", "1", "guild", "10");
		List<String> lines = logged(SDK);
		// Four lines: createRole gives one, setUserInfo gives two (role data plus enterServer),
		// and sendLvlMsg gives the levelup.
		assertEquals(4, lines.size());
		assertTrue(lines.get(0), lines.get(0).matches("setData createRole \\{.*\"roleName\":\"Hero\".*\"zoneId\":\"s1\".*"));
		assertEquals("setRoleData 9 Hero 3 s1 Zone", lines.get(1));
		assertTrue(lines.get(2), lines.get(2).matches("setData enterServer \\{.*\"roleLevel\":\"3\".*\"zoneName\":\"Zone\".*"));
		assertTrue(lines.get(3), lines.get(3).matches("setData levelup \\{.*\"roleLevel\":\"4\".*\"zoneId\":\"s1\".*"));
	}

	@Test
	public void quitWithoutChannelDialogAsksTheGameAndExitEndsTheProcess() {
		// With no quit dialog from the channel, the engine is asked to show its own.
		xhActivity.sdkExit();
		idle();
		assertEquals(List.of("onShowQuit()"), logged("Engine"));
		xhActivity.exitGame();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void shareResultReachesTheEngine() {
		xhActivity.openShare("title", "text", "http://example.com");
		// A share with null text and link is expected to fail, while the first one succeeds.
		xhActivity.openShare("title", null, null);
		idle();
		assertEquals(List.of("onShareSuccess()", "onShareFail()"), logged("Engine"));
	}

	@Test
	public void pushTokenRegistersTheSignedInUidAsAlias() {
		signIn("u42");
		// The signed-in uid "u42" becomes the push alias, and no tags are sent.
		xhActivity.setJpushToken("push-1");
		idle();
		assertEquals("push-1", UserInfo.pushToken);
		assertEquals(List.of("setAliasAndTags u42 null"), logged("JPushInterface"));
	}

	@Test
	public void orderFromTheOrderServerIsPaidThroughTheChannel() throws Exception {
		OrderServer server = new OrderServer();
		try {
			xhActivity.setZone("s1", "Zone");
			xhActivity.setUserInfo("r9", "Hero", "3", "0", "guild", "10");
			// The call with a null product id is expected to produce no payment; only the second
			// call pays.
			xhActivity.sdkPay(null, "Gems", "60 gems", server.url(), 6, 60, "acc", "Zone", "cb");
			xhActivity.sdkPay("p1", "Gems", "60 gems", server.url(), 6, 60, "acc", "Zone", "cb");
			// Waits up to 100 rounds of about 50 ms for the HTTP answer to turn into a payment.
			idleWhile(() -> payments().isEmpty(), 100);
			// Price 6 appears as 600 with a count of 1, and the order key holds zone s1 and role
			// r9.
			assertEquals(List.of("pay 600 钻石 1 s1-r9-1:r9:Hero:p1 http://203.0.113.10:9999/pay"), payments());
		} finally {
			server.stop();
		}

		// the stopped server refuses the order: the failure has no body and the game goes on
		xhActivity.sdkPay("p1", "Gems", "60 gems", server.url(), 6, 60, "acc", "Zone", "cb");
		// Waits up to 300 rounds for the async HTTP library to log its fifth retry against the
		// stopped server.
		idleWhile(() -> !logged("AsyncHttpRH").contains("Request retry no. 5"), 300);
		// Twenty more idle rounds let any late callback run, so the unchanged count of one payment
		// shows the failure paid nothing.
		idleWhile(() -> true, 20);
		assertTrue(logged("AsyncHttpRH").contains("Request retry no. 5"));
		assertEquals(1, payments().size());
	}
}
