/*
 * Stand-in for the maker's framework library (not served): hands out one DAO per DAO class.
 */
package com.belvilor.android.framework.store.dao;

import java.util.HashMap;
import java.util.Map;

public class DaoManager {

	private static final Map<Class<?>, Object> DAOS = new HashMap<Class<?>, Object>();

	public static synchronized <D> D getDao(Class<D> daoClass) {
		Object dao = DAOS.get(daoClass);
		if (dao == null) {
			try {
				dao = daoClass.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException(daoClass.getName(), e);
			}
			DAOS.put(daoClass, dao);
		}
		return daoClass.cast(dao);
	}
}
