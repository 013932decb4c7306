package com.library.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.basemodels.BusinessObject;

/**
 * Stand-in for the maker's library: bookmarks by object id, kept in shared preferences so that
 * they last across restarts.
 */
public class BookmarkManager {

	private final SharedPreferences mPrefs;

	private BookmarkManager(Context context) {
		mPrefs = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
	}

	public static BookmarkManager getInstance(Context context) {
		return new BookmarkManager(context);
	}

	public boolean isBookmarked(BusinessObject object) {
		return mPrefs.contains(object.getId());
	}

	public void addBookmark(BusinessObject object) {
		mPrefs.edit().putBoolean(object.getId(), true).apply();
	}

	public void deleteBookmark(BusinessObject object) {
		mPrefs.edit().remove(object.getId()).apply();
	}
}
