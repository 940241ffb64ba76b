/*
 * Stand-in for the maker's framework library (not served): an ad event row.
 */
package com.belvilor.android.framework.store.model;

public class LadEvent {

	public String key;
	public String adid;
	public String refer;
	public long rseq;
	public int position;
	public String otherinfo;
	public String type;
	public String title;

	public LadEvent(String key, String adid, String refer, long rseq) {
		this.key = key;
		this.adid = adid;
		this.refer = refer;
		this.rseq = rseq;
	}
}
