/*
 * Stand-in for the maker's framework library (not served): saves LpwEvent rows.
 */
package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.store.model.LpwEvent;

public class LpwEventDao extends EventDao<LpwEvent> {

	public LpwEventDao() {
		super(LpwEvent.class);
	}
}
