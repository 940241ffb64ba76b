/*
 * Stand-in for the maker's framework library (not served): saves LAbwEvent rows.
 */
package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.store.model.LAbwEvent;

public class LAbwEventDao extends EventDao<LAbwEvent> {

	public LAbwEventDao() {
		super(LAbwEvent.class);
	}
}
