/*
 * Drives the main looper in small steps while real time passes. It first waits until the story
 * text is shown or 15 seconds pass, then waits one more second, before reading texts and pixels
 * from the decor view. Nothing fails if the story never appears; the output then shows whatever
 * the screen holds at that point.
 */
package com.et.mini;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here (README): Robolectric hosts the manifest's launcher activity against the
 * stand-in feeds; once the first section has loaded, the texts on the screen are printed and the
 * window is written to target/app-start.png. It runs only with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup takes the activity through create, start and resume and makes it visible.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		View window = activity.getWindow().getDecorView();
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !loaded(window);) {
			idle();
		}
		// a second more for its images
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end;) {
			idle();
		}
		printTexts(window);
		// Sized to the decor view as laid out; NATIVE graphics mode makes drawing produce real
		// pixels.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The target directory must already exist relative to the working directory, or this
		// throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window written to target/app-start.png");
	}

	private static void idle() throws InterruptedException {
		// Runs main-looper work due within the next 20 ms of simulated time, then sleeps 20 real
		// ms so work on other threads can finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		Thread.sleep(20);
	}

	// the first section has loaded when its story text is shown
	private static boolean loaded(View window) {
		View story = window.findViewById(com.ettelecom.R.id.story_text);
		return story != null && story.isShown();
	}

	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
