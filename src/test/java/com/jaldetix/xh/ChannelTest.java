package com.jaldetix.xh;

import static com.jaldetix.xh.StartApp.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaldetix.standin.OrderServer;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	private static final String SDK = "SFOnlineHelper";

	@Before
	public void start() throws Exception {
		UserInfo.uid = null;
		SFOnlineHelper.signedInUser = null;
		StartApp.launch();
	}

	private static void signIn(String uid) {
		SFOnlineHelper.signedInUser = new SFOnlineUser("ch7", uid, "tok", "pc");
		xhActivity.loginSDK();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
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
	public void shareResultReachesTheEngine() {
		xhActivity.openShare("title", "text", "http://example.com");
		xhActivity.openShare("title", null, null);
		idle();
		assertEquals(List.of("onShareSuccess()", "onShareFail()"), logged("Engine"));
	}

	@Test
	public void pushTokenRegistersTheSignedInUidAsAlias() {
		signIn("u42");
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
			xhActivity.sdkPay(null, "Gems", "60 gems", server.url(), 6, 60, "acc", "Zone", "cb");
			xhActivity.sdkPay("p1", "Gems", "60 gems", server.url(), 6, 60, "acc", "Zone", "cb");
			for (int i = 0; i < 100 && payments().isEmpty(); i++) {
				Thread.sleep(50);
				idle();
			}
			assertEquals(List.of("pay 600 钻石 1 s1-r9-1:r9:Hero:p1 http://203.0.113.10:9999/pay"), payments());
		} finally {
			server.stop();
		}
	}
}
