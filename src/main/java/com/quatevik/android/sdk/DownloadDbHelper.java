package com.quatevik.android.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ellaza.android.net.NetLog;

public class DownloadDbHelper extends SQLiteOpenHelper {
	public DownloadDbHelper(Context context, String name, int version) {
		// The version passed in is ignored and 1 is always used, so onUpgrade never runs from a
		// caller's number.
		super(context, name, null, 1);
		if (NetLog.isEnabled()){
			NetLog.log("DBOpenHelper", "DbOpenHelper初始化--name="+name);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (NetLog.isEnabled()){
			NetLog.log("DBOpenHelper", "创建数据库");
		}
		// Rows carry no primary key, so uniqueness of ID depends on save() checking hasRecord
		// first.
		String createTable = "create table if not exists DOWNLOAD_INFO("
		+"ID varchar(500),"
		+"DOWNLOAD_URL varchar(100),"
		+"FILE_PATH varchar(100),"
		+"FILE_SIZE integer,"
		+"DOWNLOAD_LOCATION integer,"
		+"DOWNLOAD_STATUS integer"
		+")";
		if (NetLog.isEnabled()){
			NetLog.log("DBOpenHelper", "onCreate()---execute sql="+createTable);
		}
		db.execSQL(createTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (NetLog.isEnabled()){
			NetLog.log("DBOpenHelper", "onUpgrade() -----------oldVersion="+oldVersion+",newVersion="+newVersion);
		}
		// An upgrade drops all stored download records before recreating the table.
		String sql = "drop table if exists DOWNLOAD_INFO";
		db.execSQL(sql);
		onCreate(db);
	}
}
