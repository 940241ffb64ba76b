/*
 * Stand-in for the maker's framework library (not served): saves LcwEvent rows.
 */
package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.store.model.LcwEvent;

public class LcwEventDao extends EventDao<LcwEvent> {

	public LcwEventDao() {
		super(LcwEvent.class);
	}
}
