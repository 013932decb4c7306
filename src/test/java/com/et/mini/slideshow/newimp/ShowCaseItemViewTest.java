/*
 * Opens the slideshow section and checks the first slide: its header with the position count, its
 * caption and its photo. It then taps the photo twice, which hides the caption block and shows it
 * again. The state of the caption is also kept in the static flag Constants.BOOLPHOTODESC, so that
 * flag is asserted after the first tap.
 */
package com.et.mini.slideshow.newimp;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.et.mini.AppTest;
import com.et.mini.constants.Constants;
import com.ettelecom.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ShowCaseItemViewTest extends AppTest {

	/**
	 * This sends a raw down and up 50 ms apart at point (10, 10), then advances the main looper by
	 * 600 ms. That is longer than the platform's double-tap timeout, so a detector waiting to rule
	 * out a second tap confirms the single tap before the next assertion runs.
	 */
	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	@Test
	public void aSlideShowsHeaderCaptionAndPhotoAndATapTogglesTheCaption() {
		openFromLeftMenu(1);
		// The first slide holds feed data only once the pager has a child page and the spinner is
		// gone.
		waitFor(() -> content().getView() != null && ((ViewPager) content().getView()).getChildCount() > 0
				&& content().getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
		View page = ((ViewPager) content().getView()).getChildAt(0);
		// The header text ends with a space after the count, and the assertion checks for it.
		assertEquals("Tower sites (1/2) ", ((TextView) page.findViewById(R.id.topnewsHeadLine)).getText().toString());
		assertEquals("Rooftop\nA rooftop site in the city.", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		assertNotNull(((android.widget.ImageView) page.findViewById(R.id.showcase_image)).getDrawable());

		View block = page.findViewById(R.id.rl_showcase_count_desc);
		tap(page.findViewById(R.id.showcase_image));
		assertEquals(View.GONE, block.getVisibility());
		// Constants.BOOLPHOTODESC is static, so the value it holds after this tap outlives the
		// test.
		assertEquals(false, Constants.BOOLPHOTODESC);
		tap(page.findViewById(R.id.showcase_image));
		assertEquals(View.VISIBLE, block.getVisibility());
	}
}
