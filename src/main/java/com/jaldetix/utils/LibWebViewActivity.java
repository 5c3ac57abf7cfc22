package com.jaldetix.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import com.jaldetix.xh.xhActivity;

/**
 * Shows the game's page in a WebView at the rectangle it asks for, or over the whole screen for
 * the forum (isLunTan); Back closes it and the game is told.
 */
public class LibWebViewActivity extends Activity {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mWebView = new WebView(this);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		AbsoluteLayout layout = new AbsoluteLayout(this);
		if (intent.getBooleanExtra("isLunTan", false)) {
			layout.addView(mWebView, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		} else {
			layout.addView(mWebView, new AbsoluteLayout.LayoutParams(intent.getIntExtra("width", 0),
					intent.getIntExtra("height", 0), intent.getIntExtra("x", 0), intent.getIntExtra("y", 0)));
		}
		setContentView(layout);
		mWebView.loadUrl(intent.getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		xhActivity.closeWebView();
		super.onDestroy();
	}
}
