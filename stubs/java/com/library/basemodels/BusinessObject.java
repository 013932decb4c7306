package com.library.basemodels;

import java.io.Serializable;

/**
 * Stand-in for the maker's library: the base of every model that a feed is parsed into, known by
 * the id that the feed gives it.
 */
public class BusinessObject implements Serializable {

	protected String id;

	public String getId() {
		return id;
	}
}
