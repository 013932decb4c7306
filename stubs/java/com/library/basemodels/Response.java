package com.library.basemodels;

/**
 * Stand-in for the maker's library: what FeedManager hands to OnDataProcessed.
 */
public class Response {
}
