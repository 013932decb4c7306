/*
 * Holds app-wide state that screens read through getInstance: the JSON Accept header sent with
 * every feed request, text sizes taken from the saved font preference, and the analytics prefix.
 * onCreate fills all of it. It also gives the image loader the URL builder that turns an image id
 * and a size into a URL. So it must run before any screen loads a feed or binds an image by id.
 */
package com.et.mini;

import android.app.Application;

import com.et.mini.imageloader.ETB2BImageLoader;
import com.ettelecom.R;
import com.ixbevan.services.Util;

import java.util.HashMap;
import java.util.Map;

public class ETMiniApplication extends Application {

	// the story font dialog's sizes for small, medium and large on a phone; a tablet's are 4 larger
	private static final int[] HEADLINE_TEXT_SIZES = { 20, 24, 28 };
	private static final int[] STORY_TEXT_SIZES = { 14, 16, 20 };

	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static ETMiniApplication mInstance;
	private final Map<String, String> mHttpParams = new HashMap<String, String>();
	private String mSelectedFont;
	private int mHeadLineTextSize;
	private int mStoryTextSize;
	private boolean isDemoAdd;
	/**
	 * Starts empty, and BaseFragment.appendGAString adds a slash and a name on each call, so one
	 * call with news gives /news.
	 */
	private String mGaPrefix = "";

	public static ETMiniApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		mHttpParams.put("Accept", "application/json");
		String font = Util.readFromPrefrences(this, "font_size");
		// A missing or unknown preference counts as medium. For example, large on a tablet gives
		// choice 2, a headline of 28 + 4 = 32 and a story of 20 + 4 = 24. Nothing saved on a phone
		// gives 24 and 16.
		int choice = "small".equalsIgnoreCase(font) ? 0 : "large".equalsIgnoreCase(font) ? 2 : 1;
		int tabExtra = isTab() ? 4 : 0;
		mSelectedFont = choice == 1 ? "medium" : font;
		mHeadLineTextSize = HEADLINE_TEXT_SIZES[choice] + tabExtra;
		mStoryTextSize = STORY_TEXT_SIZES[choice] + tabExtra;
		ETB2BImageLoader.getInstance().getConfiguration().setImageUrlBuilder(new ETB2BImageLoader.ImageUrlBuilder() {
			@Override
			public String getImageUrl(String imageId, int width, int height) {
				return String.format(getString(R.string.image_url_format), imageId, width, height);
			}
		});
	}

	public Map<String, String> getHttpParams() {
		return mHttpParams;
	}

	public boolean isTab() {
		return getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public String getSelectedFont() {
		return mSelectedFont;
	}

	public void setSelectedFont(String selectedFont) {
		mSelectedFont = selectedFont;
	}

	public int getHeadLineTextSize() {
		return mHeadLineTextSize;
	}

	public void setHeadLineTextSize(int headLineTextSize) {
		mHeadLineTextSize = headLineTextSize;
	}

	public int getStoryTextSize() {
		return mStoryTextSize;
	}

	public void setStoryTextSize(int storyTextSize) {
		mStoryTextSize = storyTextSize;
	}

	public boolean isDemoAdd() {
		return isDemoAdd;
	}

	public void setIsDemoAdded(boolean isDemoAdded) {
		isDemoAdd = isDemoAdded;
	}

	public String getGaPrefix() {
		return mGaPrefix;
	}

	public void setGaPrefix(String gaPrefix) {
		mGaPrefix = gaPrefix;
	}
}
