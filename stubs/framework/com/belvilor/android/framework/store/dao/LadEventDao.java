/*
 * Stand-in for the maker's framework library (not served): saves LadEvent rows.
 */
package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.store.model.LadEvent;

public class LadEventDao extends EventDao<LadEvent> {

	public LadEventDao() {
		super(LadEvent.class);
	}
}
