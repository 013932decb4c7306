/*
 * Drives the apps-grid fragment against local feeds. It covers the first load, a tap that opens an
 * app's link as a VIEW intent, a pull that fetches the feed again, and a feed that fails. Every
 * test reads the grid through the current activity and waits on the UI before asserting, because
 * the grid fills only after the feed has answered. The refresh test rewrites the feed file between
 * two loads, so only a real second fetch can change what the grid shows.
 */
package com.et.mini.fragments;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.controls.library.CustomGridView;
import com.et.mini.AppTest;
import com.ettelecom.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MoreAppFragmentTest extends AppTest {

	/**
	 * This looks the grid up again on every call, so it always reaches the grid of the fragment
	 * that is showing at that moment.
	 */
	private CustomGridView grid() {
		return (CustomGridView) activity.findViewById(R.id.moreapp_grid);
	}

	@Test
	public void showsTheSectionsAppsAndATapOpensTheAppsLink() {
		openFromLeftMenu(2);
		GridView apps = grid().getRefreshableView();
		// The two cells appear only after the feed has arrived and the adapter count has been set
		// from it.
		waitFor(() -> apps.getChildCount() == 2);
		assertEquals(Arrays.asList("Markets", "Weather"), texts(apps));
		assertEquals("More Apps", activity.getTitle().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.moreapp_fragment_progressBar).getVisibility());

		// This taps the second cell, Weather, whose link is the one that the started intent must
		// carry.
		apps.getChildAt(1).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1:8765/ext.html", opened.getDataString());
	}

	/**
	 * This fakes a drag down the grid. It goes down at y 10, moves to 40, 60 and 400, then lets go
	 * at 400, a travel of 390 pixels, so that the release starts the refresh these tests wait for.
	 * All the events share one timestamp.
	 */
	private void pull() {
		long now = SystemClock.uptimeMillis();
		for (int[] event : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 40 },
				{ MotionEvent.ACTION_MOVE, 60 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			grid().dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], 100, event[1], 0));
		}
	}

	@Test
	public void pullToRefreshLoadsTheFeedAfresh() throws Exception {
		// The test writes this file itself and deletes it in finally, so that other tests never
		// see the feed it leaves behind.
		File feed = new File("stubs/feeds/refresh-test.json");
		try {
			Files.writeString(feed.toPath(), "{items: [{name: 'Markets'}]}");
			open(new MoreAppFragment(), "moreapps", "http://127.0.0.1:8765/refresh-test.json");
			GridView apps = grid().getRefreshableView();
			waitFor(() -> texts(apps).equals(Collections.singletonList("Markets")));

			// The new content is in place before the pull, so showing Radio proves that the
			// refresh asked for the feed again instead of reusing the first answer.
			Files.writeString(feed.toPath(), "{items: [{name: 'Radio'}]}");
			pull();
			waitFor(() -> texts(apps).equals(Collections.singletonList("Radio")));
		} finally {
			feed.delete();
		}
	}

	@Test
	public void aFailedFeedHidesTheSpinnerAndEndsTheRefresh() {
		// The fragment logs under the tag "More app feed res" when the feed fails, and the test
		// uses that log entry as its signal that the failure has been handled.
		open(new MoreAppFragment(), "moreapps", "http://127.0.0.1:8765/missing.json");
		waitFor(() -> !ShadowLog.getLogsForTag("More app feed res").isEmpty());
		assertEquals(View.GONE, activity.findViewById(R.id.moreapp_fragment_progressBar).getVisibility());

		// The log is cleared first, so the next wait can see only the refresh's own failure and
		// not the one from the first load.
		ShadowLog.clear();
		pull();
		waitFor(() -> !ShadowLog.getLogsForTag("More app feed res").isEmpty());
		// A refresh whose feed fails must still take the grid out of its refreshing state.
		assertFalse(grid().isRefreshing());
	}
}
