/*
 * ViewPager subclass with only the layout constructor, so it is made by inflating a layout.
 */
package com.et.mini.storyDetail.newtry;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The story pager's ViewPager.
 */
public class StoryCustomViewPager2 extends ViewPager {

	public StoryCustomViewPager2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
