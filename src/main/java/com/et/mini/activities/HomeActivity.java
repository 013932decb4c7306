/*
 * Requests the left-menu feed with the application's HTTP headers, and its callback fills the
 * drawer and opens the first section. openSection picks the screen by the section's template and
 * pops every screen stacked on the previous section, so each section starts with an empty back
 * stack. The up arrow opens the drawer while that stack is empty and otherwise goes back as in
 * BaseActivity.
 */
package com.et.mini.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.et.mini.ETMiniApplication;
import com.et.mini.fragments.BaseFragment;
import com.et.mini.fragments.MoreAppFragment;
import com.et.mini.models.LeftMenuModel;
import com.et.mini.slideshow.newimp.SlideShowFragment;
import com.et.mini.storyDetail.newtry.StoryPageFragment2;
import com.ettelecom.R;
import com.ixbevan.services.Logger;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;

import java.util.ArrayList;

/**
 * The launcher: loads the left-menu feed, lists its sections in the drawer and opens the first
 * one, then the one chosen there.
 */
public class HomeActivity extends BaseActivity {

	private DrawerLayout mDrawerLayout;
	private ListView mLeftMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mLeftMenu = (ListView) findViewById(R.id.left_menu);
		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(getString(R.string.left_menu_url),
				new FeedManager.OnDataProcessed() {
					@Override
					public void onDataProcessed(Response response) {
						// The feed is parsed into LeftMenuModel, as set by setModelClassForJson
						// below, which is what makes the business-object cast hold.
						FeedResponse feedRes = (FeedResponse) response;
						if (feedRes.hasSucceeded()) {
							setLeftMenu(((LeftMenuModel) feedRes.getBusinessObj()).getLeftMenuItems());
						} else {
							// The empty-string prefix turns a null response string into the text
							// null instead of failing.
							Logger.logE("Left menu feed res", "" + feedRes.getResonseString());
						}
					}
				}).setActivityTaskId(hashCode())
				.setModelClassForJson(LeftMenuModel.class)
				.setHttpHeaderParams(ETMiniApplication.getInstance().getHttpParams());
		FeedManager.getInstance().executeRequest(builder.build());
	}

	private void setLeftMenu(final ArrayList<LeftMenuModel.LeftMenuDetails> sections) {
		// ArrayAdapter shows each entry's toString, which is the section's defaultname.
		mLeftMenu.setAdapter(new ArrayAdapter<LeftMenuModel.LeftMenuDetails>(this,
				android.R.layout.simple_list_item_1, sections));
		mLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mDrawerLayout.closeDrawers();
				// The row's position indexes the same list the adapter was given, so it names the
				// section shown on that row.
				openSection(sections.get(position));
			}
		});
		// The first section opens as soon as the menu arrives; an empty list throws
		// IndexOutOfBoundsException here.
		openSection(sections.get(0));
	}

	private void openSection(LeftMenuModel.LeftMenuDetails section) {
		BaseFragment fragment;
		// Only moreapps and slideshow are matched. Any other template, null included, opens the
		// story pager on the section's defaulturl.
		if ("moreapps".equals(section.getTemplate())) {
			fragment = new MoreAppFragment();
		} else if ("slideshow".equals(section.getTemplate())) {
			fragment = new SlideShowFragment();
		} else {
			StoryPageFragment2 storyPage = new StoryPageFragment2();
			storyPage.setNewsUrl(section.getDefaulturl());
			fragment = storyPage;
		}
		fragment.setSection(section);
		// a section replaces the one before it; the back stack is left to the screens it opens
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	// with no screen to go back to, the up arrow opens the left menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home && getSupportFragmentManager().getBackStackEntryCount() == 0) {
			mDrawerLayout.openDrawer(GravityCompat.START);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
