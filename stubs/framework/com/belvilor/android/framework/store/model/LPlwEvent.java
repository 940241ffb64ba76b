/*
 * Stand-in for the maker's framework library (not served): a playlist event row.
 */
package com.belvilor.android.framework.store.model;

public class LPlwEvent {

	public String id;
	public int key;
	public String action;
	public int position;
	public String referCid;
	public int syb;
	public String query;
	public String referWid;
	public String ctag;
	public String cid;
	public long rseq;
	public String wids;
	public int hot;

	public LPlwEvent(String id, int key, String action) {
		this.id = id;
		this.key = key;
		this.action = action;
	}
}
