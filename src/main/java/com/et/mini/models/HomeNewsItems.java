/*
 * Model of a news feed: a list of stories, each with headline, dateline, body, two links, images,
 * and related stories of the same shape.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * A news feed: its stories, each with its images and its related news.
 */
public class HomeNewsItems extends BusinessObject {

	private ArrayList<HomeNewsItem> items;

	public ArrayList<HomeNewsItem> getNewsItems() {
		return items;
	}

	public static class HomeNewsItem extends BusinessObject {

		private String headLine;
		private String dateLine;
		private ArrayList<ImageType> images;
		private String story;
		private String extUrl;
		private String webURL;
		/**
		 * Related stories use this same class, so each can carry its own images; the story screen
		 * accepts this list being null.
		 */
		private ArrayList<HomeNewsItem> related;

		public String getHeadLine() {
			return headLine;
		}

		public String getDateLine() {
			return dateLine;
		}

		public ArrayList<ImageType> getImagesArray() {
			return images;
		}

		public String getStory() {
			return story;
		}

		/**
		 * The id is BusinessObject's, read through getId.
		 */
		public String getNewsItemId() {
			return getId();
		}

		public String getExtUrl() {
			return extUrl;
		}

		public String getWebURL() {
			return webURL;
		}

		public ArrayList<HomeNewsItem> getRelatedNews() {
			return related;
		}
	}

	public static class ImageType extends BusinessObject {

		private String thumb;

		public String getThumb() {
			return thumb;
		}
	}
}
