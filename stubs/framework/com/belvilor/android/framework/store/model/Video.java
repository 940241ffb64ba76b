/*
 * Stand-in for the maker's framework library (not served): a video.
 */
package com.belvilor.android.framework.store.model;

public class Video {

	public String wid;
	public String ctag;
	public String title;
	public String duration;
	public String imgUrl;
}
