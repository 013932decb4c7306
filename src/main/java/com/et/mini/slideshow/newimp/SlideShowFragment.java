/*
 * The first time its view is asked for, it creates a ViewPager and requests the section's feed.
 * When the feed arrives, it installs an adapter that builds each slide's page on demand. The
 * section must be set before the view is created, since the feed URL and the title both come from
 * it.
 */
package com.et.mini.slideshow.newimp;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.BaseFragment;
import com.et.mini.models.SlideShowDetailsModel;
import com.ixbevan.services.Logger;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;

import java.util.ArrayList;

/**
 * A slideshow section: loads its feed and pages through the slides, one ShowCaseItemView a page.
 */
public class SlideShowFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The pager is kept across view recreations, such as a return from the back stack, so the
		// feed is requested once per fragment.
		if (mView == null) {
			mView = new ViewPager(mContext);
			loadFeed();
		}
		return mView;
	}

	private void loadFeed() {
		FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(getSection().getDefaulturl(),
				new FeedManager.OnDataProcessed() {
					@Override
					public void onDataProcessed(Response response) {
						FeedResponse feedRes = (FeedResponse) response;
						if (feedRes.hasSucceeded()) {
							setSlides((SlideShowDetailsModel) feedRes.getBusinessObj());
						} else {
							Logger.logE("Slideshow feed res", "" + feedRes.getResonseString());
						}
					}
				}).setActivityTaskId(hashCode())
				.setModelClassForJson(SlideShowDetailsModel.class)
				.setHttpHeaderParams(ETMiniApplication.getInstance().getHttpParams());
		FeedManager.getInstance().executeRequest(builder.build());
	}

	private void setSlides(final SlideShowDetailsModel slideShow) {
		// A null slide list makes getCount throw once the pager asks for it.
		final ArrayList<SlideShowDetailsModel.SlideItems> slides = slideShow.getSlideItems();
		((ViewPager) mView).setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return slides.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page is built fresh from its position and the slide count. The page view
				// itself is the adapter's key object, which isViewFromObject compares by identity.
				View page = new ShowCaseItemView(mContext, slideShow.getHeadLine(), position, slides.size())
						.getPopulatedView(null, container, slides.get(position));
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages leaving the pager's window are removed and rebuilt if shown again.
				container.removeView((View) object);
			}
		});
	}

	@Override
	public void setActionBar() {
		((BaseActivity) mContext).setActionBarBackButtonVisibility(true);
		((BaseActivity) mContext).setTitle(getSection().getDefaultname());
	}
}
