/*
 * Contract for the app's image views: bind by a prepared request, by image id or by URL, the last
 * two optionally with a listener told how the load ended.
 */
package com.et.mini.imageloader;

/**
 * What an image view of the app binds: a request, an image id or a URL.
 */
public interface ETB2BImageBindable {

	void bindImage(ImageLoaderRequestBuilder builder);

	void bindImageID(String imageId);

	void bindImageID(String imageId, ETB2BImageLoader.ImageLoaderListener imageLoaderListener);

	void bindImageURL(String imageUrl);

	void bindImageURL(String imageUrl, ETB2BImageLoader.ImageLoaderListener listener);

	void setDebugMode(boolean debugMode);
}
