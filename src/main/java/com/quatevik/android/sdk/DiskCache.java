package com.quatevik.android.sdk;

import com.ellaza.android.net.NetLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 网络结果的文件缓存：每个键存为目录下的一个文件（文件名是键的 MD5），
 * 超过有效期（普通缓存一天，月缓存 31 天）的文件视为不存在并被删除。
 */
public class DiskCache {

	/**
	 * In milliseconds, the same unit as File.lastModified and System.currentTimeMillis.
	 */
	private static final long ONE_DAY = 24L * 60 * 60 * 1000;

	private final File dir;

	private final long maxAge;

	private DiskCache(File dir, long maxAge) {
		this.dir = dir;
		this.maxAge = maxAge;
	}

	/** 有效期一天的缓存 */
	public static DiskCache createCache(File dir) {
		return new DiskCache(dir, ONE_DAY);
	}

	/** 有效期 31 天的缓存 */
	public static DiskCache createMonthCache(File dir) {
		// 31 * ONE_DAY is 2,678,400,000 ms, more than an int holds; it stays correct only because
		// ONE_DAY is a long.
		return new DiskCache(dir, 31 * ONE_DAY);
	}

	/**
	 * 返回键对应的内容；没有、已过期或读取失败时返回 null。
	 */
	public byte[] get(String key) {
		try {
			File file = getFile(key);
			if (!file.exists()) {
				return null;
			}
			// Age counts from the last write, so put restarts the period and get never extends it.
			if (System.currentTimeMillis() - file.lastModified() > maxAge) {
				// The delete result is ignored; null is returned either way.
				file.delete();
				return null;
			}
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			if (NetLog.isEnabled()) {
				NetLog.log("DiskCache", "get err:", e);
			}
			return null;
		}
	}

	/**
	 * 保存键对应的内容，覆盖原有的文件。
	 */
	public void put(String key, byte[] data) {
		try {
			// Truncates any existing file. The directory must already exist; otherwise the open
			// fails and the failure is only logged.
			OutputStream out = new FileOutputStream(getFile(key));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			if (NetLog.isEnabled()) {
				NetLog.log("DiskCache", "put err:", e);
			}
		}
	}

	private File getFile(String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
		// %032x keeps the leading zeros that BigInteger drops, so every name is 32 hex digits;
		// signum 1 keeps the value positive.
		return new File(dir, String.format("%032x", new BigInteger(1, digest)));
	}
}
