package com.quatevik.android.sdk;

import android.database.sqlite.SQLiteDatabase;

import com.ellaza.android.net.NetLog;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
	private AtomicInteger refCount = new AtomicInteger();

	private static DownloadDbHelper helper;

	private SQLiteDatabase database;

	private static DatabaseManager instance;

	/**
	 * Later calls with a different helper are ignored once an instance exists.
	 */
	public static synchronized void init(DownloadDbHelper helper) {
		if (instance == null) {
			instance = new DatabaseManager();
			DatabaseManager.helper = helper;
		}
	}

	public static synchronized DatabaseManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(DatabaseManager.class
					.getSimpleName()
					+ " is not initialized, call initializeInstance(..) method first.");
		}

		return instance;
	}

	/**
	 * get database
	 */
	public synchronized SQLiteDatabase openDatabase() {
		// The database is opened only on the first reference. Later callers get the same handle
		// even if that open failed and it is null.
		int i = refCount.incrementAndGet();
		if (NetLog.isEnabled()) {
			NetLog.log("NETDatabaseManager", "openDatabase--i=" + i);
		}
		if (i == 1) {
			try {
				database = helper.getWritableDatabase();
			} catch (Exception e) {
				if (NetLog.isEnabled()) {
					NetLog.log("NETDatabaseManager", "openDatabase  err:", e);
				}
				// 重新打开一次
				try {
					if (NetLog.isEnabled()) {
						NetLog.log("NETDatabaseManager", "try re-openDatabase");
					}
					// Dropping the count here makes a count that just reached 1 fall to 0, and
					// closes the handle if one was set.
					closeDatabase();
					database = helper.getWritableDatabase();
				} catch (Exception e2) {
					if (NetLog.isEnabled()) {
						NetLog.log("NETDatabaseManager", "try re-openDatabase---err:", e2);
					}
				}
			}
		}
		return database;
	}

	/**
	 * close database
	 */
	public synchronized void closeDatabase() {
		// Closes only when the last reference is released.
		if (refCount.decrementAndGet() == 0 && database != null) {
			database.close();
		}
	}
}
