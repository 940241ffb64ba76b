/*
 * Stand-in for the maker's framework library (not served): an album event row.
 */
package com.belvilor.android.framework.store.model;

public class LAbwEvent {

	public String id;
	public int key;
	public String action;
	public boolean isUserMake;
	public int position;
	public String referCid;
	public String query;
	public String referWid;
	public String ctag;
	public String cid;
	public long rseq;
	public String wids;

	public LAbwEvent(String id, int key, String action) {
		this.id = id;
		this.key = key;
		this.action = action;
	}
}
