/*
 * Gives the tests access to what the app leaves behind under Robolectric. Events are read from
 * ShadowLog's "Analytics" tag, prefs are written through an editor on "common_prefs", and table
 * rows come from "waqu.db" as text.
 */
package com.belvilor.android.vertical_tfboys;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests read and set around the app: its analytics events, its common prefs and its
 * saved rows.
 */
public class Support {

	/**
	 * The analytics events of that name sent so far, as "name param param ...".
	 */
	public static List<String> events(String name) {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			// The space after the name keeps "refresh" from also matching an event named, say,
			// "refreshx".
			if (item.msg.startsWith(name + " ")) {
				events.add(item.msg);
			}
		}
		return events;
	}

	public static SharedPreferences.Editor prefs() {
		// Mode 0 is MODE_PRIVATE, and callers must commit or apply the returned editor.
		return RuntimeEnvironment.getApplication().getSharedPreferences("common_prefs", 0).edit();
	}

	/**
	 * The saved rows of an event table, each as "column=value" pairs.
	 */
	public static List<String> rows(String table) {
		List<String> rows = new ArrayList<String>();
		// This opens the app's database file by name, creating an empty one if it is missing.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("waqu.db", 0, null);
		try (Cursor cursor = db.rawQuery("SELECT * FROM " + table, null)) {
			while (cursor.moveToNext()) {
				StringBuilder row = new StringBuilder();
				// The loop starts at 1, leaving column 0 out of every row.
				for (int i = 1; i < cursor.getColumnCount(); i++) {
					row.append(cursor.getColumnName(i)).append('=').append(cursor.getString(i)).append(' ');
				}
				// trim drops the space after the last pair, giving for example "a=1 b=2".
				rows.add(row.toString().trim());
			}
		} catch (SQLiteException e) {
			// no such table: nothing saved yet
		} finally {
			// The database is closed in every case, whether the table was found or not.
			db.close();
		}
		return rows;
	}
}
