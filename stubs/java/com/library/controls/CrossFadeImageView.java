package com.library.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the maker's library: an ImageView that loads a URL with Glide, cross-fading in.
 */
public class CrossFadeImageView extends ImageView {

	public CrossFadeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindImage(String url, ScaleType scaleType) {
		setScaleType(scaleType);
		Glide.with(getContext()).load(url).crossFade().into(this);
	}
}
