/*
 * Stand-in for the maker's framework library (not served): a card event row.
 */
package com.belvilor.android.framework.store.model;

public class LcwEvent {

	public String ct;
	public int key;
	public String refer;
	public long rseq;
	public int position;
	public String otherinfo;

	public LcwEvent(String ct, int key, String refer, long rseq) {
		this.ct = ct;
		this.key = key;
		this.refer = refer;
		this.rseq = rseq;
	}
}
