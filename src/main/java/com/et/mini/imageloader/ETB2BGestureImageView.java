/*
 * Keeps the PhotoView attacher that is handed to setOnTouchListener, so that updateAttacher can
 * make it remeasure after a new image is bound.
 */
package com.et.mini.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * An ETB2BImageView for PhotoView's zoom. The attacher made for it registers itself as the view's
 * touch listener, which is where the view keeps it.
 */
public class ETB2BGestureImageView extends ETB2BImageView {

	private PhotoViewAttacher mAttacher;

	public ETB2BGestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		super.setOnTouchListener(listener);
		// Any other listener is set as usual and leaves the kept attacher as it was.
		if (listener instanceof PhotoViewAttacher) {
			mAttacher = (PhotoViewAttacher) listener;
		}
	}

	/**
	 * Refreshes the zoom for a new image; the attacher and its tap listener stay. Posted, since a
	 * load's listener hears of the image before the view shows it.
	 */
	public void updateAttacher() {
		post(new Runnable() {
			@Override
			public void run() {
				// With no attacher, the refresh does nothing.
				if (mAttacher != null) {
					mAttacher.update();
				}
			}
		});
	}
}
