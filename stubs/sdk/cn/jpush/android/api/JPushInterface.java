// Stand-in for the push SDK: the lifecycle calls do nothing; setAliasAndTags logs under the tag
// "JPushInterface" and answers the callback with 0 (success).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
	private static final String TAG = "JPushInterface";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onKillProcess(Context context) {
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		Log.i(TAG, "setAliasAndTags " + alias + " " + tags);
		callback.gotResult(0, alias, tags);
	}
}
