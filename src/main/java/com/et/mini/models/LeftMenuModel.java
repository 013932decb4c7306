/*
 * Sections of the left menu. HomeActivity lists them in the drawer and picks each one's screen by
 * its template.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * The left-menu feed: the app's sections.
 */
public class LeftMenuModel extends BusinessObject {

	private ArrayList<LeftMenuDetails> items;

	public ArrayList<LeftMenuDetails> getLeftMenuItems() {
		return items;
	}

	/** One section: its name, its feed's URL and its kind (news, slideshow or moreapps). */
	public static class LeftMenuDetails {

		private String defaultname;
		private String defaulturl;
		/**
		 * Compared against moreapps and slideshow; any other value opens the story pager on
		 * defaulturl.
		 */
		private String template;

		public String getDefaultname() {
			return defaultname;
		}

		public String getDefaulturl() {
			return defaulturl;
		}

		public String getTemplate() {
			return template;
		}

		// the left menu's row text
		@Override
		public String toString() {
			return defaultname;
		}
	}
}
