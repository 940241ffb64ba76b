/*
 * Stand-in for the maker's framework library (not served): a topic of the catalogue.
 */
package com.belvilor.android.framework.store.model;

import java.io.Serializable;

public class Topic implements Serializable {

	public String cid;
	public String name;
}
