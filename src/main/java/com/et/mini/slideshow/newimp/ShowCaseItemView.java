/*
 * Builds one slideshow page and handles taps on it. getPopulatedView inflates or reuses a layout,
 * binds a zoomable image, a "headline (n/total)" title and a description taken from the slide
 * item, and shows a spinner until the image load callback fires. Taps on the image reach
 * onSingleClick through PhotoViewAttacher's onViewTap, which shows or hides the title, description
 * and count bar together with bounce animations, while taps on the description expand or collapse
 * it. Constants.BOOLPHOTODESC is static and shared, so hiding the text on one page also hides the
 * count bar on pages populated later. getPopulatedView must run before any tap, because it sets
 * every field the tap handlers read.
 */
package com.et.mini.slideshow.newimp;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.et.mini.constants.Constants;
import com.et.mini.imageloader.ETB2BGestureImageView;
import com.et.mini.imageloader.ETB2BImageLoader;
import com.et.mini.models.SlideShowDetailsModel;
import com.et.mini.views.BaseView;
import com.ettelecom.R;
import com.ixbevan.services.Util;
import com.library.basemodels.BusinessObject;
import com.library.util.PinchZoomUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowCaseItemView extends BaseView implements
        PinchZoomUtils.OnSingleTapConfirmedlistener,PhotoViewAttacher.OnViewTapListener{

	/**
	 * Set by the cast in getPopulatedView and read again by onSingleClick.
	 */
	private SlideShowDetailsModel.SlideItems mShowCaseItem;
    private String headline;
    private int position;
    private int pageCount;
	private ETB2BGestureImageView showcase_image;
	private TextView tvHeadLine, showcase_desc;
	private RelativeLayout rlcountDesc;
	private Animation bounceIn,bounceBack;
	private ProgressBar mProgressBar;

    /**
     * position is zero-based and pageCount is the total shown after the slash in the title.
     */
    public ShowCaseItemView(Context context, String headline, int position, int pageCount) {
		super(context);
        this.headline = headline;
        this.position = position;
        this.pageCount = pageCount;
	}

	private void hideProgressBar() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	private void startProgressBar() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	public View getPopulatedView(View convertView, ViewGroup pParentView,
			BusinessObject businessObject) {

		// A recycled convertView is reused as-is; only a null one causes a fresh inflation.
		if (null == convertView) {
			convertView = super.getNewView(R.layout.view_showcase_item,
					pParentView);
		}

		showcase_image = (ETB2BGestureImageView) convertView.findViewById(R.id.showcase_image);

        // A new attacher is created on every call, and it routes image taps to onViewTap.
        new PhotoViewAttacher(showcase_image).setOnViewTapListener(this);

		tvHeadLine = (TextView) convertView.findViewById(R.id.topnewsHeadLine);
		showcase_desc = (TextView) convertView.findViewById(R.id.tv_title);
		Util.setFonts(mContext, tvHeadLine,
				Util.FontFamily.ROBOTO_BOLD);
		Util.setFonts(mContext, showcase_desc,
				Util.FontFamily.ROBOTO_REGULAR);
		rlcountDesc = (RelativeLayout) convertView
				.findViewById(R.id.rl_showcase_count_desc);
		// When an earlier toggle left the shared flag false, the count bar starts hidden on this
		// page too.
		if (!Constants.BOOLPHOTODESC) {
			rlcountDesc.setVisibility(View.GONE);
		}
		bounceIn = AnimationUtils.loadAnimation(mContext,
				R.anim.bounce_in);
		bounceBack =AnimationUtils.loadAnimation(mContext,
				R.anim.bounceback);
		mProgressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
		startProgressBar();

		// Assumes the business object is a SlideItems; any other type fails this cast.
		mShowCaseItem = (SlideShowDetailsModel.SlideItems) businessObject;

        // The description is filled only when the constructor's headline is non-null. It uses the
        // item's own headline and caption joined by a newline, with a null caption treated as
        // empty.
        if(headline!=null) {
            String headLine = mShowCaseItem.getHeadLine();
            String caption = mShowCaseItem.getCaption() == null ? "" : mShowCaseItem.getCaption();
            StringBuilder storyDesc = new StringBuilder();
            if (!TextUtils.isEmpty(headLine)) {
                storyDesc.append(headLine).append("\n").append(caption);
            } else {
                storyDesc.append(caption);
            }
            showcase_desc.setText(storyDesc);
        }
        // For example, position 0 with pageCount 5 gives "1/5".
        StringBuilder slideScale = new StringBuilder();
        slideScale.append(position+1);
        slideScale.append("/");
        slideScale.append(pageCount);
        StringBuilder storyHeadline = new StringBuilder();
        // For example, headline "Cars" gives "Cars (1/5) ", and a null or empty headline gives "
        // (1/5) ".
        if (!TextUtils.isEmpty(headline)) {
            storyHeadline.append(headline).append(" (").append(slideScale).append(") ");
            tvHeadLine.setText(storyHeadline.toString());
        } else {
            storyHeadline.append(" (").append(slideScale).append(") ");
            tvHeadLine.setText(storyHeadline.toString());
        }

		// Only the first entry of the images array is displayed.
		String storyView_showcase_imageUrl = mShowCaseItem.getImagesArray().get(0).getPhoto();

		// With an empty URL no load starts and the spinner stays visible.
		if (!TextUtils.isEmpty(storyView_showcase_imageUrl)) {
			showcase_image
					.bindImageURL(
							storyView_showcase_imageUrl,
							new ETB2BImageLoader.ImageLoaderListener() {
								@Override
								public void onImageLoaded(Bitmap bitmap) {
									hideProgressBar();
									showcase_image.updateAttacher();
								}

								@Override
								public void onImageLoadingFailed() {
									hideProgressBar();
								}
							});
		}
		// The description starts collapsed to four lines; the click handler relies on that count.
		showcase_desc.setLines(4);
		showcase_desc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (showcase_desc.getVisibility() == View.VISIBLE) {
					// A line count of exactly four is taken as collapsed, so the line limit is
					// lifted. Any other count collapses the text back to four lines.
					if (showcase_desc.getLineCount() == 4) {
						showcase_desc.setMaxLines(Integer.MAX_VALUE);
						Constants.isPhotoTextExpanded = true;
					} else {
						showcase_desc.setLines(4);
						Constants.isPhotoTextExpanded = false;
					}

				} else {
					// When the description is hidden, a click reveals all three views and records
					// that in the shared flag.
					Constants.BOOLPHOTODESC = true;
					tvHeadLine.startAnimation(bounceIn);
					showcase_desc.startAnimation(bounceIn);
					rlcountDesc.startAnimation(bounceIn);
					tvHeadLine.setVisibility(View.VISIBLE);
					showcase_desc.setVisibility(View.VISIBLE);
					rlcountDesc.setVisibility(View.VISIBLE);

				}
			}
		});
		return convertView;
	}

	/**
	 * Toggling happens only when the item has both a non-null headline and caption; otherwise taps
	 * do nothing. All three views must be GONE to be shown again, and any other mix hides all
	 * three.
	 */
	public void onSingleClick() {
        if(mShowCaseItem.getHeadLine() != null && mShowCaseItem.getCaption() != null) {
            if (tvHeadLine.getVisibility() == View.GONE
                    && showcase_desc.getVisibility() == View.GONE
                    && rlcountDesc.getVisibility() == View.GONE) {
                Constants.BOOLPHOTODESC = true;
                tvHeadLine.startAnimation(bounceIn);
                showcase_desc.startAnimation(bounceIn);
                rlcountDesc.startAnimation(bounceIn);
                tvHeadLine.setVisibility(View.VISIBLE);
                showcase_desc.setVisibility(View.VISIBLE);
                rlcountDesc.setVisibility(View.VISIBLE);
            } else {
                Constants.BOOLPHOTODESC = false;
                tvHeadLine.startAnimation(bounceBack);
                showcase_desc.startAnimation(bounceBack);
                rlcountDesc.startAnimation(bounceBack);
                tvHeadLine.setVisibility(View.GONE);
                showcase_desc.setVisibility(View.GONE);
                rlcountDesc.setVisibility(View.GONE);
            }
        }
	}

    /**
     * Tap coordinates are ignored, so a tap anywhere on the image toggles the text.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        onSingleClick();
    }

}
