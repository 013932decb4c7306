package com.library.managers;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's library: fetches a feed with an HTTP GET off the main thread, parses it
 * with Gson into the request's model class and hands the FeedResponse to OnDataProcessed on the
 * main thread. A feed fetched once answers later requests for its URL unless they refresh.
 */
public class FeedManager {

	public interface OnDataProcessed {
		void onDataProcessed(Response response);
	}

	private static final FeedManager INSTANCE = new FeedManager();
	private final ExecutorService mExecutor = Executors.newCachedThreadPool();
	private final Map<String, FeedResponse> mFetched = new ConcurrentHashMap<String, FeedResponse>();

	public static FeedManager getInstance() {
		return INSTANCE;
	}

	public void executeRequest(final FeedParams params) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final FeedResponse response = fetch(params);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						params.onDataProcessed.onDataProcessed(response);
					}
				});
			}
		});
	}

	private FeedResponse fetch(FeedParams params) {
		FeedResponse fetched = mFetched.get(params.url);
		if (fetched != null && !params.isToBeRefreshed) {
			return fetched;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(params.url).openConnection();
			if (params.httpHeaderParams != null) {
				for (Map.Entry<String, String> header : params.httpHeaderParams.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			int code = connection.getResponseCode();
			InputStream in = code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String body = scanner.hasNext() ? scanner.next() : "";
			connection.disconnect();
			if (code != HttpURLConnection.HTTP_OK) {
				return new FeedResponse(false, null, code + " " + body);
			}
			fetched = new FeedResponse(true, (BusinessObject) new Gson().fromJson(body, params.modelClass), body);
			mFetched.put(params.url, fetched);
			return fetched;
		} catch (Exception e) {
			return new FeedResponse(false, null, e.toString());
		}
	}
}
