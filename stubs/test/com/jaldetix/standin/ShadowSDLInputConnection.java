// Engine stand-in, part 3: the game's side of SDLInputConnection's native text calls, logged
// under the tag "Engine".
package com.jaldetix.standin;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.jaldetix.xh.SDLInputConnection")
public class ShadowSDLInputConnection {
	@Implementation
	protected void nativeCommitText(String text, int newCursorPosition) {
		Log.i(ShadowNativeActivity.TAG, "nativeCommitText(" + text + ", " + newCursorPosition + ")");
	}

	@Implementation
	protected void nativeSetComposingText(String text, int newCursorPosition) {
		Log.i(ShadowNativeActivity.TAG, "nativeSetComposingText(" + text + ", " + newCursorPosition + ")");
	}
}
