/*
 * Robolectric tests of the game activity's static device queries, audio output and HTTP POST
 * helper. Shadows are primed first (memory info, data directory stats, connectivity, telephony),
 * then the activity is launched and each query is checked against those values. cpuTypeOf swaps
 * the os.arch system property around a single call. The POST test runs a JDK HttpServer on a free
 * local port with four canned answers.
 */
package com.jaldetix.xh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	/**
	 * Restores os.arch in finally, so a throwing call cannot leak the changed property into later
	 * tests.
	 */
	private static int cpuTypeOf(String arch) {
		String was = System.getProperty("os.arch");
		try {
			System.setProperty("os.arch", arch);
			return xhActivity.getCPUType();
		} finally {
			System.setProperty("os.arch", was);
		}
	}

	@Test
	public void deviceAndNetworkQueriesReadTheDevice() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 123456789L;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		// Registers 100 blocks, 20 free and 10 available on the data directory; free space is
		// expected to be available blocks times the shadow's 4096-byte block size, 10 × 4096 =
		// 40960.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
		StartApp.launch();

		// ARM maps to 1, x86 to 2, and any other architecture to 0.
		assertEquals(List.of(1, 2, 0), List.of(cpuTypeOf("armv7l"), cpuTypeOf("x86"), cpuTypeOf("mips")));
		// The planted availMem is expected back unchanged, as text.
		assertEquals("123456789", xhActivity.getFreeMemMega());
		assertEquals(10L * 4096, xhActivity.getInternalStorageFreeSpace());
		assertEquals(Build.MODEL, xhActivity.getModelName());
		assertEquals(Build.BRAND + " " + Build.MODEL, xhActivity.getDeviceName());
		assertEquals("android " + Build.VERSION.RELEASE, xhActivity.getDeviceVersion());
		assertEquals("android", xhActivity.getOsName());
		// Only the shape of the address is checked: six lowercase hex pairs joined by colons.
		assertTrue(xhActivity.getMac().matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, true));
		// A Wi-Fi active network answers 1; the mobile network set next answers 0.
		assertEquals(1, xhActivity.isWifiConnection());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, true));
		assertEquals(0, xhActivity.isWifiConnection());

		ShadowTelephonyManager phone = shadowOf((TelephonyManager) xhActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSimOperatorName("Operator");
		assertEquals("Operator", xhActivity.getNetworkOperator());
		String[] types = new String[4];
		int[] networks = {TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_HSPAP,
				TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR};
		// Each network type set on the telephony shadow is read back, and it must match the label
		// at the same index in the expected list.
		for (int i = 0; i < networks.length; i++) {
			phone.setNetworkType(networks[i]);
			types[i] = xhActivity.getNetworkType();
		}
		assertEquals(List.of("2G", "3G", "4G", "Wifi"), List.of(types));
	}

	@Test
	public void soundClosesTheLoadingDialogAndWritesWholeBuffer() throws Exception {
		// The static track survives between tests, so it is cleared to observe the one audioInit
		// creates.
		xhActivity.mAudioTrack = null;
		StartApp.launch();
		// The latest dialog after launch is the loading dialog; audioInit is expected to close it.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		AtomicInteger written = new AtomicInteger();
		// Sums the bytes of every write the shadow track receives.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.addAndGet(data.length));

		// 0 means success.
		assertEquals(0, xhActivity.audioInit(44100, true, true, 1024));
		assertFalse(loading.isShowing());
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, xhActivity.mAudioTrack.getPlayState());
		xhActivity.audioWriteByteBuffer(new byte[300]);
		assertEquals(300, written.get());
		xhActivity.audioQuit();
		assertNull(xhActivity.mAudioTrack);
	}

	@Test
	public void httpPostAnswersTrueTheMessageOrFailed() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String[][] answers = {{"/ok", "200", "{\"success\":true}"}, {"/no", "200", "{\"success\":false,\"msg\":\"bad\"}"},
				{"/down", "500", "{\"success\":true}"}, {"/junk", "200", "junk"}};
		for (String[] answer : answers) {
			server.createContext(answer[0], exchange -> {
				// Reads the request body in full before answering.
				exchange.getRequestBody().readAllBytes();
				byte[] body = answer[2].getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(Integer.parseInt(answer[1]), body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
		}
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// A true success gives "true", a false one gives its msg, and both an HTTP 500 and a
			// body that is not JSON give "failed".
			assertEquals(List.of("true", "bad", "failed", "failed"), List.of(xhActivity.httpPostRequest(base + "/ok", "a=1"),
					xhActivity.httpPostRequest(base + "/no", "a=1"), xhActivity.httpPostRequest(base + "/down", "a=1"),
					xhActivity.httpPostRequest(base + "/junk", "a=1")));
		} finally {
			server.stop(0);
		}
	}
}
