/*
 * Stand-in for the maker's framework library (not served): a video event row.
 */
package com.belvilor.android.framework.store.model;

public class LdwEvent {

	public String wid;
	public String action;
	public String ctag;
	public int key;
	public String refer;
	public int position;
	public String referCid;
	public String query;
	public String referWid;
	public long rseq;

	public LdwEvent(String wid, String action, String ctag, int key, String refer) {
		this.wid = wid;
		this.action = action;
		this.ctag = ctag;
		this.key = key;
		this.refer = refer;
	}
}
