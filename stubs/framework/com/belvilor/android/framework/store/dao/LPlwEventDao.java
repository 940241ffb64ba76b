/*
 * Stand-in for the maker's framework library (not served): saves LPlwEvent rows.
 */
package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.store.model.LPlwEvent;

public class LPlwEventDao extends EventDao<LPlwEvent> {

	public LPlwEventDao() {
		super(LPlwEvent.class);
	}
}
