// Engine stand-in, part 2: the game's side of xhActivity's native methods that the Java code
// calls; each call is logged under the tag "Engine".
package com.jaldetix.standin;

import android.util.Log;

import com.jaldetix.xh.xhActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(xhActivity.class)
public class ShadowXhActivity extends ShadowNativeActivity {
	private static void call(String name) {
		Log.i(TAG, name + "()");
	}

	@Implementation
	protected static void loginSuccess() {
		call("loginSuccess");
	}

	@Implementation
	protected static void onLogOut() {
		call("onLogOut");
	}

	@Implementation
	protected static void onShowQuit() {
		call("onShowQuit");
	}

	@Implementation
	protected static void closeWebView() {
		call("closeWebView");
	}

	@Implementation
	protected static void onNativeKeyboardFocusLost() {
		call("onNativeKeyboardFocusLost");
	}

	@Implementation
	protected static void onShareSuccess() {
		call("onShareSuccess");
	}

	@Implementation
	protected static void onShareFail() {
		call("onShareFail");
	}

	@Implementation
	protected static void onShareCancel() {
		call("onShareCancel");
	}
}
