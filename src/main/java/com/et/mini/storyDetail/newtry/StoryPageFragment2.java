/*
 * Shows a swipeable pager of news stories and the story-page action bar, menu and sharing around
 * it. The story list is either handed in through setNewsItems or fetched from the URL given to
 * setNewsUrl, and the setters must run before the view is first built. Once the list is present,
 * the start page is chosen by matching a story id or else taken from a numeric position, then the
 * adapter and the page listener are attached. Each page selection trims and rebuilds the analytics
 * prefix, sends tracking events and refreshes the bookmark icon. The menu opens a text-size
 * dialog, shares the current story or toggles its bookmark, and the pause and resume callbacks
 * restyle the action bar.
 */
package com.et.mini.storyDetail.newtry;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.constants.Constants;
import com.et.mini.fragments.BaseFragment;
import com.et.mini.models.HomeNewsItems;
import com.ettelecom.R;
import com.ixbevan.services.Logger;
import com.ixbevan.services.Util;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.BookmarkManager;
import com.library.managers.FeedManager;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click callback for the story pages, so its next and previous methods move this
 * fragment's pager.
 */
public class StoryPageFragment2 extends BaseFragment implements StoryDetailViewFragment2.OnStoryItemClick2, Serializable {
	private BookmarkManager bManager;
	/**
	 * Set by onCreateView: true only when the layout was just inflated, which lets initUIFirstTime
	 * skip setup when a cached view is reused.
	 */
	private boolean isFirstTime = false;
	/**
	 * Either injected by setNewsItems or replaced by the feed result; index i of this list is page
	 * i of the pager.
	 */
	private ArrayList<? extends BusinessObject> pagerNewsItems;
	/**
	 * Fallback start page, used only when no story id was supplied through
	 * setPagerPosition(String).
	 */
	private int position;
	private String newsItemId;
	private String newsUrl;
	private StoryCustomViewPager2 mCustomViewPager;
	/**
	 * Page the pager opens on; it stays 0 unless an id match or the fallback position sets it.
	 */
	private int mCurrentPagerPosition;
	/**
	 * Kept so createPagerViews can invoke onPageSelected directly for page 0.
	 */
	private ViewPager.OnPageChangeListener mPageChangeListener;

	/**
	 * Bound to the looper of the thread that constructs the fragment; all delayed UI work in this
	 * class is posted here.
	 */
	private final Handler handler = new Handler();
	private ProgressBar mStoryProgress;
	private MenuItem bookmarkMenuItem;
	/**
	 * One-shot flag read and cleared by setBookmark.
	 */
	private boolean isFirstBookmarkUpdate = true;
	/**
	 * White-tinted back arrow built by initDrawable and reapplied in onResume.
	 */
	private Drawable mDrawable;

	/**
	 * Asynchronous fetch; nothing is shown until the callback fires, so the progress bar stays up
	 * meanwhile.
	 */
	private void LoadNewsArrayData(String newsUrl) {

		// The request is tagged with this fragment's hash code as its task id, and the JSON is
		// parsed into HomeNewsItems.
		final FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(newsUrl, new FeedManager.OnDataProcessed() {
			@Override
			public void onDataProcessed(Response result) {
				FeedResponse response = (FeedResponse) result;
				if (response.hasSucceeded()) {
					HomeNewsItems items = (HomeNewsItems) response.getBusinessObj();
					// Replaces any list passed in earlier, then runs the same start-page selection
					// and pager setup as the preloaded path.
					pagerNewsItems = items.getNewsItems();
					setNewsItemToPager();
				} else {
					Toast.makeText(mContext, "Network Error!", Toast.LENGTH_SHORT).show();
					// On failure only the spinner is hidden; no adapter is set, so the pager stays
					// as the layout left it.
					mStoryProgress.setVisibility(View.GONE);
				}
			}
		}).setActivityTaskId(this.hashCode()).setModelClassForJson(HomeNewsItems.class).setHttpHeaderParams(ETMiniApplication.getInstance().getHttpParams());

		FeedManager.getInstance().executeRequest(builder.build());

	}

	private AlertDialog levelDialog;

	/**
	 * The single-choice dialog both saves the choice and, if the pager exists, updates the
	 * app-wide sizes and redraws the pages.
	 */
	private void showFontSizeDialog() {
		final ETMiniApplication application = ETMiniApplication.getInstance();

		String[] fontAlert = new String[]{ " Small ", " Medium ", " Large " };

		String selectedFont = application.getSelectedFont();
		// Stored names map to indices 0 to 2, and any other stored value falls back to index 1
		// (medium).
		int checkedItem = 0;

		if (selectedFont.equalsIgnoreCase("small")) {
			checkedItem = 0;
		} else if (selectedFont.equalsIgnoreCase("medium")) {
			checkedItem = 1;
		} else if (selectedFont.equalsIgnoreCase("large")) {
			checkedItem = 2;
		} else {
			checkedItem = 1;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("Choose default text size for story pages");
		builder.setSingleChoiceItems(fontAlert, checkedItem, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
					case 0:
						// The preference is written even when the pager is null; the in-memory
						// sizes change only when it exists.
						Util.writeToPrefrences(getContext(), "font_size", "small");
						if (mCustomViewPager != null) {
							if (application.isTab()) {
								// Each choice sets a headline and story size pair, larger on
								// tablets; for example, Large on a phone gives 28 and 20, on a
								// tablet 32 and 24.
								application.setHeadLineTextSize(24);
								application.setStoryTextSize(18);
							} else {
								application.setHeadLineTextSize(20);
								application.setStoryTextSize(14);
							}
							application.setSelectedFont("small");
							// Rebinds the pager pages so they redraw with the new sizes.
							mCustomViewPager.getAdapter().notifyDataSetChanged();
						}

						break;

					case 1:
						Util.writeToPrefrences(getContext(), "font_size", "medium");
						if (mCustomViewPager != null) {
							if (application.isTab()) {
								application.setHeadLineTextSize(28);
								application.setStoryTextSize(20);
							} else {
								application.setHeadLineTextSize(24);
								application.setStoryTextSize(16);
							}

							application.setSelectedFont("medium");
							mCustomViewPager.getAdapter().notifyDataSetChanged();
						}

						break;

					case 2:
						Util.writeToPrefrences(getContext(), "font_size", "large");
						if (mCustomViewPager != null) {

							if (application.isTab()) {
								application.setHeadLineTextSize(32);
								application.setStoryTextSize(24);
							} else {
								application.setHeadLineTextSize(28);
								application.setStoryTextSize(20);
							}
							application.setSelectedFont("large");
							mCustomViewPager.getAdapter().notifyDataSetChanged();
						}

						break;
				}
				// levelDialog is assigned before show is called, so it is already set when this
				// click runs.
				levelDialog.dismiss();
			}
		});
		levelDialog = builder.create();
		levelDialog.setCancelable(true);
		levelDialog.show();
	}

	/**
	 * Toggles the bookmark for the story on the current page and flips the menu icon to match.
	 */
	private void bookmarkNews() {
		try {
			if (!TextUtils.isEmpty(pagerNewsItems.get(mCustomViewPager.getCurrentItem()).getId())) {
				if (pagerNewsItems != null && pagerNewsItems.size() > 0 && bManager != null) {
					// Icon convention shared with setBookmark: a bookmarked story shows
					// ic_action_non_bookmark, and an unbookmarked one shows ic_action_bookmark.
					if (bManager.isBookmarked(pagerNewsItems.get(mCustomViewPager.getCurrentItem()))) {
						bManager.deleteBookmark(pagerNewsItems.get(mCustomViewPager.getCurrentItem()));
						((BaseActivity) mContext).updateGAEvents("Delete Story item Bookmark", "Bookmark click", " Delete Bookmark");
						if (bookmarkMenuItem != null) {
							bookmarkMenuItem.setIcon(R.drawable.ic_action_bookmark);
						}
					} else {
						BusinessObject newsItemObj = pagerNewsItems.get(mCustomViewPager.getCurrentItem());
						bManager.addBookmark(newsItemObj);
						((BaseActivity) mContext).updateGAEvents("Story item Bookmark", "Bookmark click", "Bookmark");
						Toast.makeText(mContext, "Successfully Bookmarked", Toast.LENGTH_SHORT).show();
						if (bookmarkMenuItem != null) {
							bookmarkMenuItem.setIcon(R.drawable.ic_action_non_bookmark);
						}
					}

				} else {
					Logger.logE("bookmarks", "News Item is not added");
				}
			} else {
				Logger.logE("Bookmarks", "News Item does not have id");
			}
		} catch (Exception e) {

		}
	}

	private void createPagerViews() {
		mStoryProgress.setVisibility(View.GONE);
		setPagerAdapter();
		// The listener is attached before setCurrentItem so the selection callback from that jump
		// is received. Starting at 0 changes nothing, so the first story is selected by hand.
		setOnPageChangeListner();
		mCustomViewPager.setCurrentItem(mCurrentPagerPosition);
		if (mCurrentPagerPosition == 0) {
			mPageChangeListener.onPageSelected(0);
		}
		// Keeps one page on each side of the current one alive while swiping.
		mCustomViewPager.setOffscreenPageLimit(1);
	}

	/**
	 * Shows the overlay image only if the stored demo flag is true and the application has not yet
	 * shown it in this process.
	 */
	private void forDemoImage() {
		final ImageView imageView = (ImageView) mView.findViewById(R.id.img_demo);
		boolean flagdemo = Util.getBooleanDataFromSharedPref("DEMO_PREFERENCS", mContext);
		final ETMiniApplication application = ETMiniApplication.getInstance();
		if (!application.isDemoAdd() && flagdemo) {
			// Marking the application first means a later fragment in the same process hides the
			// image even before the user dismisses it.
			application.setIsDemoAdded(true);
			imageView.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imageView.setVisibility(View.GONE);
					// Clearing the stored flag stops the image from returning in later sessions.
					Util.addBooleanToSharedPref("DEMO_PREFERENCS", false, mContext);

				}
			});

			imageView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					imageView.setVisibility(View.GONE);
					Util.addBooleanToSharedPref("DEMO_PREFERENCS", false, mContext);
					// Returning false leaves the touch unconsumed, so the click listener still
					// receives it.
					return false;
				}
			});
		} else {
			imageView.setVisibility(View.GONE);
		}

	}

	private void initDrawable() {
		mDrawable = mContext.getResources().getDrawable(R.drawable.back_icon1);
		if (mDrawable != null) {
			// SRC_ATOP tints the icon's opaque pixels white and keeps its transparency.
			mDrawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
		}
	}

	/**
	 * Needs pagerNewsItems to be non-null; both callers ensure it.
	 */
	private void setNewsItemToPager() {
		if (!TextUtils.isEmpty(newsItemId)) {
			int sizes = pagerNewsItems.size();
			for (int i = 0; i < sizes; i++) {
				// Entries of other types are skipped, and ids are compared ignoring case; for
				// example, id "A12" at index 4 gives start page 4.
				if (pagerNewsItems.get(i) instanceof HomeNewsItems.HomeNewsItem) {
					HomeNewsItems.HomeNewsItem rssNews = (HomeNewsItems.HomeNewsItem) pagerNewsItems.get(i);
					if (!TextUtils.isEmpty(rssNews.getNewsItemId()) && newsItemId.equalsIgnoreCase(rssNews.getNewsItemId())) {
						mCurrentPagerPosition = i;
						// If nothing matches, mCurrentPagerPosition keeps its earlier value, 0 on
						// a first load.
						break;
					}
				}

			}
		} else {
			// The numeric position is used only when no id was given; it is not range-checked
			// here.
			mCurrentPagerPosition = position;
		}

		createPagerViews();
	}

	private void setOnPageChangeListner() {
		mCustomViewPager.setOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {

				// Drops the last "/" segment of the shared prefix before the new headline is
				// added, so the segments don't pile up while swiping.
				String gaPrefix = ETMiniApplication.getInstance().getGaPrefix();

				if (!TextUtils.isEmpty(gaPrefix)) {
					final int lastIndexOf = gaPrefix.lastIndexOf("/");
					// For example, "a/b/c" becomes "a/b", while "abc" (no slash) and "a/" (slash
					// at the end) both become "".
					if (lastIndexOf >= 0 && lastIndexOf < gaPrefix.length() - 1) {
						gaPrefix = gaPrefix.substring(0, lastIndexOf);
					} else {
						gaPrefix = "";
					}
				}

				ETMiniApplication.getInstance().setGaPrefix(gaPrefix);


				((BaseActivity)mContext).sendApsalarEvent(Constants.APSALAR_ARTICLE_READ);

				// Assumes every entry is a HomeNewsItem; the prefix is then read back, after
				// appendGAString, for the analytics call.
				appendGAString(((HomeNewsItems.HomeNewsItem) pagerNewsItems.get(position)).getHeadLine());
				updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
				// Refreshes the bookmark icon for the newly selected story.
				setBookmark();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void setPagerAdapter() {
		mCustomViewPager.setVisibility(View.VISIBLE);
		// Passes this fragment as the click callback used by the pages.
		StoryNewsAdapter2 newsAdapter = new StoryNewsAdapter2(getFragmentManager(), pagerNewsItems, this);
		mCustomViewPager.setAdapter(newsAdapter);

	}

	@Override
	protected void initUIFirstTime() {
		// Runs setup only for a freshly inflated view; a reused view keeps its pager, adapter and
		// listener.
		if (isFirstTime) {
			if (mView != null) {
				mCustomViewPager = (StoryCustomViewPager2) mView.findViewById(R.id.story_pager);
				mStoryProgress = (ProgressBar) mView.findViewById(R.id.story_page_progress);
				bManager = BookmarkManager.getInstance(mContext);
			}
			// Loading waits for the platform's long animation duration before filling the pager.
			int longAnimationDuration = mContext.getResources().getInteger(android.R.integer.config_longAnimTime);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Preloaded items take priority over the URL; with neither, nothing loads and
					// the spinner stays visible.
					if (pagerNewsItems != null && pagerNewsItems.size() > 0) {
						setNewsItemToPager();
					} else if (!TextUtils.isEmpty(newsUrl)) {
						LoadNewsArrayData(newsUrl);
					}
				}
			}, longAnimationDuration);

			forDemoImage();
		}

	}

	@Override
	public void nextStoryClick() {
		// Moves to the neighbouring page; ViewPager clamps indices past either end.
		mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() + 1);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.story_menu, menu);
		bookmarkMenuItem = menu.findItem(R.id.menu_story_bookmark);
		MenuItem searchItem = menu.findItem(R.id.action_search);
		// The search action from the shared menu is hidden on story pages.
		searchItem.setVisible(false);
		// The menu can be built before the list or bManager exist, which is the case the delayed
		// first call in setBookmark covers.
		setBookmark();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setHasOptionsMenu(true);
		// The inflated view is cached in mView and returned again when the fragment's view is
		// recreated.
		if (mView == null) {
			isFirstTime = true;
			mView = inflater.inflate(R.layout.fragment_story_view2, null);
		} else {
			isFirstTime = false;
			// A view can have only one parent, so the cached view is removed from its old
			// container before being returned.
			if (mView.getParent() != null) {
				((ViewGroup) mView.getParent()).removeView(mView);
			}
		}
		return mView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Uses reflection to null the support Fragment's private child fragment manager, so
			// the next attach does not reuse the one tied to the old host.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			// If the field is missing or inaccessible the error is only printed and detach goes
			// ahead.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_story_font:
				showFontSizeDialog();
				break;

			case R.id.menu_story_share:
				share();
				break;

			case R.id.menu_story_bookmark:
				bookmarkNews();


				break;

			default:
				break;
		}
		// Always returns the superclass result, even for the items handled above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		((BaseActivity) mContext).disableActionbarOverlay();
		ActionBar actionBar = ((BaseActivity) mContext).getSupportActionBar();
		Drawable backDrawable = mContext.getResources().getDrawable(R.drawable.back_icon1);
		if (backDrawable != null) {
			backDrawable.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP));
		}
		if (actionBar != null) {
			actionBar.show();
			actionBar.setHomeAsUpIndicator(backDrawable);

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (((BaseActivity) mContext).mSearchItem != null) {
			((BaseActivity) mContext).mSearchItem.collapseActionView();
		}
		// Applied after 50 ms rather than immediately, then sets zero elevation and the white
		// arrow.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ActionBar actionBar = ((BaseActivity) mContext).getSupportActionBar();
				if (actionBar != null) {
					actionBar.setElevation(0);
					actionBar.setHomeAsUpIndicator(mDrawable);
				}
			}
		}, 50);

	}

	@Override
	public void previousStoryClick() {
		mCustomViewPager.setCurrentItem(mCustomViewPager.getCurrentItem() - 1);
	}

	@Override
	public void setActionBar() {
		// Sets overlay mode, an empty title and a gradient background, so the bar sits over the
		// story with a white back arrow.
		super.setActionBar();
		ActionBar actionBar = ((BaseActivity) mContext).getSupportActionBar();
		((BaseActivity) mContext).setActionBarBackButtonVisibility(true);
		((BaseActivity) mContext).enableActionbarOverlay();
		((BaseActivity) mContext).setTitle("");
		initDrawable();
		if (actionBar != null) {
			actionBar.setDisplayShowCustomEnabled(false);
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.story_actionbar_gradient));
			actionBar.setElevation(0);
			actionBar.setHomeAsUpIndicator(mDrawable);
		}
	}

	public void setBookmark() {
		{
			// isFirstBookmarkUpdate is a one-shot flag. The first call defers the icon update by
			// 500 ms, because the menu can be created before the items and bManager are ready. Later
			// calls update right away.
			if (isFirstBookmarkUpdate) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Runs 500 ms later and then re-checks the list, bManager and the current
						// item's id; if any is missing the icon is left unchanged.
						if (pagerNewsItems != null && pagerNewsItems.size() > 0 && bManager != null && !TextUtils.isEmpty(pagerNewsItems.get(mCustomViewPager.getCurrentItem()).getId())) {
							if (bManager.isBookmarked(pagerNewsItems.get(mCustomViewPager.getCurrentItem()))) {
								if (bookmarkMenuItem != null) {
									bookmarkMenuItem.setIcon(R.drawable.ic_action_non_bookmark);
								}
							} else {
								if (bookmarkMenuItem != null) {
									bookmarkMenuItem.setIcon(R.drawable.ic_action_bookmark);
								}
							}
						}

					}
				}, 500);
				isFirstBookmarkUpdate = false;
			} else if (pagerNewsItems != null && pagerNewsItems.size() > 0 && bManager != null && !TextUtils.isEmpty(pagerNewsItems.get(mCustomViewPager.getCurrentItem()).getId())) {
				if (isFirstBookmarkUpdate) {
					bookmarkMenuItem.setIcon(R.drawable.ic_action_non_bookmark);
				} else {
					if (bManager.isBookmarked(pagerNewsItems.get(mCustomViewPager.getCurrentItem()))) {
						if (bookmarkMenuItem != null) {
							bookmarkMenuItem.setIcon(R.drawable.ic_action_non_bookmark);
						}
					} else {
						if (bookmarkMenuItem != null) {
							bookmarkMenuItem.setIcon(R.drawable.ic_action_bookmark);
						}
					}
				}
			}

		}
	}

	/**
	 * Must be called before the view is first built; once the pager is set, a new list does not
	 * reach the adapter.
	 */
	public void setNewsItems(ArrayList<? extends BusinessObject> newsItems) {
		this.pagerNewsItems = newsItems;
	}

	public void setNewsUrl(String currentNewsUrl) {
		this.newsUrl = currentNewsUrl;
	}

	public void setPagerPosition(int pagerPosition) {
		this.position = pagerPosition;
	}

	/**
	 * Despite its name, stores the story id used to find the start page; a non-empty id overrides
	 * the numeric position.
	 */
	public void setPagerPosition(String currentPageItem) {
		this.newsItemId = currentPageItem;
	}

	/**
	 * Opens the system chooser with a plain-text share of the current story's headline and link.
	 */
	public void share() {
		try {
			if (pagerNewsItems != null && pagerNewsItems.size() > 0 && mCustomViewPager != null) {
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				final HomeNewsItems.HomeNewsItem newsObj = (HomeNewsItems.HomeNewsItem) pagerNewsItems.get(mCustomViewPager.getCurrentItem());
				String headline = newsObj.getHeadLine();
				String webUrl = newsObj.getWebURL();
				((BaseActivity) mContext).updateGAEvents("Story Item share", "Share Click", headline);
				StringBuilder description = new StringBuilder(mContext.getResources().getString(R.string.app_title_home));

				if (!TextUtils.isEmpty(headline)) {
					// The subject is the app title plus ": " and the headline, and it is added
					// only when a headline exists.
					description.append(": " + headline);
					intent.putExtra(Intent.EXTRA_SUBJECT, description.toString());
				}

				String shortDes = "";
				if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(headline)) {
					// The body is empty unless both headline and URL are present; for example,
					// headline "X" and URL "u" give "X\nu".
					shortDes = headline + "\n" + webUrl;
				}
				intent.putExtra(Intent.EXTRA_TEXT, shortDes);
				startActivity(Intent.createChooser(intent, "Share via"));

				((BaseActivity)mContext).sendApsalarEvent(Constants.APSALAR_ARTICLE_SHARE);
			} else {
				// The list or pager is not ready yet, so the share is refused with a message.
				Toast toast = Toast.makeText(mContext, "Wait for Load", Toast.LENGTH_SHORT);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds a custom chooser in which each installed plain-text sharing app gets its own prepared
	 * intent with a package-specific link suffix.
	 */
	public void shareUpdate() {

		try {

			final HomeNewsItems.HomeNewsItem newsObj = (HomeNewsItems.HomeNewsItem) pagerNewsItems.get(mCustomViewPager.getCurrentItem());
			String headline = newsObj.getHeadLine();
			String webUrl = newsObj.getWebURL();
			((BaseActivity) mContext).updateGAEvents("Story Item share", "Share Click", headline);
			StringBuilder description = new StringBuilder(mContext.getResources().getString(R.string.app_title_home));
			String shortDes = "";
			if (!TextUtils.isEmpty(headline)) {
				description.append(": " + headline);
			}

			if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(headline)) {
				// The body adds the share message string after headline and URL; a constant URL is
				// appended to it below in every case.
				shortDes = headline + "\n" + webUrl + "\n" + mContext.getResources().getString(R.string.STORY_SHARE_MSG);
			}



			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, shortDes + Constants.SOCIAL_STORY_SHARE_URL);
			intent.putExtra(Intent.EXTRA_SUBJECT, description.toString());
			// The base intent is email-typed; if nothing can handle it, the method stops with a
			// message.
			intent.setType("message/rfc822");

			PackageManager packageManager = mContext.getPackageManager();

			if (intent.resolveActivity(packageManager) == null) {
				Toast.makeText(mContext, "No apps can perform this action", Toast.LENGTH_SHORT).show();
			} else {

				Intent chooserForPackages = new Intent(Intent.ACTION_SEND);
				chooserForPackages.setType("text/plain");
				Intent chooser = Intent.createChooser(intent, "share via");
				// Lists every activity that accepts a plain-text ACTION_SEND; each one becomes a
				// labelled entry below.
				List<ResolveInfo> resInfo = packageManager.queryIntentActivities(chooserForPackages, 0);
				if (resInfo.size() > 0) {
					((BaseActivity)mContext).sendApsalarEvent(Constants.APSALAR_ARTICLE_SHARE);
					List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
					for (int i = 0; i < resInfo.size(); i++) {
						// Build a per-app share intent and wrap it in a LabeledIntent
						ResolveInfo info = resInfo.get(i);
						String packageName = info.activityInfo.packageName;
						// Packages are matched by substring in this order, so a name containing
						// several keys takes the first branch only.
						if (packageName.contains("android.email")) {

							// For this match no extra entry is added; instead the base chooser
							// intent is pinned to this package.
							intent.setPackage(packageName);

						} else if (packageName.contains("android.gm")) {

							Intent emailIntent = new Intent();
							emailIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
							emailIntent.setAction(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_TEXT, shortDes + Constants.SOCIAL_STORY_SHARE_URL);
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, description.toString());
							emailIntent.setType("message/rfc822");
							intentList.add(new LabeledIntent(emailIntent, packageName, info.loadLabel(packageManager), info.icon));

						} else if (packageName.contains("mms")) {
							Intent msgIntent = new Intent();
							msgIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
							msgIntent.setAction(Intent.ACTION_SEND);
							msgIntent.setType("text/plain");
							msgIntent.putExtra(Intent.EXTRA_TEXT, shortDes + Constants.SOCIAL_STORY_SHARE_URL);
							msgIntent.putExtra(Intent.EXTRA_SUBJECT, description.toString());
							intentList.add(new LabeledIntent(msgIntent, packageName, info.loadLabel(packageManager), info.icon));

						} else if (packageName.contains("twitter")) {
							Intent tIntent = new Intent();
							tIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
							tIntent.setAction(Intent.ACTION_SEND);
							tIntent.setType("text/plain");
							// This branch builds its own text from the Twitter message string,
							// even when headline or URL is empty.
							String shortDesTwitter = headline + "\n" + webUrl + "\n" + mContext.getResources().getString(R.string.STORY_SHARE_MSG_TWITTER);
							tIntent.putExtra(Intent.EXTRA_TEXT, shortDesTwitter + Constants.TWITTER_STORY_URL);
							tIntent.putExtra(Intent.EXTRA_SUBJECT, description.toString());
							intentList.add(new LabeledIntent(tIntent, packageName, info.loadLabel(packageManager), info.icon));

						} else if (packageName.contains("facebook")) {
							Intent tIntent = new Intent();
							tIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
							tIntent.setAction(Intent.ACTION_SEND);
							tIntent.setType("text/plain");
							tIntent.putExtra(Intent.EXTRA_TEXT, shortDes + Constants.FB_STORY_URL);
							tIntent.putExtra(Intent.EXTRA_SUBJECT, description.toString());
							intentList.add(new LabeledIntent(tIntent, packageName, info.loadLabel(packageManager), info.icon));

						} else if (packageName.contains("linkedin")) {
							Intent tIntent = new Intent();
							tIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
							tIntent.setAction(Intent.ACTION_SEND);
							tIntent.setType("text/plain");
							tIntent.putExtra(Intent.EXTRA_TEXT, shortDes + Constants.LINKDIN_STORY_URL);
							tIntent.putExtra(Intent.EXTRA_SUBJECT, description.toString());
							intentList.add(new LabeledIntent(tIntent, packageName, info.loadLabel(packageManager), info.icon));

						}else if (packageName.contains("whatsapp")) {
							Intent tIntent = new Intent();
							tIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
							tIntent.setAction(Intent.ACTION_SEND);
							tIntent.setType("text/plain");

							tIntent.putExtra(Intent.EXTRA_TEXT, shortDes + Constants.WHATSAPP_STORY_URL);
							tIntent.putExtra(Intent.EXTRA_SUBJECT, description.toString());
							intentList.add(new LabeledIntent(tIntent, packageName, info.loadLabel(packageManager), info.icon));



						} else if (packageName.contains("memo")) {
							Logger.logE("test", "memeo");
						} else {
							{
								Intent tIntent = new Intent();
								tIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
								tIntent.setAction(Intent.ACTION_SEND);
								tIntent.setType("text/plain");
								tIntent.putExtra(Intent.EXTRA_TEXT, shortDes + Constants.SOCIAL_STORY_SHARE_URL);
								tIntent.putExtra(Intent.EXTRA_SUBJECT, description.toString());

								intentList.add(new LabeledIntent(tIntent, packageName, info.loadLabel(packageManager), info.icon));
							}

						}

					}
					// convert intentList to array
					LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

					// These labelled intents are shown in the chooser alongside the targets
					// resolved for the base intent.
					chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
					mContext.startActivity(chooser);
				} else {
					// Reached when no app accepts a plain-text share, though the message shown is
					// the same as in share.
					Toast toast = Toast.makeText(mContext, "Wait for Load", Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
