/*
 * Checks the home screen's starting state and its left-menu navigation against the test feeds. The
 * menu lists three sections, the first one opens as a story pager titled by its section, and
 * picking the third entry swaps in the apps grid.
 */
package com.et.mini;

import android.widget.ListView;

import com.et.mini.fragments.MoreAppFragment;
import com.et.mini.storyDetail.newtry.StoryPageFragment2;
import com.ettelecom.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTest {

	@Test
	public void startOpensTheFirstSectionAndTheLeftMenuOpensAnother() {
		ListView leftMenu = (ListView) activity.findViewById(R.id.left_menu);
		assertEquals(3, leftMenu.getCount());
		assertTrue(content() instanceof StoryPageFragment2);
		assertEquals("Top News", ((StoryPageFragment2) content()).getSection().getDefaultname());

		openFromLeftMenu(2);
		assertTrue(content() instanceof MoreAppFragment);
		assertEquals("More Apps", ((MoreAppFragment) content()).getSection().getDefaultname());
	}
}
