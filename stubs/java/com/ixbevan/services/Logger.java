package com.ixbevan.services;

import android.util.Log;

/**
 * Stand-in for the maker's library: logging.
 */
public class Logger {

	public static void logE(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logD(String tag, String msg) {
		Log.d(tag, msg);
	}
}
