/*
 * Checks the related-story rows under the first story against the test feed. The first row shows a
 * headline, a formatted dateline and an image, and tapping it opens its story in a pager and
 * updates the analytics prefix. The second row opens its link in a web view that carries the
 * link's title. The rows are fetched once at the start and clicked later, after the content has
 * already changed.
 */
package com.et.mini.newupdate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.et.mini.AppTest;
import com.et.mini.ETMiniApplication;
import com.et.mini.fragments.WebViewFragmentWithTitle;
import com.ettelecom.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RelatedShortNewsViewTest extends AppTest {

	@Test
	public void aRowOpensItsStoryInThePagerOrItsLinkInTheWebView() {
		ViewGroup rows = (ViewGroup) activity.findViewById(R.id.story_related);
		View storyRow = rows.getChildAt(0);
		View linkRow = rows.getChildAt(1);
		// The texts of the row are read in view order, so the headline comes first and the
		// formatted dateline comes second.
		assertEquals(Arrays.asList("Operators ask for lower reserve prices", "Dec 13, 2026, 6:05 PM"), texts(storyRow));
		// The image arrives asynchronously, so the test waits for a drawable instead of asserting
		// on it at once.
		waitFor(() -> ((ImageView) storyRow.findViewById(R.id.news_image)).getDrawable() != null);

		linkRow.performClick();
		waitFor(() -> content() instanceof WebViewFragmentWithTitle);
		assertEquals("http://127.0.0.1:8765/ext.html", shadowOf((WebView) content().getView()).getLastLoadedUrl());
		assertEquals("Operators' joint statement", activity.getTitle().toString());

		storyRow.performClick();
		// The pager's adapter is set only once its stories have loaded, so the test waits for the
		// pager to exist and for its adapter to be set.
		waitFor(() -> activity.findViewById(R.id.story_pager) != null
				&& ((ViewPager) activity.findViewById(R.id.story_pager)).getAdapter() != null);
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.story_pager)).getAdapter().getCount());
		assertTrue(ETMiniApplication.getInstance().getGaPrefix().endsWith("/Operators ask for lower reserve prices"));
	}
}
