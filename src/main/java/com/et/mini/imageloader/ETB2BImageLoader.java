/*
 * Process-wide loader holding one Configuration. ETMiniApplication sets its URL builder at
 * startup, and ImageLoaderRequestBuilder reads it to turn an image id into a URL.
 */
package com.et.mini.imageloader;

import android.graphics.Bitmap;

/**
 * The app's image loader: its configuration holds the URL builder that binding by image id needs.
 */
public class ETB2BImageLoader {

	public interface ImageLoaderListener {
		void onImageLoaded(Bitmap bitmap);

		void onImageLoadingFailed();
	}

	/** Builds an image's URL from its id and the size it is shown at. */
	public interface ImageUrlBuilder {
		String getImageUrl(String imageId, int width, int height);
	}

	public static class Configuration {

		/**
		 * Null until set, so building a request by image id before then fails with a
		 * NullPointerException.
		 */
		private ImageUrlBuilder imageUrlBuilder;

		public ImageUrlBuilder getImageUrlBuilder() {
			return imageUrlBuilder;
		}

		public void setImageUrlBuilder(ImageUrlBuilder imageUrlBuilder) {
			this.imageUrlBuilder = imageUrlBuilder;
		}
	}

	private static final ETB2BImageLoader INSTANCE = new ETB2BImageLoader();
	private final Configuration mConfiguration = new Configuration();

	public static ETB2BImageLoader getInstance() {
		return INSTANCE;
	}

	public Configuration getConfiguration() {
		return mConfiguration;
	}
}
