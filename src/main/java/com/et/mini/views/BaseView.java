/*
 * Base for views built from a BusinessObject: a subclass reuses the view it is handed or inflates
 * a new one with getNewView, then fills it.
 */
package com.et.mini.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.basemodels.BusinessObject;

/**
 * Builds one row or page of a list: inflates its layout and fills it from a BusinessObject.
 */
public abstract class BaseView {

	protected Context mContext;

	public BaseView(Context context) {
		mContext = context;
	}

	protected View getNewView(int layoutId, ViewGroup parent) {
		// Not attached, so the parent's layout params apply, but the caller adds the view itself.
		return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
	}

	public abstract View getPopulatedView(View view, ViewGroup parent, BusinessObject businessObject);
}
