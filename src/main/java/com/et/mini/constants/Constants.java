/*
 * Values shared across the app: two public mutable flags that any screen can read and set, the
 * event names for article reads and shares, and the store links used when a story is shared, each
 * ending with the channel it went out on.
 */
package com.et.mini.constants;

public class Constants {

	// whether slideshow pages show their caption block; a tap on a page sets it for the next ones
	public static boolean BOOLPHOTODESC = true;
	public static boolean isPhotoTextExpanded = false;

	public static final String APSALAR_ARTICLE_READ = "Article Read";
	public static final String APSALAR_ARTICLE_SHARE = "Article Share";

	// the app's store link, tagged with where it was shared
	private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.ettelecom&referrer=utm_source%3D";
	public static final String SOCIAL_STORY_SHARE_URL = STORE_URL + "share";
	public static final String TWITTER_STORY_URL = STORE_URL + "twitter";
	public static final String FB_STORY_URL = STORE_URL + "facebook";
	public static final String LINKDIN_STORY_URL = STORE_URL + "linkedin";
	public static final String WHATSAPP_STORY_URL = STORE_URL + "whatsapp";
}
