/*
 * Base of the app's screens. onAttach keeps the host context, which subclasses cast to
 * BaseActivity, so these screens must be hosted by one; it also turns on the options menu for
 * every screen. Each time a view is created, initUIFirstTime runs before setActionBar, so a
 * subclass can set up its views before the action bar reflects them.
 */
package com.et.mini.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.et.mini.ETMiniApplication;
import com.et.mini.models.LeftMenuModel;
import com.ixbevan.services.Logger;

/**
 * The app's screens: the view is kept in mView, initUIFirstTime and setActionBar run once it
 * exists, and the section that opened the screen is kept.
 */
public class BaseFragment extends Fragment {

	protected View mView;
	protected Context mContext;
	private LeftMenuModel.LeftMenuDetails mSection;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		setHasOptionsMenu(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUIFirstTime();
		setActionBar();
	}

	protected void initUIFirstTime() {
	}

	public void setActionBar() {
	}

	public LeftMenuModel.LeftMenuDetails getSection() {
		return mSection;
	}

	public void setSection(LeftMenuModel.LeftMenuDetails section) {
		mSection = section;
	}

	public void appendGAString(String text) {
		ETMiniApplication application = ETMiniApplication.getInstance();
		// The prefix lives on the application, so it grows across screens: calls with news and
		// then story give /news/story.
		application.setGaPrefix(application.getGaPrefix() + "/" + text);
	}

	// analytics stand-in: the screen view is only logged
	public void updateGaAnalytics(String gaPrefix) {
		Logger.logD("GA", "screen " + gaPrefix);
	}
}
