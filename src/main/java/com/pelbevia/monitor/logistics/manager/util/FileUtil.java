/*
 * Static file helpers that prepare an empty .apk file on external storage, resolve a Uri to a
 * filesystem path, check for and delete files, and write a text line to a file, either replacing
 * its contents or appending. createFile leaves its results in the static fields updateDir,
 * updateFile and isCreateFileSucess, which callers read after it returns. The two write methods
 * share makeFilePath and differ only in whether an existing file is deleted first.
 */
package com.pelbevia.monitor.logistics.manager.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtil {

	// 用来保存升级包的文件夹
	public static File updateDir;
	// 用来保存升级包的文件
	public static File updateFile;
	
	public static final String KonkaApplication = "konkaUpdateApplication";
	
	// 标记文件是否创建成功
	public static boolean isCreateFileSucess; 
	
	/**
	 * Example: fileName "update" gives update.apk inside the folder named by KonkaApplication at
	 * the root of external storage; an existing file is kept as it is, not emptied.
	 */
	public static void createFile(String fileName) {
		// 判断存储卡是否存在
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Set true up front and lowered only when storage is not mounted or creating the file
			// throws.
			isCreateFileSucess = true;
			// 获取存储卡所在的文件夹
			updateDir = new File(Environment.getExternalStorageDirectory() + "/" + KonkaApplication + "/");
			
			// 在创建的文件夹下，创建相应的升级包文件
			updateFile = new File(updateDir + "/" + fileName + ".apk");
			
			// 判断文件夹是否存在，如果不存在就创建它
			if(!updateDir.exists()){
				updateDir.mkdirs();
			}
			
			// 判断升级包是否存在，不存在就创建它
			if(!updateFile.exists()){
				try {
					updateFile.createNewFile();
				} catch (IOException e) {
					
					isCreateFileSucess = false;
					e.printStackTrace();
				}
			}
		} else {
			isCreateFileSucess = false;
		}
	}
	
	/**
	 * 获取真实的文件路径
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri)
			return null;
		// No scheme or a file scheme yields the path directly; a content Uri is looked up through
		// MediaStore's DATA column; any other scheme returns null.
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null,
					null, null);
			if (null != cursor) {
				// Only the first row is read; an empty result or a missing column leaves data
				// null, and the cursor is closed either way.
				if (cursor.moveToFirst()) {
					int index = cursor
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1)
						data = cursor.getString(index);
				}
				cursor.close();
			}
		}
		return data;
	}

    /**
     * Returns false only when File.exists reports the path absent.
     */
    public static boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
        }

        return true;
    }

     public static boolean deleteFile(String sPath) {
    	 boolean flag = false;    	
    	 File file = new File(sPath);    	
 	    // 路径为文件且不为空则进行删除   	
    	 try
    	 {
       
 	    // Only regular files are deleted; a directory or a missing path returns false.
 	    if (file.isFile() && file.exists()) {    		
 	    	 flag=file.delete(); 		
 	    }    	
 		
    	}
        	catch (Exception e)
        	  {
              return false;
        	  }
 		return flag;   	
 	    } 

	 /**
	  * Extensions are stored with their leading dot, in lower case.
	  */
	 public static final String[] FILETYPES = new String[]{".apk",".asf",".avi",".doc",".docx", ".xls",".xlsx",".gif",".jpeg",".jpg",".log",".m3u",".m4a",".m4b",".m4p",".m4u",".m4v",".mov",".mp2",".mp3",
			".mp4",".mpc",".mpe",".mpeg",".mpg",".mpg4",".mpga",".msg",".ogg",".pdf",".png",".pps",".ppt",".pptx",".prop",".rc",".rmvb",".rtf",".sh",".tar",".wav",".wma",".wmv",".wps",".zip"};

	/**
	 * 向内存中写入文件
	 */
	public static void writeTxtToFile(String strBuffer,String strFilename ) {
		// makeFilePath creates the file when it can, so the existing-file branch below deletes it;
		// RandomAccessFile then recreates it empty, seek lands at 0, and the file ends up holding
		// only this line.
		makeFilePath(strFilename);
		String strFilePath = strFilename;
		// Each write ends with CRLF; getBytes uses the platform default charset.
		String strContent = strBuffer + "\r\n";
		try {
			File file = new File(strFilePath);
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + strFilePath);
				// Reached when makeFilePath could not create the file, for example when the parent
				// folder is missing, which mkdirs supplies here.
				file.getParentFile().mkdirs();
				file.createNewFile();
				
			}else{
				file.delete();
			}
			RandomAccessFile raf = new RandomAccessFile(file, "rwd");
			raf.seek(file.length());
			raf.write(strContent.getBytes());
			raf.close();
		} catch (Exception e) {
			Log.e("TestFile", "Error on write File:" + e);
		}
	}
	
	/**
	 * Creates an empty file when it is absent; errors are only printed, and the File is returned
	 * whether or not it now exists.
	 */
	private static File makeFilePath( String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			if(!file.exists()){
				file.createNewFile();
			
			}
			} catch (Exception e) {
			e.printStackTrace(); }
		return file; }
	
	/**
	   * 向内存中写入日志
	   */
		public static void writeLogToFile(String strBuffer,String strFilename ) {
			makeFilePath(strFilename);
			String strFilePath = strFilename;
			String strContent = strBuffer + "\r\n";
			try {
				File file = new File(strFilePath);
				if (!file.exists()) {
					Log.d("TestFile", "Create the file:" + strFilePath);
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
				// Without a delete step the file is kept and seek(length) appends, so a 10-byte
				// log plus "abc" and CRLF becomes 15 bytes; "rwd" writes the content to storage on
				// each update.
				RandomAccessFile raf = new RandomAccessFile(file, "rwd");
				raf.seek(file.length());
				raf.write(strContent.getBytes());
				raf.close();
			} catch (Exception e) {
				Log.e("TestFile", "Error on write File:" + e);
			}
		}
}
