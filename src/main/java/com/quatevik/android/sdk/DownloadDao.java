package com.quatevik.android.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ellaza.android.net.NetLog;
import com.ellaza.android.net.download.bean.DownloadFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadDao extends BaseDao<DownloadFileInfo> {
	private SQLiteDatabase sqLiteDatabase;

	public DownloadDao(Context context) {
		super(context);
		if (NetLog.isEnabled()) {
			NetLog.log("DownloadDao", "DownloadDao--初始化");
		}
		// Each instance takes one reference on the shared database; close() returns it.
		sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
	}

	public final boolean save(DownloadFileInfo downloadFile) {
		try {
			if (NetLog.isEnabled()) {
				NetLog.log("DownloadDao", "save-downloadFile=" + downloadFile);
			}
			if (downloadFile == null)
				return false;
			checkDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("ID", downloadFile.getId());
			contentValues.put("DOWNLOAD_URL",
					downloadFile.getDownloadUrl());
			contentValues.put("FILE_PATH",
					downloadFile.getFilePath());
			contentValues.put("FILE_SIZE",
					Long.valueOf(downloadFile.getFileSize()));
			contentValues.put("DOWNLOAD_LOCATION",
					Long.valueOf(downloadFile.getDownloadLocation()));
			contentValues.put("DOWNLOAD_STATUS",
					Integer.valueOf(downloadFile.getDownloadStatus()));
			// Existing ID means update, otherwise insert. The check and the write are not in one
			// transaction.
			if (hasRecord(downloadFile.getId())) {
				sqLiteDatabase.update("DOWNLOAD_INFO", contentValues,
						"ID = ?",
						new String[] { downloadFile.getId() });
			} else {
				sqLiteDatabase.insert("DOWNLOAD_INFO", null,
						contentValues);
			}
			return true;
		} catch (Exception e) {
			if (NetLog.isEnabled()) {
				NetLog.log("DownloadDao", "save-err:", e);
			}
			return false;
		}
	}

	public final void updateState(String id, int status) {
		try {
			if (NetLog.isEnabled()) {
				NetLog.log("DownloadDao", "updateState-id=" + id + ",state=" + status);
			}
			// Null or empty IDs are skipped without touching the database.
			if (TextUtils.isEmpty(id))
				return;
			checkDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("DOWNLOAD_STATUS", Integer.valueOf(status));
			sqLiteDatabase.update("DOWNLOAD_INFO", contentValues,
					"ID = ?", new String[] { id });
		} catch (Exception e) {
			if (NetLog.isEnabled()) {
				NetLog.log("DownloadDao", "updateState-err:", e);
			}
		}
	}

	public final DownloadFileInfo findById(String id) {
		try {
			if (NetLog.isEnabled()) {
				NetLog.log("DownloadDao", "select-id=" + id);
			}
			checkDatabase();
			// A null id would make the bind argument null, and the exception ends in the catch,
			// returning null.
			Cursor cursor = sqLiteDatabase.query("DOWNLOAD_INFO", null,
					" ID = ? ",
					new String[] { id }, null, null, null);
			List<DownloadFileInfo> downloadFiles = new ArrayList<DownloadFileInfo>();
			DownloadFileInfo downloadFile = null;
			while (cursor.moveToNext()) {
				downloadFile = new DownloadFileInfo();
				downloadFile.setId(cursor.getString(cursor
						.getColumnIndex("ID")));
				downloadFile.setDownloadUrl(cursor.getString(cursor
						.getColumnIndex("DOWNLOAD_URL")));
				downloadFile.setFilePath(cursor.getString(cursor
						.getColumnIndex("FILE_PATH")));
				downloadFile.setFileSize(cursor.getLong(cursor
						.getColumnIndex("FILE_SIZE")));
				downloadFile.setDownloadLocation(cursor.getLong(cursor
						.getColumnIndex("DOWNLOAD_LOCATION")));
				downloadFile.setDownloadStatus(cursor.getInt(cursor
						.getColumnIndex("DOWNLOAD_STATUS")));
				
				downloadFiles.add(downloadFile);
			}
			cursor.close();
			// A row whose file has vanished deletes every row with this id, not only that row. The
			// returned object can still be the last row read even when its file is gone.
			if (!downloadFiles.isEmpty()) {
				for (DownloadFileInfo elem : downloadFiles) {
					if (new File(elem.getFilePath()).exists()) {
						downloadFile = elem;
					} else {
						deleteById(id);
					}
				}
			}
			return downloadFile;
		} catch (Exception e) {
			if (NetLog.isEnabled()) {
				NetLog.log("DownloadDao", "select-err:", e);
			}
			return null;
		}
	}

	public final void deleteById(String id) {
		try {
			if (NetLog.isEnabled()) {
				NetLog.log("DownloadDao", "delete--id=" + id);
			}
			checkDatabase();
			sqLiteDatabase.delete("DOWNLOAD_INFO", "ID = ?", new String[] { id });
		} catch (Exception e) {
			if (NetLog.isEnabled()) {
				NetLog.log("DownloadDao", "delete-err:", e);
			}
		}
	}

	/**
	 * Any query error reads as "no record", so save() then inserts.
	 */
	private boolean hasRecord(String id) {
		try {
			if (NetLog.isEnabled()) {
				NetLog.log("DownloadDao", "has--id=" + id);
			}
			checkDatabase();
			Cursor cursor = sqLiteDatabase.query("DOWNLOAD_INFO", null,
					" ID = ? ",
					new String[] { id }, null, null, null);
			boolean moveToNext = cursor.moveToNext();
			cursor.close();
			return moveToNext;
		} catch (Exception e) {
			if (NetLog.isEnabled()) {
				NetLog.log("DownloadDao", "has-err:", e);
			}
			return false;
		}
	}
	
	public final DownloadFileInfo getFileInfo(String id) {
		return findById(id);
	}

	public final void updateFileInfo(DownloadFileInfo fileInfo) {
		save(fileInfo);
	}

	public final void deleteFileInfo(String id) {
		deleteById(id);
	}

	public final void close(){
		if (NetLog.isEnabled()) {
			NetLog.log("DownloadDao", "关闭数据库");
		}
		DatabaseManager.getInstance().closeDatabase();
	}
	
	private void checkDatabase(){
		if (NetLog.isEnabled()) {
			// The log reads isOpen() on the field, so a null database throws here before the check
			// below.
			NetLog.log("DownloadDao", "checkDB--(sqLiteDatabase==null)="+(sqLiteDatabase==null)+",sqLiteDatabase.isOpen()="+sqLiteDatabase.isOpen()+",sqLiteDatabase.isReadOnly()="+sqLiteDatabase.isReadOnly());
		}
		// A closed or read-only handle is replaced by asking the manager again, which adds another
		// reference.
		if (!sqLiteDatabase.isOpen() || sqLiteDatabase.isReadOnly()) {
			sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
		}
	}

}
