package com.et.mini.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ettelecom.R;

/**
 * Custom class for image views
 * 
 * ETB2BImageView allows you to make automatic calls to Glide depending on Android
 * Context.
 */
public class ETB2BImageView extends ImageView implements ETB2BImageBindable {

	private static final String TAG = "TOIImageView";
	private Drawable placeholder;
	private boolean debugMode = false;
	// default scale factor
	private int scaleWidth = 4;
	private int scaleHeight = 3;

	/**
	 * ETB2BImageView Constructor
	 * 
	 * @param context
	 */
	public ETB2BImageView(Context context) {
		super(context);
		checkForDebug();
		// Keeps whatever drawable the view has at construction. clear() and every load use it as
		// the placeholder.
		placeholder = getDrawable();
	}

	/**
	 * ETB2BImageView Constructor with AttributeSet
	 * 
	 * @param context
	 * @param attrs
	 */
	public ETB2BImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		checkForDebug();
		placeholder = getDrawable();

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ETB2BImageView, 0, 0);

		// Indices 0 and 1 are positions in the styleable array and must stay in the declared
		// attribute order.
		scaleWidth = ta.getInteger(0, scaleWidth);
		scaleHeight = ta.getInteger(1, scaleHeight);
		ta.recycle();

	}

	/**
	 * ETB2BImageView Constructor with Attributeset and DefaultStyle
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	public ETB2BImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		checkForDebug();
		placeholder = getDrawable();
	}

	/**
	 * Private method to check if activity is destroyed or not by checking it's
	 * type and current state
	 * 
	 * @param context
	 */
	private boolean activityNotDestryed(Context context) {
		// Null, non-Activity and pre-API-17 contexts count as alive. Activity.isDestroyed exists
		// only from JELLY_BEAN_MR1.
		if (context == null) {
			return true;
		}
		if (!(context instanceof Activity))
			return true;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			return true;
		return !((Activity) context).isDestroyed();
	}

	/**
	 * Internal method to check if debug is enabled
	 */
	private void checkForDebug() {
		if (debugMode)
			setBackgroundColor(Color.BLUE);
	}

	@Override
	public void bindImage(ImageLoaderRequestBuilder builder) {
		// API 16 cannot query isDestroyed, so the load is attempted and any exception is logged
		// and dropped.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
			try {
				builder.into(this);
			} catch (Exception e) {
				Log.d(TAG, "Activity Destroyed");
			}
		} else if (activityNotDestryed(builder.getContext())) {
			builder.into(this);
		}

	}

	@Override
	public void bindImageID(String imageId) {
		bindImageID(imageId, null);
	}

	@Override
	public void bindImageID(final String imageId,
			final ETB2BImageLoader.ImageLoaderListener imageLoaderListener) {
		// ID loading needs a URL builder, so this throws at once instead of failing inside the
		// posted task.
		if (ETB2BImageLoader.getInstance().getConfiguration()
				.getImageUrlBuilder() == null)
			throw new NullPointerException(
					"You need to set ImageUrlBuilder to"
							+ " TOILoaderConfiguration to use this method,use bindImageURL instead.");
		// Posted so it runs after layout. Before measuring, getMeasuredWidth and getMeasuredHeight
		// are 0.
		post(new Runnable() {
			@Override
			public void run() {
				bindImage(new ImageLoaderRequestBuilder(getContext())
						.placeholder(placeholder).listen(imageLoaderListener)
						.load(imageId, getMeasuredWidth(), getMeasuredHeight()));
			}
		});
	}

	@Override
	public void bindImageURL(String imageUrl) {
		bindImageURL(imageUrl, null);
	}

	@Override
	public void bindImageURL(String imageUrl,
			ETB2BImageLoader.ImageLoaderListener listener) {
		// URL loads bind at once and pass no size.
		bindImage(new ImageLoaderRequestBuilder(getContext())
				.placeholder(placeholder).listen(listener).load(imageUrl));

	}

	public void clear() {
		setImageDrawable(placeholder);
		// release any pending image request for this view
		Glide.clear(this);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

	}

	/**
	 * Public method to set debug mode
	 * 
	 * @param debugMode
	 */
	@Override
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
}
