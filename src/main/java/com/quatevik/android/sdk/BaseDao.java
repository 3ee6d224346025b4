package com.quatevik.android.sdk;

import android.content.Context;

public class BaseDao<T> {
	public BaseDao(Context context) {
		// Every DAO construction calls init, but only the first helper is kept by DatabaseManager.
		DatabaseManager.init(new DownloadDbHelper(context, DownloadDbPath.getDbPath(context), 1));
	}
	
}
