/*
 * Stand-in for the maker's framework library (not served): a topic event row.
 */
package com.belvilor.android.framework.store.model;

public class LpwEvent {

	public String cid;
	public int key;
	public String action;
	public long rseq;

	public LpwEvent(String cid, int key, String action, long rseq) {
		this.cid = cid;
		this.key = key;
		this.action = action;
		this.rseq = rseq;
	}
}
