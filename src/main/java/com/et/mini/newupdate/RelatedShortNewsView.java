/*
 * Builds one list row for a single related short-news item fixed at construction, and ignores the
 * object passed to getPopulatedView. The row shows a headline, a formatted dateline and a
 * thumbnail. It keeps a ViewHolder and the item on the view under separate keyed tags. A click
 * reads the item back from the tag and opens either a story pager over the whole related list or a
 * web view for the item's external URL.
 */
package com.et.mini.newupdate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.WebViewFragmentWithTitle;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.storyDetail.newtry.StoryPageFragment2;
import com.et.mini.views.BaseView;
import com.ettelecom.R;
import com.ixbevan.services.Util;
import com.library.basemodels.BusinessObject;
import com.library.controls.CrossFadeImageView;

import java.util.ArrayList;

public class RelatedShortNewsView  extends BaseView {

	/**
	 * Caches the three child views, so a recycled row skips the findViewById lookups.
	 */
	private static class ViewHolder {
		TextView mstoryTimeLine;
		TextView mStoryTitle;
		CrossFadeImageView mNewsImage;
	}

	private HomeNewsItems.HomeNewsItem mNewsItem;
	private ArrayList<HomeNewsItems.HomeNewsItem> mNewsItemsArray;
	
	/**
	 * newsItem is what every getPopulatedView call renders; newsItemsArray is passed to the story
	 * pager when a row is clicked.
	 */
	public RelatedShortNewsView(Context context,HomeNewsItems.HomeNewsItem newsItem,ArrayList<HomeNewsItems.HomeNewsItem> newsItemsArray) {
		super(context);
		mContext = context;
		mNewsItem = newsItem;
		this.mNewsItemsArray = newsItemsArray;
	}

	@Override
	public View getPopulatedView(View view, ViewGroup parent, BusinessObject bundle) {

		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = super.getNewView(R.layout.view_list_view_related_short_news_item_view, parent);
			viewHolder.mStoryTitle = (TextView) view.findViewById(R.id.story_title);
			viewHolder.mNewsImage=(CrossFadeImageView)view.findViewById(R.id.news_image);
			viewHolder.mstoryTimeLine=(TextView) view.findViewById(R.id.story_timeLine);
			Util.setFonts(mContext, viewHolder.mStoryTitle,Util.FontFamily.ROBOTO_MEDIUM);
			Util.setFonts(mContext, viewHolder.mstoryTimeLine,Util.FontFamily.ROBOTO_REGULAR);
			// The holder is stored under a key taken from the white color value; the lookup below
			// must use the same key to find it.
			view.setTag(mContext.getResources().getColor(com.library.R.color.white),
					viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag(mContext.getResources()
					.getColor(com.library.R.color.white));
		}
		// Empty headline or dateline clears the previous text on a recycled row.
		if (!TextUtils.isEmpty(mNewsItem.getHeadLine())) {
			viewHolder.mStoryTitle.setText(mNewsItem.getHeadLine());
		} else {
			viewHolder.mStoryTitle.setText("");
		}

		if (!TextUtils.isEmpty(mNewsItem.getDateLine())) {
			viewHolder.mstoryTimeLine.setText(Util.getTime2(mNewsItem.getDateLine()));
		} else {
			viewHolder.mstoryTimeLine.setText("");
		}
		// Without a non-empty first thumbnail, bindImage is not called for this row.
		if(mNewsItem!=null && mNewsItem.getImagesArray()!=null && mNewsItem.getImagesArray().size()>0 && mNewsItem.getImagesArray().get(0)!=null){
			if (!TextUtils.isEmpty(mNewsItem.getImagesArray().get(0).getThumb())) 
				viewHolder.mNewsImage.bindImage(mNewsItem.getImagesArray().get(0).getThumb(), ImageView.ScaleType.FIT_XY);
		}
		// The item is stored under the black color value key, so the click handler reads it from
		// the clicked view rather than from the field.
		view.setTag(mContext.getResources().getColor(R.color.black), mNewsItem);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {

				HomeNewsItems.HomeNewsItem newsItem = (HomeNewsItems.HomeNewsItem) clickedView.getTag(mContext.getResources()
						.getColor(R.color.black));
				// A non-empty story opens the story pager; otherwise the external URL opens in a
				// web view titled with the headline.
				if (!TextUtils.isEmpty(newsItem.getStory())) {
					StoryPageFragment2 latestFragment = new StoryPageFragment2();
					latestFragment.appendGAString(newsItem.getHeadLine());
					latestFragment.updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
					// The pager gets the item's id as its position, not a list index.
					latestFragment.setPagerPosition(newsItem.getNewsItemId());
					latestFragment.setNewsItems(mNewsItemsArray);
					((BaseActivity)mContext).changeFragment(latestFragment);
				}else{
					WebViewFragmentWithTitle webViewFragment = new WebViewFragmentWithTitle();
					webViewFragment.setWeburl(newsItem.getExtUrl());
					webViewFragment.setSectionName(newsItem.getHeadLine());
					((BaseActivity)mContext).changeFragment(webViewFragment);
				}
			}
		});
		// The untagged slot is separate from the keyed tags, so the holder and item lookups above
		// still work.
		view.setTag(mNewsItem);
		return view;
	}

}
