/*
 * Shows the URL given to setWeburl and titles the action bar with the name from setSectionName,
 * with the back arrow shown. Both setters must run before the view is created.
 */
package com.et.mini.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.et.mini.activities.BaseActivity;

/**
 * A web page in the app, titled with the name it is given.
 */
public class WebViewFragmentWithTitle extends BaseFragment {

	private String mWebUrl;
	private String mSectionName;

	public void setWeburl(String webUrl) {
		mWebUrl = webUrl;
	}

	public void setSectionName(String sectionName) {
		mSectionName = sectionName;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new WebView is made each time the view is created, so returning to this screen loads
		// the page again.
		WebView webView = new WebView(mContext);
		// links open in this view, not in a browser
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(mWebUrl);
		mView = webView;
		return mView;
	}

	@Override
	public void setActionBar() {
		((BaseActivity) mContext).setActionBarBackButtonVisibility(true);
		((BaseActivity) mContext).setTitle(mSectionName);
	}
}
