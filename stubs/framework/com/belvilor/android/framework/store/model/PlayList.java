/*
 * Stand-in for the maker's framework library (not served): a playlist and what its card shows.
 */
package com.belvilor.android.framework.store.model;

import java.util.List;

public class PlayList {

	public String id;
	public String name;
	public String ctag;
	public int update_count;
	public int fav_count;
	public int video_count;
	public boolean hot;
	public Topic topic;
	public List<Video> videos;

	public Topic getTopic() {
		return topic;
	}
}
