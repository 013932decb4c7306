package com.library.helpers;

import com.library.managers.FeedManager;

import java.util.Map;

/**
 * Stand-in for the maker's library: one feed request for FeedManager, made with a builder.
 */
public class FeedParams {

	public final String url;
	public final FeedManager.OnDataProcessed onDataProcessed;
	public Class<?> modelClass;
	public boolean isToBeRefreshed;
	public Map<String, String> httpHeaderParams;

	private FeedParams(String url, FeedManager.OnDataProcessed onDataProcessed) {
		this.url = url;
		this.onDataProcessed = onDataProcessed;
	}

	public static class FeedParamBuilder {

		private final FeedParams mParams;

		FeedParamBuilder(String url, FeedManager.OnDataProcessed onDataProcessed) {
			mParams = new FeedParams(url, onDataProcessed);
		}

		// Requests are not grouped by activity here: the id is taken and not kept.
		public FeedParamBuilder setActivityTaskId(int taskId) {
			return this;
		}

		public FeedParamBuilder setModelClassForJson(Class<?> modelClass) {
			mParams.modelClass = modelClass;
			return this;
		}

		public FeedParamBuilder isToBeRefreshed(boolean isToBeRefreshed) {
			mParams.isToBeRefreshed = isToBeRefreshed;
			return this;
		}

		public FeedParamBuilder setHttpHeaderParams(Map<String, String> httpHeaderParams) {
			mParams.httpHeaderParams = httpHeaderParams;
			return this;
		}

		public FeedParams build() {
			return mParams;
		}
	}

	public static class GetParamBuilder extends FeedParamBuilder {

		public GetParamBuilder(String url, FeedManager.OnDataProcessed onDataProcessed) {
			super(url, onDataProcessed);
		}
	}
}
