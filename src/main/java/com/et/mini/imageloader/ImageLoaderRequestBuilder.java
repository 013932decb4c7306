/*
 * Fluent request: placeholder, listen and load each set a field and return the same builder, and
 * into then starts the load with whatever URL the last load call set.
 */
package com.et.mini.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * One image load with Glide: the URL (or an image id through the configured URL builder), the
 * placeholder shown until it loads, and the listener told of the result.
 */
public class ImageLoaderRequestBuilder {

	private final Context mContext;
	private Drawable placeholder;
	private ETB2BImageLoader.ImageLoaderListener listener;
	private String url;

	public ImageLoaderRequestBuilder(Context context) {
		mContext = context;
	}

	public ImageLoaderRequestBuilder placeholder(Drawable placeholder) {
		this.placeholder = placeholder;
		return this;
	}

	public ImageLoaderRequestBuilder listen(ETB2BImageLoader.ImageLoaderListener listener) {
		this.listener = listener;
		return this;
	}

	public ImageLoaderRequestBuilder load(String url) {
		this.url = url;
		return this;
	}

	/**
	 * Resolves the URL at once through the configured ImageUrlBuilder. A later load call replaces
	 * it, since only one URL is kept.
	 */
	public ImageLoaderRequestBuilder load(String imageId, int width, int height) {
		return load(ETB2BImageLoader.getInstance().getConfiguration().getImageUrlBuilder()
				.getImageUrl(imageId, width, height));
	}

	public Context getContext() {
		return mContext;
	}

	public void into(ImageView imageView) {
		// The result is decoded as a Bitmap so the listener receives the bitmap itself.
		Glide.with(mContext).load(url).asBitmap().placeholder(placeholder)
				.listener(new RequestListener<String, Bitmap>() {
					@Override
					public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
						if (listener != null) {
							listener.onImageLoadingFailed();
						}
						// Returning false leaves Glide to handle the failure on the view as it
						// normally would.
						return false;
					}

					@Override
					public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
							boolean isFromMemoryCache, boolean isFirstResource) {
						if (listener != null) {
							listener.onImageLoaded(resource);
						}
						// False again, so Glide still sets the bitmap on the view after the
						// listener has seen it.
						return false;
					}
				}).into(imageView);
	}
}
