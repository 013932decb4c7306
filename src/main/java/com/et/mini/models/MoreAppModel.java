/*
 * Apps for the more-apps screen. MoreAppsListItemView shows each one's name, loads its icon from
 * the icon URL, and opens its link when tapped.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * The more-apps feed: the apps, each with its name, icon URL and link.
 */
public class MoreAppModel extends BusinessObject {

	private ArrayList<MoreAppItem> items;

	public ArrayList<MoreAppItem> getMoreAppItems() {
		return items;
	}

	public static class MoreAppItem extends BusinessObject {

		private String name;
		private String icon;
		private String link;

		public String getName() {
			return name;
		}

		public String getIcon() {
			return icon;
		}

		public String getLink() {
			return link;
		}
	}
}
