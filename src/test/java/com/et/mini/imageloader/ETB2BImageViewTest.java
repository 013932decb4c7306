/*
 * Checks ETB2BImageView on its own, inflated from the story page layout into a plain Activity.
 * Binding by URL keeps the placeholder until the image arrives, clear puts the placeholder back,
 * and a bad URL reports failure to the listener. Binding by id goes through the loader's
 * configured URL builder, using the view's measured width. Every listener result goes into one
 * list in the order it arrives, so each test waits on the list's size.
 */
package com.et.mini.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ettelecom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.et.mini.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ETB2BImageViewTest {

	private ETB2BImageView imageView;
	/**
	 * The list holds a Bitmap for each load that succeeds and the string "failed" for each load
	 * that fails, in the order they arrive.
	 */
	private final List<Object> results = new ArrayList<>();
	private final ETB2BImageLoader.ImageLoaderListener listener = new ETB2BImageLoader.ImageLoaderListener() {
		@Override
		public void onImageLoaded(Bitmap bitmap) {
			results.add(bitmap);
		}

		@Override
		public void onImageLoadingFailed() {
			results.add("failed");
		}
	};

	@Before
	public void showImageView() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The page is set as the activity's content so that the image view is attached and
		// measured, and bindImageID builds its URL from that measured width.
		View page = activity.getLayoutInflater().inflate(R.layout.fragment_story_detail2, null);
		activity.setContentView(page);
		imageView = (ETB2BImageView) page.findViewById(R.id.story_image);
	}

	@Test
	public void bindByUrlShowsThePlaceholderUntilLoadedAndTellsTheListener() {
		Drawable placeholder = imageView.getDrawable();
		imageView.bindImageURL("http://127.0.0.1:8765/img/2.png", listener);
		// Right after binding, the load is still pending, so the drawable is still the very same
		// placeholder object.
		assertSame(placeholder, imageView.getDrawable());
		waitFor(() -> results.size() == 1);
		assertTrue(results.get(0) instanceof Bitmap);
		assertNotSame(placeholder, imageView.getDrawable());

		imageView.clear();
		assertSame(placeholder, imageView.getDrawable());
		imageView.bindImageURL("http://127.0.0.1:8765/img/none.png", listener);
		waitFor(() -> results.size() == 2);
		assertEquals("failed", results.get(1));
	}

	@Test
	public void bindByIdBuildsTheUrlFromTheIdAndTheMeasuredSize() {
		ETB2BImageLoader.Configuration configuration = ETB2BImageLoader.getInstance().getConfiguration();
		ETB2BImageLoader.ImageUrlBuilder appBuilder = configuration.getImageUrlBuilder();
		List<String> urls = new ArrayList<>();
		// This wraps the app's builder. It records every URL the builder produces and always
		// returns the first one, so the test can check exactly which URL the view asked for.
		configuration.setImageUrlBuilder((id, width, height) -> {
			urls.add(appBuilder.getImageUrl(id, width, height));
			return urls.get(0);
		});
		imageView.bindImageID("3", listener);
		waitFor(() -> results.size() == 1);
		assertTrue(results.get(0) instanceof Bitmap);
		// The width in the URL follows the view's measured width, while the height comes through
		// as 220.
		assertEquals("http://127.0.0.1:8765/img/3.png?w=" + imageView.getMeasuredWidth() + "&h=220", urls.get(0));

		// With no builder set, the one-argument bindImageID throws NullPointerException straight
		// away instead of reporting to a listener.
		configuration.setImageUrlBuilder(null);
		assertThrows(NullPointerException.class, () -> imageView.bindImageID("3"));
	}
}
