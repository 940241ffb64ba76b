/*
 * Stand-in for the maker's framework library (not served): saves LdwEvent rows.
 */
package com.belvilor.android.framework.store.dao;

import com.belvilor.android.framework.store.model.LdwEvent;

public class LdwEventDao extends EventDao<LdwEvent> {

	public LdwEventDao() {
		super(LdwEvent.class);
	}
}
