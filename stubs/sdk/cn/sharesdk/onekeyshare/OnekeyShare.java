// Stand-in for the share SDK's share sheet: show() logs what is shared under the tag
// "OnekeyShare" and answers the callback, onComplete when there is a text or url, else onError.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {
	private static final String TAG = "OnekeyShare";
	private String title, text, url;
	private final List<String> hidden = new ArrayList<String>();
	private PlatformActionListener callback;

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSilent(boolean silent) {
	}

	public void setDialogMode() {
	}

	public void addHiddenPlatform(String platform) {
		hidden.add(platform);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Log.i(TAG, "share " + title + " " + text + " " + url + " hidden " + hidden);
		if (callback == null) {
			return;
		}
		if (text != null || url != null) {
			callback.onComplete(null, 0, new HashMap<String, Object>());
		} else {
			callback.onError(null, 0, new IllegalArgumentException("nothing to share"));
		}
	}
}
