/*
 * Base for app tests. Its helpers open screens from the left menu or directly, and read the texts
 * shown. waitFor is how every wait is done: it advances the main looper and real time together, so
 * results from other threads get delivered.
 */
package com.et.mini;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.et.mini.activities.HomeActivity;
import com.et.mini.fragments.BaseFragment;
import com.et.mini.models.LeftMenuModel;
import com.ettelecom.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app against the stand-in feeds (which the build serves) and waits until its first
 * section, the news pager, has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected HomeActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Waits only for the view to exist, not for it to be shown.
		waitFor(() -> activity.findViewById(R.id.story_text) != null);
	}

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// fail throws AssertionError, ending the test after 10 seconds of real time.
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected Fragment content() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	protected void openFromLeftMenu(int position) {
		ListView leftMenu = (ListView) activity.findViewById(R.id.left_menu);
		// The view argument is null, since the menu's listener never reads it. The idle then runs
		// the transaction the click committed.
		leftMenu.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a screen as a section with the given feed would. */
	protected void open(BaseFragment fragment, String template, String url) {
		// The JSON uses unquoted keys and single quotes, which Gson's fromJson accepts. template
		// and url are inserted unescaped.
		fragment.setSection(new Gson().fromJson("{defaultname: 'Test', template: '" + template + "', defaulturl: '" + url + "'}",
				LeftMenuModel.LeftMenuDetails.class));
		// changeFragment puts the screen on the back stack, above the section HomeActivity opened.
		activity.changeFragment(fragment);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shown texts under a view, in order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// Unlike AppStart's printing, empty texts are kept; a hidden TextView adds nothing.
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
