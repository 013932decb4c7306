package com.ixbevan.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for the maker's library: fonts, the display time of a feed's dateline and the app's
 * preferences.
 */
public class Util {

	/** Android's own Roboto families. */
	public enum FontFamily {
		ROBOTO_MEDIUM("sans-serif-medium", Typeface.NORMAL),
		ROBOTO_REGULAR("sans-serif", Typeface.NORMAL),
		ROBOTO_BOLD("sans-serif", Typeface.BOLD);

		private final String family;
		private final int style;

		FontFamily(String family, int style) {
			this.family = family;
			this.style = style;
		}
	}

	public static void setFonts(Context context, TextView textView, FontFamily fontFamily) {
		textView.setTypeface(Typeface.create(fontFamily.family, fontFamily.style));
	}

	/**
	 * A feed's dateline ("2026-12-14 09:30:00") as it is shown ("Dec 14, 2026, 9:30 AM"). One that
	 * doesn't parse is shown as it is.
	 */
	public static String getTime2(String dateLine) {
		try {
			return new SimpleDateFormat("MMM d, yyyy, h:mm a", Locale.ENGLISH).format(
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateLine));
		} catch (ParseException e) {
			return dateLine;
		}
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
	}

	public static void writeToPrefrences(Context context, String key, String value) {
		getPrefs(context).edit().putString(key, value).apply();
	}

	public static String readFromPrefrences(Context context, String key) {
		return getPrefs(context).getString(key, null);
	}

	/** True for a key never written. */
	public static boolean getBooleanDataFromSharedPref(String key, Context context) {
		return getPrefs(context).getBoolean(key, true);
	}

	public static void addBooleanToSharedPref(String key, boolean value, Context context) {
		getPrefs(context).edit().putBoolean(key, value).apply();
	}
}
