package com.library.helpers;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;

/**
 * Stand-in for the maker's library: a fetched feed, parsed into its model when it has succeeded;
 * else the response string holds the error or the body.
 */
public class FeedResponse extends Response {

	private final boolean succeeded;
	private final BusinessObject businessObj;
	private final String responseString;

	public FeedResponse(boolean succeeded, BusinessObject businessObj, String responseString) {
		this.succeeded = succeeded;
		this.businessObj = businessObj;
		this.responseString = responseString;
	}

	public boolean hasSucceeded() {
		return succeeded;
	}

	public BusinessObject getBusinessObj() {
		return businessObj;
	}

	public String getResonseString() {
		return responseString;
	}
}
