package com.library.util;

/**
 * Stand-in for the maker's library: the single-tap callback of its pinch-zoom views.
 */
public class PinchZoomUtils {

	public interface OnSingleTapConfirmedlistener {
		void onSingleClick();
	}
}
