/*
 * Exercises the story pager fragment that the home screen opens on. It covers paging with next,
 * previous and swipes, the font dialog, the share intents, bookmarks and the demo overlay that
 * shows only once. The helpers read the pager and the toolbar's menu item views through the
 * current activity, so they keep working after a test rebuilds the activity. Choices that must
 * outlive the screen are checked through shared preferences, a fresh application onCreate or a
 * rebuilt HomeActivity.
 */
package com.et.mini.storyDetail.newtry;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.widget.TextView;

import com.et.mini.AppTest;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.HomeActivity;
import com.et.mini.constants.Constants;
import com.ettelecom.R;
import com.ixbevan.services.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoryPageFragment2Test extends AppTest {

	/**
	 * This goes through content() on every call, so it returns the pager of whichever fragment is
	 * showing right now.
	 */
	private ViewPager pager() {
		return (ViewPager) content().getView().findViewById(R.id.story_pager);
	}

	/**
	 * This returns the drawable resource id that the bookmark item's current icon was created
	 * from, which is how the test tells the bookmarked state from the other one.
	 */
	private int bookmarkIcon() {
		ActionMenuItemView item = (ActionMenuItemView) activity.findViewById(R.id.menu_story_bookmark);
		return shadowOf(item.getItemData().getIcon()).getCreatedFromResId();
	}

	@Test
	public void opensAtTheItemIdAndMovesWithNextPreviousAndSwipes() {
		StoryPageFragment2 fragment = new StoryPageFragment2();
		fragment.setNewsUrl("http://127.0.0.1:8765/news.json");
		// "N2" is an item id and not an index, and the fragment opens at that story's place in the
		// fetched feed, which is index 1 here.
		fragment.setPagerPosition("N2");
		activity.changeFragment(fragment);
		// The test waits for both the fragment swap and the adapter, because the pager gets its
		// adapter only once the feed has arrived.
		waitFor(() -> content() == fragment && pager().getAdapter() != null);
		assertEquals(1, pager().getCurrentItem());
		String gaPrefix = ETMiniApplication.getInstance().getGaPrefix();
		assertTrue(gaPrefix.endsWith("/Fibre reaches ten more cities"));

		// The click moves the pager at once, so the test asserts without waiting.
		pager().findViewById(R.id.story_next).performClick();
		assertEquals(2, pager().getCurrentItem());
		// the swipe replaces the story's part of the GA prefix
		assertEquals(gaPrefix.replace("Fibre reaches ten more cities", "Handset shipments rise"),
				ETMiniApplication.getInstance().getGaPrefix());
		pager().findViewById(R.id.story_previous).performClick();
		assertEquals(1, pager().getCurrentItem());
	}

	@Test
	public void theFontDialogStoresTheChoiceAndRedrawsThePages() {
		shadowOf(activity).clickMenuItem(R.id.menu_story_font);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(2);
		// Idling the main looper runs the dismiss and the text-size update that the item click
		// queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("large", Util.readFromPrefrences(activity, "font_size"));
		float density = activity.getResources().getDisplayMetrics().scaledDensity;
		// The sizes are in sp, so the expected pixel sizes are 28 and 20 times scaledDensity, with
		// a tolerance of 0.1 px.
		assertEquals(28 * density, ((TextView) activity.findViewById(R.id.story_headline)).getTextSize(), 0.1);
		assertEquals(20 * density, ((TextView) activity.findViewById(R.id.story_text)).getTextSize(), 0.1);

		// Calling onCreate again reloads the settings the way a restart would, which shows that
		// the choice was stored in preferences and not only held in memory.
		ETMiniApplication.getInstance().onCreate();
		assertEquals("large", ETMiniApplication.getInstance().getSelectedFont());
		assertEquals(28, ETMiniApplication.getInstance().getHeadLineTextSize());
	}

	@Test
	public void shareSendsTheCurrentStory() {
		shadowOf(activity).clickMenuItem(R.id.menu_story_share);
		// The share action starts a chooser, and the send intent it wraps is its EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The text is the headline, then a newline, then the story's link.
		assertEquals("Spectrum auction opens next month\nhttp://127.0.0.1:8765/ext.html", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("News Mini: Spectrum auction opens next month", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareUpdateGivesEachAppItsOwnLink() {
		// The test registers one email handler and three plain-text handlers, so the package
		// manager has apps to resolve when shareUpdate runs.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("message/rfc822"), app("com.android.email"));
		for (String packageName : new String[] { "com.twitter.android", "com.whatsapp", "com.memo" }) {
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_SEND).setType("text/plain"), app(packageName));
		}
		((StoryPageFragment2) content()).shareUpdate();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The email handler becomes the chooser's main intent, aimed at its package.
		assertEquals("com.android.email", email.getPackage());
		Parcelable[] apps = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		// Only two of the three text apps get their own entry, so the third one is left out of the
		// initial intents.
		assertEquals(2, apps.length);
		assertEquals("com.twitter.android", ((LabeledIntent) apps[0]).getSourcePackage());
		// Each entry's text ends with that app's own story URL constant, and the first entry's
		// constant comes right after "via News Mini".
		assertTrue(((Intent) apps[0]).getStringExtra(Intent.EXTRA_TEXT).endsWith("via News Mini" + Constants.TWITTER_STORY_URL));
		assertTrue(((Intent) apps[1]).getStringExtra(Intent.EXTRA_TEXT).endsWith(Constants.WHATSAPP_STORY_URL));
	}

	/**
	 * This builds a minimal ResolveInfo whose package, activity name and label all come from the
	 * given package name.
	 */
	private static ResolveInfo app(String packageName) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = packageName;
		app.activityInfo.name = packageName + ".Share";
		app.nonLocalizedLabel = packageName;
		return app;
	}

	@Test
	public void bookmarkTogglesTheStoryAndItsIconAndIsKeptAcrossRestarts() {
		waitFor(() -> activity.findViewById(R.id.menu_story_bookmark) != null);
		assertEquals(R.drawable.ic_action_bookmark, bookmarkIcon());
		activity.findViewById(R.id.menu_story_bookmark).performClick();
		assertEquals(R.drawable.ic_action_non_bookmark, bookmarkIcon());

		// a new start finds the story bookmarked, and a swipe back to it shows so
		activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> activity.findViewById(R.id.menu_story_bookmark) != null && pager().getAdapter() != null);
		// Paging away and back makes the fragment set the icon again for the story that is now
		// current.
		pager().setCurrentItem(1);
		pager().setCurrentItem(0);
		assertEquals(R.drawable.ic_action_non_bookmark, bookmarkIcon());
		activity.findViewById(R.id.menu_story_bookmark).performClick();
		assertEquals(R.drawable.ic_action_bookmark, bookmarkIcon());
	}

	@Test
	public void theDemoOverlayShowsUntilATapHidesItForGood() {
		View demo = activity.findViewById(R.id.img_demo);
		assertEquals(View.VISIBLE, demo.getVisibility());
		demo.performClick();
		assertEquals(View.GONE, demo.getVisibility());
		// The dismissal is stored as false under "DEMO_PREFERENCS", a key that reads true while it
		// has never been written.
		assertFalse(Util.getBooleanDataFromSharedPref("DEMO_PREFERENCS", activity));
	}
}
