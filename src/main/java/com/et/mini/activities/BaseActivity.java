/*
 * Shared base of the app's activities. changeFragment stacks a screen in the content frame so that
 * Back returns to the one before it, and the up arrow becomes a Back press. The overlay methods
 * move content under or below the action bar through the frame's top padding. The event methods
 * pass their values only to Logger.logD.
 */
package com.et.mini.activities;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MenuItem;

import com.ettelecom.R;
import com.ixbevan.services.Logger;

/**
 * The app's activities: fragments shown in the content area (R.id.content_frame), the action bar,
 * and the analytics events, which here are only logged.
 */
public class BaseActivity extends AppCompatActivity {

	public MenuItem mSearchItem;

	/**
	 * Adds the replacement to the back stack, so Back or the up arrow pops it and shows the
	 * previous screen again.
	 */
	public void changeFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
				.addToBackStack(null).commit();
	}

	public void setActionBarBackButtonVisibility(boolean visible) {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void setActionbarTitleColor(int color) {
		SpannableString title = new SpannableString(getTitle());
		// The span covers the whole title, so every character takes the color.
		title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
		setTitle(title);
	}

	/** The theme lays the action bar over the window: content starts under it. */
	public void enableActionbarOverlay() {
		findViewById(R.id.content_frame).setPadding(0, 0, 0, 0);
	}

	/** Content starts below the action bar. */
	public void disableActionbarOverlay() {
		TypedValue actionBarSize = new TypedValue();
		getTheme().resolveAttribute(R.attr.actionBarSize, actionBarSize, true);
		// The theme's action bar height is a dimension in complex form. For example, 56dp at a
		// density of 2 becomes 112 pixels of top padding.
		findViewById(R.id.content_frame).setPadding(0,
				TypedValue.complexToDimensionPixelSize(actionBarSize.data, getResources().getDisplayMetrics()), 0, 0);
	}

	public void updateGAEvents(String category, String action, String label) {
		Logger.logD("GA", category + " / " + action + " / " + label);
	}

	public void sendApsalarEvent(String event) {
		Logger.logD("Apsalar", event);
	}
}
