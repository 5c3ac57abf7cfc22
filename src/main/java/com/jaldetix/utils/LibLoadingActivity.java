package com.jaldetix.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A loading screen shown over the game until hideLoading() closes it.
 */
public class LibLoadingActivity extends Activity {
	private static LibLoadingActivity mShowing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ProgressBar(this));
		mShowing = this;
	}

	public static void hideLoading() {
		if (mShowing != null) {
			mShowing.finish();
			mShowing = null;
		}
	}
}
