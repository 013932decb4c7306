/*
 * Fills one more-apps row from a MoreAppItem: the name text, the icon loaded from its URL with
 * FIT_CENTER scaling, and a click that opens the app's link with an ACTION_VIEW intent.
 */
package com.et.mini.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.et.mini.models.MoreAppModel;
import com.ettelecom.R;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;

/**
 * One app of the more-apps grid: its name and icon; a tap opens its link.
 */
public class MoreAppsListItemView extends BaseView {

	public MoreAppsListItemView(Context context) {
		super(context);
	}

	@Override
	public View getPopulatedView(View view, ViewGroup parent, BusinessObject businessObject) {
		// A null view means there is no row to reuse, so a new one is inflated.
		if (view == null) {
			view = getNewView(R.layout.view_moreapps_item, parent);
		}
		final MoreAppModel.MoreAppItem app = (MoreAppModel.MoreAppItem) businessObject;
		((TextView) view.findViewById(R.id.moreapp_name)).setText(app.getName());
		((CrossFadeImageView) view.findViewById(R.id.moreapp_icon)).bindImage(app.getIcon(), ImageView.ScaleType.FIT_CENTER);
		// The listener is set again on every call, so a reused row opens the link of the app it
		// now shows.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
			}
		});
		return view;
	}
}
