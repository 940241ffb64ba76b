/*
 * Stand-in for the maker's framework library (not served): an album.
 */
package com.belvilor.android.framework.store.model;

import java.util.List;

public class Album {

	public String id;
	public boolean isUserMake;
	public String ctag;
	public Topic topic;
	public List<Video> videos;

	public Topic getTopic() {
		return topic;
	}
}
