package com.controls.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * Stand-in for the maker's library: a pull-to-refresh grid whose cells come from a listener.
 */
public class CustomGridView extends PullToRefreshGridView {

	public interface OnGetViewCalledListner {
		View onGetViewCalled(View view, int position, ViewGroup parent);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapterParams(final int count, final OnGetViewCalledListner listener) {
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return listener.onGetViewCalled(convertView, position, parent);
			}
		});
	}
}
