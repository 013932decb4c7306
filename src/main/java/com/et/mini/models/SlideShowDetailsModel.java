/*
 * Read by SlideShowFragment, which makes one page per slide and passes the show's headline to
 * every page.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * A slideshow feed: its headline and its slides.
 */
public class SlideShowDetailsModel extends BusinessObject {

	private String headLine;
	private ArrayList<SlideItems> items;

	public String getHeadLine() {
		return headLine;
	}

	public ArrayList<SlideItems> getSlideItems() {
		return items;
	}

	public static class SlideItems extends BusinessObject {

		private String headLine;
		private String caption;
		private ArrayList<ImageType> images;

		public String getHeadLine() {
			return headLine;
		}

		public String getCaption() {
			return caption;
		}

		public ArrayList<ImageType> getImagesArray() {
			return images;
		}
	}

	/**
	 * Differs from HomeNewsItems.ImageType: a slide image carries a photo field, not a thumb.
	 */
	public static class ImageType extends BusinessObject {

		private String photo;

		public String getPhoto() {
			return photo;
		}
	}
}
