/*
 * One page of the story pager. newInstance stores the position, the shared story list and the
 * click callback in fields, and onCreateView reads the story at that position to fill the layout,
 * sizing text from the application's font settings. The next and previous buttons only call the
 * callback, leaving the paging to whoever supplied it. Related stories are added as rows below the
 * story.
 */
package com.et.mini.storyDetail.newtry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.et.mini.ETMiniApplication;
import com.et.mini.imageloader.ETB2BImageView;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.newupdate.RelatedShortNewsView;
import com.ettelecom.R;
import com.ixbevan.services.Util;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * One story of the pager: headline, dateline, image and story at the app's text sizes, next and
 * previous buttons, and a row for each related story.
 */
public class StoryDetailViewFragment2 extends Fragment {

	public interface OnStoryItemClick2 {
		void nextStoryClick();

		void previousStoryClick();
	}

	private int mPosition;
	private ArrayList<? extends BusinessObject> mNewsItems;
	private OnStoryItemClick2 mOnStoryItemClick;

	/**
	 * Use this instead of the constructor, since only it sets the fields that onCreateView reads.
	 */
	public static StoryDetailViewFragment2 newInstance(int position, ArrayList<? extends BusinessObject> newsItems,
			OnStoryItemClick2 onStoryItemClick) {
		StoryDetailViewFragment2 fragment = new StoryDetailViewFragment2();
		fragment.mPosition = position;
		fragment.mNewsItems = newsItems;
		fragment.mOnStoryItemClick = onStoryItemClick;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_story_detail2, container, false);
		ETMiniApplication application = ETMiniApplication.getInstance();
		// The list is typed as BusinessObject, but the element read here must be a HomeNewsItem.
		HomeNewsItems.HomeNewsItem newsItem = (HomeNewsItems.HomeNewsItem) mNewsItems.get(mPosition);
		TextView headline = (TextView) view.findViewById(R.id.story_headline);
		headline.setText(newsItem.getHeadLine());
		// setTextSize takes scaled pixels; for example, medium on a phone gives a 24 headline and
		// a 16 story text.
		headline.setTextSize(application.getHeadLineTextSize());
		((TextView) view.findViewById(R.id.story_dateline)).setText(Util.getTime2(newsItem.getDateLine()));
		TextView story = (TextView) view.findViewById(R.id.story_text);
		story.setText(newsItem.getStory());
		story.setTextSize(application.getStoryTextSize());
		// The image is bound only when the first image has a non-empty thumb; otherwise the view
		// keeps what the layout gives it.
		if (newsItem.getImagesArray() != null && !newsItem.getImagesArray().isEmpty()
				&& !TextUtils.isEmpty(newsItem.getImagesArray().get(0).getThumb())) {
			((ETB2BImageView) view.findViewById(R.id.story_image)).bindImageURL(newsItem.getImagesArray().get(0).getThumb());
		}
		view.findViewById(R.id.story_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnStoryItemClick.nextStoryClick();
			}
		});
		view.findViewById(R.id.story_previous).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnStoryItemClick.previousStoryClick();
			}
		});
		LinearLayout relatedRows = (LinearLayout) view.findViewById(R.id.story_related);
		if (newsItem.getRelatedNews() != null) {
			for (HomeNewsItems.HomeNewsItem related : newsItem.getRelatedNews()) {
				// Each row is inflated with the related container as its parent, then added to it,
				// and is given the whole related list along with its own item.
				relatedRows.addView(new RelatedShortNewsView(getActivity(), related, newsItem.getRelatedNews())
						.getPopulatedView(null, relatedRows, related));
			}
		}
		return view;
	}
}
