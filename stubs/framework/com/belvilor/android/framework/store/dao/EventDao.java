/*
 * Stand-in for the maker's framework library (not served): the base of the event DAOs. Each event
 * class has its own table in the app's SQLite database, with a column per public field.
 */
package com.belvilor.android.framework.store.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belvilor.android.framework.BaseApplication;

import java.lang.reflect.Field;

public abstract class EventDao<T> {

	private final Class<T> eventClass;

	protected EventDao(Class<T> eventClass) {
		this.eventClass = eventClass;
	}

	/**
	 * Saves one row and returns its id, or -1 when the insert fails.
	 */
	public long save(T event) {
		String table = eventClass.getSimpleName();
		StringBuilder columns = new StringBuilder("_id INTEGER PRIMARY KEY AUTOINCREMENT");
		ContentValues values = new ContentValues();
		try {
			for (Field field : eventClass.getFields()) {
				String name = field.getName();
				Object value = field.get(event);
				columns.append(", ").append(name);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Boolean) {
					values.put(name, (Boolean) value);
				} else if (value instanceof Number) {
					values.put(name, ((Number) value).longValue());
				} else {
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		SQLiteDatabase db = BaseApplication.getInstance().openOrCreateDatabase("waqu.db", Context.MODE_PRIVATE, null);
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
			return db.insert(table, null, values);
		} finally {
			db.close();
		}
	}
}
