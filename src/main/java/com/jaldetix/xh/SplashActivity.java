/*
 * Splash screen built on SFOnlineSplashActivity that opens xhActivity and finishes itself when the
 * splash stops, drawn on a white background.
 */
package com.jaldetix.xh;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class SplashActivity extends SFOnlineSplashActivity {

	@Override
	public void onSplashStop() {
		Intent intent = new Intent(getApplicationContext(), xhActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
}
